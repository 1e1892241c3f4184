/*
 * Reads the config under the state mutex to build a prepend flow (int 0) or an append flow (any
 * other int), then enqueues it after unlocking.
 */
package unnamed

suspend fun TaskRunner.listPlacement(int: Int) {
    val s = this.stateHolder
    s.mutex.lock()
    val combined: FlowCombiner
    try {
        val config = s.config
        val source = AppContext.asSource(if (int == 0) config.prependSource else config.appendSource)
        combined = FlowCombiner(TaskBody(config, null, if (int == 0) 1 else 0), source)
    } finally {
        s.mutex.unlock()
    }
    if (int == 0) {
        enqueue(combined, Placement.PREPEND)
    } else {
        enqueue(combined, Placement.APPEND)
    }
}
