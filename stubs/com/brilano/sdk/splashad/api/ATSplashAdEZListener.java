// Stand-in for the TopOn-style ad mediation SDK (com.brilano.sdk, not served by any registry).
// Events of a splash ad; with this stand-in only onNoAdError ever comes.
package com.brilano.sdk.splashad.api;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;

public abstract class ATSplashAdEZListener {
    public abstract void onAdLoaded();

    public abstract void onNoAdError(AdError adError);

    public abstract void onAdShow(ATAdInfo atAdInfo);

    public abstract void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo);

    public void onAdClick(ATAdInfo atAdInfo) {
    }
}
