package di;

import com.syvolin.base.http.ServerInfo;

import app.config2.ServerUrls;
import app.rx.UserProfile;

import java.util.function.Supplier;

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

    private Supplier<UserProfile> userSource = () -> null;

    public HttpEngine(ServerInfo serverConfig) {
        this.serverConfig = serverConfig;
        this.retrofit = new Retrofit.Builder()
                // the gateway of the current server region, as the router's "httpConfigService" gives it
                .baseUrl(ServerUrls.getBaseUrl())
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
     * The signed-in user whose account and hmac key sign the requests; null until the app hands
     * its user source in.
     */
    public UserProfile getUser() {
        return userSource.get();
    }

    public void setUserSource(Supplier<UserProfile> userSource) {
        this.userSource = userSource;
    }
}
