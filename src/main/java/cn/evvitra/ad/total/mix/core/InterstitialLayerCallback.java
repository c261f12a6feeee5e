/*
 * Advances a waterfall of interstitial layers held in a shared WaterfallAdLoader. After each layer
 * finishes, it calls loadInterstitial again with the same layer and delegate while layerIndex is
 * below layerCount. On success it records the price and keeps the layer's bestAd as pendingLayer
 * when none is held yet or the new price is higher. The delegate hears nothing until the last
 * layer, where layerIndex equals layerCount. Even then it is told only if that layer was not
 * stopped and the loader has not timed out, and filled is set first.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

public final class InterstitialLayerCallback implements AdLoadListener {
    public final WaterfallAdLoader manager;
    public final AdLoadListener delegate;
    public final AdCallback layer;

    public InterstitialLayerCallback(WaterfallAdLoader manager, AdLoadListener delegate, AdCallback layer) {
        this.manager = manager;
        this.delegate = delegate;
        this.layer = layer;
    }

    @Override
    public final void onLoadSuccess(double price) {
        WaterfallAdLoader.finishLayer(this.manager);
        WaterfallAdLoader m = manager;
        m.price = price;
        AdCacheData maxCache = m.pendingLayer;
        // Example: with pendingLayer priced 2.0, a price of 3.5 replaces it and a price of 1.0
        // keeps it. An equal price also keeps the earlier one.
        if (maxCache == null || price > maxCache.price) {
            m.pendingLayer = m.currentLayer.bestAd;
        }
        if (m.pendingLayer != null) {
            LogEvvitra.e("EvvitraFixAdManage loadInterstitial onAdLoadAllSuccess currentLayerIndex= " + manager.layerIndex + " ,bidPrice= " + price + " ,maxPrice= " + manager.pendingLayer.price);
        }
        WaterfallAdLoader m2 = manager;
        if (m2.layerIndex == m2.layerCount && !m2.currentLayer.stopped && !m2.timedOut) {
            m2.filled = true;
            AdLoadListener ad = delegate;
            if (ad != null) {
                // The delegate gets the last layer's own price, not the pendingLayer price.
                ad.onLoadSuccess(price);
            }
        }
        WaterfallAdLoader m3 = manager;
        if (m3.layerIndex < m3.layerCount) {
            m3.loadInterstitial(layer, delegate);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError error) {
        WaterfallAdLoader.finishLayer(this.manager);
        WaterfallAdLoader m = manager;
        // On failure, pendingLayer and price are left untouched. Only the final layer's failure
        // reaches the delegate.
        if (m.layerIndex == m.layerCount) {
            WaterfallAdLoader m2 = manager;
            if (!m2.currentLayer.stopped && !m2.timedOut) {
                m2.filled = true;
                AdLoadListener ad = delegate;
                if (ad != null) {
                    ad.onAdLoadFailure(error);
                }
            }
        }
        LogEvvitra.e("EvvitraFixAdManage loadInterstitial onAdLoadFailure currentLayerIndex= " + manager.layerIndex);
        WaterfallAdLoader m3 = manager;
        if (m3.layerIndex < m3.layerCount) {
            m3.loadInterstitial(layer, delegate);
        }
    }
}
