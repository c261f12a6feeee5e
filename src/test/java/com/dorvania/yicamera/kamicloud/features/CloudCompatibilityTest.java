package com.dorvania.yicamera.kamicloud.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SmartAISupportInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Kami cloud's features page: a detection row shows only when a camera supports it, and its tap
 * opens the compatibility list for that detection, supported cameras first and each labelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCompatibilityTest {

    private DeviceInfo plain;
    private DeviceInfo vehicles;

    @After
    public void removeCameras() {
        Fixtures.removeCamera(plain);
        Fixtures.removeCamera(vehicles);
    }

    private static DeviceInfo camera(String uid, String name, int vehicle) {
        DeviceInfo camera = new DeviceInfo();
        camera.UID = uid;
        camera.nickName = name;
        SmartAISupportInfo.AIFeaturesInfo features = new SmartAISupportInfo.AIFeaturesInfo();
        features.setVehicle(vehicle);
        SmartAISupportInfo.CloudAIConfig cloudAI = new SmartAISupportInfo.CloudAIConfig();
        cloudAI.setEnabled(true);
        cloudAI.setFeatures(features);
        camera.smartAISupportInfo = new SmartAISupportInfo();
        camera.smartAISupportInfo.setCloudAI(cloudAI);
        return camera;
    }


    @Test
    public void theVehicleRowOpensTheListWithSupportedCamerasFirst() {
        plain = camera("TESTUID0001", "plain", 0);
        vehicles = camera("TESTUID0002", "vehicles", 1);
        DevicesManager.getInstance().devices.add(plain);
        DevicesManager.getInstance().devices.add(vehicles);

        CloudFeaturesUpsellActivity features = Robolectric.buildActivity(CloudFeaturesUpsellActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudFeaturesUpsellActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, features.findViewById(R.id.person_compatibility).getVisibility());
        View vehicleRow = features.findViewById(R.id.vehicle_compatibility);
        assertEquals(View.VISIBLE, vehicleRow.getVisibility());

        vehicleRow.performClick();
        Intent open = shadowOf(features).getNextStartedActivity();
        assertEquals(CloudCompatibilityActivity.class.getName(), open.getComponent().getClassName());

        CloudCompatibilityActivity screen = Robolectric.buildActivity(CloudCompatibilityActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.sb);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = Fixtures.row(list, 0);
        assertEquals("vehicles", ((TextView) first.findViewById(R.id.cU0)).getText().toString());
        assertEquals(screen.getString(R.string.XU0), ((TextView) first.findViewById(R.id.QO0)).getText().toString());
        View second = Fixtures.row(list, 1);
        assertEquals("plain", ((TextView) second.findViewById(R.id.cU0)).getText().toString());
        assertEquals(screen.getString(R.string.YU0), ((TextView) second.findViewById(R.id.QO0)).getText().toString());
    }
}
