package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cloud.jalvovia.CloudApiService;
import cloud.jalvovia.CloudService;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.http.Response;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import io.reactivex.Observable;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import kotlin.LazyKt;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The charge-code entry (opened by the purchase page's "charge card" with the camera uid): confirm
 * is offered only for a full 18-character code, the clear icon empties the field, and a code that
 * cannot be checked (no server here) leaves the screen open with the failure said; an unused valid
 * card goes on to its confirmation page (by route, in this app) and the entry closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeCodeActivityTest {

    private static final String CODE = "ABCDEFGHJK12345678";

    private CloudService cloudApi;
    private boolean answered;

    @After
    public void restoreCloudApi() {
        if (answered) {
            CloudManager.instance.cloudApi = cloudApi;
        }
    }

    private ChargeCodeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeCodeActivity.class)
                .putExtra("uid", "TESTUID0001");
        return Robolectric.buildActivity(ChargeCodeActivity.class, intent).setup().get();
    }

    @Test
    public void confirmNeedsAFullCodeAndClearEmptiesTheField() {
        ChargeCodeActivity page = open();
        EditText code = page.findViewById(R.id.etPassword);
        View confirm = page.findViewById(R.id.tvConfirm);
        code.setText(CODE.substring(1));
        assertFalse(confirm.isEnabled());
        code.setText(CODE);
        assertTrue(confirm.isEnabled());
        View clear = page.findViewById(R.id.ivCancel);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();

        assertEquals("", code.getText().toString());
        assertFalse(confirm.isEnabled());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aCodeThatCannotBeCheckedLeavesTheScreenOpen() throws Exception {
        ChargeCodeActivity page = open();
        ((EditText) page.findViewById(R.id.etPassword)).setText(CODE);
        page.findViewById(R.id.tvConfirm).performClick();

        String failed = page.getString(R.string.operation_failed);
        Fixtures.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void anUnusedCardGoesOnToItsConfirmation() throws Exception {
        RouteTables.install();
        // the server's answer to the card check: a valid card, not used yet
        String card = "{\"pw\":\"card0001\",\"serviceCycle\":1,\"serviceType\":1,\"skuId\":11,\"status\":0,\"used\":0}";
        Response<JsonElement> answer = new Gson().fromJson("{\"code\":20000,\"data\":" + card + "}",
                new TypeToken<Response<JsonElement>>() { }.getType());
        CloudApiService server = (CloudApiService) Proxy.newProxyInstance(CloudApiService.class.getClassLoader(),
                new Class<?>[]{CloudApiService.class}, (proxy, method, args) ->
                        "checkChargeCard".equals(method.getName()) ? Observable.just(answer) : Observable.error(new IllegalStateException()));
        CloudService answering = new CloudService();
        Field api = CloudService.class.getDeclaredField("api$delegate");
        api.setAccessible(true);
        api.set(answering, LazyKt.lazyOf(server));
        cloudApi = CloudManager.instance.cloudApi;
        answered = true;
        CloudManager.instance.cloudApi = answering;

        ChargeCodeActivity page = open();
        ((EditText) page.findViewById(R.id.etPassword)).setText(CODE);
        page.findViewById(R.id.tvConfirm).performClick();

        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!page.isFinishing() && System.nanoTime() < deadline) {
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(20));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChargeCodeConfirmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("TESTUID0001", started.getStringExtra("uid"));
        assertEquals("card0001", ((ChargeCardInfo) started.getSerializableExtra("cschargeinfo")).getPw());
    }
}
