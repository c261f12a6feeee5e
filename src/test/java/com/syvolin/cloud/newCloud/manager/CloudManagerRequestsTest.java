package com.syvolin.cloud.newCloud.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.CountryManager;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraBindAlarmOptionActivity;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.syvolin.cloud.newCloud.activity.ChinaFacePurchaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import eventbus.RxBus;
import wendu.dsbridge.CompletionHandler;
import event.RepurchaseChangedEvent;
import nebula.NebulaInAppMessageListener;
import com.dorvania.yicamera.ipc.CameraPermissionActivity;
import com.dorvania.yicamera.ipc.CameraPreviewActivity;
import com.dorvania.yicamera.testing.Fixtures;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.viewmodel.CloudVideoViewModel;
import com.syvolin.yiplayer.task.AIMagicTask;
import com.syvolin.yiplayer.util.FreeTrialRenewRemindWindowUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The jobs that wait on a CloudManager request, each with the request it makes to a local cloud
 * gateway and what its caller does with the answer: the phone camera started with the credentials
 * the cloud gives it, the free-trial renewal reminder, the home list's check-in permission and
 * cloud page setting, deleting cloud videos, an AI photo task uploading to the addresses the
 * cloud hands out, a free-trial message claiming the plan, the cloud tab's days left of the plans,
 * the alerts tab's daily summary, the plans page's AI-alert plans, a new camera's plan offer in its
 * alarm settings, and the purchase page's Alipay pay string.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudManagerRequestsTest {

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final String serverCode = CountryManager.serverCode;

    @Before
    public void signIn() {
        Fixtures.startFirebase();
        Fixtures.signIn("1234567", "9");
    }

    @After
    public void signOut() {
        CountryManager.serverCode = serverCode;
        Fixtures.signOut();
    }

    @Test
    public void thePhoneCameraStartsWithTheCredentialsTheCloudGivesIt() throws Exception {
        answers.put("/vas/v8/getUniqueDeviceInfo", "{\"did\":\"PHONEDID1\",\"uid\":\"PHONEUID1\",\"secretKey\":\"KEY1\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            ActivityController<CameraPermissionActivity> controller = Robolectric.buildActivity(CameraPermissionActivity.class).setup();
            CameraPermissionActivity page = controller.get();
            Fixtures.await(page::isFinishing, 10_000);

            assertTrue(gateway.request("/vas/v8/getUniqueDeviceInfo").contains("uniqueId="));
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(CameraPreviewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("PHONEDID1", started.getStringExtra("extra_did"));
            assertEquals("PHONEUID1", started.getStringExtra("extra_uid"));
            assertEquals("KEY1", started.getStringExtra("extra_key"));
        }
    }

    @Test
    public void theRenewalReminderShowsTheOrderTheCloudNames() throws Exception {
        answers.put("/orderpay/v8/userGroup/freeTrialRenewRemindWindow",
                "{\"orderCode\":\"ORDER1\",\"type\":1,\"payAmount\":990,\"endTime\":1700000000000}");
        String[] shown = new String[1];
        FreeTrialRenewRemindWindowUtil.setRemindWindowCallback(new FreeTrialRenewRemindWindowUtil.RemindWindowCallback() {
            @Override
            public boolean isCloudAvailable() {
                return true;
            }

            @Override
            public boolean isNonCloudAvailable() {
                return true;
            }

            @Override
            public void showWindow(boolean isCloud, int windowType, String orderCode) {
                shown[0] = isCloud + " " + windowType + " " + orderCode;
            }
        });
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            FreeTrialRenewRemindWindowUtil.queryRemindWindow(1, "CAMUID1");
            Fixtures.await(() -> shown[0] != null, 10_000);

            String request = gateway.request("/orderpay/v8/userGroup/freeTrialRenewRemindWindow");
            assertTrue(request, request.contains("businessType=1") && request.contains("uid=CAMUID1"));
            assertEquals("true 1 ORDER1", shown[0]);
        }
    }

    @Test
    public void theHomeListAsksForTheCheckInPermission() throws Exception {
        CountryManager.serverCode = "USA";
        answers.put("/vas/v8/clock/permission", "{\"permission\":true}");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            new DeviceListViewModel().getCheckinPermission();
            Fixtures.await(() -> DeviceListViewModel.getCheckinSubject().getValue() != null, 10_000);

            assertEquals("{\"permission\":true}", DeviceListViewModel.getCheckinSubject().getValue().toString());
        }
    }

    @Test
    public void theHomeListKeepsTheCloudPageSetting() throws Exception {
        CountryManager.serverCode = CountryManager.REGION_CHN;
        SecurePreferences.getDefault().putBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG", false);
        answers.put("/orderpay/v8/userGroup/getCloudPageOptimizationConfig", "true");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            new DeviceListViewModel().getCloudPageOptimizationConfig();
            Fixtures.await(() -> gateway.request("/orderpay/v8/userGroup/getCloudPageOptimizationConfig") != null
                    && SecurePreferences.getDefault().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG"), 10_000);

            assertTrue(SecurePreferences.getDefault().getBoolean("PREF_KEY_CLOUD_PAGE_OPTIMIZATION_CONFIG"));
        }
    }

    @Test
    public void deletingCloudVideosAsksTheCloudAndTellsTheScreen() throws Exception {
        answers.put("/vas/v8/cloud/videos", "\"deleted\"");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            CloudVideoViewModel model = new CloudVideoViewModel();
            model.deleteCloudInfo("CAMUID1", 1000L, 2000L);
            Fixtures.await(() -> "deleted".equals(model.getDeleteCloudData().getValue()), 10_000);

            String request = gateway.request("/vas/v8/cloud/videos");
            assertTrue(request, request.startsWith("DELETE ") && request.contains("uid=CAMUID1")
                    && request.contains("start_time=1000") && request.contains("end_time=2000"));
            assertEquals("deleted", model.getDeleteCloudData().getValue());
        }
    }

    @Test
    public void anAiPhotoTaskUploadsToTheAddressesTheCloudHandsOut() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "magic.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            answers.put("/v8/ai/magic/gen_url", "{\"urlList\":[\"" + gateway.url() + "/upload/magic1\"]}");
            AIMagicTask task = new AIMagicTask();
            task.setFilePath(photo.getPath());
            new AIMagicUtil().startMagic(task);
            Fixtures.await(() -> gateway.request("/upload/magic1") != null, 10_000);

            assertNotNull(gateway.request("/v8/ai/magic/gen_url"));
            assertTrue(gateway.request("/upload/magic1").startsWith("PUT "));
            assertEquals(gateway.url() + "/upload/magic1", task.getImagePaths().get(0));
        }
    }

    @Test
    public void aFreeTrialMessageClaimsThePlanAndReloadsTheServices() throws Exception {
        answers.put("/orderpay/v8/getSkuInfo", "{}");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            Robolectric.buildActivity(MainActivity.class).setup();
            Fixtures.await(() -> gateway.request("/vas/v8/cloud/service") != null, 10_000);
            gateway.requests.clear();
            Map<String, String> action = new HashMap<>();
            action.put("actionType", "FREE_TRIAL_API");
            action.put("skuType", "30days");
            RxBus.getInstance().post(new NebulaInAppMessageListener.InAppMessageEvent(action, true));
            // the claim, then the reload (a late start-up request for the services may come before the claim)
            Fixtures.await(() -> gateway.request("/orderpay/v8/getSkuInfo") != null, 10_000);
            int claim = gateway.requests.indexOf(gateway.request("/orderpay/v8/getSkuInfo"));
            Fixtures.await(() -> gateway.requests.stream().skip(claim).anyMatch(r -> r.contains("/vas/v8/cloud/service?")), 10_000);

            String request = gateway.request("/orderpay/v8/getSkuInfo");
            assertTrue(gateway.requests.toString(), request != null && request.contains("skuType=30days"));
            assertTrue(gateway.requests.toString(), gateway.requests.stream().skip(claim).anyMatch(r -> r.contains("/vas/v8/cloud/service?")));
        }
    }

    @Test
    public void theCloudTabCountsTheDaysLeftOfThePlanTheCloudNames() throws Exception {
        SecurePreferences.getDefault().putBoolean("PREF_KEY_REPURCHASE_TAG", true);
        answers.put("/vas/v8/cloud/service", "[{\"serviceStatus\":20,\"endTime\":"
                + (System.currentTimeMillis() + 5 * 86_400_000L) + "}]");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fixtures.await(() -> gateway.request("/vas/v8/cloud/service") != null, 10_000);
            RxBus.getInstance().post(new RepurchaseChangedEvent());
            TextView label = main.findViewById(com.dorvania.yicamera.R.id.ZZ0);
            Fixtures.await(() -> label.getText().length() > 0, 10_000);

            assertEquals("5" + main.getString(com.dorvania.yicamera.R.string.ZC2), label.getText().toString());
        } finally {
            SecurePreferences.getDefault().putBoolean("PREF_KEY_REPURCHASE_TAG", false);
        }
    }

    @Test
    public void theAlertsTabOffersTheDailySummaryTheCloudHas() throws Exception {
        answers.put("/v8/daily/summary/quickviewV2", "[{\"dailySummaryTime\":1700000000000,\"videoUrl\":\"https://videos.example/daily.mp4\"}]");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(com.dorvania.yicamera.R.id.bg0).performClick();
            Fixtures.await(() -> gateway.request("/v8/daily/summary/quickviewV2") != null, 10_000);
            View icon = main.findViewById(com.dorvania.yicamera.R.id.yF);
            // The tab reads the summaries again each time it is shown: back to it until the answer is in.
            Fixtures.await(() -> {
                main.findViewById(com.dorvania.yicamera.R.id.Sf0).performClick();
                main.findViewById(com.dorvania.yicamera.R.id.bg0).performClick();
                return icon.getVisibility() == View.VISIBLE;
            }, 10_000);

            assertEquals(View.VISIBLE, icon.getVisibility());
        }
    }

    @Test
    public void theAiAlertListOfThePlansPageHoldsThePlansWithAiAlerts() throws Exception {
        DeviceInfo camera = Fixtures.addCamera("h30ga");
        camera.shareType = DeviceInfo.MINE;
        answers.put("/vas/v8/cloud/service", "[{\"businessOrderCode\":\"AI1\",\"serviceStatus\":20,\"isAIAlert\":true},"
                + "{\"businessOrderCode\":\"PLAIN1\",\"serviceStatus\":20}]");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            CloudManagementActivity page = Robolectric.buildActivity(CloudManagementActivity.class).setup().get();
            Fixtures.await(() -> gateway.request("/vas/v8/cloud/service") != null, 10_000);
            ((RadioButton) page.findViewById(com.syvolin.cloud.R.id.Fh)).setChecked(true);
            RecyclerView list = page.findViewById(com.syvolin.cloud.R.id.Rh);
            Fixtures.await(() -> list.getAdapter().getItemCount() > 0, 10_000);

            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            Fixtures.removeCamera(camera);
        }
    }

    @Test
    public void theAlarmSettingsOfANewCameraOfferThePlansTheCloudLists() throws Exception {
        DeviceInfo camera = Fixtures.addCamera("h30ga");
        camera.showDid = Fixtures.DID;
        answers.put("/orderpay/v8/getPaperworkSkuList", "{\"commonPaperwork\":[{\"fieldKey\":\"I_KAI_TONG_YONG_HU_SHU\",\"fieldVal\":\"2\"}],"
                + "\"list\":[{\"skuId\":7,\"planId\":\"P7\",\"paperworkSkuFieldList\":[{\"fieldKey\":\"H_DEFAULT_VAL\",\"fieldVal\":\"1\"}]}]}");
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            CameraBindAlarmOptionActivity page = Fixtures.open(CameraBindAlarmOptionActivity.class, Fixtures.UID);
            View plan = page.findViewById(com.dorvania.yicamera.R.id.tv_plan_indicator);
            Fixtures.await(plan::isSelected, 10_000);

            assertTrue(gateway.request("/orderpay/v8/getPaperworkSkuList").contains("uid=" + Fixtures.UID));
            assertTrue(gateway.requests.toString(), plan.isSelected());
            assertEquals(View.VISIBLE, page.findViewById(com.dorvania.yicamera.R.id.ll_cloud_service).getVisibility());
        } finally {
            Fixtures.removeCamera(camera);
        }
    }

    @Test
    public void thePurchasePageHandsAlipayThePayStringTheCloudSigns() throws Exception {
        answers.put("/orderpay/v8/ali/pay/info", "\"app_id=1&biz_content=ORDER1\"");
        // The Alipay app, which opens alipays: addresses.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.LauncherActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
        try (Fixtures.CloudGateway gateway = Fixtures.cloudGateway(answers)) {
            ChinaFacePurchaseActivity page = Robolectric.buildActivity(ChinaFacePurchaseActivity.class).setup().get();
            List<String> told = new java.util.concurrent.CopyOnWriteArrayList<>();
            ((ChinaFacePurchaseActivity.PurchaseJsApi) page.getJsApi()).aliPay("ORDER1", new CompletionHandler<String>() {
                @Override
                public void complete(String retValue) {
                    told.add(retValue);
                }

                @Override
                public void complete() {
                }

                @Override
                public void setProgressData(String value) {
                }
            });
            Fixtures.await(() -> !told.isEmpty(), 20_000);

            String request = gateway.request("/orderpay/v8/ali/pay/info");
            assertTrue(request, request.contains("orderCode=ORDER1") && request.contains("hmac="));
            // No Alipay here pays it: the page is told the payment failed (5001), and nothing is bought.
            assertEquals("[{\"status\":5001}]", told.toString());
        }
    }
}
