/*
 * Turns a loaded DisplayIo ad into a view. It looks up the ad's placement on the SDK controller,
 * creates an inline container view and binds the placement's container for this ad's request id
 * into it. Only banner, medium rectangle, infeed and interscroller placements are bound. Any other
 * type, null input or an exception yields null.
 */
package dio.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.Controller;
import com.brandio.ads.ads.Ad;
import com.brandio.ads.containers.InlineContainer;
import com.brandio.ads.exceptions.DioSdkException;
import com.brandio.ads.placements.BannerPlacement;
import com.brandio.ads.placements.InfeedPlacement;
import com.brandio.ads.placements.InterscrollerPlacement;
import com.brandio.ads.placements.MediumRectanglePlacement;
import com.brandio.ads.placements.Placement;

/**
 * 广告视图绑定工具类，根据 placement 类型将广告容器绑定到 InlineContainer 提供的 View 上。
 */
public abstract class DioAdViewBinder {

    /**
     * 获取广告展示 View。
     *
     * @param ad      已加载的广告对象
     * @param context 上下文
     * @return 绑定后的广告 View；参数为 null、类型不支持或出错时返回 null
     */
    public static RelativeLayout getAdView(Ad ad, Context context) {
        if (ad == null || context == null) {
            LogEvvitra.e("DioAdViewBinder getAdView: ad or context is null");
            return null;
        }

        try {
            Placement placement = Controller.getInstance()
                    .getPlacement(ad.getPlacementId());

            // The container view is created before the type is checked, so for an unsupported type
            // it is built and then dropped.
            RelativeLayout adView = InlineContainer.getAdView(context);
            // Each case casts to its concrete placement class in order to call that class's
            // getContainer. The request id selects the container belonging to this ad's request,
            // not to another request on the same placement.
            switch (placement.getType()) {
                case BANNER:
                    BannerPlacement bannerPlacement = (BannerPlacement) placement;
                    bannerPlacement.getContainer(ad.getRequestId()).bindTo(adView);
                    break;
                case MEDIUMRECTANGLE:
                    MediumRectanglePlacement mediumRectanglePlacement = (MediumRectanglePlacement) placement;
                    mediumRectanglePlacement.getContainer(ad.getRequestId()).bindTo(adView);
                    break;
                case INFEED:
                    InfeedPlacement infeedPlacement = (InfeedPlacement) placement;
                    infeedPlacement.getContainer(ad.getRequestId()).bindTo(adView);
                    break;
                case INTERSCROLLER:
                    InterscrollerPlacement interscrollerPlacement = (InterscrollerPlacement) placement;
                    interscrollerPlacement.getContainer(ad.getRequestId()).bindTo(adView);
                    break;
                default:
                    LogEvvitra.e("DioAdViewBinder getAdView: unsupported placement type=" + placement.getType());
                    return null;
            }
            return adView;
        } catch (DioSdkException e) {
            LogEvvitra.e("DioAdViewBinder getAdView DioSdkException: " + e.getMessage());
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            return null;
        } catch (Throwable e) {
            LogEvvitra.e("DioAdViewBinder getAdView exception: " + e.getMessage());
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            return null;
        }
    }

}
