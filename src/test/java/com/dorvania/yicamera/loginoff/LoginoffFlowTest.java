package com.dorvania.yicamera.loginoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.testing.Fixtures;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-off (account deletion in China, LoginoffActivity as the account details open it): the
 * confirm button waits out its five-second countdown; it opens the confirmation showing the
 * masked phone number, whose OK opens the SMS step, which asks for a code at once (the
 * unreachable server is reported) and allows confirming only once a code is typed. With a camera
 * still bound the confirmation first warns to unbind it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginoffFlowTest {
    private DeviceInfo device;

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        User user = Fixtures.signIn("1234567", "20");
        user.setUserNickName("tester");
        user.setUserMobile("13812345678");
    }

    @After
    public void signOut() {
        if (device != null) Fixtures.removeCamera(device);
        Fixtures.signOut();
    }

    /**
     * Opens the screen as the account details do; confirm is off while the countdown runs (checked
     * at once: the failing requests' retries in the background move the test clock on).
     */
    private static LoginoffActivity open() {
        ActivityController<LoginoffActivity> controller = Robolectric.buildActivity(LoginoffActivity.class).create();
        assertFalse(controller.get().findViewById(R.id.t41).isEnabled());
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Waits out the countdown and taps confirm; returns the confirmation. */
    private static ConfirmLoginOffDialog openConfirmation(LoginoffActivity screen) {
        TextView confirm = screen.findViewById(R.id.t41);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmLoginOffDialog dialog = LoginoffActivity.getConfirmLoginOffDialog(screen);
        assertNotNull(dialog.getView());
        return dialog;
    }

    @Test
    public void confirmingSendsTheSmsStepForTheMaskedNumber() {
        LoginoffActivity screen = open();
        assertEquals("tester", ((TextView) screen.findViewById(R.id.E51)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.Q51)).getText().toString().endsWith(" 138****5678"));

        ConfirmLoginOffDialog confirmation = openConfirmation(screen);
        assertEquals("138****5678", ((TextView) confirmation.getView().findViewById(R.id.bV0)).getText().toString());
        ShadowToast.reset();
        confirmation.getView().findViewById(R.id.cV0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ConfirmLoginOffSendMessageDialog sms = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmLoginOffSendMessageDialog) sms = (ConfirmLoginOffSendMessageDialog) f;
        }
        assertNotNull(sms);
        assertTrue(((TextView) sms.getView().findViewById(R.id.Q51)).getText().toString().endsWith(" 138****5678"));
        assertEquals(screen.getString(R.string.MO), String.valueOf(Fixtures.awaitToast()));
        View smsConfirm = sms.getView().findViewById(R.id.t41);
        assertFalse(smsConfirm.isEnabled());
        ((EditText) sms.getView().findViewById(R.id.rn)).setText("123456");
        assertTrue(smsConfirm.isEnabled());
    }

    @Test
    public void aBoundCameraIsWarnedAboutBeforeTheConfirmation() {
        device = Fixtures.addCamera("h30ga");
        LoginoffActivity screen = open();
        ConfirmLoginOffDialog confirmation = openConfirmation(screen);
        View view = confirmation.getView();
        TextView title = view.findViewById(R.id.c11);
        assertEquals(screen.getString(R.string.e72), title.getText().toString());
        // the warning has one button and no number yet
        for (int id : new int[]{R.id.KN0, R.id.j91, R.id.bV0}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }

        view.findViewById(R.id.cV0).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.KN0).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.j91).getVisibility());
        assertEquals(screen.getString(R.string.d72), title.getText().toString());
        assertEquals("138****5678", ((TextView) view.findViewById(R.id.bV0)).getText().toString());
        assertTrue(confirmation.isAdded());
    }
}
