package com.dorvania.yicamera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.user.UserDetailActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.testing.Fixtures;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding a phone: an account signed in through WeChat without a mobile number that taps its
 * nickname in the account details is first asked to bind a phone; confirming opens the bind
 * screen, whose send-code button waits for a number and asks for the SMS code; with the server
 * unreachable it reports the failure and stays on the number step.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneFlowTest {

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        User user = Fixtures.signIn("1234567", "20");
        user.setUserNickName("tester");
        User.AuthInfo weChat = new User.AuthInfo();
        weChat.setAuthCode("13");
        weChat.setAuthName("wx-tester");
        ArrayList<User.AuthInfo> auths = new ArrayList<>();
        auths.add(weChat);
        user.setAuthsArrayList(auths);
    }

    @After
    public void signOut() {
        AccountManager.getInstance().getUser().setAuthsArrayList(new ArrayList<>());
        Fixtures.signOut();
    }

    @Test
    public void aWeChatAccountWithoutPhoneIsLedToBindOneAndTheCodeRequestIsSent() {
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        detail.findViewById(R.id.TV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(detail).getNextStartedActivityForResult());
        BingPhoneConfirmDialog ask = (BingPhoneConfirmDialog) detail.getSupportFragmentManager().findFragmentByTag("TAG");
        ask.getView().findViewById(R.id.t41).performClick();
        Intent toBind = shadowOf(detail).getNextStartedActivity();
        assertEquals(BindingPhoneActivity.class.getName(), toBind.getComponent().getClassName());

        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, toBind).setup().get();
        View sendCode = bind.findViewById(R.id.DY0);
        // the number step shows; the code step waits until a code has been sent
        assertEquals(View.VISIBLE, bind.findViewById(R.id.Rm).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.hn).getVisibility());
        assertFalse(sendCode.isEnabled());
        ((EditText) bind.findViewById(R.id.Rm)).setText("13800138000");
        assertTrue(sendCode.isEnabled());
        ShadowToast.reset();
        sendCode.performClick();

        Fixtures.await(() -> ShadowToast.getTextOfLatestToast() != null, 60_000);
        assertEquals(bind.getString(R.string.MO), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isBindPhoneView());
        assertEquals(View.GONE, bind.findViewById(R.id.fE).getVisibility());
    }
}
