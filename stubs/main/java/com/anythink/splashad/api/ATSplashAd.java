// Stand-in for the AnyThink ad library, which is not served: a splash ad, never ready.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.view.ViewGroup;
import com.anythink.core.api.*;
import java.util.Map;

public class ATSplashAd {
    private ATSplashAdListener listener;

    public ATSplashAd(Context c, ViewGroup container, String id, Map<String, Object> extra, ATSplashAdListener l) {
        listener = l;
    }

    public boolean isAdReady() { return false; }

    /**
     * In this stub, loading always ends in onNoAdError; AnyThink fetches an ad first.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNoAdError(new AdError("no ad"));
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (listener == null) return;
        ATAdInfo info = new ATAdInfo();
        listener.onAdShow(info);
        listener.onAdDismiss(info);
    }

    public static void checkSplashDefaultConfigList(Context c, String id, Map<String, Object> extra) { }

    public void onDestory() { listener = null; }
}
