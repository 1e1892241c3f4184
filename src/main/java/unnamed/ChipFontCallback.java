/*
 * A font-loading callback that does one of two jobs with the same target field, chosen by type.
 * For type 0 the target is a Chip, and when a typeface arrives the chip's text is set again and
 * its layout and drawing are refreshed. For any other type the target is a q93. A failure
 * callback, or a typeface delivered with z false, sets its e flag and calls a() on the p93 that
 * its f field returns, if there is one.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends qe3 {

    public final Object target;
    public final int type;

    public ChipFontCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    private final void noOp(int i) {
    }

    @Override
    public final void a0(int i) {
        // Type 0 ignores this callback. Every other type marks the q93 and notifies its listener.
        switch (this.type) {
            case 0:
                return;
            default:
                q93 helper = (q93) this.target;
                helper.e = true;
                p93 listener = (p93) helper.f.get();
                if (listener != null) {
                    listener.a();
                    return;
                }
                return;
        }
    }

    @Override
    public final void b0(Typeface typeface, boolean z) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) obj;
                sq drawable = chip.e;
                // Shows drawable.O when drawable.T0 is set, and otherwise sets the chip's current
                // text again. requestLayout and invalidate then make the chip measure and redraw.
                chip.setText(drawable.T0 ? drawable.O : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // With z true nothing happens. Only z false marks the q93 and notifies its
                // listener.
                if (!z) {
                    q93 helper = (q93) obj;
                    helper.e = true;
                    p93 listener = (p93) helper.f.get();
                    if (listener != null) {
                        listener.a();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
