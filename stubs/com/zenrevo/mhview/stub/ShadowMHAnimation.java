/*
 * Stand-in for the native library MHView_Android: the natives of
 * com.zenrevo.mhview.widget.MHAnimation, the zoom animation: each frame sets the scale between
 * the start and the target (see ReaderEngine). Listed in src/test/resources/robolectric.properties.
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.zenrevo.mhview.widget.MHAnimation", isInAndroidSdk = false)
public class ShadowMHAnimation {
    @RealObject
    private Object realAnimation;

    @Implementation
    protected void f1214f(double clickX, double clickY, int scaleType, float startScale, float toScale,
            float scaleValue) {
        ReaderEngine engine = ReaderEngine.of(realAnimation);
        if (engine != null) engine.animationFrame(clickX, clickY, startScale, toScale, scaleValue);
    }

    @Implementation
    protected void f1215f() {
    }
}
