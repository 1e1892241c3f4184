/*
 * Stand-in for the native library MHView_Android: the native of
 * com.zenrevo.mhview.widget.MHViewFling. Each frame's position pans the zoomed page (see
 * ReaderEngine). Listed in src/test/resources/robolectric.properties under `shadows=`.
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.zenrevo.mhview.widget.MHViewFling", isInAndroidSdk = false)
public class ShadowMHViewFling {
    @RealObject
    private Object realFling;

    @Implementation
    protected void f1111f(int x, int y, int finalX, int finalY) {
        ReaderEngine engine = ReaderEngine.of(realFling);
        if (engine != null) engine.flingFrame(x, y, finalX, finalY);
    }
}
