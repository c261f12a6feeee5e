/*
 * Loads an ad through an ordered list of FixAdData layers, building one AdLayer at a time for the
 * index in layerIndex. Each AdLayer receives a format-specific layer callback that holds this
 * loader. The splash, banner, feed, reward video and interstitial loads share one flow: remember
 * the listener, return if timed out, build and start the current layer, then start a single-thread
 * countdown. The countdown uses the connect timeout for the first layer and the read timeout for
 * later ones. When it fires it only flags the layer, while handleTimeout reports the overall
 * result, marks the loader timed out and stops the countdown. Layers advance through the static
 * incrementLayerIndex.
 */
package cn.evvitra.ad.total.mix.core;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 通用瀑布流广告加载器
 * 按层级加载广告，并控制每一层的超时
 */
public final class WaterfallAdLoader {

    /**
     * 广告层级列表
     */
    public List layers;

    /**
     * 超时控制
     */
    public TimeoutConfig config;

    /**
     * 是否已经超时
     */
    public boolean timedOut;

    /**
     * 当前层级索引（从0开始）
     */
    public int layerIndex;

    /**
     * 上下文对象
     */
    public Context context;

    public Activity activity;
    /**
     * Set from layers.size() only when the list is non-empty. For an empty list it stays 0, so
     * createCurrentLayer returns null at every index.
     */
    public int layerCount;
    /**
     * Read by handleTimeout: when it is false and layerIndex is above 0, the timeout reports
     * success instead of an error.
     */
    public boolean filled;
    /**
     * The value handed to onAdLoadAllSuccess when handleTimeout takes its success branch.
     */
    public double price;
    /**
     * Overwritten by every load call except loadNative, and used by handleTimeout to report the
     * outcome.
     */
    public AdLoadListener adLoadListener;
    /**
     * Replaced by a fresh single-thread scheduler on each countdown start and set to null when
     * cancelled.
     */
    public ScheduledExecutorService timeoutExecutor;
    /**
     * The AdLayer for layerIndex built by the latest load call. It is null when the index is past
     * the end or the entry's fixList is empty. Both the countdown and handleTimeout set flags on
     * it.
     */
    public AdLayer currentLayer;

    public AdCacheData pendingLayer;

    public WaterfallAdLoader(Context context, Activity activity, ArrayList layers, TimeoutConfig config) {
        try {
            this.context = context;
            this.activity = activity;
            this.layers = layers;
            this.config = config;
            // With a null list, isEmpty throws after all four fields are assigned; the exception
            // is reported and layerCount stays 0.
            if (!layers.isEmpty()) {
                layerCount = layers.size();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 加载开屏广告
     */
    public final void loadSplash(AdCallback callback, AdLoadListener adLoadListener) {
        try {
            this.adLoadListener = adLoadListener;
            LogEvvitra.e("EvvitraFixAdManage loadSplash >>>>> isTimeout=  " + timedOut);
            // After handleTimeout has run, each later call returns here, so no new layer is built
            // once the overall timeout has passed.
            if (timedOut) {
                return;
            }
            currentLayer = createCurrentLayer();
            if (currentLayer != null) {
                currentLayer.loadSplash(callback, new SplashLayerCallback(this, adLoadListener, callback));
            }
            if (config != null) {
                // Example: with a connect timeout of 3000 and a read timeout of 1000, the layer at
                // index 0 waits 3000 ms and every later layer waits 1000 ms.
                long loadTime = layerIndex > 0 ? config.getReadTimeout() : config.getConnectTimeout();
                LayerLoadTask runnable = () -> dispatchSplash(callback, adLoadListener);
                // The countdown starts after the layer has been started, even when no layer could
                // be built. A null config means no countdown at all.
                startTimeoutCountDown(loadTime);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 加载Banner广告
     */
    public final void loadBanner(boolean isTimeOut, AdCallback callback, AdLoadListener adLoadListener) {
        try {
            this.adLoadListener = adLoadListener;
            LogEvvitra.e("EvvitraFixAdManage loadBanner >>>>> isTimeout=  " + timedOut);
            if (timedOut) {
                return;
            }
            currentLayer = createCurrentLayer();
            if (currentLayer != null) {
                // The isTimeOut argument goes unchanged to both the layer and its
                // LayerLoadCallback; it is separate from the loader's own timedOut field.
                currentLayer.loadBanner(isTimeOut, callback, new LayerLoadCallback(this, adLoadListener, isTimeOut, callback));
            }
            if (config != null) {
                long loadTime = layerIndex > 0 ? config.getReadTimeout() : config.getConnectTimeout();
                LayerLoadTask runnable = () -> dispatchBanner(isTimeOut, callback, adLoadListener);
                startTimeoutCountDown(loadTime);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 加载信息流广告
     */
    public final void loadFeed(AdCallback callback, AdLoadListener adLoadListener) {
        try {
            this.adLoadListener = adLoadListener;
            LogEvvitra.e("EvvitraFixAdManage loadFeed >>>>> isTimeout=  " + timedOut);
            if (timedOut) {
                return;
            }
            currentLayer = createCurrentLayer();
            if (currentLayer != null) {
                currentLayer.loadFeed(callback, new FeedLayerCallback(this, adLoadListener, callback));
            }
            if (config != null) {
                long loadTime = layerIndex > 0 ? config.getReadTimeout() : config.getConnectTimeout();
                LayerLoadTask runnable = () -> dispatchFeed(callback, adLoadListener);
                startTimeoutCountDown(loadTime);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 加载激励视频
     */
    public final void loadRewardVideo(RewardVideoCallback incentiveVideoCallback, AdLoadListener adLoadListener) {
        try {
            this.adLoadListener = adLoadListener;
            LogEvvitra.e("EvvitraFixAdManage loadRewardVideo >>>>> isTimeout=  " + timedOut);
            if (timedOut) {
                return;
            }
            currentLayer = createCurrentLayer();
            if (currentLayer != null) {
                // Reward video uses its own RewardVideoCallback type and a LayerLoadCallback2 in
                // place of an AdCallback.
                currentLayer.loadRewardVideo(incentiveVideoCallback, new LayerLoadCallback2(this, adLoadListener, incentiveVideoCallback));
            }
            if (config != null) {
                LogEvvitra.e("EvvitraFixAdManage loadRewardVideo getPdTimeout= " + config.getConnectTimeout() + " ,getOtherTimeout= " + config.getReadTimeout());
                long loadTime = layerIndex > 0 ? config.getReadTimeout() : config.getConnectTimeout();
                LayerLoadTask runnable = () -> dispatchRewardVideo(incentiveVideoCallback, adLoadListener);
                startTimeoutCountDown(loadTime);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 加载插屏广告
     */
    public final void loadInterstitial(AdCallback callback, AdLoadListener adLoadListener) {
        try {
            this.adLoadListener = adLoadListener;
            LogEvvitra.e("EvvitraFixAdManage loadInterstitial >>>>> isTimeout=  " + timedOut);
            if (timedOut) {
                return;
            }
            currentLayer = createCurrentLayer();
            if (currentLayer != null) {
                currentLayer.loadInterstitial(callback, new InterstitialLayerCallback(this, adLoadListener, callback));
                // Here the countdown is nested under the layer check, so no countdown runs when no
                // layer was built.
                if (config != null) {
                    long loadTime = layerIndex > 0 ? config.getReadTimeout() : config.getConnectTimeout();
                    LayerLoadTask runnable = () -> dispatchInterstitial(callback, adLoadListener);
                    startTimeoutCountDown(loadTime);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 加载原生广告
     */
    public final void loadNative(AdLoadListener adLoadListener) {
        try {
            LogEvvitra.e("EvvitraFixAdManage loadNative");
            // Native loading neither stores the listener in adLoadListener nor checks timedOut, so
            // it builds a layer whatever the timeout state.
            currentLayer = createCurrentLayer();
            if (currentLayer != null) {
                currentLayer.loadNative(new NativeLayerCallback(this, adLoadListener));
            }
            if (config != null) {
                long loadTime = layerIndex > 0 ? config.getReadTimeout() : config.getConnectTimeout();
                LayerLoadTask runnable = () -> dispatchNative(adLoadListener);
                startTimeoutCountDown(loadTime);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Each dispatch method re-enters its load method with the same arguments. Because the load
     * re-reads layerIndex, a call made after incrementLayerIndex loads the next layer.
     */
    private void dispatchSplash(AdCallback callback, AdLoadListener adLoadListener) {
        loadSplash(callback, adLoadListener);
    }

    private void dispatchBanner(boolean isTimeOut, AdCallback callback, AdLoadListener adLoadListener) {
        loadBanner(isTimeOut, callback, adLoadListener);
    }

    private void dispatchFeed(AdCallback callback, AdLoadListener adLoadListener) {
        loadFeed(callback, adLoadListener);
    }

    private void dispatchRewardVideo(RewardVideoCallback incentiveVideoCallback, AdLoadListener adLoadListener) {
        loadRewardVideo(incentiveVideoCallback, adLoadListener);
    }

    private void dispatchInterstitial(AdCallback callback, AdLoadListener adLoadListener) {
        loadInterstitial(callback, adLoadListener);
    }

    private void dispatchNative(AdLoadListener adLoadListener) {
        loadNative(adLoadListener);
    }

    /**
     * 创建当前层级的广告加载器
     */
    public final AdLayer createCurrentLayer() {
        try {
            LogEvvitra.e("EvvitraFixAdManage getPdLayer currentLayerIndex= " + layerIndex + " ,pdLayerNum= " + layerCount);
            // Guards against running past the end: with three layers, indexes 0 to 2 build a layer
            // and index 3 returns null.
            if (layers != null && layerIndex < layerCount) {
                // The cast expects each element to be a FixAdData; any other type throws
                // ClassCastException, which is caught and ends in a null return.
                FixAdData fixAdData = (FixAdData) layers.get(layerIndex);
                // A null entry or an empty fixList yields null rather than an empty layer. A null
                // fixList throws, is caught, and also ends in null.
                if (fixAdData != null && !fixAdData.fixList.isEmpty()) {
                    LogEvvitra.e("EvvitraFixAdManage getPdLayer currentLayerIndex= " + layerIndex + " ,fixAdData.getFixList()= " + fixAdData.fixList);
                    // The layer number passed on is one-based, so index 0 becomes layer 1.
                    return new AdLayer(context, activity, fixAdData.fixList, config, layerIndex + 1);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return null;
    }

    public final void handleTimeout() {
        LogEvvitra.e("EvvitraLoadWaterFallUtils setTimeOut=");
        // Success with price is reported only when layerIndex is above 0 and filled is false.
        // Every other case, including the first layer, reports the not-filled timeout error.
        if (layerIndex > 0 && !filled) {
            if (adLoadListener != null) {
                adLoadListener.onAdLoadAllSuccess(price);
            }
        } else {
            if (adLoadListener != null) {
                adLoadListener.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode(), EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorMessage()));
            }
        }
        // Setting this makes later splash, banner, feed, reward video and interstitial loads
        // return early. It is set only after the listener has been told.
        timedOut = true;
        cancelTimeoutCountDown();
        if (currentLayer != null) {
            currentLayer.isTimeout = true;
        }
    }

    /**
     * 检查是否所有层级都加载完成
     */
    public final boolean isLoadAllFinished() {
        try {
            LogEvvitra.e("EvvitraFixAdManage isLoadAllFinished currentLayerIndex= " + layerIndex + "  waterfallAdSource= " + currentLayer);
            // With a built layer, the result is false while layerIndex is 0 and true once it has
            // moved past the first layer. With no current layer, or after an exception, the result
            // is true.
            if (currentLayer != null) {
                boolean isLoadAll = layerIndex > 0;
                LogEvvitra.e("EvvitraFixAdManage isLoadAllFinished isLoadAll=" + isLoadAll);
                return isLoadAll;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return true;
    }

    /**
     * 开始超时倒计时
     */
    public final void startTimeoutCountDown(long loadTime) {
        try {
            if (currentLayer != null) {
                // Clears the layer's countdown flag so the new countdown starts from a fresh
                // state.
                currentLayer.isCountDownTimeout = false;
            }
            // Any previous scheduler is shut down first, so at most one countdown is pending at a
            // time.
            cancelTimeoutCountDown();
            LogEvvitra.e("EvvitraFixAdManage startPdTimeOutCountDown  loadTime=" + loadTime);
            // A new pool is created for each countdown because an executor that has been shut down
            // cannot be reused.
            timeoutExecutor = Executors.newScheduledThreadPool(1);
            timeoutExecutor.schedule(this::onTimeout, loadTime, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            // If scheduling fails, any executor already created is shut down before the error is
            // reported.
            cancelTimeoutCountDown();
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 超时处理
     */
    private void onTimeout() {
        try {
            // Runs on the scheduler thread. It neither calls handleTimeout nor advances the layer;
            // it only sets the layer's flag.
            if (currentLayer != null) {
                currentLayer.isCountDownTimeout = true;
            }
            // Shuts down the very executor running this task and clears timeoutExecutor, so the
            // pool ends once this task returns.
            cancelTimeoutCountDown();
        } catch (Throwable e) {
            cancelTimeoutCountDown();
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 取消超时倒计时
     */
    public final synchronized void cancelTimeoutCountDown() {
        try {
            // Synchronized because both the calling thread and the scheduler thread reach it. The
            // null and shutdown checks make repeated calls no-ops.
            if (timeoutExecutor != null && !timeoutExecutor.isShutdown()) {
                LogEvvitra.e("EvvitraFixAdManage cancelPdTimeOutCountDown");
                timeoutExecutor.shutdownNow();
                timeoutExecutor = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Moves the loader to its next layer without starting a load or resetting the countdown. The
     * next load call builds the layer at the new index and uses the read timeout.
     */
    public static void incrementLayerIndex(WaterfallAdLoader loader) {
        loader.layerIndex++;
    }
}
