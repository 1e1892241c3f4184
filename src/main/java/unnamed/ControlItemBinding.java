package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenrevo.mh_ark.R;

/**
 * Binding of a settings row's control: [view] is the widget the holder reads and sets (switch,
 * radio button or icon), [button] the trailing button of the icon-button rows.
 */
public final class ControlItemBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final View view;
    public final View button;

    public ControlItemBinding(@NonNull View rootView, int kind, @NonNull View view) {
        this.rootView = rootView;
        this.view = view;
        this.button = null;
    }

    public ControlItemBinding(@NonNull View rootView, @NonNull View view, View button) {
        this.rootView = rootView;
        this.view = view;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.item_md_switch (a MaterialSwitch) into [container]. */
    @NonNull
    public static ControlItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View view = inflater.inflate(R.layout.item_md_switch, container, false);
        container.addView(view);
        return new ControlItemBinding(view, 4, view);
    }
}
