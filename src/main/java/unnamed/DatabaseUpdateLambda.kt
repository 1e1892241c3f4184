/*
 * Gets the app DAO, runs three queries in turn through DBUtil.performSuspending on its database
 * (item count, roots at the current time, root count) and adds each result to daoRefHolder.index.
 */
package unnamed

import androidx.room.util.DBUtil
import com.zenrevo.mhview.databean.room.MHDatabase

class DatabaseUpdateLambda(val daoRefHolder: IndexHolder) {

    suspend operator fun invoke(): AppDao {
        val dao = MHDatabase.instance().mhDao()
        // Throws ClassCastException if the DAO is another implementation.
        val daoImpl = dao as AppDaoImpl
        val db = daoImpl.db
        daoRefHolder.index += DBUtil.performSuspending(db, false, true) {
            dao.countItems()
        }
        val now = System.currentTimeMillis()
        daoRefHolder.index += DBUtil.performSuspending(db, false, true) {
            dao.queryRootsAt(now)
        }
        daoRefHolder.index += DBUtil.performSuspending(db, false, true) {
            dao.countRoots()
        }
        return dao
    }
}
