package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the CSJ (TT) ad SDK's full-screen video (an outside ad service, not rebuilt here):
 * shown, it plays to its end and closes, telling its listener each step.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onSkippedVideo();

        void onAdClose();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
