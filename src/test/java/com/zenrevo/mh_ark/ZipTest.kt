/*
 * Robolectric tests that write a cbz into a temporary folder, scan that folder as a local
 * warehouse and open the comic in the reader. newProcess sets the privacy agreement, the skip of
 * the comic detail page and the signing certificate before each test. closeActivities closes every
 * controller that openReader put in built. scannedCbz also checks that the comic comes out with
 * one ZIP_FAST chapter, and png draws images whose width alone tells the pages apart. One test
 * checks that each folder in the zip becomes a chapter and that paging runs on into the next; the
 * other checks that an encrypted zip gives its page count but only failed pages.
 */
package com.zenrevo.mh_ark

import com.zenrevo.mh_ark.TestHost.enginePages
import com.zenrevo.mh_ark.TestHost.shownPage
import com.zenrevo.mh_ark.TestHost.pageText
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenrevo.mh_ark.TestHost.app
import com.zenrevo.mh_ark.TestHost.scanLocalWarehouse
import com.zenrevo.mh_ark.TestHost.giveSigningCertificate
import com.zenrevo.mh_ark.TestHost.openReader
import com.zenrevo.mh_ark.TestHost.waitFor
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.MHScanService
import com.zenrevo.mhview.databean.room.MHDatabase
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.io.outputstream.ZipOutputStream as EncryptedZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.ChapterFormat
import unnamed.LoadState
import unnamed.MhDataRepository
import unnamed.TipDrawable
import unnamed.WarehouseType

/**
 * Zip/cbz comics read through the fast zip reader (MHZipFastHelper, issue 8 job 1): a zip of
 * several folders is one comic whose volumes are its chapters, and an encrypted zip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ZipTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val built = mutableListOf<ActivityController<*>>()

    @Before
    fun newProcess() {
        AppSettings.privacyAgree = true
        AppConfig.INSTANCE.isSkipComicDetail = true
        giveSigningCertificate()
    }

    @After
    fun closeActivities() {
        // Newest first, each under runCatching, so one controller that fails to close does not
        // leave the rest open.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** A local warehouse holding the cbz [name] written by [write], scanned as the scan dialog does; gives the comic's id. */
    private fun scannedCbz(name: String, write: (File) -> Unit): Long {
        // newFolder throws when the folder already exists, so scannedCbz can run only once per
        // test.
        val shelf = tmp.newFolder("shelf")
        write(File(shelf, name))
        val warehouseId = scanLocalWarehouse(shelf)
        // single() fails unless the scan made exactly one root comic, the cbz.
        val comic = runBlocking { MHDatabase.getInstance().mhDao().queryRootSummaries(warehouseId) }.single()
        // The whole cbz is one child of type ZIP_FAST, however many folders it holds.
        assertEquals(listOf(ChapterFormat.ZIP_FAST), runBlocking { MhDataRepository.queryChildren(comic.id, true) }.map { it.type })
        return comic.id
    }

    private fun png(width: Int): ByteArray {
        // The image is all black and 40 pixels high; only the width varies, so a shown page's
        // width tells which entry it came from.
        val image = BufferedImage(width, 40, BufferedImage.TYPE_INT_RGB)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    @Test
    fun aZipOfTwoFoldersReadsAsTwoVolumesWithTheirOwnPages() {
        val comicId = scannedCbz("Saga.cbz") { file ->
            ZipOutputStream(file.outputStream()).use { out ->
                listOf("Vol A/01.png" to 11, "Vol A/02.png" to 12, "Vol B/01.png" to 21).forEach { (name, width) ->
                    out.putNextEntry(ZipEntry(name)); out.write(png(width)); out.closeEntry()
                }
            }
        }
        val reader = openReader(built, comicId)
        // The comic is the one cbz: the reader shows each folder of it as a chapter (MHChildAppendInfo).
        waitFor("the volumes were not made chapters") { reader.readViewModel.chaptersLive.value?.map { it.name } == listOf("Vol A/", "Vol B/") }
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        assertEquals(listOf(11, 12), listOf(shownPage(reader, 0).width, shownPage(reader, 1).width))
        reader.binding.bottomView.findViewById<View>(R.id.next_page_bt)!!.performClick()
        waitFor("page 2 did not show") { pageText(reader) == "2/2" }
        // At page 2/2 of Vol A, next opens Vol B, chapter index 1, on its only page.
        reader.binding.bottomView.findViewById<View>(R.id.next_page_bt)!!.performClick()
        waitFor("volume B did not open") { reader.readViewModel.getCurrentIndex() == 1 && pageText(reader) == "1/1" }
        assertEquals(21, shownPage(reader, 0).width)
    }

    @Test
    fun anEncryptedZipListsItsPagesButShowsNone() {
        val comicId = scannedCbz("Locked.cbz") { file ->
            EncryptedZipOutputStream(file.outputStream(), "secret".toCharArray()).use { out ->
                listOf("01.png", "02.png").forEach { name ->
                    out.putNextEntry(ZipParameters().apply { fileNameInZip = name; isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES })
                    out.write(png(15)); out.closeEntry()
                }
            }
        }
        val reader = openReader(built, comicId)
        // The page count of 2 comes from the two entry names, without any decryption.
        waitFor("the page number is ${pageText(reader)}") { pageText(reader) == "1/2" }
        // The fast zip reader does not read an encrypted entry: the page is drawn as failed.
        waitFor("the encrypted page is not shown as failed") { (enginePages(reader)[0] as? TipDrawable)?.imageType == LoadState.LOAD_ERROR }
    }
}
