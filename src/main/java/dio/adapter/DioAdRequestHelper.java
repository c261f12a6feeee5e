/*
 * Builds a DisplayIo ad request for one placement through the SDK controller singleton, attaches
 * the given listener and sends the request; the result then arrives only through that listener.
 */
package dio.adapter;

import cn.evvitra.ad.total.mix.base.utils.init.EvvitraSDkManager;
import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.brandio.ads.Controller;
import com.brandio.ads.request.AdRequest;

/**
 * 广告请求辅助类，封装 AdRequest 的创建与初始化流程。
 */
public abstract class DioAdRequestHelper {

    /**
     * 根据 placementId 创建 AdRequest，并注入监听器后触发请求。
     */
    public static void createAndPopulateAdRequest(String placementId, DioAdRequestListener listener) {
        // Any throwable from building or sending the request is logged and reported to the SDK
        // manager, not rethrown, so in that case the listener gets no failure callback.
        try {
            AdRequest adRequest = Controller.getInstance()
                    .getPlacement(placementId)
                    .newAdRequestBuilder()
                    .build();

            // The listener is set before requestAd so that the result callbacks reach it.
            adRequest.setAdRequestListener(listener);
            adRequest.requestAd();
        } catch (Throwable e) {
            LogEvvitra.e("DioAdRequestHelper createAndPopulateAdRequest exception: " + e.getMessage());
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
