/*
 * Tests reading configurations from Settings and from the reader under Robolectric. Some tests
 * open the config list in SettingActivity, or build ConfigActivity directly with a RequestBean3,
 * change rows, and check the rows stored in mh_view_config. Others write a folder comic to disk,
 * open it in ComicActivity's reader, start ConfigActivity from the reader's settings button, and
 * hand its result back by hand. The private helpers at the end find the page shown, a row by item
 * id, a row's popup menu and the latest dialog, each calling idle first so views are current.
 * Every built activity goes into built for teardown.
 */
package com.zenrevo.mh_ark

import com.zenrevo.mh_ark.TestHost.pageText
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.ui.ComicActivity
import com.zenrevo.mh_ark.ui.MainActivity
import com.zenrevo.mh_ark.ui.fragment.comic.ReadFragment
import java.awt.image.BufferedImage
import java.io.File
import java.math.BigDecimal
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import unnamed.AppConfig
import unnamed.AppSettings
import unnamed.CacheSizeHolder
import unnamed.ChapterFormat
import unnamed.ChapterLauncher
import unnamed.ComicBundle
import unnamed.ComicCover
import unnamed.ComicListSortType
import unnamed.MoshiProvider
import unnamed.RootState
import unnamed.SearchMode
import unnamed.WarehouseType
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrevo.mh_ark.ui.activity.config.ConfigActivity
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity
import com.zenrevo.mh_ark.ui.fragment.config.ConfigSettingFragment
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.zenrevo.mh_ark.TestHost.findView
import com.zenrevo.mh_ark.TestHost.tap
import com.zenrevo.mh_ark.TestHost.idle
import com.zenrevo.mh_ark.TestHost.waitFor
import unnamed.ClickFlipType
import unnamed.ConfigDao
import unnamed.DoublePageShowType
import unnamed.ImageReadScaleType
import unnamed.MhDataRepository
import unnamed.RequestBean3
import unnamed.ResultBean
import unnamed.ScrollType
import unnamed.SettingsListFragment
import com.google.android.material.slider.Slider
import unnamed.ListItemData
import unnamed.MDSingleSelectItemData
import unnamed.MenuItem2
import unnamed.RangeItemData
import unnamed.SliderItemHolder
import unnamed.ToggleState

/**
 * Issue 9, the reading configurations: the list in Settings (SettingActivity opened on it with the
 * fragmentAction extra) and ConfigActivity started by its Intent with "request_bean", as
 * ConfigListFragment and ComicActivity build it; from the reader its settings button starts it for
 * a result that ComicActivity applies to the open reader. Every value ends in one mh_view_config row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ConfigTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the DAO from the current database instance.
     */
    private val dao get() = MHDatabase.getInstance().mhConfigDao()

    @Test
    fun configListAddsRenamesDeletesKeepsTheDefaultAndOpensAConfig() {
        // The reader makes the default config on first use.
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        // fragmentAction makes SettingActivity navigate straight to the config list.
        val intent = Intent(app, SettingActivity::class.java)
            .putExtra("fragmentAction", R.id.action_mainSettingFragment_to_configListFragment)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().also { built += it }.get()
        // Only the default config exists yet, so the list has one row. This page lives in
        // setting_frame_ly, not in config_frame_ly.
        waitFor("the config list") { page(activity, R.id.setting_frame_ly).adapter?.itemCount == 1 }

        // action_btn opens the name dialog that enter fills in.
        activity.findViewById<View>(R.id.action_btn)!!.performClick()
        enter("Night")
        waitFor("the added config") { page(activity, R.id.setting_frame_ly).adapter?.itemCount == 2 }
        // single fails if "Night" is stored twice or not at all.
        val night = configs().single { it.name == "Night" }
        assertFalse(night.isDefault)

        rowMenu(activity, night, R.id.rename_config)
        enter("Late")
        // Polled because the rename reaches the database asynchronously.
        waitFor("the rename") { dao.getConfigBlocking(night.configId).name == "Late" }

        // The default config offers no delete, and its delete does nothing.
        assertFalse(rowMenu(activity, default, R.id.remove_config))
        // Here rowMenu picks the delete, and the list must drop back to one row, the default
        // config.
        assertTrue(rowMenu(activity, night, R.id.remove_config))
        waitFor("the delete") { configs().size == 1 && page(activity, R.id.setting_frame_ly).adapter?.itemCount == 1 }
        assertEquals(default.configId, configs().single().configId)

        // In the config list a row's item id is the config id as an Int, which is how row finds
        // it.
        row(page(activity, R.id.setting_frame_ly), default.configId.toInt()).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ConfigActivity::class.java.name, started.component!!.className)
        // Gives the Intent the class loader that can unparcel RequestBean3.
        started.setExtrasClassLoader(RequestBean3::class.java.classLoader)
        val request = started.getParcelableExtra<RequestBean3>("request_bean")!!
        assertEquals(default.configId, request.configBean.configId)
        // Opened from Settings, the request does not come from the reader, so isRead is false.
        assertFalse(request.isRead)
    }

    @Test
    fun eachPageWritesItsOwnFieldsAndSaveOnLeavingWritesTheRow() {
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        val activity = startConfig(RequestBean3(default, null, false, false))
        val root = page(activity) as ConfigSettingFragment
        // Per page: the rows that open it (the flip page opens from click flip), and the config
        // fields its rows write when each switch, choice, slider and radio group is changed once.
        val pages = listOf(
            listOf(R.id.config_scroll_type) to setOf("scrollingType"),
            listOf(R.id.config_show_type) to setOf("doublePageShowType", "doublePageReadType"),
            listOf(R.id.config_image_read_scale_type) to setOf("imageReadScaleType"),
            listOf(R.id.config_double_scale) to setOf("isDoubleScale", "doubleTapHScaleType", "doubleTapScaleFactor"),
            listOf(R.id.config_click_flip) to setOf("clickFlipType", "isClickFlipSwitch", "isStartReadShowClickFlipTip"),
            listOf(R.id.config_click_flip, R.id.config_flip) to setOf("autoFlipLengthType", "isFlipAnimation", "flipAnimationTimeOffset"),
            listOf(R.id.config_long_press_scale) to setOf("isLongPressScale", "longPressScaleType", "longPressScaleFactor", "longPressScaleScrollFactor"),
            listOf(R.id.config_show_setting) to setOf("isPageShow", "isEverBright", "readBackgroundType", "deviceOrientationsType", "imageHorizontalMargin"),
            listOf(R.id.config_operation_setting) to setOf("isVolumeKeyFlip", "isOtherDeviceFlip", "maxFling", "flipSensitivity"),
            listOf(R.id.config_file_setting) to setOf("isFileChildLoadAllImage", "pdfLoadSizeOffset", "isFastEpub"),
            listOf(R.id.config_is_trim_image) to setOf("isTrimImage", "trimType", "trimFactor", "isTrimSafe", "isTrimNoH"),
            listOf(R.id.config_load) to setOf("skipEmptyPage", "isRealSize", "isImageARGBColor", "beginPreLoad", "endPreLoad"),
        )
        // All instance fields of MHConfigBean, made readable through reflection. A page's effect
        // is measured as the set of names of the fields whose values differ.
        val fields = MHConfigBean::class.java.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .onEach { it.isAccessible = true }
        // mutableMapOf keeps insertion order, which the comparison below relies on. Keys are
        // fragment class names, so each page must be a different class, or a later page replaces
        // an earlier entry.
        val changed = mutableMapOf<String, Set<String>>()
        for ((path, _) in pages) {
            // The copy is taken before the page opens, so the comparison sees only this page's
            // changes.
            val before = root.viewModel.activeConfig.copy()
            // Each id is tapped on the page shown at that moment, so the flip page is reached
            // through the click flip page.
            path.forEach { row(page(activity), it).performClick() }
            val sub = page(activity)
            changeEveryRow(sub)
            changed[sub.javaClass.simpleName] = fields.filter { it.get(before) != it.get(root.viewModel.activeConfig) }.map { it.name }.toSet()
            // Presses back until the root page shows again, idling after each press, so the next
            // path starts from the root.
            while (page(activity) !is ConfigSettingFragment) {
                activity.onBackPressedDispatcher.onBackPressed()
                idle(1)
            }
        }
        // Compares the expected field sets with the measured ones, page by page in order.
        assertEquals(pages.map { it.second }, changed.values.toList())
        val edited = root.viewModel.activeConfig.copy()
        activity.onBackPressedDispatcher.onBackPressed()
        // The positive button of the leave dialog saves. The neutral button, in
        // dontSaveKeepsTheStoredValuesAndReturnsNoResult, leaves without saving.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the activity to close") { activity.isFinishing }
        // The whole stored row must equal the edited config, so every change above was written.
        assertEquals(edited, dao.getConfigBlocking(default.configId))
        // The reader hands the config on as JSON; a long decimal goes through whole.
        val json = MoshiProvider.moshi.adapter(MHConfigBean::class.java)
        // BigDecimal.equals also compares scale, so all nine decimal places must survive the Moshi
        // round trip unchanged.
        assertEquals(BigDecimal("0.123456789"), json.fromJson(json.toJson(edited.copy(trimFactor = BigDecimal("0.123456789"))))!!.trimFactor)
    }

    /**
     * Changes each row of [page] once as a user can (no navigation): choices, sliders and radio
     * groups first, then switches, then rows a switch has just enabled.
     */
    private fun changeEveryRow(page: SettingsListFragment) {
        val adapter = page.adapter!!
        val list = page.getRootContainer() as RecyclerView
        // Ids already handled, so each row or radio group is changed at most once, even after the
        // list rebinds.
        val done = mutableSetOf<Int>()
        // A switch row is one whose data is a ToggleState.
        fun isSwitch(item: MenuItem2) = item.data is ToggleState
        // Phase 0 takes rows that are not switches, phase 1 takes switches, and phase 2 takes any
        // row still left, such as one a switch just enabled. After each change the scan restarts
        // from the top, because a change can add, remove or enable rows. A phase ends when no row
        // qualifies.
        for (phase in 0..2) while (true) {
            val position = (0 until adapter.itemCount).firstOrNull { i ->
                val item = adapter.getItem(i)!!
                val id = item.id
                // A row qualifies when its id is set and not done, it is enabled, it fits the
                // phase, and it holds one of the four data kinds the when below can change.
                id != null && id !in done && item.enable && when (phase) { 0 -> !isSwitch(item); 1 -> isSwitch(item); else -> true } &&
                    (item.data is ToggleState || item.data is ListItemData || item.data is RangeItemData || item.data is MDSingleSelectItemData)
            } ?: break
            val item = adapter.getItem(position)!!
            done += item.id!!
            val view = row(page, item.id!!)
            when (val data = item.data) {
                is ListItemData -> {
                    // The click opens a choice dialog. The pick is the last entry value that
                    // differs from the current one.
                    view.performClick()
                    val choice = dialog().listView
                    choice.performItemClick(null, data.entryValues.indexOfLast { it != data.value }, 0)
                }
                is RangeItemData -> {
                    val slider = findView(view) { it is Slider } as Slider
                    // Moves one step up unless that passes valueTo, with a 1e-4 margin for float
                    // error; otherwise it moves one step down. For example, value 1.0, step 0.5
                    // and valueTo 1.0 gives 0.5.
                    slider.value = if (data.value + data.stepSize <= data.valueTo + 1e-4f) data.value + data.stepSize else data.value - data.stepSize
                    (list.findContainingViewHolder(view) as SliderItemHolder).touchListener.onStopTrackingTouch(slider)
                }
                is MDSingleSelectItemData -> {
                    // The radio group spans groupSize items starting groupIndex rows above this
                    // one. For example, position 10, groupIndex 1 and groupSize 3 gives positions
                    // 9 to 11.
                    val group = (position - item.groupIndex until position - item.groupIndex + item.groupSize).map { adapter.getItem(it)!! }
                    // Every id in the group is marked done, so the group is changed only once.
                    group.forEach { done += it.id!! }
                    // Clicks the last option that is not selected now, so the choice changes.
                    row(page, group.last { (it.data as MDSingleSelectItemData).isSelect.not() }.id!!).performClick()
                }
                else -> view.performClick()
            }
            // Lets the change settle before the next scan reads the adapter.
            idle(1)
        }
    }

    @Test
    fun dontSaveKeepsTheStoredValuesAndReturnsNoResult() {
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        val activity = startConfig(RequestBean3(default, null, false, false))
        // switch_v is the toggle inside the row. Here it changes the edited config only.
        row(page(activity), R.id.config_is_trim_image).findViewById<View>(R.id.switch_v)!!.performClick()
        idle(1)
        activity.onBackPressedDispatcher.onBackPressed()
        // The neutral button leaves without saving, so the stored isTrimImage must still be false
        // and the result must be RESULT_CANCELED.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor("the activity to close") { activity.isFinishing }
        assertFalse(dao.getConfigBlocking(default.configId).isTrimImage)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun fromTheReaderTheHConfigIsEditedAndTheResultGoesBack() {
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        // insertConfig returns the new config's id, which the test reads back as the Wide config.
        val hId = runBlocking { MhDataRepository.insertConfig(MHConfigBean("Wide"), null)!! }
        val h = dao.getConfigBlocking(hId)
        // As ComicActivity.openConfigPage builds it for a horizontal comic.
        val activity = startConfig(RequestBean3(default, h, true, true))
        val root = page(activity) as ConfigSettingFragment
        assertEquals("Wide", root.viewModel.activeConfig.name)
        // This switch change is made on Wide, and the save below must store clickFlipType
        // LEFT_AND_RIGHT on it.
        row(root, R.id.config_click_flip).findViewById<View>(R.id.switch_v)!!.performClick()
        idle(1)
        // The toolbar toggle goes back to the default config.
        activity.findViewById<View>(R.id.left_bt)!!.performClick()
        idle(1)
        assertEquals(default.configId, root.viewModel.activeConfig.configId)
        // This change lands on the default config.
        row(root, R.id.config_is_trim_image).findViewById<View>(R.id.switch_v)!!.performClick()
        idle(1)

        activity.onBackPressedDispatcher.onBackPressed()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the activity to close") { activity.isFinishing }
        assertEquals(ClickFlipType.LEFT_AND_RIGHT, dao.getConfigBlocking(hId).clickFlipType)
        assertTrue(dao.getConfigBlocking(default.configId).isTrimImage)
        // One save writes both configs and returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        result.setExtrasClassLoader(ResultBean::class.java.classLoader)
        // result_bean carries the default config with its change and the selected config, which is
        // Wide here.
        val bean = result.getParcelableExtra<ResultBean>("result_bean")!!
        assertEquals(default.configId, bean.defaultConfig.configId)
        assertTrue(bean.defaultConfig.isTrimImage)
        assertEquals(hId, bean.selectedConfig!!.configId)
    }

    @Test
    fun fromTheReaderTheRootPageAddsSelectsAndReinitsConfigs() {
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        val activity = startConfig(RequestBean3(default, null, true, false))
        val root = page(activity) as ConfigSettingFragment
        row(root, R.id.config_is_trim_image).findViewById<View>(R.id.switch_v)!!.performClick()
        idle(1)
        // The toolbar is found from the window's root view, since the page's own view does not
        // hold it.
        val toolbar = findView(root.requireView().rootView) { it is Toolbar } as Toolbar
        // The add icon: a new config holding the values being edited becomes the selected one.
        (findView(toolbar) { it is ImageButton && it.parent === toolbar } as ImageButton).performClick()
        // The new config takes the values being edited, including the trim switch set just before.
        enter("Mine")
        waitFor("the added config") { root.viewModel.activeConfig.name == "Mine" }
        assertTrue(configs().single { it.name == "Mine" }.isTrimImage)
        // "select config" lists every config; picking the default one selects it again.
        row(root, R.id.select_config).performClick()
        // Waits until the latest dialog is an AlertDialog with a list.
        waitFor("the config choice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val choice = dialog().listView
        // Picks the position whose item text equals the default config's name.
        choice.performItemClick(null, (0 until choice.adapter.count).first { choice.adapter.getItem(it).toString() == default.name }, 0)
        idle(1)
        assertEquals(default.configId, root.viewModel.activeConfig.configId)
        row(root, R.id.config_is_trim_image).findViewById<View>(R.id.switch_v)!!.performClick()
        idle(1)
        // The switch now changes the default config, the one selected again.
        assertTrue(root.viewModel.activeConfig.isTrimImage)
        // Reinit gives the edited config its default values back.
        toolbar.menu.performIdentifierAction(R.id.reinit, 0)
        // Confirms the reinit dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
        // After the reinit the trim switch is off again, and the config keeps its name.
        assertFalse(root.viewModel.activeConfig.isTrimImage)
        assertEquals(default.name, root.viewModel.activeConfig.name)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun theReadersSettingsButtonEditsItsConfigAndTheReaderFollowsItAlsoWhenReopened() {
        val comicId = folderComic()
        var reader = openReader(comicId)
        // pageText reads current/total, so "1/3" is the first of three images.
        waitFor("page 1") { pageText(reader) == "1/3" }
        val (config, activity) = openConfigFromReader(reader)
        val request = activity.intent.getParcelableExtra<RequestBean3>("request_bean")!!
        assertTrue(request.isRead)
        val root = page(activity) as ConfigSettingFragment
        // Opens the scroll type page and picks config_scroll_type_3, which the saved row shows as
        // HORIZONTAL_RIGHT.
        row(root, R.id.config_scroll_type).performClick()
        row(page(activity), R.id.config_scroll_type_3).performClick()
        // Back on the root page, where the click flip switch is set next.
        activity.onBackPressedDispatcher.onBackPressed()
        row(page(activity), R.id.config_click_flip).findViewById<View>(R.id.switch_v)!!.performClick()
        saveAndReturn(reader, config, activity)

        // The config the reader passed in the request is the one that was saved.
        val saved = dao.getConfigBlocking(request.configBean.configId)
        assertEquals(ScrollType.HORIZONTAL_RIGHT, saved.scrollingType)
        assertEquals(ClickFlipType.LEFT_AND_RIGHT, saved.clickFlipType)
        // The open reader reads right to left now: a tap on the left side turns to the next page.
        assertEquals(ScrollType.HORIZONTAL_RIGHT, reader.binding.mhView.mhLoadParameter.scrollType)
        // A tap at 0.1 is on the left side. When reading right to left, it must turn forward to
        // 2/3.
        tap(reader, 0.1f)
        waitFor("the left tap turned forward") { pageText(reader) == "2/3" }

        // Destroys the reader and opens the comic again without restarting MainActivity.
        reader = openReader(comicId, again = true)
        waitFor("a page") { pageText(reader).endsWith("/3") }
        assertEquals(ScrollType.HORIZONTAL_RIGHT, reader.binding.mhView.mhLoadParameter.scrollType)
        // The reopened reader may not start at page 1, so the test reads the page shown and
        // expects the next one.
        val shown = pageText(reader).substringBefore('/').toInt()
        tap(reader, 0.1f)
        waitFor("the reopened reader's left tap turned forward") { pageText(reader) == "${shown + 1}/3" }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun aConfigSelectedFromTheReaderBecomesTheComicsConfig() {
        // Stored with HORIZONTAL_RIGHT scrolling, so picking it visibly changes the reader's
        // direction.
        val nightId = runBlocking { MhDataRepository.insertConfig(MHConfigBean("Night", scrollingType = ScrollType.HORIZONTAL_RIGHT), null)!! }
        val comicId = folderComic()
        var reader = openReader(comicId)
        waitFor("page 1") { pageText(reader) == "1/3" }
        val (config, activity) = openConfigFromReader(reader)
        row(page(activity), R.id.select_config).performClick()
        waitFor("the config choice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val choice = dialog().listView
        choice.performItemClick(null, (0 until choice.adapter.count).first { choice.adapter.getItem(it).toString() == "Night" }, 0)
        saveAndReturn(reader, config, activity)

        // Saving stores the picked config's id on the comic's row. The check is polled because
        // that write is asynchronous.
        waitFor("the comic's config id") { runBlocking { db.mhDao().queryRootRecord(comicId) }!!.configId == nightId }
        assertEquals(ScrollType.HORIZONTAL_RIGHT, reader.binding.mhView.mhLoadParameter.scrollType)
        reader = openReader(comicId, again = true)
        waitFor("page 1 again") { pageText(reader) == "1/3" }
        // A fresh reader takes its settings from the comic's stored config.
        assertEquals(nightId, reader.readViewModel.getEffectiveSettings().configId)
        assertEquals(ScrollType.HORIZONTAL_RIGHT, reader.binding.mhView.mhLoadParameter.scrollType)
    }

    private val db get() = MHDatabase.getInstance()

    /** Activities a test built: destroyed after it, the last one first. */
    private val built = mutableListOf<ActivityController<*>>()

    @After
    fun closeActivities() {
        // Reversed so the activity started last is destroyed first. runCatching keeps one failing
        // teardown from stopping the rest.
        built.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    /** One comic of one folder chapter with three small images. */
    private fun folderComic(): Long = runBlocking {
        // Writes three 40x60 PNG files, 01.png to 03.png, into comics/A/1 under filesDir. The
        // warehouse is comics, the comic is A, and the chapter folder is 1.
        val root = File(app.filesDir, "comics/A/1").apply { mkdirs() }
        (1..3).forEach { ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", File(root, "0$it.png")) }
        // A LOCAL warehouse rooted at comics, the folder above the comic.
        val shelf = MhDataRepository.insertWarehouse(
            app, WarehouseType.LOCAL, Uri.fromFile(root.parentFile!!.parentFile), "Shelf", null, null, null, null, 0, true, 4, null
        )!!.id
        val comic = db.mhDao().insert(ComicCover(shelf, RootState.NEW, Uri.fromFile(root.parentFile), "Comic A", "comic a", false))
        db.mhChildDao().insert(CacheSizeHolder(ChapterFormat.DIRECTORY, Uri.fromFile(root), "Chapter 1", rootId = comic))
        comic
    }

    /**
     * Starts the program (launcher, splash, MainActivity), or with [again] closes the open reader
     * first, and opens the comic the
     * way its list does (ChapterLauncher.open); with "skip comic detail" on that is the reader page.
     */
    private fun openReader(comicId: Long, again: Boolean = false): ReadFragment {
        // With again, the last ComicActivity is taken out of built and destroyed, and MainActivity
        // stays open.
        if (again) built.last { it.get() is ComicActivity }.let { built.remove(it); it.pause().stop().destroy() }
        else {
            // The same global flags as in ComicTest, with skip-detail on so ChapterLauncher opens
            // the reader page directly.
            AppSettings.privacyAgree = true
            AppConfig.INSTANCE.isSkipComicDetail = true
            TestHost.giveSigningCertificate()
            TestHost.startMain(built)
        }
        // Relies on startMain leaving MainActivity's controller at index 1 of built.
        val main = built[1].get() as MainActivity
        val comic = runBlocking { db.mhDao().queryRootRecord(comicId) }!!
        // Opens the comic as its list does, in SearchMode.LIST with the UPDATE_DOWN sort.
        ChapterLauncher.open(main, main.lifecycleScope, SearchMode.LIST, ComicBundle(comic), ComicListSortType.UPDATE_DOWN, 0, 0, 224)
        // Unlike startConfig, this also calls visible() on the activity before the reader is used.
        val activity = Robolectric.buildActivity(ComicActivity::class.java, TestHost.nextStarted()).setup().visible().also { built += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.comic_fragment_ly) as NavHostFragment
        var reader: ReadFragment? = null
        // Polls until exactly one ReadFragment exists and it has a view.
        waitFor("the reader page") { reader = host.childFragmentManager.fragments.filterIsInstance<ReadFragment>().singleOrNull(); reader?.view != null }
        return reader!!
    }

    /** The reader's settings button: ComicActivity starts ConfigActivity for a result; it is built from that Intent. */
    private fun openConfigFromReader(reader: ReadFragment): Pair<ShadowActivity.IntentForResult, FragmentActivity> {
        reader.binding.bottomView.findViewById<View>(R.id.setting_bt)!!.performClick()
        // Keeps the Intent with its request code, so saveAndReturn can answer that same request.
        val started = shadowOf(reader.requireActivity()).nextStartedActivityForResult
        assertEquals(ConfigActivity::class.java.name, started.intent.component!!.className)
        val controller = Robolectric.buildActivity(ConfigActivity::class.java, started.intent).setup()
        built += controller
        val activity = controller.get()
        // A missing adapter counts as zero rows, so the wait continues until the root config page
        // has rows.
        waitFor("the config page") { (page(activity) as? ConfigSettingFragment)?.adapter?.itemCount ?: 0 > 0 }
        return started to activity
    }

    /** Back on the config page, "save", and the result handed to the reader's activity. */
    private fun saveAndReturn(reader: ReadFragment, started: ShadowActivity.IntentForResult, activity: FragmentActivity) {
        idle(1)
        activity.onBackPressedDispatcher.onBackPressed()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the config page to close") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // receiveResult hands ConfigActivity's result Intent to the reader's activity, in answer
        // to the request started earlier.
        shadowOf(reader.requireActivity()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(activity).resultIntent)
        idle()
    }

    private fun startConfig(request: RequestBean3): FragmentActivity {
        val intent = Intent().setClass(app, ConfigActivity::class.java).putExtra("request_bean", request)
        val activity = Robolectric.buildActivity(ConfigActivity::class.java, intent).setup().also { built += it }.get()
        // Returns only when the root config page shows rows.
        waitFor("the config page") { (page(activity) as? ConfigSettingFragment)?.adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    private fun configs(): List<MHConfigBean> = runBlocking { dao.queryAll() }

    /**
     * Blocks on the suspend getConfig, and fails when no row has that id.
     */
    private fun ConfigDao.getConfigBlocking(id: Long) = runBlocking { getConfig(id)!! }

    /** The page the activity's navigation host shows now. */
    private fun page(activity: FragmentActivity, hostId: Int = R.id.config_frame_ly): SettingsListFragment {
        idle(1)
        val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
        // The page the NavHostFragment shows now. The cast fails if it is not a
        // SettingsListFragment.
        return host.childFragmentManager.primaryNavigationFragment as SettingsListFragment
    }

    /** The shown row of [page] whose item has [id]. */
    private fun row(page: SettingsListFragment, id: Int): View {
        val adapter = page.adapter!!
        // When no item has the id, the error names the id's resource entry and the page class.
        val position = (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.id == id }
            ?: throw AssertionError("no row ${app.resources.getResourceEntryName(id)} on ${page.javaClass.simpleName}")
        val list = page.getRootContainer() as RecyclerView
        // Scrolls first, because findViewHolderForAdapterPosition returns null for a row that is
        // not laid out.
        list.scrollToPosition(position)
        idle(1)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the row menu of [config] in the config list and picks [itemId]; false when the menu does not offer it. */
    private fun rowMenu(activity: FragmentActivity, config: MHConfigBean, itemId: Int): Boolean {
        // icon_btn opens the row's menu as a popup window.
        row(page(activity, R.id.setting_frame_ly), config.configId.toInt()).findViewById<View>(R.id.icon_btn)!!.performClick()
        idle(1)
        val window = shadowOf(app).latestPopupWindow
        // The popup's items are found in the ListView inside its content view.
        val list = findView(window.contentView) { it is ListView } as ListView
        val position = (0 until list.adapter.count).firstOrNull { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        // A missing item dismisses the popup, so it does not stay open for the next step.
        if (position == null) window.dismiss() else list.performItemClick(null, position, list.adapter.getItemId(position))
        idle(1)
        return position != null
    }

    private fun dialog(): AlertDialog {
        idle(1)
        // The cast fails if the latest dialog is not an AlertDialog.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Types [text] into the open input dialog and confirms it. */
    private fun enter(text: String) {
        val dialog = dialog()
        // text1 is the field of the input dialog, and the positive button confirms it.
        dialog.findViewById<EditText>(R.id.text1)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
    }
}
