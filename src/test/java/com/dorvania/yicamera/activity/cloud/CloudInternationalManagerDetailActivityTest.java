package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.syvolin.base.ui.SimpleDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A subscription's management page (opened from the subscription list with the order and the
 * cancel-history flags): it lists the order's cameras; cancelling asks first and, when the server
 * does not confirm, offers to retry and stays; a store (in-app) subscription is only explained,
 * never cancelled here; a subscription of type 1 offers no cancelling.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudInternationalManagerDetailActivityTest {

    private static CloudOrderInfo order(int payChannel, int subscriptionType) {
        CloudOrderInfo order = new CloudOrderInfo();
        order.orderId = "SUB0001";
        order.deviceIds = "TESTDID0001,TESTDID0002";
        order.deviceNames = "Porch,Garden";
        order.payChannel = payChannel;
        order.subscriptionType = subscriptionType;
        order.orderState = 1;
        return order;
    }

    private CloudInternationalManagerDetailActivity open(CloudOrderInfo order) {
        // as CloudInternationalSubscriptionManagerActivity.onItemClick opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudInternationalManagerDetailActivity.class)
                .putExtra("chooseOrder", order)
                .putExtra("cloudOrderHadCancel", false)
                .putExtra("CLOUD_ORDER_HAD_SERVICE_TIME7", false);
        return Robolectric.buildActivity(CloudInternationalManagerDetailActivity.class, intent).setup().get();
    }

    private static SimpleDialogFragment dialog(CloudInternationalManagerDetailActivity page) {
        ShadowLooper.idleMainLooper();
        return (SimpleDialogFragment) page.getSupportFragmentManager().findFragmentByTag(SimpleDialogFragment.TAG);
    }

    @Test
    public void aCancelTheServerDoesNotConfirmOffersARetry() throws Exception {
        CloudInternationalManagerDetailActivity page = open(order(1, 0));
        ListView list = page.findViewById(R.id.managerListview);
        // two cameras and the add-camera footer
        assertEquals(3, list.getAdapter().getCount());

        page.findViewById(R.id.cancelSubscription).performClick();
        SimpleDialogFragment confirm = dialog(page);
        assertNotNull(confirm);
        confirm.getView().findViewById(R.id.y1).performClick();

        String retry = page.getString(R.string.cloud_international_subscription_subscription_cancelled_fail_prompt);
        SimpleDialogFragment next = null;
        for (int i = 0; i < 300; i++) {
            next = dialog(page);
            if (next != null && next != confirm && next.getView() != null) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(retry, ((TextView) next.getView().findViewById(R.id.Xb)).getText().toString());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void backFromTheFeedbackPageWithNoPlanToOfferThePageCloses() {
        CloudInternationalManagerDetailActivity page = open(order(1, 0));
        // the feedback page, opened after a confirmed cancel, is closed; no latest plan was found
        page.onActivityResult(4009, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aStoreSubscriptionIsOnlyExplained() {
        CloudInternationalManagerDetailActivity page = open(order(7, 0));
        page.findViewById(R.id.cancelSubscription).performClick();
        SimpleDialogFragment prompt = dialog(page);
        assertEquals(page.getString(R.string.cloud_international_subscription_iap_cancel_prompt),
                ((TextView) prompt.getView().findViewById(R.id.Xb)).getText().toString());
    }

    @Test
    public void aTypeOneSubscriptionOffersNoCancelling() {
        CloudInternationalManagerDetailActivity page = open(order(1, 1));
        assertEquals(View.GONE, page.findViewById(R.id.cancelSubscription).getVisibility());
        assertTrue(((TextView) page.findViewById(R.id.serviceType)).getText().length() > 0);
    }
}
