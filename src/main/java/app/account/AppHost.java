/*
 * Declares the host contract that feature code calls into: opening and closing pages for an
 * Activity, account and session queries, service and SDK lifecycle, event reporting, and listener
 * registration. Only signatures are fixed here. Callers pass an Activity or Context wherever UI or
 * system work is involved. Listener registration comes as a matching addListener and
 * removeListener pair taking a ResponseCallback.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.uber.autodispose.ScopeProvider;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.callspi.bean.EchoInfo;

import java.util.HashMap;

import callback.BooleanCallback;
import callback.ResponseCallback;

import app.callback.ResultCallback;
import app.callback.TicketCallback;

public interface AppHost {


    /**
     * The ScopeProvider is an AutoDispose scope, so an implementation can bind any asynchronous
     * send to the caller's lifecycle.
     */
    void sendEcho(EchoInfo info, ScopeProvider scopeProvider);

    void showFragment(BaseFragment baseFragment);

    boolean canOpenPage(Activity activity);

    void closePage(Activity activity);

    boolean isBound();

    void trackEvent(Context c, String eventName, HashMap<String, String> map);

    void showEcho(Activity activity, EchoInfo echo);

    /**
     * All eleven arguments are positional, and several share a type (three longs, five Strings).
     * The compiler cannot catch swapped arguments, so keep the order exactly as declared.
     */
    void reportEvent(long user, String screen, boolean video, String action, String original, boolean cloud, long idx, String name, long files, String scene_file, int trackSource);

    boolean isVipUser();

    void showTutorial(Activity activity);

    void dismissAll();

    void attachBanner(FrameLayout frameLayout);

    void initPush(Context c);

    boolean isPrivacyAccepted();

    boolean isRecording();

    void hideKeyboard();

    String getAppVersion();

    void openTrackingPage(Activity activity);

    /**
     * Pairs with removeListener; pass the same ResponseCallback instance to both so it can be
     * unregistered.
     */
    void addListener(ResponseCallback callback);

    void openDevicePage(Activity activity);

    void startService(Context context);

    /**
     * Returning Class objects lets callers build explicit Intents without referring to the host's
     * activity types directly; the same holds for the other get…ActivityClass methods.
     */
    Class<? extends Activity> getMainActivityClass();

    int getLanguageIndex();

    void openHelpPage(Activity activity);

    String getDeviceId();


    void onAppExit();

    void startSetupActivity(Activity activity);

    void reset();

    void stopService(Context ctx);

    void setFullScreen(Activity activity, boolean isShowNum);

    boolean isFirstLaunch();

    Class<? extends Activity> getDetailActivityClass();

    void onPageCreate(Activity host);

    String getUserUid();

    String getUserIcon();

    String getUserNickName();

    String getUserAccount();

    void clearSession();

    boolean isConnected();

    boolean isOnline();


    void openAlbumPage(Activity activity);

    void onMessageReceived(BooleanCallback callback);

    boolean isTablet();

    boolean isMuted();

    boolean isLogin();

    void unmuteAll();

    void openWebPage(Activity activity);

    boolean isAdShowing();

    boolean isDarkMode();

    boolean isLocked();

    void showDialog(Activity activity);

    void onPageResume(Activity activity);

    void setDebug(boolean status);

    boolean isNotificationEnabled();

    void registerReceiver(Context ctx);

    boolean isLoginRequired();

    boolean isDebugMode();

    void removeListener(ResponseCallback callback);

    void launchHome(Activity activity);

    int getVersionCode();

    Class<? extends Activity> getHomeActivityClass();

    Class<?> getServiceClass();


    String getCurrentTitle(Activity activity);

    void openChatPage(Activity activity);

    void setVisible(Activity host, boolean status);

    void refreshAll();

    void hideLoading();

    String getPageTitle(Activity activity);

    void sendRequest(ResultCallback callback);

    boolean isPlaying();

    void pauseRecording();

    void initSdk(Context ctx);

    void release();

    void showToast(String msg);

    void clearCache();

    boolean isSupported();

    Class<? extends Activity> getWebActivityClass();

    void finishPage(Activity activity);

    /**
     * Like sendEcho, this takes an AutoDispose scope, so the callback's delivery can be tied to
     * the binder's lifecycle.
     */
    void subscribe2(ScopeProvider binder, TicketCallback callback);

    Class<? extends Activity> getSettingsActivityClass();

    boolean isPageVisible(Activity activity);

    void openRegisterPage(Activity activity);

    boolean isLoggedOut();

    /** Whether the profile page hides its red dot (E911 in use). */
    boolean isRedDotHidden();

    /** Whether the profile page shows its AI magic entry. */
    boolean isFaceEnabledCheck();

    /** Whether the cloud plan is reported as expiring (the seven-day offer's auto renewal). */
    boolean isExpired();

    /**
     * The provider gives the fragment's scope, so work started for the fragment can end with it.
     */
    void bindFragment(BaseFragment baseFragment, ScopeProvider provider);

    void openLoginPage(Activity activity);

    boolean isLandscape();

    Class<? extends Activity> getLoginActivityClass();

    void openProfile(Activity activity);
}
