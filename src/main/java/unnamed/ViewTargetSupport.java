/*
 * Abstract operations on opaque objects that are applied to views, lists of views and containers;
 * subclasses decide what the Object arguments are and implement copying, merging, preparation and
 * callback attachment, with no order of calls fixed here. One static list helper is provided.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewTargetSupport {
    public abstract void applyToView(View view, Object obj);

    public abstract void applyToViews(Object obj, ArrayList arrayList);

    public abstract void beginInContainer(ViewGroup viewGroup, Object obj);

    public abstract boolean accepts(Object obj);

    public abstract Object copy(Object obj);

    public abstract Object merge(Object obj, Object obj2);

    public abstract Object mergeParallel(Object obj, Object obj2);

    public abstract void applyWithViews(Object obj, View view, ArrayList arrayList);

    public abstract void applyBetween(Object obj, Object obj2, ArrayList arrayList);

    public abstract void prepare(Object obj);

    public abstract void attachCallbacks(Object obj, CancelHandle cancelHandle, EndCallback endCallback);

    public abstract void swapLists(ArrayList arrayList, ArrayList arrayList2);

    /**
     * A null list and an empty list are treated alike, and both return true.
     */
    public static boolean isNullOrEmpty(List arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return true;
        }
        return false;
    }
}
