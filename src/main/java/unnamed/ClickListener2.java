package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * The click listener of a list row (BaseViewHolder.setListeners, ItemViewHolder): calls the
 * callback with the row's holder and the clicked view.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final Function2 callback;
    public final int kind;

    public ClickListener2(BaseViewHolder holder, Function2 callback) {
        this(callback, 0, holder);
    }

    public ClickListener2(Function2 callback, int kind, BaseViewHolder holder) {
        this.holder = holder;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(holder, view);
    }
}
