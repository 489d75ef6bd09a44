package com.zenrotra.cjmcommonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * 存储工具类
 *
 */
public class ShareUtils {
    /**
     * One private preferences file (MODE_PRIVATE) holds both the device id and the per-permission
     * flags. The flags are keyed by the permission name itself.
     */
    private static final String CjmCommonSdkInfo = "CjmCommonSdkInfo";
    private static final String CjmCommonSdkInfo_DeviceId = "CjmCommonSdkInfo_DeviceId";

    /**
     * 存储设备编码
     *
     * @param context  上下文
     * @param deviceId 设备编码
     */
    public static void setDeviceId(Context context, String deviceId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(CjmCommonSdkInfo, Context.MODE_PRIVATE).edit();
        editor.putString(CjmCommonSdkInfo_DeviceId, deviceId);
        // commit writes synchronously, so the id can be read as soon as this returns.
        editor.commit();
    }

    /**
     * 获取设备编码
     *
     * @param context 上下文
     * @return 设备编码
     */
    public static String getDeviceId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(CjmCommonSdkInfo, Context.MODE_PRIVATE);
        // Null when no id was ever saved.
        return pref.getString(CjmCommonSdkInfo_DeviceId, null);
    }

    /**
     * 保存权限是否第一次申请
     *
     * @param context      上下文
     * @param permission   权限
     * @param isFirstApply 申请过为false
     */
    public static void setIsFirstApplyPermission(Context context, String permission, boolean isFirstApply) {
        SharedPreferences.Editor editor = context.getSharedPreferences(CjmCommonSdkInfo, Context.MODE_PRIVATE).edit();
        editor.putBoolean(permission, isFirstApply);
        editor.commit();
    }

    /**
     * 查看权限是否第一次申请
     *
     * @param context    上下文
     * @param permission 权限
     * @return 未申请返回true
     */
    public static boolean isFirstApplyPermission(Context context, String permission) {
        SharedPreferences pref = context.getSharedPreferences(CjmCommonSdkInfo, Context.MODE_PRIVATE);
        // Defaults to true, so a permission never recorded counts as a first request.
        return pref.getBoolean(permission, true);
    }
}
