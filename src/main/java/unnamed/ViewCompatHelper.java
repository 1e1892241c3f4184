/*
 * Static helpers that forward to View methods for window insets and the accessibility state
 * description. The controller getter wraps the platform controller in
 * WindowInsetsControllerCompat.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class ViewCompatHelper {
    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static androidx.core.view.WindowInsetsControllerCompat getWindowInsetsController(View view) {
        WindowInsetsController insetsController = view.getWindowInsetsController();
        // A null platform controller is returned as null rather than wrapped.
        if (insetsController != null) {
            return androidx.core.view.WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController);
        }
        return null;
    }

    public static void setStateDescription(View view, CharSequence stateDescription) {
        view.setStateDescription(stateDescription);
    }
}
