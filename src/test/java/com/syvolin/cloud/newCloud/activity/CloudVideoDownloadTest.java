package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CalreRioInfo;
import com.uber.autodispose.ScopeProvider;

import app.calrerio.CalreRioManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cloud playback while a cloud-video download is under way (started from the playback page's
 * download selection): the page shows the download's animation in place of its download button.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoDownloadTest {
    private DeviceInfo device;

    @After
    public void tearDown() {
        // the download manager and the device list live in statics that the next test class in this JVM would see
        CalreRioManager.getInstance().onCancelled();
        Fixtures.removeCamera(device);
    }

    @Test
    public void aDownloadUnderWayShowsItsAnimationInPlaceOfTheDownloadButton() {
        Fixtures.startFirebase();
        device = Fixtures.addCamera("h30ga");
        // the last ten minutes, as the playback page's selection hands them to the download manager
        CalreRioInfo download = new CalreRioInfo();
        download.uid = device.UID;
        download.endTime = System.currentTimeMillis();
        download.startTime = download.endTime - 600_000L;
        assertTrue(CalreRioManager.getInstance().startCalreRio(download, ScopeProvider.UNBOUND));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudVideoActivity.class)
                .putExtra("chooseDeviceNickname", "cam")
                .putExtra("uid", device.UID)
                .putExtra("is_need_pin_code", false);
        CloudVideoActivity screen = Fixtures.open(CloudVideoActivity.class, intent);

        assertEquals(View.GONE, screen.findViewById(R.id.Q9).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.o8).getVisibility());
        assertTrue(((AnimationDrawable) ((ImageView) screen.findViewById(R.id.R9)).getDrawable()).isRunning());
    }
}
