package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.DynamicColorsOptions;
import com.zenrevo.mh_ark.App;
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity;

import java.util.Optional;

/**
 * Tracks live activities in app.activities. Before each non-splash activity is created, it applies the
 * configured theme color.
 */
public final class DynamicColorLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final App app;

    public DynamicColorLifecycleCallbacks(App app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass() here only forces an NPE when the argument is null.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        this.app.getActivities().remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    /**
     * Runs before onCreate, so the colour overlay applied here is in place before the content is
     * inflated.
     */
    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        App app = this.app;
        app.getActivities().add(activity);
        // The splash screen is tracked but never recolored.
        if (activity instanceof SplashScreenActivity) {
            return;
        }
        // Lazily cache the configured seed color
        if (app.getThemeCache() == null) {
            int intValue = AppConfig.INSTANCE.getThemeColor();
            app.setThemeCache(intValue != 0 ? Optional.of(intValue) : Optional.empty());
        }
        Optional<Integer> themeColor = app.getThemeCache();
        if (themeColor == null) {
            return;
        }
        // Both calls do nothing where dynamic colour is unavailable (before API 31).
        if (!themeColor.isPresent()) {
            // With no seed color, the system's dynamic colours are applied through the overlay
            // the theme names.
            DynamicColors.applyToActivityIfAvailable(activity);
            return;
        }
        // A seed color gives a content-based scheme, applied as a resources loader plus the
        // personalized-colours overlay.
        DynamicColorsOptions options = new DynamicColorsOptions.Builder()
                .setContentBasedSource(themeColor.get())
                .build();
        DynamicColors.applyToActivityIfAvailable(activity, options);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
