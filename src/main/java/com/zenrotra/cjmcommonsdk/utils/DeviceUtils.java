/*
 * Reads device facts for the SDK: a whitespace-free model name, the screen's full pixel size, the
 * API level, the OS name and a device id. getDeviceId tries the IMEI, then the Android ID, then an
 * id kept by ShareUtils, and falls back to a new random UUID. It saves that UUID through
 * ShareUtils, so a later call can find it in the third step.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

/**
 *
 * 获取设备信息工具类
 *
 */
public class DeviceUtils {
    public DeviceUtils() {
        // 无需实现
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        String model = android.os.Build.MODEL;
        // The regex removes every whitespace run, so "Pixel 7 Pro" becomes "Pixel7Pro". A null
        // MODEL yields an empty string.
        model = model != null ? model.trim().replaceAll("\\s*", "") : "";
        return model;
    }

    /**
     * 获得设备编码，imei>androidId>自建>Uuid
     *
     * @return 设备编码
     */
    public static String getDeviceId(Context context) {
        String deviceId = getImei(context);// imei
        // Each source is returned as soon as CommonUtils.checkNullMethod accepts it. Otherwise the
        // next source in the order is tried.
        if (CommonUtils.checkNullMethod(deviceId)) {
            return deviceId;
        }

        deviceId = getAndroidId(context);// androidId
        if (CommonUtils.checkNullMethod(deviceId)) {
            return deviceId;
        }

        deviceId = ShareUtils.getDeviceId(context);// 存储id
        if (CommonUtils.checkNullMethod(deviceId)) {
            return deviceId;
        }

        // Removing the four hyphens leaves 32 hex characters. The commit in setDeviceId stores the
        // value before it is returned.
        deviceId = UUID.randomUUID().toString().replace("-", "");// uuid
        ShareUtils.setDeviceId(context, deviceId);
        return deviceId;
    }

    /**
     * 获取IMEI（采用获取设备唯一编码imei作为deviceId。调用该函数需要先获得phone state的permission）
     *
     * @return imei
     */
    private static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;

        // On API 23 and up, the IMEI is read only when READ_PHONE_STATE is granted. Without that
        // permission, deviceId stays null and is logged and returned as null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
                return tm.getDeviceId();
            }
        } else {
            deviceId = tm.getDeviceId();
        }
        MyLog.hsgLog().i("deviceId = " + deviceId);
        return deviceId;
    }

    /**
     * 获取android_id，可采用android_id作为deviceId
     *
     * @return android_id
     */
    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // 针对模拟器设置对应的deviceId: the emulator's fixed id is not used, so getDeviceId goes on to
        // the stored id, or saves a new random one.
        if (CommonUtils.checkNullMethod(androidId) && androidId.equals("9774d56d682e549c")) {
            androidId = null;
        }
        return androidId;
    }

    /**
     * 获取手机显示屏的信息
     *
     * @param context 上下文
     * @return 宽*高
     */
    public static String getDisplayInfomation(Context context) {
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // getRealSize gives the display's full size without subtracting system bars, for example
        // "1080*2340".
        display.getRealSize(point);
        return point.x + "*" + point.y;
    }

    /**
     * 获取手机系统版本
     *
     * @return 系统版本
     */
    public static int getAndroidVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * 获取操作系统名称
     *
     * @return "android"
     */
    public static String getOS() {
        return "android";
    }
}
