/*
 * Decides where a launch goes: to a deep-link target, to a push-message target, or through a timed
 * splash screen and then on to the main, welcome-guide, area-select or login screen. onCreate
 * first handles push extras and relaunches, then resolves Firebase dynamic links in the background
 * and plain link paths at once; each deep-link route sets isDeeplinkHandled, so a later timer or
 * Handler call into startMainActivity returns early. Otherwise it builds the UI, shows the banner
 * cached by an earlier launch while fetching a fresh one for the next, and starts background work:
 * stats upload, camera connections and the server config fetch.
 */
package com.dorvania.yicamera.activity;

import android.content.Context;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.login.LoginAreaSelectActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.activity.login.WelcomeGuideActivity;
import com.dorvania.yicamera.config.AppConfig;
import com.dorvania.yicamera.config.ConfigCompareHelper;
import com.dorvania.yicamera.config.ConfigManager;
import com.dorvania.yicamera.config.ServerConfig;
import com.dorvania.yicamera.config.ServerConfigCache;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.AdsRequestHelper;
import com.dorvania.yicamera.base.AppStateHelper;
import com.dorvania.yicamera.base.StartupHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.gson.AdsInfo;
import com.dorvania.yicamera.manager.AdsManager;
import com.dorvania.yicamera.manager.DeviceManager;
import com.dorvania.yicamera.http.JsonResponseHandler;
import com.dorvania.yicamera.http.ServerConfigRequest;
import com.dorvania.yicamera.http.callback.HttpCallback;
import com.dorvania.yicamera.receiver.EventReceiverHelper;
import com.dorvania.yicamera.service.SplashDownloadService;
import com.dorvania.yicamera.service.UploadStatsService;
import com.dorvania.yicamera.util.CountDownTimerCompat;
import com.dorvania.yicamera.util.RegionUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.BaseObserver;
import com.syvolin.base.common.LogUtil;
import com.syvolin.base.pref.PreferenceHelper;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import glnk.client.GlnkClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Used only by the banner splash. Each deep-link route and onDestroy cancel it and set it to
     * null, so its onFinish cannot start a second navigation.
     */
    private CountDownTimerCompat mCountDownTimer;
    private TextView timeCount;

    /**
     * Countdown length in ms. showYiAds raises it to YI_SPLASH_TIME before startCountDownTask
     * reads it, so a banner stays up for 3 s.
     */
    private long splashTime = 1000L;
    /**
     * hasAd and clickAd are only reported, through trackSplashAd in onPause.
     */
    private boolean hasAd = false;
    private boolean clickAd = false;
    private String currentSplashType = "yi";
    /**
     * Set when the banner is clicked, so the countdown's onFinish skips its own call to
     * startMainActivity.
     */
    private boolean timerJump = false;
    private static final long DEFAULT_SPLASH_TIME = 1000L;

    private static int GDT_SHOW_COUNT = 1;
    private static final long YI_SPLASH_TIME = 3000L;
    /**
     * Parsed from the JSON that an earlier launch cached in preferences; only its first screen
     * entry is used.
     */
    private BannerDetailInfo bannerDetailInfo;

    /**
     * Read once, when the activity is constructed; most login checks below use this field, not a
     * fresh lookup.
     */
    private User user = AccountManager.getInstance().getUser();
    /**
     * Once true, startMainActivity returns at once, so the splash timer and the delayed Handler
     * cannot override the deep-link target.
     */
    private boolean isDeeplinkHandled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleExtras returns true after it has already routed a push message.
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a relaunch into a task that already exists. In
        // either case the activity finishes, unless the link data is an applinks path or a
        // dynamic-link host; those fall through so the link routing below can run.
        if (handleExtras(getIntent())
                || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (getIntent().getData() != null
                    && (getIntent().getData().getPath().startsWith("/applinks")
                    || getIntent().getData().toString().contains("dynamiclinks.example"))) {
                // ignore
                LogUtil.log(TAG, "ignore dynamic links " + getIntent().getData().toString());
            } else {
                finish();
                return;
            }
        }
        // Resolution is asynchronous, so this callback can arrive after the splash has started.
        // Every route here cancels the countdown and sets isDeeplinkHandled, which makes the
        // pending splash navigation a no-op.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        if (pendingDynamicLinkData == null || pendingDynamicLinkData.getLink() == null) {
                            return;
                        }
                        // Get deep link from result (may be null if no link is found)
                        LogUtil.log(TAG, "getDynamicLink result " + pendingDynamicLinkData.getLink());

                        String path = pendingDynamicLinkData.getLink().getPath();
                        // Paths not listed here do nothing, and the normal splash flow carries on.
                        switch (path) {
                            case "/free_trial":
                            case "/plan_purchase":
                                openPurchaseScreen(user);
                                break;
                            case "/learn_more":
                                openCloudIntroScreen(user);
                                break;
                            case "/log_in":
                            case "/app_launch":
                                openHomeScreen(user);
                                break;
                        }

                    }
                });
        Uri data;
        // Handles the same paths when the link arrives as plain intent data. Returning here skips
        // setContentView and all startup work. free_trial uses contains, so a path such as
        // "/promo/free_trial" also opens the purchase screen.
        if (getIntent().getData() != null && (getIntent().getData().getPath().equals("/plan_purchase") || getIntent().getData().getPath().contains("free_trial"))) {
            openPurchaseScreen(user);
            return;
        } else if (getIntent().getData() != null && getIntent().getData().getPath().equals("/learn_more")) {
            openCloudIntroScreen(user);
            return;
        } else if (getIntent().getData() != null && (getIntent().getData().getPath().equals("/app_launch") || getIntent().getData().getPath().equals("/log_in"))) {
            openHomeScreen(user);
            return;
        }
        AntsApplication.shouldExit = false;
        // 竖屏模式
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        // Must run before loadServerConfig, which reads AppConfig's config flag, region code and
        // language code.
        AppConfig.init(this);

        // 解析启动链接中的eventType参数
        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getData();
            if (data != null) {
                // eventType must be a decimal integer. Any other non-empty value makes
                // Integer.parseInt throw NumberFormatException, and the link is then ignored.
                String eventType = data.getQueryParameter("eventType");
                if (!TextUtils.isEmpty(eventType)) {
                    try {
                        EventReceiverHelper.setEventType(Integer.parseInt(eventType));
                        // Marked pending only after a successful parse, so a bad value leaves the
                        // earlier event state unchanged.
                        EventReceiverHelper.setEventPending(true);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }

        initUI();
        // The fetch is asynchronous and only writes preferences. setSplashData runs right after on
        // the copy cached by an earlier launch, so a new banner first appears on the next launch.
        if (AccountManager.getInstance().getUser().isLogin()) {
            getSplashScreenData();
        }
        setSplashData();
        startUploadStatsService();
        // Initialised before loadLocalDevice, whose thread looks cameras up through
        // AppStateHelper.getCamera.
        AppStateHelper.init(this);
        loadLocalDevice();
        loadServerConfig();
        final Context appContext = getApplicationContext();
        // For logged-out users, prepare and preload are staggered at 1 s and 2 s after onCreate
        // instead of running during it.
        if (!user.isLogin()) {
            doInUI(new Runnable() {
                @Override
                public void run() {
                    StartupHelper.prepare(appContext);
                }
            }, 1000);
            doInUI(new Runnable() {
                @Override
                public void run() {
                    StartupHelper.preload(appContext);
                }
            }, 2000);
        }
        StatisticHelper.trackEvent(this, StatisticHelper.ClickEvent.PAGE_SPLASH);
    }

    /**
     * Logged in: MainActivity is started with CLEAR_TASK plus NEW_TASK, so it replaces the whole
     * task, and the cloud-introduction route is then opened over it. Logged out: the login screen
     * opens. The handled flag is set in both cases.
     */
    private void openCloudIntroScreen(User user) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (!user.isLogin()) {
            openLoginScreen();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("main_fragment", R.id.rbCameraTab);
            startActivity(intent);
            ARouter.getInstance().build("/system/cloud_introduction").navigation();
            finish();
        }
        isDeeplinkHandled = true;
    }

    /**
     * Same routing as openCloudIntroScreen, but no extra screen is opened over MainActivity.
     */
    private void openHomeScreen(User user) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (!user.isLogin()) {
            openLoginScreen();
        } else {
            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("main_fragment", R.id.rbCameraTab);
            startActivity(intent1);
            finish();
        }
        isDeeplinkHandled = true;
    }

    /**
     * useDomesticLogin picks between the two login screens. This method does not set
     * isDeeplinkHandled itself; the open* callers do that after it returns.
     */
    private void openLoginScreen() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        Intent intent = new Intent(this, AppConfig.useDomesticLogin() ? LoginPlatformActivity.class : LoginPlatformInternationalActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike the other two routes, this one calls finish on both branches. When logged in, the
     * purchase flow is requested from CloudManager right after MainActivity is started.
     */
    private void openPurchaseScreen(User user) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (!user.isLogin()) {
            openLoginScreen();
        } else {
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra("main_fragment", R.id.rbCameraTab);
            startActivity(intent2);
            CloudManager.getInstance().showPurchase();
        }
        finish();
        isDeeplinkHandled = true;
    }

    /**
     * Shared key: getSplashScreenData writes it, and setSplashData reads it on a later launch.
     */
    private static final String KEY_SPLASH_BANNER_SCREEN_DATA = "KEY_SPLASH_BANNER_SCREEN_DATA";

    private void getSplashScreenData() {
        // The subscription is tied to the activity through AutoDispose and its scope provider, and
        // results are delivered on the main thread.
        BannerManager.getInstance().getBannerDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new BaseObserver<BannerDetailInfo>() {
                    @Override
                    public void onNext(BannerDetailInfo bannerDetailInfo) {
                        handleBannerData(bannerDetailInfo);
                    }

                    // A null result or a null screen list removes the cache, so the next launch
                    // shows the default splash. An empty list leaves the existing cache untouched.
                    // A non-empty list is stored as Gson JSON.
                    private void handleBannerData(BannerDetailInfo bannerDetailInfo) {
                        if(bannerDetailInfo == null || bannerDetailInfo.getScreen() == null){
                            PreferenceHelper.getInstance().remove(KEY_SPLASH_BANNER_SCREEN_DATA);
                        }else {
                            if (bannerDetailInfo.getScreen().size() != 0) {
                                String bannerDetailString = new Gson().toJson(bannerDetailInfo);
                                PreferenceHelper.getInstance().putString(KEY_SPLASH_BANNER_SCREEN_DATA, bannerDetailString);
                            }
                        }
                    }

                    // Errors go to BaseObserver only; any cached banner stays as it was.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Only the first screen entry is inspected. No cache, a parse to null, an empty list, or a
     * first category of 4, 5 or 7 all give the 1 s default splash. For example, categories [4, 1]
     * show the default splash even though the second entry has another category.
     */
    private void setSplashData() {
        String bannerJson = PreferenceHelper.getInstance().getString(KEY_SPLASH_BANNER_SCREEN_DATA);
        Log.i("TAG", "==bannerJson==" + bannerJson);
        if (!TextUtils.isEmpty(bannerJson)) {
            bannerDetailInfo = new Gson().fromJson(bannerJson, BannerDetailInfo.class);
            if (null == bannerDetailInfo || bannerDetailInfo.getScreen() == null || bannerDetailInfo.getScreen().size() == 0) {
                showDefaultSplash(true);
            } else {
                if (bannerDetailInfo.getScreen().get(0).getCategory() == 4 ||
                        bannerDetailInfo.getScreen().get(0).getCategory() == 5 ||
                        bannerDetailInfo.getScreen().get(0).getCategory() == 7) {
                    showDefaultSplash(true);
                } else {
                    showYiAds(bannerDetailInfo.getScreen().get(0));

                }

            }
        } else {
            showDefaultSplash(true);
        }
    }

    private RelativeLayout rlSplash;
    private ViewGroup rlGDTSplash;
    private ImageView ivSplash;
    private TextView tvSplashSkip;
    private RelativeLayout rlBrand;
    private ImageView ivYiLogo;

    private void initUI() {
        rlSplash = findView(R.id.splash_rl);
        rlGDTSplash = findView(R.id.gdt_splash_rl);

        ivSplash = findView(R.id.ivSplash);
        tvSplashSkip = (TextView) findViewById(R.id.tvSplashSkip);
        // Drawable alpha runs from 0 to 255, so 80 leaves the skip and countdown backgrounds about
        // 31% opaque.
        tvSplashSkip.getBackground().setAlpha(80);
        // Skip cancels the countdown but leaves the field set. startMainActivity then finishes the
        // activity, and onDestroy sets the field to null.
        tvSplashSkip.setOnClickListener(v -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            startMainActivity(getIntent());
        });
        timeCount = (TextView) findViewById(R.id.timeCount);
        timeCount.getBackground().setAlpha(80);
        rlBrand = findView(R.id.brand_rl);
        ivYiLogo = findView(R.id.ivYiLogo);
        RelativeLayout rlSafetyPic = findView(R.id.safety_layout);
        // The safety layout is shown unless RegionUtil says the current region hides it.
        if (RegionUtil.shouldHideSafety()) {
            rlSafetyPic.setVisibility(View.GONE);
        }
    }

    private void loadMobileAdsInfo() {
        if (AccountManager.getInstance().getUser().isLogin()) {
            AdsRequestHelper.getMobileAds(new HttpCallback<List<AdsInfo>>() {
                @Override
                public void onSuccess(int code, List<AdsInfo> adsInfoList) {
                    if (adsInfoList != null) {
                        // 启动service，下载并缓存开屏广告图片
                        AdsManager.getInstance().saveAds(adsInfoList);
                        Intent intentService = new Intent(SplashActivity.this, SplashDownloadService.class);
                        intentService.putExtra("IS_SERVICE_START_FOR_ADS", true);
                        try {
                            startService(intentService);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int code, Bundle headers) {
                }
            });
        }

    }

    private void startUploadStatsService() {
        // startService can throw, for example when the platform refuses a background service
        // start. The error is logged and startup continues.
        try {
            startService(new Intent(SplashActivity.this, UploadStatsService.class));
        } catch (Exception e) {
            AntsLog.e(TAG, "start upload service error " + e.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Runs on every pause, including the one caused by moving to the next screen, so the
        // report shows whether the banner was displayed or clicked.
        StatisticHelper.trackSplashAd(this, hasAd, clickAd);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed only while currentSplashType holds the one value checked
        // here; otherwise the default key handling applies.
        if ("tencent".equals(currentSplashType) && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    private void loadLocalDevice() {
        // Runs on its own thread so that walking the device list and connecting cameras does not
        // block onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DeviceInfo deviceInfo : DeviceManager.getInstance().getDeviceList()) {
                    AntsCamera camera = AppStateHelper.getCamera(deviceInfo.getCameraUid());
                    // connectType 为 0 或 2 时直接连接，否则交给 Glnk 客户端
                    if (deviceInfo.connectType != 0 && deviceInfo.connectType != 2) {
                        GlnkClient.getInstance().addGID(deviceInfo.gid);
                    } else {
                        camera.connect();
                    }
                }
            }
        }).start();
    }

    private void loadServerConfig() {
        // The config manager is reset with an empty string before the request. A missing
        // versionName returns without any request.
        ConfigManager.reset("");
        String versionName = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(versionName)) {
            return;
        }
        // successTime is "1" or "0" depending on AppConfig.configFlag. The city code falls back to
        // an empty string when it is not stored.
        String successTime = AppConfig.configFlag ? "1" : "0";
        String deliciousFood = PreferenceHelper.getInstance().getString("KEY_CITY_CODE", "");
        new ServerConfigRequest().getServerConfig(AccountManager.getInstance().getUser().getUserAccount(), versionName, successTime, AppConfig.getRegionCode(), AppConfig.getLanguageCode(), deliciousFood,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        AntsLog.d(TAG, "loadServerConfig success response : " + response);
                        // optInt defaults to -1, so a response without a code never matches 20000
                        // and nothing is saved.
                        int resultCode = response.optInt("code", -1);
                        JSONObject data = response.optJSONObject("data");
                        if (resultCode == 20000 && data != null) {
                            Intent intentService = new Intent(SplashActivity.this, SplashDownloadService.class);
                            ServerConfig serverConfig = new ServerConfig(data);
                            ConfigManager.save(serverConfig);
                            ConfigManager.save(serverConfig.featureConfig);
                            ConfigManager.save(serverConfig.switchConfig);
                            ConfigManager.save(serverConfig.urlConfig);
                            ConfigManager.saveExtra(serverConfig.extraConfig);
                            // The stored cache config, compare config and their hashes are read
                            // back after the section saves. The download service starts only when
                            // needsUpdate reports a change for either of them.
                            ServerConfigCache oldConfig = ConfigManager.getCacheConfig();
                            ConfigCompareHelper oldCompareConfig = ConfigManager.getCompareConfig();
                            String oldHash = ConfigManager.getCacheHash(0);
                            String oldCompareHash = ConfigManager.getCompareHash();
                            if (ServerConfigCache.needsUpdate(serverConfig.cacheConfig, oldConfig, oldHash)
                                    || ConfigCompareHelper.needsUpdate(serverConfig.compareConfig, oldCompareConfig, oldCompareHash)) {
                                try {
                                    startService(intentService);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String content) {
                        AntsLog.d(TAG, "loadServerConfig failure.");
                    }
                });
    }

    private void loadStoreRedIcon() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    com.loopj.android.http.m httpGet;
                    if (AppConfig.isDomestic()) {
                        httpGet = new com.loopj.android.http.m("http://www.store-cn.example/shopping/index.html");
                    } else if (AppConfig.isAmazonStore()) {
                        httpGet = new com.loopj.android.http.m("http://www.store-intl.example/amazon/index.html");
                    } else {
                        httpGet = new com.loopj.android.http.m("http://www.store-intl.example/aliexpress/index.html");
                    }
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    AntsLog.d(TAG, "code=" + statusCode);
                    if (statusCode == HttpStatus.SC_OK) {
                        Header[] headers = httpResponse.getHeaders("isChange");
                        if (headers.length != 0) {
                            String value = headers[0].getValue().trim();
                            AntsLog.d(TAG, "isChange=" + value);
                            Pattern pattern = Pattern.compile("^[0-9]+$");
                            if (pattern.matcher(value).matches()) {
                                int i = Integer.parseInt(value);
                                getHelper().putInt("user_store_show_new", i);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void startCountDownTask() {
        // Ticks every 1000 ms. The label uses integer division, so 2400 ms left shows "2s". With a
        // 3000 ms banner, the label and skip button become visible from the first tick.
        mCountDownTimer = new CountDownTimerCompat(splashTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timeCount != null) {
                    timeCount.setText(millisUntilFinished / 1000 + "s");
                }
                if (millisUntilFinished <= 3000) {
                    timeCount.setVisibility(View.VISIBLE);
                    tvSplashSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // Skipped after a banner click, because that click has already navigated.
                if (!timerJump) {
                    startMainActivity(getIntent());
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * true shows the brand layout and logo and posts startMainActivity after DEFAULT_SPLASH_TIME.
     * false only hides them to reveal a loaded banner image, and schedules nothing.
     */
    private void showDefaultSplash(boolean isShow) {
        rlBrand.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ivYiLogo.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            // The Handler is created on the thread calling this, which is the main thread from
            // onCreate, so the navigation runs on it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMainActivity(getIntent());
                }
            }, DEFAULT_SPLASH_TIME);
        }
    }

    private void setSplashBackground(String imagePath) {
        // An empty path leaves the brand splash in place while the banner countdown still runs.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        AntsLog.d(TAG, "imagePath : " + imagePath);
        // The suffix test is case-sensitive: "a.gif" loads as an animation, while "a.GIF" takes
        // the bitmap path.
        if (imagePath.endsWith(".gif")) {
            Glide.with(this).asGif().load(imagePath).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(final GifDrawable gifDrawable, Transition<? super GifDrawable> transition) {
                    // runOnUiThread keeps the view updates on the UI thread whatever thread Glide
                    // calls back on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivSplash.setImageDrawable(gifDrawable);
                            showDefaultSplash(false);
                        }
                    });
                }
            });
        } else {
            Glide.with(this).asBitmap().load(imagePath).E().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivSplash.setImageBitmap(bitmap);
                            showDefaultSplash(false);
                        }
                    });
                }
            });
        }
    }

    private void startMainActivity(Intent oldIntent) {
        // Guards against the timer, the Handler or the skip button navigating after a deep link
        // has already routed.
        if (isDeeplinkHandled) {
            return;
        }
        // The preference key is used as it stands. A true value sends even a logged-in user down
        // the login branch.
        boolean isWeekPassword = PreferenceHelper.getInstance().getBoolean("USER_IS_WEEK_PASSWORD");
        Intent intent = new Intent();
        // Forwards the push payload that handleExtras put on the intent.
        if (oldIntent != null && oldIntent.hasExtra("yps_extra")) {
            intent.putExtra("yps_extra", oldIntent.getStringExtra("yps_extra"));
        }
        if (user.isLogin() && !isWeekPassword) {
            // A logged-in but invalid user is logged out and always sent to the international
            // login, whatever the region.
            if (!user.isValid()) {
                AntsLog.d(TAG, "User's userType or accessToken is not store, need to re-login.");
                AccountManager.getInstance().logout(getApplicationContext());
                intent.setClass(SplashActivity.this, LoginPlatformInternationalActivity.class);
                startActivity(intent);
            } else {
                AntsLog.d(TAG, "User is cached locally.");
                // FIRST_LOGIN_FLAG defaults to true when absent, so a user with no stored value
                // sees the welcome guide.
                if (getHelper().getBoolean("FIRST_LOGIN_FLAG", true)) {
                    intent.setClass(SplashActivity.this, WelcomeGuideActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        } else {
            AntsLog.d(TAG, "User is empty.");
            String isLastLoginChinaUser = getHelper().getString("LoginSelectedCountry");
            // 未选择过区域时先进入区域选择页
            if (!AppConfig.isDomestic() && TextUtils.isEmpty(isLastLoginChinaUser)) {
                intent.setClass(SplashActivity.this, LoginAreaSelectActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(SplashActivity.this, LoginPlatformInternationalActivity.class);
                startActivity(intent);
            }
        }
        // Runs on every path except the early return, so each navigation also ends the splash.
        finish();
    }

    private void showYiAds(final BannerDetailInfo.BannerDetailBean databean) {
        if (databean == null)
            return;
        // Must be set before startCountDownTask, which reads splashTime when it creates the timer.
        splashTime = YI_SPLASH_TIME;
        final String jumpUrl = databean.getUrl();
        StatisticHelper.trackAdShow(SplashActivity.this, databean.getImg(), jumpUrl, "OpenYiSplash");
        setSplashBackground(databean.getImg());
        hasAd = true;
        // A click marks the ad clicked, blocks the timer's navigation, routes through
        // startMainActivity, and only then hands the banner to AdsManager.handleClick.
        ivSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAd = true;
                timerJump = true;
                startMainActivity(getIntent());

                AdsManager.handleClick(SplashActivity.this, databean);
            }
        });
        startCountDownTask();
    }

    private boolean isShowByRatio(int ratio) {
        if (ratio < 0) {
            return false;
        } else if (ratio >= 100) {
            return true;
        }
        Random random = new Random();
        int num = random.nextInt(100);
        return num < ratio;
    }

    private boolean handleExtras(Intent intent) {
        try {
            // Acts only on intents carrying the google.sent_time push marker and a non-empty
            // pushMsg. For example, pushMsg {"extra":"abc"} sets yps_extra to "abc"; optString
            // gives an empty string when extra is missing.
            if (intent.getExtras() != null && intent.hasExtra("google.sent_time")) {
                if (intent.hasExtra("pushMsg")) {

                    String pushMsg = intent.getStringExtra("pushMsg");
                    if (!TextUtils.isEmpty(pushMsg)) {
                        String extra = new JSONObject(pushMsg).optString("extra");
                        AntsLog.d("MiMessageReceiver", "---SplashActivity :handleExtras : extra = " + extra);
                        intent.putExtra("yps_extra", extra);
                        startMainActivity(intent);
                        return true;
                    }
                }
            }

        } catch (Exception e) {
        }
        return false;
    }
}
