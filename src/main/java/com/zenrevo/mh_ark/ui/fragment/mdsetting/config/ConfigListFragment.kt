/*
 * Shows the stored configs as a setting list and lets the user open one, act on it through a popup
 * menu, or add a new one. loadData2 observes every row of the config DAO for the life of the view
 * and hands each new list to a ConfigListDispatcher built with argument 0. A tap on a row opens
 * ConfigActivity with the config wrapped in a RequestBean3, and a tap on its icon opens the
 * config_setting_item menu. onReset asks for a name and inserts a config in the view's coroutine
 * scope, while updateSelection shows a failure message as a toast.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.config

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.activity.config.ConfigActivity
import com.zenrevo.mhview.databean.room.MHDatabase
import com.zenrevo.mhview.databean.room.config.MHConfigBean
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.ConfigListDispatcher
import unnamed.DispatchFunction
import unnamed.IconButtonData
import unnamed.ItemDispatcher
import unnamed.MenuItem2
import unnamed.MhDataRepository
import unnamed.MhHelper
import unnamed.RequestBean3
import unnamed.SettingListPresenter

class ConfigListFragment : SettingListPresenter() {

    companion object {
        /**
         * 任务成功完成后显示提示
         */
        @JvmStatic
        suspend fun ConfigListFragment.showSuccessWhenDone(id: Long, isDeleteFile: Boolean) {
            // clearHistory is suspending, so this must run in a coroutine; a false result skips
            // both the log entry and the toast.
            if (MhDataRepository.clearHistory(id, isDeleteFile)) {
                AnalyticsLogger.log(-1L, false)
                showToast(R.string.action_success)
            }
        }
    }

    override fun loadData2() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed;
        // each emission carries the full list.
        MHDatabase.getInstance().mhConfigDao().getAll().observe(viewLifecycleOwner) { dataList ->
            ConfigListDispatcher(this, 0).invoke(dataList)
        }
    }

    /**
     * 点击事件其它位置
     */
    override fun onOtherClick(v: View, item: MenuItem2, holder: IconButtonData) {
       // Rows whose value is not an MHConfigBean ignore the click.
       val con = holder.value as? MHConfigBean ?: return
       val context = requireContext()
       // requireContext throws if the fragment is detached; setClass makes the intent explicit, so
       // it can only start ConfigActivity.
       val intent = Intent()
       intent.setClass(context, ConfigActivity::class.java)
       intent.putExtra("request_bean", RequestBean3(con, null, false, false))
       context.startActivity(intent)
    }


    /**
     * 点击事件 更多
     */
    override fun onIconClick(v: View, item: MenuItem2, holder: IconButtonData) {
        val con = holder.value as? MHConfigBean ?: return
        // The menu is anchored on the tapped icon v; both DispatchFunction (code 9) and
        // ItemDispatcher receive the same config instance.
        showPopupMenu(
            R.menu.config_setting_item,
            v,
            { menu -> DispatchFunction(9, con).invoke(menu) },
            ItemDispatcher(this, con)
        )
    }



    override fun getTitleText(): String {
        return resources.getString(R.string.main_setting_config)
    }

    /**
     * 添加配置
     */
    override fun onReset() {
        val context = requireContext()
        // Taken before the dialog opens, so the insert coroutine is cancelled with the view if it
        // is destroyed first.
        val scope = viewLifecycleOwner.lifecycleScope
        MhHelper.showInputDialog(
            context,
            context.getString(R.string.mh_config_add),
            context.getString(R.string.name),
            null,
            { name ->
                // A new config with the default values; a taken name is reported by insertConfig.
                scope.launch {
                    // Only a non-null result shows the success toast; a null result shows nothing
                    // here.
                    if (MhDataRepository.insertConfig(MHConfigBean(name), ConfigListDispatcher(this@ConfigListFragment, 1)) != null) {
                        showToast(R.string.add_success)
                    }
                }
            },
            8
        )
    }

    /** Shows the message [msgId] (a string resource) of a failed insert; null shows nothing. */
    fun updateSelection(msgId: Int?) {
        msgId?.let { showToast(it) }
    }

    override fun getVerticalSpacing(): Int? {
        // Always returns a pixel value here, never null, despite the nullable type.
        return  resources.getDimensionPixelSize(R.dimen.floatingActionButtonMargin)
    }
}
