package com.dorvania.yicamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.syvolin.base.util.SecurePreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pending e-mail change (opened by the change-e-mail screen with the new address): cancelling
 * reports that the change is not confirmed; a status poll that answers "confirmed" shows the
 * success view and takes the new address into the account, and leaving then reports it
 * confirmed; resending shows the sending state until the request ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ResendEmailAddressActivityTest {

    @After
    public void forgetEmail() {
        AccountManager.getInstance().getUser().setUserEmail(null);
        SecurePreferences.getDefault().remove("USER_EMAIL");
    }

    private static ResendEmailAddressActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResendEmailAddressActivity.class)
                .putExtra("NEW_USER_EMAIL_ADDRESS", "new@mail.com");
        return Robolectric.buildActivity(ResendEmailAddressActivity.class, intent).setup().get();
    }

    @Test
    public void cancellingReportsTheChangeAsNotConfirmed() {
        ResendEmailAddressActivity screen = start();
        assertEquals("new@mail.com", ((TextView) screen.findViewById(R.id.un)).getText().toString());
        screen.findViewById(R.id.b41).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertFalse(shadow.getResultIntent().getBooleanExtra("CHANGE_EMAIL_RESULT", true));
    }

    @Test
    public void aConfirmedPollShowsSuccessAndStoresTheNewAddress() throws Exception {
        ResendEmailAddressActivity screen = start();
        new ChangeEmailCallback(screen, AccountManager.getInstance().getUser())
                .handleJsonResponse(200, new JSONObject("{\"code\":20000,\"data\":\"1\"}"));

        assertEquals(screen.getString(R.string.change_email_success_title),
                ((TextView) screen.findViewById(R.id.V41)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cs).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.b41).getVisibility());
        assertEquals("new@mail.com", AccountManager.getInstance().getUser().getUserEmail());

        screen.onBackPressed();
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CHANGE_EMAIL_RESULT", false));
    }

    @Test
    public void resendingShowsTheSendingStateUntilTheRequestEnds() {
        ResendEmailAddressActivity screen = start();
        View resend = screen.findViewById(R.id.l61);
        resend.performClick();
        assertFalse(resend.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.m61).getVisibility());

        // no server here: the request fails and the button comes back
        long end = System.nanoTime() + 60_000_000_000L;
        while (!resend.isEnabled() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            // the answers come from other threads, in real time
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }
        assertTrue(resend.isEnabled());
        assertEquals(screen.getString(R.string.resend_email), ((TextView) resend).getText().toString());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.m61).getVisibility());
    }
}
