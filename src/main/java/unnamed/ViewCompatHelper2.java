/*
 * Static helpers that call View methods directly: one sets scroll indicators, and the other wraps
 * the root window insets in a WindowInsetsCompat that also holds its root insets and the root
 * view's bounds.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatHelper2 {
    public static void setScrollIndicatorsCompat(View v, int indicators, int mask) {
        v.setScrollIndicators(indicators, mask);
    }

    public static WindowInsetsCompat getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // When the view reports no root insets, null is returned and no compat object is built.
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.from(null, rootWindowInsets);
        InsetsImpl impl = insetsCompat.impl;
        // The compat object is set as its own root insets and given the root view's bounds before
        // it is returned.
        impl.setRootWindowInsets(insetsCompat);
        impl.copyRootViewBounds(view.getRootView());
        return insetsCompat;
    }
}
