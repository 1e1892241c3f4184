/*
 * Runs one of two tag actions inside a coroutine scope. The private kind field is set by whichever
 * public constructor is used, and the two constructors differ only in parameter order.
 */
package unnamed

import com.zenrevo.mh_ark.R
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tag.TagListFragment
import kotlinx.coroutines.CoroutineScope

class RemoveTagsCoroutine private constructor(
    private val kind: Int,
    private val tag: MHTag,
    private val fragment: TagListFragment,
) : suspend (CoroutineScope) -> Unit {

    // Kind 0: deletes the tag and reports success
    constructor(tag: MHTag, fragment: TagListFragment) : this(0, tag, fragment)

    // Kind 1: runs CoroutineAction through MhHelper.showLoading
    constructor(fragment: TagListFragment, tag: MHTag) : this(1, tag, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // The repository takes a one-element id list. A false result skips the toast without
            // any message.
            if (MhDataRepository.deleteTags(listOf(tag.id))) {
                fragment.showToast(R.string.remove_success)
            }
        } else {
            // requireContext throws if the fragment is not attached when this runs.
            MhHelper.showLoading(fragment.requireContext(), CoroutineAction(tag, fragment, null, 14))
        }
    }
}
