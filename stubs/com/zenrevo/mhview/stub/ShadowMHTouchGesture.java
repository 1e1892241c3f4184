/*
 * Stand-in for the native library MHView_Android: the native of
 * com.zenrevo.mhview.widget.touch.MHTouchGesture. t1691g hands each touch event on to the app's
 * scale detection (t9694g) and, for one pointer, to its gesture detector (t1644g); see
 * ReaderEngine. Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.zenrevo.mhview.widget.touch.MHTouchGesture", isInAndroidSdk = false)
public class ShadowMHTouchGesture {
    @RealObject
    private Object realGesture;

    @Implementation
    protected void t1691g(int pointerCount, int actionMasked, boolean isCancel) {
        ReaderEngine engine = ReaderEngine.of(realGesture);
        if (engine != null) engine.touch(realGesture, pointerCount, actionMasked, isCancel);
    }
}
