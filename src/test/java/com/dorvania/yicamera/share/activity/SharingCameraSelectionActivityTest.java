package com.dorvania.yicamera.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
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
 * Adding cameras to an email invite: the camera selection (opened from an invite with its id and
 * the cameras it already shares) lists the user's other cameras, all picked; a tap on a row unpicks
 * it, and confirm hands the picked uids and the invite's id to the permission screen. The
 * permission screen shows the card of each camera type among the picked uids.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingCameraSelectionActivityTest {

    private final List<DeviceInfo> added = new ArrayList<>();

    @After
    public void removeDevices() {
        DevicesManager.getInstance().devices.removeAll(added);
    }

    private DeviceInfo addOwnCamera(String uid, String name) {
        DeviceInfo device = new DeviceInfo();
        device.UID = uid;
        device.DID = uid.replace("UID", "DID");
        device.model = "h30ga";
        device.nickName = name;
        DevicesManager.getInstance().devices.add(device);
        added.add(device);
        return device;
    }


    @Test
    public void thePickedCamerasGoToThePermissionScreen() {
        addOwnCamera("TESTUID0001", "Hall");
        addOwnCamera("TESTUID0002", "Porch");
        addOwnCamera("TESTUID0003", "Yard");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingCameraSelectionActivity.class)
                .putExtra("INTENT_KEY_SHARED_ID", 5)
                .putExtra("INTENT_KEY_SHARED_UIDS", "TESTUID0001,");
        SharingCameraSelectionActivity screen = Robolectric.buildActivity(SharingCameraSelectionActivity.class, intent).setup().get();

        // the camera the invite already shares is not offered again
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View porch = Fixtures.row(list, 0);
        assertEquals("Porch", ((TextView) porch.findViewById(R.id.tv_camera_name)).getText().toString());
        assertTrue(screen.findViewById(R.id.tv_confirm).isEnabled());

        // unpick the second row (the adapter's row click)
        View yard = Fixtures.row(list, 1);
        yard.performClick();
        assertFalse(screen.findViewById(R.id.tv_select).isSelected());

        screen.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SharingPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TESTUID0002,", next.getStringExtra("INTENT_KEY_SHARING_UIDS"));
        assertEquals(5, next.getIntExtra("INTENT_KEY_SHARED_ID", -1));
    }

    private SharingPermissionActivity permissionsFor(String uids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingPermissionActivity.class)
                .putExtra("INTENT_KEY_SHARING_EMAIL", "ann@mail.example")
                .putExtra("INTENT_KEY_SHARING_UIDS", uids);
        return Robolectric.buildActivity(SharingPermissionActivity.class, intent).setup().get();
    }

    @Test
    public void thePermissionScreenShowsTheCardOfEachPickedCameraType() {
        addOwnCamera("TESTUID0001", "Hall");
        DeviceInfo screenCamera = addOwnCamera("TESTUID0002", "Kitchen");
        AbilityInfo screen = new AbilityInfo();
        screen.isSupport = true;
        screenCamera.abilityMap.put(PlatformConst.Abilities.SCREEN_CAM.toString(), screen);

        SharingPermissionActivity normalOnly = permissionsFor("TESTUID0001,");
        assertEquals(View.VISIBLE, normalOnly.findViewById(R.id.cv_permission).getVisibility());
        assertEquals(View.GONE, normalOnly.findViewById(R.id.cv_screen_camera).getVisibility());

        SharingPermissionActivity screenOnly = permissionsFor("TESTUID0002,");
        assertEquals(View.GONE, screenOnly.findViewById(R.id.cv_permission).getVisibility());
        assertEquals(View.VISIBLE, screenOnly.findViewById(R.id.cv_screen_camera).getVisibility());

        SharingPermissionActivity both = permissionsFor("TESTUID0001,TESTUID0002,");
        assertEquals(View.VISIBLE, both.findViewById(R.id.cv_permission).getVisibility());
        assertEquals(View.VISIBLE, both.findViewById(R.id.cv_screen_camera).getVisibility());
        assertEquals(View.VISIBLE, both.findViewById(R.id.tv_screen_camera_note).getVisibility());
    }
}
