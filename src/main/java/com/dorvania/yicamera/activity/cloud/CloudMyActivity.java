/*
 * Shows the cloud-storage page for one camera, chosen by the "uid" intent extra. It lays out the
 * labels for the China or the international build, then on every resume queries the cloud state
 * and redraws the page from the reply: due date, upload text, buy or renew labels, the service and
 * all-day switches and the extra-abilities panel. In China a free-storage query follows each
 * successful state reply. Switch changes go through onSwitchChanged to setCloudSwitch, sometimes
 * after a video-backup check, and the switch is rolled back when a request fails. Ability-row
 * clicks are gated by online state, expiry and PIN state; the clicked view waits in mClickedView
 * until toExActivity opens the matching screen.
 */
package com.dorvania.yicamera.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSchedulePowerActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmRegionActivity;
import com.dorvania.yicamera.config.CommonParams;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.CameraManager;
import com.dorvania.yicamera.base.CloudApi;
import com.dorvania.yicamera.bean.CloudFreeInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.CloudBackupStatus;
import com.dorvania.yicamera.bean.DeviceModelUtil;
import com.dorvania.yicamera.bean.CloudStateInfo;
import com.dorvania.yicamera.constants.PlatformConst;
import com.dorvania.yicamera.constants.CloudSupportChecker;
import com.dorvania.yicamera.device.DeviceInfoManager;
import com.dorvania.yicamera.device.DeviceManager;
import com.dorvania.yicamera.http.callback.UpdateInfoRequest;
import com.dorvania.yicamera.http.callback.ResponseCallback;
import com.dorvania.yicamera.util.DensityUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.LabelLayout;
import com.dorvania.yicamera.view.zjSwitch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.h;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.util.PreferenceUtil;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogButtonListener;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.List;

public class CloudMyActivity extends SimpleBarRootActivity implements zjSwitch.OnSwitchChangedListener {

    /**
     * Loading key passed to showLoading and dismissLoading around the video-backup query in
     * checkRouteBackupState; other requests use the variants without a key.
     */
    private static final int GET_VIDEO_BACKUP_SERVER = 1;
    private LabelLayout myOrderLabel;
    private LabelLayout buyMyCloudLabel;
    private LabelLayout enterMyCloudLabel;
    private LabelLayout myCloudVideoDownloadLabel;
    private LabelLayout myCloudPeopleStatisticsLabel;
    private LabelLayout myCloudModeLabel;
    private LabelLayout myCloudSwitchLabel;

    private TextView cloudUploadVideoText;
    private TextView cloudDueDateText;
    private TextView enterMyCloudDescription;
    private TextView myOrderTitle;
    private TextView myOrderSubTitle;
    private TextView buyMyCloudDescription;
    private TextView buyMyCloudSubtitle;
    private TextView buyMyCloudTitle;
    private TextView enterMyCloudSubtitle;
    private TextView myCloudSwitchSubtitle;

    private AntsCamera mAntsCamera;

    private zjSwitch myCloudSwitch;
    private zjSwitch myCloudMode;

    private String uid;
    private String nickname;
    /**
     * Copied from each successful state reply. A value of 0 here means no service has been bought,
     * and the ability rows stay closed unless both times are nonzero.
     */
    private long cloudEndTime = 0;
    private long cloudStartTime = 0;
    public static final String TAG = "CloudMyActivity";

    private DeviceInfo mDevice;

    private LabelLayout mTimelapseLL;
    private LabelLayout mSchedulePowerLL;
    private LabelLayout mMonitorAreaLL;
    private LabelLayout mPersonAlarmLL;
    private LabelLayout mAbnormalVoiceLL;
    private LabelLayout mExAbilitiesTitleLL;

    /**
     * Starts true so the ability rows stay locked until a state reply shows an end time that has
     * not yet passed.
     */
    private boolean isExpire = true;

    /**
     * True when the device's pincodeState is 0, or after the PIN screen returns RESULT_OK. While
     * false, taps on protected ability rows go through checkPinCode instead of opening the screen.
     */
    private boolean isCheckedPinCode = true;
    /**
     * The view behind the last click. toExActivity reads it to choose the target screen and then
     * clears it, so a PIN result with no pending click opens nothing.
     */
    private View mClickedView;
    /**
     * The first unexpired free-storage offer found by queryFreeCharge; it is handed to the
     * activation screen when the free-charge button is pressed.
     */
    private CloudFreeInfo mInfo;
    /**
     * Last successful state reply. goBuyCloudService returns without doing anything while this is
     * still null.
     */
    private CloudStateInfo mCloudStateInfo;
    /**
     * Set only when the device's shareType is 0. It gates the buy label, the service switch and
     * the switch's checked state.
     */
    private boolean isMyDevice;
    /**
     * Taken from the state reply; showCloudModel only shows the all-day mode row when this is set.
     */
    private boolean isSupportAllDay;
    /**
     * True only while setCloudSwitch is called from the mode switch, so that its callback knows
     * which switch to roll back on failure.
     */
    private boolean isModeRequest;

    /**
     * Builds the page from the intent extras and the cached device, wires every clickable row to
     * onClick, and loads the snapshot. The live state arrives later, from the query that onResume
     * starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_my2);
        setTitle(R.string.cameraSetting_myCloud_setting);
        setBackground(R.color.windowBackground);

        // The device may be missing from the manager. In that case no camera is connected, and the
        // "model" extra alone decides whether people statistics are offered.
        uid = getIntent().getStringExtra("uid");
        mDevice = DeviceManager.getInstance().getDevice(uid);
        if (mDevice != null) {
            mAntsCamera = CameraManager.getAntsCamera(mDevice.getCameraInfo());
            mAntsCamera.connect();
        }

        cloudUploadVideoText = (TextView) findView(R.id.cloudUploadVideoText);
        cloudDueDateText = (TextView) findView(R.id.cloudDueDateText);
        TextView cameraNameText = (TextView) findView(R.id.cloudCameraNameText);
        ImageView cameraSnapImage = (ImageView) findView(R.id.cloudCameraSnapImg);
        myCloudVideoDownloadLabel = (LabelLayout) findView(R.id.myCloudVideoDownload);
        myCloudPeopleStatisticsLabel = (LabelLayout) findView(R.id.myCloudPeopleStatistics);

        myCloudSwitchLabel = (LabelLayout) findView(R.id.myCloudSwitch);
        // The switch lives inside the label as its indicator view; later code reads and sets its
        // checked state directly.
        myCloudSwitch = (zjSwitch) myCloudSwitchLabel.getIndicatorView();
        myCloudSwitchSubtitle = myCloudSwitchLabel.getSubtitleView();
        myCloudSwitch.setOnSwitchChangedListener(this);

        String model = getIntent().getStringExtra("model");
        String picPath = "";
        if (mDevice != null) {
            // A pincodeState of 0 counts as already checked, so ability rows open without asking
            // for the PIN.
            isCheckedPinCode = mDevice.pincodeState == 0;
            picPath = mDevice.getSnapshotPath();

            if (!mDevice.isSupportPeopleStatistics()) {
                myCloudPeopleStatisticsLabel.setVisibility(View.GONE);
            }

            // Only shareType 0 marks the device as the user's own; any other value leaves
            // isMyDevice false.
            if (mDevice.shareType == 0) {
                isMyDevice = true;
            }

            // Devices with bundled cloud never show the service switch, and updateCloudState takes
            // a short branch for them.
            if (mDevice.hasBundledCloud()) {
                myCloudSwitchLabel.setVisibility(View.GONE);
            }
        } else {
            if (!DeviceModelUtil.isSupportPeopleStatistics(model)) {
                myCloudPeopleStatisticsLabel.setVisibility(View.GONE);
            }
        }

        // The nickname is stored so that the enterMyCloud click can pass it on to the management
        // screen.
        nickname = CloudApi.getDeviceNickname(this, uid, model);
        cameraNameText.setText(nickname);

        myCloudModeLabel = (LabelLayout) findView(R.id.myCloudMode);
        myCloudMode = (zjSwitch) myCloudModeLabel.getIndicatorView();
        myCloudMode.setOnSwitchChangedListener(this);
        // Must come after myCloudSwitch is found above, because showCloudModel sets that switch's
        // checked state.
        showCloudModel(false);

        enterMyCloudLabel = (LabelLayout) findView(R.id.enterMyCloud);
        enterMyCloudDescription = (TextView) enterMyCloudLabel.getDescriptionView();
        enterMyCloudSubtitle = enterMyCloudLabel.getSubtitleView();

        myOrderLabel = (LabelLayout) findView(R.id.myOrderLabel);
        myOrderTitle = myOrderLabel.getTitleView();
        myOrderSubTitle = myOrderLabel.getSubtitleView();

        buyMyCloudLabel = (LabelLayout) findView(R.id.buyMyCloudLabel);
        buyMyCloudDescription = (TextView) buyMyCloudLabel.getDescriptionView();
        buyMyCloudSubtitle = buyMyCloudLabel.getSubtitleView();
        buyMyCloudTitle = buyMyCloudLabel.getTitleView();
        buyMyCloudDescription.setTextColor(getResources().getColor(R.color.buy_cloud_text_color));

        // The activity itself is the listener for every row; onClick dispatches on the view id.
        myOrderLabel.setOnClickListener(this);
        buyMyCloudLabel.setOnClickListener(this);
        enterMyCloudLabel.setOnClickListener(this);
        myCloudModeLabel.setOnClickListener(this);
        myCloudSwitchLabel.setOnClickListener(this);
        myCloudVideoDownloadLabel.setOnClickListener(this);
        myCloudPeopleStatisticsLabel.setOnClickListener(this);
        findView(R.id.myCloudExplain2).setOnClickListener(this);
        findView(R.id.freeChargeBtn).setOnClickListener(this);
        // Needs the label views found above and isMyDevice already set, since it enables the buy
        // label from that flag.
        initLabel();

        // Only a snapshot file that exists on disk is loaded through Glide; otherwise the default
        // camera picture is set directly.
        File file = new File(picPath);
        if (file.exists()) {
            Glide.with(this).j()
                    .load(picPath)
                    .d(0.5f)
                    .c(h.b)
                    .f(true)
                    .o(R.drawable.img_camera_pic_def)
                    .E()
                    .into(cameraSnapImage);
        } else {
            cameraSnapImage.setImageResource(R.drawable.img_camera_pic_def);
        }
        // Records a page-view event each time the page is created.
        StatisticHelper.onClickEvent(this, StatisticHelper.ClickEvent.PAGE_MY_CLOUD);
        findView(R.id.my_privilege_tv).setOnClickListener(this);
        findView(R.id.my_cloud_tv).setOnClickListener(this);
        findView(R.id.my_order_tv).setOnClickListener(this);
        // Must run after setContentView and before any state reply, because initAbilitiesState
        // uses the row fields assigned in initExAbilities.
        initExAbilities();
    }

    /**
     * Resets the labels to the "no service bought" look. It is called from onCreate and again from
     * updateCloudState whenever the reply has a zero start or end time.
     */
    private void initLabel() {
        // China keeps the order title, hides the buy row's indicator and restyles its description
        // as a centred 5 dp padded badge. The international branch swaps in subscription texts,
        // hides ctvUrl and shows the device-manager row.
        if (CommonParams.isChina()) {
            myOrderTitle.setText(R.string.cloud_my_order);
            buyMyCloudLabel.getIndicatorView().setVisibility(View.GONE);
            int padding = DensityUtil.dp2px(5.0F);
            buyMyCloudDescription.setPadding(padding, padding, padding, padding);
            buyMyCloudDescription.setGravity(Gravity.CENTER);
            buyMyCloudDescription.setTextColor(getResources().getColor(R.color.color_FF9238));
        } else {
            myOrderTitle.setText(R.string.cloud_international_my_order);
            buyMyCloudDescription.setText(R.string.cloud_international_subscription_to_subscription);
            enterMyCloudDescription.setText(R.string.cloud_international_subscription_no_subscription);
            buyMyCloudTitle.setText(R.string.cloud_international_service_type_title);
            buyMyCloudSubtitle.setText(R.string.cloud_international_subscription_to_subscription_subtitle);
            myOrderSubTitle.setText(R.string.cloud_international_subscription_my_subscription_subtitle);
            findView(R.id.ctvUrl).setVisibility(View.GONE);
            findView(R.id.myDeviceManager).setVisibility(View.VISIBLE);
            findView(R.id.myDeviceManager).setOnClickListener(this);
        }
        showCloudModel(false);
        // Only the owner can use the buy row. For owned devices the description is recoloured even
        // when the China branch already set the same colour.
        buyMyCloudLabel.setLayoutEnable(isMyDevice);
        if (isMyDevice) {
            buyMyCloudDescription.setTextColor(getResources().getColor(R.color.color_FF9238));
        }

        // These three stay disabled until a state reply with a real service enables them.
        myCloudSwitchLabel.setLayoutEnable(false);
        myCloudVideoDownloadLabel.setLayoutEnable(false);
        myCloudPeopleStatisticsLabel.setLayoutEnable(false);

        // The enter row is disabled only when the device is known and lacks cloud support; with no
        // device it stays enabled.
        if (mDevice != null && !mDevice.isSupportCloud())
            enterMyCloudLabel.setLayoutEnable(false);
        cloudUploadVideoText.setText(getString(R.string.no_cloud_video));
        cloudDueDateText.setText(getString(R.string.not_buy_cloud));
    }

    /**
     * Shows the expire reminder 7, 3, 1 and 0 days before the remind time, at most once a day.
     *
     * @param remindTime     time the reminder refers to
     * @param openCloundTime start time of the cloud service
     */
    private void showExpireReminder(long remindTime, final long openCloundTime) {
        // Captured once so that the close handler stores the time at which this reminder was
        // worked out, not the time of the tap.
        final long curRemindTime = System.currentTimeMillis();
        int days = TimeUtil.daysBetween(System.currentTimeMillis(), remindTime);

        // The banner can only become visible on these day counts. For any other count the message
        // text below is still filled in, but the banner's visibility is left as it was.
        if (days == 7 || days == 3 || days == 1 || days == 0) {
            String preRemindTimeKey = "CLOUD_SHOWN_DAYS" + uid;
            long preRemindTime = getHelper().getLong(preRemindTimeKey, 0L);
            // Days from the opening of the service to the remind time. For example, a service
            // opened two days before the payment date gives 2, and no reminder is shown.
            int preDetaDays = TimeUtil.daysBetween(openCloundTime, remindTime);
            // skipped for a service opened at most two days before, or when already shown today
            if (preDetaDays <= 2 || (preRemindTime != 0 && TimeUtil.daysBetween(preRemindTime, curRemindTime) <= 0)) {
                return;
            }
            findView(R.id.llCloudExpireReminder).setVisibility(View.VISIBLE);
        }

        // The format string receives the day count and the short date, in that order.
        String remindTimeText = TimeUtil.formatShortDate(remindTime);
        TextView textView = (TextView) findView(R.id.popMessage);
        textView.setText(String.format(getString(R.string.cloud_my_cloud_expire_reminder), days, remindTimeText));

        // Closing hides the banner and stores curRemindTime under the same per-uid key. The day
        // check above then skips the banner for the rest of that day.
        ImageView ivClose = (ImageView) findViewById(R.id.ivPopClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findView(R.id.llCloudExpireReminder).setVisibility(View.GONE);
                getHelper().putLong("CLOUD_SHOWN_DAYS" + uid, curRemindTime);
            }
        });
    }

    /**
     * Formats the two durations from the state reply. Values below 60 go into single-number
     * strings; larger ones are split by 60, so 135 becomes 2 and 15.
     */
    private void updateCloudUpTime(long upTime, long uploadTime, int serviceTime) {
        String cloudSubtitle;
        String uploadVideoText;
        if (upTime < 60) {
            cloudSubtitle = String.format(getString(R.string.cloud_my_cloud_subtitle), serviceTime, upTime);
        } else {
            cloudSubtitle = String.format(getString(R.string.cloud_my_cloud_subtitle_hour), serviceTime, (upTime / 60), (upTime % 60));
        }

        if (uploadTime < 60) {
            uploadVideoText = String.format(getString(R.string.cloud_my_cloud_upload_video), uploadTime);
        } else {
            uploadVideoText = String.format(getString(R.string.cloud_my_cloud_upload_video_hour), (uploadTime / 60), (uploadTime % 60));
        }
        // China shows the service subtitle in the enter row (a fixed text for bundled cloud) and
        // the upload text in its own view. International puts the service subtitle in the upload
        // view and hides the enter subtitle, so uploadVideoText goes unused there.
        if (CommonParams.isChina()) {
            if (mDevice != null && mDevice.hasBundledCloud()) {
                enterMyCloudSubtitle.setText(R.string.camera_list_watch_cloud);
            } else {
                enterMyCloudSubtitle.setText(cloudSubtitle);
            }
            cloudUploadVideoText.setText(uploadVideoText);
            enterMyCloudSubtitle.setVisibility(View.VISIBLE);
        } else {
            cloudUploadVideoText.setText(cloudSubtitle);
            enterMyCloudSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the page from one state reply. The device cache is updated first, and the times are
     * stored in fields before the branches, because initAbilitiesState reads cloudStartTime and
     * cloudEndTime.
     */
    private void updateCloudState(CloudStateInfo cloudStateInfo) {
        mCloudStateInfo = cloudStateInfo;
        int serviceTime = cloudStateInfo.serviceDays;
        isSupportAllDay = cloudStateInfo.supportAllDay;
        // Persists changed start, end and service-day values into the cached device before
        // anything is drawn.
        updateCloudCacheData(cloudStateInfo);
        cloudStartTime = cloudStateInfo.startTime;
        cloudEndTime = cloudStateInfo.endTime;
        long upTime = cloudStateInfo.upTime;
        long uploadTime = cloudStateInfo.uploadTime;

        // Bundled cloud enables downloads, hides the buy and order rows and shows the usage text,
        // then returns. No expiry, switch or ability handling runs for it.
        if (mDevice != null && mDevice.hasBundledCloud()) {
            myCloudVideoDownloadLabel.setLayoutEnable(true);
            enterMyCloudDescription.setText(R.string.cloud_order_service_using);
            buyMyCloudLabel.setVisibility(View.GONE);
            myOrderLabel.setVisibility(View.GONE);
            updateCloudUpTime(upTime, uploadTime, serviceTime);
            return;
        }

        // Both times must be nonzero for the reply to count as a bought service; otherwise the
        // else branch at the end resets the page.
        if (cloudStateInfo.startTime != 0 && cloudStateInfo.endTime != 0) {
            // Whole days between now and the end time, as computed by TimeUtil. The same value
            // feeds the due-date text and the overdue count below.
            int dueTime = TimeUtil.daysBetween(System.currentTimeMillis(), cloudStateInfo.endTime);
            // The end time has not passed yet, so the service is active.
            if (cloudStateInfo.endTime >= System.currentTimeMillis()) {
                // Called while isExpire still holds its old value; the unlocked branch of
                // initAbilitiesState does not read it.
                initAbilitiesState(true);
                isExpire = false;
                // Shared devices always show the service switch unchecked. Owners see the server's
                // open flag and all-day mode.
                if (!isMyDevice) {
                    showCloudModel(false);
                } else {
                    showCloudModel(cloudStateInfo.cloudOpen);
                    myCloudMode.setChecked(cloudStateInfo.allDayMode);
                }
                enterMyCloudDescription.setText(R.string.cloud_order_service_using);
                myCloudSwitchSubtitle.setText(R.string.cloud_my_cloud_service_switch_subtitle);
                // Only the owner may flip the service switch.
                myCloudSwitchLabel.setLayoutEnable(isMyDevice);

                // People statistics open only for a known device that supports cloud.
                if (mDevice != null && mDevice.isSupportCloud()) {
                    myCloudPeopleStatisticsLabel.setLayoutEnable(true);
                } else {
                    myCloudPeopleStatisticsLabel.setLayoutEnable(false);
                }
                cloudDueDateText.setTextColor(getResources().getColor(R.color.black60));
                cloudUploadVideoText.setTextColor(getResources().getColor(R.color.black60));
                // Plain due-date text first; it is replaced with the red HTML variant below when
                // fewer than 7 days remain.
                cloudDueDateText.setText(String.format(getString(R.string.cloud_my_cloud_due_date), dueTime));
                updateCloudUpTime(upTime, uploadTime, serviceTime);
                if (CommonParams.isChina()) {
                    buyMyCloudDescription.setText(R.string.renew);
                    buyMyCloudSubtitle.setText(getString(R.string.cloud_my_cloud_buy_validaty) + TimeUtil.formatDateRange(cloudStateInfo.startTime, cloudStateInfo.endTime));
                } else {
                    // International builds offer the expiry reminder against the next payment
                    // date, measured from the service start.
                    showExpireReminder(cloudStateInfo.nextPaymentTime, cloudStateInfo.startTime);
                    if (cloudStateInfo.serviceType == 1) {  // one-off purchase
                        buyMyCloudDescription.setText(R.string.cloud_international_subscription_service_card_state_using);
                        buyMyCloudSubtitle.setText(getString(R.string.cloud_payment_order_service_end_time)
                                + TimeUtil.formatDate(cloudStateInfo.endTime));
                    } else if (cloudStateInfo.serviceType == 2) {  // subscription
                        // A subscription whose auto-renew was cancelled shows its end date; an
                        // active one shows its next payment date.
                        if (cloudStateInfo.autoRenewCanceled) {
                            buyMyCloudDescription.setText(R.string.cloud_international_subscription_to_subscription);
                            buyMyCloudSubtitle.setText(getString(R.string.cloud_international_subscription_order_end_time)
                                    + TimeUtil.formatDate(cloudStateInfo.endTime));
                        } else {
                            buyMyCloudDescription.setText(R.string.cloud_international_subscription_in_subscription);
                            buyMyCloudSubtitle.setText(getString(R.string.cloud_international_subscription_order_next_payment_time)
                                    + TimeUtil.formatShortDate(cloudStateInfo.nextPaymentTime));
                        }
                    }
                }
                // For example, with 5 days left the due date is drawn from the red HTML string,
                // and the buy subtitle is recoloured if it is enabled.
                if (dueTime < 7) {
                    cloudDueDateText.setText(Html.fromHtml(
                            String.format(getResources().getString(R.string.cloud_my_cloud_due_date_red), dueTime))
                    );

                    if (buyMyCloudSubtitle.isEnabled())
                        buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.color_FF9238));
                }
            } else {
                // Set before initAbilitiesState is called, so that the locked panel picks the
                // "expired" title.
                isExpire = true;
                initAbilitiesState(false);
                showCloudModel(false);
                myCloudSwitchLabel.setLayoutEnable(false);
                myCloudPeopleStatisticsLabel.setLayoutEnable(false);
                // Service days plus the day count to the end. For example, 7 service days and an
                // end 3 days ago (dueTime -3) give 4, which goes into the overdue text; 7 days and
                // dueTime -10 give -3, which selects the no-video text.
                int printTime = serviceTime + dueTime;
                enterMyCloudSubtitle.setVisibility(View.VISIBLE);
                if (CommonParams.isChina()) {
                    buyMyCloudDescription.setText(R.string.cloud_my_cloud_buy);
                } else {
                    buyMyCloudDescription.setText(R.string.cloud_international_subscription_to_subscription);
                }

                if (printTime < 0) {
                    enterMyCloudSubtitle.setText(R.string.cloud_my_cloud_subtitle_no_video);
                } else {
                    enterMyCloudSubtitle.setText(String.format(getString(R.string.cloud_my_cloud_subtitle_overdue), printTime));
                }
                enterMyCloudDescription.setText(R.string.cloud_order_service_used);
                myCloudSwitchSubtitle.setText(R.string.cloud_my_cloud_service_switch_subtitle2);
                cloudDueDateText.setText(R.string.cloud_my_cloud_expire);
                cloudUploadVideoText.setText(R.string.cloud_my_cloud_stop_upload);
                cloudDueDateText.setTextColor(getResources().getColor(R.color.cloud_free_charge_text));
                cloudUploadVideoText.setTextColor(getResources().getColor(R.color.cloud_free_charge_text));
                buyMyCloudSubtitle.setText(R.string.cloud_my_cloud_buy_expire);
                if (buyMyCloudSubtitle.isEnabled())
                    buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.cloud_free_charge_text));
            }
            // Downloads stay available for any bought service, whether it is active or expired.
            myCloudVideoDownloadLabel.setLayoutEnable(true);
            // In China a shared device cannot buy, even though initLabel may have left the row in
            // another state.
            if (!isMyDevice && CommonParams.isChina()) {
                buyMyCloudLabel.setLayoutEnable(false);
            }
            // The due date is hidden only for international services whose auto-renew is still
            // active; those show the next payment in the buy subtitle instead.
            if (CommonParams.isChina() || cloudStateInfo.autoRenewCanceled) {
                cloudDueDateText.setVisibility(View.VISIBLE);
            } else {
                cloudDueDateText.setVisibility(View.GONE);
            }
        } else {
            // No service at all: restore the default labels and lock the ability rows.
            initLabel();
            initAbilitiesState(false);
            if (isMyDevice)
                buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.color_FF9238));
        }
    }

    /**
     * Copies start, end and service days into the cached device and saves it only if at least one
     * of them differs. The valid flag is worked out as serviceDays plus the day count to the end,
     * at least 0: 7 and -3 give valid, 7 and -10 do not.
     */
    private void updateCloudCacheData(CloudStateInfo info) {
        if (mDevice != null) {
            boolean changed = false;
            if (mDevice.cloudStartTime != info.startTime) {
                changed = true;
                mDevice.cloudStartTime = info.startTime;
            }
            if (mDevice.cloudEndTime != info.endTime) {
                changed = true;
                mDevice.cloudEndTime = info.endTime;
            }

            if (mDevice.cloudServiceDays != info.serviceDays) {
                changed = true;
                mDevice.cloudServiceDays = info.serviceDays;
            }

            if (changed) {
                int dueTime = TimeUtil.daysBetween(System.currentTimeMillis(), mDevice.cloudEndTime);
                mDevice.setCloudValid(mDevice.cloudServiceDays + dueTime >= 0);
                DeviceInfoManager.getInstance().saveDevice(mDevice);
            }
        }
    }

    /**
     * Sets the service switch and shows the all-day row only for international builds, when the
     * service is shown as on and the reply allowed all-day mode. setCloudSwitch also uses it to
     * reflect the request's outcome.
     */
    private void showCloudModel(boolean show) {
        myCloudSwitch.setChecked(show);
        if (!CommonParams.isChina() && show && isSupportAllDay) {
            myCloudModeLabel.setVisibility(View.VISIBLE);
        } else {
            myCloudModeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Started from onResume, so the page refreshes after returning from any screen it opened.
     * Success chains into queryFreeCharge; failure disables the buy row, greys its subtitle and
     * locks the ability rows.
     */
    private void getCloudStateInfo() {
        showLoading();
        CloudApi.queryCloudState(uid, new CloudApi.ResultCallback<CloudStateInfo>() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, CloudStateInfo cloudStateInfo) {
                dismissLoading();
                if (isSuccess) {
                    updateCloudState(cloudStateInfo);
                    queryFreeCharge();
                } else {
                    buyMyCloudLabel.setLayoutEnable(false);
                    buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.labellayout_subtitle_text_bg));
                    initAbilitiesState(false);
                }
            }
        });
    }

    /**
     * Runs only in China. The first list entry whose expireTime is after now fills the free-charge
     * card and ends the loop. If none qualifies, or on a failure with any other code, the card is
     * left as it was.
     */
    private void queryFreeCharge() {
        if(!CommonParams.isChina()) {
            return;
        }
        showLoading();
        CloudApi.queryFreeCloudInfo(uid,new CloudApi.ResultCallback<List<CloudFreeInfo>>(){

            @Override
            public void onResult(boolean isSuccess, int errorCode, List<CloudFreeInfo> cloudFreeInfos) {
                dismissLoading();
                if(isSuccess) {
                    CloudFreeInfo info ;
                    for (CloudFreeInfo infoItem : cloudFreeInfos) {
                        if (infoItem.expireTime > System.currentTimeMillis()) {
                            info = infoItem;
                            mInfo = info;
                            TextView tvExpireTime = (TextView) findView(R.id.expireTimeText);
                            TextView tvServiceTime = (TextView) findView(R.id.serviceTimeText);
                            String expireTime = getString(R.string.cloud_my_cloud_activated_deadline) + TimeUtil.formatDate(info.expireTime);
                            String serviceTime = String.format(getString(R.string.cloud_my_cloud_activated_free), CloudApi.formatServiceTime(CloudMyActivity.this, info.freeDuration));
                            // Offers ending in fewer than 30 days get the highlight colour on
                            // their deadline text.
                            if (TimeUtil.daysBetween(System.currentTimeMillis(), info.expireTime) < 30) {
                                tvExpireTime.setTextColor(getResources().getColor(R.color.cloud_free_charge_text));
                            }
                            tvExpireTime.setText(expireTime);
                            tvServiceTime.setText(serviceTime);
                            findView(R.id.freeChargeLayout).setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } else if(errorCode == 51016){
                    if(mDevice != null) {
                        mDevice.freeChargeInfo = null;
                    }
                    findView(R.id.freeChargeLayout).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cloud state every time the page comes to the front, which also redoes the
        // free-charge query on success.
        getCloudStateInfo();
    }

    /**
     * Returns the enter row's current description, for example the "using" or "used" service text,
     * to the caller as "cloudDeviceState", then closes the page.
     */
    @Override
    public void onNavigationIconClick(View v) {
        String cloudDeviceState = enterMyCloudDescription.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("cloudDeviceState", cloudDeviceState);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path, so the caller gets the result whichever way the page is left.
        onNavigationIconClick(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        mClickedView = v;
        // The launching intent is reused, so its extras such as uid and model travel to the next
        // screen; later cases add more extras to the same object.
        Intent intent = getIntent();
        switch (v.getId()) {
            case R.id.myOrderLabel:
            case R.id.my_order_tv:
                if (CommonParams.isChina()) {
                    intent.setClass(this, CloudMyOrderActivity.class);
                } else {
                    intent.setClass(this, CloudInternationalMySubscriptionActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.buyMyCloudLabel:
                // In China an H18 device first has its firmware checked for cloud support before
                // the buy page is reached.
                if (CommonParams.isChina() && mDevice.isH18()) {
                    isH18SupportCloud();
                } else {
                    StatisticHelper.onClickEvent(this, StatisticHelper.ClickEvent.CLOUD_MY_BUY_CLOUD);
                    toCloudBuyPage();
                }
                break;
            case R.id.enterMyCloud:
            case R.id.my_cloud_tv:
                // Entering the cloud management screen also finishes this page.
                intent.putExtra("chooseDeviceNickname", nickname);
                intent.putExtra("uid", uid);
                intent.setClass(CloudMyActivity.this, CloudManagementActivity.class);
                startActivity(intent);
                finish();
                StatisticHelper.onEvent(this, "EnterCloud", "UserpageCloud");
                break;
            case R.id.myCloudVideoDownload:
                intent.setClass(this, CloudVideoDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.myCloudPeopleStatistics:
                intent.setClass(this, CloudPeopleStatisticsActivity.class);
                // Tells the statistics screen whether the service switch is currently on.
                intent.putExtra("chooseIsOpenCloud", myCloudSwitch.isChecked());
                startActivity(intent);
                break;
            case R.id.myDeviceManager:
                intent.setClass(this, CloudInternationalSubscriptionManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.myCloudExplain2:
                // The help page shown depends on whether the build is China, Europe or another
                // region.
                WebViewActivity.launch(this, "", CommonParams.isChina() ? "https://app.vendor.example/cnApph5/homeFaq/" : CommonParams.isEurope() ? "https://api.vendortech.example/homecamera/yut_2_cloud_euro.html"
                        : "https://api.vendortech.example/homecamera/yut_2_cloud.html");
                break;
            case R.id.myCloudSwitch:
                // A tap on the row is treated as a toggle: onSwitchChanged gets the new state
                // first, and then the switch itself is flipped. The mode row below works the same
                // way.
                onSwitchChanged(myCloudSwitch, !myCloudSwitch.isChecked());
                myCloudSwitch.setChecked(!myCloudSwitch.isChecked());
                break;
            case R.id.myCloudMode:
                onSwitchChanged(myCloudMode, !myCloudMode.isChecked());
                myCloudMode.setChecked(!myCloudMode.isChecked());
                break;
            case R.id.timelapse_LL:
                // Timelapse has no PIN step. The device must be online and have an active service;
                // otherwise the description dialog appears.
                if(!mDevice.online) {
                    getHelper().showToast(R.string.cloud_device_offline);
                } else if (isExpire) {
                    showExAbilitiesDesDialog(v);
                } else if (cloudStartTime == 0 || cloudEndTime == 0) {
                    showExAbilitiesDesDialog(v);
                } else {
                    toTimelapse();
                }
                break;
            case R.id.schedule_power_LL:
            case R.id.monitoring_area_LL:
            case R.id.person_alarm_ll:
            case R.id.abnormal_voice_ll:
                // These rows also need an active service, and then a PIN check unless the PIN has
                // already been cleared.
                if(!mDevice.online) {
                    getHelper().showToast(R.string.cloud_device_offline);
                } else if (isExpire || cloudStartTime == 0 || cloudEndTime == 0) {
                    showExAbilitiesDesDialog(v);
                } else if (!isCheckedPinCode){
                    checkPinCode();
                } else {
                    toExActivity();
                }
                break;
            case R.id.freeChargeBtn: {
                // Request code 4001 lets onActivityResult hide the free-charge card once
                // activation succeeds.
                Intent intent1 = new Intent(this, CloudActivateStorageActivity.class);
                intent1.putExtra("cschargeinfo", mInfo);
                startActivityForResult(intent1, 4001);
            }
            break;
            case R.id.my_privilege_tv:
                // The privilege page is picked by region and opened through goBuyCloudService,
                // which needs a loaded state reply.
                String url = CommonParams.isChina() ? "https://api-activity.vendor.example/valueAddedServicePrivilegeInt.html" :
                        CommonParams.isEurope() ? "https://api-activity.vendor.example/myPrivilegeIntroduction-eu.html  " : "https://api-activity.vendor.example/myPrivilegeIntroduction.html";
                goBuyCloudService(true, url);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the web page with the device uid and the product id from the last state reply. Nothing
     * happens before the first successful reply.
     */
    public void goBuyCloudService(boolean buy, String url) {
        if (mCloudStateInfo == null) {
            return;
        }
        Intent intent = new Intent(this, CloudInternationalWebActivity.class);

        intent.putExtra("path", url);
        intent.putExtra("device_uid", uid);
        intent.putExtra("KEY_IS_PRIVILEGE", buy);
        intent.putExtra("key_produce_id", String.valueOf(mCloudStateInfo.productId));
        startActivity(intent);
    }

    private void toCloudBuyPage() {
        StatisticHelper.onEvent(this, "PurchaseAgain", "Click");
    }

    /**
     * Asks the update server about this device's model, firmware and hardware. With code 20000,
     * firmware that CloudSupportChecker rejects shows a dialog and stops. Any other code, or a
     * failed request, goes on to toCloudBuyPage.
     */
    private void isH18SupportCloud() {
        UpdateInfoRequest.create(mDevice.getUpdateServerType())
                .queryUpdateInfo(mDevice.model, mDevice.firmwareVersion, mDevice.hardwareVersion, "", "", "", "", new ResponseCallback<DeviceUpdateInfo>() {
                    @Override
                    public void onSuccess(int code, DeviceUpdateInfo deviceUpdateInfo) {
                        if (code == 20000) {
                            String curVersion = deviceUpdateInfo.firmwareVersion;
                            boolean isSupportCloud = CloudSupportChecker.isSupportCloud(curVersion, mDevice);
                            AntsLog.d(TAG, "mIsSupportCloud: " + isSupportCloud + " current-firmware-version: " + curVersion);
                            if (!isSupportCloud) {
                                getHelper().showConfirmDialog(R.string.camera_not_support_cloud, R.string.ok, false, new DialogButtonListener() {
                                    @Override
                                    public void onPositiveClick(SimpleDialogFragment f) {
                                        f.dismiss();
                                    }

                                    @Override
                                    public void onNegativeClick(SimpleDialogFragment f) {
                                        f.dismiss();
                                    }
                                });
                                return;
                            }
                        }
                        toCloudBuyPage();

                    }

                    @Override
                    public void onFailure(int code, Bundle bundle) {
                        AntsLog.d(TAG, "onFailure");
                        toCloudBuyPage();
                    }
                });
    }

    @Override
    public void onSwitchChanged(zjSwitch view, boolean isChecked) {
        // For the service switch, the backup-conflict check runs only when turning it on in China,
        // and, if ability info is present, only when the device also supports video backup. Every
        // other case sends the request directly with the current mode.
        if (view == myCloudSwitch) {
            if (mDevice.hasAbilityInfo()) {
                if (!CommonParams.isChina() || !isChecked || !mDevice.isSupportVideoBackup()) {
                    setCloudSwitch(isChecked, myCloudMode.isChecked());
                } else {
                    checkRouteBackupState(isChecked);
                }
            } else {
                if (CommonParams.isChina() && isChecked) {
                    checkRouteBackupState(isChecked);
                } else {
                    setCloudSwitch(isChecked, myCloudMode.isChecked());
                }
            }
            StatisticHelper.onBooleanEvent(this, "CloudSettingResult", myCloudSwitch.isChecked());
        } else if (view == myCloudMode) {
            // Set just around the call: setCloudSwitch copies the flag into modeOnly before its
            // request starts, so clearing it right after does not change how the callback behaves.
            isModeRequest = true;
            setCloudSwitch(myCloudSwitch.isChecked(), isChecked);
            isModeRequest = false;
        }
    }

    /**
     * Queries the device's video-backup state before switching the service on. A backup state of 1
     * shows the conflict message and reverts the switch; a failed query also reverts it. Otherwise
     * the switch request goes ahead.
     */
    private void checkRouteBackupState(final boolean isChecked) {
        showLoading(GET_VIDEO_BACKUP_SERVER);
        DeviceManager.getInstance().queryVideoBackupState(uid, new ResponseCallback<CloudBackupStatus>() {
            @Override
            public void onSuccess(int code, CloudBackupStatus cloudBackupStatus) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                if (cloudBackupStatus != null && cloudBackupStatus.backupInfo != null && cloudBackupStatus.backupInfo.state == 1) {
                    getHelper().showMessageDialog(R.string.cloud_people_statistics_video_backup_cloud_conflict_prompt, R.string.ok, null);
                    myCloudSwitch.setChecked(!isChecked);
                } else {
                    setCloudSwitch(isChecked, myCloudMode.isChecked());
                }
            }

            @Override
            public void onFailure(int code, Bundle bundle) {
                dismissLoading(GET_VIDEO_BACKUP_SERVER);
                myCloudSwitch.setChecked(!isChecked);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4001 comes back from free-storage activation and hides the card. 1001 comes back from a
        // successful PIN check, which marks the PIN as checked and opens the ability screen still
        // held in mClickedView.
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            findView(R.id.freeChargeLayout).setVisibility(View.GONE);
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            isCheckedPinCode = true;
            toExActivity();
        }
    }

    /**
     * Sends the service on/off and all-day flags together, so a change to either switch resends
     * both values.
     */
    private void setCloudSwitch(final boolean isOpen, final boolean isAllDay) {
        // Copied here because isModeRequest is reset as soon as this method returns, before the
        // callback runs.
        final boolean modeOnly = isModeRequest;
        showLoading();
        CloudApi.updateCloudSwitch(uid, isOpen, isAllDay, new CloudApi.ResultCallback<Void>() {
            @Override
            public void onResult(boolean isSuccess, int errorCode, Void aVoid) {
                dismissLoading();
                if (isSuccess) {
                    // On failure the changed switch goes back to the opposite of the requested
                    // state. The device info is refreshed whatever the outcome.
                    showCloudModel(isOpen);
                } else if (modeOnly) {
                    // A failed mode change keeps the service state as requested and only flips the
                    // mode switch back.
                    showCloudModel(isOpen);
                    myCloudMode.setChecked(!isAllDay);
                } else {
                    showCloudModel(!isOpen);
                }
                // Runs on success and on failure alike, so the cached device picks up the server's
                // view.
                DeviceManager.getInstance().refreshDeviceInfo(uid);
            }
        });
    }

    /**
     * Only owned devices (shareType 0) get ability rows. Each row is shown and clickable only if
     * the device both reports support and has the platform ability. If no row qualifies, or the
     * device is shared or unknown, the whole section is hidden.
     */
    private void initExAbilities() {
        mTimelapseLL = (LabelLayout) findView(R.id.timelapse_LL);
        mSchedulePowerLL = (LabelLayout) findView(R.id.schedule_power_LL);
        mMonitorAreaLL = (LabelLayout) findView(R.id.monitoring_area_LL);
        mPersonAlarmLL = (LabelLayout) findView(R.id.person_alarm_ll);
        mAbnormalVoiceLL = (LabelLayout) findView(R.id.abnormal_voice_ll);
        mExAbilitiesTitleLL = (LabelLayout) findView(R.id.ex_abilities_title_LL);
        boolean hasEx = false;

        if (mDevice != null && mDevice.shareType == 0) {
            if (mDevice.isSupportTimelapse() && mDevice.hasAbility(PlatformConst.Abilities.LAPSE_VIDEO)) {
                mTimelapseLL.setOnClickListener(this);
                hasEx = true;
            } else {
                mTimelapseLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportSchedulePower() && mDevice.hasAbility(PlatformConst.Abilities.TIME_POWERON)) {
                mSchedulePowerLL.setOnClickListener(this);
                hasEx = true;
            } else {
                mSchedulePowerLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportMotionArea() && mDevice.hasAbility(PlatformConst.Abilities.MOTION_AREA)) {
                mMonitorAreaLL.setOnClickListener(this);
                hasEx = true;
            } else {
                mMonitorAreaLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportHumanDetect() && mDevice.hasAbility(PlatformConst.Abilities.HUMAN_DETECT)) {
                mPersonAlarmLL.setOnClickListener(this);
                hasEx = true;
            } else {
                mPersonAlarmLL.setVisibility(View.GONE);
            }

            if (mDevice.isSupportAbnormalVoice() && mDevice.hasAbility(PlatformConst.Abilities.ABNORMAL_VOICE)) {
                mAbnormalVoiceLL.setOnClickListener(this);
                hasEx = true;
            } else {
                mAbnormalVoiceLL.setVisibility(View.GONE);
            }
        }

        if (!hasEx) {
            findView(R.id.ex_ll).setVisibility(View.GONE);
        }
    }

    /**
     * @param isUnlock true为解锁状态
     */
    private void initAbilitiesState(boolean isUnlock) {
        // Draws all five rows as locked or unlocked. Locked rows show their icon view and hide the
        // arrow indicator; unlocked rows do the opposite. The panel title changes with them.
        TextView title = (TextView) mExAbilitiesTitleLL.getDescriptionView();
        TextView content = (TextView) mExAbilitiesTitleLL.getSubtitleView();

        mTimelapseLL.setBackgroundResource(isUnlock ? R.drawable.cloud_ex_ability_subcribe_bg : R.drawable.cloud_ex_ability_unsubcribe_bg);
        mSchedulePowerLL.setBackgroundResource(isUnlock ? R.drawable.cloud_ex_ability_subcribe_bg : R.drawable.cloud_ex_ability_unsubcribe_bg);
        mMonitorAreaLL.setBackgroundResource(isUnlock ? R.drawable.cloud_ex_ability_subcribe_bg : R.drawable.cloud_ex_ability_unsubcribe_bg);
        mPersonAlarmLL.setBackgroundResource(isUnlock ? R.drawable.cloud_ex_ability_subcribe_bg : R.drawable.cloud_ex_ability_unsubcribe_bg);
        mAbnormalVoiceLL.setBackgroundResource(isUnlock ? R.drawable.cloud_ex_ability_subcribe_bg : R.drawable.cloud_ex_ability_unsubcribe_bg);

        ((ImageView) mTimelapseLL.getIndicatorView()).setImageResource(R.drawable.cloud_ex_ability_arrow);
        ((ImageView) mSchedulePowerLL.getIndicatorView()).setImageResource(R.drawable.cloud_ex_ability_arrow);
        ((ImageView) mMonitorAreaLL.getIndicatorView()).setImageResource(R.drawable.cloud_ex_ability_arrow);
        ((ImageView) mPersonAlarmLL.getIndicatorView()).setImageResource(R.drawable.cloud_ex_ability_arrow);
        ((ImageView) mAbnormalVoiceLL.getIndicatorView()).setImageResource(R.drawable.cloud_ex_ability_arrow);

        mTimelapseLL.getIconView().setVisibility(isUnlock ? View.GONE : View.VISIBLE);
        mSchedulePowerLL.getIconView().setVisibility(isUnlock ? View.GONE : View.VISIBLE);
        mMonitorAreaLL.getIconView().setVisibility(isUnlock ? View.GONE : View.VISIBLE);
        mPersonAlarmLL.getIconView().setVisibility(isUnlock ? View.GONE : View.VISIBLE);
        mAbnormalVoiceLL.getIconView().setVisibility(isUnlock ? View.GONE : View.VISIBLE);

        mTimelapseLL.getIndicatorView().setVisibility(isUnlock ? View.VISIBLE : View.GONE);
        mSchedulePowerLL.getIndicatorView().setVisibility(isUnlock ? View.VISIBLE : View.GONE);
        mMonitorAreaLL.getIndicatorView().setVisibility(isUnlock ? View.VISIBLE : View.GONE);
        mPersonAlarmLL.getIndicatorView().setVisibility(isUnlock ? View.VISIBLE : View.GONE);
        mAbnormalVoiceLL.getIndicatorView().setVisibility(isUnlock ? View.VISIBLE : View.GONE);

        if (isUnlock) {
            title.setText(R.string.ex_abilities_subscribe);
            content.setText(R.string.ex_abilities_subscribe_des);
        } else {
            // The "expired" wording needs isExpire and at least one nonzero time. A failed first
            // query, with both times 0, gets the plain unsubscribed wording instead.
            if (isExpire && (cloudStartTime != 0 || cloudEndTime != 0)) {
                title.setText(R.string.ex_abilities_unsubscribe_expire);
                content.setText(R.string.ex_abilities_unsubscribe_des_expire);
            } else {
                title.setText(R.string.ex_abilities_unsubscribe);
                content.setText(R.string.ex_abilities_unsubscribe_des);
            }
        }
    }

    private void toTimelapse() {
        // Only the owner may open timelapse. It opens the player on bottom tab 3; CLEAR_TOP with
        // SINGLE_TOP reuses a player already in the back stack rather than stacking a new one.
        if (mDevice.shareType == 0) {
            Intent intent = new Intent(this, CameraPlayerV2Activity.class);
            intent.putExtra("bottom_tab_show_index", 3);
            intent.putExtra("uid", mDevice.uid);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            getHelper().showToast(R.string.camera_player_timelapsed_no_right);
        }
    }

    /**
     * Picks the title, text and animation for the tapped row. imgId starts at -1, so timelapse and
     * any unknown id fall back to the default animation.
     */
    private void showExAbilitiesDesDialog(View v) {
        String title = "";
        String des = "";
        int imgId = -1;

        switch (v.getId()) {
            case R.id.timelapse_LL:
                title = getString(R.string.ai_menu_item_des_timelapse_title);
                des = getString(R.string.ai_menu_item_des_timelapse);
                break;
            case R.id.schedule_power_LL:
                title = getString(R.string.ai_menu_item_des_schedule_power_title);
                des = getString(R.string.ai_menu_item_des_schedule_power);
                imgId = R.drawable.ai_gif_dskgj;
                break;
            case R.id.monitoring_area_LL:
                title = getString(R.string.ai_menu_item_des_monitor_area_title);
                des = getString(R.string.ai_menu_item_des_monitor_area);
                imgId = R.drawable.ai_gif_cloud;
                break;
            case R.id.person_alarm_ll:
                title = getString(R.string.ai_menu_item_des_person_alarm_title);
                des = getString(R.string.ai_menu_item_des_person_alarm);
                imgId = R.drawable.ai_gif_rxzc;
                break;
            case R.id.abnormal_voice_ll:
                title = getString(R.string.ai_menu_item_des_abnormal_voice_title);
                des = getString(R.string.ai_menu_item_des_abnormal_voice);
                imgId = R.drawable.ai_gif_ycsy;
                break;
            default:
                break;
        }

        if (imgId < 0) {
            imgId = R.drawable.ai_gif_sgsl;
        }

        View content = getLayoutInflater().inflate(R.layout.pop_ex_abilities_des, null);
        ((TextView) content.findViewById(R.id.title_tv)).setText(title);
        // The drawable is loaded by resource id through Glide into the dialog's image view.
        Glide.with(CloudMyActivity.this).i().load(Integer.valueOf(imgId)).into((ImageView) content.findViewById(R.id.des_iv));
        ((TextView) content.findViewById(R.id.des_tv)).setText(des);

        // The negative action closes the dialog; the positive action does nothing.
        getHelper().showCustomDialog(content, content.findViewById(R.id.closePopWindow), null, new DialogButtonListener() {
            @Override
            public void onPositiveClick(SimpleDialogFragment f) {
            }

            @Override
            public void onNegativeClick(SimpleDialogFragment f) {
                f.dismiss();
            }
        });
    }

    private void checkPinCode() {
        // A pincodeState of 1 opens the PIN screen in check mode with request 1001, and its result
        // is handled in onActivityResult. Any other state resets this device's stored freeze start
        // time and try count to -1 and 1 when either differs from those values.
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDevice.pincodeState == 1) {
                    Intent intent = new Intent(CloudMyActivity.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDevice.uid);
                    intent.putExtra("pincodeType", "checkPincode");
                    startActivityForResult(intent, 1001);
                } else {
                    AntsLog.d(TAG, "checkPinCode uid=" + uid);
                    long checkStartTime = PreferenceUtil.getInstance().getLong("freeze_time_start" + uid, -1L);
                    int failTimes = PreferenceUtil.getInstance().getInt("freeze_try_times" + uid, 1);
                    if (checkStartTime >= 0 || failTimes > 1) {
                        PreferenceUtil.getInstance().putLong("freeze_time_start" + uid, -1L);
                        PreferenceUtil.getInstance().putInt("freeze_try_times" + uid, 1);
                    }
                }
            }
        });
    }

    private void toExActivity() {
        // Returns when no click is pending, for example a second PIN result after the first one
        // already opened the screen.
        if (mClickedView == null) {
            return;
        }

        // Connects the device's camera before the settings screen opens.
        CameraManager.getAntsCamera(mDevice.getCameraInfo()).connect();
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        switch (mClickedView.getId()) {
            case R.id.schedule_power_LL:
                intent.setClass(this, CameraSchedulePowerActivity.class);
                break;
            case R.id.monitoring_area_LL:
                intent.setClass(this, CameraAlarmRegionActivity.class);
                intent.putExtra("notify_setting_from", "cloud_motion_area");
                break;
            // No break here: the person-alarm row falls through to the abnormal-voice case, so
            // both open the alarm-notify screen, and only person alarm adds the source extra.
            case R.id.person_alarm_ll:
                intent.putExtra("notify_setting_from", "cloud_human_detect");
            case R.id.abnormal_voice_ll:
                intent.setClass(this, CameraAlarmNotifyActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
        // Cleared so that a later PIN result cannot reopen the same screen.
        mClickedView = null;
    }

}
