/*
 * Runs a scan screen: initData copies the optional arguments (a refresh flag, a scan level and a
 * warehouse) into a fragment-scoped ScanViewModel, and initObserver passes each of that model's
 * three LiveData streams to a binder helper. initView blocks back presses, sends toolbar and
 * button clicks to the same toast, and sets up the list, whose adapter callback opens a choice
 * dialog. createBinding inflates the layout and checks every required child in a fixed order,
 * building the binding only when all of them are present. ToolbarHolder.listener is shared global
 * state: initView sets it and onDestroyView clears it.
 */
package com.zenrevo.mh_ark.ui.fragment.setting

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.loadingindicator.LoadingIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.util.ContextHolder
import com.zenrevo.mh_ark.util.ScanClickListener
import com.zenrevo.mh_ark.util.ScanTipsListener
import common.BundleUtil
import data.ToolbarHolder
import databinding.FragmentScanBinding
import decoration.ScanRecyclerDecoration
import java.util.concurrent.CopyOnWriteArrayList
import scan.MhScanAdapter
import util.DialogUtil
import viewmodel.ScanViewModel
import views.ViewLookup
import warehouse.WarehouseBean

class ScanFragment : BaseFragment<FragmentScanBinding>() {

    /**
     * Because viewModels() scopes the model to this fragment, isRefresh, scanLevel and the
     * LiveData values survive a configuration change that recreates the view.
     */
    private val viewModel: ScanViewModel by viewModels()

    // Consumes back presses while this screen is shown
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Clearing the global listener means the toolbar no longer holds a lambda that captures
        // this fragment once its view is gone.
        ToolbarHolder.listener = null
    }

    override suspend fun initObserver() {

        // Local copies keep the lambdas below from reading the binding or view-model properties
        // again each time they run.
        val binding = binding
        val vm = viewModel
        // Observers use viewLifecycleOwner, so they are removed with the view and are not added
        // twice when the view is recreated.
        vm.warehouse.observe(viewLifecycleOwner) {
            // LiveData hands its latest value to a new active observer, so the warehouse set in
            // initData arrives here whichever of the two methods runs first.
            ScanClickListener.bind(binding, it)
        }
        vm.status.observe(viewLifecycleOwner) {
            // Unlike the other two binders, this one gets the fragment itself as well as the view
            // model.
            ScanTipsListener.bind(this, vm, it)
        }
        vm.message.observe(viewLifecycleOwner) {
            ContextHolder.bind(binding, it)
        }
    }

    override suspend fun initData() {

        val vm = viewModel
        val bundle = arguments
        val warehouse: WarehouseBean?
        if (bundle != null) {
            // A missing key falls back to false, and a missing scan_level falls back to 2.
            vm.isRefresh = bundle.getBoolean("is_refresh", false)
            vm.scanLevel = bundle.getInt("scan_level", 2)
            // The warehouse may come back null; with no arguments at all it is null as well.
            warehouse = BundleUtil.getParcelable(bundle, "warehouse_bean", WarehouseBean::class.java)
        } else {
            warehouse = null
        }
        // Null is assigned too, so observers see an explicit null instead of no value.
        vm.warehouse.value = warehouse
    }

    override suspend fun initView() {

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed; if
        // the fragment has no activity, registration is skipped.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // Each instance that runs initView replaces the global listener, so only the most recent
        // scan screen reacts to the toolbar.
        ToolbarHolder.listener = {
            showToast()
        }
        val binding = binding
        binding.button.setOnClickListener {
            showToast()
        }
        val recycler = binding.recycler
        recycler.layoutManager = LinearLayoutManager(requireContext())
        val adapter = MhScanAdapter(null)
        // The adapter reports a title and its option list, which go straight to showChoiceDialog.
        adapter.listener = { title, list ->
            showChoiceDialog(title, list)
        }
        recycler.adapter = adapter
        // The recycler belongs to the current view, so each recreated view gets exactly one
        // decoration.
        recycler.addItemDecoration(ScanRecyclerDecoration(requireContext()))
    }

    override fun createBinding(inflater: LayoutInflater): FragmentScanBinding {

        // Inflating with no parent and attachToRoot false returns the layout's own root, which the
        // binding later casts to ConstraintLayout.
        val view = inflater.inflate(2131492938, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = 2131296660
        val recycler = ViewLookup.findChildViewById<RecyclerView>(view, 2131296660)
        if (recycler != null) {
            id = 2131296664
            val loadingIndicator = ViewLookup.findChildViewById<LoadingIndicator>(view, 2131296664)
            if (loadingIndicator != null) {
                id = 2131296746
                // This child and several later ones are checked for presence only; they are not
                // passed to the binding.
                if (ViewLookup.findChildViewById<MaterialTextView>(view, 2131296746) != null) {
                    id = 2131296747
                    val textView = ViewLookup.findChildViewById<MaterialTextView>(view, 2131296747)
                    if (textView != null) {
                        id = 2131296778
                        val button = ViewLookup.findChildViewById<MaterialButton>(view, 2131296778)
                        if (button != null) {
                            id = 2131296818
                            if (ViewLookup.findChildViewById<MaterialTextView>(view, 2131296818) != null) {
                                id = 2131296819
                                val secondTextView = ViewLookup.findChildViewById<MaterialTextView>(view, 2131296819)
                                if (secondTextView != null) {
                                    id = 2131296847
                                    val progressIndicator =
                                        ViewLookup.findChildViewById<LinearProgressIndicator>(view, 2131296847)
                                    if (progressIndicator != null) {
                                        id = 2131296906
                                        val group = ViewLookup.findChildViewById<Group>(view, 2131296906)
                                        if (group != null) {
                                            id = 2131296907
                                            if (ViewLookup.findChildViewById<MaterialCardView>(view, 2131296907) != null) {
                                                id = 2131296908
                                                val frameLayout = ViewLookup.findChildViewById<FrameLayout>(view, 2131296908)
                                                if (frameLayout != null) {
                                                    id = 2131297053
                                                    if (ViewLookup.findChildViewById<MaterialTextView>(view, 2131297053) != null) {
                                                        id = 2131297058
                                                        if (ViewLookup.findChildViewById<MaterialTextView>(view, 2131297058) != null) {
                                                            id = 2131297084
                                                            if (ViewLookup.findChildViewById<MaterialTextView>(view, 2131297084) != null) {
                                                                id = 2131297085
                                                                val thirdTextView =
                                                                    ViewLookup.findChildViewById<MaterialTextView>(view, 2131297085)
                                                                if (thirdTextView != null) {
                                                                    id = 2131297112
                                                                    if (ViewLookup.findChildViewById<MaterialCardView>(view, 2131297112)
                                                                        != null) {
                                                                        // Reached only when all fifteen lookups succeed; the
                                                                        // root cast throws ClassCastException if the layout
                                                                        // root is not a ConstraintLayout.
                                                                        return FragmentScanBinding(view as ConstraintLayout, recycler,
                                                                            loadingIndicator, textView, button, secondTextView,
                                                                            progressIndicator, group, frameLayout, thirdTextView)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is set just before each lookup, so it names the first child that was missing: if the
        // recycler and loading indicator are found but the next text view is not, id still holds
        // that text view's id. getResourceName throws Resources.NotFoundException for an unknown
        // id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun showChoiceDialog(title: String, list: CopyOnWriteArrayList<String>) {

        // The dialog receives an array built from the list, not the list itself.
        DialogUtil.showChoice(requireContext(), title, list.toTypedArray(), null, 232)
    }

    fun showToast() {

        // A duration of 0 is Toast.LENGTH_SHORT; requireContext throws IllegalStateException if
        // the fragment is not attached.
        Toast.makeText(requireContext(), getString(2131952130), 0).show()
    }
}
