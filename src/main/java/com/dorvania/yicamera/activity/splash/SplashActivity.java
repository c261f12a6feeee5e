/*
 * Runs the launch screen. It first sends push messages, deep links and dynamic links straight to
 * their target screens. Otherwise it reads a stored splash banner list and does one of three
 * things: shows a timed in-app image, hands the screen to one of several ad SDKs, or shows the
 * brand block briefly. Most exits go through startMainActivity, which fetches highlight flags and
 * then calls realStartMainActivity to choose the main, login, guide or camera-preview screen. A
 * handler timeout, a countdown timer and the canJump/isClicked flags decide when to leave.
 * isDeeplinkHandled stops that exit once a link route has already navigated, and onCreate also
 * starts background loads for devices, server config and stats uploads.
 */
package com.dorvania.yicamera.activity.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.evvitra.ad.total.mix.base.utils.log.LogEvvitra;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.login.LoginAreaSelectActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.YiHttpManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.AdsInfo;
import com.dorvania.yicamera.db.AdsManager;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.ipc.CameraPreviewActivity;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.service.SplashDownloadService;
import com.dorvania.yicamera.service.UploadStatsService;
import com.dorvania.yicamera.util.AbstractCountDownTimer;
import com.dorvania.yicamera.util.AdLogUtil;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.DeeplinkManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.FirebaseRemoteConfigHelper;
import com.dorvania.yicamera.util.LanguageUtil;
import com.dorvania.yicamera.util.NativeAdvertisingGoogleAdUtil;
import com.dorvania.yicamera.util.RegionUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.loopj.android.http.HttpGet;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.splashad.api.ATSplashAd;
import com.brilano.sdk.splashad.api.ATSplashAdEZListener;
import com.brilano.sdk.splashad.api.ATSplashAdExtraInfo;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.util.MathHelper;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdSpread;
import com.yd.saas.ydsdk.api.YdSDK;
import com.yd.saas.ydsdk.manager.YdConfig;

import org.jetbrains.annotations.NotNull;

import app.api.ApiRequests;

import api.yi.ApiCallback;

import app.cloud2.CloudApi;
import app.cloud2.JsonResponseHandler;

import app.config.AdAnimationConfig;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.CloudImageList;
import app.config.CountryManager;

import glnk.client.GlnkClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.log.LogKt;

import app.cysario.CysaRioUtil;

import app.rx.CommonObserver;

import state.EventState;

import stats.AdStatsReporter;
import stats.SplashGate;

import threads.ThreadUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Holds the splash state shared by onCreate, the ad SDK listeners and the lifecycle callbacks.
 * Link routes and realStartMainActivity are the two places that actually open the next screen and
 * finish this one.
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Countdown length for in-app banner images. showYiAds writes it into splashTime before
     * startCountDownTask builds the timer from it.
     */
    private static final long YI_SPLASH_TIME = 3000;
    private static final long DEFAULT_SPLASH_TIME = 1000;
    /**
     * Starts at 1000 ms, which is the countdown used when showSplash finds no banner entry. Only
     * showYiAds raises it to YI_SPLASH_TIME.
     */
    private long splashTime = DEFAULT_SPLASH_TIME;

    private RelativeLayout rlSplash;
    private ViewGroup rlGDTSplash;
    private RelativeLayout rlBrand;
    private ImageView ivSplash;
    private ImageView ivYiLogo;
    /**
     * hasAd and clickAd are reported by onPause through StatisticHelper.reportSplash. hasAd is set
     * when a banner image is used, and clickAd when that image is tapped.
     */
    private boolean hasAd = false;
    private boolean clickAd = false;
    /**
     * Compared against "tencent" in onKeyDown to decide whether back and home key events are
     * swallowed.
     */
    private String currentSplashType = "yi";
    /**
     * Set when the in-app banner is tapped so that the countdown's onFinish does not call
     * startMainActivity a second time.
     */
    private boolean timerJump = false;

    private TextView tvSplashSkip;
    private TextView timeCount;
    /**
     * Created by startCountDownTask. The skip button, every link route and onDestroy cancel it so
     * that its onFinish cannot navigate after the activity has already moved on.
     */
    private AbstractCountDownTimer mCountDownTimer;
    /**
     * Captured when the activity object is constructed. Link routes and realStartMainActivity read
     * login state from this instance, while onCreate and loadMobileAdsInfo ask AccountManager
     * again.
     */
    private User user = AccountManager.getInstance().getUser();

    /**
     * Banner entry chosen by the latest showSplash call. The SDK loaders read its screen id, key
     * and cold position from it, and sdkClick reports clicks against its id.
     */
    private BannerDetailInfo.BannerDetailBean screen;

    /**
     * Created on the first loadTradplusAd call, reused by later calls, and destroyed in onDestroy.
     */
    private TPSplash tpSplash;

    private YdSpread ydSpread;

    /**
     * Parsed from KEY_SPLASH_BANNER_SCREEN_DATA in setSplashData. getBannerDetailInfo removes
     * entries from the front of its screen list, so the list shrinks with every showSplash call.
     */
    private BannerDetailInfo bannerDetailInfo;
    private ATSplashAd topOnSplashAd;
    private static int GDT_SHOW_COUNT = 1;

    /**
     * Static, so it is read once when the class is initialised, defaulting to 8000 ms. A later
     * change to PREF_KEY_SPLASH_DURATION only takes effect in a fresh process.
     */
    private static int TIME_OUT = SecurePreferences.getDefault().getIntWithDefault("PREF_KEY_SPLASH_DURATION", 8000);

    /**
     * Set by every link route. realStartMainActivity returns early while this is true, so a
     * countdown, timeout or fallback that fires later does not open a second screen.
     */
    private boolean isDeeplinkHandled = false;
    /**
     * Set by the SDK click listeners. onResume then starts the main screen when the user comes
     * back from whatever the ad opened.
     */
    private boolean isClicked = false;
    /**
     * Works as a two-step gate together with next(): it is false while the activity is paused and
     * true once it has resumed. If an ad closes while the activity is resumed, next() sees true
     * and leaves at once. If the ad closes while the activity is paused, next() only sets this to
     * true, and the following onResume calls next() again, which then leaves.
     */
    private boolean canJump = false;

    /**
     * Binds the splash views. It must run after setContentView, because findView and findViewById
     * look the views up in the inflated layout.
     */
    private void initUI() {

        rlSplash = (RelativeLayout) findView(R.id.rl_splash);
        rlGDTSplash = (ViewGroup) findView(R.id.rl_gdt_splash);
        ivSplash = (ImageView) findView(R.id.iv_splash);
        tvSplashSkip = (TextView) findViewById(R.id.tv_splash_skip);
        // An alpha of 80 out of 255 makes the skip button background about 31% opaque; the
        // countdown label below uses the same value.
        tvSplashSkip.getBackground().setAlpha(80);
        tvSplashSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is cancelled first so that its onFinish cannot call
                // startMainActivity a second time, and the Google ad is released before leaving.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                AdUtil.destroyGoogleAd();
                startMainActivity(getIntent());
            }
        });
        timeCount = (TextView) findViewById(R.id.tv_time_count);
        timeCount.getBackground().setAlpha(80);

        rlBrand = (RelativeLayout) findView(R.id.rl_brand);
        // The brand label is shown only when FakeManager.isIotApp() returns false; otherwise it
        // keeps its layout visibility.
        if (!FakeManager.INSTANCE.isIotApp()) {
            findView(R.id.iv_brand_label).setVisibility(View.VISIBLE);
        }
        ivYiLogo = (ImageView) findView(R.id.iv_yi_logo);
        RelativeLayout rl6 = (RelativeLayout) findView(R.id.rl_splash_bottom);
        // The bottom block is removed from layout when RegionUtil.shouldHideSafety() is true.
        if (RegionUtil.shouldHideSafety()) {
            rl6.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        // The order in onCreate matters. Push, brought-to-front and link launches are all handled
        // before setContentView, so those launches never inflate the splash layout, arm a timeout
        // or start background loads.
        super.onCreate(icicle);
        AppConfig2.loadAlertServiceFlags();

        // When tryLaunchCysaRio reports that it launched something, this activity closes at once,
        // without recording a splash start or inflating anything.
        if (CysaRioUtil.INSTANCE.tryLaunchCysaRio()) {
            finish();
            return;
        }

        AdStatsReporter.INSTANCE.onSplashStart();

        // Entered for a handled push message or when the task was brought to front. App links
        // (paths starting with /applinks), URIs containing the fixed marker text, and URIs
        // starting with http fall through to the link handling below. Otherwise a push launch
        // returns, because handleExtras has already started the next screen, and a
        // brought-to-front launch simply finishes so that the existing task shows as it was.
        if (handleExtras(getIntent()) || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (getIntent().getData() != null
                    && (getIntent().getData().getPath().startsWith("/applinks")
                    || getIntent().getData().toString().contains("deeplink.example")
                    || getIntent().getData().toString().startsWith("http"))) {
                LogKt.debugTagged(TAG, "ignore dynamic links " + getIntent().getData().toString());
            } else {
                // A push launch is not finished here, because realStartMainActivity, called from
                // handleExtras, finishes the activity itself.
                if (pushMsg) {
                    LogKt.debugTagged(TAG, "ignore push msg ");
                } else {
                    LogKt.debugTagged(TAG, "return directly ");
                    finish();
                }
                return;
            }
        }

        if (handleHwPush(getIntent())) {
            startMainActivity(getIntent());
            return;
        }

        // When DeeplinkManager accepts the intent, the URI path picks the route, and each case
        // returns so that none of the splash setup runs. Any other path is opened as a web page
        // using the full URI string. If reading the data or path throws, the exception is printed
        // and the normal flow continues.
        if (DeeplinkManager.getInstance().handleIntent(getIntent())) {

            try {
                switch (getIntent().getData().getPath()) {
                    case "/plan_purchase":
                    case "free_trial":
                        openPurchaseScreen(user);
                        return;
                    case "/learn_more":
                        openCloudIntroScreen(user);
                        return;
                    case "/log_in":
                    case "/app_launch":
                        openHomeScreen(user, null);
                        return;
                    // This is the only route that forwards the incoming intent itself, retargeted
                    // to MainActivity, instead of a fresh home intent.
                    case "/applinks/fenratia_launch":
                        openHomeScreen(user, getIntent());
                        return;
                    default:
                        openWebUrl(user, getIntent().getData().toString());
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The dynamic-link lookup is asynchronous, so its callback can arrive after a banner or ad
        // has already started. The route methods cancel the countdown and set isDeeplinkHandled,
        // so a later timer or timeout call ends in realStartMainActivity returning early.
        FirebaseDynamicLinks.getInstance().getDynamicLink(this.getIntent())
                .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null) {
                            if (pendingDynamicLinkData.getLink() != null) {

                                LogKt.debugTagged(TAG, "getDynamicLink result " + pendingDynamicLinkData.getLink());

                                switch (pendingDynamicLinkData.getLink().getPath()) {
                                    case "/plan_purchase":
                                    case "free_trial":
                                        openPurchaseScreen(user);
                                        return;
                                    case "/learn_more":
                                        openCloudIntroScreen(user);
                                        return;
                                    case "/log_in":
                                    case "/app_launch":
                                        openHomeScreen(user, null);
                                        return;
                                    case "/applinks/fenratia_launch":
                                        openHomeScreen(user, getIntent());
                                        return;
                                    default:
                                        LogKt.debugTagged(TAG, "open default h5 " + pendingDynamicLinkData.getLink().getPath());
                                        // Unknown paths open in the web view only when the whole
                                        // link begins with "http"; anything else is dropped and
                                        // the splash carries on.
                                        if (pendingDynamicLinkData.getLink().toString().startsWith("http")) {
                                            openWebUrl(user, pendingDynamicLinkData.getLink().toString());
                                        }
                                        return;
                                }
                            }
                        }

                    }
                });

        // Plain intent data that DeeplinkManager did not accept is routed here by exact path,
        // except that any path containing free_trial also opens the purchase screen.
        if (getIntent().getData() != null
                && (getIntent().getData().getPath().equals("/plan_purchase")
                || getIntent().getData().getPath().contains("free_trial"))) {

            openPurchaseScreen(user);
            return;
        }

        if (getIntent().getData() != null && getIntent().getData().getPath().equals("/learn_more")) {

            openCloudIntroScreen(user);
            return;
        }

        // /app_launch and /log_in open the home tab with a fresh intent, as they do in the two
        // link switches above.
        if (getIntent().getData() != null && (getIntent().getData().getPath().equals("/app_launch")
                || getIntent().getData().getPath().equals("/log_in"))) {

            openHomeScreen(user, null);
            return;
        }

        AntsApplication.shouldExit = false;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);

        ImageView ivLogo = (ImageView) findView(R.id.iv_yi_logo);
        ivLogo.setImageResource(MathHelper.instance.max(R.drawable.splash_logo, R.drawable.splash_logo_alt));

        getRemoteConfig();

        if (!SplashGate.INSTANCE.isQuickStart()) {
            CountryManager.setup(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (null != data) {
                // A numeric eventType, for example eventType=5, sets event type 5 and marks the
                // event as coming from a web message. Empty or absent values are skipped.
                String eventType = data.getQueryParameter("eventType");
                if (!TextUtils.isEmpty(eventType)) {
                    try {
                        // parseInt only accepts a decimal integer in int range, so "5" passes
                        // while "5a" or a value above 2147483647 lands in the catch.
                        EventState.setEventType(Integer.parseInt(eventType));
                        EventState.setWebMessage(Boolean.TRUE);
                    } catch (NumberFormatException ignored) {
                        // not a decimal event type: the link is ignored
                    }
                }
            }
        }
        initUI();
        // Logged-in users may first see a VIP guide. If KEY_SHOW_VIP_GUIDE is already set, or the
        // app is under review, the splash continues at once. Otherwise the timeout is armed first,
        // so that a slow or silent checkVipGuide still ends at the main screen after TIME_OUT ms.
        if (AccountManager.getInstance().getUser().isLogin()) {
            boolean showVipGuide = SecurePreferences.getDefault().getBoolean("KEY_SHOW_VIP_GUIDE");
            if (showVipGuide || UnderViewManager.INSTANCE.isUnderReview()) {
                setSplashData();
            } else {
                getHandler().postDelayed(timeoutRunnable, TIME_OUT);
                CloudManager.getDefaultInstance().checkVipGuide()
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<Boolean>() {

                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // A failed guide check falls back to the normal splash decision.
                                // The timeout posted above stays pending, and setSplashData
                                // re-posts it only on its ad branch.
                                setSplashData();
                            }

                            @Override
                            public void onNext(Boolean hasVipGuide) {
                                // A guide replaces the splash entirely: the timeout is removed so
                                // it cannot start the main screen behind the guide, and this
                                // activity finishes.
                                if (hasVipGuide && !UnderViewManager.INSTANCE.isUnderReview()) {
                                    getHandler().removeCallbacks(timeoutRunnable);
                                    CloudManager.getDefaultInstance().openVipGuide();
                                    finish();
                                } else {
                                    setSplashData();
                                }
                            }
                        });
            }

            // Requested for every logged-in user, whichever VIP branch ran; the observer here
            // discards the returned AdBannerInfo.
            getSplashScreenData();
        } else {
            // Logged-out users go straight to the splash decision, without the VIP check or the
            // banner request.
            setSplashData();
        }

        // These loads run for every launch that reaches this point, independently of which screen
        // the splash ends on.
        startUploadStatsService();
        CameraFactory.loadP2pInfo(this);
        loadLocalDevice();
        loadServerConfig();
        getApplicationContext();
        user.isLogin();
        StatisticHelper.onClick(this, StatisticHelper.ClickEvent.PAGE_SPLASH);

        AdStatsReporter.INSTANCE.onSplashCreated();
    }

    /**
     * Result of the last handleExtras call. onCreate reads it to tell a push launch apart from a
     * brought-to-front launch.
     */
    private boolean pushMsg = false;

    /**
     * Detects a push notification launch. Both the google.sent_time and pushMsg extras must be
     * present, and pushMsg must be non-empty JSON. Its "extra" field (empty when absent, through
     * optString) is copied into the intent as yps_extra, and realStartMainActivity runs
     * immediately, so this method navigates as a side effect. Exceptions are swallowed, and
     * pushMsg is only set after navigation, so malformed JSON leaves it false and the normal
     * splash runs.
     */
    private boolean handleExtras(Intent intent) {
        pushMsg = false;
        try {
            if (intent.getExtras() != null) {
                //收到消息推送
                if (intent.hasExtra("google.sent_time") && intent.hasExtra("pushMsg")) {
                    String extra = intent.getStringExtra("pushMsg");
                    if (!TextUtils.isEmpty(extra)) {
                        JSONObject msgJson = new JSONObject(extra);
                        String yps_extra = msgJson.optString("extra");
                        AntsLog.d("MiMessageReceiver", "---SplashActivity :handleExtras : extra = " + yps_extra);
                        intent.putExtra("yps_extra", yps_extra);
                        realStartMainActivity(intent);
                        pushMsg = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return pushMsg;
    }

    private boolean handleHwPush(Intent intent) {
        try {
            if (intent.getData() != null &&
                    intent.getData().toString().startsWith("hwscheme://")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Starts a remote config fetch, passing 60L as the first argument. Both listener methods are
     * empty, so nothing in the splash waits on the result.
     */
    private void getRemoteConfig() {
        FirebaseRemoteConfigHelper.Companion.fetchRemoteConfig(60L, new FirebaseRemoteConfigHelper.FetchListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * The language is cut at the first underscore before the request, so "en_US" becomes "en". The
     * observer ignores the AdBannerInfo value, and onError only defers to CommonObserver.
     */
    private void getSplashScreenData() {
        BannerManager.getInstance()
                .loadAdBannerInfo(LanguageUtil.getLanguage(AntsApplication.getAntsApplication()).split("_")[0], false)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<AdBannerInfo>() {
                    @Override
                    public void onNext(AdBannerInfo adBannerInfo) {
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shares its first steps with the other route methods: stop the countdown and release the
     * Google ad, so that neither can trigger a second navigation. A logged-out user goes to the
     * login screen instead. With no intent, MainActivity opens on the home tab in a cleared new
     * task; with an intent, that same intent is retargeted to MainActivity so its data and extras
     * arrive there.
     */
    private void openHomeScreen(User user, Intent intentData) {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        AdUtil.destroyGoogleAd();

        if (!user.isLogin()) {
            openLoginScreen();
        } else {
            if (intentData == null) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("main_fragment", R.id.tab_home);
                intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TASK));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                intentData.setClass(this, MainActivity.class);
                startActivity(intentData);
            }

            finish();
        }

        // Set on the login path as well, so that realStartMainActivity ignores any later
        // countdown, timeout or fallback call.
        isDeeplinkHandled = true;

    }

    /**
     * Opens MainActivity on the home tab in a fresh task, then asks CloudManager to open the
     * purchase screen over it. finish runs on both branches, and openLoginScreen also finishes on
     * its own.
     */
    private void openPurchaseScreen(User user) {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        AdUtil.destroyGoogleAd();

        if (!user.isLogin()) {
            openLoginScreen();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TASK));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("main_fragment", R.id.tab_home);
            startActivity(intent);

            CloudManager.getDefaultInstance().openPurchase();
        }

        finish();
        isDeeplinkHandled = true;
    }

    /**
     * Same shape as openPurchaseScreen, except that the screen placed over MainActivity is the
     * ARouter route /system/cloud_introduction.
     */
    private void openCloudIntroScreen(User user) {

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        AdUtil.destroyGoogleAd();

        if (!user.isLogin()) {
            openLoginScreen();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("main_fragment", R.id.tab_home);
            startActivity(intent);
            ARouter.getInstance().build("/system/cloud_introduction").navigation();
            finish();
        }
        isDeeplinkHandled = true;
    }

    /**
     * China-version builds use LoginPlatformActivity and all others use
     * LoginPlatformInternationalActivity. This method does not set isDeeplinkHandled; its callers
     * do.
     */
    private void openLoginScreen() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        AdUtil.destroyGoogleAd();
        Intent intent = new Intent(this, CountryManager.isChinaVersion() ? LoginPlatformActivity.class :
                LoginPlatformInternationalActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * Logged-in users get the web view route matching their version, with the URL passed as
     * "path". Navigation errors are printed, and the activity finishes either way.
     */
    private void openWebUrl(User user, String url) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        AdUtil.destroyGoogleAd();
        try {
            if (!user.isLogin()) {
                openLoginScreen();
            } else {
                ARouter.getInstance()
                        .build(CountryManager.isChinaVersion() ? "/cloud/webview_china" :
                                "/cloud/webview")
                        .withString("path", url).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
        isDeeplinkHandled = true;
    }


    /**
     * setSplashData and showSplash remove any pending copy before re-posting it, so each of those
     * calls restarts the TIME_OUT wait. Ad display, ad clicks and realStartMainActivity remove it.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.e(TAG, "timeout quit splash");
            startMainActivity(getIntent());
        }
    };

    /**
     * Fetches highlight flags before leaving. A highLightUser of 1 stores true under
     * KEY_NEW_HOME_HIGHLIGHT, and a freeUser of 1 stores true under HIGHLIGHT_FREEUSER; any other
     * value, or a missing key (optInt gives 0), stores false. Both success and error refresh the
     * main config and then call realStartMainActivity.
     */
    private void startMainActivity(Intent intent) {
        LogKt.debugTagged(TAG, "enter main highLightUser ");
        ApiRequests.getHighLightConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int hightLightUser = jsonObject.optInt("highLightUser");
                        SecurePreferences.getDefault().putBoolean("KEY_NEW_HOME_HIGHLIGHT", hightLightUser == 1);
                        boolean highlightWatching = jsonObject.optInt("freeUser") == 1;
                        SecurePreferences.getDefault().putBoolean("HIGHLIGHT_FREEUSER", highlightWatching);
                        AppConfig2.refreshNewMainConfig();
                        LogKt.debugTagged(TAG, "start main highLightUser " + hightLightUser);
                        realStartMainActivity(intent);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        AppConfig2.refreshNewMainConfig();
                        LogKt.debugTagged(TAG, "start main highLightUser error" + e.toString());
                        realStartMainActivity(intent);
                    }
                });
        // fall back to the main screen if the request above does not answer in time
        getHandler().postDelayed(() -> {
            AppConfig2.refreshNewMainConfig();
            LogKt.debugTagged(TAG, "start main highLightUser timeout");
            realStartMainActivity(intent);
        }, 5000);

    }

    /**
     * Final routing step. It clears the splash timeout and returns at once if a link route has
     * already navigated. Otherwise it builds the outgoing intent, chooses the target from login
     * state and stored flags, starts it, and finishes the splash.
     */
    private void realStartMainActivity(Intent intent) {
        LogKt.debugTagged(TAG, "realStartMainActivity");
        getHandler().removeCallbacks(timeoutRunnable);
        if (isDeeplinkHandled) {
            LogKt.debugTagged(TAG, "isDeeplinkHandled");
            return;
        }

        AdStatsReporter.INSTANCE.onStartMain();
        boolean weekPassword = SecurePreferences.getDefault().getBoolean("USER_IS_WEEK_PASSWORD");
        Intent mIntent = null;
        if (intent != null) {
            // A bare launcher intent (ACTION_MAIN with no data) is replaced by an empty one. Any
            // other intent, such as a push or link launch, is copied so that the next screen
            // receives its action, data and extras.
            if (!Intent.ACTION_MAIN.equals(intent.getAction()) || intent.getData() != null) {
                mIntent = new Intent(intent);
            } else {
                mIntent = new Intent();
            }
        } else {
            mIntent = new Intent();
        }
        // yps_extra is copied explicitly so that it survives even when the launcher intent was
        // replaced by an empty one above.
        if (intent != null && intent.hasExtra("yps_extra")) {
            mIntent.putExtra("yps_extra", intent.getStringExtra("yps_extra"));
        }
        // The main branch needs a logged-in user whose USER_IS_WEEK_PASSWORD flag is false. A
        // logged-out user, or one with that flag set, takes the else branch to area selection or
        // login.
        if (user.isLogin() && !weekPassword) {
            // When isValid fails, every account is logged out before the international login
            // screen opens with the copied intent.
            if (!user.isValid()) {
                AntsLog.d(TAG, "User's userType or accessToken is not store, need to re-login.");
                AccountManager.getInstance().logoutAll(getApplicationContext());
                mIntent.setClass(this, LoginPlatformInternationalActivity.class);
                startActivity(mIntent);
            } else {
                AccountManager.getInstance().fetchPhoneCameraFlags();
                AntsLog.d(TAG, "User is cached locally.");
                // FIRST_LOGIN_FLAG defaults to true, so a helper store without the key sends the
                // user to WelcomeGuideActivity.
                if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {
                    mIntent.setClass(this, WelcomeGuideActivity.class);
                    startActivity(mIntent);
                } else {

                    // Phone-camera mode skips MainActivity. When the config enables it and
                    // KEY_PHONE_CAMERA_ACTIVE is set, a cached did and key (uid may be empty) open
                    // CameraPreviewActivity in a cleared new task. The method then returns before
                    // the delayed-finish step. If did or key is empty, the flow drops through to
                    // MainActivity.
                    if (AppConfig2.isPhoneCameraEnabled()
                            && SecurePreferences.getDefault().getBooleanWithDefault("KEY_PHONE_CAMERA_ACTIVE", false)) {

                        String did = SecurePreferences.getDefault().getStringWithDefault("KEY_PHONE_CAMERA_CACHED_DID", "");
                        String uid = SecurePreferences.getDefault().getStringWithDefault("KEY_PHONE_CAMERA_CACHED_UID", "");
                        String key = SecurePreferences.getDefault().getStringWithDefault("KEY_PHONE_CAMERA_CACHED_KEY", "");

                        if (!did.isEmpty() && !key.isEmpty()) {
                            Intent previewIntent = new Intent(SplashActivity.this, CameraPreviewActivity.class);
                            previewIntent.putExtra("extra_did", did);
                            previewIntent.putExtra("extra_uid", uid);
                            previewIntent.putExtra("extra_key", key);
                            previewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(previewIntent);
                            finish();

                            return;
                        }
                    }

                    // Finishes the first MainActivity found in the application's activity list
                    // before a new one starts. Errors while walking the list are printed and
                    // ignored.
                    try {
                        for (int i = 0; i < AntsApplication.getAntsApplication().activityArrayList.size(); i++) {
                            if (AntsApplication.getAntsApplication().activityArrayList.get(i) instanceof MainActivity) {
                                AntsApplication.getAntsApplication().activityArrayList.get(i).finish();
                                break;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mIntent.setClass(this, MainActivity.class);
                    startActivity(mIntent);
                    LogKt.debugTagged("TAG", "startMainActivity");
                }
            }
        } else {
            AntsLog.d(TAG, "User is empty.");
            String curCountry = getHelper().getString("LoginSelectedCountry");

            // Outside the China region, a user who has never picked a country (empty
            // LoginSelectedCountry) is sent to area selection first. Everyone else goes straight
            // to the international login screen.
            if (!CountryManager.isChinaRegion() && TextUtils.isEmpty(curCountry)) {
                mIntent.setClass(this, LoginAreaSelectActivity.class);
                startActivity(mIntent);
            } else {
                mIntent.setClass(this, LoginPlatformInternationalActivity.class);
                startActivity(mIntent);
            }
        }
        // When a Google ad is ready, the splash stays for another 1000 ms on a new Handler before
        // finishing; otherwise it finishes immediately.
        if (AdUtil.isGoogleAdReady()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        SplashActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } else {
            finish();
        }
    }

    /**
     * Back and home key events are swallowed while currentSplashType equals "tencent"; for any
     * other value they reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ("tencent".equals(currentSplashType)) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true with roughly ratio percent probability. Negative values always give false, and
     * 100 or more always give true. For a ratio of 30, nextInt(100) yields 0 to 99, and the 30
     * values from 0 to 29 return true.
     */
    private boolean isShowByRatio(int ratio) {
        if (ratio < 0) {
            return false;
        }
        if (ratio >= 100) {
            return true;
        }
        Random random = new Random();
        int value = random.nextInt(100);
        return value < ratio;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing canJump marks the activity as paused, so an ad close arriving now is deferred
        // by next() until the next onResume.
        canJump = false;
        StatisticHelper.reportSplash(this, hasAd, clickAd);
    }

    /**
     * Hands the device walk to ThreadUtils.execute instead of running it inline. Every visible
     * device gets an AntsCamera from CameraFactory. Types 0 and 2 connect that camera, while any
     * other type registers its UID with GlnkClient instead.
     */
    private void loadLocalDevice() {
        ThreadUtils.INSTANCE.execute(() -> {
            Log.d("SplashActivity", "loadLocalDevice: ");
            List<DeviceInfo> deviceInfos = DeviceManager.getInstance().getVisibleDevices();
            for (DeviceInfo deviceInfo : deviceInfos) {
                AntsCamera antsCamera = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice());
                if (deviceInfo.type != 0 && deviceInfo.type != 2) {
                    GlnkClient.getInstance().addGID(deviceInfo.UID);
                } else {
                    antsCamera.connect();
                }
            }
        });

    }

    /**
     * Clears the stored config JSON first, then requests a fresh one. Without a readable version
     * name, whether the lookup failed or came back empty, nothing is requested and the config
     * stays cleared. The request carries the user account, the version name, "1" or "0" for
     * dogfood builds, the server code, the language tag and the cached city code (empty if none).
     */
    private void loadServerConfig() {

        AppConfig2.setConfigJson("");

        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        String isDogFood = CountryManager.dogfoodBuild ? "1" : "0";
        String cityCode = SecurePreferences.getDefault().getStringWithDefault("KEY_CITY_CODE", "");
        new CloudApi().getAppConfigWithCity(AccountManager.getInstance().getUser().getUserAccount(), versionName, isDogFood, CountryManager.getServerCode(), CountryManager.updateLanguageTag(), cityCode, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int responseCode, JSONObject responseJson) {
                AntsLog.d(TAG, "loadServerConfig success response : " + responseJson);
                // Only code 20000 together with a data object is used. optInt returns -1 for a
                // missing code, so such responses are dropped like other codes.
                int code = responseJson.optInt("code", -1);
                JSONObject data = responseJson.optJSONObject("data");
                if (code != 20000 || data == null)
                    return;

                Intent mIntent = new Intent(SplashActivity.this, SplashDownloadService.class);
                AppConfig appConfig = new AppConfig(data);

                AppConfig2.loadConfigJson(data);

                CloudImageList oldStartPages = AppConfig2.getCloudStorageJson();
                AdAnimationConfig oldAdAnimation = AppConfig2.getAdAnimationJson();

                String oldFirstStartPage = AppConfig2.getCloudStoragePic(0);
                String oldAnimation = AppConfig2.getAdAnimationPic();

                // SplashDownloadService starts only when the start-page image list or the ad
                // animation needs replacing, according to the checks in CloudImageList and
                // AdAnimationConfig. A failing startService is printed and ignored.
                boolean shouldDownload = CloudImageList.shouldUpdateImages(appConfig.cloudStorageConfig, oldStartPages, oldFirstStartPage) ||
                        AdAnimationConfig.shouldReplace(appConfig.adAnimationConfig, oldAdAnimation, oldAnimation);
                if (shouldDownload) {
                    try {
                        startService(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void handleResponse(int responseCode, String responseBody) {
                AntsLog.d(TAG, "loadServerConfig failure.");

            }
        });
    }

    /**
     * Logged-out users request nothing. A non-null list is stored in AdsManager, and
     * SplashDownloadService is started with IS_SERVICE_START_FOR_ADS set to true; the failure
     * callback does nothing.
     */
    private void loadMobileAdsInfo() {
        User localUser = AccountManager.getInstance().getUser();
        if (localUser.isLogin()) {
            YiHttpManager.getAdsList(new ApiCallback<List<AdsInfo>>() {
                @Override
                public void onSuccess(int what, List<AdsInfo> result) {
                    if (result != null) {
                        AdsManager.getInstance().setAdsList(result);
                        Intent intent = new Intent(SplashActivity.this, SplashDownloadService.class);
                        intent.putExtra("IS_SERVICE_START_FOR_ADS", true);
                        try {
                            startService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onFailure(int what, Bundle result) {
                }
            });
        }
    }

    /**
     * On a new thread, fetches a store page chosen by region (China, US, other) and reads its
     * isChange response header. Non-200 responses, responses without the header, and IO failures
     * leave the stored value untouched.
     */
    private void loadStoreRedIcon() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    HttpGet httpget;
                    if (CountryManager.isChinaRegion()) {
                        httpget = new HttpGet("http://www.shop-a.example/shopping/index.html");
                    } else if (CountryManager.isUsRegion()) {
                        httpget = new HttpGet("http://www.shop-b.example/amazon/index.html");
                    } else {
                        httpget = new HttpGet("http://www.shop-b.example/aliexpress/index.html");
                    }
                    HttpResponse response = httpclient.execute(httpget);
                    int retCode = response.getStatusLine().getStatusCode();
                    int isChange = 0;
                    AntsLog.d(TAG, "code=" + retCode);
                    if (retCode == 200) {
                        Header[] change = response.getHeaders("isChange");
                        if (change.length != 0) {
                            String changeValue = change[0].getValue().trim();
                            AntsLog.d(TAG, "isChange=" + changeValue);
                            // The first header value is trimmed and stored under
                            // user_store_show_new only when it consists of decimal digits alone: "
                            // 3 " stores 3, while "-1" or "3a" store nothing.
                            Pattern pattern = Pattern.compile("^[0-9]+$");
                            if (pattern.matcher(changeValue).matches()) {
                                isChange = Integer.parseInt(changeValue);
                                getHelper().putInt("user_store_show_new", isChange);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Chooses between the ad splash and the brand splash. Ads need all of these: not the China
     * version; at least one non-watched device; the banner not under review, or IS_CURRENT_VERSION
     * false; and no cloud entitlement. For example, a banner under review with IS_CURRENT_VERSION
     * at its default of true gets the brand splash.
     */
    private void setSplashData() {
        String bannerJson = SecurePreferences.getDefault().getString("KEY_SPLASH_BANNER_SCREEN_DATA");

        AntsLog.d(TAG, "==bannerJson==" + bannerJson);
        boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true);
        AntsLog.d(TAG, "devicelist = " + DeviceManager.getInstance().getNonWatchedDevices().isEmpty() + " isUnderReview " + BannerManager.getInstance().isUnderReview()
                + " isCurrentVersion " + isCurrentVersion);
        if (!CountryManager.isChinaVersion() && !DeviceManager.getInstance().getNonWatchedDevices().isEmpty() &&
                (!BannerManager.getInstance().isUnderReview() || !isCurrentVersion)
                && !CloudManager.getDefaultInstance().hasAnyEntitlement()) {
            // Restarts the TIME_OUT wait so that the whole ad chain is bounded even if an SDK
            // never calls back.
            getHandler().removeCallbacks(timeoutRunnable);
            getHandler().postDelayed(timeoutRunnable, TIME_OUT);
            try {
                // Malformed JSON throws into the catch below and shows the brand splash. A null
                // result makes getBannerDetailInfo return null, which also ends in the brand
                // splash.
                bannerDetailInfo = new Gson().fromJson(bannerJson, BannerDetailInfo.class);
                AntsLog.e(TAG, "first enter showsplash");
                if (bannerDetailInfo != null) {
                    AntsLog.e(TAG, "splash size = " + (bannerDetailInfo.getScreen() != null ? bannerDetailInfo.getScreen().size() : 0));
                }
                showSplash();
            } catch (Exception e) {
                AntsLog.e(TAG, "load banner json error " + e.toString());
                showDefaultSplash(true);
            }
        } else {
            AntsLog.d(TAG, "showDefaultSplash");
            showDefaultSplash(true);
        }
    }

    /**
     * Re-arms the timeout, takes the next banner entry whose time window is valid, and dispatches
     * by category: 48 goes to loadYQAd, 49 to the Google ad path, 53 to loadTopOnAd, 68 to
     * loadTradplusAd, and any other value to showYiAds. The SDK failure callbacks call showSplash
     * again, and because getBannerDetailInfo removes each entry it reads, every retry moves on to
     * the next entry.
     */
    private void showSplash() {
        try {
            getHandler().removeCallbacks(timeoutRunnable);
            getHandler().postDelayed(timeoutRunnable, TIME_OUT);
            Log.d("StartTime", "开始加载广告 ： " + System.currentTimeMillis());
            screen = getBannerDetailInfo();
            HashMap<String, String> map = new HashMap<>();
            // For example, a list holding a category 48 entry and then a category 53 entry tries
            // loadYQAd first. If that fails, it tries loadTopOnAd. If that also fails, the list is
            // empty and the brand splash plus countdown runs.
            if (screen != null) {
                LogEvvitra.setSdkOpenLog(false);
                if (screen.getCategory() == 48) {//加载亿趣广告
                    AntsLog.e(TAG, "load yq");

                    loadYQAd();
                } else if (screen.getCategory() == 49) {//加载谷歌广告
                    try {
                        // The Google path drops the splash timeout, so leaving depends entirely on
                        // the AdUtil listener callbacks set up in initGoogleAdManager.
                        getHandler().removeCallbacks(timeoutRunnable);
                        AntsLog.d(TAG, "load google");
                        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });

                        initGoogleAdManager();

                    } catch (Exception e) {
                        e.printStackTrace();
                        showDefaultSplash(true);
                    }
                } else if (screen.getCategory() == 53) {//加载TopOn广告
                    AntsLog.e(TAG, "load top on");

                    loadTopOnAd();
                } else if (screen.getCategory() == 68) {//加载Tradplus广告
                    AntsLog.e(TAG, "load tradplush");

                    loadTradplusAd();
                } else {//加载自有广告
                    AntsLog.e(TAG, "load yi");

                    showYiAds(screen);
                }
            } else {
                // With no usable entry, the brand splash schedules startMainActivity, and the
                // countdown of splashTime (1000 ms at this point) also calls it on finish.
                showDefaultSplash(true);
                startCountDownTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showDefaultSplash(true);
            startCountDownTask();
        }
    }

    /**
     * Ad-free users get null at once. Otherwise entries are taken from the front of the list and
     * removed until one is non-null and its start and end values bracket the seconds elapsed since
     * local midnight. Entries skipped here are gone for later calls, and a date parsing exception
     * returns null.
     */
    private BannerDetailInfo.BannerDetailBean getBannerDetailInfo() {
        try {
            if (SecurePreferences.getDefault().getBooleanWithDefault("KEY_IS_AD_FREE_USER", false)) {
                return null;
            }

            if (bannerDetailInfo != null) {
                List<BannerDetailInfo.BannerDetailBean> list = bannerDetailInfo.getScreen();
                if (list != null) {
                    while (list.size() > 0) {
                        BannerDetailInfo.BannerDetailBean screen = list.get(0);//轮询展示
                        list.remove(0);
                        if (screen != null) {
                            long nowTime = System.currentTimeMillis();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String date = simpleDateFormat.format(nowTime);
                            long begin = simpleDateFormat.parse(date).getTime();
                            long startTime = screen.getStartHour();
                            long endTime = screen.getEndHour();
                            // seconds elapsed since midnight
                            long during = (nowTime - begin) / 1000;
                            // For example, at 08:30:00 during is 30600, so an entry with startHour
                            // 28800 and endHour 64800 is returned, while one with 0 and 3600 is
                            // dropped. Both bounds are inclusive.
                            if (during >= startTime && during <= endTime) {
                                return screen;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs the ad request, then lets AdUtil drive the rest. A failure to show and a close both go
     * to startMainActivity. Shown and clicked events call showDefaultSplash(true), which schedules
     * startMainActivity as well. An availability change passes its flag on, so false only hides
     * the brand block without navigating.
     */
    private void initGoogleAdManager() {
        AdLogUtil.logAdEvent(this, "goo", "Splashcold", "AdReq", new HashMap<>());
        AdUtil.showGoogleAd(this, new AdUtil.GoogleAdListener() {
            @Override
            public void onAdShown() {
                showDefaultSplash(true);
                AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "goo", "Splashcold", "AdRespSuccess", new HashMap<>());
            }

            @Override
            public void onAdFailedToShow() {
                startMainActivity(getIntent());
            }

            @Override
            public void onAdAvailabilityChanged(boolean isAdReady) {
                showDefaultSplash(isAdReady);
                AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "goo", "Splashcold", "AdDisplaySuccess", new HashMap<>());
            }

            @Override
            public void onAdClosed2() {
                startMainActivity(getIntent());
                AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "goo", "Splashcold", "AdDisplayFailure", new HashMap<>());
            }

            @Override
            public void onAdClicked2() {//广告被点击。
                showDefaultSplash(true);
                AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "goo", "Splashcold", "AdClick", new HashMap<>());
            }
        });


    }

    /**
     * In-app banner path. It sets the 3000 ms countdown, reports the image impression, starts
     * loading the image and marks hasAd. A null banner does nothing, which leaves only the timeout
     * to move the splash on.
     */
    private void showYiAds(BannerDetailInfo.BannerDetailBean banner) {
        if (banner != null) {
            splashTime = YI_SPLASH_TIME;
            final String url = banner.getUrl();
            StatisticHelper.reportImageJumpEvent(this, banner.getImg(), url, "OpenYiSplash");
            setSplashBackground(banner.getImg());
            hasAd = true;

            // The click sets clickAd for onPause reporting and timerJump so that the countdown
            // does not navigate again. startMainActivity is called before AdsManager handles the
            // banner click.
            ivSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickAd = true;
                    timerJump = true;
                    startMainActivity(getIntent());
                    AdsManager.handleBannerClick(SplashActivity.this, banner);
                }
            });

            // Runs after splashTime was raised, because the timer takes its length when it is
            // created.
            startCountDownTask();
        }
    }
    /**
     * Passing true shows the brand block and logo and leads to startMainActivity, immediately in
     * quick-start mode and after 1000 ms otherwise. Passing false only hides them, which is how a
     * loaded banner image takes over the screen.
     */
    private void showDefaultSplash(boolean isAd) {
        rlBrand.setVisibility(isAd ? View.VISIBLE : View.GONE);
        ivYiLogo.setVisibility(isAd ? View.VISIBLE : View.GONE);

        if (isAd) {
            if (SplashGate.INSTANCE.isQuickStart()) {
                startMainActivity(getIntent());
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMainActivity(getIntent());
                    }
                }, 1000);
            }
        }
    }

    /**
     * 通过图片路径设置开屏广告背景
     */
    private void setSplashBackground(String imagePath) {


        // An empty path leaves the brand block visible and loads nothing; the countdown started by
        // showYiAds still ends the splash.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        AntsLog.d(TAG, "imagePath : " + imagePath);
        // Only a path ending exactly in ".gif" takes the animated branch; every other path loads
        // as a center-cropped bitmap.
        if (imagePath.endsWith(".gif")) {
            Glide.with(this)
                    .asGif()
                    .load(imagePath)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull final GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            SplashActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //容错数据不为空，直接显示
                                    ivSplash.setImageDrawable(resource);
                                    // Passing false hides the brand overlay without scheduling
                                    // navigation, so the countdown still decides when to leave.
                                    showDefaultSplash(false);
                                }
                            });

                        }
                    });
        } else {
            Glide.with(this).asBitmap().load(imagePath).centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //容错数据不为空，直接显示
                            ivSplash.setImageBitmap(resource);
                            // Same as the GIF branch: the image becomes visible, and leaving stays
                            // with the countdown and the click listener.
                            showDefaultSplash(false);
                        }
                    });

                }
            });
        }
    }

    /**
     * Counts down splashTime in 1000 ms steps. Each tick shows the whole seconds left, so a tick
     * at 2500 ms reads "2s". From 3000 ms or less, the counter and the skip button appear.
     * onFinish navigates unless a banner click has already set timerJump.
     */
    private void startCountDownTask() {
        (mCountDownTimer = new AbstractCountDownTimer(splashTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeCount != null)
                    timeCount.setText((millisUntilFinished / 1000) + "s");
                if (millisUntilFinished <= 3000) {
                    timeCount.setVisibility(View.VISIBLE);
                    tvSplashSkip.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFinish() {
                if (!timerJump) {
                    startMainActivity(getIntent());
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on the activity handler,
        // including the splash timeout and the 5000 ms fallback. After that the Google ads, the
        // countdown and the TPSplash instance are released.
        getHandler().removeCallbacksAndMessages(null);
        AdUtil.releaseGoogleAds();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (tpSplash != null) {
            tpSplash.onDestroy();
        }
    }

    private void startUploadStatsService() {
        try {
            // A failing startService is logged instead of thrown, so onCreate continues with the
            // other loads.
            startService(new Intent(this, UploadStatsService.class));
        } catch (Exception e) {
            AntsLog.e(TAG, "start upload service error " + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume canJump is still false, so the only effect is arming it. Later
        // resumes call next(), which navigates. A click recorded earlier by an SDK also starts the
        // main screen, and both calls can happen on the same resume.
        if (canJump) {
            next();
        }
        if (isClicked) {
            startMainActivity(getIntent());
        }

        canJump = true;
    }

    /**
     * Called by every SDK close callback and by onResume. It leaves only when the activity has
     * resumed since the last pause; otherwise it records the close so that the next onResume
     * finishes the job.
     */
    private void next() {
        if (canJump) {
            startMainActivity(this.getIntent());
        } else {
            canJump = true;
        }
    }

    private void sdkClick() {
        // Removing the timeout keeps it from calling startMainActivity while the clicked ad's
        // target is open. The click is then reported against the current banner's id, if a banner
        // was chosen.
        getHandler().removeCallbacks(timeoutRunnable);
        if (screen != null) {
            AdsManager.getInstance();
            AdsManager.reportBannerClick(String.valueOf(screen.getId()));
        }
    }

    /**
     * Configures YdSDK with the banner's screen id and requests a spread ad for the cold-start
     * key, sized to the screen in dp with height passed first and width second. A load shows it in
     * rlGDTSplash, display swaps the containers and clears the timeout, a click marks isClicked,
     * and a close calls next(). A failure, or any exception during setup, calls showSplash to try
     * the next banner entry.
     */
    private void loadYQAd() {
        try {

            YdSDK.setInternationalLocale();
            YdConfig.getInstance().init(this, screen.getScreenId());

            AdLogUtil.logAdEvent(this, "yq", "Splashcold", "AdReq", new HashMap<>());
            String key = screen.getScreenPositionCold();

            ydSpread = new YdSpread.Builder(this)
                    .setKey(key)
                    .setContainer(rlGDTSplash)
                    .setAcceptedSize(DisplayUtil.pxToDp(DisplayUtil.getScreenHeight(this)), DisplayUtil.pxToDp(DisplayUtil.getScreenWidth(this)))
                    .setSpreadLoadListener(new SpreadLoadListener() {

                        @Override
                        public void onADLoaded(SpreadAd ad) {
                            ad.show(rlGDTSplash);
                            AntsLog.i(TAG, "onSplashAdPresent. 广告成功展示");
                            HashMap<String, String> map = new HashMap<>();
                            if (ydSpread != null && ydSpread.getAdInfo() != null) {
                                map.put("adType", ydSpread.getAdInfo().getAdv_id() + "");
                            }
                            AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "yq", "Splashcold", "AdRespSuccess", map);
                        }
                    })
                    .setSpreadListener(new AdViewSpreadListener() {

                        @Override
                        public void onAdDisplay() {
                            AdStatsReporter.INSTANCE.onAdShown();
                            // Once the ad is visible the timeout is removed, so the SDK's close
                            // callback or the user's return decides when to leave.
                            getHandler().removeCallbacks(timeoutRunnable);
                            HashMap<String, String> map = new HashMap<>();
                            if (ydSpread != null && ydSpread.getAdInfo() != null) {
                                map.put("adType", ydSpread.getAdInfo().getAdv_id() + "");
                            }
                            AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "yq", "Splashcold", "AdDisplaySuccess", map);
                            AntsLog.i(TAG, "onSplashAdShow. 广告在界面露光");
                            if (rlSplash != null)
                                rlSplash.setVisibility(View.GONE);

                            if (rlGDTSplash != null) {
                                rlGDTSplash.setVisibility(View.VISIBLE);
                                NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdShown();
                            }
                        }

                        @Override
                        public void onAdClick(String type) {
                            isClicked = true;
                            sdkClick();
                            HashMap<String, String> map = new HashMap<>();
                            if (ydSpread != null && ydSpread.getAdInfo() != null) {
                                map.put("adType", ydSpread.getAdInfo().getAdv_id() + "");
                            }
                            AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "yq", "Splashcold", "AdClick", map);
                        }

                        @Override
                        public void onAdClose() {
                            AntsLog.i(TAG, "onJumpClicked");
                            NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdDismissed();
                            next();
                        }

                        @Override
                        public void onAdFailed(YdError error) {
                            AntsLog.i(TAG, "onSplashAdFailed. 广告请求失败. 跳转到应用主界面. reason:" + error.toString());
                            HashMap<String, String> map = new HashMap<>();
                            if (ydSpread != null && ydSpread.getAdInfo() != null) {
                                map.put("adType", ydSpread.getAdInfo().getAdv_id() + "");
                            }
                            AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "yq", "Splashcold", "AdDisplayFailure", map);

                            showSplash();

                        }
                    })
                    .build();
            ydSpread.requestSpread();
        } catch (Exception e) {
            LogKt.errorTagged(TAG, "load YQ failed " + e.toString());
            e.printStackTrace();
            showSplash();
        }
    }

    /**
     * Initialises ATSDK with the banner's screen id and key, then loads a splash ad for the
     * cold-start position, passing 6000 to the constructor. The loaded and shown callbacks act
     * only while the activity is neither finishing nor destroyed. No-ad errors and setup
     * exceptions fall back to showSplash, and a dismiss calls next().
     */
    private void loadTopOnAd() {
        try {
            ATSDK.init(this, screen.getScreenId(), screen.getScreenKey());
            ATSDK.setNetworkLogDebug(false);
            String key = screen.getScreenPositionCold();
            topOnSplashAd = new ATSplashAd(this, key, new ATSplashAdEZListener() {
                @Override
                public void onAdLoaded() {
                    if (!isFinishing() && !isDestroyed()) {
                        AntsLog.i(TAG, "onTopOnSplashAdPresent. TopOn广告成功展示");
                        // The ad is shown into rlGDTSplash, the same container the other SDK paths
                        // use.
                        topOnSplashAd.show(SplashActivity.this, rlGDTSplash);

                        AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tp", "Splashcold", "AdRespSuccess", new HashMap<>());
                    }
                }

                @Override
                public void onNoAdError(AdError adError) {
                    HashMap<String, String> map = new HashMap<>();
                    if (adError != null) {
                        AntsLog.i(TAG, "onTopOnSplashAdFailed. 广告请求失败. 跳转到应用主界面. reason:" + adError.getDesc());
                        // The error code is logged only when the SDK supplies an AdError; a null
                        // error still records the failure and moves on to the next entry.
                        map.put("adErrorCode", adError.getCode());
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tp", "Splashcold", "AdDisplayFailure", map);
                    showSplash();
                }

                @Override
                public void onAdShow(ATAdInfo atAdInfo) {
                    if (!isFinishing() && !isDestroyed()) {
                        AdStatsReporter.INSTANCE.onAdShown();
                        getHandler().removeCallbacks(timeoutRunnable);
                        HashMap<String, String> map = new HashMap<>();
                        if (atAdInfo != null) {
                            map.put("adType", atAdInfo.getAdsourceId());
                        }
                        AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tp", "Splashcold", "AdDisplaySuccess", map);
                        AntsLog.i(TAG, "onTopOnSplashAdShow. 广告在界面露光");
                        if (rlSplash != null)
                            rlSplash.setVisibility(View.GONE);

                        if (rlGDTSplash != null) {
                            rlGDTSplash.setVisibility(View.VISIBLE);
                            NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdShown();
                        }
                    }
                }

                @Override
                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo) {
                    AntsLog.i(TAG, "onTopOnJumpClicked");
                    NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdDismissed();
                    next();
                }

                @Override
                public void onAdClick(ATAdInfo atAdInfo) {
                    isClicked = true;
                    sdkClick();
                    HashMap<String, String> map = new HashMap<>();
                    if (atAdInfo != null) {
                        map.put("adType", atAdInfo.getAdsourceId());
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tp", "Splashcold", "AdClick", map);
                }
            }, 6000);
            topOnSplashAd.loadAd();

            AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tp", "Splashcold", "AdReq", new HashMap<>());
        } catch (Exception e) {
            LogKt.errorTagged(TAG, "load TopOn failed " + e.toString());
            e.printStackTrace();
            showSplash();
        }
    }


    /**
     * Initialises TradPlusSdk only when it is not already initialised. tpSplash is created on the
     * first call and reused afterwards, with its listener replaced on each call. Load and show
     * failures call showSplash, an impression clears the timeout and shows the container, and a
     * close calls next(). A Throwable during setup is only printed, so in that case the TIME_OUT
     * runnable armed by showSplash is what ends the splash.
     */
    private void loadTradplusAd() {

        try {
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(SplashActivity.this, screen != null ? screen.getScreenId() : null);
            }

            if (tpSplash == null) {
                tpSplash = new TPSplash(SplashActivity.this, screen != null ? screen.getScreenPositionCold() : null);
            }
            tpSplash.setAdListener(new SplashAdListener() {

                @Override
                public void onAdClicked(TPAdInfo p0) {
                    super.onAdClicked(p0);

                    isClicked = true;
                    sdkClick();
                    HashMap<String, String> map = new HashMap<>();
                    if (p0 != null) {
                        map.put("adType", p0.adSourceId);
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashcold", "AdClick", map);
                }

                @Override
                public void onAdClosed(TPAdInfo p0) {
                    super.onAdClosed(p0);

                    AntsLog.i(TAG, "onTradplusJumpClicked");
                    NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdDismissed();
                    next();
                }

                @Override
                public void onAdImpression(TPAdInfo p0) {
                    super.onAdImpression(p0);

                    // Impressions arriving after the activity has started finishing or has been
                    // destroyed are ignored, so the handler and views are not touched then.
                    if (!isFinishing() && !isDestroyed()) {
                        getHandler().removeCallbacks(timeoutRunnable);
                        HashMap<String, String> map = new HashMap<>();
                        if (p0 != null) {
                            map.put("adType", p0.adSourceId);
                        }
                        AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashcold", "AdDisplaySuccess", map);
                        AntsLog.i(TAG, "onTradplusSplashAdShow. 广告在界面露光");

                        if (rlGDTSplash != null) {
                            rlGDTSplash.setVisibility(View.VISIBLE);
                            NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdShown();
                        }
                    }
                }

                @Override
                public void onAdLoadFailed(TPAdError p0) {
                    super.onAdLoadFailed(p0);
                    HashMap<String, String> map = new HashMap<>();
                    if (p0 != null) {
                        AntsLog.i(TAG, "onTradplusSplashAdLoadFailed. 广告请求失败. 跳转到应用主界面. reason:" + p0.getErrorMsg());
                        map.put("adErrorCode", String.valueOf(p0.getErrorCode()));
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashcold", "AdDisplayFailure", map);

                    showSplash();
                }

                @Override
                public void onAdLoaded(TPAdInfo p0, TPBaseAd p1) {
                    super.onAdLoaded(p0, p1);
                    if (!isFinishing() && !isDestroyed()) {
                        AntsLog.i(TAG, "onTradplusSplashAdPresent. Tradplus广告成功展示");
                        // The ad is shown only from the loaded callback and only while the
                        // activity is alive; loadAd below merely requests it.
                        tpSplash.showAd(rlGDTSplash);
                        HashMap<String, String> map = new HashMap<>();
                        AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashcold", "AdRespSuccess", map);
                    }
                }

                @Override
                public void onAdShowFailed(TPAdInfo p0, TPAdError p1) {
                    super.onAdShowFailed(p0, p1);
                    HashMap<String, String> map = new HashMap<>();
                    if (p1 != null) {
                        AntsLog.i(TAG, "onTradplusSplashAdShowFailed. 广告请求失败. 跳转到应用主界面. reason:" + p1.getErrorMsg());
                        map.put("adErrorCode", String.valueOf(p1.getErrorCode()));
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashcold", "AdDisplayFailure", map);

                    showSplash();
                }
            });
            tpSplash.loadAd(null);

            AdLogUtil.logAdEvent(this, "tr", "Splashcold", "AdReq", new HashMap<>());

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
