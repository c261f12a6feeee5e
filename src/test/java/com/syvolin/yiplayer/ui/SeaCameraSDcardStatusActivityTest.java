package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.yiplayer.R;
import com.tutk.IOTC.AVIOCTRLDEFs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SD-card status page that the playback page opens: the five status entries, and the card's
 * free share (from the camera's last answer) on the ring and in the text, with the warning look
 * once 80% or more is used.
 */
@RunWith(RobolectricTestRunner.class)
public class SeaCameraSDcardStatusActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        CameraFactory.getAntsCameraForDevice(device.toP2PDevice()).getCameraInfo().deviceInfo = null;
        Fixtures.removeCamera(device);
    }

    @Test
    public void listsTheStatusEntriesAndWarnsOfAnAlmostFullCard() {
        device = Fixtures.addCamera("h30ga");
        // the camera's last answer: a card with 15% free
        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp told = new AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp();
        told.total = 32000;
        told.free = 4800;
        CameraFactory.getAntsCameraForDevice(device.toP2PDevice()).getCameraInfo().deviceInfo = told;

        // the extras the playback page passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeaCameraSDcardStatusActivity.class)
                .putExtra("is_free_use", false)
                .putExtra("uid", device.UID)
                .putExtra("day", 7);
        SeaCameraSDcardStatusActivity page = Fixtures.open(SeaCameraSDcardStatusActivity.class, intent);

        RecyclerView list = page.findViewById(R.id.jp);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.JD);
        assertEquals(page.getString(R.string.L20), first.getText().toString());

        assertEquals("15%", ((TextView) page.findViewById(R.id.VB)).getText().toString());
        assertEquals(15f, ((RoundProgressBar) page.findViewById(R.id.Yr)).getProgress(), 0f);
        assertEquals(page.getString(R.string.N20), ((TextView) page.findViewById(R.id.qD)).getText().toString());
    }
}
