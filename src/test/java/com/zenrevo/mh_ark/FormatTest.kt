/*
 * Builds book files of each kind inside a temporary folder, scans that folder as a local warehouse
 * and checks what the reader and the home list then show. Every test makes and scans its files
 * through scanned or scanShelf. It then either opens the comic with openReader or starts the main
 * screen through TestHost, and waitFor polls until the UI reaches the expected page count or
 * cover. PNG pages come from png and 7z and RAR archives from sevenZ and rar, while MOBI and PDF
 * files come from TestHost helpers. Each activity built along the way is kept in built so
 * closeActivities can tear it down after the test.
 */
package com.zenrevo.mh_ark

import com.zenrevo.mh_ark.TestHost.pageText
import com.zenrevo.mh_ark.TestHost.shownPage
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.zenrevo.mh_ark.TestHost.app
import com.zenrevo.mh_ark.TestHost.scanLocalWarehouse
import com.zenrevo.mh_ark.TestHost.giveSigningCertificate
import com.zenrevo.mh_ark.TestHost.openReader
import com.zenrevo.mh_ark.TestHost.waitFor
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.MHScanService
import com.zenrevo.mhview.databean.room.MHDatabase
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.ChapterFormat
import unnamed.ChapterLauncher
import unnamed.ComicBundle
import unnamed.ComicListSortType
import unnamed.MhDataRepository
import unnamed.RootSummary
import unnamed.SearchMode
import unnamed.WarehouseType
import org.junit.Assert.assertNotNull
import unnamed.HomeBinding
import unnamed.MainListFragment
import com.zenrevo.mh_ark.widget.view.loading
import com.zenrevo.mh_ark.widget.view.cover
import android.view.View
import com.zenrevo.mh_ark.TestHost.findView
import com.zenrevo.mh_ark.TestHost.texts
import com.zenrevo.mh_ark.TestHost.mobi
import com.zenrevo.mh_ark.TestHost.pdf
import com.zenrevo.mh_ark.TestHost.releaseCoverLoadsOfEarlierTests
import com.zenrevo.mh_ark.widget.view.MHImageView
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Comic formats (issue 8): a book file of each kind, made here, is found by the warehouse scan
 * (MHScanService) and opened from the program's start in the reader, which shows its real pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FormatTest {

    /**
     * Gives each test a fresh folder, so the shelf made by scanShelf never holds files from an
     * earlier test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val db: MHDatabase get() = MHDatabase.getInstance()
    /**
     * Filled by openReader and TestHost.startMain with the controllers they build, so the teardown
     * can close every screen a test opened.
     */
    private val built = mutableListOf<ActivityController<*>>()

    @Before
    fun newProcess() {
        // These values live in process-wide objects and outlast a test, so each test sets them
        // again. Skipping the comic detail lets openReader go straight to the reader.
        AppSettings.privacyAgree = true
        AppConfig.INSTANCE.isSkipComicDetail = true
        giveSigningCertificate()
    }

    @After
    fun closeActivities() {
        // Later controllers are closed first, so a reader started over the main screen goes before
        // it. runCatching keeps one failing teardown from leaving the remaining activities open.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** A local warehouse holding [file] (made by [make]) scanned as the scan dialog does; gives the comic's id. */
    private fun scanned(name: String, format: ChapterFormat, make: (File) -> Unit): Long {
        // single() fails the test unless the scan found exactly one comic for the one file made.
        val comic = scanShelf { make(File(it, name)) }.single()
        // The comic must hold exactly one chapter, and its type must be the expected format. A 7z
        // or RAR file, for example, must be typed ZIP.
        assertEquals(listOf(format), runBlocking { MhDataRepository.queryChildren(comic.id, true) }.map { it.type })
        return comic.id
    }

    /** A local warehouse whose folder [fill] fills, scanned as the scan dialog does; gives its comics. */
    private fun scanShelf(fill: (File) -> Unit): List<RootSummary> {
        // newFolder fails on a second call with the same name, so each test may call scanShelf
        // only once.
        val shelf = tmp.newFolder("shelf")
        fill(shelf)
        // Runs the scan on the filled folder and returns the new warehouse's id, which the next
        // query uses to list that warehouse's comics.
        val warehouseId = scanLocalWarehouse(shelf)
        return runBlocking { db.mhDao().queryRootSummaries(warehouseId) }
    }

    private fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // Every pixel gets the same colour, so any sampled point and the image's size are enough
        // to tell the pages apart.
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    @Test
    fun pdfPagesAreRenderedInTheReader() {
        val comicId = scanned("Book.pdf", ChapterFormat.PDF) { pdf(it, 1f, 0f, 0f) }
        val reader = openReader(built, comicId)
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        val page = shownPage(reader, 0)
        // One inch by two at the reader's 160 dpi, painted red.
        assertEquals(160, page.width)
        assertEquals(320, page.height)
        // Setting the alpha byte to full compares only the colour, whatever alpha the rendered
        // bitmap holds.
        assertEquals(Color.RED, page.getPixel(80, 160) or 0xFF000000.toInt())
    }

    @Test
    fun mobiImageRecordsAreThePages() {
        // The two images differ in size, so a first page of 30×50 shows the first image record
        // became page 1.
        val images = listOf(png(30, 50, 0x0000FF), png(40, 60, 0x00FF00))
        val comicId = scanned("Book.mobi", ChapterFormat.MOBI) { mobi(it, images) }
        val reader = openReader(built, comicId)
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        val page = shownPage(reader, 0)
        assertEquals(30, page.width)
        assertEquals(50, page.height)
    }

    @Test
    fun sevenZipPagesAreReadThroughLibarchiveInNameOrder() {
        // In plain string order p10.png comes before p2.png, but a first page 10 px wide means
        // p2.png (10×30) is shown first. Pages are therefore ordered with numbers compared by
        // value, not as they are stored.
        val comicId = scanned("Book.7z", ChapterFormat.ZIP) { sevenZ(it, listOf("p10.png" to png(20, 30, 0xFF0000), "p2.png" to png(10, 30, 0x00FF00))) }
        val reader = openReader(built, comicId)
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        assertEquals(10, shownPage(reader, 0).width)
    }

    @Test
    fun rarPagesAreReadThroughLibarchiveInNameOrder() {
        // Same check as the 7z test, on the hand-built RAR file: p2.png (10 px wide) must come
        // before p10.png.
        val comicId = scanned("Book.rar", ChapterFormat.ZIP) { rar(it, listOf("p10.png" to png(20, 30, 0xFF0000), "p2.png" to png(10, 30, 0x00FF00))) }
        val reader = openReader(built, comicId)
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        assertEquals(10, shownPage(reader, 0).width)
    }

    private fun sevenZ(file: File, entries: List<Pair<String, ByteArray>>) = SevenZOutputFile(file).use { out ->
        entries.forEach { (name, bytes) ->
            out.putArchiveEntry(SevenZArchiveEntry().also { it.name = name })
            // Each entry is opened, written and closed in turn. A 7z archive takes a new entry
            // only after the previous one is closed.
            out.write(bytes)
            out.closeArchiveEntry()
        }
    }

    /** A RAR 4 archive of stored (uncompressed) files, as `rar a -m0` writes it: marker, main header, a header and the bytes of each file. */
    private fun rar(file: File, entries: List<Pair<String, ByteArray>>) {
        val out = ByteArrayOutputStream()
        // Writes the low two bytes of the body's CRC32, least significant first, and then the body
        // itself.
        fun block(body: ByteArray) {
            val crc = java.util.zip.CRC32().apply { update(body) }.value.toInt()
            out.write(crc and 0xFF); out.write(crc shr 8 and 0xFF); out.write(body)
        }
        // Packs each (value, size) pair as size little-endian bytes. For example, 13L to 2 gives
        // the bytes 13 and 0.
        fun le(vararg fields: Pair<Long, Int>) = ByteArrayOutputStream().apply {
            fields.forEach { (value, size) -> repeat(size) { write((value shr (8 * it)).toInt() and 0xFF) } }
        }.toByteArray()
        out.write(byteArrayOf(0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00))
        block(le(0x73L to 1, 0L to 2, 13L to 2, 0L to 6))
        for ((name, bytes) in entries) {
            // The full 32-bit CRC of the file's data goes in its header, while block only writes
            // the header's own two-byte checksum.
            val crc = java.util.zip.CRC32().apply { update(bytes) }.value
            block(le(0x74L to 1, 0x8000L to 2, (32L + name.length) to 2, bytes.size.toLong() to 4, bytes.size.toLong() to 4,
                0L to 1, crc to 4, 0x5A210000L to 4, 20L to 1, 0x30L to 1, name.length.toLong() to 2, 0x20L to 4) + name.toByteArray())
            // Stored entries carry their data as is, right after their header, so the reader must
            // find the same bytes the PNG held.
            out.write(bytes)
        }
        block(le(0x7BL to 1, 0x4000L to 2, 7L to 2))
        // The archive is built in memory and written in one go, so a partly written file never
        // exists on disk.
        file.writeBytes(out.toByteArray())
    }

    @Test
    fun aCorruptArchiveIsReportedAsAFileOpenError() {
        // The file holds only these eleven bytes. The scan still lists it as one ZIP-format
        // chapter (checked by scanned), but opening it in the reader must fail.
        val comicId = scanned("Broken.7z", ChapterFormat.ZIP) { it.writeBytes(byteArrayOf(0x37, 0x7A, 0xBC.toByte(), 0xAF.toByte(), 0x27, 0x1C, 0, 4, 1, 2, 3)) }
        openReader(built, comicId)
        // The failure is expected as a toast with the file_open_error text rather than as a crash
        // or an empty reader.
        waitFor("no error was shown") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.file_open_error) }
    }

    @Test
    fun coversOfEachKindAreFoundByTheScanAndShownInTheHomeList() {
        // Cover loads left over from earlier tests are let go first, so they cannot fill this
        // test's rows.
        releaseCoverLoadsOfEarlierTests()
        // Each cover has a shape of its own: the list row must show that very image.
        val comics = scanShelf { shelf ->
            File(shelf, "Folder").mkdir()
            // b.png is written before a.png, but the expected 540x720 cover is a.png's shape. The
            // folder's cover is therefore the first file by name, not by creation.
            File(shelf, "Folder/b.png").writeBytes(png(50, 40, 0x00FF00))
            File(shelf, "Folder/a.png").writeBytes(png(30, 40, 0xFF0000))
            ZipOutputStream(File(shelf, "Zipped.zip").outputStream()).use { zip ->
                listOf("p2.png" to png(50, 40, 0x00FF00), "p1.png" to png(40, 80, 0x0000FF)).forEach { (name, bytes) ->
                    zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry()
                }
            }
            // The first image (60×30) must become the cover, not the second.
            mobi(File(shelf, "Book.mobi"), listOf(png(60, 30, 0xFFFF00), png(50, 40, 0x00FF00)))
            pdf(File(shelf, "Paper.pdf"), 0f, 0f, 1f)
            sevenZ(File(shelf, "Seven.7z"), listOf("p10.png" to png(60, 20, 0xFF0000), "p2.png" to png(20, 60, 0x00FF00)))
            rar(File(shelf, "Packed.rar"), listOf("p10.png" to png(20, 60, 0xFF0000), "p2.png" to png(60, 20, 0x00FF00)))
        }.associateBy { it.name }
        // Comic names are the file names without their extension.
        assertEquals(setOf("Folder", "Zipped", "Book", "Paper", "Seven", "Packed"), comics.keys)
        comics.values.forEach { assertNotNull("${it.name} has no cover", it.cover) }
        // The list is only checked after start-up, because the new comics appear there only once
        // the scan-changes dialog is accepted.
        val main = TestHost.startMain(built)
        // The scan's new comics join the lists once its changes are accepted at start.
        waitFor("no scan-changes dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Returns null until the home fragment has a view, so waitFor keeps polling instead of
        // failing on a missing binding.
        fun list() = (main.getHomeFragment() as MainListFragment).takeIf { it.view != null }?.let { (it.binding as HomeBinding).comicList }
        // Six comics are scanned, so all six must be listed before any row is checked.
        waitFor("the HOME list does not show the 6 comics") { list()?.pagingAdapter?.itemCount == 6 }
        // A row is looked up again each round: a change of its comic (the cover set after the scan) binds it to a new holder.
        val shown = (0 until 6).associate { i ->
            var row: View? = null
            waitFor("the cover of row $i did not load") {
                row = list()!!.findViewHolderForAdapterPosition(i)?.itemView
                val image = row?.let { findView(it) { v -> v is MHImageView } as MHImageView }
                // A row counts as loaded only when its image view holds a drawable and its loading
                // indicator is gone. A drawable alone might still be a placeholder.
                image != null && image.binding.cover.drawable != null && image.binding.loading.visibility == View.GONE
            }
            // Each comic's name is taken as the first text in its row, which pairs the drawable
            // with the comic it was shown for.
            texts(row!!).first() to (findView(row!!) { it is MHImageView } as MHImageView).binding.cover.drawable
        }
        // Scaled to the list's 540 px width: a.png 30×40, p1.png 40×80, the first MOBI image 60×30, the archives' first pages
        // (p2.png) 20×60 and 60×20; the PDF's first page at 160 dpi, blue.
        assertEquals(mapOf("Folder" to "540x720", "Zipped" to "540x1080", "Book" to "540x270", "Seven" to "540x1620", "Packed" to "540x180", "Paper" to "160x320"), shown.mapValues { (_, d) -> "${d.intrinsicWidth}x${d.intrinsicHeight}" })
        // The PDF cover is sampled at its centre, (80, 160) of 160×320, and must be the blue the
        // PDF was painted with.
        assertEquals(Color.BLUE, (shown.getValue("Paper") as BitmapDrawable).bitmap.getPixel(80, 160) or 0xFF000000.toInt())
    }
}
