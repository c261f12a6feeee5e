/*
 * Lists the account's cloud-storage orders that have not expired, showing on each card the devices
 * the order covers and the order's state, type and dates, and opens a detail screen for a tapped
 * order. onCreate builds the outer list and its adapter. Each onResume queries the orders again
 * through CloudApi, then filters and sorts them into cloudOrderInfoList, which the adapter reads
 * by position. Binding a card builds a horizontal inner list from that order's comma-separated uid
 * and bind-id strings. Two flags gathered during the query go with the click intent to the detail
 * screen.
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
import java.util.Collections;
import java.util.List;

public class CloudInternationalSubscriptionManagerActivity extends SimpleBarRootActivity
        implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Backs the outer adapter. It is cleared and refilled on each query, so an adapter position
     * indexes straight into it.
     */
    private List<CloudOrderInfo> cloudOrderInfoList;
    private BaseRecyclerAdapter adapter;
    /**
     * hadCancelOrder is set to true when any returned order has pay state 3 or 7, and
     * hasServiceTime7 when any has serviceTime 7. Both are sent as extras on item click.
     */
    private boolean hadCancelOrder, hasServiceTime7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_subscription_manager);
        setTitle(R.string.cloud_my_device_manager);

        cloudOrderInfoList = new ArrayList<>();
        RecyclerView recyclerView = findView(R.id.subscriptionManagerRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // initAdapter assigns the adapter field, so it must run before setAdapter and
        // setItemClickListener use it.
        initAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter(R.layout.item_subscription_manager_list) {
            @Override
            public void onBindViewData(AntsViewHolder viewHolder, int position) {
                // position is bounded by getItemCount below, which returns
                // cloudOrderInfoList.size().
                CloudOrderInfo orderInfo = cloudOrderInfoList.get(position);
                // both lists are comma separated and index-aligned
                final String[] uids = orderInfo.uids.isEmpty() ? new String[0] : orderInfo.uids.split(",");
                // Read with the same index as uids in the inner binder, so the element at position
                // i is taken as the bind id of uids[i].
                final String[] bindIds = orderInfo.bindIds.split(",");
                RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerView);
                // Each bind gives the inner list a new horizontal layout manager, because a
                // RecyclerView cannot share one with another view.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CloudInternationalSubscriptionManagerActivity.this);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                if (uids.length > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    viewHolder.getTextView(R.id.cloudNoDeviceText).setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    viewHolder.getTextView(R.id.cloudNoDeviceText).setVisibility(View.VISIBLE);
                }
                // The inner adapter captures this order's arrays. For uids "a,b" it shows two
                // device cells.
                recyclerView.setAdapter(new BaseRecyclerAdapter(R.layout.item_cloud_choose_device) {
                    @Override
                    public void onBindViewData(AntsViewHolder viewHolder, int position) {
                        String deviceUid = uids[position];
                        String bindId = bindIds[position];
                        // A null result means the uid is not among the devices DeviceManager
                        // currently knows.
                        DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceInfo(deviceUid);
                        TextView deviceStateText = viewHolder.getTextView(R.id.deviceStateText);
                        String nickName = "";
                        String devicePic = "";
                        if (deviceInfo != null) {
                            nickName = deviceInfo.nickName;
                            devicePic = deviceInfo.getLastDeviceSnapPath();
                            deviceStateText.setVisibility(View.GONE);
                        } else {
                            // the device is no longer bound to this account
                            nickName = DeviceManager.getInstance().getDeviceName(CloudInternationalSubscriptionManagerActivity.this, bindId);
                            deviceStateText.setVisibility(View.VISIBLE);
                            deviceStateText.setText(R.string.cloud_international_subscription_removed_binding);
                        }

                        // Glide loads the snapshot only if the file exists, with disk and memory
                        // caching off so a newer snapshot at the same path is not served from
                        // cache. It shows a half-size thumbnail first.
                        if (new File(devicePic).exists()) {
                            ImageView deviceIcon = viewHolder.getImageView(R.id.deviceIcon);
                            Glide.with(CloudInternationalSubscriptionManagerActivity.this).asBitmap().load(devicePic).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.img_camera_pic_def).centerCrop().into((deviceIcon));
                        } else {
                            viewHolder.getImageView(R.id.deviceIcon).setImageResource(R.drawable.img_camera_pic_def);
                        }
                        viewHolder.getTextView(R.id.deviceNickname).setText(nickName);
                        // The selection icon from the shared item layout is hidden because this
                        // list only displays devices.
                        viewHolder.getImageView(R.id.deviceSelectIcon).setVisibility(View.GONE);
                    }

                    @Override
                    public int getItemCount() {
                        return uids.length;
                    }
                });

                // These are the defaults. For orderType 1 the card keeps the "using" state, and
                // the service prefix is emptied so the type line shows only the type name.
                String cardState = getString(R.string.cloud_international_subscription_service_card_state_using);
                String serviceState = getString(R.string.cloud_international_subscription_order_service);
                if (orderInfo.orderType == 1) {
                    viewHolder.getTextView(R.id.subscriptionState).setText(R.string.cloud_international_subscription_service_card_state);
                    serviceState = "";
                } else {
                    // pay states 3 and 7 mark cancelled orders
                    if (orderInfo.payState == 3
                            || orderInfo.payState == 7) {
                        cardState = getString(R.string.cloud_my_order_cancel_payment);
                    } else {
                        cardState = getString(R.string.cloud_international_subscription_in_subscription);
                    }
                    viewHolder.getTextView(R.id.subscriptionState).setText(R.string.cloud_international_subscription_subscription_state);
                }
                viewHolder.getTextView(R.id.orderItemState).setText(cardState);
                // Shows the prefix followed by the type name CloudApi derives from the order.
                viewHolder.getTextView(R.id.orderItemServiceType).setText(serviceState + CloudApi.getServiceTypeName(CloudInternationalSubscriptionManagerActivity.this, orderInfo));
                TextView trialServiceTime = viewHolder.getTextView(R.id.orderItemTrialServiceTime);
                // Visibility is set on both branches, so a recycled card does not keep the trial
                // line from an earlier order.
                if (orderInfo.isTrial()) {
                    trialServiceTime.setVisibility(View.VISIBLE);
                    trialServiceTime.setText(getString(R.string.cloud_payment_order_service_date_trial) + TimeUtil.formatDate(orderInfo.trialTime));
                } else {
                    trialServiceTime.setVisibility(View.GONE);
                }
                viewHolder.getTextView(R.id.orderItemServiceTime).setText(getString(R.string.cloud_payment_order_service_date) + TimeUtil.formatTimeRange(orderInfo.startTime, orderInfo.endTime));
                viewHolder.getTextView(R.id.orderItemCreateTime).setText(getString(R.string.cloud_order_time) + TimeUtil.formatDateTime(orderInfo.createTime));
            }

            @Override
            public int getItemCount() {
                return cloudOrderInfoList.size();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume refreshes the list after returning from the detail screen.
        queryInternationalCloudUserOrderInfos();
    }

    private void queryInternationalCloudUserOrderInfos() {
        showLoading();
        CloudApi.queryOrderInfos("", true, new CloudApi.ResultCallback<List<CloudOrderInfo>>() {
            @Override
            public void onResult(boolean hadOrder, int errorCode, List<CloudOrderInfo> result) {
                // The loading indicator is dismissed before the result is checked, so it closes
                // whether or not orders came back.
                dismissLoading();
                // The list is emptied and redrawn first. When hadOrder is false, no cards are
                // shown and the three visibilities below are left as they were.
                cloudOrderInfoList.clear();
                adapter.notifyDataSetChanged();
                if (hadOrder) {
                    for (CloudOrderInfo orderInfo : result) {
                        if (orderInfo.payState == 3
                                || orderInfo.payState == 7) {
                            hadCancelOrder = true;
                        }
                        if (!hasServiceTime7 && orderInfo.serviceTime == 7) {
                            hasServiceTime7 = true;
                        }
                        // only unexpired orders that are not in pay state 7 are listed
                        if (orderInfo.endTime >= System.currentTimeMillis() && orderInfo.payState != 7) {
                            cloudOrderInfoList.add(orderInfo);
                        }
                    }
                    // With no listed orders, the list and warning are hidden and the
                    // empty-subscription text is shown.
                    if (cloudOrderInfoList.isEmpty()) {
                        findView(R.id.subscriptionManagerRecyclerView).setVisibility(View.GONE);
                        findView(R.id.warn_text).setVisibility(View.GONE);
                        findView(R.id.emptySubscriptionText).setVisibility(View.VISIBLE);
                    } else {
                        // The sort uses CloudOrderInfo's own ordering. The second notify then
                        // publishes the sorted items.
                        Collections.sort(cloudOrderInfoList);
                        adapter.notifyDataSetChanged();
                        findView(R.id.subscriptionManagerRecyclerView).setVisibility(View.VISIBLE);
                        findView(R.id.warn_text).setVisibility(View.VISIBLE);
                        findView(R.id.emptySubscriptionText).setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores a position past the current list, for example a click that arrives after a
        // refresh shrank the list.
        if (position < cloudOrderInfoList.size()) {
            Intent intent = new Intent(this, CloudInternationalManagerDetailActivity.class);
            intent.putExtra("chooseOrder", cloudOrderInfoList.get(position));
            // Carries the flags from the most recent query along with the chosen order.
            intent.putExtra("cloudOrderHadCancel", hadCancelOrder);
            intent.putExtra("CLOUD_ORDER_HAD_SERVICE_TIME7", hasServiceTime7);
            startActivity(intent);
        }
    }
}
