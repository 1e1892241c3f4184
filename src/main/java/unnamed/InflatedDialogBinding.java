/*
 * Gives ColorPickerDialogFragment typed access to its dialog's views, so they need no lookup by
 * id. Each field is set once in the constructor and is declared non-null. getRoot returns the
 * scroll view as the binding's root.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;
import com.zenrevo.mh_ark.widget.view.MHColorView;

/** Binding of R.layout.dialog_selected_color (ColorPickerDialogFragment). */
public final class InflatedDialogBinding implements ViewBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final Slider bSlider;
    @NonNull public final ChipGroup colorListLy;
    @NonNull public final MHColorView colorV;
    @NonNull public final Slider gSlider;
    @NonNull public final Slider rSlider;

    /**
     * The parameters run bSlider, colorListLy, colorV, gSlider, rSlider, so the three sliders are
     * not adjacent, and callers must keep exactly this order.
     */
    public InflatedDialogBinding(@NonNull NestedScrollView root, @NonNull Slider bSlider,
            @NonNull ChipGroup colorListLy, @NonNull MHColorView colorV, @NonNull Slider gSlider,
            @NonNull Slider rSlider) {
        this.root = root;
        this.bSlider = bSlider;
        this.colorListLy = colorListLy;
        this.colorV = colorV;
        this.gSlider = gSlider;
        this.rSlider = rSlider;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
