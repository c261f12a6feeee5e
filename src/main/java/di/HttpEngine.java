package di;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.http.ServerInfo;

import app.rx.UserProfile;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP side of the app component: the server it talks to and the Retrofit that the modules
 * create their API interfaces from.
 */
public class HttpEngine {

    private final ServerInfo serverConfig;

    private final Retrofit retrofit;

    public HttpEngine(ServerInfo serverConfig) {
        this.serverConfig = serverConfig;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(serverConfig.getLocation().getValue())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public ServerInfo getServerConfig() {
        return serverConfig;
    }

    /**
     * The signed-in user whose account and hmac key sign the requests, from the application's user
     * data source.
     */
    public UserProfile getUser() {
        return BaseApplication.getInstance().getAppComponent().userDataSource().getUserService();
    }
}
