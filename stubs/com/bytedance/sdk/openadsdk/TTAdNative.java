package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the CSJ (TT) ad SDK's loader (an outside ad service, not rebuilt here). A request is
 * logged under the tag "CSJ"; its answer comes later on the main thread: an ad for a code id with
 * content, else an error.
 */
public class TTAdNative {
    private static final int ERROR_CODE_ID_EMPTY = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        Log.i("CSJ", "loadRewardVideoAd " + adSlot);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (hasCodeId(adSlot)) {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                } else {
                    listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        Log.i("CSJ", "loadFullScreenVideoAd " + adSlot);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (hasCodeId(adSlot)) {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                } else {
                    listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
                }
            }
        });
    }

    private static boolean hasCodeId(AdSlot adSlot) {
        return adSlot.getCodeId() != null && !adSlot.getCodeId().isEmpty();
    }
}
