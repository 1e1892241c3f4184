package unnamed

import com.zenrevo.mh_ark.ui.activity.RebirthActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import kotlinx.coroutines.withContext

/**
 * kind selects how delegate is cast and what emit does with each value. A delegate that doesn't
 * match its kind fails with ClassCastException on the first emit.
 */
class FlowCollector2(
    val kind: Int,
    val delegate: Any
) : FlowCollector3 {
    constructor(job: JobHandle) : this(1, job)

    suspend fun relay(item: RelayItem) {
        val relay = delegate as FlowRelay
        // The shared flow receives the item before the channel does.
        relay.sharedFlow.emit(item)
        relay.channel.send(item)
    }

    suspend fun trySend(value: FlowValue) {
        try {
            (delegate as ChannelHolder).channel.send(value)
        } catch (e: ClosedException) {
            // 通道已关闭时忽略
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> relay(value as RelayItem)

            1 -> (delegate as JobHandle).send(value)

            2 -> {
                value as Unit
                val store = delegate as CacheStore
                // No refresh happens once the store has reached a TerminalState.
                if (store.state.current() !is TerminalState) {
                    store.refresh(true)
                }
            }

            3 -> (delegate as ChannelCoroutineWrapper).channel.send(value ?: Symbols.NULL)

            4 -> {
                (delegate as ValueHolder).value = value
                // The value is stored first, then AbortException stops the upstream after that
                // single value.
                throw AbortException(this)
            }

            5 -> {
                val scoped = delegate as ScopedFlow
                withContext(scoped.dispatcher) {
                    scoped.update(value)
                }
            }

            6 -> trySend(value as FlowValue)

            7 -> (delegate as Flow2).onUpdate(value as Unit)

            8 -> {
                val enabled = value as Boolean
                val activity = delegate as RebirthActivity
                if (enabled) {
                    activity.viewModel.value.launchMainActivity(activity)
                }
            }

            else -> {
                val enabled = value as Boolean
                val activity = delegate as SplashScreenActivity
                if (enabled) {
                    activity.splashViewModel.value.launchMainActivity(activity)
                }
            }
        }
    }
}
