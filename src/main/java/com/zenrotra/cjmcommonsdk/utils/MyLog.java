/*
 * Provides one shared logger whose i method writes an info-level line to the Android log under a
 * fixed tag; hsgLog always returns that same instance.
 */
package com.zenrotra.cjmcommonsdk.utils;

import android.util.Log;

/**
 *
 * 日志工具类，输出到 Android 日志，tag 为 CJMCommonSDK
 *
 */
public class MyLog {
    private static final String TAG = "CJMCommonSDK";
    private static final MyLog HSG_LOG = new MyLog();

    public static MyLog hsgLog() {
        return HSG_LOG;
    }

    public void i(String msg) {
        Log.i(TAG, msg);
    }
}
