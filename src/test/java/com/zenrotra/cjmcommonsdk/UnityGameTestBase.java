/*
 * Starts a fresh CJMCommonSDKUnityPlatform through Robolectric before each test and registers the
 * GameObject and callback names on it. Tests drive the activity, then read results from ShadowLog:
 * unity() parses one callback's JSON messages logged under "Unity", logs() gives a tag's raw text,
 * and idle() first runs work posted to the main looper.
 */
package com.zenrotra.cjmcommonsdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the activity as Unity does, with the project's manifest and application, and registers
 * the GameObject and every callback name, as a game would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public abstract class UnityGameTestBase {
    protected ActivityController<CJMCommonSDKUnityPlatform> controller;
    protected CJMCommonSDKUnityPlatform activity;

    @Before
    public void startGame() {
        // setup() runs create, start and resume before the names below are registered.
        controller = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup();
        activity = controller.get();
        // unity() finds messages by the "SDKBridge." prefix, so this name and the callback names
        // must match what tests pass to it.
        activity.setUnityGameObjectName("SDKBridge");
        activity.setUnityCsjRewardCallbackName("OnCsjReward");
        activity.setUnityCsjFullScreenCallbackName("OnCsjFullScreen");
        activity.setUnityCjmAdGifCallbackName("OnGif");
        activity.setUnityUparpuRewardVideoCallbackName("OnReward");
        activity.setUnityUparpuFullscreenVideoCallbackName("OnFullScreen");
        activity.setUnityUparpuBannerCallbackName("OnBanner");
    }

    /**
     * @return what UnitySendMessage gave SDKBridge's method, each message as "event result id adKey"
     */
    protected static List<String> unity(String method) throws Exception {
        List<String> messages = new ArrayList<>();
        // For method "OnReward" the prefix is "SDKBridge.OnReward "; the rest of the line must be
        // JSON with event, result, id and adKey, or the parse or getString throws and the test
        // fails.
        String prefix = "SDKBridge." + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                JSONObject json = new JSONObject(item.msg.substring(prefix.length()));
                messages.add(json.getString("event") + " " + json.getString("result") + " "
                        + json.getString("id") + " " + json.getString("adKey"));
            }
        }
        return messages;
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Runs tasks waiting on the main looper, such as the CSJ loader's posted answers; without it
     * their listeners never fire.
     */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
