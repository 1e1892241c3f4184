package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.zenrevo.mh_ark.R

/**
 * The radio sheet of the search page's read-type and sort chips: the rows of its request
 * "request_bean" (ListBean), one of them checked. A tap on another row (or any row when the
 * request's flag is set) sends ShowIndexResult(type, position, previous position) under
 * REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET and closes the sheet, as ActionHandler kind 8 does for
 * ItemListFragment.
 */
class RadioBtnBottomSheet : BottomSheetFragment() {

    companion object {
        /** The read filters in the order of the rows (SearchMenuClickListener's order). */
        @JvmField
        val READ_TYPES = listOf(HistoryFilter.READ, HistoryFilter.NO_READ)

        /** The sort orders of a search, in the order of the rows. */
        @JvmField
        val SORT_TYPES = listOf(
            ComicListSortType.UPDATE_DOWN, ComicListSortType.UPDATE_UP,
            ComicListSortType.NAME_UP, ComicListSortType.NAME_DOWN,
        )

        private val READ_TYPE_NAMES = intArrayOf(R.string.read_type_read, R.string.read_type_no_read)
        private val SORT_TYPE_NAMES = intArrayOf(
            R.string.sort_type_update_down, R.string.sort_type_update_up,
            R.string.sort_type_name_up, R.string.sort_type_name_down,
        )

        /** The sheet of the read type (type 0) or of the sort order (any other type); [selected] is the checked row. */
        @JvmStatic
        fun newInstance(type: Int, selected: Int = -1) = RadioBtnBottomSheet().apply {
            val listType = if (type == 0) ListType.SEARCH_READ_TYPE else ListType.SEARCH_SORT_TYPE
            arguments = bundleOf("request_bean" to ListBean(listType, emptyList(), selected, null, false))
        }
    }

    private val request: ListBean by lazy {
        BundleCompat.getParcelable(requireArguments(), "request_bean", ListBean::class.java)!!
    }

    override fun createContentView(): View {
        val context = requireContext()
        val request = request
        val padding = (16 * resources.displayMetrics.density).toInt()
        val isRead = request.type == ListType.SEARCH_READ_TYPE
        // Rows named by the request, else the read filters or sort orders of the search.
        val names = request.items.map { it.name.orEmpty() }.ifEmpty {
            (if (isRead) READ_TYPE_NAMES else SORT_TYPE_NAMES).map { getString(it) }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(MaterialTextView(context).apply {
            text = request.title ?: getString(if (isRead) R.string.read_type else R.string.comic_list_sort_type)
            setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleMedium)
        })
        val group = RadioGroup(context)
        names.forEachIndexed { position, name ->
            group.addView(MaterialRadioButton(context).apply {
                id = View.generateViewId()
                text = name
                isChecked = position == request.selected
                setOnClickListener { onPick(position) }
            }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        root.addView(group)
        return root
    }

    private fun onPick(position: Int) {
        val request = request
        if (request.flag || position != request.selected) {
            setFragmentResult(
                "REQUEST_KEY_FOR_RADIO_BTN_BOTTOM_SHEET",
                bundleOf("RESULT_KEY_FOR_RADIO_BTN_BOTTOM_SHEET" to ShowIndexResult(request.type, position, request.selected))
            )
            dismiss()
        }
    }
}
