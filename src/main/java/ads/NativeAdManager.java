/*
 * Static front for ad display that sends each request to one of two ad services fetched from
 * AppRouter when the class first loads. CountryManager.isChinaCountry() picks the route: false
 * uses googleAdProvider, true uses nativeAdProvider. Each call that uses a provider checks it for
 * null first, and does nothing or returns null when it is absent. Most display calls on the
 * googleAdProvider route also need CheckWebViewUtil to report WebView enabled. Several methods
 * serve only one route and do nothing on the other, while bindBanners, updateBanners and
 * setCameraSpotFold reach nativeAdProvider whatever the country.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.util.CheckWebViewUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.yd.saas.api.mixNative.NativeAd;

import java.util.List;

import advertising.GoogleNativeAdvertisingService;
import advertising.NativeAdvertisingService;
import app.config.CountryManager;
import app.router.AppRouter;

public class NativeAdManager {

    /**
     * Handed through showDetailBanner and preloadBanner to whichever provider serves the call;
     * this class never invokes it itself.
     */
    public interface BannerListener {
        void onResult(boolean success);

        void onAdDismissed();
    }

    /**
     * Taken only by showAd, which reports onError at once without contacting either provider.
     */
    public interface AdCallback {
        void onError();

        void onClosed(boolean isFinished);
    }

    /**
     * Passed on only by loadBanner on the googleAdProvider route, so on the other route nothing
     * here ever reaches it.
     */
    public interface AdLoadListener {
        void onAdLoaded();

        void onAdClosed();
    }

    /**
     * Resolved once during class initialization; it is public, static and not final, so other code
     * can replace it, which is why every use re-checks it for null.
     */
    public static NativeAdvertisingService nativeAdProvider = AppRouter.getService(NativeAdvertisingService.class)
            .withName("native_advertising")
            .load();

    /**
     * Same lookup for the service used when isChinaCountry() is false; getNativeAd and getAdView
     * return null whenever it is null or the other route is active.
     */
    public static GoogleNativeAdvertisingService googleAdProvider = AppRouter.getService(GoogleNativeAdvertisingService.class)
            .withName("google_native_advertising")
            .load();

    /**
     * Only googleAdProvider is torn down; when isChinaCountry() is true nativeAdProvider gets no
     * destroy call from here.
     */
    public static void destroyAd() {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.destroyAd();
            }
        }
    }

    /**
     * Returns null in two cases: isChinaCountry() is true, or googleAdProvider is null.
     */
    public static NativeAd getNativeAd() {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                return googleAdProvider.getNativeAd();
            }
        }
        return null;
    }

    public static Object getAdView() {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                return googleAdProvider.getAdView();
            }
        }
        return null;
    }

    /**
     * Pattern shared by showBanner, showFeed, showPopup, showCard, showIcon and showCover: off the
     * isChinaCountry route the WebView check must also pass, so with WebView disabled the
     * container is left untouched, while on that route nativeAdProvider is called with no WebView
     * check.
     */
    public static void showBanner(FrameLayout container) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.showBanner(container);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showBanner(container);
        }

    }

    public static void showFeed(FrameLayout container) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.showFeed(container);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showFeed(container);
        }

    }

    /**
     * Only the googleAdProvider route, also gated by WebView; with isChinaCountry() true nothing
     * is shown.
     */
    public static void showBannerDetail(FrameLayout container, BannerDetailInfo.BannerDetailBean bean) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.showBannerDetail(container, bean);
            }
        }

    }

    /**
     * Same gating as showBannerDetail; when the call is skipped, nothing here calls onAdLoaded or
     * onAdClosed on the listener.
     */
    public static void loadBanner(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, AdLoadListener listener) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.loadBanner(container, bean, listener);
            }
        }

    }

    /**
     * Unlike the show methods, rendering has no WebView check and runs only on the
     * googleAdProvider route.
     */
    public static void renderNativeAd(FrameLayout container, NativeAd nativeAd, Activity activity) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.renderNativeAd(container, nativeAd, activity);
            }
        }

    }

    /**
     * Object-typed counterpart of renderNativeAd, matching the return type of getAdView.
     */
    public static void renderAd(FrameLayout container, Object nativeAd, Activity activity) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.renderAd(container, nativeAd, activity);
            }
        }

    }

    /**
     * Overlays run only on the isChinaCountry route, and only when PlatformUtils.isSimulated() is
     * false; googleAdProvider never receives this call.
     */
    public static void showOverlay(FrameLayout container) {
        if (CountryManager.isChinaCountry() && !PlatformUtils.isSimulated()) {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showOverlay(container);
        }
    }

    public static void showPopup(FrameLayout container) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.showPopup(container);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showPopup(container);
        }
    }

    public static void showCard(FrameLayout container) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.showCard(container);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showCard(container);
        }
    }

    public static void showIcon(FrameLayout container) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.showIcon(container);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showIcon(container);
        }

    }

    /**
     * Routes by country but skips the WebView check, so googleAdProvider gets the adapter even
     * when WebView is disabled.
     */
    public static void attachToAdapter(DeviceListAdapter adapter) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.attachToAdapter(adapter);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.attachToAdapter(adapter);
        }

    }

    public static void showCover(FrameLayout container) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider && CheckWebViewUtil.INSTANCE.isWebViewEnabled()) {
                googleAdProvider.showCover(container);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showCover(container);
        }
    }

    /**
     * No country check: the beans go to nativeAdProvider on either route, as long as it is
     * non-null.
     */
    public static void bindBanners(List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans, DeviceListAdapter adapter) {
        if (null == nativeAdProvider) return;
        nativeAdProvider.bindBanners(bannerDetailBeans, adapter);
    }

    /**
     * Same routing as bindBanners; neither method touches googleAdProvider.
     */
    public static void updateBanners(List<BannerDetailInfo.BannerDetailBean> bannerDetailBeans, DeviceListAdapter adapter) {
        if (null == nativeAdProvider) return;
        nativeAdProvider.updateBanners(bannerDetailBeans, adapter);
    }

    /**
     * Both routes are served with no WebView check, and the listener is passed through unchanged.
     */
    public static void showDetailBanner(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, Activity activity, BannerListener listener) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.showDetailBanner(container, bean, activity, listener);
            }
        } else {
            if (null == nativeAdProvider) return;
            nativeAdProvider.showDetailBanner(container, bean, activity, listener);
        }
    }

    /**
     * Neither provider offers this ad, so it never loads: the callback gets onError.
     */
    public static void showAd(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, Activity activity, AdCallback callback) {
        callback.onError();
    }

    /**
     * Serves only the googleAdProvider route with no WebView check, like showAdInArea and
     * preloadBanner below.
     */
    public static void showNativeBanner(FrameLayout container, BannerDetailInfo.BannerDetailBean bean, Activity activity) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.showNativeBanner(container, bean, activity);
            }
        }
    }

    public static void showAdInArea(FrameLayout container, Activity activity) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.showAdInArea(container, activity);
            }
        }
    }

    public static void preloadBanner(BannerDetailInfo.BannerDetailBean bean, Activity activity, BannerListener listener) {
        if (!CountryManager.isChinaCountry()) {
            if (null != googleAdProvider) {
                googleAdProvider.preloadBanner(bean, activity, listener);
            }
        }
    }

    /**
     * Forwarded to nativeAdProvider whatever the country.
     */
    public static void setCameraSpotFold(boolean cameraSpotFold) {
        if (null == nativeAdProvider) return;
        nativeAdProvider.setCameraSpotFold(cameraSpotFold);
    }
}
