package unnamed

class ScanLaunchCoroutine(
    private val itemId: Int,
    private val host: ScanActionHost,
    private val task: WarehouseEntity
) {

    suspend operator fun invoke() {
        // Runs the enabled toggle for the row at itemId within the host's context.
        MhHelper.runWithContext(
            host.requireContext(),
            ScanRefreshCoroutine(itemId, host, task)::invoke
        )
    }
}
