/*
 * Runs the app's one-time startup setup as a WorkManager Worker. doWork calls performInit, which
 * initializes routing, Firebase, HTTP headers, several database managers, UI utilities and other
 * singletons in a fixed order, all with the application context. Native library setup and a
 * trial-info query are started through RxJava subscriptions, so doWork can return before they
 * finish. doWork reports success whenever performInit returns; an exception from any step leaves
 * doWork without a result.
 */
package androidx.core.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.db.AlertDbManager;
import com.dorvania.yicamera.db.CloudImageDbManager;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.db.TimelapsedDbManager;
import com.dorvania.yicamera.db.TimelapsedVideoDbManager;
import com.dorvania.yicamera.db.TrafficDbManager;
import com.dorvania.yicamera.util.LegacyDataMigrator;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.util.StartupUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.google.firebase.FirebaseApp;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.crashreport.CrashReportUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import app.rx.CommonObserver;

import app.calrerio.CalreRioBallManager;
import app.calrerio.CalreRioDao;
import app.calrerio.CalreRioManager;

import app.cloud.CloudUrls;
import app.config.CountryManager;
import api.yi.HttpClientFactory;
import serverstatus.ServerUnavailableManager;
import startup.ContextInitializer;

public class InitializeService extends Worker {

    /**
     * Static and shared by all instances; the anonymous observers read it through getTag().
     */
    private static String TAG = "InitializeService";

    /**
     * WorkManager calls this constructor; it only hands the context and parameters to Worker.
     */
    public InitializeService(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Uses the Application object held by AntsApplication, not the worker's
     * getApplicationContext().
     */
    private void initARouter() {
        ARouter.init(AntsApplication.getAntsApplication());
    }


    /**
     * Steps run one after another on the worker's thread, so a throw from any of them skips every
     * later step.
     */
    private void performInit() {
        AntsLog.d(TAG, "InitializeService performInit");

        PermissionUtil.init();
        FirebaseApp.initializeApp(getApplicationContext());
        initARouter();
        HttpClientFactory.registerAppHeaders(getApplicationContext());
        AlertDbManager.getInstance().init(getApplicationContext());
        TrafficDbManager.getInstance().init(getApplicationContext());
        TimelapsedVideoDbManager.getInstance().initialize(getApplicationContext());
        TimelapsedDbManager.getInstance().init(getApplicationContext());
        CloudImageDbManager.getInstance().init(getApplicationContext());

        ScreenUtil.init(getApplicationContext());
        ToastUtil.init(getApplicationContext());
        CalreRioDao.getInstance().init(getApplicationContext());
        CalreRioManager.getInstance().setContext(getApplicationContext());
        CalreRioBallManager.getInstance().init(getApplicationContext());
        // Overwrites any stored "isHardDecode" value with false on every run.
        SecurePreferences.getDefault().putBoolean("isHardDecode", false);
        // The single item is delivered on an io thread, so initTnpLib(true) runs off this thread
        // and performInit continues without waiting for it.
        Observable.just("").subscribeOn(Schedulers.io()).subscribe(new CommonObserver<String>() {
            @Override
            public void onNext(String s) {
                AntsLog.e(getTag(), "init tnp lib");
                DeviceManager.initTnpLib(true);
                AntsLog.e(getTag(), "init tnp lib finish");
            }
        });
        // Called only to create the singleton; the returned instance is discarded.
        DeviceManager.getInstance();
        AccountManager.getInstance().registerMiPush(getApplicationContext());
        CrashReportUtil.init(getApplicationContext(), "google");
        // Only logs; no setup depends on this check.
        if (CountryManager.isChinaCountry()) {
            AntsLog.D("This is china version.");
        }
        // Subscribing starts the query; the empty onNext ignores its Boolean result.
        CloudManager.getDefaultInstance().queryTrialInfo(CloudUrls.instance.getNeutral()).subscribe(new CommonObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
            }
        });
        ContextInitializer.getInstance().init(getApplicationContext());
        LegacyDataMigrator.getInstance().migrate();
        StartupUtil.run();
        ServerUnavailableManager.INSTANCE.init();
    }

    @NonNull
    @Override
    public Result doWork() {
        // Success is returned as soon as performInit returns, even while the io-thread work above
        // may still be running.
        performInit();
        return Result.success();
    }
}
