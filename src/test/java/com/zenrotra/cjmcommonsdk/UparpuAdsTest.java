/*
 * Drives the activity's Uparpu reward, full-screen and banner methods against the ad stubs and
 * compares what the game receives, read through unity(), or the stubs' lifecycle log lines, with
 * the expected lists. Ads are addressed by unit id; the tests expect a never-created unit to send
 * nothing on load or show, and isReady to answer false for it.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrotra.channel.UparpuManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class UparpuAdsTest extends UnityGameTestBase {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Taps the view BaseAd put in the dialog to report a click, then dismisses it to close the ad;
     * the dismiss listener arrives through the main looper, so idle() must follow.
     */
    private static void playAndClose() {
        Dialog ad = ShadowDialog.getLatestDialog();
        ((FrameLayout) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        idle();
    }

    @Test
    public void rewardVideoLoadsShowsAndReportsEachStep() throws Exception {
        // Expected "loadFail true  unit id is empty": empty id, the stub's error text as adKey;
        // the not-initialised error would mean start-up gave UpArpuSDK no app id or key.
        activity.uparpuCreateRewardVideo("");
        activity.uparpuLoadRewardVideo("");
        activity.uparpuCreateRewardVideo("r1");
        activity.uparpuLoadRewardVideo("r1");
        activity.uparpuIsRewardReady("r1");
        // show() clears the ready flag and fires play start and end at once, so r1 is not ready
        // again until reloaded.
        activity.uparpuShowRewardVideo("r1");
        playAndClose();
        activity.uparpuIsRewardReady("r1");
        activity.uparpuLoadRewardVideo("r1");
        // Creating r2 leaves r1 in place: unloaded r2 is not ready, r1 still is.
        activity.uparpuCreateRewardVideo("r2");
        activity.uparpuIsRewardReady("r2");
        activity.uparpuIsRewardReady("r1");
        // r3 was never created, so only isReady answers, with false.
        activity.uparpuLoadRewardVideo("r3");
        activity.uparpuShowRewardVideo("r3");
        activity.uparpuIsRewardReady("r3");
        // In "close true r1 true" the last field is the reward flag passed to
        // onRewardedVideoAdClosed.
        assertEquals(Arrays.asList("loadFail true  unit id is empty", "loadSuccess true r1 激励视频加载成功",
                "isReady true r1 ", "playStart true r1 激励视频播放开始", "playEnd true r1 激励视频播放结束",
                "click true r1 激励视频点击", "close true r1 true", "isReady false r1 ", "loadSuccess true r1 激励视频加载成功",
                "isReady false r2 ", "isReady true r1 ", "isReady false r3 "), unity("OnReward"));
    }

    @Test
    public void fullScreenVideoLoadsShowsAndReportsEachStep() throws Exception {
        activity.uparpuCreateFullScreenVideo("f1");
        activity.uparpuLoadFullScreenVideo("f1");
        activity.uparpuIsFullScreenReady("f1");
        activity.uparpuShowFullScreenVideo("f1");
        playAndClose();
        activity.uparpuLoadFullScreenVideo("f2");
        activity.uparpuShowFullScreenVideo("f2");
        activity.uparpuIsFullScreenReady("f2");
        assertEquals(Arrays.asList("loadSuccess true f1 全屏视频加载成功", "isReady true f1 ", "show true f1 全屏视频展示",
                "playStart true f1 全屏视频播放开始", "playEnd true f1 全屏视频播放结束", "click true f1 全屏视频点击",
                "close true f1 全屏视频关闭", "isReady false f2 "), unity("OnFullScreen"));
    }

    @Test
    public void clearVideoLeavesNoAdReady() throws Exception {
        activity.uparpuCreateRewardVideo("r1");
        activity.uparpuCreateFullScreenVideo("f1");
        activity.uparpuLoadRewardVideo("r1");
        activity.uparpuLoadFullScreenVideo("f1");
        activity.uparpuClearVideo();
        activity.uparpuIsRewardReady("r1");
        activity.uparpuIsFullScreenReady("f1");
        // Index 1 skips each loadSuccess; after uparpuClearVideo neither loaded ad is expected
        // ready.
        assertEquals("isReady false r1 ", unity("OnReward").get(1));
        assertEquals("isReady false f1 ", unity("OnFullScreen").get(1));
    }

    @Test
    public void bannerShowsAtTheBottomAndCloses() throws Exception {
        // Storage is granted first so creating the banner asks for no permission.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.uparpuCreateBanner("b1", null);
        activity.uparpuLoadBanner("b1");
        activity.uparpuIsBannerReady("b1");
        activity.uparpuShowBanner("b1", 0);
        FrameLayout content = activity.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // 120 px at the base class's xhdpi density (2.0) equals 60 dp.
        assertEquals(120, params.height);
        banner.performClick();
        // Closing unknown b2 is expected to send nothing; closing b1 detaches the banner, as the
        // null parent shows.
        activity.uparpuCloseBanner("b2");
        activity.uparpuCloseBanner("b1");
        activity.uparpuIsBannerReady("b1");
        assertNull(banner.getParent());
        assertEquals(Arrays.asList("loadSuccess true b1 banner广告加载成功", "isReady true b1 ", "show true b1 展示banner",
                "click true b1 点击banner", "close true b1 关闭banner", "isReady false b1 "), unity("OnBanner"));
    }

    @Test
    public void bannerAsksForStorageUntilRefusedForGood() throws Exception {
        activity.uparpuCreateBanner("b1", null);
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 7 is expected to be ignored; only code 1000's denial yields the loadFail.
        activity.onRequestPermissionsResult(7, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(1000, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList("loadFail true b1 存储权限获取失败"), unity("OnBanner"));

        // After that denial, the next create is expected to open the app's details settings for a
        // result instead of asking again.
        activity.uparpuCreateBanner("b2", null);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // The result is RESULT_CANCELED yet b2 loads, so the permission itself is expected to be
        // rechecked on return; get(1) skips the earlier loadFail.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        activity.uparpuLoadBanner("b2");
        assertEquals("loadSuccess true b2 banner广告加载成功", unity("OnBanner").get(1));
    }

    @Test
    public void bannerIsCreatedOnceStorageIsGranted() throws Exception {
        activity.uparpuCreateBanner("b1", null);
        // The grant comes only through this call, not the shadow application, so b1 is created
        // while b2's create is expected to do nothing: no load or show message, isReady false.
        activity.onRequestPermissionsResult(1000, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.uparpuLoadBanner("b1");
        activity.uparpuCreateBanner("b2", null);
        activity.uparpuLoadBanner("b2");
        activity.uparpuIsBannerReady("b2");
        activity.uparpuShowBanner("b2", 0);
        assertEquals(Arrays.asList("loadSuccess true b1 banner广告加载成功", "isReady false b2 "), unity("OnBanner"));
    }

    @Test
    public void lifecycleReachesEveryVideoAd() {
        activity.uparpuCreateRewardVideo("r1");
        activity.uparpuCreateFullScreenVideo("f1");
        controller.pause().resume().pause().stop().destroy();
        // subList(1, 9) skips the one Uparpu entry logged during setup; each step reaches r1
        // before f1, and stop adds no entry.
        assertEquals(Arrays.asList("onPause r1", "onPause f1", "onResume r1", "onResume f1", "onPause r1", "onPause f1",
                "onDestory r1", "onDestory f1"), logs("Uparpu").subList(1, 9));
    }

    @Test
    public void lifecycleReachesFullScreenAdsAloneAndDestroyReleasesTheBanner() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.uparpuCreateFullScreenVideo("f1");
        activity.uparpuCreateBanner("b1", null);
        activity.uparpuShowBanner("b1", 0);
        controller.pause().resume().pause().stop().destroy();
        // Only f1 appears, as no reward ad was created, and destroy is expected to leave
        // UparpuManager.contentView null.
        assertEquals(Arrays.asList("onPause f1", "onResume f1", "onPause f1", "onDestory f1"), logs("Uparpu").subList(1, 5));
        assertNull(UparpuManager.contentView);
    }
}
