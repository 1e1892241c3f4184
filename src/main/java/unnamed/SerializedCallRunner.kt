package unnamed

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * 세마포어로 동시 실행 수를 제한하면서 결과를 만드는 실행기.
 */
class SerializedCallRunner(
    val callConfig: CallConfig,
    val token: CallToken,
    val network: Semaphore,
    val serialGate: SerialGate
) : CallRunner {
    /**
     * Every execute call receives this fixed 540 x 783 pixel size.
     */
    val immutable: SizeSpec = SizeSpec(
        PixelValue(540),
        PixelValue(783)
    )

    /**
     * 허가를 얻은 뒤 인터럽트 가능한 블로킹 구간에서 결과를 만든다.
     */
    override suspend fun run(): CallResult = network.withPermit {
        // A permit is held for the whole call and released on failure or cancellation; cancelling
        // interrupts the blocking thread.
        runInterruptible { callConfig.execute(token, serialGate, immutable) }
    }
}
