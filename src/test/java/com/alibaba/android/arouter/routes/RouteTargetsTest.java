package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.RobolectricTestRunner;

/**
 * The paths the app's callers navigate resolve, through the root and group tables, to the screens
 * that hold them: the AI search page, the multi-view's full-screen jump, the cloud features upsell
 * and its setting page, and the bind flow's alarm options.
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
    public void aiSearch() {
        assertEquals(AiSearchActivity.class, destination("/ai/search"));
    }

    @Test
    public void multiViewFullScreen() {
        assertEquals(JumpFullscreenActivity.class, destination("/muti/fullscreen"));
    }

    @Test
    public void cloudFeatureUpsellAndItsSettingPage() {
        assertEquals(CloudFeaturesUpsellActivity.class, destination("/system/cloud_feature_upsell"));
        assertEquals(SettingUpsellActivity.class, destination("/system/cloud_setting_upsell"));
    }

    @Test
    public void bindAlarmOption() {
        assertEquals(CameraBindAlarmOptionActivity.class, destination("/app/bind_alarm_option"));
    }
}
