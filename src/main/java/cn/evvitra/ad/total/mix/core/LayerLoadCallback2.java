/*
 * Handles each layer's result in a waterfall load. It advances the loader's layer index and, on
 * success, keeps the highest-priced pending ad. It reports the final outcome to the caller once
 * the last layer reports, and starts the next layer while any remain.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

public final class LayerLoadCallback2 implements AdLoadListener {
    public final RewardVideoCallback retryLayer;
    /**
     * 回调
     */
    public final AdLoadListener callback;
    public final WaterfallAdLoader owner;

    public LayerLoadCallback2(WaterfallAdLoader owner, AdLoadListener callback, RewardVideoCallback retryLayer) {
        this.owner = owner;
        this.callback = callback;
        this.retryLayer = retryLayer;
    }

    @Override
    public final void onAdLoadSuccess(double bidPrice) {
        // 提前 + 1，然后判断是否需要回调
        WaterfallAdLoader.incrementLayerIndex(owner);
        owner.price = bidPrice;
        // The pending ad is replaced when there is none yet or the new bid beats its price. For
        // example, with a pending price of 5.0, a bid of 6.0 replaces it and a bid of 4.0 keeps
        // it.
        if (owner.pendingLayer == null || bidPrice > owner.pendingLayer.price) {
            owner.pendingLayer = owner.currentLayer.topAd;
        }
        if (owner.pendingLayer != null) {
            LogEvvitra.e("EvvitraFixAdManage loadRewardVideo onAdLoadAllSuccess currentLayerIndex= " + owner.layerIndex + " ,bidPrice= " + bidPrice + " ,maxPrice= " + owner.pendingLayer.price);
        }
        // With layerCount 3, this fires on the third result, when the index reaches 3, and only if
        // the layer is unfinished and the loader has not timed out. filled marks that the caller
        // has been answered.
        if (owner.layerIndex == owner.layerCount && !owner.currentLayer.finished && !owner.timedOut) {
            owner.filled = true;
            if (callback != null) {
                callback.onAdLoadSuccess(bidPrice);
            }
        }
        if (owner.layerIndex < owner.layerCount) {
            owner.loadRewardVideo(retryLayer, callback);
        }
    }

    @Override
    public final void onAdLoadFailure(EvvitraAdError evvitraAdError) {
        // 提前 + 1，然后判断是否需要回调填充失败
        WaterfallAdLoader.incrementLayerIndex(owner);
        // Only the last layer's error reaches the caller; failures from earlier layers are just
        // followed by loading the next layer.
        if (owner.layerIndex == owner.layerCount && !owner.currentLayer.finished && !owner.timedOut) {
            owner.filled = true;
            if (callback != null) {
                callback.onAdLoadFailure(evvitraAdError);
            }
        }
        LogEvvitra.e("EvvitraFixAdManage loadInterstitial onAdLoadFailure currentLayerIndex= " + owner.layerIndex);
        if (owner.layerIndex < owner.layerCount) {
            owner.loadRewardVideo(retryLayer, callback);
        }
    }
}
