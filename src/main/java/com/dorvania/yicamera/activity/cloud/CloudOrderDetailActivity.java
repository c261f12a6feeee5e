/*
 * Shows the details of one cloud order received as the serializable "chooseOrder" extra, and lets
 * an unpaid order be cancelled. initView looks up the order's device by uid to get a nickname and
 * snapshot path, falling back to a name derived from the device model. It then formats the service
 * type, dates, state and price, and loads the snapshot if the file exists. Cancelling asks for
 * confirmation and calls the cancel API; on success the activity finishes with RESULT_OK.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogButtonListener;

import java.io.File;

public class CloudOrderDetailActivity extends SimpleBarRootActivity {

    public static final String TAG = "CloudOrderDetailActivity";
    private CloudOrderInfo info;
    private DeviceInfo deviceInfo;
    private String serviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_order_detail);
        setTitle(R.string.cloud_order_detail_title);
        initView();
    }

    private void initView() {
        // The extra must be present: info.uid is read on the next line without a null check.
        info = (CloudOrderInfo) getIntent().getSerializableExtra("chooseOrder");
        deviceInfo = DeviceManager.getInstance().getDeviceByUid(info.uid);
        String deviceName;
        // Stays empty when no device is found, so the file check below falls back to the default
        // image.
        String deviceImgUrl = "";
        // Only unpaid orders (state 1) show the timeout layout and get click handling on the pay
        // and cancel buttons.
        if (info.orderState == 1) {
            findViewById(R.id.timeOutLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.orderDetailPayment).setOnClickListener(this);
            findViewById(R.id.orderDetailCancel).setOnClickListener(this);
        }
        TextView orderDeviceName = findView(R.id.orderDeviceName);
        TextView orderServiceState = findView(R.id.orderServiceState);
        TextView orderPayment = findView(R.id.orderPayment);
        TextView orderRecordType = findView(R.id.orderRecordType);
        TextView orderServiceTime = findView(R.id.orderServiceTime);
        TextView orderNo = findView(R.id.orderNo);
        TextView orderTime = findView(R.id.orderTime);
        ImageView orderDeviceImage = findView(R.id.orderDeviceImage);
        if (deviceInfo != null) {
            deviceName = deviceInfo.nickName;
            deviceImgUrl = deviceInfo.getLastDeviceSnapPath();
        } else {
            deviceName = DeviceManager.getInstance().getDeviceName(this, info.deviceModel);
        }
        serviceType = CloudApi.getServiceTypeName(this, info.recordType, info.serviceTerm);
        String serviceDate = TimeUtil.formatTimeRange(info.serviceStartTime, info.serviceEndTime);
        String orderTimeText = TimeUtil.formatDateTime(info.orderTime);
        orderDeviceName.setText(getString(R.string.cloud_payment_order_device_name) + deviceName);
        orderServiceState.setText(getString(R.string.cloud_order_service_state) + getOrderState(info));
        orderRecordType.setText(getString(R.string.cloud_payment_order_record_time) + serviceType);
        orderServiceTime.setText(getString(R.string.cloud_payment_order_service_date) + serviceDate);
        orderNo.setText(getString(R.string.cloud_order_no) + info.orderCode);
        orderTime.setText(getString(R.string.cloud_order_time) + orderTimeText);
        // A discount counts only while the current time in milliseconds is before discountEndTime;
        // otherwise the full price is shown.
        if (info.hasDiscount && System.currentTimeMillis() < info.discountEndTime) {
            double payment;
            // For discount type 7, discountAmount is the price to pay; for other types it is
            // subtracted from price.
            if (info.discountType == 7) {
                payment = info.discountAmount;
            } else {
                payment = info.price - info.discountAmount;
            }
            // Keeps the shown amount positive: a price of 10 with a discount of 12 gives -2, which
            // is raised to 0.01.
            if (payment < 0.01) {
                payment = 0.01;
            }
            orderPayment.setText(String.format(getString(R.string.cloud_all_order_payment), payment));
        } else {
            orderPayment.setText(String.format(getString(R.string.cloud_all_order_payment), info.price));
        }
        File file = new File(deviceImgUrl);
        if (file.exists()) {
            // Both caches are skipped so a newer snapshot written to the same path is shown; a
            // half-size thumbnail loads first and errors show the default image.
            Glide.with(this).asBitmap().load(deviceImgUrl).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.img_camera_pic_def).centerCrop().into(orderDeviceImage);
        } else {
            orderDeviceImage.setImageResource(R.drawable.img_camera_pic_def);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the cancel button is handled here; other clicks go to the superclass first.
        switch (v.getId()) {
            case R.id.orderDetailCancel:
                //取消订单
                cancelCloudOrder();
                break;
        }
    }

    private void cancelCloudOrder() {
        // Nothing happens unless the user confirms; the dialog's cancel callback is empty.
        getHelper().showConfirmDialog(R.string.cloud_order_cancel_prompt, new DialogButtonListener() {
            @Override
            public void onConfirm(SimpleDialogFragment dialogFragment) {
                showLoading();
                CloudApi.cancelCloudOrder(info.uid, info.orderCode, false, new CloudApi.ResultCallback() {
                    @Override
                    public void onResult(boolean result, int resultCode, Object o) {
                        // The loading view is hidden before branching, so it goes away on both
                        // success and failure.
                        dismissLoading();
                        if (result) {
                            getHelper().showToast(R.string.cloud_order_cancel_succcess);
                            payFinish();
                        } else {
                            getHelper().showToast(R.string.cloud_order_cancel_failure);
                        }
                    }
                });
            }

            @Override
            public void onCancel(SimpleDialogFragment dialogFragment) {
            }
        });
    }

    /**
     * For paid orders (state 2), notUsed is checked before used, so if both are set the order
     * shows as not used. Any unrecognised state also shows as in use.
     */
    private String getOrderState(CloudOrderInfo info) {
        int orderState;
        if (info.orderState == 2) {
            if (info.notUsed) {
                //下次开通套餐
                orderState = R.string.cloud_order_service_not_used;
            } else if (info.used) {
                orderState = R.string.cloud_order_service_used;
            } else {
                orderState = R.string.cloud_order_service_using;
            }
        } else if (info.orderState == 1) {
            orderState = R.string.cloud_my_order_not_payment;
        } else if (info.orderState == -1) {
            orderState = R.string.cloud_my_order_cancel_payment;
        } else {
            orderState = R.string.cloud_order_service_using;
        }
        return getString(orderState);
    }

    /**
     * The result intent carries no extras; only RESULT_OK is passed back to the caller.
     */
    private void payFinish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

}
