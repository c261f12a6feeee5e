/*
 * Application entry point that sets up process-wide singletons, databases, native libraries, ad
 * display and foreground tracking before any screen opens. attachBaseContext runs first and
 * decides isMainProcess, which onCreate then reads to decide whether a secondary process may stop
 * after the minimal Flutter and preference setup. onCreate's long sequence is order-sensitive:
 * preferences, the database and dependency injection must exist before the components that read
 * them, and monitoringManager is usable only after injectApplication. A lifecycle callback keeps
 * the static currentFrontActivity counter and the LAST_ACTIVITY timestamp. Together these decide
 * when an ad is shown on return from background and when a delayed thread closes the open cameras.
 */
package com.dorvania.yicamera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.InitializeService;
import androidx.multidex.MultiDex;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.activity.splash.SplashActivity;
import com.dorvania.yicamera.activity.theonlyway.TheCysaRioActivity;
import com.dorvania.yicamera.alert.AlertRepo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.PasswordInvalidProcessor;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.ForegroundFlag;
import com.dorvania.yicamera.db.AdsDbManager;
import com.dorvania.yicamera.db.AlertDbManager;
import com.dorvania.yicamera.db.CloudImageDbManager;
import com.dorvania.yicamera.db.DeviceShareDbManager;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.db.MessageDbManager;
import com.dorvania.yicamera.db.TimelapsedDbManager;
import com.dorvania.yicamera.db.TimelapsedVideoDbManager;
import com.dorvania.yicamera.db.TrafficDbManager;
import com.dorvania.yicamera.fragment.AdDialogFragment;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.receiver.YiCommonReceiver;
import com.dorvania.yicamera.room.AppDataBase;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.DebugOverlayManager;
import com.dorvania.yicamera.util.GoogleAdManager;
import com.dorvania.yicamera.util.LocationUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ProfilePreferences;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.util.SmartAIManager;
import com.dorvania.yicamera.util.StartupTasks;
import com.dorvania.yicamera.util.ToastUtil;
import com.crrepa.ble.CRPBleClient;
import com.google.android.gms.ads.AdActivity;
import com.google.gson.Gson;
import com.lorretra.sdk_mrd2019.Lorretra;
import com.tutk.IOTC.TutkCamera;
import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.IconFontManager;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.SimulationState;
import com.syvolin.base.utils.AppContextHolder;
import com.syvolin.base.utils.ErrorReporter;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.google_billing.db.BillingDatabase;
import com.syvolin.cloud.google_billing.db.BillingDbManager;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.activity2.ActivityStackFacade;
import app.cloud2.OkHttpApi;
import app.ble.RingAdapter;
import app.billing.BillingManager;
import app.calrerio.CalreRioDao;
import app.calrerio.CalreRioManager;
import app.cloud.CloudUrls;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.crashreport.CrashReportUtil;
import app.crashreport.CrashReporter;
import app.di.AppModuleManager;
import app.e911.E911Manager;
import eventbus.RxBus;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import launch.AdStatsReporter;
import launch.ProcessGuard;
import app.log.LogKt;
import nativelib.LibraryLoader;
import app.cysario.CysaRioUtil;
import app.config2.ServerUrls;
import player2.PlayerSettings;
import fenratia.FenraTiaSetup;
import push.PushInitializer;
import receiver.ReceiverRegistrar;
import app.router.AppRouter;
import app.rx.CommonObserver;
import nebula.tracking.NebulaTracker;

import glnk.ants.MyRuntime;
import glnk.client.GlnkClient;

import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import me.weishu.reflection.Reflection;

/**
 * Static state here (the instance, the activity counter, the disconnect thread) is shared by every
 * caller in the process, and the lifecycle callbacks are what keep it current.
 */
public class AntsApplication extends BaseApplication {

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * Assigned in onCreate right after super.onCreate, so getAntsApplication returns null before
     * that, and getBleClient then throws NullPointerException.
     */
    private static AntsApplication antsApplication;

    /**
     * Compared against the running process name in attachBaseContext and initWebView to tell the
     * main process from secondary ones.
     */
    private static final String PROCESSNAME = "com.belvavia.smartcamera";

    /**
     * Chosen once, when the class loads, from PlatformUtils.isSimulated(). The field is public and
     * non-final, so other code can reassign it later.
     */
    public static String XIAOMI_APPID = PlatformUtils.isSimulated() ? "<XIAOMI_APP_ID_ALT>" : "<XIAOMI_APP_ID>";
    public static String XIAOMI_APP_KEY = PlatformUtils.isSimulated() ? "<XIAOMI_APP_KEY_ALT>" : "<XIAOMI_APP_KEY>";

    public static final String YUANREN_XIAOMI_APPID = "<YUANREN_XIAOMI_APP_ID>";
    public static final String YUANREN_XIAOMI_APP_KEY = "<YUANREN_XIAOMI_APP_KEY>";

    /**
     * Gets an entry in onActivityCreated and loses it in onActivityDestroyed, so it holds the
     * created, not yet destroyed activities in creation order.
     */
    public ArrayList<Activity> activityArrayList = new ArrayList<>();
    private Locale oldLocal;
    public static boolean shouldExit;
    /**
     * Defaults to true and is set in attachBaseContext. An unknown process name, or any exception
     * there, leaves it true, so full initialisation runs in those cases.
     */
    public static boolean isMainProcess = true;

    /**
     * Millisecond threshold that the time spent in background must exceed before onActivityStarted
     * shows an ad. With 0, any gap longer than 0 ms qualifies.
     */
    public static long RESTING_TIME = 0;

    /**
     * Number of activities that are started and not yet stopped. Example: A starts (1), B starts
     * (2), A stops (1), so the app still counts as foreground.
     */
    public static int currentFrontActivity = 0;
    /**
     * Makes onActivityResumed stamp enterAppStartTime once per foreground session.
     * onActivityStopped clears it when no started activity remains.
     */
    public static boolean isActive = false;
    /**
     * Preference key for the elapsedRealtime at which the app went to background. The value -1
     * means no background entry is pending.
     */
    public static String LAST_ACTIVITY = "LAST_ACTIVITY";

    /**
     * Most recently started disconnect thread. Each thread checks that it is still this one before
     * closing cameras, so an older, superseded thread does nothing.
     */
    private static Thread mDisconnectThread = null;

    private static String TAG = "AntsApplication";

    /**
     * Captures the default locale when the instance is constructed, which happens before onCreate.
     */
    public AntsApplication() {
        oldLocal = Locale.getDefault();
    }

    /**
     * Static wrapper so the anonymous ad listener can reach the private teardown of this instance.
     */
    public static void finishAdActivityOn(AntsApplication app) {
        app.finishAdActivity();
    }

    /**
     * Creates the file only when flag is true and the file is absent. In tryLockOrRecreateFile the
     * flag is whether the delete succeeded. Errors are printed, not rethrown.
     */
    private static void createFile(File file, boolean flag) {
        try {
            if (flag && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initAdManagerFor(AntsApplication app, Activity act, boolean flag) {
        app.initGoogleAdManager(act, flag);
    }

    public static String getTag() {
        return TAG;
    }

    public static Thread getDisconnectThread() {
        return mDisconnectThread;
    }

    /**
     * Detaches the full-screen callback, closes the ad activity, then cancels the pending timeout.
     * Any exception is printed, so ad teardown does not propagate into the lifecycle callback that
     * triggered it.
     */
    private void finishAdActivity() {
        try {
            GoogleAdManager googlemanager = GoogleAdManager.shared;
            googlemanager.clearFullScreenContentCallback();
            googlemanager.closeAdActivity();
            googlemanager.cancelTimeout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDisconnectThread(Thread mThread) {
        mDisconnectThread = mThread;
    }

    public static AntsApplication getAntsApplication() {
        return antsApplication;
    }

    /**
     * mBleClient is assigned only when PlatformUtils.needsWorkaround() returns true in onCreate;
     * otherwise this returns null.
     */
    public static CRPBleClient getBleClient() {
        return getAntsApplication().mBleClient;
    }

    public CRPBleClient mBleClient;

    public RingAdapter adapter;

    /**
     * Returns null unless onCreate created the adapter under the PlatformUtils.needsWorkaround()
     * branch.
     */
    public RingAdapter getAdapter() {
        return adapter;
    }

    private void initARouter() {
        ARouter.init(this);
    }

    /**
     * Installs a listener on the shared GoogleAdManager, then asks it to show an ad over the given
     * activity. isPreview is true when called from onActivityStopped and false from
     * onActivityStarted.
     */
    private void initGoogleAdManager(Activity activity, boolean isPreview) {
        GoogleAdManager googleAdManager = GoogleAdManager.shared;
        // Every ad outcome except showing closes the ad activity
        googleAdManager.setGoogleAdListener(new AdUtil.GoogleAdListener() {
            @Override
            public void onAdClosed2() {
                finishAdActivityOn(AntsApplication.this);
            }

            @Override
            public void onAdFailedToShow() {
                finishAdActivityOn(AntsApplication.this);
            }

            @Override
            public void onAdShown() {
            }

            @Override
            public void onAdClicked2() {
                finishAdActivityOn(AntsApplication.this);
            }

            @Override
            public void onAdAvailabilityChanged(boolean isShowDefault) {
                finishAdActivityOn(AntsApplication.this);
            }
        });
        googleAdManager.showAd(activity, isPreview);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The superclass call comes first so the context is attached before getProcessName asks it
        // for the activity-manager service.
        super.attachBaseContext(base);
        try {
            String process = getProcessName(this);
            // A null name counts as main. Example: a process named "com.belvavia.smartcamera:push"
            // does not equal PROCESSNAME, so isMainProcess becomes false.
            isMainProcess = process == null || PROCESSNAME.equals(process);
            if (isMainProcess) {
                AdStatsReporter.INSTANCE.init();
            }

            MultiDex.install(this);
            // Receives the raw name, which may be null; initWebView substitutes a timestamped
            // suffix in that case.
            initWebView(process);
            Reflection.unseal(base);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure above falls back to main-process behaviour, so onCreate does not skip
            // its initialisation.
            isMainProcess = true;
        }
    }

    /**
     * Only on API 28 and later. The main process keeps the default WebView directory. Any other
     * name becomes the suffix, and a null or empty name becomes "belvavia" plus the current
     * millis. A null name is therefore treated as main in attachBaseContext but still gets a
     * suffix here.
     */
    private void initWebView(final String process) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!PROCESSNAME.equals(process)) {
                // Non-main processes use their own WebView data directory.
                WebView.setDataDirectorySuffix(getString(process, "belvavia" + System.currentTimeMillis()));
            }
        }
    }

    @Override
    public boolean isFenraTiaSetupCompleted() {
        // monitoringManager is assigned only by injectApplication in onCreate, so this and the
        // overrides that use the field need onCreate to have passed that point.
        return (monitoringManager.isPlanInService() && FenraTiaSetup.Companion.isSetupFinished());
    }

    @Override
    public boolean isFenraTiaNotPurchased() {
        return MonitoringManager.getInstance().isPlanInactive();
    }

    @Override
    public boolean isFenraTiaPlanActive() {
        return monitoringManager.isPlanInService();
    }

    @Override
    public boolean isFenraTiaEnabled() {
        return monitoringManager.isMonitorEnabled();
    }

    @Override
    public boolean shouldShowEmergencyButton() {
        return E911Manager.instance.isE911Supported();
    }

    @Override
    public boolean isProSecurityDevice(String uid) {
        return MonitoringManager.getInstance().isCameraInList(uid);
    }

    @Override
    public boolean isHouseholdMember() {
        return MonitoringManager.getInstance().isSharedAccount();
    }

    @Override
    public boolean canUseProSecurityService() {
        return AccountManager.getInstance().shouldShowBanner();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else that might call getAntsApplication during the initialisation
        // that follows.
        antsApplication = this;
        AppContextHolder.instance.init(this);
        // Runs before the process check, so every process, including one that returns early,
        // creates an engine group and starts a default Dart engine.
        engineGroup = new FlutterEngineGroup(this);
        // Start executing Dart code by default
        engineGroup.createAndRunEngine(this, DartExecutor.DartEntrypoint.createDefault());
        // Initialised before the early return, so SecurePreferences is available in every process.
        // initSharedPreferences and the lifecycle callbacks depend on it.
        SecurePreferences.initWithMode(getApplicationContext(), 1);

        // A non-main process stops here only when ProcessGuard says so; otherwise it continues
        // through the full sequence.
        if ((!isMainProcess) && ProcessGuard.INSTANCE.shouldSkipInit()) {
            AntsLog.i(TAG, "return. because not main process");
            return;
        }

        if (isMainProcess) {
            AdStatsReporter.INSTANCE.start();
        }

        // Without a handler, RxJava sends undeliverable errors to the thread's uncaught-exception
        // handler. This one only prints and logs them.
        RxJavaPlugins.setErrorHandler(throwable -> {
            throwable.printStackTrace();
            AntsLog.e(TAG, "MyApplication setRxJavaErrorHandler " + throwable.getMessage());
        });

        AntsLog.setDebug(false);
        com.xiaomi.fastvideo.MiLog.setDebug(false);
        // Each throwable reported through ErrorReporter is forwarded to both crash-reporting
        // paths.
        ErrorReporter.INSTANCE.setup(false, (throwable) -> {
            CrashReportUtil.reportException(throwable);
            CrashReporter.INSTANCE.recordException2(throwable);
            return null;
        });

        ActivityStackFacade.Companion.initStack(this);
        AntsLog.i(TAG, "onCreate");
        // Must follow SecurePreferences.initWithMode, because the migration writes into
        // SecurePreferences.getDefault().
        initSharedPreferences();

        FakeManager.INSTANCE.initConfig(this);

        if (PlatformUtils.isHarmonyOs() || FakeManager.INSTANCE.isCustomBuild()) {
            // Headers are registered here only for HarmonyOS or custom builds. The WorkManager
            // fallback below registers them again unconditionally.
            HttpClientFactory.registerAppHeaders(this);
        }
        // The BLE client, ring adapter and Lorretra are set up only when this returns true.
        if (PlatformUtils.needsWorkaround()) {
            mBleClient = CRPBleClient.create(this);
            adapter = new RingAdapter(this);
            Lorretra.init(this);
        }

        CountryManager.setup(this);
        AppConfig2.refreshNewMainConfig();
        CrashReporter.INSTANCE.init(this);

        AppDataBase.getInstance(this);

        // The database instance obtained on the line above supplies the alert DAO before any alert
        // code runs.
        AlertRepo.Companion.initAlertDao(AppDataBase.getInstance(this).alertDAO());

        AlbumManager.getInstance().init(getApplicationContext());
        DevicesDbManager.getInstance().init(getApplicationContext());
        DeviceShareDbManager.getInstance().init(getApplicationContext());
        MessageDbManager.getInstance().init(getApplicationContext());
        AdsDbManager.getInstance().init(getApplicationContext());
        GalleryDbManager.getInstance().init(getApplicationContext());
        ScreenUtil.init(this);
        ToastUtil.init(this);

        // Scheduling happens before the flag is written, so it runs once per install outside China
        // servers. If it throws, the flag stays false and a later launch retries.
        if (!CountryManager.isChinaServer()) {
            if (!SecurePreferences.getDefault().getBooleanWithDefault("ALERT_EXPIRE_TIME_UPDATE", false)) {
                AlertRepo.Companion.scheduleExpireUpdate();
                SecurePreferences.getDefault().putBoolean("ALERT_EXPIRE_TIME_UPDATE", true);
            }
        }

        AdStatsReporter.INSTANCE.prepare();

        // Native libraries are loaded between the prepare and load stats calls, and before the
        // dependency-injection and billing steps that follow.
        loadSo();

        AdStatsReporter.INSTANCE.load();

        // The component graphs come first: the billing restore below reads what they inject.
        AppInitializer.getInstance().init();

        // Billing is skipped for China. The whole block is guarded, so a billing failure is
        // printed without stopping the rest of onCreate. Purchases are restored only for a
        // logged-in user.
        if (!CountryManager.isChinaCountry()) {
            try {
                BillingDatabase.getInstance(getAntsApplication());
                BillingDbManager.instance.refreshDao();
                BillingManager.instance.init(getAntsApplication());
                if (AccountManager.getInstance().getUser().isLogin()) {
                    BillingManager.instance.restorePurchases(AccountManager.getInstance().getUser().getUserAccount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fills the @Inject fields, monitoringManager among them. The next line relies on that
        // field being set.
        AppModuleManager.getYiAppComponent().injectApplication(this);
        monitoringManager.clearPlayerPrefs();
        AntsCamera.registerPasswordErrorHandler(new PasswordInvalidProcessor(getApplicationContext()));

        LocationUtil.refreshCityCode();

        OkHttpApi.init(this);

        BannerManager.getInstance().registerEventBus();

        // Whatever the current orientation, ScreenUtil.screenWidth gets the shorter side and
        // screenHeight the longer one. Example: 2400x1080 in landscape gives width 1080 and height
        // 2400. These values overwrite what ScreenUtil.init may have set earlier.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        ScreenUtil.screenWidth = screenWidth < screenHeight ? screenWidth : screenHeight;
        ScreenUtil.screenHeight = screenWidth > screenHeight ? screenWidth : screenHeight;
        ScreenUtil.density = displayMetrics.density;
        ScreenUtil.densityDpi = displayMetrics.densityDpi;

        AntsLog.d(TAG, "screen width:" + ScreenUtil.screenWidth + ", height:" + ScreenUtil.screenHeight + ", density:" + ScreenUtil.density + ", densityDpi:" + ScreenUtil.densityDpi);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // Exported registration of the connectivity action lets YiCommonReceiver receive that
        // broadcast, which the system sends from outside the app.
        ReceiverRegistrar.INSTANCE.registerWrapperReceiver(this, new YiCommonReceiver(), intentFilter, Context.RECEIVER_EXPORTED);

        initTestServerConfig();

        // Callbacks fire in registration order, so the counter and timestamp logic below updates
        // before the alarm controller and the lifecycle handler see the same event.
        registerActivityLifecycle();
        registerActivityLifecycleCallbacks(new com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggerController());
        registerActivityLifecycleCallbacks(new lifecycle.ActivityLifecycleHandler());

        try {
            // The catch block runs only if building or enqueueing the InitializeService work
            // request throws. It then performs the fallback initialisation inline on this thread.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(InitializeService.class).build();
            WorkManager.getInstance(this.getApplicationContext()).enqueue(workRequest);
        } catch (Exception e) {
            try {

                HttpClientFactory.registerAppHeaders(this);

                AlertDbManager.getInstance().init(getApplicationContext());
                TrafficDbManager.getInstance().init(getApplicationContext());
                TimelapsedVideoDbManager.getInstance().initialize(getApplicationContext());
                TimelapsedDbManager.getInstance().init(getApplicationContext());
                CloudImageDbManager.getInstance().init(getApplicationContext());
                ScreenUtil.init(this);
                ToastUtil.init(this);
                CalreRioDao.getInstance().init(getApplicationContext());
                CalreRioManager.getInstance().setContext(getApplicationContext());
                SecurePreferences.getDefault().putBoolean("isHardDecode", false);

                // Emits once on an IO thread so the native transport-library init stays off the
                // main thread.
                Observable.just("")
                        .subscribeOn(Schedulers.io())
                        .subscribe(new CommonObserver<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                AntsLog.e(TAG, "init tnp lib");
                                DevicesManager.initTnpLib(true);
                                AntsLog.e(TAG, "init tnp lib finish");
                            }
                        });

                DevicesManager.getInstance();

                AccountManager.getInstance().registerMiPush(this);

                CrashReportUtil.init(getApplicationContext(), "google");

                if (CountryManager.isChinaCountry()) {
                    AntsLog.D("This is china version.");
                }

                // The emitted value is discarded, because onNext does nothing.
                CloudManager.getDefaultInstance().queryTrialInfo(CloudUrls.instance.getNeutral())
                        .subscribe(new CommonObserver<Boolean>() {
                            @Override
                            public void onNext(@NonNull Boolean aBoolean) {
                            }
                        });

                // 推送
                PushInitializer.getInstance().init(this);
                StartupTasks.getInstance().run();
                SmartAIManager.init();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // AdStatsReporter is driven through a fixed order across startup: init, start, prepare,
        // load, warmUp, sync, then flush.
        AdStatsReporter.INSTANCE.warmUp();
        initARouter();

        AdStatsReporter.INSTANCE.sync();
        // The profile is refreshed only on EU or US servers, for a logged-in user whose OpenID is
        // empty. Both outcomes are only logged.
        if ((CountryManager.isEuServer() || CountryManager.isUsaServer()) && AccountManager.getInstance().getUser().isLogin() && TextUtils.isEmpty(AccountManager.getInstance().getUser().getOpenID())) {
            AccountManager.getInstance().refreshUserInfo(new ApiCallback<Boolean>() {
                @Override
                public void onFailure(int resultCode, Bundle resultExt) {
                    LogKt.debugTagged(getTag(), "refresh open id failed " + resultCode);
                }

                @Override
                public void onSuccess(int resultCode, Boolean result) {
                    LogKt.debugTagged(getTag(), "refresh open id success");
                }
            });
        }
        IconFontManager.getInstance().init(getApplicationContext());
        AppRouter.init(this);
        DebugOverlayManager.reset();
        AdStatsReporter.INSTANCE.flush();
        NebulaTracker.Companion.getInstance().init(this);
        // Copies the simulated flag into SimulationState at the very end; code earlier in onCreate
        // asked PlatformUtils directly.
        SimulationState.setSimulated(PlatformUtils.isSimulated());
        StatisticHelper.onEvent(this, "app_launch", null);
    }

    /**
     * Each library is tried on its own. System.loadLibrary is used first, and on
     * UnsatisfiedLinkError LibraryLoader.load is the fallback. If both fail, the error is printed
     * and the loop goes on, so one missing library does not block the rest.
     */
    private void loadSo() {
        AppConfig2.getLogSwitch();
        PlayerSettings.INSTANCE.isUseYiHomeIjk();
        List<String> list = new ArrayList<>(Arrays.asList(
                "VoAACEncoder", "PPPP_API", "faad", "G726Android", "c++_shared",
                "audioproc", "webrtc_apm", "ijkffmpeg", "VoAACEncoder", "FFmpegUtil", "FFMuxing",
                "h265decoder", "mp4recorder"));

        for (String item : list) {
            try {
                System.loadLibrary(item);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                unsatisfiedLinkError.printStackTrace();
                try {
                    LibraryLoader.load(getApplicationContext(), item);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (UnsatisfiedLinkError error) {
                    error.printStackTrace();
                }

            }
        }
    }

    /**
     * Runs the release-URL check only when the installed versionCode exceeds the stored one (-1 on
     * first run), then stores the current code. Example: stored 41, installed 42 runs the check;
     * the next launch compares 42 > 42 and skips it. A false result throws AssertionError before
     * the new code is stored.
     */
    private void pathConstCheck() {
        SharedPreferences sp = getSharedPreferences("spVersionCode", MODE_PRIVATE);
        int versionCode = -1;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, versionCode stays -1, which is never greater than the
            // stored value, so the check is skipped and -1 is written.
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int saveCode = sp.getInt("spVersionCode", -1);
        if (versionCode > saveCode) {
            boolean result = ServerUrls.checkReleasePathConst();
            AntsLog.D("PathConst.checkReleasePathConst result: " + result);
            if (!result) {
                throw new AssertionError("发布包中包含测试地址，请检查");
            }
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("spVersionCode", versionCode);
        editor.commit();
    }

    /**
     * Moves every entry of the legacy "profile" file into SecurePreferences and clears the old
     * file. The clear is committed before the copy loop, so the next launch finds an empty map and
     * returns at once.
     */
    private void initSharedPreferences() {
        ProfilePreferences.init(getApplicationContext(), 1);
        SharedPreferences previousPref = getSharedPreferences("profile", MODE_PRIVATE);
        Map<String, ?> map = previousPref.getAll();
        previousPref.edit().clear().commit();
        if (map.isEmpty())
            return;
        // Only String, Integer, Long and Boolean values are copied; a value of any other type,
        // such as a float or a string set, is dropped with the cleared file.
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String)
                SecurePreferences.getDefault().putString(key, (String) value);
            if (value instanceof Integer)
                SecurePreferences.getDefault().putInt(key, (Integer) value);
            if (value instanceof Long)
                SecurePreferences.getDefault().putLong(key, (Long) value);
            if (value instanceof Boolean)
                SecurePreferences.getDefault().putBoolean(key, (Boolean) value);
        }
    }

    private void initTestServerConfig() {

    }

    private void initGlnkClient() {
        // When the native runtime is unsupported, a short toast is shown and the client is not
        // initialised or started.
        if (!MyRuntime.supported()) {
            Toast.makeText(this, getString(R.string.IH2), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sets up the client first, then enables automatic status updates, then starts it.
        GlnkClient.getInstance().init(this, "yicamera", "20141229", getPackageName(), 1, 1);
        GlnkClient.getInstance().setStatusAutoUpdate(true);
        GlnkClient.getInstance().start();
        AntsLog.i(TAG, "Glnk version:" + GlnkClient.getGlnkCVersion() + ";build date:" + GlnkClient.getGlnkBuildDate());
    }

    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Pairs with the removal in onActivityDestroyed.
                activityArrayList.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // The counter is incremented before the timestamp is read, so a return from
                // background moves it from 0 to 1 here.
                currentFrontActivity++;
                RxBus.getInstance().post(ForegroundFlag.createForeground());
                long currentTime = SystemClock.elapsedRealtime();
                long lastTime = SecurePreferences.getDefault().getLongWithDefault(LAST_ACTIVITY, -1L);
                AntsLog.e(getTag(), "current front activity onstart = " + currentFrontActivity + " last = " + lastTime + " RESTING_TIME = " + RESTING_TIME);
                // Reset right after reading, so only the first start after a background period
                // sees a real timestamp; later starts read -1 and skip the ad logic.
                SecurePreferences.getDefault().putLong(LAST_ACTIVITY, -1L);
                // Splash, TheCysaRio and the two ad screens are excluded, so returning to them, or
                // opening them, never triggers another ad. A user who is logged out gets none
                // either.
                if (!(activity instanceof SplashActivity) && !(activity instanceof TheCysaRioActivity) && !(activity instanceof AdActivity) && !(activity instanceof AdDialogFragment)
                        && lastTime != -1 && AccountManager.getInstance().getUser().isLogin()) {
                    try {
                        boolean isTheCysaRio = CysaRioUtil.INSTANCE.tryLaunchCysaRio();
                        if (isTheCysaRio) {
                            LogKt.debugTagged(getTag(), "TheCysaRioUtil isTheCysaRio");
                        } else {
                            CysaRioUtil.INSTANCE.requestCysaRioFlag();
                            // The ad is shown only in portrait, on a live activity, after a
                            // background gap longer than RESTING_TIME. Example: background at
                            // elapsed 100000 ms, start at 160000 ms gives a 60000 ms gap, which
                            // exceeds a RESTING_TIME of 0.
                            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                                    && (!activity.isFinishing()) && (!activity.isDestroyed())
                                    && (currentTime - lastTime > RESTING_TIME)) {
                                AntsLog.e(getTag(), "start AdActivity");
                                try {
                                    String json = SecurePreferences.getDefault().getString("KEY_SPLASH_BANNER_SCREEN_DATA");
                                    Gson gson = new Gson();
                                    BannerDetailInfo info = gson.fromJson(json, BannerDetailInfo.class);
                                    // Uses the Google ad path when the stored splash-banner JSON
                                    // has a first screen entry whose category equals 49.
                                    // Otherwise, including when the JSON is missing or the list is
                                    // empty, AdDialogFragment is started as an activity.
                                    if (info != null && info.getScreen() != null && info.getScreen().size() > 0 && info.getScreen().get(0).getCategory() == 49) {
                                        initAdManagerFor(AntsApplication.this, activity, false);
                                    } else {
                                        Intent intent = new Intent(activity, AdDialogFragment.class);
                                        activity.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception ex) {
                        AntsLog.e(getTag(), "start " + ex.toString());
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onActivityResumed(@NonNull final Activity activity) {
                // Stamps wall-clock entry time once per foreground session; onActivityStopped
                // reads it to compute usage time.
                if (!isActive) {
                    isActive = true;
                    SecurePreferences.getDefault().putLong("enterAppStartTime", System.currentTimeMillis());
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull final Activity activity) {

                AntsLog.e("===", "==onActivityStopped =activityAount=" + activity.getLocalClassName());

                // When this reaches zero or below, the app has gone to background. Any other value
                // means another started activity is still in front.
                currentFrontActivity--;
                AntsLog.e(getTag(), "current front activity onstop = " + currentFrontActivity);
                if (currentFrontActivity <= 0) {
                    // This timestamp, in elapsedRealtime, is what the next onActivityStarted
                    // compares against RESTING_TIME.
                    SecurePreferences.getDefault().putLong(LAST_ACTIVITY, SystemClock.elapsedRealtime());
                    try {
                        RxBus.getInstance().post(ForegroundFlag.createBackground());
                        if (!(activity instanceof SplashActivity) && !(activity instanceof AdActivity) && !(activity instanceof AdDialogFragment) && AccountManager.getInstance().getUser().isLogin()) {
                            // Calls the ad manager with isPreview true when the app leaves the
                            // foreground, except from splash or ad screens or for a logged-out
                            // user.
                            initAdManagerFor(AntsApplication.this, activity, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Clears any pending timestamp, so a stop that leaves another activity in
                    // front does not count as going to background.
                    SecurePreferences.getDefault().putLong(LAST_ACTIVITY, -1L);
                }
                if (!isAppOnForeground()) {
                    isActive = false;
                    long enterTime = SecurePreferences.getDefault().getLong("enterAppStartTime");
                    long videoTime = System.currentTimeMillis() - enterTime;
                    // Reports usage only when the session length is positive and under 24 hours
                    // (86,400,000 ms). Example: entered at T and stopped at T+300000 reports
                    // 300000 ms.
                    if (0 < videoTime && videoTime < 24 * 60 * 60 * 1000) {
                        StatisticHelper.reportAppUseTime(getApplicationContext(), videoTime);
                    }
                    AntsLog.D("----app is in background----");

                    // Replacing the static field makes any earlier pending thread fail its
                    // identity check, so only the latest background entry can close cameras.
                    mDisconnectThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(30000);
                                // Cameras close only if the app is still in background after 30
                                // seconds. A restart in between raises the counter and cancels the
                                // effect. While the floating window is showing, its playing camera
                                // is kept open.
                                if (currentFrontActivity <= 0 && mDisconnectThread == this) {
                                    AntsLog.D("Close all camera after 30 seconds in background");
                                    if (com.dorvania.yicamera.base.FloatingWindow.isShowing()) {
                                        CameraFactory.closeAllCameraExcludeUid(com.dorvania.yicamera.base.FloatingWindow.getPlayingUrl());
                                    } else {
                                        CameraFactory.closeAllCameras();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    mDisconnectThread.start();
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                // Removes by identity the entry added in onActivityCreated, keeping the list to
                // activities that are still alive.
                activityArrayList.remove(activity);

            }
        });
    }

    /**
     * Reads the counter kept by the lifecycle callback, so it is accurate only after
     * registerActivityLifecycle has run in onCreate.
     */
    public static boolean isAppOnForeground() {
        return currentFrontActivity > 0;
    }

    /**
     * Finds the entry whose pid matches the current process among the running app processes.
     * Returns null for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : pids) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Works only on an existing lock file at dataDir/app_webview<processName>/webview_data.lock.
     * If a lock can be taken, it is released at once. If tryLock returns null, or an exception
     * occurs, the file is deleted and recreated only when the delete succeeded.
     */
    @TargetApi(28)
    private static void tryLockOrRecreateFile(Context context, String processName) {
        String fullPath = context.getDataDir().getAbsolutePath()
                + "/app_webview" + processName
                + "/webview_data.lock";
        File file = new File(fullPath);
        if (file.exists()) {
            try {
                FileLock lock = new RandomAccessFile(file, "rw").getChannel().tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    boolean success = file.delete();
                    createFile(file, success);
                }
            } catch (Exception e) {
                e.printStackTrace();
                boolean fileflag = false;
                if (file.exists()) {
                    boolean success = file.delete();
                    fileflag = success;
                }
                createFile(file, fileflag);
            }
        }
    }

    /**
     * Falls back when source is null or empty. Example: getString(null, "x") returns "x", and
     * getString("a", "x") returns "a".
     */
    public String getString(String source, String defaultValue) {
        return TextUtils.isEmpty(source) ? defaultValue : source;
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on production devices, so this teardown of TUTK, the
        // Goolink client and the transport library runs only in emulated process environments.
        super.onTerminate();
        AntsLog.i(TAG, "onTerminate");
        TutkCamera.uninit();
        // getInstance is null where the Goolink native libraries did not load.
        GlnkClient glnkClient = GlnkClient.getInstance();
        if (glnkClient != null) glnkClient.release();
        DevicesManager.deInitTnp();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AntsLog.D("AntsApplication onConfigurationChanged");
    }

    /**
     * Created in onCreate for every process, with one engine already running the default Dart
     * entrypoint.
     */
    public FlutterEngineGroup engineGroup;

    /**
     * Filled by AppModuleManager's injectApplication in onCreate; it stays null until then.
     */
    @Inject
    public MonitoringManager monitoringManager;
}
