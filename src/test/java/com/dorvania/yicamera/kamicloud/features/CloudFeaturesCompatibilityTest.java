package com.dorvania.yicamera.kamicloud.features;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SmartAISupportInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.testing.Fixtures;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud features page lists a smart detection only when one of the user's cameras can do it,
 * noting how many of all the cameras can (a camera with cloud AI off counts for none).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFeaturesCompatibilityTest {

    private DeviceInfo first;
    private DeviceInfo second;
    private DeviceInfo third;

    @After
    public void tearDown() {
        Fixtures.removeCamera(first);
        Fixtures.removeCamera(second);
        Fixtures.removeCamera(third);
    }

    private static SmartAISupportInfo cloudAI(boolean enabled, int person, int vehicle) {
        SmartAISupportInfo.AIFeaturesInfo features = new SmartAISupportInfo.AIFeaturesInfo();
        features.setPerson(person);
        features.setVehicle(vehicle);
        features.setAnimal(1);
        SmartAISupportInfo.CloudAIConfig config = new SmartAISupportInfo.CloudAIConfig();
        config.setEnabled(enabled);
        config.setFeatures(features);
        SmartAISupportInfo info = new SmartAISupportInfo();
        info.setCloudAI(config);
        return info;
    }

    private static String note(View row) {
        return ((TextView) row.findViewById(R.id.tv_compatibility_note)).getText().toString();
    }

    @Test
    public void detectionsShowWithTheShareOfCamerasThatCanDoThem() {
        first = Fixtures.addCamera("h30ga");
        first.smartAISupportInfo = cloudAI(true, 1, 1);
        second = new DeviceInfo();
        second.UID = "TESTUID0002";
        second.smartAISupportInfo = cloudAI(true, 1, 0);
        DevicesManager.getInstance().devices.add(second);
        third = new DeviceInfo();
        third.UID = "TESTUID0003";
        third.smartAISupportInfo = cloudAI(false, 1, 1);
        DevicesManager.getInstance().devices.add(third);

        CloudFeaturesUpsellActivity page = Fixtures.open(CloudFeaturesUpsellActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudFeaturesUpsellActivity.class));

        View person = page.findViewById(R.id.person_compatibility);
        View vehicle = page.findViewById(R.id.vehicle_compatibility);
        assertEquals(View.VISIBLE, person.getVisibility());
        assertEquals(page.getString(R.string.compatibility_note_count, "2", "3"), note(person));
        assertEquals(View.VISIBLE, vehicle.getVisibility());
        assertEquals(page.getString(R.string.compatibility_note_count, "1", "3"), note(vehicle));
        assertEquals(View.VISIBLE, page.findViewById(R.id.animal_compatibility).getVisibility());
        View face = page.findViewById(R.id.face_compatibility);
        assertEquals(View.GONE, face.getVisibility());
        assertEquals(page.getString(R.string.compatibility_note_none), note(face));
    }
}
