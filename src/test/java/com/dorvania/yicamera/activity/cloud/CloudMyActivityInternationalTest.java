package com.dorvania.yicamera.activity.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My cloud (international, route /cloud/my with the camera uid) for the user's own people-counting
 * camera: the people-count row opens the people count for this camera, the download row opens the
 * cloud video download, and turning cloud recording on when the server cannot be reached puts the
 * switch back off.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudMyActivityInternationalTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
    }

    private CloudMyActivityInternational open() {
        device = Fixtures.addCamera(DeviceInfo.BELVAVIA_MODEL2);
        device.nickName = "Shop";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudMyActivityInternational.class)
                .putExtra("uid", device.UID);
        CloudMyActivityInternational page = Fixtures.open(CloudMyActivityInternational.class, intent);
        return page;
    }

    @Test
    public void thePeopleCountAndDownloadRowsOpenTheirPages() throws Exception {
        RouteTables.install();
        CloudMyActivityInternational page = open();
        View peopleCount = page.findViewById(R.id.u80);
        assertEquals(View.VISIBLE, peopleCount.getVisibility());

        peopleCount.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CloudPeopleStatisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(device.UID, next.getStringExtra("uid"));
        assertTrue(next.hasExtra("chooseIsOpenCloud"));

        page.findViewById(R.id.w80).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CloudVideoDownloadActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cloudRecordingTurnedOnWithoutTheServerGoesBackOff() throws Exception {
        CloudMyActivityInternational page = open();
        LabelLayout row = page.findViewById(R.id.v80);
        zjSwitch recording = (zjSwitch) row.getIndicatorView();
        assertFalse(recording.isChecked());

        row.performClick();
        assertTrue(recording.isChecked());
        Fixtures.await(() -> !recording.isChecked(), 15_000);
        assertFalse(recording.isChecked());
    }

    @Test
    public void aModeChangeWithoutTheServerGoesBackAndLeavesRecordingOn() throws Exception {
        CloudMyActivityInternational page = open();
        zjSwitch recording = (zjSwitch) ((LabelLayout) page.findViewById(R.id.v80)).getIndicatorView();
        recording.setChecked(true);   // cloud recording is on
        LabelLayout modeRow = page.findViewById(R.id.t80);
        zjSwitch mode = (zjSwitch) modeRow.getIndicatorView();
        boolean before = mode.isChecked();

        modeRow.performClick();
        assertEquals(!before, mode.isChecked());
        Fixtures.await(() -> mode.isChecked() == before, 15_000);
        assertEquals(before, mode.isChecked());
        assertTrue(recording.isChecked());
    }
}
