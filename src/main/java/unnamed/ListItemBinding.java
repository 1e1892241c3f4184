/*
 * Wraps a settings-row view and holds direct references to its root and five child views, so row
 * holders need no repeated lookups. inflate creates the row and hands it to bind, which finds each
 * required child by id in a fixed order and builds the binding only when all five are found;
 * otherwise it throws, naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.listitem.ListItemLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenrevo.mh_ark.R;

/**
 * Binding of R.layout.item_md_list, the row of the settings lists: a title and a summary, a
 * leading and a trailing container that the row holders fill, and a container under the text
 * (sliders).
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull public final ListItemLayout root;
    @NonNull public final FrameLayout leadingContainer;
    @NonNull public final FrameLayout trailingContainer;
    @NonNull public final FrameLayout container;
    @NonNull public final MaterialTextView title;
    @NonNull public final MaterialTextView summary;

    public ListItemBinding(@NonNull ListItemLayout root, @NonNull FrameLayout leadingContainer,
            @NonNull FrameLayout trailingContainer, @NonNull FrameLayout container,
            @NonNull MaterialTextView title, @NonNull MaterialTextView summary) {
        this.root = root;
        this.leadingContainer = leadingContainer;
        this.trailingContainer = trailingContainer;
        this.container = container;
        this.title = title;
        this.summary = summary;
    }

    @NonNull
    @Override
    public ListItemLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false still yields layout params from parent but
        // returns the row itself; the row is then added by hand, so parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.item_md_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when one fails it still holds the missing view's
        // id for the exception below.
        int id = R.id.leading_container;
        FrameLayout leading = ViewBindings.findChildViewById(view, id);
        if (leading != null) {
            id = R.id.trailing_container;
            FrameLayout trailing = ViewBindings.findChildViewById(view, id);
            if (trailing != null) {
                id = R.id.content_container;
                FrameLayout container = ViewBindings.findChildViewById(view, id);
                if (container != null) {
                    id = R.id.title_tv;
                    MaterialTextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = R.id.summary_tv;
                        MaterialTextView summary = ViewBindings.findChildViewById(view, id);
                        if (summary != null) {
                            // The cast expects the root of item_md_list to be a ListItemLayout;
                            // binding any other view type throws ClassCastException.
                            return new ListItemBinding((ListItemLayout) view, leading, trailing, container, title, summary);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the saved id into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
