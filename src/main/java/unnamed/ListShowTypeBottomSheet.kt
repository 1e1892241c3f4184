package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.tencent.mmkv.MMKV
import com.zenrevo.mh_ark.Constants
import com.zenrevo.mh_ark.R
import com.zenrevo.mhview.databean.other.MHTabShowTypeBean
import kotlinx.coroutines.launch

/**
 * The show-type sheet of a comic list ("request_bean", a SourceBean: the search list or a tab):
 * layout type, card background, cover only, name size, two-line names and the paddings. Each
 * change is kept through ShowTypeViewModel (MMKV for the search list and the fixed tabs, mh_tab for
 * a custom tab) and sent under REQUEST_KEY_FOR_LIST_SHOW_TYPE_BOTTOM_SHEET (the layout type's
 * ordinal, and the whole show type under "request_bean") for the list to apply. Opened without a
 * request (SearchFragment's more button) it is the search list's sheet.
 */
class ListShowTypeBottomSheet : BottomSheetFragment() {

    companion object {
        /** The sheet of the list [source] (a tab's id in [id]) showing [showType] now. */
        @JvmStatic
        fun newInstance(source: SourceType, id: Long?, showType: MHTabShowTypeBean) = ListShowTypeBottomSheet().apply {
            arguments = bundleOf("request_bean" to SourceBean(source, id, showType))
        }
    }

    private val viewModel: ShowTypeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The search list's sheet reads the search list's kept show type.
        if (arguments?.containsKey("request_bean") != true) {
            val stored = (MMKV.mmkvWithID("app_config").decodeParcelable("search_comic_list_show_type", MHTabShowTypeBean::class.java)
                ?: AppConfig.searchComicListShowTypeConfig.defaultValue) as MHTabShowTypeBean
            arguments = (arguments ?: Bundle()).apply { putParcelable("request_bean", SourceBean(SourceType.SEARCH, null, stored)) }
        }
        super.onCreate(savedInstanceState)
    }

    override fun createContentView(): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val bean = viewModel.requestBean.showTypeBean
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(title(R.string.search_show_type))
        root.addView(choices(ComicListShowType.entries.map { if (it == ComicListShowType.LIST) R.string.show_type_list else R.string.show_type_grid },
            bean.showType.ordinal) { change { viewModel.updateShowType(ComicListShowType.entries[it]) } })
        root.addView(switch(R.string.show_type_card_background, bean.isShowCardBackground) { change { viewModel.updateShowCardBackground(it) } })
        root.addView(switch(R.string.show_type_only_cover, bean.isOnlyShowCover) { change { viewModel.updateOnlyShowCover(it) } })
        root.addView(switch(R.string.show_type_name_double_line, bean.isNameDoubleLine) { change { viewModel.updateNameDoubleLine(it) } })
        val sizes = listOf(R.string.show_type_size_small, R.string.show_type_size_medium, R.string.show_type_size_large)
        root.addView(title(R.string.show_type_name_size))
        root.addView(choices(sizes, bean.comicNameSize.ordinal) { change { viewModel.updateComicNameSize(SizeType.entries[it]) } })
        root.addView(title(R.string.show_type_h_padding))
        root.addView(choices(sizes, bean.listHPadding.ordinal) { change { viewModel.updateListHPadding(SizeType.entries[it]) } })
        root.addView(title(R.string.show_type_v_padding))
        root.addView(choices(sizes, bean.listVPadding.ordinal) { change { viewModel.updateListVPadding(SizeType.entries[it]) } })
        return root
    }

    private fun title(text: Int) = MaterialTextView(requireContext()).apply {
        setText(text)
        setTextAppearance(com.google.android.material.R.style.TextAppearance_Material3_TitleMedium)
    }

    private fun switch(text: Int, checked: Boolean, onChange: (Boolean) -> Unit) = MaterialSwitch(requireContext()).apply {
        setText(text)
        isChecked = checked
        setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }

    private fun choices(names: List<Int>, checked: Int, onPick: (Int) -> Unit) = RadioGroup(requireContext()).apply {
        orientation = RadioGroup.HORIZONTAL
        names.forEachIndexed { position, name ->
            addView(MaterialRadioButton(context).apply {
                id = View.generateViewId()
                setText(name)
                isChecked = position == checked
                setOnClickListener { onPick(position) }
            }, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Keeps one option ([update] answers whether it was written), then lets the list apply the show type. */
    private fun change(update: suspend () -> Boolean) {
        lifecycleScope.launch {
            if (update()) applyListSettings()
        }
    }

    private fun applyListSettings() {
        val bean = viewModel.requestBean.showTypeBean
        setFragmentResult("REQUEST_KEY_FOR_LIST_SHOW_TYPE_BOTTOM_SHEET",
            bundleOf(Constants.ListType.POSITION to bean.showType.ordinal, "request_bean" to bean.copy()))
    }
}
