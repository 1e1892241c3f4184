package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigationrail.NavigationRailView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.zenrevo.mh_ark.widget.view.MHAppBarLayout;
import com.zenrevo.mh_ark.widget.view.lottie.MHEmptyView;

/**
 * Binding of R.layout.activity_main (made by MainActivity.createBinding). appIcon, bottomNavigation
 * and navigationRail are optional: a layout has the bottom navigation or the navigation rail.
 */
public final class MainBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final MHAppBarLayout appBar;
    @Nullable public final FrameLayout appIcon;
    @Nullable public final BottomNavigationView bottomNavigation;
    @NonNull public final MHEmptyView emptyView;
    @NonNull public final FragmentContainerView fragmentContainer;
    @Nullable public final NavigationRailView navigationRail;
    @NonNull public final SpeedDialView playActionButton;
    @NonNull public final CoordinatorLayout rootLayout;
    @NonNull public final SearchBar searchBar;
    @NonNull public final SearchView searchView;
    /** The navigation shown: the bottom navigation, else the navigation rail (MainActivityAction 3 hides it off HOME). */
    @Nullable public final View navView;
    /** The view haptic feedback is given on when the speed dial's main button is pressed. */
    @NonNull public final View menuView;

    public MainBinding(@NonNull ConstraintLayout root, @NonNull MHAppBarLayout appBar,
            @Nullable FrameLayout appIcon, @Nullable BottomNavigationView bottomNavigation,
            @NonNull MHEmptyView emptyView, @NonNull FragmentContainerView fragmentContainer,
            @Nullable NavigationRailView navigationRail, @NonNull SpeedDialView playActionButton,
            @NonNull CoordinatorLayout rootLayout, @NonNull SearchBar searchBar,
            @NonNull SearchView searchView) {
        this.root = root;
        this.appBar = appBar;
        this.appIcon = appIcon;
        this.bottomNavigation = bottomNavigation;
        this.emptyView = emptyView;
        this.fragmentContainer = fragmentContainer;
        this.navigationRail = navigationRail;
        this.playActionButton = playActionButton;
        this.rootLayout = rootLayout;
        this.searchBar = searchBar;
        this.searchView = searchView;
        this.navView = bottomNavigation != null ? bottomNavigation : navigationRail;
        this.menuView = playActionButton;
    }

    /** The speed dial, as SpeedDialFragment names it. */
    @NonNull
    public SpeedDialView getSpeedDial() {
        return playActionButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
