package com.alibaba.android.arouter.routes;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.activity.camera.JumpFullscreenActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmCustomizeActivity;
import com.dorvania.yicamera.activity.cloud.CloudPeopleStatisticsActivity;
import com.dorvania.yicamera.activity.cloud.MonitoringConditionActivity;
import com.dorvania.yicamera.activity.user.OptimizOrSuggestActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.kami_h5.KamiH5Activity;
import com.dorvania.yicamera.activity.camera.setting.CameraBindAlarmOptionActivity;
import com.dorvania.yicamera.kamicloud.features.CloudFeaturesUpsellActivity;
import com.dorvania.yicamera.kamicloud.features.SettingUpsellActivity;
import com.dorvania.yicamera.start.RouteTables;
import com.dorvania.yicamera.testing.Fixtures;
import com.syvolin.ai.AiSearchActivity;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudMyActivity;
import com.syvolin.devicefunction.scene.SceneFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paths the app's callers navigate open their screens: ARouter starts the AI search page, and
 * the root and group tables resolve the multi-view's full-screen jump, the cloud features upsell and
 * its setting page, and the bind flow's alarm options to the screens that hold them. The camera's
 * scene page opens its help, its custom-time editor and its monitoring conditions, the cloud page
 * its people count, and the China purchase page its feedback form, each by a path of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTargetsTest {

    private DeviceInfo device;

    @Before
    public void setUp() throws Exception {
        RouteTables.install();
    }

    @After
    public void removeDevice() throws Exception {
        if (device != null) {
            Fixtures.removeCamera(device);
        }
        Fixtures.removeCloudPlan("TESTUID0001");
    }

    private void addDevice() {
        device = Fixtures.addCamera("h30ga");
        device.shareType = DeviceInfo.MINE;
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private SceneFragment showScene() {
        addDevice();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SceneFragment scene = SceneFragment.newInstance(device.UID);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scene).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return scene;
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

    @Test
    public void theScenePagesHelpOpensTheKamiHelpPage() {
        SceneFragment scene = showScene();
        scene.getView().findViewById(com.syvolin.yiplayer.R.id.tvSceneHelp).performClick();

        Intent started = nextStarted();
        assertEquals(KamiH5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("Scene", started.getStringExtra("page"));
    }

    @Test
    public void theScenePagesCustomTimeOpensTheScheduleEditor() {
        SceneFragment scene = showScene();
        View customTime = null;
        for (View row : scene.getView().findViewById(com.syvolin.yiplayer.R.id.rvSceneMode).getTouchables()) {
            if (row.getId() == com.syvolin.yiplayer.R.id.llCustomTime && row.getVisibility() == View.VISIBLE) {
                customTime = row;
            }
        }
        customTime.performClick();

        Intent started = nextStarted();
        assertEquals(CameraAlarmCustomizeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("TESTUID0001", started.getStringExtra("uid"));
        assertEquals(1, started.getIntExtra("INTENT_FROM", 0));
    }

    @Test
    public void theScenePagesWarningOpensTheMonitoringConditions() throws Exception {
        SceneFragment scene = showScene();
        // the camera's cloud state as the cloud list brings it: all-day recording
        Fixtures.addCloudPlan("TESTUID0001", 1);
        scene.getView().findViewById(com.syvolin.yiplayer.R.id.ivMonitoringWarn).performClick();
        // the camera never answers: its state is taken as unknown after five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent started = nextStarted();
        assertEquals(MonitoringConditionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("TESTUID0001", started.getStringExtra("DEVICE_UID"));
        assertTrue(started.getBooleanExtra("DEVICE_CLOUD", false));
    }

    @Test
    public void theCloudPagesPeopleCountOpensThePeopleStatistics() {
        addDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudMyActivity.class)
                .putExtra("uid", device.UID).putExtra("model", device.model);
        CloudMyActivity page = Fixtures.open(CloudMyActivity.class, intent);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        page.findViewById(com.syvolin.cloud.R.id.my_cloud_people_statistics_label).performClick();

        Intent started = nextStarted();
        assertEquals(CloudPeopleStatisticsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("chooseIsOpenCloud"));
    }

    @Test
    public void theChinaPurchasePagesFeedbackOpensTheFeedbackForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChinaPurchaseActivity.class)
                .putExtra("path", "https://cloud.example/buy");
        ChinaPurchaseActivity page = Fixtures.open(ChinaPurchaseActivity.class, intent);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ((ChinaPurchaseActivity.PurchaseJsApi) page.getJsApi()).feedbackProblems("[]");

        Intent started = nextStarted();
        assertEquals(OptimizOrSuggestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10000", started.getStringExtra("feedback_question_id"));
    }
}
