package com.zenrevo.mh_ark.ui.fragment.config

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch
import unnamed.ClickFlipType
import unnamed.ConfigItemData
import unnamed.ConfigSettingAction
import unnamed.ConfigTypeCheckedListener
import unnamed.DoublePageSetting
import unnamed.DrawableUtils
import unnamed.ImageReadScaleType
import unnamed.MenuClickListener
import unnamed.NavigationClickListener
import unnamed.PageModeConfig
import unnamed.ReaderHelper
import unnamed.ScrollingType
import unnamed.SelectConfigTask
import unnamed.SettingItem
import unnamed.SettingListBinding
import unnamed.SettingSummary
import unnamed.SettingsListFragment
import unnamed.SwitchConfigTask
import unnamed.SwitchItemData
import unnamed.TipItemData

/**
 * Settings list for the active reader config. When showCover is set, the toolbar also carries a
 * two-button toggle between the two config types.
 */
class ConfigSettingFragment : SettingsListFragment() {

    val viewModel: PageModeConfig by activityViewModels()

    val configSettingAction = ConfigSettingAction(this, 0)

    fun updateConfigType(checked: Boolean) {
        // Runs in the view's lifecycle scope, so the switch is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch(block = SwitchConfigTask(checked, this, null, 1))
    }

    override fun getTitleText(): String {
        return viewModel.activeConfig.name
    }

    override fun isItemEnabled(id: Int): Boolean {
        return id == R.id.configSettingFragment
    }

    override fun setupToolbar(somethingView: AppBarLayout, toolBar: MaterialToolbar) {
        if (viewModel.showCover){
            val appBarView = layoutInflater.inflate(R.layout.view_read_config_setting_app_bar, toolBar, false)
            toolBar.addView(appBarView)
            // Looks up the toggle buttons of the inflated app bar
            val leftBt = ViewBindings.findChildViewById<MaterialButton>(appBarView, R.id.left_bt)
                ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.left_bt))
            val rightBt = ViewBindings.findChildViewById<MaterialButton>(appBarView, R.id.right_bt)
                ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(R.id.right_bt))
            // The root of the inflated app bar layout must be the toggle group itself, or this
            // cast throws.
            val root = appBarView as MaterialButtonToggleGroup
            // The initial check is set before the listener is added on the next lines, so
            // restoring the saved state never fires a config-type switch.
            if (viewModel.useHConfig){
                rightBt.isChecked = true
            }else{
                leftBt.isChecked = true
            }
            root.addOnButtonCheckedListener(ConfigTypeCheckedListener(0, this))
            // In cover mode the navigation slot shows an add icon with its own handler instead of
            // the default toolbar setup.
            toolBar.navigationIcon = DrawableUtils.get(requireContext(), R.drawable.ic_add)
            toolBar.setNavigationOnClickListener(NavigationClickListener(3, this))
        }else{
            super.setupToolbar(somethingView, toolBar)
        }
        // The menu is inflated in both modes; createState later shows or hides its reinit item.
        toolBar.inflateMenu(R.menu.view_config_bar)
        toolBar.setOnMenuItemClickListener(MenuClickListener(4, this))
    }

    /**
     * Switch changes are written straight into activeConfig. Items without switch data, and ids
     * not listed here, are ignored.
     */
    override fun onItemChanged(item: SettingItem) {
        when(item.id){
            R.id.config_double_scale ->{
                item.switchData?.let {
                    viewModel.activeConfig.isDoubleScale = it.checked
                }
            }
            R.id.config_click_flip -> {
                item.switchData?.let {
                    // The switch shows as on for any type other than NO. Turning it back on always
                    // stores LEFT_AND_RIGHT, so any other click-flip type is replaced.
                    viewModel.activeConfig.clickFlipType = if (it.checked) ClickFlipType.LEFT_AND_RIGHT else ClickFlipType.NO
                }
            }
            R.id.config_long_press_scale -> {
                item.switchData?.let {
                    viewModel.activeConfig.isLongPressScale = it.checked
                }
            }
            R.id.config_is_trim_image ->{
                item.switchData?.let {
                    viewModel.activeConfig.isTrimImage = it.checked
                }
            }
        }
    }

    override fun onItemClick(v: View, clickId: Int, item: SettingItem) {
        // Only the config selector reacts to clicks here, and clickId is not consulted.
        if (item.id == R.id.select_config) {
            val bean = viewModel.configForType
            viewLifecycleOwner.lifecycleScope.launch(block = SelectConfigTask(this, bean, null, 16))
        }
    }

    /**
     * The pending config action is posted only after the base class has applied insets.
     */
    override suspend fun applyInsetsSuspend(showPip: Boolean) {
        super.applyInsetsSuspend(showPip)
        postAction(configSettingAction)
    }

    override fun createState(): Any? {
        val items = ArrayList<SettingItem>()
        if (viewModel.showCover){
            (binding!! as SettingListBinding).toolbar.menu.findItem(R.id.reinit)?.apply {
                // Reinit is offered only when a config exists for the current type.
                isVisible = viewModel.configForType != null
            }
            // When no config exists for the type, the selector falls back to the "no setting"
            // label and a tip row is added below it.
            items.add(SettingItem(viewModel.configForType?.name ?: getString(R.string.no_setting), 0, 1, R.id.select_config, null,
                ConfigItemData()
            ))
            if (viewModel.configForType == null){
                items.add(SettingItem("", 0, 1, R.id.tip_view_holder, null,
                    TipItemData().apply {
                        text = getString(R.string.h_config_null_tip)
                    }
                ))
            }
        }
        // Without a config for the type, every option group is left out. Outside cover mode the
        // returned list is then empty.
        if (viewModel.configForType != null){
            items.addAll(ArrayList<SettingItem>().apply {
                add(
                    ReaderHelper.newRangeItem(
                        id = R.id.config_scroll_type,
                        summary = getString(R.string.mh_config_item_1),
                        actionId = R.id.action_configSettingFragment_to_configScrollTypeFragment,
                        value = when (viewModel.activeConfig.scrollingType) {
                            // These whens are expressions and must be exhaustive, so adding an
                            // enum value fails compilation until a label is added here.
                            ScrollingType.HORIZONTAL -> getString(R.string.scroll_type_1)
                            ScrollingType.VERTICAL -> getString(R.string.scroll_type_2)
                            ScrollingType.TOP_BOTTOM -> getString(R.string.scroll_type_3)
                        },
                        checkState = 0,
                        summaryWidthHelpText = 3
                    )
                )
                add(
                    ReaderHelper.newRangeItem(
                        id = R.id.config_show_type,
                        summary = getString(R.string.mh_config_item_60),
                        actionId = R.id.action_configSettingFragment_to_configShowTypeFragment,
                        value = when (viewModel.readMode) {
                            DoublePageSetting.NO -> getString(R.string.double_page_setting_1)
                            DoublePageSetting.ONLY_DOUBLE -> getString(R.string.double_page_setting_2)
                            DoublePageSetting.AUTO -> getString(R.string.double_page_setting_3)
                        },
                        checkState = 1,
                        summaryWidthHelpText = 3
                    )
                )
                val scaleItem = ReaderHelper.newRangeItem(
                    id = R.id.config_image_read_scale_type,
                    summary = getString(R.string.mh_config_item_58),
                    actionId = R.id.action_configSettingFragment_to_configImageScaleFragment,
                    value = when (viewModel.activeConfig.imageReadScaleType) {
                        ImageReadScaleType.FIT_WIDTH -> getString(R.string.image_read_scale_type_1)
                        ImageReadScaleType.FIT_HEIGHT -> getString(R.string.image_read_scale_type_2)
                    },
                    checkState = 2,
                    summaryWidthHelpText = 3
                )
                // When isVerticalLine is set, the scale option is marked as applying only to
                // horizontal scrolling.
                scaleItem.summary2 = if (viewModel.isVerticalLine) SettingSummary(
                    text = getString(R.string.only_h_scroll)
                ) else null
                add(scaleItem)
            })
            items.addAll(ArrayList<SettingItem>().apply {
                add(
                    ReaderHelper.newHeaderItem(
                        getString(R.string.gesture_setting)
                    )
                )
                add(
                    ReaderHelper.newItem(
                        id = R.id.config_double_scale,
                        summary = getString(R.string.mh_config_item_2),
                        checkState = 0,
                        checkType = 3,
                        data = SwitchItemData(
                            R.id.action_configSettingFragment_to_configDoubleTapFragment, viewModel.activeConfig.isDoubleScale
                        ),
                        summary2 = null
                    )
                )
                add(
                    ReaderHelper.newItem(
                        id = R.id.config_click_flip,
                        summary = getString(R.string.mh_config_item_202),
                        checkState = 1,
                        checkType = 3,
                        data = SwitchItemData(
                            R.id.action_configSettingFragment_to_configClickFlipFragment, viewModel.activeConfig.clickFlipType != ClickFlipType.NO
                        ),
                        summary2 = null
                    )
                )
                val longPressItem = ReaderHelper.newItem(
                    id = R.id.config_long_press_scale,
                    summary = getString(R.string.mh_config_item_5),
                    checkState = 2,
                    checkType = 3,
                    data = SwitchItemData(
                        R.id.action_configSettingFragment_to_configLongPressFragment, viewModel.activeConfig.isLongPressScale
                    ),
                    summary2 = null
                )
                // Long-press scaling gets the same horizontal-only note as the scale type when
                // isVerticalLine is set.
                longPressItem.summary2 = if (viewModel.isVerticalLine) SettingSummary(
                    text = getString(R.string.only_h_scroll)
                ) else null
                add(longPressItem)
            })
            items.addAll(ArrayList<SettingItem>().apply {
                add(
                    ReaderHelper.newHeaderItem(
                        getString(R.string.read_setting)
                    )
                )
                add(
                    ReaderHelper.newRangeItem(
                        id = R.id.config_show_setting,
                        summary = getString(R.string.mh_config_category_4),
                        actionId = R.id.action_configSettingFragment_to_configShowFragment,
                        checkState = 0,
                        summaryWidthHelpText = 3
                    )
                )
                add(
                    ReaderHelper.newRangeItem(
                        id = R.id.config_operation_setting,
                        summary = getString(R.string.operation_setting),
                        actionId = R.id.action_configSettingFragment_to_configOperationFragment,
                        checkState = 1,
                        summaryWidthHelpText = 3
                    )
                )
                add(
                    ReaderHelper.newRangeItem(
                        id = R.id.config_file_setting,
                        summary = getString(R.string.file_setting),
                        actionId = R.id.action_configSettingFragment_to_configFileFragment,
                        checkState = 2,
                        summaryWidthHelpText = 3
                    )
                )
            })
            items.addAll(ArrayList<SettingItem>().apply {
                add(
                    ReaderHelper.newHeaderItem(
                        getString(R.string.mh_config_category_9)
                    )
                )
                add(
                    ReaderHelper.newItem(R.id.config_is_trim_image, getString(R.string.mh_config_item_150), 0, 2,
                        data = SwitchItemData(
                            R.id.action_configSettingFragment_to_configTrimFragment, viewModel.activeConfig.isTrimImage
                        ),
                        summary2 = null
                    )
                )
                add(
                    ReaderHelper.newRangeItem(
                        id = R.id.config_load,
                        summary = getString(R.string.load_setting),
                        actionId = R.id.action_configSettingFragment_to_configLoadFragment,
                        checkState = 1,
                        summaryWidthHelpText = 2
                    )
                )
            })
        }
        // The list may be empty; it always holds at most the selector, the tip and the four
        // groups, in that order.
        return items
    }
}
