/*
 * Builds a filtered SQL query over comic roots, runs it through the Room DAO and opens the one
 * random match in a chapter view, or shows a toast when nothing matches. The filter code selects
 * favorites, history, untabbed roots or a given tab.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mhview.databean.room.MHDatabase

suspend fun queryComicRootsForMain(filter: Long?, activity: MainActivity) {
    val dao = MHDatabase.instance().mhDao()
    val sqLArgs = ArrayList<Any>()
    val sqlbuilder = StringBuilder("SELECT mh_root.* , mh_history.* FROM mh_root LEFT JOIN mh_history ON mh_root.id = mh_history.root_id LEFT JOIN mh_tab ON mh_root.tab_id = mh_tab.id ")
    // The favorite join is added only for filter -2, the one case whose condition tests
    // mh_favorite.
    if (filter == -2L) {
        sqlbuilder.append("LEFT JOIN mh_favorite ON mh_favorite.root_id = mh_root.id ")
    }
    sqlbuilder.append("LEFT JOIN mh_warehouse ON mh_root.warehouse_id = mh_warehouse.id WHERE state < 100 AND mh_warehouse.is_open == 1 ")
    // Filter -4 skips the query entirely, so it always ends in the empty-list toast.
    val result = if (filter == -4L) {
        emptyList()
    } else {
        when (filter) {
            -1L -> sqlbuilder.append("AND mh_root.tab_id IS NULL ")
            -2L -> sqlbuilder.append("AND mh_favorite.root_id IS NOT NULL ")
            -3L -> sqlbuilder.append("AND mh_history.root_id IS NOT NULL ")
            else -> {
                // A null or other negative filter adds no tab condition.
                if (filter != null && filter >= 0L) {
                    // Arguments bind in order of appearance, so this filter must come before the
                    // tab ids and page size.
                    sqLArgs.add(filter)
                    sqlbuilder.append("AND mh_root.tab_id = :tabId ")
                }
            }
        }
        // Tabs in this set pass whatever their hide_type is; other tabs need hide_type null or at
        // most 1.
        val tabids = UnlockedTabs.ids.toList()
        sqLArgs.addAll(tabids)
        sqlbuilder.append(
            "AND (CASE WHEN mh_tab.id IN (${
                tabids.joinToString(
                    separator = ","
                ) { "?" }
            }) THEN 1 ELSE (mh_tab.hide_type IS NULL OR mh_tab.hide_type <= 1) END) ")
            .append("ORDER BY RANDOM() LIMIT :pageSize")
        // This binds the page size, so at most one row returns.
        sqLArgs.add(1)
        dao.query(SimpleSQLiteQuery(sqlbuilder.toString(), sqLArgs.toTypedArray()))
    }
    if (result.isNotEmpty()) {
        val comic = result[0]
        val base = activity.lifecycleScope
        ChapterLauncher.open(activity, base, SearchMode.LIST, comic, activity.getViewModel().getCurrentTab().sortType, 0, 0, 224)
    } else {
        BaseBindingActivity.showToast(activity, R.string.comic_list_empty)
    }
}
