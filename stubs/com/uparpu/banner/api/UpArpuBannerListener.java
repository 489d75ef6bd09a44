package com.uparpu.banner.api;

import com.uparpu.api.AdError;

/**
 * Stand-in for the Uparpu ad SDK's banner listener (an outside ad service, not rebuilt here).
 */
public interface UpArpuBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerClicked();

    void onBannerShow();

    void onBannerClose();

    void onBannerAutoRefreshed();

    void onBannerAutoRefreshFail(AdError adError);
}
