/*
 * Shows one subscription order passed in the intent: billing line, service period, trial period,
 * service name, deducted amount and a horizontal list of the devices the order covers. Every view
 * is filled once in onCreate. The order's type and states decide which rows are hidden or shown
 * and whether the billing line carries a colored cancellation notice. The device list comes from
 * the order's comma-separated uid and model strings, matched by index, and uses local device data
 * for thumbnails while the device is still bound.
 */
package com.dorvania.yicamera.activity.cloud;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.util.TimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class CloudInternationalSubscriptionDetailActivity extends SimpleBarRootActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_subscription_detail);
        setTitle(R.string.cloud_international_subscription_subscription_detail_title);

        TextView subscriptionServiceTextView = (TextView) findView(R.id.subscriptionServiceText);
        TextView serviceTimeTextView = (TextView) findView(R.id.serviceTimeText);
        TextView freeServiceTimeTextView = (TextView) findView(R.id.freeServiceTimeText);
        TextView billingTextView = (TextView) findView(R.id.billingDateText);
        TextView paymentTextView = (TextView) findView(R.id.paymentText);

        // The order is dereferenced at once, so the caller must put it under this key; the
        // subscription screen does so.
        CloudOrderInfo cloudOrderInfo = (CloudOrderInfo) getIntent().getSerializableExtra("chooseOrder");
        // Uids and models are split separately and read at the same position in the binder, so
        // both strings need the same number of entries; the uid count sets the list length.
        String[] uids = cloudOrderInfo.deviceUids.split(",");
        String[] models = cloudOrderInfo.deviceModels.split(",");
        final String nextPayStr = getString(R.string.cloud_international_subscription_order_next_payment_time);
        // Orders in state 3 or 7 show a canceled notice in place of a next payment date.
        if (cloudOrderInfo.orderState == 3 || cloudOrderInfo.orderState == 7) {
            String canceledStr = getString(R.string.cloud_international_subscription_canceled_deduction_stop);
            SpannableStringBuilder builder = new SpannableStringBuilder(nextPayStr + canceledStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cloud_dramenia_add_device));
            // Only the canceled suffix is colored: with a 10-character prefix and a 5-character
            // suffix the span covers 10 to 15, and text later appended at the end would also take
            // the color.
            builder.setSpan(colorSpan, nextPayStr.length(), nextPayStr.length() + canceledStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            billingTextView.setText(builder);
        } else {
            billingTextView.setText(nextPayStr + TimeUtil.formatServiceTime(cloudOrderInfo.nextPaymentTime));
        }

        serviceTimeTextView.setText(getString(R.string.cloud_payment_order_service_date) + TimeUtil.formatTimeRange(cloudOrderInfo.startTime,
                cloudOrderInfo.endTime));
        // The trial text is always set; whether its row is visible is decided below.
        freeServiceTimeTextView.setText(getString(R.string.cloud_payment_order_service_date_trial) + TimeUtil.formatServiceTime(cloudOrderInfo.trialTime));
        String orderServiceStr = getString(R.string.cloud_international_subscription_order_service);
        // Orders of type 1 drop the service prefix and show only the service name.
        subscriptionServiceTextView.setText(((cloudOrderInfo.orderType == 1) ? "" : orderServiceStr) +
                CloudApi.getServiceName(this, cloudOrderInfo));
        // The amount is rounded to two decimals after the currency symbol, so 9.9 becomes 9.90;
        // the decimal separator follows the default locale.
        String paymentStr = CloudApi.getCurrencySymbol() + String.format("%.2f", cloudOrderInfo.amount);
        paymentTextView.setText(String.format(getString(R.string.cloud_international_deduction_price), paymentStr));
        // Type 1 hides the due-date row, and also the payment row when its subscription state is
        // 7; type 2 shows the trial row only when the order has a free trial.
        if (cloudOrderInfo.orderType == 1) {
            findView(R.id.cloudDueLayout).setVisibility(View.GONE);
            if (cloudOrderInfo.subscriptionState == 7) {
                findView(R.id.paymentLayout).setVisibility(View.GONE);
            }
        } else if (cloudOrderInfo.orderType == 2 && cloudOrderInfo.hasFreeTrial()) {
            findView(R.id.freeServiceTimeLayout).setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = (RecyclerView) findView(com.syvolin.obtevel.R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new BaseRecyclerAdapter(R.layout.item_cloud_choose_device) {

            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                String uid = uids[position];
                String model = models[position];
                // A null result means the device is no longer bound locally, which switches the
                // card to the removed state.
                DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceByUid(uid);
                String nickName = CloudApi.getDeviceNickname(CloudInternationalSubscriptionDetailActivity.this, uid, model);
                String thumbnailUrl;
                TextView stateTextView = holder.getTextView(R.id.deviceStateText);
                if (deviceInfo != null) {
                    thumbnailUrl = deviceInfo.getLastDeviceSnapPath();
                    stateTextView.setVisibility(View.GONE);
                } else {
                    stateTextView.setVisibility(View.VISIBLE);
                    stateTextView.setText(R.string.cloud_international_subscription_removed_binding);
                    thumbnailUrl = "";
                }
                // For a removed device the path is empty, so the existence check fails and the
                // default picture is set; a bound device whose snapshot file is missing gets the
                // same picture.
                File file = new File(thumbnailUrl);
                if (file.exists()) {
                    ImageView imageView = holder.getImageView(R.id.deviceIcon);
                    // Both caches are skipped so each bind decodes the file currently at that
                    // path, with a half-size thumbnail shown first.
                    Glide.with(CloudInternationalSubscriptionDetailActivity.this)
                            .asBitmap().load(thumbnailUrl)
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.img_camera_pic_def)
                            .centerCrop()
                            .into(imageView);
                } else {
                    holder.getImageView(R.id.deviceIcon).setImageResource(R.drawable.img_camera_pic_def);
                }
                holder.getTextView(R.id.deviceNickname).setText(nickName);
                // The selection icon from the shared item layout is hidden because this list only
                // displays devices.
                holder.getImageView(R.id.deviceSelectIcon).setVisibility(View.GONE);
            }

            @Override
            public int getItemCount() {
                // The row count comes from the uid list alone.
                return uids.length;
            }
        });
    }
}
