/*
 * Robolectric tests of CJMCommonSDKUnityPlatform as a whole: what each SDK records during
 * start-up, how manifest values and the debug switch reach them, when messages are passed on to
 * Unity, and what DeviceUtils reads from the emulated device.
 */
package com.zenrotra.cjmcommonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zenrotra.cjmcommonsdk.utils.DeviceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CJMCommonSDKUnityPlatformTest extends UnityGameTestBase {

    /**
     * The shared activity has already been set up. The Uparpu and Umeng lines are checked at once,
     * but the Reyun line only after idle(), so Reyun's init is expected to run from a queued task.
     */
    @Test
    public void startInitialisesEverySdkWithTheManifestKeys() {
        assertEquals(Collections.singletonList("UpArpuSDK.init appId=your_uparpu_app_id appKey=your_uparpu_app_key"),
                logs("Uparpu"));
        assertEquals(Arrays.asList("UMConfigure.init deviceType=1 pushSecret=null",
                "MobclickAgent.setPageCollectionMode AUTO",
                "UMGameAgent.init CJMCommonSDKUnityPlatform",
                "UMGameAgent.onResume CJMCommonSDKUnityPlatform"), logs("Umeng"));
        idle();
        assertEquals(Collections.singletonList("Tracking.initWithKeyAndChannelId appKey=your_reyun_app_key channelId=your_reyun_channel_id"),
                logs("Reyun"));
    }

    /**
     * A meta-data value of a single space counts as empty and is replaced by _default_. A fresh
     * activity is built after the change because the shared one was set up before it.
     */
    @Test
    public void reyunChannelIdDefaultsWhenEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CJMCOMMON_REYUN_CHANNELID", " ");
        Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup();
        idle();
        assertTrue(logs("Reyun").contains("Tracking.initWithKeyAndChannelId appKey=your_reyun_app_key channelId=_default_"));
    }

    /**
     * Nothing reaches Unity until both names are set: the first call logs the missing object name,
     * the second the missing method name. Once OnGif is set, 100 dp becomes 200 px and the message
     * ends with an empty adKey.
     */
    @Test
    public void messagesReachUnityOnlyUnderRegisteredNames() throws Exception {
        CJMCommonSDKUnityPlatform game = Robolectric.buildActivity(CJMCommonSDKUnityPlatform.class).setup().get();
        game.cjmGetFloatWidth(100);
        game.setUnityGameObjectName("SDKBridge");
        game.cjmGetFloatWidth(100);
        assertTrue(logs("Unity").isEmpty());
        assertTrue(logs("CJMCommonSDK").containsAll(Arrays.asList("unityGameObjectName is null ! ", "methodName is null ! ")));

        game.setUnityCjmAdGifCallbackName("OnGif");
        game.cjmGetFloatWidth(100);
        assertEquals(Collections.singletonList("floatWidth true 200 "), unity("OnGif"));
    }

    @Test
    public void setDebugLogReachesEverySdk() {
        activity.setDebugLog(true);
        assertTrue(logs("Umeng").contains("UMConfigure.setLogEnabled true"));
        assertTrue(logs("Reyun").contains("Tracking.setDebugMode true"));
        assertTrue(logs("Uparpu").contains("UpArpuSDK.setNetworkLogDebug true"));
    }

    /**
     * Only the last six Umeng lines are compared because the start-up lines come first. jumpLevel
     * and skinUnlock go through MobclickAgent.onEvent with a map, and the pause reaches Umeng
     * through the lifecycle fan-out.
     */
    @Test
    public void umengEventsAndLifecycleReachUmeng() {
        activity.umStartLevel("1");
        activity.umFinishLevel("1");
        activity.umFailLevel("2");
        activity.umJumpLevel("3");
        activity.umSkinUnlock("red");
        controller.pause();
        idle();
        List<String> umeng = logs("Umeng");
        assertEquals(Arrays.asList("UMGameAgent.startLevel 1", "UMGameAgent.finishLevel 1", "UMGameAgent.failLevel 2",
                "MobclickAgent.onEvent jumpLevel {level=3}", "MobclickAgent.onEvent skinUnlock {skinId=red}",
                "UMGameAgent.onPause CJMCommonSDKUnityPlatform"), umeng.subList(umeng.size() - 6, umeng.size()));
    }

    /**
     * The stored device id is 32 characters long and repeats on the next call. A set ANDROID_ID is
     * returned as it is, except for the value checked with assertNotEquals. Once READ_PHONE_STATE
     * is granted, the telephony device id takes precedence.
     */
    @Test
    public void deviceUtilsReadsTheDevice() {
        Context context = activity;
        String stored = DeviceUtils.getDeviceId(context);
        assertEquals(32, stored.length());
        assertEquals(stored, DeviceUtils.getDeviceId(context));

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceUtils.getDeviceId(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertNotEquals("9774d56d682e549c", DeviceUtils.getDeviceId(context));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        assertEquals("860000000000001", DeviceUtils.getDeviceId(context));

        assertEquals("robolectric", DeviceUtils.getDeviceModel());
        assertEquals("640*940", DeviceUtils.getDisplayInfomation(context));
        assertEquals(35, DeviceUtils.getAndroidVersion());
        assertEquals("android", DeviceUtils.getOS());
    }
}
