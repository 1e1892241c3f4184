/*
 * Collects window insets in a platform WindowInsets.Builder: each setter converts InsetsValues to
 * the platform form and writes it straight into the builder. build first applies any pending
 * insets, then wraps the platform result and records pendingInsets on it as the overridden insets.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderCompat extends WindowInsetsConsumer {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderCompat() {
        this.builder = WindowInsetsHelper2.createBuilder();
    }

    public WindowInsetsBuilderCompat(WindowInsetsCompat insets) {
        super(insets);
        WindowInsets nativeInsets = insets.toWindowInsets();
        // Existing insets seed the builder when they convert to a platform object; otherwise it
        // starts empty, as with the no-argument constructor.
        this.builder = nativeInsets != null ? WindowInsetsBuilderUtils.createBuilder(nativeInsets) : WindowInsetsHelper2.createBuilder();
    }

    @Override
    public WindowInsetsCompat build() {
        // Runs before the platform build so that anything it writes into the builder is included
        // in the result.
        applyPendingInsets();
        WindowInsetsCompat result = WindowInsetsCompat.wrap(null, this.builder.build());
        InsetsValues[] overridden = this.pendingInsets;
        WindowInsetsHolder windowInsetsHolder = result.impl;
        windowInsetsHolder.setOverriddenInsets(overridden);
        return result;
    }

    @Override
    public void setSystemWindowInsets(InsetsValues insetsValues) {
        WindowInsetsBuilderUtils.setSystemWindowInsets(this.builder, insetsValues.toPlatform());
    }

    @Override
    public void setSystemGestureInsets(InsetsValues insetsValues) {
        WindowInsetsBuilderUtils.setSystemGestureInsets(this.builder, insetsValues.toPlatform());
    }

    @Override
    public void setMandatorySystemGestureInsets(InsetsValues insetsValues) {
        WindowInsetsBuilderUtils.setMandatorySystemGestureInsets(this.builder, insetsValues.toPlatform());
    }

    @Override
    public void setTappableElementInsets(InsetsValues insetsValues) {
        WindowInsetsHelper2.setTappableElementInsets(this.builder, insetsValues.toPlatform());
    }

    @Override
    public void setStableInsets(InsetsValues insetsValues) {
        WindowInsetsBuilderUtils.setStableInsets(this.builder, insetsValues.toPlatform());
    }
}
