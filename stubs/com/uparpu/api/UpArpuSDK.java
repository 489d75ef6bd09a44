package com.uparpu.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Uparpu ad SDK's entry point (an outside ad service, not rebuilt here). It is
 * initialised once init has an app id and key with content; calls are logged under the tag "Uparpu".
 */
public class UpArpuSDK {
    private static boolean initialised;

    public static void init(Context context, String appId, String appKey) {
        initialised = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        Log.i("Uparpu", "UpArpuSDK.init appId=" + appId + " appKey=" + appKey);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("Uparpu", "UpArpuSDK.setNetworkLogDebug " + debug);
    }

    /**
     * Stand-in helper: why an ad of this unit can't load, or null when it can.
     */
    public static AdError loadError(String unitId) {
        if (!initialised) return new AdError("UpArpuSDK is not initialised: app id or key is missing");
        if (unitId == null || unitId.isEmpty()) return new AdError("unit id is empty");
        return null;
    }
}
