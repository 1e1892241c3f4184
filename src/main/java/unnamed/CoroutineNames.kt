package unnamed

/*
 * The coroutine types under the names the hand-written suspend lambdas use.
 */

typealias Continuation = kotlin.coroutines.Continuation<Any?>

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

typealias Continuation4 = kotlin.coroutines.Continuation<Any?>

typealias CoroutineScope4 = kotlinx.coroutines.CoroutineScope
