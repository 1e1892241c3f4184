package unnamed

import android.content.Context

/** Coroutine helpers of the reader. */
object Coroutines {
    /**
     * Runs [block] behind the loading dialog when there is a [context] to show it in
     * (MhHelper.showLoading), else plainly.
     */
    @JvmStatic
    suspend fun collectSuspend(context: Context?, block: suspend () -> Unit) {
        if (context != null) MhHelper.showLoading(context, block) else block()
    }
}
