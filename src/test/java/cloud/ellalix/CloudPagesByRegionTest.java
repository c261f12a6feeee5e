package cloud.ellalix;

import static org.junit.Assert.assertEquals;

import app.cloud.CloudUrls;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.http.ServerInfo;

import di.AppComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud module as the app starts it (AppInitializer): the cloud pages' addresses (buying a
 * plan and the rest) are read from the China file on the China server and from the
 * international file everywhere else.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudPagesByRegionTest {

    private final AppComponent app = BaseApplication.getInstance().appComponent;
    private final ServerInfo.ServerLocation location = app.serverInfo().getLocation();

    @After
    public void tearDown() {
        app.serverInfo().setLocation(location);
        CloudSdk.INSTANCE.initialize(app, false);
    }

    private String buyPage(ServerInfo.ServerLocation where) {
        app.serverInfo().setLocation(where);
        CloudSdk.INSTANCE.initialize(app, false);
        return app.appParams().resolve(CloudUrls.INSTANCE.getCloudBuyUrl());
    }

    @Test
    public void theChinaServerReadsTheChinaPages() {
        assertEquals("https://h5.example/apph5/#/cloud_buy_url", buyPage(ServerInfo.ServerLocation.CHINA));
        assertEquals("https://h5.company.example/apph5/#/cloud_buy_url", buyPage(ServerInfo.ServerLocation.USA));
    }
}
