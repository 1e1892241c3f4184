/*
 * Shows the outcome of scanning one warehouse, local or WebDAV: its name, path and type, a
 * progress bar, the counts of files to delete, add and update, the scan date and a log list. All
 * values come from a SampleClock view model obtained through viewModels(). bindObservers wires its
 * LiveData to the views, and applyInsetsSuspend fills the fixed fields, installs the back callback
 * and click handlers, and sets MHScanUtil.scanReporter to a ScanCallbacks holding this fragment.
 * onDestroy sets that static reporter back to null. onPrepared and the OK button both pop the back
 * stack to the warehouse page that matches the warehouse type.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.scan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.utils.MHScanUtil
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.FragmentActionRunnable
import unnamed.FragmentScanBinding
import unnamed.MhHelper
import unnamed.BindingDispatcher
import unnamed.ScanCallbacks
import unnamed.SettingPageBase
import unnamed.SampleClock
import unnamed.WarehouseType
import androidx.viewbinding.ViewBinding

class ScanFragment : SettingPageBase<FragmentScanBinding>() {

    /**
     * The JvmName renames the generated getter, which would otherwise clash on the JVM with the
     * public getViewModel() below, since both would be getViewModel() returning SampleClock.
     */
    @get:JvmName("getScanViewModel")
    private val viewModel: SampleClock by viewModels()

    companion object {
        /** The titles of the name lists behind the three counts. */
        const val FRAGMENT_DELETE_CHOICE_DIALOG = "删除"
        const val FRAGMENT_ADD_CHOICE_DIALOG = "新增"
        const val FRAGMENT_UPDATE_CHOICE_DIALOG = "更新"
    }

    /**
     * One instance, registered as the back handler each time applyInsetsSuspend runs.
     */
    private val backCallback = FragmentActionRunnable(this, 5)

    /**
     * The reporter set in applyInsetsSuspend is static, so clearing it after the base teardown
     * stops MHScanUtil from holding this destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        /**
         * 取消设置
         */
        MHScanUtil.scanReporter = null
    }

    override fun onPrepared() {
        //将直接跳转到仓库设置
        navigateToWarehouse()
    }

    override suspend fun bindObservers() {
        val fb = binding
        val vm = getViewModel()
        /**
         * 重置功能
         */
        vm.resetEvent.observe(viewLifecycleOwner, BindingDispatcher(7) {
            // Unlike applyInsetsSuspend, this decodes the whole path for every type, LOCAL
            // included; URLDecoder turns both %20 and + into a space.
            val item = vm.args.warehouse
            binding.nameValueTv.text = item.name
            binding.pathValueTv.text = URLDecoder.decode(item.path.toString(), "UTF-8")
            binding.typeValueTv.text = item.type.label()
        })

        /**
         * 进度监听
         */
        vm.progress.observe(viewLifecycleOwner, BindingDispatcher(7) { progress ->
            fb.progressV.max = progress.max
            fb.progressV.isIndeterminate = progress.isIndeterminate
            // Assigned after max because a ProgressBar clamps progress to its current max; with an
            // old max of 100, a new max of 500 and progress 300, setting progress first would show
            // 100.
            fb.progressV.progress = progress.progress
            fb.progressV.trackColor = Color.TRANSPARENT
        })
        // The counts are only numbers; the names behind them are read from deleteFiles, addFiles
        // and updateFiles when a count is tapped.
        vm.deleteCount.observe(viewLifecycleOwner, BindingDispatcher(7) { count ->
            fb.deleteTv.text = count.toString()
        })

        vm.addCount.observe(viewLifecycleOwner, BindingDispatcher(7) { count ->
            fb.addTv.text = count.toString()
        })

        vm.updateCount.observe(viewLifecycleOwner, BindingDispatcher(7) { count ->
            fb.updateTv.text = count.toString()

        })

        vm.scanDate.observe(viewLifecycleOwner, BindingDispatcher(7) { date ->
            fb.dateTv.text = date.toString()
        })


        // reversed() builds a new list, so the view model's list is unchanged and its last entry
        // is shown first.
        vm.logs.observe(viewLifecycleOwner, BindingDispatcher(7) { infoList ->
            fb.logListV.setData(infoList.reversed())
        })
    }


    /**
     * Declared because URLDecoder.decode with a charset name throws this checked exception; UTF-8
     * is a charset every Java platform must support.
     */
    @Throws(UnsupportedEncodingException::class)
    override suspend fun applyInsetsSuspend(isVisible: Boolean) {
        updateFabState(isVisible)
        /**
         * 替换返回事件
         */
        registerBackCallback(backCallback)
        /**
         * 进度
         */
        MHScanUtil.scanReporter = ScanCallbacks(this)

        val fb = binding
        val vm = getViewModel()
        val item = vm.args.warehouse
        fb.nameValueTv.text = item.name
        // For a local Uri only the last path segment is shown, which Uri returns already decoded,
        // for example a/b%20c gives "b c"; a WebDAV path is shown in full after decoding.
        fb.pathValueTv.text = if (item.type == WarehouseType.LOCAL){
            item.path.lastPathSegment
        } else {
            URLDecoder.decode(item.path.toString(), "UTF-8")
        }
        fb.typeValueTv.text = item.type.label()

        fb.deleteClickV.setOnClickListener {
            // A null or empty list gives a toast instead of an empty dialog.
            if (vm.deleteFiles.value.isNullOrEmpty()) {
                showToast("暂无可处理文件")
                return@setOnClickListener
            }
            showChoiceDialog(FRAGMENT_DELETE_CHOICE_DIALOG, vm.deleteFiles.value!!)
        }

        fb.addClickV.setOnClickListener {
            if (vm.addFiles.value.isNullOrEmpty()) {
                showToast("暂无可处理文件")
                return@setOnClickListener
            }
            showChoiceDialog(FRAGMENT_ADD_CHOICE_DIALOG, vm.addFiles.value!!)
        }

        fb.updateClickV.setOnClickListener {
            if (vm.updateFiles.value.isNullOrEmpty()) {
                showToast("暂无可处理文件")
                return@setOnClickListener
            }
            showChoiceDialog(FRAGMENT_UPDATE_CHOICE_DIALOG, vm.updateFiles.value!!)
        }
        /**
         * ok
         */
        fb.okBtn.setOnClickListener {
            // Returns to the same warehouse page that onPrepared pops to.
            navigateToWarehouse()
        }

    }

    override fun getTitleText(): String {
        return getString(R.string.app_foreground)
    }

    override fun createInnerBinding(inflater: LayoutInflater, root: FrameLayout): FragmentScanBinding {
        // Inflated without attaching so that root supplies the layout params, then added by hand
        // and bound to that same view.
        val lpa = inflater.inflate(R.layout.fragment_scan, root, false) as View
        root.addView(lpa)
        return FragmentScanBinding.bind(lpa)
    }

    override fun setupToolbar(layout: AppBarLayout, bar: MaterialToolbar) {
        bar.title = getTitleText()
        bar.isTitleCentered = true
        // With no navigation icon, the toolbar shows no up button.
        bar.navigationIcon = null
    }

    fun navigateToWarehouse() {
        val ty: WarehouseType = getViewModel().args.warehouse.type;
        val resId = when (ty) {
            WarehouseType.LOCAL -> R.id.locWarehouseFragment
            WarehouseType.WEBDAV -> R.id.remoteWarehouseFragment
        }
        val nav = findNavController()
        // Pops every destination above resId and keeps resId itself; if resId is not on the back
        // stack, nothing is popped.
        nav.popBackStack(resId, false)
    }

    fun getViewModel(): SampleClock {
        return viewModel
    }

    /**
     * 显示选择对话框
     */
    fun showChoiceDialog(title: String, items: CopyOnWriteArrayList<String>) {
        // toTypedArray copies the list, so later changes to it do not alter a dialog that is
        // already open.
        MhHelper.showListDialog(
            requireContext(),
            title,
            items.toTypedArray(),
            null,
            0
        )
    }


}
