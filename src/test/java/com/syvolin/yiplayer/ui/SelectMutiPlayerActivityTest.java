package com.syvolin.yiplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.QuarterInfo;
import com.syvolin.yiplayer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The multi-player device picker, opened as the multi-player page opens it: the user's own camera
 * is offered in the list (the picker resets the device list to the shared devices, which used to
 * leave out the user's own).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMutiPlayerActivityTest {

    private DeviceInfo device;
    private SelectMutiPlayerActivity screen;

    @After
    public void tearDown() {
        if (screen != null) {
            // the picker saves its slots per account when it goes
            screen.finish();
            shadowOf(Looper.getMainLooper()).idle();
            SecurePreferences.getDefault().remove("MUTI_PLAYER_DEVICE" + AccountManager.getInstance().getUser().getUserAccount());
        }
        Fixtures.removeCamera(device);
    }

    @Test
    public void theUsersOwnCameraIsOffered() {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall";
        device.shareType = DeviceInfo.MINE;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMutiPlayerActivity.class)
                .putExtra("QUARTER_INFO", new QuarterInfo(true, "quarter"));
        screen = Fixtures.open(SelectMutiPlayerActivity.class, intent);

        RecyclerView list = screen.findViewById(R.id.ss);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        @SuppressWarnings("unchecked")
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("Hall", ((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString());
    }
}
