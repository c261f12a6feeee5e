package com.syvolin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity;
import com.dorvania.yicamera.activity.user.FaqAndFeedbackActivity;
import com.dorvania.yicamera.activity.user.OptimizOrSuggestActivity;
import com.dorvania.yicamera.activity.user.ProfileActivity;
import com.dorvania.yicamera.activity.user.UserDetailActivity;
import app.config.AppConfig2;
import app.config.CountryManager;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.share.activity.SharingActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.activity.TaskActivity;
import com.syvolin.profile.about.AboutActivity;
import com.syvolin.profile.datacontrol.DataControlActivity;
import com.syvolin.uikit.widget.LabelLayout;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The profile ("me") page of a signed-in user, in the profile screen that the device list opens:
 * it shows the user's name (in China the mobile number when the name is empty); its rows open
 * their screens (the avatar the user details for a result, the version row the about screen, help
 * the FAQ, the data row the data-collection switch, share (outside China) the sharing screen; in
 * China support the suggestion form and the card bag its page); the camera-invite row's dot goes
 * once tapped and stays gone; the scan icon asks for the camera and, allowed, opens the share-code
 * scanner; the China-only rows q8, s8 and Gd show only in China; on the new home page the banner's
 * space is kept below the list; the switch-home row shows only for users offered the new home page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Before
    public void signIn() {
        AccountManager.getInstance().getUser().setUserAccount("user1");
        AccountManager.getInstance().getUser().setUserNickName("Alice");
    }

    private DeviceInfo device;

    @After
    public void signOut() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
        AppConfig2.refreshNewMainConfig();
        Fixtures.signOut();
        SecurePreferences.getInstance().remove("KEY_IPC_INVITE_DOT");
        SecurePreferences.getDefault().remove("KEY_NEW_HOME_HIGHLIGHT");
    }

    private ProfileActivity start() {
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsTheUserAndItsRowsOpenTheirScreens() {
        ProfileActivity screen = start();
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.ys)).getText().toString());
        ShadowActivity shadow = shadowOf(screen);

        screen.findViewById(R.id.ac).performClick();
        ShadowActivity.IntentForResult details = shadow.getNextStartedActivityForResult();
        assertEquals(UserDetailActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(6002, details.requestCode);
        assertTrue(details.intent.getBooleanExtra("USER_NICKNAME", false));

        screen.findViewById(R.id.od).performClick();
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.Wd).performClick();
        assertEquals(FaqAndFeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.Ld).performClick();
        assertEquals(DataControlActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // outside China the share row is offered and opens the sharing screen
        View share = screen.findViewById(R.id.ue);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertEquals(SharingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inChinaANamelessUserIsShownByMobileAndTheChinaRowsOpenTheirPages() {
        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = CountryManager.REGION_CHN;
        try {
            AccountManager.getInstance().getUser().setUserNickName("");
            AccountManager.getInstance().getUser().setUserMobile("13800000000");
            ProfileActivity screen = start();
            assertEquals("13800000000", ((TextView) screen.findViewById(R.id.ys)).getText().toString());
            assertEquals(View.GONE, screen.findViewById(R.id.ue).getVisibility());

            View support = screen.findViewById(R.id.ke);
            assertEquals(View.VISIBLE, support.getVisibility());
            support.performClick();
            Intent suggest = shadowOf(screen).getNextStartedActivity();
            assertEquals(OptimizOrSuggestActivity.class.getName(), suggest.getComponent().getClassName());
            assertEquals("-1", suggest.getStringExtra("feedback_question_id"));

            View cards = screen.findViewById(R.id.Gd);
            assertEquals(View.VISIBLE, cards.getVisibility());
            cards.performClick();
            assertEquals(TaskActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
        }
    }

    @Test
    public void theChinaOnlyRowsShowOnlyInChina() {
        ProfileActivity abroad = start();
        assertEquals(View.GONE, abroad.findViewById(R.id.q8).getVisibility());
        assertEquals(View.GONE, abroad.findViewById(R.id.s8).getVisibility());
        assertEquals(View.GONE, abroad.findViewById(R.id.Gd).getVisibility());

        String country = CountryManager.countryCode;
        String server = CountryManager.serverCode;
        CountryManager.countryCode = "CN";
        CountryManager.serverCode = CountryManager.REGION_CHN;
        try {
            ProfileActivity china = start();
            assertEquals(View.VISIBLE, china.findViewById(R.id.q8).getVisibility());
            assertEquals(View.VISIBLE, china.findViewById(R.id.s8).getVisibility());
            assertEquals(View.VISIBLE, china.findViewById(R.id.Gd).getVisibility());
        } finally {
            CountryManager.countryCode = country;
            CountryManager.serverCode = server;
        }
    }

    @Test
    public void theScanIconAsksForTheCameraAndOnceAllowedOpensTheShareCodeScanner() {
        ProfileActivity screen = start();
        screen.findViewById(R.id.Ta).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        // only the system's permission screen comes up so far
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DeviceShareQRCodeScanActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInviteDotGoesOnceTappedAndStaysGone() {
        LabelLayout invite = start().findViewById(R.id.Zd);
        assertEquals(R.drawable.Sc, shadowOf(invite.getIconView().getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, invite.getIconView().getVisibility());

        invite.performClick();
        assertEquals(R.drawable.Rc, shadowOf(invite.getIconView().getDrawable()).getCreatedFromResId());

        LabelLayout again = start().findViewById(R.id.Zd);
        assertEquals(R.drawable.Rc, shadowOf(again.getIconView().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void onTheNewHomePageTheBannerSpaceIsKeptAtTheBottomOfTheList() {
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;
        AppConfig2.newMainHome = true;
        ProfileActivity screen = start();
        View spacer = screen.findViewById(R.id.Lg);
        assertEquals(View.VISIBLE, spacer.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.D0).getVisibility());

        // the banner's layout pass sets the spacer's bottom margin from the banner's height
        screen.findViewById(R.id.D0).getViewTreeObserver().dispatchOnGlobalLayout();
        int expected = screen.findViewById(R.id.D0).getHeight() - screen.getResources().getDimensionPixelSize(R.dimen.s9);
        assertEquals(expected, ((ViewGroup.MarginLayoutParams) spacer.getLayoutParams()).bottomMargin);
    }

    @Test
    public void theSwitchHomeRowShowsOnlyForUsersOfferedTheNewHomeAndOpensTheSwitch() {
        assertEquals(View.GONE, start().findViewById(R.id.ye).getVisibility());

        SecurePreferences.getDefault().putBoolean("KEY_NEW_HOME_HIGHLIGHT", true);
        ProfileActivity screen = start();
        View row = screen.findViewById(R.id.ye);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SwitchNewHomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(screen.isFinishing());
    }
}
