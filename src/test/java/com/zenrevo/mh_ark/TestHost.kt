package com.zenrevo.mh_ark

import android.app.Application
import android.content.Intent
import android.content.pm.Signature
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.zenrevo.mhview.MHScanService
import org.robolectric.shadows.ShadowDialog
import unnamed.MhDataRepository
import unnamed.ImageCache
import kotlinx.coroutines.sync.Mutex
import unnamed.WarehouseEntity
import unnamed.WarehouseType
import android.content.pm.SigningInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import org.robolectric.shadow.api.Shadow
import java.io.DataOutputStream
import java.io.File
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import java.net.ServerSocket
import java.net.Socket
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.ChapterLauncher
import unnamed.ComicBundle
import unnamed.ComicListSortType
import unnamed.SearchMode
import unnamed.HomeBinding
import unnamed.MainListFragment

/** The host's side that the test classes share: the main looper, started activities, views. */
object TestHost {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper [times] rounds with a short real sleep between (the app's work runs off the main thread). */
    fun idle(times: Int = 25) = repeat(times) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Runs the main looper until [check] holds, for up to about a minute of rounds (the clock is Robolectric's). */
    fun waitFor(what: String, check: () -> Boolean) {
        var rounds = 0
        while (!check() && rounds++ < 3000) idle(1)
        assertTrue(what, check())
    }

    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor("no activity was started") { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    /** The package's signing certificate, which a real install always has and MHView hands to its engine. */
    fun giveSigningCertificate() {
        val signing = SigningInfo()
        shadowOf(signing).setSignatures(arrayOf(Signature("0a0b0c")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
    }

    fun findView(root: View, match: (View) -> Boolean): View? {
        if (match(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The view of a row that takes its taps (the card inside the row). */
    fun clickable(view: View): View? = findView(view) { it.hasOnClickListeners() }

    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** From the launcher to ComicActivity for comic [comicId], as a tap on HOME opens it; the activities go to [built]. */
    fun openComic(built: MutableList<ActivityController<*>>, comicId: Long): ComicActivity {
        val main = startMain(built)
        val comic = runBlocking { MHDatabase.getInstance().mhDao().queryRootRecord(comicId) }!!
        ChapterLauncher.open(main, main.lifecycleScope, SearchMode.LIST, ComicBundle(comic), ComicListSortType.UPDATE_DOWN, 0, 0, 224)
        return Robolectric.buildActivity(ComicActivity::class.java, nextStarted()).setup().visible().also { built += it }.get()
    }

    /** From the launcher to MainActivity, as the system starts the program; the activities go to [built]. */
    fun startMain(built: MutableList<ActivityController<*>>): MainActivity {
        AppSettings.policyGrantedLiveData.value.value = true
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        built += Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().also { built += it }.get()
    }

    /** The names HOME (the All tab) lists. */
    fun homeNames(main: MainActivity) =
        ((main.getHomeFragment() as MainListFragment).binding as HomeBinding).comicList.pagingAdapter.snapshot().items.map { it.comic.name }.toSet()

    /** A new process on the same files: the activities in [built] go, then App.onCreate runs again. */
    fun restart(built: MutableList<out ActivityController<*>>) {
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        built.clear()
        MHDatabase.getInstance().close()
        app.onCreate()
    }

    /** From the launcher to the reader page of comic [comicId], as a tap on HOME opens it; the activities go to [built]. */
    fun openReader(built: MutableList<ActivityController<*>>, comicId: Long): ReadFragment {
        val activity = openComic(built, comicId)
        val host = activity.supportFragmentManager.findFragmentById(R.id.comic_fragment_ly) as NavHostFragment
        var reader: ReadFragment? = null
        waitFor("the reader page did not open") { reader = host.childFragmentManager.fragments.filterIsInstance<ReadFragment>().singleOrNull(); reader?.view != null }
        return reader!!
    }

    /** The page number the reader shows ("1/4"). */
    fun pageText(reader: ReadFragment) = reader.binding.readPageView.binding.pageTv.text.toString()

    /** The drawables the reader engine (the stand-in of the native library) was handed, by page. */
    @Suppress("UNCHECKED_CAST")
    fun enginePages(reader: ReadFragment): Map<Int, Drawable> {
        val shadow = Shadow.extract<Any>(reader.binding.mhView)
        val engine = shadow.javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(shadow)
        return engine.javaClass.getDeclaredField("pages").apply { isAccessible = true }.get(engine) as Map<Int, Drawable>
    }

    /** The bitmap the reader engine was handed for page [index], once it is there. */
    fun shownPage(reader: ReadFragment, index: Int): Bitmap {
        waitFor("page ${index + 1} was not shown") { enginePages(reader)[index] is BitmapDrawable }
        return (enginePages(reader)[index] as BitmapDrawable).bitmap
    }

    /** Taps the item titled [title] of the popup menu shown last. */
    fun popupClick(title: String) {
        idle()
        val window = shadowOf(app).latestPopupWindow
        assertNotNull("no popup menu shown", window)
        val list = findView(window.contentView) { it is ListView } as ListView
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title.toString() == title }
        list.performItemClick(null, position, position.toLong())
        idle()
    }

    /** A short tap on the reader page at [at] of its width, halfway down. */
    fun tap(reader: ReadFragment, at: Float) {
        val view = reader.binding.mhView
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width * at, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, view.width * at, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** rclone serving [dir] over WebDAV on 127.0.0.1 at a free port (user "reader", password "secret"), once it answers; its output goes to [log]. */
    fun serveWebDav(dir: File, log: File): Pair<Process, Int> {
        val port = ServerSocket(0).use { it.localPort }
        val server = ProcessBuilder("rclone", "serve", "webdav", dir.path, "--addr", "127.0.0.1:$port", "--user", "reader", "--pass", "secret")
            .redirectErrorStream(true).redirectOutput(log).start()
        for (i in 0 until 100) { if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) break; Thread.sleep(100) }
        return server to port
    }

    fun runScan(warehouse: WarehouseEntity) = runScan(Intent(app, MHScanService::class.java).putExtra("warehouse_bean", warehouse).putExtra("scan_level", 2))

    /** Runs MHScanService for [intent] as the scan dialog starts it (level 2 for a bare warehouse) until it stops itself; its question whether unread files are tried again is answered no. */
    fun runScan(intent: Intent) {
        val service = shadowOf(Robolectric.buildService(MHScanService::class.java, intent).create().startCommand(0, 1).get())
        waitFor("the scan did not end") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(AlertDialog.BUTTON_NEGATIVE)?.performClick()
            service.isStoppedBySelf
        }
    }

    /** A PalmDB container (type BOOKMOBI): record 0 the book header, then one record an image. */
    fun mobi(file: File, images: List<ByteArray>) {
        val records = listOf(ByteArray(16)) + images
        val out = DataOutputStream(file.outputStream())
        out.write(ByteArray(60)); out.writeBytes("BOOKMOBI"); out.write(ByteArray(8)); out.writeShort(records.size)
        var offset = 78 + records.size * 8 + 2
        records.forEachIndexed { i, r -> out.writeInt(offset); out.writeInt(i); offset += r.size }
        out.writeShort(0)
        records.forEach { out.write(it) }
        out.close()
    }

    /** Two pages of one inch by two, painted in one colour. */
    fun pdf(file: File, red: Float, green: Float, blue: Float) = PDDocument().use { doc ->
        repeat(2) {
            val page = PDPage(PDRectangle(72f, 144f))
            doc.addPage(page)
            PDPageContentStream(doc, page).use { it.setNonStrokingColor(red, green, blue); it.addRect(0f, 0f, 72f, 144f); it.fill() }
        }
        doc.save(file)
    }

    /**
     * Cover loads run one at a time under ImageCache's lock, and each steps onto the main looper on its way.
     * Robolectric drops the main looper's queue between tests, so a load an earlier test left half-way holds
     * that lock for good (a real process never loses those steps). A load still running gets time to end;
     * a lost one's lock is let go, as in a new process.
     */
    fun releaseCoverLoadsOfEarlierTests() {
        val lock = ImageCache::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(ImageCache) as Mutex
        repeat(250) { if (lock.isLocked) idle(1) }
        if (lock.isLocked) lock.unlock()
    }

    /** A local warehouse over the folder [shelf], saved and scanned; gives its id. */
    fun scanLocalWarehouse(shelf: File): Long {
        val warehouse = runBlocking {
            MhDataRepository.insertWarehouse(app, WarehouseType.LOCAL, Uri.fromFile(shelf), "Shelf", null, null, null, null, 0, true, 0, null)!!
        }
        runScan(warehouse)
        return warehouse.id
    }
}
