package com.syvolin.cloud.newCloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The devices of a bought service (the services tab opens it with the service as "chooseOrder"):
 * the user's cameras are listed; picking one makes the selection savable; saving asks first, and
 * a bind the server does not confirm ends with the failure message and no result for the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudManagementServiceManageActivityTest {

    private DeviceInfo device;

    @After
    public void tearDown() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void aBindTheServerDoesNotConfirmIsReported() throws Exception {
        device = Fixtures.addCamera("h30ga");
        device.nickName = "Hall camera";
        ServiceInfo service = new ServiceInfo();
        service.setBusinessOrderCode("B1");
        service.setOrderCode("O1");
        service.setDeviceMaxCnt(1);
        service.setEndTime(System.currentTimeMillis() + 86_400_000L);
        service.setUidList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudManagementServiceManageActivity.class)
                .putExtra("chooseOrder", service);
        CloudManagementServiceManageActivity page = Robolectric.buildActivity(CloudManagementServiceManageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.Rh);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View save = page.findViewById(R.id.Sr);
        assertFalse(save.isEnabled());

        list.getChildAt(0).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment ask = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) ask = (DialogFragment) f;
        }
        ask.getDialog().findViewById(R.id.K2).performClick();

        String failed = page.getString(R.string.mR0);
        Fixtures.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isLoading());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
