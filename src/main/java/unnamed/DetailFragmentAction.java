/*
 * A no-argument action bound to a detail fragment that does one thing by kind. Kinds 0, 1 and 2
 * return the fragment's loading animator, display mode and context. Kind 3 republishes the view
 * model's settings, then logs feature use and records reading stats, and kind 4 does the same
 * without republishing. Any other kind finishes the host activity.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.comic.DetailFragment;

public final class DetailFragmentAction implements Dispatcher2 {
    public final DetailFragment fragment;
    public final int kind;

    public DetailFragmentAction(DetailFragment detailFragment, int i) {
        this.kind = i;
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UpdateAction updateAction = UpdateAction.UPDATE_ITEM;
        Unit unit = Unit.INSTANCE;
        DetailFragment detailFragment = this.fragment;
        switch (i) {
            case 0:
                return detailFragment.loadingAnimator;
            case 1:
                return detailFragment.displayMode;
            case 2:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // and requireActivity below does the same.
                return detailFragment.requireContext();
            case 3: {
                ReaderViewModel viewModel = detailFragment.getViewModel();
                // postValue hands the value to LiveData asynchronously, so observers see it on the
                // main thread only after this call returns.
                viewModel.settingsLive.postValue(viewModel.getSettings());
                boolean enabled = AnalyticsLogger.enabled;
                AnalyticsLogger.logFeatureUse(updateAction, viewModel.appComponent);
                ReaderViewModel.recordReadStats(viewModel, 15);
                return unit;
            }
            case 4: {
                ReaderViewModel viewModel2 = detailFragment.getViewModel();
                boolean enabled = AnalyticsLogger.enabled;
                AnalyticsLogger.logFeatureUse(updateAction, viewModel2.appComponent);
                ReaderViewModel.recordReadStats(viewModel2, 15);
                return unit;
            }
            default:
                detailFragment.requireActivity().finish();
                return unit;
        }
    }
}
