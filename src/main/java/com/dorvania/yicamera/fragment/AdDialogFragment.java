/*
 * Splash screen activity that reads a cached banner list as JSON, picks the first banner whose
 * time window contains the current time, and shows it either as an image banner or through one of
 * several ad SDKs chosen by the banner's category. Each SDK load or display failure calls
 * showSplash again, which takes the next eligible banner, until the list runs out and the brand
 * splash is shown. An 8 s timeout, a countdown timer, the skip button, ad close callbacks and the
 * onPause/onResume flags all end the screen the same way, through startMainActivity, which only
 * calls finish(). State shared across these paths is held in fields: the chosen banner, the timers
 * and the canJump/showAdActivity/timerJump flags.
 */
package com.dorvania.yicamera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.AdsManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AbstractCountDownTimer;
import com.dorvania.yicamera.util.AdLogUtil;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.NativeAdvertisingGoogleAdUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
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
import app.config.CountryManager;
import app.event.ForceFlag;
import app.log.LogKt;
import app.rx.CommonObserver;
import eventbus.AppConstants;
import eventbus.RxBus;

import glnk.client.GlnkClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Back is disabled, so the screen ends only through startMainActivity; a tap on an ad that leaves
 * the app is handled by onPause setting showAdActivity, after which the next onResume finishes.
 */
public class AdDialogFragment extends BaseActivity {
    private static final String TAG = "AdDialogFragment";
    /**
     * Countdown length in milliseconds when no image banner has set splashTime; the brand-splash
     * path in showSplash starts the countdown with this value.
     */
    private static final long DEFAULT_SPLASH_TIME = 6000;
    /**
     * Delay in milliseconds before timeoutRunnable ends the screen; it is armed only in
     * setSplashData and cancelled when an SDK ad is displayed or clicked.
     */
    private static final int TIME_OUT = 8000;
    private static int GDT_SHOW_COUNT = 1;
    /**
     * Countdown length used once an image banner is shown; showYiAds assigns it before starting
     * the timer.
     */
    private static final long YI_SPLASH_TIME = 5000;
    private static final int AD_TIME_OUT = 5000;

    private View ivCloud;
    private TextView timeCount;
    private TextView tvSplashSkip;
    private ImageView ivSplash;
    private ImageView ivYiLogo;
    private RelativeLayout rlSplash;
    private ViewGroup rlGDTSplash;
    private RelativeLayout rlBrand;
    private View gdtLogo;
    private Activity activity;


    /**
     * Read by startCountDownTask when the timer is built, so it must be set before that call.
     */
    private long splashTime = DEFAULT_SPLASH_TIME;
    /**
     * hasAd and clickAd are reported together on every onPause, not only when the screen ends.
     */
    private boolean hasAd = false;
    private boolean clickAd = false;
    private String currentSplashType = "yi";
    /**
     * Two-step handshake with next(): false until the first onResume ends, so an early close
     * callback only arms it; onPause clears it again.
     */
    private boolean canJump = false;
    /**
     * Set when the image banner is tapped so the countdown's onFinish does not call finish a
     * second time.
     */
    private boolean timerJump = false;
    private TPSplash tpSplash;
    private AbstractCountDownTimer mCountDownTimer;
    /**
     * Created during construction on the thread that builds the activity; onDestroy clears every
     * callback posted to it, including timeoutRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Captured once when the activity is constructed; later login changes are not seen through
     * this field.
     */
    private User user = AccountManager.getInstance().getUser();
    /**
     * Set just before the first showSplash call; SDK display callbacks subtract it to report load
     * time in whole seconds.
     */
    private long startTime = 0;
    private YdSpread ydSpread;
    private ATSplashAd topOnSpread;
    /**
     * Banner most recently taken by showSplash; every SDK loader and sdkClick read it, and it is
     * null once the list is exhausted.
     */
    BannerDetailInfo.BannerDetailBean screen;
    private BannerDetailInfo bannerDetailInfo;
    /**
     * Set on every pause; the following onResume then finishes the screen whatever canJump holds.
     */
    private boolean showAdActivity;
    private boolean isSupportXiaomi;
    public static final int PERMISSION_REQUEST_CODE_SPLASH = 191;

    /**
     * Fires TIME_OUT ms after setSplashData arms it, unless an SDK display or click removes it
     * first; it posts the same ForceFlag as the brand path and then finishes.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AntsLog.e(TAG, "splash timeout");
            showSlot();
            startMainActivity();
        }
    };
    /**
     * Counts showSplash calls, which is the first attempt plus one per fallback; it is only
     * logged.
     */
    private int retryCount;

    /**
     * Builds the views, decides the flag for the banner request, asks the server for fresh banner
     * data, then shows the splash from the cached copy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n6);
        activity = this;
        initUI();
        // Must run before getSplashScreenData because that call passes isSupportXiaomi; if the
        // package is absent, getVersionCode returns 0 and the flag stays false.
        if (user.isLogin() && getVersionCode("com.miui.systemAdSolution") >= 2020010300) {
            isSupportXiaomi = true;
        }
        if (AccountManager.getInstance().getUser().isLogin()) {
            getSplashScreenData();
        }
        // Uses the banner JSON already in preferences, not the response of the request started
        // above, which can still be in flight.
        setSplashData();
    }

    private void init233AD() {
    }

    /**
     * Leaving the screen, for example after an ad tap opens another app, disarms canJump and marks
     * that the next resume must finish.
     */
    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
        showAdActivity = true;
        StatisticHelper.reportSplash(activity, hasAd, clickAd);
    }

    /**
     * Trace: first resume has canJump and showAdActivity false, so only canJump becomes true.
     * After a pause and return, canJump is false and next is skipped, but showAdActivity is true,
     * so the screen finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        if (showAdActivity) {
            startMainActivity();
        }
        // Armed last so that the next() call above sees the value left by onPause, not this one.
        canJump = true;
    }

    @Override
    public void onBackPressed() {
        //don't allow back key
    }

    /**
     * Binds layout views, wires the skip button and builds the no-ad view, which is attached later
     * by showNoAdView.
     */
    private void initUI() {
        rlSplash = findViewById(R.id.CB0);
        rlGDTSplash = findViewById(R.id.It);
        ivSplash = findViewById(R.id.VJ);
        tvSplashSkip = findViewById(R.id.IZ0);
        gdtLogo = findViewById(R.id.Jt);
        // Alpha 80 out of 255 makes the skip and countdown backgrounds mostly transparent; the
        // backgrounds must be non-null or this throws during onCreate.
        tvSplashSkip.getBackground().setAlpha(80);
        // Skip cancels the countdown first so its onFinish cannot finish the screen again after
        // this click has already done so.
        tvSplashSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                startMainActivity();
            }
        });
        timeCount = findViewById(R.id.wF0);
        timeCount.getBackground().setAlpha(80);
        rlBrand = findViewById(R.id.U7);
        View college = findView(R.id.lE);
        college.setVisibility(View.VISIBLE);
        ivYiLogo = findViewById(R.id.hL);
        ivYiLogo.setImageResource(MathHelper.instance.max(R.drawable.Rd0, R.drawable.vO));
        // Built in code, not taken from the layout, so it has no parent until showNoAdView adds it
        // to the content frame.
        ivCloud = createNoADView();
        ivCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHandler().removeCallbacksAndMessages(null);
                startMainActivity();
                // Event L54 pairs with L53 sent in showNoAdView, which records that the view was
                // shown.
                CloudManager.getDefaultInstance().openPurchaseForCloud("a104");
                sendNoAdPVUV("L54");
            }
        });
        // Extra views are made visible only for the China server setting; setSplashData skips the
        // banner flow in that case.
        if (CountryManager.isChinaServer()) {
            findViewById(R.id.ZN0).setVisibility(View.VISIBLE);
            findViewById(R.id.AL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows an image banner with click handling and a 5 s countdown; a null banner falls back to
     * the brand splash, which finishes after one second.
     */
    private void showYiAds(final BannerDetailInfo.BannerDetailBean bannerDetail) {
        if (bannerDetail != null) {
            splashTime = YI_SPLASH_TIME;
            String url = bannerDetail.getUrl();
            String imageUrl = bannerDetail.getImg();
            StatisticHelper.reportImageJumpEvent(activity, imageUrl, url, "OpenYiSplash");
            // The image loads asynchronously; until Glide delivers it the brand row and logo stay
            // visible, and an empty URL leaves them for the whole countdown.
            setSplashBackground(bannerDetail.getImg());
            hasAd = true;
            // Tap order: flags first, so the countdown's onFinish does nothing, then finish, then
            // the banner's own click handling.
            ivSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAd = true;
                    timerJump = true;
                    startMainActivity();
                    AdsManager.handleBannerClick(activity, bannerDetail);
                }
            });
            startCountDownTask();
        } else {
            showDefaultSplash(true);
        }

    }

    /**
     * No timer is created once the activity is finishing or destroyed, so a late fallback cannot
     * schedule work on a dead screen.
     */
    private void startCountDownTask() {
        if (!isFinishing() && !isDestroyed()) {
            // Ticks every 1000 ms for splashTime ms; with splashTime 5000 the label shows 4s, 3s
            // and so on, because integer division drops the fraction.
            mCountDownTimer = new AbstractCountDownTimer(splashTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (timeCount != null) {
                        timeCount.setText(millisUntilFinished / 1000 + "s");
                    }
                    // The countdown label and skip button become visible only once 3000 ms or less
                    // remain; earlier ticks update the text while it is hidden.
                    if (millisUntilFinished <= 3000) {
                        timeCount.setVisibility(View.VISIBLE);
                        tvSplashSkip.setVisibility(View.VISIBLE);
                    }
                }

                // Ends the screen when time runs out unless the banner tap has already done so.
                @Override
                public void onFinish() {
                    if (!timerJump) {
                        startMainActivity();
                    }
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * Stops every scheduled path that could call finish or touch views after destruction, and
     * releases the SDK splash objects that were created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Removes timeoutRunnable and anything else posted to this handler; the one-second
        // runnable in showDefaultSplash uses its own Handler and is not affected.
        handler.removeCallbacksAndMessages(null);
        if (ydSpread != null) {
            ydSpread.destroy();
        }
        if (tpSplash != null) {
            tpSplash.onDestroy();
        }
    }

    /**
     * Returns the installed version code of a package, or 0 when the lookup throws, for example
     * when the package is not installed.
     */
    public int getVersionCode(String packName) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packName, 0);
            return packageInfo != null ? packageInfo.versionCode : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds an explicit intent naming only the component class, with no action or extras.
     */
    private Intent builtExternalIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.miui.systemAdSolution", "com.miui.systemAdSolution.splashAd.ExternalMediaSplashAdService");
        return intent;
    }


    /**
     * Requests banner data for the app version, observing on the main thread; AutoDispose ties the
     * subscription to the activity's scope so it is dropped with the activity.
     */
    private void getSplashScreenData() {
        // The version name is cut at the first underscore: "4.5.0_beta" gives "4.5.0", and a name
        // without one is used whole.
        BannerManager.getInstance()
                .loadAdBannerInfo(PlatformUtils.getVersionName(AntsApplication.getAntsApplication()).split("_")[0], isSupportXiaomi)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<AdBannerInfo>() {
                    @Override
                    public void onNext(AdBannerInfo o) {
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Turns a percentage into a random yes or no: a negative value gives false, and 100 or more
     * gives true.
     */
    private boolean isShowByRatio(int showRatio) {
        if (showRatio >= 0) {
            if (showRatio >= 100) {
                return true;
            } else {
                // nextInt(100) yields 0 to 99, so a ratio of 30 passes for tickets 0 to 29, about
                // 30 percent of calls, and a ratio of 0 never passes.
                int ticket = new Random().nextInt(100);
                return ticket < showRatio;
            }
        }
        return false;
    }

    private void sendNoAdPVUV(String evetType) {
        StatisticHelper.reportEvent(AntsApplication.getAntsApplication(), evetType, null);
    }

    /**
     * Size comes from two dimension resources; the params are replaced by FrameLayout params when
     * the view is attached.
     */
    private View createNoADView() {
        ImageView imageView = new ImageView(this);
        imageView.setId(R.id.XE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.h5),
                getResources().getDimensionPixelSize(R.dimen.w4)
        );
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.pS);
        return imageView;
    }

    private void dismissNoAdView() {
        if (ivCloud != null) {
            ivCloud.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-ad entry over an SDK ad only when the stored preference flag is true; any
     * failure is logged and the ad display continues.
     */
    private void showNoAdView() {
        try {
            if (ivCloud != null && getNoAdFlag()) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // Centred at the top with a 60 dp margin converted to pixels: at density 3.0 the
                // margin is 180 px.
                params.gravity = Gravity.TOP | Gravity.CENTER;
                float density = getResources().getDisplayMetrics().density;
                params.topMargin = (int) ((60.0f * density));
                ViewGroup decorView = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                // Removing first lets repeated calls re-add the view without the exception
                // ViewGroup throws for a child that already has a parent.
                decorView.removeView(ivCloud);
                decorView.addView(ivCloud, params);
                ivCloud.setVisibility(View.VISIBLE);
                sendNoAdPVUV("L53");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the brand row and logo; showing them also schedules finish after 1000 ms on a
     * new Handler bound to the calling thread's looper.
     */
    private void showDefaultSplash(boolean show) {
        rlBrand.setVisibility(show ? View.VISIBLE : View.GONE);
        ivYiLogo.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMainActivity();
                }
            }, 1000);
        }
    }

    /**
     * Defaults to false, so the no-ad entry stays hidden unless the preference was stored as true.
     */
    private boolean getNoAdFlag() {
        return getHelper().getBoolean("PREF_KEY_NO_AD_FLAG", false);
    }

    /**
     * Pops banners from the front of the cached list until one fits the current time window and
     * returns it; rejected and null entries are removed, so each later call continues further down
     * the list, and an empty list gives null.
     */
    private BannerDetailInfo.BannerDetailBean getBannerDetailInfo() {
        try {
            if (bannerDetailInfo != null && bannerDetailInfo.getScreen() != null) {
                List<BannerDetailInfo.BannerDetailBean> listBanner = bannerDetailInfo.getScreen();
                // remove(0) needs a mutable list; Gson builds an ArrayList for List fields, which
                // allows it.
                while (listBanner.size() > 0) {
                    BannerDetailInfo.BannerDetailBean detailBean = listBanner.get(0);
                    listBanner.remove(0);
                    if (detailBean == null) continue;
                    // Formatting now as a date and parsing it back gives local midnight, so
                    // passTime is the time elapsed since midnight.
                    long currentTime = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    long passTime = currentTime - simpleDateFormat.parse(simpleDateFormat.format(currentTime)).getTime();
                    passTime = passTime / 1000;
                    // passTime is in seconds here: at 08:30:00 it is 30600, and the bean is
                    // returned when getStartHour() is at most 30600 and getEndHour() at least
                    // 30600, both bounds inclusive.
                    if (passTime >= detailBean.getStartHour() && passTime <= detailBean.getEndHour()) {
                        return detailBean;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 设置闪屏界面背景
     */
    private void setSplashBackground(String imagePath) {
        // An empty path leaves the current view and the brand splash unchanged.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        AntsLog.d(TAG, "imagePath : " + imagePath);
        // GIF URLs are loaded without centerCrop; every other URL is centre-cropped to the view.
        if (imagePath.endsWith(".gif")) {
            Glide.with(this).load(imagePath).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivSplash.setImageDrawable(resource);
                            showDefaultSplash(false);
                        }
                    });
                }
            });
        } else {
            Glide.with(this).load(imagePath)
                    .centerCrop()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivSplash.setImageDrawable(resource);
                                    showDefaultSplash(false);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Closes the screen on the second call when no onPause came between; the first call only arms
     * canJump, and onResume also calls this on return.
     */
    private void next() {
        if (canJump) {
            startMainActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * Only finishes this activity; failures are logged and ignored.
     */
    private void startMainActivity() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * nextInt(3) gives 0, 1 or 2 with equal chance, and 2 falls to the default branch.
     */
    private long getPosId() {
        int ad = new Random().nextInt(3);
        switch (ad) {
            case 0:
                return 6847000192L;
            case 1:
                return 6847000194L;
            default:
                return 6847000196L;
        }
    }

    private void getSplashConfigFromCache() {
        AntsLog.e("===", "=aaa=");
        SecurePreferences.getDefault().getString("SPLASH_AD_INFO");
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {

    }

    /**
     * Needs a non-null screen; a null one throws inside the try and moves on to the next banner
     * through showSplash.
     */
    private void loadYQAd() {
        try {
            YdSDK.setInternationalLocale();
            // The banner's screen id configures the SDK, and the hot position below identifies the
            // slot requested.
            YdConfig.getInstance().init(this, screen.getScreenId());
            String mYkPositionId = screen.getScreenPositionHot();
            // Accepted size is the full screen width and real height in dp, so the ad may fill the
            // whole container.
            ydSpread = new YdSpread.Builder(this)
                    .setKey(mYkPositionId)
                    .setContainer(rlGDTSplash)
                    .setAcceptedSize(ScreenUtil.pxToDp(ScreenUtil.getScreenWidth(AdDialogFragment.this)), ScreenUtil.pxToDp(ScreenUtil.getRealScreenHeight(AdDialogFragment.this)))
                    .setSpreadLoadListener(new SpreadLoadListener() {
                        @Override
                        public void onADLoaded(SpreadAd ad) {
                            // Loading does not show the ad by itself; it is placed into
                            // rlGDTSplash here, and display is reported later through onAdDisplay.
                            ad.show(rlGDTSplash);
                            AntsLog.i(TAG, "onSplashAdPresent. 广告成功展示");
                            HashMap<String, String> details = new HashMap<>();
                            if (ydSpread != null && ydSpread.getAdInfo() != null) {
                                details.put("adType", ydSpread.getAdInfo().getAdv_id() + "");
                            }
                            AdLogUtil.logAdEvent(getApplicationContext(), "yq", "Splashhot", "AdRespSuccess", details);
                        }
                    })
                    .setSpreadListener(new AdViewSpreadListener() {
                        @Override
                        public void onAdDisplay() {
                            // Once the ad is visible, the 8 s timeout must not close the screen
                            // under it; closing is then left to onAdClose.
                            handler.removeCallbacks(timeoutRunnable);
                            HashMap<String, String> details = new HashMap<>();
                            if (ydSpread != null && ydSpread.getAdInfo() != null) {
                                details.put("adType", ydSpread.getAdInfo().getAdv_id() + "");
                            }
                            AdLogUtil.logAdEvent(getApplicationContext(), "yq", "Splashhot", "AdDisplaySuccess", details);
                            // The same map is reused, so time is added only after the display
                            // event is logged; for example 3400 ms since startTime gives "3".
                            details.put("time", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
                            StatisticHelper.reportEvent(getApplicationContext(), "YQSplashLoadTime", details);
                            AntsLog.i(TAG, "onSplashAdShow. 广告在界面曝光");
                            if (gdtLogo != null) {
                                gdtLogo.setVisibility(View.VISIBLE);
                            }
                            if (rlSplash != null) {
                                rlSplash.setVisibility(View.GONE);
                            }
                            if (rlGDTSplash != null) {
                                rlGDTSplash.setVisibility(View.VISIBLE);
                                NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdShown();
                            }
                            // Swaps the image splash for the SDK container and then offers the
                            // no-ad entry above it.
                            showNoAdView();
                        }

                        @Override
                        public void onAdClose() {
                            dismissNoAdView();
                            AntsLog.i(TAG, "onJumpClicked");
                            NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdClosed();
                            // Closing goes through the canJump handshake, so it finishes only
                            // after onResume has completed.
                            next();
                        }

                        @Override
                        public void onAdClick(String s) {
                            sdkClick();
                            HashMap<String, String> details = new HashMap<>();
                            if (ydSpread != null && ydSpread.getAdInfo() != null) {
                                details.put("adType", ydSpread.getAdInfo().getAdv_id() + "");
                            }
                            AdLogUtil.logAdEvent(getApplicationContext(), "yq", "Splashhot", "AdClick", details);
                        }

                        @Override
                        public void onAdFailed(YdError ydError) {
                            AntsLog.i(TAG, "onSplashAdFailed. 广告请求失败. 跳转到应用主界面. reason:" + ydError.toString());
                            HashMap<String, String> details = new HashMap<>();
                            AdLogUtil.logAdEvent(getApplicationContext(), "yq", "Splashhot", "AdDisplayFailure", details);
                            // A failed request takes the next eligible banner; when none are left,
                            // showSplash shows the brand splash.
                            showSplash();
                        }
                    })
                    .build();
            ydSpread.requestSpread();
            AdLogUtil.logAdEvent(getApplicationContext(), "yq", "Splashhot", "AdReq", new HashMap<String, String>());
        } catch (Exception e) {
            LogKt.errorTagged(TAG, "load YQ failed " + e.toString());
            e.printStackTrace();
            // A setup exception is treated like a load failure and falls back to the next banner.
            showSplash();
        }
    }

    /**
     * Same flow as loadYQAd: initialise with the banner's id and key, load, show when loaded,
     * cancel the timeout on display and fall back through showSplash on error.
     */
    private void loadTopOnAd() {
        try {
            ATSDK.init(this, screen.getScreenId(), screen.getScreenKey());
            ATSDK.setNetworkLogDebug(false);
            String mTopOnPositionId = screen.getScreenPositionHot();
            // The listener is built before loadAd, so every callback can reach topOnSpread and
            // rlGDTSplash.
            topOnSpread = new ATSplashAd(this, mTopOnPositionId, new ATSplashAdEZListener() {
                @Override
                public void onNoAdError(AdError adError) {
                    HashMap<String, String> details = new HashMap<>();
                    if (adError != null) {
                        AntsLog.i(TAG, "onTopOnSplashAdFailed. 广告请求失败. 跳转到应用主界面. reason:" + adError.getDesc());
                        details.put("adErrorCode", adError.getCode());
                    }
                    AdLogUtil.logAdEvent(getApplicationContext(), "tp", "Splashhot", "AdDisplayFailure", details);
                    showSplash();
                }

                @Override
                public void onAdLoaded() {
                    AntsLog.i(TAG, "onTopOnSplashAdPresent. TopOn广告成功展示");
                    // The ad is shown into the shared container as soon as it loads.
                    topOnSpread.show(AdDialogFragment.this, rlGDTSplash);
                    AdLogUtil.logAdEvent(getApplicationContext(), "tp", "Splashhot", "AdRespSuccess", new HashMap<>());
                }

                @Override
                public void onAdShow(ATAdInfo atAdInfo) {
                    // Display cancels the timeout and logs the load time in whole seconds since
                    // startTime, as in the other SDK paths.
                    handler.removeCallbacks(timeoutRunnable);
                    HashMap<String, String> details = new HashMap<>();
                    if (atAdInfo != null) {
                        details.put("adType", atAdInfo.getAdsourceId());
                    }
                    AdLogUtil.logAdEvent(getApplicationContext(), "tp", "Splashhot", "AdDisplaySuccess", details);
                    details.put("time", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
                    StatisticHelper.reportEvent(getApplicationContext(), "TopOnSplashLoadTime", details);
                    AntsLog.i(TAG, "onTopOnSplashAdShow. 广告在界面曝光");
                    if (gdtLogo != null) {
                        gdtLogo.setVisibility(View.VISIBLE);
                    }
                    if (rlSplash != null) {
                        rlSplash.setVisibility(View.GONE);
                    }
                    if (rlGDTSplash != null) {
                        rlGDTSplash.setVisibility(View.VISIBLE);
                        NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdShown();
                    }
                    showNoAdView();
                }

                @Override
                public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo) {
                    AntsLog.i(TAG, "onTopOnJumpClicked");
                    NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdClosed();
                    // Dismissal goes through the canJump handshake like the other close callbacks.
                    next();
                }

                @Override
                public void onAdClick(ATAdInfo atAdInfo) {
                    sdkClick();
                    HashMap<String, String> details = new HashMap<>();
                    if (atAdInfo != null) {
                        details.put("adType", atAdInfo.getAdsourceId());
                    }
                    AdLogUtil.logAdEvent(getApplicationContext(), "tp", "Splashhot", "AdClick", details);
                }
            }, 6000);
            topOnSpread.loadAd();
            AdLogUtil.logAdEvent(getApplicationContext(), "tp", "Splashhot", "AdReq", new HashMap<String, String>());
        } catch (Exception e) {
            LogKt.errorTagged(TAG, "load TopOn failed " + e.toString());
            e.printStackTrace();
            showSplash();
        }
    }

    /**
     * Initialises the SDK once per process, creates the splash object at most once per activity,
     * attaches a new listener and requests an ad.
     */
    private void loadTradplusAd() {
        try {
            // getIsInit guards against initialising a second time when this path is tried again.
            if (!TradPlusSdk.getIsInit()) {
                TradPlusSdk.initSdk(AdDialogFragment.this, screen != null ? screen.getScreenId() : null);
            }
            // An existing TPSplash is reused, so a later call keeps the placement it was built
            // with; only its listener is replaced below.
            if (tpSplash == null) {
                tpSplash = new TPSplash(AdDialogFragment.this, screen != null ? screen.getScreenPositionHot() : null);
            }
            // Each callback replaces the one set before, so only the latest listener receives
            // events.
            tpSplash.setAdListener(new SplashAdListener() {
                @Override
                //曝光
                public void onAdImpression(TPAdInfo adInfo) {
                    super.onAdImpression(adInfo);
                    // SDK callbacks can arrive after the activity has closed; the impression and
                    // load handlers return early then so no views are touched.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    handler.removeCallbacks(timeoutRunnable);
                    HashMap<String, String> details = new HashMap<>();
                    if (adInfo != null) {
                        details.put("adType", adInfo.adSourceId);
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashhot", "AdDisplaySuccess", details);
                    AntsLog.i(TAG, "onTradplusSplashAdShow. 广告在界面曝光");
                    if (rlGDTSplash != null) {
                        rlGDTSplash.setVisibility(View.VISIBLE);
                        NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdShown();
                    }
                }

                @Override
                public void onAdLoadFailed(TPAdError error) {
                    super.onAdLoadFailed(error);
                    HashMap<String, String> details = new HashMap<>();
                    if (error != null) {
                        AntsLog.i(TAG, "onTradplusSplashAdLoadFailed. 广告请求失败. 跳转到应用主界面. reason:" + error.getErrorMsg());
                        details.put("adErrorCode", String.valueOf(error.getErrorCode()));
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashhot", "AdDisplayFailure", details);
                    showSplash();
                }

                @Override
                public void onAdLoaded(TPAdInfo adInfo, TPBaseAd ad) {
                    super.onAdLoaded(adInfo, ad);
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    AntsLog.i(TAG, "onTradplusSplashAdPresent. Tradplus广告成功展示");
                    // The loaded ad is shown at once in the shared container; showing it is what
                    // later triggers onAdImpression.
                    tpSplash.showAd(rlGDTSplash);
                    HashMap<String, String> details = new HashMap<>();
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashhot", "AdRespSuccess", details);
                }

                @Override
                public void onAdClicked(TPAdInfo adInfo) {
                    super.onAdClicked(adInfo);
                    sdkClick();
                    HashMap<String, String> details = new HashMap<>();
                    if (adInfo != null) {
                        details.put("adType", adInfo.adSourceId);
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashhot", "AdClick", details);
                }

                @Override
                public void onAdClosed(TPAdInfo adInfo) {
                    super.onAdClosed(adInfo);
                    AntsLog.i(TAG, "onTradplusJumpClicked");
                    NativeAdvertisingGoogleAdUtil.INSTANCE.onSplashAdClosed();
                    // Closing goes through the canJump handshake, like the other SDK close
                    // callbacks.
                    next();
                }

                @Override
                public void onAdShowFailed(TPAdInfo adInfo, TPAdError error) {
                    super.onAdShowFailed(adInfo, error);
                    HashMap<String, String> details = new HashMap<>();
                    if (error != null) {
                        AntsLog.i(TAG, "onTradplusSplashAdShowFailed. 广告请求失败. 跳转到应用主界面. reason:" + error.getErrorMsg());
                        details.put("adErrorCode", String.valueOf(error.getErrorCode()));
                    }
                    AdLogUtil.logAdEvent(AntsApplication.getAntsApplication(), "tr", "Splashhot", "AdDisplayFailure", details);
                    // A show failure falls back to the next banner, the same as a load failure.
                    showSplash();
                }
            });
            tpSplash.loadAd(null);
            AdLogUtil.logAdEvent(AdDialogFragment.this, "tr", "Splashhot", "AdReq", new HashMap<String, String>());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timeout so the screen stays while the user follows the ad, then reports a click
     * for the current banner's id when one is set.
     */
    private void sdkClick() {
        handler.removeCallbacks(timeoutRunnable);
        if (screen != null) {
            AdsManager.getInstance();
            AdsManager.reportBannerClick(String.valueOf(screen.getId()));
        }
    }

    /**
     * Initialises the SDK and loads the splash; an exception falls back to showSplash and the next
     * banner.
     */
    private void loadLanren() {
        try {
            AdUtil.initTradplusSdk(AntsApplication.getAntsApplication());
            loadLanrenSplash();
        } catch (Exception e) {
            e.printStackTrace();
            showSplash();
        }
    }

    private void loadLanrenSplash() {
    }

    // Connects local cameras in the background; other device types are registered with the Glnk client.
    private void loadLocalDevice() {
        // The device list is walked on a new background thread so connecting cameras does not
        // block the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DeviceInfo info : DevicesManager.getInstance().getDeviceList()) {
                    // A camera object is obtained for every device, before the type check decides
                    // between connecting and registering.
                    AntsCamera camera = CameraFactory.getAntsCameraForDevice(info.toP2PDevice());
                    int type = info.type;
                    // Types 0 and 2 connect directly; any other type is registered by UID and
                    // skipped.
                    if (type != 0 && type != 2) {
                        GlnkClient.getInstance().addGID(info.UID);
                        continue;
                    }
                    camera.connect();
                }
            }
        }).start();
    }

    /**
     * Posts ForceFlag(false) on the RxBus; the timeout and brand-splash paths both post it before
     * closing.
     */
    private void showSlot() {
        RxBus.getInstance().post(new ForceFlag(false));
    }

    /**
     * Entry point of the splash flow: with cached JSON and a non-China server it arms the timeout
     * and starts the banner fallback chain; in every other case, and on a parse error, it shows
     * the brand splash, which finishes after one second.
     */
    private void setSplashData() {
        // Clears the shared session holder before any splash is shown.
        AppConstants.sessionHolder = null;
        String data = SecurePreferences.getDefault().getString("KEY_SPLASH_BANNER_SCREEN_DATA");
        Log.i(TAG, "==bannerJson==" + data);
        if (!TextUtils.isEmpty(data) && !CountryManager.isChinaServer()) {
            // Removing first keeps a single pending timeout even if this runs again.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, TIME_OUT);
            try {
                // A malformed string throws here and is caught below; the timeout stays armed even
                // so.
                bannerDetailInfo = new Gson().fromJson(data, BannerDetailInfo.class);
                AntsLog.e(TAG, "first enter showsplash");
                if (bannerDetailInfo != null) {
                    AntsLog.e(TAG, "splash size = " + (bannerDetailInfo.getScreen() != null ? bannerDetailInfo.getScreen().size() : 0));
                }
                startTime = System.currentTimeMillis();
                // The first call of the retry chain; every SDK failure callback calls showSplash
                // again with the next banner.
                showSplash();
            } catch (Exception e) {
                AntsLog.e(TAG, "load banner json error " + e.toString());
                showDefaultSplash(true);
            }
        } else {
            // Empty data or the China server skips all banners; the brand splash finishes after
            // one second.
            showDefaultSplash(true);
        }
    }

    /**
     * Picks the next eligible banner and dispatches on its category: 48, 53 and 68 start SDK
     * loaders, 49 only reports an event, and anything else is shown as an image banner. With no
     * banner left it posts ForceFlag and shows the brand splash.
     */
    private void showSplash() {
        try {
            AntsLog.e(TAG, "retry count " + retryCount);
            retryCount++;
            // Consumes entries from the cached list, so each retry sees only banners not yet
            // tried.
            screen = getBannerDetailInfo();
            HashMap<String, String> details = new HashMap<>();
            if (screen != null) {
                if (screen.getCategory() == 48) {
                    AntsLog.e(TAG, "load yq");
                    loadYQAd();
                } else if (screen.getCategory() == 53) {
                    AntsLog.e(TAG, "load top on");
                    loadTopOnAd();
                } else if (screen.getCategory() == 49) { //google ad
                    // Category 49 reports an event and starts no loader, so the armed timeout or
                    // the lifecycle paths end the screen.
                    StatisticHelper.reportEvent(this, "GoogleSplashAd", details);
                } else if (screen.getCategory() == 68) { //loadTradplus
                    AntsLog.e(TAG, "load tradplush");
                    loadTradplusAd();
                } else {
                    AntsLog.e(TAG, "load yi");
                    showYiAds(screen);
                }

            } else {
                // List exhausted: the brand splash finishes after one second, and the countdown
                // would end the screen after splashTime if that did not happen.
                showSlot();
                showDefaultSplash(true);
                startCountDownTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any unexpected error ends the splash at once rather than leaving the screen stuck.
            startMainActivity();
        }
    }
}
