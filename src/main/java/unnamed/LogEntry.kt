package unnamed

/**
 * One line of the scan log (ScanCallbacks.addLogEntry): when it was written, its level and its
 * text. A tap on a row of the log view shows [message] in a dialog (ActionHandler kind 7).
 */
class LogEntry(
    @JvmField val time: Long,
    @JvmField val level: LogLevel,
    @JvmField val message: String,
)
