package com.dorvania.yicamera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.EdittextLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Password reset from the China sign-in screen: step one takes the phone number and the SMS code
 * and hands both to the new-password screen, which sends the reset request; with the server
 * unreachable it shows the generic error and stays. The success screen leads back to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetFlowTest {

    @Test
    public void stepOneHandsTheNumberAndCodeToTheNewPasswordScreenWhichSendsTheReset() {
        Fixtures.startFirebase();
        Intent resetIntent = new Intent().putExtra("type", 2);
        RegisterStepOneActivity stepOne = Robolectric.buildActivity(RegisterStepOneActivity.class, resetIntent).setup().get();
        View next = stepOne.findViewById(R.id.L9);
        ((EdittextLayout) stepOne.findViewById(R.id.Bm)).getEdittext().setText("13800138000");
        assertFalse(next.isEnabled());
        ((EdittextLayout) stepOne.findViewById(R.id.Om)).getEdittext().setText("654321");
        assertTrue(next.isEnabled());
        next.performClick();

        Intent toNewPassword = shadowOf(stepOne).getNextStartedActivity();
        assertEquals(SettingpasswordActivity.class.getName(), toNewPassword.getComponent().getClassName());
        assertEquals(2, toNewPassword.getIntExtra("type", 0));
        assertEquals("654321", toNewPassword.getStringExtra("yzm"));
        assertEquals("13800138000", toNewPassword.getStringExtra("phonenumber"));

        SettingpasswordActivity newPassword = Robolectric.buildActivity(SettingpasswordActivity.class, toNewPassword).setup().get();
        ((EdittextLayout) newPassword.findViewById(R.id.Qm)).getEdittext().setText("Abcd1234!");
        ((EdittextLayout) newPassword.findViewById(R.id.Om)).getEdittext().setText("Abcd1234!");
        ShadowToast.reset();
        newPassword.findViewById(R.id.L9).performClick();

        assertEquals(newPassword.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        assertFalse(newPassword.isFinishing());
    }

    @Test
    public void theSuccessScreenLeadsBackToSignIn() {
        Fixtures.startFirebase();
        ModifyPasswordSuccessActivity done = Robolectric.buildActivity(ModifyPasswordSuccessActivity.class).setup().get();
        done.findViewById(R.id.t41).performClick();
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
