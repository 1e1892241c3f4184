/*
 * Stand-in for the native library MHView_Android (libMHView_Android.so), part 2: the native date
 * checks of com.zenrevo.mhview.widget.date.RealDate, served under Robolectric as a shadow class
 * (listed in src/test/resources/robolectric.properties under `shadows=`).
 *
 * These checks are an expiry gate (MhHelper.checkForUpdate shows the update dialog when they
 * fail). The gate stays in force: every check answers false, i.e. "not valid".
 */
package com.zenrevo.mhview.stub;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.zenrevo.mhview.widget.date.RealDate", isInAndroidSdk = false)
public class ShadowRealDate {

    /** checkStartupMode(application, type, time): not valid. */
    @Implementation
    protected boolean b3227w(Context context, int mode, long appStartTime) {
        return false;
    }

    /** checkMode(application, type): not valid. */
    @Implementation
    protected boolean b3314w(Context context, int mode) {
        return false;
    }

    /** isStartupValid(): not valid. */
    @Implementation
    protected boolean b3217w() {
        return false;
    }

    /** checkPreAppStart(currentTime, appTime): not valid. */
    @Implementation
    protected boolean b3214w(Context context, long preAppStartTime, long appStartTime) {
        return false;
    }

    /** checkDate(): not valid. */
    @Implementation
    protected boolean b3211w() {
        return false;
    }
}
