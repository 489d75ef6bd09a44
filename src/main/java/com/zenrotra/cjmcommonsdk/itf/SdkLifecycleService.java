/*
 * Gathers the debug switch and the Activity callbacks that all channel services share, so
 * SdkManageImpl can keep them in one array and fan each call out.
 */
package com.zenrotra.cjmcommonsdk.itf;

import android.app.Activity;
import android.content.Intent;

/**
 * 各渠道SDK共有的调试开关与 Activity 生命周期
 */
public interface SdkLifecycleService {

    void setDebugLog(boolean isDebug);

    void onCreate(Activity activity);

    /**
     * SdkManageImpl never forwards onStart, onRestart, onStop or onNewIntent; only the other
     * callbacks reach implementations through it.
     */
    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
