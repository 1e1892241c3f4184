package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.tencent.mmkv.MMKV
import com.zenrevo.mh_ark.Constants
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean

/**
 * The layout sheet of the search list (SearchFragment's more button): one row a show type. The pick
 * is kept in MMKV "app_config" under "search_comic_list_show_type" (what SearchListViewModel reads)
 * and sent back under REQUEST_KEY_FOR_LIST_SHOW_TYPE_BOTTOM_SHEET with its ordinal.
 */
class ListShowTypeBottomSheet : BottomSheetFragment() {

    private fun storedBean(): MHTabShowTypeBean =
        (MMKV.mmkvWithID("app_config").decodeParcelable("search_comic_list_show_type", MHTabShowTypeBean::class.java)
            ?: AppConfig.searchComicListShowTypeConfig.defaultValue) as MHTabShowTypeBean

    override fun createContentView(): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val bean = storedBean()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(MaterialTextView(context).apply {
            setText(R.string.search_show_type)
            setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleMedium)
        })
        val group = RadioGroup(context)
        ComicItemViewType.entries.forEach { type ->
            group.addView(MaterialRadioButton(context).apply {
                id = View.generateViewId()
                setText(if (type == ComicListShowType.LIST) R.string.show_type_list else R.string.show_type_grid)
                isChecked = type == bean.showType
                setOnClickListener { pick(type) }
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        root.addView(group)
        return root
    }

    private fun pick(type: ComicItemViewType) {
        val bean = storedBean().copy(showType = type)
        MMKV.mmkvWithID("app_config").encode("search_comic_list_show_type", bean)
        setFragmentResult("REQUEST_KEY_FOR_LIST_SHOW_TYPE_BOTTOM_SHEET", bundleOf(Constants.ListType.POSITION to type.ordinal))
        dismiss()
    }
}
