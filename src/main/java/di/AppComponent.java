package di;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.view.YIWebView;

import app.injection.BaseApi;
import app.rx.AppState;
import app.rx.CameraService;
import app.rx.EventReporter;

/**
 * The application-wide component; AppComponent2 is its Dagger implementation.
 */
public interface AppComponent {

    void inject(BaseApi baseApi);

    void inject(YIWebView yiWebView);

    void inject(H5Activity h5Activity);

    AppState userDataSource();

    CameraService deviceDataSource();

    /** deviceDataSource under the name the device pages ask for it by. */
    default CameraService cameraService() {
        return deviceDataSource();
    }

    HttpEngine httpEngine();

    EventReporter yiStatistic();

    ServerInfo serverInfo();

    /** The same ServerInfo, under the name the baby screens read it by. */
    ServerInfo serverConfig();

    com.syvolin.base.config.AppConfig appConfig();

    AppParams appParams();

    String platform();

    ActivityComponent.Factory activityComponentFactory();

    interface Builder {
        Builder setApplication(BaseApplication application);

        Builder setUserDataSource(AppState userDataSource);

        Builder setDeviceDataSource(CameraService deviceDataSource);

        Builder setYiStatistic(EventReporter yiStatistic);

        Builder setPlatform(String platform);

        AppComponent build();
    }
}
