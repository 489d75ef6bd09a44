/*
 * Robolectric tests of the TTAdSdk reward and full-screen video paths as seen from Unity, where
 * each message reads event, result, code id, then the key or failure text. Two shadows replace an
 * ad's show method with a single SDK event so the error and skip paths can be reached.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

public class CsjVideoTest extends UnityGameTestBase {

    /** Plays the SDK's part: the video fails while it plays. */
    @Implements(TTRewardVideoAd.class)
    public static class ShadowFailingRewardVideo {
        @RealObject
        TTRewardVideoAd ad;

        @Implementation
        protected void showRewardVideoAd(Activity activity) {
            // Reads the listener held in the ad's field named listener and fires onVideoError in
            // place of playing.
            ReflectionHelpers.<TTRewardVideoAd.RewardAdInteractionListener>getField(ad, "listener").onVideoError();
        }
    }

    /** Plays the SDK's part: the user skips the video. */
    @Implements(TTFullScreenVideoAd.class)
    public static class ShadowSkippedFullScreenVideo {
        @RealObject
        TTFullScreenVideoAd ad;

        @Implementation
        protected void showFullScreenVideoAd(Activity activity) {
            ReflectionHelpers.<TTFullScreenVideoAd.FullScreenVideoAdInteractionListener>getField(ad, "listener").onSkippedVideo();
        }
    }

    /**
     * Code id 901 plays to its end and reports playEnd with key coins. An empty code id fails to
     * load and reports loadFail with an empty id slot, because the failure callback carries only
     * videoKey.
     */
    @Test
    public void rewardVideoPlaysToItsEndOrFailsToLoad() throws Exception {
        activity.ttShowRewardVideo("coins", "901", "player1", 1, 5);
        idle();
        activity.ttShowRewardVideo("gems", "", "player1", 1, 5);
        idle();
        assertEquals(Arrays.asList("playEnd true 901 coins", "loadFail true  gems"), unity("OnCsjReward"));
        assertTrue(logs("CSJ").contains("loadRewardVideoAd codeId=901 userID=player1 orientation=1 rewardAmount=5"));
    }

    /**
     * instrumentedPackages lets Robolectric apply the shadow to the ad SDK's classes.
     */
    @Test
    @Config(shadows = ShadowFailingRewardVideo.class, instrumentedPackages = "com.bytedance.sdk.openadsdk")
    public void rewardVideoReportsAPlayError() throws Exception {
        activity.ttShowRewardVideo("coins", "901", "player1", 1, 5);
        idle();
        assertEquals(Collections.singletonList("playFail true 901 coins"), unity("OnCsjReward"));
    }

    /**
     * Both requests are still pending when ttCancelLoadVideo runs, so the counter has moved past
     * both ids; the loads that idle() then delivers are dropped, and neither callback name gets a
     * message.
     */
    @Test
    public void cancelledLoadIsNotShown() throws Exception {
        activity.ttShowRewardVideo("coins", "901", "player1", 1, 5);
        activity.ttShowFullScreenVideo("902", 1);
        activity.ttCancelLoadVideo();
        idle();
        assertTrue(unity("OnCsjReward").isEmpty());
        assertTrue(unity("OnCsjFullScreen").isEmpty());
    }

    /**
     * A full-screen ad that plays through reports playEnd and then close. The failure puts the
     * SDK's message, code id is empty, in the key slot.
     */
    @Test
    public void fullScreenVideoPlaysAndClosesOrFailsToLoad() throws Exception {
        activity.ttShowFullScreenVideo("902", 2);
        idle();
        activity.ttShowFullScreenVideo("", 2);
        idle();
        assertEquals(Arrays.asList("playEnd true 902 902", "close true 902 902", "loadFail true  code id is empty"),
                unity("OnCsjFullScreen"));
    }

    @Test
    @Config(shadows = ShadowSkippedFullScreenVideo.class, instrumentedPackages = "com.bytedance.sdk.openadsdk")
    public void fullScreenVideoReportsASkip() throws Exception {
        activity.ttShowFullScreenVideo("902", 2);
        idle();
        assertEquals(Collections.singletonList("skip true 902 902"), unity("OnCsjFullScreen"));
    }
}
