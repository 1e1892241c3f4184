/*
 * Shows the tag list in the settings screen and lets the user add, open and manage tags. loadData2
 * observes a live query over all tags for as long as the view exists, and hands each new result to
 * TagListCallbacks to refresh the rows. onReset asks for a name in an input dialog, and
 * AddTagHandler acts on the answer. A tap on a row's icon opens a popup menu for that tag. Any
 * other tap on the row opens ManageComicActivity to preview that tag.
 */
package com.zenrevo.mh_ark.ui.fragment.mdsetting.tag

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.activity.manage.ManageComicActivity
import com.zenrevo.mhview.databean.room.MHDatabase
import unnamed.AddTagHandler
import unnamed.MhHelper
import unnamed.FunctionObserver
import unnamed.IconButtonData
import unnamed.MHTag
import unnamed.ManageMode
import unnamed.MangeRequest
import unnamed.TagDao_Impl
import unnamed.Model
import unnamed.MenuItem2
import unnamed.SettingListPresenter
import unnamed.TagListCallbacks
import unnamed.TagMenuCallback

class TagListFragment : SettingListPresenter() {

    override fun getTitleText(): String {
       return resources.getString(R.string.main_setting_tag)
    }

    override fun getVerticalSpacing(): Int? = resources.getDimensionPixelSize(R.dimen.floatingActionButtonMargin)


    override fun onReset() {
        val context = requireContext()
        // This scope belongs to the view lifecycle, so its work is cancelled when the view is
        // destroyed.
        val scope = viewLifecycleOwner.lifecycleScope
        val onAdded = TagListCallbacks(this, 1)
        val title = context.resources.getString(R.string.tag_setting_add_tag)
        val hint = context.resources.getString(R.string.name)
        // Asks for the new tag's name
        MhHelper.showInputDialog(context, title, hint, null, AddTagHandler(scope, onAdded, this, 2), 0)
    }

    override fun loadData2() {
        val dao = MHDatabase.getInstance().mhTagDao() as TagDao_Impl
        // Re-runs the query whenever the mh_tag table changes
        val liveData = dao.getAllLive()
        val onChanged = TagListCallbacks(this, 0)
        // Because the observer is tied to viewLifecycleOwner, it is removed with the view and is
        // not doubled when the view is recreated.
        liveData.observe(viewLifecycleOwner, FunctionObserver(9, onChanged))
    }

    override fun onIconClick(view: View, settingItem: MenuItem2, itemData: IconButtonData) {
      // A row whose value is not an MHTag gets no menu.
      val item = itemData.value as? MHTag ?: return
        showPopupMenu(R.menu.tag_setting_item, view, null, TagMenuCallback(this, item, 0))
    }

    override fun onOtherClick(view: View, settingItem: MenuItem2, itemData: IconButtonData) {
        val item = itemData.value as? MHTag ?: return
        val context = requireContext()
        // The tag's name and id identify it in the request, which goes into the intent under the
        // key request_bean.
        val request = MangeRequest(Model.TAG, ManageMode.PREVIEW, item.name, item.id)
        val intent = Intent()
        intent.setClass(context, ManageComicActivity::class.java)
        intent.putExtra("request_bean", request)
        context.startActivity(intent)
    }

}
