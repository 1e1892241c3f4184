/*
 * Stand-in for Umeng's analytics SDK (com.umeng.commonsdk.UMConfigure), which no registry here
 * serves. Analytics is an outside service: every call is a no-op that keeps the app's code running.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    /** How many times init ran in this process. */
    public static int initCount;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initCount++;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
