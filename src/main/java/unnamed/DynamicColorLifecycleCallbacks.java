package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.content.res.TypedArray;
import android.content.res.loader.ResourcesLoader;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.util.Log;

import com.zenrevo.mh_ark.App;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Tracks live activities in app.items. Before each non-splash activity is created, it applies the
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
        this.app.items.remove(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    /**
     * Runs before onCreate, so theme overlays and resource loaders added here are in place before
     * the content is inflated.
     */
    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        App app = this.app;
        app.items.add(activity);
        // The splash screen is tracked but never recolored.
        if (activity instanceof SplashScreenActivity) {
            return;
        }
        AtomicCounter cache = AtomicCounter.cache;
        // Lazily cache the configured seed color
        if (cache.value == null) {
            AppConfig appConfig = AppConfig.INSTANCE;
            appConfig.getClass();
            int intValue = ((Number) AppConfig.themeColorConfig.getValue(AppConfig.delegates[3], appConfig)).intValue();
            AtomicCounter created = new AtomicCounter(1, false);
            if (intValue != 0) {
                created.value = Integer.valueOf(intValue);
            }
            cache.value = created;
        }
        AtomicCounter themeColor = (AtomicCounter) cache.value;
        if (themeColor == null) {
            return;
        }
        Integer num = (Integer) themeColor.value;
        if (ThemeCheck.isAvailable()) {
            int resourceId = 0;
            // With no seed color, the overlay referenced by the theme attribute is applied. Its id
            // is 0 if the attribute is unset.
            if (num == null) {
                TypedArray obtainStyledAttributes = activity.obtainStyledAttributes(ThemeCheck.themeOverlayAttribute);
                resourceId = obtainStyledAttributes.getResourceId(0, 0);
                obtainStyledAttributes.recycle();
            }
            if (num == null) {
                BitmapIoUtils.applyTheme(activity, resourceId);
                return;
            }
            int seedColor = num.intValue();
            ColorSpec create = new ColorSpec(seedColor);
            boolean isDark = !Intrinsics2.getThemeBoolean(activity, R.attr.isLightTheme, true);
            UiModeManager uiModeManager = (UiModeManager) activity.getSystemService("uimode");
            // Contrast is read only on API 34 and above. Older versions use 0.
            float contrast = uiModeManager != null && Build.VERSION.SDK_INT >= 34 ? uiModeManager.getContrast() : 0.0f;
            WarehouseRing warehouseRing = new WarehouseRing(create, isDark, contrast);
            DynamicColorCondition dynamicColorCondition = Coroutines.condition;
            int sdkInt = Build.VERSION.SDK_INT;
            // This accepts any API level from 30 up. ResourcesLoader exists from API 30.
            if ((30 <= sdkInt && sdkInt <= 33) || sdkInt >= 34) {
                if (dynamicColorCondition != null) {
                    Map map = ColorRoleMap.roles;
                    HashMap hashMap = new HashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) ColorRoleMap.roles.entrySet()) {
                        Integer key = (Integer) entry.getKey();
                        ColorRole colorRole = (ColorRole) entry.getValue();
                        HashMap roleCache = colorRole.cache;
                        ColorSpec colorSpec = (ColorSpec) roleCache.get(warehouseRing);
                        if (colorSpec == null) {
                            double contrastOf = colorRole.contrastOf(warehouseRing);
                            ColorPair colorPair = (ColorPair) colorRole.colorFunc.apply(warehouseRing);
                            colorSpec = ColorSpec.from(colorPair.first, colorPair.second, contrastOf);
                            // Each role cache keeps at most five entries. When it is full, it is
                            // cleared entirely before the new one is stored.
                            if (roleCache.size() > 4) {
                                roleCache.clear();
                            }
                            roleCache.put(warehouseRing, colorSpec);
                        }
                        int argb = colorSpec.argb;
                        ColorAlphaProvider colorAlphaProvider = colorRole.alpha;
                        if (colorAlphaProvider != null) {
                            // Turns the alpha fraction into a byte clamped to 0–255. For example,
                            // 0.5 rounds to 128.
                            int round = (int) Math.round(((Double) colorAlphaProvider.apply(warehouseRing)).doubleValue() * 255.0d);
                            if (round < 0) {
                                round = 0;
                            } else if (round > 255) {
                                round = 255;
                            }
                            // Keeps the low 24 RGB bits and replaces only the alpha byte.
                            argb = (argb & 16777215) | (round << 24);
                        }
                        hashMap.put(key, Integer.valueOf(argb));
                    }
                    Map unmodifiableMap = Collections.unmodifiableMap(hashMap);
                    ResourcesLoader loader = null;
                    try {
                        byte[] build = ColorTableBuilder.build(activity, unmodifiableMap);
                        Log.i("ColorResLoaderCreator", "Table created, length: " + build.length);
                        // An empty table creates no loader, so the activity's theme stays
                        // unchanged.
                        if (build.length != 0) {
                            ResourcesLoader createdLoader = null;
                            FileDescriptor fileDescriptor = null;
                            try {
                                fileDescriptor = MemoryFileWriter.createDescriptor();
                                if (fileDescriptor != null) {
                                    try (OutputStream fileOutputStream = new FileOutputStream(fileDescriptor)) {
                                        fileOutputStream.write(build);
                                        try (ParcelFileDescriptor dup = ParcelFileDescriptor.dup(fileDescriptor)) {
                                            MemoryFileWriter.finishWrite();
                                            createdLoader = MemoryFileWriter.createLoader();
                                            createdLoader.addProvider(MemoryFileWriter.createProvider(dup));
                                        }
                                    }
                                } else {
                                    Log.w("ColorResLoaderCreator", "Cannot create memory file descriptor.");
                                }
                            } finally {
                                // The original descriptor is closed whatever happens. The dup is
                                // closed when its try block exits.
                                if (fileDescriptor != null) {
                                    Os.close(fileDescriptor);
                                }
                            }
                            loader = createdLoader;
                        }
                    } catch (Exception e) {
                        Log.e("ColorResLoaderCreator", "Failed to create the ColorResourcesTableCreator.", e);
                    }
                    // The loader is added before the overlay is applied, and the overlay is
                    // applied only when a loader exists.
                    if (loader != null) {
                        activity.getResources().addLoaders(loader);
                        BitmapIoUtils.applyTheme(activity, R.style.ThemeOverlay_Material3_PersonalizedColors);
                    }
                }
            }
        }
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
