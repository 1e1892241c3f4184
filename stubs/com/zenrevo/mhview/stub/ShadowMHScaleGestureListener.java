/*
 * Stand-in for the native library MHView_Android: the natives of
 * com.zenrevo.mhview.widget.touch.MHScaleGestureListener: pinch zoom (see ReaderEngine).
 * Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.zenrevo.mhview.widget.touch.MHScaleGestureListener", isInAndroidSdk = false)
public class ShadowMHScaleGestureListener {
    @RealObject
    private Object realListener;

    @Implementation
    protected boolean g4361l(float scale, float focusX, float focusY) {
        ReaderEngine engine = ReaderEngine.of(realListener);
        return engine != null && engine.pinch(scale, focusX, focusY);
    }

    @Implementation
    protected boolean g1381l() {
        return true;
    }

    @Implementation
    protected boolean g8384l() {
        return true;
    }

    @Implementation
    protected void g1364l() {
        ReaderEngine engine = ReaderEngine.of(realListener);
        if (engine != null) engine.pinchEnd();
    }
}
