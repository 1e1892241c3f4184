/*
 * Wraps the inflated activity_comic layout, whose root view is itself the fragment container, so
 * inflate passes the new view to bind and both fields end up pointing to that one view.
 */
package com.zenrevo.mh_ark.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zenrevo.mh_ark.R;

/** Binding of R.layout.activity_comic (ComicActivity): the navigation host comic_fragment_ly. */
public final class ActivityComicBinding implements ViewBinding {
    @NonNull public final FragmentContainerView root;
    @NonNull public final FragmentContainerView comicFragmentLy;

    public ActivityComicBinding(@NonNull FragmentContainerView root, @NonNull FragmentContainerView comicFragmentLy) {
        this.root = root;
        this.comicFragmentLy = comicFragmentLy;
    }

    @NonNull
    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

    @NonNull
    public static ActivityComicBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view unattached; the caller puts it on
        // screen as the activity's content.
        return bind(inflater.inflate(R.layout.activity_comic, null, false));
    }

    @NonNull
    public static ActivityComicBinding bind(@NonNull View view) {
        // The layout's root must be the container itself; any other view type makes this cast
        // throw ClassCastException.
        FragmentContainerView container = (FragmentContainerView) view;
        return new ActivityComicBinding(container, container);
    }
}
