package unnamed

import android.content.Context
import kotlin.coroutines.Continuation

/**
 * MhHelper.ASYNC: runs a block that shows a dialog, in the compiled form SuspendLambdaTask calls
 * (context, block, continuation). The caller is on the main thread, so the block runs at once and
 * its result is returned without suspending.
 */
class DialogRunner {
    fun execute(context: Context, block: Function0<*>, continuation: Continuation<*>): Any? = block.invoke()
}
