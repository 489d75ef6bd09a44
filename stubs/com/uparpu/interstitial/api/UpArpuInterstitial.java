package com.uparpu.interstitial.api;

import android.content.Context;

import com.uparpu.api.AdError;
import com.uparpu.api.BaseAd;

/**
 * Stand-in for the Uparpu ad SDK's interstitial, its full-screen video (an outside ad service, not
 * rebuilt here); the steps are BaseAd's.
 */
public class UpArpuInterstitial extends BaseAd {
    private UpArpuInterstitialListener listener;

    public UpArpuInterstitial(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(UpArpuInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    /**
     * Here show, video start and video end fire together on opening; the real SDK reports video
     * end after playback.
     */
    @Override
    protected void shown() {
        listener.onInterstitialAdShow();
        listener.onInterstitialAdVideoStart();
        listener.onInterstitialAdVideoEnd();
    }

    @Override
    protected void playFailed(AdError error) {
        listener.onInterstitialAdVideoError(error);
    }

    @Override
    protected void clicked() {
        listener.onInterstitialAdClicked();
    }

    @Override
    protected void closed() {
        listener.onInterstitialAdClose();
    }
}
