package com.syvolin.yiplayer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.yiplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloud playback's speed picker: on a camera with 16x cloud playback (1x or 16x), a picked
 * entry other than 1x goes to the player as 16 and the picker closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSpeedPopupWindowTest {

    @Test
    public void aPickedSpeedOnASixteenTimesCameraGoesToThePlayerAsSixteen() {
        DeviceInfo camera = new DeviceInfo() {
            @Override
            public boolean isSupportFeature(DeviceFeature feature) {
                return feature == DeviceFeature.cloud16XSupport;
            }
        };
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        CloudSpeedPopupWindow picker = new CloudSpeedPopupWindow(host, -1, camera);
        picker.setOnResolutionSelectListener((position, speed, text) -> picked.add(speed));
        picker.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = picker.getContentView().findViewById(R.id.rs);
        list.measure(0, 0);
        list.layout(0, 0, 400, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(List.of(16), picked);
        assertFalse(picker.isShowing());
    }
}
