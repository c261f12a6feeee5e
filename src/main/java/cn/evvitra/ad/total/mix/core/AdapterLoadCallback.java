/*
 * Receives the result of a media platform's initialisation for one ad source, then either starts
 * an interstitial load or records why the source failed. On success it reports a request event and
 * asks the adapter to load, passing a BiddingListenerAdapter built on this object so later results
 * reach the same layer, state, config and listener. On failure it writes status, error code 20019
 * and the message into the shared AdLoadState. It notifies the layer only when neither the layer
 * nor the source has timed out. Every exception is caught and uploaded rather than thrown back to
 * the platform.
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

public final class AdapterLoadCallback implements EvvitraMediaInitCallback {
    public final AdLayer adLayer;
    public final EvvitraAdapterADConfig config;
    public final BaseAdAdapter adapter;
    public final AdLoadState state;
    public final SourcesBean bean;
    public final AdCallback listener;

    public AdapterLoadCallback(BaseAdAdapter baseAdAdapter, EvvitraAdapterADConfig evvitraAdapterADConfig, SourcesBean sourcesBean, AdLoadState data, AdLayer layer, AdCallback listener) {
        this.adLayer = layer;
        this.config = evvitraAdapterADConfig;
        this.adapter = baseAdAdapter;
        this.state = data;
        this.bean = sourcesBean;
        this.listener = listener;
    }

    @Override
    public final void onFail(String msg) {
        try {
            LogEvvitra.e(this.adLayer.tag + " loadInterstitial plat=" + this.state.getPlatform() + "  onFail code=20019 desc=" + msg + "" + this.state.timedOut + " ,isTimeOut= " + this.adLayer.timedOut + " ,getId= " + this.bean.getId());
            // If either timeout flag is set, status becomes 3 and onLoadFailed is not called. A
            // fill-fail event with the timeout error code goes out only when the source state
            // itself timed out, not when only the layer did.
            if (this.adLayer.timedOut || this.state.timedOut) {
                this.state.status = 3;
                if (this.state.timedOut) {
                    EvvitraADEventManager.submitFillFail(this.config, EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode() + "");
                }
                this.state.errorCode = 20019;
                this.state.errorMessage = msg;
                return;
            }
            EvvitraAdapterADConfig evvitraAdapterADConfig = this.config;
            // A null config skips both the fill-fail event and the layer notification, so the
            // state keeps its earlier status and error fields.
            if (evvitraAdapterADConfig == null) {
                return;
            }
            EvvitraADEventManager.submitFillFail(evvitraAdapterADConfig, String.valueOf(20019));
            // Status 2 and the error fields are set before onLoadFailed, so the layer reads final
            // values when it handles the failure.
            this.state.status = 2;
            this.state.errorCode = 20019;
            this.state.errorMessage = msg;
            this.adLayer.onLoadFailed(this.state);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onSuccess() {
        try {
            EvvitraADEventManager.submitReq(this.config);
            this.adapter.loadInterstitialAD(this.adLayer.context, this.config, new BiddingListenerAdapter(this));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
