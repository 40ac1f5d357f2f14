// Stand-in for the AnyThink ad library, which is not served: a rewarded video, ready only in tests.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private static boolean adReady;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context c, String placementId) { }

    public static void setAdReadyForTest(boolean ready) { adReady = ready; }

    public void setAdListener(ATRewardVideoListener l) { listener = l; }

    public void load() { }

    public boolean isAdReady() { return adReady; }

    /**
     * In this stub, show fires four callbacks at once; AnyThink plays a video between them.
     */
    public void show(Activity activity) {
        if (!adReady) return;
        adReady = false;
        if (listener == null) return;
        ATAdInfo info = new ATAdInfo();
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
