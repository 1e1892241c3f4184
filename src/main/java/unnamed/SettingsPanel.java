package unnamed;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenrevo.mh_ark.widget.view.lottie.MHEmptyView;

/**
 * Binding of R.layout.activity_setting: the settings pages' nav host ([frameLayout]), the add
 * button shared by the list pages ([actionButton] in [actionButtonLayout]) and the loading view.
 */
public final class SettingsPanel implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FloatingActionButton actionButton;
    @NonNull public final CoordinatorLayout actionButtonLayout;
    @NonNull public final MHEmptyView emptyView;
    @NonNull public final FragmentContainerView frameLayout;
    /** The nav host, as Initializer 19 reads it. */
    @NonNull public final FragmentContainerView content;

    public SettingsPanel(@NonNull ConstraintLayout root, @NonNull FloatingActionButton actionButton,
            @NonNull CoordinatorLayout actionButtonLayout, @NonNull MHEmptyView emptyView,
            @NonNull FragmentContainerView frameLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.actionButtonLayout = actionButtonLayout;
        this.emptyView = emptyView;
        this.frameLayout = frameLayout;
        this.content = frameLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
