/*
 * Drives the post-binding setup screen for one camera: the motion-alert switch, the alert time
 * window and, depending on device and region, a cloud-service plan or a 4G data package, then
 * saves and routes the user onward. onCreate reads the "uid" extra, loads the device and its alert
 * settings from the server, and then either queries the SIM (4G devices) or fetches cloud plans.
 * Switch, row and time-editor changes all write into the shared alertSwitch record and push it
 * whole through setAlertInfo. The confirm click picks doChange, doChange4G or the plan purchase
 * flow from mSelect, isSelect4g, mSimInfo and the package fields. doChange and doChange4G route on
 * after a fixed 2-second delay, through SIM, free-flow or free-interest queries that end on a
 * welcome screen, a purchase page or MainActivity.
 */
package com.dorvania.yicamera.activity.camera.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmInternationalTimeSettingActiivty;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmTimeSettingActivity;
import com.dorvania.yicamera.activity.cloud.CloudFreeInterestsActivity;
import com.dorvania.yicamera.activity.cloud.CloudWelcome4GNewActivity;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AlertSwitchInfo;
import com.dorvania.yicamera.bean.CameraUsesTag;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.CloudServiceOrderWixinSuccessDialog;
import com.dorvania.yicamera.fragment.MovingDetectCloseTipDialogFragment;
import com.dorvania.yicamera.fragment.SeaBindingPurchaseFragment;
import com.dorvania.yicamera.fragment.WatchServiceTipDialogFragment;
import com.dorvania.yicamera.kamicloud.features.CloudFeaturesActivity;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.util.LocaleUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.google_billing.bean.GooglePriceInfo;
import com.syvolin.cloud.google_billing.bean.GoogleSkuInfo;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.CloudServiceSku;
import com.syvolin.cloud.newCloud.bean.CloudServiceSkuField;
import com.syvolin.cloud.newCloud.fragment.CameraCloudServiceSeaFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import app.config.CountryManager;
import app.config.GlobalFlags;
import app.config2.AppConfig;
import app.config2.ServerUrls;

import org.jetbrains.annotations.NotNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import event.BindCompleteEvent;
import app.event.SyncOptions;
import app.event.UidHolder;

import app.api.ApiRequests;
import app.obtevel.util.LogHelper;
import app.rx.CommonObserver;
import app.billing.BillingManager;
import api.yi.ApiCallback;
import api.yi.HttpClientFactory;
import eventbus.RxBus;

import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through the ARouter path; callers pass "uid", an optional "remark" and an optional
 * serializable CameraUsesTag under its simple class name. The class also listens to the motion
 * switch through onSwitchChanged.
 */
@Route(path = "/app/bind_alarm_option")
public class CameraBindAlarmOptionActivity extends SimpleBarRootActivity implements com.dorvania.yicamera.view.OnSwitchChangedListener {
    private static final String TAG = "CameraBindAlarmOptionActivity";

    /**
     * Looked up by uid in onCreate and null when no stored device matches; doChange and doChange4G
     * do their own fresh lookup by uid instead of reusing this field.
     */
    private DeviceInfo mDevice;
    private LabelLayout llMovingDetect, llAlarmTime;
    private TextView tvAlarmTime, tvSetCameraTitle, tvSetCameraDesc, indicatorView;
    private ImageView indicator4gView;
    private zjSwitch swMovingDetect;
    private LinearLayout llCloudService, llFanan, ll_pay_info;
    private TextView tvDesc1, tvDesc2, tvDesc3, tv_confirm;
    /**
     * Camera handle used only to send alarm on/off commands; stays null when no device was found,
     * and every command call checks for that.
     */
    private AntsCamera mAntsCamera;
    /**
     * These plan fields are copied from the chosen CloudServiceSku both when SKUs first load in
     * getSKUData and when the user picks a plan in the plan picker, so they always describe
     * defaultCloudSku.
     */
    private int subscribeType;
    private String planId;
    private int channelId,skuid;
    private int activePrice;
    private String remark,remark3;
    private String confirmTextL,confirmText4G,confirmTextF;
    /**
     * Optional usage tag from the intent; when present it seeds alertSwitch in onCreate and, on
     * the first server read, decides the motion switch state.
     */
    private CameraUsesTag mCameraUsesTag;
    /**
     * Week-day names from resources, indexed by a repeat-day number minus one, so day "1" maps to
     * index 0 and day "7" to index 6.
     */
    private String[] alertDates;
    /**
     * Plan currently shown as selected; null until getSKUData delivers a non-empty list, and
     * getSkuList and showSeaBindingPurchaseFragment both return early while it is null.
     */
    private CloudServiceSku defaultCloudSku;
    /**
     * Full plan list handed to the plan picker together with the current selection and buyCount.
     */
    private List<CloudServiceSku> mCloudServiceSkus;
    private String uid;
    /**
     * Single mutable record of the alert settings shared by the switch, the row click, the time
     * editors and setAlertInfo, which sends the whole record to the server each time.
     */
    private AlertSwitchInfo alertSwitch = new AlertSwitchInfo();
    /**
     * Comma-separated repeat-day numbers; setCustomText assigns it right before calling
     * getCurrentAlertDateText, which reads it instead of taking a parameter.
     */
    private String currentAlertIndex;
    /**
     * Count parsed from the commonPaperwork entries in getSKUData and passed to the plan picker.
     */
    private int buyCount = 0;
    /**
     * Set by query4GIccid only when the server returns a non-empty iccid; the confirm click takes
     * the 4G path only when this is non-null, and doChange4G reads its iccid and iccid source.
     */
    private SimInfo mSimInfo = null;
    /**
     * packageId and packageName come from get4GSKUData; an empty packageId keeps the confirm click
     * off the 4G purchase path.
     */
    private String packageId, packageName, orderToken,orderCode;

    /**
     * "1" means a plan is selected and confirm opens the purchase flow, "0" means no plan is
     * selected, and null means SKUs have not loaded; any value other than "1" makes confirm just
     * save settings.
     */
    private String mSelect;
    /**
     * When true, the next confirm click forces mSelect to "0" and clears the flag;
     * refreshConfirmView clears it whenever a plan is selected.
     */
    private boolean isUserCancel = false;
    /**
     * isFirstIn is cleared on the first confirm click and by the first "0" branch of
     * refreshConfirmView; isChage becomes true once the plan picker returns a choice.
     */
    private boolean isFirstIn = true;
    private boolean isChage = false;
    /**
     * Whether the 4G package will be bought on confirm; get4GSKUData turns it on when a package is
     * found, and the 4G row toggles it.
     */
    private boolean isSelect4g = false;
    private RelativeLayout ll4GService;
    private TextView title4gView;
    private String STATUS = "status";

    private int TYPE_WX = 0;
    private int TYPE_ALI = 1;
    private int TYPE_WX_RENEW = 2;
    private int TYPE_ALI_RENEW = 3;
    private int payType = TYPE_WX;
    /**
     * Whether the selected plan carries paperwork fields; combined with mSelect it picks the
     * branch in refreshConfirmView.
     */
    private boolean isHaveSkuList = true;

    /**
     * Builds the screen, wires all clickable rows to onClick, then loads alert settings and either
     * 4G package data or cloud plans depending on the device.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_bind_alarm_option);
        setTitle(R.string.camera_bind_alarm_option_title);
        setBaseLineTitleBarColor(getResources().getColor(R.color.title_bar_background));
        // Reports the exposure event once per creation, with an empty parameter map.
        StatisticHelper.reportEvent(this, YiEvent.CameraSetingExposure.getValue(), new HashMap<>());

        // The device lookup depends on the "uid" extra; without a matching device mDevice and
        // mAntsCamera both stay null.
        alertDates = getResources().getStringArray(R.array.alert_week_days);
        uid = getIntent().getStringExtra("uid");
        remark = getIntent().getStringExtra("remark");
        mDevice = DevicesManager.getInstance().findByUid(uid);
        if (mDevice != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDevice.toP2PDevice());
        }

        if (getIntent() != null) {
            // Both the key check and the null check are needed because getSerializableExtra can
            // return null even when the key exists; the tag stays null otherwise.
            if (getIntent().hasExtra(CameraUsesTag.class.getSimpleName()) && getIntent().getSerializableExtra(CameraUsesTag.class.getSimpleName()) != null) {
                mCameraUsesTag = (CameraUsesTag) getIntent().getSerializableExtra(CameraUsesTag.class.getSimpleName());
            }
        }

        tvSetCameraTitle = findView(R.id.tv_set_camera_title);
        tvSetCameraDesc = findView(R.id.tv_set_camera_desc);
        llMovingDetect = (LabelLayout) findView(R.id.ll_moving_detect);
        llMovingDetect.setOnClickListener(this);
        // The motion switch is the label row's indicator view, so the row click and the switch
        // toggle both reach the same alert logic through onClick and onSwitchChanged.
        swMovingDetect = (zjSwitch) llMovingDetect.getIndicatorView();
        swMovingDetect.setOnSwitchChangedListener(this);
        llAlarmTime = (LabelLayout) findView(R.id.ll_alarm_time);
        llAlarmTime.setOnClickListener(this);
        // The alarm time text is the row's description view; setAlarmTime and setCustomText write
        // all time labels into it.
        tvAlarmTime = (TextView) llAlarmTime.getDescriptionView();
        llCloudService = findView(R.id.ll_cloud_service);

        llFanan = findView(R.id.ll_fanan);
        llFanan.setOnClickListener(this);

        indicatorView = findView(R.id.tv_plan_indicator);
        indicatorView.setOnClickListener(this);

        tvDesc1 = findView(R.id.tv_desc1);
        tvDesc2 = findView(R.id.tv_desc2);
        tvDesc3 = findView(R.id.tv_desc3);
        findView(R.id.tv_cloud_introduction).setOnClickListener(this);

        ll4GService = findView(R.id.ll_4g_service);
        ll4GService.setOnClickListener(this);

        title4gView = findView(R.id.tv_4g_title);
        indicator4gView = findView(R.id.iv_4g_indicator);

        tv_confirm = findView(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        ll_pay_info = findView(R.id.ll_pay_info);
        TextView tv_serviceAgree = findView(R.id.tv_service_agreement);
        tv_serviceAgree.setOnClickListener(this);
        tv_serviceAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//文字加下划线
        TextView tv_privacyAgree = findView(R.id.tv_privacy_agreement);
        tv_privacyAgree.setOnClickListener(this);
        tv_privacyAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//文字加下划线

        // The China-server branch here shows the auto-renew agreement labels; the matching click
        // branches in onClick open the corresponding pages.
        if (CountryManager.isChinaServer()) {
            tv_serviceAgree.setText(getString(R.string.auto_renew_service_agreement));
            tv_privacyAgree.setText(getString(R.string.auto_renew_user_agreement));
        } else {
            tv_serviceAgree.setText(getString(R.string.service_agreement));
            tv_privacyAgree.setText(getString(R.string.privacy_policy));
        }

        // The tag seeds time periods, push interval and the mode flag before setAlarmTime runs, so
        // the first label reflects the tag; pushType becomes the string mFlag that setAlarmTime
        // branches on ("1", "2" or "3").
        if (mCameraUsesTag != null) {
            tvSetCameraTitle.setText(LocaleUtils.joinText(this, getString(R.string.camera_uses_tag_title), mCameraUsesTag.tagName));
            alertSwitch.timePeriods = mCameraUsesTag.timePeriods;
            alertSwitch.pushinterval = mCameraUsesTag.pushInterval;
            alertSwitch.mFlag = String.valueOf(mCameraUsesTag.pushType);
            // Whatever goes wrong while choosing the description text, the custom-tag description
            // is used as the fallback.
            try {
                if (mCameraUsesTag.isSystemCustomTag) {
                    tvSetCameraDesc.setText(R.string.system_tag_description);
                } else {
                    tvSetCameraDesc.setText(R.string.custom_tag_description);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvSetCameraDesc.setText(R.string.custom_tag_description);
            }
        }

        // The label is drawn from local values first; getAlarmInfo(true) then reads the server and
        // redraws, and the true argument lets the tag's moveFlag override the server's video flag.
        setAlarmTime();
        getAlarmInfo(true);

        // 4G devices start with the SIM query and never call getSKUData here, so the plan section
        // is loaded only for devices without 4G support.
        if (mDevice != null && mDevice.isSupport4G()) {
            query4GIccid();
        } else {
            getSKUData();
        }
    }

    /**
     * Single click handler for every wired view, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_moving_detect) {
            StatisticHelper.reportCameraSettingButton(this, StatisticHelper.BindCameraSettingEvent.MOTION);
            // Turning the alert off needs confirmation: the switch and flags change only in the
            // dialog's onClose; turning it on applies immediately without a dialog.
            if (swMovingDetect.isChecked()) {
                MovingDetectCloseTipDialogFragment dialogFragment = new MovingDetectCloseTipDialogFragment();
                dialogFragment.setOnMovingDetectCloseListener(new MovingDetectCloseTipDialogFragment.MovingDetectCloseListener() {
                    @Override
                    public void onClose() {
                        swMovingDetect.setChecked(false);
                        if (mAntsCamera != null) {
                            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(false, null);
                        }
                        // Off clears the mode flag and both push flags to "0" and sends the whole
                        // record to the server.
                        alertSwitch.mFlag = "0";
                        alertSwitch.pushFlagVideo = "0";
                        alertSwitch.pushFlagAudio = "0";
                        setAlertInfo();
                    }
                });
                dialogFragment.show(this);
            } else {
                // Setting mFlag to "1" replaces a custom schedule flag of "2" or "3" in the record
                // that setAlertInfo sends.
                alertSwitch.mFlag = "1";
                alertSwitch.pushFlagVideo = "1";
                alertSwitch.pushFlagAudio = "1";
                if (mAntsCamera != null) {
                    mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(true, null);
                }
                setAlertInfo();
                StatisticHelper.reportOnOff(this, "MotionAlertSettingResult", swMovingDetect.isChecked());
                StatisticHelper.reportMotionDetectSetting(this, mDevice != null ? mDevice.model : "belvavia.common", swMovingDetect.isChecked());
            }
        } else if (v.getId() == R.id.ll_alarm_time) {
            StatisticHelper.reportCameraSettingButton(this, StatisticHelper.BindCameraSettingEvent.ALARM_TIME);
            //警戒时间
            Intent intent = new Intent();
            // The device type picks the time editor and request code: 2015 returns a start and end
            // hour, 2016 returns a time-periods JSON string, and onActivityResult tells them apart
            // by that code.
            if (mDevice.isH18OrM20Mi()) {
                intent.setClass(this, CameraAlarmTimeSettingActivity.class);
                intent.putExtra("alertFlag", alertSwitch.mFlag);
                intent.putExtra("alertStartTime", alertSwitch.mStart);
                intent.putExtra("alertEndTime", alertSwitch.mEnd);
                startActivityForResult(intent, 2015);
            } else {
                intent.setClass(this, CameraAlarmInternationalTimeSettingActiivty.class);
                intent.putExtra("alertFlag", alertSwitch.mFlag);
                intent.putExtra("alertStartTime", alertSwitch.mStart);
                intent.putExtra("alertEndTime", alertSwitch.mEnd);
                intent.putExtra("Timeperiods", alertSwitch.timePeriods);
                LogHelper.debug("TAG", "CameraAlarmNotifyActivity：" + alertSwitch);
                LogHelper.debug("TAG", "CameraAlarmNotifyActivity---alertSwitch.timePeriods：" + alertSwitch.timePeriods);
                startActivityForResult(intent, 2016);
            }
        } else if (v.getId() == R.id.tv_cloud_introduction) {
            //了解云服务
            StatisticHelper.reportCameraSettingButton(this, StatisticHelper.BindCameraSettingEvent.INTRODUCTION);

            // China-server accounts see a web introduction inside the purchase activity; others
            // see the feature screen with its action button hidden by the extra.
            if (CountryManager.isChinaServer()) {
                Intent intent = new Intent(this, ChinaPurchaseActivity.class);
                intent.putExtra("path", "https://api-activity.camvendor.example/cloudIntroduction.html");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CloudFeaturesActivity.class);
                intent.putExtra("INTENT_KEY_HIDE_BTN", true);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_confirm) {
            //保存设置
            StatisticHelper.reportCameraSettingButton(this, StatisticHelper.BindCameraSettingEvent.SAVE);
            StatisticHelper.onClick(this, StatisticHelper.ClickEvent.ActivateSuccessPage_BottomBtn_Click);
            // Three confirm paths: a 4G device with SIM info and a positive-priced package either
            // buys directly (already selected) or asks in a dialog where cancel only saves and
            // confirm buys; such a device without a package only saves; any other device opens the
            // plan purchase when mSelect is "1", else saves. Example: packageId non-empty, price
            // 30 and isSelect4g false gives the dialog.
            if (mDevice != null && mDevice.isSupport4G() && mSimInfo != null) {
                if (!TextUtils.isEmpty(packageId) && price > 0) {
                    //注册4G服务    packageId 和 价格  不为空 ，先判断是否选择4G
                    if (isSelect4g) {
                        doChange4G();
                    } else {
                        WatchServiceTipDialogFragment fragment = new WatchServiceTipDialogFragment();
                        fragment.setOnWatchServiceListener(new WatchServiceTipDialogFragment.WatchServiceListener() {
                            @Override
                            public void onCancel() {
                                doChange();
                            }

                            @Override
                            public void onConfirm() {
                                doChange4G();
                            }
                        });

                        fragment.show(CameraBindAlarmOptionActivity.this);
                    }
                } else {//只是注册4G设备
                    doChange();
                }
            } else {


                // A pending user cancel overrides any plan selection for this click only, so the
                // click falls through to doChange.
                if (isUserCancel) {
                    mSelect = "0";
                    isUserCancel = false;
                }
                isFirstIn = false;
                if ("1".equals(mSelect)) {
                    getSkuList();
                } else {
                    doChange();
                }
            }
        } else if (v.getId() == R.id.ll_fanan || v.getId() == R.id.tv_plan_indicator) {
            StatisticHelper.reportCameraSettingButton(this, StatisticHelper.BindCameraSettingEvent.PLAN);
            CameraCloudServiceSeaFragment cloudServiceFragment = new CameraCloudServiceSeaFragment();
            cloudServiceFragment.setData(mCloudServiceSkus, defaultCloudSku,buyCount);
            cloudServiceFragment.setServiceListener(new CameraCloudServiceSeaFragment.ServiceListener() {
                @Override
                public void onServiceSelected(CloudServiceSku cloudServiceSku) {
                    defaultCloudSku=cloudServiceSku;
                    if (defaultCloudSku != null) {
                        mSelect = "1";
                        skuid = cloudServiceSku.getSkuId();
                        channelId = cloudServiceSku.getChannelId();
                        planId = cloudServiceSku.getPlanId();
                        activePrice = cloudServiceSku.getActivePrice();
                        subscribeType = cloudServiceSku.getSubscribeType();
                        confirmTextL = cloudServiceSku.getConfirmTextL();
                        confirmText4G = cloudServiceSku.getConfirmText4G();
                        confirmTextF = cloudServiceSku.getConfirmTextF();
                        remark3 = cloudServiceSku.getCloudDesc();
                        // A plan counts as having a SKU list only when its paperwork field list is
                        // non-null and non-empty; both a null and an empty list give false.
                        if (cloudServiceSku.getPaperworkSkuFieldList() != null && cloudServiceSku.getPaperworkSkuFieldList().size() > 0){
                            isHaveSkuList = true;
                        }else{
                            isHaveSkuList = false;
                        }
                    }else{
                        isHaveSkuList = false;
                        mSelect = "0";
                    }
                    isChage = true;
                    refreshConfirmView();
                }
            });
            cloudServiceFragment.show(this);
        } else if (v.getId() == R.id.tv_service_agreement) {
            //《服务协议》
            if (CountryManager.isChinaServer()) {
                WebViewActivity.launch(this, "", "https://api-activity.camvendor.example/autoRenewxy.html?appName=neutral&deviceType=1");
            } else {
                WebViewActivity.launch(this, getString(R.string.service_agreement), ServerUrls.TERMS_URL);
            }
        } else if (v.getId() == R.id.tv_privacy_agreement) {
            //《隐私权政策》
            if (CountryManager.isChinaServer()) {
                WebViewActivity.launch(this, "", "https://api-activity.camvendor.example/autoRenew/yh_user_agree_cn.html");
            } else {
                WebViewActivity.launch(this, getString(R.string.privacy_policy), ServerUrls.PRIVACY_URL);
            }
        } else if (v.getId() == R.id.ll_4g_service) {//点击4G

            // The toggle only swaps the indicator image; the flag itself is read when confirm is
            // clicked.
            isSelect4g = !isSelect4g;

            if (isSelect4g) {
                indicator4gView.setImageResource(R.drawable.ic_4g_checked);
            } else {
                indicator4gView.setImageResource(R.drawable.ic_4g_unchecked);
            }
        }
    }


    /**
     * Redraws the time label from mFlag: "1" is the fixed daytime window and also resets mStart
     * and mEnd to 8 and 18; "2" and "3" render the custom periods; any other value, such as "0" or
     * null, leaves the label as it was.
     */
    private void setAlarmTime() {
        if ("1".equals(alertSwitch.mFlag)) {
            tvAlarmTime.setText(R.string.alarm_time_daytime);
            alertSwitch.mStart = 8;
            alertSwitch.mEnd = 18;
            tvAlarmTime.setLines(1);
            tvAlarmTime.setSingleLine(true);
            tvAlarmTime.setGravity(Gravity.RIGHT);
        } else if ("2".equals(alertSwitch.mFlag)) {
            tvAlarmTime.setText(R.string.alarm_time_custom);
            setCustomText();
        } else if ("3".equals(alertSwitch.mFlag)) {
            tvAlarmTime.setText(R.string.alarm_time_custom);
            setCustomText();
        }
    }

    /**
     * One parsed alert period: hours of the day, whether it is enabled, a date or repeat-day text,
     * and whether it has already passed.
     */
    public class AlertTimeInfo {
        public int startTime, endTime;
        public boolean enabled, expired;
        public String date;
        public String repeatDays;
    }

    /**
     * Set by getCurrentAlertDateText when the repeat days don't match a named preset, and reset at
     * the start of every setCustomText pass; the list is rebuilt on each pass.
     */
    private boolean isCustomTime = false;
    private List<AlertTimeInfo> alertTimeInfos = new ArrayList<>();

    /**
     * Parses alertSwitch.timePeriods as a JSON array of period objects, skipping entries without
     * both starttime and endtime, then labels the row by count: none shows the generic custom
     * text, one shows its days and hours, and two or more show the "multiple" text.
     */
    private void setCustomText() {
        //自定义
        isCustomTime = false;
        alertTimeInfos.clear();
        String timePeriods = alertSwitch.timePeriods;
        if (!TextUtils.isEmpty(timePeriods)) {
            try {
                JSONArray array = new JSONArray(timePeriods);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object.has("starttime") && object.has("endtime")) {
                        AlertTimeInfo alertTimeInfo = new AlertTimeInfo();
                        alertTimeInfo.startTime = object.optInt("starttime");
                        alertTimeInfo.endTime = object.optInt("endtime");
                        // An end hour of 24 is stored as 0 so it formats as midnight;
                        // isDateOverDue then never marks such a period as passed on its own day,
                        // because it requires endTime above 0.
                        if (alertTimeInfo.endTime == 24) {
                            alertTimeInfo.endTime = 0;
                        }
                        alertTimeInfo.repeatDays = object.optString("repeatday");
                        String onceday = object.optString("onceday");
                        // An empty onceday marks a repeating period whose date text is built from
                        // its repeat days; otherwise the onceday string itself becomes the date.
                        if (TextUtils.isEmpty(onceday)) {
                            currentAlertIndex = alertTimeInfo.repeatDays;
                            alertTimeInfo.date = getCurrentAlertDateText();
                        } else {
                            alertTimeInfo.date = onceday;
                        }
                        alertTimeInfo.enabled = object.optBoolean("enable");
                        alertTimeInfo.expired = isDateOverDue(alertTimeInfo.repeatDays, alertTimeInfo.date, alertTimeInfo.endTime);
                        alertTimeInfos.add(alertTimeInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (alertTimeInfos.size() == 0) {
            tvAlarmTime.setText(R.string.alarm_time_custom);
            tvAlarmTime.setLines(1);
            tvAlarmTime.setSingleLine(true);
            tvAlarmTime.setGravity(Gravity.RIGHT);
        } else if (alertTimeInfos.size() == 1) {
            AlertTimeInfo alertTimeInfo = alertTimeInfos.get(0);
            String prefixDateText = alertTimeInfo.date;
            // Only one-off periods have their date shortened: for a yyyy/MM/dd string,
            // substring(5) keeps MM/dd, while the pendingRequest branch builds dd followed by /MM
            // from characters 8-10 and 4-7.
            if (TextUtils.isEmpty(alertTimeInfo.repeatDays)) {
                if (!GlobalFlags.pendingRequest) {
                    prefixDateText = alertTimeInfo.date.substring(5);
                } else {
                    prefixDateText = alertTimeInfo.date.substring(8, 10) + alertTimeInfo.date.substring(4, 7);
                }
            }
            int length = 0;
            // Only day-name lists are re-split here: each name gets a leading space and, in a
            // Chinese locale, the week prefix string, and length counts the days for the layout
            // choice below.
            if (isCustomTime) {
                String split[] = prefixDateText.split(",");
                if (split != null) {
                    prefixDateText = "";
                    length = split.length;
                    try {
                        String language = getResources().getConfiguration().locale.getLanguage();
                        for (String str : split) {
                            if (language.equalsIgnoreCase("zh")) {
                                prefixDateText += " " + getString(R.string.alarm_week_prefix) + str;
                            } else {
                                prefixDateText += " " + str;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // More than three named days wrap into a two-line label through the two-line format
            // string; for example four days give two lines and three days stay on one line.
            if (length > 3) {
                tvAlarmTime.setLines(2);
                tvAlarmTime.setSingleLine(false);
                tvAlarmTime.setGravity(Gravity.RIGHT);
                tvAlarmTime.setText(getString(R.string.alarm_time_two_line_format, prefixDateText, AppDateUtil.formatHourOfDay(alertTimeInfo.startTime) + " - " + AppDateUtil.formatHourOfDay(alertTimeInfo.endTime) + " " + getString(R.string.alarm_time_suffix)));
            } else {
                tvAlarmTime.setLines(1);
                tvAlarmTime.setSingleLine(true);
                tvAlarmTime.setGravity(Gravity.RIGHT);
                tvAlarmTime.setText(prefixDateText + " " + AppDateUtil.formatHourOfDay(alertTimeInfo.startTime) + " - " + AppDateUtil.formatHourOfDay(alertTimeInfo.endTime) + " " + getString(R.string.alarm_time_suffix));
            }
        } else {
            tvAlarmTime.setText(getString(R.string.alarm_time_multiple));
            tvAlarmTime.setLines(1);
            tvAlarmTime.setSingleLine(true);
            tvAlarmTime.setGravity(Gravity.RIGHT);
        }
    }


    /**
     * Turns currentAlertIndex (repeat-day numbers 1-7) into text: empty gives "once", seven
     * entries give "everyday", five starting at "2" and ending at "6" give "weekdays", exactly
     * "1,7" gives "weekend"; otherwise each number indexes alertDates, e.g. "2,4" joins
     * alertDates[1] and alertDates[3] with a comma, and isCustomTime is set.
     */
    private String getCurrentAlertDateText() {
        if (TextUtils.isEmpty(currentAlertIndex)) {
            return getString(R.string.alarm_repeat_once);
        } else {
            String indexs[] = currentAlertIndex.split(",");
            if (indexs.length == 7) {
                return getString(R.string.alarm_repeat_everyday);
            } else if (indexs.length == 5 && indexs[0].equals("2") && indexs[4].equals("6")) {
                return getString(R.string.alarm_repeat_weekdays);
            } else if (indexs.length == 2 && indexs[0].equals("1") && indexs[1].equals("7")) {
                return getString(R.string.alarm_repeat_weekend);
            } else {
                StringBuffer buffer = new StringBuffer();
                for (String index : indexs) {
                    if (!TextUtils.isEmpty(index)) {
                        int position = Integer.valueOf(index);
                        buffer.append(alertDates[position - 1]);
                        buffer.append(",");
                    }
                }
                if (buffer.length() > 0) {
                    // Drops the trailing comma left by the join loop; the length check keeps an
                    // all-empty index list from failing here.
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                isCustomTime = true;
                return buffer.toString();
            }
        }
    }


    /**
     * Only one-off periods can expire, because any repeat rule skips the date check; a positive
     * day difference between the end date and now counts as expired, the same day counts as
     * expired once the current hour reaches a non-zero endTime, and a negative difference returns
     * false.
     */
    private boolean isDateOverDue(String repeatNumList, String endDate, int endTime) {
        //如果有重复规则，就忽略日期判断
        if (TextUtils.isEmpty(repeatNumList)) {
            int dayDiff = AppDateUtil.daysBetween(AppDateUtil.parseSlashDate(endDate), System.currentTimeMillis());
            if (dayDiff == 0) {
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (endTime > 0 && endTime <= currentHour) {
                    return true;
                }
            } else if (dayDiff > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Connects the camera before handling the toggle so a following alarm command can reach it,
     * whatever switch fired the callback.
     */
    @Override
    public void onSwitchChanged(zjSwitch button, boolean isChecked) {
        if (mAntsCamera != null)
            mAntsCamera.connect();
        if (swMovingDetect == button) {
            // An off toggle is reverted to on at once and only becomes off if the dialog's onClose
            // runs, so dismissing the dialog keeps alerts enabled.
            if (!isChecked) {
                swMovingDetect.setChecked(true);
                MovingDetectCloseTipDialogFragment dialogFragment = new MovingDetectCloseTipDialogFragment();
                dialogFragment.setOnMovingDetectCloseListener(new MovingDetectCloseTipDialogFragment.MovingDetectCloseListener() {
                    @Override
                    public void onClose() {
                        swMovingDetect.setChecked(false);
                        if (mAntsCamera != null) {
                            mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(false, null);
                        }
                        alertSwitch.mFlag = "0";
                        alertSwitch.pushFlagVideo = "0";
                        alertSwitch.pushFlagAudio = "0";
                        setAlertInfo();
                    }
                });
                dialogFragment.show(CameraBindAlarmOptionActivity.this);
            } else {
                // On sends the camera command first, then sets all three flags to "1" and pushes
                // the record to the server.
                if (mAntsCamera != null) {
                    mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(isChecked, null);
                }
                alertSwitch.mFlag = "1";
                alertSwitch.pushFlagVideo = "1";
                alertSwitch.pushFlagAudio = "1";
                StatisticHelper.reportOnOff(this, "MotionAlertSettingResult", swMovingDetect.isChecked());
                StatisticHelper.reportMotionDetectSetting(this, mDevice != null ? mDevice.model : "belvavia.common", swMovingDetect.isChecked());
                setAlertInfo();
            }
        }
    }

    /**
     * Reads the alert settings from the server client selected by device type; success copies only
     * the start and end hours into alertSwitch, so the mode flag and time periods set earlier stay
     * in place.
     */
    private void getAlarmInfo(final boolean needSetted) {
        showLoading();
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).getAlertSwitch(mDevice.DID,
                AccountManager.getInstance().getUser().getUserAccount(),
                new ApiCallback<AlertSwitchInfo>() {
                    @Override
                    public void onSuccess(int code, AlertSwitchInfo result) {
                        dismissLoading();
                        alertSwitch.mStart = result.mStart;
                        alertSwitch.mEnd = result.mEnd;
                        LogHelper.debug("TAG", " getAlarmInfo ->AlertSwitchInfo: " + result);
                        LogHelper.debug("TAG", " getAlarmInfo ->alertSwitch.timePeriods: " + alertSwitch.timePeriods);

                        boolean videoFlag;
                        // The tag's moveFlag of 1 wins only on the first load and only when a tag
                        // exists; otherwise the server's pushFlagVideo "1" means on.
                        if (needSetted && mCameraUsesTag != null) {
                            videoFlag = mCameraUsesTag.moveFlag == 1;
                            LogHelper.error("===", "getAlarmInfo videoFlag 111:" + mCameraUsesTag.moveFlag);
                        } else {
                            videoFlag = "1".equals(result.pushFlagVideo);
                        }
                        // The device object, the switch and the time label are updated together so
                        // they agree after the load; failure only hides the loading view.
                        mDevice.videoAlertFlag = videoFlag;
                        swMovingDetect.setChecked(videoFlag);
                        setAlarmTime();
                    }

                    @Override
                    public void onFailure(int code, Bundle result) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the whole alertSwitch record; the boolean argument is the opposite of the device-type
     * check that also selects the client.
     */
    private void setAlertInfo() {
        LogHelper.debug("TAG", " setAlertInfo ->AlertSwitchInfo: " + alertSwitch);
        HttpClientFactory.getClient(mDevice.isH18OrM20Mi()).updateAlertSwitch(mDevice.DID,
                AccountManager.getInstance().getUser().getUserAccount(),
                alertSwitch,
                !mDevice.isH18OrM20Mi(),
                new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(int code, Void result) {
                        // On success the device's video flag and cached preference values are
                        // refreshed, each key being the device UID plus a region-suffixed name, so
                        // one device's settings don't overwrite another's.
                        mDevice.videoAlertFlag = "1".equals(alertSwitch.pushFlagVideo);
                        SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FLAG"), alertSwitch.mFlag);


                        SecurePreferences.getDefault().putString(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_VIDEO_FLAG"), alertSwitch.pushFlagVideo);

                        SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_START_TIME"), alertSwitch.mStart);
                        SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_END_TIME"), alertSwitch.mEnd);


                        SecurePreferences.getDefault().putInt(mDevice.UID + AppConfig.applyRegionSuffix("ALARM_FREQUENCY"), alertSwitch.pushinterval);

                    }

                    @Override
                    public void onFailure(int code, Bundle result) {
                        if (mDevice != null) {
                            mDevice.isH18OrM20Mi();
                        }
                    }
                });
    }


    /**
     * Only OK results from the two time editors are handled; each writes its own fields, redraws
     * the label, and then both push the updated record to the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 2015 || requestCode == 2016) && resultCode == Activity.RESULT_OK) {

            if (requestCode == 2016) {
                alertSwitch.mFlag = data.getStringExtra("alertFlag");
                alertSwitch.timePeriods = data.getStringExtra("Timeperiods");
                setAlarmTime();

            } else if (requestCode == 2015) {
                alertSwitch.mFlag = data.getStringExtra("alertFlag");
                // The 2015 editor's hours fall back to 8 and 18 when the extras are missing,
                // matching the daytime defaults in setAlarmTime.
                alertSwitch.mStart = data.getIntExtra("alertStartTime", 8);
                alertSwitch.mEnd = data.getIntExtra("alertEndTime", 18);
                setAlarmTime();
            }

            setAlertInfo();
        }
    }

    /**
     * Chooses the confirm area state from isHaveSkuList and mSelect: the plan indicator is shown
     * selected only when a plan with paperwork is selected; both other branches deselect it.
     */
    private void refreshConfirmView() {
        LogHelper.debug(TAG, "refreshConfirmView isHaveSkuList="+isHaveSkuList+",mSelect="+mSelect);
        if (isHaveSkuList && "1".equals(mSelect)) {
            LogHelper.debug(TAG, "走了立即使用");
            tv_confirm.setText(confirmTextL);
            indicatorView.setSelected(true);
            isUserCancel = false;
            tv_confirm.setText(R.string.confirm_bind_settings);

        } else if (isHaveSkuList && "0".equals(mSelect)) {
            LogHelper.debug(TAG, "走了弃用");
            if (isFirstIn && !isChage) {
                isFirstIn = false;
                isChage = false;
                tv_confirm.setText(confirmTextF);
                indicatorView.setSelected(false);

            } else {
                tv_confirm.setText(confirmTextF);
                indicatorView.setSelected(false);
            }
            tv_confirm.setText(R.string.confirm_bind_settings);
        } else {
            LogHelper.debug(TAG, "走了4G文案");
            tv_confirm.setText(confirmText4G);
            indicatorView.setSelected(false);
            tv_confirm.setText(R.string.confirm_bind_settings);
        }


        // The description joins tag remarks, the intent's remark and the plan description in that
        // order and renders them as HTML; it is hidden when all three are empty.
        if (tvDesc1 != null) {
            String content = "";
            if (mCameraUsesTag != null && !TextUtils.isEmpty(mCameraUsesTag.remarks)) {
                LogHelper.debug(TAG, "-------------------- " + mCameraUsesTag.remarks);
                content += mCameraUsesTag.remarks;
            }
            if (!TextUtils.isEmpty(remark)){
                content += remark;
            }
            if (!TextUtils.isEmpty(remark3)){
                content += remark3;
            }
            if (!TextUtils.isEmpty(content)) {
                tvDesc1.setText(Html.fromHtml(content));
                tvDesc1.setVisibility(View.VISIBLE);
            } else {
                tvDesc1.setVisibility(View.GONE);
            }
        }
        // Guarantees the confirm button never shows empty text, falling back to the bind-settings
        // string.
        if (TextUtils.isEmpty(tv_confirm.getText())){
            tv_confirm.setText(R.string.confirm_bind_settings);
        }
    }

    /**
     * Fetches cloud plans only when the device has both UID and showDid; otherwise nothing is
     * requested and the plan section keeps its layout visibility. Lifecycle disposal is handled by
     * AutoDispose.
     */
    public void getSKUData() {

        if (mDevice != null && !TextUtils.isEmpty(mDevice.UID) && !TextUtils.isEmpty(mDevice.showDid)) {
            CloudManager.getDefaultInstance().fetchCloudInfo(this, mDevice.UID).
                    observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<JsonElement, List<CloudServiceSku>>() {
                        @Override
                        public  List<CloudServiceSku> apply(@androidx.annotation.NonNull JsonElement jsonElement)
                                throws Exception
                        {
                            // The response carries a commonPaperwork array, scanned only for
                            // buyCount, and a list array, which becomes the plan list handed to
                            // the subscriber.
                            JSONObject object = new JSONObject(jsonElement.toString());

                            Gson gson = new Gson();
                            List<CloudServiceSkuField> mList = gson.fromJson(object.optString("commonPaperwork"), new TypeToken<List<CloudServiceSkuField>>() {}.getType());
                            if (mList != null) {
                                for (CloudServiceSkuField bean : mList) {
                                    if ("I_KAI_TONG_YONG_HU_SHU".equals(bean.getKey())) {
                                        // A non-numeric value throws inside map, which RxJava
                                        // delivers to the error consumer below, hiding the plan
                                        // and pay sections.
                                        buyCount = Integer.parseInt(bean.getValue());
                                    }
                                }
                            }
                            return gson.fromJson(object.optString("list"), new TypeToken<List<CloudServiceSku>>(){}.getType());
                        }
                    }).
                    as(AutoDispose.autoDisposable(getScopeProvider())).
                    subscribe(new Consumer<List<CloudServiceSku>>() {
                        @Override
                        public void accept(List<CloudServiceSku> cloudServiceSkus) {

                            mCloudServiceSkus = cloudServiceSkus;
                            // Selection rule: the first plan flagged default becomes selected with
                            // mSelect "1"; with no default the first plan is only shown, with
                            // mSelect "0". Example: [A, B] with B default selects B; [A, B] with
                            // neither selects A but leaves it unselected.
                            if (cloudServiceSkus != null && cloudServiceSkus.size() > 0) {
                                for (CloudServiceSku mCloudServiceSku : cloudServiceSkus) {
                                    if (mCloudServiceSku.isDefault()) {
                                        defaultCloudSku = mCloudServiceSku;
                                        break;
                                    }
                                }
                                if (defaultCloudSku == null) {
                                    defaultCloudSku = cloudServiceSkus.get(0);
                                    mSelect = "0";
                                } else {
                                    mSelect = "1";
                                }
                                if (defaultCloudSku != null) {
                                    CloudServiceSku mCloudServiceSku = defaultCloudSku;
                                    skuid = mCloudServiceSku.getSkuId();
                                    channelId = mCloudServiceSku.getChannelId();
                                    planId = mCloudServiceSku.getPlanId();
                                    activePrice = mCloudServiceSku.getActivePrice();
                                    subscribeType = mCloudServiceSku.getSubscribeType();
                                    confirmTextL = mCloudServiceSku.getConfirmTextL();
                                    confirmText4G = mCloudServiceSku.getConfirmText4G();
                                    confirmTextF = mCloudServiceSku.getConfirmTextF();
                                    remark3 = mCloudServiceSku.getCloudDesc();
                                    if (mCloudServiceSku.getPaperworkSkuFieldList() != null && mCloudServiceSku.getPaperworkSkuFieldList().size() > 0){
                                        isHaveSkuList = true;
                                    }else{
                                        isHaveSkuList = false;
                                    }
                                }
                                llCloudService.setVisibility(View.VISIBLE);
                                ll_pay_info.setVisibility(View.VISIBLE);
                            }else{
                                isHaveSkuList = false;
                                llCloudService.setVisibility(View.GONE);
                                ll_pay_info.setVisibility(View.GONE);
                            }

                            refreshConfirmView();

                        }
                    }, new Consumer<Throwable>() {
                        // Any fetch or parse error hides the plan and pay sections;
                        // refreshConfirmView is not called on this path.
                        @Override
                        public void accept(Throwable throwable) {

                            throwable.printStackTrace();
                            isHaveSkuList = false;
                            llCloudService.setVisibility(View.GONE);
                            ll_pay_info.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Builds the purchase page address from uid, the selected plan's SKU and channel ids, and the
     * given price and currency, then shows it in a purchase fragment; success triggers a device
     * sync and a success dialog, failure shows a message.
     */
    private void showSeaBindingPurchaseFragment(String price, String googleCurrency) {
        if (defaultCloudSku == null) {
            return;
        }

        String url = CloudManager.getDefaultInstance().buildSeaBindingUrl(uid, defaultCloudSku.getSkuId(), price, googleCurrency, defaultCloudSku.getChannelId());
        SeaBindingPurchaseFragment fragment = SeaBindingPurchaseFragment.Companion.newInstance(url);
        fragment.setPurchaseResultListener(new SeaBindingPurchaseFragment.PurchaseResultListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    DevicesManager.getInstance().triggerSyncForUid(uid);
                    new CloudServiceOrderWixinSuccessDialog().show(getSupportFragmentManager(), "TAG");
                } else {
                    getHelper().showMessage(R.string.purchase_failed);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "showSeaBindingPurchaseFragment");
    }

    /**
     * Looks up the store price for the selected plan before opening the purchase page; the first
     * store SKU whose id matches wins, and no match or no local price info passes empty strings.
     */
    private void getSkuList() {
        if (defaultCloudSku == null) {
            return;
        }
        showLoading();
        CloudManager.getDefaultInstance().queryGoogleSkus()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<GoogleSkuInfo>>() {
                    @Override
                    public void onNext(@NonNull List<GoogleSkuInfo> skus) {
                        dismissLoading();
                        String priceStr = "";
                        String currencyCode = "";
                        for (GoogleSkuInfo sku : skus) {
                            if (sku == null || !sku.getSkuId().equals(defaultCloudSku.getSkuId())) {
                                continue;
                            }
                            GooglePriceInfo priceInfo = BillingManager.instance.getPriceInfo(sku.getGooglePlayId());
                            if (priceInfo != null) {
                                priceStr = priceInfo.price;
                                currencyCode = priceInfo.currencyCode;
                            }
                            break;
                        }
                        showSeaBindingPurchaseFragment(priceStr, currencyCode);
                    }

                    // A failed SKU query still opens the purchase page, just with empty price and
                    // currency.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        showSeaBindingPurchaseFragment("", "");
                    }
                });

    }

    /**
     * 4G package price from get4GSKUData, defaulting to 0 when absent; it must be above 0 for the
     * confirm click to offer the 4G purchase.
     */
    private int price;

    /**
     * Asks the cloud server which data package fits this SIM; when both package id and name are
     * present, the 4G option is preselected and its row and pay info are shown; errors are
     * ignored, leaving the row as laid out.
     */
    public void get4GSKUData(String iccid) {
        CloudManager.getDefaultInstance().queryDeviceSim(mDevice.getUid(), mDevice.showDid, iccid).
                observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement jsonElement) throws Exception {
                        JSONObject object = new JSONObject(jsonElement.toString());
                        packageId = object.optString("packageId");
                        packageName = object.optString("packageName");
                        price = object.optInt("price", 0);
                        if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageName)) {
                            isSelect4g = true;
                            title4gView.setText(packageName);
                            indicator4gView.setImageResource(R.drawable.ic_4g_checked);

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
     * Saves the switch state as the final alert setting: re-looks up the device by uid, sends the
     * camera command, sets all flags to "1" or "0" (replacing a "2" or "3" schedule flag) and
     * pushes the record to the server.
     */
    private void doChange() {
        showLoading();
        final boolean isChecked = swMovingDetect.isChecked();

        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice());
            if (mAntsCamera != null) {
                mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(isChecked, null);
            }
        }
        alertSwitch.mFlag = isChecked ? "1" : "0";
        alertSwitch.pushFlagVideo = isChecked ? "1" : "0";
        alertSwitch.pushFlagAudio = isChecked ? "1" : "0";
        setAlertInfo();

        // The 2000 ms delay is fixed and not tied to setAlertInfo's result, so routing starts
        // after two seconds whether or not the update has finished.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                dismissLoading();
                jumpToCloudWelcome(true);
                doLast();
            }
        }, 2000);
    }

    /**
     * Routing after save: with the flag set, 4G devices go through the SIM query and free-flow
     * check; otherwise cloud-capable devices on a China server check free interests, and
     * everything else returns to MainActivity.
     */
    public void jumpToCloudWelcome(boolean qureyIccid){
        LogHelper.debug("queryFreeFlow", "-------------------- jumpToCloudWelcome = ");

        if (qureyIccid && mDevice != null && mDevice.isSupport4G()) {
            queryIccid();
            LogHelper.debug("queryFreeFlow", "-------------------- jumpToCloudWelcome = 1");
        } else {
            LogHelper.debug("queryFreeFlow", "-------------------- jumpToCloudWelcome = 2");
            LogHelper.error("===", "==111=");
            if (mDevice != null && mDevice.isSupportCloudDevice() && CountryManager.isChinaServer()) {
                queryFreeInterests();
            } else {
                jumpTomain();
            }
        }
    }

    /**
     * Same save steps as doChange, but after the delay it finishes this screen and opens the data
     * package purchase; mSimInfo is non-null here because the confirm click only reaches this path
     * when it is set.
     */
    private void doChange4G() {
        showLoading();
        final boolean isChecked = swMovingDetect.isChecked();

        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
        if (deviceInfo != null) {
            mAntsCamera = CameraFactory.getAntsCameraForDevice(deviceInfo.toP2PDevice());
            if (mAntsCamera != null) {
                mAntsCamera.getCommandHelper().doOpenOrCloseAlarm(isChecked, null);
            }
        }
        alertSwitch.mFlag = isChecked ? "1" : "0";
        alertSwitch.pushFlagVideo = isChecked ? "1" : "0";
        alertSwitch.pushFlagAudio = isChecked ? "1" : "0";
        setAlertInfo();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                finish();
                setResult(Activity.RESULT_OK);
                CloudManager.getDefaultInstance().openDataPackagePurchase(mSimInfo.iccid,mSimInfo.iccidSource, uid, packageId, price,  packageName);
                doLast();
            }
        }, 2000);
    }

    /**
     * Posts bind-complete, the intent's uid and a sync request on RxBus after each save path.
     */
    private void doLast(){
        RxBus.getInstance().post(new BindCompleteEvent());
        RxBus.getInstance().post(new UidHolder(getIntent().getStringExtra("uid")));
        RxBus.getInstance().post(new SyncOptions());
    }

    /**
     * Reads SIM info with the non-H18 client; only a non-empty iccid stores mSimInfo and loads the
     * package, so a missing iccid leaves the 4G row hidden and no cloud plans loaded.
     */
    private void query4GIccid() {
        HttpClientFactory.getClient(false).
                querySimInfo(AccountManager.getInstance().getUser().getUserAccount()
                , uid, new ApiCallback<SimInfo>() {
                    @Override
                    public void onSuccess(int code, SimInfo result) {
                        LogHelper.debug("query4GIccid", "-------------------- queryIccid = ");
                        if (result != null && !TextUtils.isEmpty(result.iccid)) {
                            mSimInfo = result;
                            LogHelper.debug("query4GIccid", "-------------------- result.iccid = " + result.iccid);
                            get4GSKUData(result.iccid);
                        }
                    }

                    @Override
                    public void onFailure(int code, Bundle result) {

                    }
                });
    }

    /**
     * Same SIM query used for routing: a non-empty iccid moves on to the free-flow check, while an
     * empty result or a failure returns to MainActivity.
     */
    private void queryIccid() {
        HttpClientFactory.getClient(false).
                querySimInfo(AccountManager.getInstance().getUser().getUserAccount()
                , uid, new ApiCallback<SimInfo>() {
                    @Override
                    public void onSuccess(int code, SimInfo result) {
                        LogHelper.debug("queryFreeFlow", "-------------------- queryIccid = ");
                        if (result != null && !TextUtils.isEmpty(result.iccid)) {
                            LogHelper.debug("queryFreeFlow", "-------------------- result.iccid = " + result.iccid);
                            queryFreeFlow(result.iccid);
                        } else {
                            jumpTomain();
                        }
                    }

                    @Override
                    public void onFailure(int code, Bundle result) {
                        jumpTomain();
                    }
                });
    }


    /**
     * Checks the free data status on an io thread and handles the reply on the main thread; only
     * code 20000 with data status 0 or 1 avoids the generic fallback, and errors also go to
     * MainActivity.
     */
    private void queryFreeFlow(String iccid) {
        ApiRequests.getFreeFlowStatus(mDevice.getUid(), iccid).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {

                        LogHelper.debug("queryFreeFlow", "-------------------- jsonObject = " + jsonObject);
                        if (jsonObject != null) {
                            LogHelper.debug("queryFreeFlow", "-------------------- jsonObject = " + jsonObject.toString());
                        }

                        if (jsonObject != null && 20000 == jsonObject.optInt("code")) {
                            jsonObject = jsonObject.optJSONObject("data");
                            if (jsonObject != null) {
                                // A missing status reads as 0, so {"code":20000,"data":{}} also
                                // opens the 4G welcome screen.
                                int state = jsonObject.optInt("status", 0);
                                if (state == 0) {
                                    LogHelper.debug("queryFreeFlow", "-------------------- jsonObject 1 ");
                                    Intent intent = new Intent(CameraBindAlarmOptionActivity.this, CloudWelcome4GNewActivity.class);
                                    intent.putExtra("uid", uid);
                                    startActivity(intent);
                                    finish();
                                    setResult(Activity.RESULT_OK);

                                    // Stores a per-device flag, keyed by the fixed prefix plus
                                    // UID, recording that the free 4G cloud offer applies to this
                                    // device.
                                    if (mDevice != null && mDevice.isSupport4G()) {
                                        final String isShowFree4g = "PREF_KEY_SHOW_4G_FREE_CLOUD" + mDevice.getUid();
                                        SecurePreferences.getDefault().putBoolean(isShowFree4g, true);
                                    }
                                    return;
                                } else if (state == 1) {
                                    jumpTomain();
                                    return;
                                }
                            }
                        }
                        LogHelper.debug("queryFreeFlow", "-------------------- jsonObject 2 ");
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
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward, closing the activities
     * above it and reusing that instance instead of creating another; this screen then finishes
     * with an OK result.
     */
    private void jumpTomain() {
        LogHelper.error("===", "==222=");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        setResult(Activity.RESULT_OK);
    }


    /**
     * Checks the free alarm-push offer; unlike queryFreeFlow it reads the "state" key, and only
     * state 1 opens the free-interests screen without finishing this one, while any other answer
     * or error goes to MainActivity.
     */
    private void queryFreeInterests(){
        ApiRequests.getFreeAlarmPushState(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (jsonObject != null && jsonObject.optInt("code", 0) == 20000) {
                            jsonObject = jsonObject.optJSONObject("data");
                            if (jsonObject != null) {
                                int status = jsonObject.optInt("state", 0);
                                if (status == 1) {
                                    Intent intent = new Intent(CameraBindAlarmOptionActivity.this, CloudFreeInterestsActivity.class);
                                    intent.putExtra("uid", uid);
                                    startActivity(intent);
                                    return;
                                }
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
     * Reports the inherited pageDuration on every pause, not only when the screen closes.
     */
    @Override
    public void onPause() {
        super.onPause();
        StatisticHelper.reportYiEventTime(this, YiEvent.CameraSetingDuration, pageDuration);
    }
}
