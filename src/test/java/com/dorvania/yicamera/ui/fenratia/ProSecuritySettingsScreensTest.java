package com.dorvania.yicamera.ui.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.data.Resource2;
import com.dorvania.yicamera.data.dto.response.InvitedHouseholdMemberList;
import com.dorvania.yicamera.share.bean.SharingInviteInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmBackUpQRCode2Activity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmBackUpQRCodeLearnMoreActivity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSafeWord2Activity;
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmSettingsViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdAddBackupContactActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdCameraListActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.HouseholdMemberDetailActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseholdMemberViewModel;
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseHoldMemberActivity;
import com.dorvania.yicamera.ui.fenratia.setup.household.InviteHouseholdMemberEmailActivity;
import com.dorvania.yicamera.view.ProgressButton;
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pro security settings' sub-screens, opened from the settings list with
 * INTENT_KEY_PRO_MONITORING_SETTINGS: the safe word (its character rule; a save refused offline
 * gives the field back), the backup QR code (regenerate instead of next, asking first) and the
 * camera compatibility list it links to, the household list (members from the server's list, the
 * backup contact card, a member's detail), inviting a member by e-mail, picking the backup contact
 * among the members, and a member's detail (its shared pro cameras, delete asking first).
 */
@RunWith(RobolectricTestRunner.class)
public class ProSecuritySettingsScreensTest {

    private DeviceInfo camera;

    @After
    public void removeCamera() {
        if (camera != null) {
            Fixtures.removeCamera(camera);
        }
    }

    private static Intent fromSettings(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", true);
    }


    private static SharingInviteInfo member(int shareId, String name, String email, int shareType, int subShareType) {
        SharingInviteInfo info = new SharingInviteInfo();
        info.setShareId(shareId);
        info.setSharedToName(name);
        info.setSharedToEmail(email);
        info.setShareType(shareType);
        info.setSubShareType(subShareType);
        info.setSharedState(1);
        return info;
    }

    @Test
    public void theSafeWordTakesLettersDigitsAndSpacesAndLocksWhileSaving() {
        DisarmSafeWord2Activity screen = Robolectric.buildActivity(DisarmSafeWord2Activity.class,
                fromSettings(DisarmSafeWord2Activity.class)).setup().get();
        EditText word = screen.findViewById(R.id.Mk);
        ProgressButton save = screen.findViewById(R.id.g9);
        TextView rule = screen.findViewById(R.id.Io0);
        assertEquals(screen.getString(R.string.btn_text_settings), save.getText());
        assertFalse(save.isEnabled());

        word.setText("a-b");
        assertFalse(save.isEnabled());
        assertEquals(Color.parseColor("#E42749"), rule.getCurrentTextColor());
        word.setText("blue sky 7");
        assertTrue(save.isEnabled());
        word.setText("");
        assertFalse(save.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Jo0).getVisibility());

        // a save locks the button in its progress state until the server answers
        word.setText("blue sky 7");
        save.performClick();
        DisarmSettingsViewModel model = (DisarmSettingsViewModel) screen.getViewModel();
        assertTrue(model.getSafeWordResult().getValue() instanceof Resource2.Loading);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fromSettingsTheBackupCodeOffersRegenerateAndAsksFirst() {
        DisarmBackUpQRCode2Activity screen = Robolectric.buildActivity(DisarmBackUpQRCode2Activity.class,
                fromSettings(DisarmBackUpQRCode2Activity.class)).setup().get();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.g9).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v9).getVisibility());

        screen.findViewById(R.id.v9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(DecisionBottomSheetDialogFragment.TAG));

        screen.findViewById(R.id.W8).performClick();
        assertEquals(DisarmBackUpQRCodeLearnMoreActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void printOrShareBeforeTheBackupCodeLoadsDoesNothing() {
        DisarmBackUpQRCode2Activity screen = Robolectric.buildActivity(DisarmBackUpQRCode2Activity.class,
                fromSettings(DisarmBackUpQRCode2Activity.class)).setup().get();
        screen.findViewById(R.id.pi).performClick();
        screen.findViewById(R.id.qi).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theHouseholdListShowsMembersAndTheBackupContactAndOpensAMember() {
        InviteHouseHoldMemberActivity screen = Robolectric.buildActivity(InviteHouseHoldMemberActivity.class,
                fromSettings(InviteHouseHoldMemberActivity.class)).setup().get();
        InvitedHouseholdMemberList answer = new InvitedHouseholdMemberList();
        answer.getData().add(member(7, "Zoe", "zoe@mail.com", 4, 0));
        answer.getData().add(member(8, "Ann", "ann@mail.com", 4, 1));
        answer.getData().add(member(9, "Camera share", "cs@mail.com", 1, 0));
        screen.handleInvitedUserResponse(new Resource2.Success<>(answer));

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // the user's own row, then the household members (share type 4) by name
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.card_backup_contact).getVisibility());
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.text_pm_backupcontact_name)).getText().toString());

        Fixtures.row(list, 2).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HouseholdMemberDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("zoe@mail.com", detail.getStringExtra("INTENT_KEY_PRO_MONITORING_EMAIL"));
        // the user's own row opens nothing
        Fixtures.row(list, 0).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aMembersDetailListsTheSharedCamerasAndDeleteAsksFirst() {
        camera = Fixtures.addCamera("h30ga");
        camera.nickName = "Hall";
        camera.fenraTiaVersion = "1";
        SharingInviteInfo zoe = member(7, "Zoe", "zoe@mail.com", 4, 0);
        SharingInviteInfo.ShareDeviceInfo shared = new SharingInviteInfo.ShareDeviceInfo();
        shared.setUid("TESTUID0001");
        SharingInviteInfo.ShareDeviceInfo gone = new SharingInviteInfo.ShareDeviceInfo();
        gone.setUid("NOSUCHUID");
        zoe.setShareDevices(new ArrayList<>(java.util.Arrays.asList(shared, gone)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseholdMemberDetailActivity.class)
                .putExtra("INTENT_KEY_PRO_MONITORING_NAME", "Zoe")
                .putExtra("INTENT_KEY_PRO_MONITORING_EMAIL", "zoe@mail.com")
                .putExtra("INTENT_KEY_PRO_MONITORING_SHARINGINVITE", zoe);
        HouseholdMemberDetailActivity screen = Robolectric.buildActivity(HouseholdMemberDetailActivity.class, intent).setup().get();

        assertEquals("Zoe", ((TextView) screen.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("zoe@mail.com", ((TextView) screen.findViewById(R.id.tv_contact_email)).getText().toString());
        RecyclerView cameras = screen.findViewById(R.id.recycler_view_cameralist);
        assertEquals(1, cameras.getAdapter().getItemCount());
        assertEquals("Hall", ((TextView) Fixtures.row(cameras, 0).findViewById(R.id.cU0)).getText().toString());

        screen.findViewById(R.id.iv_contact_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(DecisionBottomSheetDialogFragment.TAG));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aMemberIsInvitedByAValidEmail() {
        // the household list's add button opens this screen
        InviteHouseholdMemberEmailActivity screen = Robolectric.buildActivity(InviteHouseholdMemberEmailActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.invite_houselhold_email);
        ProgressButton next = screen.findViewById(R.id.button_householdemail_next);
        assertFalse(next.isEnabled());
        email.setText("zoe@mail");
        assertFalse(next.isEnabled());
        email.setText(" zoe@mail.com ");
        assertTrue(next.isEnabled());

        next.performClick();
        Intent cameras = shadowOf(screen).getNextStartedActivity();
        assertEquals(HouseholdCameraListActivity.class.getName(), cameras.getComponent().getClassName());
        assertEquals("zoe@mail.com", cameras.getStringExtra("household_email"));
        // the cameras that the invitation covers, laid out under the send button
        HouseholdCameraListActivity list = Fixtures.open(HouseholdCameraListActivity.class, cameras);
        assertTrue(list.findViewById(R.id.Yg0).getTop() > list.findViewById(R.id.Ya).getTop());
    }

    @Test
    public void theBackupContactIsPickedFromTheHouseholdMembers() {
        HouseholdAddBackupContactActivity screen = Robolectric.buildActivity(HouseholdAddBackupContactActivity.class,
                fromSettings(HouseholdAddBackupContactActivity.class)).setup().get();
        InvitedHouseholdMemberList answer = new InvitedHouseholdMemberList();
        answer.getData().add(member(7, "Zoe", "zoe@mail.com", 4, 0));
        answer.getData().add(member(8, "Ann", "ann@mail.com", 4, 0));
        answer.getData().add(member(9, "Camera share", "cs@mail.com", 1, 0));
        // the member list as the server answers it
        ((InviteHouseholdMemberViewModel) screen.getViewModel()).getSharingInviteInfoDetails()
                .setValue(new Resource2.Success<>(answer));

        RecyclerView list = screen.findViewById(R.id.Wg0);
        ProgressButton next = screen.findViewById(R.id.Wa);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(next.isEnabled());

        RadioButton zoe = Fixtures.row(list, 1).findViewById(R.id.Dg0);
        assertTrue(zoe.getText().toString().startsWith("Zoe"));
        zoe.performClick();
        assertTrue(next.isEnabled());
        assertTrue(((RadioButton) Fixtures.row(list, 1).findViewById(R.id.Dg0)).isChecked());
        assertFalse(((RadioButton) Fixtures.row(list, 0).findViewById(R.id.Dg0)).isChecked());
    }

    @Test
    public void theCompatibilityListTellsWhichCamerasTakeProSecurity() {
        camera = Fixtures.addCamera("h30ga");
        camera.nickName = "Hall";
        camera.fenraTiaVersion = "1";
        // as the backup code's check-compatibility link opens it
        SecurityCameraSupportActivity screen = Robolectric.buildActivity(SecurityCameraSupportActivity.class).setup().get();
        RecyclerView cameras = screen.findViewById(R.id.Vg0);
        assertEquals(1, cameras.getAdapter().getItemCount());
        View hall = Fixtures.row(cameras, 0);
        assertEquals("Hall", ((TextView) hall.findViewById(R.id.tvCameraName)).getText().toString());
        assertEquals(screen.getString(R.string.camera_compatible),
                ((TextView) hall.findViewById(R.id.tvCameraState)).getText().toString());

        camera.fenraTiaVersion = null;
        assertEquals(screen.getString(R.string.camera_not_supported),
                ((TextView) Fixtures.row(cameras, 0).findViewById(R.id.tvCameraState)).getText().toString());
    }
}
