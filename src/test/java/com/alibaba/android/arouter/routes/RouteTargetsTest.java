package com.alibaba.android.arouter.routes;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.activity.camera.JumpFullscreenActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraBindAlarmOptionActivity;
import com.dorvania.yicamera.kamicloud.features.CloudFeaturesUpsellActivity;
import com.dorvania.yicamera.kamicloud.features.SettingUpsellActivity;
import com.dorvania.yicamera.start.RouteTables;
import com.syvolin.ai.AiSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paths the app's callers navigate open their screens: ARouter starts the AI search page, and
 * the root and group tables resolve the multi-view's full-screen jump, the cloud features upsell and
 * its setting page, and the bind flow's alarm options to the screens that hold them.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTargetsTest {

    @Before
    public void setUp() throws Exception {
        RouteTables.install();
    }

    private static Class<?> destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    @Test
    public void theAppsPathsOpenTheirScreens() {
        ARouter.getInstance().build("/ai/search").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AiSearchActivity.class.getName(), started.getComponent().getClassName());

        assertEquals(JumpFullscreenActivity.class, destination("/muti/fullscreen"));
        assertEquals(CloudFeaturesUpsellActivity.class, destination("/system/cloud_feature_upsell"));
        assertEquals(SettingUpsellActivity.class, destination("/system/cloud_setting_upsell"));
        assertEquals(CameraBindAlarmOptionActivity.class, destination("/app/bind_alarm_option"));
    }
}
