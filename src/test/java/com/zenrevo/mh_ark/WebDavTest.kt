/*
 * Robolectric tests that drive the settings screen's remote warehouse page against a WebDAV server
 * started before each test on a temporary folder tree. serve builds the tree and keeps the server
 * process and its port, which the tests put into typed addresses and expected paths. stop closes
 * dialogs, the screen, every controller in built and then the server. remoteWarehouses opens the
 * page and keeps its controller in screen. The extension helpers look views up only inside the
 * navigation destination now shown, click through the wizard and lay out the file list so that its
 * rows exist.
 */
package com.zenrevo.mh_ark

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.TestHost.app
import com.zenrevo.mh_ark.TestHost.runScan
import com.zenrevo.mh_ark.TestHost.serveWebDav
import com.zenrevo.mh_ark.TestHost.popupClick
import com.zenrevo.mh_ark.TestHost.findView
import com.zenrevo.mh_ark.TestHost.homeNames
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.nextStarted
import com.zenrevo.mh_ark.TestHost.startMain
import com.zenrevo.mh_ark.TestHost.texts
import com.zenrevo.mh_ark.TestHost.waitFor
import com.zenrevo.mh_ark.ui.activity.cache.CacheActivity
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.zenrevo.mhview.MHScanService
import unnamed.MhDataRepository
import unnamed.MhHelper
import unnamed.RequestBean
import unnamed.WarehouseType
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * WebDAV warehouses (issue 6, jobs 4 and 5), from the remote warehouse page of SettingActivity
 * (opened with the fragmentAction extra, as the app opens a settings page): the three-page wizard,
 * the server's folders browsed over PROPFIND, the save, the card's menu. The server is rclone on
 * 127.0.0.1 at a free port.
 */
@RunWith(RobolectricTestRunner::class)
class WebDavTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Zero until serve stores the port the server was started on.
     */
    private var port = 0
    private lateinit var server: Process
    /**
     * Nullable so a test can close one screen and clear it before opening another; stop then
     * closes only what is left.
     */
    private var screen: ActivityController<SettingActivity>? = null

    @Before
    fun serve() {
        val dir = tmp.newFolder("dav")
        // The folder name keeps its plus sign, and the browse test expects "Gamma+1" back
        // unchanged from both the listing and the scan.
        File(dir, "Comics/Gamma+1").mkdirs(); File(dir, "Comics/Gamma+1/1.jpg").writeBytes(JPEG)
        // A cbz with one page entry; the scan lists it as the comic "Delta", without its
        // extension.
        ZipOutputStream(File(dir, "Comics/Delta.cbz").outputStream()).use { it.putNextEntry(ZipEntry("p1.jpg")); it.write(JPEG) }
        File(dir, "Other").mkdirs(); File(dir, "Other/readme.txt").writeText("-")
        // serveWebDav gives the process and its port as a pair. The log file sits in the temporary
        // root, outside the served folder, so no listing shows it.
        serveWebDav(dir, File(tmp.root, "rclone.log")).let { server = it.first; port = it.second }
    }

    /**
     * Controllers of the activities started by startMain, kept so that stop can close them.
     */
    private val built = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        MhHelper.dismissDialog(true)
        screen?.pause()?.stop()?.destroy()
        // Newest first, each under runCatching, so one controller that fails to close does not
        // leave the rest, or the server, running.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.destroy()
    }

    private fun remoteWarehouses(): SettingActivity {
        val intent = Intent(app, SettingActivity::class.java).putExtra("fragmentAction", R.id.action_mainSettingFragment_to_remoteWarehouseFragment)
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then runs the work posted meanwhile.
        screen = Robolectric.buildActivity(SettingActivity::class.java, intent).setup()
        idle()
        return screen!!.get()
    }

    /**
     * Throws when the activity holds no NavHostFragment, which fails the test.
     */
    private fun FragmentActivity.nav() = (supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).navController
    /**
     * The host's primary navigation fragment is the destination on screen, so page() follows each
     * navigation.
     */
    private fun FragmentActivity.page(): Fragment =
        supportFragmentManager.fragments.first { it is NavHostFragment }.childFragmentManager.primaryNavigationFragment!!
    /**
     * Looks only inside the shown page's view; a missing id fails the test through !!.
     */
    private fun FragmentActivity.view(id: Int): View = page().requireView().findViewById(id)!!

    /** Types [text] into the field [id] of the wizard's page shown. */
    private fun FragmentActivity.type(page: Int, id: Int, text: String) {
        // The field is found inside the page container [page], not in the whole page.
        view(page).findViewById<EditText>(id)!!.setText(text)
    }

    /**
     * Idles after the click so that a page change or navigation has finished before the caller
     * checks it.
     */
    private fun FragmentActivity.next() { view(R.id.next_btn).performClick(); idle() }

    /** The wizard from the add button of the remote warehouse page up to the file view. */
    private fun SettingActivity.wizard(url: String, user: String, password: String) {
        // The add button is searched for in the whole activity, not in the shown page.
        findViewById<View>(R.id.action_btn)!!.performClick()
        idle()
        assertEquals(R.id.webDavPreferencesFragment, nav().currentDestination!!.id)
        type(R.id.page_one, R.id.url_et, url)
        next()
        assertEquals(View.VISIBLE, view(R.id.page_two).visibility)
        // Page two is passed without typing, so its path field keeps whatever the page put in it.
        next()
        type(R.id.page_three, R.id.user_et, user)
        type(R.id.page_three, R.id.pw_et, password)
        // The third next leaves the wizard for the folder view, which lists the server.
        next()
        assertEquals(R.id.fileViewFragment, nav().currentDestination!!.id)
    }

    private fun FragmentActivity.fileRows(): RecyclerView = view(R.id.list_v) as RecyclerView

    private fun FragmentActivity.shownFiles(): List<String> {
        val list = fileRows()
        // A RecyclerView creates rows only during layout, so the list is first measured and laid
        // out at exactly 1080 by 2400 pixels; only the rows that fit are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        // The first text of each row is taken as its file name.
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /**
     * The message reads the list under runCatching, so building it cannot throw while the page is
     * not ready.
     */
    private fun FragmentActivity.waitForFiles(names: List<String>) = waitFor("files $names, shown ${runCatching { shownFiles() }.getOrNull()}") { shownFiles() == names }

    private fun FragmentActivity.openFolder(name: String) {
        val list = fileRows()
        // An absent name gives -1, getChildAt then gives null, and the click throws.
        val index = shownFiles().indexOf(name)
        list.getChildAt(index).performClick()
        idle()
    }

    @Test
    fun wizardBrowsesTheServerAndTheSavedWarehouseScansItsComics() {
        val settings = remoteWarehouses()
        // No scheme: http is taken, the port stays as typed, the path is "/".
        settings.wizard("127.0.0.1:$port", "reader", "secret")
        // The order is checked as well: the root shows Comics before Other.
        settings.waitForFiles(listOf("Comics", "Other"))
        settings.openFolder("Comics")
        // Delta.cbz sorts before Gamma+1 by name but is expected second, so the page must list the
        // folder ahead of the file.
        settings.waitForFiles(listOf("Gamma+1", "Delta.cbz"))
        // Up (system back) goes to the parent folder.
        settings.onBackPressedDispatcher.onBackPressed(); idle()
        settings.waitForFiles(listOf("Comics", "Other"))
        // Comics is opened again, so it is the folder shown when apply is pressed.
        settings.openFolder("Comics")
        settings.waitForFiles(listOf("Gamma+1", "Delta.cbz"))

        settings.view(R.id.apply_btn).performClick()
        idle()
        assertEquals(R.id.warehouseManagerFragment, settings.nav().currentDestination!!.id)
        settings.view(R.id.name_et).let { (it as EditText).setText("Dav comics") }
        settings.view(R.id.save_btn).performClick()
        waitFor("back on the remote list") { settings.nav().currentDestination!!.id == R.id.remoteWarehouseFragment }
        // single() also proves the save made exactly one warehouse.
        val saved = runBlocking { MhDataRepository.getAllWarehouses() }.single()
        assertEquals(WarehouseType.WEBDAV, saved.type)
        assertEquals("http://127.0.0.1:$port/Comics/", saved.path.toString())
        assertEquals("reader", saved.userName)

        // The card's scan button, the scan dialog's choice, the scan with its page open: HOME lists the two comics.
        settings.card("Dav comics").findViewById<View>(R.id.left_btn)!!.performClick()
        // The scan dialog's positive button starts the scan service; runScan then takes that
        // intent and runs it directly.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        runScan(shadowOf(app).nextStartedService)
        // startMain adds its controller to built, so stop closes the main screen too.
        val main = startMain(built)
        waitFor("HOME does not list the scanned comics") { homeNames(main) == setOf("Gamma+1", "Delta") }
    }

    @Test
    fun cardMenuManagesTheCacheAndRemovesTheWarehouse() {
        val saved = runBlocking {
            // Inserted straight into the repository, without the wizard, as a WEBDAV warehouse
            // named "Dav" on the server's Comics folder.
            MhDataRepository.insertWarehouse(app, WarehouseType.WEBDAV, android.net.Uri.parse("http://127.0.0.1:$port/Comics/"), "Dav", null, null, "reader", "secret", 1, true, 2, null)!!
        }
        val settings = remoteWarehouses()
        settings.card("Dav").findViewById<View>(R.id.more_btn)!!.performClick()
        // popupClick picks the menu item by its shown text.
        popupClick(app.getString(R.string.warehouse_setting_item_manage_cache))
        // The cache item starts an activity instead of navigating, so the test checks the started
        // intent.
        val cache = nextStarted()
        assertEquals(CacheActivity::class.java.name, cache.component!!.className)
        assertTrue(cache.getBooleanExtra("is_warehouse_cache", false))
        val bean = cache.getParcelableExtra<RequestBean>("request_bean")!!
        assertEquals(saved.id to "Dav", bean.id to bean.name)

        // The popup closes on each choice, so the more button is clicked again for each item.
        settings.card("Dav").findViewById<View>(R.id.more_btn)!!.performClick()
        popupClick(app.getString(R.string.warehouse_setting_item_config_loc))
        assertEquals(R.id.warehouseManagerFragment, settings.nav().currentDestination!!.id)
        // navigateUp returns to the list so the card can be found again.
        settings.nav().navigateUp(); idle()

        settings.card("Dav").findViewById<View>(R.id.more_btn)!!.performClick()
        popupClick(app.getString(R.string.warehouse_setting_item_remove_loc))
        val dialog = latestDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The removal may end after the click, so the repository is polled until it is empty.
        waitFor("warehouse removed") { runBlocking { MhDataRepository.getAllWarehouses() }.isEmpty() }
    }

    @Test
    fun wizardRefusesBadAddressesAndMarkedPathsAndStepsBack() {
        val settings = remoteWarehouses()
        // The add button is clicked here instead of calling wizard(), so the wizard stays on page
        // one for the refused addresses.
        settings.findViewById<View>(R.id.action_btn)!!.performClick()
        idle()
        fun refused(url: String, message: Int) {
            settings.type(R.id.page_one, R.id.url_et, url)
            settings.next()
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
            assertEquals(View.VISIBLE, settings.view(R.id.page_one).visibility)
        }
        // In order: a blank address, an ftp scheme, no host, and a space in the host, each with
        // its own message.
        refused(" ", R.string.url_not_null)
        refused("ftp://127.0.0.1/dav/", R.string.agreement_error)
        refused("http:///dav", R.string.host_error)
        refused("http://exa mple/", R.string.url_error)

        settings.type(R.id.page_one, R.id.url_et, "https://127.0.0.1/dav/")
        settings.next()
        assertEquals(View.VISIBLE, settings.view(R.id.page_two).visibility)
        assertEquals(View.GONE, settings.view(R.id.page_one).visibility)
        // A path that holds the _MH-ARK_ segment is refused on page two with url_tag_error.
        settings.type(R.id.page_two, R.id.path_et, "/dav/_MH-ARK_/x")
        settings.next()
        assertEquals(app.getString(R.string.url_tag_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, settings.view(R.id.page_two).visibility)

        // Back steps to page one; there back leaves the wizard.
        settings.view(R.id.back_btn).performClick(); idle()
        assertEquals(View.VISIBLE, settings.view(R.id.page_one).visibility)
        settings.view(R.id.back_btn).performClick(); idle()
        assertEquals(R.id.remoteWarehouseFragment, settings.nav().currentDestination!!.id)
    }

    @Test
    fun anUnreachableServerOrAWrongPasswordShowsTheFailureAndTheRightPasswordThenListsTheFolders() {
        fun failureShown(url: String, password: String): SettingActivity {
            // The toast count is read before the screen opens, so only a toast shown after that
            // counts.
            val toasts = ShadowToast.shownToastCount()
            val settings = remoteWarehouses()
            // wizard() still reaches the folder view; the failure shows only there, not on page
            // three.
            settings.wizard(url, "reader", password)
            // The folder page shows the listing's failure as a toast, and lists nothing.
            waitFor("no failure shown") { ShadowToast.shownToastCount() > toasts }
            assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
            assertEquals(emptyList<String>(), settings.shownFiles())
            return settings
        }
        // ServerSocket(0) takes a free port and closes it at once, so nothing listens there when
        // the folder view connects.
        failureShown("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/", "secret")
        // The first screen is closed and screen cleared before the second opens, so stop does not
        // close it twice.
        screen!!.pause().stop().destroy(); screen = null
        val settings = failureShown("http://127.0.0.1:$port/", "wrong")
        // Back to the wizard's last page: the right password lists the server's folders.
        settings.onBackPressedDispatcher.onBackPressed(); idle()
        settings.type(R.id.page_three, R.id.pw_et, "secret")
        settings.next()
        settings.waitForFiles(listOf("Comics", "Other"))
    }

    /** The card of the warehouse [name] on the remote warehouse page. */
    private fun FragmentActivity.card(name: String): View {
        var card: View? = null
        // waitFor repeats the block until it gives true.
        waitFor("card $name") {
            // Right after the save the list page may still be coming back: no list yet.
            val list = page().view?.let { findView(it) { v -> v is RecyclerView } } as RecyclerView? ?: return@waitFor false
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2400)
            // A card matches when one of its texts equals [name] exactly.
            card = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in texts(it) }
            card != null
        }
        return card!!
    }

    private fun latestDialog(): AlertDialog {
        // Idles first, so a dialog posted by the last click is showing before it is taken.
        idle()
        // The cast fails the test when the latest dialog is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    companion object {
        /**
         * The bytes written as 1.jpg and as the cbz entry p1.jpg; these tests check names only,
         * never whether a page decodes.
         */
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xD9.toByte())
    }
}
