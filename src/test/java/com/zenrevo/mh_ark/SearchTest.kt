package com.zenrevo.mh_ark

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.tencent.mmkv.MMKV
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.activity.SearchComicActivity
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity
import com.zenrevo.mh_ark.ui.activity.manage.ManageComicActivity
import com.zenrevo.mh_ark.ui.fragment.SearchFragment
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import com.zenrevo.mhview.databean.room.MHDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.Attachment
import unnamed.CacheSizeHolder
import unnamed.ChapterFilter
import unnamed.ChapterFormat
import unnamed.ComicCover
import unnamed.ComicListShowType
import unnamed.ComicListSortType
import unnamed.FavoriteBean
import unnamed.ManageRequest
import unnamed.MHTag
import unnamed.MhDataRepository
import unnamed.PageKind
import unnamed.PageMode
import unnamed.RootState
import unnamed.SearchSource
import unnamed.UriFlagBean
import unnamed.WarehouseType
import unnamed.RequestBean2
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.nextStarted

/**
 * Search, scoped search, managing comics, the search list's show type and the list sort orders,
 * each started the way the program starts it: the search page through MainActivity's search bar
 * (after the launcher's splash), SearchComicActivity and ManageComicActivity from the Intents
 * their callers build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SearchTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db: MHDatabase get() = MHDatabase.getInstance()

    private var tabId = 0L
    private var tagId = 0L
    private val ids = HashMap<String, Long>()

    /**
     * A library of four comics: three in tab "Reading" (added at 20, 30, 10), with favourite,
     * bookmark and history dates; "Gamma" in no tab and never read. "O'Brien Tales" carries tag
     * "Sci-fi"; "Beta 100%"'s bookmark note is "good page".
     */
    private fun library() = runBlocking {
        val warehouse = MhDataRepository.insertWarehouse(
            app, WarehouseType.WEBDAV, null, "Shelf", "http://localhost/comics/", null, "user", "pw", 0, true, 4, null
        )!!
        tabId = MhDataRepository.addTab("Reading")!!
        tagId = MhDataRepository.insertTag(MHTag("Sci-fi"), null)!!
        // name, update date, tab added date, favourite, bookmark and history dates (null: none)
        listOf(
            listOf("Alpha One", 300L, 20L, 3L, 5L, 100L),
            listOf("Beta 100%", 100L, 30L, 1L, 7L, 300L),
            listOf("O'Brien Tales", 200L, 10L, 2L, 6L, 200L),
            listOf("Gamma", 400L, null, null, null, null),
        ).forEach { row ->
            val name = row[0] as String
            val uri = Uri.parse("http://localhost/comics/${name.hashCode()}.zip")
            val id = db.mhDao().insert(
                ComicCover(warehouse.id, RootState.entries.first(), uri, name, name.lowercase(), false,
                    updateDate = row[1] as Long, tabId = row[2]?.let { tabId }, addedTabDate = row[2] as Long?)
            )
            ids[name] = id
            val chapter = db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.ZIP, uri, "1.zip", rootId = id))
            (row[3] as Long?)?.let { db.mhFavoriteDao().insert(FavoriteBean(id, it)) }
            (row[4] as Long?)?.let {
                MhDataRepository.insertAttachment(Attachment(UriFlagBean(uri), id, chapter, 1, 0,
                    note = if (name.startsWith("Beta")) "good page" else "plain", date = it))
            }
            (row[5] as Long?)?.let { db.mhHistoryDao().insertHistory(ChapterFilter(id, chapter, 1, 0, it)) }
        }
        MhDataRepository.addTagLinks(tagId, listOf(ids.getValue("O'Brien Tales")), null)
    }

    /** Waits (up to 15 s) until [read] gives [expected], then asserts it. */
    private fun <T> await(expected: T, read: () -> T) {
        val deadline = System.currentTimeMillis() + 15_000
        var value = read()
        while (value != expected && System.currentTimeMillis() < deadline) {
            idle(1)
            Thread.sleep(10)
            value = read()
        }
        assertEquals(expected, value)
    }

    /** The program's start: the launcher's splash runs the start-up work and opens MainActivity. */
    private var mainPage: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** Closes the main screen, as leaving it does (its observers of app-wide values go with it). */
    @After
    fun closeMain() {
        mainPage?.pause()?.stop()?.destroy()
        mainPage = null
        idle(1)
    }

    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val next = nextStarted()
        assertTrue("the splash opened no screen", splash.isFinishing)
        mainPage = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle(1)
        return mainPage!!.get()
    }

    /** The main screen opened again after it was closed. */
    private fun reopenMain(): MainActivity {
        closeMain()
        mainPage = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        idle(1)
        return mainPage!!.get()
    }

    private fun MainActivity.search(): SearchFragment = getSearchFragment()!!

    /** Types [text] into the search view opened from the search bar and presses the keyboard's search key. */
    private fun MainActivity.type(text: String) {
        binding.searchBar.performClick()
        idle(1)
        binding.searchView.editText.setText(text)
        binding.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle(1)
    }

    private fun names(fragment: SearchFragment): List<String> =
        fragment.binding.listV.comicAdapter.snapshot().items.map { it.comic.name }

    private fun <A : Activity> start(activity: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(activity, intent).setup().get().also { idle(1) }

    @Test
    fun searchByNameMatchesSafelyAndTheBookmarksChipSearchesNotes() {
        library()
        val main = startMain()
        val search = main.search()

        main.type("alpha")
        await(listOf("Alpha One")) { names(search) }
        // A result opens the comic in the reader.
        shadowOf(app).clearNextStartedActivities()
        row(search, "Alpha One").performClick()
        assertEquals(ids["Alpha One"], nextStarted().getParcelableExtra<RequestBean2>("request_bean")!!.appComponent.entry.comic.id)
        // Quotes and LIKE's % in a name travel as parameters: no broken SQL.
        main.type("O'Brien")
        await(listOf("O'Brien Tales")) { names(search) }
        main.type("100%")
        await(listOf("Beta 100%")) { names(search) }
        main.type("nothing like this")
        await(emptyList<String>()) { names(search) }
        await(true) { search.binding.emptyView.isVisible }

        // With the bookmarks chip the text is looked for in the bookmark notes, not the names.
        search.binding.bookmarksChip.isChecked = true
        main.type("good")
        await(listOf("Beta 100%")) { names(search) }

        // An empty search is refused with a tip.
        main.type("")
        assertEquals(app.getString(R.string.search_empty_tip), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun filterChipsNarrowTheSearchAndClearingThemResetsIt() {
        library()
        val main = startMain()
        val search = main.search()

        // The favourite chip alone searches the favourites, newest favourite first.
        search.binding.favoriteChip.isChecked = true
        await(listOf("Alpha One", "O'Brien Tales", "Beta 100%")) { names(search) }
        // The tag picked in the tag chip's picker narrows to the tagged comics.
        search.binding.tagChip.performClick()
        idle(1)
        await(true) { sheetView(search).findViewsWithText("Sci-fi").isNotEmpty() }
        sheetView(search).findViewsWithText("Sci-fi").first().let { (it.parent as? View)?.takeIf { p -> p.hasOnClickListeners() } ?: it }.performClick()
        await(listOf("O'Brien Tales")) { names(search) }
        assertTrue(search.binding.tagChip.isChecked)
        // Cleared again: no filter and no text leaves no search.
        search.addFilterItem(SearchSource.TAG, "Sci-fi", tagId, false)
        await(listOf("Alpha One", "O'Brien Tales", "Beta 100%")) { names(search) }
        search.binding.favoriteChip.isChecked = false
        await(null) { search.viewModel.searchData.value }
        // The sort chip's sheet: all comics, names Z to A.
        search.binding.sortChip.performClick()
        sheetView(search).findViewsWithText(app.getString(R.string.sort_type_name_down)).first().performClick()
        await(listOf("O'Brien Tales", "Gamma", "Beta 100%", "Alpha One")) { names(search) }
    }

    @Test
    fun historyKeepsTheLastFiveSearchesAgainOnTapAndClears() {
        library()
        var main = startMain()
        listOf("a", "b", "c", "d", "e", "alpha").forEach { text ->
            main.type(text)
            // The next search comes once this one is listed and kept, at a person's pace.
            await(text to true) { historyText(main.search().binding.searchHistoryV, 0) to unnamed.AppSettings.uriString.orEmpty().startsWith("[\"$text\"") }
        }
        val expected = listOf("alpha", "e", "d", "c", "b")
        // Kept (MMKV) for the next start of the page.
        main = reopenMain()
        val search = main.search()
        val history = search.binding.searchHistoryV
        await(expected) { (0 until history.adapter!!.itemCount).map { i -> historyText(history, i) } }

        // A tap searches that text again.
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await(listOf("Alpha One")) { names(search) }

        search.binding.searchClearHistoryBt.performClick()
        await(0) { history.adapter!!.itemCount }
        await("") { unnamed.AppSettings.uriString.orEmpty() }
    }

    private fun historyText(list: RecyclerView, position: Int): String? {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 800, list.measuredHeight)
        val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: return null
        return (view as? android.widget.TextView)?.text?.toString()
            ?: view.findViewById<android.widget.TextView>(android.R.id.text1)?.text?.toString()
    }

    @Test
    fun theSearchListsShowTypeIsKeptAndApplied() {
        library()
        val main = startMain()
        main.search().binding.moreBtn.performClick()
        idle(1)
        val sheet = main.search().childFragmentManager.fragments.first { it is unnamed.ListShowTypeBottomSheet }.requireView()
        // Layout, cover only and the name size (the first of the three size rows).
        sheet.findViewsWithText(app.getString(R.string.show_type_list)).first().performClick()
        idle(1)
        sheet.findViewsWithText(app.getString(R.string.show_type_only_cover)).first().performClick()
        idle(1)
        sheet.findViewsWithText(app.getString(R.string.show_type_size_large)).first().performClick()
        idle(1)
        val stored = MMKV.mmkvWithID("app_config").decodeParcelable("search_comic_list_show_type", MHTabShowTypeBean::class.java)!!
        assertEquals(Triple(ComicListShowType.LIST, true, unnamed.SizeType.LARGE), Triple(stored.showType, stored.isOnlyShowCover, stored.comicNameSize))
        assertEquals(stored, main.search().binding.listV.comicAdapter.bindedTabShowType)
        // A new search page starts with the kept show type.
        val again = reopenMain()
        assertEquals(stored, again.search().binding.listV.comicAdapter.bindedTabShowType)
    }

    /** The content of the sheet the search page shows now. */
    private fun sheetView(search: SearchFragment): View {
        idle(1)
        return search.childFragmentManager.fragments.last { it is unnamed.BottomSheetFragment }.requireView()
    }

    private fun View.findViewsWithText(text: String): List<View> {
        val out = ArrayList<View>()
        findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
        return out
    }

    @Test
    fun scopedSearchPresetsItsFilterAndHidesItsChip() {
        library()
        // SearchComicActivity with a tag preset.
        val scoped = start(SearchComicActivity::class.java, Intent(app, SearchComicActivity::class.java)
            .putExtra("request_bean", SearchComicActivity.SearchFilter(SearchSource.TAG, "Sci-fi", tagId)))
        val search = scoped.supportFragmentManager.findFragmentById(R.id.search_comic_frame_ly) as SearchFragment
        await(listOf("O'Brien Tales")) { names(search) }
        assertFalse(search.binding.tagChip.isVisible)
        assertTrue(search.binding.tabChip.isVisible)
        assertEquals("Sci-fi", scoped.findViewById<MaterialToolbar>(R.id.tool_bar)!!.title?.toString())
    }

    /** The page as the tab menu (SwitchTask) and the tag list (TagListFragment) open it. */
    private fun manageController(kind: PageKind, mode: PageMode, title: String, id: Long) =
        Robolectric.buildActivity(ManageComicActivity::class.java, Intent().setClass(app, ManageComicActivity::class.java)
            .putExtra("request_bean", ManageRequest(kind, mode, title, id))).setup().also { idle(1) }

    private fun manage(kind: PageKind, mode: PageMode, title: String, id: Long): ManageComicActivity =
        manageController(kind, mode, title, id).get()

    private fun ManageComicActivity.list(): SearchFragment =
        supportFragmentManager.findFragmentById(R.id.search_comic_frame_ly) as SearchFragment

    private fun ManageComicActivity.menu(id: Int) {
        findViewById<MaterialToolbar>(R.id.tool_bar)!!.menu.performIdentifierAction(id, 0)
        idle(1)
    }

    private fun row(fragment: SearchFragment, name: String): View {
        val recycler = fragment.binding.listV
        val position = recycler.comicAdapter.snapshot().items.indexOfFirst { it.comic.name == name }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 2000)
        val item = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        // A grid cell takes taps on its card.
        return item.findViewById(R.id.comic_card) ?: item
    }

    @Test
    fun manageAddsAndRemovesComicsOfATabAndATag() {
        library()
        val tabComics = { runBlocking { ids.filter { db.mhDao().queryRootRecord(it.value)!!.tabId == tabId }.keys.sorted() } }
        val tagComics = { runBlocking { db.mhTagDao().let { dao -> ids.filter { (_, id) -> dao.queryComicTags(id).any { it.id == tagId } }.keys.sorted() } } }

        // The tab's page (the tab menu's request) lists its comics and hides the tab chip.
        val previewPage = manageController(PageKind.TAB, PageMode.PREVIEW, "Reading", tabId)
        val preview = previewPage.get()
        await(listOf("Alpha One", "Beta 100%", "O'Brien Tales")) { names(preview.list()) }
        assertFalse(preview.list().binding.tabChip.isVisible)
        // "Add" opens the ADD page: the comics not in the tab, picked by tapping, counted in the bar.
        preview.menu(R.id.action_manage_add)
        previewPage.pause().stop()
        val addIntent = shadowOf(preview).nextStartedActivity
        val add = start(ManageComicActivity::class.java, addIntent)
        await(listOf("Gamma")) { names(add.list()) }
        row(add.list(), "Gamma").performClick()
        idle(1)
        assertEquals("1", add.findViewById<MaterialToolbar>(R.id.tool_bar)!!.subtitle?.toString())
        add.menu(R.id.action_manage_add)
        await(listOf("Alpha One", "Beta 100%", "Gamma", "O'Brien Tales")) { tabComics() }
        await(true) { add.isFinishing }
        // Back on the tab's page: a long press selects, "remove" takes the comic out of the tab.
        previewPage.restart().resume()
        idle(1)
        await(4) { names(preview.list()).size }
        row(preview.list(), "Beta 100%").performLongClick()
        preview.menu(R.id.action_manage_remove)
        await(listOf("Alpha One", "Gamma", "O'Brien Tales")) { tabComics() }

        // A tag (the tag list's request): ADD lists the untagged comics; "select all" takes them all.
        val tagAdd = manage(PageKind.TAG, PageMode.ADD, "Sci-fi", tagId)
        await(listOf("Alpha One", "Beta 100%", "Gamma")) { names(tagAdd.list()) }
        tagAdd.menu(R.id.action_manage_select_all)
        await("3") { tagAdd.findViewById<MaterialToolbar>(R.id.tool_bar)!!.subtitle?.toString() }
        tagAdd.menu(R.id.action_manage_add)
        await(listOf("Alpha One", "Beta 100%", "Gamma", "O'Brien Tales")) { tagComics() }
        val tagPreview = manage(PageKind.TAG, PageMode.PREVIEW, "Sci-fi", tagId)
        await(4) { names(tagPreview.list()).size }
        assertFalse(tagPreview.list().binding.tagChip.isVisible)
        row(tagPreview.list(), "Alpha One").performLongClick()
        tagPreview.menu(R.id.action_manage_remove)
        await(listOf("Beta 100%", "Gamma", "O'Brien Tales")) { tagComics() }
    }

    @Test
    fun eachSortOrderGivesItsSqlOrder() {
        library()
        startMain()
        val a = "Alpha One"; val b = "Beta 100%"; val c = "O'Brien Tales"; val d = "Gamma"
        // Each order on the list it belongs to: -1 all, -2 favourites, -3 history, -4 bookmarks, a tab.
        val expected = listOf(
            Triple(ComicListSortType.UPDATE_DOWN, -1L, listOf(d, a, c, b)),
            Triple(ComicListSortType.UPDATE_UP, -1L, listOf(b, c, a, d)),
            Triple(ComicListSortType.NAME_UP, -1L, listOf(a, b, d, c)),
            Triple(ComicListSortType.NAME_DOWN, -1L, listOf(c, d, b, a)),
            Triple(ComicListSortType.ADD_TAB_DOWN, tabId, listOf(b, a, c)),
            Triple(ComicListSortType.ADD_TAB_UP, tabId, listOf(c, a, b)),
            Triple(ComicListSortType.ADD_BOOKMARKS_DOWN, -4L, listOf(b, c, a)),
            Triple(ComicListSortType.ADD_BOOKMARKS_UP, -4L, listOf(a, c, b)),
            Triple(ComicListSortType.ADD_FAVORITE_DOWN, -2L, listOf(a, c, b)),
            Triple(ComicListSortType.ADD_FAVORITE_UP, -2L, listOf(b, c, a)),
            // Outside the history list the never-read comic comes last both ways.
            Triple(ComicListSortType.ADD_HISTORY_DOWN, -1L, listOf(b, c, a, d)),
            Triple(ComicListSortType.ADD_HISTORY_UP, -1L, listOf(a, c, b, d)),
        )
        assertEquals(ComicListSortType.entries.toList(), expected.map { it.first })
        val actual = expected.map { (order, list, _) ->
            Triple(order, list, runBlocking { MhDataRepository.queryRoots(list, 20, 0, order) }.map { it.comic.name })
        }
        assertEquals(expected, actual)
        assertEquals(listOf(b, c, a), runBlocking { MhDataRepository.queryRoots(-3L, 20, 0, ComicListSortType.ADD_HISTORY_DOWN) }.map { it.comic.name })
    }
}
