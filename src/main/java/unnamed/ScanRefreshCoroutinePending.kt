/*
 * ScanRefreshCoroutinePending: ScanRefreshCoroutine.rescan moved verbatim out of it (left out of the
 * build, listed in build/excluded.txt). Nothing calls it; it waits on WarehouseEntity.configId,
 * DaoQuery (kind 17), ScanUtils.rescan and a ScanCallback host. It goes back into ScanRefreshCoroutine
 * when those land.
 */
package unnamed

class ScanRefreshCoroutinePending {
    suspend fun rescan() {
        val configId = task.configId
        val dao = MHDatabase.Companion.getInstance()
            .mhDao() as MHDaoImpl
        // The result is copied into a CopyOnWriteArrayList before rescan receives it.
        val fileList: List<*> = performSuspending(dao.db, true, false, DaoQuery(17, configId, dao))
        ScanUtils.rescan(
            MH.getInstance(),
            task,
            CopyOnWriteArrayList(fileList),
            itemId,
            host as ScanCallback,
            MHScanUtil.scanReporter
        )
    }
}
