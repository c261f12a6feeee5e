package com.syvolin.cloud.e911.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.syvolin.cloud.R;
import com.syvolin.cloud.e911.activity.EnterAddressActivity;

import app.e911.E911Manager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The E911 alert dialog that lets the user pick an address: with no saved address to pick, send
 * closes the dialog without sending.
 */
@RunWith(RobolectricTestRunner.class)
public class E911DialogFragmentTest {

    @Test
    public void sendWithNoSavedAddressClosesTheDialog() {
        E911Manager.instance.setAddressList(Collections.emptyList());
        EnterAddressActivity page = Robolectric.buildActivity(EnterAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EnterAddressActivity.class).putExtra("NEW_PAYMENT", true))
                .setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("uid", "TESTUID0001");
        E911DialogFragment dialog = E911DialogFragment.newInstance().setBundle(bundle);
        dialog.show(page.getSupportFragmentManager());

        dialog.requireView().findViewById(R.id.pq).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isAdded());
    }
}
