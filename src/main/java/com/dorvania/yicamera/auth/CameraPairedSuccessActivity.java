/*
 * Screen reached once email pairing reports status "2" or "3"; a tap asks the cloud for the
 * device's pair status and routes on the reply. onCreate takes the uid from the intent and writes
 * two SecurePreferences flags. The tap runs getPollingResult, which reads webPairStatus. Status
 * "3" returns to MainActivity. Status "2" first sets the status to "3" through
 * CloudApi.editDevicePairStatus and then hands over to handleJump. Anything else shows the qV1
 * toast. handleJump opens MainActivity when the device already has a cloud service in use, and
 * otherwise opens a cloud purchase or management screen.
 */
package com.dorvania.yicamera.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.util.ToastUtil;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import config.AppConfig;

import app.cloud2.CloudApi;
import app.cloud2.CloudApi2;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;

import event.CloudServiceEvent;

import eventbus.AppConstants2;
import eventbus.RxBus;

import org.json.JSONObject;

public class CameraPairedSuccessActivity extends SimpleBarRootActivity {
    private static final String TAG = CameraPairedSuccessActivity.class.getName();
    private TextView cameraPairedSuccessCont;
    /**
     * Camera uid from the "uid" intent extra. It is sent in both status requests and used to look
     * up cloud info in handleJump.
     */
    private String uid;

    @Override
    public void onBackPressed() {
        // Back only closes this screen; no status request is made.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h2);
        hideTitleBar(true);
        StatisticHelper.reportEvent(getApplicationContext(), "CPS_PV_PMA", null);

        cameraPairedSuccessCont = (TextView) findViewById(R.id.Eb);
        uid = getIntent().getStringExtra("uid");

        cameraPairedSuccessCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.reportEvent(getApplicationContext(), "CPS_CT_CLK_PMA", null);
                // The status is checked only on a tap; this screen does no automatic polling.
                getPollingResult();
            }
        });

        // Both flags are written on every onCreate, not only after a good result. openFenraTiaTab
        // is set only when CountryManager reports the USA server.
        SecurePreferences.getDefault().putBoolean(AppConstants2.comingFromGroupCPaymentFlow, true);
        if (CountryManager.isUsaServer()) {
            SecurePreferences.getDefault().putBoolean(AppConfig.openFenraTiaTab, true);
        }
    }

    private void getPollingResult() {
        // Loading stays up until one of the callbacks below dismisses it. The "2" branch shows it
        // again for its second request.
        showLoading();
        User user = AccountManager.getInstance().getUser();
        // Built from the stored token pair. CloudApi3 does the status read, while the "2" branch
        // uses CloudApi for the update.
        CloudApi2 cloudApi = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        cloudApi.getPairStatus(user.getUserAccount(), uid,
                new JsonResponseHandler() {
                    @Override
                    public void handleResponse(int statusCode,
                                               String response) {
                        // The string-form callback counts as failure: loading goes away and the
                        // qV1 toast shows.
                        AntsLog.d(TAG, "getPollingResult success:"
                                + response);
                        dismissLoading();
                        ToastUtil.showShortToast(R.string.qV1);
                    }

                    @Override
                    public void handleJsonResponse(int statusCode,
                                                   JSONObject response) {
                        AntsLog.d(TAG, "getPollingResult success:"
                                + response);
                        // A missing code reads as -1, so it takes the toast branch.
                        int rcode = response.optInt(
                                "code", -1);
                        // 20000 is the only code handled. Other codes show the error toast.
                        if (rcode == 20000) {
                            dismissLoading();
                            JSONObject dataObject = response
                                    .optJSONObject("data");
                            // optString gives "" when the key is absent, which matches neither "3"
                            // nor "2".
                            String webPairStatus = dataObject
                                    .optString("webPairStatus");
                            if (webPairStatus.equalsIgnoreCase("3")) {
                                Intent intent = new Intent(
                                        CameraPairedSuccessActivity.this,
                                        MainActivity.class);
                                // CLEAR_TOP together with SINGLE_TOP removes the screens above an
                                // existing MainActivity and reuses that instance instead of
                                // creating a new one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } else if (webPairStatus.equalsIgnoreCase("2")) {
                                // Move the pair status on to "3" before leaving
                                showLoading();
                                User user = AccountManager
                                        .getInstance().getUser();
                                CloudApi cloudApi =
                                        new CloudApi(
                                                user.getUserToken(),
                                                user.getUserTokenSecret());
                                // Any JSON reply to the update leads on to handleJump. Only the
                                // string-form reply shows the toast.
                                cloudApi.editDevicePairStatus(
                                        user.getUserAccount(),
                                        uid, "3",
                                        new JsonResponseHandler() {
                                            @Override
                                            public void handleResponse(
                                                    int statusCode,
                                                    String response) {
                                                dismissLoading();
                                                ToastUtil
                                                        .showShortToast(R.string.qV1);
                                            }

                                            @Override
                                            public void handleJsonResponse(
                                                    int statusCode,
                                                    JSONObject response) {
                                                dismissLoading();
                                                handleJump();
                                                finish();
                                            }
                                        });
                            } else {
                                // Loading was already dismissed before the status check, so only
                                // the toast is left to show.
                                ToastUtil.showShortToast(R.string.qV1);
                            }
                        } else {
                            dismissLoading();
                            ToastUtil.showShortToast(R.string.qV1);
                        }
                    }
                });
    }

    private void handleJump() {
        // Looks up cached cloud info for uid. A device whose service is in use goes straight to
        // MainActivity.
        DeviceCloudInfo info = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
        if (info != null && info.isInService()) {
            Intent intent = new Intent(
                    CameraPairedSuccessActivity.this,
                    MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            // When findAvailableService2 finds nothing, the user goes to the purchase screen or to
            // the cloud introduction page, where CAN_BACK false blocks going back. Otherwise the
            // user goes to VIP or cloud management. In both cases shouldShowUpgrade picks the
            // CloudManager screen over the ARouter route.
            if (CloudManager.getDefaultInstance().findAvailableService2() == null) {
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openCloudVipBuy("");
                } else {
                    ARouter.getInstance().build("/system/cloud_introduction")
                            .withBoolean("CAN_BACK", false)
                            .navigation();
                }
            } else {
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openVipManage();
                } else {
                    ARouter.getInstance().build("/cloud/management").navigation();
                }
            }
            // A CloudServiceEvent is posted on RxBus only on this path, never when MainActivity is
            // opened.
            RxBus.getInstance().post(new CloudServiceEvent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
