package com.dorvania.yicamera;

import app.billing.BillingHolder;
import app.di.AppModuleManager;
import app.e911.E911Bootstrap;
import app.http.InterceptorProvider;
import app.listener.StorageHelper;
import app.rx.DeviceDataSourceImpl;
import app.rx.UserDataSourceImpl;
import app.rx.YiStatisticImpl;
import app.stripe.StripeModule;
import app.zendevo.VoiceComponentHolder;
import cloud.ellalix.CloudSdk;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.room.AppDataBase;
import com.dorvania.yicamera.util.MediaFileHelper;
import com.syvolin.base.util.ObjectRegistry;
import com.syvolin.base.util.ServiceLocator;
import com.syvolin.obtevel.ComponentHolder;
import com.syvolin.yiplayer.PlayerComponentHolder;
import di.AppComponent;
import di.AppComponent2;
import dog.di.DogHolder;
import provider.HttpInterceptorProvider;

/**
 * Builds the app's dependency graphs once, on the application context: BaseApplication's
 * appComponent (with the user and device data sources and the statistics), the app module graph
 * on its HttpEngine, and the module components built from it (the player module's with the app's
 * CameraPlayerApiImpl, which the robot module's DogHolder takes too; the baby module's with the
 * app's database and camera factory). AntsApplication calls init before its billing restore and
 * its own injection from that graph, so nothing injected is read earlier.
 * The cloud module is initialized here too, on the release server's parameters. The album's
 * storage helper (MediaFileHelper) and the HTTP clients' interceptor provider are registered first.
 */
public final class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    /** The application whose graph is built: one per application object, as one per process on a phone. */
    private AntsApplication initializedFor;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Later calls for the same application do nothing, so the graph and its singletons are built
     * once for it.
     */
    public synchronized void init() {
        AntsApplication application = AntsApplication.getAntsApplication();
        if (initializedFor == application) {
            return;
        }
        AppComponent appComponent = AppComponent2.builder().setApplication(application)
                .setUserDataSource(new UserDataSourceImpl()).setDeviceDataSource(new DeviceDataSourceImpl())
                .setYiStatistic(new YiStatisticImpl()).setPlatform("yihome").build();
        application.setAppComponent(appComponent);
        ServiceLocator.INSTANCE.register(StorageHelper.class, new MediaFileHelper());
        ObjectRegistry.INSTANCE.register(InterceptorProvider.class, new HttpInterceptorProvider());
        appComponent.httpEngine().setUserSource(() -> appComponent.userDataSource().getUserService());
        AppModuleManager.INSTANCE.initialize(application, appComponent.httpEngine());
        BillingHolder.INSTANCE.init(appComponent);
        VoiceComponentHolder.INSTANCE.init(appComponent);
        CameraPlayerApiImpl cameraPlayerApi = new CameraPlayerApiImpl();
        PlayerComponentHolder.INSTANCE.init(appComponent, cameraPlayerApi);
        DogHolder.INSTANCE.init(appComponent, cameraPlayerApi);
        ComponentHolder.init(appComponent, AppDataBase.getInstance(application), new CameraFactory(), application);
        E911Bootstrap.INSTANCE.init(appComponent, false);
        CloudSdk.INSTANCE.initialize(appComponent, false);
        StripeModule.INSTANCE.init(appComponent);
        initializedFor = application;
    }
}
