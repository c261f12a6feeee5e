/*
 * Shows the details of a free cloud-storage service passed in the intent and lets the user
 * activate it now or leave. onCreate reads a CloudFreeInfo from the "cschargeinfo" extra and fills
 * in the price, device name, service period and service type. Activating creates an order through
 * CloudApi. On success the device is resynced and its server settings are fetched to check router
 * backup. With backup off a success popup follows; with backup on, or a failed fetch, cloud is
 * switched off and a conflict dialog is shown, and closing either ends the activity with
 * RESULT_OK.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudFreeInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.log.AntsLog;

import java.util.Map;

import api.yi.ApiCallback;

/**
 * 激活云服务
 */
public class CloudActivateStorageActivity extends SimpleBarRootActivity {
    public static final String TAG = "CloudActivateStorageActivity";
    /**
     * Read once in onCreate; every later step uses its uid, and the order request also uses its
     * password, so a missing extra makes onCreate fail at info.uid.
     */
    private CloudFreeInfo info;
    /**
     * Tag for the loading shown during the settings fetch, so it is shown and dismissed apart from
     * the untagged order loading.
     */
    private static final int GET_VIDEO_BACKUP_SERVER = 1;

    /**
     * Kept after onCreate so the success popup shows the same service label as the order screen.
     */
    private String serviceTypeStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_activate_storage);
        setTitle(R.string.cloud_activate_storage_title);

        info = (CloudFreeInfo) getIntent().getSerializableExtra("cschargeinfo");
        TextView tvPrice = (TextView) findView(R.id.paymentOrderPrice);
        TextView tvDeviceName = (TextView) findView(R.id.paymentOrderDeviceName);
        TextView tvRecordTime = (TextView) findView(R.id.paymentOrderRecordTime);
        TextView tvServiceData = (TextView) findView(R.id.paymentOrderServiceDate);

        // The price is always shown as 0.0 here, whatever the service.
        tvPrice.setText(String.format(getString(R.string.cloud_payment_order_price), 0.0));
        tvDeviceName.setText(CloudApi.getDeviceName(this, info.uid, ""));
        tvServiceData.setText(TimeUtil.formatTimeRange(info.startTime, info.endTime));
        serviceTypeStr = CloudApi.getServiceTypeName(this, info.productSubType, info.serviceTime);
        tvRecordTime.setText(serviceTypeStr);

        findView(R.id.activateNow).setOnClickListener(this);
        findView(R.id.activateLater).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activateLater:
                finish();
                break;
            case R.id.activateNow:
                startActivateOrder();
                break;
            // This is the close button inside the success popup, which registers this activity as
            // its click listener.
            case R.id.closePopWindow:
                payFinish();
                break;
        }
    }

    private void startActivateOrder() {
        showLoading();
        // Only the device uid, the current user id and info.password are filled in; the other
        // order fields are sent as empty strings.
        CloudApi.createActivateOrder(info.uid, "", CloudApi.getCurrentUserId(), "", info.password, "", new CloudApi.ResultCallback<Map<String, Object>>() {
            @Override
            public void onResult(boolean isOk, int statusCode, Map<String, Object> bean) {
                dismissLoading();
                if (isOk) {
                    DeviceManager.getInstance().triggerSyncForUid(info.uid);
                    checkRouterBackup();
                } else if (statusCode == 51010) {
                    getHelper().showMessageDialog(R.string.cloud_order_not_pay_prompt, R.string.ok, new DialogButtonListener() {
                        @Override
                        public void onPositiveClick(SimpleDialogFragment dialogFragment) {
                            Intent intent = new Intent(CloudActivateStorageActivity.this, CloudMyOrderActivity.class);
                            intent.putExtra("cloudOrderIsSuccess", false);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick(SimpleDialogFragment dialogFragment) {

                        }
                    });
                } else if (statusCode == 51020) {
                    getHelper().showToast(R.string.cloud_mi_home_invalid);
                }
            }
        });
    }

    private void checkRouterBackup() {
        showLoading(GET_VIDEO_BACKUP_SERVER);
        DeviceManager.getInstance().fetchServerDeviceInfo(info.uid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int code, DeviceSettings bean) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                // A null bean, a missing routerBackup, or any enable value other than 1 all count
                // as no backup, so activation ends with the popup.
                if (bean == null || bean.routerBackup == null || bean.routerBackup.enable != 1) {
                    showActivateSuccessPopupWindow();
                } else {
                    showBackupConflictDialog();
                }
            }

            @Override
            public void onFailure(int code, Bundle error) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                AntsLog.d(TAG, "onFailure");
                // A failed fetch takes the same path as an enabled backup, so cloud is switched
                // off and the conflict prompt is shown.
                showBackupConflictDialog();
            }
        });
    }

    private void showActivateSuccessPopupWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_activate_success, null);
        popupView.findViewById(R.id.closePopWindow).setOnClickListener(this);
        ((TextView) popupView.findViewById(R.id.activateServiceText)).setText(serviceTypeStr);
        PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input while it is open; the next line dims the activity
        // window to half alpha behind it.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        getHelper().setWindowAlpha(0.5f, true);
    }

    private void showBackupConflictDialog() {
        // The switch-off request runs on its own, and pressing OK in the dialog finishes the
        // activity without waiting for its result.
        setCloudSwitch(false);
        getHelper().showMessageDialog(R.string.cloud_people_statistics_video_backup_cloud_conflict_prompt2, R.string.ok, new DialogButtonListener() {

            @Override
            public void onPositiveClick(SimpleDialogFragment dialogFragment) {
                payFinish();
            }

            @Override
            public void onNegativeClick(SimpleDialogFragment dialogFragment) {

            }
        });
    }

    private void payFinish() {
        // The caller receives RESULT_OK after both the success popup and the conflict dialog, so
        // the result alone does not tell which one ended the flow.
        setResult(RESULT_OK);
        finish();
    }

    private void setCloudSwitch(boolean open) {
        CloudApi.setCloudEnabled(info.uid, open, new CloudApi.ResultCallback<Void>() {
            @Override
            public void onResult(boolean isOk, int statusCode, Void bean) {
                if (!isOk) {
                    getHelper().showToast(R.string.cloud_people_statistics_video_backup_cloud_conflict_prompt_toast);
                }
                // A sync is triggered whether or not the switch request succeeded.
                DeviceManager.getInstance().triggerSyncForUid(info.uid);
            }
        });
    }
}
