package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics set-up (an outside analytics service, not rebuilt here): each call
 * is logged under the tag "Umeng" with what it was given.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("Umeng", "UMConfigure.init deviceType=" + deviceType + " pushSecret=" + pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("Umeng", "UMConfigure.setLogEnabled " + enabled);
    }
}
