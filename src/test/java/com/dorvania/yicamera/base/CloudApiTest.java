package com.dorvania.yicamera.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.cloud2.JsonResponseHandler;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.syvolin.base.util.SecurePreferences;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cloud purchase screens' helper: the server's plan list grouped as the choose-product and
 * service-choose screens show it, the WeChat prepay turned into the request WeChat takes, and the
 * subscription list's order and labels.
 * The server's answers are fed to the request's handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudApiTest {

    private AsyncHttpClient realClient;
    private String answer;

    /** Answers every request with the test's JSON, as the cloud server would. */
    private class FeedingClient extends AsyncHttpClient {
        private RequestHandle feed(ResponseHandlerInterface handler) {
            try {
                ((JsonResponseHandler) handler).handleJsonResponse(200, new JSONObject(answer));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return null;
        }

        @Override
        public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface handler) {
            return feed(handler);
        }

        @Override
        public RequestHandle post(String url, ResponseHandlerInterface handler) {
            return feed(handler);
        }
    }

    private Object[] result;

    private <T> CloudApi.ResultCallback<T> keep() {
        return (success, code, value) -> result = new Object[] {success, code, value};
    }

    private static String plan(int id, int subtype, int days, int months, boolean allDay, int uploads) {
        return "{\"productId\":" + id + ",\"productSubtype\":" + subtype + ",\"recordDays\":" + days
                + ",\"serviceTime\":" + months + ",\"isSupportAllDay\":" + allDay + ",\"uploadCount\":" + uploads + "}";
    }

    @Before
    public void feedTheServer() {
        SecurePreferences.initWithMode(RuntimeEnvironment.getApplication(), SecurePreferences.MODE_PLAIN);
        realClient = app.cloud2.CloudApi.httpClient;
        app.cloud2.CloudApi.httpClient = new FeedingClient();
    }

    @After
    public void restore() {
        app.cloud2.CloudApi.httpClient = realClient;
    }

    @Test
    public void plansGroupByDaysThenMonthsThenUploadType() {
        answer = "{\"code\":20000,\"data\":[" + plan(1, 0, 30, 12, true, 0) + "," + plan(2, 0, 7, 1, false, 0) + ","
                + plan(3, 0, 7, 12, false, 0) + "," + plan(4, 0, 7, 1, true, 0) + "," + plan(5, 0, 7, 1, false, 0) + "]}";
        CloudApi.queryProducts("", "", "", keep());

        assertEquals(true, result[0]);
        @SuppressWarnings("unchecked")
        List<List<List<List<CloudStorageInfo>>>> byDays = (List<List<List<List<CloudStorageInfo>>>>) result[2];
        assertEquals(2, byDays.size());
        // 7 days: 1 month (event-only plans 2 and 5 together, all-day plan 4 apart), then 12 months
        List<List<List<CloudStorageInfo>>> sevenDays = byDays.get(0);
        assertEquals(2, sevenDays.size());
        assertEquals(2, sevenDays.get(0).size());
        assertEquals(2, sevenDays.get(0).get(0).get(0).productId);
        assertEquals(5, sevenDays.get(0).get(0).get(1).productId);
        assertEquals(4, sevenDays.get(0).get(1).get(0).productId);
        assertEquals(3, sevenDays.get(1).get(0).get(0).productId);
        assertEquals(1, byDays.get(1).get(0).get(0).get(0).productId);
    }

    @Test
    public void servicePlansGroupByRecordTypeInMonthOrder() {
        answer = "{\"code\":20000,\"data\":[" + plan(1, 2, 7, 12, false, 0) + "," + plan(2, 1, 7, 6, false, 0) + ","
                + plan(3, 2, 7, 1, false, 0) + "," + plan(4, 1, 7, 3, false, 0) + "]}";
        CloudApi.getCloudProducts("", "", "", keep());

        @SuppressWarnings("unchecked")
        List<List<CloudStorageInfo>> groups = (List<List<CloudStorageInfo>>) result[2];
        assertEquals(2, groups.size());
        assertEquals(3, groups.get(0).get(0).productId);
        assertEquals(1, groups.get(0).get(1).productId);
        assertEquals(4, groups.get(1).get(0).productId);
        assertEquals(2, groups.get(1).get(1).productId);
    }

    @Test
    public void weixinPrepayBecomesThePayRequestAndAFailedCodeIsReported() {
        answer = "{\"code\":20000,\"data\":{\"appid\":\"wxapp\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}}";
        CloudApi.createWeixinOrder("order1", "", "sku", "plan", "9.99", keep());

        PayReq req = (PayReq) result[2];
        assertEquals("wxapp", req.appId);
        assertEquals("p1", req.partnerId);
        assertEquals("pre1", req.prepayId);
        assertEquals("n1", req.nonceStr);
        assertEquals("1700000000", req.timeStamp);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("s1", req.sign);

        // any other code is a failure with that code and no result
        answer = "{\"code\":40001}";
        CloudApi.createWeixinOrder("order1", "", "sku", "plan", "9.99", keep());
        assertFalse((Boolean) result[0]);
        assertEquals(40001, result[1]);
        assertNull(result[2]);
    }

    @Test
    public void subscriptionsListNewestFirstWithTheirTimeAndStateLabels() {
        Context ctx = RuntimeEnvironment.getApplication();
        CloudOrderInfo older = new CloudOrderInfo();
        older.createTime = 1000;
        CloudOrderInfo newer = new CloudOrderInfo();
        newer.createTime = 2000;
        List<CloudOrderInfo> orders = new ArrayList<>(Arrays.asList(older, newer));
        Collections.sort(orders);
        assertEquals(Arrays.asList(newer, older), orders);

        assertEquals(ctx.getString(R.string.cloud_service_choose_service_time_month), CloudApi.getServiceTimeName(ctx, 1));
        assertEquals(ctx.getString(R.string.cloud_service_choose_service_time_quarter), CloudApi.getServiceTimeName(ctx, 3));
        assertEquals(ctx.getString(R.string.cloud_service_choose_service_time_half_year), CloudApi.getServiceTimeName(ctx, 6));
        assertEquals(ctx.getString(R.string.cloud_service_choose_service_time_year), CloudApi.getServiceTimeName(ctx, 12));
        assertEquals(ctx.getString(R.string.cloud_service_choose_service_times_month, 2), CloudApi.getServiceTimeName(ctx, 2));

        // state 7 is cancelled; 3 is used up only once its end has passed; other states are running
        older.orderState = 7;
        assertEquals(R.string.cloud_international_subscription_subscription_cancelled, CloudApi.getOrderStateResId(older));
        older.orderState = 3;
        older.endTime = System.currentTimeMillis() - 1000;
        assertEquals(R.string.cloud_international_subscription_cloud_used, CloudApi.getOrderStateResId(older));
        older.endTime = System.currentTimeMillis() + 86400000L;
        assertEquals(R.string.cloud_international_subscription_in_subscription, CloudApi.getOrderStateResId(older));
        older.orderState = 0;
        assertEquals(-1, CloudApi.getOrderStateResId(older));
    }
}
