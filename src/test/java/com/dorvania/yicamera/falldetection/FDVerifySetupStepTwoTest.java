package com.dorvania.yicamera.falldetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.base.util.SecurePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Fall detection's verify step shows the chosen camera's four guide pages in its pager. */
@RunWith(RobolectricTestRunner.class)
public class FDVerifySetupStepTwoTest {
    private DeviceInfo device;

    @After
    public void removeDevice() {
        Fixtures.removeCamera(device);
    }

    @Test
    public void theVerifyStepShowsTheGuidePages() {
        device = Fixtures.addCamera("y501c");
        SecurePreferences.getDefault().putString("CurFallDetectionCamera", device.UID);

        FDVerifySetupStepTwo screen = Robolectric.buildActivity(FDVerifySetupStepTwo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pager = screen.findViewById(R.id.Pa1);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertTrue(((RecyclerView) pager.getChildAt(0)).getChildCount() > 0);
    }

    @Test
    public void anOpenHelpKeepsItsPageWhenTheScreenIsRecreated() {
        device = Fixtures.addCamera("y501c");
        SecurePreferences.getDefault().putString("CurFallDetectionCamera", device.UID);
        ActivityController<FDVerifySetupStepTwo> controller = Robolectric.buildActivity(FDVerifySetupStepTwo.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the camera height help
        controller.get().findViewById(R.id.vE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment help = controller.get().getSupportFragmentManager().findFragmentByTag("FDViewVerifyHelpDialog");
        assertEquals(controller.get().getString(R.string.pp1),
                ((TextView) help.getView().findViewById(R.id.KF0)).getText().toString());
    }
}
