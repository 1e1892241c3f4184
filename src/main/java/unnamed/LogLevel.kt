package unnamed

/** Level of a scan log line (ScanCallbacks.addLogEntry): debug, warning, error. */
enum class LogLevel {
    D, W, E,
}
