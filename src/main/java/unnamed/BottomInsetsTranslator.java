/*
 * Keeps a view visually in place while an animation shifts it on screen. n0 records the view's
 * screen Y. p0 turns the distance moved since then into translationOffset and applies it. o0
 * recomputes translationY through u6.c for the first running animation whose a.d() mask has bit 8
 * set, and m0 clears it. n0 must run before p0, or the offset is measured from a stale position.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class BottomInsetsTranslator extends a1 {
    public final View view;
    public final int[] screenLocation = new int[2];
    public int savedScreenY;
    public int translationOffset;

    public BottomInsetsTranslator(View view) {
        super(5);
        this.view = view;
    }

    @Override
    public final void m0(sm3 animation) {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void n0(sm3 animation) {
        View view = this.view;
        int[] loc = this.screenLocation;
        view.getLocationOnScreen(loc);
        this.savedScreenY = loc[1];
    }

    @Override
    public final kn3 o0(kn3 insets, List runningAnimations) {
        for (sm3 insetsAnimation : (List<sm3>) runningAnimations) {
            if ((insetsAnimation.a.d() & 8) != 0) {
                int i = this.translationOffset;
                float lerp = u6.c(insetsAnimation.a.c(), i, 0);
                this.view.setTranslationY(lerp);
                break;
            }
        }
        return insets;
    }

    @Override
    public final uc3 p0(sm3 animation, uc3 bounds) {
        View view = this.view;
        int[] loc = this.screenLocation;
        view.getLocationOnScreen(loc);
        int i = loc[1];
        // Example: a saved Y of 1500 and a new Y of 900 give 600, which pushes the view back down
        // by 600 pixels to where it was.
        this.translationOffset = this.savedScreenY - i;
        this.view.setTranslationY(this.translationOffset);
        return bounds;
    }
}
