/*
 * Receives one ad source's rewarded-video callbacks and sends them on to three places: the
 * AdSourceLoader owner during loading, EvvitraADEventManager for reporting, and the
 * EvvitraRewardVideoListener reached through rewardManager.manager while the ad shows. Load
 * results first check the owner's and the source's timeout flags, so a late result only marks
 * adInfo.status as 3. An in-time load picks an eCPM, fills adInfo and registers it with the owner
 * before checkFinished() runs; an in-time failure marks status 2 and calls onSourceFailed(). Every
 * callback catches any Throwable and reports it through upLoadCatchException, so nothing
 * propagates back to the caller.
 */
package cn.evvitra.ad.total.mix.core;

import cn.evvitra.ad.total.mix.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdBaseError;
import cn.evvitra.ad.total.mix.base.bean.EvvitraAdapterADConfig;
import cn.evvitra.ad.total.mix.base.bean.placement.SourcesBean;
import cn.evvitra.ad.total.mix.base.bid.EvvitraBiddingRewardVideoListener;
import cn.evvitra.ad.total.mix.base.utils.event.EvvitraADEventManager;
import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;
import cn.evvitra.ad.total.mix.core.config.EvvitraAdError;
import cn.evvitra.ad.total.mix.core.reward.EvvitraRewardVideoListener;

public final class RewardVideoAdListener2 implements EvvitraBiddingRewardVideoListener {

    public final BaseAdAdapter adapter;
    public final EvvitraAdapterADConfig adConfig;
    public final SourcesBean sourceBean;
    /**
     * The per-source state this listener updates: status, price, error code and message, and
     * platform label.
     */
    public final AdLoadState adInfo;
    public final AdSourceLoader owner;
    /**
     * May be null; in that case the show-time callbacks only log and submit events.
     */
    public final RewardVideoCallback rewardManager;
    public final String adId;

    public RewardVideoAdListener2(BaseAdAdapter adapter, EvvitraAdapterADConfig adConfig, SourcesBean sourceBean, AdLoadState adInfo, AdSourceLoader owner, RewardVideoCallback rewardManager, String adId) {
        this.owner = owner;
        this.adId = adId;
        this.adInfo = adInfo;
        this.sourceBean = sourceBean;
        this.adConfig = adConfig;
        this.adapter = adapter;
        this.rewardManager = rewardManager;
    }

    @Override
    public void onAdLoaded(double price, double exactPrice, String plat, String label) {
        try {
            // priceRatio scales the price only in this log line; the stored price comes from the
            // eCPM chosen below.
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdLoaded  price=" + adInfo.priceRatio * price + "" + adInfo.timedOut + " ,isTimeOut= " + owner.isTimeOut + " ,getId= " + sourceBean.getId());

            // A result after the timeout is kept out of the owner's accounting; the fill-failure
            // event is sent only when this source itself timed out, not when only the owner did.
            if (owner.isTimeOut || adInfo.timedOut) {
                adInfo.status = 3;
                if (adInfo.timedOut) {
                    EvvitraADEventManager.submitFillFail(adConfig, "" + EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode());
                }
                return;
            }
            // Counted for every in-time load, even when adConfig is null and nothing else is
            // recorded.
            owner.loadedCount++;
            if (adConfig != null) {
                double ecpm;
                double floor = adInfo.basePrice;
                // Stays empty when the floor or lastPrice is used, so those fills are reported
                // with no price type.
                String priceType = "";

                // The eCPM is chosen in this order: a positive bid price (exact); otherwise, given
                // a positive floor, the floor if estimates are not allowed, else exactPrice
                // (estimated), else lastPrice, else the floor. E.g. price 0, floor 2.0,
                // useEstimated true and exactPrice 1.5 give 1.5, reported as estimated.
                if (price > 0.0D) {
                    ecpm = price;
                    priceType = "exact";
                } else if (floor <= 0.0D) {
                    adInfo.status = 1;
                    EvvitraADEventManager.submitFillSuccess(adConfig, exactPrice, "estimated");
                    return;
                } else if (!adInfo.useEstimated) {
                    ecpm = floor;
                } else if (exactPrice != 0.0D) {
                    ecpm = exactPrice;
                    priceType = "estimated";
                } else if (adInfo.lastPrice != 0.0D) {
                    ecpm = adInfo.lastPrice;
                } else {
                    ecpm = floor;
                }

                // adInfo is filled before onSourceLoaded() so the owner receives it with its
                // price, platform label and config already set.
                adInfo.status = 1;
                // The fill event below reports adInfo.price as it stands after this call.
                adInfo.setPrice(ecpm);
                adInfo.adPlatform = label;
                adInfo.adConfig = this.adConfig;

                owner.onSourceLoaded(adInfo, this.adapter, plat);

                LogEvvitra.e(owner.tag + " " + adId + " onAdLoaded plat= " + adConfig.getPlatform() + " getAppId=" + adConfig.getAppId() + " ,getSlotID()= " + adConfig.getSlotID() + " ,platform= " + label);
                EvvitraADEventManager.submitFillSuccess(adConfig, adInfo.price, priceType);
                // Runs after the source is registered, so the owner's check sees this load.
                AdSourceLoader.checkFinished(owner);
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdLoadFailure(int i, String s) {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdLoadFailure code=" + i + " desc=" + s + "" + adInfo.timedOut + " ,isTimeOut= " + owner.isTimeOut + " ,getId= " + sourceBean.getId());
            // A late failure only records status 3 and the error on adInfo; onSourceFailed() is
            // not called.
            if (owner.isTimeOut || adInfo.timedOut) {
                adInfo.status = 3;
                if (adInfo.timedOut) {
                    EvvitraADEventManager.submitFillFail(adConfig, "" + EvvitraAdBaseError.AD_IS_NOT_FILL_TIME_OUT.getErrorCode());
                }
                adInfo.errorCode = i;
                adInfo.errorMsg = s;
            } else if (adConfig != null) {
                // The network's numeric code becomes the reported failure reason.
                EvvitraADEventManager.submitFillFail(adConfig, String.valueOf(i));
                adInfo.status = 2;
                adInfo.errorCode = i;
                adInfo.errorMsg = s;
                owner.onSourceFailed(adInfo);
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdShowFailure(int i, String s) {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + " code=" + i + " desc=" + s + "  onAdShowFailure isFinished()" + owner.isFinished);

            if (rewardManager != null) {
                // Wraps the network's code and message as strings inside an EvvitraAdError that
                // has the fixed code 10026 and the render-error message.
                EvvitraAdError evvitraAdError = new EvvitraAdError(10026, EvvitraAdBaseError.AD_RENDER_ERROR.getErrorMessage(), String.valueOf(i), s);
                LogEvvitra.e("EvvitraRewardedVideoManager onAdShowFailure ");
                // The listener is looked up on every callback rather than stored, and it may be
                // null.
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdError(evvitraAdError);
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdImpression() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdExposure    isFinished()" + owner.isFinished);
            // The impression event is sent whether or not a reward manager is attached.
            EvvitraADEventManager.submitImp(adConfig, adInfo.impInfo, adInfo.price);
            if (rewardManager != null) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdExposure ");
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdImpression();
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdClick() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdClick    isFinished()" + owner.isFinished);
            // The listener hears the click only if AdClickFilter accepts the config, but the click
            // event below is submitted for any non-null config.
            if (rewardManager != null && AdClickFilter.accepts(adConfig)) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdClick ");
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdClick();
                }
            }
            if (adConfig != null) {
                EvvitraADEventManager.submitClick(adConfig, adConfig.getEvvitraADClickType());
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdClose() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdClose    isFinished()" + owner.isFinished);
            // The close event is submitted even without a reward manager.
            EvvitraADEventManager.submitClose(adConfig);
            if (rewardManager != null) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdClose ");
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdClose();
                }
                // The manager is released only after the listener has been told that the ad
                // closed.
                rewardManager.manager.release();
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdReward() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdReward    isFinished()" + owner.isFinished);
            if (rewardManager != null) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdReward ");
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdReward();
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdVideoStart() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdVideoStart    isFinished()" + owner.isFinished);
            if (rewardManager != null) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdVideoStart ");
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart();
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdVideoPlaying(int i, int i1) {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdVideoPlaying  current=" + i + " total=" + i1);
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdVideoSkip() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdVideoSkip    isFinished()" + owner.isFinished);
            // A skip is only logged; the listener receives no callback for it.
            if (rewardManager != null) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdVideoSkip ");
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdVideoPlayComplete() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdVideoPlayComplete    isFinished()" + owner.isFinished);
            if (rewardManager != null) {
                LogEvvitra.e("EvvitraRewardedVideoManager onAdVideoPlayComplete ");
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdEnd();
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }

    }

    @Override
    public void onAdPlayError(int i, String s) {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + " code=" + i + " desc=" + s + "  onAdPlayFailure isFinished()" + owner.isFinished);

            if (rewardManager != null) {
                // Unlike a show failure, a play error carries the reward-video play-error code.
                EvvitraAdError evvitraAdError = new EvvitraAdError(EvvitraAdBaseError.AD_REWARD_VIDEO_PLAY_ERROR.getErrorCode(), EvvitraAdBaseError.AD_REWARD_VIDEO_PLAY_ERROR.getErrorMessage(), String.valueOf(i), s);
                LogEvvitra.e("EvvitraRewardedVideoManager onAdShowFailure ");
                EvvitraRewardVideoListener listener = rewardManager.manager.listener;
                if (listener != null) {
                    listener.onRewardedVideoAdError(evvitraAdError);
                }
            }
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdRenderSuccess() {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + "  onAdRenderSuccess  (null == view)= isFinished()" + owner.isFinished);
            // Render results only produce events; the listener is not told.
            EvvitraADEventManager.submitRenderSuccess(adConfig);
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }

    @Override
    public void onAdRenderFailure(int i, String s) {
        try {
            LogEvvitra.e(owner.tag + " " + adId + " plat=" + adInfo.platName() + " code=" + i + " desc=" + s + "  onAdRenderFailure   isFinished()" + owner.isFinished);
            EvvitraADEventManager.submitRenderFail(adConfig);
        } catch (Throwable t) {
            EvvitraSDkManager.getInstance().upLoadCatchException(t);
        }
    }
}
