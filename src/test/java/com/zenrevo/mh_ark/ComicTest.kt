/*
 * Drives the app end to end under Robolectric. Each test writes a comic of three chapters in a
 * WEBDAV warehouse, starts MainActivity through TestHost, taps the first row of the HOME list, and
 * builds ComicActivity from the Intent that tap started. The tests then check four things: the
 * detail page and a chapter tap, the skip-detail setting, a reading position saved to history and
 * reopened through the speed dial, and bookmarks in the chapter sheet. Every activity built goes
 * into built so closeActivities can destroy it, and newProcess resets the global flags each test
 * depends on.
 */
package com.zenrevo.mh_ark

import android.app.Application
import android.content.Intent
import com.zenrevo.mh_ark.TestHost.clickable
import com.zenrevo.mh_ark.TestHost.giveSigningCertificate
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.nextStarted
import com.zenrevo.mh_ark.TestHost.texts
import com.zenrevo.mh_ark.TestHost.waitFor
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.leinardi.android.speeddial.FabWithLabelView
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.CacheSizeHolder
import unnamed.ChapterFormat
import unnamed.ChildBookmarkFragment
import unnamed.ComicCover
import unnamed.HomeBinding
import unnamed.MainListFragment
import unnamed.MhDataRepository
import unnamed.RequestBean2
import unnamed.RootState
import unnamed.UriFlagBean
import unnamed.WarehouseType

/**
 * Opening a comic, each from the program's start: the launcher (splash) opens MainActivity, a tap
 * on the comic in the HOME list starts ComicActivity with its request bean, whose navigation graph
 * starts at the detail page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ComicTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use calls MHDatabase.getInstance() at that
     * moment.
     */
    private val db: MHDatabase get() = MHDatabase.getInstance()

    /** The activities a test built: destroyed after it, as a new process would start without them (the app's objects outlast one test). */
    private val built = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun closeActivities() {
        // Reversed so the activity started last is destroyed first. runCatching keeps one failing
        // teardown from stopping the others or hiding the test's own failure.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    @Before
    fun newProcess() {
        // Reset before every test because AppSettings and AppConfig live across tests.
        // skipComicDetailOpensTheReaderDirectly turns skip-detail on, and without this reset a
        // later test would open the reader instead of the detail page.
        AppSettings.privacyAgree = true
        AppConfig.INSTANCE.isSkipComicDetail = false
        giveSigningCertificate()
    }

    /** A comic of three chapters in a local warehouse, written through the repository and DAOs. */
    private fun comicWithChapters(): Pair<Long, List<Long>> = runBlocking {
        val shelf = MhDataRepository.insertWarehouse(
            app, WarehouseType.WEBDAV, null, "Shelf", "http://localhost/comics/", null, "u", "p", 0, true, 4, null
        )!!.id
        // The comic row refers to the warehouse id and is titled "Comic A", the text the detail
        // test looks for. insert returns the new row id.
        val comic = db.mhDao().insert(ComicCover(shelf, RootState.NEW, Uri.parse("http://localhost/comics/A/"), "Comic A", "comic a", false))
        // Inserts three DIRECTORY chapters tied to the comic through rootId, named "Chapter 1" to
        // "Chapter 3". Their ids come back in that order, so chapterIds[2] is the third chapter.
        val chapters = (1..3).map {
            db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.DIRECTORY, Uri.parse("http://localhost/comics/A/$it/"), "Chapter $it", rootId = comic))
        }
        comic to chapters
    }

    /**
     * Set by tapComicInHomeList and read later by the history test to reach the speed dial, so
     * that test must go through tapComicInHomeList first.
     */
    private lateinit var main: MainActivity

    /** Starts the program, taps the comic's row in the HOME list, and returns the Intent that starts the reader. */
    private fun tapComicInHomeList(): Intent {
        main = TestHost.startMain(built)
        // Returns null until the HOME fragment has a view, so the wait below can poll before the
        // list exists.
        fun list() = (main.getHomeFragment() as MainListFragment).takeIf { it.view != null }?.let { (it.binding as HomeBinding).comicList }
        // Waits until the paging adapter has an item and position 0 has a view holder, because the
        // tap needs a laid-out row.
        waitFor("the HOME list shows no comic") { list()?.let { it.pagingAdapter.itemCount > 0 && it.findViewHolderForAdapterPosition(0) != null } == true }
        // clickable gives the view inside the row that takes the click. The click makes
        // MainActivity start an activity, and nextStarted returns that Intent.
        clickable(list()!!.findViewHolderForAdapterPosition(0)!!.itemView)!!.performClick()
        return nextStarted()
    }

    private fun open(intent: Intent): ComicActivity {
        // Fails at once if the tap started anything other than ComicActivity.
        assertEquals(ComicActivity::class.java.name, intent.component!!.className)
        // setup takes the activity through create, start and resume. The controller is kept in
        // built so closeActivities destroys it.
        return Robolectric.buildActivity(ComicActivity::class.java, intent).setup().also { built += it }.get()
    }

    /**
     * The id of the navigation destination shown now, compared with R.id.detailFragment or
     * R.id.readFragment.
     */
    private fun destination(activity: ComicActivity) = activity.navController.currentDestination!!.id

    /**
     * single throws unless exactly one DetailFragment is among the nav host's child fragments.
     */
    private fun detail(activity: ComicActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.comic_fragment_ly) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DetailFragment>().single()

    @Test
    fun tapInHomeListOpensDetailWithChaptersAndAChapterTapOpensTheReaderAtIt() {
        val (comicId, _) = comicWithChapters()
        val intent = tapComicInHomeList()
        // The comic id travels in the "request_bean" extra, nested as appComponent.comic.comic.
        assertEquals(comicId, (intent.getParcelableExtra<RequestBean2>("request_bean")!!).appComponent.comic.comic.id)
        val activity = open(intent)
        assertEquals(R.id.detailFragment, destination(activity))
        val page = detail(activity)
        // Waits for the last chapter's title, which shows that all three chapters have loaded.
        waitFor("the detail page shows no chapters") { texts(page.requireView()).contains("Chapter 3") }
        assertTrue(texts(page.requireView()).contains("Comic A"))
        // The detail page is ready only once loading_v is GONE.
        waitFor("the loading state stays shown") { page.requireView().requireViewById<View>(R.id.loading_v).visibility == View.GONE }

        val chapters = page.requireView().requireViewById<ViewGroup>(R.id.child_list_v).requireViewById<RecyclerView>(R.id.recycler_view)
        // Position 1 is the second chapter. The tap has to open the reader there, which the index
        // 1 below checks.
        chapters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(R.id.readFragment, destination(activity))
        assertEquals(1, activity.viewModel.getCurrentIndex())
    }

    @Test
    fun skipComicDetailOpensTheReaderDirectly() {
        comicWithChapters()
        // Turned on after the data is written and before the tap, so the comic skips the detail
        // page. newProcess turns it off again for the next test.
        AppConfig.INSTANCE.isSkipComicDetail = true
        val activity = open(tapComicInHomeList())
        waitFor("the reader did not open by itself") { destination(activity) == R.id.readFragment }
    }

    @Test
    fun positionIsSavedToHistoryAndLastReadReopensTheComicAtItsChapter() {
        val (comicId, chapterIds) = comicWithChapters()
        val first = open(tapComicInHomeList())
        waitFor("chapters did not load") { first.viewModel.getChapters().size == 3 }
        // A fresh comic opens at index 0, the first chapter.
        assertEquals(0, first.viewModel.getCurrentIndex())
        // Reports page 7 of the third chapter, which should then be written to history.
        first.viewModel.updatePlayback(first.viewModel.getChapters()[2], 7, 0)
        idle()
        val saved = runBlocking { db.mhHistoryDao().queryByRootId(comicId) }!!
        // The history row for the comic must hold the third chapter's id and page 7.
        assertEquals(chapterIds[2] to 7, saved.childId to saved.page)
        // Finishing the reader returns to MainActivity, whose speed dial is used next.
        first.finish()

        // "Last read" on the main screen's speed dial finds it and opens it at that chapter.
        val dial = main.binding.playActionButton
        // The dial has to be open before its last_read item can be clicked.
        dial.open()
        idle()
        dial.requireViewById<FabWithLabelView>(R.id.last_read).fab.performClick()
        val again = open(nextStarted())
        // The reopened reader must land on index 2, the chapter saved in history. The page check
        // below expects page 7.
        waitFor("the comic did not reopen at its chapter") { again.viewModel.getChapters().size == 3 && again.viewModel.getCurrentIndex() == 2 }
        assertEquals(7, again.viewModel.progressLive.value!!.page)
    }

    @Test
    fun bookmarkIsListedInTheChapterSheetJumpsThereAndIsRenamedAndDeleted() {
        val (comicId, chapterIds) = comicWithChapters()
        val activity = open(tapComicInHomeList())
        waitFor("chapters did not load") { activity.viewModel.getChapters().size == 3 }
        // The bookmark goes on the second chapter, and then the index returns to 0, so the jump
        // from the sheet has a change to show.
        activity.viewModel.setCurrentIndex(1)
        runBlocking {
            activity.viewModel.reportProgress(null, chapterIds[1], 4, 0, "nice page", UriFlagBean(Uri.parse("http://localhost/comics/A/2/5.jpg")))
        }
        activity.viewModel.setCurrentIndex(0)

        activity.showChapterSheet(null)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(ChildBookmarkFragment::class.java.name) as ChildBookmarkFragment
        // The sheet's bookmark button switches its list to bookmarks.
        sheet.getBinding().bookmarkButton.performClick()
        waitFor("the sheet lists no bookmark") { texts(sheet.getBinding().list).any { it.contains("nice page") } }
        val list = sheet.getBinding().list
        // Tapping the bookmark must move the reader back to index 1.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(1, activity.viewModel.getCurrentIndex())

        // Rename and delete from a new sheet.
        activity.showChapterSheet(null)
        idle()
        val again = activity.supportFragmentManager.findFragmentByTag(ChildBookmarkFragment::class.java.name) as ChildBookmarkFragment
        again.getBinding().bookmarkButton.performClick()
        waitFor("the sheet lists no bookmark") { again.getBinding().list.findViewHolderForAdapterPosition(0) != null }
        val row = again.getBinding().list.findViewHolderForAdapterPosition(0)!!.itemView
        // A long press opens the row's popup menu. In this test, item 1 renames the bookmark and
        // item 2 deletes it.
        row.performLongClick()
        idle()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        popup.menu.performIdentifierAction(1, 0)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // text1 is the input field of the rename dialog.
        dialog.findViewById<android.widget.EditText>(R.id.text1)!!.setText("renamed")
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Polled because the rename reaches the database asynchronously. single also checks that
        // no second bookmark was made.
        waitFor("the note was not renamed") { runBlocking { db.mhBookMarksDao().queryByRootId(comicId) }.single().bookMarksBean.note == "renamed" }
        again.getBinding().list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle()
        // After item 2, the wait checks that no bookmark row is left for the comic.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        waitFor("the bookmark was not deleted") { runBlocking { db.mhBookMarksDao().queryByRootId(comicId) }.isEmpty() }
    }
}
