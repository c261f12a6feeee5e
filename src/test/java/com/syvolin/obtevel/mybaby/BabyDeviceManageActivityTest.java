package com.syvolin.obtevel.mybaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.obtevel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The baby's camera management, opened from the baby's page with the baby id: with no camera bound
 * to the baby, the user's baby-monitor cameras that no baby holds are offered for binding, and the
 * connect button asks to confirm the bind.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyDeviceManageActivityTest {

    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void anUnboundBabyMonitorIsOfferedAndConnectAsksToConfirm() throws Exception {
        device = Fixtures.addCamera("y501c");
        device.nickName = "Nursery";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyDeviceManageActivity.class)
                .putExtra("baby_id", 4444L);
        BabyDeviceManageActivity screen = Robolectric.buildActivity(BabyDeviceManageActivity.class, intent).setup().get();
        // the baby's bound cameras come back (none: no server) from another thread
        RecyclerView available = screen.findViewById(R.id.available_devices);
        Fixtures.await(() -> available.getAdapter() != null, 10_000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.available_device_panel).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.camera_inuse_panel).getVisibility());
        available.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        available.layout(0, 0, 480, 800);
        assertEquals(1, available.getAdapter().getItemCount());
        View row = available.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Nursery", ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) confirm = (DialogFragment) f;
        }
        assertNotNull(confirm);
        assertTrue(confirm.getDialog().isShowing());
    }
}
