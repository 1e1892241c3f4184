/*
 * Lets a scope-taking coroutine block run the warehouse toggle for one item, through
 * MhHelper.runWithContext with the host's context.
 */
package unnamed

class ScanLaunchCoroutine(
    private val itemId: Int,
    private val host: ScanActionHost,
    private val task: WarehouseEntity
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {

    /** The compiled form (SettingsListFragmentBase): the continuation slot is unused. */
    constructor(itemId: Int, host: ScanActionHost, continuation: kotlin.coroutines.Continuation<*>?, task: WarehouseEntity) : this(itemId, host, task)

    /**
     * The scope is ignored, and the no-argument invoke returns Unit.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = invoke()

    suspend operator fun invoke() {
        MhHelper.runWithContext(
            host.requireContext(),
            ScanRefreshCoroutine(itemId, host, task)::invoke
        )
    }
}
