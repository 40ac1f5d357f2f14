// Stand-in for the AnyThink ad library, which is not served: splash ad callbacks.
package com.anythink.splashad.api;

import com.anythink.core.api.*;

public interface ATSplashAdListener {
    void onAdLoaded();
    void onNoAdError(AdError error);
    void onAdShow(ATAdInfo info);
    void onAdClick(ATAdInfo info);
    void onAdDismiss(ATAdInfo info);
}
