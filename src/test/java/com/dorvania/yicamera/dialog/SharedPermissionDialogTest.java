package com.dorvania.yicamera.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.AbilityInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.share.activity.SharedCamerasActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dorvania.yicamera.testing.Fixtures;

/**
 * Changing what one shared camera of an email invite may do: a tap on the camera in the invite's
 * detail opens the rights sheet with the camera's current right marked; the call-only right is
 * offered for a screen camera only.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPermissionDialogTest {

    private final List<DeviceInfo> added = new ArrayList<>();

    @After
    public void removeDevices() {
        DevicesManager.getInstance().devices.removeAll(added);
    }

    private DeviceInfo addOwnCamera(String uid) {
        DeviceInfo device = new DeviceInfo();
        device.UID = uid;
        device.DID = uid.replace("UID", "DID");
        device.model = "h30ga";
        DevicesManager.getInstance().devices.add(device);
        added.add(device);
        return device;
    }

    private static SharedPermissionDialog tapCamera(SharedCamerasActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.sharedCameraList);
        RecyclerView.Adapter adapter = list.getAdapter();
        @SuppressWarnings("unchecked")
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SharedPermissionDialog) screen.getSupportFragmentManager().findFragmentByTag("sharedPermissionChoose");
    }

    private static int marked(View sheet, int image) {
        return shadowOf(((ImageView) sheet.findViewById(image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSheetMarksTheCurrentRightAndOffersCallOnlyForAScreenCamera() {
        addOwnCamera("TESTUID0001");
        DeviceInfo screenCamera = addOwnCamera("TESTUID0002");
        AbilityInfo screenAbility = new AbilityInfo();
        screenAbility.isSupport = true;
        screenCamera.abilityMap.put(PlatformConst.Abilities.SCREEN_CAM.toString(), screenAbility);
        String invite = "{\"shareId\":5,\"sharedState\":2,\"sharedToName\":\"Ann\",\"sharedToEmail\":\"ann@mail.example\","
                + "\"shareDevices\":[{\"uid\":\"TESTUID0001\",\"shareRight\":1},{\"uid\":\"TESTUID0002\",\"shareRight\":7}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharedCamerasActivity.class)
                .putExtra("INTENT_KEY_SHARING_INVITE_INFO", invite);
        SharedCamerasActivity screen = Fixtures.open(SharedCamerasActivity.class, intent);

        SharedPermissionDialog sheet = tapCamera(screen, 0);
        View view = sheet.getView();
        assertEquals(R.drawable.Aq0, marked(view, R.id.tM));
        assertEquals(R.drawable.Bq0, marked(view, R.id.sM));
        assertEquals(View.GONE, view.findViewById(R.id.V00).getVisibility());
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        View screenSheet = tapCamera(screen, 1).getView();
        assertEquals(R.drawable.Aq0, marked(screenSheet, R.id.sM));
        assertEquals(View.VISIBLE, screenSheet.findViewById(R.id.V00).getVisibility());
    }
}
