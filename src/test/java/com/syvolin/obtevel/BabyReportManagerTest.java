package com.syvolin.obtevel;

import static org.junit.Assert.assertEquals;

import app.gson.GsonConverterFactory;

import com.google.gson.GsonBuilder;

import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The baby report screens' data (BabyReportManager over BabyReportApi): a reply with the service's
 * success code gives its data; a failed request gives the empty report, not an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BabyReportManagerTest {

    private Request seen;

    /** The baby service's client as BabyHttp builds it (Expose-only Gson, RxJava on io), answering reply. */
    private BabyReportManager managerAnswering(int code, String reply) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            seen = chain.request();
            return new Response.Builder().request(seen).protocol(Protocol.HTTP_1_1).code(code).message("-")
                    .body(ResponseBody.create(reply, MediaType.get("application/json"))).build();
        }).build();
        BabyHttp.Companion.setRetrofit(new Retrofit.Builder().client(client).baseUrl("https://baby.example/")
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build());
        return BabyReportManager.Companion.create2("alice", 12, "CAM1");
    }

    @Test
    public void reportDataComesFromASuccessfulReplyAndIsEmptyOnFailure() {
        BabyReportManager manager = managerAnswering(200, "{\"code\":20000,\"msg\":\"ok\",\"data\":{\"inbedTime\":95}}");
        assertEquals(95, (int) manager.fetchInBedMinutes(1700000000000L).blockingGet());
        assertEquals("/bs/v8/baby/report/inbed/12", seen.url().encodedPath());
        assertEquals("1700000000000", seen.url().queryParameter("startTime"));

        manager = managerAnswering(200, "{\"code\":20000,\"data\":[{\"reportTime\":1700000000000},{\"reportTime\":1}]}");
        assertEquals(1700000000000L, manager.fetchEnvironmentReport(1, 2).blockingGet().getReportTime());

        manager = managerAnswering(500, "");
        assertEquals(0, (int) manager.fetchInBedMinutes(1700000000000L).blockingGet());
        assertEquals(0L, manager.fetchEnvironmentReport(1, 2).blockingGet().getReportTime());
    }

    @Test
    public void aSummaryReplyWithNoEntriesGivesTheEmptySummary() {
        BabyReportManager manager = managerAnswering(200, "{\"code\":20000,\"data\":[]}");
        assertEquals(0, manager.fetchBabySummary(1, 2).blockingGet().size());
    }
}
