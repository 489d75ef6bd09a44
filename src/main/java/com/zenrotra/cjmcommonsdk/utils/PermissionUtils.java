/*
 * Runs a runtime permission request for an Activity and reports the result to an
 * OnPermissionResultCallback. getPermission stores the permission, request code and callback, then
 * either answers at once, asks the system, or opens the app's settings page. The Activity must
 * forward onRequestPermissionsResult and onActivityResult here so the stored request gets its
 * answer. A new call replaces the stored request.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.zenrotra.cjmcommonsdk.itf.OnPermissionResultCallback;

/**
 *
 * 运行时权限申请工具类
 *
 */
public class PermissionUtils {
    private final Activity activity;
    private String permission;
    private int requestCode;
    private OnPermissionResultCallback callback;

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 已有权限时直接回调 onGranted；否则向系统申请。申请过且被永久拒绝时打开本应用的设置页，
     * 从设置页返回后在 onActivityResult 中再次检查。
     */
    public void getPermission(String permission, int requestCode, OnPermissionResultCallback callback) {
        this.permission = permission;
        this.requestCode = requestCode;
        this.callback = callback;
        if (isGranted()) {
            callback.onGranted();
        } else if (!ShareUtils.isFirstApplyPermission(activity, permission)
                && !activity.shouldShowRequestPermissionRationale(permission)) {
            // Reached when ShareUtils says this is not the first application and no rationale is
            // to be shown, which is the state after a permanent denial. The settings page is
            // opened with the same requestCode so onActivityResult can match it.
            MyLog.hsgLog().i("权限已被永久拒绝，打开设置页; " + permission);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        } else {
            ShareUtils.setIsFirstApplyPermission(activity, permission, false);
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback == null || requestCode != this.requestCode) return;
        // An empty grantResults, which Android returns when the request is interrupted, counts as
        // denied; only the first entry is read because one permission is asked for.
        answer(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || requestCode != this.requestCode) return;
        // resultCode is ignored because the settings page gives no grant answer, so the permission
        // is checked again.
        answer(isGranted());
    }

    private boolean isGranted() {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void answer(boolean granted) {
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied(permission);
        }
    }
}
