package com.zenrevo.mh_ark

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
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
import unnamed.ClickFlipType
import unnamed.ConfigDao
import unnamed.DoublePageShowType
import unnamed.ImageReadScaleType
import unnamed.MhDataRepository
import unnamed.RequestBean3
import unnamed.ResultBean
import unnamed.ScrollType
import unnamed.SettingsListFragment

/**
 * Issue 9, the reading configurations: the list in Settings (SettingActivity opened on it with the
 * fragmentAction extra) and ConfigActivity started by its Intent with "request_bean", as
 * ConfigListFragment and ComicActivity build it. Every value ends in one mh_view_config row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class ConfigTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val dao get() = MHDatabase.getInstance().mhConfigDao()

    @Test
    fun configListAddsRenamesDeletesKeepsTheDefaultAndOpensAConfig() {
        // The reader makes the default config on first use.
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        val intent = Intent(app, SettingActivity::class.java)
            .putExtra("fragmentAction", R.id.action_mainSettingFragment_to_configListFragment)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        waitFor("the config list") { page(activity, R.id.setting_frame_ly).adapter?.itemCount == 1 }

        activity.findViewById<View>(R.id.action_btn)!!.performClick()
        enter("Night")
        waitFor("the added config") { page(activity, R.id.setting_frame_ly).adapter?.itemCount == 2 }
        val night = configs().single { it.name == "Night" }
        assertFalse(night.isDefault)

        rowMenu(activity, night, R.id.rename_config)
        enter("Late")
        waitFor("the rename") { dao.getConfigBlocking(night.configId).name == "Late" }

        // The default config offers no delete, and its delete does nothing.
        assertFalse(rowMenu(activity, default, R.id.remove_config))
        assertTrue(rowMenu(activity, night, R.id.remove_config))
        waitFor("the delete") { configs().size == 1 && page(activity, R.id.setting_frame_ly).adapter?.itemCount == 1 }
        assertEquals(default.configId, configs().single().configId)

        row(page(activity, R.id.setting_frame_ly), default.configId.toInt()).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ConfigActivity::class.java.name, started.component!!.className)
        started.setExtrasClassLoader(RequestBean3::class.java.classLoader)
        val request = started.getParcelableExtra<RequestBean3>("request_bean")!!
        assertEquals(default.configId, request.configBean.configId)
        assertFalse(request.isRead)
    }

    @Test
    fun eachPageChangesItsFieldsAndSaveOnLeavingWritesTheRow() {
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        val activity = startConfig(RequestBean3(default, null, false, false))
        // Root row to open the page, then the rows clicked on it (the flip page opens from click flip).
        val steps = listOf(
            listOf(R.id.config_scroll_type, R.id.config_scroll_type_3),
            listOf(R.id.config_show_type, R.id.config_show_type_3),
            listOf(R.id.config_image_read_scale_type, R.id.config_image_scale_type_2),
            listOf(R.id.config_double_scale, R.id.config_double_scale),
            listOf(R.id.config_click_flip, R.id.config_click_flip, R.id.config_is_click_flip_switch, R.id.config_flip, R.id.config_is_flip_animation),
            listOf(R.id.config_long_press_scale, R.id.config_long_press_scale),
            listOf(R.id.config_show_setting, R.id.config_ever_bright),
            listOf(R.id.config_operation_setting, R.id.config_is_volume_key_flip),
            listOf(R.id.config_file_setting, R.id.config_is_fast_epub),
            listOf(R.id.config_is_trim_image, R.id.config_is_trim_image),
            listOf(R.id.config_load, R.id.config_is_real_size),
        )
        for (step in steps) {
            for (id in step) {
                val before = page(activity)
                row(before, id).performClick()
                idle()
            }
            while (page(activity) !is ConfigSettingFragment) {
                activity.onBackPressedDispatcher.onBackPressed()
                idle()
            }
        }
        activity.onBackPressedDispatcher.onBackPressed()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the activity to close") { activity.isFinishing }

        val saved = dao.getConfigBlocking(default.configId)
        assertEquals(ScrollType.HORIZONTAL_RIGHT, saved.scrollingType)
        assertNotEquals(DoublePageShowType.NO, saved.doublePageShowType)
        assertEquals(ImageReadScaleType.VIEW_CENTER, saved.imageReadScaleType)
        assertFalse(saved.isDoubleScale)
        assertEquals(ClickFlipType.LEFT_AND_RIGHT, saved.clickFlipType)
        assertTrue(saved.isClickFlipSwitch)
        assertFalse(saved.isFlipAnimation)
        assertFalse(saved.isLongPressScale)
        assertTrue(saved.isEverBright)
        assertTrue(saved.isVolumeKeyFlip)
        assertFalse(saved.isFastEpub)
        assertTrue(saved.isTrimImage)
        assertFalse(saved.isRealSize)
    }

    @Test
    fun dontSaveKeepsTheStoredValuesAndReturnsNoResult() {
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        val activity = startConfig(RequestBean3(default, null, false, false))
        row(page(activity), R.id.config_is_trim_image).findViewById<View>(R.id.switch_v)!!.performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor("the activity to close") { activity.isFinishing }
        assertFalse(dao.getConfigBlocking(default.configId).isTrimImage)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun fromTheReaderTheHConfigIsEditedAndTheResultGoesBack() {
        val default = runBlocking { MhDataRepository.getDefaultConfig()!! }
        val hId = runBlocking { MhDataRepository.insertConfig(MHConfigBean("Wide"), null)!! }
        val h = dao.getConfigBlocking(hId)
        // As ComicActivity.openConfigPage builds it for a horizontal comic.
        val activity = startConfig(RequestBean3(default, h, true, true))
        val root = page(activity) as ConfigSettingFragment
        assertEquals("Wide", root.viewModel.activeConfig.name)
        row(root, R.id.config_click_flip).findViewById<View>(R.id.switch_v)!!.performClick()
        idle()
        // The toolbar toggle goes back to the default config.
        activity.findViewById<View>(R.id.left_bt)!!.performClick()
        idle()
        assertEquals(default.configId, root.viewModel.activeConfig.configId)
        row(root, R.id.config_is_trim_image).findViewById<View>(R.id.switch_v)!!.performClick()
        idle()

        activity.onBackPressedDispatcher.onBackPressed()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the activity to close") { activity.isFinishing }
        assertEquals(ClickFlipType.LEFT_AND_RIGHT, dao.getConfigBlocking(hId).clickFlipType)
        assertTrue(dao.getConfigBlocking(default.configId).isTrimImage)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        result.setExtrasClassLoader(ResultBean::class.java.classLoader)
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
        idle()
        val toolbar = findView(root.requireView().rootView) { it is Toolbar } as Toolbar
        // The add icon: a new config holding the values being edited becomes the selected one.
        (findView(toolbar) { it is ImageButton && it.parent === toolbar } as ImageButton).performClick()
        enter("Mine")
        waitFor("the added config") { root.viewModel.activeConfig.name == "Mine" }
        assertTrue(configs().single { it.name == "Mine" }.isTrimImage)
        // "select config" lists every config; picking the default one selects it again.
        row(root, R.id.select_config).performClick()
        waitFor("the config choice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val choice = dialog().listView
        choice.performItemClick(null, (0 until choice.adapter.count).first { choice.adapter.getItem(it).toString() == default.name }, 0)
        idle()
        assertEquals(default.configId, root.viewModel.activeConfig.configId)
        row(root, R.id.config_is_trim_image).findViewById<View>(R.id.switch_v)!!.performClick()
        idle()
        assertTrue(root.viewModel.activeConfig.isTrimImage)
        // Reinit gives the edited config its default values back.
        toolbar.menu.performIdentifierAction(R.id.reinit, 0)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(root.viewModel.activeConfig.isTrimImage)
        assertEquals(default.name, root.viewModel.activeConfig.name)
    }

    private fun startConfig(request: RequestBean3): FragmentActivity {
        val intent = Intent().setClass(app, ConfigActivity::class.java).putExtra("request_bean", request)
        val activity = Robolectric.buildActivity(ConfigActivity::class.java, intent).setup().get()
        waitFor("the config page") { (page(activity) as? ConfigSettingFragment)?.adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    private fun configs(): List<MHConfigBean> = runBlocking { dao.queryAll() }

    private fun ConfigDao.getConfigBlocking(id: Long) = runBlocking { getConfig(id)!! }

    /** The page the activity's navigation host shows now. */
    private fun page(activity: FragmentActivity, hostId: Int = R.id.config_frame_ly): SettingsListFragment {
        idle()
        val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as SettingsListFragment
    }

    /** The shown row of [page] whose item has [id]. */
    private fun row(page: SettingsListFragment, id: Int): View {
        val adapter = page.adapter!!
        val position = (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.id == id }
            ?: throw AssertionError("no row ${app.resources.getResourceEntryName(id)} on ${page.javaClass.simpleName}")
        val list = page.getRootContainer() as RecyclerView
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the row menu of [config] in the config list and picks [itemId]; false when the menu does not offer it. */
    private fun rowMenu(activity: FragmentActivity, config: MHConfigBean, itemId: Int): Boolean {
        row(page(activity, R.id.setting_frame_ly), config.configId.toInt()).findViewById<View>(R.id.icon_btn)!!.performClick()
        idle()
        val window = shadowOf(app).latestPopupWindow
        val list = findView(window.contentView) { it is ListView } as ListView
        val position = (0 until list.adapter.count).firstOrNull { (list.adapter.getItem(it) as MenuItem).itemId == itemId }
        if (position == null) window.dismiss() else list.performItemClick(null, position, list.adapter.getItemId(position))
        idle()
        return position != null
    }

    private fun findView(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun dialog(): AlertDialog {
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Types [text] into the open input dialog and confirms it. */
    private fun enter(text: String) {
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.text1)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            idle()
            Thread.sleep(10)
        }
    }
}
