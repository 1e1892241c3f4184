/*
 * Channel-backed flow that merges several sources: collecting it launches one coroutine per source
 * in the collecting scope, and each coroutine forwards into a shared SendingWrapper around the
 * channel. collectItems returns right after the launches, without waiting for them. copyWith
 * rebuilds the flow with a new scope, capacity and overflow policy, and produce starts the
 * coroutine that fills a new channel.
 */
package unnamed;

public final class ItemLaunchFlow extends ChannelFlowBase {
    public final Iterable sources;
    private final BufferOverflow overflow;

    public ItemLaunchFlow(Iterable iterable, CoroutineScope coroutineScope, int i, BufferOverflow bufferOverflow) {
        super(coroutineScope, i, bufferOverflow);
        this.sources = iterable;
        this.overflow = bufferOverflow;
    }

    @Override
    public final Object collectItems(ChannelCoroutineWrapper channelCoroutineWrapper, Continuation continuation) {
        SendingWrapper wrapper = new SendingWrapper(channelCoroutineWrapper);
        for (FlowSource source : (Iterable<FlowSource>) sources) {
            // An empty sources iterable launches nothing and returns at once.
            CoroutineLauncher.launch(channelCoroutineWrapper, null, null, new SuspendLambdaTask(source, wrapper, null, 11), 3);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final ChannelFlowBase copyWith(CoroutineScope coroutineScope, int i, BufferOverflow bufferOverflow) {
        return new ItemLaunchFlow(sources, coroutineScope, i, bufferOverflow);
    }

    @Override
    public final ReceivingChannel produce(CoroutineScope4 coroutineScope) {
        SuspendLambdaTask l = new SuspendLambdaTask(this, null, 9);
        // The channel uses this flow's capacity and overflow policy.
        ItemChannel channel = Intrinsics2.createChannel(capacity, 4, overflow);
        // The caller's scope is combined with this flow's context before the coroutine starts.
        CoroutineScope coroutineScope2 = DelayUtils.combineContext(coroutineScope, context);
        ChannelCoroutineWrapper channelCoroutineWrapper = new ChannelCoroutineWrapper(coroutineScope2, channel);
        channelCoroutineWrapper.start(StartMode.DEFAULT, channelCoroutineWrapper, l);
        return channelCoroutineWrapper;
    }
}
