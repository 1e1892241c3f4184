/*
 * Coroutine that is also a channel: every send, receive, iteration and close call is forwarded to
 * the wrapped ChannelSink, while the coroutine's lifecycle drives that channel's end state.
 * Cancelling the job cancels the channel and then the coroutine. A job failure closes the channel
 * with the error, and normal completion closes it with no cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ChannelCoroutineWrapper extends AbstractCoroutine implements CancelableJob, JobHandle {
    public final ChannelSink msgsQueue;

    public ChannelCoroutineWrapper(CoroutineScope coroutineScope, ChannelSink channelSink) {
        super(coroutineScope, true);
        this.msgsQueue = channelSink;
    }

    /**
     * The channel is cancelled first, through closeOrCancel with true, and the coroutine is
     * cancelled afterwards with the same exception.
     */
    @Override
    public final void cancelImpl(CancellationException cancellationException) {
        this.msgsQueue.closeOrCancel(cancellationException, true);
        this.cancelCoroutine(cancellationException);
    }

    /**
     * A second cancel on an already cancelled job does nothing. A null cause is replaced by a
     * JobCancellationException built from this job's name, so cancelImpl always gets a non-null
     * cause.
     */
    @Override
    public final void cancel(CancellationException cancellationException) {
        if (this.isCancelled()) {
            return;
        }
        if (cancellationException == null) {
            cancellationException = new JobCancellationException(this.nameString(), null, this);
        }
        this.cancelImpl(cancellationException);
    }

    @Override
    public final void handleJobException(Throwable throwable, boolean handled) {
        // The exception goes to the coroutine exception handler only when the channel did not take
        // it as its close cause (closeOrCancel returned false) and the caller did not mark it
        // handled.
        if (!this.msgsQueue.closeOrCancel(throwable, false) && !handled) {
            Intrinsics2.handleCoroutineException(this.context, throwable);
        }
    }

    @Override
    public final void onCompletionValue(Object unit) {
        // Normal completion closes the channel with a null cause; the completion value itself is
        // ignored.
        this.msgsQueue.close(null);
    }

    @Override
    public final Object send(Continuation continuation, Object object) {
        return this.msgsQueue.send(continuation, object);
    }

    @Override
    public final boolean close(Throwable throwable) {
        return this.msgsQueue.closeOrCancel(throwable, false);
    }

    /**
     * Each call builds a new BlockDownloader over the same shared channel.
     */
    @Override
    public final BlockDownloader iterator() {
        ChannelSink msgsQueue = this.msgsQueue;
        return new BlockDownloader(msgsQueue);
    }

    @Override
    public final DynamicHolder getOnReceive() {
        return this.msgsQueue.getOnReceive();
    }

    @Override
    public final Object trySend(Object object) {
        return this.msgsQueue.trySend(object);
    }

    @Override
    public final Object receiveSuspend(Continuation continuation) {
        return this.msgsQueue.receiveSuspend(continuation);
    }
}
