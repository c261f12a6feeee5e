/*
 * Shows an order summary for one cloud-storage product and lets the user pick one of two payment
 * routes before opening a web checkout. onCreate must fill every field from the launching intent
 * before calling initView, because initView reads the product, the coupon values and both trial
 * flags. The selected state of the two indicator views is the only record of the chosen payment
 * route: initView sets the default, onClick swaps it, and confirmSubscription reads it to choose
 * the checkout URL. Confirming also records an analytics event and the time spent since the screen
 * was created.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import app.config2.ServerUrls;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;

import org.json.JSONArray;

public class CloudInternationalChoosePaymentActivity extends CloudInternationalBuyBaseActivity {
    /**
     * Product passed under "INTENT_PRODUCT_STORAGE"; initView and confirmSubscription dereference
     * it directly, so the launching intent must supply it.
     */
    private CloudStorageInfo cloudStorageInfo;
    private String mUid;
    /**
     * Selected state of this view and of creditCardIndicatorView together encode the chosen
     * payment route; the code keeps exactly one of them selected.
     */
    private ImageView paypalIndicatorView;
    private ImageView creditCardIndicatorView;
    /**
     * Normalised to "" in onCreate when the extra is missing, so it is never null when forwarded
     * to the web activity.
     */
    private String couponCode;
    /**
     * Length of the coupon period, passed to TimeUtil.getEndDate; it defaults to 0 when the extra
     * is absent.
     */
    private int couponTime;
    /**
     * Set once in onCreate and never reset, so every confirm measures its duration from screen
     * creation.
     */
    private long confirmShowTime;
    private boolean isFreeUse;
    private boolean isCouponUse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_choose_payment);
        setTitle(R.string.cloud_international_subscription_choose_product_title);

        confirmShowTime = System.currentTimeMillis();
        Intent intent = getIntent();
        mUid = intent.getStringExtra("uid");
        couponCode = intent.getStringExtra("cloudCouponCode");
        couponTime = intent.getIntExtra("cloudCouponTime", 0);
        isFreeUse = intent.getBooleanExtra("is_free_use", false);
        isCouponUse = intent.getBooleanExtra("is_coupon_use",false);
        cloudStorageInfo = (CloudStorageInfo) intent.getSerializableExtra("INTENT_PRODUCT_STORAGE");
        if (TextUtils.isEmpty(couponCode)) {
            couponCode = "";
        }
        initView();
    }

    private void initView() {
        LabelLayout brainTreeLayout = (LabelLayout) findView(R.id.paypalLayout);
        LabelLayout creditCardLayout = (LabelLayout) findView(R.id.creditCardLayout);
        TextView cloudDeviceNames = (TextView) findView(R.id.cloudDeviceNames);
        TextView cloudActivateService = (TextView) findView(R.id.cloudActivateService);
        TextView cloudTrialStartTime = (TextView) findView(R.id.cloudTrialStartTime);
        TextView cloudTrialEndTime = (TextView) findView(R.id.cloudTrialEndTime);
        TextView cloudServiceStartTime = (TextView) findView(R.id.cloudServiceStartTime);
        TextView cloudServiceEndTime = (TextView) findView(R.id.cloudServiceEndTime);
        TextView cloudDeductionPrice = (TextView) findView(R.id.cloudDeductionPrice);
        TextView creditCardTextView = (TextView) creditCardLayout.getDescriptionView();
        creditCardTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        paypalIndicatorView = (ImageView) brainTreeLayout.getIndicatorView();
        creditCardIndicatorView = (ImageView) creditCardLayout.getIndicatorView();
        // credit card payment is only offered for 12 and 36 month plans
        if (cloudStorageInfo.serviceTime == 12 || cloudStorageInfo.serviceTime == 36) {
            creditCardIndicatorView.setImageResource(R.drawable.ic_cloud_pay);
            creditCardLayout.setLayoutEnable(true);
        } else {
            creditCardIndicatorView.setVisibility(View.GONE);
            creditCardLayout.setLayoutEnable(false);
        }

        // The product's serviceTime picks which rows are usable. For 12, both rows stay enabled
        // and PayPal is preselected. For 36, PayPal is hidden and disabled and credit card is
        // preselected. For any other value, the credit card row is disabled and PayPal is
        // preselected.
        if (cloudStorageInfo.serviceTime == 36) {
            paypalIndicatorView.setVisibility(View.GONE);
            brainTreeLayout.setLayoutEnable(false);
            creditCardIndicatorView.setSelected(true);
        } else {
            paypalIndicatorView.setImageResource(R.drawable.ic_cloud_pay);
            paypalIndicatorView.setSelected(true);
        }
        // All three clicks are routed to onClick, which either switches the selection or confirms.
        brainTreeLayout.setOnClickListener(this);
        creditCardLayout.setOnClickListener(this);
        findViewById(R.id.btnConfirm).setOnClickListener(this);

        // The device may be unknown to DeviceManager; the label then shows only its prefix without
        // a nickname.
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(mUid);
        if (deviceInfo != null) {
            cloudDeviceNames.setText(getString(R.string.cloud_payment_order_device_name) + deviceInfo.nickName);
        } else {
            cloudDeviceNames.setText(getString(R.string.cloud_payment_order_device_name));
        }
        cloudActivateService.setText(CloudApi.getServiceDescription(this,
                cloudStorageInfo.serviceTime, cloudStorageInfo.productCode, cloudStorageInfo.autoRenew));
        // Trial rows appear only for free use or coupon use, and free use takes priority when both
        // flags are set. With a coupon, the trial ends at getEndDate(couponTime) and the service
        // end is pushed back by the same amount: serviceTime 12 with couponTime 3 gives
        // getEndDate(15, false). Free use adds a fixed 1 instead.
        if (!isFreeUse && !isCouponUse) {
            cloudTrialStartTime.setVisibility(View.GONE);
            cloudTrialEndTime.setVisibility(View.GONE);
            // Only this paid-only path passes true as the second argument to getEndDate; both
            // trial paths pass false.
            cloudServiceEndTime.setText(getString(R.string.cloud_payment_order_service_end_time) + TimeUtil.getEndDate(cloudStorageInfo.serviceTime, true));
        } else {
            cloudTrialStartTime.setText(getString(R.string.cloud_payment_order_service_trial_start_time) + TimeUtil.formatDate(System.currentTimeMillis()));
            if (isFreeUse) {
                cloudTrialEndTime.setText(getString(R.string.cloud_payment_order_service_trial_end_time) + TimeUtil.getEndDate(1,false));
                cloudServiceEndTime.setText(getString(R.string.cloud_payment_order_service_end_time) + TimeUtil.getEndDate(cloudStorageInfo.serviceTime + 1,false));
            } else {
                cloudTrialEndTime.setText(getString(R.string.cloud_payment_order_service_trial_end_time) + TimeUtil.getEndDate(couponTime,false));
                cloudServiceEndTime.setText(getString(R.string.cloud_payment_order_service_end_time) + TimeUtil.getEndDate(cloudStorageInfo.serviceTime + couponTime,false));
            }
            cloudTrialStartTime.setVisibility(View.VISIBLE);
            cloudTrialEndTime.setVisibility(View.VISIBLE);
        }
        cloudServiceStartTime.setText(getString(R.string.cloud_payment_order_service_start_time) + TimeUtil.formatDate(System.currentTimeMillis()));
        String deductionPrice = getString(R.string.cloud_payment_order_deduction_price);
        // The price is formatted to two decimals (4.5 becomes "4.50") using the default locale,
        // then prefixed with the currency symbol.
        String symPrice = CloudApi.getCurrencySymbol() + String.format("%.2f", cloudStorageInfo.productPrice);
        SpannableStringBuilder ssb = new SpannableStringBuilder(deductionPrice + symPrice);
        // The span covers only the price part: it starts at the label's length and ends at the
        // combined length, so only the symbol and amount are coloured.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_F69828)), deductionPrice.length(), deductionPrice.length() + symPrice.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        cloudDeductionPrice.setText(ssb);
    }

    /**
     * Packs the product, the device, the coupon and the free-use flag into an intent for
     * CloudInternationalWebActivity, then logs analytics.
     */
    private void confirmSubscription() {
        String cloudBrainTreeUrl;
        Intent intent = new Intent(this, CloudInternationalWebActivity.class);
        intent.putExtra("INTENT_PRODUCT_STORAGE", cloudStorageInfo);
        JSONArray jsonArray = new JSONArray();

        DeviceInfo deviceInfo = DeviceManager.getInstance().getDevice(mUid);
        // The uid and nickname travel only when the device is found. The nickname is sent as a
        // one-element JSON array string, for example ["Kitchen"].
        if (deviceInfo != null) {
            jsonArray.put(deviceInfo.nickName);
            intent.putExtra("uid", mUid);
            intent.putExtra("chooseDeviceNickname", jsonArray.toString());
        }
        // Coupon extras are forwarded only for coupon use, even though couponCode may also have
        // been supplied otherwise.
        if (isCouponUse) {
            intent.putExtra("cloudCouponCode", couponCode);
            intent.putExtra("cloudCouponTime", couponTime);
        }
        intent.putExtra("is_free_use", isFreeUse);
        // The PayPal route uses the H5 base URL plus the common parameters and "&flag=1". The
        // credit card route uses its own URL, chosen from the credit card indicator's selected
        // state.
        cloudBrainTreeUrl = ServerUrls.getH5Url() + CommonParams.getParams() + "&flag=1";
        intent.putExtra("path", creditCardIndicatorView.isSelected() ? ServerUrls.getCreditCardUrl() : cloudBrainTreeUrl);
        startActivityForResult(intent, 4007);
        // The event id is the product code, the service time and an auto-renew digit joined by
        // underscores. For example, product code X with 12 and auto-renew on gives "X_12_1".
        String eventId = cloudStorageInfo.productCode + "_" + cloudStorageInfo.serviceTime + "_";
        if (cloudStorageInfo.autoRenew) {//自动续费
            eventId = eventId + "1";
            StatisticHelper.recordEvent(this, eventId);
        } else {//不自动续费
            eventId = eventId + "0";
            StatisticHelper.recordEvent(this, eventId);
        }
        //oncreate方法 now-
        if (confirmShowTime > 0) {
            // Elapsed milliseconds since onCreate; repeated confirms each record a longer duration
            // from the same start.
            StatisticHelper.recordDuration(this, System.currentTimeMillis() - confirmShowTime);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then the view id decides between confirming and
        // switching the route.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnConfirm:
                confirmSubscription();
                break;
            case R.id.paypalLayout:
                // Both indicators are set on every click so that only one route is ever selected.
                paypalIndicatorView.setSelected(true);
                creditCardIndicatorView.setSelected(false);
                break;
            case R.id.creditCardLayout:
                paypalIndicatorView.setSelected(false);
                creditCardIndicatorView.setSelected(true);
                break;
            default:
                break;
        }
    }
}
