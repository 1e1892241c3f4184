/*
 * Checks under Robolectric that data written through MhDataRepository and the Room DAOs is still
 * there after the program starts again on the same files. It also checks that a hand-built version
 * 21 database file is migrated with its rows kept, and that settings in the old DataStore
 * preferences are moved into AppConfig once, by the splash screen. Each test writes first, then
 * runs restart or app.onCreate, then reads back through the same repository and DAOs.
 */
package com.zenrevo.mh_ark

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.datastore.preferences.core.edit
import com.zenrevo.mh_ark.TestHost.app
import com.zenrevo.mh_ark.TestHost.waitFor
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfig
import unnamed.AppPreferences
import unnamed.AppSettingsKeys
import unnamed.Attachment
import unnamed.CacheSizeHolder
import unnamed.ChapterFormat
import unnamed.ChapterFilter
import unnamed.ComicCover
import unnamed.MHTag
import unnamed.MhDataRepository
import unnamed.RootState
import unnamed.UriFlagBean
import unnamed.WarehouseType

/**
 * The data jobs, each through the program's own start: App.onCreate builds the database (with its
 * migrations) and opens MMKV; a restart is App.onCreate run again on the same files.
 */
@RunWith(RobolectricTestRunner::class)
class DataTest {

    /**
     * Closing first means the reads that follow go through the instance that onCreate sets up on
     * the same file, not through the one that did the writing.
     */
    private fun restart() {
        MHDatabase.getInstance().close()
        app.onCreate()
    }

    /**
     * A getter rather than a stored value: it asks getInstance at every use, so it stays right
     * after a restart replaces the instance.
     */
    private val db: MHDatabase get() = MHDatabase.getInstance()

    /**
     * Writes one row of each kind (warehouse, tab, tag, config, comic, chapter, tab assignment,
     * tag link, favorite, history and attachment), restarts, and reads each one back.
     */
    @Test
    fun rowsWrittenThroughTheRepositoryAreReadBackAfterRestart() = runBlocking {
        // The repository inserts return nullable results, and the !! on each makes a failed insert
        // fail the test at once.
        val warehouse = MhDataRepository.insertWarehouse(
            app, WarehouseType.WEBDAV, null, "Shelf", "http://localhost/comics/", null, "user", "pw", 0, true, 4, null
        )!!
        val tabId = MhDataRepository.addTab("Reading")!!
        val tagId = MhDataRepository.insertTag(MHTag("Sci-fi"), null)!!
        val configId = MhDataRepository.insertConfig(MHConfigBean("Night reading"), null)!!
        // The comic row goes straight through the DAO, and its id is the parent of the chapter and
        // the key of every tab, tag, favorite, history and attachment row below.
        val comicId = db.mhDao().insert(
            ComicCover(warehouse.id, RootState.entries.first(), Uri.parse("http://localhost/comics/a.zip"), "A", "a", false)
        )
        // The chapter is tied to the comic through rootId, so the history and attachment rows can
        // name both.
        val chapterId = db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, Uri.parse("http://localhost/comics/a.zip"), "a.zip", rootId = comicId))
        db.mhDao().updateTab(listOf(comicId), tabId)
        MhDataRepository.addTagLinks(tagId, listOf(comicId), null)
        MhDataRepository.setFavorite(comicId, true)
        // Records page 3 of this chapter, and the same 3 is expected back after the restart.
        db.mhHistoryDao().insertHistory(ChapterFilter(comicId, chapterId, 3, 0, 1000L))
        // An attachment on page 3 carrying a note, which the test expects to make hasBookmarks
        // true after the restart.
        MhDataRepository.insertAttachment(Attachment(UriFlagBean(Uri.parse("http://localhost/p3.jpg")), comicId, chapterId, 3, 0, note = "good page"))

        restart()

        assertEquals(listOf("Shelf"), MhDataRepository.getAllWarehouses().map { it.name })
        assertEquals("Reading", db.mhTabDao().queryById(tabId)!!.name)
        assertEquals(listOf("Sci-fi"), db.mhTagDao().queryComicTags(comicId).map { it.name })
        assertEquals("Night reading", db.mhConfigDao().getConfig(configId)!!.name)
        assertEquals(tabId, db.mhDao().queryRootRecord(comicId)!!.tabId)
        assertTrue(db.mhFavoriteDao().queryByRootId(comicId) != null)
        assertEquals(3, db.mhHistoryDao().queryByRootId(comicId)!!.page)
        assertTrue(MhDataRepository.hasBookmarks(comicId))
    }

    /** A database file of version 21: the v30 file with what versions 22-30 added taken out again. */
    private fun writeVersion21File() {
        val file = app.getDatabasePath("mh_local.db")
        // Opening the writable database makes Room create the current-version file on disk before
        // it is closed and edited by hand.
        db.openHelper.writableDatabase
        MHDatabase.getInstance().close()
        // A plain SQLiteDatabase bypasses Room, so none of its migrations or checks run while the
        // file is cut back.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { old ->
            for (table in listOf("mh_tag_link", "mh_tag", "mh_bookmarks")) old.execSQL("DROP TABLE `$table`")
            for ((table, column) in listOf(
                "mh_view_config" to "is_trim_safe", "mh_view_config" to "is_default", "mh_view_config" to "is_default_h",
                "mh_view_config" to "is_file_child_load_all_image", "mh_root" to "summary", "mh_warehouse" to "create_version",
                "mh_warehouse" to "thread_count", "mh_warehouse" to "is_stream_read", "mh_tab" to "is_quick_hide",
                "mh_tab" to "is_name_double_line",
            )) old.execSQL("ALTER TABLE `$table` DROP COLUMN `$column`")
            // The tab's display column goes back to its old name, and after migration its value 1
            // must show up as showType 1.
            old.execSQL("ALTER TABLE `mh_tab` RENAME COLUMN `show_type` TO `list_show_type`")
            // Warehouse 7 has no thread_count column, and after migration it is expected to read
            // back 4.
            old.execSQL("INSERT INTO mh_warehouse (type, path, name, is_open, id) VALUES (10, 'http://localhost/c/', 'Old shelf', 1, 7)")
            old.execSQL("INSERT INTO mh_tab (name, hide_type, sort_type, list_show_type, id) VALUES ('Old tab', 0, 4, 1, 5)")
            // Comic 9 sits in warehouse 7 and tab 5, and without a summary column it is expected
            // to come back with a null summary.
            old.execSQL(
                "INSERT INTO mh_root (warehouse_id, state, uri, name, sort_name, is_offprint, update_date, tab_id, id) " +
                    "VALUES (7, 0, 'http://localhost/c/x.zip', 'Old comic', 'old comic', 0, 0, 5, 9)"
            )
            // With user_version at 21, the next open through Room must run the migrations from 21
            // up to the current version.
            old.version = 21
        }
    }

    @Test
    fun version21FileIsMigratedTo30WithItsRowsKept() = runBlocking {
        writeVersion21File()
        app.onCreate()

        // Version 30 shows that every migration step ran, not just the first.
        assertEquals(30, db.openHelper.readableDatabase.version)
        val shelf = MhDataRepository.queryWarehouse(7)!!
        assertEquals("Old shelf" to 4, shelf.name to shelf.threadCount)
        val tab = db.mhTabDao().queryById(5)!!
        assertEquals("Old tab", tab.name)
        assertEquals(1, tab.showType.value)
        val comic = db.mhDao().queryRootRecord(9)!!
        assertEquals("Old comic" to 5L, comic.name to comic.tabId)
        assertNull(comic.summary)
        // The tables of version 22 and later are usable.
        val tagId = MhDataRepository.insertTag(MHTag("New"), null)!!
        // Tags and links are tables the file lacked before migration, so linking comic 9 is
        // expected to report one link.
        assertEquals(1, MhDataRepository.addTagLinks(tagId, listOf(9L), null))
    }

    /** Starts the launcher activity and waits until its start-up work has opened the main screen. */
    private fun startSplash() {
        // setup() takes the activity through create, start and resume, which starts its start-up
        // work.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Polls until the splash view model reports launched, failing with the message if it never
        // does.
        waitFor("the splash did not finish its start-up work") { splash.splashViewModel.value.launched }
    }

    @Test
    fun oldSettingsMoveIntoMmkvOnceAtTheSplashAndSettingsSurviveRestart() {
        runBlocking {
            // Seeds the old preference store with an app version value, alongside the settings
            // written just below, as an existing install would hold them.
            with(AppPreferences) { app.dataStore }.edit { it[AppPreferences.APP_VERSION_KEY] = 64 }
            // Night mode 2 and default tab -3 are the values expected to appear in AppConfig after
            // the first splash.
            with(AppSettingsKeys) { app.configDataStore }.edit {
                it[AppSettingsKeys.nightModeKey] = 2
                it[AppSettingsKeys.defaultTabIdKey] = -3L
            }
        }
        startSplash()
        assertEquals(2, AppConfig.INSTANCE.nightMode)
        assertEquals(-3L, AppConfig.INSTANCE.defaultTabId)

        // Moved once: a later value in the old store is not copied again.
        runBlocking { with(AppSettingsKeys) { app.configDataStore }.edit { it[AppSettingsKeys.nightModeKey] = 1 } }
        // Written straight to AppConfig, so it is expected to outlive the restart with no old
        // store involved.
        AppConfig.INSTANCE.themeColor = 0x336699
        restart()
        startSplash()
        assertEquals(2, AppConfig.INSTANCE.nightMode)
        assertEquals(0x336699, AppConfig.INSTANCE.themeColor)
    }
}
