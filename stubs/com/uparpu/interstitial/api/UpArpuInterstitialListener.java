package com.uparpu.interstitial.api;

import com.uparpu.api.AdError;

/**
 * Stand-in for the Uparpu ad SDK's interstitial listener (an outside ad service, not rebuilt here).
 */
public interface UpArpuInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked();

    void onInterstitialAdShow();

    void onInterstitialAdClose();

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(AdError adError);
}
