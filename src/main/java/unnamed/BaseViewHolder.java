package unnamed;

import android.view.View;

public abstract class BaseViewHolder extends ViewHolder {
    public boolean isDraggable() {
        return false;
    }

    public void onRecycled() {
        
    }

    public void setActive(boolean active) {
        
    }

    public BaseViewHolder(View view, ClickCallback callback) {
        super(view);
        view.getClass();
        this.setListeners(view, callback, null);
    }

    public BaseViewHolder(View view, ClickCallback callback, int flags) {
        // When bit 2 of flags is set, the click callback is dropped and no click listener is
        // installed.
        this(view, (flags & 2) != 0 ? null : callback);
    }

    public final void setListeners(View view, ClickCallback callback, ClickCallback longClickCallback) {
        view.getClass();
        // A null callback installs nothing and leaves any existing listener on the view.
        if (callback != null) {
            view.setOnClickListener(new ClickListener2(this, callback));
        }
        if (longClickCallback != null) {
            view.setOnLongClickListener(new LongClickListener(this, longClickCallback));
        }
    }

    public abstract void bind(Object obj);
}
