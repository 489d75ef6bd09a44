/*
 * Connects the common SDK's Reyun service to the Reyun Tracking SDK. onCreate reads an app key and
 * a channel id from manifest meta-data, and uses "_default_" when CommonUtils.checkNullMethod
 * rejects the channel. It then posts the Tracking initialization to the activity's UI thread.
 * setDebugLog switches Tracking debug mode, and the remaining lifecycle callbacks and ryRegister
 * do nothing.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.reyun.tracking.sdk.Tracking;
import com.zenrotra.cjmcommonsdk.itf.SdkReyunManageService;
import com.zenrotra.cjmcommonsdk.utils.CommonUtils;
import com.zenrotra.cjmcommonsdk.utils.MyLog;

/**
* 热云数据统计SDK
 */

public class ReyunManager implements SdkReyunManageService {

    @Override
    public void setDebugLog(boolean isDebug) {
        Tracking.setDebugMode(isDebug);
    }
	
	/**
	 * 热云SDK初始化
	 */
    @Override
    public void onCreate(final Activity activity) {
        MyLog.hsgLog().i("\u00a0热云SDK初始化");
		// The app key is passed on unchecked; only the channel id gets a fallback.
		final String appKey = CommonUtils.getMetaDataString(activity, "CJMCOMMON_REYUN_APPKEY");
        String channelId = CommonUtils.getMetaDataString(activity, "CJMCOMMON_REYUN_CHANNELID");
        if (!CommonUtils.checkNullMethod(channelId)) {
            channelId = "_default_";
            MyLog.hsgLog().i("热云channelId为空，默认为 _default_");
        }
        // channelId may be reassigned above, so it is copied into a final local that the anonymous
        // Runnable can capture.
        final String value = channelId;
        // Initialization is posted to the UI thread, so onCreate may return before Tracking is set
        // up.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tracking.initWithKeyAndChannelId(activity,appKey, value);
            }
        });
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void ryRegister(Activity activity, String accountId) {

    }
}
