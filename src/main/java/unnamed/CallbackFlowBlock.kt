/*
 * Runs a stored suspend block against an xh2 scope and fails with IllegalStateException if
 * scope.d.w() is still false once the block returns. The d override builds a new instance with the
 * same block and new context, capacity and overflow arguments.
 */
package unnamed

class CallbackFlowBlock<T>(
    val block: suspend xh2<T>.() -> Unit,
    context: l10,
    capacity: Int,
    onBufferOverflow: dk,
) : mp<T>(context, capacity, onBufferOverflow) {

    val sourceBlock: suspend xh2<T>.() -> Unit = block

    override suspend fun c(
        scope: xh2<T>,
    ) {
        block(scope)
        // This check happens only after the block returns normally; the message asks for
        // awaitClose as the block's last call.
        if (!scope.d.w()) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
        }
    }

    override fun d(
        context: l10,
        capacity: Int,
        onBufferOverflow: dk,
    ): mp<T> = CallbackFlowBlock(sourceBlock, context, capacity, onBufferOverflow)

    override fun toString(): String =
        "block[$block] -> ${super.toString()}"
}
