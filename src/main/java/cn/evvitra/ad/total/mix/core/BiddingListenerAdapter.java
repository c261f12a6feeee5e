/*
 * Receives the load, render, show, exposure, close and click callbacks of one ad source and passes
 * them to the loading state, the event reporter and the app listener held in the
 * AdapterLoadCallback. Load results first check whether the owning ClickGate or this source's own
 * state has timed out. A late result is then marked with status 3 and otherwise dropped. A result
 * in time marks status 1 (filled) or 2 (failed) and hands the state to the owner's record or
 * onFail. Every callback catches any Throwable and reports it to the SDK manager, so an error here
 * never reaches the calling ad SDK.
 */
package cn.evvitra.ad.total.mix.core;

import android.view.View;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingListener;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;

/**
 * 统一广告加载回调
 */
public final class BiddingListenerAdapter implements EvvitraBiddingListener {
    /**
     * Holds everything the callbacks touch: owner (shared timeout flag, fill count, layer name),
     * state (status, error fields, ids), bean, config, adapter and the app listener, which may be
     * null.
     */
    public final AdapterLoadCallback holder;

    public BiddingListenerAdapter(AdapterLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(View view, double price, double secPrice, String winAdSourceId,
                           String adm) {
        // The product price * state.price is only logged and is not stored anywhere.
        try {
            LogEvvitra.e(this.holder.owner.layerName + " loadInterstitial plat=" + this.holder.state.getPlatform()
                    + "  onAdLoaded  price=" + (price * this.holder.state.price) + "" + this.holder.state.timedOut + " ,isTimeOut= " + this.holder.owner.timedOut + " ,getId= " + this.holder.bean.getId());
            //拦截广告超时成功回调分支
            if (this.holder.owner.timedOut || this.holder.state.timedOut) {
                this.holder.state.status = 3;
                if (this.holder.state.timedOut) {
                    //超时
                    EvvitraADEventManager.submitFillFail(this.holder.config, EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode() + "");
                }
                return;
            }

            ClickGate owner = this.holder.owner;
            // The counter goes up before the config check, so a fill is counted even when config
            // is null and nothing is recorded.
            owner.fillCount++;
            // With a null config the status stays unchanged and neither record nor onFilled runs.
            if (this.holder.config != null) {
                this.holder.state.status = 1;
                owner.record(this.holder.state, this.holder.adapter, winAdSourceId);

                EvvitraADEventManager.submitFillSuccess(this.holder.config, this.holder.state.adSourceId);

                // Called only after the state is recorded, so the layer sees this fill when it
                // reacts.
                AdLayer.onFilled(this.holder.owner);
            }
        }catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdLoadFailure(int code, String desc) {
        try {
            LogEvvitra.e(this.holder.owner.layerName
                    + " loadInterstitial plat=" + this.holder.state.getPlatform() + "  onAdLoadFailure code=" + code + " desc=" + desc
                    + "" + this.holder.state.timedOut + " ,isTimeOut= " + this.holder.owner.timedOut + " ,getId= " + this.holder.bean.getId());

            // A late failure still falls through below, so the error code and description are
            // stored even though onFail is not called.
            if (this.holder.owner.timedOut || this.holder.state.timedOut) {
                this.holder.state.status = 3;
            } else {
                // When no timeout occurred but config is null, the failure is ignored entirely: no
                // report, no status change and no onFail.
                if (this.holder.config != null) {
                    //填充失败上报
                    EvvitraADEventManager.submitFillFail(this.holder.config, String.valueOf(code));
                    this.holder.state.status = 2;
                    this.holder.state.errorCode = code;
                    this.holder.state.errorDesc = desc;
                    this.holder.owner.onFail(this.holder.state);
                }
                return;
            }

            // Reached only from the timed-out branch. The timeout report is sent only for a
            // per-source timeout, not for an owner-only timeout.
            if (this.holder.state.timedOut) {
                //超时
                EvvitraADEventManager.submitFillFail(this.holder.config, EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode() + "");
            }
            this.holder.state.errorCode = code;
            this.holder.state.errorDesc = desc;
        }catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Play failures, skip, video start and video complete are accepted and ignored.
     */
    @Override
    public void onAdPlayFailure(int code, String desc) {
    }

    @Override
    public void onAdRenderFailure(int code, String desc) {
        try {
            LogEvvitra.e(this.holder.owner.layerName + " loadInterstitial plat=" + this.holder.state.getPlatform()
                    + " code=" + code + " desc=" + desc + "  onAdRenderFailure   isFinished()" + this.holder.owner.finished);
            EvvitraADEventManager.submitRenderFail(this.holder.config);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdRenderSuccess() {
        try {
            LogEvvitra.e(this.holder.owner.layerName + " loadInterstitial plat=" + this.holder.state.getPlatform()
                    + "  onAdRenderSuccess  (null == view)= isFinished()" + this.holder.owner.finished);

            EvvitraADEventManager.submitRenderSuccess(this.holder.config);
        }catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdShowFailure(int code, String desc) {
        try {
            LogEvvitra.e(this.holder.owner.layerName + " loadInterstitial code=" + code + " desc=" + desc + "   onAdShowFailure   isFinished()" + this.holder.owner.finished);

            if (this.holder.listener != null) {
                // The app sees a fixed code 10026 with the render-error message. The ad source's
                // own code and description are passed along as strings.
                this.holder.listener.onError(new EvvitraAdError(10026, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), desc));
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdExposure() {
        try {
            LogEvvitra.e(this.holder.owner.layerName + " loadInterstitial   onAdExposure   isFinished()" + this.holder.owner.finished);
            EvvitraADEventManager.submitImp(this.holder.config, this.holder.state.impressionId, this.holder.state.adSourceId);
            if (this.holder.listener != null) {
                //曝光
                this.holder.listener.onExposure();
            }
        }catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdClose() {
        try {
            LogEvvitra.e(this.holder.owner.layerName + " loadInterstitial   onAdClose   isFinished()" + this.holder.owner.finished);
            EvvitraADEventManager.submitClose(this.holder.config);

            if (this.holder.listener != null) {
                //关闭
                this.holder.listener.onClose();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onAdVideoStart() {
    }

    @Override
    public void onAdVideoComplete() {
    }

    @Override
    public void onAdClick() {
        try {
            LogEvvitra.e(this.holder.owner.layerName + " loadInterstitial   onAdClick   isFinished()" + this.holder.owner.finished);

            // The app hears of the click only when ClickGate.check accepts the config. The click
            // event below is still reported for any non-null config, whether the gate passed or
            // not.
            if (this.holder.listener != null && ClickGate.check(this.holder.config)) {
                //点击
                this.holder.listener.onClick();
            }
            if (this.holder.config != null) {
                EvvitraADEventManager.submitClick(this.holder.config, this.holder.config.getEvvitraADClickType());
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
