package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's player activity (the host engine, not rebuilt here): a plain Activity with
 * no player view, so that the project's activity can extend it.
 */
public class UnityPlayerActivity extends Activity {
}
