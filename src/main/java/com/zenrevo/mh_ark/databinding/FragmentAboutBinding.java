/*
 * Finds the about page's list and its two buttons inside an already inflated view and holds them
 * together with the scroll-view root. bind looks each child up in turn and stops at the first one
 * missing, keeping that child's id for the error message.
 */
package com.zenrevo.mh_ark.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenrevo.mh_ark.R;

/** Binding of R.layout.fragment_about. */
public final class FragmentAboutBinding implements ViewBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final RecyclerView listView;
    @NonNull public final MaterialButton qqBtn;
    @NonNull public final MaterialButton webBtn;

    public FragmentAboutBinding(@NonNull NestedScrollView root, @NonNull RecyclerView listView,
            @NonNull MaterialButton qqBtn, @NonNull MaterialButton webBtn) {
        this.root = root;
        this.listView = listView;
        this.qqBtn = qqBtn;
        this.webBtn = webBtn;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when a check fails it still holds the id that
        // was not found; for example, a missing qq_btn reports qq_btn's resource name.
        int id = R.id.list_view;
        RecyclerView listView = ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = R.id.qq_btn;
            MaterialButton qqBtn = ViewBindings.findChildViewById(view, id);
            if (qqBtn != null) {
                id = R.id.web_btn;
                MaterialButton webBtn = ViewBindings.findChildViewById(view, id);
                if (webBtn != null) {
                    // The cast assumes the passed view is the layout's NestedScrollView root; any
                    // other root type throws ClassCastException.
                    return new FragmentAboutBinding((NestedScrollView) view, listView, qqBtn, webBtn);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
