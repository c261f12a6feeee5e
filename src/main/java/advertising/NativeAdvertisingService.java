package advertising;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;

import java.util.List;

import ads.NativeAdManager;

/**
 * The ad provider NativeAdManager uses in China, looked up by AppRouter under the name
 * "native_advertising": each slot it can fill.
 */
public interface NativeAdvertisingService {
    void showBanner(FrameLayout container);

    void showFeed(FrameLayout container);

    void showOverlay(FrameLayout container);

    void showPopup(FrameLayout container);

    void showCard(FrameLayout container);

    void showIcon(FrameLayout container);

    void attachToAdapter(DeviceListAdapter adapter);

    void showCover(FrameLayout container);

    void bindBanners(List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans, DeviceListAdapter adapter);

    void updateBanners(List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans, DeviceListAdapter adapter);

    void showDetailBanner(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, Activity activity, NativeAdManager.BannerListener listener);

    void setCameraSpotFold(boolean cameraSpotFold);
}
