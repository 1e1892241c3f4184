/*
 * Backs the screen that adds or edits a warehouse location. createInnerBinding inflates the layout
 * and binds its views, and applyInsetsSuspend then fills those views from viewModel.state, so the
 * binding must exist first. The form input reaches one of three save paths: addWebdavWarehouse
 * checks for collisions, inserts a WEBDAV entry and registers it in DownloadCache;
 * insertCoverWarehouse inserts a LOCAL entry; updateWarehouse edits the warehouse already held in
 * state. Both insert paths set viewModel.warehouseChanged and open the new warehouse, and failures
 * end in a message dialog.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.widget.view.listitem.MHSliderItem
import com.zenrevo.mh_ark.widget.view.listitem.MHSwitchItem
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import unnamed.BaseBindingFragment
import unnamed.InsertErrorTask
import unnamed.DialogHelper
import unnamed.InsetsCallback
import unnamed.InsetsListenerAdapter
import unnamed.LamdaBase
import unnamed.NavigationClickListener
import unnamed.NavigationHelper
import unnamed.ObserverAdapter
import unnamed.DeleteTask
import unnamed.SelectionListener
import unnamed.TextWatcherImpl
import unnamed.ToastHelper
import unnamed.ViewFinder
import unnamed.ViewInsetsLifecycleObserver
import unnamed.Warehouse
import unnamed.WarehouseManagerBinding
import unnamed.WarehouseManagerViewModel
import unnamed.DownloadCache
import unnamed.MhDataRepository
import unnamed.WarehouseTab
import unnamed.WarehouseType
import unnamed.uri
import kotlin.math.min

class WarehouseManagerFragment
    : BaseBindingFragment<WarehouseManagerBinding>() {

    // Scoped to this fragment; its state supplies location, account, type and any existing
    // warehouse to the fill-in and save paths.
    val viewModel: WarehouseManagerViewModel by viewModels()

    // Rejects a location that shares host, port and leading path segments with an existing warehouse
    @kotlin.jvm.Throws(java.lang.Exception::class)
    suspend fun checkCollision(url: String) {
        // An unparseable location throws here, so the caller's catch shows the text in the error
        // dialog.
        val host = url.toHttpUrlOrNull() ?: throw Exception("$url to HttpUrl error")
        // Blank segments are dropped so a trailing slash does not matter: "/dav/" and "/dav" both
        // give ["dav"].
        val root1 = host.pathSegments.filterNot { it.isBlank() }
        val exist = MhDataRepository.getAllWarehouses()
        var item1: Warehouse? = null
        // forEachIndexed cannot break, so the labelled run block lets return@iterateItems end the
        // scan at the first match.
        run iterateItems@{
            exist.forEachIndexed { _, item ->
                val uri = item.uri.toString().toHttpUrlOrNull()
                // One stored warehouse whose uri fails to parse aborts the whole check, even if a
                // later entry would match.
                if (uri == null) {
                    throw Exception("${item.uri} to HttpUrl error")
                }
                val collision = if (uri.host == host.host && uri.port == host.port) {
                    var removeOK = true
                    val root2 = uri.pathSegments.filterNot { it.isBlank() }
                    // Only the shorter path length is compared, so a location nested in another
                    // collides. "/dav/books" against "/dav" compares one segment, which matches,
                    // so they collide. "/dav/a" against "/dav/b" differ at index 1, so they do
                    // not. An empty path matches every warehouse on the same host and port.
                    val minCount = min(root2.size, root1.size)
                    for(index in 0 until minCount) {
                        if (root2[index] != root1[index]) {
                            removeOK = false
                            break
                        }
                    }
                    removeOK
                } else { false }
                if (collision) {
                    item1 = item
                    return@iterateItems
                }
            }
        }
        // Copied to a val because the captured var item1 cannot be smart-cast.
        val collided = item1
        if (collided != null) {
            // The message names the colliding warehouse. It reaches addWebdavWarehouse's catch as
            // dialog text.
            throw Exception(resources.getString(R.string.insert_warehouse_collision)
                .format(collided.name))
        }
    }

    override suspend fun observeViewModel() {
        super.observeViewModel()
        val viewModel = viewModel
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.result.observe(viewLifecycleOwner, ObserverAdapter(10, DeleteTask(this, 25, viewModel)))
    }

    override suspend fun launchInit() {
        super.launchInit()
        // Launched rather than awaited, so launchInit returns at once and the collection is
        // cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            observeViewModel()
        }
    }

    @SuppressLint("SetTextI18n")
    override suspend fun applyInsetsSuspend(cutout: Boolean) {
        super.applyInsetsSuspend(cutout)
        // Replace any insets observer left on the root view before installing a new listener
        val root = binding!!.root
        val lifecycleOwner = viewLifecycleOwner
        val insetsCallback = InsetsCallback(14, this)
        val previous = root.getTag(R.id.view_insets_lifecycle_observer) as? ViewInsetsLifecycleObserver
        previous?.detach()
        val insetsListener = InsetsListenerAdapter(9, insetsCallback)
        // The new observer is tagged before the listener is set, so the next call finds and
        // detaches it.
        root.setTag(R.id.view_insets_lifecycle_observer, ViewInsetsLifecycleObserver(root, lifecycleOwner))
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener)
        val b = binding!!
        val nameEditText = b.nameEt
        nameEditText.setText(viewModel.state.name)
        nameEditText.addTextChangedListener(
            TextWatcherImpl(b, nameEditText)
        )
        val coverEditText = b.coverEt
        // With no existing warehouse (the add case), the field shows "_cover_".
        coverEditText.setText(viewModel.state.warehouse?.coverName ?: "_cover_")
        val tabEditText = b.tabEt
        tabEditText.setOnItemClickListener(
            SelectionListener(tabEditText, this)
        )
        val streamReader = b.isStreamReadSwitch
        // When adding, stream reading defaults to on and the slider to 4 threads. When editing,
        // the stored values are used.
        streamReader.isChecked = (viewModel.state.warehouse?.isStreamRead ?: true)
        streamReader.onCheckedChangeCallback = LamdaBase(27)
        // Stream reading and thread count only apply to WEBDAV, so both controls are hidden for
        // other types.
        streamReader.visibility = if (viewModel.state.type == WarehouseType.WEBDAV) {
            View.VISIBLE
        } else View.GONE
        val threadSlider = b.threadCountSlider
        threadSlider.value = (viewModel.state.warehouse?.threadCount ?: 4).toFloat()
        threadSlider.visibility = if (viewModel.state.type == WarehouseType.WEBDAV) {
            View.VISIBLE
        } else View.GONE

        b.saveBtn.setOnClickListener(NavigationClickListener(19, this))
    }

    @SuppressLint("PrivateResource")
    override fun getTitleText(): String = getString(R.string.warehouse_setting_item_config_loc)

    suspend fun addWebdavWarehouse(name: String, host: String, tab: WarehouseTab?, enable: Boolean, threadCount: Int) {
        // Every failure below, including error()'s IllegalStateException, falls into the catch and
        // becomes a dialog rather than a crash.
        try {
            val item = viewModel.state
            val host2 = item.location
            // A WEBDAV entry needs both a location and its account credentials.
            if (host2 == null) error("Required value was null.")
            val account = host2.account
            if (account == null) error("Required value was null.")
            // The check runs before the insert, so a colliding location throws and nothing is
            // written.
            checkCollision(host2.uri.toString())
            val warehouse1 = MhDataRepository.insertWarehouse(requireContext(),
                WarehouseType.WEBDAV, host2.uri, name, host, tab?.id, account.user, account.password, 1,
                enable, threadCount, InsertErrorTask(this, 0))
            // A null result is turned into an exception, so it gets the same error dialog as other
            // failures.
            if (warehouse1 != null) {
                // Locked on the DownloadCache object so the add does not interleave with other
                // code that locks it.
                synchronized(DownloadCache) {
                    DownloadCache.add(warehouse1)
                }
                // Recorded on the view model so that other code reading warehouseChanged can tell
                // a warehouse was added.
                viewModel.warehouseChanged = true
                val root = warehouse1
                NavigationHelper.openWarehouse(NavigationHelper.navigatorOf(this),
                    root)
            }
            else throw Exception("warehouse insert error")
        } catch (e: Exception) {
            // Dismisses the current dialog through DialogHelper before showing the error with the
            // exception message.
            DialogHelper.dismissDialog(true)
            DialogHelper.showMessageDialog(requireContext(), getString(R.string.add_error),
                e.message, null, null, 104)
        }
    }

    suspend fun insertCoverWarehouse(name: String, host: String, tab: WarehouseTab?) {
        try {
            // Only the location is required here. A LOCAL entry is inserted without credentials or
            // a collision check, always enabled, with thread count 0.
            val workPath = viewModel.state
            val location = workPath.location
            if (location == null) error("Required value was null.")
            val warehouse = MhDataRepository.insertWarehouse(requireContext(), WarehouseType.LOCAL,
                location.uri, name, host, tab?.id, null, null, 0,
                true, 0,  InsertErrorTask(this, 1))
            // Unlike the WEBDAV path, the new entry is not added to DownloadCache.
            if (warehouse != null) {
                viewModel.warehouseChanged = true
                val root = warehouse
                NavigationHelper.openWarehouse(NavigationHelper.navigatorOf(this),
                    root)
            }
            else throw Exception("warehouse insert error")
        } catch (e: Exception) {
            DialogHelper.dismissDialog(true)
            DialogHelper.showMessageDialog(requireContext(), getString(R.string.add_error),
                e.message, null, null, 104)
        }
    }

    suspend fun updateWarehouse(name: String, host: String, tab: WarehouseTab?, enable: Boolean, threadCount: Int) {
        val workPath = viewModel.state
        // With no warehouse in state (the add case), this returns without doing anything.
        val wareHouse = workPath.warehouse ?: return
        // On success the page closes. On failure a toast appears and the form stays open for
        // another try. warehouseChanged is not set here.
        if (MhDataRepository.updateWarehouse(wareHouse.id, name, host, tab?.id, enable, threadCount)) {
            closePage()
        } else {
            ToastHelper.showToast(this, R.string.action_error)
        }
    }

    override fun createInnerBinding(inflater: LayoutInflater, parent: FrameLayout): WarehouseManagerBinding {
        // Inflated without attaching, then added by hand, so the view ends up in parent exactly
        // once.
        val contentView = inflater.inflate(R.layout.fragment_add_warehouse, parent, false)
        parent.addView(contentView)
        // Every required child must be present; the first missing one is reported by its resource name
        var id = R.id.cover_et
        val coverEt: TextInputEditText? = ViewFinder.findChild(contentView, R.id.cover_et)
        if (coverEt != null) {
            id = R.id.cover_input_layout
            if (ViewFinder.findChild<TextInputLayout>(contentView, R.id.cover_input_layout) != null) {
                id = R.id.is_stream_read_switch
                val isStreamReadSwitch: MHSwitchItem? = ViewFinder.findChild(contentView, R.id.is_stream_read_switch)
                if (isStreamReadSwitch != null) {
                    id = R.id.line_v
                    if (ViewFinder.findChild<MaterialDivider>(contentView, R.id.line_v) != null) {
                        id = R.id.name_et
                        val nameEt: TextInputEditText? = ViewFinder.findChild(contentView, R.id.name_et)
                        if (nameEt != null) {
                            id = R.id.name_input_layout
                            val nameInputLayout: TextInputLayout? =
                                ViewFinder.findChild(contentView, R.id.name_input_layout)
                            if (nameInputLayout != null) {
                                id = R.id.save_btn
                                val saveBtn: MaterialButton? = ViewFinder.findChild(contentView, R.id.save_btn)
                                if (saveBtn != null) {
                                    id = R.id.scroll_v
                                    if (ViewFinder.findChild<NestedScrollView>(contentView, R.id.scroll_v) != null) {
                                        id = R.id.tab_et
                                        val tabEt: MaterialAutoCompleteTextView? =
                                            ViewFinder.findChild(contentView, R.id.tab_et)
                                        if (tabEt != null) {
                                            id = R.id.tab_input_layout
                                            if (ViewFinder.findChild<TextInputLayout>(contentView,
                                                    R.id.tab_input_layout) != null) {
                                                id = R.id.thread_count_slider
                                                val threadCountSlider: MHSliderItem? =
                                                    ViewFinder.findChild(contentView, R.id.thread_count_slider)
                                                if (threadCountSlider != null) {
                                                    // The layout root must be a ConstraintLayout or this
                                                    // cast throws. The divider, scroll view and the
                                                    // cover and tab input layouts are checked for
                                                    // presence but not kept in the binding.
                                                    return WarehouseManagerBinding(contentView as ConstraintLayout,
                                                        coverEt, isStreamReadSwitch, nameEt, nameInputLayout,
                                                        saveBtn, tabEt, threadCountSlider)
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
        // id still holds the last ID tried, which is the first missing view. If save_btn is
        // absent, for example, the message names save_btn.
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))
    }
}
