/*
 * A bottom sheet that switches one RecyclerView between two lists: child rows taken from the view
 * model's PanelState, and bookmarks from its bookmarks LiveData. prepareAsync decides which toggle
 * buttons appear and picks the starting tab, and onViewReady wires the toggle group, both adapters
 * and their observers. folderLiveData is the shared switch: the toggle listener writes it, while
 * observers read it to choose which adapter is shown and to retitle the toolbar with that list's
 * row count. The binding is inflated lazily on the first getBinding call.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenrevo.mh_ark.R

class ChildBookmarkFragment : BottomSheetFragment() {
    /**
     * Inflated on first access, so createContentView, prepareAsync and onViewReady all work on the
     * same binding instance.
     */
    private val bindingLazy = lazy {
        ChildSheetBinding.inflate(layoutInflater)
    }
    private val viewModelLazy: ChildBookmarkViewModel by viewModels()

    override fun createContentView(): View = getBinding().root

    override fun onFragmentCreated() {
        isCancelable = true
    }

    override suspend fun prepareAsync() {
        val viewModel: ChildBookmarkViewModel = getViewModel()
        val folderLiveData = viewModel.folderLiveData
        val state: PanelState = viewModel.state
        // The title follows the tab and shows the number of rows in that tab's list.
        folderLiveData.observe(this) { tab ->
            updateTitle(
                if (tab == TabType.CHILD) state.items.size else viewModel.bookmarks.value?.size ?: 0,
                tab == TabType.CHILD
            )
        }
        // Bookmarks may arrive after the tab is already chosen, so this keeps the title count
        // current, but only while the bookmark tab is active.
        viewModel.bookmarks.observe(this) { list ->
            if (folderLiveData.value == TabType.BOOKMARK) updateTitle(list.size, false)
        }
        val binding: ChildSheetBinding = getBinding()
        val bookmark: View = binding.bookmarkView
        val child: MaterialButton = binding.childButton
        bookmark.visibility =
            if (!state.hideChild) View.VISIBLE else View.GONE
        // The child button needs at least two items; with one item, or none, it stays hidden.
        child.setVisibility(
            if (state.items.size > 1) View.VISIBLE else View.GONE
        )
        // The toggle group is hidden only when both the bookmark view and the child button are
        // gone.
        binding.group.visibility =
            if (bookmark.visibility != View.GONE || child.visibility != View.GONE
            ) View.VISIBLE else View.GONE
        // Chooses the starting tab: the child button if it is visible; otherwise, if the bookmark
        // view is visible, CHILD is set directly; with neither visible, the bookmark button is
        // checked.
        if (child.visibility == View.VISIBLE) {
            child.setChecked(true)
        } else if (bookmark.visibility == View.VISIBLE) {
            folderLiveData.value = TabType.CHILD
        } else binding.bookmarkButton.setChecked(true)
    }

    override fun onViewReady() {
        val binding: ChildSheetBinding = getBinding()
        binding.toolbar.setNavigationOnClickListener { this.dismiss() }
        val group: MaterialButtonToggleGroup = binding.group
        // Checking a button shows its list; unchecks are ignored.
        group.addOnButtonCheckedListener { _: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean ->
            if (isChecked && checkedId == binding.childButton.id) {
                getViewModel().folderLiveData.value = TabType.CHILD
            } else if (isChecked) {
                getViewModel().folderLiveData.value = TabType.BOOKMARK
            }
        }
        val recyclerView: RecyclerView = binding.list
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        // Both adapters get a callback that dismisses the sheet.
        val folderAdapter = FolderItemAdapter { this.dismiss() }
        val bookmarkAdapter = BookmarkItemAdapter(null)
        bookmarkAdapter.filter = { this.dismiss() }
        // The listeners and includeAll callbacks redraw only the row at the position they receive.
        bookmarkAdapter.listeners = { position -> bookmarkAdapter.notifyItemChanged(position) }
        bookmarkAdapter.includeAll = { position -> bookmarkAdapter.notifyItemChanged(position) }
        // ConcatAdapter stacks both adapters in the one list, and the shown flags set below decide
        // whose rows appear.
        recyclerView.adapter = ConcatAdapter(folderAdapter, bookmarkAdapter)
        // The lists' rows, and which of them shows.
        folderAdapter.setItems(getViewModel().state.items, getViewModel().state.location)
        getViewModel().bookmarks.observe(this) { bookmarkAdapter.setItems(it) }
        getViewModel().folderLiveData.observe(this) { tab -> folderAdapter.shown = tab == TabType.CHILD; bookmarkAdapter.shown = tab != TabType.CHILD }
    }

    fun getBinding(): ChildSheetBinding {
        return bindingLazy.value
    }

    fun getViewModel(): ChildBookmarkViewModel {
        return viewModelLazy
    }

    fun updateTitle(count: Int, isChild: Boolean) {
        val toolbar: Toolbar = getBinding().toolbar
        val resId =
            if (isChild) R.string.child_count else R.string.bookmark_count
        // The count fills the chosen string's format placeholder, so 3 child rows give the
        // child_count text with 3.
        toolbar.title = String.format(requireContext().getString(resId), count)
        // The counter's loading state is on for a count of zero or below and off for any positive
        // count.
        val visible = count <= 0
        getBinding().counter.setLoading(visible, false)
    }
}
