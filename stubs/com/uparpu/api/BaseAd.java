package com.uparpu.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

/**
 * Stand-in helper for the Uparpu ad SDK (an outside ad service, not rebuilt here): the steps that
 * its reward and interstitial ads share. A loaded ad shows in a dialog: its video plays at once, a
 * tap on it is a click, and dismissing the dialog closes it. A shown or cleaned ad is no longer
 * ready. Lifecycle calls are logged under the tag "Uparpu".
 */
public abstract class BaseAd {
    private final Context context;
    private final String unitId;
    private boolean ready;

    protected BaseAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void load() {
        AdError error = UpArpuSDK.loadError(unitId);
        ready = error == null;
        if (ready) {
            loaded();
        } else {
            failed(error);
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            playFailed(new AdError("ad of unit " + unitId + " is not ready"));
            return;
        }
        ready = false;
        View ad = new View(context);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked();
            }
        });
        Dialog dialog = new Dialog(context);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                closed();
            }
        });
        dialog.show();
        shown();
    }

    public void clean() {
        ready = false;
    }

    public void onResume() {
        Log.i("Uparpu", "onResume " + unitId);
    }

    public void onPause() {
        Log.i("Uparpu", "onPause " + unitId);
    }

    public void onDestory() {
        Log.i("Uparpu", "onDestory " + unitId);
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    protected abstract void shown();

    protected abstract void playFailed(AdError error);

    protected abstract void clicked();

    protected abstract void closed();
}
