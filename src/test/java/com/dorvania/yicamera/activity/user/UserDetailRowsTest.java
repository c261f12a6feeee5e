package com.dorvania.yicamera.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.loginoff.LoginoffActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import app.config.CountryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account details (UserDetailActivity) of an account of type "20" show the rows of its
 * region only: abroad the e-mail row, which leads to the current account (and its deletion),
 * and no China rows; in China the sign-off, phone and WeChat rows, sign-off opening its screen.
 * Rows for debugging and for ads stay hidden. Signing out asks to confirm with the left button.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDetailRowsTest {
    private String country;
    private String server;

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        country = CountryManager.countryCode;
        server = CountryManager.serverCode;
        User user = Fixtures.signIn("1234567", "20");
        user.setUserEmail("user@example.com");
        user.setUserNickName("tester");
        user.setUserMobile("13812345678");
    }

    @After
    public void signOut() {
        CountryManager.countryCode = country;
        CountryManager.serverCode = server;
        Fixtures.signOut();
    }

    private static int visibility(UserDetailActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void abroadTheEmailRowLeadsToTheCurrentAccountAndChinaRowsStayHidden() {
        CountryManager.countryCode = "US";
        CountryManager.serverCode = "USA";
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, visibility(screen, R.id.AT));
        for (int id : new int[]{R.id.rR, R.id.WW, R.id.v00, R.id.lP, R.id.VW, R.id.kP}) {
            assertEquals(View.GONE, visibility(screen, id));
        }
        screen.findViewById(R.id.AT).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserCurrentAccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void inChinaSignOffPhoneAndWeChatRowsShowAndSignOffOpensItsScreen() {
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = "CHN";
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        for (int id : new int[]{R.id.rR, R.id.WW, R.id.v00}) {
            assertEquals(View.VISIBLE, visibility(screen, id));
        }
        assertEquals(View.GONE, visibility(screen, R.id.AT));
        screen.findViewById(R.id.rR).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginoffActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("loginoff_wx", false));
    }

    @Test
    public void inChinaThePhoneRowMasksOnlyTheFourMiddleDigits() {
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = "CHN";
        AccountManager.getInstance().getUser().setUserMobile("13800000000");
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        LabelLayout phone = screen.findViewById(R.id.WW);
        assertEquals("138****0000", ((TextView) phone.getDescriptionView()).getText().toString());
    }

    @Test
    public void signOutAsksToConfirmWithTheLeftButtonThatSignsOut() {
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        screen.findViewById(R.id.a9).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.syvolin.base.ui.SimpleDialogFragment confirm = (com.syvolin.base.ui.SimpleDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(com.syvolin.base.ui.SimpleDialogFragment.TAG);
        // the screen signs out on the left button (onLeftClick); a one-button dialog offered only the right one
        assertEquals(View.VISIBLE, confirm.getView().findViewById(com.syvolin.base.R.id.x1).getVisibility());
    }
}
