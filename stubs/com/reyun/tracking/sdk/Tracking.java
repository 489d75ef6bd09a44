package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Reyun's tracking SDK (an outside analytics service, not rebuilt here): each call is
 * logged under the tag "Reyun" with what it was given.
 */
public class Tracking {

    public static void setDebugMode(boolean debug) {
        Log.i("Reyun", "Tracking.setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i("Reyun", "Tracking.initWithKeyAndChannelId appKey=" + appKey + " channelId=" + channelId);
    }
}
