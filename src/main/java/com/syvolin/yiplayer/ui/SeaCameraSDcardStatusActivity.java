/*
 * Shows the SD card state of the camera named by the "uid" extra, plus one button whose label and
 * action depend on the account's cloud service. onCreate injects its fields, labels the button,
 * fills a three-column grid with five fixed status items, then reads the camera's storage figures
 * to draw a free-space ring in one of three styles. onClick repeats the label's branching to open
 * a management, trial or payment page, and reports a statistics event on each press. Coming back
 * from the management page closes the screen once the device's cloud plan is in service and bound.
 */
package com.syvolin.yiplayer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.devicefunction.adapter.SdCardStatusInfoAdapter;
import com.syvolin.yiplayer.PlayerComponentHolder;
import com.syvolin.yiplayer.R;

import app.injector.FreeTrailReplace;

import java.util.ArrayList;

import javax.inject.Inject;

import app.rx.CameraService;
import app.rx.AppState;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;

import alert.StatusItem;

public class SeaCameraSDcardStatusActivity extends SimpleBarRootActivity implements View.OnClickListener {

    /**
     * Holds the five grid items; initResource clears it and refills it.
     */
    private ArrayList<StatusItem> mList = new ArrayList();

    private SdCardStatusInfoAdapter adapter;

    @Inject
    protected CameraService deviceDataSource;
    @Inject
    protected EventReporter yiStatistic;
    @Inject
    protected AppState userDataSource;

    protected String uid;
    protected DeviceInfo2 mDeviceInfo;

    /**
     * Request code that ties the management page started in onClick to the check in
     * onActivityResult.
     */
    private int MANAGE_CAMERA_CODE = 1001;

    private boolean isFreeUser = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before yiStatistic, deviceDataSource and userDataSource are used below;
        // otherwise those fields are still null.
        PlayerComponentHolder.playerComponent.injectSeaCameraSDcardStatus(this);
        setContentView(R.layout.X);
        setTitle(R.string.W20);
        uid = getIntent().getStringExtra("uid");
        // Defaults to false when the extra is absent, which sends the button to the buy-now path.
        isFreeUser = getIntent().getBooleanExtra("is_free_use", false);
        yiStatistic.create(this)
                .setEventName("uv_sdzhuangtai")
                .report();
        ImageView abnormal_tip_status_icon = findView(R.id.Cf);
        TextView sdcard_used_space_hint = findView(R.id.VB);
        RoundProgressBar mRoundProgressBar = findView(R.id.Yr);
        TextView btn_bind_camera = findView(R.id.ez);
        btn_bind_camera.setOnClickListener(this);
        TextView abormal_status_content = findView(R.id.Bz);
       // An available service hides the abnormal-status text and gives the button its management
       // label. With no service, the label depends first on live support, then on a free user
       // whose account is bound, then falls back to the purchase text.
       if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
            abormal_status_content.setVisibility(View.GONE);
            btn_bind_camera.setText(getString(R.string.l51));
        } else {
            abormal_status_content.setVisibility(View.VISIBLE);
            if (userDataSource.isSupportLive()) {
                btn_bind_camera.setText(getString(R.string.Ko));
            } else if (isFreeUser && userDataSource.isAccountBound(uid)) {
                btn_bind_camera.setText(getString(FreeTrailReplace.INSTANCE.chooseByFreeTrial(R.string.Re1, R.string.ac0)));
            } else {
                btn_bind_camera.setText(getString(R.string.m51));
            }
        }

        RecyclerView rv_list_recorde = findView(R.id.jp);


        // Three columns, so the five items form a row of three and a row of two.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        rv_list_recorde.setLayoutManager(layoutManager);
        adapter = new SdCardStatusInfoAdapter(this);
        rv_list_recorde.setAdapter(adapter);

        // The list is filled before setList, so the adapter receives all five items at once.
        this.initResource();
        adapter.setList(mList);

        mDeviceInfo = deviceDataSource.findDevice(uid);

        // These defaults apply when no device, camera or device info is found: progress 0 and
        // tfstat 0 lead to the first style with 100% shown.
        long progress = 0;
        int tfstat = 0;
        if (mDeviceInfo != null) {
            AntsCamera yiCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(mDeviceInfo);
            if (yiCamera != null && yiCamera.getCameraInfo() != null && yiCamera.getCameraInfo().deviceInfo != null) {
                AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo = yiCamera.getCameraInfo().deviceInfo;
                tfstat = deviceInfo.tfstat;
                // The total > 0 test avoids dividing by zero. Example: total 32000 and free 8000
                // give round(24000 * 100.0 / 32000) = 75.
                if (deviceInfo.total > 0) {
                    progress = Math.round((deviceInfo.total - deviceInfo.free) * 100.0 / deviceInfo.total);//使用百分比
                }
            }

            // 仅支持摔倒检测的设备隐藏部分视图
            if (mDeviceInfo.isOnlySupportFall()) {
                findView(R.id.kp).setVisibility(View.GONE);
                findView(R.id.jp).setVisibility(View.GONE);
                findView(R.id.bq).setVisibility(View.GONE);
            }
        }

        TextView sdcard_description = findView(R.id.qD);

        // The ring and text show free space, not used space, so 75% used is displayed as 25%.
        mRoundProgressBar.setProgress(100 - progress);
        sdcard_used_space_hint.setText((100 - progress) + "%");
        // tfstat 0 and 1 share one style split by usage; any other tfstat value gets the third
        // style, regardless of usage.
        if (tfstat == 0 || tfstat == 1) {
            // The threshold is on used percent: 79 keeps the first colors, and 80 or more switches
            // to the second.
            if (progress < 80) {
                sdcard_used_space_hint.setTextColor(getResources().getColor(R.color.s2));
                mRoundProgressBar.setCircleColor(getResources().getColor(R.color.c4));
                mRoundProgressBar.setCircleProgressColor(getResources().getColor(R.color.s2));
                sdcard_description.setText(R.string.M20);
                abnormal_tip_status_icon.setImageResource(R.drawable.hf);
            } else {
                sdcard_used_space_hint.setTextColor(getResources().getColor(R.color.l4));
                mRoundProgressBar.setCircleColor(getResources().getColor(R.color.r4));
                mRoundProgressBar.setCircleProgressColor(getResources().getColor(R.color.l4));
                sdcard_description.setText(R.string.N20);
                abnormal_tip_status_icon.setImageResource(R.drawable.if__3);
            }
        } else {
            sdcard_used_space_hint.setTextColor(getResources().getColor(R.color.k4));
            mRoundProgressBar.setCircleProgressColor(getResources().getColor(R.color.q4));
            mRoundProgressBar.setCircleColor(getResources().getColor(R.color.q4));
            sdcard_description.setText(R.string.O20);
            abnormal_tip_status_icon.setImageResource(R.drawable.gf);
        }
    }

    /**
     * Builds the five fixed items in index order; clearing first keeps repeated calls from
     * duplicating entries.
     */
    private void initResource() {
        mList.clear();

        for (int i = 0; i < 5; i++) {
            StatusItem item = new StatusItem();
            switch (i) {
                case 0:
                    item.setIcon(R.drawable.Nj);
                    item.setSecondaryIcon(R.drawable.Mj);
                    item.setTitle(getString(R.string.L20));
                    break;
                case 1:
                    item.setIcon(R.drawable.Id);
                    item.setSecondaryIcon(R.drawable.Hd);
                    item.setTitle(getString(R.string.G20));
                    break;
                case 2:
                    item.setIcon(R.drawable.ee);
                    item.setSecondaryIcon(R.drawable.de);
                    item.setTitle(getString(R.string.I20));
                    break;
                case 3:
                    item.setIcon(R.drawable.Pm);
                    item.setSecondaryIcon(R.drawable.Om);
                    item.setTitle(getString(R.string.J20));
                    break;
                case 4:
                    item.setIcon(R.drawable.gi);
                    item.setSecondaryIcon(R.drawable.fi);
                    item.setTitle(getString(R.string.K20));
                    break;

            }
            mList.add(item);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; the cloud info is looked up fresh, and finish only runs when
        // the plan is both in service and bound.
        if (requestCode == MANAGE_CAMERA_CODE) {
            if (!TextUtils.isEmpty(uid)) {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(uid);
                if (deviceCloudInfo != null && deviceCloudInfo.isInService()) {
                    if (deviceCloudInfo.hasBind()) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ez) {
            // Follows the same test as the label in onCreate, so the action matches the text
            // shown.
            if (CloudManager.getDefaultInstance().findAvailableService2() != null) {
                // When an upgrade is due, the VIP page opens instead, and no result comes back
                // here.
                if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                    CloudManager.getDefaultInstance().openVipManage();
                } else {
                    //管理页面
                    Intent intent = new Intent();
                    intent.setClass(this, CloudManagementActivity.class);
                    startActivityForResult(intent, MANAGE_CAMERA_CODE);
                }
                yiStatistic.create(this)
                        .setEventName("uv_sdzhuangtai_BindDevice_click")
                        .report();
            } else {
                String pageFrom;
                // A bound free user reports the trial event with page code a107; everyone else
                // reports the buy-now event with a42. Both events are marked as conversions and
                // uploaded at once.
                if (isFreeUser && userDataSource.isAccountBound(uid)) {
                    yiStatistic.create(this)
                            .setEventName("uv_sdzhuangtai_Free7_click")
                            .setConversion(true)
                            .setUploadNow(true)
                            .report();
                    pageFrom = "a107";
                } else {
                    yiStatistic.create(this)
                            .setEventName("uv_sdzhuangtai_BuyNow_click")
                            .setConversion(true)
                            .setUploadNow(true)
                            .report();
                    pageFrom = "a42";
                }
                // With live support, the chosen page code goes to the trial purchase flow. Without
                // it, the same condition picks the trial page or the payment page directly.
                if (userDataSource.isSupportLive()) {
                    CloudManager.getDefaultInstance().openFreeTrialBuy(pageFrom);
                } else {
                    if (isFreeUser && userDataSource.isAccountBound(uid)) {
                        CloudManager.getDefaultInstance().openFreeTrialPage("a107", uid, 1);
                    } else {
                        // The flag is true only when the stored value is exactly 1; it defaults to
                        // 0.
                        CloudManager.getDefaultInstance().openPaymentPage("a42", uid, SecurePreferences.getDefault().getIntWithDefault("PAGE_SDTOSEVENDAY", 0) == 1);
                    }
                }
            }
        }
    }
}
