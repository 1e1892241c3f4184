/*
 * Handles a chip toggle on the search screen, then runs a search unless the search view exists and
 * is neither shown nor showing.
 */
package unnamed

import android.widget.CompoundButton
import com.google.android.material.search.SearchView
import com.zenrevo.mh_ark.ui.fragment.SearchFragment

class ToggleChipSuspend(
    private val button: CompoundButton,
    private val chipGroup: ItemViewHolder,
    private val fragment: SearchFragment,
    private val expanded: Boolean
) : SuspendLambda {

    override suspend fun invoke() {
        val id = button.id
        val group = chipGroup

        // chip toggling logic
        if (id == group.primaryChip.id || id == group.secondaryChip.id) {
            // True only when both chips are unchecked; for example, unchecking the last checked
            // one sets it to true.
            fragment.viewModel.filterLiveData.value =
                !group.primaryChip.isChecked && !group.secondaryChip.isChecked
        } else if (id == group.loadChip.id && expanded &&
            fragment.viewModel.genreLiveData == null
        ) {
            // The loading dialog starts only when expanded is set and no genre data is loaded yet.
            LoadingDialog.showLoading(
                fragment.requireContext(),
                ToggleChipSuspend2(fragment, null, 12)
            )
        }

        // search unless the search view exists and is neither shown nor showing
        val view = fragment.searchView
        // A null searchView skips this return and still searches.
        if (view != null &&
            view.currentTransitionState != SearchView.TransitionState.SHOWN &&
            view.currentTransitionState != SearchView.TransitionState.SHOWING
        ) {
            return
        }
        fragment.performSearch(true)
    }
}
