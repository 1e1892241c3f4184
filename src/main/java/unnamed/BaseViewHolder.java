/*
 * Base RecyclerView holder whose subclasses implement bind; the drag, recycle and active hooks
 * default to false or to doing nothing, and the constructors can wire a Function2 as the item
 * view's click listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.functions.Function2;

public abstract class BaseViewHolder extends ViewHolder {
    public boolean isDraggable() {
        return false;
    }

    public void onRecycled() {
        
    }

    public void setActive(boolean active) {
        
    }

    /** A holder whose subclass installs its own listeners (ComicViewHolder). */
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder(View view, Function2 callback) {
        super(view);
        view.getClass();
        this.setListeners(view, callback, null);
    }

    public BaseViewHolder(View view, Function2 callback, int flags) {
        // When bit 2 of flags is set, as with flags 2 or 3, the callback is dropped and no click
        // listener is installed.
        this(view, (flags & 2) != 0 ? null : callback);
    }

    public final void setListeners(View view, Function2 callback, Function2 longClickCallback) {
        // getClass() throws NullPointerException on a null view; each null callback simply leaves
        // that listener unset.
        view.getClass();
        if (callback != null) {
            view.setOnClickListener(new ClickListener2(this, callback));
        }
        if (longClickCallback != null) {
            view.setOnLongClickListener(new LongClickListener(this, longClickCallback));
        }
    }

    public abstract void bind(Object obj);
}
