package unnamed

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tag.TagListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The tag list's callbacks. Kind 0: the mh_tag rows changed; one row a tag, in the table's order,
 * its button opening the tag's menu. Kind 1: a tag was added (its new id, or null when the name
 * was taken).
 */
class TagListCallbacks(private val fragment: TagListFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val tags = value as? List<MHTag> ?: return
                val rows = ArrayList<MenuItem2>(tags.size)
                tags.forEachIndexed { index, tag ->
                    rows.add(MenuItem2(tag.name, index, tags.size, tag.id.toInt(), null, IconButtonData(null, tag)))
                }
                fragment.submitList(rows)
            }
            else -> if (value != null) fragment.showToast(R.string.add_success)
        }
    }
}

/**
 * The add-tag prompt's answer: a non-empty name is inserted on [scope]; [onAdded] gets the new id
 * (null when a tag of that name exists, whose message then shows). Kind 2 is the tag list's.
 */
class AddTagHandler(
    private val scope: CoroutineScope,
    private val onAdded: (Any?) -> Unit,
    private val fragment: TagListFragment?,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        if (name.isEmpty()) return
        scope.launch {
            val id = MhDataRepository.insertTag(MHTag(name)) { msg -> fragment?.showToast(msg) }
            onAdded.invoke(id)
        }
    }
}

/** The menu of a tag's row (tag_setting_item): rename through a name prompt, delete after a confirmation. */
class TagMenuCallback(private val fragment: TagListFragment, private val tag: MHTag, private val kind: Int) : (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        val context = fragment.requireContext()
        when (item.itemId) {
            R.id.rename -> MhHelper.showInputDialog(
                context, context.getString(R.string.rename), context.getString(R.string.name), tag.name, { name ->
                    if (name.isNotEmpty()) {
                        fragment.lifecycleScope.launch {
                            MhDataRepository.createTag(tag.id, name) { msg -> fragment.showToast(msg) }
                        }
                    }
                }, 0
            )
            R.id.delete -> MhHelper.showListDialog(context, context.getString(R.string.delete), arrayOf(tag.name), {
                fragment.lifecycleScope.launch {
                    // Deleting the tag also drops its links (mh_tag_link's foreign key cascades).
                    if (MhDataRepository.deleteTags(listOf(tag.id))) fragment.showToast(R.string.remove_success)
                }
            }, 16)
        }
        return true
    }
}
