/*
 * Implements TabDao by hand on the RoomDatabase. Each suspend method runs its statement through
 * performSuspending, passing (true, false) for reads and (false, true) for writes. Writes return
 * the count from change or from the statement helper. Reads map rows with RoomRows.readTab.
 * getAllLive instead registers mh_tab with the invalidation tracker, so its LiveData reruns the
 * same select after the table changes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import unnamed.RoomRows.change
import unnamed.RoomRows.list

/**
 * The implementation Room would generate for [TabDao]: MultiEntityInsertAdapter (kind 6),
 * RoomQueryTask (22), SetFlagStatement (modes 1 to 3).
 */
class TabDao_Impl(@JvmField val db: RoomDatabase) : TabDao {
    /**
     * Built once per DAO and reused by every insert call.
     */
    private val insertAdapter = MultiEntityInsertAdapter(6)

    override suspend fun insert(tab: WarehouseItem): Long =
        performSuspending(db, false, true) { insertAdapter.insertAndReturnId(it, tab) }

    override suspend fun update(tab: WarehouseItem): Int = performSuspending(db, false, true) {
        // There are fourteen placeholders bound in order, and tab.id fills both the id column and
        // the WHERE. With OR ABORT, a constraint violation aborts only this statement.
        it.change(
            "UPDATE OR ABORT `mh_tab` SET `name` = ?,`hide_type` = ?,`hide_password` = ?,`is_quick_hide` = ?,`sort_type` = ?,`show_type` = ?,`is_show_card_background` = ?,`is_only_show_cover` = ?,`comic_name_size` = ?,`is_name_double_line` = ?,`list_h_padding` = ?,`list_v_padding` = ?,`id` = ? WHERE `id` = ?",
            tab.name, EnumConverters.fromTabHideType(tab.hideType), tab.hidePassword, tab.isQuickHide,
            DecimalAndEnumConverter.fromComicListSortType(tab.sortType), EnumConverters.fromComicListShowType(tab.showType),
            tab.isShowCardBackground, tab.isOnlyShowCover, EnumConverters.fromSizeType(tab.comicNameSize), tab.isNameDoubleLine,
            EnumConverters.fromSizeType(tab.listHPadding), EnumConverters.fromSizeType(tab.listVPadding), tab.id, tab.id,
        )
    }

    /**
     * Runs the same select and row mapper as getAllLive, but only once.
     */
    override suspend fun queryAllTab(): List<WarehouseItem> =
        performSuspending(db, true, false) { it.list("SELECT * FROM mh_tab", read = RoomRows::readTab) }

    override fun getAllLive(): LiveData<List<WarehouseItem>> =
        db.invalidationTracker.createLiveData(arrayOf("mh_tab"), false) { it.list("SELECT * FROM mh_tab", read = RoomRows::readTab) }

    /**
     * The lookup is delegated to RoomQueryTask kind 22. A missing row comes back as null through
     * the nullable cast.
     */
    override suspend fun queryById(id: Long): WarehouseItem? =
        performSuspending(db, true, false) { RoomQueryTask(22, id, null).invoke(it) as WarehouseItem? }

    override suspend fun deleteByIds(ids: List<Long>): Int = performSuspending(db, false, true) {
        // Builds one placeholder per id, and the ids are bound in list order. For example, [3, 7]
        // deletes rows 3 and 7 and returns 2 if both exist.
        it.change("DELETE FROM mh_tab WHERE id IN (${RoomRows.placeholders(ids.size)})", *ids.toTypedArray())
    }

    override suspend fun updateName(id: Long, name: String): Int =
        performSuspending(db, false, true) { it.change("UPDATE mh_tab SET name = ? WHERE id = ?", name, id) }

    /**
     * Arguments are bound in the order of the SQL: hide type, quick-hide flag, password (which may
     * be null), then id.
     */
    override suspend fun updateHide(id: Long, hideType: TabHideType, isQuickHide: Boolean, hidePassword: String?): Int = performSuspending(db, false, true) {
        it.change("UPDATE mh_tab SET hide_type = ? , is_quick_hide = ? , hide_password = ? WHERE id = ?", EnumConverters.fromTabHideType(hideType), isQuickHide, hidePassword, id)
    }

    override suspend fun updateSortType(id: Long, sortType: ComicListSortType): Int = performSuspending(db, false, true) {
        // The sort type is stored through DecimalAndEnumConverter, unlike the other enums here,
        // which use EnumConverters.
        it.change("UPDATE mh_tab SET sort_type = ? WHERE id = ?", DecimalAndEnumConverter.fromComicListSortType(sortType), id)
    }

    override suspend fun updateShowType(id: Long, showType: ComicListShowType): Int = performSuspending(db, false, true) {
        it.change("UPDATE mh_tab SET show_type = ? WHERE id = ?", EnumConverters.fromComicListShowType(showType), id)
    }

    override suspend fun updateSizes(id: Long, comicNameSize: SizeType, listHPadding: SizeType, listVPadding: SizeType): Int = performSuspending(db, false, true) {
        // Each of the three sizes goes through the same converter, and id is bound last for the
        // WHERE.
        it.change(
            "UPDATE mh_tab SET comic_name_size = ? , list_h_padding = ? , list_v_padding = ? WHERE id = ?",
            EnumConverters.fromSizeType(comicNameSize), EnumConverters.fromSizeType(listHPadding), EnumConverters.fromSizeType(listVPadding), id,
        )
    }

    /**
     * SetFlagStatement picks the flag column by its mode, which is 1 here and 2 and 3 in the next
     * two methods. Its result is cast to Int, the count of rows changed.
     */
    override suspend fun updateNameDoubleLine(id: Long, flag: Boolean): Int =
        performSuspending(db, false, true) { SetFlagStatement(id, 1, flag).invoke(it) as Int }

    override suspend fun updateOnlyShowCover(id: Long, flag: Boolean): Int =
        performSuspending(db, false, true) { SetFlagStatement(id, 2, flag).invoke(it) as Int }

    override suspend fun updateShowCardBackground(id: Long, flag: Boolean): Int =
        performSuspending(db, false, true) { SetFlagStatement(id, 3, flag).invoke(it) as Int }
}
