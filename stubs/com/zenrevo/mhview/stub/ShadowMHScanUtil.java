/*
 * Stand-in for the native library MHView_Android: the native of
 * com.zenrevo.mhview.utils.MHScanUtil. l5j210(context) is called at the start of every scan and
 * gives nothing back; the stand-in does nothing.
 */
package com.zenrevo.mhview.stub;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zenrevo.mhview.utils.MHScanUtil", isInAndroidSdk = false)
public class ShadowMHScanUtil {

    @Implementation
    protected void l5j210(Context context) {
    }
}
