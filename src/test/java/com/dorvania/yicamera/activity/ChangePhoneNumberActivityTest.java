package com.dorvania.yicamera.activity;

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
import com.dorvania.yicamera.view.ProgressButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pro-monitoring phone-number screen (a DaggerBaseActivity): a typed number is checked with
 * libphonenumber's metadata for the account's region (US+1 here), an invalid one shows the notice;
 * its save button's background layout follows the button's enabled state. The code screen it opens
 * (VerifyPhoneNumberActivity) offers Verify only for a six-character code, and a code the server
 * does not confirm shows the failure notice.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumberActivityTest {

    @After
    public void signOut() {
        AccountManager.getInstance().getUser().setUserMobileRegion(null);
        Fixtures.signOut();
    }

    @Test
    public void aTypedNumberIsCheckedForTheRegion() {
        AccountManager.getInstance().getUser().setUserMobileRegion("US+1");
        ChangePhoneNumberActivity screen = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.et_phone_number);
        TextView notice = screen.findViewById(R.id.tv_phone_number_notice);

        number.setText("20155");
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(screen.getString(R.string.iU1), notice.getText().toString());

        number.setText("2015550123");
        assertEquals(View.INVISIBLE, notice.getVisibility());
    }

    @Test
    public void theSaveButtonsBackgroundFollowsItsEnabledState() {
        ChangePhoneNumberActivity screen = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        ProgressButton save = screen.findViewById(R.id.pb_save);
        View background = save.findViewById(R.id.Dk0);

        save.setEnabled(false);
        assertFalse(background.isEnabled());
        save.setEnabled(true);
        assertTrue(background.isEnabled());
    }

    @Test
    public void theCodeIsVerifiedAtSixCharactersAndAFailedCheckShowsTheNotice() {
        AccountManager.getInstance().getUser().setUserAccount("1234567");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneNumberActivity.class)
                .putExtra("INTENT_KEY_PRO_MONITORING_COUNTRY_CODE", "1")
                .putExtra("INTENT_KEY_PRO_MONITORING_PHONE_NUMBER", "2015550123");
        VerifyPhoneNumberActivity screen = Robolectric.buildActivity(VerifyPhoneNumberActivity.class, intent).setup().get();
        EditText code = screen.findViewById(R.id.gn);
        ProgressButton verify = screen.findViewById(R.id.Qc0);
        TextView notice = screen.findViewById(R.id.R31);

        assertFalse(verify.isEnabled());
        code.setText("12345");
        assertFalse(verify.isEnabled());
        code.setText("123456");
        assertTrue(verify.isEnabled());
        verify.performClick();

        Fixtures.await(() -> notice.getVisibility() == View.VISIBLE, 30_000);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(screen.getString(R.string.VO), notice.getText().toString());
        assertFalse(screen.isFinishing());
    }
}
