package com.dorvania.yicamera.activity.camera.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.dialog.SharePermissionDialog;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;

import model.DeviceShareRight;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing a camera with another account (the share-way page, opened with the camera's uid): the
 * permission dialog's switches become the rights that its confirm hands to the next screen as
 * "access_right"; a switch turned off takes its right away.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePermissionDialogTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    private static zjSwitch switchOf(View dialog, int row) {
        return (zjSwitch) ((LabelLayout) dialog.findViewById(row)).getIndicatorView();
    }

    @Test
    public void theSwitchesBecomeTheSharedRights() {
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareWaySelectActivity.class)
                .putExtra("uid", device.UID);
        DeviceShareWaySelectActivity page = Fixtures.open(DeviceShareWaySelectActivity.class, intent);

        page.findViewById(R.id.ll_share_to_yi_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharePermissionDialog dialog = (SharePermissionDialog) page.getSupportFragmentManager().findFragmentByTag("TAG");
        View view = dialog.getView();
        zjSwitch voice = switchOf(view, R.id.ll_voice);
        zjSwitch messages = switchOf(view, R.id.ll_permission_receive_message);
        voice.performClick();
        messages.performClick();
        assertFalse(voice.isChecked());
        assertFalse(messages.isChecked());
        boolean panTilt = switchOf(view, R.id.ll_yun_tai).isChecked();

        view.findViewById(R.id.btn_device_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceShare2YiAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(device.UID, next.getStringExtra("uid"));
        DeviceShareRight right = DeviceShareRight.decode(Integer.parseInt(next.getStringExtra("access_right")));
        assertEquals(0, right.viewRight);
        assertEquals(1, right.controlRight);
        assertEquals(0, right.playbackRight);
        assertEquals(0, right.speakRight);
        assertEquals(panTilt ? 1 : 0, right.listenRight);
        // the record right always goes with the switch rights
        assertEquals(1 << 3, Integer.parseInt(next.getStringExtra("access_right")) & (1 << 3));
    }

    @Test
    public void turningControlOffTakesTheControlRightAway() {
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceShareWaySelectActivity.class)
                .putExtra("uid", device.UID);
        DeviceShareWaySelectActivity page = Fixtures.open(DeviceShareWaySelectActivity.class, intent);

        page.findViewById(R.id.ll_share_to_yi_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View view = page.getSupportFragmentManager().findFragmentByTag("TAG").getView();
        switchOf(view, R.id.ll_permission_control).performClick();
        view.findViewById(R.id.btn_device_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(0, DeviceShareRight.decode(Integer.parseInt(next.getStringExtra("access_right"))).controlRight);
    }
}
