/*
 * Displays the details of one order, read from the "chooseOrder" extra. A cancelled subscription
 * (status 3 or 7) shows a coloured "deduction stopped" note instead of the next payment date. A
 * service card (orderType 1) hides the billing date and the deduction type and drops the service
 * prefix.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.util.TimeUtil;

public class CloudInternationalOrderDetailActivity extends SimpleBarRootActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_order_detail);
        setTitle(R.string.cloud_international_subscription_order_detail_title);
        Intent intent = getIntent();
        // Dereferenced without a check below, so the launching intent must carry "chooseOrder".
        CloudOrderInfo cloudOrderInfo = (CloudOrderInfo) intent.getSerializableExtra("chooseOrder");

        TextView subscriptionServiceText = (TextView) findView(R.id.subscriptionServiceText);
        TextView serviceTimeText = (TextView) findView(R.id.serviceTimeText);
        TextView freeServiceTimeText = (TextView) findView(R.id.freeServiceTimeText);
        TextView billingDateText = (TextView) findView(R.id.billingDateText);
        TextView paymentText = (TextView) findView(R.id.paymentText);
        TextView orderNumText = (TextView) findView(R.id.orderNumText);
        TextView createOrderTimeText = (TextView) findView(R.id.createOrderTimeText);

        // This layout is only ever made visible here, yet its text is filled below for every
        // order.
        if (cloudOrderInfo.isFreeTrial()) {
            findView(R.id.freeServiceTimeLayout).setVisibility(View.VISIBLE);
        }
        String billingDate = getString(R.string.cloud_international_subscription_order_next_payment_time);
        String orderServiceText = getString(R.string.cloud_international_subscription_order_service);
        if (cloudOrderInfo.status == 3 || cloudOrderInfo.status == 7) {
            String canceledDeductionStop = getString(R.string.cloud_international_subscription_canceled_deduction_stop);
            SpannableStringBuilder ssb = new SpannableStringBuilder(billingDate + canceledDeductionStop);
            // Only the appended note is coloured: the span runs from the label's length to the end
            // of the combined text.
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cloud_dramenia_add_device)), billingDate.length(), billingDate.length() + canceledDeductionStop.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            billingDateText.setText(ssb);
        } else {
            billingDateText.setText(billingDate + TimeUtil.formatServiceTime(cloudOrderInfo.nextPaymentTime));
        }
        // This runs after the billing text is set, so for service cards the hidden view overrides
        // whichever branch ran above.
        if (cloudOrderInfo.orderType == 1) {
            billingDateText.setVisibility(View.GONE);
            findView(R.id.deductionType).setVisibility(View.GONE);
            orderServiceText = "";
        }
        serviceTimeText.setText(getString(R.string.cloud_payment_order_service_date) +
                TimeUtil.formatTimeRange(cloudOrderInfo.serviceStartTime, cloudOrderInfo.serviceEndTime));
        freeServiceTimeText.setText(getString(R.string.cloud_payment_order_service_date_trial) + TimeUtil.formatDate(cloudOrderInfo.trialEndTime));
        subscriptionServiceText.setText(orderServiceText + CloudApi.getOrderServiceText(this, cloudOrderInfo));
        // The price is formatted to two decimals with the default locale, prefixed with the
        // currency symbol and inserted into the resource's format placeholder.
        String symPrice = CloudApi.getCurrencySymbol() + String.format("%.2f", cloudOrderInfo.price);
        paymentText.setText(String.format(getString(R.string.cloud_international_deduction_price), symPrice));
        orderNumText.setText(getString(R.string.cloud_order_no) + cloudOrderInfo.orderNo);
        createOrderTimeText.setText(getString(R.string.cloud_order_time) + TimeUtil.formatDateTime(cloudOrderInfo.createTime));

    }
}
