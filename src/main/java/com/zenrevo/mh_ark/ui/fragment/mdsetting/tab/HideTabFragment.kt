/*
 * Shows and edits how one comic tab is hidden, holding the choice in a ComicRequestState view
 * model whose TabHideType is NO, HIDE, PASSWORD or FINGERPRINT. The items getter builds the rows
 * from that state. onItemChanged and onItemClick write a new mode, then patch the affected rows
 * with updateItem so they match it. PASSWORD is reached through a PasswordInputFragment sheet
 * whose result arrives in the listener set in setupSuspend, and FINGERPRINT is only reached from
 * PASSWORD.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.tab

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.zenrevo.mh_ark.R
import kotlinx.coroutines.launch
import unnamed.ComicRequestState
import unnamed.MenuItem2
import unnamed.NavUtils
import unnamed.PasswordInputFragment
import unnamed.PasswordMode
import unnamed.PasswordRequest
import unnamed.PasswordResult
import unnamed.SettingItems
import unnamed.SettingsListFragment
import unnamed.TabHideType
import unnamed.ToggleState

/**
 * 分类隐藏设置。
 */
class HideTabFragment : SettingsListFragment() {

    /**
     * Every row and handler reads and writes this one state object.
     */
    val viewModel: ComicRequestState by viewModels()

    /**
     * Enabled from construction, so once it is added in applyInsetsSuspend it takes over the back
     * action. navigateUp runs only after loadState returns, inside the view lifecycle scope.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The tab's hide settings are kept when the page is left.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadState()
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Uses the same mapping as the hide_tab switch in onItemChanged: true gives HIDE and false
     * gives NO. It runs on the view lifecycle scope, so it needs a created view.
     */
    fun syncHideState(visible: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.setMode(if (visible) TabHideType.HIDE else TabHideType.NO)
        }
    }

    override suspend fun setupSuspend() {
        val fm = parentFragmentManager
        // Listens on the parent manager because onItemClick shows the password sheet there. A
        // result switches the tab to PASSWORD and stores the parcel's password, or null when the
        // bundle has none. It then refreshes only the password and fingerprint rows, and leaves
        // the quick-hide row untouched.
        fm.setFragmentResultListener("REQUEST_KEY_FOR_PASSWORD_BOTTOM_SHEET", viewLifecycleOwner) { _, bundle ->
            viewModel.setMode(TabHideType.PASSWORD)
            // The password the sheet collected (twice) guards the tab from now on.
            viewModel.state.hidePassword = BundleCompat.getParcelable(bundle, "RESULT_KEY_FOR_PASSWORD_BOTTOM_SHEET", PasswordResult::class.java)?.password
            updateItem(R.id.hide_tab_type_password) {
                it.isVisible = viewModel.isVisibleMode
                it.toggleState = ToggleState(viewModel.isHiddenMode)
            }
            updateItem(R.id.hide_tab_type_fingerprint) {
                it.isVisible = viewModel.isVisibleMode
                it.toggleState = ToggleState(viewModel.state.hideType == TabHideType.FINGERPRINT)
            }
        }
    }

    /**
     * The page title is the name of the tab being edited.
     */
    override fun getTitleText(): String {
        return viewModel.state.name
    }

    /**
     * This is a get() property, so every read rebuilds the six rows from the current view model.
     * Each row under the switch takes its visibility from isVisibleMode.
     */
    override val items: List<MenuItem2>
        get() = buildList {
            // 首先增加(开启隐藏/显示)开关
            add(
                SettingItems.switchItem(
                    R.id.hide_tab,
                    getString(R.string.tab_hide_comic),
                    viewModel.isVisibleMode,
                )
            )
            // 然后是快捷隐藏开关
            add(
                SettingItems.checkItem(
                    R.id.hide_tab_quick_hide,
                    getString(R.string.tab_hide_comic_quick_hide),
                    0,
                    1,
                    ToggleState(viewModel.state.isQuickHide),
                    null,
                ).apply {
                    isVisible = viewModel.isVisibleMode
                }
            )
            // 隐藏方式：header
            add(SettingItems.header(getString(R.string.hide_type)))
            // 用密码保护
            add(
                SettingItems.checkItem(
                    R.id.hide_tab_type_password,
                    getString(R.string.password),
                    0,
                    2,
                    ToggleState(viewModel.isHiddenMode),
                    null,
                ).apply {
                    isVisible = viewModel.isVisibleMode
                }
            )
            // 用指纹保护
            add(
                SettingItems.checkItem(
                    R.id.hide_tab_type_fingerprint,
                    getString(R.string.fingerprint),
                    1,
                    2,
                    ToggleState(viewModel.state.hideType == TabHideType.FINGERPRINT),
                    null,
                ).apply {
                    isVisible = viewModel.isVisibleMode
                }
            )
            // 底部注释
            add(SettingItems.tip(R.id.hide_tab_tip, getString(R.string.hide_type_tip)))
        }

    /**
     * The new value is already in item.toggleState, and a row without one is ignored. After the
     * switch writes HIDE or NO, all three dependent rows are refreshed, because their visibility
     * follows isVisibleMode.
     */
    override fun onItemChanged(item: MenuItem2) {
        when (item.id) {
            R.id.hide_tab -> {
                val state = item.toggleState ?: return
                // 将（切换后的）期望值写入到配置项
                viewModel.setMode(if (state.checked) TabHideType.HIDE else TabHideType.NO)
                // 更新二级选项
                updateItem(R.id.hide_tab_quick_hide) {
                    it.isVisible = viewModel.isVisibleMode
                }
                updateItem(R.id.hide_tab_type_password) {
                    it.isVisible = viewModel.isVisibleMode
                    it.toggleState = ToggleState(viewModel.isHiddenMode)
                }
                updateItem(R.id.hide_tab_type_fingerprint) {
                    it.isVisible = viewModel.isVisibleMode
                    it.toggleState = ToggleState(viewModel.state.hideType == TabHideType.FINGERPRINT)
                }
            }

            R.id.hide_tab_quick_hide -> {
                val state = item.toggleState ?: return
                // Written straight into the state, with no row refresh.
                viewModel.state.isQuickHide = state.checked
            }
        }
    }

    /**
     * Only the password and fingerprint rows are handled here, and any other id goes to the base
     * class. When state.checked is true, the row steps the mode down one level. When it is false,
     * the row steps the mode up, if the current mode allows it.
     */
    override fun onItemClick(position: Int, item: MenuItem2, state: ToggleState) {
        when (item.id) {
            R.id.hide_tab_type_password -> {
                // For example, from PASSWORD this returns to HIDE and refreshes all three rows.
                if (state.checked) {
                    viewModel.setMode(TabHideType.HIDE)
                    updateItem(R.id.hide_tab_quick_hide) {
                        it.isVisible = viewModel.isVisibleMode
                    }
                    updateItem(R.id.hide_tab_type_password) {
                        it.isVisible = viewModel.isVisibleMode
                        it.toggleState = ToggleState(viewModel.isHiddenMode)
                    }
                    updateItem(R.id.hide_tab_type_fingerprint) {
                        it.isVisible = viewModel.isVisibleMode
                        it.toggleState = ToggleState(viewModel.state.hideType == TabHideType.FINGERPRINT)
                    }
                    return
                }

                // 仅隐藏模式下，先弹出密码设置弹窗
                if (viewModel.state.hideType == TabHideType.HIDE) {
                    val fm = parentFragmentManager
                    val tab = viewModel.state
                    // 创建请求bean
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "request_bean",
                        PasswordRequest(PasswordMode.SETTING_PASSWORD, tab, null, null)
                    )
                    val sheet = PasswordInputFragment()
                    sheet.arguments = bundle
                    sheet.show(fm, PasswordInputFragment::class.java.name)
                }
            }

            R.id.hide_tab_type_fingerprint -> {
                // FINGERPRINT drops back to PASSWORD, and only the fingerprint row is refreshed.
                if (state.checked) {
                    viewModel.setMode(TabHideType.PASSWORD)
                    updateItem(R.id.hide_tab_type_fingerprint) {
                        it.isVisible = viewModel.isVisibleMode
                        it.toggleState = ToggleState(viewModel.state.hideType == TabHideType.FINGERPRINT)
                    }
                    return
                }

                if (viewModel.state.hideType == TabHideType.FINGERPRINT) {
                    return
                }

                // Fingerprint needs PASSWORD first. A non-null string from NavUtils.getPassword is
                // shown in a snackbar and ends the flow. Otherwise showPasswordSetup runs, and its
                // onSuccess switches to FINGERPRINT.
                if (viewModel.state.hideType == TabHideType.PASSWORD) {
                    val activity = requireActivity()
                    val view = binding!!.root
                    val onSuccess = {
                        viewModel.setMode(TabHideType.FINGERPRINT)
                        updateItem(R.id.hide_tab_type_fingerprint) {
                            it.isVisible = viewModel.isVisibleMode
                            it.toggleState = ToggleState(viewModel.state.hideType == TabHideType.FINGERPRINT)
                        }
                    }
                    // 有提示信息时直接显示并返回
                    val passwordInfo = NavUtils.getPassword(activity)
                    if (passwordInfo != null) {
                        Snackbar.make(view, passwordInfo, Snackbar.LENGTH_SHORT).show()
                        return
                    }

                    NavUtils.showPasswordSetup(activity, view, null, null, onSuccess)
                    return
                }

                // Reached from NO or HIDE.
                Snackbar.make(
                    binding!!.root,
                    resources.getString(R.string.fingerprint_no_password),
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            else -> super.onItemClick(position, item, state)
        }
    }

    /**
     * The back callback is bound to viewLifecycleOwner, so the dispatcher removes it when the view
     * is destroyed.
     */
    override suspend fun applyInsetsSuspend(lastPosition: Boolean) {
        super.applyInsetsSuspend(lastPosition)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
    }
}
