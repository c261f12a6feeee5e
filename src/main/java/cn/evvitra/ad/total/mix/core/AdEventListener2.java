/*
 * Turns one ad source's bidding callbacks into load-state updates, event reports and calls to the
 * publisher's PlayerLifecycle. A load result that arrives after the loader or this source has
 * timed out is only marked with status 3. An on-time success picks a price, fills the AdLoadState,
 * hands it to AdSourceLoader.onSourceLoaded and then calls AdSourceLoader.notifyAllLoaded. An
 * on-time failure records status 2 and calls onSourceFailed. Render, show, click, exposure and
 * close callbacks report events and forward to the callback when it is set. Each non-empty
 * callback catches any Throwable and uploads it through EvvitraSDkManager, so exceptions do not
 * travel back into the ad SDK.
 */
package cn.evvitra.ad.total.mix.core;

import android.view.View;

import cn.evvitra.ad.total.mix.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bean.placement.SourcesBean;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

/**
 * 广告事件监听
 */
public final class AdEventListener2 implements EvvitraBiddingListener {
    
    /**
     * Per-source state changed by these callbacks. Its status is set to 1 on an accepted load, 2
     * on an on-time failure and 3 when a result arrives after a timeout; its price, view, platform
     * and error fields are filled along the way.
     */
    public final AdLoadState bidInfo;

    public final EvvitraAdapterADConfig adConfig;

    public final SourcesBean sourceBean;

    public final PlayerLifecycle callback;

    public final String slotId;

    /**
     * Shared loader for the whole request. Its timeOut flag, loadedCount, tag and finished fields
     * are read or updated by every listener created for the same load.
     */
    public final AdSourceLoader manager;

    public final BaseAdAdapter adapter;

    public AdEventListener2(BaseAdAdapter adapter, EvvitraAdapterADConfig adConfig, SourcesBean bidInfo, AdLoadState sourceBean, AdSourceLoader manager,
                     PlayerLifecycle callback, String slotId) {
        this.manager = manager;
        this.slotId = slotId;
        // The parameters cross over: the AdLoadState argument named sourceBean is stored in
        // bidInfo, and the SourcesBean argument named bidInfo is stored in sourceBean.
        this.bidInfo = sourceBean;
        this.sourceBean = bidInfo;
        this.adConfig = adConfig;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(View view, double price, double backupPrice, String reqInfo, String platform) {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + "  onAdLoaded  price=" + price * bidInfo.ratio + bidInfo.timedOut + " ,isTimeOut= " + manager.timeOut + " ,getId= " + sourceBean.getId());
            // A result counts as late if either the loader-wide timeout or this source's own
            // timeout has fired. Late results get status 3 and are never passed to the manager.
            // Only a per-source timeout reports a timeout fill failure from here.
            if (manager.timeOut || bidInfo.timedOut) {
                bidInfo.status = 3;
                if (bidInfo.timedOut)
                    ///广告请求超时
                    EvvitraADEventManager.submitFillFail(adConfig, EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode() + "");
            } else {
                // This counts every on-time load, even when adConfig is null and nothing else
                // happens.
                manager.loadedCount++;
                if (null != adConfig) {
                    // Price choice: an exact price above 0 wins, with source "exact". Otherwise a
                    // positive estimate is kept. If useBackupPrice is set, the estimate is
                    // replaced by the callback's backupPrice (source "estimated") or, failing
                    // that, the state's backupPrice (empty source). Example: price 0, estimate
                    // 2.0, useBackupPrice true, backupPrice 1.5 gives 1.5 with "estimated". With
                    // useBackupPrice false, the result is 2.0 with an empty source.
                    double estimatedPrice = bidInfo.estimatedPrice;
                    String priceSource = "";
                    if (price > 0) {
                        priceSource = "exact";
                        estimatedPrice = price;
                    } else if (estimatedPrice > 0) {
                        if (bidInfo.useBackupPrice) {
                            if (backupPrice != 0) {
                                priceSource = "estimated";
                                estimatedPrice = backupPrice;
                            } else if (bidInfo.backupPrice != 0) {
                                priceSource = "";
                                estimatedPrice = bidInfo.backupPrice;
                            }
                        }
                    } else {
                        // When neither an exact price nor an estimate is positive, the load is
                        // marked done and reported with backupPrice. It then returns before
                        // storing the view or telling the manager.
                        bidInfo.status = 1;
                        //SDK封装上报的成功
                        EvvitraADEventManager.submitFillSuccess(adConfig, backupPrice, "estimated");
                        return;
                    }
                    bidInfo.status = 1;
                    //保留价格
                    bidInfo.setPrice(estimatedPrice);
                    bidInfo.view = view;
                    bidInfo.platform = platform;
                    bidInfo.adConfig = adConfig;
                    // The view, platform and config are stored on bidInfo before this call, so the
                    // manager sees a complete state. The fill report and notifyAllLoaded only
                    // follow after it.
                    manager.onSourceLoaded(bidInfo, adapter, reqInfo);
                    LogEvvitra.e(manager.tag + " " + slotId + " onAdLoaded plat= " + adConfig.getPlatform() + " getAppId=" + adConfig.getAppId() + " ,getSlotID()= " + adConfig.getSlotID() + " ,platform= " + platform);
                    // The reported price is bidInfo.showPrice, read after setPrice, not the local
                    // estimatedPrice.
                    EvvitraADEventManager.submitFillSuccess(adConfig, bidInfo.showPrice, priceSource);
                    AdSourceLoader.notifyAllLoaded(manager);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onAdLoadFailure(int errorCode, String errorReason) {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + "  onAdLoadFailure code=" + errorCode + " desc=" + errorReason + bidInfo.timedOut + " ,isTimeOut= " + manager.timeOut + " ,getId= " + sourceBean.getId());
            // 超时已经上报过
            if (manager.timeOut == false && bidInfo.timedOut == false) {
                if (null != adConfig) {
                    EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(errorCode));
                    bidInfo.status = 2;
                    bidInfo.errorCode = errorCode;
                    bidInfo.errorMessage = errorReason;
                    manager.onSourceFailed(bidInfo);
                }
            } else {
                // A late failure keeps its error code and message for inspection but does not
                // notify the manager.
                bidInfo.status = 3;
                if (bidInfo.timedOut)
                    ///广告请求超时
                    EvvitraADEventManager.submitFillFail(adConfig, EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode() + "");
                bidInfo.errorCode = errorCode;
                bidInfo.errorMessage = errorReason;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onAdRenderFailure(int errorCode, String errorReason) {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + " code=" + errorCode + " desc=" + errorReason + "  onAdRenderFailure  isFinished()" + manager.finished);
            // Render outcomes are only reported; manager.finished appears in the log but does not
            // change the flow.
            EvvitraADEventManager.submitRenderFail(adConfig);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onAdRenderSuccess() {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + "  onAdRenderSuccess " + " (null == view)=" + " isFinished()" + manager.finished);
            EvvitraADEventManager.submitRenderSuccess(adConfig);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Play failures are ignored, like skips and video start/complete further down.
     */
    @Override
    public final void onAdPlayFailure(int errorCode, String errorReason) {
    }

    @Override
    public final void onAdShowFailure(int errorCode, String errorReason) {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + " code=" + errorCode + " desc=" + errorReason + "  onAdShowFailure" + " isFinished()" + manager.finished);
            if (null != callback) {
                // Show failures always reach the publisher as code 10026 with the render-error
                // message, carrying the adapter's code and reason as strings.
                callback.onShowFailure(new EvvitraAdError(10026, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(errorCode), errorReason));
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onAdSkip() {

    }

    @Override
    public final void onAdClick() {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + "  onAdClick " + " isFinished()" + manager.finished);
            if (null != callback) {
                // The publisher hears a click only when ClickGate allows it for this config. The
                // click report below is sent whenever adConfig exists, whatever the gate decides.
                if (ClickGate.isClickable(adConfig)) {
                    callback.onClick();
                }
            }
            //上报点击
            if (null != adConfig) {
                EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
            }

        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onAdExposure() {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + "  onAdExposure " + " isFinished()" + manager.finished);

            //上报曝光
            EvvitraADEventManager.submitTrigger(adConfig);
            // The trigger and impression reports go out before the publisher's onExposure. The
            // impression carries the state's impType and showPrice.
            EvvitraADEventManager.submitImp(adConfig, bidInfo.impType, bidInfo.showPrice);
            //回调
            if (null != callback) {
                callback.onExposure();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onAdClose() {
        try {
            LogEvvitra.e(manager.tag + " " + slotId + " plat=" + bidInfo.getPlatformName() + "  onAdClose " + " isFinished()" + manager.finished);
            //上报关闭
            EvvitraADEventManager.submitClose(adConfig);
            //回调
            if (null != callback) {
                // The close is reported first and then forwarded when a callback is set.
                callback.onClose();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onAdVideoStart() {

    }

    @Override
    public final void onAdVideoComplete() {

    }
}
