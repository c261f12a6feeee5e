package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.os.Looper;

import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.data.Resource2;
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse;
import com.dorvania.yicamera.data.remote.RemoteData;
import com.dorvania.yicamera.data.remote.ServiceCreator;
import com.dorvania.yicamera.util.NetworkStateProvider;
import com.syvolin.base.BaseApplication;

import di.HttpEngine;
import di.context.ContextService;

import fenratia.FenraTiaSetup;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pro monitoring config loads of the setup and of the security tab: the loaded config becomes
 * the shared one that the screens and the next step's request read.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritySetupViewModelTest {

    private final MonitorConfigResponse shared = FenraTiaSetup.monitorConfig;

    @After
    public void tearDown() {
        FenraTiaSetup.monitorConfig = shared;
    }

    @Test
    public void observersOfTheLoadedConfigFindItShared() throws Exception {
        SecuritySetupViewModel model = new SecuritySetupViewModel(repository());
        List<MonitorConfigResponse> seen = observe(model.getMonitorConfigResult());

        model.getMonitorConfig();
        awaitSuccess(seen);
    }

    @Test
    public void theSecurityTabsObserversOfTheLoadedConfigFindItShared() throws Exception {
        SecurityViewModel model = new SecurityViewModel(repository());
        List<MonitorConfigResponse> seen = observe(model.getMonitorConfigResult());

        model.getMonitorConfig(false);
        awaitSuccess(seen);
    }

    private static DataRepository repository() {
        AccountManager.getInstance().getUser().setUserAccount("user1");
        FenraTiaSetup.monitorConfig = null;
        Retrofit server = new Retrofit.Builder().baseUrl("http://monitor.test/")
                .client(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create("{\"code\":20000,\"data\":{\"setupFinish\":true}}",
                                MediaType.get("application/json"))).build()).build())
                .addConverterFactory(GsonConverterFactory.create()).build();
        HttpEngine engine = new HttpEngine(BaseApplication.getInstance().appComponent.serverInfo()) {
            @Override
            public Retrofit getRetrofit() {
                return server;
            }
        };
        NetworkStateProvider online = new NetworkStateProvider() {
            public NetworkInfo getActiveNetworkInfo2() { return null; }
            public boolean isConnected() { return true; }
        };
        return new DataRepository(new RemoteData(new ServiceCreator(engine), online),
                new ContextService(RuntimeEnvironment.getApplication()), Dispatchers.getUnconfined());
    }

    /** The shared config each successful result's observer finds. */
    private static List<MonitorConfigResponse> observe(LiveData<Resource2<MonitorConfigResponse>> result) {
        List<MonitorConfigResponse> seen = new ArrayList<>();
        result.observeForever(value -> {
            if (value instanceof Resource2.Success) seen.add(FenraTiaSetup.monitorConfig);
        });
        return seen;
    }

    private static void awaitSuccess(List<MonitorConfigResponse> seen) throws InterruptedException {
        for (int i = 0; i < 250 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, seen.size());
        assertNotNull(seen.get(0));
        assertEquals(Boolean.TRUE, seen.get(0).getData().getSetupFinish());
    }
}
