package roomcheck

import android.app.Application
import android.net.Uri
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.*

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomCheckTest {
    private fun build(ctx: Application) = Room.databaseBuilder(ctx, MHDatabase::class.java, "mh_local.db")
        .addCallback(MHDatabase.callback)
        .addMigrations(VersionMigration(1, 2, 15)).addMigrations(VersionMigration(2, 3, 19)).addMigrations(VersionMigration(3, 4, 20))
        .addMigrations(VersionMigration(4, 5, 21)).addMigrations(VersionMigration(5, 6, 22)).addMigrations(VersionMigration(6, 7, 23))
        .addMigrations(VersionMigration(7, 8, 24)).addMigrations(VersionMigration(8, 9, 25)).addMigrations(VersionMigration(9, 10, 26))
        .addMigrations(VersionMigration(10, 11, 5)).addMigrations(VersionMigration(11, 12, 6)).addMigrations(VersionMigration(12, 13, 7))
        .addMigrations(VersionMigration(13, 14, 8)).addMigrations(VersionMigration(14, 15, 9)).addMigrations(VersionMigration(15, 16, 10))
        .addMigrations(VersionMigration(16, 17, 11)).addMigrations(VersionMigration(17, 18, 12)).addMigrations(VersionMigration(18, 19, 13))
        .addMigrations(VersionMigration(19, 20, 14)).addMigrations(VersionMigration(20, 21, 16)).addMigrations(VersionMigration(21, 22, 17))
        .addMigrations(VersionMigration(28, 29, 18))
        .build()

    @Test
    fun roundTrip() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        var db = build(ctx)
        MHDatabase.instance = db
        val tabId = db.mhTabDao().insert(WarehouseItem("Tab A", TabHideType.PASSWORD, "pw"))
        val whId = db.mhWarehouseDao().insert(WarehouseEntity(WarehouseType.WEBDAV, Uri.parse("http://x/dav"), "W", toTabId = tabId, userName = "u", password = "p"))
        val cfgId = db.mhConfigDao().insert(MHConfigBean("Default", true))
        val rootId = db.mhDao().insert(ComicCover(whId, RootState.NEW, Uri.parse("http://x/dav/c1"), "C1", SortKeys.buildSortKey("C1", java.text.Collator.getInstance()).toString(), false, UriFlagBean(Uri.parse("http://x/c.jpg"), true), 5L, tabId, 6L, cfgId, null, "sum"))
        val childId = db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, Uri.parse("http://x/dav/c1/a.zip"), "a.zip", 10L, 3L, 4L, null, null, rootId))
        db.mhHistoryDao().insertHistory(ChapterFilter(rootId, childId, 3, 7, 9L, "ai"))
        db.mhFavoriteDao().insert(FavoriteBean(rootId, 11L))
        val tagId = db.mhTagDao().insert(MHTag("T1"))
        db.mhTagDao().insertLink(TagLinkEntity(tagId, rootId, 0))
        db.mhBookMarksDao().insert(Attachment(ChapterRequest(Uri.parse("http://x/dav/c1/a.zip"), "p1.jpg", ZipImageIndexData(1, 2)), rootId, childId, 1, 2, null, "note", 12L))
        db.close()
        db = build(ctx)
        println("WH " + db.mhWarehouseDao().queryAll())
        println("TAB " + db.mhTabDao().queryAllTab())
        println("CFG " + db.mhConfigDao().getConfig(cfgId) + " default=" + db.mhConfigDao().queryDefault()?.configId)
        println("ROOT " + db.mhDao().queryRootRecord(rootId))
        println("CHILD " + db.mhChildDao().queryByRootId(rootId))
        println("HIST " + db.mhHistoryDao().queryByRootId(rootId))
        println("FAV " + db.mhFavoriteDao().queryByRootId(rootId))
        println("TAGS " + db.mhTagDao().queryComicTags(rootId))
        println("BM " + db.mhBookMarksDao().queryByRootId(rootId).map { it.childName + " " + it.bookMarksBean })
        println("CACHE " + db.mhCacheDao().queryCacheItems(whId) + " " + db.mhCacheDao().queryCacheWarehouses())
        db.mhWarehouseDao().updateOpenState(whId, true)
        println("LIST " + db.mhDao().queryList(0, 20, ComicListSortType.NAME_UP, onlyVisible = false))
        println("LISTV " + db.mhDao().queryList(0, 20, ComicListSortType.NAME_UP))
        println("COUNT " + db.mhDao().queryCount(onlyVisible = false) + " FAVS " + db.mhDao().queryList(0, 20, ComicListSortType.ADD_FAVORITE_DOWN, onlyVisible = false, favoritesOnly = true).size + " BMS " + db.mhDao().queryList(0, 20, ComicListSortType.NAME_UP, onlyVisible = false, bookmarksOnly = true))
        println("IDS " + db.mhDao().queryIds(ComicListSortType.NAME_UP, onlyVisible = false) + " HIST " + db.mhDao().queryList(0, 20, ComicListSortType.ADD_HISTORY_DOWN, onlyVisible = false, historyOnly = true).size)
        assertEquals("C1", db.mhDao().queryRootRecord(rootId)!!.name)
        assertNotNull(db.mhBookMarksDao().queryByRootId(rootId).single().bookMarksBean.image as? ChapterRequest)
        db.close()
    }

    private fun downgrade(ctx: Application, version: Int, steps: (SupportSQLiteDatabase) -> Unit) {
        val db = build(ctx)
        runBlocking {
            val whId = db.mhWarehouseDao().insert(WarehouseEntity(WarehouseType.LOCAL, Uri.parse("content://x/tree/a"), "W"))
            val tabId = db.mhTabDao().insert(WarehouseItem("Tab", showType = ComicListShowType.LIST))
            db.mhConfigDao().insert(MHConfigBean("Default", true))
            db.mhDao().insert(ComicCover(whId, RootState.NEW, Uri.parse("content://x/tree/a/c"), "C", "c", false, null, 1L, tabId))
        }
        val sdb = db.openHelper.writableDatabase
        steps(sdb)
        sdb.version = version
        db.close()
    }

    @Test
    fun migrate28() {
        val ctx = RuntimeEnvironment.getApplication()
        downgrade(ctx, 28) { d ->
            d.execSQL("ALTER TABLE mh_warehouse DROP COLUMN is_stream_read")
            d.execSQL("ALTER TABLE mh_tab DROP COLUMN is_quick_hide")
            d.execSQL("ALTER TABLE mh_tab DROP COLUMN is_name_double_line")
        }
        val db = build(ctx)
        runBlocking { println("M28 " + db.mhDao().queryRootIdsByWarehouseId(1) + db.mhTabDao().queryAllTab()) }
        db.close()
    }

    @Test
    fun migrate22() {
        val ctx = RuntimeEnvironment.getApplication()
        downgrade(ctx, 22) { d ->
            d.execSQL("ALTER TABLE mh_warehouse DROP COLUMN is_stream_read")
            d.execSQL("ALTER TABLE mh_warehouse DROP COLUMN create_version")
            d.execSQL("ALTER TABLE mh_warehouse DROP COLUMN thread_count")
            d.execSQL("ALTER TABLE mh_view_config DROP COLUMN is_default_h")
            d.execSQL("ALTER TABLE mh_view_config DROP COLUMN is_default")
            d.execSQL("ALTER TABLE mh_view_config DROP COLUMN is_file_child_load_all_image")
            d.execSQL("ALTER TABLE mh_root DROP COLUMN summary")
            d.execSQL("DROP TABLE mh_tag_link"); d.execSQL("DROP TABLE mh_tag"); d.execSQL("DROP TABLE mh_bookmarks")
            d.execSQL("CREATE TABLE t AS SELECT name, hide_type, hide_password, sort_type, show_type AS list_show_type, id FROM mh_tab")
            d.execSQL("DROP TABLE mh_tab"); d.execSQL("ALTER TABLE t RENAME TO mh_tab")
        }
        val db = build(ctx)
        runBlocking { println("M22 " + db.mhDao().queryRootRecord(1) + db.mhTabDao().queryAllTab() + db.mhConfigDao().queryAll().map { it.name }) }
        db.close()
    }
}
