/*
 * Base class for a spread ad. Subclasses supply either a ready view or a ViewLoadListener through
 * onSpreadLoadedEvent, which also records the fill time. showAd then reports readiness according
 * to the event listener's type. Callers get a SpreadAdImpl handle from loadSpreadAd and call show,
 * which marks the ad shown and places it into a container through renderAdView. The handle and the
 * outer class share isShow, adFillingTime, mView and mAdViewLoadListener. The display callback
 * fires at most once, as does onClosedEvent's close callback, and a failure counts as a close so
 * no close callback follows it.
 */
package com.fl.saas;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.adx.base.activity.FLSpreadActivity;
import com.fl.saas.adx.base.base.builder.InnerSpreadBuilder;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.inner.FLAdTempHelper;
import com.fl.saas.adx.base.interfaces.AdMaterial;
import com.fl.saas.adx.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.adx.base.interfaces.AdViewListener;
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener;
import com.fl.saas.adx.base.interfaces.AdViewVideoListener;
import com.fl.saas.adx.base.interfaces.SpreadLoadListener;
import com.fl.saas.adx.util.CommConstant;
import com.fl.saas.adx.util.DeviceUtil;
import com.fl.saas.adx.util.LogcatUtil;
import com.fl.saas.adx.util.ViewHelper;

public abstract class SpreadAdBase extends BaseAd2{

    private final String TAG = CommConstant.getObjTag(this);
    /**
     * Created lazily by loadSpreadAd and reused afterwards; startActivityShow fails with 20407
     * while it is null.
     */
    private SpreadLoadListener.SpreadAd spreadAd;
    /**
     * Boot time in milliseconds at fill; 0 means not filled, which keeps isAdReady false.
     */
    private long adFillingTime = 0;
    /**
     * Set on the first show; it blocks any later show and makes isAdReady false.
     */
    private boolean isShow;
    private boolean hasBackDisplay = false;
    /**
     * Guards onClosedEvent; onAdFailed also sets it.
     */
    private boolean hasCallbackClose;

    //开屏宽高
    private final int renderWidth = DeviceUtil.getMobileWidth();
    /**
     * Stays -1 until getHeightPX computes and caches a positive value.
     */
    private int renderHeight = -1;

    public interface ViewLoadListener {
        void fillView(ViewGroup viewGroup);
    }

    //自填充view
    private View mView;
    private ViewLoadListener mAdViewLoadListener;

    private void notifyLoaded(SpreadLoadListener spreadLoadListener) {
        spreadLoadListener.onADLoaded(loadSpreadAd());
    }

    //无加载监听时直接展示到构建参数中的容器
    private void renderDefaultContainer() {
        // A builder without a container reaches renderAdView with null and fails with 20409.
        renderAdView(this.getBuilderFieldOptional(InnerSpreadBuilder::getContainer).orElse((ViewGroup) null));
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public void setSoundEnable(boolean enable) {
        //默认不支持静音切换
    }

    public ViewGroup getContainer() {
        return this.getBuilderFieldOptional(InnerSpreadBuilder::getContainer).orElse((ViewGroup) null);
    }

    public int getHeightDP() {
        return DeviceUtil.px2dip(getHeightPX());
    }

    public int getHeightPX() {
        if (renderHeight > 0) {
            return renderHeight;
        }

        float percentage = this.getBuilderFieldOptional(InnerSpreadBuilder::getScreenPercentage).orElse(1f);
        int dpHeight = this.getBuilderFieldOptional(InnerSpreadBuilder::getHeight).orElse(0);
        // A height of 0 or less falls back to a share of the screen: percentage 0.8 of a 2000 px
        // screen gives 1600. A positive result is cached, so later builder changes are ignored. A
        // result of 0 is recomputed on each call.
        renderHeight = dpHeight <= 0 ? (int) (DeviceUtil.getMobileHeight() * percentage) : DeviceUtil.dip2px(dpHeight);
        return renderHeight;
    }

    public float getScreenPercentage() {
        float percentage = 1f;
        // Any exception while reading the builder leaves the default of 1.
        try {
            percentage = this.getBuilderFieldOptional(InnerSpreadBuilder::getScreenPercentage).orElse(1f);
        } catch (Exception e) {
            //忽略错误
        }
        return percentage;
    }

    public int getWidthDP() {
        return DeviceUtil.px2dip(renderWidth);
    }

    public int getWidthPX() {
        return renderWidth;
    }

    /**
     * 判断广告
     *
     * @return true:广告已缓存可用，可以进行展示
     */
    public boolean isAdReady() {

        // Ready only after a fill, before a show and within the source's cache time. With
        // cacheSeconds 1800, the ad stays ready for 1,800,000 ms after the fill.
        return !isShow && adFillingTime != 0 &&
                DeviceUtil.getBootTime() - adFillingTime < getAdSource().cacheSeconds * 1000L;
    }

    @Override
    public void showAd() {
        LogcatUtil.d(TAG, "show");
        super.showAd();
        AdViewListener eventListener = getEventListener();
        if (eventListener instanceof AdViewVideoListener) {
            // Video and interstitial listeners get only a readiness callback. The handle is still
            // created so startActivityShow can use it.
            loadSpreadAd();
            ((AdViewVideoListener) eventListener).onVideoPrepared();
        } else if (eventListener instanceof AdViewInterstitialListener) {
            loadSpreadAd();
            ((AdViewInterstitialListener) eventListener).onAdReady();
        } else if (eventListener instanceof AdViewSpreadListener) {
            // With a SpreadLoadListener in the builder, the caller receives the handle and chooses
            // when to show. Without one, the ad renders at once into the builder's container.
            this.getBuilderFieldOptional(InnerSpreadBuilder::getSpreadLoadListener)
                    .ifPresentOrElse(listener -> notifyLoaded((SpreadLoadListener) listener), () -> renderDefaultContainer());
        }
    }

    public void startActivityShow(Activity activity) {

        LogcatUtil.d(TAG, "startActivityShow");

        if (null != spreadAd && null != activity) {
            // The handle is passed through FLAdTempHelper, and the activity receives only the
            // source id in the id extra.
            FLAdTempHelper.getInstance().setSpreadAd(spreadAd);
            Intent intent = new Intent(activity,
                    FLSpreadActivity.class);
            intent.putExtra("id", this.getAdSource().sourceId);
            activity.startActivity(intent);
        } else {
            onAdFailed(new FLError(20407, "展示广告失败"));
        }
    }


    public SpreadLoadListener.SpreadAd loadSpreadAd() {

        LogcatUtil.d(TAG, "loadSpreadAd");
        if (spreadAd == null) {

            spreadAd = new SpreadAdImpl();
        }
        return spreadAd;
    }

    public class SpreadAdImpl implements SpreadLoadListener.SpreadAd {

        @Override
        public AdMaterial.AdMaterialData getAdMaterialData() {

            // Subclasses that implement AdMaterial provide their own material; others return empty
            // data tagged with the source's channel.
            return SpreadAdBase.this instanceof AdMaterial ? ((AdMaterial)SpreadAdBase.this).getMaterialData() : AdMaterial.AdMaterialData.createEmpty(getAdSource().channel);
        }

        @Override
        public int getEcpm() {

            return SpreadAdBase.this.getAdSource().getEcpm();
        }
        @Override
        public boolean isAdReady() {

            // Same rule as the outer isAdReady, read from the shared fields.
            return !isShow && adFillingTime != 0 &&
                    DeviceUtil.getBootTime() - adFillingTime < getAdSource().cacheSeconds * 1000L;
        }
        @Override
        public void show(Activity activity, ViewGroup viewGroup) {

            if(isShow){
                return;
            }
            // isShow is set before rendering and stays set even if rendering throws, so a failed
            // show is not retried. Exceptions are reported as failure 20405 with their message.
            reportRequestShow();
            isShow = true;
            try {
                // A null activity keeps the current context.
                if (activity != null){
                    setContext(activity);
                }
                LogcatUtil.d(TAG,"spreadLoadListener show:" + (viewGroup == null));
                renderAdView(viewGroup);
            } catch (Exception e) {
                e.printStackTrace();
                onAdFailed(new FLError(20405, e.getMessage()));
            }
        }
        @Override
        public void show(ViewGroup viewGroup) {

            // Prefers the ad's own activity and falls back to the top activity, which may also be
            // null.
            Activity activity = getActivityOrNull();
            if (activity == null) {
                activity = DeviceUtil.getTopActivity();
            }
            LogcatUtil.d(TAG, "spreadLoadListener show:" + activity + isShow);
            show(activity, viewGroup);
        }
    }


    //展示默认view
    private void renderAdView(ViewGroup container) {

        LogcatUtil.d(TAG, "loadAdView");
        //容器为空，通知失败
        if (container == null) {
            onAdFailed(new FLError(20409, "container is null"));
            return;
        }

        // A ready view takes precedence over the fill listener; with neither, the ad fails with
        // 20405.
        if (mView != null) {
            //广告view直接展示
            container.addView(mView, ViewHelper.getMatchParent());
            LogcatUtil.d(TAG,"viewGroup getWidth" + container.getWidth());
            LogcatUtil.d(TAG,"viewGroup getHeight" + container.getHeight());
            LogcatUtil.d(TAG,"viewGroup addView");
        } else if (mAdViewLoadListener != null) {
            //回调后由渠道填充广告view
            mAdViewLoadListener.fillView(container);
            LogcatUtil.d(TAG,"viewGroup AdViewLoad");
        } else {
            onAdFailed(new FLError(20405, "Ad filling Exception"));
        }
    }

    public void onSpreadLoadedEvent(View view) {
        onSpreadLoadedEvent(view, null);
    }

    /**
     * 广告填充
     *
     * @param view       需展示广告view
     * @param mAdViewLoadListener 需渠道填充时不为空
     */
    public void onSpreadLoadedEvent(View view, ViewLoadListener mAdViewLoadListener) {

        // Fill time, view and listener are stored before super.onLoadedEvent, so anything it
        // reaches sees the filled state. A null listener replaces any earlier one.
        adFillingTime = DeviceUtil.getBootTime();
        this.mView = view;
        this.mAdViewLoadListener = mAdViewLoadListener;
        super.onLoadedEvent();
    }


    /**
     * 监听回调
     */

    //广告点击行为
    public void onClickedEvent(String clickId) {

        // Video and spread listeners receive clickId; interstitial listeners get an empty id.
        // rewardMode 2 grants the video reward, valued at the source's ecpm, on click. rewardMode
        // 1 grants it on close, in onClosedEvent.
        super.onClickedEvent();
        AdViewListener eventListener = getEventListener();
        if (eventListener instanceof AdViewVideoListener) {
            ((AdViewVideoListener) eventListener).onAdClick(clickId);
            if (getAdSource().rewardMode == 2) {
                ((AdViewVideoListener) eventListener).onVideoReward(getAdSource().getEcpm());
            }
        } else if (eventListener instanceof AdViewInterstitialListener) {
            ((AdViewInterstitialListener) eventListener).onAdClick("");
        } else if (eventListener instanceof AdViewSpreadListener) {
            ((AdViewSpreadListener) eventListener).onAdClick(clickId);
        }
    }

    @Override
    public void onAdFailed(FLError flError) {
        super.onAdFailed(flError);
        // Marks the close as already reported, so a later onClosedEvent calls no listener.
        hasCallbackClose = true;
        if (getEventListener() instanceof AdViewVideoListener) {
            FLAdTempHelper.getInstance().closeSpreadSpread(getAdSource().sourceId);
        }
    }

    @Override
    public void onClickedEvent() {

        // Same dispatch as onClickedEvent(String), but every listener gets an empty click id.
        super.onClickedEvent();
        AdViewListener eventListener = getEventListener();
        if (eventListener instanceof AdViewVideoListener) {
            ((AdViewVideoListener) eventListener).onAdClick("");
            if (getAdSource().rewardMode == 2) {
                ((AdViewVideoListener) eventListener).onVideoReward(getAdSource().getEcpm());
            }
        } else if (eventListener instanceof AdViewInterstitialListener) {
            ((AdViewInterstitialListener) eventListener).onAdClick("");
        } else if (eventListener instanceof AdViewSpreadListener) {
            ((AdViewSpreadListener) eventListener).onAdClick("");
        }
    }

    //广告埋点行为
    @Override
    public void onShowEvent() {
        super.onShowEvent();
        // super.onShowEvent runs on every call, but listeners hear about display only once.
        if(!hasBackDisplay) {
            hasBackDisplay = true;
            AdViewListener eventListener = getEventListener();
            if (eventListener instanceof AdViewVideoListener) {
                ((AdViewVideoListener) eventListener).onAdShow();
            } else if (eventListener instanceof AdViewInterstitialListener) {
                ((AdViewInterstitialListener) eventListener).onAdDisplay();
            } else if (eventListener instanceof AdViewSpreadListener) {
                ((AdViewSpreadListener) eventListener).onAdDisplay();
            }
        }
    }

    public void onClosedEvent() {
        // Only the first call reports. Video listeners get onAdClose and then, with rewardMode 1,
        // the reward. Only video and interstitial listeners go on to closeSpreadSpread; spread and
        // other listeners return first.
        if (!hasCallbackClose) {
            hasCallbackClose = true;
            AdViewListener eventListener = this.getEventListener();
            if (eventListener instanceof AdViewVideoListener) {
                ((AdViewVideoListener) eventListener).onAdClose();
                if (this.getAdSource().rewardMode == 1) {
                    ((AdViewVideoListener) eventListener).onVideoReward(this.getAdSource().getEcpm());
                }
            } else if (eventListener instanceof AdViewInterstitialListener) {
                ((AdViewInterstitialListener) eventListener).onAdClosed();
            } else if (eventListener instanceof AdViewSpreadListener) {
                ((AdViewSpreadListener) eventListener).onAdClose();
                return;
            } else {
                return;
            }

            FLAdTempHelper.getInstance().closeSpreadSpread(this.getAdSource().sourceId);
        }
    }

}
