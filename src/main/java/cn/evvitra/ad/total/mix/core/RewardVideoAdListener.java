/*
 * Handles callbacks from one bidding reward-video source for a RewardVideoSession. Load results
 * update the session's shared sourceState (loadState, errorCode, errorMessage), notify the load
 * manager and submit fill events. Playback callbacks submit click, close, impression and render
 * events and pass them on to the app's EvvitraRewardVideoListener, reached through
 * rewardCallback.owner. They are passed on only when rewardCallback is set and that listener is
 * non-null. Every callback catches Throwable and reports it to the SDK manager, so a failure never
 * propagates back to the ad source.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.reward.EvvitraRewardVideoListener;

public final class RewardVideoAdListener implements EvvitraBiddingRewardVideoListener {
    /**
     * Session holding everything this listener reads and writes: loadManager, sourceState,
     * adSource, adapterConfig, placement and rewardCallback.
     */
    public final RewardVideoSession manager;

    public RewardVideoAdListener(RewardVideoSession rewardedVideoAdManager) {
        this.manager = rewardedVideoAdManager;
    }
    @Override
    public final void onAdLoaded(double price, double secondPrice, String advertId, String alias) {
        try {
            // The logged price is price multiplied by sourceState.priceFactor; for example, 2.0
            // with a factor of 0.8 logs 1.6.
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo plat=" + manager.sourceState.platformName() + "  onAdLoaded  price=" + (price * manager.sourceState.priceFactor) + manager.sourceState.expired + " ,isTimeOut= " + manager.loadManager.timeOut + " ,getId= " + manager.adSource.getId());
            // A late result is marked with loadState 3 and dropped without touching loadedCount or
            // notifying the load manager. A timeout fill-fail event is sent only when the source
            // itself expired, not when only the load manager timed out.
            if (manager.loadManager.timeOut || manager.sourceState.expired) {//广告超时
                manager.sourceState.loadState = 3;
                if (manager.sourceState.expired) {
                    EvvitraADEventManager.submitFillFail(manager.adapterConfig, "" + EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode());
                }
                return;
            }
            // loadedCount rises before the adapterConfig check. A load with no adapter config
            // still counts as loaded but never reaches onSourceLoaded or the fill-success events.
            manager.loadManager.loadedCount++;//加载成功就先加1
            if (null == manager.adapterConfig) {
                return;
            }
            manager.sourceState.loadState = 1;//加载成功
            // The load manager is told about the loaded source before the fill-success event is
            // submitted and before AdLayer.onFillSuccess is called with the same load manager.
            manager.loadManager.onSourceLoaded(manager.sourceState, manager.placement, advertId);
            EvvitraADEventManager.submitFillSuccess(manager.adapterConfig, manager.sourceState.eventData);
            AdLayer.onFillSuccess(manager.loadManager);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    @Override
    public final void onAdClick() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdClick   isFinished()" + manager.loadManager.finished);
            // The app's click callback needs both a reward callback and isClickReportable to pass.
            // The click event, however, is submitted whenever adapterConfig is present,
            // independent of those checks.
            if (null != manager.rewardCallback && LoadCoordinator.isClickReportable(manager.adapterConfig)) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdClick ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdClick();
                }
            }
            if (null != manager.adapterConfig) {
                EvvitraADEventManager.submitClick(manager.adapterConfig, manager.adapterConfig.getEvvitraADClickType());
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdPlayError(int code, String msg) {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo code=" + code + " desc=" + msg + "  onAdPlayFailure   isFinished()" + manager.loadManager.finished);
            if (null != manager.rewardCallback) {
                // Play errors use the render-error code and message, with the source's code as a
                // string and its message as the two extra constructor arguments.
                EvvitraAdError evvitraAdError = new EvvitraAdError(EvvitraAdBaseError.AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg);
                LogEvvitra.e("EvvitraRewardedVideoManager onAdShowFailure ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdError(evvitraAdError);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoStart() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdVideoStart   isFinished()" + manager.loadManager.finished);
            if (null != manager.rewardCallback) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdVideoStart ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoSkip() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdPlayFailure   isFinished()" + manager.loadManager.finished);
            // Skips are only logged; the app listener gets no skip callback.
            if (null != manager.rewardCallback) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdVideoSkip ");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoPlayComplete() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdVideoPlayComplete   isFinished()" + manager.loadManager.finished);
            if (null != manager.rewardCallback) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdVideoPlayComplete ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdEnd();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdVideoPlaying(int currentDuration, int totalDuration) {
        try {
            // Progress values only go to the log; nothing is passed on to the app listener.
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdVideoPlaying   isFinished()" + manager.loadManager.finished);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdReward() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdReward   isFinished()" + manager.loadManager.finished);
            if (null != manager.rewardCallback) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdReward ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdReward();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdClose() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdClose   isFinished()" + manager.loadManager.finished);
            // The close event is submitted even without a reward callback. When there is one, the
            // app's close callback runs first, and owner.release() follows whether or not a
            // listener was set.
            EvvitraADEventManager.submitClose(manager.adapterConfig);
            if (null != manager.rewardCallback) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdClose ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdClose();
                }
                manager.rewardCallback.owner.release();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdImpression() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo  onAdExposure   isFinished()" + manager.loadManager.finished);
            // The impression event carries sourceState's impressionData and eventData and is
            // submitted before the app callback, whether or not a reward callback exists.
            EvvitraADEventManager.submitImp(manager.adapterConfig, manager.sourceState.impressionData, manager.sourceState.eventData);
            if (null != manager.rewardCallback) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdExposure ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdImpression();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdShowFailure(int code, String msg) {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo code=" + code + " desc=" + msg + "   onAdShowFailure   isFinished()" + manager.loadManager.finished);
            if (null != manager.rewardCallback) {
                // Show failures use a fixed numeric code with the render-error message, plus the
                // source's code and message.
                EvvitraAdError evvitraAdError = new EvvitraAdError(10026, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(code), msg);
                LogEvvitra.e("EvvitraRewardedVideoManager onAdShowFailure ");
                EvvitraRewardVideoListener listener = manager.rewardCallback.owner.rewardVideoListener;
                if (listener != null) {
                    listener.onRewardedVideoAdError(evvitraAdError);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void onAdLoadFailure(int code, String desc) {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo plat=" + manager.sourceState.platformName() + "  onAdLoadFailure code=" + code + " desc=" + desc + manager.sourceState.expired + " ,isTimeOut= " + manager.loadManager.timeOut + " ,getId= " + manager.adSource.getId());
            // A late failure records the code and description and sets loadState 3, but does not
            // call onSourceFailed. An in-time failure is handled only when adapterConfig is set:
            // it submits the source's code as the fill-fail reason, sets loadState 2, and then
            // notifies the load manager. For example, code 5 arriving after timeOut never reaches
            // onSourceFailed, while the same code in time does.
            if (manager.loadManager.timeOut || manager.sourceState.expired) {//广告超时
                manager.sourceState.loadState = 3;
                if (manager.sourceState.expired) {
                    EvvitraADEventManager.submitFillFail(manager.adapterConfig, "" + EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode());
                }
                manager.sourceState.errorCode = code;
                manager.sourceState.errorMessage = desc;
            } else {
                if (null != manager.adapterConfig) {
                    EvvitraADEventManager.submitFillFail(manager.adapterConfig, String.valueOf(code));
                    manager.sourceState.loadState = 2;//广告加载失败
                    manager.sourceState.errorCode = code;
                    manager.sourceState.errorMessage = desc;
                    manager.loadManager.onSourceFailed(manager.sourceState);
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    @Override
    public final void onAdRenderSuccess() {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo plat=" + manager.sourceState.platformName() + "  onAdRenderSuccess  (null == view)= isFinished()" + manager.loadManager.finished);
            // Render success and failure only submit events for adapterConfig. They change no load
            // state and do not call the app listener.
            EvvitraADEventManager.submitRenderSuccess(manager.adapterConfig);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    @Override
    public final void onAdRenderFailure(int code, String desc) {
        try {
            LogEvvitra.e(manager.loadManager.tag + " loadRewardVideo plat=" + manager.sourceState.platformName() + " code=" + code + " desc=" + desc + "  onAdRenderFailure   isFinished()" + manager.loadManager.finished);
            EvvitraADEventManager.submitRenderFail(manager.adapterConfig);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }
}
