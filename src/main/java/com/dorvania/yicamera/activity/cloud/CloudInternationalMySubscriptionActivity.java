/*
 * Fetches all of the user's cloud orders and lists them. Each row holds a nested horizontal list
 * of devices built from the order's comma-separated uids and nicknames. Orders with orderType 1
 * are shown as service cards; all others are shown as subscriptions, with a link to their
 * deduction records. Tapping a row opens the order detail screen with that CloudOrderInfo. Tapping
 * the deduction link opens the record screen with the order number.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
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
import java.util.ArrayList;
import java.util.List;

public class CloudInternationalMySubscriptionActivity extends SimpleBarRootActivity implements BaseRecyclerAdapter.OnItemClickListener {
    private BaseRecyclerAdapter adapter;
    /**
     * Replaced wholesale by the query callback; the adapters and onItemClick index into whichever
     * list is current.
     */
    private List<CloudOrderInfo> cloudOrderInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_my_subscription);
        setTitle(R.string.cloud_international_my_order);
        cloudOrderInfoList = new ArrayList<>();
        RecyclerView orderRecyclerView = (RecyclerView) findView(R.id.paymentOrderRecyclerView);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRecyclerAdapter(R.layout.item_order_list_international) {
            @Override
            public void onBindViewData(AntsViewHolder holder, int position) {
                final CloudOrderInfo orderInfo = cloudOrderInfoList.get(position);
                // Uids and nicknames are paired by index, so the nickname at position i labels the
                // uid at position i.
                final String[] deviceUids = orderInfo.deviceUids.split(",");
                final String[] deviceNicknames = orderInfo.deviceNicknames.split(",");
                RecyclerView deviceRecyclerView = (RecyclerView) holder.getView(com.syvolin.obtevel.R.id.recyclerView);
                // A new layout manager and device adapter are built on every bind, so recycled
                // rows never keep another order's devices.
                LinearLayoutManager layoutManager = new LinearLayoutManager(CloudInternationalMySubscriptionActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                deviceRecyclerView.setLayoutManager(layoutManager);
                if (deviceUids.length > 0) {
                    deviceRecyclerView.setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.cloudNoDeviceText).setVisibility(View.GONE);
                } else {
                    deviceRecyclerView.setVisibility(View.GONE);
                    holder.getTextView(R.id.cloudNoDeviceText).setVisibility(View.VISIBLE);
                }
                BaseRecyclerAdapter deviceAdapter = new BaseRecyclerAdapter(R.layout.item_cloud_choose_device) {
                    @Override
                    public void onBindViewData(AntsViewHolder antsViewHolder, int position) {
                        final String deviceUid = deviceUids[position];
                        String deviceNickname = deviceNicknames[position];
                        DeviceInfo device = DeviceManager.getInstance().getDevice(deviceUid);
                        // The displayed nickname comes from CloudApi, which receives the nickname
                        // stored on the order as its fallback input.
                        deviceNickname = CloudApi.getDeviceNickname(CloudInternationalMySubscriptionActivity.this, deviceUid, deviceNickname);
                        // An unknown device gives an empty path, and new File("").exists() is
                        // false, so the default camera image is used.
                        final String deviceCover = device != null ? device.getLastDeviceSnapPath() : "";
                        if (new File(deviceCover).exists()) {
                            ImageView deviceIconView = antsViewHolder.getImageView(R.id.deviceIcon);
                            // Both caches are skipped so that the most recent snapshot at the same
                            // path is decoded; a half-size thumbnail shows first.
                            Glide.with(CloudInternationalMySubscriptionActivity.this).asBitmap().load(deviceCover)
                                    .thumbnail(0.5F).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                    .placeholder(R.drawable.img_camera_pic_def).centerCrop().into(deviceIconView);
                        } else {
                            antsViewHolder.getImageView(R.id.deviceIcon).setImageResource(R.drawable.img_camera_pic_def);
                        }
                        antsViewHolder.getTextView(R.id.deviceNickname).setText(deviceNickname);
                        // The selection icon from the shared item layout is hidden because this
                        // list is display-only.
                        antsViewHolder.getImageView(R.id.deviceSelectIcon).setVisibility(View.GONE);
                    }

                    @Override
                    public int getItemCount() {
                        return deviceUids.length;
                    }
                };

                deviceRecyclerView.setAdapter(deviceAdapter);

                // Defaults: "in use" for the state and the service prefix. The branches below may
                // override both.
                String subscriptionState = getString(R.string.cloud_international_subscription_service_card_state_using);
                String orderServiceText = getString(R.string.cloud_international_subscription_order_service);
                // A service card (orderType 1) shows "expired" once serviceEndTime has passed, has
                // no deduction records and drops the prefix. A subscription with status 3 or 7
                // shows as cancelled; any other status shows as in subscription.
                if (orderInfo.orderType == 1) {
                    if (orderInfo.serviceEndTime < System.currentTimeMillis()) {// 服务卡过期
                        subscriptionState = getString(R.string.coupon_expired);
                    }
                    holder.getTextView(R.id.subscriptionState).setText(R.string.cloud_international_subscription_service_card_state);
                    holder.getTextView(R.id.deductionRecord).setVisibility(View.GONE);
                    orderServiceText = "";
                } else {
                    if (orderInfo.status == 3 || orderInfo.status == 7) {
                        subscriptionState = getString(R.string.cloud_my_order_cancel_payment);//已取消
                    } else {
                        subscriptionState = getString(R.string.cloud_international_subscription_in_subscription);
                    }
                    holder.getTextView(R.id.deductionRecord).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.subscriptionState).setText(R.string.cloud_international_subscription_subscription_state);
                }
                holder.getTextView(R.id.orderItemState).setText(subscriptionState);

                holder.getTextView(R.id.orderItemServiceType).setText(orderServiceText + CloudApi.getOrderServiceText(CloudInternationalMySubscriptionActivity.this, orderInfo));
                holder.getTextView(R.id.orderItemServiceTime).setText(getString(R.string.cloud_payment_order_service_date) +
                        TimeUtil.formatTimeRange(orderInfo.serviceStartTime, orderInfo.serviceEndTime));
                TextView freeServiceTime = holder.getTextView(R.id.orderItemTrialServiceTime);
                // The trial line appears only for free-trial orders and shows trialEndTime.
                if (orderInfo.isFreeTrial()) {
                    freeServiceTime.setVisibility(View.VISIBLE);
                    freeServiceTime.setText(getString(R.string.cloud_payment_order_service_date_trial) + TimeUtil.formatDate(orderInfo.trialEndTime));
                } else {
                    freeServiceTime.setVisibility(View.GONE);
                }
                holder.getTextView(R.id.orderItemCreateTime).setText(getString(R.string.cloud_order_time) + TimeUtil.formatDateTime(orderInfo.createTime));
                // The listener is replaced on each bind so that it captures this row's orderInfo
                // and order number.
                holder.getTextView(R.id.deductionRecord).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CloudInternationalMySubscriptionActivity.this, CloudInternationalDeductionRecordActivity.class);
                        intent.putExtra("chooseOrderNo", orderInfo.orderNo);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return cloudOrderInfoList.size();
            }
        };
        orderRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
        queryInternationalCloudUserOrderInfos();
    }

    private void queryInternationalCloudUserOrderInfos() {
        showLoading();
        CloudApi.queryOrders("", true, new CloudApi.ResultCallback<List<CloudOrderInfo>>() {
            @Override
            public void onResult(boolean success, int resultCode, List<CloudOrderInfo> cloudUserOrderInfos) {
                dismissLoading();
                // On success the list field is swapped and the empty text is toggled. On failure a
                // toast is shown and the previous list stays.
                if (success) {
                    cloudOrderInfoList = cloudUserOrderInfos;
                    if (cloudUserOrderInfos.isEmpty()) {
                        findView(R.id.paymentOrderRecyclerView).setVisibility(View.GONE);
                        findView(R.id.emptySubscriptionText).setVisibility(View.VISIBLE);
                    } else {
                        adapter.notifyDataSetChanged();
                        findView(R.id.paymentOrderRecyclerView).setVisibility(View.VISIBLE);
                        findView(R.id.emptySubscriptionText).setVisibility(View.GONE);
                    }
                } else {
                    getHelper().showToast(R.string.request_failure);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, CloudInternationalOrderDetailActivity.class);
        intent.putExtra("chooseOrder", cloudOrderInfoList.get(position));
        startActivity(intent);
    }
}
