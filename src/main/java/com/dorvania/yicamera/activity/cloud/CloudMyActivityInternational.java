/*
 * Shows and manages the cloud-storage state of one camera, picked by the "uid" intent extra. It
 * looks the device up in DevicesManager, fetches its cloud service info on every resume, and
 * updateCloudState repaints labels, due dates, switches and the extra-ability rows from that
 * result. Clicks go through onClick to purchase, renewal, order, web or settings screens via
 * CloudManager; some paths are gated by service state, online state and a pincode check that
 * resumes in onActivityResult. Both switches send their request through setCloudSwitch, which
 * rolls the changed switch back on failure. On back, the enter-cloud description text is returned
 * to the caller as the result.
 */
package com.dorvania.yicamera.activity.cloud;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSchedulePowerActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRegionActivity;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CloudFreeInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceSettings;
import com.dorvania.yicamera.bean.RouterBackupConfig;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.syvolin.base.view.RoundImageView2;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import app.config2.DeviceVersions;
import app.event.DeviceUidBean;
import org.jetbrains.annotations.NotNull;
import app.rx.CommonObserver;
import api.yi.ApiCallback;
import api.yi.CloudApi;
import api.yi.HttpClientFactory;
import eventbus.RxBus;
import event.CloudStateChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

/**
 * Registered with the router at path "/cloud/my" in group "neutral", so it can be opened by path.
 * Implementing the switch listener makes both the cloud switch and the mode switch report to
 * onSwitchChanged.
 */
@Route(path = "/cloud/my", group = "neutral")
public class CloudMyActivityInternational extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangeListener {

    public static final String TAG = "CloudMyActivityInternational";
    /**
     * Key passed to showLoading and dismissLoading so the router-backup lookup shows and hides its
     * own loading indicator as a pair.
     */
    private static final int GET_VIDEO_BACKUP_SERVER = 1;
    private TextView myOrderTitle, myOrderSubTitle, enterMyCloudDescription, enterMyCloudSubtitle,
            buyMyCloudDescription, buyMyCloudSubtitle, buyMyCloudTitle;
    private LabelLayout myOrderLabel, enterMyCloudLabel, buyMyCloudLabel, myCloudSwitchLabel, myCloudModeLabel, myCloudVideoDownloadLabel, myCloudPeopleStatisticsLabel;
    private zjSwitch myCloudSwitch, myCloudMode;
    private TextView myCloudSwitchSubtitle;
    /**
     * Set from canBuyCloudServiceOversea. It gates the purchase label, whether the cloud switch
     * row is enabled, and whether the server flag is fetched while in service.
     */
    private boolean isMyDevice;
    private TextView cloudUploadVideoText, cloudDueDateText;
    private String uid, nickname;
    private CloudFreeInfo mInfo;
    private DeviceInfo mDevice;
    private AntsCamera mAntsCamera;
    /**
     * Last result from getCloudStateInfo. It stays null until the first response arrives, so
     * onClick checks it before asking whether the service is active.
     */
    private DeviceCloudInfo mCloudStateInfo;
    /**
     * A zero start or end time means no service period is known. onClick treats either zero as "no
     * active service" and shows the description dialog instead of opening an ability.
     */
    private long cloudEndTime = 0;
    private long cloudStartTime = 0;
    /**
     * Starts true so ability rows show the description dialog until a response proves the service
     * is active. Only the in-service branch of updateCloudState sets it false.
     */
    private boolean isExpire = true;
    /**
     * True when the device has no pincode (isSetPincode 0), or after the pincode screen returns OK
     * for request 1001. When false, ability rows go through checkPinCode first.
     */
    private boolean isCheckedPinCode = true;

    private LabelLayout mTimelapseLL, mSchedulePowerLL, mMonitorAreaLL, mPersonAlarmLL, mAbnormalVoiceLL, mExAbilitiesTitleLL;
    /**
     * Last clicked view. toExActivity reads it to choose the target screen, possibly later after
     * the pincode result, and clears it once the screen is started.
     */
    private View mClickedView;

    /**
     * Copied from the cloud info. It decides whether the mode row can be shown and, when false,
     * forces mode "0" in setCloudSwitch.
     */
    private boolean isSupportAllDay;
    /**
     * Set by the mode switch just before setCloudSwitch and cleared inside it. The error path uses
     * it to decide which switch to roll back.
     */
    private boolean isModeRequest;

    /**
     * Builds the screen for the device named by the "uid" extra. If no device matches, the
     * device-dependent steps are skipped and the labels keep their defaults until the cloud info
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y2);
        setTitle(R.string.kA0);
        setBackground(R.color.cz);

        uid = getIntent().getStringExtra("uid");
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice != null) {
            // Starts a camera connection up front so the settings screens opened later find the
            // device reachable.
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
            mAntsCamera.connect();
        }

        cloudUploadVideoText = (TextView) findView(R.id.zf);
        cloudDueDateText = (TextView) findView(R.id.Qe);
        TextView nicknameText = (TextView) findView(R.id.Ie);
        RoundImageView2 faceImage = (RoundImageView2) findView(R.id.Je);

        myCloudVideoDownloadLabel = (LabelLayout) findView(R.id.w80);
        myCloudPeopleStatisticsLabel = (LabelLayout) findView(R.id.u80);
        myCloudSwitchLabel = (LabelLayout) findView(R.id.v80);
        // The switch is the label's indicator view, so the same widget is reached both by tapping
        // the row (onClick) and by toggling the switch itself (onSwitchChanged).
        myCloudSwitch = (zjSwitch) myCloudSwitchLabel.getIndicatorView();
        myCloudSwitchSubtitle = myCloudSwitchLabel.getSubtitleView();
        myCloudSwitch.setOnSwitchChangedListener(this);
        String snapPath = "";
        if (mDevice != null) {
            // isSetPincode 0 means the device has no pincode, so the ability rows need no check.
            // Any other value leaves the flag false until checkPinCode succeeds.
            isCheckedPinCode = mDevice.isSetPincode == 0 ? true : false;
            snapPath = mDevice.getLastDeviceSnapPath();
            if (!mDevice.isDeviceH21()) {
                myCloudPeopleStatisticsLabel.setVisibility(View.GONE);
            }
            // The ownership check used throughout the screen comes from the overseas purchase
            // rule, not from shareType.
            isMyDevice = mDevice.canBuyCloudServiceOversea();
            // Group-live devices never show the cloud on/off row; updateCloudState also handles
            // them through a separate early-return branch.
            if (mDevice.isSupportGroupLive()) {
                myCloudSwitchLabel.setVisibility(View.GONE);
            }
            nickname = mDevice.getNickName();
        }
        // nickname stays null when the device was not found.
        nicknameText.setText(nickname);

        myCloudModeLabel = (LabelLayout) findView(R.id.t80);
        myCloudMode = (zjSwitch) myCloudModeLabel.getIndicatorView();
        myCloudMode.setOnSwitchChangedListener(this);
        // Before any server data, this unchecks the cloud switch and hides the mode row.
        // isSupportAllDay is still false at this point, so the row cannot appear.
        showCloudModel(false);

        enterMyCloudLabel = (LabelLayout) findView(R.id.jm);
        enterMyCloudDescription = (TextView) enterMyCloudLabel.getDescriptionView();
        enterMyCloudSubtitle = enterMyCloudLabel.getSubtitleView();

        myOrderLabel = (LabelLayout) findView(R.id.z80);
        myOrderTitle = myOrderLabel.getTitleView();
        myOrderSubTitle = myOrderLabel.getSubtitleView();

        buyMyCloudLabel = (LabelLayout) findView(R.id.ab);
        buyMyCloudDescription = (TextView) buyMyCloudLabel.getDescriptionView();
        buyMyCloudSubtitle = buyMyCloudLabel.getSubtitleView();
        buyMyCloudTitle = buyMyCloudLabel.getTitleView();
        buyMyCloudDescription.setTextColor(getResources().getColor(R.color.I1));
        // All these rows share onClick, which dispatches on the view id.
        myOrderLabel.setOnClickListener(this);
        buyMyCloudLabel.setOnClickListener(this);
        enterMyCloudLabel.setOnClickListener(this);
        myCloudModeLabel.setOnClickListener(this);
        myCloudSwitchLabel.setOnClickListener(this);
        myCloudVideoDownloadLabel.setOnClickListener(this);
        myCloudPeopleStatisticsLabel.setOnClickListener(this);
        findView(R.id.r80).setOnClickListener(this);
        findView(R.id.at).setOnClickListener(this);

        // Must run after the label views are bound and isMyDevice is set, because it reads both.
        initLabel();

        // Without a snapshot file the default drawable is shown; Glide also falls back to it on a
        // load error. Caching is disabled so a newer snapshot written to the same path is reloaded
        // rather than served stale.
        File snapFile = new File(snapPath);
        if (snapFile.exists()) {
            Glide.with(this).asBitmap()
                    .load(snapPath)
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(R.drawable.f80)
                    .centerCrop()
                    .into(faceImage);
        } else {
            faceImage.setImageResource(R.drawable.f80);
        }
        StatisticHelper.onClick(this, StatisticHelper.ClickEvent.PAGE_MY_CLOUD);
        findView(R.id.F80).setOnClickListener(this);
        findView(R.id.B80).setOnClickListener(this);
        findView(R.id.E80).setOnClickListener(this);

        // Decides which extra-ability rows exist before the cloud info arrives; initAbilitiesState
        // later only restyles them.
        initExAbilities();
        // The bird row is hidden by layout default and revealed only for devices that support it.
        if (mDevice != null && mDevice.isSupportBird()) {
            LabelLayout birdLl = (LabelLayout) findView(R.id.CQ);
            birdLl.setOnClickListener(this);
            birdLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A row stays visible and clickable only for the user's own device (shareType MINE) and only
     * when both its support flag and its extended ability hold; otherwise it is hidden. If no row
     * qualifies, the whole section Nn is hidden. That includes shared or missing devices, where
     * the individual rows are left as they are.
     */
    private void initExAbilities() {
        mTimelapseLL = (LabelLayout) findView(R.id.DF0);
        mSchedulePowerLL = (LabelLayout) findView(R.id.gp0);
        mMonitorAreaLL = (LabelLayout) findView(R.id.w70);
        mPersonAlarmLL = (LabelLayout) findView(R.id.od0);
        mAbnormalVoiceLL = (LabelLayout) findView(R.id.y);
        mExAbilitiesTitleLL = (LabelLayout) findView(R.id.Mn);
        boolean hasAbility = false;
        if (mDevice != null && mDevice.shareType == DeviceInfo.MINE) {
            if (mDevice.isSupportLapse_video() && mDevice.isAbilityEx(PlatformConst.Abilities.LAPSE_VIDEO)) {
                mTimelapseLL.setOnClickListener(this);
                hasAbility = true;
            } else {
                mTimelapseLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportTime_poweron() && mDevice.isAbilityEx(PlatformConst.Abilities.TIME_POWERON)) {
                mSchedulePowerLL.setOnClickListener(this);
                hasAbility = true;
            } else {
                mSchedulePowerLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportMotion_area() && mDevice.isAbilityEx(PlatformConst.Abilities.MOTION_AREA)) {
                mMonitorAreaLL.setOnClickListener(this);
                hasAbility = true;
            } else {
                mMonitorAreaLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportHuman_detect() && mDevice.isAbilityEx(PlatformConst.Abilities.HUMAN_DETECT)) {
                mPersonAlarmLL.setOnClickListener(this);
                hasAbility = true;
            } else {
                mPersonAlarmLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportAbnormal_voice() && mDevice.isAbilityEx(PlatformConst.Abilities.ABNORMAL_VOICE)) {
                mAbnormalVoiceLL.setOnClickListener(this);
                hasAbility = true;
            } else {
                mAbnormalVoiceLL.setVisibility(View.GONE);
            }
        }

        if (!hasAbility) {
            findView(R.id.Nn).setVisibility(View.GONE);
        }
    }

    /**
     * Puts the labels in their not-purchased state. It is called from onCreate, and again from
     * updateCloudState when the server reports no service period, so it must fully reset texts and
     * enabled flags.
     */
    private void initLabel() {
        // In the China region the buy row loses its arrow and its description is centered with 5
        // dp padding. Elsewhere the texts are set explicitly and view Nh is hidden.
        if (CountryManager.isChinaCountry()) {
            myOrderTitle.setText(R.string.H7);
            buyMyCloudLabel.getIndicatorView().setVisibility(View.GONE);
            int padding = DisplayUtil.dpToPx(5.0f);
            buyMyCloudDescription.setPadding(padding, padding, padding, padding);
            buyMyCloudDescription.setGravity(Gravity.CENTER);
        } else {
            myOrderTitle.setText(R.string.H7);
            buyMyCloudDescription.setText(R.string.J7);
            enterMyCloudDescription.setText(R.string.Ot);
            buyMyCloudTitle.setText(R.string.G7);
            buyMyCloudSubtitle.setText(R.string.I7);
            myOrderSubTitle.setText(R.string.L7);
            findView(R.id.Nh).setVisibility(View.GONE);

        }
        // Common tail for both regions: the switch, download and statistics rows stay disabled
        // until updateCloudState finds an active service, and buying is enabled only for the
        // owner.
        showCloudModel(false);
        buyMyCloudLabel.setLayoutEnable(isMyDevice);
        myCloudSwitchLabel.setLayoutEnable(false);
        myCloudVideoDownloadLabel.setLayoutEnable(false);
        myCloudPeopleStatisticsLabel.setLayoutEnable(false);
        // Without view permission the enter-cloud row is disabled. onClick also returns early for
        // such devices when they cannot buy the service.
        if (mDevice != null && !mDevice.hasViewPermission()) {
            enterMyCloudLabel.setLayoutEnable(false);
        }
        cloudUploadVideoText.setText(getString(R.string.rS1));
    }

    @Override
    public void onBackPressed() {
        // Routes hardware back through the same handler as the toolbar icon, so both paths return
        // the result.
        onNavigationIconClick(null);
    }

    @Override
    public void onNavigationIconClick(View paramView) {
        // This description is the last state text written by initLabel or updateCloudState. It
        // goes back to the caller as "cloudDeviceState" with RESULT_OK.
        String cloudDeviceState = enterMyCloudDescription.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("cloudDeviceState", cloudDeviceState);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, for example after a purchase or settings page,
        // so the labels reflect the server's current state.
        getCloudStateInfo();
    }

    /**
     * Reads the device's cloud JSON for the current account: "flag" equal to 1 shows cloud as on,
     * and "mode" equal to 0 checks the mode switch. It is called only while in service and for the
     * owner. Network work runs on the io scheduler, the result is handled on the main thread, and
     * the subscription is disposed with the screen scope.
     */
    private void getCloudFlag() {
        CloudManager.getDefaultInstance().requestDeviceJson(uid, AlertPushManager.getInstance().getUser().geAccount()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement result) throws Exception {
                Log.d("getCloudFlag", "url--------------jsonElement.toString() = " + result.toString());
                // Non-object results are ignored, leaving the switches as updateCloudState set
                // them.
                if (result.isJsonObject()) {
                    int openCloud = result.getAsJsonObject().get("flag").getAsInt();
                    int cloudMode = result.getAsJsonObject().get("mode").getAsInt();
                    showCloudModel(openCloud == 1);
                    myCloudMode.setChecked(cloudMode == 0);
                }
            }
        });
    }

    /**
     * Opens the settings screen for the ability row stored in mClickedView, after reconnecting the
     * camera. Motion area and human detect pass a "notify_setting_from" origin; abnormal voice
     * opens the notify screen without one. Clearing mClickedView afterwards keeps a repeated
     * result from opening the screen twice.
     */
    private void toExActivity() {
        if (mClickedView != null) {
            CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice()).connect();
            Intent it = new Intent();
            it.putExtra("uid", uid);
            if (mClickedView.getId() == R.id.gp0) {
                it.setClass(this, CameraSchedulePowerActivity.class);
            } else if (mClickedView.getId() == R.id.w70) {
                it.setClass(this, CameraAlarmRegionActivity.class);
                it.putExtra("notify_setting_from", "cloud_motion_area");
            } else if (mClickedView.getId() == R.id.od0) {
                it.putExtra("notify_setting_from", "cloud_human_detect");
                it.setClass(this, CameraAlarmNotifyActivity.class);
            } else if (mClickedView.getId() == R.id.y) {
                it.setClass(this, CameraAlarmNotifyActivity.class);
            }
            startActivity(it);
            mClickedView = null;
        }
    }

    /**
     * Runs on the UI thread. If the device has a pincode (isSetPincode 1), it starts the pincode
     * screen with request 1001, and onActivityResult continues from there. Otherwise it resets the
     * stored freeze state for this uid.
     */
    private void checkPinCode() {
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDevice.isSetPincode == 1) {
                    Intent intent = new Intent(CloudMyActivityInternational.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    startActivityForResult(intent, 1001);
                } else {
                    AntsLog.d(TAG, "checkPinCode uid=" + uid);
                    // Defaults are 1 try and start time -1. A device that was never frozen
                    // therefore reads as 1 and -1 and is left untouched; any freeze start at or
                    // above 0, or more than one try, is reset to those defaults.
                    int tryCount = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long freezeStartTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1);
                    if (freezeStartTime >= 0 || (tryCount > 1)) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with OK marks the pincode as verified for the rest of this screen's life,
        // so later ability clicks skip the check, and then opens the ability that was pending.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            findView(R.id.bt).setVisibility(View.GONE);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            isCheckedPinCode = true;
            toExActivity();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stored before dispatch so toExActivity, which may run only after the pincode result,
        // still knows which row was tapped.
        mClickedView = v;
        // Reusing the launching intent means the statistics screen receives the original extras,
        // including "uid".
        Intent intent = getIntent();
        if (v.getId() == R.id.CQ) {
            CloudManager.getDefaultInstance().openAiBirdPage(uid);
        } else if (v.getId() == R.id.jm || v.getId() == R.id.B80) {
            // Does nothing for a known device that can neither buy the service nor view it.
            if (mDevice != null && !mDevice.canBuyCloudService() && !mDevice.hasViewPermission()) {
                return;
            }

            // In service, the device uid is posted on RxBus for whatever listens for it to open
            // the cloud view. Otherwise the purchase flow starts with source "a6".
            if (mCloudStateInfo != null && mCloudStateInfo.isInService()) {
                RxBus.getInstance().post(new DeviceUidBean(uid));
                StatisticHelper.reportStringResult(this, "EnterCloud", "UserpageCloud");
            } else {
                CloudManager.getDefaultInstance().launchPurchase("a6", uid);
            }
        } else if (v.getId() == R.id.ab) {
            StatisticHelper.reportEvent(this, "cloudChannel_cloudSetting", new HashMap<>());
            // China H18 devices must pass a firmware check first. Otherwise 4G devices with 4G
            // cloud go to SIM purchase; in service, an owner whose order is not auto-renewed, not
            // free and not from Apple gets the renewal or order web page; other in-service cases
            // see the order detail; and with no service the buy page opens.
            if (CountryManager.isChinaCountry() && mDevice != null && mDevice.isDeviceH18()) {
                isH18SupportCloud();
            } else {
                StatisticHelper.onClick(this, StatisticHelper.ClickEvent.CLOUD_MY_BUY_CLOUD);
                if (mDevice != null && mDevice.isSupport4G() && mDevice.isSupport4gCloud()) {
                    buy4GService();
                } else if (mCloudStateInfo != null && mCloudStateInfo.isInService()) {
                    if (isMyDevice && !mCloudStateInfo.isAutoRenew() && !mCloudStateInfo.isFreeService() && !mCloudStateInfo.isFromApple()) {
                        if (CountryManager.isChinaCountry()) {
                            CloudManager.getDefaultInstance().goToRenewWebPage(uid, mCloudStateInfo.getOrderCode(), false, String.valueOf(mCloudStateInfo.getSkuId()), null);
                        } else {
                            CloudManager.getDefaultInstance().openOrderWebPage(mCloudStateInfo.getOrderCode(), String.valueOf(mCloudStateInfo.getSkuId()));
                        }
                    } else {
                        CloudManager.getDefaultInstance().openOrderDetail(mCloudStateInfo.getOrderCode());
                    }
                } else {
                    toCloudBuyPage();
                }
            }
        } else if (v.getId() == R.id.v80) {
            // Tapping the row runs the handler with the new value first, then flips the switch.
            // The handler still reads the old switch state, which is why the new value is passed
            // in.
            onSwitchChanged(myCloudSwitch, !myCloudSwitch.isChecked());
            myCloudSwitch.setChecked(!myCloudSwitch.isChecked());
        } else if (v.getId() == R.id.t80) {
            // Same order as the cloud row. A failed mode request rolls back by inverting the
            // switch's current state, which assumes this setChecked has already applied the new
            // state.
            onSwitchChanged(myCloudMode, !myCloudMode.isChecked());
            myCloudMode.setChecked(!myCloudMode.isChecked());
        } else if (v.getId() == R.id.u80) {
            intent.setClass(this, CloudPeopleStatisticsActivity.class);
            // The statistics screen is told whether cloud is currently switched on.
            intent.putExtra("chooseIsOpenCloud", myCloudSwitch.isChecked());
            startActivity(intent);
        } else if (v.getId() == R.id.w80) {
            ARouter.getInstance().build("/cloud/videodownload").navigation();
        } else if (v.getId() == R.id.z80 || v.getId() == R.id.E80) {
            CloudManager.getDefaultInstance().openAiWebview();
        } else if (v.getId() == R.id.r80) {
            // The FAQ page depends on the region: China, the EU server, a Japanese locale (which
            // uses the URL from CloudManager), or the default page.
            String url = CountryManager.isChinaCountry() ?
                    "https://app.syvolin.com/cnApph5/yihomeFaq/" :
                    CountryManager.isEuServer() ?
                            "https://api.yitechnology.com/homecamera/yut_2_cloud_euro.html" :
                            TimeUtil.isJapaneseLocale(this) ?
                                    CloudManager.getDefaultInstance().getCloudPageUrl() :
                                    "https://api.yitechnology.com/homecamera/yut_2_cloud.html";
            CloudManager.getDefaultInstance().goToPath(url);
        } else if (v.getId() == R.id.F80) {
            String url = CountryManager.isChinaCountry() ?
                    "https://api-activity.syvolin.com/valueAddedServicePrivilegeInt.html" :
                    CountryManager.isEuServer() ?
                            "https://api-activity.syvolin.com/myPrivilegeIntroduction-eu.html  " :
                            "https://api-activity.syvolin.com/myPrivilegeIntroduction.html";
            // China opens the privilege page in the web view with the privilege flag set.
            // Elsewhere the URL is unused: the upgrade purchase opens when CloudManager asks for
            // it, and otherwise the introduction route opens with back navigation allowed.
            if (CountryManager.isChinaCountry()) {
                goBuyCloudService(true, url);
            } else if (CloudManager.getDefaultInstance().shouldShowUpgrade()) {
                CloudManager.getDefaultInstance().openCloudVipBuy("");
            } else {
                ARouter.getInstance().build("/system/cloud_introduction").withBoolean("CAN_BACK", true).navigation();
            }
        } else if (v.getId() == R.id.DF0) {
            // Abilities need the camera online, so an offline device only gets a toast.
            if (mDevice != null && !mDevice.online) {
                getHelper().showToast(R.string.xa);
                return;
            }
            // Without an active, known period the ability is only described. For example, a device
            // that never bought the service has start time 0, so it gets the dialog. Time-lapse
            // skips the pincode check that the other rows use.
            if (isExpire || cloudStartTime == 0 || cloudEndTime == 0) {
                showExAbilitiesDesDialog(v);
            } else {
                toTimelapse();
            }
        } else if (v.getId() == R.id.gp0 || v.getId() == R.id.w70 || v.getId() == R.id.od0 || v.getId() == R.id.y) {
            if (mDevice != null && !mDevice.online) {
                getHelper().showToast(R.string.xa);
                return;
            }
            if (isExpire || cloudStartTime == 0 || cloudEndTime == 0) {
                showExAbilitiesDesDialog(v);
            } else {
                // Rows other than time-lapse require a verified pincode before opening their
                // settings.
                if (!isCheckedPinCode) {
                    checkPinCode();
                } else {
                    toExActivity();
                }
            }
        }
    }

    /**
     * Picks the title, description and animated icon by row id; the time-lapse icon is the
     * default. The icon is loaded as a GIF. In the dialog only the left button acts, by dismissing
     * it; the right callback is empty.
     */
    private void showExAbilitiesDesDialog(View view) {
        String title = "", des = "";
        int des_icon = R.drawable.K0;
        if (view.getId() == R.id.DF0) {
            title = getString(R.string.e8);
            des = getString(R.string.f8);
            des_icon = R.drawable.K0;
        } else if (view.getId() == R.id.gp0) {
            title = getString(R.string.g8);
            des = getString(R.string.h8);
            des_icon = R.drawable.I0;
        } else if (view.getId() == R.id.w70) {
            title = getString(R.string.n8);
            des = getString(R.string.o8);
            des_icon = R.drawable.H0;
        } else if (view.getId() == R.id.od0) {
            title = getString(R.string.i8);
            des = getString(R.string.j8);
            des_icon = R.drawable.J0;
        } else if (view.getId() == R.id.y) {
            title = getString(R.string.l8);
            des = getString(R.string.m8);
            des_icon = R.drawable.L0;
        }

        @SuppressLint("InflateParams") View customView = getLayoutInflater().inflate(R.layout.kv, null);
        ((TextView) customView.findViewById(R.id.VF0)).setText(title);
        ImageView imageView = customView.findViewById(R.id.Oj);

        Glide.with(this)
                .asGif()
                .load(des_icon)
                .into(imageView);

        ((TextView) customView.findViewById(R.id.Pj)).setText(des);
        getHelper().showContentDialogWithCustomButtons(customView, customView.findViewById(R.id.Be), null, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }

            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows loading, then handles the device's cloud info on the main thread, disposed with the
     * screen scope. Success hands the result to updateCloudState. On error, API code 50004 for the
     * owner re-enables the buy row with its buy text; every other error disables it. All errors
     * restyle the abilities as disabled.
     */
    private void getCloudStateInfo() {
        showLoading();
        CloudManager.getDefaultInstance().getDeviceCloudInfoObservable(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<DeviceCloudInfo>() {
                    @Override
                    public void onNext(DeviceCloudInfo bean) {
                        dismissLoading();
                        updateCloudState(bean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        if (e instanceof RetrofitUtil.APIException) {
                            if (((RetrofitUtil.APIException) e).code == 50004 && isMyDevice) {
                                buyMyCloudDescription.setText(R.string.J7);
                                buyMyCloudLabel.setLayoutEnable(true);
                                buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.d2));
                            } else {
                                buyMyCloudLabel.setLayoutEnable(false);
                                buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.d2));
                            }
                        } else {
                            buyMyCloudLabel.setLayoutEnable(false);
                            buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.d2));
                        }
                        initAbilitiesState(false);
                    }
                });
    }

    /**
     * Starts the purchase flow with source "a7" and reports the click; it is used by the buy row
     * and by the H18 firmware check.
     */
    private void toCloudBuyPage() {
        CloudManager.getDefaultInstance().launchPurchase("a7", uid);
        StatisticHelper.reportStringResult(this, "PurchaseAgain", "Click");
    }

    /**
     * Only the owner may open time-lapse. The player opens on bottom tab 3, and CLEAR_TOP with
     * SINGLE_TOP brings an existing player in the task to the front instead of stacking a new one.
     */
    private void toTimelapse() {
        if (mDevice == null || mDevice.shareType != DeviceInfo.MINE) {
            getHelper().showToast(R.string.nM0);
            return;
        }
        Intent it = new Intent(CloudMyActivityInternational.this, CameraPlayerV2Activity.class);
        it.putExtra("bottom_tab_show_index", 3);
        it.putExtra("uid", mDevice.UID);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
    }

    /**
     * Restyles all five ability rows together. When enabled they get background Yp and a visible
     * indicator with the icon hidden; when disabled it is the reverse. The header text falls into
     * three cases: active service; expired with a recorded period (isExpire with a nonzero start
     * or end); or never had service. Callers must update isExpire and the times first, since the
     * text depends on them.
     */
    private void initAbilitiesState(boolean isEnable) {
        TextView des = (TextView) mExAbilitiesTitleLL.getDescriptionView();
        TextView subtitle = mExAbilitiesTitleLL.getSubtitleView();
        mTimelapseLL.setBackgroundResource(isEnable ? R.drawable.Yp : R.drawable.Zp);
        mSchedulePowerLL.setBackgroundResource(isEnable ? R.drawable.Yp : R.drawable.Zp);
        mMonitorAreaLL.setBackgroundResource(isEnable ? R.drawable.Yp : R.drawable.Zp);
        mPersonAlarmLL.setBackgroundResource(isEnable ? R.drawable.Yp : R.drawable.Zp);
        mAbnormalVoiceLL.setBackgroundResource(isEnable ? R.drawable.Yp : R.drawable.Zp);

        ((ImageView) mTimelapseLL.getIndicatorView()).setImageResource(R.drawable.Xp);
        ((ImageView) mSchedulePowerLL.getIndicatorView()).setImageResource(R.drawable.Xp);
        ((ImageView) mMonitorAreaLL.getIndicatorView()).setImageResource(R.drawable.Xp);
        ((ImageView) mPersonAlarmLL.getIndicatorView()).setImageResource(R.drawable.Xp);
        ((ImageView) mAbnormalVoiceLL.getIndicatorView()).setImageResource(R.drawable.Xp);

        mTimelapseLL.getIconView().setVisibility(isEnable ? View.GONE : View.VISIBLE);
        mSchedulePowerLL.getIconView().setVisibility(isEnable ? View.GONE : View.VISIBLE);
        mMonitorAreaLL.getIconView().setVisibility(isEnable ? View.GONE : View.VISIBLE);
        mPersonAlarmLL.getIconView().setVisibility(isEnable ? View.GONE : View.VISIBLE);
        mAbnormalVoiceLL.getIconView().setVisibility(isEnable ? View.GONE : View.VISIBLE);

        mTimelapseLL.getIndicatorView().setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mSchedulePowerLL.getIndicatorView().setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mMonitorAreaLL.getIndicatorView().setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mPersonAlarmLL.getIndicatorView().setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mAbnormalVoiceLL.getIndicatorView().setVisibility(isEnable ? View.VISIBLE : View.GONE);

        if (isEnable) {
            des.setText(R.string.d7);
            subtitle.setText(R.string.c7);
        } else {
            if (isExpire && (cloudStartTime != 0 || cloudEndTime != 0)) {
                des.setText(R.string.f7);
                subtitle.setText(R.string.Lm1);
            } else {
                des.setText(R.string.b7);
                subtitle.setText(R.string.Km1);
            }
        }
    }

    /**
     * Stores the result and copies its times before branching, so later onClick gates see fresh
     * values. There are three paths: group-live devices (early return), a known period (both times
     * nonzero) split into in-service and expired, and no period at all.
     */
    private void updateCloudState(DeviceCloudInfo result) {//云存服务详情
        mCloudStateInfo = result;
        // The subtype value feeds both the recording summary text and the days shown in the
        // expired branch.
        int freeCloudTime = result.getSubtype();
        isSupportAllDay = result.isSupportAllDay();
        cloudStartTime = result.getStartTime();
        cloudEndTime = result.getEndTime();
        long sumVideoDuration = result.getSumVideoDuration();
        long todayVideoDuration = result.getTodayVideoDuration();

        // Group-live devices show a download-enabled, purchase-free layout and return before the
        // ability and switch logic runs.
        if (mDevice != null && mDevice.isSupportGroupLive()) {
            myCloudVideoDownloadLabel.setLayoutEnable(true);
            enterMyCloudDescription.setText(R.string.bm);
            buyMyCloudLabel.setVisibility(View.GONE);
            myOrderLabel.setVisibility(View.GONE);
            updateCloudUpTime(sumVideoDuration, todayVideoDuration, freeCloudTime);
            if (result.hasBind() && !result.isInService()) {
                buyMyCloudSubtitle.setText(R.string.B7);
            }
            return;
        }

        if (result.getStartTime() != 0 && result.getEndTime() != 0) {
            // Whole days left until the end time, clamped at 0. For example, an end three days
            // away gives 3, and an end already passed gives 0.
            int expireTime = TimeUtil.daysBetween(System.currentTimeMillis(), result.getEndTime());
            if (expireTime < 0) expireTime = 0;
            if (result.isInService()) {//已购买服务
                // Runs before isExpire is cleared; the enabled header text does not read isExpire,
                // so the order is harmless here.
                initAbilitiesState(true);
                isExpire = false;
                // Non-owners always see cloud as off with the mode row hidden. The owner's switch
                // state comes from the server flag instead.
                if (!isMyDevice) {
                    showCloudModel(false);
                } else {
                    getCloudFlag();
                }
                enterMyCloudDescription.setText(R.string.bm);
                myCloudSwitchSubtitle.setText(R.string.j7);
                myCloudSwitchLabel.setLayoutEnable(isMyDevice);

                if (mDevice != null && mDevice.hasViewPermission()) {
                    myCloudPeopleStatisticsLabel.setLayoutEnable(true);
                } else {
                    myCloudPeopleStatisticsLabel.setLayoutEnable(false);
                }
                cloudDueDateText.setTextColor(getResources().getColor(R.color.M0));
                cloudUploadVideoText.setTextColor(getResources().getColor(R.color.M0));

                cloudDueDateText.setText(StringFormatUtils.format2(getString(R.string.r01), expireTime));
                updateCloudUpTime(sumVideoDuration, todayVideoDuration, freeCloudTime);
                if (CountryManager.isChinaCountry()) {
                    buyMyCloudDescription.setText(R.string.Dg);
                    buyMyCloudSubtitle.setText(getString(R.string.o81) + TimeUtil.formatTimeRange(result.getStartTime(), result.getEndTime()));
                } else {
                    // Outside China the subtitle depends on auto-renew. With auto-renew and in
                    // service it shows the renewal date in locale format; without auto-renew it
                    // shows the end date in zone format.
                    showExpireReminder(result.getEndTime(), result.getStartTime());
                    if (result.isAutoRenew()) {
                        if (!result.isInService()) {
                            buyMyCloudDescription.setText(R.string.J7);
                            buyMyCloudSubtitle.setText(getString(com.syvolin.cloud.R.string.It1) + DateUtil2.INSTANCE.formatDateByZone(result.getEndTime()));
                        } else {
                            buyMyCloudDescription.setText(R.string.Dg);
                            buyMyCloudSubtitle.setText(getString(com.syvolin.cloud.R.string.yM0) + DateUtil2.INSTANCE.formatDateByLocale(result.getEndTime()));
                        }
                    } else {
                        buyMyCloudDescription.setText(R.string.Dg);
                        buyMyCloudSubtitle.setText(getString(com.syvolin.cloud.R.string.ut1) + DateUtil2.INSTANCE.formatDateByZone(result.getEndTime()));
                    }
                }
                // Fewer than 7 days left replaces the due text with an HTML warning and highlights
                // the subtitle if it is enabled. For example, 5 days left gives the warning and 7
                // does not.
                if (expireTime < 7) {
                    cloudDueDateText.setText(Html.fromHtml(StringFormatUtils.format2(getResources().getString(R.string.z41), expireTime)));
                    if (buyMyCloudSubtitle.isEnabled()) {
                        buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.i8));
                    }
                }
            } else {//过期
                // isExpire is set before initAbilitiesState so the header shows the expired text.
                isExpire = true;
                initAbilitiesState(false);
                showCloudModel(false);
                myCloudSwitchLabel.setLayoutEnable(false);
                myCloudPeopleStatisticsLabel.setLayoutEnable(false);
                // expireTime was clamped to zero, so here this equals the subtype value; it is
                // negative only when the subtype is. For example, subtype 7 shows F7 with 7.
                int renewAfterDays = expireTime + freeCloudTime;//天数
                enterMyCloudSubtitle.setVisibility(View.VISIBLE);
                buyMyCloudDescription.setText(R.string.J7);
                if (renewAfterDays < 0) {
                    enterMyCloudSubtitle.setText(R.string.D7);
                } else {
                    enterMyCloudSubtitle.setText(StringFormatUtils.format2(getString(R.string.F7), renewAfterDays));
                }
                // An unbound device reads as not purchased. A bound one switches the due-date and
                // upload texts to their grey expired wording.
                if (!result.hasBind()) {
                    enterMyCloudDescription.setText(R.string.Ot);
                    buyMyCloudDescription.setText(com.syvolin.cloud.R.string.aM0);
                } else {
                    enterMyCloudDescription.setText(R.string.Dy);
                    myCloudSwitchSubtitle.setText(R.string.K7);
                    cloudDueDateText.setText(R.string.w7);
                    cloudUploadVideoText.setText(R.string.v7);
                    cloudDueDateText.setTextColor(getResources().getColor(R.color.d2));
                    cloudUploadVideoText.setTextColor(getResources().getColor(R.color.d2));
                    buyMyCloudSubtitle.setText(R.string.B7);
                }
                if (buyMyCloudSubtitle.isEnabled()) {
                    buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.d2));
                }
            }
            // Downloads stay available whenever a period exists, even after expiry, but buying
            // remains owner-only.
            myCloudVideoDownloadLabel.setLayoutEnable(true);
            if (!isMyDevice) {
                buyMyCloudLabel.setLayoutEnable(false);
            }

            // The due date is hidden only outside China for an auto-renewing active service, where
            // the subtitle already shows the renewal date.
            if (CountryManager.isChinaCountry()) {
                cloudDueDateText.setVisibility(View.VISIBLE);
            } else {
                if (!result.isAutoRenew() || !result.isInService()) {
                    cloudDueDateText.setVisibility(View.VISIBLE);
                } else {
                    cloudDueDateText.setVisibility(View.GONE);
                }
            }
        } else {//未购买服务
            // No known period: initLabel resets the labels before the bound-but-inactive subtitle
            // and the owner's highlight are applied on top.
            initLabel();
            initAbilitiesState(false);
            if (result.hasBind() && !result.isInService()) {
                buyMyCloudSubtitle.setText(R.string.B7);
            }
            if (isMyDevice) {
                buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.i8));
            }
        }
    }

    /**
     * Durations are treated as minutes. Under 60 the minutes are shown as-is; otherwise hours and
     * minutes are split, so 135 gives "2 hours 15 mins". China shows today's total and a
     * free-service subtitle (fixed text for group-live devices); other regions show the overall
     * total and hide the subtitle.
     */
    private void updateCloudUpTime(long sumVideoDuration, long todayVideoDuration, int freeCloudTime) {
        String sumTime;
        String freeSubTitle;
        if (sumVideoDuration < 60) {
            sumTime = StringFormatUtils.format2(getString(R.string.v8), sumVideoDuration + " mins");
            freeSubTitle = StringFormatUtils.format2(getString(R.string.Nb1), freeCloudTime, sumVideoDuration);
        } else {
            sumTime = StringFormatUtils.format2(getString(R.string.v8), sumVideoDuration / 60 + " hours " + sumVideoDuration % 60 + " mins");
            freeSubTitle = StringFormatUtils.format2(getString(R.string.Mb1), freeCloudTime, sumVideoDuration / 60, sumVideoDuration % 60);
        }
        String todaySumTime;
        if (todayVideoDuration < 60) {
            todaySumTime = StringFormatUtils.format2(getString(R.string.Pb1), todayVideoDuration);
        } else {
            todaySumTime = StringFormatUtils.format2(getString(R.string.Ob1), todayVideoDuration / 60, todayVideoDuration % 60);
        }
        if (CountryManager.isChinaCountry()) {
            if (mDevice != null && mDevice.isSupportGroupLive()) {
                enterMyCloudSubtitle.setText(R.string.uc1);
            } else {
                enterMyCloudSubtitle.setText(freeSubTitle);
            }
            cloudUploadVideoText.setText(todaySumTime);
            enterMyCloudSubtitle.setVisibility(View.VISIBLE);
        } else {
            cloudUploadVideoText.setText(sumTime);
            enterMyCloudSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * open is the wanted cloud state and b is the mode switch's checked state. Checked maps to
     * mode "0" and unchecked to "1", but without all-day support "0" is forced, so b false with no
     * all-day support still sends "0".
     */
    private void setCloudSwitch(final boolean open, boolean b) {
        // The flag is captured and reset at once, so a later cloud-switch request is not mistaken
        // for a mode request.
        final boolean modeOnly = isModeRequest;
        isModeRequest = false;
        showLoading();
        String mode = "0";
        if (!b && !isSupportAllDay) {
            //不支持全天录像时强制使用模式 0
            b = true;
        }
        if (!b) {
            mode = "1";
        }

        CloudManager.getDefaultInstance().setCloudMode(open, uid, mode).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new CommonObserver<String>() {
            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                dismissLoading();
                // On failure the switch that was changed goes back to the state it had before the request.
                if (modeOnly) {
                    myCloudMode.setChecked(!myCloudMode.isChecked());
                } else {
                    // Resetting through showCloudModel also restores the mode row's visibility
                    // along with the cloud switch.
                    showCloudModel(!open);
                }
            }

            @Override
            public void onNext(String result) {
                dismissLoading();
                // On success the cloud switch and mode row reflect open, other screens are
                // notified through CloudStateChangedEvent, and the device is asked to sync from
                // the server.
                showCloudModel(open);
                RxBus.getInstance().post(new CloudStateChangedEvent());
                mDevice.triggerCameraSyncFromServer();
            }
        });
    }

    /**
     * 开启云存储后显示关闭/开启混合模式
     */
    private void showCloudModel(boolean open) {
        // Sets the cloud switch and shows the mode row only outside China, when cloud is on and
        // all-day recording is supported.
        myCloudSwitch.setChecked(open);
        if (!CountryManager.isChinaCountry() && open && isSupportAllDay) {
            myCloudModeLabel.setVisibility(View.VISIBLE);
        } else {
            myCloudModeLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch switchView, boolean isChecked) {//云存和云存模式开关
        // CM devices always go straight to the server. Otherwise, turning cloud on in China first
        // checks router backup, and every other case sends directly. The mode switch marks its
        // request as mode-only and keeps the current cloud state.
        if (switchView == myCloudSwitch) {
            if (mDevice != null && mDevice.isDeviceCM()) {
                setCloudSwitch(isChecked, myCloudMode.isChecked());
            } else {
                if (CountryManager.isChinaCountry() && isChecked) {
                    checkRouteBackupState(isChecked);
                } else {
                    setCloudSwitch(isChecked, myCloudMode.isChecked());
                }
            }
            StatisticHelper.reportOnOff(this, "CloudSettingResult", myCloudSwitch.isChecked());
        } else if (switchView == myCloudMode) {
            isModeRequest = true;
            setCloudSwitch(myCloudSwitch.isChecked(), isChecked);
        }
    }

    /**
     * Reads server-side settings. If router backup is enabled (1), it shows a dialog and reverts
     * the switch without contacting the cloud server. Missing settings or a missing backup config
     * count as no backup and the request proceeds. A failed lookup reverts the switch.
     */
    private void checkRouteBackupState(final boolean checked) {
        showLoading(GET_VIDEO_BACKUP_SERVER);
        DevicesManager.getInstance().fetchServerDeviceInfo(uid, new ApiCallback<DeviceSettings>() {

            @Override
            public void onSuccess(int statusCode, DeviceSettings mServerDeviceInfo) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                if (mServerDeviceInfo != null) {
                    if (mServerDeviceInfo.routerBackup != null) {
                        RouterBackupConfig backupConfig = mServerDeviceInfo.routerBackup;
                        int state = backupConfig.enable;
                        if (state == 1) {//已开启路由器备份-关闭备份
                            getHelper().showConfirmDialog(R.string.E7, R.string.Ky2, null);
                            myCloudSwitch.setChecked(!checked);
                            return;
                        }
                    }
                }
                setCloudSwitch(checked, myCloudMode.isChecked());
            }

            @Override
            public void onFailure(int i, Bundle errorBundle) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                myCloudSwitch.setChecked(!checked);
            }
        });
    }

    /**
     * Picks the API client by isH18OrM20Mi, then checks firmware. Status 20000 with a supported
     * version opens purchase; an unsupported version gets a single-button dialog. Any other
     * status, and any failure, still opens purchase.
     */
    private void isH18SupportCloud() {//H18云存买前检查
        CloudApi client = HttpClientFactory.getClient(mDevice.isH18OrM20Mi());
        client.checkDeviceUpdate(mDevice.model, mDevice.showDid, mDevice.productId, "", "", "", "", new ApiCallback<DeviceUpdateInfo>() {
            @Override
            public void onSuccess(int statusCode, DeviceUpdateInfo info) {
                if (statusCode == 20000) {
                    boolean mIsSupportCloud = DeviceVersions.isVersionSupported(info.nCurrentVersion, mDevice);
                    AntsLog.d(TAG, "mIsSupportCloud: " + mIsSupportCloud + " current-firmware-version: " + info.nCurrentVersion);
                    if (mIsSupportCloud) {
                        toCloudBuyPage();
                    } else {
                        getHelper().showSingleButtonDialogByIdCancelable(R.string.U7, R.string.Ky2, false, new DialogClickListener() {
                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    toCloudBuyPage();
                }
            }

            @Override
            public void onFailure(int httpCode, Bundle errorBundle) {
                AntsLog.d(TAG, "onFailure");
                //开放购买页
                toCloudBuyPage();
            }
        });
    }

    private void buy4GService() {
        // Hands the device and its SIM info to CloudManager to run the 4G purchase from this
        // screen.
        SimInfo simInfo = mDevice.getSimInfo();
        CloudManager.getDefaultInstance().openSimPurchase(simInfo, this, mDevice);
    }

    /**
     * The banner MR appears only when the days left are 7, 3, 1 or 0, the whole period is longer
     * than 2 days, and it was not closed earlier the same day. For example, closed yesterday gives
     * 1, so it shows; closed today gives 0, so it stays hidden. The text and close handler are
     * filled in on every call.
     */
    private void showExpireReminder(long outTime, long startTime) {
        final long now = System.currentTimeMillis();
        int expireTime = TimeUtil.daysBetween(System.currentTimeMillis(), outTime);//距离过期的时间

        if (expireTime == 7 || expireTime == 3 || expireTime == 1 || expireTime == 0) {
            long oldCloudShowTime = getHelper().getLong("CLOUD_SHOWN_DAYS" + uid, 0);
            if (TimeUtil.daysBetween(startTime, outTime) <= 2 || (oldCloudShowTime != 0 && TimeUtil.daysBetween(oldCloudShowTime, now) <= 0)) {
                //2天内不显示
                //当前时间距离上次显示时间0天内不显示
                return;
            }

            findView(R.id.MR).setVisibility(View.VISIBLE);
        }
        String date = TimeUtil.formatDateOnly(outTime);
        ((TextView) findView(R.id.qe0)).setText(StringFormatUtils.format2(getString(R.string.q22), expireTime, date));

        ((ImageView) findViewById(R.id.sI)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findView(R.id.MR).setVisibility(View.GONE);
                // Closing stores the time captured when the reminder was set up; the same-day
                // check reads it back.
                getHelper().putLong("CLOUD_SHOWN_DAYS" + uid, now);
            }
        });
    }

    /**
     * Opens the web view with this device's uid; the flag tells CloudManager it is the privilege
     * page.
     */
    public void goBuyCloudService(boolean isPrivilege, String url) {
        CloudManager.getDefaultInstance().openWebView(url, uid, isPrivilege);
    }
}
