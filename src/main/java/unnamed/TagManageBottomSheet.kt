/*
 * Shows a category's tags in a draggable list, starting from the tags passed in the arguments, and
 * lets the user reorder them or add more. Adding opens a search page, whose tags come back through
 * the parent fragment manager and are appended to the adapter's list. That adapter list is the
 * working state shared by the drag callback, the search listener and collectSelectedTags. When the
 * sheet is dismissed, the list is read back and posted as a fragment result only if it differs
 * from the starting tags.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Collections

class TagManageBottomSheet : BaseBottomSheet() {

    val viewModel: TagManageViewModel by viewModels()
    private val binding by lazy { SheetManageTagsBinding.inflate(layoutInflater) }

    override fun createContentView(): View = binding.root

    override fun configure() {
        fullyExpanded = true
    }

    override fun onDismissed() {
        sendResultIfChanged()
    }

    override suspend fun observeData() {
        super.observeData()
        // Tied to viewLifecycleOwner, so the listener is removed when this sheet's view is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_FOR_SEARCH_BOTTOM_SHEET", viewLifecycleOwner
        ) { _, bundle ->
            @Suppress("DEPRECATION")
            val result = bundle.getParcelable<TagResult>("RESULT_KEY_FOR_SEARCH_BOTTOM_SHEET")
            val tagAdapter = binding.tagsRecycler.adapter as? ManageItemAdapter
            if (result != null && tagAdapter != null) {
                val items = ArrayList(tagAdapter.currentList.orEmpty())
                // New tags go after the existing items, so a list of [A, B] given search result
                // [C] becomes [A, B, C].
                result.tags.mapTo(items) { TagItem(it, it.name) }
                tagAdapter.submitList(items)
            }
        }
    }

    override fun onViewReady() {
        binding.apply {
            toolbar.apply {
                setNavigationOnClickListener { dismiss() }
                title = viewModel.args.categoryName
            }
            tagsRecycler.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = ManageItemAdapter(null).apply {
                    submitList(viewModel.args.currentTags.mapTo(ArrayList()) { tag ->
                        TagItem(tag, tag.name)
                    })
                }

                // Reorders the tags while an item is dragged
                val itemTouchHelperCallback = TagMoveCallback { fromPosition: Int, toPosition: Int ->
                    val tagAdapter = binding.tagsRecycler.adapter as? ManageItemAdapter
                    tagAdapter?.currentList?.let { Collections.swap(it, fromPosition, toPosition) }
                    tagAdapter?.notifyItemMoved(fromPosition, toPosition)
                }
                ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(this)

            }
            addApply.setOnClickListener {
                // The search page gets the tags the sheet was opened with, not the edited list.
                findNavController().navigate(
                    TagManageBottomSheetDirections.actionTagManageSheetToSearchTagsPage(viewModel.args.categoryName, viewModel.args.currentTags)
                )
            }
            // Both this button and the toolbar's navigation only dismiss; the result is decided in
            // onDismissed.
            applyButton.setOnClickListener {
                dismiss()
            }
        }
    }

    fun collectSelectedTags(): ArrayList<Tag> {
        val tags = ArrayList<Tag>()
        val tagAdapter = binding.tagsRecycler.adapter as? ManageItemAdapter
        // Entries whose tag is not a Tag are skipped; the rest keep their on-screen order.
        tagAdapter?.currentList?.forEach { item ->
            (item.tag as? Tag)?.let { tags.add(it) }
        }
        return tags
    }

    // Reports the tags only when they differ from the ones the sheet was opened with
    fun sendResultIfChanged() {
        val tags = collectSelectedTags()
        // This is ordered list equality, so reordering alone counts as a change: [A, B] against
        // [B, A] sends a result.
        if (tags != viewModel.args.currentTags) {
            val bundle = Bundle()
            bundle.putParcelable("RESULT_KEY_FOR_MANAGE_TAG_BOTTOM_SHEET", TagResult(tags))
            setFragmentResult("REQUEST_KEY_FOR_MANAGE_TAG_BOTTOM_SHEET", bundle)
        }
    }
}
