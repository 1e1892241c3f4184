/*
 * Builds EPUB files in a temporary folder, scans them into a local warehouse through the program's
 * scan path, and drives the reader under Robolectric to check the cover, the spine pages and the
 * table of contents. comicEpub puts the OPF, an NCX or nav document, and the page XHTML and PNG
 * files into a map, which scan zips as Book.epub. Each test then looks up the single comic row and
 * opens the reader through TestHost. Each page image is one pixel wider than the one before, so a
 * shown page's width tells which spine page it is. Every activity controller is collected in built
 * so it can be torn down after the test.
 */
package com.zenrevo.mh_ark

import com.zenrevo.mh_ark.TestHost.pageText
import com.zenrevo.mh_ark.TestHost.shownPage
import com.zenrevo.mh_ark.TestHost.app
import com.zenrevo.mh_ark.TestHost.scanLocalWarehouse
import com.zenrevo.mh_ark.TestHost.giveSigningCertificate
import com.zenrevo.mh_ark.TestHost.openReader
import com.zenrevo.mh_ark.TestHost.restart
import com.zenrevo.mh_ark.TestHost.waitFor
import android.view.View
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.databean.other.MHFileChildBean
import com.zenrevo.mhview.MHScanService
import com.zenrevo.mhview.databean.room.MHDatabase
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.ChapterFormat
import unnamed.MhDataRepository

/**
 * EPUB comics (issue 8 job 4): an EPUB made here is found by the warehouse scan (MHScanService),
 * its cover is taken from the OPF, and the reader opened from the program's start lists the spine's
 * pages and shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EpubTest {

    /**
     * Gives each test a fresh folder that is deleted afterwards, so scanned files never carry over
     * between tests.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val db: MHDatabase get() = MHDatabase.getInstance()
    /**
     * Filled by openReader and restart with each controller they start, so closeActivities can
     * reach them all.
     */
    private val built = mutableListOf<ActivityController<*>>()

    /**
     * These settings are put in place before any activity starts, since openReader drives the
     * program's own start.
     */
    @Before
    fun newProcess() {
        AppSettings.privacyAgree = true
        AppConfig.INSTANCE.isSkipComicDetail = true
        giveSigningCertificate()
    }

    @After
    fun closeActivities() {
        // Tears down the newest activity first, and runCatching keeps one controller already past
        // destroy from stopping the rest.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** A local warehouse holding Book.epub with [entries], scanned as the scan dialog does; gives the warehouse id. */
    private fun scan(entries: Map<String, ByteArray>): Long {
        // TemporaryFolder refuses to create a folder twice, so scan can be called only once per
        // test.
        val shelf = tmp.newFolder("shelf")
        // Entries are written in the map's order, and comicEpub builds an ordered map so that
        // mimetype is the first entry in the zip.
        ZipOutputStream(File(shelf, "Book.epub").outputStream()).use { zip ->
            entries.forEach { (name, bytes) -> zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
        }
        return scanLocalWarehouse(shelf)
    }

    private fun png(width: Int, height: Int): ByteArray {
        // The image content is left blank, because only its width and height are checked.
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** A comic of four page files (one image each) in the spine, a toc of two chapters (an EPUB 2 NCX from page 1, or an EPUB 3 nav document from page 2), a cover named in the metadata. */
    private fun comicEpub(epub3: Boolean = false): Map<String, ByteArray> {
        val pages = (1..4).map { "p$it" }
        // The cover is named by meta name="cover", which points at the manifest id cover-img. The
        // spine lists p1 to p4 in order, and the manifest carries the nav item for EPUB 3 or the
        // ncx item otherwise.
        val opf = """<?xml version="1.0" encoding="UTF-8"?>
            <package xmlns="http://www.idpf.org/2007/opf" version="${if (epub3) "3.0" else "2.0"}" unique-identifier="id">
              <metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>Book</dc:title><meta name="cover" content="cover-img"/></metadata>
              <manifest>
                ${if (epub3) """<item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>""" else """<item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>"""}
                <item id="cover-img" href="images/cover.png" media-type="image/png"/>
                ${pages.joinToString("") { """<item id="$it" href="Text/$it.xhtml" media-type="application/xhtml+xml"/><item id="i$it" href="images/$it.png" media-type="image/png"/>""" }}
              </manifest>
              <spine toc="ncx">${pages.joinToString("") { """<itemref idref="$it"/>""" }}</spine>
            </package>"""
        // Chapter 1 starts at p1 and Chapter 2 at p3, which are spine indices 0 and 2, as in
        // tocChapters.
        val ncx = """<?xml version="1.0" encoding="UTF-8"?>
            <ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><navMap>
              <navPoint id="n1" playOrder="1"><navLabel><text>Chapter 1</text></navLabel><content src="Text/p1.xhtml"/></navPoint>
              <navPoint id="n2" playOrder="2"><navLabel><text>Chapter 2</text></navLabel><content src="Text/p3.xhtml"/></navPoint>
            </navMap></ncx>"""
        // Here Chapter 1 starts at p2 (index 1), leaving p1 before any chapter.
        val nav = """<?xml version="1.0" encoding="UTF-8"?>
            <html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops"><body><nav epub:type="toc"><ol>
              <li><a href="Text/p2.xhtml">Chapter 1</a></li><li><a href="Text/p3.xhtml">Chapter 2</a></li>
            </ol></nav></body></html>"""
        // Adding the page pairs to a linked map keeps insertion order. Page i (from 0) gets an
        // image 30+i wide: p1 is 30, p2 is 31, p3 is 32 and p4 is 33, all 50 high.
        return linkedMapOf(
            "mimetype" to "application/epub+zip".toByteArray(),
            "META-INF/container.xml" to """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
                <rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""".toByteArray(),
            "OEBPS/content.opf" to opf.toByteArray(),
            if (epub3) "OEBPS/nav.xhtml" to nav.toByteArray() else "OEBPS/toc.ncx" to ncx.toByteArray(),
            "OEBPS/images/cover.png" to png(20, 20),
        ) + pages.flatMapIndexed { i, page ->
            listOf(
                "OEBPS/Text/$page.xhtml" to """<?xml version="1.0" encoding="UTF-8"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>$page</title></head>
                    <body><div id="$page"><img src="../images/$page.png" alt=""/></div></body></html>""".toByteArray(),
                "OEBPS/images/$page.png" to png(30 + i, 50),
            )
        }
    }

    /** The toc's chapters as the reader's page state holds them: pages [start, end) of the spine. */
    private val tocChapters = listOf(MHFileChildBean("Chapter 1", 0, 2), MHFileChildBean("Chapter 2", 2, 4))

    @Test
    fun epubSpinePagesAreReadWithTheCoverFromTheOpf() {
        val warehouseId = scan(comicEpub())
        val comic = runBlocking { db.mhDao().queryRootSummaries(warehouseId) }.single()
        assertEquals(listOf(ChapterFormat.EPUB), runBlocking { MhDataRepository.queryChildren(comic.id, true) }.map { it.type })
        // The cover points into the archive at the OPF's cover item, resolved against the OPF's
        // own folder, OEBPS.
        assertTrue("cover ${comic.cover}", comic.cover.toString().endsWith("//imagePath=OEBPS/images/cover.png"))

        val reader = openReader(built, comic.id)
        // The page number counts within the current toc chapter, and Chapter 1 holds two pages.
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        val page = shownPage(reader, 0)
        // A width of 30 means spine page p1 is shown.
        assertEquals(30, page.width)
        assertEquals(50, page.height)
        assertEquals(tocChapters, reader.pageViewModel.extras)
        // The toc's chapters are shown one at a time: the next button goes on past the first one's
        // last page into the second one, and back, in the same comic chapter.
        fun turn(button: Int, page: String) {
            reader.binding.bottomView.findViewById<View>(button)!!.performClick()
            waitFor("the page number is ${pageText(reader)}") { pageText(reader) == page }
        }
        // First click goes from p1 to p2, still "2/2" of Chapter 1. The second click crosses into
        // Chapter 2 and shows p3, width 32, as "1/2".
        turn(R.id.next_page_bt, "2/2")
        turn(R.id.next_page_bt, "1/2")
        assertEquals(32, shownPage(reader, 0).width)
        // Going back from p3 shows p2, width 31, at slot 1 of Chapter 1, and the comic chapter
        // index stays 0 because the whole EPUB is one comic chapter.
        turn(R.id.pre_page_bt, "2/2")
        assertEquals(31, shownPage(reader, 1).width)
        assertEquals(0, reader.readViewModel.getCurrentIndex())
        // The place is kept as a page of the whole list: after a restart the second one shows again.
        turn(R.id.next_page_bt, "1/2")
        // The saved page is 2, the spine index of p3, not its position 1 within Chapter 2.
        waitFor("the position was not saved") { runBlocking { db.mhHistoryDao().queryByRootId(comic.id) }?.page == 2 }
        restart(built)
        val reopened = openReader(built, comic.id)
        waitFor("the page number is ${pageText(reopened)}") { pageText(reopened) == "1/2" }
        // After the restart the reader opens on p3 again, width 32, shown as page 1 of Chapter 2.
        assertEquals(32, shownPage(reopened, 0).width)
    }

    @Test
    fun anEpub3NavDocumentGivesTheChaptersAndThePageBeforeThemIsReadWithTheFirst() {
        val comic = runBlocking { db.mhDao().queryRootSummaries(scan(comicEpub(epub3 = true))) }.single()
        val reader = openReader(built, comic.id)
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        assertEquals(30, shownPage(reader, 0).width)
        // The extras keep the nav's own start, index 1 for p2, yet the first shown page is p1
        // (width 30) as "1/2". The page before the first chapter is therefore shown inside that
        // chapter.
        assertEquals(listOf(MHFileChildBean("Chapter 1", 1, 2), tocChapters[1]), reader.pageViewModel.extras)
    }

    @Test
    fun anEpubWithoutContainerHasNoCoverAndShowsAFileOpenError() {
        // Without container.xml the OPF cannot be located, so the scan is expected to find no
        // cover and the reader to show the file open error toast.
        val warehouseId = scan(comicEpub() - "META-INF/container.xml")
        val comic = runBlocking { db.mhDao().queryRootSummaries(warehouseId) }.single()
        assertNull(comic.cover)
        openReader(built, comic.id)
        waitFor("no error was shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.file_open_error) }
    }
}
