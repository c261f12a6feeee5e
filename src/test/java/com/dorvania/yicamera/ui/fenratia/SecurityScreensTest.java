package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.invitee.AcceptInvitationActivity;
import com.dorvania.yicamera.ui.fenratia.setting.SecuritySettingActivity;
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.base.view.zjSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Pro security: the setup list (built from no progress when the server cannot be reached) opens
 * step 1's sub-steps, a tap on a step collapses it or opens another; on the settings screen a flip
 * of the test-mode switch asks for confirmation before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityScreensTest {

    /** Binds row {@code position} of the list as the list would, and returns its view. */

    @Test
    public void theSetupListOpensAndClosesTheSubStepsOfAStep() {
        SecuritySetupActivity screen = Robolectric.buildActivity(SecuritySetupActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.Vg0);
        // the monitor-config request fails (no server); the list is then built from no progress
        long end = System.nanoTime() + 60_000_000_000L;
        while (list.getAdapter().getItemCount() == 0 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            // the answers come from other threads, in real time
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }
        int steps = screen.getResources().getStringArray(R.array.security_setup_steps).length;
        assertEquals(steps, list.getAdapter().getItemCount());

        View first = Fixtures.row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.rlSubItems).getVisibility());
        RecyclerView subSteps = first.findViewById(R.id.rvSubItems);
        assertEquals(screen.getResources().getStringArray(R.array.security_setup_step1_items).length,
                subSteps.getAdapter().getItemCount());
        assertEquals(View.GONE, Fixtures.row(list, 1).findViewById(R.id.rlSubItems).getVisibility());

        // a tap on the open step closes it
        first.findViewById(R.id.llSetupItem).performClick();
        assertEquals(View.GONE, Fixtures.row(list, 0).findViewById(R.id.rlSubItems).getVisibility());
        // a tap on another step opens that one
        Fixtures.row(list, 1).findViewById(R.id.llSetupItem).performClick();
        assertEquals(View.VISIBLE, Fixtures.row(list, 1).findViewById(R.id.rlSubItems).getVisibility());
        assertEquals(View.GONE, Fixtures.row(list, 0).findViewById(R.id.rlSubItems).getVisibility());
    }

    @Test
    public void turningTestModeOnAsksForConfirmation() {
        SecuritySettingActivity screen = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        LabelLayout row = screen.findViewById(R.id.AZ);
        zjSwitch testMode = (zjSwitch) row.getIndicatorView();
        assertTrue(!testMode.isChecked());

        testMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(testMode.isChecked());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("showTestModeDialog"));
    }

    @Test
    public void aFailedTestModeChangeTurnsTheTestModeSwitchBack() {
        SecuritySettingActivity screen = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        zjSwitch testMode = (zjSwitch) ((LabelLayout) screen.findViewById(R.id.AZ)).getIndicatorView();
        zjSwitch proSecurity = screen.findViewById(R.id.XC0);
        boolean proSecurityOn = proSecurity.isChecked();

        testMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("showTestModeDialog");
        dialog.requireView().findViewById(R.id.t41).performClick();
        // the request fails (no server); the answer comes from another thread, in real time
        long end = System.nanoTime() + 60_000_000_000L;
        while (testMode.isChecked() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            java.util.concurrent.locks.LockSupport.parkNanos(50_000_000L);
        }

        assertTrue(!testMode.isChecked());
        assertEquals(proSecurityOn, proSecurity.isChecked());
    }

    /** The accept button of an invitation (as the device list opens it) shows no progress until it is loading. */
    @Test
    public void theAcceptButtonShowsNoProgressBeforeItIsTapped() {
        SharingInviteeList invite = new SharingInviteeList();
        invite.setShareId(5);
        invite.setSharedByName("ann");
        Intent intent = new Intent().putExtra("INTENT_KEY_SHARED_INVITEE_INFO", invite);
        AcceptInvitationActivity screen = Fixtures.open(AcceptInvitationActivity.class, intent);

        View accept = screen.findViewById(R.id.j8);
        assertTrue(accept.isShown());
        assertEquals(View.GONE, accept.findViewById(R.id.xf0).getVisibility());
        assertEquals(View.VISIBLE, accept.findViewById(R.id.C71).getVisibility());
    }

    @Test
    public void decliningAnInvitationAsksFirst() {
        Intent intent = new Intent().putExtra("INTENT_KEY_SHARED_INVITEE_INFO", new SharingInviteeList());
        AcceptInvitationActivity screen = Robolectric.buildActivity(AcceptInvitationActivity.class, intent).setup().get();

        screen.findViewById(R.id.B8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DecisionBottomSheetDialogFragment sheet = (DecisionBottomSheetDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(DecisionBottomSheetDialogFragment.TAG);
        assertNotNull(sheet);
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(com.syvolin.base.R.id.z1).getVisibility());
        assertEquals(View.VISIBLE, sheet.requireView().findViewById(com.syvolin.base.R.id.A1).getVisibility());
    }
}
