package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

/** The long-click listener of a list row (BaseViewHolder.setListeners): calls the callback and consumes the click. */
public final class LongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final Function2 callback;

    public LongClickListener(BaseViewHolder holder, Function2 callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View view) {
        callback.invoke(holder, view);
        return true;
    }
}
