/*
 * Builds the about page: it pads the root for navigation-bar and cutout insets and gives the
 * toolbar a back action. It fills a list from a fixed set of five items and wires two buttons.
 * Every list or button click is forwarded to AboutViewModel, list clicks with the item position
 * and the adapter, button clicks with the context.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import about.AboutAdapter
import about.AboutItem

import android.view.LayoutInflater

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import base.BaseFragment

import com.google.android.material.divider.MaterialDividerItemDecoration

import databinding.FragmentAboutBinding

import status.AppStatus

import viewmodel.AboutViewModel

class AboutFragment : BaseFragment<FragmentAboutBinding>() {

    val viewModel: AboutViewModel by viewModels()

    override suspend fun setupContent() {
        super.setupContent()
        // Only the left, right and bottom insets become padding, and the top stays 0. The insets
        // are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout())
            v.updatePadding(
                inset.left,
                0,
                inset.right,
                inset.bottom
            )
            insets
        }
        binding.toolbar.apply {
            title = resources.getString(2131951643)
            setNavigationOnClickListener {
                // findNavController throws when the fragment is not inside a navigation host, so
                // that case finishes the hosting activity instead. A detached fragment has no
                // activity, and then nothing happens.
                try {
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    activity?.finish()
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            val aboutAdapter = AboutAdapter(null, 0)
            // The adapter itself is passed along so the view model can act on the list for the
            // clicked position.
            aboutAdapter.onItemClick = { position -> viewModel.onItemClick(position, aboutAdapter) }
            // the first entry is switched on unless the status flag is set
            aboutAdapter.setData(
                listOf(
                    AboutItem(resources.getString(2131951643), resources.getString(2131951647), AppStatus.instance().statusFlow.value != true),
                    AboutItem(resources.getString(2131951866), resources.getString(2131951867), false),
                    AboutItem(resources.getString(2131951848), resources.getString(2131951849), false),
                    AboutItem(resources.getString(2131951837), resources.getString(2131951838), false),
                    AboutItem(resources.getString(2131952306), "0.3.8.5", false)
                )
            )
            adapter = aboutAdapter
            addItemDecoration(
                MaterialDividerItemDecoration(requireContext(), MaterialDividerItemDecoration.VERTICAL).apply {
                    // The same pixel inset is applied to both ends, so each divider is indented
                    // symmetrically.
                    val inset = resources.getDimensionPixelSize(2131166234)
                    dividerInsetStart = inset
                    dividerInsetEnd = inset
                })
        }
        binding.primaryButton.setOnClickListener {
            viewModel.onPrimaryAction(requireContext())
        }
        binding.secondaryButton.setOnClickListener {
            viewModel.onSecondaryAction(requireContext())
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentAboutBinding {
        return FragmentAboutBinding.inflate(inflater)
    }

}
