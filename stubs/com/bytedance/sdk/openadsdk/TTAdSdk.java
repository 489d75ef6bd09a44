package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ (TT) ad SDK's entry point (an outside ad service, not rebuilt here).
 */
public class TTAdSdk {

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
