/*
 * Presents a camera's alarm-notification settings as a guide screen and then sends the user
 * onward, optionally through a cloud or 4G data-package purchase. onCreate resolves the device and
 * its camera connection, or finishes at once if either is absent. initView then wires the rows,
 * loads the server alert record and the camera's device info, and loads either cloud SKUs or, for
 * 4G devices, a SIM-based package. Switch changes go to the camera through its command helper and
 * to the server alert record through setAlertInfo, and settingOption marks which change
 * changeState must confirm or roll back. The confirm button pushes the settings and broadcasts
 * finish events, then starts the order-and-pay chain (createToken through onPayResult) or the
 * free-interest and free-flow checks before returning to the main screen.
 */
package com.dorvania.yicamera.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmFrequencyActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmInternationalTimeSettingActiivty;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRegionActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmSensitivityActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmTimeSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraSoundSensitivityActivity;
import com.dorvania.yicamera.activity.cloud.CloudFreeInterestsActivity;
import com.dorvania.yicamera.activity.cloud.CloudWelcome4GNewActivity;
import com.dorvania.yicamera.config.AppConfig;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.AppStateHelper;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.bingdevicesuccess.CameraAlarmNotifyGuideDialog;
import com.dorvania.yicamera.bingdevicesuccess.CameraAlarmNotifyGuideDialog2;
import com.dorvania.yicamera.bus.event.AlarmFrequencyEvent;
import com.dorvania.yicamera.bus.event.DeviceUpdateEvent;
import com.dorvania.yicamera.bus.event.GuideFinishEvent;
import com.dorvania.yicamera.bus.event.SettingChangedEvent;
import com.dorvania.yicamera.bus.event.SoundSensitivityEvent;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.constants.PrefKeys;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.dialog.CloudServiceOrderAliSuccessDialog;
import com.dorvania.yicamera.dialog.CloudServiceOrderCancleDialog;
import com.dorvania.yicamera.dialog.CloudServiceOrderDialog;
import com.dorvania.yicamera.dialog.CloudServiceOrderWixinSuccessDialog;
import com.dorvania.yicamera.fragment.WatchServiceTipDialogFragment;
import com.dorvania.yicamera.http.okhttp.CloudApiRequest;
import com.dorvania.yicamera.http.request.CustomerServiceRequest;
import com.dorvania.yicamera.http.request.HttpCallback;
import com.dorvania.yicamera.util.TimeFormatUtil;
import com.dorvania.yicamera.util.WechatPayHelper;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.LabelLayout2;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.syvolin.base.RxBus;
import com.syvolin.base.bean.BaseObserver;
import com.syvolin.base.bean.SettingInfo;
import com.syvolin.base.http.RetrofitUtil;
import com.syvolin.base.pref.PreferenceHelper;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.CloudServiceSku;
import com.syvolin.cloud.newCloud.bean.CloudServiceSkuField;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.WechatPayInfo;
import com.syvolin.cloud.newCloud.config.CloudConfig;
import payment.PayResultEvent;
import com.syvolin.cloud.newCloud.fragment.CameraCloudServiceFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.pay.AliPayTask;
import com.syvolin.log.AntsLog;
import com.belvavia.smartcamera.wxapi.WXEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own switch callbacks and Alipay task results. onClick first passes every click to
 * the base class, then routes by view id. The many fields below are shared mutable state that the
 * asynchronous callbacks read and write, all on the main thread because each subscription observes
 * on it.
 */
public class CameraAlarmNotifyGuideNewActivity extends SimpleBarRootActivity
        implements zjSwitch.OnSwitchChangedListener, AliPayTask.PayResultListener {
    /**
     * Compared with the intent's "notify_setting_from" extra. The match picks which tip image and
     * text getAlarmInfo shows, and which "already dismissed" preference the close button stores.
     */
    public static final String NOTIFY_SETTING_FROM_HUMAN_DETECT = "cloud_human_detect";
    public static final String NOTIFY_SETTING_FROM_MOTION_AREA = "cloud_motion_area";

    private static final String TAG = "CameraAlarmNotifyGuideNewActivity";

    /**
     * Passed to showLoading and dismissLoading around getAlarmInfo, so that load is tracked under
     * its own id rather than the anonymous loading used elsewhere.
     */
    private static final int GET_ALARM_ID = 1;

    private String uid;
    private boolean needshow = false;
    private DeviceInfo mDevice;
    /**
     * Set only when the launching intent carries a non-null tag. When present, its values seed the
     * labels in initView, overwrite the camera-reported fields in getAntsCameraInfo, and are
     * pushed to the camera by doChange and doChange4G.
     */
    private CameraUsesTag mCameraUsesTag;
    private AntsCamera mAntsCamera;
    private TextView mCameraSettingName;
    private TextView mCameraSettingDesc;
    private LinearLayout mNotifyTipLayout;
    private TextView mTipTv;
    private LabelLayout llAlarmSensitivity;
    private TextView alarmSensitivityText;
    private LabelLayout llAlarmFrequency;
    private TextView alarmFrequencyText;
    private LabelLayout llAlarmPerson;
    private zjSwitch swPerson;
    private LabelLayout llAlarmRegion;
    private zjSwitch swRegion;
    private LabelLayout llAlarmRegionSetting;
    private LabelLayout llAlarmRing;
    private zjSwitch swAlarmRing;

    private LabelLayout llAlarmRegionRoiSetting;
    private zjSwitch swRegionRoi;
    private LabelLayout llBabyCry;
    private zjSwitch swBabyCry;
    private LabelLayout llAbnormalSound;
    private zjSwitch swAbnormalSound;
    private LabelLayout llSoundSensitivity;
    private int soundSensitivity;
    private LabelLayout llMovingDetect;
    private zjSwitch swMovingDetect;
    /**
     * Local copy of the server alert record. The local edits are sent whole by setAlertInfo.
     * getAlarmInfo(false) replaces it, while the first load copies only notifyFlag into it.
     */
    private AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    /**
     * Displayed by handleAlarmSensitivity as 0 high, 1 middle, 2 low. It is sent to the camera
     * only by doChange or doChange4G, and only when a tag is present.
     */
    private int alarmSensitivity;
    /**
     * True once the camera reports an open region or the region editor returns OK. A cancelled
     * editor result checks this flag to decide whether to switch the region back off.
     */
    private boolean isAlarmRegionOpen;
    /**
     * Set from v2_extend_motion_roi in handleDeviceInfo. It decides whether the ROI row is shown
     * and whether the editor result's ROI extras are read.
     */
    private boolean isRoiSupport = false;
    /**
     * Region rectangle, all zero when the region is closed or has just been switched on. It is
     * handed to the region editor and refreshed from its OK result or from a camera reply.
     */
    private int nTopLeftX;
    private int nTopLeftY;
    private int nBottomRightX;
    private int nBottomRightY;
    private TextView tvVoiceAlarm;
    private LabelLayout llAlarmTime;
    private TextView tvAlarmTime;
    /**
     * Marks which switch's server update is pending. switchAlertSetting reads it to build the
     * record, and changeState reads it to finish or undo the switch before resetting it to NONE.
     */
    private final int SETTING_OPTION_NONE = -1;
    private final int SETTING_OPTION_ABNORMAL_SOUND = 1;
    private final int SETTING_OPTION_MOVING_DETECT = 2;
    private final int SETTING_OPTION_BABY_CRY = 3;

    private int settingOption = SETTING_OPTION_NONE;
    private TextView tv_learn_more, tv_confirm;
    private RelativeLayout rlDeviceTag;
    private CameraAlarmNotifyGuideDialog2 cameraAlarmNotifyGuideDialog2;

    private Object api;
    private String STATUS = "status";
    /**
     * Set just before a payment request starts. onPayResult uses it to choose which result query
     * to run, and the PayResultEvent handler sends TYPE_WX_RENEW through the order-state polling
     * in queryOrder instead.
     */
    private int TYPE_WX = 0;
    private int TYPE_ALI = 1;
    private int TYPE_WX_RENEW = 2;
    private int TYPE_ALI_RENEW = 3;

    private LabelLayout2 llCloudService;

    private CloudServiceSku defaultCloudSku;

    private String planId;
    private String orderCode;
    private CloudServiceOrderDialog cloudServiceDialog;
    private List<CloudServiceSku> mCloudServiceSkus;
    private TextView descriptionView;
    private TextView subtitleView;
    private TextView titleView;
    /**
     * Token from createOrderToken, consumed by createOrderReal when the order is created.
     */
    private String orderToken;
    private ImageView IndicatorView;
    /**
     * Mirrors the checked image that refreshConfirmView last set, so the indicator's own click
     * handler only redraws the same state.
     */
    private boolean isSelectIndicator;

    /**
     * Null until SKUs load. It becomes "1" when a cloud SKU is selected and "0" after a decline, a
     * cancelled order or a failed payment. The confirm button starts the order flow only for "1".
     */
    private String mSelect;
    /**
     * Whether the 4G package is chosen. It turns true when a package arrives, is toggled by its
     * row, and is read by the confirm button.
     */
    private boolean isSelect4g = false;
    private int skuid;
    private int payType = 0;
    /**
     * Set after an order cancel or a failed payment. The next confirm then forces mSelect to "0",
     * so it skips the purchase and applies the settings.
     */
    private boolean isUserCancel = false;
    /**
     * Cleared on the first confirm click or by refreshConfirmView's decline branch. Together with
     * isChage, it marks the untouched first decline display.
     */
    private boolean isFirstIn = true;
    /**
     * Becomes true once the user picks from the SKU sheet, so refreshConfirmView no longer treats
     * the display as the first entry.
     */
    private boolean isChage = false;
    private TextView title4gView;
    private ImageView indicator4gView;
    private RelativeLayout ll4GService;
    /**
     * Non-null only after query4GIccid returns a non-empty iccid. The confirm button's 4G branch
     * requires it, and doChange4G reads iccid and carrier from it.
     */
    private SimInfo mSimInfo = null;
    /**
     * Button texts from the chosen SKU. refreshConfirmView uses the "L" text for a selected SKU
     * with paperwork, "F" for a declined one and the "4G" text otherwise.
     */
    private String confirmTextL;
    private String confirmText4G;
    private String confirmTextF;
    private int channelId;
    private int subscribeType;
    private String url1;
    private String url2;
    private HashMap<String, String> map;

    /**
     * Filled by get4GSKUData. An empty packageId or a price of 0 or less makes the confirm button
     * apply the settings without offering a purchase.
     */
    private String packageId;
    private String packageName;
    private int price;
    private LinearLayout ll_pay_info;
    /**
     * Taken from the SKU. When it is -1, getOrderDetail replaces it with the order's
     * discountPayAmount before showing the dialog.
     */
    private int activePrice;
    private boolean isHaveSkuList;
    /**
     * Parsed from the SKU response's common paperwork list and handed to the cloud service sheet.
     */
    private int buyCount = 0;
    /**
     * False before the first order-state query for a payment event. reQueryOrderStatus sets it, so
     * a second reply other than 30 ends as a failure. Each event therefore gets at most one retry.
     */
    boolean orderStatus = false;

    /**
     * Finishes before any view work when the uid has no known device or the device has no camera
     * object. The return statements keep initView from running against null fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_alarm_notify_guide_new);
        setTitle(R.string.cameraSetting_alert1);

        // The uid extra is the key for the device lookup, the server requests and the events
        // posted by doLast.
        uid = getIntent().getStringExtra("uid");
        AntsLog.e("===", "uid:" + uid);
        needshow = getIntent().getBooleanExtra("needshow", false);
        // The tag is optional. Without it every setting comes from the camera and the server.
        if (getIntent() != null && getIntent().hasExtra(CameraUsesTag.class.getSimpleName())
                && getIntent().getSerializableExtra(CameraUsesTag.class.getSimpleName()) != null) {
            mCameraUsesTag = (CameraUsesTag) getIntent().getSerializableExtra(CameraUsesTag.class.getSimpleName());
        }

        mDevice = DeviceManager.getInstance().getDevice(uid);
        if (null == mDevice) {
            finish();
            return;
        }
        // connect() is called on the existing camera object. Whether it is connected yet is only
        // logged, and later commands do not wait for the connection.
        mAntsCamera = AppStateHelper.getAntsCamera(mDevice.getCameraKey());
        if (mAntsCamera != null) {
            mAntsCamera.connect();
        } else {
            finish();
            return;
        }
        AntsLog.e("===", "==connet=" + mAntsCamera.isConnected());
        // Seeds the alert flag from the per-device preference, defaulting to "1", before initView.
        // A tag's pushType overrides it, and setAlarmTime reads it before any server reply.
        alertSwitch.alertFlag = PreferenceHelper.getInstance().get(mDevice.uid + PrefKeys.of("ALARM_FLAG"), "1");
        // initView runs before registerRx, so every view that the event handlers touch already
        // exists.
        initView();
        registerRx();
        StatisticHelper.onClickEvent(this, StatisticHelper.ClickEvent.ActivateSuccessPage_Show);
    }

    /**
     * Subscribes to three RxBus event types on the main thread. AutoDispose ends each subscription
     * with this activity's scope, so a late event cannot reach a destroyed screen.
     */
    private void registerRx() {
        // A new frequency from the frequency screen refreshes the label and sends the whole alert
        // record to the server. settingOption is normally NONE here, so changeState only
        // recomputes which rows are enabled.
        RxBus.getInstance().toObservable(AlarmFrequencyEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<AlarmFrequencyEvent>() {
                    @Override
                    public void accept(AlarmFrequencyEvent event) throws Exception {
                        alertSwitch.frequency = event.getFrequency();
                        handleAlarmFrequency();
                        setAlertInfo();
                    }
                });
        RxBus.getInstance().toObservable(SoundSensitivityEvent.class).observeOn(AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<SoundSensitivityEvent>() {
                    @Override
                    public void accept(SoundSensitivityEvent event) throws Exception {
                        // A camera command is sent only when the value differs from the one the
                        // device last reported, or when the device has not reported one. The cast
                        // drops any fractional part of the event value.
                        AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp cachedInfo = mAntsCamera.getCameraInfo().deviceInfo;
                        int sensitivity = (int) event.getSensitivity();
                        if (cachedInfo == null || sensitivity != cachedInfo.v1_extend_abnormal_sound_sensitivity) {
                            setSoundSensitivity(sensitivity, false);
                        }
                    }
                });
        // The order dialog is dismissed first in every case. Auto-renew WeChat payments then
        // confirm the order state with the server before the shared result handling runs.
        RxBus.getInstance().toObservable(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<PayResultEvent>() {
                    @Override
                    public void accept(PayResultEvent event) throws Exception {
                        AntsLog.d(TAG, "registerRXBus onPayResult");
                        if (cloudServiceDialog != null) {
                            cloudServiceDialog.dismissAllowingStateLoss();
                        }
                        if (payType == TYPE_WX_RENEW) {
                            queryOrder(event);
                        } else {
                            onPayResult(event.getState());
                        }

                    }
                });
    }

    /**
     * Binds every row and switch, wires clicks to onClick and switch changes to onSwitchChanged,
     * then starts three independent loads: the server alert record, the camera device info, and
     * cloud SKUs or the 4G package.
     */
    private void initView() {
        rlDeviceTag = findView(R.id.rlDeviceTag);
        mCameraSettingName = findView(R.id.mCameraSettingName);
        // setCompoundDrawables draws with the bounds already on the drawable, so the 48×48 bounds
        // must be set first or nothing shows.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_camea_setting);
        drawable.setBounds(0, 0, 48, 48);
        mCameraSettingName.setCompoundDrawables(drawable, null, null, null);
        mCameraSettingName.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.layout_margin_10dp));

        mCameraSettingDesc = findView(R.id.mCameraSettingDesc);
        llAlarmSensitivity = findView(R.id.llAlarmSensitivity);
        alarmSensitivityText = (TextView) llAlarmSensitivity.getDescriptionView();
        llAlarmSensitivity.setOnClickListener(this);
        llAlarmFrequency = findView(R.id.llAlarmFrequency);
        alarmFrequencyText = (TextView) llAlarmFrequency.getDescriptionView();
        llAlarmFrequency.setOnClickListener(this);
        // With a tag, the header and labels come straight from the tag before any network reply.
        // For example, pushSensitivity 2 shows "low", 1 shows "middle" and any other value shows
        // "high". Frequency 0, 1 and 2 show high, middle and low, and other values leave that
        // label as laid out.
        if (null != mCameraUsesTag) {
            mCameraSettingName.setText(mCameraUsesTag.tagName);
            if (0 == mCameraUsesTag.userFlag) {
                mCameraSettingDesc.setText(R.string.cameraSetting_SmartDetection_setting_title3);
            } else {
                mCameraSettingDesc.setText(R.string.cameraSetting_SmartDetection_setting_title4);
            }
            // These copies seed the alert record, so a later setAlertInfo sends the tag's interval
            // and push type unless the server record replaces them.
            alertSwitch.frequency = mCameraUsesTag.pushInterval;
            alertSwitch.alertFlag = String.valueOf(mCameraUsesTag.pushType);
            soundSensitivity = mCameraUsesTag.audioDecibel;
            alarmSensitivity = mCameraUsesTag.pushSensitivity;

            if (mCameraUsesTag.pushSensitivity == 2) {
                alarmSensitivityText.setText(R.string.low);
            } else if (mCameraUsesTag.pushSensitivity == 1) {
                alarmSensitivityText.setText(R.string.middle);
            } else {
                alarmSensitivityText.setText(R.string.high);
            }

            if (alertSwitch.frequency == 0) {
                alarmFrequencyText.setText(R.string.high);
            } else if (alertSwitch.frequency == 1) {
                alarmFrequencyText.setText(R.string.middle);
            } else if (alertSwitch.frequency == 2) {
                alarmFrequencyText.setText(R.string.low);
            }

        } else {

            mCameraSettingName.setText(mDevice != null ? mDevice.nickName : "");
            mCameraSettingDesc.setText(R.string.cameraSetting_SmartDetection_setting_title3);
        }
        mNotifyTipLayout = findView(R.id.notify_tip);
        mTipTv = mNotifyTipLayout.findViewById(R.id.tip_tv);
        mNotifyTipLayout.findViewById(R.id.close_btn).setOnClickListener(this);

        // Only non-China devices make the frequency row visible here. For China devices it keeps
        // its layout visibility.
        if (mDevice != null && !mDevice.isChinaDevice()) {
            llAlarmFrequency.setVisibility(View.VISIBLE);
        }

        tv_learn_more = findView(R.id.tv_learn_more);
        tv_learn_more.setOnClickListener(this::onClick);
        tv_confirm = findView(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        llAlarmPerson = findView(R.id.llAlarmPerson);
        llAlarmPerson.setOnClickListener(this);
        swPerson = (zjSwitch) llAlarmPerson.getIndicatorView();
        swPerson.setOnSwitchChangedListener(this);
        llAlarmRegion = findView(R.id.llAlarmRegion);
        llAlarmRegion.setOnClickListener(this);
        swRegion = (zjSwitch) llAlarmRegion.getIndicatorView();
        swRegion.setOnSwitchChangedListener(this);
        llAlarmRegionSetting = findView(R.id.llAlarmRegionSetting);
        llAlarmRegionSetting.setOnClickListener(this);

        llAlarmRegionRoiSetting = findView(R.id.llAlarmRegionRoiSetting);
        llAlarmRegionRoiSetting.setOnClickListener(this);
        swRegionRoi = (zjSwitch) llAlarmRegionRoiSetting.getIndicatorView();
        swRegionRoi.setOnSwitchChangedListener(this);

        llBabyCry = findView(R.id.llBabyCry);
        llBabyCry.setOnClickListener(this);
        swBabyCry = (zjSwitch) llBabyCry.getIndicatorView();
        swBabyCry.setOnSwitchChangedListener(this);

        llAbnormalSound = findView(R.id.llAbnormalSound);
        llAbnormalSound.setOnClickListener(this);
        swAbnormalSound = (zjSwitch) llAbnormalSound.getIndicatorView();
        swAbnormalSound.setOnSwitchChangedListener(this);

        llSoundSensitivity = findView(R.id.llSoundSensitivity);
        llSoundSensitivity.setOnClickListener(this);

        llMovingDetect = findView(R.id.llMovingDetect);
        llMovingDetect.setOnClickListener(this);
        swMovingDetect = (zjSwitch) llMovingDetect.getIndicatorView();
        swMovingDetect.setOnSwitchChangedListener(this);
        llAlarmRing = findView(R.id.llAlarmRing);
        llAlarmRing.setOnClickListener(this);
        swAlarmRing = (zjSwitch) llAlarmRing.getIndicatorView();
        swAlarmRing.setOnSwitchChangedListener(this);

        tvVoiceAlarm = findView(R.id.tvVoiceAlarm);
        llAlarmTime = findView(R.id.llAlarmTime);
        llAlarmTime.setOnClickListener(this);

        // The label is drawn from the alert flag seeded in onCreate or from the tag, and it is
        // redrawn when the server record arrives.
        tvAlarmTime = (TextView) llAlarmTime.getDescriptionView();
        llAlarmTime.setOnClickListener(this);
        setAlarmTime();

        // First load, so the local alert record is kept except for notifyFlag. This preserves the
        // values just taken from the tag.
        getAlarmInfo(true);
        // Devices with the auto-cruise ability never show the alarm time row.
        if (mDevice != null && mDevice.isAbilityAutoCruise()) {
            llAlarmTime.setVisibility(View.GONE);
        }

        // Applies the tag's switches at once. The isFirst=true helpers choose the tag's
        // sensitivity values over the argument they receive.
        if (null != mCameraUsesTag) {
            swMovingDetect.setChecked(1 == mCameraUsesTag.moveFlag);
            setMovingDetectSubItemsVisibility(1 == mCameraUsesTag.moveFlag);
            swPerson.setChecked(1 == mCameraUsesTag.humanFlag);
            handleAlarmSensitivity(mCameraUsesTag.pushSensitivity, true);
            updateSoundSensitivity(mCameraUsesTag.audioDecibel, true);
            swAbnormalSound.setChecked(1 == mCameraUsesTag.audioFlag);
        }

        // Called with isFirst=false. Tag values still reach the labels, because getAntsCameraInfo
        // writes them into the device info before handleDeviceInfo reads it.
        doGetCameraInfoLogic(false);

        // The cloud service row opens the SKU sheet from onClick. Its title, subtitle and
        // description views are filled when a SKU is chosen.
        llCloudService = findView(R.id.llCloudService);
        llCloudService.setOnClickListener(this);
        descriptionView = (TextView) llCloudService.getDescriptionView();
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subtitleView = llCloudService.getSubtitleView();
        titleView = llCloudService.getTitleView();

        findViewById(R.id.iv_alarm_info).setOnClickListener(this);
        findViewById(R.id.iv_VoiceAlarm_info).setOnClickListener(this);
        findViewById(R.id.iv_AlarmFunction_info).setOnClickListener(this);
        findViewById(R.id.tv_auto_pay).setOnClickListener(this);
        findViewById(R.id.tv_user_info).setOnClickListener(this);
        ll_pay_info = findViewById(R.id.ll_pay_info);

        IndicatorView = (ImageView) llCloudService.getIndicatorView();

        // Clicking the indicator only redraws it from isSelectIndicator and does not change the
        // selection. Selection changes come from the SKU sheet or the payment outcome.
        IndicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelectIndicator) {
                    IndicatorView.setImageResource(R.drawable.icon_sku_check);
                } else {
                    IndicatorView.setImageResource(R.drawable.icon_sku_uncheck);
                }
            }
        });
        // The 4G row stays unchecked and hidden until get4GSKUData receives a named package.
        ll4GService = findView(R.id.ll4GService);
        ll4GService.setOnClickListener(this);
        title4gView = (TextView) findView(R.id.title4gView);
        indicator4gView = (ImageView) findView(R.id.indicator4gView);
        indicator4gView.setImageResource(R.drawable.icon_sku_uncheck);

        // A device loads only one offering: 4G devices get the SIM query and then the 4G package,
        // and other devices get the cloud SKU list.
        if (mDevice != null && mDevice.is4GDevice()) {
            query4GIccid();
        } else {
            getSKUData();
        }
    }

    /**
     * Asks the camera for its device info under a loading indicator. On success the reply is
     * cached on the camera, overlaid with tag values and passed to handleDeviceInfo. On error only
     * the loading is dismissed, so the labels keep their earlier values.
     */
    public void getAntsCameraInfo(final boolean isFirst) {
        showLoading();
        mAntsCamera.getCommandHelper().getDeviceInfo(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onError(int errorCode) {
                dismissLoading();
            }

            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo) {
                dismissLoading();
                AntsLog.d(TAG, "get device info return success.");
                // The cached object is the same one the tag overlay then changes. Later reads of
                // the cache, such as isAbnormalSoundSupport and the sound-sensitivity event check,
                // therefore see the tag's values.
                mAntsCamera.getCameraInfo().deviceInfo = deviceInfo;
                // the tag's values override the device's when the guide was opened with one
                if (mCameraUsesTag != null) {
                    deviceInfo.alarm_sensitivity = (byte) (mCameraUsesTag.pushSensitivity);
                    deviceInfo.v1_extend_human_detect = (byte) (mCameraUsesTag.humanFlag);
                    deviceInfo.v1_extend_abnormal_sound = (byte) (mCameraUsesTag.audioFlag);
                    deviceInfo.v1_extend_abnormal_sound_sensitivity = (byte) (mCameraUsesTag.audioDecibel);
                }
                handleDeviceInfo(deviceInfo, isFirst);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the capability rows and queries the camera at once when the device already carries its
     * info. Otherwise it first fetches the device info, replaces mDevice with the result and then
     * does the same. A fetch failure only logs, leaving the rows at their layout visibility.
     */
    private void doGetCameraInfoLogic(final boolean isFirst) {
        if (null != mDevice && mDevice.hasDeviceInfo()) {
            AntsLog.d(TAG, "doGetCameraInfoLogic1111111" + "    mDevice = " + System.identityHashCode(mDevice));
            setViewVisible(mDevice, isFirst);
            getAntsCameraInfo(isFirst);
        } else {
            showLoading();
            DeviceManager.getInstance().fetchDeviceInfo(mAntsCamera, new DeviceManager.DeviceInfoCallback() {
                @Override
                public void onSuccess(DeviceInfo deviceInfo) {
                    dismissLoading();
                    mDevice = deviceInfo;
                    setViewVisible(deviceInfo, isFirst);
                    getAntsCameraInfo(isFirst);
                    AntsLog.d(TAG, "doGetCameraInfoLogic22222222");

                }

                @Override
                public void onFailure(int code, String message) {
                    dismissLoading();
                    AntsLog.i(TAG, message);
                }
            });
        }
    }

    /**
     * Shows or hides each settings row from the device's capability flags. The voice section
     * header is shown when abnormal sound or baby-cry detection is supported. Otherwise only the
     * header text is hidden and the voiceAlarmLayout container keeps its layout visibility.
     */
    private void setViewVisible(DeviceInfo deviceInfo, boolean isFirst) {

        judgeIsVisible((View) llMovingDetect, deviceInfo.isSupportMotionDetect());
        judgeIsVisible((View) llAlarmRegion, deviceInfo.isSupportMotionArea());
        judgeIsVisible((View) llAlarmPerson, deviceInfo.isSupportHumanDetect());
        judgeIsVisible((View) llAlarmSensitivity, deviceInfo.isSupportAlarmSensitivity());
        judgeIsVisible((View) llBabyCry, deviceInfo.isSupportBabyCry());
        judgeIsVisible((View) llSoundSensitivity, deviceInfo.isSupportAbnormalSound());
        judgeIsVisible((View) llAbnormalSound, deviceInfo.isSupportAbnormalSound());
        boolean isSupportVoice = (deviceInfo.isSupportAbnormalSound() || deviceInfo.isSupportBabyCry());
        AntsLog.d(TAG, "isSupportVoice:" + isSupportVoice + "isSupportBaby_cry" + deviceInfo.isSupportBabyCry());
        if (isSupportVoice) {
            judgeIsVisible(findView(R.id.voiceAlarmLayout), isSupportVoice);
        } else {
            judgeIsVisible(findView(R.id.tvVoiceAlarm), isSupportVoice);
        }
    }

    public void judgeIsVisible(View view, boolean isVisible) {
        if (isVisible) {
            setMovingDetectSubItemsVisibility(true);
            view.setVisibility(View.VISIBLE);

        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Row taps call onSwitchChanged with the opposite of the switch's current state, so taps and
     * switch flips share one path. Screens opened for results use request codes 2013 for
     * sensitivity, 2014 for frequency, 2015 and 2016 for the two time screens, and 2020 for sound
     * sensitivity, while 2012 for the region editor is started by setAlarmRegion. onActivityResult
     * reads all of them.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llAlarmSensitivity:
                intent.setClass(this, CameraAlarmSensitivityActivity.class);
                intent.putExtra("AlarmSensitivityID", alarmSensitivity);
                startActivityForResult(intent, 2013);
                break;
            case R.id.llAlarmFrequency:
                intent.setClass(this, CameraAlarmFrequencyActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("AlarmFrequencyID", alertSwitch.frequency);
                startActivityForResult(intent, 2014);
                break;
            case R.id.llAlarmPerson:
                onSwitchChanged(swPerson, !swPerson.isChecked());
                break;
            case R.id.llAlarmRegion:
                onSwitchChanged(swRegion, !swRegion.isChecked());

                break;
            case R.id.llAlarmRegionSetting:
                setAlarmRegion(true);
                break;
            case R.id.llAlarmRegionRoiSetting:
                onSwitchChanged(swRegionRoi, !swRegionRoi.isChecked());
                break;
            case R.id.llBabyCry:
                onSwitchChanged(swBabyCry, !swBabyCry.isChecked());
                break;
            case R.id.llAbnormalSound:
                onSwitchChanged(swAbnormalSound, !swAbnormalSound.isChecked());
                break;
            case R.id.llSoundSensitivity:
                // Reuses the activity's own launch intent, so its extras, such as uid and the tag,
                // travel with the sensitivity extra. setClass then retargets it, which also
                // changes the intent getIntent returns later.
                Intent intent2 = getIntent();
                try {
                    intent2.putExtra("intent_alarm_sound_sensitivity", soundSensitivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent2.setClass(this, CameraSoundSensitivityActivity.class);
                startActivityForResult(intent2, 2020);
                break;
            case R.id.llMovingDetect:
                onSwitchChanged(swMovingDetect, !swMovingDetect.isChecked());
                break;
            case R.id.llAlarmRing:
                onSwitchChanged(swAlarmRing, !swAlarmRing.isChecked());
                break;
            // China devices use the start/end hour screen with code 2015. Others use the
            // international screen with code 2016, which also receives the time-period string.
            case R.id.llAlarmTime:
                if (mDevice.isChinaDevice()) {
                    intent.setClass(this, CameraAlarmTimeSettingActivity.class);
                    intent.putExtra("alertFlag", alertSwitch.alertFlag);
                    intent.putExtra("alertStartTime", alertSwitch.startTime);
                    intent.putExtra("alertEndTime", alertSwitch.endTime);
                    startActivityForResult(intent, 2015);
                } else {
                    intent.setClass(this, CameraAlarmInternationalTimeSettingActiivty.class);
                    intent.putExtra("alertFlag", alertSwitch.alertFlag);
                    intent.putExtra("alertStartTime", alertSwitch.startTime);
                    intent.putExtra("alertEndTime", alertSwitch.endTime);
                    intent.putExtra("Timeperiods", alertSwitch.timePeriods);
                    AntsLog.d("TAG", "CameraAlarmNotifyActivity：" + alertSwitch);
                    AntsLog.d("TAG", "CameraAlarmNotifyActivity---alertSwitch.timePeriods：" + alertSwitch.timePeriods);
                    startActivityForResult(intent, 2016);
                }

                break;
            case R.id.tv_confirm:
                //跳转到云页
                StatisticHelper.onClickEvent(this, StatisticHelper.ClickEvent.ActivateSuccessPage_BottomBtn_Click);
                // A 4G device with a known SIM never enters the cloud order flow. If the SIM query
                // failed, mSimInfo stays null and the else branch runs. mSelect is then still
                // null, because 4G devices never load SKUs, so the result is doChange(true).
                if (mDevice != null && mDevice.is4GDevice() && mSimInfo != null) {
                    // No usable package means the settings are applied without a purchase. A
                    // selected package is applied and then bought. An unselected one asks the user
                    // in a dialog whether to skip or buy.
                    if (TextUtils.isEmpty(packageId) || price <= 0) {
                        doChange(true);
                    } else if (isSelect4g) {
                        doChange4G();
                    } else {
                        WatchServiceTipDialogFragment fragment = new WatchServiceTipDialogFragment();
                        fragment.setOnWatchServiceListener(new WatchServiceTipDialogFragment.OnWatchServiceListener() {
                            @Override
                            public void onSkip() {
                                doChange(true);
                            }

                            @Override
                            public void onBuy4G() {
                                doChange4G();
                            }

                        });
                        fragment.show(this);
                    }

                } else {
                    // After a cancelled order or a failed payment the purchase is not retried.
                    // This confirm applies the settings instead.
                    if (isUserCancel) {
                        mSelect = "0";
                        isUserCancel = false;
                    }
                    isFirstIn = false;
                    // Only a selected cloud SKU starts the chain createToken → createOrderReal →
                    // createOrder → getOrderDetail → refreshView. Any other state applies the
                    // settings and continues to the free-offer checks.
                    if ("1".equals(mSelect)) {
                        createToken();
                    } else {
                        doChange(true);
                    }
                }

                break;
            case R.id.tv_auto_pay:
                WebViewActivity.launch(this, "", "https://activity.example/autoRenew/terms.html?appName=neutral&deviceType=1");
                break;
            case R.id.tv_user_info:
                WebViewActivity.launch(this, "", "https://activity.example/autoRenew/user_agreement_cn.html");
                break;
            case R.id.tv_learn_more:
                new CameraAlarmNotifyGuideDialog().show(getSupportFragmentManager(), "TAG");
                break;
            // Opens the SKU sheet with the loaded list, the current default and the buy count. A
            // chosen SKU replaces every cached price, plan and text field. A null choice counts as
            // a decline.
            case R.id.llCloudService:
                CameraCloudServiceFragment fragment = new CameraCloudServiceFragment();
                fragment.setData(mCloudServiceSkus, defaultCloudSku, buyCount);
                fragment.setServiceListener(new CameraCloudServiceFragment.ServiceListener() {
                    @Override
                    public void onSkuSelected(CloudServiceSku cloudServiceSku) {
                        defaultCloudSku = cloudServiceSku;
                        if (defaultCloudSku != null) {
                            mSelect = "1";
                            skuid = defaultCloudSku.getSkuId();
                            channelId = defaultCloudSku.getChannelId();
                            planId = defaultCloudSku.getPlanId();
                            subscribeType = defaultCloudSku.getSubscribeType();
                            activePrice = defaultCloudSku.getActivePrice();
                            titleView.setText(defaultCloudSku.getTitle());
                            descriptionView.setText(defaultCloudSku.getDesc());
                            subtitleView.setText(defaultCloudSku.getSubTitle());
                            confirmTextL = defaultCloudSku.getConfirmTextL();
                            confirmText4G = defaultCloudSku.getConfirmText4G();
                            confirmTextF = defaultCloudSku.getConfirmTextF();
                            // Paperwork on the SKU decides which confirm text refreshConfirmView
                            // can use. Without it the "4G" text, or its fallback, is shown.
                            isHaveSkuList = (defaultCloudSku.getPaperworkSkuFieldList() != null && defaultCloudSku.getPaperworkSkuFieldList().size() > 0) ? true : false;
                        } else {
                            isHaveSkuList = false;
                            mSelect = "0";
                        }

                        // isChage marks that the user has made a choice, which ends the
                        // first-entry case in refreshConfirmView.
                        isChage = true;
                        refreshConfirmView();

                    }
                });
                fragment.show(this);
                break;
            case R.id.iv_VoiceAlarm_info:
                cameraAlarmNotifyGuideDialog2 = new CameraAlarmNotifyGuideDialog2();
                cameraAlarmNotifyGuideDialog2.setStep(0);
                cameraAlarmNotifyGuideDialog2.show(getSupportFragmentManager(), "TAG");
                break;
            case R.id.iv_AlarmFunction_info:
                cameraAlarmNotifyGuideDialog2 = new CameraAlarmNotifyGuideDialog2();
                cameraAlarmNotifyGuideDialog2.setStep(1);
                cameraAlarmNotifyGuideDialog2.show(getSupportFragmentManager(), "TAG");
                break;
            case R.id.iv_alarm_info:
                cameraAlarmNotifyGuideDialog2 = new CameraAlarmNotifyGuideDialog2();
                cameraAlarmNotifyGuideDialog2.setStep(2);
                cameraAlarmNotifyGuideDialog2.show(getSupportFragmentManager(), "TAG");
                break;
            // Remembers the dismissal under the key for the source that opened the screen, so
            // getAlarmInfo does not show that tip again. With no matching source, the tip is only
            // hidden.
            case R.id.close_btn:
                if (NOTIFY_SETTING_FROM_MOTION_AREA.equals(getIntent().getStringExtra("notify_setting_from"))) {
                    PreferenceHelper.getInstance().put("notify_show_from_motion_area", true);
                } else if (NOTIFY_SETTING_FROM_HUMAN_DETECT.equals(getIntent().getStringExtra("notify_setting_from"))) {
                    PreferenceHelper.getInstance().put("notify_show_from_human_detect", true);
                }
                mNotifyTipLayout.setVisibility(View.GONE);
                break;
            // Only flips the flag and its check image. The purchase decision is made when confirm
            // is pressed.
            case R.id.ll4GService:
                isSelect4g = !isSelect4g;
                if (isSelect4g) {
                    indicator4gView.setImageResource(R.drawable.icon_sku_check);
                } else {
                    indicator4gView.setImageResource(R.drawable.icon_sku_uncheck);
                }
                break;
        }
    }

    /**
     * Decides where the user goes after the settings are applied. For a 4G device with the
     * free-flow flag, it queries the SIM and then the free-flow offer. Otherwise it checks free
     * cloud interests when the device supports cloud and the app config enables them, and falls
     * back to the main screen.
     */
    public void jumpToCloudWelcome(boolean isQeuryFreeFlow) {
        AntsLog.d("queryFreeFlow", "-------------------- jumpToCloudWelcome = ");
        if (isQeuryFreeFlow && mDevice != null && mDevice.is4GDevice()) {
            queryIccid();
            AntsLog.d("queryFreeFlow", "-------------------- jumpToCloudWelcome = 1");
        } else {
            AntsLog.d("queryFreeFlow", "-------------------- jumpToCloudWelcome = 2");
            AntsLog.e("===", "==111=");
            if (null != mDevice && mDevice.isSupportCloud() && AppConfig.isFreeInterestsEnabled()) {
                queryFreeInterests();
            } else {
                jumpTomain();
            }
        }
    }

    /**
     * Opens the free-interests screen only when the reply has code 20000 and data.state 1, without
     * finishing this screen. Any other reply, and any error, goes to the main screen.
     */
    private void queryFreeInterests() {
        CloudApiRequest.queryFreeInterests(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (jsonObject != null && jsonObject.optInt("code", 0) == 20000) {
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            if (dataObj != null && dataObj.optInt("state", 0) == 1) {
                                Intent intent = new Intent(CameraAlarmNotifyGuideNewActivity.this, CloudFreeInterestsActivity.class);
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                                return;
                            }
                        }
                        jumpTomain();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        jumpTomain();
                    }
                });
    }

    /**
     * CLEAR_TOP with SINGLE_TOP removes the activities above an existing main screen in the task
     * and hands it the intent rather than creating a second instance. This screen then finishes.
     */
    private void jumpTomain() {
        AntsLog.e("===", "==222=");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the tag-driven settings for each visible row without waiting for replies, posts the
     * finish events immediately, and after 2000 ms closes this screen and starts the 4G purchase
     * from the SIM and package fields. Without a tag, no camera command is sent and only the
     * events and the purchase run.
     */
    private void doChange4G() {
        showLoading();
        // The motion switch updates both the server record, through switchAlertSetting, and the
        // camera. The camera call has no callback.
        if (llMovingDetect.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            settingOption = SETTING_OPTION_MOVING_DETECT;
            switchAlertSetting(swMovingDetect.isChecked());
            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(swMovingDetect.isChecked(), null);
        }
        if (llAlarmPerson.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().setAlarmMode(swPerson.isChecked() ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.d(TAG, "setAlarmMode onResult, alarmMode:" + (obj != null ? obj.v2_alarm_mode : "null"));
                }
            });
        }
        if (llAlarmSensitivity.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().setAlarmSensitivity(alarmSensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    AntsLog.e("===", "==888=");
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.e("===", "==7777=");
                }
            });
        }
        if (llSoundSensitivity.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().adjustSoundSensitivity(soundSensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    AntsLog.e("===", "==444=" + errorCode);
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.e("===", "==333=");
                }
            });
        }

        if (llAbnormalSound.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().setAbnormalSound(swAbnormalSound.isChecked() ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.e(TAG, " obj sound switch:  " + obj.v1_extend_abnormal_sound + " sentivity: " + obj.v1_extend_abnormal_sound_sensitivity);
                }
            });
        }
        // The delay is fixed and does not depend on whether any command has answered. mSimInfo is
        // non-null here, because the confirm branch that calls this method requires it.
        mHandler.postDelayed(() -> {
            dismissLoading();
            finish();
            CloudManager.getInstance().buy4GPackage(mSimInfo.iccid, mSimInfo.carrier, uid, packageId, price, packageName);
        }, 2000);
        doLast();
    }

    /**
     * Sends the same tag-driven commands as doChange4G, then after 3000 ms navigates: to
     * jumpToCloudWelcome(true) when isQeuryFreeFlow is set, otherwise straight to the main screen.
     * Only the abnormal-sound callback dismisses the loading early, and the delayed block
     * dismisses it in every case.
     */
    private void doChange(boolean isQeuryFreeFlow) {
        showLoading();
        if (llMovingDetect.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            settingOption = SETTING_OPTION_MOVING_DETECT;
            switchAlertSetting(swMovingDetect.isChecked());
            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(swMovingDetect.isChecked(), null);
        }
        if (llAlarmPerson.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().setAlarmMode(swPerson.isChecked() ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.d(TAG, "setAlarmMode onResult, alarmMode:" + (obj != null ? obj.v2_alarm_mode : "null"));
                }
            });
        }
        if (llAlarmSensitivity.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().setAlarmSensitivity(alarmSensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    AntsLog.e("===", "==888=");
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.e("===", "==7777=");
                }
            });
        }
        if (llSoundSensitivity.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().adjustSoundSensitivity(soundSensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    AntsLog.e("===", "==444=" + errorCode);
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.e("===", "==333=");
                }
            });
        }
        // Switch state maps to 2 when checked and 1 when unchecked. Baby cry, ROI and alarm ring
        // use the same mapping.
        if (llAbnormalSound.getVisibility() == View.VISIBLE && mCameraUsesTag != null) {
            mAntsCamera.getCommandHelper().setAbnormalSound(swAbnormalSound.isChecked() ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    dismissLoading();
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    dismissLoading();
                    AntsLog.e(TAG, " obj sound switch:  " + obj.v1_extend_abnormal_sound + " sentivity: " + obj.v1_extend_abnormal_sound_sensitivity);

                }
            });
        }
        mHandler.postDelayed(() -> {
            dismissLoading();
            if (isQeuryFreeFlow) {
                jumpToCloudWelcome(true);
            } else {
                jumpTomain();
            }
        }, 3000);
        doLast();
    }


    /**
     * Posts three events at once, before any delayed navigation: settings changed, a device update
     * for the intent's uid, and guide finished.
     */
    private void doLast() {
        RxBus.getInstance().post(new SettingChangedEvent());
        RxBus.getInstance().post(new DeviceUpdateEvent(getIntent().getStringExtra("uid")));
        RxBus.getInstance().post(new GuideFinishEvent());
    }


    /**
     * Applies one switch change. A failed ability check flips the switch back and returns before
     * the final setChecked. Otherwise each branch sends its camera command and, for the motion,
     * abnormal-sound and baby-cry switches, a server update. The final setChecked then shows the
     * new state. Only the human and abnormal-sound commands flip the switch back on error.
     */
    @Override
    public void onSwitchChanged(zjSwitch swipeButton, boolean isChecked) {
        // Human detection is sent as alarm mode 1 or 0. The command error flips the switch back,
        // which undoes the final setChecked below.
        if (swipeButton == swPerson) {
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.HUMAN_DETECT, mDevice)) {
                swipeButton.setChecked(!isChecked);
                return;
            }
            showLoading();
            mAntsCamera.getCommandHelper().setAlarmMode(isChecked ? 1 : 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    swipeButton.setChecked(!swipeButton.isChecked());
                    dismissLoading();
                    AntsLog.d(TAG, "setAlarmMode onError" + errorCode);
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    dismissLoading();
                    AntsLog.d(TAG, "setAlarmMode onResult, alarmMode:" + (obj != null ? obj.v2_alarm_mode : "null"));
                }
            });
            StatisticHelper.onSettingResult(this, "HumanSettingResult", swPerson.isChecked());
        } else if (swipeButton == swRegion) {
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.MOTION_AREA, DeviceManager.getInstance().getDevice(uid))) {
                swipeButton.setChecked(!isChecked);
                return;
            }
            if (isChecked) {
                nTopLeftX = 0;
                nTopLeftY = 0;
                nBottomRightX = 0;
                nBottomRightY = 0;
            }
            setAlarmRegion(isChecked);
            StatisticHelper.onSettingResult(this, "ActivityRegionSettingResult", swRegion.isChecked());
        } else if (swipeButton == swBabyCry) {
            if (!getIotHelper().checkAbility(PlatformConst.Abilities.BABY_CRY, DeviceManager.getInstance().getDevice(uid))) {
                swipeButton.setChecked(!isChecked);
                return;
            }
            showLoading();
            mAntsCamera.getCommandHelper().setBabyCryingMode(isChecked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    AntsLog.d(TAG, "setBabyCryingMode onError=" + errorCode);
                    dismissLoading();
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.d(TAG, "setBabyCryingMode onResult");
                    dismissLoading();
                    if ("0".equals(alertSwitch.audioFlag) && !isAbnormalSoundSupport()) {
                        settingOption = SETTING_OPTION_BABY_CRY;
                        switchAlertSetting(isChecked);
                    }
                    handleCommonSetting();
                }
            });
            StatisticHelper.onSettingResult(this, "BabySettingResult", swBabyCry.isChecked());
        } else if (swipeButton == swRegionRoi) {
            showLoading();
            mAntsCamera.getCommandHelper().setMotionRectRoiMode(isChecked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    AntsLog.d(TAG, "setMotionRectRoiMode onError=" + errorCode);
                    dismissLoading();
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    AntsLog.d(TAG, "setMotionRectRoiMode onResult " + obj.v2_extend_motion_roi);
                    dismissLoading();
                }
            });
        } else if (swipeButton == swAbnormalSound) {
            if (mDevice.isSupportAbnormalSound()) {
                if (!getIotHelper().checkAbility(PlatformConst.Abilities.ABNORMAL_VOICE, mDevice)) {
                    swipeButton.setChecked(!isChecked);
                    return;
                }
                int sound_switch = isChecked ? 2 : 1;
                showLoading();
                mAntsCamera.getCommandHelper().setAbnormalSound(sound_switch, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onError(int errorCode) {
                        swipeButton.setChecked(!swipeButton.isChecked());
                        dismissLoading();
                    }

                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                        dismissLoading();
                        AntsLog.d(TAG, " obj sound switch:  " + obj.v1_extend_abnormal_sound + " sentivity: " + obj.v1_extend_abnormal_sound_sensitivity);
                        settingOption = SETTING_OPTION_ABNORMAL_SOUND;
                        switchAlertSetting(isChecked);
                    }
                });

                if (isChecked && (mDevice != null) && mDevice.platformType == 3) {
                    DeviceManager.getInstance().updateSetting(uid, SettingInfo.cam_mic, (isChecked) ? 1 : 0).as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider())).subscribe(new BaseObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                        }
                    });
                } else if (isChecked) {
                    mAntsCamera.getCommandHelper().setMicVolume(100, null);
                }
            } else {
                settingOption = SETTING_OPTION_ABNORMAL_SOUND;
                switchAlertSetting(isChecked);
            }
        } else if (swipeButton == swMovingDetect) {
            settingOption = SETTING_OPTION_MOVING_DETECT;
            switchAlertSetting(isChecked);
            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(isChecked, null);
            StatisticHelper.onSettingResult(this, "MotionAlertSettingResult", isChecked);
            StatisticHelper.onMotionAlertSetting(this, mDevice.productName, isChecked);
        }
        // Every branch that did not return ends here with the requested state shown, before any
        // command reply arrives.
        swipeButton.setChecked(isChecked);
        // The alarm ring is handled after the shared setChecked, without an ability check. It is
        // sent as 2 or 1, and its error does not revert the switch.
        if (swipeButton == swAlarmRing) {
            showLoading();
            mAntsCamera.getCommandHelper().setAlarmRing(isChecked ? 2 : 1, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                @Override
                public void onError(int errorCode) {
                    dismissLoading();
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                    swipeButton.setChecked(isChecked);
                    dismissLoading();
                }
            });

            StatisticHelper.onSettingResult(this, "AlarmRingSettingResult", swAlarmRing.isChecked());
        }

    }

    /**
     * Builds the alert record for the pending settingOption and sends it. For China devices the
     * alert flag follows the switch, while others restore the saved flag. Start, end and frequency
     * are reloaded from the values saved after the last successful send, defaulting to 8, 18 and
     * 2. For example, the first toggle on a device with nothing saved sends hours 8–18 with
     * frequency 2.
     */
    private void switchAlertSetting(boolean isChecked) {
        if (settingOption == SETTING_OPTION_MOVING_DETECT) {
            alertSwitch.videoFlag = isChecked ? "1" : "0";
        }
        if (settingOption == SETTING_OPTION_ABNORMAL_SOUND) {
            alertSwitch.audioFlag = "1";
        }
        // Baby cry drives the server audio flag only on cameras without abnormal-sound support.
        if (!isAbnormalSoundSupport() && (settingOption == SETTING_OPTION_BABY_CRY)) {
            alertSwitch.audioFlag = isChecked ? "1" : "0";
        }
        if (mDevice.isChinaDevice()) {
            alertSwitch.alertFlag = isChecked ? "1" : "0";
        } else {
            alertSwitch.alertFlag = PreferenceHelper.getInstance().get(mDevice.uid + PrefKeys.of("ALARM_FLAG"), "1");
        }
        alertSwitch.startTime = PreferenceHelper.getInstance().get(mDevice.uid + PrefKeys.of("ALARM_START_TIME"), 8);
        alertSwitch.endTime = PreferenceHelper.getInstance().get(mDevice.uid + PrefKeys.of("ALARM_END_TIME"), 18);
        alertSwitch.frequency = PreferenceHelper.getInstance().get(mDevice.uid + PrefKeys.of("ALARM_FREQUENCY"), 2);
        setAlertInfo();
    }


    /**
     * Reads results from the screens opened by onClick and setAlarmRegion. The region editor's
     * result finalises the region switch, the sensitivity result updates the label and the tag,
     * the time and frequency results send the whole alert record, and the sound result only
     * updates the label and stored value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK stores the new rectangle and opens the region if it was closed. When ROI is
        // supported, the ROI switch turns on only when roi_success is "success" and close_open_roi
        // is "open_roi".
        if (requestCode == 2012) {
            if (resultCode == RESULT_OK) {
                nTopLeftX = data.getIntExtra("alarm_region_crop_top_left_x", 0);
                nTopLeftY = data.getIntExtra("alarm_region_crop_top_left_y", 0);
                nBottomRightX = data.getIntExtra("alarm_region_crop_bottom_right_x", 0);
                nBottomRightY = data.getIntExtra("alarm_region_crop_bottom_right_y", 0);
                if (!isAlarmRegionOpen) {
                    isAlarmRegionOpen = true;
                    swRegion.setChecked(true);
                    llAlarmRegionSetting.setVisibility(View.VISIBLE);
                    if (isRoiSupport) {
                        llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
                    } else {
                        llAlarmRegionRoiSetting.setVisibility(View.GONE);
                    }
                }
                if (data != null) {
                    if (isRoiSupport) {
                        if (data.getStringExtra("roi_success").equals("success")) {
                            if (data.getStringExtra("close_open_roi").equals("open_roi")) {
                                swRegionRoi.setChecked(true);
                            } else {
                                swRegionRoi.setChecked(false);
                            }
                        } else {
                            swRegionRoi.setChecked(false);
                        }
                    }

                }
            } else {
                // A cancelled editor undoes the tentative switch-on from onSwitchChanged, but only
                // if the region was not already open.
                if (!isAlarmRegionOpen) {
                    swRegion.setChecked(false);
                }
                if (data != null) {
                    if (isRoiSupport) {
                        if (data.getStringExtra("roi_success").equals("success")) {
                            if (data.getStringExtra("close_open_roi").equals("open_roi")) {
                                swRegionRoi.setChecked(true);
                            } else {
                                swRegionRoi.setChecked(false);
                            }
                        } else {
                            swRegionRoi.setChecked(false);
                        }

                    }
                }
            }

        } else if (requestCode == 2013) {
            // -1 means the screen returned no value. The tag copy keeps later isFirst calls from
            // restoring the old value. No camera command is sent here.
            if (resultCode == RESULT_OK) {
                alarmSensitivity = data.getIntExtra("AlarmSensitivityID", -1);
                AntsLog.d(TAG, "alarmSensitivity:" + alarmSensitivity);
                if (alarmSensitivity != -1) {
                    int mAlarmSensitivity = data.getIntExtra("AlarmSensitivityID", -1);
                    if (null != mCameraUsesTag) {
                        mCameraUsesTag.pushSensitivity = mAlarmSensitivity;
                    }
                    handleAlarmSensitivity(alarmSensitivity, false);
                }
            }
        }
        // Each of these three results ends in setAlertInfo, so the server gets the full record
        // with the edited field. A missing start hour defaults to 8, end to 18 and frequency to 2.
        if (requestCode == 2015 || requestCode == 2014 || requestCode == 2016) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 2016) {
                    alertSwitch.alertFlag = data.getStringExtra("alertFlag");
                    alertSwitch.timePeriods = data.getStringExtra("Timeperiods");
                    setAlarmTime();
                } else if (requestCode == 2015) {
                    alertSwitch.alertFlag = data.getStringExtra("alertFlag");
                    alertSwitch.startTime = data.getIntExtra("alertStartTime", 8);
                    alertSwitch.endTime = data.getIntExtra("alertEndTime", 18);
                    setAlarmTime();
                } else if (requestCode == 2014) {
                    alertSwitch.frequency = data.getIntExtra("AlarmFrequencyID", 2);
                    handleAlarmFrequency();
                }
                setAlertInfo();
            }
        }
        // -1 is Activity.RESULT_OK. A missing value defaults to 70, which shows as medium. The
        // camera receives the value only through doChange or the sound-sensitivity event.
        if (requestCode == 2020 && resultCode == -1 && data != null) {
            int mSoundSensitivity = data.getIntExtra("intent_alarm_sound_sensitivity", 70);
            updateSoundSensitivity(mSoundSensitivity, false);
        }
    }

    /**
     * Sends the sensitivity to the camera and shows the value the camera reports back. On error
     * only the loading is dismissed, leaving the label unchanged.
     */
    private void setSoundSensitivity(final int sensitivity, final boolean isFirst) {
        showLoading();
        mAntsCamera.getCommandHelper().adjustSoundSensitivity(sensitivity, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onError(int errorCode) {

                AntsLog.d(TAG, " onError: " + errorCode);
                dismissLoading();
            }

            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp obj) {
                AntsLog.d(TAG, "soundSensitivity: " + obj.v1_extend_abnormal_sound_sensitivity);
                dismissLoading();
                updateSoundSensitivity(obj.v1_extend_abnormal_sound_sensitivity, isFirst);
            }
        });
    }

    /**
     * Stores the raw value, but on a first load with a tag the label uses the tag's audioDecibel.
     * Thresholds: 90 and above is high, 70 to 89 is medium and below 70 is low. For example, 75
     * shows medium, 90 shows high and 69 shows low.
     */
    private void updateSoundSensitivity(int sensitivity, boolean isFirst) {
        soundSensitivity = sensitivity;
        if (isFirst) {
            sensitivity = null != mCameraUsesTag ? mCameraUsesTag.audioDecibel : sensitivity;
        }
        TextView description = (TextView) llSoundSensitivity.getDescriptionView();
        if (sensitivity >= 90) {
            description.setText(R.string.system_high);
        } else if (sensitivity >= 70) {
            description.setText(R.string.cameraSetting_alert_frequency_may_update_Medium_yiiot);
        } else {
            description.setText(R.string.system_low);
        }
    }

    /**
     * Sends the whole alert record to the server. China devices use one service instance, and
     * others pass an extra true flag. On success it marks the device's motion-alert state from
     * videoFlag, saves five fields under the device uid and confirms the pending switch. On
     * failure only non-China devices show a message, and changeState reverts the pending switch.
     */
    private void setAlertInfo() {
        showLoading();
        AntsLog.d("TAG", " setAlertInfo ->AlertSwitchInfo: " + alertSwitch);
        CustomerServiceRequest.getInstance(mDevice.isChinaDevice()).setAlertSwitch(mDevice.did, AccountManager.getInstance().getUser().getUserAccount(), alertSwitch, !mDevice.isChinaDevice(), new HttpCallback<Void>() {
            @Override
            public void onSuccess(int code, Void obj) {
                dismissLoading();
                mDevice.motionAlertEnabled = "1".equals(alertSwitch.videoFlag);
                PreferenceHelper.getInstance().put(mDevice.uid + PrefKeys.of("ALARM_FLAG"), alertSwitch.alertFlag);
                PreferenceHelper.getInstance().put(mDevice.uid + PrefKeys.of("ALARM_VIDEO_FLAG"), alertSwitch.videoFlag);
                PreferenceHelper.getInstance().put(mDevice.uid + PrefKeys.of("ALARM_START_TIME"), alertSwitch.startTime);
                PreferenceHelper.getInstance().put(mDevice.uid + PrefKeys.of("ALARM_END_TIME"), alertSwitch.endTime);
                PreferenceHelper.getInstance().put(mDevice.uid + PrefKeys.of("ALARM_FREQUENCY"), alertSwitch.frequency);
                changeState(true);
            }

            @Override
            public void onFailure(int code, Bundle extraData) {
                dismissLoading();
                if (null != mDevice && !mDevice.isChinaDevice()) {
                    getHelper().showMessage(R.string.set_failed);
                }
                changeState(false);
            }
        });
    }

    /**
     * Loads the server alert record. Later loads replace the local record entirely. The motion
     * switch comes from the tag's moveFlag on a first load with a tag, otherwise from the server's
     * videoFlag. With motion off, a tip matching the launch source is shown once. The baby-cry
     * switch, enabled rows, time label and frequency label are then refreshed.
     */
    private void getAlarmInfo(final boolean isFirst) {
        showLoading(GET_ALARM_ID);
        CustomerServiceRequest.getInstance(mDevice.isChinaDevice()).getAlertSwitch(mDevice.did, AccountManager.getInstance().getUser().getUserAccount(), new HttpCallback<AlertSwitchInfo>() {
            @Override
            public void onSuccess(int code, AlertSwitchInfo obj) {
                dismissLoading(GET_ALARM_ID);
                // The first load keeps the tag-seeded local record and takes only notifyFlag from
                // the server. Later loads trust the server fully.
                if (!isFirst) {
                    alertSwitch = obj;
                } else {
                    alertSwitch.notifyFlag = obj.notifyFlag;
                }
                AntsLog.d("TAG", " getAlarmInfo ->AlertSwitchInfo: " + obj);
                AntsLog.d("TAG", " getAlarmInfo ->alertSwitch.timePeriods: " + alertSwitch.timePeriods);
                boolean isVideoAlertEnable;
                // Example: a first load with a tag whose moveFlag is 1 shows motion on, even if
                // the server's videoFlag is "0".
                if (isFirst && null != mCameraUsesTag) {
                    isVideoAlertEnable = 1 == mCameraUsesTag.moveFlag;
                    AntsLog.e("===", "getAlarmInfo videoFlag 111:" + mCameraUsesTag.moveFlag);
                } else {
                    isVideoAlertEnable = "1".equals(obj.videoFlag);
                }
                AntsLog.e("===", "getAlarmInfo videoFlag 222:" + (obj.videoFlag));
                AntsLog.e("===", "getAlarmInfo videoFlag:" + isVideoAlertEnable);
                mDevice.motionAlertEnabled = isVideoAlertEnable;
                swMovingDetect.setChecked(isVideoAlertEnable);
                setMovingDetectSubItemsVisibility(isVideoAlertEnable);
                // Each tip shows only when the motion alert is off, the launch source matches and
                // the user has not closed that tip before. The image is decoded to 1080×541.
                if (!isVideoAlertEnable) {
                    if (!PreferenceHelper.getInstance().get("notify_show_from_motion_area", false) &&
                            NOTIFY_SETTING_FROM_MOTION_AREA.equals(getIntent().getStringExtra("notify_setting_from"))) {
                        ((RequestBuilder) Glide.with(CameraAlarmNotifyGuideNewActivity.this).i()
                                .load(R.drawable.notify_tip_region)
                                .override(1080, 541))
                                .into((ImageView) (mNotifyTipLayout.findViewById(R.id.tip_iv)));
                        mTipTv.setText(R.string.ex_ability_set_order_warn1);
                        mNotifyTipLayout.setVisibility(View.VISIBLE);
                    } else if (!PreferenceHelper.getInstance().get("notify_show_from_human_detect", false) &&
                            NOTIFY_SETTING_FROM_HUMAN_DETECT.equals(getIntent().getStringExtra("notify_setting_from"))) {
                        ((RequestBuilder) Glide.with(CameraAlarmNotifyGuideNewActivity.this).i()
                                .load(R.drawable.notify_tip)
                                .override(1080, 541))
                                .into((ImageView) (mNotifyTipLayout.findViewById(R.id.tip_iv)));
                        mTipTv.setText(R.string.ex_ability_set_order_warn2);
                        mNotifyTipLayout.setVisibility(View.VISIBLE);
                    }
                }

                String isAbnormalSoundEnable;
                if ((isFirst) && (mCameraUsesTag != null)) {
                    isAbnormalSoundEnable = (String.valueOf(mCameraUsesTag.audioFlag));
                    AntsLog.d(TAG, "audioFlag Value:" + isAbnormalSoundEnable);
                } else {
                    isAbnormalSoundEnable = obj.audioFlag;
                }

                // Forces baby cry off when both the alert flag and the audio flag are "0" on a
                // camera without abnormal-sound support.
                if (("0".equals(obj.alertFlag)) && "0".equals(isAbnormalSoundEnable) && !isAbnormalSoundSupport()) {
                    swBabyCry.setChecked(false);
                }
                handleCommonSetting();
                setAlarmTime();
                handleAlarmFrequency();
            }

            @Override
            public void onFailure(int code, Bundle extraData) {
                dismissLoading(GET_ALARM_ID);
            }
        });
    }

    /**
     * True only after getAntsCameraInfo has cached device info whose abnormal-sound field is
     * positive. Before that it is false, so handleCommonSetting uses the baby-cry rules.
     */
    private boolean isAbnormalSoundSupport() {
        return mAntsCamera != null && mAntsCamera.getCameraInfo() != null &&
                mAntsCamera.getCameraInfo().deviceInfo != null &&
                mAntsCamera.getCameraInfo().deviceInfo.v1_extend_abnormal_sound > 0;
    }

    /**
     * Runs after each server reply from setAlertInfo and completes the pending switch. On success
     * it updates dependent rows; on new-platform devices, turning motion on also turns human
     * detection on, and baby cry refetches the record. On failure it flips the switch back.
     * Clearing settingOption afterwards makes later frequency or time sends skip this switch.
     */
    private void changeState(boolean isSuccess) {
        switch (settingOption) {
            case SETTING_OPTION_ABNORMAL_SOUND:
                if (isSuccess) {
                    setSoundDetectSubItemsVisibility(swAbnormalSound.isChecked());
                    AntsLog.d(TAG, "SETTING_OPTION_ABNORMAL_SOUND");
                } else {
                    swAbnormalSound.setChecked(!swAbnormalSound.isChecked());
                }
                break;
            case SETTING_OPTION_MOVING_DETECT:
                if (isSuccess) {
                    setMovingDetectSubItemsVisibility(swMovingDetect.isChecked());
                    // Calls the human branch of onSwitchChanged, so it goes through the same
                    // ability check and camera command as a user tap.
                    if (mDevice.isNewPlatformDevice() && swMovingDetect.isChecked() && !swPerson.isChecked()) {
                        onSwitchChanged(swPerson, true);
                    }
                } else {
                    swMovingDetect.setChecked(!swMovingDetect.isChecked());
                }
                break;
            case SETTING_OPTION_BABY_CRY:
                if (isSuccess) {
                    getAlarmInfo(false);
                } else {
                    swBabyCry.setChecked(!swBabyCry.isChecked());
                }
                break;
        }
        settingOption = SETTING_OPTION_NONE;
        handleCommonSetting();
    }

    private void setAlarmPersonVisibility(int visibility) {

    }

    private void setSoundDetectSubItemsVisibility(boolean isShow) {

    }

    private void setMovingDetectSubItemsVisibility(boolean isShow) {
        if (isShow) {
            findView(R.id.llMovingDetectSubItems).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.llMovingDetectSubItems).setVisibility(View.GONE);
        }
    }

    /**
     * Greys out the frequency and time rows when no alert source is on. With abnormal-sound
     * support the sources are motion and abnormal sound. Otherwise they are motion and baby cry,
     * and the alarm-ring row also follows motion. Example: no abnormal-sound support, motion off
     * and baby cry on enables frequency and time but disables the ring.
     */
    private void handleCommonSetting() {
        if (isAbnormalSoundSupport()) {
            if (!swMovingDetect.isChecked() && !swAbnormalSound.isChecked()) {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
            } else {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
            }
        } else {
            if (!swMovingDetect.isChecked()) {
                llAlarmRing.setLayoutEnable(false);
            } else {
                llAlarmRing.setLayoutEnable(true);
            }
            if (!swMovingDetect.isChecked() && !swBabyCry.isChecked()) {
                llAlarmFrequency.setLayoutEnable(false);
                llAlarmTime.setLayoutEnable(false);
            } else {
                llAlarmFrequency.setLayoutEnable(true);
                llAlarmTime.setLayoutEnable(true);
            }
        }
    }

    /**
     * The label follows the alert flag. "1" shows full time and resets the hours to 8–18. "2"
     * shows the start and end hours formatted and joined by a hyphen, for example 8 and 18 give
     * formatHour(8)-formatHour(18). "3" shows custom. Any other flag leaves the text unchanged.
     */
    private void setAlarmTime() {
        if ("1".equals(alertSwitch.alertFlag)) {
            tvAlarmTime.setText(R.string.full_time_alarm);
            alertSwitch.startTime = 8;
            alertSwitch.endTime = 18;
        } else if ("2".equals(alertSwitch.alertFlag)) {
            String alertTime = TimeFormatUtil.formatHour(alertSwitch.startTime) + "-" + TimeFormatUtil.formatHour(alertSwitch.endTime);
            tvAlarmTime.setText(alertTime);
        } else if ("3".equals(alertSwitch.alertFlag)) {
            tvAlarmTime.setText(R.string.custom_alarm);
        }
    }

    /**
     * Reads the camera's motion-region config. An error passes null, which handleAlarmRegion shows
     * as a closed region.
     */
    private void getAlarmRegion() {
        showLoading();
        mAntsCamera.getCommandHelper().getMotionDetect(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
            @Override
            public void onError(int errorCode) {
                dismissLoading();
                handleAlarmRegion(null);
            }

            @Override
            public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg motionDetectCfg) {
                dismissLoading();
                handleAlarmRegion(motionDetectCfg);
            }
        });
    }

    /**
     * Opening hands the current rectangle and ROI support to the editor with code 2012, and
     * onActivityResult finishes the change. Closing zeroes the rectangle and sends a closed
     * region. The resolution argument 5 is the same value handleAlarmRegion requires before it
     * shows a region as open.
     */
    private void setAlarmRegion(boolean isOpen) {
        if (isOpen) {
            AntsLog.d(TAG, "setAlarmRegion, open, res:" + 5 + "(" + nTopLeftX + "," + nTopLeftY + "," + nBottomRightX + "," + nBottomRightY + ")");
            Intent intent = new Intent(this, CameraAlarmRegionActivity.class);
            intent.putExtra("uid", mDevice.uid);
            intent.putExtra("alarm_region_crop_top_left_x", nTopLeftX);
            intent.putExtra("alarm_region_crop_top_left_y", nTopLeftY);
            intent.putExtra("alarm_region_crop_bottom_right_x", nBottomRightX);
            intent.putExtra("alarm_region_crop_bottom_right_y", nBottomRightY);
            intent.putExtra("isRoiSupport", isRoiSupport);
            startActivityForResult(intent, 2012);
        } else {
            showLoading();
            nTopLeftX = 0;
            nTopLeftY = 0;
            nBottomRightX = 0;
            nBottomRightY = 0;
            AntsLog.d(TAG, "setAlarmRegion, close, res:" + 5 + "(" + nTopLeftX + "," + nTopLeftY + "," + nBottomRightX + "," + nBottomRightY + ")");

            mAntsCamera.getCommandHelper().setMotionDetect(0, 5, 0, 0, 0, 0, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg>() {
                @Override
                public void onError(int errorCode) {
                    AntsLog.d(TAG, "setMotionDetect onError");
                    dismissLoading();
                    handleAlarmRegion(null);
                }

                @Override
                public void onResult(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg motionDetectCfg) {
                    AntsLog.d(TAG, "setMotionDetect onResult");
                    dismissLoading();
                    handleAlarmRegion(motionDetectCfg);
                }
            });
        }
    }

    /**
     * Shows the camera's state. Sensitivity labels come first, then switches for features flagged
     * as cloud abilities, which show on only while the device's cloud service is active and bound.
     * For example, a camera reporting human detection as 1 with expired service shows it off.
     * Further rows depend on the platform: new-platform devices, legacy models, and all others.
     */
    private void handleDeviceInfo(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp deviceInfo, boolean isFirst) {
        AntsLog.d(TAG, "handleDeviceInfo alarm_sensitivity:" + deviceInfo.alarm_sensitivity + "isFirst:" + isFirst);
        handleAlarmSensitivity(deviceInfo.alarm_sensitivity, isFirst);
        updateSoundSensitivity(deviceInfo.v1_extend_abnormal_sound_sensitivity, isFirst);
        DeviceCloudInfo deviceCloudInfo = CloudManager.getInstance().getDeviceCloudInfo(mDevice.uid);
        // Computed once here and reused for the human, abnormal-sound and baby-cry switches.
        boolean isServiceOn = deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind();
        boolean isOpen = false;

        if (isFirst && (mCameraUsesTag != null)) {

            isOpen = (1 == mCameraUsesTag.humanFlag);
        } else {
            isOpen = (1 == deviceInfo.v1_extend_human_detect);
        }
        // A feature that is not a cloud ability needs no service. One that is needs the service
        // active and bound.
        boolean isAbilityOn = !mDevice.isCloudAbility(PlatformConst.Abilities.HUMAN_DETECT) || isServiceOn;
        boolean isOntOrOff = isAbilityOn && isOpen;
        swPerson.setChecked(isOntOrOff);

        if (mDevice.isSupportAbnormalSound()) {
            swAbnormalSound.setChecked((!mDevice.isCloudAbility(PlatformConst.Abilities.ABNORMAL_VOICE) || isServiceOn) && (1 == deviceInfo.v1_extend_abnormal_sound));
        }
        AntsLog.d(TAG, " deviceinfo: " + deviceInfo.baby_crying_mode + ",deviceInfo.v1_extend_abnormal_sound_sensitivity:" + deviceInfo.v1_extend_abnormal_sound_sensitivity + "v1 abnormal_sound:" + deviceInfo.v1_extend_abnormal_sound + "v2 abnormal_sound:" + deviceInfo.v2_extend_abnormal_sound);
        if (null != mDevice) {
            // New-platform devices show the sound-sensitivity row only when the v2 sensitivity
            // field is positive, and always read the region.
            if (mDevice.isNewPlatformDevice()) {

                setAlarmPersonVisibility(View.VISIBLE);
                if (deviceInfo.v2_extend_abnormal_sound_sensitivity > 0) {
                    llSoundSensitivity.setVisibility(View.VISIBLE);
                } else {
                    llSoundSensitivity.setVisibility(View.GONE);
                }
                getAlarmRegion();
            } else if (mDevice.isLegacyModel() || mDevice.isLegacyModelV2()) {
                // Legacy models read the region only from interface version 6 onward.
                if (deviceInfo.interface_version >= 6) {
                    getAlarmRegion();
                }
                setAlarmPersonVisibility(View.GONE);
            } else {
                setAlarmPersonVisibility(View.GONE);
                AntsLog.d(TAG, "hardware_version=" + deviceInfo.hardware_version + " interface_version=" + deviceInfo.interface_version);
                if (mDevice.isSupportMotionArea()) {
                    getAlarmRegion();
                }
                // Alarm ring value 2 means on, matching the 2/1 value the ring switch sends.
                if (mDevice.isSupportAlarmRing()) {
                    llAlarmRing.setVisibility(View.VISIBLE);
                    swAlarmRing.setChecked(deviceInfo.alarm_ring == 2);
                }
            }

            boolean isAbilityAutocruise = mDevice.isAbilityAutoCruise();

            // A positive ROI field marks support, and value 2 means ROI is on.
            if (deviceInfo.v2_extend_motion_roi > 0) {
                isRoiSupport = true;

                if (deviceInfo.v2_extend_motion_roi == 2) {
                    swRegionRoi.setChecked(true);
                } else {
                    swRegionRoi.setChecked(false);
                }
            } else {
                isRoiSupport = false;
            }
            // A baby-cry mode of 0 leaves the switch as it was, for example as set from the tag.
            if (deviceInfo.baby_crying_mode > 0) {
                if ((!mDevice.isCloudAbility(PlatformConst.Abilities.BABY_CRY) || isServiceOn) && deviceInfo.baby_crying_mode == 2) {
                    swBabyCry.setChecked(true);
                } else {
                    swBabyCry.setChecked(false);
                }
            }

        } else {
            setAlarmPersonVisibility(View.GONE);
        }
    }

    /**
     * Shows the region as open only when the device supports motion areas or has an active bound
     * cloud service, the config is present with open equal to 1, and the resolution is 5. It then
     * keeps the reported rectangle. Any other case closes the switch and hides both sub-rows.
     */
    private void handleAlarmRegion(AVIOCTRLDEFs.SMsAVIoctrlMotionDetectCfg motionDetectCfg) {

        DeviceCloudInfo deviceCloudInfo = CloudManager.getInstance().getDeviceCloudInfo(mDevice.uid);
        boolean isServiceOn = deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind();

        // Example: a reply with open 1 but resolution 4 is treated as closed, and the previous
        // rectangle fields are left as they were.
        if ((mDevice.isSupportMotionArea() || isServiceOn) && null != motionDetectCfg && 1 == motionDetectCfg.open && 5 == motionDetectCfg.resolution) {
            AntsLog.d(TAG, "motionDetect:" + motionDetectCfg.open + ",getMotionDetect onResult:top_left_x=" + motionDetectCfg.top_left_x + ",bottom_right_x=" + motionDetectCfg.bottom_right_x + ",top_left_y=" + motionDetectCfg.top_left_y + ",bottom_right_y=" + motionDetectCfg.bottom_right_y);
            nTopLeftX = motionDetectCfg.top_left_x;
            nTopLeftY = motionDetectCfg.top_left_y;
            nBottomRightX = motionDetectCfg.bottom_right_x;
            nBottomRightY = motionDetectCfg.bottom_right_y;
            isAlarmRegionOpen = true;
            swRegion.setChecked(true);
            llAlarmRegionSetting.setVisibility(View.VISIBLE);

            if (isRoiSupport) {
                llAlarmRegionRoiSetting.setVisibility(View.VISIBLE);
            }
        } else {
            isAlarmRegionOpen = false;
            swRegion.setChecked(false);
            llAlarmRegionSetting.setVisibility(View.GONE);
            llAlarmRegionRoiSetting.setVisibility(View.GONE);
        }
    }

    /**
     * On a first load with a tag the tag's pushSensitivity wins over the argument. 2 shows low, 1
     * middle and 0 high, while other values store the number but keep the old label.
     */
    private void handleAlarmSensitivity(int sensitivity, boolean isFirst) {
        alarmSensitivity = (isFirst ? (null != mCameraUsesTag ? mCameraUsesTag.pushSensitivity : sensitivity) : sensitivity);
        AntsLog.d(TAG, "handleAlarmSensitivity Value" + alarmSensitivity);
        if (alarmSensitivity == 2) {
            alarmSensitivityText.setText(R.string.low);
        } else if (alarmSensitivity == 1) {
            alarmSensitivityText.setText(R.string.middle);
            AntsLog.d(TAG, "handleAlarmSensitivity Value 中" + alarmSensitivity);
        } else if (alarmSensitivity == 0) {
            alarmSensitivityText.setText(R.string.high);
        }
    }

    /**
     * Frequency 0 shows high, 1 middle and 2 low. Other values leave the label unchanged.
     */
    private void handleAlarmFrequency() {
        if (alertSwitch.frequency == 0) {
            alarmFrequencyText.setText(R.string.high);
        } else if (alertSwitch.frequency == 1) {
            alarmFrequencyText.setText(R.string.middle);
        } else if (alertSwitch.frequency == 2) {
            alarmFrequencyText.setText(R.string.low);
        }
    }

    /**
     * Leaving by back or by the navigation icon also announces that the guide has finished, just
     * as the confirm path does through doLast.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxBus.getInstance().post(new GuideFinishEvent());
    }

    @Override
    public void onNavigationIconClick(View v) {
        super.onNavigationIconClick(v);
        RxBus.getInstance().post(new GuideFinishEvent());
    }

    /**
     * Releases the payment API object and resets both static auto-renew flags set by
     * wechatAutoRenewPay, so they do not outlive this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WechatPayHelper.releaseApi(this.api);
        WXEntryActivity.isAutoRenewPay = false;
        com.dorvania.yicamera.wxapi.WXEntryActivity.isAutoRenewPay = false;
    }

    /**
     * Keeps the SIM only when its iccid is non-empty, then loads the 4G package for it. A failure
     * or empty iccid leaves mSimInfo null and the 4G row hidden, so confirm takes the non-4G path.
     */
    private void query4GIccid() {
        CustomerServiceRequest.getInstance(false).getSimInfo(AccountManager.getInstance().getUser().getUserAccount(), uid, new HttpCallback<SimInfo>() {
            @Override
            public void onSuccess(int code, SimInfo result) {
                AntsLog.d("query4GIccid", "-------------------- queryIccid = ");
                if (result != null && !TextUtils.isEmpty(result.iccid)) {
                    mSimInfo = result;
                    AntsLog.d("query4GIccid", "-------------------- result.iccid = " + (result.iccid));
                    get4GSKUData(result.iccid);
                }
            }

            @Override
            public void onFailure(int code, Bundle extraData) {
            }
        });
    }

    /**
     * Reads packageId, packageName and price, with price defaulting to 0. The row is shown and
     * pre-selected only when both id and name are non-empty. Price is checked later, at confirm.
     * Errors are ignored and leave the row hidden.
     */
    public void get4GSKUData(String iccid) {
        CloudManager.getInstance().get4GPackage(mDevice.getDeviceId(), mDevice.model, iccid).observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement obj) throws Exception {
                        JSONObject json = new JSONObject(obj.toString());
                        packageId = json.optString("packageId");
                        packageName = json.optString("packageName");
                        price = json.optInt("price", 0);
                        // Example: a reply with a name but an empty packageId stores the fields
                        // but shows nothing, and confirm then skips the purchase.
                        if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageName)) {
                            isSelect4g = true;
                            title4gView.setText(packageName);
                            indicator4gView.setImageResource(R.drawable.icon_sku_check);
                            ll4GService.setVisibility(View.VISIBLE);
                            ll_pay_info.setVisibility(View.VISIBLE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Runs only when the device has both a uid and a model. The map step parses the buy count and
     * the SKU list. The subscriber picks a default SKU, caches its fields and shows the section.
     * An empty list, or any error in the chain, hides the section and payment info.
     */
    public void getSKUData() {
        if (mDevice != null && !TextUtils.isEmpty(mDevice.uid) && !TextUtils.isEmpty(mDevice.model)) {

            // The map runs after observeOn, so the JSON and Gson parsing happen on the main
            // thread.
            CloudManager.getInstance().getSkuList(mDevice.uid, mDevice.model).observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<JsonElement, List<CloudServiceSku>>() {
                        @Override
                        public List<CloudServiceSku> apply(JsonElement jsonElement) throws
                                Exception {
                            JSONObject json = new JSONObject(jsonElement.toString());
                            Gson gson = new Gson();
                            // optString gives an empty string for a missing field, and Gson
                            // returns null for empty input, which the null check below handles. A
                            // non-numeric value for the matched key makes parseInt throw, which
                            // reaches the error consumer and hides the section.
                            String commonPaperwork = json.optString("commonPaperwork");
                            List<CloudServiceSkuField> cloudServiceSkuFieldList =
                                    gson.fromJson(commonPaperwork, new TypeToken<List<CloudServiceSkuField>>() {
                                    }.getType());

                            if (cloudServiceSkuFieldList != null) {
                                for (CloudServiceSkuField cloudServiceSkuField :
                                        cloudServiceSkuFieldList) {
                                    if ("I_KAI_TONG_YONG_HU_SHU".equals(cloudServiceSkuField.getKey())) {
                                        buyCount = Integer.parseInt(cloudServiceSkuField.getValue());
                                    }
                                }
                            }

                            // A missing list likewise parses to null, which the subscriber treats
                            // like an empty list.
                            String list = json.optString("list");
                            return gson.fromJson(list, new TypeToken<List<CloudServiceSku>>() {
                            }.getType());
                        }
                    }).as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new Consumer<List<CloudServiceSku>>() {
                        @Override
                        public void accept(List<CloudServiceSku> cloudServiceSkus) throws Exception {
                            mCloudServiceSkus = cloudServiceSkus;
                            // The default is the first SKU flagged isDefault, otherwise the first
                            // SKU. Selecting it sets mSelect to "1", so the first confirm starts
                            // the order flow unless the user declines.
                            if (cloudServiceSkus != null && cloudServiceSkus.size() > 0) {
                                for (CloudServiceSku cloudServiceSku : cloudServiceSkus) {
                                    if (cloudServiceSku.isDefault()) {
                                        defaultCloudSku = cloudServiceSku;
                                        break;
                                    }
                                }
                                if (defaultCloudSku == null) {
                                    defaultCloudSku = cloudServiceSkus.get(0);
                                }
                                if (defaultCloudSku != null) {
                                    mSelect = "1";
                                    skuid = defaultCloudSku.getSkuId();
                                    channelId = defaultCloudSku.getChannelId();
                                    planId = defaultCloudSku.getPlanId();
                                    subscribeType = defaultCloudSku.getSubscribeType();
                                    activePrice = defaultCloudSku.getActivePrice();

                                    titleView.setText(defaultCloudSku.getTitle());
                                    descriptionView.setText(defaultCloudSku.getDesc());
                                    subtitleView.setText(defaultCloudSku.getSubTitle());
                                    confirmTextL = defaultCloudSku.getConfirmTextL();
                                    confirmText4G = defaultCloudSku.getConfirmText4G();
                                    confirmTextF = defaultCloudSku.getConfirmTextF();
                                    isHaveSkuList = (defaultCloudSku.getPaperworkSkuFieldList() != null && defaultCloudSku.getPaperworkSkuFieldList().size() > 0) ? true : false;

                                }
                                llCloudService.setVisibility(View.VISIBLE);
                                ll_pay_info.setVisibility(View.VISIBLE);

                            } else {
                                isHaveSkuList = false;
                                llCloudService.setVisibility(View.GONE);
                                ll_pay_info.setVisibility(View.GONE);
                            }
                            refreshConfirmView();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failure hides the section. The confirm button keeps its layout text,
                            // because refreshConfirmView is not called.
                            throwable.printStackTrace();
                            isHaveSkuList = false;
                            llCloudService.setVisibility(View.GONE);
                            ll_pay_info.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Starts the order chain. The token arrives as a JSON string value and is stored before
     * createOrderReal uses it. Errors are left to BaseObserver's default handling.
     */
    public void createToken() {
        AntsLog.d(TAG, "user createToken");
        showLoading();
        CloudManager.getInstance().createOrderToken()
                .observeOn(AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new BaseObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement obj) {
                        AntsLog.d(TAG, "createToken=" + obj.toString());
                        orderToken = obj.getAsString();
                        AntsLog.d(TAG, "createToken orderToken=" + orderToken);
                        createOrderReal();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Creates the order and stores the returned orderCode, which every later pay and query call
     * uses, then loads its detail with tryAndBuy "1". The httpCallback argument is not called
     * within this method.
     */
    public void createOrder(final String uid, String channelId, String skuId, final String
            token, String deviceId, final HttpCallback<Boolean> httpCallback) {
        AntsLog.d(TAG, "user createOrder");
        CloudManager.getInstance().createOrder(uid, channelId, skuId, token, deviceId)
                .observeOn(AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new BaseObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement obj) {
                        AntsLog.d(TAG, "createOrder createOrder=" + obj.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            orderCode = jsonObject.optString("orderCode");
                            AntsLog.d(TAG, "createOrder orderCode=" + orderCode);
                            getOrderDetail(uid, orderCode, "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Channel and SKU ids are sent as decimal strings built from the selected SKU's fields.
     */
    public void createOrderReal() {
        AntsLog.d(TAG, "createOrderReal orderToken=" + orderToken);
        createOrder(CloudConfig.getUserId(), channelId + "", skuid + "", orderToken, mDevice.uid, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean obj) {
                AntsLog.d(TAG, "createOrderReal successCode=" + code);
            }

            @Override
            public void onFailure(int code, Bundle extraData) {
                AntsLog.d(TAG, "createOrderReal errorCode=" + code);
            }
        });
    }

    /**
     * Reads the order's name, amount, period and discount and shows the order dialog. Example: a
     * SKU with activePrice -1 and an order discountPayAmount of 990 shows 990, and the field keeps
     * 990 afterwards.
     */
    public void getOrderDetail(final String uid, final String orderNo, String tryAndBuy) {
        AntsLog.d(TAG, "user getOrderDetail");
        CloudManager.getInstance().getOrderDetail(uid, orderNo, tryAndBuy)
                .observeOn(AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new BaseObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement obj) {
                        AntsLog.d(TAG, "getOrderDetail getOrderDetail=" + obj.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            String skuName = jsonObject.optString("skuName");
                            int payAmount = jsonObject.optInt("payAmount");
                            long startTime = jsonObject.optLong("startTime");
                            long endTime = jsonObject.optLong("endTime");
                            int discountPayAmount = jsonObject.optInt("discountPayAmount");
                            AntsLog.d(TAG, "skuName=" + skuName + ",payAmount=" + payAmount + ",startTime=" + startTime +
                                    ",endTime=" + endTime + ",discountPayAmount=" + discountPayAmount + ",activePrice=" + activePrice);
                            if (activePrice == -1) {
                                activePrice = discountPayAmount;
                            }
                            refreshView(skuName, payAmount, startTime, endTime, activePrice, orderNo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Shows the order dialog and routes the chosen pay method. subscribeType 1 selects the
     * auto-renew variant of Alipay or WeChat Pay. Cancel opens a confirmation, whose confirm
     * dismisses the order, declines the SKU and marks the cancel, so the next confirm applies the
     * settings without buying.
     */
    private void refreshView(String skuName, int payAmount, long startTime, long endTime, int
            activePrice, String orderNo) {
        dismissAllLoading();
        cloudServiceDialog = new CloudServiceOrderDialog();
        cloudServiceDialog.setData(skuName, payAmount, startTime, endTime, activePrice, orderNo);
        cloudServiceDialog.show(getSupportFragmentManager(), "TAG");
        cloudServiceDialog.setPayMethodListener(new CloudServiceOrderDialog.PayMethodListener() {
            @Override
            public void onAliPay() {
                AntsLog.d(TAG, "aliPay");
                if (subscribeType == 1) {
                    aliPayAutoRenewPay();
                } else {
                    aliPay2();
                }
            }

            @Override
            public void onWechatPay() {
                AntsLog.d(TAG, "wexinPay");
                if (subscribeType == 1) {
                    AntsLog.d(TAG, "自动续费");
                    wechatAutoRenewPay();

                } else {
                    AntsLog.d(TAG, "非自动续费");
                    wechatPay();
                }
            }

            @Override
            public void onCancel() {

                CloudServiceOrderCancleDialog cloudServiceOrderCancleDialog = new CloudServiceOrderCancleDialog();
                cloudServiceOrderCancleDialog.setPayMethodListener(new CloudServiceOrderCancleDialog.PayMethodListener() {
                    @Override
                    public void onContinue() {
                    }

                    @Override
                    public void onConfirmCancel() {
                        if (cloudServiceDialog != null) {
                            cloudServiceDialog.dismissAllowingStateLoss();
                        }
                        mSelect = "0";
                        isUserCancel = true;
                        refreshConfirmView();
                    }
                });
                cloudServiceOrderCancleDialog.setSKUId(skuid + "");
                cloudServiceOrderCancleDialog.show(getSupportFragmentManager(), "TAG");

            }

        });
    }

    /**
     * Runs only when WeChat is installed. payType is set before the request, so the later result
     * takes the matching query. The fetched pay info goes to WechatPayHelper.pay, and the outcome
     * returns through the PayResultEvent subscription.
     */
    private void wechatPay() {
        boolean isWeixinInstalled = isWeixinInstalled(this);
        if (isWeixinInstalled) {
            payType = TYPE_WX;
            showLoading();
            CloudManager.getInstance().getWechatPayInfo(orderCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new BaseObserver<WechatPayInfo>() {
                        @Override
                        public void onNext(WechatPayInfo wechatPayInfo) {
                            dismissLoading();
                            AntsLog.d(TAG, "weixin info =" + wechatPayInfo.toString());
                            AntsLog.d(TAG, "weixin appid =" + CloudConfig.getWechatAppId());
                            WechatPayHelper.pay(wechatPayInfo, CameraAlarmNotifyGuideNewActivity.this, api);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            AntsLog.d(TAG, "wechatPay e=" + e.toString());
                            dismissLoading();
                            JSONObject json = new JSONObject();
                            try {
                                json.accumulate(STATUS, 5001);
                                AntsLog.d(TAG, "get wechat pay info error=" + json.toString());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Sets both static auto-renew flags and payType TYPE_WX_RENEW, fetches signing info for the
     * order and plan, tries to bring WeChat forward and then signs the contract. The outcome
     * returns as a PayResultEvent and is polled through queryOrder.
     */
    private void wechatAutoRenewPay() {
        AntsLog.i(TAG, "续费wechatAutoRenewPay.");
        boolean isWeixinInstalled = isWeixinInstalled(this);
        if (isWeixinInstalled) {
            WXEntryActivity.isAutoRenewPay = true;
            com.dorvania.yicamera.wxapi.WXEntryActivity.isAutoRenewPay = true;
            AntsLog.i(TAG, "wechat auto orderCode = " + orderCode + " planId = " + planId);
            payType = TYPE_WX_RENEW;
            showLoading();
            CloudManager.getInstance().getWechatSignInfo(orderCode, AccountManager.getInstance().getUser().geAccount(), planId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onNext(String info) {
                            dismissLoading();
                            try {
                                // If the package has no launch intent, getLaunchIntentForPackage
                                // returns null and the resulting exception is caught to show the
                                // not-installed toast. signContract still runs afterwards.
                                PackageManager packageManager = getPackageManager();
                                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setComponent(intent.getComponent());
                                startActivity(intent);//启动微信
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(CameraAlarmNotifyGuideNewActivity.this,
                                        R.string.cloud_order_pay_no_install_weixin,
                                        Toast.LENGTH_SHORT).show();
                            }
                            WechatPayHelper.signContract(info, CameraAlarmNotifyGuideNewActivity.this, api);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissLoading();
                            AntsLog.d(TAG, "wechat auto pay info error=" + e.toString());
                            // An APIException with code 60021 shows the
                            // cloud_subscription_wechat_repeat toast and stops. Other errors only
                            // log.
                            if(e instanceof RetrofitUtil.APIException && ((RetrofitUtil.APIException)e).code == 60021){
                                getHelper().showToast(R.string.cloud_subscription_wechat_repeat);
                                return;
                            }
                            JSONObject json1 = new JSONObject();
                            try {
                                json1.accumulate(STATUS, 5001);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Runs only when an Alipay handler exists. It fetches the order's pay string and runs
     * AliPayTask with this activity as listener, so the outcome arrives through onPayResult rather
     * than the event bus.
     */
    private void aliPay2() {
        boolean isAliPayInstalled = isAliPayInstalled(this);
        if (isAliPayInstalled) {
            showLoading();
            payType = TYPE_ALI;
            CloudManager.getInstance().getAliPayInfo(orderCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            AntsLog.d(TAG, "aliPay s=" + s);
                            dismissLoading();
                            new AliPayTask(CameraAlarmNotifyGuideNewActivity.this, "uid", orderCode,
                                    CameraAlarmNotifyGuideNewActivity.this).execute(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            AntsLog.d(TAG, "aliPay e=" + e.toString());
                            dismissLoading();
                            if(e instanceof RetrofitUtil.APIException && ((RetrofitUtil.APIException)e).code == 60021){
                                getHelper().showToast(R.string.alipay_error_repeat);
                                return;
                            }
                            JSONObject json1 = new JSONObject();
                            try {
                                json1.accumulate(STATUS, 5001);
                                AntsLog.d(TAG, "aliPay json=" + json1.toString());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Same as aliPay2 but with the auto-renew pay string and payType TYPE_ALI_RENEW. The result is
     * then checked with the same Alipay query.
     */
    private void aliPayAutoRenewPay() {
        boolean isAliPayInstalled = isAliPayInstalled(this);
        if (isAliPayInstalled) {
            showLoading();
            payType = TYPE_ALI_RENEW;
            CloudManager.getInstance().getAliPayAutoRenewInfo(orderCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            AntsLog.d(TAG, "aliPay s=" + s);
                            dismissLoading();
                            new AliPayTask(CameraAlarmNotifyGuideNewActivity.this, "uid", orderCode,
                                    CameraAlarmNotifyGuideNewActivity.this).execute(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            AntsLog.d(TAG, "alipay auto info error =" + e.toString());
                            dismissLoading();
                            if(e instanceof RetrofitUtil.APIException && ((RetrofitUtil.APIException)e).code == 60021){
                                getHelper().showToast(R.string.cloud_subscription_wechat_repeat);
                                return;
                            }
                            JSONObject json1 = new JSONObject();
                            try {
                                json1.accumulate(STATUS, 5001);
                                AntsLog.d(TAG, "alipay auto error=" + json1.toString());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Alipay counts as installed when some activity resolves a view intent for the Alipay URI
     * scheme. When none does, a message is shown and false is returned.
     */
    private boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean result = componentName != null;
        if (!result) {
            getHelper().showMessage(R.string.payment_buy_no_alipay);
        }
        return result;
    }

    /**
     * Scans the installed package list for the WeChat package name, showing a message when it is
     * absent.
     */
    private boolean isWeixinInstalled(Context context) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        for (PackageInfo info : pinfo) {
            if (info.packageName.equals("com.tencent.mm")) {
                result = true;
            }
        }
        if (!result) {
            getHelper().showMessage(R.string.payment_buy_no_wechat);
        }
        return result;
    }

    /**
     * Result 5000 with a known orderCode starts the result query for the current payType. A
     * successful query dismisses the order dialog, refreshes the device's cloud info and shows a
     * success dialog. Any other code shows a failure toast, dismisses the dialog, declines the SKU
     * and marks the cancel, so the next confirm applies the settings only.
     */
    @Override
    public void onPayResult(int resultCode) {
        JSONObject json = new JSONObject();
        try {
            json.accumulate(STATUS, resultCode);
            AntsLog.d(TAG, "on pay result state=" + resultCode);
            // With a null orderCode even 5000 falls through to no query and no toast, because the
            // later branches test only the code.
            if (resultCode == 5000 && orderCode != null) {
                showLoading();
                if (payType == TYPE_WX) {
                    CloudManager.getInstance().queryWechatPayResult(orderCode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    AntsLog.d(TAG, "winPay result s=" + s);
                                    dismissLoading();
                                    if (cloudServiceDialog != null) {
                                        cloudServiceDialog.dismissAllowingStateLoss();
                                    }
                                    DeviceManager.getInstance().refreshCloudInfo(mDevice.uid);
                                    CloudServiceOrderWixinSuccessDialog cloudServiceOrderWixinSuccessDialog = new CloudServiceOrderWixinSuccessDialog();
                                    cloudServiceOrderWixinSuccessDialog.show(getSupportFragmentManager(), "TAG");

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    AntsLog.d(TAG, "winPay result e=" + e.toString());
                                    dismissLoading();
                                }
                            });
                } else if (payType == TYPE_WX_RENEW) {
                    // The renew query is reached only from queryOrder, because the event handler
                    // sends TYPE_WX_RENEW there first.
                    CloudManager.getInstance().queryWechatRenewResult(
                            orderCode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    AntsLog.d(TAG, "winPay result s=" + s);
                                    dismissLoading();
                                    if (cloudServiceDialog != null) {
                                        cloudServiceDialog.dismissAllowingStateLoss();
                                    }
                                    DeviceManager.getInstance().refreshCloudInfo(mDevice.uid);
                                    CloudServiceOrderWixinSuccessDialog cloudServiceOrderWixinSuccessDialog = new CloudServiceOrderWixinSuccessDialog();
                                    cloudServiceOrderWixinSuccessDialog.show(getSupportFragmentManager(), "TAG");

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    AntsLog.d(TAG, "winPay result e=" + e.toString());
                                    dismissLoading();
                                }
                            });
                } else if (payType == TYPE_ALI) {
                    CloudManager.getInstance().queryAliPayResult(orderCode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    AntsLog.d(TAG, "aliPay result s=" + s);
                                    dismissLoading();
                                    if (cloudServiceDialog != null) {
                                        cloudServiceDialog.dismissAllowingStateLoss();
                                    }
                                    DeviceManager.getInstance().refreshCloudInfo(mDevice.uid);
                                    CloudServiceOrderAliSuccessDialog cloudServiceOrderAliSuccessDialog = new CloudServiceOrderAliSuccessDialog();
                                    cloudServiceOrderAliSuccessDialog.show(getSupportFragmentManager(), "TAG");

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    AntsLog.d(TAG, "aliPay result e=" + e.toString());
                                    dismissLoading();
                                }
                            });
                } else if (payType == TYPE_ALI_RENEW) {
                    // Auto-renew Alipay uses the same result query as a single Alipay payment.
                    CloudManager.getInstance().queryAliPayResult(orderCode)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    AntsLog.d(TAG, "aliPay auto result s=" + s);
                                    dismissLoading();
                                    if (cloudServiceDialog != null) {
                                        cloudServiceDialog.dismissAllowingStateLoss();
                                    }
                                    DeviceManager.getInstance().refreshCloudInfo(mDevice.uid);
                                    CloudServiceOrderAliSuccessDialog cloudServiceOrderAliSuccessDialog = new CloudServiceOrderAliSuccessDialog();
                                    cloudServiceOrderAliSuccessDialog.show(getSupportFragmentManager(), "TAG");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    AntsLog.d(TAG, "aliPay auto result e=" + e.toString());
                                    dismissLoading();
                                }
                            });
                }
            } else if (resultCode == 5002) {
                // Handled the same way as every other code other than 5000.
                getHelper().showToast(R.string.pay_faile);
                if (cloudServiceDialog != null) {
                    cloudServiceDialog.dismissAllowingStateLoss();
                }
                mSelect = "0";
                isUserCancel = true;
                refreshConfirmView();
            } else {
                AntsLog.d(TAG, "on pay result state cancel");
                getHelper().showToast(R.string.pay_faile);
                if (cloudServiceDialog != null) {
                    cloudServiceDialog.dismissAllowingStateLoss();
                }
                mSelect = "0";
                isUserCancel = true;
                refreshConfirmView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the confirm text and SKU check image from the selection state. A selected SKU with
     * paperwork shows the "L" text checked, and a declined SKU with paperwork shows the "F" text
     * unchecked. Anything else shows the "4G" text. An empty result falls back to goto_use.
     */
    private void refreshConfirmView() {
        AntsLog.d(TAG, "refreshConfirmView isHaveSkuList=" + isHaveSkuList + ",mSelect=" +
                mSelect + ",isFirstIn=" + isFirstIn + ",isChage=" + isChage);
        AntsLog.d(TAG, "refreshConfirmView confirmTextL=" + confirmTextL + ",confirmTextF=" + confirmTextF + ",confirmText4G=" + confirmText4G);
        // Showing a selection also clears isUserCancel, so a later confirm is not forced into the
        // decline path.
        if (isHaveSkuList && "1".equals(mSelect)) {
            AntsLog.d(TAG, "走了立即使用");
            tv_confirm.setText(confirmTextL);
            IndicatorView.setImageResource(R.drawable.icon_sku_check);
            isSelectIndicator = true;
            isUserCancel = false;
        } else if (isHaveSkuList && "0".equals(mSelect)) {
            {
                AntsLog.d(TAG, "走了弃用");
                isSelectIndicator = false;
                // Both branches give the same text and image. The first one also consumes the
                // first-entry state.
                if (isFirstIn && !isChage) {
                    isFirstIn = false;
                    isChage = false;
                    tv_confirm.setText(confirmTextF);
                    IndicatorView.setImageResource(R.drawable.icon_sku_uncheck);
                } else {
                    tv_confirm.setText(confirmTextF);
                    IndicatorView.setImageResource(R.drawable.icon_sku_uncheck);
                }
            }
        } else {
            // Example: a SKU without paperwork, or a 4G device with no SKUs, lands here. A null
            // confirmText4G leaves the text empty, which the fallback below replaces.
            AntsLog.d(TAG, "走了4G文案");
            tv_confirm.setText(confirmText4G);
            IndicatorView.setImageResource(R.drawable.icon_sku_uncheck);
        }
        if (TextUtils.isEmpty(tv_confirm.getText())) {
            tv_confirm.setText(com.dorvania.yicamera.R.string.goto_use);
        }
    }

    /**
     * Polls the order state for an auto-renew WeChat payment. State 30 clears the auto-renew flags
     * and hands the event's state to onPayResult. Example: a first reply of 10 schedules one
     * retry, and a second reply of 10 shows the failure toast, clears the flags and declines the
     * SKU. An error only dismisses the loading.
     */
    private void queryOrder(PayResultEvent event) {
        showLoading();
        AntsLog.d(TAG, "queryOrder orderStatus=" + orderStatus);
        CloudManager.getInstance().queryOrderState(orderCode)
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        AntsLog.d(TAG, "queryOrder result s=" + s);
                        dismissLoading();
                        // The reply string is parsed as a decimal integer before the comparison.
                        if (Integer.valueOf(s) == 30) {
                            AntsLog.i(TAG, "支付成功!");
                            WXEntryActivity.isAutoRenewPay = false;
                            com.dorvania.yicamera.wxapi.WXEntryActivity.isAutoRenewPay = false;
                            onPayResult(event.getState());
                        } else if (orderStatus) {
                            // The second non-30 reply resets orderStatus, so a later payment event
                            // starts with a fresh retry.
                            AntsLog.i(TAG, "支付失败!");
                            orderStatus = false;
                            dismissAllLoading();
                            WXEntryActivity.isAutoRenewPay = false;
                            com.dorvania.yicamera.wxapi.WXEntryActivity.isAutoRenewPay = false;
                            getHelper().showToast(R.string.pay_faile);
                            mSelect = "0";
                            isUserCancel = true;
                            refreshConfirmView();
                        } else {
                            // The first non-30 reply schedules exactly one retry.
                            reQueryOrderStatus(event);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AntsLog.d(TAG, "queryOrder result e=" + e.toString());
                        dismissLoading();
                    }
                });
    }

    /**
     * Marks that the retry has been used, then re-queries after 5000 ms on the activity's handler.
     * With an empty orderCode nothing is scheduled, leaving orderStatus set for the next event.
     */
    private void reQueryOrderStatus(final PayResultEvent event) {
        orderStatus = true;
        if (!TextUtils.isEmpty(orderCode)) {
            showLoading();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AntsLog.d(TAG, "reQueryOrderStatus 5s后执行");
                    queryOrder(event);
                }
            }, 5000);
        }

    }

    /**
     * Used after confirm on 4G devices. A non-empty iccid goes on to the free-flow query, and a
     * failure or empty iccid goes straight to the main screen.
     */
    private void queryIccid() {
        CustomerServiceRequest.getInstance(false).getSimInfo(AccountManager.getInstance().getUser().getUserAccount(), uid, new
                HttpCallback<SimInfo>() {

                    @Override
                    public void onSuccess(int code, SimInfo result) {
                        AntsLog.d("queryFreeFlow", "-------------------- queryIccid = ");
                        if (result != null && !TextUtils.isEmpty(result.iccid)) {
                            AntsLog.d("queryFreeFlow", "-------------------- result.iccid = " + (result.iccid));
                            queryFreeFlow(result.iccid);
                        } else {
                            jumpTomain();
                        }
                    }

                    @Override
                    public void onFailure(int code, Bundle extraData) {
                        jumpTomain();
                    }
                });
    }

    /**
     * Code 20000 with data.status 0 opens the 4G welcome screen, finishes this one and stores a
     * per-device flag under a key ending in the device id. Status 1, any other status, a malformed
     * reply and any error all go to the main screen.
     */
    private void queryFreeFlow(String iccid) {
        CloudApiRequest.queryFreeFlow(mDevice.getDeviceId(), iccid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        AntsLog.d("queryFreeFlow", "-------------------- jsonObject = " + jsonObject);
                        if (jsonObject != null) {
                            AntsLog.d("queryFreeFlow", "-------------------- jsonObject = " + (jsonObject.toString()));
                        }
                        if (jsonObject != null && 20000 == jsonObject.optInt("code")) {
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            if (dataObj != null) {
                                int status = dataObj.optInt("status", 0);
                                if (status == 0) {
                                    AntsLog.d("queryFreeFlow", "-------------------- jsonObject 1 ");
                                    Intent intent = new Intent(CameraAlarmNotifyGuideNewActivity.this, CloudWelcome4GNewActivity.class);
                                    intent.putExtra("uid", uid);
                                    startActivity(intent);
                                    finish();
                                    // The flag is stored only for devices that still report as 4G.
                                    if (mDevice != null && mDevice.is4GDevice()) {
                                        PreferenceHelper.getInstance().put("PREF_KEY_SHOW_4G_FREE_CLOUD" + mDevice.getDeviceId(), true);
                                    }
                                    return;
                                } else if (status == 1) {
                                    jumpTomain();
                                    return;
                                }
                            }
                        }
                        AntsLog.d("queryFreeFlow", "-------------------- jsonObject 2 ");
                        jumpTomain();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        jumpTomain();
                    }
                });
    }
}
