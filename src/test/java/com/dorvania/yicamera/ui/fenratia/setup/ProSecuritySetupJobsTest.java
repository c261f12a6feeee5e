package com.dorvania.yicamera.ui.fenratia.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.ui.fenratia.SecurityNoCameraSelectedDialog;
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.AcknowledgeCameraSetupActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraSelectionActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.CameraUpdateActivity;
import com.dorvania.yicamera.view.ProgressButton;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.IntroductionActivity;
import com.dorvania.yicamera.ui.fenratia.setup.camerasetup.LegalTermsActivity;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starting pro monitoring setup: the legal terms screen lets the user agree only with the box
 * ticked, stores the agreement and opens the setup list; back from the terms opens the
 * introduction, whose last page leads to the terms again. Choosing the cameras lists the user's
 * own cameras; with none ticked, Next asks first; a ticked camera goes on to the acknowledgement
 * screen by its uid; a ticked camera whose firmware is older than pro monitoring needs goes to the
 * update first, where an unreachable camera leaves the update failed and the user may retry or
 * continue. The acknowledgement then offers Setup only while its box is ticked, and a save that
 * fails shows the error and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ProSecuritySetupJobsTest {

    private DeviceInfo device;

    @After
    public void forgetAgreement() {
        SecurePreferences.getDefault().remove("PM_LEGALTERMSAGREE");
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    @Test
    public void agreeingToTheTermsStoresItAndOpensTheSetupList() {
        LegalTermsActivity screen = Robolectric.buildActivity(LegalTermsActivity.class).setup().get();
        CheckBox box = screen.findViewById(R.id.cb_select);
        View agree = screen.findViewById(R.id.tv_legal_terms);

        box.setChecked(true);
        assertTrue(agree.isEnabled());
        box.setChecked(false);
        assertFalse(agree.isEnabled());

        box.setChecked(true);
        agree.performClick();

        assertTrue(SecurePreferences.getDefault().getBoolean("PM_LEGALTERMSAGREE", false));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SecuritySetupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backFromTheTermsShowsTheIntroductionWhoseLastPageLeadsToTheTerms() {
        LegalTermsActivity terms = Robolectric.buildActivity(LegalTermsActivity.class).setup().get();
        terms.onBackPressed();
        Intent intro = shadowOf(terms).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), intro.getComponent().getClassName());

        IntroductionActivity screen = Robolectric.buildActivity(IntroductionActivity.class, intro).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.Pa1);
        int pages = pager.getAdapter().getItemCount();
        assertEquals(4, pages);
        assertEquals(View.GONE, screen.findViewById(R.id.b9).getVisibility());
        for (int i = 1; i < pages; i++) {
            screen.findViewById(R.id.g9).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pages - 1, pager.getCurrentItem());
        View longNext = screen.findViewById(R.id.b9);
        assertEquals(View.VISIBLE, longNext.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.g9).getVisibility());

        longNext.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LegalTermsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The user's own camera, with the pro monitoring version the supported-models answer would set. */
    private CameraSelectionActivity chooseCameras(String firmware, String needed) {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        device.shareType = DeviceInfo.MINE;
        device.firmwareVersion = firmware;
        device.fenraTiaVersion = needed;
        CameraSelectionActivity screen = Robolectric.buildActivity(CameraSelectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rn0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return screen;
    }

    @Test
    public void theTickedCameraGoesOnToTheAcknowledgementAndNoneTickedAsksFirst() {
        CameraSelectionActivity screen = chooseCameras("2.0.0", "1.0.0");
        RecyclerView list = screen.findViewById(R.id.rn0);
        assertEquals(1, list.getAdapter().getItemCount());
        View next = screen.findViewById(R.id.g9);

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager()
                .findFragmentByTag(SecurityNoCameraSelectedDialog.class.getSimpleName()) != null);

        CheckBox tick = list.getChildAt(0).findViewById(R.id.cb_select);
        assertTrue(tick.isEnabled());
        tick.performClick();
        next.performClick();
        Intent ack = shadowOf(screen).getNextStartedActivity();
        assertEquals(AcknowledgeCameraSetupActivity.class.getName(), ack.getComponent().getClassName());
        assertEquals("TESTUID0001", ack.getStringExtra("DEVICE_LIST"));
    }

    @Test
    public void anOutdatedCameraGoesToTheUpdateWhereTheUnreachableCameraOffersRetryOrSkip() {
        CameraSelectionActivity screen = chooseCameras("1.0.0", "2.0.0");
        RecyclerView list = screen.findViewById(R.id.rn0);
        list.getChildAt(0).findViewById(R.id.cb_select).performClick();
        screen.findViewById(R.id.g9).performClick();
        Intent toUpdate = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraUpdateActivity.class.getName(), toUpdate.getComponent().getClassName());

        CameraUpdateActivity update = Robolectric.buildActivity(CameraUpdateActivity.class, toUpdate).setup().get();
        ProgressButton button = update.findViewById(R.id.ha);
        View skip = update.findViewById(R.id.G71);
        String retry = update.getString(R.string.camera_update_retry);
        // the camera stand-in never connects: the update fails, from the link's thread, in real time
        Fixtures.await(() -> retry.equals(button.getText()), 60_000);
        assertEquals(retry, button.getText());
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        Intent ack = shadowOf(update).getNextStartedActivity();
        assertEquals(AcknowledgeCameraSetupActivity.class.getName(), ack.getComponent().getClassName());
        assertEquals("TESTUID0001", ack.getStringExtra("DEVICE_LIST"));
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
    public void theAcknowledgementWaitsForTheTickAndAFailedSaveShowsTheError() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AcknowledgeCameraSetupActivity.class)
                .putExtra("DEVICE_LIST", "TESTUID0001")
                .putExtra("DEVICE_DELETED_LIST", "");
        AcknowledgeCameraSetupActivity screen = Robolectric.buildActivity(AcknowledgeCameraSetupActivity.class, intent).setup().get();
        CheckBox confirm = screen.findViewById(R.id.Zc);
        View setup = screen.findViewById(R.id.I9);
        assertFalse(setup.isEnabled());
        confirm.setChecked(true);
        assertTrue(setup.isEnabled());
        confirm.setChecked(false);
        assertFalse(setup.isEnabled());

        confirm.setChecked(true);
        setup.performClick();
        // no server: the save fails, from another thread, in real time
        View root = screen.getWindow().getDecorView();
        Fixtures.await(() -> snackbarText(root) != null, 60_000);
        assertNotNull(snackbarText(root));
        assertEquals(screen.getString(R.string.COMMON_ERROR), snackbarText(root).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    /** On a phone screen the listed cameras sit apart from Next, so a tap on Next reaches it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnNextReachesItWithTheCamerasListed() {
        device = new DeviceInfo();
        device.UID = "TESTUID0001";
        device.model = "h30ga";
        device.nickName = "Hall";
        device.shareType = DeviceInfo.MINE;
        DevicesManager.getInstance().devices.add(device);
        CameraSelectionActivity screen = Robolectric.buildActivity(CameraSelectionActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rn0);
        // a camera with no firmware version is listed once the list refresh has failed, from
        // another thread, in real time
        Fixtures.await(() -> list.getChildCount() == 1, 60_000);
        assertEquals(1, list.getChildCount());

        View next = screen.findViewById(R.id.g9);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        float x = at[0] + next.getWidth() / 2f;
        float y = at[1] + next.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager()
                .findFragmentByTag(SecurityNoCameraSelectedDialog.class.getSimpleName()));
    }
}
