/*
 * Adds Uparpu ad calls to the shared lifecycle calls. Reward video, full-screen video and banner
 * units each have a create call that takes the result callback, plus a load call, a readiness
 * check and a show call, all keyed by unit id.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;

/**
 * Uparpu聚合广告：激励视频、全屏视频与 banner
 */
public interface SdkUparpuManageService extends SdkLifecycleService {

    void uparpuCreateRewardVideo(Activity activity, String rewardId, OnCjmResultCallback onCjmResultCallback);

    void uparpuLoadRewardVideo(Activity activity, String rewardId);

    boolean uparpuIsRewardReady(Activity activity, String rewardId);

    void uparpuShowRewardVideo(Activity activity, String rewardId);

    void uparpuCreateFullScreenVideo(Activity activity, String fullScreenId, OnCjmResultCallback onCjmResultCallback);

    void uparpuLoadFullScreenVideo(Activity activity, String fullScreenId);

    boolean uparpuIsFullScreenReady(Activity activity, String fullScreenId);

    void uparpuShowFullScreenVideo(Activity activity, String fullScreenId);

    /**
     * Clears video units without taking an id, whereas banners are closed one id at a time.
     */
    void uparpuClearVideo(Activity activity);

    void uparpuCreateBanner(Activity activity, String bannerId, OnCjmResultCallback onCjmResultCallback);

    void uparpuLoadBanner(Activity activity, String bannerId);

    boolean uparpuIsBannerReady(Activity activity, String bannerId);

    void uparpuShowBanner(Activity activity, String bannerId, int position);

    void uparpuCloseBanner(Activity activity, String bannerId);
}
