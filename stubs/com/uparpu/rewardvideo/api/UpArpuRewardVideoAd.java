package com.uparpu.rewardvideo.api;

import android.content.Context;

import com.uparpu.api.AdError;
import com.uparpu.api.BaseAd;

/**
 * Stand-in for the Uparpu ad SDK's reward video (an outside ad service, not rebuilt here); the steps
 * are BaseAd's. Shown, it plays to its end, so its close grants the reward.
 */
public class UpArpuRewardVideoAd extends BaseAd {
    private UpArpuRewardVideoListener listener;

    public UpArpuRewardVideoAd(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(UpArpuRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void shown() {
        listener.onRewardedVideoAdPlayStart();
        listener.onRewardedVideoAdPlayEnd();
    }

    @Override
    protected void playFailed(AdError error) {
        listener.onRewardedVideoAdPlayFailed(error);
    }

    @Override
    protected void clicked() {
        listener.onRewardedVideoAdPlayClicked();
    }

    @Override
    protected void closed() {
        listener.onRewardedVideoAdClosed(true);
    }
}
