package com.dorvania.yicamera.ui.fenratia.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactNameActivity;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactPhoneActivity;
import com.dorvania.yicamera.ui.fenratia.setup.primarycontact.PrimaryContactVerifyActivity;
import com.dorvania.yicamera.util.SmsCodeUtil;
import com.dorvania.yicamera.view.ProgressButton;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pro monitoring's primary contact: the name goes on only with a first name, and its fields are
 * locked while the name is saved and given back when the save fails; the phone goes on only with
 * a valid number (under the app's country code when the account has no mobile region), and
 * sending the code locks the inputs and starts the one-minute wait; the code screen then goes on
 * only with six characters, locks the code while it is checked and gives it back with the error
 * when the check fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimaryContactJobsTest {

    @After
    public void forgetCodeTimeAndRegion() {
        SecurePreferences.getDefault().remove(SmsCodeUtil.KEY_LAST_GET_SMS_CODE_TIME);
        AccountManager.getInstance().getUser().setUserMobileRegion("");
        SecurePreferences.getDefault().remove("USER_MOBILE_REGION");
    }

    @Test
    public void theNameNeedsAFirstNameAndTheFieldsComeBackWhenTheSaveFails() {
        PrimaryContactNameActivity screen = Robolectric.buildActivity(PrimaryContactNameActivity.class).setup().get();
        EditText first = screen.findViewById(R.id.Ve0);
        EditText last = screen.findViewById(R.id.We0);
        ProgressButton next = screen.findViewById(R.id.Xe0);

        first.setText("");
        assertFalse(next.isEnabled());
        first.setText("Ann");
        last.setText("Lee");
        assertTrue(next.isEnabled());

        next.performClick();
        assertFalse(first.isEnabled());
        assertFalse(last.isEnabled());

        // no server: the save fails, from another thread, in real time
        Fixtures.await(() -> first.isEnabled(), 60_000);
        assertTrue(first.isEnabled());
        assertTrue(last.isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aValidNumberSendsTheCodeAndLocksTheInputs() {
        // an account without a mobile region: the code comes from the app's country (US)
        AccountManager.getInstance().getUser().setUserMobileRegion("");
        SecurePreferences.getDefault().remove("USER_MOBILE_REGION");
        PrimaryContactPhoneActivity screen = Robolectric.buildActivity(PrimaryContactPhoneActivity.class).setup().get();
        TextView code = screen.findViewById(R.id.Ue0);
        EditText number = screen.findViewById(R.id.Ze0);
        ProgressButton next = screen.findViewById(R.id.Ye0);
        assertEquals("+1", code.getText().toString());

        number.setText("12345");
        assertFalse(next.isEnabled());
        number.setText("2015550123");
        assertTrue(next.isEnabled());

        next.performClick();
        assertFalse(number.isEnabled());
        assertFalse(code.isEnabled());
        assertFalse(SmsCodeUtil.isSmsCodeCooldownOver());
    }

    @Test
    public void theCodeGoesOnAtSixCharactersAndAFailedCheckShowsTheErrorAndUnlocks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryContactVerifyActivity.class)
                .putExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE_WITH_REGION", "US+1")
                .putExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE", "1")
                .putExtra("INTENT_KEY_PRO_MONITORING_PHONE_NUMBER", "2015550123");
        PrimaryContactVerifyActivity screen = Robolectric.buildActivity(PrimaryContactVerifyActivity.class, intent).setup().get();
        EditText code = screen.findViewById(R.id.af0);
        TextView error = screen.findViewById(R.id.bf0);
        ProgressButton next = screen.findViewById(R.id.cf0);

        code.setText("12345");
        assertFalse(next.isEnabled());
        code.setText("123456");
        assertTrue(next.isEnabled());
        next.performClick();
        assertFalse(code.isEnabled());
        assertFalse(next.isEnabled());

        // no server: the check fails, from another thread, in real time
        Fixtures.await(() -> code.isEnabled(), 60_000);
        assertTrue(code.isEnabled());
        assertTrue(next.isEnabled());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(screen.isFinishing());
    }
}
