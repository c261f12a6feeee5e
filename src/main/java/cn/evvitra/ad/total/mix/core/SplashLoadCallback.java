/*
 * Continues one splash source after its mediation SDK init reports back. On success it submits a
 * request event and asks the adapter to load a splash, with results going to
 * SplashAdapterCallback. On failure it records the error on the source's AdLoadState. If neither
 * the overall load nor this source has timed out, it also submits a fill-fail event and notifies
 * the AdLayer through notifyResult.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.total.mix.base.adapter.EvvitraMediaInitCallback;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bean.placement.SourcesBean;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

/**
 * splash回调
 *
 */
public final class SplashLoadCallback implements EvvitraMediaInitCallback {
    //加载管理器
    public final AdLayer loadManager;
    //三方的config
    public final EvvitraAdapterADConfig config;
    //广告数据
    public final AdLoadState adSourceData;
    //平台适配器
    public final BaseAdAdapter adapter;
    //mix广告数据
    public final SourcesBean bean;
    //监听
    public final AdCallback adEventCallback;

    public SplashLoadCallback(BaseAdAdapter adapter, EvvitraAdapterADConfig config, SourcesBean bean, AdLoadState adSourceData, AdLayer adLoadAdSourceManager, AdCallback adEventCallback) {
        this.loadManager = adLoadAdSourceManager;
        this.config = config;
        this.adapter = adapter;
        this.adSourceData = adSourceData;
        this.bean = bean;
        this.adEventCallback = adEventCallback;
    }

    @Override
    public final void onFail(String errorMsg) {
        try {
            // Every init failure gets this same fixed code, whatever errorMsg says.
            int errorCode = 20019;
            LogEvvitra.e(loadManager.tag + " loadSplash plat=" + adSourceData.getPlatName() + "  onFail code=" + errorCode + " desc=" + errorMsg + " ,issIsTimeOut()= " + adSourceData.timedOut + " ,isTimeOut= " + loadManager.isTimeOut + " ,getId= " + bean.getId());
            // After a timeout, the source is marked with status 3 and the error is stored, but
            // notifyResult is not called. A fill-fail event is submitted only when this source
            // itself timed out, with AD_IS_NOT_FILL_TIME_OUT as its code.
            if (loadManager.isTimeOut || adSourceData.timedOut) {
                adSourceData.status = 3;
                if (adSourceData.timedOut) {
                    String errorTime = "" + EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode();
                    EvvitraADEventManager.submitFillFail(config, errorTime);
                }
                adSourceData.errorCode = errorCode;
                adSourceData.errorMessage = errorMsg;
            } else {
                // 判断是否有config
                if (null != config) {
                    EvvitraADEventManager.submitFillFail(config, String.valueOf(errorCode));
                    // 回调结果
                    adSourceData.status = 2;
                    adSourceData.errorCode = errorCode;
                    adSourceData.errorMessage = errorMsg;
                    loadManager.notifyResult(adSourceData);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void onSuccess() {
        // The request event is submitted before the load call, so it is recorded even if
        // loadSplashAD throws. The adapter loads with the manager's context.
        try {
            //请求广告上报
            EvvitraADEventManager.submitReq(config);
            // 填充广告
            adapter.loadSplashAD(loadManager.context, config, new SplashAdapterCallback(this));
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
