/*
 * Drives the main screen the way a real start does: the launcher's splash activity runs, and
 * MainActivity is built from the Intent the splash starts. Each test seeds the database with a
 * WebDAV shelf, comics, tabs or history through shelf, comic and markRead, and then calls
 * startMain. It then works the UI (the home list, the TAB page grid, the speed dial, dialogs and
 * sheets) and checks the result in views, view models, the database or started Intents. A local
 * idle and waitFor move Robolectric's main looper and real time forward together. Screens are
 * collected in screens, and restart(screens) or closeScreens closes them, because app-wide
 * LiveData and objects outlast each test.
 */
package com.zenrevo.mh_ark

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mhview.databean.room.MHDatabase
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.ChapterFilter
import unnamed.CacheSizeHolder
import unnamed.ChapterFormat
import unnamed.ComicCover
import unnamed.ComicListSortType
import unnamed.HomeBinding
import unnamed.HomeTab
import unnamed.HomeTabFragment
import unnamed.MainListFragment
import unnamed.MhDataRepository
import unnamed.PasswordInputFragment
import unnamed.RootState
import unnamed.SetUtil
import unnamed.Status
import unnamed.TabHideType
import unnamed.WarehouseType
import unnamed.AppComponent
import unnamed.ComicBundle
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import unnamed.RadioBtnTypeEnum
import unnamed.KEY_RADIO_BTN_TYPE_VIEW_PARAMETER
import androidx.core.os.bundleOf
import unnamed.ReaderHelper
import unnamed.SearchFragment2
import unnamed.RequestBean2
import com.leinardi.android.speeddial.FabWithLabelView
import com.zenrevo.mh_ark.TestHost.restart
import com.zenrevo.mh_ark.TestHost.texts

/**
 * The main screen's jobs, each from the program's start: the launcher activity (the splash) runs
 * the start-up work and opens MainActivity, which is then built from the Intent the splash started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MainScreenTest {

    /**
     * The application Robolectric built for this test; its package manager, string resources and
     * started Intents are used throughout.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db: MHDatabase get() = MHDatabase.getInstance()

    @Before
    fun newProcess() {
        // What a new process starts with (these live in objects, which outlast one test here).
        SetUtil.unlockedIds.clear()
        SetUtil.shownIds.clear()
        // initCount counts UMConfigure start-ups. Resetting it lets the privacy test count starts
        // from zero.
        UMConfigure.initCount = 0
        AppSettings.privacyAgree = true
    }

    /** Unlike TestHost.idle, each round advances Robolectric's clock by 20 ms, so delayed posts run. */
    private fun idle(times: Int = 25) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); TimeUnit.MILLISECONDS.sleep(20) }

    /**
     * Holds every MainActivity started by startMain. Only these are torn down, and the splash
     * controllers are not kept.
     */
    private val screens = mutableListOf<ActivityController<MainActivity>>()

    /** The screens of this test go (the app's LiveData objects outlast a test). */
    @After
    fun closeScreens() {
        // Each screen is paused, stopped and destroyed in start order. The list is then emptied so
        // restart and the next test begin without stale screens.
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        // Counted rounds of real sleeps: this package is instrumented, so its clock and Thread.sleep are Robolectric's.
        var done = check()
        var rounds = 0
        // The check runs once before any idling. After that it is retried for at most 750 rounds,
        // about 15 seconds of the 20 ms steps, before the assertion reports what was not seen.
        while (!done && rounds++ < 750) {
            idle(1)
            done = check()
        }
        assertTrue(what, done)
    }

    private fun startMain(): MainActivity {
        // The splash reads this LiveData. It is set to true after consent, and to null rather than
        // false without consent, so the splash still opens the main screen and the consent dialog
        // is shown there.
        AppSettings.policyGrantedLiveData.value.value = if (AppSettings.privacyAgree) true else null
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the splash through create, start and resume, and that runs its start-up
        // work.
        Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        var next: Intent? = null
        // The splash is expected to start exactly the next activity. Its Intent is captured so
        // MainActivity can be built from it.
        waitFor("the splash opened no screen") { next = shadowOf(app).nextStartedActivity; next != null }
        val screen = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        screens += screen
        val main = screen.get()
        // loading turning true shows the main screen has picked its tab and begun loading the
        // list. The idle after it lets that first load settle.
        waitFor("the main screen picked no tab") { main.viewModel.loading.value == true }
        idle()
        return main
    }

    /**
     * Every test comic needs a warehouse. The !! fails the test at once if the insert gives no
     * warehouse back.
     */
    private fun shelf(): Long = runBlocking {
        MhDataRepository.insertWarehouse(
            app, WarehouseType.WEBDAV, null, "Shelf", "http://localhost/c/", null, "u", "p", 0, true, 4, null
        )!!.id
    }

    /**
     * Inserts one comic row on the shelf and returns its id. Its URI and lowercase name key are
     * derived from name, and tabId, state and the update date are set only when given.
     */
    private fun comic(shelf: Long, name: String, tabId: Long? = null, state: RootState = RootState.NEW, date: Long = 0): Long =
        runBlocking {
            db.mhDao().insert(
                ComicCover(shelf, state, Uri.parse("http://localhost/c/$name.zip"), name, name.lowercase(), false, updateDate = date, tabId = tabId)
            )
        }

    private fun markRead(comic: Long) = runBlocking {
        // A history row needs a chapter, so a ZIP chapter is inserted for the comic first. The
        // history row then ties the comic to that chapter, which makes it count as read.
        val chapter = db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, Uri.parse("http://localhost/c/$comic.zip"), "$comic.zip", rootId = comic))
        db.mhHistoryDao().insertHistory(ChapterFilter(comic, chapter, 1, 0, 1000L))
    }

    private fun home(main: MainActivity) = main.getHomeFragment() as MainListFragment
    private fun homeList(main: MainActivity) = (home(main).binding as HomeBinding).comicList

    private fun clickText(root: View, text: String) {
        // Depth-first search for the first TextView whose whole text equals text.
        fun find(v: View): View? = if ((v as? TextView)?.text?.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(root)!!
        // The matched text is often a label inside a clickable row, so the search climbs to the
        // nearest clickable parent and clicks that.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun homeListsTheComicsOfTheTabPagedWithItsCount() {
        val shelf = shelf()
        (1..25).forEach { comic(shelf, "Comic %02d".format(it), date = it.toLong()) }
        val main = startMain()
        val list = homeList(main)
        waitFor("the first page did not load") { list.pagingAdapter.itemCount >= 20 }
        // Reading the last rows asks the pager for the next page.
        repeat(10) { list.scrollToPosition(list.pagingAdapter.itemCount - 1); idle(5) }
        waitFor("the second page did not load") { list.pagingAdapter.itemCount == 25 }
        val names = list.pagingAdapter.snapshot().items.map { it.comic.name }
        // Twenty-five distinct names show the pages neither repeat nor drop comics.
        assertEquals(25, names.toSet().size)
        // The count label shows the tab's total comics, not just the rows loaded so far.
        assertEquals("25", home(main).binding!!.countTv.text.toString())
    }

    @Test
    fun pullToRefreshShowsNewComicsAndAFailedRefreshSaysSo() {
        val shelf = shelf()
        comic(shelf, "First")
        val main = startMain()
        val list = homeList(main)
        waitFor("the list did not load") { list.pagingAdapter.itemCount == 1 }
        val refresh = home(main).binding!!.refreshLy
        // Reads the listener stored in SwipeRefreshLayout's mListener field by reflection, so the
        // test can start a refresh without a swipe gesture.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        comic(shelf, "Second")
        pull.onRefresh()
        waitFor("the pulled list does not show the new comic") { list.pagingAdapter.itemCount == 2 }
        // After a successful refresh the spinner must be off again.
        assertFalse(refresh.isRefreshing)
        // Renaming the comics table makes the next query fail, and that failure must reach the
        // user as the refresh_state_error toast.
        db.openHelper.writableDatabase.execSQL("ALTER TABLE mh_root RENAME TO mh_root_gone")
        pull.onRefresh()
        waitFor("no toast for the failed refresh") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.refresh_state_error) }
    }

    @Test
    fun selectSheetChoicesSelectAllUnselectAndCancel() {
        val shelf = shelf()
        comic(shelf, "One"); comic(shelf, "Two")
        val main = startMain()
        val list = homeList(main)
        waitFor("the list did not load") { list.pagingAdapter.itemCount == 2 }
        // What the select sheet sends for each choice.
        fun choose(choice: RadioBtnTypeEnum): Int {
            // Sends the same fragment result the select sheet sends, with the same key and
            // parameter, so the home screen handles it as a real choice.
            main.supportFragmentManager.setFragmentResult("REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET", bundleOf(KEY_RADIO_BTN_TYPE_VIEW_PARAMETER to choice))
            idle(2)
            return list.pagingAdapter.selectedItems.size
        }
        assertEquals(2, choose(RadioBtnTypeEnum.SelectAll))
        assertEquals(0, choose(RadioBtnTypeEnum.UnselectAll))
        choose(RadioBtnTypeEnum.SelectAll)
        // Cancel is tried after SelectAll, so it has something to clear.
        assertEquals(0, choose(RadioBtnTypeEnum.Cancel))
    }

    @Test
    fun sortChoiceIsSavedPerTabAndKeptAfterRestart() {
        val shelf = shelf()
        // Update dates put B first, but NAME_UP must list A, B, C, so the check shows the saved
        // sort type is in force.
        comic(shelf, "B", date = 1); comic(shelf, "A", date = 2); comic(shelf, "C", date = 3)
        var main = startMain()
        val model = home(main).listViewModel
        // The second tab's sort type is recorded first, to show that saving the first tab's choice
        // leaves it unchanged.
        val favourites = model.tabs[1].sortType
        assertTrue(runBlocking { model.resolveTab(ComicListSortType.NAME_UP) })
        restart(screens)
        main = startMain()
        // After a restart the first tab's saved NAME_UP comes back from storage.
        assertEquals(ComicListSortType.NAME_UP, home(main).listViewModel.tabs[0].sortType)
        assertEquals(favourites, home(main).listViewModel.tabs[1].sortType)
        val list = homeList(main)
        waitFor("the list did not load") { list.pagingAdapter.itemCount == 3 }
        assertEquals(listOf("A", "B", "C"), list.pagingAdapter.snapshot().items.map { it.comic.name })
    }

    @Test
    fun bottomNavigationSwitchesPagesAndTheTabGridShowsThePickedTabOnHome() {
        val shelf = shelf()
        val read = comic(shelf, "Read one")
        comic(shelf, "Unread one")
        markRead(read)
        val main = startMain()
        val tabPage = main.getTabFragment(HomeTab.TAB) as HomeTabFragment
        // Setting the selected item runs the same listener a tap on the bottom navigation does.
        main.binding.bottomNavigation!!.selectedItemId = R.id.navigation_tab
        idle()
        assertEquals(HomeTab.TAB, main.viewModel.pageState.value!!.first)
        // Only one page fragment is visible at a time.
        assertTrue(tabPage.isVisible && !home(main).isVisible)

        // Picking this grid entry switches back to HOME and shows the tab with id -3. Only the
        // comic with a history row is listed, and the title shows the same entry text.
        clickText(tabPage.requireView(), app.getString(R.string.main_drawer_item_4))
        idle()
        assertEquals(HomeTab.HOME, main.viewModel.pageState.value!!.first)
        assertTrue(home(main).isVisible && !tabPage.isVisible)
        assertEquals(-3L, main.viewModel.getCurrentTab().id)
        val list = homeList(main)
        waitFor("the history tab did not list its comic") {
            list.pagingAdapter.snapshot().items.map { it.comic.name } == listOf("Read one")
        }
        assertEquals(app.getString(R.string.main_drawer_item_4), home(main).binding!!.listTitleTv.text.toString())
    }

    @Test
    fun tabGridListsCustomTabsAndTheRecentHistoryWhichOpensAndClears() {
        val shelf = shelf()
        val tabId = runBlocking { MhDataRepository.addTab("Later")!! }
        comic(shelf, "Kept for later", tabId = tabId)
        val read = comic(shelf, "Read one")
        markRead(read)
        val main = startMain()
        val tabPage = main.getTabFragment(HomeTab.TAB) as HomeTabFragment
        main.binding.bottomNavigation!!.selectedItemId = R.id.navigation_tab
        // The grid is filled asynchronously, so the test waits until both the custom tab and the
        // history entry appear.
        waitFor("the grid lacks the custom tab or the history") { texts(tabPage.requireView()).containsAll(listOf("Later", "Read one")) }

        // The custom tab shows on HOME.
        clickText(tabPage.requireView(), "Later")
        idle()
        assertEquals(HomeTab.HOME, main.viewModel.pageState.value!!.first)
        assertEquals(tabId, main.viewModel.getCurrentTab().id)
        waitFor("the custom tab did not list its comic") { homeList(main).pagingAdapter.snapshot().items.map { it.comic.name } == listOf("Kept for later") }

        // A history entry opens the comic in the reader.
        main.binding.bottomNavigation!!.selectedItemId = R.id.navigation_tab
        idle()
        // Clears Intents started earlier, so the next one read is the reader started by the
        // history entry.
        shadowOf(app).clearNextStartedActivities()
        clickText(tabPage.requireView(), "Read one")
        var started: Intent? = null
        waitFor("the history entry opened nothing") { started = shadowOf(app).nextStartedActivity; started != null }
        // The reader's Intent carries the comic in its request_bean extra. Its id must be the one
        // marked read.
        assertEquals(read, started!!.getParcelableExtra<RequestBean2>("request_bean")!!.appComponent.entry.comic.id)

        // This button clears the history. The entry must leave the grid and the history row must
        // leave the database.
        tabPage.binding!!.listMoreBt.performClick()
        waitFor("the history was not cleared") { "Read one" !in texts(tabPage.requireView()) }
        assertEquals(null, runBlocking { db.mhHistoryDao().queryByRootId(read) })
    }

    @Test
    fun defaultTabAtStartAndAnUnknownIdFallsBackToAll() {
        // -2 is a known tab id, so the start opens it as is.
        AppConfig.INSTANCE.setDefaultTabId(-2L)
        assertEquals(-2L, startMain().viewModel.getCurrentTab().id)
        // An id no tab has. The start falls back to -1 and also writes -1 back as the default, as
        // the last assertion shows.
        AppConfig.INSTANCE.setDefaultTabId(4711L)
        restart(screens)
        assertEquals(-1L, startMain().viewModel.getCurrentTab().id)
        assertEquals(-1L, AppConfig.INSTANCE.defaultTabId)
    }

    @Test
    fun lockedTabOpensOnlyWithItsPassword() {
        val shelf = shelf()
        val tabId = runBlocking { MhDataRepository.addTab("Private")!! }
        // Locks the new tab with a password, which is checked when the tab is opened.
        runBlocking { db.mhTabDao().updateHide(tabId, TabHideType.PASSWORD, false, "123456") }
        comic(shelf, "Secret", tabId = tabId)
        // The locked tab is the default one: the start asks for its password (MainListFragment's first load).
        AppConfig.INSTANCE.setDefaultTabId(tabId)
        val main = startMain()
        waitFor("the start asked for no password") { main.supportFragmentManager.fragments.any { it is PasswordInputFragment } }
        fun enter(digits: String) {
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<PasswordInputFragment>().single()
            val keys = with(sheet.binding) {
                // keyButton2 to keyButton11 stand for digits 0 to 9 in list order, so a digit
                // indexes its key. For example, '6' - '0' = 6 picks keyButton8.
                listOf(keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9, keyButton10, keyButton11)
            }
            digits.forEach { keys[it - '0'].performClick() }
            idle()
        }
        val list = homeList(main)
        enter("654321")
        // A wrong password shows the error text and loads none of the tab's comics.
        assertTrue(app.getString(R.string.password_error) in texts(main.window.decorView))
        assertEquals(0, list.pagingAdapter.itemCount)

        // Picked again on the TAB page, the tab asks again; the right password opens it.
        assertTrue(main.supportFragmentManager.fragments.none { it is PasswordInputFragment })
        main.binding.bottomNavigation!!.selectedItemId = R.id.navigation_tab
        val tabPage = main.getTabFragment(HomeTab.TAB) as HomeTabFragment
        waitFor("the grid lacks the locked tab") { "Private" in texts(tabPage.requireView()) }
        clickText(tabPage.requireView(), "Private")
        waitFor("the pick asked for no password") { main.supportFragmentManager.fragments.any { it is PasswordInputFragment } }
        enter("123456")
        waitFor("the unlocked tab did not list its comic") { list.pagingAdapter.itemCount == 1 }
        // A successful entry records the tab as unlocked in SetUtil, which newProcess clears
        // before each test.
        assertTrue(tabId in SetUtil.unlockedIds)
    }

    @Test
    fun speedDialRandomAndLastReadStartTheReader() {
        val shelf = shelf()
        val read = comic(shelf, "Read one")
        markRead(read)
        val main = startMain()
        shadowOf(app).clearNextStartedActivities()
        // Both dial actions must start the reader on the only read comic. The dial is opened again
        // for each action.
        for (action in listOf(R.id.random_read, R.id.last_read)) {
            val dial = main.binding.playActionButton
            dial.mainFab.performClick()
            idle()
            assertTrue(dial.isOpen)
            dial.findViewById<FabWithLabelView>(action)!!.fab.performClick()
            var started: Intent? = null
            waitFor("action $action started no reader") { started = shadowOf(app).nextStartedActivity; started != null }
            assertEquals("com.zenrevo.mh_ark.ui.ComicActivity", started!!.component!!.className)
            assertEquals(read, started!!.getParcelableExtra<RequestBean2>("request_bean")!!.appComponent.entry.comic.id)
        }
    }

    @Test
    fun addButtonOfTheEmptyLibraryOpensTheLocalWarehouseSettings() {
        val main = startMain()
        shadowOf(app).clearNextStartedActivities()
        // The speed-dial library opens the dial on the first tap; the main button's action comes on the next.
        repeat(2) { main.binding.playActionButton.mainFab.performClick(); idle(5) }
        val started = shadowOf(app).nextStartedActivity!!
        assertEquals(SettingActivity::class.java.name, started.component!!.className)
        // The settings screen is told which navigation action to run through the fragmentAction
        // extra.
        assertEquals(R.id.action_mainSettingFragment_to_locWarehouseFragment, started.getIntExtra("fragmentAction", 0))
    }

    @Test
    fun movingAComicToAnotherTabAsksAndMovesIt() {
        val shelf = shelf()
        val tabId = runBlocking { MhDataRepository.addTab("Later")!! }
        val id = comic(shelf, "Mover")
        val main = startMain()
        val cover = runBlocking { db.mhDao().queryRootRecord(id)!! }
        // The comic sheet's "move to tab" (ActionHandler2 4): the tab picker for this comic.
        ReaderHelper.showRequestDialog(main.supportFragmentManager, 0, "Tab", Status.MOVE_TAB, emptyList<Long>(), AppComponent(ComicBundle(cover)), "MoveTab", 128)
        idle()
        val picker = main.supportFragmentManager.findFragmentByTag("MoveTab") as SearchFragment2
        // The picker's dialog and its tab list appear asynchronously, so the test waits for the
        // Later entry.
        waitFor("the picker lists no tab") { picker.dialog != null && "Later" in texts(picker.requireDialog().window!!.decorView) }
        clickText(picker.requireDialog().window!!.decorView, "Later")
        idle()
        // Picking a tab first asks for confirmation in a dialog that names the target tab. The
        // comic moves only after the positive button.
        val ask = latestDialog()
        assertTrue("Later" in texts(ask.window!!.decorView))
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the comic was not moved") { runBlocking { db.mhDao().queryRootRecord(id)!!.tabId } == tabId }
    }

    @Test
    fun scanChangesAreOfferedAtStart() {
        val shelf = shelf()
        // A comic in SCAN_NEW state is what the start offers in its scan-changes dialog.
        comic(shelf, "Fresh from scan", state = RootState.SCAN_NEW)
        startMain()
        waitFor("no scan-changes dialog") { ShadowDialog.getLatestDialog() != null }
        assertTrue("Fresh from scan" in texts(latestDialog().window!!.decorView))
    }

    @Test
    fun privacyConsentIsKeptAndUmengStartsOnlyAfterIt() {
        // newProcess sets consent before each test, so this test clears it to see the first-start
        // dialog.
        AppSettings.privacyAgree = false
        startMain()
        val ask = latestDialog()
        assertTrue(ask.isShowing)
        assertEquals(0, UMConfigure.initCount)
        // Refusing leaves UMConfigure unstarted and the consent still false.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(0, UMConfigure.initCount)
        assertFalse(AppSettings.privacyAgree)

        restart(screens)
        startMain()
        // Agreeing starts UMConfigure once and saves consent.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, UMConfigure.initCount)
        assertTrue(AppSettings.privacyAgree)
        // Kept: the next start asks no more.
        restart(screens)
        startMain()
        // With consent kept, the next start asks nothing and starts UMConfigure again, so the
        // count reaches 2.
        assertEquals(2, UMConfigure.initCount)
    }
}
