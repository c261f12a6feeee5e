/*
 * Shows the device-binding step after a cloud service payment. After a two-second wait it fetches
 * the user's service list, builds the cloud-capable devices (marking which ones a service already
 * covers) and shows them in a full-screen popup. The user picks one device, or up to four when the
 * paid order allows four. The start button binds the chosen uids to the order's business code,
 * refreshes the cloud device list and closes the screen. Fields such as orderCode,
 * businessOrderCode, deviceMaxCnt, isMoreSelect, did, didList and deviceList are shared between
 * the fetch callbacks, the popup and the item click listener. The flow runs initView,
 * getServiceList(true), getDeviceList, getDeviceInfo, popowinInit, then a tap, then startService
 * and updateDeviceCloud.
 */
package com.syvolin.cloud.newCloud.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.PayResultDeviceListAdapter;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.jetbrains.annotations.NotNull;
import app.event.file.NearbyDeviceEvent;
import app.rx.AppState;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import cloud.jalvovia.CloudService;
import cloud.ellalix.CloudSdk;
import devicemanager.DeviceManager;
import eventbus.RxBus;
import paydevice.DeviceItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Injected fields are filled in onCreate before initView reads userDataSource, so that injection
 * call has to stay first.
 */
public class PayResultActivity extends SimpleBarRootActivity {
    /**
     * Read from the intent extra "orderCode" and compared with each ServiceInfo's order code to
     * find this order's business code and device cap.
     */
    private String orderCode;
    /**
     * Stays null or empty until an order matches; while it is empty, the start button refetches
     * the service list instead of binding.
     */
    private String businessOrderCode;
    private Context mContext;
    /**
     * Set from the matching ServiceInfo; a value of exactly 4 turns on multi-select, and any other
     * value means single-select.
     */
    private int deviceMaxCnt;
    /**
     * Uid of the last tapped row; it is empty until the first tap, and single-select mode binds
     * only when it is non-empty.
     */
    private String did = "";
    /**
     * Uids chosen in multi-select mode, kept in tap order and capped at four by the click
     * listener; they are joined with commas when binding.
     */
    List<String> didList = new ArrayList<>();
    private List<DeviceInfo2> deviceInfos;
    private boolean isMoreSelect = false;
    private RecyclerView mRecyclerView;
    private PopupWindow popupWindow;
    private PayResultDeviceListAdapter mAdapter;
    private TextView tv_selectDevice;
    private LinearLayout layout_hasData;
    private LinearLayout layout_notData;
    /**
     * Built in getDeviceInfo; the click listener changes these same items in place and gives them
     * back to the adapter.
     */
    private List<DeviceItem> deviceList;
    private TextView tv_startService;
    private List<ServiceInfo> mServiceInfos;
    private View contantView;
    /**
     * Highlighted row in single-select mode; -1 means no row is highlighted.
     */
    private int mPosition = -1;
    /**
     * Carries the delayed loading and popup posts; onDestroy clears all of them so neither runs
     * after the activity is gone.
     */
    private final Handler mHandler = new Handler();

    /**
     * Appended with the did of every local device each time getDeviceList runs.
     */
    private List<String> myDeviceDidList = new ArrayList<String>();
    /**
     * Every uid listed by any fetched service; getDeviceInfo checks a device against it to choose
     * status 1 or 0.
     */
    private List<String> myServiceDidList = new ArrayList<String>();

    @Inject
    CloudService cloudService;
    @Inject
    AppState userDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloudSdk.getCloudComponent().injectPayResult(this);
        setContentView(R.layout.z0);
        setTitle(getString(R.string.bt1));
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A PopupWindow that is still showing when its activity is destroyed leaks its window, so
        // it is dismissed first.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化
     */
    private void initView(){
        // Starts the flow only when the account supports AI or at least one device exists;
        // otherwise the screen shows no popup.
        mContext = this;
        orderCode = getIntent().getStringExtra("orderCode");
        deviceInfos = DeviceManager.getInstance().getAllDevices();
        if(userDataSource != null){
            if(userDataSource.isSupportAi() || (deviceInfos != null && deviceInfos.size() > 0 )) {
                showLoading();
                // Loading stays up for 2000 ms, then the first-pass fetch runs with isAdd true,
                // which builds the popup.
                mHandler.postDelayed(() -> {
                    dismissLoading();
                    getServiceList(true);
                }, 2*1000);
            }
        }
    }

    /**
     * 获取云服的订单ID和 购买的设备个数
     * 弹出购买设备的弹框
     */
    private void getServiceList(boolean isAdd) {
        // With isAdd true this is the first pass and builds the device popup. With false it is the
        // retry from the start button and binds directly once an order code is found.
        showLoading();
        CloudManager.getDefaultInstance().fetchServiceList().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<ServiceInfo>>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // On failure no popup is built, so only the message and the bare screen
                        // remain.
                        getHelper().showMessage(R.string.Bj1);
                        dismissLoading();
                    }
                    @Override
                    public void onNext(List<ServiceInfo> serviceInfos) {
                        dismissLoading();
                        mServiceInfos = serviceInfos;
                        // isMoreSelect also updates deviceMaxCnt from the matching order.
                        isMoreSelect = isMoreSelect(serviceInfos);
                        if(isAdd) {
                            getDeviceList(serviceInfos);
                        }else {
                            // The retry repeats the start button's checks, so a tap made before
                            // the order was listed can still bind once the refreshed list has it.
                            businessOrderCode = getBusinessOrderCode(mServiceInfos);
                            if(deviceList != null && deviceList.size() != 0 && !TextUtils.isEmpty(businessOrderCode)) {
                                if(!isMoreSelect) {
                                    if(!TextUtils.isEmpty( did)){
                                        //云存下的设备够单个设置进行离线存储
                                        startService(businessOrderCode, did, true);
                                    }
                                }else{
                                    //云存下的设备够提示开启多个设备的离线存储
                                    //现在是多个设备的轮询
                                    StringBuffer sb = getDidString(didList);
                                    if (sb != null) {
                                        startService(businessOrderCode, sb.toString(), true);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Looks for the first service whose order code equals the intent's orderCode and takes its
     * business code and device cap. If none matches, it returns whatever businessOrderCode already
     * held, which is null at first. An empty orderCode never matches.
     */
    private String getBusinessOrderCode(List<ServiceInfo> serviceInfos) {
        if(serviceInfos == null || serviceInfos.size() == 0){
            return null;
        }
        for (int i = 0; i < serviceInfos.size(); i++){
            if(!TextUtils.isEmpty(orderCode) && orderCode.equals(serviceInfos.get(i).getOrderCode())) {
                businessOrderCode = serviceInfos.get(i).getBusinessOrderCode();
                deviceMaxCnt = serviceInfos.get(i).getDeviceMaxCnt();
                break;
            }
        }
        return businessOrderCode;
    }

    /**
     * Flattens the uid lists of all services into myServiceDidList; for example, services listing
     * [a,b] and [c] give [a,b,c]. It then builds the rows.
     */
    private void getDeviceList(List<ServiceInfo> serviceInfos) {
        deviceInfos = DeviceManager.getInstance().getAllDevices();
        if(deviceInfos != null && deviceInfos.size() != 0){
            for (int i = 0; i < deviceInfos.size(); i++){
                myDeviceDidList.add(deviceInfos.get(i).getDid());
            }
        }
        //组合设备et订阅的设备 集合
        if(serviceInfos != null && serviceInfos.size() != 0) {
            for (int i  = 0; i < serviceInfos.size(); i++){
                if(serviceInfos.get(i).getUidList() != null && serviceInfos.get(i).getUidList().size() != 0){
                    for (int j = 0; j < serviceInfos.get(i).getUidList().size(); j++){
                        myServiceDidList.add(serviceInfos.get(i).getUidList().get(j));
                    }
                }
            }
        }
        getDeviceInfo(serviceInfos);
    }


    /**
     * Keeps only devices that support DeviceFeature.cloudSupport. With no devices at all,
     * deviceList stays null; with devices but none supported, it is empty. Both cases lead to the
     * empty page.
     */
    private void getDeviceInfo(List<ServiceInfo> serviceInfos) {
        deviceInfos = DeviceManager.getInstance().getAllDevices();
        if(deviceInfos != null && deviceInfos.size() != 0){
            deviceList = new ArrayList<>();
            for (int i = 0; i < deviceInfos.size(); i++){
                if (deviceInfos.get(i).isSupportFeature(DeviceFeature.cloudSupport)){
                    DeviceItem deviceItem = new DeviceItem();
                    deviceItem.setNickName(deviceInfos.get(i).getNickName());
                    deviceItem.setUid(deviceInfos.get(i).getUid());
                    deviceItem.setDeviceIconRes(deviceInfos.get(i).getDeviceIconRes());
                    //对应全部 设备开启离线存储
                    if(myServiceDidList.contains(deviceInfos.get(i).getUid())) {
                        deviceItem.setStatus(1);
                        deviceItem.setServiceOpen(true);
                        deviceItem.setEndTime(getEndTime(serviceInfos, deviceInfos.get(i).getUid()));
                        deviceItem.setSubType(getSubType(serviceInfos, deviceInfos.get(i).getUid()));
                    }else {
                        deviceItem.setServiceOpen(false);
                        deviceItem.setStatus(0);
                        deviceItem.setEndTime(0);
                        deviceItem.setSubType(0);
                    }
                    deviceList.add(deviceItem);
                }
            }
        }
        popowinInit(deviceList);
    }

    /**
     * 根据设备的did 获取当前设备的版本
     */
    private int getSubType(List<ServiceInfo> serviceInfos, String uid) {
        // Scans every service without stopping, so the last service listing the uid wins. For
        // example, subtype 1 in the first and 3 in the third gives 3. With no match it gives 0.
        int subType = 0;
        if(serviceInfos != null && serviceInfos.size() != 0){
            for (int i = 0; i < serviceInfos.size(); i++) {
                List<String> uidList = serviceInfos.get(i).getUidList();
                if(uidList != null && uidList.size() != 0) {
                    for (int j = 0; j < uidList.size(); j++) {
                        if(uidList.get(j).equals(uid)) {
                            subType = serviceInfos.get(i).getSubtype();
                        }
                    }
                }
            }
        }
        return subType;
    }

    /**
     * 根据设备的did 获取当前设备的开启的设备的截止时间
     */
    private long getEndTime(List<ServiceInfo> serviceInfos, String uid) {
        // Same last-match rule as getSubType; it gives 0 when no service lists the uid.
        long endTime = 0l;
        if(serviceInfos != null && serviceInfos.size() != 0){
            for (int i = 0; i < serviceInfos.size(); i++){
                List<String> uidList = serviceInfos.get(i).getUidList();
                if(uidList != null && uidList.size() != 0) {
                    for (int j = 0; j < uidList.size(); j++){
                        if(uidList.get(j).equals(uid)) {
                            endTime = serviceInfos.get(i).getEndTime();
                        }
                    }
                }
            }
        }
        return endTime;
    }

    /**
     * 是否多设备购买
     */
    private boolean isMoreSelect(List<ServiceInfo> serviceInfos) {
        // deviceMaxCnt changes only when an order matches; otherwise its earlier value is
        // compared. Only a cap of exactly 4 gives true, so caps of 1 or 2 give false.
        if(serviceInfos != null && serviceInfos.size() != 0){
            for (int i = 0; i < serviceInfos.size(); i++) {
                if(!TextUtils.isEmpty(orderCode) && orderCode.equals(serviceInfos.get(i).getOrderCode())) {
                    deviceMaxCnt = serviceInfos.get(i).getDeviceMaxCnt();
                    break;
                }
            }
            if(deviceMaxCnt == 4){
                return true;
            }
        }
        return false;
    }

    public  void popowinInit(List<DeviceItem> deviceList){
        // Inflated without a parent because the view becomes the popup's own content.
        View contentView = LayoutInflater.from(this).inflate(R.layout.w3, null);
        mRecyclerView = contentView.findViewById(R.id.Rh);
        tv_selectDevice = (TextView)contentView.findViewById(R.id.Tr);
        layout_hasData = (LinearLayout) contentView.findViewById(R.id.sc);
        layout_notData = (LinearLayout) contentView.findViewById(R.id.tc);
        ImageView iv_cancle = (ImageView) contentView.findViewById(R.id.ac);
        TextView tv_scanHelp = (TextView) contentView.findViewById(R.id.cs);
        TextView tv_title = (TextView) contentView.findViewById(R.id.Fr);
        TextView tv_has_notitle = (TextView) contentView.findViewById(R.id.Mr);
        tv_startService = (TextView) contentView.findViewById(R.id.ds);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Full screen, focusable and dismissable by touching outside.
        popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // An empty page is used both for a null list and for a list with no cloud-capable devices.
        if (deviceList == null || deviceList.size() == 0) {   //空页面
            layout_hasData.setVisibility(View.GONE);
            layout_notData.setVisibility(View.VISIBLE);
            tv_has_notitle.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.Vs1))));
        } else {     //有数据
            mAdapter = new PayResultDeviceListAdapter(mContext);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new DeviceItemClickListener());
            tv_selectDevice.setText(getString(R.string.Zs1, String.valueOf(deviceList.size()), "0"));
            layout_hasData.setVisibility(View.VISIBLE);
            layout_notData.setVisibility(View.GONE);
            tv_title.setText(Html.fromHtml(StringFormatUtils.format2(getString(R.string.Ys1))));
            // This replaces the text set just above, so the label shows 0 selected against a cap
            // of 4 or 1.
            tv_selectDevice.setText(getString(R.string.Zs1, "0", isMoreSelect? "4":"1"));
        }
        // Reads the field deviceList, not the parameter. With no business code it refetches the
        // service list, and with a code it binds the selection. NearbyDeviceEvent is posted on
        // every tap, whichever branch ran.
        tv_startService.setOnClickListener(view -> {
            if(this.deviceList != null && this.deviceList.size() != 0) { //设置离线存储
                if(!TextUtils.isEmpty(businessOrderCode)) {
                    if(!isMoreSelect) {
                        if(!TextUtils.isEmpty( did)){
                        //云存下的设备够单个设置进行离线存储
                            startService(businessOrderCode, did, true);
                        }
                    }else{
                        //云存下的设备够提示开启多个设备的离线存储
                        //现在是多个设备的轮询
                        StringBuffer sb = getDidString(didList);
                        if (sb != null) {
                            startService(businessOrderCode, sb.toString(), true);
                        }
                    }
                }else {
                    //重新获取订阅的设备列表
                    getServiceList(false);
                }
            }
            RxBus.getInstance().post(new NearbyDeviceEvent());
        });

        // setOnClickListener makes a view clickable, so disabling has to come after it; a row tap
        // enables the button again.
        tv_startService.setClickable(false);

        // The help link closes the popup and the activity without binding.
        tv_scanHelp.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            finish();
        });
        // The close icon dismisses the popup, opens the "/device/store" route through ARouter and
        // finishes.
        iv_cancle.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            ARouter.getInstance()
                    .build("/device/store")
                    .navigation();
            finish();
                });
        // showAtLocation fails when the activity window has no token yet; the 500 ms delay and the
        // catch keep such a failure from crashing the screen.
        mHandler.postDelayed(new Runnable(){
            public void run() {
                if (popupWindow != null && !popupWindow.isShowing()) {
                    try {
                        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                        // Rows are handed to the adapter only once the popup is showing, with -1
                        // so no row is highlighted.
                        if (deviceList != null && deviceList.size() != 0) {
                            if (popupWindow.isShowing()) {
                                mAdapter.setDatas(deviceList, -1, isMoreSelect);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 500);
    }

    //开启设备的离线存储
    private void startService(String orderCode, String didString, boolean supportService) {
        // The orderCode parameter is the business order code, which shadows the field. On success
        // the cloud device list is refreshed; on error the popup closes, the activity finishes and
        // a toast is shown.
        showLoading();
        cloudService.bindDeviceOrderVersion(orderCode, didString, supportService)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        dismissLoading();
                        updateDeviceCloud();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        if(popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        finish();
                        Toast.makeText(PayResultActivity.this, R.string.Un1, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Handles row taps. Single-select highlights one row. Multi-select toggles rows, with up to
     * four selected at once.
     */
    public class DeviceItemClickListener implements PayResultDeviceListAdapter.OnItemClickListener {

        @Override
        public void onItemClick(int position) {
            if(deviceList == null || deviceList.size() == 0) {
                return;
            }
            // Both values are re-derived from mServiceInfos on every tap, so they reflect the
            // latest fetched list.
            isMoreSelect = isMoreSelect(mServiceInfos);
            businessOrderCode = getBusinessOrderCode(mServiceInfos);
                // did is set in both modes, but only single-select binding reads it.
                did = deviceList.get(position).getUid();
                // Single-select resets serviceOpen from status on every row, so earlier highlights
                // leave nothing behind, then marks the tapped row.
                if(!isMoreSelect) {
                    tv_startService.setClickable(true);
                    tv_startService.setBackgroundResource(R.drawable.t5);
                    mPosition = position;
                    for (int i = 0; i < deviceList.size(); i++) {
                        if(deviceList.get(i).getStatus() == 1) {
                            //设备开启离线存储
                            deviceList.get(i).setServiceOpen(true);
                        }else {
                            deviceList.get(i).setServiceOpen(false);
                        }
                    }
                    mAdapter.setDatas(deviceList, mPosition,false);
                    tv_selectDevice.setText(getString(R.string.Zs1, "1", "1"));

                } else {  //最多能选择4个设备
                    // Deselecting restores status 1 or 0 from serviceOpen. Selecting first saves
                    // status into serviceOpen, then sets status 2. For example, a covered row goes
                    // from status 1 to 2 when tapped and back to 1 on the next tap.
                    if (deviceList.get(position).isSelected()) {
                        deviceList.get(position).setSelected(false);
                        if (deviceList.get(position).isServiceOpen()) {
                            deviceList.get(position).setStatus(1);
                        } else {
                            deviceList.get(position).setStatus(0);
                        }
                        getDidList(deviceList.get(position).getUid(), false);
                    } else {
                        // More than three means four are already chosen, so a fifth tap only shows
                        // a toast and changes nothing.
                        if(didList != null && didList.size() > 3){
                            Toast.makeText(mContext, getString(R.string.Xs1), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        deviceList.get(position).setSelected(true);
                        if (deviceList.get(position).getStatus() == 1) {
                            deviceList.get(position).setServiceOpen(true);
                        } else {
                            deviceList.get(position).setServiceOpen(false);
                        }
                        deviceList.get(position).setStatus(2);
                        getDidList(deviceList.get(position).getUid(), true);
                    }
                    mAdapter.setDatas(deviceList, -1, true);
                    // The start button is enabled only while at least one uid is selected.
                    if(didList != null && didList.size() > 0) {
                        tv_startService.setClickable(true);
                        tv_startService.setBackgroundResource(R.drawable.t5);
                    }else {
                        tv_startService.setClickable(false);
                        tv_startService.setBackgroundResource(R.drawable.u5);
                    }
                    // The label shows the selected count against the cap of 4; for example, two
                    // picks show 2 and 4.
                    tv_selectDevice.setText(getString(R.string.Zs1, String.valueOf(didList.size()), "4"));
                }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否选择云存服务的设备 集合
     */
    private List<String> getDidList(String subDidList, boolean selected) {
        // Adds the uid when selected; when deselected, it removes the first equal entry.
        if(selected) {
            didList.add(subDidList);
        }else {
            didList.remove(subDidList);
        }
        return didList;
    }

    /**
     * 多个设备的默认轮询did 字符串
     * 以","分割
     */
    private StringBuffer getDidString(List<String> didList) {
        // Joins uids with commas and no trailing comma: [a,b,c] gives "a,b,c" and [a] gives "a".
        // It returns null for a null or empty list.
        if(didList == null || didList.size() == 0){
            return null;
        }
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < didList.size(); i++) {
            if (i < didList.size() - 1) {
                strBuffer.append(didList.get(i) + ",");
            } else {
                strBuffer.append(didList.get(i));
            }
        }
        return strBuffer;
    }

    /**
     * Refreshes the cloud device list after binding. Success and error end the same way, closing
     * the popup, finishing and showing the same toast; the returned list is not read.
     */
    private void updateDeviceCloud() {
        showLoading();
        CloudManager.getDefaultInstance().getCloudDeviceList2().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(@NonNull List<CloudDeviceInfo> cloudDeviceInfos) {
                        dismissLoading();
                        if(popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        finish();
                        Toast.makeText(PayResultActivity.this, R.string.Xe0, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        if(popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        finish();
                        Toast.makeText(PayResultActivity.this, R.string.Xe0, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same handling as updateDeviceCloud, but it loads through getCloudDevices instead of
     * getCloudDeviceList2.
     */
    private void updateDeviceCloud2() {
        showLoading();
        CloudManager.getDefaultInstance().getCloudDevices().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(@NonNull List<CloudDeviceInfo> cloudDeviceInfos) {
                        dismissLoading();
                        if(popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        finish();
                        Toast.makeText(PayResultActivity.this, R.string.Xe0, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        if(popupWindow != null && popupWindow.isShowing()){
                            popupWindow.dismiss();
                        }
                        finish();
                        Toast.makeText(PayResultActivity.this, R.string.Xe0, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
