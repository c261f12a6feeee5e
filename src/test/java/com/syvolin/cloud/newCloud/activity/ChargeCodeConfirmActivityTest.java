package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ChargeCardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Cloud billing, activating a charge card (the card as the code-entry page parses it from the
 * server's answer): for a card with an auto-renew plan, confirm with the preselected new service
 * and auto-renew opens the auto-renew payment popup with the plan's price.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeCodeConfirmActivityTest {

    @Test
    public void confirmWithAutoRenewShowsTheAutoRenewPayment() {
        String answer = "{\"activeTime\":0,\"expiredTime\":0,\"pw\":\"card0001\",\"serviceCycle\":1,"
                + "\"serviceLoop\":7,\"serviceMax\":1,\"serviceType\":1,\"skuId\":11,\"status\":0,\"used\":0,"
                + "\"serviceDay\":0,\"autoSkuData\":{\"discount\":100,\"discountRete\":0.0,\"expiredTime\":0,"
                + "\"id\":21,\"price\":1990,\"serviceCycle\":1,\"serviceDay\":0,\"serviceLoop\":7,"
                + "\"serviceMax\":1,\"serviceType\":1,\"subscribeType\":1}}";
        ChargeCardInfo card = new Gson().fromJson(answer, ChargeCardInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeCodeConfirmActivity.class)
                .putExtra("uid", "TESTUID0001")
                .putExtra("cschargeinfo", card);
        ChargeCodeConfirmActivity page = Fixtures.open(ChargeCodeConfirmActivity.class, intent);

        page.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals("￥ 18.9", ((TextView) content.findViewById(R.id.tvPayPrice)).getText().toString());
        assertEquals("￥ 19.9", ((TextView) content.findViewById(R.id.tvOriginalPrice)).getText().toString());
    }
}
