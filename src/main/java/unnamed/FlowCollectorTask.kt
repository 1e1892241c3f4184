/*
 * Runs one of three jobs on the controller, chosen by mode. Mode 0 prepares it. Mode 1 waits for
 * its init task, then passes store updates to onStoreUpdate. Any other mode loads and then
 * fetches, unless the state is already terminal.
 */
package unnamed

import kotlinx.coroutines.flow.buffer

class FlowCollectorTask(private val mode: Int, private val controller: DataController) {
    suspend operator fun invoke(): Any? {
        when (mode) {
            0 -> {
                controller.prepare()
                return Unit
            }
            1 -> {
                controller.initTask.value.await()
                // buffer(-1) is Channel.CONFLATED, so while onStoreUpdate is busy only the newest
                // pending update is kept and older ones are dropped; collect returns only when the
                // updates flow completes.
                controller.store().updates.buffer(-1).collect {
                    controller.onStoreUpdate(it)
                }
                return Unit
            }
            else -> {
                val state = controller.state
                if (state.current() is TerminalState) {
                    return state.current()
                }
                try {
                    controller.load()
                } catch (e: Throwable) {
                    return ErrorResult(-1, e)
                }
                return controller.fetch(false)
            }
        }
    }
}
