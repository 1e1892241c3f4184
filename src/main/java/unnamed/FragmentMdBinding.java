/*
 * Gathers the app-bar screen's five views into final fields set once by the constructor, so
 * callers reach the toolbar, progress indicator and content frame directly.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Binding of R.layout.fragment_md: app bar with toolbar and progress bar over a content frame. */
public final class FragmentMdBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final AppBarLayout appBarLy;
    @NonNull public final LinearProgressIndicator appBarProgressV;
    @NonNull public final FrameLayout frameLy;
    @NonNull public final MaterialToolbar toolBar;

    public FragmentMdBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLy,
            @NonNull LinearProgressIndicator appBarProgressV, @NonNull FrameLayout frameLy,
            @NonNull MaterialToolbar toolBar) {
        this.rootView = rootView;
        this.appBarLy = appBarLy;
        this.appBarProgressV = appBarProgressV;
        this.frameLy = frameLy;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
