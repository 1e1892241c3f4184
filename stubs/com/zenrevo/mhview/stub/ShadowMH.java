/*
 * Stand-in for the native library MHView_Android (libMHView_Android.so), part 1: the native method
 * of com.zenrevo.mhview.MH. Under Robolectric the app's packages are instrumented
 * (src/test/resources/robolectric.properties), System.loadLibrary in them does nothing, and each
 * native method is served by the shadow class listed there under `shadows=`.
 *
 * l5j2h0 is the sponsor check of the older settings screens. The check stays in force: the
 * stand-in answers false (not a sponsor).
 */
package com.zenrevo.mhview.stub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zenrevo.mhview.MH", isInAndroidSdk = false)
public class ShadowMH {

    @Implementation
    protected boolean l5j2h0() {
        return false;
    }
}
