/*
 * Settings screen for a camera's virtual rail. onCreate finds the device by the "uid" extra,
 * creates and connects its AntsCamera, and initView wires the rows and switches, then starts two
 * independent loads: the rail region from the camera and the saved config from BabyInfoManager.
 * The region corners and open flag live in fields. They are sent with every rail on/off command,
 * passed to CameraAlarmRailRegionActivity, and reloaded when that editor returns OK. Switch
 * changes write into the cloned config and save it to the server; leaving by back or navigation
 * reports RESULT_OK.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRailRegionActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DeviceManager;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.mybaby.ObteVelConfig;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class VirtualRailSettingActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    /**
     * onActivityResult matches this code to know the region editor finished.
     */
    private static final int REQUEST_CODE_RAIL = 18;

    private zjSwitch railSwitch;

    private zjSwitch showRailSwitch;

    private DeviceInfo mDevice;

    public LabelLayout llVirtualRailoff;

    public LabelLayout llVirtualRailShow;

    public LabelLayout llVirtualRailArea;

    private String uid;

    private BabyInfoManager babyInfoManager;

    private ObteVelConfig mObteVelConfig;

    protected AntsCamera mAntsCamera;

    /**
     * Region corners from the last camera read, or the defaults from handleAlarmRegion; they are
     * sent with each rail on/off command and given to the region editor.
     */
    private int nTopLeftX;
    private int nTopLeftY;
    private int nBottomRightX;
    private int nBottomRightY;
    /**
     * Open flag from the last region read or the last set reply; forwarded to the region editor as
     * APP_BABY_RAIL_ISOPEN.
     */
    private int isOpen;


    /**
     * 获取轨道区域
     */
    private void getAlarmRegion() {
        // Both callbacks dismiss the loading indicator, so it clears whether the camera answers or
        // fails.
        showLoading();
        mAntsCamera.getCommandHelper().getBabyRailDetect(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg motionDetect) {
                dismissLoading();
                handleAlarmRegion(motionDetect);
            }

            @Override
            public void onError(int ntErrorCode) {
                // On error the region fields keep their previous values, which are all zero before
                // the first successful read.
                dismissLoading();
            }
        });
    }

    /**
     * A null config leaves the switches as they are and leaves mObteVelConfig unset.
     */
    private void getBabySwitch() {
        babyInfoManager.getObteVelConfig(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<ObteVelConfig>() {
                    @Override
                    public void accept(ObteVelConfig obteVelConfig) throws Exception {
                        if (obteVelConfig != null) {
                            mObteVelConfig = obteVelConfig;
                            // keep a separate copy that is edited and sent back
                            mObteVelConfig = mObteVelConfig.clone();
                            setRailData(obteVelConfig);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 处理轨道区域数据
     */
    private void handleAlarmRegion(AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg smsAVIoctrlRailDetectCfg) {
        nTopLeftX = smsAVIoctrlRailDetectCfg.top_left_x;
        nTopLeftY = smsAVIoctrlRailDetectCfg.top_left_y;
        nBottomRightX = smsAVIoctrlRailDetectCfg.bottom_right_x;
        nBottomRightY = smsAVIoctrlRailDetectCfg.bottom_right_y;
        isOpen = smsAVIoctrlRailDetectCfg.open;
        // An all-zero region is replaced by fixed default corners, so later commands and the
        // editor never get an empty region. For example, a reply of (0,0,0,0) becomes
        // (440,-160,840,-560). The open flag was already copied and is kept as is.
        if (nTopLeftX == 0 && nTopLeftY == 0 && nBottomRightX == 0 && nBottomRightY == 0) {
            nTopLeftX = 440;
            nTopLeftY = -160;
            nBottomRightX = 840;
            nBottomRightY = -560;
        }
    }

    private void initView() {
        uid = getIntent().getStringExtra("uid");
        llVirtualRailoff = (LabelLayout) findViewById(R.id.n00);
        llVirtualRailoff.setOnClickListener(this);
        llVirtualRailShow = (LabelLayout) findViewById(R.id.m00);
        llVirtualRailShow.setOnClickListener(this);
        llVirtualRailArea = (LabelLayout) findViewById(R.id.k00);
        llVirtualRailArea.setOnClickListener(this);

        // Each switch is its row's indicator view; both report to onSwitchChanged, which tells
        // them apart by instance.
        railSwitch = (zjSwitch) llVirtualRailoff.getIndicatorView();
        railSwitch.setOnSwitchChangedListener(this);

        showRailSwitch = (zjSwitch) llVirtualRailShow.getIndicatorView();
        showRailSwitch.setOnSwitchChangedListener(this);

        babyInfoManager = new BabyInfoManager(AccountManager.getInstance().getUser().geAccount());

        // The two loads are not ordered against each other; until the config load succeeds, switch
        // changes are reverted.
        getAlarmRegion();
        getBabySwitch();
    }

    private void setBabyRailSwitch(int i) {
        // Sends 1 or 0 together with the stored corners; the camera's reply refreshes isOpen. The
        // loading shown by setBabySwirch is dismissed here as well as by the server callback.
        mAntsCamera.getCommandHelper().setBabyRailDetect(i, 5,nTopLeftX, nTopLeftY, nBottomRightX, nBottomRightY, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsAVIoctrlRailDetectCfg motionDetect) {
                        isOpen = motionDetect.open;
                        dismissLoading();
                    }

                    @Override
                    public void onError(int ntErrorCode) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Type 1 stands for the rail switch and any other value for the show-area switch. The switch
     * state is written as 1 or 0 into the config, and then the whole config is saved with the
     * account name, token and token secret. The body runs only when a device was found.
     */
    private void setBabySwirch(int type) {
        if (mDevice != null) {
            showLoading();
            if (type == 1){
                // For example, checking the rail switch sets fence state 1 and also sends open=1
                // to the camera; the show-area switch updates only the server config.
                mObteVelConfig.setFenceState(railSwitch.isChecked()?1:0);
                setBabyRailSwitch(railSwitch.isChecked()?1:0);
            }else {
                mObteVelConfig.setFenceArea(showRailSwitch.isChecked()?1:0);
            }
            babyInfoManager.updateObteVelConfig(mObteVelConfig.toBean(mDevice.UID, AccountManager.getInstance().getUser().geAccount(),
                    AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getUserTokenSecret()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    dismissLoading();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissLoading();
                }
            });
        }
    }

    private void setRailData(ObteVelConfig obteVelConfig) {
        if (obteVelConfig != null) {
            // A switch is checked only when its value is exactly 1; any other value leaves it
            // unchecked.
            railSwitch.setChecked(obteVelConfig.getFenceState() == 1);
            showRailSwitch.setChecked(obteVelConfig.getFenceArea() == 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the region editor re-reads the region; a cancelled edit keeps the
        // current corners.
        if (requestCode == REQUEST_CODE_RAIL && resultCode == RESULT_OK) {
            getAlarmRegion();
        }
    }

    /**
     * Reports RESULT_OK with an empty intent whether or not anything changed.
     */
    public void onBackActivity() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super finishes the activity, or the caller would not
        // receive it.
        onBackActivity();
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.n00:

                break;
            case R.id.k00:
                // Passes the current corners and open flag under these keys; the editor's result
                // comes back with REQUEST_CODE_RAIL.
                Intent intentRegion = new Intent(this, CameraAlarmRailRegionActivity.class);
                intentRegion.putExtra("uid", uid);
                intentRegion.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
                intentRegion.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
                intentRegion.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
                intentRegion.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
                intentRegion.putExtra("APP_BABY_RAIL_ISOPEN", isOpen);
                startActivityForResult(intentRegion, REQUEST_CODE_RAIL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u7);
        setTitle(R.string.RC0);
        uid = getIntent().getStringExtra("uid");
        // If the uid is empty or matches no device, no camera is created and initView is skipped,
        // so the layout shows without listeners or loads.
        if (!TextUtils.isEmpty(uid)) {
            mDevice = DeviceManager.getInstance().findByUid(uid);
        }
        if (mDevice != null) {
            // The camera is connected before initView, whose region read goes through it.
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
            initView();
        }
    }

    @Override
    public void onNavigationIconClick(View view) {
        onBackActivity();
        super.onNavigationIconClick(view);
    }

    @Override
    public void onSwitchChanged(zjSwitch zjSwitch, boolean checked) {
        // The switch instance decides which setting changed, as type 1 or type 2. Before the
        // server config has loaded nothing can be saved, so the switch goes back.
        if (mObteVelConfig == null) {
            zjSwitch.setChecked(!checked);
        } else if (zjSwitch == railSwitch) {
            setBabySwirch(1);
        } else if (zjSwitch == showRailSwitch) {
            setBabySwirch(2);
        }
    }
}
