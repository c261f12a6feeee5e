package advertising;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.yd.saas.api.mixNative.NativeAd;

import ads.NativeAdManager;

/**
 * The ad provider NativeAdManager uses outside China, looked up by AppRouter under the name
 * "google_native_advertising": each slot it can fill, and the ad it holds.
 */
public interface GoogleNativeAdvertisingService {
    void destroyAd();

    NativeAd getNativeAd();

    Object getAdView();

    void showBanner(FrameLayout container);

    void showFeed(FrameLayout container);

    void showBannerDetail(FrameLayout container, BannerDetailInfo.BannerDetailBean bean);

    void loadBanner(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, NativeAdManager.AdLoadListener listener);

    void renderNativeAd(FrameLayout container, NativeAd nativeAd, Activity activity);

    void renderAd(FrameLayout container, Object nativeAd, Activity activity);

    void showPopup(FrameLayout container);

    void showCard(FrameLayout container);

    void showIcon(FrameLayout container);

    void attachToAdapter(DeviceListAdapter adapter);

    void showCover(FrameLayout container);

    void showDetailBanner(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, Activity activity, NativeAdManager.BannerListener listener);

    void showNativeBanner(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, Activity activity);

    void showAdInArea(FrameLayout container, Activity activity);

    void preloadBanner(BannerDetailInfo.BannerDetailBean bean, Activity activity, NativeAdManager.BannerListener listener);
}
