/*
 * WarehouseImportCoroutinePending: mode 0 of WarehouseImportCoroutine (its constructor and the
 * start of run) moved verbatim out of it (left out of the build, listed in build/excluded.txt).
 * Nothing in the build constructs mode 0; it waits on ScanStats, ComicBundle.content and
 * ScanUtils.importDirect/importToWarehouse. Both parts go back when those land.
 */
package unnamed

class WarehouseImportCoroutinePending {
    // 模式 0 构造
    constructor(
        warehouse: BooleanRef,
        activity: BaseBindingActivity,
        comicBundle: ComicBundle,
        warehouseEntity: WarehouseEntity,
        ref: Ref
    ) {
        this.mode = 0
        this.warehouse = warehouse
        this.fragment = activity
        this.uri = comicBundle
        this.fragment2 = warehouseEntity
        this.mode2 = ref
    }


    suspend fun run(): Any? {
        if (this.mode == 0) {
            val warehouse = this.warehouse as BooleanRef
            val scanUtils = ScanUtils
            val activity = this.fragment as BaseBindingActivity
            val content = (this.uri as ComicBundle).content
            val warehouseEntity = this.fragment2 as WarehouseEntity
            val ref = this.mode2!!
            val stats = ScanStats(ref, 1)
            // Ordinal 0 imports directly, and ordinal 1 imports into the warehouse with stats. Any
            // other ordinal throws.
            val result = when (warehouseEntity.type.ordinal) {
                0 -> scanUtils.importDirect(activity, content)
                1 -> scanUtils.importToWarehouse(warehouseEntity, content, stats)
                else -> throw NoWhenBranchMatchedException()
            }
            // Whatever the import returns must be Boolean or null, or this cast throws.
            warehouse.value = result as Boolean?
            return Unit
        }
    }
}
