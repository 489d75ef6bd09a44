package com.uparpu.rewardvideo.api;

import com.uparpu.api.AdError;

/**
 * Stand-in for the Uparpu ad SDK's reward video listener (an outside ad service, not rebuilt here).
 */
public interface UpArpuRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(AdError adError);

    void onRewardedVideoAdClosed(boolean isRewarded);

    void onRewardedVideoAdPlayClicked();
}
