/*
 * Connects the common SDK's ad service to the UpArpu ad SDK, keeping one ad object per unit id in
 * static maps for rewarded videos, interstitial (fullscreen) videos and banners. Each kind goes
 * create, then load, then ready check, then show; create registers a listener whose events are
 * forwarded to the callback given at creation as a CJMCallbackEnum code plus a message. The maps
 * exist only between onCreate and onDestroy, and most methods first check them for null and
 * quietly do nothing outside that window. Banners also wait for storage permission before they are
 * built, and are attached to or removed from the activity's content FrameLayout on the UI thread,
 * with two boolean maps tracking loaded and attached state. The activity lifecycle hooks pass
 * pause, resume and destroy on to the video ads.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback;
import com.zenrotra.cjmcommonsdk.itf.OnPermissionResultCallback;
import com.zenrotra.cjmcommonsdk.itf.SdkUparpuManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.zenrotra.cjmcommonsdk.utils.PermissionUtils;
import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuSDK;
import com.uparpu.banner.api.UpArpuBannerListener;
import com.uparpu.banner.api.UpArpuBannerView;
import com.uparpu.interstitial.api.UpArpuInterstitial;
import com.uparpu.interstitial.api.UpArpuInterstitialListener;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoAd;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

import static com.zenrotra.cjmcommonsdk.itf.OnCjmResultCallback.CJMCallbackEnum.*;

/**
 * The ad maps and contentView are static, so they are shared by every instance of this class,
 * while the three result callbacks belong to each instance.
 */
public class UparpuManager implements SdkUparpuManageService
{
    /**
     * Keyed by the unit id passed to the create method; a second create with the same id replaces
     * the earlier entry.
     */
    private static Map<String, UpArpuRewardVideoAd> rewardMap;//激励视频广告位
    private static Map<String, UpArpuInterstitial> fullscreenMap;//全屏视频广告位
    private static Map<String, UpArpuBannerView> bannerMap;//banner广告位
    /**
     * Set to true in onBannerLoaded and back to false when uparpuCloseBanner detaches the banner,
     * so a shown and closed banner needs another load before it counts as ready.
     */
    private static Map<String, Boolean> isBannerReadyMap;//banner广告是否加载完成Map
    private static Map<String, Boolean> isShowBannerMap;//banner广告是否展示Map
    /**
     * Assigned the first time a banner is shown; uparpuCloseBanner does nothing while this is
     * null.
     */
    public static FrameLayout contentView;//放置banner广告位布局
    /**
     * One callback per ad kind: creating a second reward unit replaces this field, so events from
     * every reward unit go to the most recently passed callback.
     */
    private OnCjmResultCallback rewardCallback;//激励视频广告回调
    private OnCjmResultCallback fullscreenCallback;//全屏视频广告回调
    private OnCjmResultCallback bannerCallback;//banner广告回调

    /**
     * Built in onCreate; the permission results the activity receives reach it through
     * onActivityResult and onRequestPermissionsResult at the end of this class.
     */
    private PermissionUtils permissionUtils;

    @Override
    public void uparpuCreateRewardVideo(final Activity activity, String rewardId, OnCjmResultCallback onCjmResultCallback) {
        // Before onCreate or after onDestroy no ad object is built and the callback is not stored.
        if (rewardMap == null) return;
        MyLog.hsgLog().i("创建激励视频广告位; rewardMap=" + rewardMap);
        rewardCallback = onCjmResultCallback;

        // Creating only builds the ad and its listener; nothing is fetched until
        // uparpuLoadRewardVideo calls load().
        UpArpuRewardVideoAd videoAd = new UpArpuRewardVideoAd(activity, rewardId);
        videoAd.setAdListener(new UpArpuRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                MyLog.hsgLog().i("激励视频加载成功");
                rewardCallback.onCallback(CJM_UPARPU_VIDEO_LOAD_SUCCESS, "激励视频加载成功");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                MyLog.hsgLog().i("激励视频加载失败; adError=" + adError.printStackTrace());
                rewardCallback.onCallback(CJM_UPARPU_VIDEO_LOAD_FAIL, adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                MyLog.hsgLog().i("激励视频播放开始");
                rewardCallback.onCallback(CJM_UPARPU_VIDEO_PLAY_START, "激励视频播放开始");
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                MyLog.hsgLog().i("激励视频播放结束");
                rewardCallback.onCallback(CJM_UPARPU_VIDEO_PLAY_END, "激励视频播放结束");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError) {
                MyLog.hsgLog().i("激励视频播放失败; adError=" + adError.printStackTrace());
                rewardCallback.onCallback(CJM_UPARPU_VIDEO_PLAY_FAIL, adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdClosed(boolean b) {
                MyLog.hsgLog().i("激励视频关闭");
                // The SDK's boolean is sent as its string form, so the callback receives "true" or
                // "false" as the message.
                rewardCallback.onCallback(CJM_UPARPU_VIDEO_CLOSE, b + "");
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                MyLog.hsgLog().i("激励视频点击");
                rewardCallback.onCallback(CJM_UPARPU_VIDEO_CLICK, "激励视频点击");
            }
        });

        // Stored under the unit id so the load, ready and show methods can find the ad by that id.
        rewardMap.put(rewardId, videoAd);
    }

    @Override
    public boolean uparpuIsRewardReady(Activity activity, String rewardId) {
        // Returns false when this reward ad unit has not been created.
        if (rewardMap == null || rewardMap.get(rewardId) == null) return false;
        MyLog.hsgLog().i("激励视频是否已缓存好; isAdReady="+ rewardMap.get(rewardId).isAdReady());
        return rewardMap.get(rewardId).isAdReady();
    }

    @Override
    public void uparpuLoadRewardVideo(Activity activity, String rewardId) {
        MyLog.hsgLog().i("加载激励视频广告; rewardMap=" + rewardMap);
        // An id that was never created, or whose create returned early, makes this a no-op.
        if (rewardMap == null || rewardMap.get(rewardId) == null) return;
        rewardMap.get(rewardId).load();
    }

    @Override
    public void uparpuShowRewardVideo(Activity activity, String rewardId) {
        MyLog.hsgLog().i("显示激励视频广告; rewardMap=" + rewardMap);
        if (rewardMap == null || rewardMap.get(rewardId) == null) return;
        // No readiness check is made here; uparpuIsRewardReady is the separate query for that.
        rewardMap.get(rewardId).show();
    }

    @Override
    public void uparpuCreateFullScreenVideo(final Activity activity, final String fullScreenId, OnCjmResultCallback onCjmResultCallback) {
        if (fullscreenMap == null) return;
        MyLog.hsgLog().i("创建全屏视频广告位; fullscreenMap=" + fullscreenMap);
        fullscreenCallback = onCjmResultCallback;

        // Fullscreen videos use the SDK's interstitial type; its events reuse the same
        // CJM_UPARPU_VIDEO_* codes as rewarded videos, so a receiver tells the two kinds apart
        // only by which callback was called.
        UpArpuInterstitial interstitial = new UpArpuInterstitial(activity, fullScreenId);
        interstitial.setAdListener(new UpArpuInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                MyLog.hsgLog().i("全屏视频加载成功");
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_LOAD_SUCCESS, "全屏视频加载成功");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                MyLog.hsgLog().i("全屏视频加载失败, adError=" + adError.printStackTrace());
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_LOAD_FAIL, adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked() {
                MyLog.hsgLog().i("全屏视频点击");
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_CLICK, "全屏视频点击");
            }

            @Override
            public void onInterstitialAdShow() {
                MyLog.hsgLog().i("全屏视频展示");
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_SHOW, "全屏视频展示");
            }

            @Override
            public void onInterstitialAdClose() {
                MyLog.hsgLog().i("全屏视频关闭");
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_CLOSE, "全屏视频关闭");
            }

            @Override
            public void onInterstitialAdVideoStart() {
                MyLog.hsgLog().i("全屏视频播放开始");
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_PLAY_START, "全屏视频播放开始");
            }

            @Override
            public void onInterstitialAdVideoEnd() {
                MyLog.hsgLog().i("全屏视频播放结束");
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_PLAY_END, "全屏视频播放结束");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                MyLog.hsgLog().i("全屏视频播放错误, adError=" + adError.printStackTrace());
                fullscreenCallback.onCallback(CJM_UPARPU_VIDEO_PLAY_FAIL, adError.printStackTrace());
            }
        });

        fullscreenMap.put(fullScreenId, interstitial);
    }

    @Override
    public void uparpuLoadFullScreenVideo(Activity activity, String fullScreenId) {
        MyLog.hsgLog().i("加载全屏视频广告; fullscreenMap=" + fullscreenMap);
        if (fullscreenMap == null || fullscreenMap.get(fullScreenId) == null) return;
        // Like the reward path, loading needs the unit to have been created first, otherwise
        // nothing happens.
        fullscreenMap.get(fullScreenId).load();
    }

    @Override
    public boolean uparpuIsFullScreenReady(Activity activity, String fullScreenId) {
        // Returns false when this fullscreen ad unit has not been created.
        if (fullscreenMap == null || fullscreenMap.get(fullScreenId) == null) return false;
        MyLog.hsgLog().i("全屏视频是否已缓存好; isAdReady="+ fullscreenMap.get(fullScreenId).isAdReady());
        return fullscreenMap.get(fullScreenId).isAdReady();
    }

    @Override
    public void uparpuShowFullScreenVideo(Activity activity, String fullScreenId) {
        MyLog.hsgLog().i("显示全屏视频广告; fullscreenMap=" + fullscreenMap);
        if (fullscreenMap == null || fullscreenMap.get(fullScreenId) == null) return;
        // Shows whatever the interstitial has; call uparpuIsFullScreenReady beforehand to know
        // whether anything is cached.
        fullscreenMap.get(fullScreenId).show();
    }

    /**
     * Calls clean() on each created rewarded and fullscreen ad; banners are not touched and the
     * map entries stay in place.
     */
    @Override
    public void uparpuClearVideo(Activity activity) {
        MyLog.hsgLog().i("清除所有广告缓存");
        if (rewardMap != null && rewardMap.size() != 0) {
            for (UpArpuRewardVideoAd value : rewardMap.values()) {
                value.clean();
            }
        }

        if (fullscreenMap != null && fullscreenMap.size() != 0) {
            for (UpArpuInterstitial value : fullscreenMap.values()) {
                value.clean();
            }
        }
    }

    @Override
    public void uparpuCreateBanner(final Activity activity, final String bannerId, OnCjmResultCallback onCjmResultCallback) {
        MyLog.hsgLog().i("创建banner位");
        // All three are null before onCreate, so an early call leaves no banner and no stored
        // callback.
        if (bannerMap == null || isShowBannerMap == null || permissionUtils == null) return;
        this.bannerCallback = onCjmResultCallback;
        // Marked as not attached before the permission answer arrives; until permission is granted
        // there is no bannerMap entry, so show and load do nothing for this id.
        isShowBannerMap.put(bannerId, false);

        // The permission request is started from the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                permissionUtils.getPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000, new OnPermissionResultCallback() {
                    @Override
                    public void onGranted() {
                        MyLog.hsgLog().i("存储权限获取成功");
                        // The banner object exists only after the grant; on denial the callback
                        // gets CJM_UPARPU_BANNER_FAIL and the id stays absent from bannerMap.
                        createBanner(activity, bannerId);
                    }
                    @Override
                    public void onDenied(String permissionName) {
                        MyLog.hsgLog().i("banner广告加载失败; 存储权限获取失败");
                        bannerCallback.onCallback(CJM_UPARPU_BANNER_FAIL, "存储权限获取失败");
                    }
                });
            }
        });
    }

    /**
     * Builds the banner view and its listener and stores it; the view is neither loaded nor
     * attached here, that waits for uparpuLoadBanner and uparpuShowBanner.
     */
    private void createBanner(final Activity activity, final String bannerId) {
        MyLog.hsgLog().i("创建banner位; createBanner");

        UpArpuBannerView bannerView = new UpArpuBannerView(activity);
        // Full width and a height of 60 dp converted to pixels for this screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 60.0F));//设置宽高
        // Gravity applies inside the content FrameLayout, placing the banner along the bottom edge
        // when it is added.
        params.gravity = Gravity.BOTTOM;//banner放在底部
        bannerView.setLayoutParams(params);
        bannerView.setUnitId(bannerId);
        bannerView.setBannerAdListener(new UpArpuBannerListener() {
            @Override
            public void onBannerLoaded() {
                MyLog.hsgLog().i("banner广告加载成功");
                // This is the only place that marks a banner ready; uparpuIsBannerReady reads this
                // flag rather than asking the SDK.
                isBannerReadyMap.put(bannerId, true);
                bannerCallback.onCallback(CJM_UPARPU_BANNER_SUCCESS, "banner广告加载成功");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                MyLog.hsgLog().i("banner广告加载失败, adError = " + adError.printStackTrace());
                bannerCallback.onCallback(CJM_UPARPU_BANNER_FAIL, adError.printStackTrace());
            }

            @Override
            public void onBannerClicked() {
                MyLog.hsgLog().i("banner广告点击");
                bannerCallback.onCallback(CJM_UPARPU_BANNER_CLICK, "点击banner");
            }

            @Override
            public void onBannerShow() {
                MyLog.hsgLog().i("banner广告展示");
                bannerCallback.onCallback(CJM_UPARPU_BANNER_SHOW, "展示banner");
            }

            @Override
            public void onBannerClose() {
                MyLog.hsgLog().i("banner广告关闭");
                bannerCallback.onCallback(CJM_UPARPU_BANNER_CLOSE, "关闭banner");
                // Closing from the banner itself also detaches the view; when it was attached,
                // uparpuCloseBanner reports CJM_UPARPU_BANNER_CLOSE again, so the callback can see
                // that code twice.
                uparpuCloseBanner(activity, bannerId);
            }

            @Override
            public void onBannerAutoRefreshed() {
                MyLog.hsgLog().i("banner广告刷新");
                bannerCallback.onCallback(CJM_UPARPU_BANNER_REFRESH, "刷新banner");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                MyLog.hsgLog().i("banner广告刷新失败");
                bannerCallback.onCallback(CJM_UPARPU_BANNER_REFRESH_FAIL, "刷新banner失败");
            }
        });

        // Stored under the unit id so uparpuLoadBanner and uparpuShowBanner can find the view.
        bannerMap.put(bannerId, bannerView);
    }

    @Override
    public void uparpuLoadBanner(Activity activity, String bannerId) {
        if (bannerMap == null || bannerMap.get(bannerId) == null) return;
        MyLog.hsgLog().i("加载banner广告; bannerMap=" + bannerMap);
        bannerMap.get(bannerId).loadAd();
    }

    @Override
    public boolean uparpuIsBannerReady(Activity activity, String bannerId) {
        // An unknown or never-loaded id has no entry, and Boolean.TRUE.equals turns that missing
        // value into false.
        if (isBannerReadyMap == null || isBannerReadyMap.size() == 0) return false;
        MyLog.hsgLog().i("banner广告是否缓存好; IsRead=" + isBannerReadyMap.get(bannerId));
        return Boolean.TRUE.equals(isBannerReadyMap.get(bannerId));
    }

    @Override
    public void uparpuShowBanner(final Activity activity, final String bannerId, int position) {
        // With no banner created yet there is nothing to attach.
        if (bannerMap == null || bannerMap.size() == 0) return;
        MyLog.hsgLog().i("显示banner广告; bannerMap=" + bannerMap +
                ",  isShowBannerMap.get(bannerId=" + isShowBannerMap.get(bannerId));
        // Only a banner that exists (storage permission granted) and is not yet attached is added.
        // Adding a view that already has a parent throws IllegalStateException.
        if (bannerMap.get(bannerId) != null && !isShowBannerMap.get(bannerId)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity's android.R.id.content view is kept in the static field so
                    // uparpuCloseBanner can later remove the banner from the same parent.
                    contentView = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                    contentView.addView(bannerMap.get(bannerId));
                    // Updated inside the runnable after addView, so the attached flag turns true
                    // only once the view has been added on the UI thread.
                    isShowBannerMap.put(bannerId, true);
                }
            });
        }
    }

    @Override
    public void uparpuCloseBanner(final Activity activity, final String bannerId) {
        // contentView stays null until some banner has been shown, so closing before any show does
        // nothing.
        if (contentView == null ||
                bannerMap == null ||
                isShowBannerMap == null ||
                isBannerReadyMap == null) return;

        // Only a banner that exists and is marked attached is removed; others are left as they
        // are.
        if (bannerMap.get(bannerId) != null && isShowBannerMap.get(bannerId)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contentView.removeView(bannerMap.get(bannerId));
                    isShowBannerMap.put(bannerId, false);
                    // Clearing the ready flag makes uparpuIsBannerReady return false until the
                    // next onBannerLoaded.
                    isBannerReadyMap.put(bannerId, false);
                    MyLog.hsgLog().i("banner广告关闭");
                    bannerCallback.onCallback(CJM_UPARPU_BANNER_CLOSE, "关闭banner");
                }
            });
        }
    }

    @Override
    public void setDebugLog(boolean debug) {
        // Switches the UpArpu SDK's network debug logging on or off.
        UpArpuSDK.setNetworkLogDebug(debug);
    }

    @Override
    public void onCreate(Activity activity) {
        // Must run before any create call; calling it again replaces every map with an empty one,
        // dropping all ads created before.
        rewardMap = new HashMap<>();
        fullscreenMap = new HashMap<>();
        bannerMap = new HashMap<>();
        isBannerReadyMap = new HashMap<>();
        isShowBannerMap = new HashMap<>();
        permissionUtils = new PermissionUtils(activity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Rewarded ads are resumed first; if the reward map is null the method returns before
        // reaching the fullscreen ads.
        if (rewardMap == null) return;
        for (UpArpuRewardVideoAd value : rewardMap.values()) {
            value.onResume();
        }

        if (fullscreenMap == null || fullscreenMap.size() == 0) return;
        for (UpArpuInterstitial value : fullscreenMap.values()) {
            value.onResume();
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        // Same order as onResume: rewarded ads first, then fullscreen ads.
        if (rewardMap == null) return;
        for (UpArpuRewardVideoAd value : rewardMap.values()) {
            value.onPause();
        }

        if (fullscreenMap == null || fullscreenMap.size() == 0) return;
        for (UpArpuInterstitial value : fullscreenMap.values()) {
            value.onPause();
        }
    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Each video ad gets the SDK's onDestory call before the maps are dropped; banners get no
        // such call.
        if (rewardMap == null) return;
        for (UpArpuRewardVideoAd value : rewardMap.values()) {
            value.onDestory();
        }
        if (fullscreenMap == null) return;
        for (UpArpuInterstitial value : fullscreenMap.values()) {
            value.onDestory();
        }

        // With the maps and contentView null, every create, load, show and close call returns
        // early until onCreate runs again; permissionUtils is kept.
        rewardMap = null;
        fullscreenMap = null;
        bannerMap = null;
        isBannerReadyMap = null;
        isShowBannerMap = null;
        contentView = null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (permissionUtils == null) return;
        // Hands the activity's result to the helper that made the permission request in
        // uparpuCreateBanner.
        permissionUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (permissionUtils == null) return;
        // Passes permission answers to the same helper so it can report onGranted or onDenied back
        // to the banner creation path.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
