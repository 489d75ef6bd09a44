package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player (the host engine, not rebuilt here): UnitySendMessage logs what a
 * game would receive, under the tag "Unity", as "gameObject.method message".
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
