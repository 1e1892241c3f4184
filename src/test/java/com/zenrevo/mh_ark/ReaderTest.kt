/*
 * Drives the comic reader from start to finish under Robolectric. Each test builds a comic on disk
 * with folderComic: PNG pages in chapter folders or zips, recorded in the database under a LOCAL
 * warehouse. It then opens the comic through TestHost.openReader and acts on the ReadFragment with
 * taps, volume keys, raw touch gestures and bottom-bar buttons. It checks the page text, the
 * engine's page drawables, dialogs and panel visibility. Checks that depend on loading or saving
 * poll through waitFor instead of asserting once. Every activity a test builds is collected in
 * `built`, so that @After can tear them down in reverse order.
 */
package com.zenrevo.mh_ark

import com.zenrevo.mh_ark.TestHost.restart
import com.zenrevo.mh_ark.TestHost.enginePages
import com.zenrevo.mh_ark.TestHost.pageText
import android.app.Application
import androidx.appcompat.app.AlertDialog
import com.zenrevo.mh_ark.TestHost.giveSigningCertificate
import com.zenrevo.mh_ark.TestHost.tap
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.nextStarted
import com.zenrevo.mh_ark.TestHost.openReader
import com.zenrevo.mh_ark.TestHost.openComic
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertFalse
import com.zenrevo.mh_ark.TestHost.waitFor
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import unnamed.ChildBookmarkFragment
import unnamed.LoadState
import unnamed.TipDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.CacheSizeHolder
import unnamed.ClickFlipType
import unnamed.ChapterFormat
import unnamed.ComicCover
import unnamed.ChapterLauncher
import unnamed.ComicBundle
import unnamed.ComicListSortType
import unnamed.SearchMode
import unnamed.ScrollType
import androidx.lifecycle.lifecycleScope
import unnamed.MhDataRepository
import unnamed.RootState
import unnamed.WarehouseType

/**
 * The reader page, from the program's start: the launcher opens MainActivity, a tap on the comic
 * in the HOME list opens ComicActivity, and with "skip comic detail" on its reader page (ReadFragment
 * hosting MHView) loads the chapter's image files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ReaderTest {

    /**
     * Robolectric's application; folderComic writes every comic under its filesDir.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use goes through getInstance() instead of holding one instance in
     * the test object.
     */
    private val db: MHDatabase get() = MHDatabase.getInstance()

    @Before
    fun newProcess() {
        // These are process-wide switches, so they are set again before every test; one test turns
        // isSkipComicDetail off for itself after this hook has run.
        AppSettings.privacyAgree = true
        AppConfig.INSTANCE.isSkipComicDetail = true
        giveSigningCertificate()
        // As on a device, BitmapFactory gives no bitmap for bytes that are no image (the host's default draws one).
        ShadowBitmapFactory.setAllowInvalidImageData(false)
    }

    /** The activities a test built: destroyed after it (the app's objects outlast one test). */
    private val built = mutableListOf<ActivityController<*>>()

    @After
    fun closeActivities() {
        // Reverse order takes down the last-built activity first. runCatching keeps one throwing
        // teardown from skipping the rest.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Cleared so the same controllers are not destroyed a second time.
        built.clear()
    }

    /**
     * A comic of [chapters] chapter folders (or zip files when [zip]) of [pages] small PNG images
     * each; [broken] pages ("chapter/page") hold no image.
     */
    private fun folderComic(chapters: Int, pages: Int, config: MHConfigBean? = null, zip: Boolean = false, broken: Set<String> = emptySet()) = runBlocking {
        // Every call uses the same folder comics/A. The warehouse below is rooted at its parent,
        // comics, so the comic sits directly inside it.
        val root = File(app.filesDir, "comics/A").apply { mkdirs() }
        // The `!!` fails the test at once if the warehouse insert returns null instead of an
        // entity.
        val shelf = MhDataRepository.insertWarehouse(
            app, WarehouseType.LOCAL, Uri.fromFile(root.parentFile), "Shelf", null, null, null, null, 0, true, 4, null
        )!!.id
        // With no config, configId stays null. The tests that need LEFT_AND_RIGHT taps, a scroll
        // type or the tap tip pass a config and depend on this link.
        val configId = config?.let { MhDataRepository.insertConfig(it, null) }
        // The insert gives the new comic's id. Every chapter row below points at it through
        // rootId, and folderComic returns it.
        val comic = db.mhDao().insert(ComicCover(shelf, RootState.NEW, Uri.fromFile(root), "Comic A", "comic a", false, configId = configId))
        (1..chapters).forEach { c ->
            val folder = File(root, "$c").apply { mkdirs() }
            (1..pages).forEach { p ->
                val file = File(folder, "%02d.png".format(p))
                // Pages are keyed "chapter/page" with 1-based numbers, so setOf("1/1") spoils the
                // first page of chapter 1 while keeping its .png name. Good pages are 40 + p
                // pixels wide, e.g. 41, 42 and 43 for three pages, so no two pages of a chapter
                // have the same size.
                if ("$c/$p" in broken) file.writeText("not an image")
                else ImageIO.write(BufferedImage(40 + p, 60, BufferedImage.TYPE_INT_RGB), "png", file)
            }
            // A zip chapter is first written as a folder. It is then packed into c.zip beside the
            // folder, with entries sorted by name so 01.png precedes 02.png. The folder is deleted
            // afterwards so that only the archive remains.
            if (zip) {
                val file = File(root, "$c.zip")
                ZipOutputStream(file.outputStream()).use { out ->
                    folder.listFiles()!!.sorted().forEach { out.putNextEntry(ZipEntry(it.name)); out.write(it.readBytes()); out.closeEntry() }
                }
                folder.deleteRecursively()
                // The chapter format tells the reader how to open the uri: ZIP points at the
                // archive file, DIRECTORY at the folder. Chapter names run "Chapter 1", "Chapter
                // 2" and so on.
                db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, Uri.fromFile(file), "Chapter $c", rootId = comic))
            } else {
                db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.DIRECTORY, Uri.fromFile(folder), "Chapter $c", rootId = comic))
            }
        }
        // runBlocking returns this last value, so folderComic yields the comic's id.
        comic
    }

    /**
     * Starts the program and opens comic [comicId] the way a tap in its lists does
     * (ChapterLauncher.open), and returns the reader page it opens.
     */
    private fun waitForPage(reader: ReadFragment, text: String) =
        waitFor("the page number is not $text but ${pageText(reader)}") { pageText(reader) == text }

    /** A field of the reader engine (the stand-in of the native library) behind the reader's MHView. */
    private fun engineValue(reader: ReadFragment, name: String): Any {
        // Shadow.extract gives the Robolectric shadow installed for the MHView. getDeclaredField
        // only sees fields declared on that exact class, and it throws NoSuchFieldException when
        // the name is absent; isAccessible lets it read the field whatever its visibility.
        val shadow = Shadow.extract<Any>(reader.binding.mhView)
        val engine = shadow.javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(shadow)
        return engine.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(engine)
    }

    @Test
    fun readerShowsFirstPageAndItsNumberAndALongPressDoesNothingInVerticalMode() {
        // The comic has two chapters, yet only three pages are expected below, so the paging state
        // holds the open chapter's pages only.
        val comicId = folderComic(chapters = 2, pages = 3)
        val reader = openReader(built, comicId)
        waitForPage(reader, "1/3")
        val pages = reader.getPagingState().pages
        assertEquals(3, pages.size)
        // "1/01.png" is chapter folder 1, file 01.png, so the reader opened on the first page of
        // the first chapter.
        assertTrue(pages[0].toString(), pages[0].toString().endsWith("1/01.png"))
        // The image went through the app's image loader (Coil with its fetchers) to the view.
        waitFor("page 1 was not loaded") { enginePages(reader)[0] is BitmapDrawable }
        // In VERTICAL_LINE (the default config) a long press does nothing, whatever isLongPressScale
        // says; the tap-area tip shows only when the config asks for it.
        val dialogs = ShadowDialog.getShownDialogs().size
        // The press is held for 800 ms, so the dialog count staying the same shows that the long
        // press was ignored, not missed.
        longPress(reader)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(View.GONE, reader.binding.clickFlipTip.visibility)
    }

    /**
     * The `!!` fails at once if the bottom bar has no view with that id.
     */
    private fun button(reader: ReadFragment, id: Int) = reader.binding.bottomView.findViewById<View>(id)!!

    private fun turnTo(reader: ReadFragment, button: Int, chapter: Int, page: String) {
        button(reader, button).performClick()
        // The chapter index is 0-based, so chapter 1 here is the second chapter. Waiting for the
        // index before the page text keeps a matching text from the old chapter (such as "2/2",
        // which both chapters have) from passing early.
        waitFor("chapter ${chapter + 1} did not open") { reader.readViewModel.getCurrentIndex() == chapter }
        waitForPage(reader, page)
    }

    /**
     * The reader's path for one comic of two chapters of two pages: pages load, the next and
     * previous buttons turn forward and back across the chapter edge, the add-bookmark button
     * takes a bookmark (confirmed in its dialog, no note) that the chapter sheet lists, and after
     * a restart the comic reopens at the page it was left on.
     */
    private fun readAcrossChaptersBookmarkAndRestart(zip: Boolean) {
        val comicId = folderComic(chapters = 2, pages = 2, zip = zip)
        // Chapter ids in the order the query gives them; index 1 is taken as the second chapter in
        // the checks below.
        val chapters = runBlocking { db.mhChildDao().queryByRootId(comicId) }.map { it.id }
        var reader = openReader(built, comicId)
        waitForPage(reader, "1/2")
        waitFor("page 1 was not loaded") { enginePages(reader)[0] is BitmapDrawable }
        // Starting on chapter 0 at "1/2", the first next stays in the chapter and the second
        // crosses into chapter 1.
        turnTo(reader, R.id.next_page_bt, 0, "2/2")
        turnTo(reader, R.id.next_page_bt, 1, "1/2")
        waitFor("the next chapter's page was not loaded") { enginePages(reader)[0] is BitmapDrawable }
        // Previous from chapter 1's first page crosses back to chapter 0's last page, "2/2". The
        // two nexts that follow return to chapter 1 and reach its last page.
        turnTo(reader, R.id.pre_page_bt, 0, "2/2")
        turnTo(reader, R.id.next_page_bt, 1, "1/2")
        turnTo(reader, R.id.next_page_bt, 1, "2/2")

        button(reader, R.id.add_bookmark_bt).performClick()
        // idle lets the bookmark dialog show before the latest dialog is taken and confirmed.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("no bookmark was added") { runBlocking { db.mhBookMarksDao().queryByRootId(comicId) }.isNotEmpty() }
        val mark = runBlocking { db.mhBookMarksDao().queryByRootId(comicId) }.single().bookMarksBean
        // The page shown as "2/2" is stored as page 1, so bookmark pages are 0-based. The note
        // stays null because nothing was typed.
        assertEquals(Triple(chapters[1], 1, null), Triple(mark.childId, mark.page, mark.note))
        button(reader, R.id.child_list_bt).performClick()
        idle()
        // The chapter sheet is found by the tag of its class name, once idle has let the fragment
        // transaction run.
        val sheet = reader.requireActivity().supportFragmentManager.findFragmentByTag(ChildBookmarkFragment::class.java.name) as ChildBookmarkFragment
        // The title first counts chapters. After the bookmark button, it counts the bookmarks the
        // list shows.
        assertEquals("2 chapters", sheet.getBinding().toolbar.title.toString())
        sheet.getBinding().bookmarkButton.performClick()
        waitFor("the sheet lists no bookmark") { sheet.getBinding().list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("1 bookmarks", sheet.getBinding().toolbar.title.toString())

        // The position is written separately from the page turn. Restarting before the history row
        // names chapters[1], page 1, could reopen the comic at an older place.
        waitFor("the position was not saved") { runBlocking { db.mhHistoryDao().queryByRootId(comicId) }?.let { it.childId == chapters[1] && it.page == 1 } == true }
        restart(built)
        reader = openReader(built, comicId)
        // After the restart, the reopened reader must land on chapter index 1 and page "2/2", the
        // place recorded above.
        waitFor("the comic did not reopen at its chapter") { reader.readViewModel.getCurrentIndex() == 1 }
        waitForPage(reader, "2/2")
    }

    @Test
    fun folderComicTurnsBothWaysAcrossChaptersTakesABookmarkAndKeepsItsPlaceOverARestart() = readAcrossChaptersBookmarkAndRestart(zip = false)

    @Test
    fun zipComicTurnsBothWaysAcrossChaptersTakesABookmarkAndKeepsItsPlaceOverARestart() = readAcrossChaptersBookmarkAndRestart(zip = true)

    @Test
    fun theDetailItemGoesBackToTheDetailPageWhereAChapterTapAndReadOpenTheReaderAgain() {
        // Only this test turns detail skipping off, so opening the comic lands on DetailFragment.
        AppConfig.INSTANCE.isSkipComicDetail = false
        val activity = openComic(built, folderComic(chapters = 2, pages = 2))
        // detail() and read() look fragments up again on each call, because navigation replaces
        // the host's children.
        val host = activity.supportFragmentManager.findFragmentById(R.id.comic_fragment_ly) as NavHostFragment
        fun detail() = host.childFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
        // Taps the detail page's row at 0-based position [chapter], so row 1 must open a first
        // page ending in "2/01.png". The centre tap opens the menu whose toolbar holds
        // action_detail, which then returns to the detail page.
        fun read(chapter: Int): ReadFragment {
            val rows = detail().binding.childList.requireViewById<RecyclerView>(R.id.recycler_view)
            waitFor("the detail page lists no chapters") { rows.findViewHolderForAdapterPosition(chapter) != null }
            rows.findViewHolderForAdapterPosition(chapter)!!.itemView.performClick()
            waitFor("the reader did not open") { host.childFragmentManager.fragments.filterIsInstance<ReadFragment>().singleOrNull()?.view != null }
            val reader = host.childFragmentManager.fragments.filterIsInstance<ReadFragment>().single()
            waitForPage(reader, "1/2")
            assertTrue(reader.getPagingState().pages[0].toString().endsWith("${chapter + 1}/01.png"))
            tap(reader, 0.5f)
            reader.binding.toolbar.menu.performIdentifierAction(R.id.action_detail, 0)
            idle()
            assertEquals(R.id.detailFragment, activity.navController.currentDestination!!.id)
            return reader
        }
        read(0)
        // Reading the second chapter after coming back shows that the detail page still opens the
        // reader after a return.
        read(1)
        detail().binding.fab.performClick()
        idle()
        // The detail page's fab opens the reader again.
        assertEquals(R.id.readFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun systemBackClosesTheOpenMenuAndElseLeavesTheComic() {
        val reader = openReader(built, folderComic(chapters = 1, pages = 2))
        waitForPage(reader, "1/2")
        tap(reader, 0.5f)
        assertEquals(View.VISIBLE, reader.binding.controlPanel.visibility)
        val activity = reader.requireActivity()
        // With the menu open, back closes only the menu and leaves the activity running.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.GONE, reader.binding.controlPanel.visibility)
        assertFalse(activity.isFinishing)
        // With the menu shut, the same back call finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageFileThatIsNoImageShowsTheLoadErrorTip() {
        val comicId = folderComic(chapters = 1, pages = 2, broken = setOf("1/1"))
        val reader = openReader(built, comicId)
        // Page index 0 is the broken "1/1" file. It gets a TipDrawable marked LOAD_ERROR, while
        // index 1 still loads as a bitmap.
        waitFor("the broken page is not shown as failed") { (enginePages(reader)[0] as? TipDrawable)?.imageType == LoadState.LOAD_ERROR }
        waitFor("the good page was not loaded") { enginePages(reader)[1] is BitmapDrawable }
    }

    @Test
    fun sideTapsAndVolumeKeysTurnPagesAndACentreTapTogglesTheMenu() {
        val comicId = folderComic(chapters = 1, pages = 3, config = MHConfigBean("Taps", clickFlipType = ClickFlipType.LEFT_AND_RIGHT, isVolumeKeyFlip = true))
        val reader = openReader(built, comicId)
        waitForPage(reader, "1/3")
        // At 0.9 of the width, the tap lands in the right area and turns forward; 0.1 lands in the
        // left area and turns back.
        tap(reader, 0.9f)
        waitForPage(reader, "2/3")
        tap(reader, 0.1f)
        waitForPage(reader, "1/3")
        // The key goes straight to the activity's onKeyDown. Volume-down turns forward only
        // because the config sets isVolumeKeyFlip.
        reader.requireActivity().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        waitForPage(reader, "2/3")
        tap(reader, 0.5f)
        idle()
        assertEquals(View.VISIBLE, reader.binding.controlPanel.visibility)
        tap(reader, 0.5f)
        idle()
        assertEquals(View.GONE, reader.binding.controlPanel.visibility)
    }

    /** One touch event of fingers at [points] (fractions of the view's size), [at] ms after [down]. */
    private fun touch(reader: ReadFragment, down: Long, at: Long, action: Int, vararg points: Pair<Float, Float>) {
        val view = reader.binding.mhView
        // Pointer ids equal their index, so the first finger is always id 0 and the second id 1.
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = view.width * points[it].first; y = view.height * points[it].second; pressure = 1f; size = 1f } }
        // Every event of one gesture shares downTime [down], with eventTime down + at, so the
        // gesture code sees a single gesture with its timing.
        val event = MotionEvent.obtain(down, down + at, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.dispatchTouchEvent(event)
        // The event is recycled only after dispatch has returned.
        event.recycle()
    }

    private fun longPress(reader: ReadFragment) {
        val down = SystemClock.uptimeMillis()
        touch(reader, down, 0, MotionEvent.ACTION_DOWN, 0.5f to 0.5f)
        // Advancing the main looper's clock by 800 ms, past the platform's long-press timeout,
        // lets the long-press callback fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        touch(reader, down, 800, MotionEvent.ACTION_UP, 0.5f to 0.5f)
        idle()
    }

    @Test
    fun longPressFlingDoubleTapAndPinchGoWhereTheGestureCodeSendsThem() {
        // HORIZONTAL_LEFT takes the reader out of VERTICAL_LINE, which changes what a long press
        // does.
        val comicId = folderComic(chapters = 1, pages = 3, config = MHConfigBean("Gestures", scrollingType = ScrollType.HORIZONTAL_LEFT))
        val reader = openReader(built, comicId)
        waitForPage(reader, "1/3")
        // Outside VERTICAL_LINE a long press asks for a bookmark of the page.
        val dialogs = ShadowDialog.getShownDialogs().size
        longPress(reader)
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size)
        // The bookmark dialog is dismissed so it does not take the gestures that follow.
        ShadowDialog.getLatestDialog().dismiss()

        // A fast swipe to the left turns to the next page.
        var down = SystemClock.uptimeMillis()
        // The finger moves from 0.8 to 0.2 of the width in 30 ms, then lifts at 0.1 at 40 ms. That
        // covers 0.7 of the width, fast enough to count as a fling.
        listOf(0.8f, 0.6f, 0.4f, 0.2f).forEachIndexed { i, x -> touch(reader, down, 10L * i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x to 0.5f) }
        touch(reader, down, 40, MotionEvent.ACTION_UP, 0.1f to 0.5f)
        idle()
        waitForPage(reader, "2/3")

        // A double tap zooms by the config's factor, through the app's MHAnimation.
        down = SystemClock.uptimeMillis()
        touch(reader, down, 0, MotionEvent.ACTION_DOWN, 0.5f to 0.5f)
        touch(reader, down, 30, MotionEvent.ACTION_UP, 0.5f to 0.5f)
        // The second tap has its own downTime, 120 ms after the first, which is close enough to
        // make a double tap.
        touch(reader, down + 120, 0, MotionEvent.ACTION_DOWN, 0.5f to 0.5f)
        touch(reader, down + 120, 30, MotionEvent.ACTION_UP, 0.5f to 0.5f)
        // One second lets the zoom animation run to its end before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1.5f, engineValue(reader, "scale") as Float, 0.01f)
        // The panel stays shut, so the two taps did not also count as single centre taps that open
        // the menu.
        assertEquals(View.GONE, reader.binding.controlPanel.visibility)

        // Two fingers moving apart zoom further (MHTouchGesture's scale detection).
        down = SystemClock.uptimeMillis()
        touch(reader, down, 0, MotionEvent.ACTION_DOWN, 0.3f to 0.5f)
        // ACTION_POINTER_DOWN shifted by index 1 marks the second finger going down at 0.7.
        touch(reader, down, 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.3f to 0.5f, 0.7f to 0.5f)
        // Both fingers move apart by d each, so their spread grows from 0.4 of the width to 0.6,
        // 0.7, 0.8 and then 0.9.
        listOf(0.1f, 0.15f, 0.2f, 0.25f).forEachIndexed { i, d -> touch(reader, down, 20L + 10 * i, MotionEvent.ACTION_MOVE, (0.3f - d) to 0.5f, (0.7f + d) to 0.5f) }
        touch(reader, down, 70, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.05f to 0.5f, 0.95f to 0.5f)
        // The second finger lifts first (pointer up, index 1), then the first finger ends the
        // gesture.
        touch(reader, down, 80, MotionEvent.ACTION_UP, 0.05f to 0.5f)
        idle()
        // The scale must pass the double tap's 1.5. The page staying "2/3" shows the pinch only
        // zoomed and did not turn the page.
        assertTrue("the pinch did not zoom", engineValue(reader, "scale") as Float > 1.6f)
        assertEquals("2/3", pageText(reader))
    }

    @Test
    fun theTapAreaTipShowsOnOpeningAndTheLockKeepsTheMenuShut() {
        val comicId = folderComic(chapters = 1, pages = 3, config = MHConfigBean("Tip", clickFlipType = ClickFlipType.LEFT_AND_RIGHT, isStartReadShowClickFlipTip = true))
        val reader = openReader(built, comicId)
        waitForPage(reader, "1/3")
        val tip = reader.binding.clickFlipTip
        // The tip shows on opening only because this config sets isStartReadShowClickFlipTip.
        assertEquals(View.VISIBLE, tip.visibility)
        tip.performClick()
        assertEquals(View.GONE, tip.visibility)

        tap(reader, 0.5f)
        assertEquals(View.VISIBLE, reader.binding.controlPanel.visibility)
        val lock = reader.binding.lockButton
        // Checking the lock also shuts the open panel.
        lock.performClick()
        assertTrue(lock.isChecked)
        assertEquals(View.GONE, reader.binding.controlPanel.visibility)
        // Locked, a centre tap shows only the lock button.
        tap(reader, 0.5f)
        // While locked, a centre tap shows only the lock button and leaves the panel shut.
        assertEquals(View.VISIBLE, lock.visibility)
        assertEquals(View.GONE, reader.binding.controlPanel.visibility)
        lock.performClick()
        // Unlocked again, a centre tap opens the panel as before.
        tap(reader, 0.5f)
        assertEquals(View.VISIBLE, reader.binding.controlPanel.visibility)
    }
}
