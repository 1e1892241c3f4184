/*
 * Tests reading comics held on a WebDAV server. Each test serves a temporary folder through
 * TestHost.serveWebDav and saves it as a WEBDAV warehouse. It scans the warehouse, then opens
 * comics with TestHost.openReader and checks the pixel sizes of shown pages, since each generated
 * page has its own size. The server process and the warehouse's cache folder are kept in fields,
 * so @After can stop one and delete the other. One test walks the settings and cache screens by
 * tapping MenuAdapter rows through clickRow. Another stops the server between two opens, so the
 * second open can only draw on what the first one cached.
 */
package com.zenrevo.mh_ark

import com.zenrevo.mh_ark.TestHost.pageText
import com.zenrevo.mh_ark.TestHost.shownPage
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.TestHost.app
import com.zenrevo.mh_ark.TestHost.runScan
import com.zenrevo.mh_ark.TestHost.openComic
import com.zenrevo.mh_ark.TestHost.serveWebDav
import com.zenrevo.mh_ark.TestHost.findView
import com.zenrevo.mh_ark.TestHost.giveSigningCertificate
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.nextStarted
import com.zenrevo.mh_ark.TestHost.openReader
import com.zenrevo.mh_ark.TestHost.waitFor
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mh_ark.ui.activity.cache.CacheActivity
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.MHScanService
import com.zenrevo.mhview.databean.room.MHDatabase
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import com.zenrevo.mh_ark.TestHost.mobi
import com.zenrevo.mh_ark.TestHost.pdf
import java.net.ServerSocket
import java.net.Socket
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.CacheEntry2
import unnamed.ChapterLauncher
import unnamed.ComicBundle
import unnamed.ComicListSortType
import unnamed.SearchMode
import unnamed.CacheItemData
import unnamed.DownloadCache
import unnamed.MenuAdapter
import unnamed.MhCacheManager
import unnamed.MhDataRepository
import unnamed.WarehouseEntity
import unnamed.WarehouseType

/**
 * Remote comics (issue 8, job 6): a WebDAV warehouse on rclone (127.0.0.1, a free port) is scanned
 * by MHScanService and its comics open from the launcher; a zip comic's pages come through
 * MHFile's block cache (ranges downloaded by DownloadManager), which the cache screens then count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RemoteTest {

    /**
     * TemporaryFolder creates the served folder and the log for each test and removes them after
     * it.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val db: MHDatabase get() = MHDatabase.getInstance()
    private val built = mutableListOf<ActivityController<*>>()
    /**
     * stop() checks isInitialized, because a test that fails before scannedWarehouse has started
     * no server.
     */
    private lateinit var server: Process
    /**
     * Stays null until scannedWarehouse names the warehouse's cache folder.
     */
    private var cacheFolder: File? = null

    @Before
    fun serve() {
        AppSettings.privacyAgree = true
        AppConfig.INSTANCE.isSkipComicDetail = true
        giveSigningCertificate()
    }

    @After
    fun stop() {
        // runCatching lets teardown go on to the server and the cache folder even if destroying
        // one activity throws.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        if (::server.isInitialized) server.destroy()
        cacheFolder?.deleteRecursively()
    }

    private fun png(width: Int, height: Int, noise: Boolean = false): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // Seeding with the width makes noise images of one width identical on every run. Noise
        // defeats PNG compression, so 240 by 240 noise stays large (57,600 pixels), while a
        // single-colour image compresses to little.
        val random = Random(width.toLong())
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, if (noise) random.nextInt() else 0x3366CC)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * rclone serving Comics/Gamma (a folder of two pages), Comics/Delta.cbz (two pages, the second
     * big enough for several cache blocks) and Comics/Epsilon.cbz (or what [fill] puts in the served folder),
     * saved and scanned as a WebDAV warehouse.
     */
    private fun scannedWarehouse(fill: (File) -> Unit = { dir ->
        File(dir, "Comics/Gamma").mkdirs()
        File(dir, "Comics/Gamma/1.png").writeBytes(png(30, 50))
        File(dir, "Comics/Gamma/2.png").writeBytes(png(40, 60))
        for ((book, pages) in listOf("Delta" to listOf(png(20, 30), png(240, 240, noise = true)), "Epsilon" to listOf(png(16, 16)))) {
            // Entries are named p1.png, p2.png and so on. Each putNextEntry closes the entry
            // before it, and use closes the last.
            ZipOutputStream(File(dir, "Comics/$book.cbz").outputStream()).use { zip ->
                pages.forEachIndexed { i, bytes -> zip.putNextEntry(ZipEntry("p${i + 1}.png")); zip.write(bytes) }
            }
        }
    }): WarehouseEntity {
        // newFolder throws if "dav" already exists, so scannedWarehouse can run only once per
        // test.
        val dir = tmp.newFolder("dav")
        File(dir, "Comics").mkdirs()
        // Comics exists before fill runs, so a custom fill can write straight into it.
        fill(dir)
        // The pair holds the server process, kept for teardown, and the port it listens on.
        val port = serveWebDav(dir, File(tmp.root, "rclone.log")).let { server = it.first; it.second }
        // The warehouse id names the cache folder under the host's shared tmpdir: this JVM's pid
        // keeps runs side by side apart (as SettingsTest does).
        db.openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence WHERE name = 'mh_warehouse'")
        // With AUTOINCREMENT, SQLite gives the next mh_warehouse row the stored sequence plus one.
        // For example, pid 4321 makes the saved warehouse id 4322.
        db.openHelper.writableDatabase.execSQL("INSERT INTO sqlite_sequence VALUES ('mh_warehouse', ?)", arrayOf(ProcessHandle.current().pid()))
        val saved = runBlocking {
            // The uri ends in "/Comics/", so the warehouse's root is the Comics folder, where the
            // served comics sit.
            MhDataRepository.insertWarehouse(app, WarehouseType.WEBDAV, Uri.parse("http://127.0.0.1:$port/Comics/"), "Dav", null, null, "reader", "secret", 1, true, 2, null)!!
        }
        // Deleting the folder first keeps blocks left by an earlier run with the same id from
        // counting as this test's cache.
        cacheFolder = File(MhCacheManager.cacheDirectory, "${saved.id}").apply { deleteRecursively() }
        // As the wizard's save does (WarehouseManagerFragment): the download side knows the account.
        synchronized(DownloadCache) { DownloadCache.add(saved) }
        // The scan runs before returning, so the database already holds the served comics when a
        // test looks them up.
        runScan(saved)
        return saved
    }

    private fun comic(warehouse: WarehouseEntity, name: String) =
        runBlocking { db.mhDao().queryRootSummaries(warehouse.id) }.single { it.name == name }.id

    private fun nextPage(reader: ReadFragment, page: String) {
        reader.binding.bottomView.findViewById<View>(R.id.next_page_bt)!!.performClick()
        // The click is done once; the page text is then polled until it shows [page].
        waitFor("the page number is ${pageText(reader)}, not $page") { pageText(reader) == page }
    }

    @Test
    fun aFolderComicsPagesComeFromTheServer() {
        val reader = openReader(built, comic(scannedWarehouse(), "Gamma"))
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        // 30 by 50 is Gamma/1.png's size, so the page was drawn from the served file.
        assertEquals(30 to 50, shownPage(reader, 0).let { it.width to it.height })
        nextPage(reader, "2/2")
        assertEquals(40 to 60, shownPage(reader, 1).let { it.width to it.height })
    }

    @Test
    fun aZipComicIsReadThroughTheBlockCacheAndTheCacheScreensCountIt() {
        val warehouse = scannedWarehouse()
        val delta = comic(warehouse, "Delta")
        val reader = openReader(built, delta)
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        assertEquals(20 to 30, shownPage(reader, 0).let { it.width to it.height })
        nextPage(reader, "2/2")
        assertEquals(240 to 240, shownPage(reader, 1).let { it.width to it.height })
        // At least one file under the warehouse id and comic id shows that reading went through
        // the block cache.
        assertTrue(File(MhCacheManager.cacheDirectory, "${warehouse.id}/$delta").walk().any { it.isFile })

        // App settings' cache row: the warehouse's row, then the comic's row, each with its size.
        val intent = Intent(app, SettingActivity::class.java).putExtra("fragmentAction", R.id.action_mainSettingFragment_to_appSettingFragment)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().also { built += it }.get()
        settings.clickRow("cache row") { it.itemId == R.id.setting_app_cache }
        // nextStarted gives the intent the cache row tap started, so CacheActivity is built as the
        // tap launched it.
        val cache = Robolectric.buildActivity(CacheActivity::class.java, nextStarted()).setup().also { built += it }.get()
        // The first cache screen lists warehouses. Tapping this one opens warehouseCacheFragment.
        val row = cache.clickRow("warehouse row") { ((it.data as? CacheItemData)?.target as? WarehouseEntity)?.id == warehouse.id }
        assertTrue((row.data as CacheItemData).cacheSize > 0)
        assertEquals(R.id.warehouseCacheFragment, cache.nav().currentDestination!!.id)
        // On the warehouse screen, rows carry CacheEntry2 targets. The Delta row leads on to the
        // comic's cache page.
        val comicRow = cache.clickRow("comic row") { ((it.data as? CacheItemData)?.target as? CacheEntry2)?.comic?.id == delta }
        assertTrue((comicRow.data as CacheItemData).cacheSize > 0)
        assertEquals(R.id.comicCacheFragment, cache.nav().currentDestination!!.id)
        // A zip comic has one chapter. Its id, as an Int, is the itemId of that chapter's row.
        val chapter = runBlocking { MhDataRepository.queryChildren(delta, true) }.single().id.toInt()
        // Polled because the row, or its size, may show only after the screen appears.
        waitFor("chapter row") { cache.rows().any { it.itemId == chapter && ((it.data as? CacheItemData)?.cacheSize ?: 0L) > 0L } }
    }

    @Test
    fun aReadComicOpensFromItsCacheWithTheServerGoneAndAnUnreadOneReportsTheError() {
        val warehouse = scannedWarehouse()
        val delta = comic(warehouse, "Delta")
        // The first open reads through the server and fills Delta's cache.
        assertEquals(20 to 30, shownPage(openReader(built, delta), 0).let { it.width to it.height })
        closeActivities()
        server.destroy()
        // Waiting for the process to end makes sure the server is gone before the second open.
        server.waitFor()
        // The same 20 by 30 page must now come from the cache alone.
        assertEquals(20 to 30, shownPage(openReader(built, delta), 0).let { it.width to it.height })
        closeActivities()
        // An unread book's volumes (its zip directory) cannot be downloaded (DownloadManager tries
        // three times): the comic stays on its detail page with the code's message.
        openComic(built, comic(warehouse, "Epsilon"))
        // The toast text is compared with the string resource, not with a literal.
        waitFor("no error was shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.child_error) }
    }

    /** An EPUB 2 whose spine has a page (one picture) for each of [images], with an NCX of one chapter. */
    private fun epub(file: File, images: List<ByteArray>) = ZipOutputStream(file.outputStream()).use { zip ->
        fun put(name: String, bytes: ByteArray) { zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
        // The mimetype entry is written first. The container file then points readers at
        // content.opf.
        put("mimetype", "application/epub+zip".toByteArray())
        put("META-INF/container.xml", """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""".toByteArray())
        // For each image, the manifest has a page i and its picture i, and the spine lists the
        // pages in order, so page n shows image n.
        put("content.opf", """<?xml version="1.0" encoding="UTF-8"?><package xmlns="http://www.idpf.org/2007/opf" version="2.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>Book</dc:title></metadata><manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>${images.indices.joinToString("") { """<item id="p$it" href="p$it.xhtml" media-type="application/xhtml+xml"/><item id="i$it" href="i$it.png" media-type="image/png"/>""" }}</manifest><spine toc="ncx">${images.indices.joinToString("") { """<itemref idref="p$it"/>""" }}</spine></package>""".toByteArray())
        // The single navPoint targets p0.xhtml, so the whole book forms one chapter.
        put("toc.ncx", """<?xml version="1.0" encoding="UTF-8"?><ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><navMap><navPoint id="n0" playOrder="1"><navLabel><text>Chapter 1</text></navLabel><content src="p0.xhtml"/></navPoint></navMap></ncx>""".toByteArray())
        images.forEachIndexed { i, bytes ->
            put("p$i.xhtml", """<?xml version="1.0" encoding="UTF-8"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>p$i</title></head><body><div id="p$i"><img src="i$i.png" alt=""/></div></body></html>""".toByteArray())
            put("i$i.png", bytes)
        }
    }

    @Test
    fun aPdfAnEpubAndAMobiOnTheServerOpenWithTheirFirstPages() {
        // The EPUB's and the MOBI's first pictures span several cache blocks.
        val warehouse = scannedWarehouse { dir ->
            pdf(File(dir, "Comics/Paper.pdf"), 1f, 0f, 0f)
            epub(File(dir, "Comics/Novel.epub"), listOf(png(240, 240, noise = true), png(40, 60)))
            // At 230 by 230 with noise, the MOBI's first picture is large enough to need several
            // cache blocks.
            mobi(File(dir, "Comics/Scroll.mobi"), listOf(png(230, 230, noise = true), png(40, 60)))
        }
        // The PDF's first page at the reader's 160 dpi; the first picture of the EPUB and of the MOBI.
        for ((name, size) in listOf("Paper" to (160 to 320), "Novel" to (240 to 240), "Scroll" to (230 to 230))) {
            val reader = openReader(built, comic(warehouse, name))
            // The scan's changes, asked at the start, are accepted.
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            waitFor("$name: the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
            // [name] is the assertion message, so a failure says which book gave the wrong size.
            assertEquals(name, size, shownPage(reader, 0).let { it.width to it.height })
            // Each reader is closed before the next book opens.
            closeActivities()
        }
    }

    private fun closeActivities() {
        // Clearing the list keeps @After from destroying these controllers again.
        built.reversed().forEach { it.pause().stop().destroy() }
        built.clear()
    }

    /** From the launcher to comic [comicId]'s page, as TestHost.openReader goes, without waiting for the reader. */
    private fun FragmentActivity.nav() =
        (supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).navController

    private fun FragmentActivity.rows(): List<unnamed.MenuItem2> {
        // The primary navigation fragment of the host's child manager is the page currently shown.
        val page = (supportFragmentManager.fragments.first { it is NavHostFragment }).childFragmentManager.primaryNavigationFragment!!
        val list = findView(page.requireView()) { it is RecyclerView && it.adapter is MenuAdapter } as RecyclerView
        // Gives the adapter's items, not the bound views, so rows count even when they are
        // scrolled out of view.
        return (list.adapter as MenuAdapter).itemList
    }

    /** Taps the row of the settings list that [match] picks, as a user does; gives that row. */
    private fun FragmentActivity.clickRow(what: String, match: (unnamed.MenuItem2) -> Boolean): unnamed.MenuItem2 {
        // Polls until a row matches, since the list may fill after the screen opens.
        waitFor(what) { rows().any(match) }
        val page = (supportFragmentManager.fragments.first { it is NavHostFragment }).childFragmentManager.primaryNavigationFragment!!
        val list = findView(page.requireView()) { it is RecyclerView && it.adapter is MenuAdapter } as RecyclerView
        val position = rows().indexOfFirst(match)
        // The item is read before the click, so the returned row is the one tapped even if the
        // list changes after it.
        val item = rows()[position]
        list.scrollToPosition(position)
        idle()
        // Measuring and laying out the list at a fixed 1080 by 2400 pixels binds the rows around
        // the position scrolled to. That lets findViewHolderForAdapterPosition find the row to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return item
    }
}
