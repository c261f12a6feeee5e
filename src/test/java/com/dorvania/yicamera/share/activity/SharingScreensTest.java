package com.dorvania.yicamera.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Sharing cameras by email: the sharing list's button explains that there is nothing to share while
 * the user owns no camera, and otherwise opens the email invite; an invite's detail screen asks
 * before revoking the whole invite, and its add button opens the camera selection with the
 * invite's id and the cameras it already shares.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingScreensTest {

    private final List<DeviceInfo> added = new ArrayList<>();

    @After
    public void removeDevices() {
        DevicesManager.getInstance().devices.removeAll(added);
    }

    private void addOwnCamera(String uid) {
        DeviceInfo device = new DeviceInfo();
        device.UID = uid;
        device.DID = uid.replace("UID", "DID");
        device.model = "h30ga";
        DevicesManager.getInstance().devices.add(device);
        added.add(device);
    }

    @Test
    public void theShareButtonExplainsWithoutACameraAndOpensTheEmailInviteWithOne() {
        SharingActivity none = Robolectric.buildActivity(SharingActivity.class).setup().get();
        none.findViewById(R.id.sharingBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(none.getSupportFragmentManager().findFragmentByTag("SimpleBottomSheetDialogFragment"));
        assertNull(shadowOf(none).getNextStartedActivity());

        addOwnCamera("TESTUID0001");
        SharingActivity one = Robolectric.buildActivity(SharingActivity.class).setup().get();
        one.findViewById(R.id.sharingBtn).performClick();
        Intent invite = shadowOf(one).getNextStartedActivity();
        assertEquals(SharingEmailInviteActivity.class.getName(), invite.getComponent().getClassName());
    }

    @Test
    public void anAddressWithALongDomainEndingCanBeInvited() {
        SharingEmailInviteActivity screen = Robolectric.buildActivity(SharingEmailInviteActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email_address)).setText("ann@studio.photography");
        screen.findViewById(R.id.tv_invite_email).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SharingCameraSelectionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anInviteAsksBeforeRevokingAndAddsCamerasThroughTheSelection() {
        addOwnCamera("TESTUID0001");
        addOwnCamera("TESTUID0002");
        String invite = "{\"shareId\":5,\"sharedState\":2,\"sharedToName\":\"Ann\",\"sharedToEmail\":\"ann@mail.example\","
                + "\"shareDevices\":[{\"uid\":\"TESTUID0001\",\"shareRight\":7}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharedCamerasActivity.class)
                .putExtra("INTENT_KEY_SHARING_INVITE_INFO", invite);
        SharedCamerasActivity screen = Fixtures.open(SharedCamerasActivity.class, intent);

        screen.findViewById(R.id.ivSharedDel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("handleShareInvite"));

        screen.findViewById(R.id.ivNotSharedAdd).performClick();
        Intent selection = shadowOf(screen).getNextStartedActivity();
        assertEquals(SharingCameraSelectionActivity.class.getName(), selection.getComponent().getClassName());
        assertEquals(5, selection.getIntExtra("INTENT_KEY_SHARED_ID", 0));
        assertEquals("TESTUID0001,", selection.getStringExtra("INTENT_KEY_SHARED_UIDS"));
    }
}
