package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's game agent (an outside analytics service, not rebuilt here): each call is
 * logged under the tag "Umeng" with what it was given.
 */
public class UMGameAgent {

    public static void init(Context context) {
        Log.i("Umeng", "UMGameAgent.init " + context.getClass().getSimpleName());
    }

    public static void startLevel(String level) {
        Log.i("Umeng", "UMGameAgent.startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i("Umeng", "UMGameAgent.finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i("Umeng", "UMGameAgent.failLevel " + level);
    }

    public static void onResume(Context context) {
        Log.i("Umeng", "UMGameAgent.onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "UMGameAgent.onPause " + context.getClass().getSimpleName());
    }
}
