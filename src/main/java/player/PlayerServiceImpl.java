/*
 * Registered with DRouter under the alias playerService as the PlayerService implementation, it
 * links the player module to page tracking, native ads, the alert list and brand strings.
 * Live-close ads load only outside China servers, and showCachedAd renders a cached ad view before
 * falling back to a cached native ad.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.dorvania.yicamera.fragment.NewAlertFragment2;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.AdUtil;
import com.didi.drouter.annotation.Service;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.yiplayer.ui.PlaybackChinaFragment;

import ads.NativeAdManager;
import app.config.CountryManager;
import service.PlayerService;
import nebula.tracking.NebulaTracker;

@Service(alias = "playerService", function = PlayerService.class)
public class PlayerServiceImpl implements PlayerService {
    @Override
    public void registerLiveHomePage() {
        NebulaTracker.Companion.getInstance().registerPageDefault("live_home");
    }

    @Override
    public boolean isLiveHomePageAvailable() {
        return NebulaTracker.Companion.getInstance().isPageAvailable("live_home");
    }

    @Override
    public void showAd(FrameLayout frameLayout, Activity activity) {
        NativeAdManager.showAdInArea(frameLayout, activity);
    }

    @Override
    public void loadLiveCloseAd(Context context) {
        if (!CountryManager.isChinaServer()) {
            // The flag is set before loading starts, so it stays true even if the load then fails.
            AdUtil.isAdRequested = true;
            AdUtil.loadLiveCloseSlot(context);
        }
    }

    @Override
    public void showAlertListPayUpgradeEntrance(BaseFragment playbackFragment, boolean isShow) {
        try {
            // The alert list is reached only when the playback fragment is a PlaybackChinaFragment
            // holding a NewAlertFragment2; in every other case, and on any exception, nothing is
            // shown or hidden.
            if (playbackFragment instanceof PlaybackChinaFragment) {
                BaseFragment cloudAlertFragment = ((PlaybackChinaFragment) playbackFragment).getCloudAlertFragment();
                if (cloudAlertFragment != null && cloudAlertFragment instanceof NewAlertFragment2) {
                    ((NewAlertFragment2) cloudAlertFragment).getAlertListFragment().showAlertListPayUpgradeEntrance(isShow);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getBrandString(int iotStr, int smartStr) {
        return FakeManager.INSTANCE.getBrandString(iotStr, smartStr);
    }

    @Override
    public boolean showCachedAd(FrameLayout frameLayout, Activity activity) {
        Object adView;
        adView = NativeAdManager.getAdView();
        // Returns true once either cached form is rendered and false when both are null; the ad
        // view takes precedence over the native ad.
        if (adView != null) {
            NativeAdManager.renderAd(frameLayout, adView, activity);
            return true;
        }
        if (NativeAdManager.getNativeAd() != null) {
            NativeAdManager.renderNativeAd(frameLayout, NativeAdManager.getNativeAd(), activity);
            return true;
        }
        return false;
    }
}
