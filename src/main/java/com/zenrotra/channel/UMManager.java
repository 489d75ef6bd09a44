/*
 * Sends game analytics to Umeng. Level start, finish and failure go through UMGameAgent, while
 * level skips and skin unlocks are sent as MobclickAgent custom events with a one-entry map. Every
 * report is first logged, then posted to the activity's UI thread, so it is sent after the method
 * returns. onCreate initializes UMGameAgent with the activity, and onResume and onPause forward
 * the session boundaries; the other callbacks are empty.
 */
package com.zenrotra.channel;

import android.app.Activity;
import android.content.Intent;

import com.zenrotra.cjmcommonsdk.itf.SdkUmengManageService;
import com.zenrotra.cjmcommonsdk.utils.MyLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class UMManager implements SdkUmengManageService {

    @Override
    public void umStartLevel(final Activity activity,final String level) {
        MyLog.hsgLog().i("开启新关卡统计");
        // The level string is captured as final and reported unchanged on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.startLevel(level);
            }
        });
    }

    @Override
    public void umFinishLevel(final Activity activity,final String level) {
        MyLog.hsgLog().i("通过成功统计");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.finishLevel(level);
            }
        });
    }

    @Override
    public void umFailLevel(final Activity activity,final String level) {
        MyLog.hsgLog().i("通关失败统计");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.failLevel(level);
            }
        });
    }

    @Override
    public void umJumpLevel(final Activity activity,String level) {
        MyLog.hsgLog().i("跳过关卡统计");
        // The map is built on the calling thread before posting; a null skinId or level is stored
        // as a null value, because HashMap accepts null values.
        final HashMap<String, String> map = new HashMap<>();
        map.put("level", level);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, skipping level "5" reports the event "jumpLevel" with the single
                // entry level=5.
                MobclickAgent.onEvent(activity,"jumpLevel", map);
            }
        });

    }

    @Override
    public void umSkinUnlock(final Activity activity, String skinId) {
        MyLog.hsgLog().i("皮肤解锁统计");
        final HashMap<String, String> map = new HashMap<>();
        map.put("skinId", skinId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(activity,"skinUnlock", map);
            }
        });

    }

    @Override
    public void setDebugLog(boolean isDebug) {
        // This switches Umeng's shared UMConfigure logging, so it affects every Umeng component
        // and not only the game agent.
        UMConfigure.setLogEnabled(isDebug);
    }

    @Override
    public void onCreate(Activity activity) {
        //友盟SDK初始化
        UMGameAgent.init(activity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // onResume and onPause must stay paired so that Umeng can measure each session's duration.
        UMGameAgent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        UMGameAgent.onPause(activity);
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
}
