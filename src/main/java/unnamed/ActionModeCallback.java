/*
 * Animation listener tied to the ActionBarContextView held in owner: onStart calls the view's
 * static a and clears closed, onCancel sets closed, and onEnd, unless closed, clears the view's
 * f_2 and passes position to its static b.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeCallback implements AnimatorCallback {

    public Object owner;
    public int position;
    public boolean closed;

    public ActionModeCallback(TypeNode owner, int i, boolean b) {
        this.owner = owner;
        this.position = i;
        this.closed = b;
    }

    @Override
    public void onEnd() {
        // After onCancel, onEnd does nothing until the next onStart clears the flag again.
        if (closed) {
            return;
        }
        ActionBarContextView actionBarContextView =                (ActionBarContextView)
                this.owner;
        actionBarContextView.f_2 = null;
        ActionBarContextView.b(actionBarContextView, position);
    }

    @Override
    public void onCancel() {
        closed = true;
    }

    @Override
    public void onStart() {
        ActionBarContextView.a((ActionBarContextView) owner);
        closed = false;
    }

    public ActionModeCallback() {}
}
