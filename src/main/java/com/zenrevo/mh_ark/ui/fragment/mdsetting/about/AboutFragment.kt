/*
 * Shows the about screen as a five-row settings list plus two buttons. createInnerBinding inflates
 * the layout into the toolbar container, and the binding it returns is what applyInsetsSuspend and
 * getRootContainer read, so those need a binding to exist already. applyInsetsSuspend builds the
 * adapter and rows, sends row taps to ActionHandler2, and lets a long press on the first row flip
 * AppSettings.isAbout. The two buttons call straight into the shared SettingsViewModel.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.about

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.databinding.FragmentAboutBinding
import unnamed.ActionHandler2
import unnamed.AppSettings
import unnamed.MenuAdapter
import unnamed.MenuData
import unnamed.SpacingItemDecoration
import unnamed.SettingsViewModel
import unnamed.TextData
import unnamed.ToolbarFragment
import unnamed.settingsData

class AboutFragment : ToolbarFragment<FragmentAboutBinding>() {

    /** Read by the row taps (ActionHandler2 kind 0: the version row's tap count). */
    @JvmField
    val viewModelLazy = viewModels<SettingsViewModel>()

    /**
     * Backed by the same lazy as viewModelLazy, so the buttons and ActionHandler2 reach one
     * SettingsViewModel instance.
     */
    private val viewModel: SettingsViewModel by viewModelLazy

    override suspend fun applyInsetsSuspend(applyHorizontal: Boolean) {
        super.applyInsetsSuspend(applyHorizontal)
        // The `!!` throws if this runs before createInnerBinding has set the binding.
        val viewBinding = binding!!
        val listView = viewBinding.listView
        listView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = MenuAdapter(null)
        // Row taps: the licences dialog, the two record links and the version counter.
        @Suppress("UNCHECKED_CAST")
        adapter.clickAction = ActionHandler2(adapter, 0, this) as Function2<View, Int, Unit>
        // Returns true for every row, so a long press on any row is treated as handled. Only the
        // about row flips the global flag and redraws the whole list.
        adapter.onItemLongClick = { item ->
            if (item.itemId == R.id.about_item) {
                AppSettings.isAbout = !AppSettings.isAbout
                adapter.notifyDataSetChanged()
            }
            true
        }
        val aboutTitle = getString(R.string.about)
        // 1 while the about flag is off, 0 otherwise
        val aboutMode = if (!AppSettings.isAbout) 1 else 0
        val aboutSubtitle = getString(R.string.about_subtitle)
        val aboutData = TextData(null, null)
        aboutData.mode = aboutMode
        // The third and fourth arguments run 0 to 4 out of 5, the same position and group-size
        // numbering that settingsMenuData names in the settings list.
        adapter.setItems(
            listOf(
                settingsData(R.id.about_item, aboutTitle, 0, 5, aboutData, aboutSubtitle),
                settingsData(
                    R.id.about_licenses,
                    getString(R.string.licenses),
                    1,
                    5,
                    MenuData(null, null),
                    getString(R.string.licenses_subtitle)
                ),
                settingsData(
                    R.id.about_bei_an,
                    getString(R.string.icp_bei_an),
                    2,
                    5,
                    MenuData(null, null),
                    getString(R.string.icp_bei_an_subtitle)
                ),
                settingsData(
                    R.id.about_gong_an_bei_an,
                    getString(R.string.gong_an_bei_an),
                    3,
                    5,
                    MenuData(null, null),
                    getString(R.string.gong_an_bei_an_subtitle)
                ),
                settingsData(
                    R.id.about_version,
                    getString(R.string.version),
                    4,
                    5,
                    MenuData(null, null),
                    "0.4.1.0"
                )
            )
        )
        // The adapter is attached only after its items are set, so the first layout already has
        // all five rows.
        listView.adapter = adapter
        listView.addItemDecoration(SpacingItemDecoration())
        // The buttons do no work here; the view model decides what each tap opens.
        viewBinding.qqBtn.setOnClickListener {
            viewModel.onQqClick()
        }
        viewBinding.webBtn.setOnClickListener {
            viewModel.onWebClick()
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.about)
    }

    override fun createInnerBinding(inflater: LayoutInflater, container: FrameLayout): FragmentAboutBinding {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        container.addView(view)
        return FragmentAboutBinding.bind(view)
    }

    override fun getRootContainer(): ViewGroup {
        return binding!!.root
    }

}
