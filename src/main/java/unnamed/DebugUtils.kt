package unnamed

/** Failure helper of the decompiled state machines and switches. */
object DebugUtils {
    /** Throws IllegalStateException with [message]: a state or value the code does not handle. */
    @JvmStatic
    fun fail(message: String = "unexpected value"): Nothing = throw IllegalStateException(message)
}
