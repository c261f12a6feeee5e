/*
 * Holds the application's dependency graph. The Builder collects five required non-null inputs,
 * and build() creates the component with a new BaseModule. The constructor stores four of those
 * inputs as fields. It then calls initialize, which wraps the module's three factories in
 * DoubleCheck, so HttpEngine, ServerInfo and AppParams are each created on the first get() and
 * reused afterwards. Accessors hand out these values. The inject methods push the user data
 * source, device data source, HTTP engine and statistics reporter into BaseApi, H5Activity and
 * YIWebView instances.
 */
package di;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.view.YIWebView;
import com.syvolin.base.view.YIWebViewMembersInjector;

import app.injection.BaseApi;
import app.injection.DefinedBlockInjector;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;
import h5.H5ActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of {@link AppComponent}.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Assigned by initialize during construction; the DoubleCheck wrapper makes every get() return
     * the same HttpEngine.
     */
    public Provider<HttpEngine> httpEngineProvider;

    /**
     * Cached like httpEngineProvider; serverInfo, serverConfig and appConfig all read through it.
     */
    public Provider<ServerInfo> serverInfoProvider;

    /**
     * Cached provider; the first appParams() call asks the module, and later calls reuse that
     * result.
     */
    public Provider<AppParams> appParamsProvider;

    /**
     * Builder-supplied value returned unchanged and injected into every BaseApi, H5Activity and
     * YIWebView.
     */
    public final AppState userDataSource;

    public final CameraService deviceDataSource;

    public final EventReporter yiStatistic;

    public final String platform;

    /**
     * The Builder has already rejected null for all five inputs, so the stored fields are
     * non-null.
     */
    public AppComponent2(
            BaseModule baseModule,
            BaseApplication applicationParam,
            AppState userDataSourceParam,
            CameraService deviceDataSourceParam,
            EventReporter yiStatisticParam,
            String platformParam) {

        this.userDataSource = userDataSourceParam;
        this.deviceDataSource = deviceDataSourceParam;
        this.yiStatistic = yiStatisticParam;
        this.platform = platformParam;
        // Runs after the fields are set; the providers are created here, so every accessor is
        // usable once the constructor returns.
        initialize(
                baseModule,
                applicationParam,
                userDataSourceParam,
                deviceDataSourceParam,
                yiStatisticParam,
                platformParam);
    }

    /**
     * Each build() from a new Builder makes a separate component with its own BaseModule, so
     * cached instances are per component, not global.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    public final void initialize(
            final BaseModule baseModule,
            final BaseApplication applicationParam,
            final AppState userDataSourceParam,
            final CameraService deviceDataSourceParam,
            final EventReporter yiStatisticParam,
            final String platformParam) {

        // Without DoubleCheck, each httpEngine() call would invoke provideHttpEngine again, and
        // injected classes would receive different engines.
        this.httpEngineProvider = DoubleCheck.provider(ModuleInstanceFactory2.create(baseModule));

        this.serverInfoProvider = DoubleCheck.provider(ServerInfoFactory.create(baseModule));
        this.appParamsProvider = DoubleCheck.provider(ModuleInstanceFactory1.create(baseModule));
    }

    @Override
    public void inject(BaseApi baseApi) {
        injectBaseApi(baseApi);
    }

    @Override
    public AppState userDataSource() {
        return userDataSource;
    }

    @Override
    public CameraService deviceDataSource() {
        return deviceDataSource;
    }

    @Override
    public HttpEngine httpEngine() {
        return httpEngineProvider.get();
    }

    @Override
    public EventReporter yiStatistic() {
        return yiStatistic;
    }

    @Override
    public ServerInfo serverInfo() {
        return serverInfoProvider.get();
    }

    @Override
    public ServerInfo serverConfig() {
        // Delegates to serverInfo, so both methods return the same cached ServerInfo.
        return serverInfo();
    }

    @Override
    public com.syvolin.base.config.AppConfig appConfig() {
        // Creates a new AppConfig on every call, each wrapping the single shared ServerInfo.
        return new com.syvolin.base.config.AppConfig(serverInfo());
    }

    @Override
    public AppParams appParams() {
        return appParamsProvider.get();
    }

    @Override
    public String platform() {
        return platform;
    }

    /**
     * BaseActivity and VmBaseActivity have no members to inject, so the subcomponent's inject
     * methods have nothing to set.
     */
    @Override
    public ActivityComponent.Factory activityComponentFactory() {
        // The activity argument is ignored; every call returns a new subcomponent that holds no
        // state.
        return activity -> new ActivityComponent() {
            @Override
            public void inject(com.syvolin.base.ui.BaseActivity target) {
            }

            @Override
            public void inject(com.syvolin.base.ui.base.VmBaseActivity target) {
            }
        };
    }

    @Override
    public void inject(YIWebView yiWebView) {
        injectYiWebView(yiWebView);
    }

    @Override
    public void inject(H5Activity h5Activity) {
        injectH5Activity(h5Activity);
    }

    /**
     * The first injection here triggers creation of the cached HttpEngine. The instance is
     * returned so calls can be chained.
     */
    public final BaseApi injectBaseApi(BaseApi instance) {
        DefinedBlockInjector.injectUserDataSource(instance, userDataSource());
        DefinedBlockInjector.injectDeviceDataSource(instance, deviceDataSource());
        DefinedBlockInjector.injectHttpEngine(instance, httpEngine());
        DefinedBlockInjector.injectYiStatistic(instance, yiStatistic());
        return instance;
    }

    /**
     * Uses the same four values as injectBaseApi, so activities and APIs share one engine.
     */
    public final H5Activity injectH5Activity(H5Activity instance) {
        H5ActivityMembersInjector.injectUserDataSource(instance, userDataSource());
        H5ActivityMembersInjector.injectDeviceDataSource(instance, deviceDataSource());
        H5ActivityMembersInjector.injectHttpEngine(instance, httpEngine());
        H5ActivityMembersInjector.injectYiStatistic(instance, yiStatistic());
        return instance;
    }

    /**
     * Same four values as the other inject methods, giving web views the shared HttpEngine.
     */
    public final YIWebView injectYiWebView(YIWebView instance) {
        YIWebViewMembersInjector.injectUserDataSource(instance, userDataSource());
        YIWebViewMembersInjector.injectDeviceDataSource(instance, deviceDataSource());
        YIWebViewMembersInjector.injectHttpEngine(instance, httpEngine());
        YIWebViewMembersInjector.injectYiStatistic(instance, yiStatistic());
        return instance;
    }

    /**
     * Mutable holder for the five required inputs; setters may be called in any order, and a
     * repeated call overwrites the earlier value.
     */
    public static final class Builder implements AppComponent.Builder {
        public BaseApplication application;

        public AppState userDataSource;

        public CameraService deviceDataSource;

        public EventReporter yiStatistic;

        public String platform;

        public Builder() {
        }

        @Override
        public Builder setApplication(BaseApplication application) {
            // checkNotNull throws NullPointerException at once on null, rather than deferring the
            // failure to build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder setUserDataSource(AppState userDataSource) {
            this.userDataSource = Preconditions.checkNotNull(userDataSource);
            return this;
        }

        @Override
        public Builder setDeviceDataSource(CameraService deviceDataSource) {
            this.deviceDataSource = Preconditions.checkNotNull(deviceDataSource);
            return this;
        }

        @Override
        public Builder setYiStatistic(EventReporter yiStatistic) {
            this.yiStatistic = Preconditions.checkNotNull(yiStatistic);
            return this;
        }

        @Override
        public Builder setPlatform(String platform) {
            this.platform = Preconditions.checkNotNull(platform);
            return this;
        }

        @Override
        public AppComponent build() {
            // Any input never set makes build() throw IllegalStateException naming its type, so a
            // partly configured component is never created.
            Preconditions.checkBuilderRequirement(this.application, BaseApplication.class);
            Preconditions.checkBuilderRequirement(this.userDataSource, AppState.class);
            Preconditions.checkBuilderRequirement(this.deviceDataSource, CameraService.class);
            Preconditions.checkBuilderRequirement(this.yiStatistic, EventReporter.class);
            Preconditions.checkBuilderRequirement(this.platform, String.class);
            // A fresh BaseModule is created for each build; its provide methods feed the three
            // cached providers.
            return new AppComponent2(
                    new BaseModule(),
                    application,
                    userDataSource,
                    deviceDataSource,
                    yiStatistic,
                    platform);
        }
    }
}
