/*
 * Hosts the settings screens in a NavHostFragment and opens child screens by navigation action id
 * in two ways. On first creation, initData reads an optional int extra and navigates to it. Later
 * preference clicks arrive through D, which maps the preference's fragment class name to an action
 * id. Both paths post the navigate call to the fragment container rather than calling it directly.
 * The isFirstCreate flag in the view model is the state that tells a fresh start from a
 * recreation, and initView fits the layout to the system bars and makes the floating button act as
 * back.
 */
package com.zenrevo.mh_ark.ui

import B0.u_2
import B0.v_2

import android.view.View

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference

import base.ActivityDelegate
import base.BaseActivity

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.setting.AboutFragment
import com.zenrevo.mh_ark.ui.fragment.setting.AppPreferencesFragment
import com.zenrevo.mh_ark.ui.fragment.setting.MHConfigPreferencesFragment
import com.zenrevo.mh_ark.ui.fragment.setting.TabPreferencesFragment
import com.zenrevo.mh_ark.ui.fragment.setting.TagPreferencesFragment
import com.zenrevo.mh_ark.ui.fragment.setting.warehouse.RemoteWarehousePreferencesFragment
import com.zenrevo.mh_ark.ui.fragment.setting.warehouse.WarehousePreferencesFragment

import databinding.ActivitySettingBinding

import viewmodel.SettingViewModel

class SettingActivity: BaseActivity<ActivitySettingBinding>(), u_2 {

    lateinit var delegate : ActivityDelegate

    /**
     * Scoped to the activity's view model store, so isFirstCreate keeps its value across
     * recreations such as rotation.
     */
    private val viewModel by viewModels<SettingViewModel>()

    /**
     * Looked up lazily on first use, so it must not be read before the binding has been inflated.
     */
    private val navHostFragment by lazy { binding.fragmentContainer.getFragment<NavHostFragment>() }

    private val navController by lazy { navHostFragment.navController }

    override suspend fun initData() {
        super.initData()
        // the requested page is only opened once, not again after a recreation
        if (viewModel.isFirstCreate){
            // A missing extra yields -1, which skips navigation, while any value of 0 or more is
            // passed to navigate as an id.
            val fragmentAction = intent.getIntExtra("fragmentAction", -1)
            if (fragmentAction > -1){
                // Posting defers navigation to a later pass of the main thread's message queue
                // instead of running it during initData.
                binding.fragmentContainer.post { navController.navigate(fragmentAction) }
            }
        }
        // Cleared whether or not an extra was present, so a recreated activity with the same
        // intent does not navigate again.
        viewModel.isFirstCreate = false
    }

    override suspend fun initView(isRestored: Boolean) {
        super.initView(isRestored)
        binding.root.let {
            // keeps the content clear of the system bars
            val insetsHandler: (View, WindowInsetsCompat) -> WindowInsetsCompat = { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, 0, systemBars.right, 0)
                binding.floatingButton.translationY = -systemBars.bottom.toFloat()
                insets
            }
            // The top and bottom padding stay 0. The bottom inset lifts the floating button
            // instead, so a 48 px bar gives a translationY of -48. The insets are returned
            // unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(it, insetsHandler)
        }
        // Goes through the dispatcher so any registered back callbacks run before the default back
        // handling.
        binding.floatingButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun inflateBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    // snackbars of this screen are always anchored to the coordinator layout
    override fun showSnackbar(view: View, message: Int) {
        // The passed view is ignored.
        super.showSnackbar(binding.coordinatorLayout, message)
    }

    /**
     * A preference without a fragment class does nothing. A class name that matches none of the
     * seven entries maps to null and also does nothing. A preference naming AboutFragment's
     * qualified name resolves to action_settingsFragment_to_aboutFragment, which is then posted
     * like the start-up navigation.
     */
    override fun D(caller: v_2, preference: Preference) {
        val thisFragmentClass = preference.fragment
        thisFragmentClass?.let {
            when(thisFragmentClass){
                RemoteWarehousePreferencesFragment::class.qualifiedName -> R.id.action_settingsFragment_to_remoteWarehousePreferencesFragment
                TabPreferencesFragment::class.qualifiedName -> R.id.action_settingsFragment_to_tabPreferencesFragment
                TagPreferencesFragment::class.qualifiedName -> R.id.action_settingsFragment_to_tagPreferencesFragment
                MHConfigPreferencesFragment::class.qualifiedName -> R.id.action_settingsFragment_to_mhConfigFragment
                AboutFragment::class.qualifiedName -> R.id.action_settingsFragment_to_aboutFragment
                AppPreferencesFragment::class.qualifiedName -> R.id.action_settingsFragment_to_appPreferencesFragment
                WarehousePreferencesFragment::class.qualifiedName -> R.id.action_settingsFragment_to_warehousePreferencesFragment
                else -> null
            }?.let { navigateId ->
                binding.fragmentContainer.post { navController.navigate(navigateId) }
            }
        }

    }

}
