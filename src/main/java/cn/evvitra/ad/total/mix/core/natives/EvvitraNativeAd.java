/*
 * Wraps a native feed ad slot around one FeedCustomizedManager that is built in the constructor
 * and reused for every load. Each loadAd call creates a fresh request from the slot config and
 * sets it and the listener on that manager. It then validates the request and starts loading only
 * when validation passes. The token variant stores a server token and then follows the same loadAd
 * path. Failures are caught and reported through upLoadCatchException.
 */
package cn.evvitra.ad.total.mix.core.natives;

import android.content.Context;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.core.AdRequestFactory;
import cn.evvitra.ad.total.mix.core.AdRequestValidator;
import cn.evvitra.ad.total.mix.core.AdLoadListener2;
import cn.evvitra.ad.total.mix.core.ConfigLoadListener;
import cn.evvitra.ad.total.mix.core.FeedCustomizedManager;
import cn.evvitra.ad.total.mix.core.RequestDispatcher;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.total.mix.core.load.listener.EvvitraLoadConfigListener;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class EvvitraNativeAd {
    private WeakReference<Context> contextWeakReference;
    private FeedCustomizedManager evvitraFeedCustomizedManager;
    private EvvitraSlotConfig evvitraSlotConfig;

    public EvvitraNativeAd(Context context, EvvitraSlotConfig evvitraSlotConfig) {
        try {
            contextWeakReference = new WeakReference<>(context);
            // The manager lives as long as this object; later loads only swap its request and
            // listener.
            evvitraFeedCustomizedManager = new FeedCustomizedManager(contextWeakReference.get());
            this.evvitraSlotConfig = evvitraSlotConfig;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        try {
            // Destroys the manager before clearing the context reference; the manager field is
            // kept.
            if (evvitraFeedCustomizedManager != null) {
                evvitraFeedCustomizedManager.destroy();
            }
            if (contextWeakReference != null){
                contextWeakReference.clear();
                contextWeakReference = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * 广告请求的SDK信息
     * @param evvitraLoadConfigListener 广告请求参数
     */
    public void getS2SSDKInfo(EvvitraLoadConfigListener evvitraLoadConfigListener) {
        // A fresh random UUID tags each config request; unlike the other methods this one has no
        // try/catch.
        String token = UUID.randomUUID().toString();
        RequestDispatcher.dispatch(new ConfigLoadListener(evvitraLoadConfigListener,token));
    }

    /**
     * 加载广告
     * @param listener 广告监听器
     */
    public void loadAd(EvvitraNativeADListener listener) {
        try {
            // A new request per call, built from the slot config given to the constructor.
            AdLoadListener2 adRequest = AdRequestFactory.createAdRequest(evvitraSlotConfig, 2);
            FeedCustomizedManager manager = evvitraFeedCustomizedManager;
            try {
                // If the constructor failed and the manager is null, this assignment throws, the
                // inner catch reports it, and the listener gets no callback.
                manager.adRequest = adRequest;
                manager.nativeAdListener = listener;
                // 校验请求参数，不通过时直接回调加载失败
                EvvitraAdError error = AdRequestValidator.validate(manager.context, adRequest);
                // An invalid request goes to onAdLoadFailure and the manager is never asked to
                // load.
                if (error != null) {
                    if (listener != null) {
                        listener.onAdLoadFailure(error);
                    }
                } else {
                    manager.loadAd();
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }


    /**
     * 使用服务端下发的 token 加载广告
     *
     * @param context            上下文
     * @param s2sToken           服务端请求SDK 的token 由服务端参数传递
     * @param evvitraNativeADListener 广告监听器
     */
    public void showAd(Context context, String s2sToken, EvvitraNativeADListener evvitraNativeADListener) {
        // The token is stored before the load starts; the load then runs with the manager and
        // context set up in the constructor.
        EvvitraSDkManager.getInstance().putS2sToken(2, s2sToken);
        loadAd(evvitraNativeADListener);
    }
}
