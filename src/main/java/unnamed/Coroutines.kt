package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope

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

    /**
     * launch as the merged lambda classes call it: [block] is a compiled suspend lambda of the
     * scope; bit 1 of [flags] takes the default context, bit 2 the default start.
     */
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, start: kotlinx.coroutines.CoroutineStart?, block: Function2<*, *, *>, flags: Int): kotlinx.coroutines.Job =
        CoroutineLauncher.launch(
            scope,
            if (flags and 1 != 0) null else context,
            if (flags and 2 != 0) null else start,
            block,
        )

    /** The scope of a view model's work. */
    @JvmStatic
    fun scopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
