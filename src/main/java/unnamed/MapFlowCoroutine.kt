package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Applies the transform and freezes the preferences it returns.
 */
internal suspend fun freezeTransformed(
    transform: suspend (s62) -> Any?,
    preferences: s62,
): s62 {
    // Setting the flag marks the returned preferences as frozen, so the result is treated as
    // final.
    val result = transform(preferences) as s62
    (result.b.b as AtomicBoolean).set(true)
    return result
}

/**
 * Applies the edit to a mutable copy of the preferences and returns that copy.
 */
internal suspend fun editCopy(
    edit: suspend (s62) -> Any?,
    preferences: s62,
): s62 {
    // Edits go to a new map, leaving the passed preferences untouched and keeping their key order.
    val copy = s62(LinkedHashMap(preferences.a()), false)
    edit(copy)
    return copy
}

internal suspend fun runInScope(
    block: suspend (w10) -> Any?,
    scope: w10,
) {
    block(scope)
}

/**
 * Runs the block for the collector inside its own scope.
 */
internal suspend fun collectInScope(
    block: suspend (w10, xl0) -> Any?,
    collector: xl0,
) {
    wh1.n(dw(collector, block, null, 16))
}
