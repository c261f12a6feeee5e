package com.dorvania.yicamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.start.RouteTables;
import com.syvolin.base.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AI assistant dialog's page opens the app's pages through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class AIForCnDialogFragmentTest {

    @Test
    public void thePagesCameraSettingCallOpensTheCameraSettings() throws Exception {
        openDialog().goToCameraSetting("TESTUID0001");
        assertOpened("/system/camera_setting");
    }

    @Test
    public void thePagesAlertAndVideoCallsOpenTheAlertAndPlaybackPages() throws Exception {
        openDialog().goToAlertPage("TESTUID0001");
        assertOpened("/system/camera_alarm_notify");
        openDialog().goToVideoPage("TESTUID0001");
        assertOpened("/app/video_player");
    }

    private static AIForCnDialogFragment.JsApi openDialog() throws Exception {
        RouteTables.install();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AIForCnDialogFragment dialog = new AIForCnDialogFragment();
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.new JsApi();
    }

    private static void assertOpened(String path) {
        shadowOf(Looper.getMainLooper()).idle();
        Postcard page = ARouter.getInstance().build(path);
        LogisticsCenter.completion(page);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getDestination().getName(), started.getComponent().getClassName());
        assertEquals("TESTUID0001", started.getStringExtra("uid"));
    }
}
