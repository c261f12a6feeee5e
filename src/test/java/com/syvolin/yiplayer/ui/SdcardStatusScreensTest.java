package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;
import com.tutk.IOTC.AVIOCTRLDEFs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SD-card status screens that the playback's card-status entry opens (extras uid, day,
 * is_free_use): from the card state the camera last reported (total, free, tfstat) they show the
 * free share and the card's state: a faulty card its fault; a card with no report counts as empty
 * and healthy (the nearly full card: SeaCameraSDcardStatusActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SdcardStatusScreensTest {
    private DeviceInfo device;
    private AntsCamera camera;

    @Before
    public void addCamera() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        camera = PlayerComponentHolder.cameraInterface.getCameraByDevice(device);
    }

    @After
    public void removeCamera() {
        camera.reset();
        // the device list lives in statics that the next test class in this JVM would see
        Fixtures.removeCamera(device);
    }

    /** The card state as the camera reports it in its device info. */
    private void cardReport(int total, int free, int tfstat) {
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp info = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        info.total = total;
        info.free = free;
        info.tfstat = tfstat;
        camera.getCameraInfo().deviceInfo = info;
    }

    private <T extends Activity> T open(Class<T> screen) {
        // the intent the playback fragments build for their card-status entry
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("uid", device.UID)
                .putExtra("day", 3)
                .putExtra("is_free_use", false);
        T page = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void cardWithNoReportCountsAsEmptyAndHealthy() {
        CameraSDcardStatusActivity page = open(CameraSDcardStatusActivity.class);
        assertEquals("100%", text(page, R.id.VB));
        assertEquals(page.getString(R.string.KE0), text(page, R.id.qD));
        assertEquals(View.GONE, page.findViewById(R.id.uD).getVisibility());
        // the days of recordings the playback counted
        assertTrue(text(page, R.id.fE).contains("3"));
    }

    @Test
    public void faultyCardShowsTheFaultAndItsExplanation() {
        cardReport(32000, 16000, 7);
        CameraSDcardStatusActivity page = open(CameraSDcardStatusActivity.class);
        assertEquals("50%", text(page, R.id.VB));
        assertEquals(page.getString(R.string.IG), text(page, R.id.qD));
        assertEquals(View.VISIBLE, page.findViewById(R.id.uD).getVisibility());
    }
}
