/*
 * Fans a list of FileItem entries out to six IO workers through a shared queue, and returns that
 * queue once every worker has finished. invokeSuspend first launches the workers in the given
 * scope. It then sends each item that is pending and has no output, one at a time, suspending
 * whenever a send suspends. After the last send it closes the queue and joins all worker jobs.
 * Before each suspension it copies its locals into fields, so a resume picks up the iterator where
 * it stopped.
 */
package unnamed

import java.util.ArrayList

class ParallelFetchCoroutine(
    @JvmField val sourceItems: List<*>,
    @JvmField val fetcher: RequestHolder,
    completion: Continuation?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var resultChannel: ItemQueue? = null

    @JvmField
    var sendChannel: ItemQueue? = null

    @JvmField
    var pendingIterator: Iterator<*>? = null

    @JvmField
    var jobs: List<*>? = null

    @JvmField
    var completedCount = 0

    @JvmField
    var index = 0

    @JvmField
    var resumeLabel = 0

    @JvmField
    var scope: Any? = null

    /**
     * The value passed by the launcher becomes the scope that the workers are launched in.
     */
    override fun create(value: Any?, completion: Continuation): Continuation? {
        val coroutine = ParallelFetchCoroutine(sourceItems, fetcher, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation) as ParallelFetchCoroutine).invokeSuspend(Unit)
    }

    // Six workers consume the queue; label 1 resumes after a send, label 2 after all workers joined.
    override fun invokeSuspend(result: Any?): Any? {
        val currentScope = scope as CoroutineScope?
        val label = resumeLabel
        val currentIndex: Int
        val completed: Int
        val workers: List<*>
        val iterator: Iterator<*>
        val sender: ItemQueue
        val channel: ItemQueue
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    val finished = resultChannel
                    Checks.throwOnFailure(result)
                    return finished
                }
                DebugUtils.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            currentIndex = index
            completed = completedCount
            workers = jobs!!
            iterator = pendingIterator!!
            sender = sendChannel!!
            channel = resultChannel!!
            Checks.throwOnFailure(result)
        } else {
            Checks.throwOnFailure(result)
            // Workers are launched before any item is sent, so they already exist when sending
            // begins.
            val queue = ChannelFactory.create(6, 6, null)
            val launched = ArrayList<Any?>(6)
            workers = launched
            for (i in 0 until 6) {
                launched.add(Coroutines.launch(currentScope, IoDispatcher.INSTANCE, null, ChannelWorker(queue, fetcher, null, 13), 2))
            }
            val pending = ArrayList<Any?>()
            // Only items that are pending and have no output are queued; with three items where
            // one already has output, two are sent. Any element that is not a FileItem makes the
            // cast throw.
            for (element in sourceItems) {
                val item = element as FileItem
                if (item.isPending() && item.output == null) {
                    pending.add(element)
                }
            }
            iterator = pending.iterator()
            sender = queue
            channel = sender
            currentIndex = 0
            completed = 0
        }
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        do {
            if (!iterator.hasNext()) {
                // Closing the queue after the final send marks the end of input before the workers
                // are joined.
                sender.close(null)
                scope = null
                resultChannel = channel
                sendChannel = null
                pendingIterator = null
                jobs = null
                completedCount = completed
                resumeLabel = 2
                // The result at label 2 is the same queue saved in resultChannel, so both direct
                // completion and resume return it.
                if (ChannelFactory.joinAll(workers, this) !== suspended) {
                    return channel
                }
                return suspended
            }
            val item = iterator.next() as FileItem
            scope = null
            resultChannel = channel
            sendChannel = sender
            pendingIterator = iterator
            jobs = workers
            completedCount = completed
            index = currentIndex
            resumeLabel = 1
        } while (sender.send(this, item) !== suspended)
        return suspended
    }
}
