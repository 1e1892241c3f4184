package unnamed

/**
 * A three-argument callback in the app's continuation-passing form (EntryRangeCoroutine,
 * ZipEntryScanCoroutine's scanner): two values and the caller's continuation.
 */
fun interface TriFunction {
    fun apply(first: Any?, second: Any?, completion: Any?): Any?
}
