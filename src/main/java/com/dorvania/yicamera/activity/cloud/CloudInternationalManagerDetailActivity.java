/*
 * Shows the devices bound to one cloud subscription order and lets the user add devices, remove
 * devices, cancel the subscription and afterwards see a one-time package offer. The order comes
 * from the "chooseOrder" intent extra. Its comma-separated device ids and names are split into
 * managerDetailInfoList, with selectList holding one selection flag per row. Adding and removing
 * each build a new comma-joined id string, send it with CloudApi.updateOrderDevices, and on
 * success rebuild both lists from that same string. The offer needs a product price loaded at
 * start-up; on destroy, devices whose membership changed since the order was opened are notified.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CloudOrderInfo;
import com.dorvania.yicamera.bean.CloudStorageInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceModelUtil;
import com.dorvania.yicamera.bean.ManagedDeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.view.CenterTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CloudInternationalManagerDetailActivity extends SimpleBarRootActivity implements AdapterView.OnItemClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private TextView managerText;
    private ListView managerListView;
    private Button removeDevice;
    private Button cancelSubscription;
    private TextView addDeviceCountText;
    private View addCloudDeviceLayout;

    /**
     * True while the list is in edit mode. The menu item and onBackPressed toggle it, and the list
     * adapter and onItemClick read it to decide whether rows show and toggle a selection icon.
     */
    private boolean isEdit;
    /**
     * Holds one flag per entry of managerDetailInfoList, at the same index.
     * updateManagerDetailList rebuilds it and leaving edit mode resets it, both times to all
     * false.
     */
    private List<Boolean> selectList;

    private ManagerListAdapter adapter;
    private CloudOrderInfo orderInfo;
    /**
     * Rows currently bound to the order. They are rebuilt only from comma strings that the server
     * has just accepted, or from the order at start-up.
     */
    private List<ManagedDeviceInfo> managerDetailInfoList;

    private PopupWindow popupWindow;
    private PopupWindow latestPopupWindow;
    private TextView selectDeviceCountText;
    /**
     * Candidate devices for the add popup. It is reloaded on each opening, and each entry's
     * selected flag drives the popup's selection.
     */
    private List<DeviceModelUtil> deviceInfoList;
    /**
     * Number of devices ticked in the add popup. Dismissing the popup resets it to 0, and
     * sureAddDevice refuses to send while it is 0.
     */
    private int deviceCount;
    private BaseRecyclerAdapter recyclerAdapter;

    /**
     * Service length of the offered package. -1 means no qualifying product was loaded, and every
     * path that would show the offer popup checks it first.
     */
    private int leastServiceTime = -1;
    private double leastPrice;
    /**
     * Intent extra that makes a successful cancellation go straight to the offer check instead of
     * to the web page.
     */
    private boolean hadCancelOrder = false;
    /**
     * Intent extra that, when true, suppresses the offer popup after cancellation.
     */
    private boolean hasServiceTime7 = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_manager_detail);
        setTitle(R.string.cloud_international_subscription_manager_detail_title);
        addTextMenu(R.id.subscription_manager, R.string.cloud_international_subscription_manager_detail_subtitle);
        managerText = (TextView) findView(R.id.subscription_manager);
        selectList = new ArrayList<>();
        managerDetailInfoList = new ArrayList<>();
        managerListView = (ListView) findView(R.id.managerListview);
        removeDevice = (Button) findView(R.id.removeDevice);
        cancelSubscription = (Button) findView(R.id.cancelSubscription);
        addCloudDeviceLayout = getLayoutInflater().inflate(R.layout.item_cloud_dramenia_detail_bottom, null);
        addDeviceCountText = (TextView) addCloudDeviceLayout.findViewById(R.id.addDeviceCountText);

        // The order must be present, because the lines below read its fields without a null check.
        orderInfo = (CloudOrderInfo) getIntent().getSerializableExtra("chooseOrder");
        hadCancelOrder = getIntent().getBooleanExtra("cloudOrderHadCancel", false);
        hasServiceTime7 = getIntent().getBooleanExtra("CLOUD_ORDER_HAD_SERVICE_TIME7", false);
        // The rows are built before the adapter is created, so the first layout already shows the
        // order's devices and the add footer shows the right remaining count.
        updateManagerDetailList(orderInfo.deviceIds, orderInfo.deviceNames);
        showAddDeviceLayout(selectList.size());
        adapter = new ManagerListAdapter();

        // The footer is added before setAdapter, which older ListView versions require.
        managerListView.addFooterView(addCloudDeviceLayout);
        managerListView.setAdapter(adapter);

        removeDevice.setOnClickListener(this);
        cancelSubscription.setOnClickListener(this);
        addCloudDeviceLayout.setOnClickListener(this);
        TextView serviceTypeView = (TextView) findView(R.id.serviceType);
        String subscriptionStatusStr = getString(R.string.cloud_international_subscription_order_service);
        // subscriptionType 1 hides the cancel button and drops the status prefix. Otherwise, an
        // orderState of 3 or 7 leaves the button visible but disabled and relabelled as cancelled.
        if (orderInfo.subscriptionType == 1) {
            cancelSubscription.setVisibility(View.GONE);
            subscriptionStatusStr = "";
        } else if ((orderInfo.orderState == 3) || (orderInfo.orderState == 7)) {
            cancelSubscription.setEnabled(false);
            cancelSubscription.setText(R.string.cloud_international_subscription_subscription_cancelled);
        }
        serviceTypeView.setText(subscriptionStatusStr + CloudApi.getOrderServiceText(this, orderInfo));
        // The offer price is only fetched when the feature is on; without it leastServiceTime
        // stays -1 and no offer popup can appear.
        if (CommonParams.isLatestPackageEnabled()) {
            initProductInfoFromServer();
        }
    }

    /**
     * Queries the product catalogue and reads the first entry at each of the four nesting levels.
     * Only a productType of 7 stores its serviceTime and productPrice as the offer; any other
     * product, or a failed call, leaves leastServiceTime at -1.
     */
    private void initProductInfoFromServer() {
        showLoading();
        CloudApi.queryProducts("", "", CloudApi.getRegion(),
                new CloudApi.ResultCallback<List<List<List<List<CloudStorageInfo>>>>>() {
                    @Override
                    public void onResult(boolean success, int code,
                                                                           List<List<List<List<CloudStorageInfo>>>> list) {
                        dismissLoading();
                        if (success && !list.isEmpty()) {
                            List<List<List<CloudStorageInfo>>> salesPlans = list.get(0);
                            List<List<CloudStorageInfo>> infoMonths = salesPlans.get(0);
                            List<CloudStorageInfo> cloudInfos = infoMonths.get(0);
                            CloudStorageInfo cloudServiceInfo = cloudInfos.get(0);
                            if (cloudServiceInfo.productType == 7) {
                                leastServiceTime = cloudServiceInfo.serviceTime;
                                leastPrice = cloudServiceInfo.productPrice;
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the row list and its selection flags from parallel comma-separated strings. Ids
     * decide the row count, and a name is taken only when one exists at the same index. For
     * example, ids "a,b" with names "x" give two rows, and the second row gets no name assigned.
     * An empty or null string becomes ",", which Java's split turns into an empty array, so no
     * rows are produced.
     */
    private void updateManagerDetailList(String deviceIds, String deviceNames) {
        if (TextUtils.isEmpty(deviceIds)) {
            deviceIds = ",";
        }
        if (TextUtils.isEmpty(deviceNames)) {
            deviceNames = ",";
        }

        String[] deviceIdArrays = deviceIds.split(",");
        String[] deviceNameArrays = deviceNames.split(",");
        managerDetailInfoList.clear();
        selectList.clear();
        // Every row gets a fresh false flag, so selections made before a reload are discarded.
        for (int idIndex = 0; idIndex < deviceIdArrays.length; idIndex++) {
            ManagedDeviceInfo deviceInfo = new ManagedDeviceInfo();
            deviceInfo.deviceId = deviceIdArrays[idIndex];
            if (idIndex < deviceNameArrays.length) {
                deviceInfo.deviceName = deviceNameArrays[idIndex];
            }
            managerDetailInfoList.add(deviceInfo);
            selectList.add(false);
        }
    }

    /**
     * Enables the add footer only while the bound count is below the order's maxDeviceCount, and
     * shows how many slots remain. For example, max 4 with 1 bound shows 3; max 4 with 5 bound is
     * disabled and shows 0, because the negative remainder is clamped.
     */
    private void showAddDeviceLayout(int deviceCount) {
        if (deviceCount < orderInfo.maxDeviceCount) {
            addCloudDeviceLayout.setEnabled(true);
        } else {
            addCloudDeviceLayout.setEnabled(false);
        }
        addCloudDeviceLayout.setVisibility(View.VISIBLE);
        // The parameter is reused here to hold the remaining slot count.
        deviceCount = orderInfo.maxDeviceCount - deviceCount;
        if (deviceCount < 0) {
            deviceCount = 0;
        }
        addDeviceCountText.setText(String.format(getString(R.string.cloud_international_subscription_manager_add_device_count), deviceCount));
    }

    /**
     * Opens the bottom sheet for picking devices to add. It reloads the candidate list, marks
     * devices already in the order as in use and not selectable, and sorts the list with
     * DeviceModelUtil's own ordering. The popup and its adapter are built on the first call only;
     * later calls refresh the adapter, which reads the deviceInfoList field and so sees the new
     * list.
     */
    private void showPopupWindow() {
        deviceInfoList = CloudApi.getDeviceList(true);
        // Matching is by deviceId. A device that is already bound gets serviceState 2, which the
        // row binder shows as in use and the click handler refuses.
        for (DeviceModelUtil modelInfo : deviceInfoList) {
            for (ManagedDeviceInfo managerDetail : managerDetailInfoList) {
                if (managerDetail.deviceId.equals(modelInfo.deviceId)) {
                    modelInfo.serviceState = 2;
                    modelInfo.selectable = false;
                    break;
                }
            }
        }
        Collections.sort(deviceInfoList);
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_cloud_choose_device, null);
            contentView.findViewById(R.id.btnSure).setOnClickListener(this);
            selectDeviceCountText = (TextView) contentView.findViewById(R.id.selectDeviceCountText);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(com.syvolin.obtevel.R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerAdapter = new BaseRecyclerAdapter(R.layout.item_cloud_choose_device) {

                @Override
                public void onBindViewData(AntsViewHolder holder, int position) {
                    DeviceModelUtil deviceInfo = deviceInfoList.get(position);
                    // A device with no picture file on disk shows the default image. Glide loads
                    // with both caches off, so a changed snapshot at the same path is reread.
                    File picFile = new File(deviceInfo.picturePath);
                    if (!picFile.exists()) {
                        holder.getImageView(R.id.deviceIcon).setImageResource(R.drawable.img_camera_pic_def);
                    } else {
                        ImageView deviceIcon = holder.getImageView(R.id.deviceIcon);
                        Glide.with(CloudInternationalManagerDetailActivity.this).asBitmap().load(deviceInfo.picturePath).thumbnail(
                                0.5f).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.img_camera_pic_def).centerCrop().into(deviceIcon);
                    }
                    holder.getImageView(R.id.deviceSelectIcon).setSelected(deviceInfo.selected);
                    TextView hadBindText = holder.getTextView(R.id.deviceStateText);
                    // In-use takes precedence over unsupported when choosing the label; a
                    // selectable device shows no label.
                    if (!deviceInfo.supported || deviceInfo.serviceState == 2) {
                        if (deviceInfo.serviceState == 2) {
                            hadBindText.setText(R.string.cloud_order_service_using);
                        } else {
                            hadBindText.setText(R.string.cloud_international_subscription_device_no_support);
                        }
                        hadBindText.setVisibility(View.VISIBLE);
                    } else {
                        hadBindText.setVisibility(View.GONE);
                    }
                    holder.getTextView(R.id.deviceNickname).setText(deviceInfo.nickname);
                }

                @Override
                public int getItemCount() {
                    return deviceInfoList.size();
                }
            };
            recyclerView.setAdapter(recyclerAdapter);
            recyclerAdapter.setItemClickListener(this);

            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.popAlarmAnimation);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 必须要给调用这个方法,否则点击popWindow以外部分无法dismiss
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Closing the sheet in any way clears the tick count and restores the dimmed
                    // background. updateCloudOrder relies on this when it dismisses the sheet
                    // after a successful add.
                    deviceCount = 0;
                    getHelper().setBackgroundAlpha(1.0f, false);
                }
            });
        } else {
            recyclerAdapter.notifyDataSetChanged();
        }
        selectDeviceCountText.setText(String.format(getString(R.string.cloud_international_subscription_choose_device_count), deviceCount));
        // The window behind is dimmed while the sheet is up; the dismiss listener undoes this.
        getHelper().setBackgroundAlpha(0.5f, true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the centred offer popup once the feature is on and an offer was loaded; otherwise
     * nothing happens and the activity stays open. Any way of closing it restores the background
     * and finishes this activity, so subscribing, closing and cancelling all end the screen.
     */
    private void showLatestPopupWindow() {
        if (CommonParams.isLatestPackageEnabled() && leastServiceTime != -1) {
            if (latestPopupWindow == null) {
                View contentView = getLayoutInflater().inflate(R.layout.pop_cloud_latest_package, null);
                contentView.findViewById(R.id.closePopWindow).setOnClickListener(this);
                contentView.findViewById(R.id.cancelPopupWindow).setOnClickListener(this);
                contentView.findViewById(R.id.btnToSubscription).setOnClickListener(this);
                CenterTextView popLatestText = (CenterTextView) contentView.findViewById(R.id.popLatestText);
                String serviceTime;
                // Service times of 1, 3, 6 and 12 have named strings; any other value is formatted
                // into a generic string, for example 24 passed as the number.
                if (leastServiceTime == 1) {
                    serviceTime = getString(R.string.cloud_service_choose_service_time_month);
                } else if (leastServiceTime == 3) {
                    serviceTime = getString(R.string.cloud_service_choose_service_time_quarter);
                } else if (leastServiceTime == 6) {
                    serviceTime = getString(R.string.cloud_service_choose_service_time_half_year);
                } else if (leastServiceTime == 12) {
                    serviceTime = getString(R.string.cloud_service_choose_service_time_year);
                } else {
                    serviceTime = String.format(getString(R.string.cloud_service_choose_service_times_month), leastServiceTime);
                }
                // The price is written with the currency symbol and two decimals, so 4.5 becomes
                // the symbol followed by "4.50".
                String priceStr = CloudApi.getCurrencySymbol() + String.format("%.2f", leastPrice);
                popLatestText.setText(String.format(getString(R.string.cloud_international_subscription_latest_package_prompt), serviceTime, priceStr));

                latestPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                latestPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        getHelper().setBackgroundAlpha(1.0f, false);
                        finish();
                    }
                });
            }
            getHelper().setBackgroundAlpha(0.5f, true);
            latestPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Builds the new full device list for the order, checks the newly ticked devices with the
     * server, and updates the order only if none are reported. Existing ids each carry a trailing
     * comma and the selected ids are joined without one. For example, bound "a,b" plus ticked
     * "c,d" gives "a,b," + "c,d" = "a,b,c,d". Names are collected the same way from both lists.
     */
    private void sureAddDevice(final String channelId) {
        if (deviceCount == 0) {
            getHelper().showToast(R.string.cloud_international_subscription_choose_device_please);
        } else {
            StringBuffer allDeviceIds = new StringBuffer();
            StringBuffer allDeviceNames = new StringBuffer();
            StringBuffer selectDeviceIds = new StringBuffer();
            for (ManagedDeviceInfo device : managerDetailInfoList) {
                allDeviceIds.append(device.deviceId);
                allDeviceIds.append(",");
                allDeviceNames.append(device.deviceName);
                allDeviceNames.append(",");
            }
            // Only devices with selected set count, and only bound rows and ticked devices
            // contribute names, so names and ids stay in the same order.
            for (DeviceModelUtil device : deviceInfoList) {
                if (device.selected) {
                    selectDeviceIds.append(device.deviceId);
                    selectDeviceIds.append(",");
                    allDeviceNames.append(device.deviceName);
                    allDeviceNames.append(",");
                }
            }
            if (selectDeviceIds.length() > 0) {
                selectDeviceIds.deleteCharAt(selectDeviceIds.length() - 1);
            }
            if (allDeviceNames.length() > 0) {
                allDeviceNames.deleteCharAt(allDeviceNames.length() - 1);
            }
            // Only the new devices are sent for the activity check, while the combined strings are
            // kept for updateCloudOrder.
            final String lastDeviceIds = allDeviceIds.append(selectDeviceIds.toString()).toString();
            final String lastDeviceNames = allDeviceNames.toString();
            showLoading();
            // an empty result means all selected devices may be added to the order
            CloudApi.checkDevicesActive(selectDeviceIds.toString(), new CloudApi.ResultCallback<String>() {
                @Override
                public void onResult(boolean success, int code, String result) {
                    dismissLoading();
                    if (success) {
                        if (TextUtils.isEmpty(result)) {
                            updateCloudOrder(lastDeviceIds, lastDeviceNames, channelId);
                        } else {
                            // A non-empty result is inserted into the prompt and the order is left
                            // unchanged.
                            String tip = String.format(getString(R.string.cloud_international_subscription_device_active_prompt), result);
                            getHelper().showTextMessageDialog(tip, R.string.ok, null);
                        }
                    } else {
                        getHelper().showPrompt(R.string.request_load_fail);
                    }
                }
            });
        }
    }

    /**
     * Sends the full device list for the order. On success it closes the add sheet, which resets
     * deviceCount, rebuilds the rows from the strings just sent, and refreshes the remaining-slot
     * footer. On failure local state is untouched.
     */
    private void updateCloudOrder(final String lastDeviceIds, final String lastDeviceNames, String channelId) {
        showLoading();
        CloudApi.updateOrderDevices(lastDeviceIds, channelId, new CloudApi.ResultCallback<Void>() {
            @Override
            public void onResult(boolean success, int code, Void result) {
                dismissLoading();
                if (success) {
                    popupWindow.dismiss();
                    updateManagerDetailList(lastDeviceIds, lastDeviceNames);
                    adapter.notifyDataSetChanged();
                    showAddDeviceLayout(selectList.size());
                    getHelper().showToast(R.string.cloud_international_subscription_manager_add_device_success);
                } else {
                    getHelper().showToast(R.string.cloud_international_subscription_manager_add_device_fail);
                }
            }
        });
    }

    /**
     * Dispatches clicks from the screen, from the add sheet and from the offer popup.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.addCloudDeviceLayout:
                showLoading();
                // The device list is refreshed before the sheet opens, and the sheet opens only
                // when the success tag is 20000; an error just clears the loading state.
                DeviceManager.getInstance().refreshDevices(new ResponseCallback() {
                    @Override
                    public void onSuccess(int tag, Object data) {
                        dismissLoading();
                        if (tag == 20000) {
                            showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(int tag, Bundle data) {
                        dismissLoading();
                    }
                });
                break;
            case R.id.btnSure:
                // The order id is passed on as the channel id that CloudApi.updateOrderDevices
                // receives.
                sureAddDevice(orderInfo.orderId);
                break;
            case R.id.btnToSubscription:
                StatisticHelper.reportLatestPackageChoice(this, true);
                Intent intent = new Intent(this, CloudInternationalChooseProductActivity.class);
                startActivity(intent);
                // Dismissing the offer popup also finishes this activity through its dismiss
                // listener, after the product screen has been started.
                if (latestPopupWindow != null) {
                    latestPopupWindow.dismiss();
                }
                break;
            case R.id.closePopWindow:
            case R.id.cancelPopupWindow:
                // Both buttons close the offer; only the cancel button reports a declined choice.
                if (v.getId() == R.id.cancelPopupWindow) {
                    StatisticHelper.reportLatestPackageChoice(this, false);
                }
                if (latestPopupWindow != null) {
                    latestPopupWindow.dismiss();
                }
                break;
            case R.id.removeDevice:
                removeDevice(orderInfo.orderId);
                break;
            case R.id.cancelSubscription:
                cancelSubscription(orderInfo.isFree(), orderInfo.deviceIds, orderInfo.orderId, orderInfo.payChannel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMenuItemClick(View v) {
        super.onMenuItemClick(v);
        switch (v.getId()) {
            case R.id.subscription_manager:
                // Each tap on the menu item flips between viewing and editing.
                isEdit = (!isEdit);
                managerDevice(isEdit);
                break;
            default:
                break;
        }
    }

    /**
     * The fourth argument receives orderInfo.payChannel. A value of 7 only shows an alert and
     * sends nothing. Otherwise a confirm dialog with free or paid wording leads to
     * CloudApi.cancelOrder for all of the order's devices. A failure offers a retry that re-enters
     * this method with the same arguments, so the confirm dialog appears again.
     */
    private void cancelSubscription(final boolean isFreeChannel, final String allCloudDevices, final String channelId, final int serviceTime) {
        if (serviceTime == 7) {
            getHelper().showAlertDialog(R.string.cloud_international_subscription_iap_cancel_prompt, null);
        } else {
            int resSubtitleId = isFreeChannel ? R.string.cloud_international_subscription_cancel_subscription_prompt_free : R.string.cloud_international_subscription_cancel_subscription_prompt;
            getHelper().showConfirmDialog(R.string.cloud_international_subscription_cancel_subscription_prompt_title, resSubtitleId, R.string.cancel, R.string.ok, new DialogButtonListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {

                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    showLoading();
                    CloudApi.cancelOrder(allCloudDevices, channelId, true, new CloudApi.ResultCallback() {
                        @Override
                        public void onResult(boolean success, int code, Object result) {
                            dismissLoading();
                            if (success) {
                                // The whole comma-separated id string of the order is passed in
                                // one notification call.
                                DeviceManager.getInstance().notifyCloudStateChanged(allCloudDevices);
                                getHelper().showPrompt(R.string.cloud_international_subscription_subscription_cancelled_success);
                                // A per-account preference flag makes the offer appear at most
                                // once. It is written before the popup is shown, so a later
                                // cancellation goes to finish(). When any condition fails, the
                                // activity simply closes.
                                if (hadCancelOrder) {
                                    User userInfo = AccountManager.getInstance().getUser();
                                    boolean hadShowPackage = PreferenceHelper.getInstance().getBoolean("CLOUD_IS_SHOW_LATEST_PACKAGE" + userInfo.getUserAccount());
                                    if (CommonParams.isLatestPackageEnabled() && !hadShowPackage && !hasServiceTime7
                                            && leastServiceTime != -1) {
                                        PreferenceHelper.getInstance().putBoolean("CLOUD_IS_SHOW_LATEST_PACKAGE" +
                                                userInfo.getUserAccount(), true);
                                        showLatestPopupWindow();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    // Without the hadCancelOrder extra, a web page is opened for a
                                    // result under request code 4009. onActivityResult then
                                    // decides between the offer and finishing.
                                    Intent intent = new Intent();
                                    intent.setClass(CloudInternationalManagerDetailActivity.this, CloudInternationalWebActivity.class);
                                    intent.putExtra("path", "http://www.camera-vendor.example/home/feedback.html");
                                    startActivityForResult(intent, 4009);
                                }
                            } else {
                                getHelper().showConfirmDialog(R.string.cloud_international_subscription_subscription_cancelled_fail_prompt,
                                        R.string.cancel, R.string.retry, new DialogButtonListener() {
                                            @Override
                                            public void onLeftClick(SimpleDialogFragment dialog) {

                                            }

                                            @Override
                                            public void onRightClick(SimpleDialogFragment dialog) {
                                                cancelSubscription(isFreeChannel, allCloudDevices, channelId, serviceTime);
                                            }
                                        });
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Switches the screen between edit mode and view mode. Edit mode shows the remove button and
     * row checkboxes and hides cancel and add. View mode clears all selections, restores the add
     * footer and its count, and shows cancel again only for subscriptionType 2. It always ends
     * with an adapter refresh so the rows redraw their checkbox state.
     */
    private void managerDevice(boolean isEdit) {
        if (isEdit) {
            managerListView.setOnItemClickListener(this);
            removeDevice.setVisibility(View.VISIBLE);
            cancelSubscription.setVisibility(View.GONE);
            addCloudDeviceLayout.setVisibility(View.GONE);
            managerText.setText(R.string.finish);
            // With no rows, edit mode swaps the list for the empty-state text; leaving edit mode
            // always swaps back.
            if (managerDetailInfoList.size() == 0) {
                managerListView.setVisibility(View.GONE);
                findView(R.id.cloudNoDeviceText).setVisibility(View.VISIBLE);
            }
        } else {
            selectList.clear();
            for (int i = 0; i < managerDetailInfoList.size(); i++) {
                selectList.add(false);
            }
            managerListView.setOnItemClickListener(null);
            removeDevice.setVisibility(View.GONE);
            if (orderInfo.subscriptionType == 2) {
                cancelSubscription.setVisibility(View.VISIBLE);
            }
            managerText.setText(R.string.cloud_international_subscription_manager_detail_subtitle);
            showAddDeviceLayout(selectList.size());
            managerListView.setVisibility(View.VISIBLE);
            findView(R.id.cloudNoDeviceText).setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * After confirmation, sends the order's device list minus the selected rows. For example, rows
     * a, b, c with b selected send "a,c". If every row is selected, an empty string is sent, and
     * on success the list becomes empty and the empty-state text is shown.
     */
    private void removeDevice(final String channelId) {
        getHelper().showConfirmDialog(R.string.cloud_international_subscription_manager_remove_device_prompt1,
                R.string.cloud_international_subscription_manager_remove_device_prompt2,
                R.string.cancel, R.string.ok, new DialogButtonListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {

                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                        showLoading();
                        StringBuffer deviceIds = new StringBuffer();
                        StringBuffer deviceNames = new StringBuffer();
                        // Ids and names are taken together from each kept row, so the two strings
                        // stay index-aligned for updateManagerDetailList.
                        for (int i = 0; i < managerDetailInfoList.size(); i++) {
                            if (!selectList.get(i)) {
                                ManagedDeviceInfo deviceInfo = managerDetailInfoList.get(i);
                                deviceIds.append(deviceInfo.deviceId);
                                deviceIds.append(",");
                                deviceNames.append(deviceInfo.deviceName);
                                deviceNames.append(",");
                            }
                        }
                        if (deviceIds.length() > 0) {
                            deviceIds.deleteCharAt(deviceIds.length() - 1);
                        }
                        if (deviceNames.length() > 0) {
                            deviceNames.deleteCharAt(deviceNames.length() - 1);
                        }
                        final String lastDeviceIds = deviceIds.toString();
                        final String lastDeviceNames = deviceNames.toString();
                        CloudApi.updateOrderDevices(lastDeviceIds, channelId, new CloudApi.ResultCallback<Void>() {
                            @Override
                            public void onResult(boolean success, int code, Void result) {
                                dismissLoading();
                                if (success) {
                                    updateManagerDetailList(lastDeviceIds, lastDeviceNames);
                                    if (managerDetailInfoList.size() == 0) {
                                        managerListView.setVisibility(View.GONE);
                                        findView(R.id.cloudNoDeviceText).setVisibility(View.VISIBLE);
                                    }
                                    // The rebuild has reset every selection flag to false, so
                                    // there is nothing left to remove until a row is ticked again.
                                    removeDevice.setEnabled(false);
                                    adapter.notifyDataSetChanged();
                                    getHelper().showToast(R.string.cloud_international_subscription_manager_remove_device_success);
                                } else {
                                    getHelper().showToast(R.string.cloud_international_subscription_manager_remove_device_fail);
                                }
                            }
                        });

                    }
                });
    }

    // notifies every device whose cloud binding differs between the original order and the current list
    private void triggerDevice(String oldDeviceIds, List<ManagedDeviceInfo> latestDeviceInfos) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that supports
        // the add and remove calls below.
        List<String> triggerDeviceList = Arrays.asList(oldDeviceIds.split(","));
        List<String> latestDeviceList = new ArrayList<>();
        latestDeviceList.addAll(triggerDeviceList);
        // The loop computes the symmetric difference of the two id sets. For example, original
        // "a,b" and current rows b, c: start [a,b], remove b to get [a], add c to get [a,c], and
        // then a and c are notified. Rows with an empty id are skipped.
        for (ManagedDeviceInfo deviceInfo : latestDeviceInfos) {
            String deviceId = deviceInfo.deviceId;
            if (!TextUtils.isEmpty(deviceId)) {
                if (latestDeviceList.contains(deviceId)) {
                    latestDeviceList.remove(deviceId);
                } else {
                    latestDeviceList.add(deviceId);
                }
            }
        }
        for (String deviceId : latestDeviceList) {
            DeviceManager.getInstance().notifyCloudStateChanged(deviceId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the flag at the tapped row.
        boolean selected = selectList.get(position);
        selectList.remove(position);
        selectList.add(position, !selected);
        adapter.notifyDataSetChanged();
        // Enables the remove button if any row is selected and disables it if none is. The loop
        // stops at the first true flag, so the last value written decides the state. An empty list
        // leaves the button unchanged.
        for (Boolean checked : selectList) {
            removeDevice.setEnabled(checked);
            if (checked) {
                break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        DeviceModelUtil deviceInfo = deviceInfoList.get(position);
        // Taps on devices that are in use or unsupported are ignored, and neither the count nor
        // the list is refreshed.
        if (deviceInfo.serviceState != 2 && deviceInfo.supported) {
            // With more than one slot, selection toggles until deviceCount fills the slots left
            // after the bound devices, and deselecting is always allowed. Example: with max 3, none
            // bound and 3 chosen, a fourth tap is rejected but an untap is accepted.
            if (orderInfo.maxDeviceCount > 1) {
                if (deviceInfo.selected || deviceCount < orderInfo.maxDeviceCount - managerDetailInfoList.size()) {
                    deviceInfo.selected = !deviceInfo.selected;
                    if (deviceInfo.selected) {
                        deviceCount++;
                    } else {
                        deviceCount--;
                    }
                } else {
                    getHelper().showToast(R.string.cloud_international_subscription_manager_add_device_over);
                    return;
                }
            } else if (orderInfo.maxDeviceCount == 1) {
                // With a single slot, the selection works like radio buttons: the tapped device
                // flips and every other device is cleared. deviceCount is then 1 or 0, and the
                // number of already bound devices is not checked here.
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    if (i == position) {
                        deviceInfo.selected = !deviceInfo.selected;
                        if (deviceInfo.selected) {
                            deviceCount = 1;
                        } else {
                            deviceCount = 0;
                        }
                    } else {
                        deviceInfoList.get(i).selected = false;
                    }
                }
            }
            // The count is clamped so the label never shows a negative number. A maxDeviceCount of
            // 0 or less matches neither branch and only refreshes the label.
            if (deviceCount < 0) {
                deviceCount = 0;
            }
            selectDeviceCountText.setText(String.format(getString(R.string.cloud_international_subscription_choose_device_count), deviceCount));
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, then closes the add sheet, and only after that leaves the
        // screen.
        if (isEdit) {
            isEdit = false;
            managerDevice(isEdit);
        } else {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The original order ids are compared with the rows as they stand at destruction, so every
        // add and remove made here produces one notification per changed device.
        triggerDevice(orderInfo.deviceIds, managerDetailInfoList);
    }

    /**
     * Rows read managerDetailInfoList and selectList directly, so every change to them must be
     * followed by notifyDataSetChanged.
     */
    private final class ManagerListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return managerDetailInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return managerDetailInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View retView;
            ManagerItemHolder holder;

            // Recycled row views keep their child views in a ManagerItemHolder stored as the tag,
            // so findViewById runs only when a row is first inflated.
            if (convertView == null) {
                holder = new ManagerItemHolder();
                retView = getLayoutInflater().inflate(R.layout.item_cloud_dramenia_detail, null);
                holder.iconView = (ImageView) retView.findViewById(R.id.deviceIcon);
                holder.selectIconView = (ImageView) retView.findViewById(R.id.deviceSelectIcon);
                holder.nicknameView = (TextView) retView.findViewById(R.id.deviceNickname);
                holder.stateView = (TextView) retView.findViewById(R.id.deviceStateText);
                retView.setTag(holder);
            } else {
                retView = convertView;
                holder = (ManagerItemHolder) retView.getTag();
            }
            ManagedDeviceInfo managedDeviceInfo = managerDetailInfoList.get(position);
            // A device that is no longer known locally keeps its row but shows the removed-binding
            // label. Its picture path stays "", the file check fails, and the default image is
            // shown.
            DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceInfo(managedDeviceInfo.deviceId);
            String devicePic = "";
            String deviceName = CloudApi.getDeviceName(CloudInternationalManagerDetailActivity.this, managedDeviceInfo.deviceId, managedDeviceInfo.deviceName);
            if (deviceInfo != null) {
                devicePic = deviceInfo.getLastDeviceSnapPath();
                holder.stateView.setVisibility(View.GONE);
            } else {
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.setText(R.string.cloud_international_subscription_removed_binding);
            }
            File picFile = new File(devicePic);
            if (!picFile.exists()) {
                holder.iconView.setImageResource(R.drawable.img_camera_pic_def);
            } else {
                ImageView deviceIcon = holder.iconView;
                // Caching is off here too, so a device's newest snapshot at an unchanged path is
                // shown.
                Glide.with(CloudInternationalManagerDetailActivity.this).asBitmap().load(devicePic).thumbnail(
                        0.5f).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.drawable.img_camera_pic_def).centerCrop().into(deviceIcon);
            }
            holder.nicknameView.setText(deviceName);
            // Checkboxes are visible only in edit mode and reflect the flag at the same index in
            // selectList.
            if (isEdit) {
                boolean isSelected = selectList.get(position);
                holder.selectIconView.setSelected(isSelected);
                holder.selectIconView.setVisibility(View.VISIBLE);
            } else {
                holder.selectIconView.setVisibility(View.GONE);
            }
            return retView;
        }
    }

    /**
     * Holds the four child views of one list row so that recycled rows can skip the view lookups.
     */
    private final class ManagerItemHolder {
        private ImageView iconView;
        private ImageView selectIconView;
        private TextView nicknameView;
        private TextView stateView;
    }

    /**
     * Runs through doInUI together with the value 500. It shows the offer only when asked to and
     * when an offer was loaded, recording the per-account flag first; in every other case the
     * activity finishes.
     */
    private void showLatest(final boolean needLatest) {
        this.doInUI(new Runnable() {
            @Override
            public void run() {
                if (needLatest && leastServiceTime != -1) {
                    User userInfo = AccountManager.getInstance().getUser();
                    PreferenceHelper.getInstance().putBoolean("CLOUD_IS_SHOW_LATEST_PACKAGE" + userInfo.getUserAccount(), true);
                    showLatestPopupWindow();
                } else {
                    finish();
                }
            }
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the feedback web page opened after a cancellation. With the
        // offer feature off the screen simply closes.
        if (4009 == requestCode) {
            if (!CommonParams.isLatestPackageEnabled()) {
                finish();
                return;
            }

            boolean showLatest = false;
            User userInfo = AccountManager.getInstance().getUser();
            boolean hadShowPackage = PreferenceHelper.getInstance().getBoolean("CLOUD_IS_SHOW_LATEST_PACKAGE" + userInfo.getUserAccount());
            // On RESULT_OK the page must also request the offer through the
            // CLOUD_IS_NEED_SHOW_PACKAGE extra. On any other result the offer is eligible whenever
            // it was not shown before and hasServiceTime7 is false.
            if (resultCode == RESULT_OK) {
                boolean needShowLatest = data.getBooleanExtra("CLOUD_IS_NEED_SHOW_PACKAGE", false);
                if (!hadShowPackage && needShowLatest && !hasServiceTime7) {
                    showLatest = true;
                }
                showLatest(showLatest);
            } else {
                if (!hadShowPackage && !hasServiceTime7) {
                    showLatest = true;
                }
                showLatest(showLatest);
            }
        }
    }
}
