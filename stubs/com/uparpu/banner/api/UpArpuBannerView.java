package com.uparpu.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuSDK;

/**
 * Stand-in for the Uparpu ad SDK's banner view (an outside ad service, not rebuilt here): it loads
 * as the SDK's other ads do, is shown once it is attached to a window, and a tap on it is a click.
 */
public class UpArpuBannerView extends FrameLayout {
    private String unitId;
    private UpArpuBannerListener listener;
    private boolean loaded;

    public UpArpuBannerView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBannerClicked();
            }
        });
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(UpArpuBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError error = UpArpuSDK.loadError(unitId);
        loaded = error == null;
        if (loaded) {
            listener.onBannerLoaded();
        } else {
            listener.onBannerFailed(error);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            listener.onBannerShow();
        }
    }
}
