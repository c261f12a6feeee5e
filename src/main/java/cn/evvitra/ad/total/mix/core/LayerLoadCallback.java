/*
 * Drives a waterfall of ad layers: each layer's result advances the loader's layer index, and
 * while layers remain it starts the next one through loadBanner with the same arguments. The final
 * listener call happens once, after the last layer. It runs only if that layer was not stopped and
 * the loader has not timed out, and it also sets filled. Which listener method runs depends on the
 * last layer's own outcome.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

/**
 * 单层加载结果回调
 */
public final class LayerLoadCallback implements AdLoadListener {
    public final WaterfallAdLoader manager;
    public final AdLoadListener listener;
    public final AdCallback loadCallback;

    /**
     * Passed unchanged to every later loadBanner call, so all layers of one waterfall share it.
     */
    public final boolean allowRetry;

    public LayerLoadCallback(
            WaterfallAdLoader manager,
            AdLoadListener listener,
            boolean allowRetry,
            AdCallback loadCallback) {
        this.manager = manager;
        this.listener = listener;
        this.allowRetry = allowRetry;
        this.loadCallback = loadCallback;
    }


    @Override
    public void onAdLoadAllSuccess(double price) {
        // Runs before the checks below, which compare the updated layerIndex with layerCount.
        WaterfallAdLoader.incrementLayerIndex(manager);
        this.manager.price = price;
        // Keeps the best layer seen so far: the current layer's cached data replaces pendingLayer
        // only when this price is strictly higher, so a tie keeps the earlier layer.
        if (manager.pendingLayer == null || price > manager.pendingLayer.price) {
            manager.pendingLayer = manager.currentLayer.cacheData;
        }
        LogEvvitra.e("EvvitraFixAdManage loadBanner onAdLoadAllSuccess currentLayerIndex= " + this.manager.layerIndex + " ,bidPrice= " + price + " ,maxPrice= " + this.manager.pendingLayer.price);

        //如果最后一层也加载完成了并且最后一层没有停止  并且没有超时 才回调结果
        if (manager.layerIndex == manager.layerCount && (!manager.currentLayer.stopped) && (!manager.timedOut)) {
            this.manager.filled = true;
            if (listener != null) {
                listener.onAdLoadAllSuccess(price);
            }
        }
        if (this.manager.layerIndex < this.manager.layerCount) {
            this.manager.loadBanner(allowRetry, loadCallback, listener);
        }
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError e) {
        // Failures do not touch price or pendingLayer; they only advance the index and possibly
        // report.
        WaterfallAdLoader.incrementLayerIndex(manager);

        if (manager.layerIndex == manager.layerCount && (!manager.currentLayer.stopped) && (!manager.timedOut)) {
            this.manager.filled = true;
            if (listener != null) {
                listener.onAdLoadFailure(e);
            }
        }
        LogEvvitra.e("EvvitraFixAdManage loadBanner onAdLoadFailure currentLayerIndex= " + this.manager.layerIndex);
        if (this.manager.layerIndex < this.manager.layerCount) {
            this.manager.loadBanner(allowRetry, loadCallback, listener);
        }
    }

}
