/*
 * Static helpers: reading application meta-data as text, testing a string for content, converting
 * dp to pixels and building the JSON message string.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 *
 * 通用工具类
 *
 */
public class CommonUtils {

    /**
     * 读取 AndroidManifest 中 application 的 meta-data
     *
     * @return 值的文本，不存在时为 null（aapt 把纯数字的值存为数字，这里一并转成文本）
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            // The GET_META_DATA flag is needed for metaData to be filled in; without it the bundle
            // would be null.
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * @return 字符串有内容（非 null 且不全是空白）时为 true
     */
    public static boolean checkNullMethod(String value) {
        // For example, " " trims to an empty string and gives false, as do null and "".
        return value != null && value.trim().length() > 0;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 100 dp at
        // density 2.0 gives 200.5, then 200; 1.3 dp at 1.5 gives 2.45, then 2.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 发给 Unity 的消息：{"event":事件名,"result":"true"/"false","id":广告位或值,"adKey":附带说明}
     */
    public static String getCallbackResult(String event, String result, String id, String adKey) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("event", event);
        map.put("result", result);
        map.put("id", id);
        map.put("adKey", adKey);
        return new JSONObject(map).toString();
    }
}
