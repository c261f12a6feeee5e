/*
 * Wraps an interstitial listener so that a successful load immediately shows the ad. Every
 * callback is passed unchanged to the wrapped listener, and the load callback then also calls
 * showAd with the stored activity.
 */
package cn.evvitra.ad.total.mix.core;

import android.app.Activity;

import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.interstitial.EvvitraInterstitialAd;
import cn.evvitra.ad.total.mix.core.interstitial.EvvitraInterstitialListener;

public final class InterstitialListenerProxy implements EvvitraInterstitialListener {

    public final Activity activity;
    public final EvvitraInterstitialListener listener;
    public final EvvitraInterstitialAd ad;

    public InterstitialListenerProxy(Activity activity, EvvitraInterstitialAd ad, EvvitraInterstitialListener listener) {
        this.ad = ad;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onInterstitialAdLoaded(double price) {
        listener.onInterstitialAdLoaded(price);
        ad.showAd(activity);
    }

    @Override
    public final void onInterstitialAdClose() {
        listener.onInterstitialAdClose();
    }

    @Override
    public final void onInterstitialAdClick() {
        listener.onInterstitialAdClick();
    }

    @Override
    public final void onInterstitialAdImpression() {
        listener.onInterstitialAdImpression();
    }

    @Override
    public final void onInterstitialAdFailedToLoad(EvvitraAdError evvitraAdError) {
        listener.onInterstitialAdFailedToLoad(evvitraAdError);
    }

    @Override
    public final void onInterstitialAdShowFailure(EvvitraAdError evvitraAdError) {
        listener.onInterstitialAdShowFailure(evvitraAdError);
    }

}
