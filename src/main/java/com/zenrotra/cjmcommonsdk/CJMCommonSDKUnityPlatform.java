/*
 * Hosts the Unity player as an Android activity and bridges its public methods to one lazily
 * created SdkManageImpl, which runs the ad, gif, level-tracking and lifecycle work. Ad outcomes
 * come back through OnCjmResultCallback enum codes. Each code is turned into a message string by
 * CommonUtils.getCallbackResult from an event label, a flag, an id and the ad key, then sent to
 * Unity with UnitySendMessage on a per-channel method name. The Unity game object name and the
 * channel method names must be set before any result arrives, or those results are dropped with
 * only a log line. Every uparpu method posts its work to the UI thread, while the tt, gif and
 * level methods call the manager on the caller's thread.
 */
package com.zenrotra.cjmcommonsdk;

import android.content.Intent;
import android.os.Bundle;

import com.zenrotra.cjmcommonsdk.impl.SdkManageImpl;
import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Every ad method replies to Unity by message rather than by return value, so Unity learns
 * outcomes and readiness later, on the method name registered for that channel.
 */
public class CJMCommonSDKUnityPlatform extends UnityPlayerActivity {

    /**
     * Read only through getSdkManageService, which creates it on first use, so onCreate and every
     * later call share one instance.
     */
    private SdkManageImpl sdkManageService;

    /**
     * Stays null until setUnityGameObjectName runs, and while it is null sendMessageToUnity
     * discards every message.
     */
    private String UnityGameObjectName = null;
    /**
     * Method names on the Unity game object that receive reward, full-screen and gif results; each
     * stays null until its setter runs, and a null name drops that channel's messages.
     */
    private String UnityCsjRewardCallback;
    private String UnityCsjFullScreenCallback;
    private String UnityCjmAdGifCallback;

    /**
     * Method names for the uparpu reward, full-screen and banner channels; as with the fields
     * above, a null name silences that channel.
     */
    private String UnityUparpuRewardVideoCallback;
    private String UnityUparpuFullscreenVideoCallback;
    private String UnityUparpuBannerCallback;


    /**
     * The first caller creates the manager and later callers reuse it, so this getter never
     * returns null.
     */
    private SdkManageImpl getSdkManageService() {
        if (sdkManageService == null) {
            sdkManageService = new SdkManageImpl();
        }
        return sdkManageService;
    }

    public void setDebugLog(boolean open) {
        // Passes the switch straight to the manager; this class keeps no debug state of its own.
        getSdkManageService().setDebugLog(open);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base activity is set up first, then the manager receives this activity as its
        // context.
        getSdkManageService().onCreate(this);
    }

    /**
     * 播放激励视频
     */
    public void ttShowRewardVideo(final String videoKey, final String codeId, final String userId, final int orientation, int taskSuccess) {
        // videoKey, userId, orientation and taskSuccess pass to the manager unchanged. The
        // callback maps COMPLETE to "playEnd", FAIL to "loadFail" and ERROR to "playFail", always
        // with flag "true", and ignores any other code. For example, COMPLETE with codeId "c1" and
        // adKey "k" sends getCallbackResult("playEnd", "true", "c1", "k") to
        // UnityCsjRewardCallback.
        getSdkManageService().ttShowRewardVideo(this, videoKey, codeId, userId, orientation, taskSuccess, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum code, String adKey) {
                switch (code) {
                    case CJM_TT_REWARD_COMPLETE:
                        sendMessageToUnity(UnityCsjRewardCallback, CommonUtils.getCallbackResult("playEnd", "true", codeId, adKey));
                        break;
                    case CJM_TT_REWARD_FAIL:
                        sendMessageToUnity(UnityCsjRewardCallback, CommonUtils.getCallbackResult("loadFail", "true", codeId, adKey));
                        break;
                    case CJM_TT_REWARD_ERROR:
                        sendMessageToUnity(UnityCsjRewardCallback, CommonUtils.getCallbackResult("playFail", "true", codeId, adKey));
                        break;
                }
            }
        });
    }

    /**
     * 全屏视频
     */
    public void ttShowFullScreenVideo(final String codeId, final int orientation) {
        // Maps COMPLETE, SKIP, CLOSE and FAIl to "playEnd", "skip", "close" and "loadFail" on the
        // full-screen channel, using the codeId captured from this call; other codes send nothing.
        getSdkManageService().ttShowFullScreenVideo(this, codeId, orientation, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum code, String adKey) {
                switch (code) {
                    case CJM_TT_FULLSCREEN_COMPLETE:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("playEnd", "true", codeId, adKey));
                        break;
                    case CJM_TT_FULLSCREEN_SKIP:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("skip", "true", codeId, adKey));
                        break;
                    case CJM_TT_FULLSCREEN_CLOSE:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("close", "true", codeId, adKey));
                        break;
                    case CJM_TT_FULLSCREEN_FAIl:
                        sendMessageToUnity(UnityCsjFullScreenCallback, CommonUtils.getCallbackResult("loadFail", "true", codeId, adKey));
                        break;
                }
            }
        });
    }

    public void ttCancelLoadVideo() {
        // Only forwards to the manager with this activity; nothing is reported back to Unity.
        getSdkManageService().ttCancelLoadVideo(this);
    }

    // ==================================关卡埋点开始=========================================

    public void umStartLevel(String key) {
        // The level and skin tracking methods pass the key through unchanged and report nothing to
        // Unity.
        getSdkManageService().umStartLevel(this, key);
    }

    public void umFinishLevel(String key) {
        getSdkManageService().umFinishLevel(this, key);
    }

    public void umFailLevel(String key) {
        getSdkManageService().umFailLevel(this, key);
    }

    public void umJumpLevel(String key) {
        getSdkManageService().umJumpLevel(this, key);
    }

    public void umSkinUnlock(String key) {
        getSdkManageService().umSkinUnlock(this, key);
    }
    // ==================================关卡埋点结束=========================================


    // ======================================Gif广告位开始=====================================

    /**
     * 创建并展示浮点广告，结果按 adId 回调给 Unity
     */
    public void cjmShowGifAd(int layoutX, int layoutY, int layoutType, float layoutW, float layoutH, String gifUrl, String clickUrl, final String adId) {
        // Success and failure share the label "showGifAd" and differ only in the flag, "true" or
        // "false", so Unity must read the flag to tell them apart. The id slot carries adId, which
        // lets Unity match the reply to the ad it asked for.
        getSdkManageService().cjmShowGifAd(layoutX, layoutY, layoutType, layoutW, layoutH, gifUrl, clickUrl, adId, new OnCjmResultCallback() {
            @Override
            public void onCallback(CJMCallbackEnum code, String adKey) {
                switch (code) {
                    case CJM_SHOWGIF_SUCCESS:
                        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("showGifAd", "true", adId, adKey));
                        break;
                    case CJM_SHOWGIF_FAIL:
                        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("showGifAd", "false", adId, adKey));
                        break;
                }
            }
        });
    }

    public void cjmDismissAd() {
        // Takes no id, so it does not pick out one gif ad from another.
        getSdkManageService().cjmDismissAd();
    }

    public void cjmGetFloatWidth(float layoutW) {
        // The manager computes the width from layoutW and this activity. The int goes back as a
        // string in the id slot with an empty ad key on the gif channel. For example, a result of
        // 300 sends getCallbackResult("floatWidth", "true", "300", "").
        int floatW = getSdkManageService().cjmGetFloatWidth(this, layoutW);
        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("floatWidth", "true", "" + floatW, ""));
    }

    public void cjmGetFloatHeight(float layoutH) {
        // Same path as cjmGetFloatWidth, with the label "floatHeight" and the height in the id
        // slot.
        int floatH = getSdkManageService().cjmGetFloatHeight(this, layoutH);
        sendMessageToUnity(UnityCjmAdGifCallback, CommonUtils.getCallbackResult("floatHeight", "true", "" + floatH, ""));
    }

    // ======================================Gif广告位结束=====================================

    // ======================================uparpu广告位开始=====================================

    public void uparpuCreateRewardVideo(final String unitId) {
        // Creation is posted to the UI thread, so this method returns before the manager is called
        // and results arrive later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSdkManageService().uparpuCreateRewardVideo(CJMCommonSDKUnityPlatform.this, unitId, new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum code, String adKey) {
                        // Eight load, show, play, click and close codes map to the labels below,
                        // always with flag "true" and this unitId; any other code sends nothing.
                        switch (code) {
                            case CJM_UPARPU_VIDEO_LOAD_SUCCESS:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("loadSuccess", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_LOAD_FAIL:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("loadFail", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_SHOW:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("show", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_START:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("playStart", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_END:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("playEnd", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_FAIL:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("playFail", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_CLICK:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("click", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_CLOSE:
                                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("close", "true", unitId, adKey));
                                break;
                        }
                    }
                });
            }
        });
    }

    public void uparpuLoadRewardVideo(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No callback is passed here, so any load outcome reaches Unity only through the
                // callback given to uparpuCreateRewardVideo.
                getSdkManageService().uparpuLoadRewardVideo(CJMCommonSDKUnityPlatform.this, unitId);
            }
        });
    }

    public void uparpuIsRewardReady(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Concatenating with "" turns the boolean into "true" or "false", which fills the
                // flag slot under the label "isReady". The answer is read on the UI thread and
                // sent as a message, because this method itself returns nothing.
                String isReady = "" + getSdkManageService().uparpuIsRewardReady(CJMCommonSDKUnityPlatform.this, unitId);
                sendMessageToUnity(UnityUparpuRewardVideoCallback, CommonUtils.getCallbackResult("isReady", isReady, unitId, ""));
            }
        });
    }

    public void uparpuShowRewardVideo(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show results, if any, also come only through the callback registered at
                // creation.
                getSdkManageService().uparpuShowRewardVideo(CJMCommonSDKUnityPlatform.this, unitId);
            }
        });
    }

    public void uparpuCreateFullScreenVideo(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same CJM_UPARPU_VIDEO codes and labels as the reward video, but sends
                // them to the full-screen channel, so each ad type is told apart only by the Unity
                // method name.
                getSdkManageService().uparpuCreateFullScreenVideo(CJMCommonSDKUnityPlatform.this, unitId, new OnCjmResultCallback() {
                    @Override
                    public void onCallback(CJMCallbackEnum code, String adKey) {
                        switch (code) {
                            case CJM_UPARPU_VIDEO_LOAD_SUCCESS:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("loadSuccess", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_LOAD_FAIL:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("loadFail", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_SHOW:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("show", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_START:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("playStart", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_END:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("playEnd", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_PLAY_FAIL:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("playFail", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_CLICK:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("click", "true", unitId, adKey));
                                break;
                            case CJM_UPARPU_VIDEO_CLOSE:
                                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("close", "true", unitId, adKey));
                                break;
                        }
                    }
                });
            }
        });
    }

    public void uparpuLoadFullScreenVideo(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load only; as with reward video, outcomes travel through the callback registered
                // in uparpuCreateFullScreenVideo.
                getSdkManageService().uparpuLoadFullScreenVideo(CJMCommonSDKUnityPlatform.this, unitId);
            }
        });
    }

    public void uparpuIsFullScreenReady(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same conversion as uparpuIsRewardReady: the boolean becomes the flag text under
                // "isReady" on the full-screen channel.
                String isReady = "" + getSdkManageService().uparpuIsFullScreenReady(CJMCommonSDKUnityPlatform.this, unitId);
                sendMessageToUnity(UnityUparpuFullscreenVideoCallback, CommonUtils.getCallbackResult("isReady", isReady, unitId, ""));
            }
        });
    }

    public void uparpuShowFullScreenVideo(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The show request is posted to the UI thread like the other uparpu calls.
                getSdkManageService().uparpuShowFullScreenVideo(CJMCommonSDKUnityPlatform.this, unitId);
            }
        });
    }

    public void uparpuClearVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Takes no unit id and forwards only this activity to the manager.
                getSdkManageService().uparpuClearVideo(CJMCommonSDKUnityPlatform.this);
            }
        });
    }

    /**
     * 创建 banner 广告位
     */
    public void uparpuCreateBanner(final String unitId, final OnCjmResultCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getSdkManageService() != null){
                    // Results go to the banner channel through the anonymous callback built here,
                    // not through the callback argument. Beyond load, show, click and close,
                    // REFRESH becomes "refreshBanner" and REFRESH_FAIL becomes "refreshFail".
                    getSdkManageService().uparpuCreateBanner(CJMCommonSDKUnityPlatform.this, unitId, new OnCjmResultCallback() {
                        @Override
                        public void onCallback(CJMCallbackEnum code, String adKey) {
                            switch (code) {
                                case CJM_UPARPU_BANNER_SUCCESS:
                                    sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("loadSuccess", "true", unitId, adKey));
                                    break;
                                case CJM_UPARPU_BANNER_FAIL:
                                    sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("loadFail", "true", unitId, adKey));
                                    break;
                                case CJM_UPARPU_BANNER_SHOW:
                                    sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("show", "true", unitId, adKey));
                                    break;
                                case CJM_UPARPU_BANNER_CLICK:
                                    sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("click", "true", unitId, adKey));
                                    break;
                                case CJM_UPARPU_BANNER_CLOSE:
                                    sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("close", "true", unitId, adKey));
                                    break;
                                case CJM_UPARPU_BANNER_REFRESH:
                                    sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("refreshBanner", "true", unitId, adKey));
                                    break;
                                case CJM_UPARPU_BANNER_REFRESH_FAIL:
                                    sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("refreshFail", "true", unitId, adKey));
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    public void uparpuLoadBanner(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load only; any banner load result comes through the callback given to
                // uparpuCreateBanner.
                getSdkManageService().uparpuLoadBanner(CJMCommonSDKUnityPlatform.this, unitId);
            }
        });
    }

    public void uparpuIsBannerReady(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is sent on the banner channel as "isReady" with "true" or "false" and
                // an empty ad key.
                String isReady = "" + getSdkManageService().uparpuIsBannerReady(CJMCommonSDKUnityPlatform.this, unitId);
                sendMessageToUnity(UnityUparpuBannerCallback, CommonUtils.getCallbackResult("isReady", isReady, unitId, ""));
            }
        });
    }

    /**
     * 显示 banner 广告位
     */
    public void uparpuShowBanner(final String unitId, final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // position goes to the manager as given; this class does not check its range.
                getSdkManageService().uparpuShowBanner(CJMCommonSDKUnityPlatform.this, unitId, position);
            }
        });
    }

    public void uparpuCloseBanner(final String unitId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getSdkManageService() != null) {
                    // Closing is forwarded on the UI thread and sends nothing to Unity.
                    getSdkManageService().uparpuCloseBanner(CJMCommonSDKUnityPlatform.this, unitId);
                }
            }
        });
    }


    // ======================================uparpu广告位结束=====================================

    @Override
    public void onResume() {
        super.onResume();
        // The base activity resumes first, then the manager is told.
        getSdkManageService().onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The base pause runs before the manager's pause.
        getSdkManageService().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base destroy runs first, then the manager gets this activity to release its own
        // work.
        getSdkManageService().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes and the Intent pass to the manager unchanged after the base
        // handling.
        getSdkManageService().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the manager after the base activity sees them, with the arrays
        // passed through as given.
        getSdkManageService().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //==============================Unity回调
    private void sendMessageToUnity(String methodName, String message) {
        // A message needs both a target object and a method. If either is missing, the message is
        // dropped and logged rather than sent, so results that arrive before Unity registers its
        // names are lost.
        if (UnityGameObjectName == null) {
            MyLog.hsgLog().i("unityGameObjectName is null ! ");
            return;
        }
        if (methodName == null) {
            MyLog.hsgLog().i("methodName is null ! ");
            return;
        }
        // Unity calls methodName on the game object named UnityGameObjectName, passing message as
        // its single string argument.
        UnityPlayer.UnitySendMessage(UnityGameObjectName, methodName, message);
    }

    public void setUnityGameObjectName(String unityGameObjectName) {
        // Any later call replaces the stored name, and from then on every channel targets the new
        // object.
        this.UnityGameObjectName = unityGameObjectName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的类名：" + unityGameObjectName);
    }

    public void setUnityCsjRewardCallbackName(String unityCsjRewardCallbackName) {
        // Each setter replaces its channel's method name; passing null turns that channel off
        // again.
        this.UnityCsjRewardCallback = unityCsjRewardCallbackName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityCsjRewardCallbackName);
    }

    public void setUnityCsjFullScreenCallbackName(String unityCsjFullScreenCallbackName) {
        this.UnityCsjFullScreenCallback = unityCsjFullScreenCallbackName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityCsjFullScreenCallbackName);
    }

    public void setUnityCjmAdGifCallbackName(String unityCjmAdGifCallbackName) {
        this.UnityCjmAdGifCallback = unityCjmAdGifCallbackName;
        MyLog.hsgLog().i("SDK收到Unity传递过来的方法名：" + unityCjmAdGifCallbackName);
    }

    public void setUnityUparpuRewardVideoCallbackName(String unityUparpuRewardVideoCallbackName) {
        // Unlike the setters above, the uparpu setters store the name without logging it.
        this.UnityUparpuRewardVideoCallback = unityUparpuRewardVideoCallbackName;
    }

    public void setUnityUparpuFullscreenVideoCallbackName(String unityUparpuFullscreenVideoCallbackName) {
        this.UnityUparpuFullscreenVideoCallback = unityUparpuFullscreenVideoCallbackName;
    }

    public void setUnityUparpuBannerCallbackName(String unityUparpuBannerCallbackName) {
        this.UnityUparpuBannerCallback = unityUparpuBannerCallbackName;
    }


}
