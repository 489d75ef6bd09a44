/*
 * Acts as the single entry point that routes game calls to the channel services, and itself drives
 * TTAdSdk reward and full-screen videos and a floating GIF ad. Lifecycle calls and the debug
 * switch fan out to every element of services in array order. Level events go only to
 * umengService, and uparpu calls go only to uparpuService. The GIF methods draw on the activity
 * saved by onCreate, so onCreate must come before cjmShowGifAd or cjmDismissAd. One ttLoadId
 * counter is shared by both video kinds and by the cancel call, so a newer load or a cancel stops
 * any earlier load from being shown.
 */
package com.zenrotra.cjmcommonsdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenrotra.channel.ReyunManager;
import com.zenrotra.channel.UMManager;
import com.zenrotra.channel.UparpuManager;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkLifecycleService;
import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.itf.SdkUparpuManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import static com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback.CJMCallbackEnum.*;

/**
 * SDK总入口：把 Unity 的调用分发给各渠道服务，穿山甲视频与 Gif 浮点广告也在这里实现
 */
public class SdkManageImpl {
    /**
     * layoutType 选择 Gif 浮点广告所靠的角：0 左上，1 右上，2 左下，3 右下
     */
    private static final int[] GIF_CORNERS = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};

    /**
     * Kept as typed fields so the level and uparpu calls can reach methods that the shared
     * SdkLifecycleService type lacks.
     */
    private final SdkUmengManageService umengService = new UMManager();
    private final SdkUparpuManageService uparpuService = new UparpuManager();
    /**
     * Holds the same two instances as the fields plus a ReyunManager, so lifecycle calls reach the
     * very objects that receive the event and ad calls; ReyunManager is reached only through this
     * array.
     */
    private final SdkLifecycleService[] services = {umengService, new ReyunManager(), uparpuService};

    private Activity activity;//onCreate 收到的 Activity，Gif 浮点广告显示在它上面
    private ImageView gifView;//当前的 Gif 浮点广告，同一时间只有一个
    private int ttLoadId;//每次穿山甲加载或取消都加一，过期的加载结果不再展示

    public void setDebugLog(boolean isDebug) {
        for (SdkLifecycleService service : services) {
            service.setDebugLog(isDebug);
        }
    }

    // ==================================穿山甲视频=========================================

    public void ttShowRewardVideo(final Activity activity, final String videoKey, String codeId, String userId, int orientation, int taskSuccess, final OnCjmResultCallback callback) {
        // Pre-increments the shared counter and keeps the result, and any later video request or
        // cancel moves the counter on. Example: a reward request gets 1 and a full-screen request
        // then gets 2, so when the reward ad arrives 1 != 2 and it is never shown.
        final int loadId = ++ttLoadId;
        // taskSuccess becomes the slot's reward amount; codeId, userId and orientation go in
        // unchanged.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setUserID(userId).setOrientation(orientation)
                .setRewardAmount(taskSuccess).build();
        // Uses the activity argument, not the field saved by onCreate, both for loading and for
        // showing.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MyLog.hsgLog().i("穿山甲激励视频加载失败; code=" + code + ", message=" + message);
                callback.onCallback(CJM_TT_REWARD_FAIL, videoKey);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A stale load is dropped silently: the ad is not shown and callback hears
                // nothing.
                if (loadId != ttLoadId) return;
                // The listener is attached before showRewardVideoAd is called. Only completion and
                // play errors reach callback; show and close are just logged.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        MyLog.hsgLog().i("穿山甲激励视频展示");
                    }

                    @Override
                    public void onVideoComplete() {
                        callback.onCallback(CJM_TT_REWARD_COMPLETE, videoKey);
                    }

                    @Override
                    public void onVideoError() {
                        callback.onCallback(CJM_TT_REWARD_ERROR, videoKey);
                    }

                    @Override
                    public void onAdClose() {
                        MyLog.hsgLog().i("穿山甲激励视频关闭");
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public void ttShowFullScreenVideo(final Activity activity, final String codeId, int orientation, final OnCjmResultCallback callback) {
        final int loadId = ++ttLoadId;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setOrientation(orientation).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MyLog.hsgLog().i("穿山甲全屏视频加载失败; code=" + code + ", message=" + message);
                // Unlike the other full-screen events, a load failure reports the SDK's message
                // instead of codeId.
                callback.onCallback(CJM_TT_FULLSCREEN_FAIl, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (loadId != ttLoadId) return;
                // Completion, skip and close each reach callback with codeId, so a video that
                // plays through and is then closed reports twice.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        MyLog.hsgLog().i("穿山甲全屏视频展示");
                    }

                    @Override
                    public void onVideoComplete() {
                        callback.onCallback(CJM_TT_FULLSCREEN_COMPLETE, codeId);
                    }

                    @Override
                    public void onSkippedVideo() {
                        callback.onCallback(CJM_TT_FULLSCREEN_SKIP, codeId);
                    }

                    @Override
                    public void onAdClose() {
                        callback.onCallback(CJM_TT_FULLSCREEN_CLOSE, codeId);
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    /**
     * 正在加载的穿山甲视频加载完成后不再展示
     */
    public void ttCancelLoadVideo(Activity activity) {
        MyLog.hsgLog().i("取消穿山甲视频加载");
        // Nothing is cancelled inside TTAdSdk: the loads run on, but the counter has moved past
        // every issued loadId, so their results fail the check and are not shown. Failures are
        // still reported.
        ttLoadId++;
    }

    // ==================================友盟关卡埋点=========================================

    public void umStartLevel(Activity activity, String level) {
        // The level and skin calls hand their arguments unchanged to umengService.
        umengService.umStartLevel(activity, level);
    }

    public void umFinishLevel(Activity activity, String level) {
        umengService.umFinishLevel(activity, level);
    }

    public void umFailLevel(Activity activity, String level) {
        umengService.umFailLevel(activity, level);
    }

    public void umJumpLevel(Activity activity, String level) {
        umengService.umJumpLevel(activity, level);
    }

    public void umSkinUnlock(Activity activity, String skinId) {
        umengService.umSkinUnlock(activity, skinId);
    }

    // ==================================Gif浮点广告=========================================

    /**
     * 在后台线程下载并解码 gifUrl，再在 UI 线程把它放到内容布局上，替换之前的浮点广告。
     * layoutX、layoutY 是到 layoutType 所选角的像素距离，宽高见 cjmGetFloatWidth、cjmGetFloatHeight。
     */
    public void cjmShowGifAd(final int layoutX, final int layoutY, final int layoutType, final float layoutW, final float layoutH,
                             final String gifUrl, final String clickUrl, final String adId, final OnCjmResultCallback callback) {
        // The download runs on a new thread because Android forbids network access on the main
        // thread; every view change is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // ImageDecoder needs API level 28 or later. Any IOException from opening,
                    // reading or decoding goes to the catch below, including a malformed URL or an
                    // HTTP error status.
                    final Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(download(gifUrl))));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The old ad is removed and the new one added in the same UI-thread
                            // task, so at most one floating ad sits on the content view.
                            contentView().removeView(gifView);
                            gifView = new ImageView(activity);
                            gifView.setImageDrawable(gif);
                            gifView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                                }
                            });
                            // layoutType indexes GIF_CORNERS, so it must be 0 to 3; any other
                            // value throws from the lookup on the UI thread. Sizes are given in
                            // dp, e.g. 100 x 50 dp at density 2 gives 200 x 100 px.
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cjmGetFloatWidth(activity, layoutW),
                                    cjmGetFloatHeight(activity, layoutH), GIF_CORNERS[layoutType]);
                            // All four margins are set, but FrameLayout applies only the ones on
                            // the sides its gravity names: with layoutType 3, x 10 and y 20, that
                            // is right 10 and bottom 20.
                            params.setMargins(layoutX, layoutY, layoutX, layoutY);
                            contentView().addView(gifView, params);
                            // An animated GIF decodes to an Animatable drawable, which does not
                            // play until started; a still image skips this.
                            if (gif instanceof Animatable) {
                                ((Animatable) gif).start();
                            }
                            MyLog.hsgLog().i("Gif广告展示; adId=" + adId);
                            // Both outcomes reach callback on the UI thread: success carries
                            // gifUrl, failure the exception text, and adId goes only to the log.
                            callback.onCallback(CJM_SHOWGIF_SUCCESS, gifUrl);
                        }
                    });
                } catch (final IOException e) {
                    MyLog.hsgLog().i("Gif广告加载失败; adId=" + adId + ", " + e);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallback(CJM_SHOWGIF_FAIL, e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * This is also posted to the UI thread and also needs the saved activity; afterwards gifView
     * stays null until the next successful show.
     */
    public void cjmDismissAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentView().removeView(gifView);
                gifView = null;
            }
        });
    }

    /**
     * Rounds to the nearest pixel through CommonUtils.dip2px; cjmGetFloatHeight does the same
     * conversion for the height.
     */
    public int cjmGetFloatWidth(Activity activity, float layoutW) {
        return CommonUtils.dip2px(activity, layoutW);
    }

    public int cjmGetFloatHeight(Activity activity, float layoutH) {
        return CommonUtils.dip2px(activity, layoutH);
    }

    /**
     * android.R.id.content is the FrameLayout holding the activity's content view, so an ad added
     * to it is drawn above that content.
     */
    private FrameLayout contentView() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Reads the whole response into memory in 8 KB chunks until read returns -1;
     * try-with-resources closes the stream both on success and on failure.
     */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ==================================Uparpu广告=========================================

    public void uparpuCreateRewardVideo(Activity activity, String unitId, OnCjmResultCallback callback) {
        // Each uparpu method hands its arguments unchanged to uparpuService and returns its result
        // where there is one.
        uparpuService.uparpuCreateRewardVideo(activity, unitId, callback);
    }

    public void uparpuLoadRewardVideo(Activity activity, String unitId) {
        uparpuService.uparpuLoadRewardVideo(activity, unitId);
    }

    public boolean uparpuIsRewardReady(Activity activity, String unitId) {
        return uparpuService.uparpuIsRewardReady(activity, unitId);
    }

    public void uparpuShowRewardVideo(Activity activity, String unitId) {
        uparpuService.uparpuShowRewardVideo(activity, unitId);
    }

    public void uparpuCreateFullScreenVideo(Activity activity, String unitId, OnCjmResultCallback callback) {
        uparpuService.uparpuCreateFullScreenVideo(activity, unitId, callback);
    }

    public void uparpuLoadFullScreenVideo(Activity activity, String unitId) {
        uparpuService.uparpuLoadFullScreenVideo(activity, unitId);
    }

    public boolean uparpuIsFullScreenReady(Activity activity, String unitId) {
        return uparpuService.uparpuIsFullScreenReady(activity, unitId);
    }

    public void uparpuShowFullScreenVideo(Activity activity, String unitId) {
        uparpuService.uparpuShowFullScreenVideo(activity, unitId);
    }

    public void uparpuClearVideo(Activity activity) {
        uparpuService.uparpuClearVideo(activity);
    }

    public void uparpuCreateBanner(Activity activity, String unitId, OnCjmResultCallback callback) {
        uparpuService.uparpuCreateBanner(activity, unitId, callback);
    }

    public void uparpuLoadBanner(Activity activity, String unitId) {
        uparpuService.uparpuLoadBanner(activity, unitId);
    }

    public boolean uparpuIsBannerReady(Activity activity, String unitId) {
        return uparpuService.uparpuIsBannerReady(activity, unitId);
    }

    public void uparpuShowBanner(Activity activity, String unitId, int position) {
        uparpuService.uparpuShowBanner(activity, unitId, position);
    }

    public void uparpuCloseBanner(Activity activity, String unitId) {
        uparpuService.uparpuCloseBanner(activity, unitId);
    }

    // ==================================生命周期=========================================

    public void onCreate(Activity activity) {
        // Saved before the fan-out because the GIF methods read this field; a later onCreate
        // replaces it.
        this.activity = activity;
        for (SdkLifecycleService service : services) {
            service.onCreate(activity);
        }
    }

    public void onResume(Activity activity) {
        for (SdkLifecycleService service : services) {
            service.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        for (SdkLifecycleService service : services) {
            service.onPause(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (SdkLifecycleService service : services) {
            service.onDestroy(activity);
        }
    }

    /**
     * Activity results and permission results go to every service without any filtering on
     * requestCode.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SdkLifecycleService service : services) {
            service.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (SdkLifecycleService service : services) {
            service.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }
}
