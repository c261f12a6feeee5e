package com.dorvania.yicamera.activity.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SD-card row of the camera settings page: it opens the SD record screen with the card sizes
 * and record mode, which shows how full the card is; on a camera without the new timer record,
 * picking event recording hands mode 0 back and the settings row then names event recording.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCardRecordWayTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theCardUsageShowsAndEventRecordingComesBackToTheSettingsRow() {
        device = Fixtures.addCamera("h30ga");
        CameraSettingActivity settings = SettingPages.openSettings(device.UID);

        Intent next = Fixtures.tap(settings, R.id.xY, CameraSdcardRecordWayActivity.class);
        assertEquals(device.UID, next.getStringExtra("uid"));
        assertEquals(1, next.getIntExtra("alertFlag", -1));
        // the sizes the camera reports once connected (the stand-in never connects)
        next.putExtra("sdTotalSize", 1000).putExtra("sdFreeSize", 250);

        CameraSdcardRecordWayActivity record = Fixtures.open(CameraSdcardRecordWayActivity.class, next);
        assertEquals(record.getString(R.string.hV2) + " 75%", ((TextView) record.findViewById(R.id.DX0)).getText().toString());
        ProgressBar bar = record.findViewById(R.id.s5);
        assertEquals(1000, bar.getMax());
        assertEquals(750, bar.getProgress());

        LabelLayout event = record.findViewById(R.id.GT);
        event.performClick();
        assertTrue(event.getIconView().isSelected());
        assertFalse(((LabelLayout) record.findViewById(R.id.eQ)).getIconView().isSelected());

        record.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        Intent result = shadowOf(record).getResultIntent();
        assertEquals(0, result.getIntExtra("alertFlag", -1));

        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = (TextView) ((LabelLayout) settings.findViewById(R.id.xY)).getDescriptionView();
        assertEquals(settings.getString(R.string.ou2), row.getText().toString());
    }
}
