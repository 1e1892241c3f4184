/*
 * Adapts the platform WindowInsetsAnimation callbacks to an a1 callback that works with sm3
 * wrappers. Each platform animation is mapped to one sm3 in animationMap: the entry is created the
 * first time the animation is seen and removed after onEnd. As a result, prepare, start, progress
 * and end for one animation all receive the same wrapper. onProgress refreshes every wrapper's
 * fraction and hands the callback a read-only view of the current list, and that list is reused
 * from frame to frame.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallbackAdapter extends WindowInsetsAnimation.Callback {
    public List runningAnimations;
    public final a1 callback;
    public ArrayList animationList = null;
    public final HashMap animationMap = new HashMap();

    public InsetsAnimationCallbackAdapter(a1 callback) {
        // Dispatch mode 0 is DISPATCH_MODE_STOP, so the insets animation is not passed on to child
        // views.
        super(0);
        this.callback = callback;
    }

    public final sm3 getOrCreateAnimation(WindowInsetsAnimation animation) {
        HashMap hashMap = this.animationMap;
        sm3 wrapped = (sm3) hashMap.get(animation);
        if (wrapped == null) {
            wrapped = new sm3(0, null, 0L);
            // The platform animation is wrapped in a qm3 and stored in wrapped.a only on API 30
            // and above.
            if (Build.VERSION.SDK_INT >= 30) {
                wrapped.a = new qm3(animation);
            }
            hashMap.put(animation, wrapped);
        }
        return wrapped;
    }

    public final void onEnd(WindowInsetsAnimation animation) {
        this.callback.m0(getOrCreateAnimation(animation));
        // The entry is removed after the callback runs, so the callback still sees the same
        // wrapper and ended animations do not stay in the map.
        this.animationMap.remove(animation);
    }

    public final void onPrepare(WindowInsetsAnimation animation) {
        this.callback.n0(getOrCreateAnimation(animation));
    }

    public final WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> list) {
        ArrayList arrayList = this.animationList;
        if (arrayList == null) {
            ArrayList arrayList2 = new ArrayList(list.size());
            this.animationList = arrayList2;
            // The read-only view is created once over arrayList2. Later frames clear and refill
            // that backing list, so runningAnimations always shows the current contents.
            this.runningAnimations = Collections.unmodifiableList(arrayList2);
        } else {
            arrayList.clear();
        }
        // Walks from the last animation to the first, so the list passed on is in reverse of the
        // platform order.
        for (int size = list.size() - 1; size >= 0; size--) {
            WindowInsetsAnimation windowInsetsAnimation = list.get(size);
            sm3 orCreateAnimation = getOrCreateAnimation(windowInsetsAnimation);
            float fraction = windowInsetsAnimation.getFraction();
            // Pushes the current fraction into the wrapper before the callback reads it.
            orCreateAnimation.a.e(fraction);
            this.animationList.add(orCreateAnimation);
        }
        kn3 compatInsets = kn3.g(null, insets);
        // Wraps the insets as a kn3 for the callback, then turns the returned value back into
        // platform insets with f().
        return this.callback.o0(compatInsets, this.runningAnimations).f();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        sm3 orCreateAnimation = getOrCreateAnimation(animation);
        uc3 compatBounds = new uc3(bounds);
        uc3 result = this.callback.p0(orCreateAnimation, compatBounds);
        result.getClass();
        a2.A();
        // Builds the platform Bounds from e() of the result's b and c.
        return a2.k(((ny0) result.b).e(), ((ny0) result.c).e());
    }
}
