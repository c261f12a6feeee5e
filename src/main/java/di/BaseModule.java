package di;

import com.syvolin.base.http.ServerInfo;

/**
 * Provides what AppComponent2 takes from its module: one ServerInfo, the HttpEngine on it, and the
 * page addresses.
 */
public class BaseModule {

    private final ServerInfo serverInfo = new ServerInfo();

    public ServerInfo provideServerInfo() {
        return serverInfo;
    }

    public HttpEngine provideHttpEngine() {
        return new HttpEngine(serverInfo);
    }

    public AppParams provideAppParams() {
        return new AppParams();
    }
}
