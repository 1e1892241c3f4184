package unnamed

import android.util.Log

/**
 * Reports faults: [report] logs an error or message (a missing view, an error event from
 * AnalyticsLogger.errorLive); the fail* members throw, for code paths that cannot go on.
 */
object ErrorReporter {
    private const val TAG = "MH"

    @JvmStatic
    fun report(error: Any?) {
        if (error is Throwable) Log.e(TAG, error.message, error) else Log.e(TAG, error.toString())
    }

    @JvmStatic
    fun reportNull(name: String) {
        Log.e(TAG, "$name must not be null")
    }

    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun failNull(name: String): Nothing = throw NullPointerException("$name must not be null")
}
