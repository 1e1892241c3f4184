/*
 * Builds and edits the settings list for the reader's page configurations, using the
 * activity-scoped PageModeConfig as the only source of values. createState turns the view model
 * into rows: when showCover is set, it adds a config selector and, if needed, a tip; whenever
 * configForType exists, it adds grouped rows for scrolling, display, scaling, gestures, reading
 * and loading. Switch rows write straight into viewModel.activeConfig through onItemChanged. The
 * type toggle, the add icon and the selector change the view model and then call refresh, so rows
 * and title are rebuilt. Leaving the page runs through reloadSettings, which hands the save choice
 * to saveConfig.
 */
package com.zenrevo.mh_ark.ui.fragment.config

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.CallbackDispatcher
import unnamed.ClickFlipType
import unnamed.ConfigItemData
import unnamed.ConfigSettingAction
import unnamed.ConfigType
import unnamed.ImageReadScaleType
import unnamed.MenuItem2
import unnamed.MhDataRepository
import unnamed.MhHelper
import unnamed.NavigationClickListener
import unnamed.NavigationSwitchData
import unnamed.PageModeConfig
import unnamed.ReadMode
import unnamed.ScrollType
import unnamed.SettingsListFragment
import unnamed.SuspendLambdaTask
import unnamed.TipItemData
import unnamed.saveConfig
import unnamed.settingsData
import unnamed.settingsHeaderData
import unnamed.settingsMenuData

/**
 * Holds no config values of its own; besides the view model it keeps only the toolbar and the back
 * handler.
 */
class ConfigSettingFragment : SettingsListFragment() {

    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and is
     * returned to any fragment of that activity that requests PageModeConfig this way.
     */
    val viewModel: PageModeConfig by activityViewModels()

    /**
     * Runnable posted to the root view in applyInsetsSuspend; it is created once, together with
     * the fragment.
     */
    val configSettingAction = ConfigSettingAction(this, 0)

    /** The back press handler (FragmentActionRunnable#0: save / don't save), set by [configSettingAction]. */
    var backCallback: OnBackPressedCallback? = null

    /** The toolbar the page was set up with; its menu carries the reinit item. */
    private var toolBar: MaterialToolbar? = null

    fun updateConfigType(checked: Boolean) {
        // Runs in the view's lifecycle scope, so nothing is started once the view has been
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The right button of the toggle is the config for horizontal reading.
            viewModel.configType = if (checked) ConfigType.H_CONFIG else ConfigType.DEFAULT
            // Which rows exist depends on the chosen type, so they are rebuilt after it is set.
            refresh()
        }
    }

    /** Rebuilds the rows (and the title) from the view model, e.g. after another config was selected. */
    fun refresh() {
        loadData()
    }

    /**
     * The toolbar's add icon in reader mode (NavigationClickListener#3): a new config, named by
     * the user and holding the values being edited, is stored and becomes the selected one.
     */
    fun addConfig() {
        // Throws if the fragment is not attached, before any dialog is shown.
        val context = requireContext()
        MhHelper.showInputDialog(context, getString(R.string.mh_config_add), getString(R.string.name), null, { name ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Starts from the config being edited for the current type; when that type has
                // none, it falls back to the default config.
                val base = viewModel.configForType ?: viewModel.defaultConfig
                // Clears both default flags so the copy is an ordinary config, and zeroes the id
                // so insertConfig returns a fresh one.
                val config = base.copy(name = name, isDefault = false, isDefaultH = false, configId = 0)
                // A taken name is reported by insertConfig and nothing changes.
                val id = MhDataRepository.insertConfig(config) { showToast(it) } ?: return@launch
                // Selects the stored copy with its new id, so later saves refer to that record.
                viewModel.setConfig(config.copy(configId = id))
                refresh()
            }
        }, 8)
    }

    /** Leaves the page; with [isSaved] the edited configs are stored and returned first (saveConfig). */
    fun reloadSettings(isSaved: Boolean) {
        // saveConfig suspends, so it runs in the view's lifecycle scope and is not started after
        // the view is gone.
        viewLifecycleOwner.lifecycleScope.launch { saveConfig(isSaved) }
    }

    override fun getTitleText(): String {
        // Follows activeConfig, so a refresh after setConfig or a type change also updates the
        // title.
        return viewModel.activeConfig.name
    }

    override fun isItemEnabled(id: Int): Boolean {
        // True only for this fragment's own destination id; every other id is reported as
        // disabled.
        return id == R.id.configSettingFragment
    }

    override fun setupToolbar(somethingView: AppBarLayout, toolBar: MaterialToolbar) {
        this.toolBar = toolBar
        if (viewModel.showCover){
            // Inflated without attaching; it is added to the toolbar on the next line.
            val appBarView = layoutInflater.inflate(R.layout.view_read_config_setting_app_bar, toolBar, false)
            toolBar.addView(appBarView)
            // Looks up the toggle buttons of the inflated app bar
            val leftBt = ViewBindings.findChildViewById<MaterialButton>(appBarView, R.id.left_bt)
                ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.left_bt))
            val rightBt = ViewBindings.findChildViewById<MaterialButton>(appBarView, R.id.right_bt)
                ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.right_bt))
            // The layout's root must be a MaterialButtonToggleGroup, or this cast throws.
            val root = appBarView as MaterialButtonToggleGroup
            // The initial check is set before the listener is added, so restoring the state does
            // not call updateConfigType.
            if (viewModel.useHConfig){
                rightBt.isChecked = true
            }else{
                leftBt.isChecked = true
            }
            root.addOnButtonCheckedListener { _, checkedId, isChecked ->
                // Only the check of a button counts; the uncheck of the other one follows it.
                if (isChecked) updateConfigType(checkedId == R.id.right_bt)
            }
            // On this path super.setupToolbar is not called, and the navigation button becomes the
            // add icon.
            toolBar.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add)
            toolBar.setNavigationOnClickListener(NavigationClickListener(3, this))
        }else{
            super.setupToolbar(somethingView, toolBar)
        }
        // The menu is inflated on both paths; createState later sets whether its reinit item is
        // visible.
        toolBar.inflateMenu(R.menu.view_config_bar)
        // Always returns true, so every menu click counts as handled whatever the dispatcher does.
        toolBar.setOnMenuItemClickListener { CallbackDispatcher(4, this).onMenuItemClick(it); true }
    }

    override fun onItemChanged(item: MenuItem2) {
        // Only the four switch rows are handled; other ids, and rows whose mainSwitchData is null,
        // change nothing.
        when(item.id){
            R.id.config_double_scale ->{
                item.mainSwitchData()?.let {
                    viewModel.activeConfig.isDoubleScale = it.checked
                }
            }
            R.id.config_click_flip -> {
                item.mainSwitchData()?.let {
                    // Unchecked stores NO; checked always stores LEFT_AND_RIGHT, so a different
                    // non-NO type set elsewhere is replaced when the switch is turned back on.
                    viewModel.activeConfig.clickFlipType = if (it.checked) ClickFlipType.LEFT_AND_RIGHT else ClickFlipType.NO
                }
            }
            R.id.config_long_press_scale -> {
                item.mainSwitchData()?.let {
                    viewModel.activeConfig.isLongPressScale = it.checked
                }
            }
            R.id.config_is_trim_image ->{
                item.mainSwitchData()?.let {
                    viewModel.activeConfig.isTrimImage = it.checked
                }
            }
        }
    }

    override fun onItemClick(v: View, clickId: Int, item: MenuItem2) {
        // Only the selector row reacts, and v and clickId are not used.
        if (item.id == R.id.select_config) {
            // Read before launching, so the task gets the config that was current at click time.
            val bean = viewModel.configForType
            // suspendCoroutineUninterceptedOrReturn passes this coroutine's continuation straight
            // to the task's invoke; the coroutine resumes with invoke's result, or later if invoke
            // reports suspension.
            viewLifecycleOwner.lifecycleScope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { SuspendLambdaTask(this@ConfigSettingFragment, bean, null, 16).invoke(this, it) } }
        }
    }

    override suspend fun applyInsetsSuspend(showPip: Boolean) {
        super.applyInsetsSuspend(showPip)
        // Posted after the inherited inset handling, so the action runs later on the view's
        // message queue rather than inside this call.
        binding.root.post(configSettingAction)
    }

    override fun createState(): Any? {
        // The order in which items are added is the order the rows appear.
        val items = ArrayList<MenuItem2>()
        if (viewModel.showCover){
            // toolBar stays null until setupToolbar has run; before that the reinit item is left
            // as it is. Otherwise it is shown only when a config exists for the type.
            toolBar?.menu?.findItem(R.id.reinit)?.apply {
                isVisible = viewModel.configForType != null
            }
            // The selector shows the config's name, or the no_setting text when the type has none.
            items.add(MenuItem2(viewModel.configForType?.name ?: getString(R.string.no_setting), 0, 1, R.id.select_config, null,
                ConfigItemData()
            ))
            if (viewModel.configForType == null){
                items.add(MenuItem2("", 0, 1, R.id.tip_view_holder, null,
                    TipItemData().apply {
                        tipStr = getString(R.string.h_config_null_tip)
                    }
                ))
            }
        }
        // Without a config for the type no groups are built; with showCover off as well, the list
        // is empty.
        if (viewModel.configForType != null){
            items.addAll(ArrayList<MenuItem2>().apply {
                // In each group, position counts rows from 0 and groupSize is that group's row
                // count, with headers left out. For example, the gesture rows are 0, 1 and 2 of 3.
                // Keep both in step when adding or removing rows.
                add(
                    settingsMenuData(
                        id = R.id.config_scroll_type,
                        title = getString(R.string.mh_config_item_1),
                        actionId = R.id.action_configSettingFragment_to_configScrollTypeFragment,
                        summary = when (viewModel.activeConfig.scrollingType) {
                            // An exhaustive when over the enum, so a new ScrollType value must get
                            // a summary here before this compiles.
                            ScrollType.VERTICAL_LINE -> getString(R.string.scroll_type_1)
                            ScrollType.HORIZONTAL_LEFT -> getString(R.string.scroll_type_2)
                            ScrollType.HORIZONTAL_RIGHT -> getString(R.string.scroll_type_3)
                        },
                        position = 0,
                        groupSize = 3
                    )
                )
                add(
                    settingsMenuData(
                        id = R.id.config_show_type,
                        title = getString(R.string.mh_config_item_60),
                        actionId = R.id.action_configSettingFragment_to_configShowTypeFragment,
                        summary = when (viewModel.readMode) {
                            ReadMode.NORMAL -> getString(R.string.double_page_setting_1)
                            ReadMode.SPLIT -> getString(R.string.double_page_setting_2)
                            ReadMode.DOUBLE_PAGE -> getString(R.string.double_page_setting_3)
                        },
                        position = 1,
                        groupSize = 3
                    )
                )
                val scaleItem = settingsMenuData(
                    id = R.id.config_image_read_scale_type,
                    title = getString(R.string.mh_config_item_58),
                    actionId = R.id.action_configSettingFragment_to_configImageScaleFragment,
                    summary = when (viewModel.activeConfig.imageReadScaleType) {
                        ImageReadScaleType.VIEW_WIDTH -> getString(R.string.image_read_scale_type_1)
                        ImageReadScaleType.VIEW_CENTER -> getString(R.string.image_read_scale_type_2)
                    },
                    position = 2,
                    groupSize = 3
                )
                // With vertical scrolling, the note is appended on a second line, e.g. the
                // VIEW_WIDTH text, then a line break, then the only_h_scroll text.
                if (viewModel.isVerticalLine) scaleItem.summary = scaleItem.summary + "\n" + getString(R.string.only_h_scroll)
                add(scaleItem)
            })
            items.addAll(ArrayList<MenuItem2>().apply {
                add(
                    settingsHeaderData(
                        getString(R.string.gesture_setting)
                    )
                )
                add(
                    settingsData(
                        id = R.id.config_double_scale,
                        title = getString(R.string.mh_config_item_2),
                        position = 0,
                        groupSize = 3,
                        data = NavigationSwitchData(viewModel.activeConfig.isDoubleScale, R.id.action_configSettingFragment_to_configDoubleTapFragment),
                        summary = null
                    )
                )
                add(
                    settingsData(
                        id = R.id.config_click_flip,
                        title = getString(R.string.mh_config_item_202),
                        position = 1,
                        groupSize = 3,
                        data = NavigationSwitchData(viewModel.activeConfig.clickFlipType != ClickFlipType.NO, R.id.action_configSettingFragment_to_configClickFlipFragment),
                        summary = null
                    )
                )
                val longPressItem = settingsData(
                    id = R.id.config_long_press_scale,
                    title = getString(R.string.mh_config_item_5),
                    position = 2,
                    groupSize = 3,
                    data = NavigationSwitchData(viewModel.activeConfig.isLongPressScale, R.id.action_configSettingFragment_to_configLongPressFragment),
                    summary = null
                )
                // The summary starts as null, so with vertical scrolling the note becomes the
                // whole summary.
                if (viewModel.isVerticalLine) longPressItem.summary = getString(R.string.only_h_scroll)
                add(longPressItem)
            })
            items.addAll(ArrayList<MenuItem2>().apply {
                add(
                    settingsHeaderData(
                        getString(R.string.read_setting)
                    )
                )
                add(
                    settingsMenuData(
                        id = R.id.config_show_setting,
                        title = getString(R.string.mh_config_category_4),
                        actionId = R.id.action_configSettingFragment_to_configShowFragment,
                        position = 0,
                        groupSize = 3
                    )
                )
                add(
                    settingsMenuData(
                        id = R.id.config_operation_setting,
                        title = getString(R.string.operation_setting),
                        actionId = R.id.action_configSettingFragment_to_configOperationFragment,
                        position = 1,
                        groupSize = 3
                    )
                )
                add(
                    settingsMenuData(
                        id = R.id.config_file_setting,
                        title = getString(R.string.file_setting),
                        actionId = R.id.action_configSettingFragment_to_configFileFragment,
                        position = 2,
                        groupSize = 3
                    )
                )
            })
            items.addAll(ArrayList<MenuItem2>().apply {
                add(
                    settingsHeaderData(
                        getString(R.string.mh_config_category_9)
                    )
                )
                add(
                    settingsData(R.id.config_is_trim_image, getString(R.string.mh_config_item_150), 0, 2,
                        data = NavigationSwitchData(viewModel.activeConfig.isTrimImage, R.id.action_configSettingFragment_to_configTrimFragment),
                        summary = null
                    )
                )
                add(
                    settingsMenuData(
                        id = R.id.config_load,
                        title = getString(R.string.load_setting),
                        actionId = R.id.action_configSettingFragment_to_configLoadFragment,
                        position = 1,
                        groupSize = 2
                    )
                )
            })
        }
        // Returned as Any?; the list holds only the rows built above, possibly none.
        return items
    }
}
