package com.syvolin.zendevo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.zendevo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen camera's auto-off time, opened from its screen settings with the time the camera
 * reported: the reported time is ticked; a tapped time is only ticked once the camera takes it, so
 * with the camera not answering the tick stays and the user is told the change failed.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenAutoOffActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theReportedTimeIsTickedAndStaysWhenTheCameraDoesNotTakeANewOne() {
        device = Fixtures.addCamera("h30ga");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraScreenAutoOffActivity.class)
                .putExtra("uid", device.UID)
                .putExtra("screenAutoOffTime", 180);
        CameraScreenAutoOffActivity screen = Fixtures.open(CameraScreenAutoOffActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.rv_screen_auto_off_list);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.kd).getVisibility());
        assertEquals(screen.getString(R.string.Cl0), ((TextView) row(list, 3).findViewById(R.id.gz)).getText().toString());

        ShadowToast.reset();
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, row(list, 1).findViewById(R.id.kd).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.kd).getVisibility());
        assertEquals(screen.getString(R.string.ip1), ShadowToast.getTextOfLatestToast());
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
