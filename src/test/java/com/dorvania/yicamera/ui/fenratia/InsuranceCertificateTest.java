package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.ui.fenratia.setting.InsuranceCertificateActivity;
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pro security's insurance certificate, opened from the settings: Generate and e-mail sends the
 * request for the account's e-mail, and when the server cannot be reached the error shows and the
 * screen stays, without the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceCertificateTest {

    @After
    public void signOut() {
        Fixtures.signOut();
    }

    private static TextView snackbarText(View v) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = snackbarText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aFailedRequestShowsTheErrorAndStays() {
        AccountManager.getInstance().getUser().setUserAccount("1234567");
        AccountManager.getInstance().getUser().setUserEmail("user@example.com");
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        settings.findViewById(R.id.BU).performClick();
        Intent toCertificate = shadowOf(settings).getNextStartedActivity();
        assertEquals(InsuranceCertificateActivity.class.getName(), toCertificate.getComponent().getClassName());

        InsuranceCertificateActivity screen = Robolectric.buildActivity(InsuranceCertificateActivity.class, toCertificate).setup().get();
        screen.findViewById(R.id.oa).performClick();

        // no server: the request fails, from another thread, in real time
        View root = screen.getWindow().getDecorView();
        Fixtures.await(() -> snackbarText(root) != null, 60_000);
        TextView error = snackbarText(root);
        assertNotNull(error);
        assertEquals(screen.getString(R.string.COMMON_ERROR), error.getText().toString());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
