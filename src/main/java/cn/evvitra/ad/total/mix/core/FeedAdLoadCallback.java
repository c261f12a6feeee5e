/*
 * Continues loading one feed ad source after the ad network's SDK has been initialized. On success
 * it records a request event and asks the adapter to load a feed ad, with a FeedAdListener
 * wrapping this callback. On init failure it records code 20019 and the description in the
 * source's shared load state, and tells the owning layer unless the layer or the source has
 * already timed out.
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

public final class FeedAdLoadCallback implements EvvitraMediaInitCallback {
    /**
     * 当前层级
     */
    public final AdLayer owner;
    public final EvvitraAdapterADConfig adConfig;
    public final BaseAdAdapter adapter;
    public final AdLoadState state;
    public final SourcesBean sourceBean;
    public final AdCallback adCallback;

    public FeedAdLoadCallback(BaseAdAdapter adapter, EvvitraAdapterADConfig evvitraAdapterADConfig, SourcesBean sourceBean, AdLoadState state, AdLayer incrementTimeout, AdCallback callback) {
        this.owner = incrementTimeout;
        this.adConfig = evvitraAdapterADConfig;
        this.adapter = adapter;
        this.state = state;
        this.sourceBean = sourceBean;
        this.adCallback = callback;
    }

    @Override
    public final void onFail(String desc) {
        try {
            LogEvvitra.e(owner.tag + " loadFeed plat=" + state.platformName() + "  onFail code=20019 desc=" + desc + "" + state.timedOut + " ,isTimeOut= " + owner.timedOut + " ,getId= " + sourceBean.getId());//广告初始化失败
            // On timeout the status becomes 3 and the layer is not told. The timeout fill-fail
            // event is sent only when the source itself timed out, not when only the layer did.
            if (owner.timedOut || state.timedOut) {//表示超时了
                state.status = 3;
                //没有填充
                if (state.timedOut) {
                    EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode()));
                }
                state.errorCode = 20019;
                state.errorMessage = desc;
            } else {
                // With a null adConfig nothing is recorded and the layer is never told about the
                // failure.
                if (adConfig != null) {
                    EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(20019));
                    state.status = 2;
                    state.errorCode = 20019;
                    state.errorMessage = desc;
                    owner.onSourceFailed(state);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onSuccess() {
        try {
            EvvitraADEventManager.submitReq(adConfig);
            // The ad is loaded with the owning layer's context, and results come back through
            // FeedAdListener, which holds this callback.
            adapter.loadFeedAD(owner.context, adConfig, new FeedAdListener(this));
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
