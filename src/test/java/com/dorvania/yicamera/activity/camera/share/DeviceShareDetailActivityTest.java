package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.deviceshare.DeviceShareDetail;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.view.zjSwitch;

import model.DeviceShareRight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One person a camera is shared with (the share list passes the camera's uid and the share's
 * detail): the rights switches show the rights the share holds, each read back from the encoded
 * right the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareDetailActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private static boolean on(DeviceShareDetailActivity screen, int row) {
        return ((zjSwitch) ((LabelLayout) screen.findViewById(row)).getIndicatorView()).isChecked();
    }

    @Test
    public void theSwitchesShowTheRightsTheShareHolds() {
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;

        DeviceShareRight right = new DeviceShareRight();
        right.recordRight = 1;
        right.speakRight = 1;
        DeviceShareDetail share = new DeviceShareDetail();
        share.userId = "friend";
        share.accessRight = "" + DeviceShareRight.encode(right);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareDetailActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("DEVICE_SHARE_INVITATION_INFO", share);
        DeviceShareDetailActivity screen = Fixtures.open(DeviceShareDetailActivity.class, intent);

        assertTrue(on(screen, R.id.PW));
        assertTrue(on(screen, R.id.p00));
        assertFalse(on(screen, R.id.UW));
        assertFalse(on(screen, R.id.TW));
    }

    @Test
    public void aShareWithoutARightOpensWithTheSwitchesOff() {
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;

        DeviceShareDetail share = new DeviceShareDetail();
        share.userId = "friend";
        share.accessRight = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareDetailActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("DEVICE_SHARE_INVITATION_INFO", share);
        DeviceShareDetailActivity screen = Fixtures.open(DeviceShareDetailActivity.class, intent);

        assertFalse(on(screen, R.id.PW));
        assertFalse(on(screen, R.id.UW));
    }
}
