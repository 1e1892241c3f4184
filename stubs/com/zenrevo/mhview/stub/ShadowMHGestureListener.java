/*
 * Stand-in for the native library MHView_Android: the natives of
 * com.zenrevo.mhview.widget.touch.MHGestureListener, the gesture decisions: tap (menu or page
 * turn by thirds), double tap (zoom), long press (bookmark request), scroll and fling (pan or
 * page turn); see ReaderEngine. Listed in src/test/resources/robolectric.properties.
 */
package com.zenrevo.mhview.stub;

import android.view.MotionEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.zenrevo.mhview.widget.touch.MHGestureListener", isInAndroidSdk = false)
public class ShadowMHGestureListener {
    @RealObject
    private Object realListener;

    private ReaderEngine engine() {
        return ReaderEngine.of(realListener);
    }

    /** down */
    @Implementation
    protected boolean m8493g(float x, float y) {
        return engine() != null;
    }

    /** fling */
    @Implementation
    protected boolean m1538g(float velocityX, float velocityY) {
        ReaderEngine engine = engine();
        return engine != null && engine.flingGesture(velocityX, velocityY);
    }

    /** reset */
    @Implementation
    protected void m9598g() {
    }

    /** scroll */
    @Implementation
    protected boolean m3538g(float distanceX, float distanceY) {
        ReaderEngine engine = engine();
        return engine != null && engine.scroll(distanceX, distanceY);
    }

    /** single tap */
    @Implementation
    protected boolean m2333g(float x, float y) {
        ReaderEngine engine = engine();
        return engine != null && engine.tap(x, y);
    }

    /** double tap (its up) */
    @Implementation
    protected boolean m3333g(float x, float y, boolean singleTap) {
        ReaderEngine engine = engine();
        return engine != null && engine.doubleTap(x, y);
    }

    /** long press */
    @Implementation
    protected void m2433g(MotionEvent event, float x, float y) {
        ReaderEngine engine = engine();
        if (engine != null) engine.longPress();
    }
}
