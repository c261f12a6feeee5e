package service;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.syvolin.base.ui.BaseFragment;

/**
 * What the player module asks of the app through the router (alias "playerService";
 * player.PlayerServiceImpl is the app's): the live home page's tracking, the live view's ads, the
 * alert list's upgrade entry and the brand's strings. The player screens tell it when a player
 * screen is created or resumed and offer it the back key; the app's service leaves those as they
 * are here.
 */
public interface PlayerService {
    void registerLiveHomePage();

    boolean isLiveHomePageAvailable();

    void showAd(FrameLayout frameLayout, Activity activity);

    boolean showCachedAd(FrameLayout frameLayout, Activity activity);

    void loadLiveCloseAd(Context context);

    void showAlertListPayUpgradeEntrance(BaseFragment playbackFragment, boolean isShow);

    /** The IoT brand's string, or the smart brand's (formatted with the brand) where that applies. */
    String getBrandString(int iotStr, int smartStr);

    /** Whether the app consumed the back key on the player screen. */
    default boolean handleBackPressed() {
        return false;
    }

    default void onPlayerCreated(Activity activity) {
    }

    default void onPlayerResumed() {
    }
}
