package com.zenrevo.mh_ark

import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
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

    private val app: Application = RuntimeEnvironment.getApplication()
    private val db: MHDatabase get() = MHDatabase.getInstance()

    @Before
    fun newProcess() {
        AppSettings.privacyAgree = true
        AppConfig.INSTANCE.isSkipComicDetail = true
        // The host's part: the package's signing certificate, which MHView hands to its engine.
        val signing = android.content.pm.SigningInfo()
        shadowOf(signing).setSignatures(arrayOf(android.content.pm.Signature("0a0b0c")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
    }

    /** The activities a test built: destroyed after it (the app's objects outlast one test). */
    private val built = mutableListOf<ActivityController<*>>()

    @After
    fun closeActivities() {
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun idle(times: Int = 25) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Runs the main looper until [check] holds, for up to about 30 s (the test's clock is Robolectric's). */
    private fun waitFor(what: String, check: () -> Boolean) {
        var rounds = 0
        while (!check() && rounds++ < 1500) idle(1)
        assertTrue(what, check())
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor("no activity was started") { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * A comic of [chapters] chapter folders (or zip files when [zip]) of [pages] small PNG images
     * each.
     */
    private fun folderComic(chapters: Int, pages: Int, config: MHConfigBean? = null, zip: Boolean = false) = runBlocking {
        val root = File(app.filesDir, "comics/A").apply { mkdirs() }
        val shelf = MhDataRepository.insertWarehouse(
            app, WarehouseType.LOCAL, Uri.fromFile(root.parentFile), "Shelf", null, null, null, null, 0, true, 4, null
        )!!.id
        val configId = config?.let { MhDataRepository.insertConfig(it, null) }
        val comic = db.mhDao().insert(ComicCover(shelf, RootState.NEW, Uri.fromFile(root), "Comic A", "comic a", false, configId = configId))
        (1..chapters).forEach { c ->
            val folder = File(root, "$c").apply { mkdirs() }
            (1..pages).forEach { p ->
                val file = File(folder, "%02d.png".format(p))
                ImageIO.write(BufferedImage(40 + p, 60, BufferedImage.TYPE_INT_RGB), "png", file)
            }
            if (zip) {
                val file = File(root, "$c.zip")
                ZipOutputStream(file.outputStream()).use { out ->
                    folder.listFiles()!!.sorted().forEach { out.putNextEntry(ZipEntry(it.name)); out.write(it.readBytes()); out.closeEntry() }
                }
                folder.deleteRecursively()
                db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, Uri.fromFile(file), "Chapter $c", rootId = comic))
            } else {
                db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.DIRECTORY, Uri.fromFile(folder), "Chapter $c", rootId = comic))
            }
        }
        comic
    }

    /**
     * Starts the program and opens comic [comicId] the way a tap in its lists does
     * (ChapterLauncher.open), and returns the reader page it opens.
     */
    private fun openReader(comicId: Long): ReadFragment {
        AppSettings.policyGrantedLiveData.value.value = true
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        built += Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().also { built += it }.get()
        val comic = runBlocking { db.mhDao().queryRootRecord(comicId) }!!
        ChapterLauncher.open(main, main.lifecycleScope, SearchMode.LIST, ComicBundle(comic), ComicListSortType.UPDATE_DOWN, 0, 0, 224)
        val activity = Robolectric.buildActivity(ComicActivity::class.java, nextStarted()).setup().visible().also { built += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.comic_fragment_ly) as NavHostFragment
        var reader: ReadFragment? = null
        waitFor("the reader page did not open") { reader = host.childFragmentManager.fragments.filterIsInstance<ReadFragment>().singleOrNull(); reader?.view != null }
        return reader!!
    }

    private fun pageText(reader: ReadFragment) = reader.binding.readPageView.binding.pageTv.text.toString()

    private fun waitForPage(reader: ReadFragment, text: String) =
        waitFor("the page number is not $text but ${pageText(reader)}") { pageText(reader) == text }

    /** The drawables the reader engine (the stand-in of the native library) was handed, by page. */
    @Suppress("UNCHECKED_CAST")
    private fun enginePages(reader: ReadFragment): Map<Int, Drawable> {
        val shadow = Shadow.extract<Any>(reader.binding.mhView)
        val engine = shadow.javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(shadow)
        return engine.javaClass.getDeclaredField("pages").apply { isAccessible = true }.get(engine) as Map<Int, Drawable>
    }

    @Test
    fun readerShowsFirstPageOfTheChapterAndItsNumber() {
        val comicId = folderComic(chapters = 2, pages = 3)
        val reader = openReader(comicId)
        waitForPage(reader, "1/3")
        val pages = reader.getPagingState().pages
        assertEquals(3, pages.size)
        assertTrue(pages[0].toString(), pages[0].toString().endsWith("1/01.png"))
        // The image went through the app's image loader (Coil with its fetchers) to the view.
        waitFor("page 1 was not loaded") { enginePages(reader)[0] is BitmapDrawable }
    }

    @Test
    fun zipChapterShowsItsPages() {
        val comicId = folderComic(chapters = 1, pages = 2, zip = true)
        val reader = openReader(comicId)
        waitForPage(reader, "1/2")
        waitFor("the zip page was not loaded") { enginePages(reader)[0] is BitmapDrawable }
    }

    @Test
    fun nextButtonAndSideTapsTurnPagesAndTheChapterEdgeOpensTheNextChapter() {
        val comicId = folderComic(chapters = 2, pages = 2)
        val reader = openReader(comicId)
        waitForPage(reader, "1/2")
        val next = reader.binding.bottomView.findViewById<View>(R.id.next_page_bt)!!
        next.performClick()
        waitForPage(reader, "2/2")
        next.performClick()
        waitFor("the next chapter did not open") { reader.readViewModel.getCurrentIndex() == 1 }
        waitForPage(reader, "1/2")
        reader.binding.bottomView.findViewById<View>(R.id.pre_page_bt)!!.performClick()
        waitFor("the previous chapter did not open") { reader.readViewModel.getCurrentIndex() == 0 }
        waitForPage(reader, "2/2")
    }

    private fun tap(reader: ReadFragment, at: Float) {
        val view = reader.binding.mhView
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width * at, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, view.width * at, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun sideTapsAndVolumeKeysTurnPagesAndACentreTapTogglesTheMenu() {
        val comicId = folderComic(chapters = 1, pages = 3, config = MHConfigBean("Taps", clickFlipType = ClickFlipType.LEFT_AND_RIGHT, isVolumeKeyFlip = true))
        val reader = openReader(comicId)
        waitForPage(reader, "1/3")
        tap(reader, 0.9f)
        waitForPage(reader, "2/3")
        tap(reader, 0.1f)
        waitForPage(reader, "1/3")
        reader.requireActivity().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        waitForPage(reader, "2/3")
        tap(reader, 0.5f)
        idle()
        assertEquals(View.VISIBLE, reader.binding.controlPanel.visibility)
        tap(reader, 0.5f)
        idle()
        assertEquals(View.GONE, reader.binding.controlPanel.visibility)
    }
}
