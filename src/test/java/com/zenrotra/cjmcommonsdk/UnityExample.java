package com.zenrotra.cjmcommonsdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: plays Unity's part against the activity (started, with the GameObject and
 * callback names registered, by UnityGameTestBase) and prints what UnitySendMessage received.
 * Run it with: mvn -q test -Dtest=UnityExample
 */
public class UnityExample extends UnityGameTestBase {

    @Test
    public void playAsAGame() {
        activity.umStartLevel("level-1");
        activity.uparpuCreateRewardVideo("reward_unit");
        activity.uparpuLoadRewardVideo("reward_unit");
        activity.uparpuIsRewardReady("reward_unit");
        activity.uparpuShowRewardVideo("reward_unit");
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        activity.ttShowFullScreenVideo("tt_code", 1);
        activity.cjmGetFloatWidth(100);
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("UnitySendMessage " + item.msg);
        }
    }
}
