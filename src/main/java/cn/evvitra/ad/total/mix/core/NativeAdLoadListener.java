/*
 * Takes one ad source's load, bid, render, click and exposure callbacks within an AdSourceLoader,
 * and turns them into AdLoadState state and event reports. Load results count only while the owner
 * has not timed out and the item has not expired. After that, status becomes 3 and the owner is
 * not told. An accepted success sets status 1, then calls onSourceLoaded and checkComplete. An
 * accepted failure sets status 2 and calls onSourceFailed. Every callback catches all Throwables
 * and uploads them.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.total.mix.base.adapter.EvvitraNativeADSourceLoadListener;
import cn.evvitra.ad.total.mix.base.adapter.EvvitraNativeAdvert;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bean.placement.SourcesBean;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

public final class NativeAdLoadListener implements EvvitraNativeADSourceLoadListener {
    /**
     * Adapter handed to the owner along with a successful load.
     */
    public final BaseAdAdapter adapter;
    public final SourcesBean sourceBean;
    public final AdLoadState item;
    public final EvvitraAdapterADConfig adConfig;
    /**
     * Loader whose timedOut, finished, tag and loadedCount this listener reads or updates.
     */
    public final AdSourceLoader owner;

    /**
     * Used only in log lines.
     */
    public final String placementKey;

    public NativeAdLoadListener(
            BaseAdAdapter adapter, EvvitraAdapterADConfig adConfig, SourcesBean sourcesBean, AdLoadState item, AdSourceLoader adSourceLoader, String key) {
        this.owner = adSourceLoader;
        this.item = item;
        this.placementKey = key;
        this.sourceBean = sourcesBean;
        this.adConfig = adConfig;
        this.adapter = adapter;
    }

    @Override
    public void notifyWinPrice() {
//        竞胜，上报竞胜事件
        try {
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + "  notifyWinPrice ");
            // The win report uses the item's stored bidPrice and reportInfo, not a value from the
            // callback.
            EvvitraADEventManager.submitBidSuccess(adConfig, item.bidPrice, item.reportInfo);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void notifyWinPriceFailure(double price) {
//        竞败,价格为竞胜 ecpm * 自己的价格系数
        try {
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + "  notifyWinPriceFailure  price=" + (price * item.priceRatio));
            // The log shows price times priceRatio, while the report carries the price as
            // received.
            EvvitraADEventManager.submitBidFail(adConfig, price, item.reportInfo);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdLoadFailure(int errorCode, String info) {
        try {
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + " code=" + errorCode + " desc=" + info + "  onAdLoadFailure");
            // For a late failure, the error is kept on the item. A timeout fill failure is
            // reported only when the item itself expired, not when only the owner timed out.
            if (owner.timedOut || item.expired) {
                // 结束 不接受回调结果
                item.status = 3;
                if (item.expired) {
                    EvvitraADEventManager.submitFillFail(adConfig, EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode() + "");
                }
                item.errorCode = errorCode;
                item.errorMessage = info;
            } else {
//                单个广告平台拉取失败
                if (adConfig != null) {
                    //        此处为拉单个平台的广告请求失败了，所以单个平台请求的错误码直接转成String作为拉广告请求的错误码了
                    EvvitraADEventManager.submitFillFail(adConfig, errorCode + "");
                    // Status 2 marks a failed source. All of this runs only with a non-null
                    // adConfig, so a null config leaves the item unchanged and the owner untold.
                    item.status = 2;
                    item.errorCode = errorCode;
                    item.errorMessage = info;
                    owner.onSourceFailed(item);
                }

            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    @Override
    public void onAdLoadSuccess(EvvitraNativeAdvert evvitraSplashAdvert) {
        try {
            // Price stays -1 and bidType stays null when the advert or its ad data is null.
            double price = -1;
            String bidType = null;
            if (evvitraSplashAdvert != null && evvitraSplashAdvert.getEvvitraNativeAdData() != null) {
                price = evvitraSplashAdvert.getEvvitraNativeAdData().getPrice();
                // The ad data gets the scaled price while the local price keeps the raw one. For
                // example, price 10 and priceRatio 0.8 set the ad data to 8, and item.setPrice
                // below gets 10.
                double ratioPrice = item.priceRatio * price;
                evvitraSplashAdvert.getEvvitraNativeAdData().setPrice(ratioPrice);
                bidType = evvitraSplashAdvert.getAuctionType();
            }
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + "  onAdLoaded  price=" + item.priceRatio * price + "" + item.expired + " ,isTimeOut= " + owner.timedOut + " ," + "getId= " + sourceBean.getId());
            // 拉广告成功
            // 如果已超时或该平台已结束，不再处理结果

            if (owner.timedOut || item.expired) {
                // 结束 不接受回调结果
                item.status = 3;
                // As on failure, only an expired item reports the timeout fill failure. The return
                // keeps a late ad out of loadedCount.
                if (item.expired) {
                    EvvitraADEventManager.submitFillFail(adConfig, EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode() + "");
                }
                return;
            }
            // Counted before the adConfig check, so a success with a null config raises
            // loadedCount but stores no ad.
            owner.loadedCount++;
            if (adConfig != null) {
                item.status = 1;
                item.advert = evvitraSplashAdvert;
                item.setPrice(price);
                item.adapterConfig = adConfig;
                // The item is filled in before onSourceLoaded, so the owner sees the advert, price
                // and config. checkComplete runs last, after the fill success report.
                owner.onSourceLoaded(item, adapter, bidType);
                LogEvvitra.e(owner.tag + " " + placementKey + " onAdLoaded plat= " + adConfig.getPlatform() + " getAppId=" + adConfig.getAppId() + " ,getSlotID()= " + adConfig.getSlotID());
                EvvitraADEventManager.submitFillSuccess(adConfig, item.reportInfo);
                AdSourceLoader.checkComplete(owner);

            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    @Override
    public void onAdRenderFailure(int code, String msg) {
        // 渲染失败
        try {
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + "  onAdRenderFailure  isFinished()" + owner.finished);
            // Render results are only reported; they change no item status and do not notify the
            // owner.
            EvvitraADEventManager.submitRenderFail(adConfig);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    @Override
    public void onAdRenderSuccess() {
        /*
         * 渲染完成回调
         * */
        try {
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + "  onAdRenderSuccess  isFinished()" + owner.finished);

            EvvitraADEventManager.submitRenderSuccess(adConfig);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    @Override
    public void onClick() {

        try {
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + "  onClick  isLoadAdCallback=" + owner.finished);
            EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    @Override
    public void onExposure() {
        try {
            LogEvvitra.e(owner.tag + " " + placementKey + " plat=" + item.platformName() + "  onExposure  isLoadAdCallback=" + owner.finished);
            // 触发触达
            EvvitraADEventManager.submitTrigger(adConfig);
            // A trigger event is sent before the impression, and the impression carries the item's
            // bidPrice and reportInfo.
            EvvitraADEventManager.submitImp(adConfig, item.bidPrice, item.reportInfo);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }
}
