/*
 * Shows a cloud-storage order taken from the "chooseOrder" intent extra and lets the user pay for
 * it with Alipay or WeChat Pay. onCreate fills in the order summary and subscribes to
 * PayResultEvent on RxBus. The pay button creates a server order for the chosen method, then hands
 * it to AliPayTask or to the WeChat API. Results from AliPayTask (through onPayResult), from the
 * bus and from a failed Alipay order creation all reach payResultHandler as integer codes, and
 * each code shows a toast. On code 5000 the device's router-backup setting is checked, which leads
 * either to the order list or to a conflict dialog.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bus.RxBus;
import com.dorvania.yicamera.db.DeviceManager;
import com.syvolin.cloud.newCloud.pay.AliPayTask;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import payment.PayResultEvent;
import com.syvolin.log.AntsLog;

import api.yi.ApiCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CloudPaymentOrderActivity extends SimpleBarRootActivity implements AliPayTask.PayCallback {
    /** When this page was opened, for the page-time statistic. */
    private final long pageEnterTime = System.currentTimeMillis();
    private String deviceUid;
    /**
     * The service type name from CloudApi.getServiceTypeName, shown on screen and passed as text
     * to both order-creation calls (twice for Alipay).
     */
    private String recordTimeText;
    private String orderId;
    private String couponCode = "";

    /**
     * The selected state of these two title views is the only record of the chosen payment method;
     * onClick keeps exactly one of them selected.
     */
    private TextView alipayTitle, wxPayTitle;
    private Button payButton;
    private TextView orderPriceText, discountPriceText;

    /**
     * Set by subscribePayResult and disposed in onDestroy.
     */
    Disposable subscription;
    /**
     * onCreate dereferences this as soon as it reads it, so the "chooseOrder" extra must be
     * present.
     */
    private CloudOrderInfo chosenOrder;
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_payment_order);
        setTitle(R.string.cloud_payment_order_title);
        // Registering with the WeChat SDK here makes wxApi ready before payWithWeixin calls
        // sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        LabelLayout aliPayView = (LabelLayout) findView(R.id.alipayLabel);
        LabelLayout wxPayView = (LabelLayout) findView(R.id.wxPayLabel);
        alipayTitle = aliPayView.getTitleView();
        wxPayTitle = wxPayView.getTitleView();
        // Alipay starts as the default choice, because the pay button only checks alipayTitle's
        // selected state.
        alipayTitle.setSelected(true);
        wxPayTitle.setSelected(false);
        payButton = (Button) findView(R.id.btnPayment);
        orderPriceText = (TextView) findView(R.id.orderPaymentText);
        discountPriceText = (TextView) findView(R.id.discountPaymentText);
        TextView orderDeviceName = (TextView) findView(R.id.paymentOrderDeviceName);
        TextView orderRecordTime = (TextView) findView(R.id.paymentOrderRecordTime);
        TextView orderServiceDate = (TextView) findView(R.id.paymentOrderServiceDate);
        aliPayView.setOnClickListener(this);
        wxPayView.setOnClickListener(this);
        payButton.setOnClickListener(this);
        setPayIcon(alipayTitle);
        setPayIcon(wxPayTitle);

        chosenOrder = (CloudOrderInfo) getIntent().getSerializableExtra("chooseOrder");
        deviceUid = chosenOrder.uid;
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(deviceUid);
        String chooseDeviceName = "";
        if (deviceInfo != null) {
            chooseDeviceName = deviceInfo.nickName;
        } else {//未请求到deviceInfo接口回调，手动请求一次数据
            // The callback ignores its result, so the device name label keeps the empty name for
            // this screen even if the refresh succeeds.
            DeviceManager.getInstance().refreshDevices(this, (isSuccess, code, result) -> { });
        }
        orderId = chosenOrder.orderId;
        String serviceDate = TimeUtil.formatTimeRange(chosenOrder.serviceStartTime, chosenOrder.serviceEndTime);

        recordTimeText = CloudApi.getServiceTypeName(this, chosenOrder.serviceType, chosenOrder.recordCycle);
        String discountMoney = chosenOrder.discountPrice;

        orderDeviceName.setText(getString(R.string.cloud_payment_order_device_name) + chooseDeviceName);
        orderRecordTime.setText(recordTimeText);
        orderServiceDate.setText(getString(R.string.cloud_payment_order_current_service_date) + serviceDate);
        // payPrice goes into the HTML string as it is; unlike the discount below, no currency
        // symbol is added to it in code.
        orderPriceText.setText(Html.fromHtml(String.format(getString(R.string.cloud_order_price_need_paid), chosenOrder.payPrice)));
        // The saved-amount line stays hidden unless the order has a discount price; for example, a
        // discountPrice of "5" is shown as the CloudApi currency symbol followed by 5.
        if (!TextUtils.isEmpty(discountMoney)) {
            discountMoney = CloudApi.getCurrencySymbol() + discountMoney;
            discountPriceText.setText(Html.fromHtml(String.format(getString(R.string.cloud_order_price_saved), discountMoney)));
            discountPriceText.setVisibility(View.VISIBLE);
        }

        // Subscribing in onCreate means pay events are handled for the whole life of the activity,
        // until onDestroy disposes the subscription.
        subscribePayResult();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alipayLabel:
                alipayTitle.setSelected(true);
                wxPayTitle.setSelected(false);
                break;
            case R.id.wxPayLabel:
                alipayTitle.setSelected(false);
                wxPayTitle.setSelected(true);
                break;
            case R.id.btnPayment:
                // Alipay is used whenever its title is selected, and WeChat otherwise. The
                // statistic is reported right after the request starts, before its outcome is
                // known.
                if (alipayTitle.isSelected()) {
                    payWithAlipay();
                    StatisticHelper.reportOrderConfirmPay(this, StatisticHelper.PaymentType.ALIPAY);
                    break;
                }
                payWithWeixin();
                StatisticHelper.reportOrderConfirmPay(this, StatisticHelper.PaymentType.WEIXIN);
                break;
        }
    }

    private void payWithAlipay() {
        showLoading();
        // The local value is the CHOOSE_SKU_ID extra (default 1), filled in only when the
        // couponCode field is non-empty; the field and this value are both sent.
        String couponCode = "";
        if (!TextUtils.isEmpty(this.couponCode)) {
            couponCode = String.valueOf(getIntent().getIntExtra("CHOOSE_SKU_ID", 1));
        }
        CloudApi.createAlipayOrder(orderId, this.couponCode, couponCode, recordTimeText, recordTimeText, chosenOrder.payPrice, new CloudApi.ResultCallback<String>() {
            @Override
            public void onResult(boolean success, int errorCode, String orderString) {
                dismissLoading();
                // An empty order string counts as a failure, just like success being false: code
                // 5004 goes to payResultHandler, which shows the failure toast.
                if (success && !TextUtils.isEmpty(orderString)) {
                    String mUid = getIntent().getStringExtra("uid");
                    // The activity is passed as AliPayTask's PayCallback, so the task's result
                    // comes back through onPayResult.
                    AliPayTask payTask = new AliPayTask(CloudPaymentOrderActivity.this, mUid, orderId, CloudPaymentOrderActivity.this);
                    payTask.execute(orderString);
                } else {
                    payResultHandler.sendEmptyMessage(5004);
                }
            }
        });
    }

    private void payWithWeixin() {
        AntsLog.D("---wxpay");
        // The install check comes before showLoading, so the early return leaves no loading
        // indicator on screen.
        if (!getHelper().isWeChatInstalled()) {
            getHelper().showToast(R.string.cloud_order_pay_no_install_weixin);
            return;
        }
        showLoading();
        String couponCode = "";
        if (!TextUtils.isEmpty(this.couponCode)) {
            couponCode = String.valueOf(getIntent().getIntExtra("CHOOSE_SKU_ID", 1));
        }
        CloudApi.createWeixinOrder(orderId, this.couponCode, couponCode, recordTimeText, chosenOrder.payPrice, new CloudApi.ResultCallback<PayReq>() {
            @Override
            public void onResult(boolean success, int errorCode, PayReq payReq) {
                AntsLog.D("---wxpay" + success + "-" + errorCode + "-" + orderId + "-" + chosenOrder.payPrice);
                dismissLoading();
                if (success) {
                    // The order id is stored on CloudApi before the request is handed to WeChat.
                    CloudApi.pendingOrderId = orderId;
                    wxApi.sendReq(payReq);
                }
            }
        });

    }

    private void subscribePayResult() {
        // Events are observed on the main thread and passed on by their state code to
        // payResultHandler, so they share the toast and follow-up logic used for Alipay results.
        subscription = RxBus.getInstance().toObservable(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) {
                        handlePayEvent((PayResultEvent) object);
                    }

                    public void handlePayEvent(PayResultEvent event) {
                        payResultHandler.sendEmptyMessage(event.getState());
                    }
                });
    }

    private void unsubscribePayResult() {
        // Does nothing when no subscription exists or it is already disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    // result codes come from PayTask and from PayResultEvent
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success shows a toast, starts the router-backup check and asks DeviceManager to
                // sync this device. Codes not listed below show nothing.
                case 5000:
                    getHelper().showToast(R.string.cloud_order_pay_success);
                    queryOrderStatus();
                    DeviceManager.getInstance().triggerSyncForUid(deviceUid);
                    break;
                case 5001:
                    getHelper().showToast(R.string.cloud_order_pay_failure);
                    break;
                case 5002:
                    getHelper().showToast(R.string.cloud_order_pay_cancel);
                    break;
                case 5003:
                    getHelper().showToast(R.string.cloud_order_pay_wait);
                    break;
                // payWithAlipay sends 5004 when order creation fails; it shows the same failure
                // toast as 5001.
                case 5004:
                    getHelper().showToast(R.string.cloud_order_pay_failure);
                    break;
            }
        }
    };

    private void queryOrderStatus() {
        showLoading(1);
        // Only a routerBackup with enable equal to 1 counts as a conflict. A null response or a
        // missing routerBackup goes straight to the order list, while a failed fetch is treated as
        // a conflict.
        DeviceManager.getInstance().fetchServerDeviceInfo(deviceUid, new ApiCallback<DeviceSettings>() {
            @Override
            public void onSuccess(int errorCode, DeviceSettings responseResult) {
                dismissLoading(1);
                if (responseResult == null || responseResult.routerBackup == null ||
                        responseResult.routerBackup.enable != 1) {
                    openMyOrders(orderId);
                    return;
                }
                showConflictDialog();
            }

            @Override
            public void onFailure(int errorCode, Bundle bundle) {
                dismissLoading(1);
                showConflictDialog();
            }
        });
    }

    private void showConflictDialog() {
        // Sends false to setCloudEnabled before the prompt appears, whatever the user then
        // chooses. Cancel leaves the user on this screen.
        setCloudBackupConflict(false);
        getHelper().showDialog(R.string.cloud_people_statistics_video_backup_cloud_conflict_prompt2,
                R.string.ok, new DialogButtonListener() {
                    @Override
                    public void onCancel(SimpleDialogFragment dialog) {
                    }

                    @Override
                    public void onConfirm(SimpleDialogFragment dialog) {
                        openMyOrders(orderId);
                    }
                });
    }

    private void setCloudBackupConflict(boolean problem) {
        // A failure only shows a toast, and the device sync is triggered whether the call succeeds
        // or not.
        CloudApi.setCloudEnabled(deviceUid, problem, new CloudApi.ResultCallback<Void>() {
            @Override
            public void onResult(boolean success, int errorCode, Void v) {
                if (!success) {
                    getHelper().showToast(R.string.cloud_people_statistics_video_backup_cloud_conflict_prompt_toast);
                }
                DeviceManager.getInstance().triggerSyncForUid(deviceUid);
            }
        });
    }

    private void setPayIcon(TextView tv) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cloud_pay, 0);
        // The 10 dp gap is converted to pixels so the space between text and icon looks the same
        // on every screen density.
        int padding = DensityUtil.dpToPx(10.0F);
        tv.setCompoundDrawablePadding(padding);
    }

    private void openMyOrders(String orderId) {
        Intent intentMyOrder = new Intent(CloudPaymentOrderActivity.this, CloudMyOrderActivity.class);
        intentMyOrder.putExtra("cloudOrderId", orderId);
        // CLEAR_TOP reuses a CloudMyOrderActivity already in the task and removes the activities
        // above it; finish() also closes this payment screen.
        intentMyOrder.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentMyOrder);
        finish();
    }

    @Override
    public void onPayResult(int msg) {
        payResultHandler.sendEmptyMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribePayResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This is reported on every pause and measured from when the activity was created, so a
        // screen paused several times reports a longer time at each pause.
        StatisticHelper.reportOrderConfirmTime(this, System.currentTimeMillis() - pageEnterTime);
    }
}
