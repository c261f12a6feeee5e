/*
 * Shows one camera's cloud-storage status and settings, and routes the user to purchase, renewal,
 * order, management, download and FAQ pages. onViewCreated reads the device arguments, wires the
 * labels and switches, and leaves most labels disabled. Each time the page becomes visible,
 * getCloudStateInfo fetches the device's cloud info, updateCloudState redraws the page from it,
 * and queryFreeCharge then fetches the free-trial info. Switch changes go through onSwitchChanged
 * to setCloudSwitch, which sends the upload and detection mode to the server and puts the switch
 * back on failure. Closing the page returns a state string to the host activity.
 */
package com.syvolin.cloud.newCloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.h5.H5Activity;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.ui.SimpleBarRootFragment;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.base.view.LabelLayout;
import com.syvolin.base.view.zjSwitch;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.jetbrains.annotations.NotNull;
import app.event.file.AccountInfo;
import app.log.LogKt;
import app.rx.CameraService;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import cloud.ellalix.CloudSdk;
import cloud.jalvovia.CloudService;
import eventbus.RxBus;
import event.CloudStateChangedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

/**
 * Listens both to label clicks and to changes of the two zjSwitch controls; both kinds of event
 * reach onSwitchChanged.
 */
public class CloudMyFragment extends SimpleBarRootFragment
        implements View.OnClickListener, zjSwitch.OnSwitchChangeListener {

    public static final String TAG = "CloudMyFragment";

    private static final int GET_VIDEO_BACKUP_SERVER = 1;
    public static final String CLOUD_EXPLAIN_URL = "https://app.home-camera.example/common/faq/";
    /**
     * Used for the FAQ page on the China server; the EU constant is used on the Europe server and
     * the US constant everywhere else.
     */
    public static final String CLOUD_EXPLAIN_URL_NEW = "https://app.home-camera.example/cnh5/homeFaq/";
    public static final String CLOUD_EXPLAIN_US_URL = "https://api.cam-tech.example/homecamera/cloud.html";
    public static final String CLOUD_EXPLAIN_EU_URL = "https://api.cam-tech.example/homecamera/cloud_euro.html";
    /**
     * Only a RESULT_OK with this code makes onActivityResult hide the free-trial layout.
     */
    public static final int CLOUD_STORAGE_REQUEST_CODE = 4001;
    /**
     * Set in onViewCreated from the device's own flag. It decides whether the buy label and upload
     * switch are enabled and whether the China renew page can be opened.
     */
    private boolean isMyDevice;

    /**
     * These fields are filled by the injectCloudMy call in injectLayoutId, so they can be used
     * only after the layout id has been requested.
     */
    @Inject
    ServerInfo serverInfo;
    @Inject
    String platform;

    @Inject
    CloudService cloudService;

    @Inject
    CameraService deviceDataSource;

    @Inject
    EventReporter yiStatistic;

    /**
     * False until updateCloudState has run. It limits the mode label in showCloudModel and forces
     * detection mode in setCloudSwitch.
     */
    private boolean isSupportAllDay;
    private boolean needPincode;

    protected DeviceInfo2 mDevice;
    private ImageView ivClose;
    private View freeChargeLayout;
    private TextView serviceTimeText;
    private TextView expireTimeText;
    private TextView cloudUploadVideoText;
    private TextView cloudDueDateText;
    private TextView mCloudCameraNameText;
    private LabelLayout myCloudVideoDownloadLabel;
    private LabelLayout myCloudSwitchLabel;
    protected zjSwitch myCloudSwitch;
    private TextView myCloudTip;
    private TextView myCloudSwitchSubtitle;
    private LabelLayout myCloudModeLabel;
    protected zjSwitch myCloudMode;
    private LabelLayout enterMyCloudLabel;
    private TextView enterMyCloudDescription;
    private TextView enterMyCloudSubtitle;
    private LabelLayout myOrderLabel;
    private LabelLayout buyMyCloudLabel;
    private LabelLayout myCloudPeopleStatisticsLabel;
    private TextView buyMyCloudDescription;
    private TextView buyMyCloudSubtitle;
    /**
     * Built once by getIntent, so its extras hold the uid, model and pin flag seen at that first
     * call.
     */
    private Intent intent;
    private String uid;
    private String nickname;
    private String model;
    private boolean isExpire = true;
    private long cloudEndTime = 0;
    private long cloudStartTime = 0;
    /**
     * The last info delivered to getCloudStateInfo. It stays null until the first success and
     * keeps its old value after an error; onClick branches on whether it is null.
     */
    protected DeviceCloudInfo deviceCloudInfo;
    /**
     * Set by onSwitchChanged just before a mode request. setCloudSwitch clears it at once, so it
     * marks only that one request and tells its error path which switch to restore.
     */
    private boolean isModeRequest;

    /**
     * Has an empty body here. onSwitchChanged calls it instead of setCloudSwitch when the upload
     * switch is turned on against the China server.
     */
    public void checkRouteBackupState(final boolean isChecked) {
    }

    @Override
    public int injectLayoutId() {
        // Injection must happen here, before onViewCreated reads deviceDataSource, serverInfo and
        // platform.
        CloudSdk.getCloudComponent().injectCloudMy(this);
        return R.layout.fragment_cloud_my;
    }

    /**
     * Has an empty body here. The buy click calls it for one specific model on the China server
     * and then returns, so no statistic is sent and no purchase page opens.
     */
    public void isH18SupportCloud() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLOUD_STORAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            freeChargeLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Uses the same path as the navigation icon, so the host activity gets the cloud state result
     * and finishes.
     */
    public void onBackPressed() {
        onNavigationIconClick(null);
    }

    // Lazily builds the intent carrying the device arguments for sub pages
    private Intent getIntent() {
        if (intent == null) {
            intent = new Intent();
            intent.putExtra("uid", uid);
            intent.putExtra("model", model);
            intent.putExtra("is_need_pin_code", needPincode);
        }
        return intent;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The cached intent is used only by the management branch below.
        Intent intent = getIntent();
        int id = v.getId();
        if (id == R.id.enter_my_cloud_label) {
            // Announces the camera's nickname and uid, with -1L and false as the other fields, to
            // whatever subscribes to AccountInfo on the bus.
            RxBus.getInstance().post(new AccountInfo(nickname, uid, -1L, false));
            yiStatistic
                    .create(getActivity())
                    .name("EnterCloud")
                    .with("result", "UserpageCloud")
                    .report();
        } else if (id == R.id.buy_my_cloud_label) {
            // buyMyCloud
            if (useChinaServer() && mDevice != null && "belvavia.camera.v1".equals(mDevice.getModel())) {
                isH18SupportCloud();
                return;
            }
            yiStatistic
                    .create(getActivity())
                    .name("cloudChannel_cloudSetting")
                    .report();
            // With no info yet, or with service not running, the purchase page opens.
            if (deviceCloudInfo == null || !deviceCloudInfo.isInService()) {
                toCloudBuyPage();
            } else {
                // On the China server, an owner with a paid order that is not from Apple gets the
                // renew page with the order code and SKU. Every other in-service case opens the
                // order detail.
                if (useChinaServer() && isMyDevice && !deviceCloudInfo.isFreeService() && !deviceCloudInfo.isFromApple()) {

                    CloudManager.getDefaultInstance().goToRenewWebPage(uid, deviceCloudInfo.getOrderCode(), false, String.valueOf(deviceCloudInfo.getSkuId()), null);
                } else {

                    CloudManager.getDefaultInstance().openOrderDetail(deviceCloudInfo.getOrderCode());
                }
            }
        } else if (id == R.id.my_cloud_switch_label) {
            // The new value is passed before the switch is flipped. On this path the statistic
            // inside onSwitchChanged therefore reads the switch state from before this flip.
            onSwitchChanged(myCloudSwitch, !myCloudSwitch.isChecked());
            myCloudSwitch.setChecked(!myCloudSwitch.isChecked());
        } else if (id == R.id.my_cloud_mode_label) {
            onSwitchChanged(myCloudMode, !myCloudMode.isChecked());
            myCloudMode.setChecked(!myCloudMode.isChecked());
        } else if (id == R.id.my_cloud_people_statistics_label) {
            // Passes the current upload switch state, so the statistics page knows whether cloud
            // upload is on.
            ARouter.getInstance().build("/app/people_statistics")
                    .withBoolean("chooseIsOpenCloud", myCloudSwitch.isChecked())
                    .navigation();
            yiStatistic
                    .create(getActivity())
                    .name("CloudSetting_passengerFlow_click")
                    .report();
        } else if (id == R.id.my_cloud_video_download_label) {
            ARouter.getInstance().build("/cloud/videodownload")
                    .navigation();
        } else if (id == R.id.my_order_label) {

            // Opens the order detail when cloud info has arrived. Before that, or when every fetch
            // has failed, the AI web view opens instead.
            if (deviceCloudInfo != null) {
                CloudManager.getDefaultInstance().openOrderDetail(deviceCloudInfo.getOrderCode());
            } else {
                CloudManager.getDefaultInstance().openAiWebview();

            }
        } else if (id == R.id.my_cloud_management_label) {
            // Outside one specific package name, a China server resets through CloudManager. So
            // does any app type other than one specific value, except that only those off China
            // open CloudManagementActivity. The excluded package and that app type get the web
            // view.
            if (!getActivity().getPackageName().equals("com.yitechnology.kamihome")
                    && (useChinaServer() || !CloudSdk.moduleConfig.getAppType().equals("yihome"))) {
                if (useChinaServer()) {
                    CloudManager.getDefaultInstance().onReset();
                    return;
                }
                // The activity gets the uid, model and pin flag from the cached intent.
                intent.setClass(getActivity(), CloudManagementActivity.class);
                startActivity(intent);
            } else {
                CloudManager.getDefaultInstance().openWebView();
            }

        } else if (id == R.id.nickname_button) {
            CloudManager.getDefaultInstance().goToNicknamePage(uid, nickname);

        } else if (id == R.id.my_cloud_faq_label) {
            yiStatistic
                    .create(getActivity())
                    .name("CloudSetting_faq_click")
                    .report();
            final String url;
            if (useChinaServer()) {
                url = CloudMyFragment.CLOUD_EXPLAIN_URL_NEW;
            } else if (useEUServer()) {
                url = CloudMyFragment.CLOUD_EXPLAIN_EU_URL;

            } else {
                url = CloudMyFragment.CLOUD_EXPLAIN_US_URL;
            }
            H5Activity.launch(getActivity(), url);

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogKt.debugTagged(TAG, " onHiddenChanged: " + hidden);
        // onResume skips the refresh while the fragment is hidden, so becoming visible here is
        // what triggers a fetch for hidden-then-shown pages.
        if (!hidden) {
            resume();
        }
    }

    @Override
    public void onNavigationIconClick(View v) {
        // The result defaults to whatever updateCloudState last put in the enter-cloud
        // description, and is replaced by the free-state string when the cached free info says it
        // should be activated.
        String cloudState = enterMyCloudDescription.getText().toString();
        Intent intent = new Intent();
        boolean isActive = false;
        FreeCloudInfo freeCloudInfo = null;
        if (mDevice != null) {
            // This reads the free info synchronously by device uid; it is not the observable that
            // queryFreeCharge subscribes to.
            freeCloudInfo = CloudManager.getDefaultInstance().getFreeCloudInfo(mDevice.getUid());
        }
        if (freeCloudInfo != null && freeCloudInfo.shouldActive()) {
            isActive = true;
        }
        if (isActive) {
            cloudState = getString(R.string.cloud_device_state_free);
        }
        intent.putExtra("cloudDeviceState", cloudState);
        // Finishing the host activity here treats this fragment as the whole page.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            resume();
        }
    }

    @Override
    public void onSwitchChanged(zjSwitch switchButton, boolean isChecked) {
        if (switchButton == myCloudSwitch) {
            // On the China server, turning upload on goes to the backup-route hook. Every other
            // case sends the new upload state with the current mode switch value.
            if (useChinaServer() && isChecked) {
                checkRouteBackupState(isChecked);
            } else {
                setCloudSwitch(isChecked, myCloudMode.isChecked());
            }
            yiStatistic.create(getActivity()).name("CloudSetting_uploadswitch_click")
                    .with("attach1", myCloudSwitch.isChecked() ? "on" : "off")
                    .report();
        } else if (switchButton == myCloudMode) {
            // Marks the call as a mode change so a failure restores myCloudMode rather than the
            // upload switch.
            isModeRequest = true;
            setCloudSwitch(myCloudSwitch.isChecked(), isChecked);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.my_cloud_title);
        hideBaseLine(true);
        // The keys match those written by newInstance. Without arguments, uid stays null and
        // findDevice is called with null.
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            model = getArguments().getString("model");
            needPincode = getArguments().getBoolean("is_need_pin_code");
        }

        // The result may be null; every later use of mDevice in this class checks for that.
        mDevice = deviceDataSource.findDevice(uid);

        ivClose = view.findViewById(R.id.iv_close);
        freeChargeLayout = view.findViewById(R.id.free_charge_layout);
        serviceTimeText = view.findViewById(R.id.service_time_text);
        expireTimeText = view.findViewById(R.id.expire_time_text);
        cloudUploadVideoText = view.findViewById(R.id.cloud_upload_video_text);
        cloudDueDateText = view.findViewById(R.id.cloud_due_date_text);
        mCloudCameraNameText = view.findViewById(R.id.cloud_camera_name_text);
        ImageView mCloudCameraIconImage = view.findViewById(R.id.cloud_camera_icon);
        myCloudVideoDownloadLabel = view.findViewById(R.id.my_cloud_video_download_label);
        myCloudPeopleStatisticsLabel = view.findViewById(R.id.my_cloud_people_statistics_label);
        myCloudSwitchLabel = view.findViewById(R.id.my_cloud_switch_label);
        // The switch label's subtitle serves as the tip text, and its indicator must be a zjSwitch
        // for the cast below.
        myCloudTip = myCloudSwitchLabel.getSubtitleView();
        myCloudSwitch = (zjSwitch) myCloudSwitchLabel.getIndicatorView();
        myCloudSwitchSubtitle = view.findViewById(R.id.my_cloud_switch_subtitle);
        myCloudSwitch.setOnSwitchChangedListener(this);

        if (mDevice != null) {
            mDevice.getLastDeviceSnapPath();
            // The passenger-flow statistics label stays visible for only one model string and is
            // hidden for all others.
            if (!"belvavia.camera.htwo1".equals(mDevice.getModel())) {
                myCloudPeopleStatisticsLabel.setVisibility(View.GONE);
            }
            if (mDevice.isMyDevice()) {
                isMyDevice = true;
            }
            nickname = mDevice.getNickName();
            mCloudCameraNameText.setText(nickname);
        }
        // my cloud response mode
        myCloudModeLabel = view.findViewById(R.id.my_cloud_mode_label);
        myCloudMode = (zjSwitch) myCloudModeLabel.getIndicatorView();
        myCloudMode.setOnSwitchChangedListener(this);
        // Must come after myCloudSwitch (set above) and myCloudModeLabel, because showCloudModel
        // touches both. It starts with upload off and the mode label hidden.
        showCloudModel(false);

        // enter my cloud
        enterMyCloudLabel = view.findViewById(R.id.enter_my_cloud_label);

        enterMyCloudDescription = (TextView) enterMyCloudLabel.getDescriptionView();
        enterMyCloudSubtitle = enterMyCloudLabel.getSubtitleView();

        myOrderLabel = view.findViewById(R.id.my_order_label);
        TextView myOrderTitle = myOrderLabel.getTitleView();
        TextView myOrderSubtitle = myOrderLabel.getSubtitleView();

        // buy my cloud
        buyMyCloudLabel = view.findViewById(R.id.buy_my_cloud_label);
        buyMyCloudDescription = (TextView) buyMyCloudLabel.getDescriptionView();
        buyMyCloudSubtitle = buyMyCloudLabel.getSubtitleView();
        TextView buyMyCloudTitle = buyMyCloudLabel.getTitleView();

        // On the China server the buy description is drawn as a padded, centred, at-least-48dp
        // button and the arrow indicator is hidden. Other servers get default texts and lose the
        // China-only layout.
        if (useChinaServer()) {
            myOrderTitle.setText(R.string.my_order_title_china);
            buyMyCloudLabel.getIndicatorView().setVisibility(View.GONE);
            int padding = DisplayUtils.dpToPxInt(5f, getActivity());
            buyMyCloudDescription.setPadding(padding, padding, padding, padding);
            buyMyCloudDescription.setMinWidth(DisplayUtils.dpToPxInt(48f, getActivity()));
            buyMyCloudDescription.setGravity(Gravity.CENTER);
            buyMyCloudDescription.setBackgroundResource(R.drawable.bg_cloud_buy_button);
            buyMyCloudDescription.setTextColor(getResources().getColor(R.color.cloud_buy_button_text));
        } else {
            myOrderTitle.setText(R.string.cloud_order_title);
            buyMyCloudDescription.setText(R.string.cloud_buy_description_default);
            enterMyCloudDescription.setText(R.string.enter_cloud_not_bound);
            buyMyCloudTitle.setText(R.string.cloud_order_title);
            buyMyCloudSubtitle.setText(R.string.cloud_buy_description_default);
            myOrderSubtitle.setText(R.string.cloud_order_subtitle);
            findView(R.id.china_server_layout).setVisibility(View.GONE);
        }

        myOrderLabel.setOnClickListener(this);
        buyMyCloudLabel.setOnClickListener(this);
        enterMyCloudLabel.setOnClickListener(this);
        myCloudModeLabel.setOnClickListener(this);
        myCloudSwitchLabel.setOnClickListener(this);
        myCloudVideoDownloadLabel.setOnClickListener(this);
        myCloudPeopleStatisticsLabel.setOnClickListener(this);
        findView(R.id.my_cloud_faq_label).setOnClickListener(this);
        // For this platform value the FAQ entry is hidden; its click listener is still attached.
        if ("kuke".equals(platform)) {
            findView(R.id.my_cloud_faq_label).setVisibility(View.GONE);
        }
        findView(R.id.nickname_button).setOnClickListener(this);
        // Leaves the action labels disabled until updateCloudState gets real service times.
        initLabel();
        // Falls back to a default icon when the uid matched no device.
        mCloudCameraIconImage.setImageResource(mDevice != null ? mDevice.getDeviceIconRes() : R.drawable.ic_default_device);
        yiStatistic
                .create(getActivity())
                .name("PageMyCloud")
                .report();

    }

    /**
     * Read on every call, so a change of server location is reflected in later branches.
     */
    private boolean useChinaServer() {
        return serverInfo.getLocation() == ServerInfo.ServerLocation.CHINA;
    }

    private boolean useEUServer() {
        return serverInfo.getLocation() == ServerInfo.ServerLocation.EUROPE;
    }

    /**
     * Also called from updateCloudState when the start or end time is zero, which resets the page
     * to this no-service look.
     */
    private void initLabel() {
        showCloudModel(false);
        // The buy label works only on the owner's device.
        buyMyCloudLabel.setLayoutEnable(isMyDevice);
        if (mDevice != null && !mDevice.hasViewPermission()) {
            enterMyCloudLabel.setLayoutEnable(false);
        }
        myCloudSwitchLabel.setLayoutEnable(false);
        myCloudVideoDownloadLabel.setLayoutEnable(false);
        myCloudPeopleStatisticsLabel.setLayoutEnable(false);
    }

    /**
     * Writes the three keys that onViewCreated reads back and that getIntent forwards.
     */
    public static CloudMyFragment newInstance(String uid, String model,
                                              boolean isNeedPinCode) {
        CloudMyFragment fragment = new CloudMyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("model", model);
        bundle.putBoolean("is_need_pin_code", isNeedPinCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void resume() {
        // Every refresh starts with the device cloud info; the free-trial query runs only after it
        // succeeds or fails.
        getCloudStateInfo();
    }

    private void queryFreeCharge() {
        // Each showLoading here is matched by dismissLoading in both onNext and onError.
        showLoading();
        CloudManager.getDefaultInstance().observeFreeCloudInfo(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<FreeCloudInfo>() {
                    @Override
                    public void onNext(FreeCloudInfo freeCloudInfo) {
                        dismissLoading();
                        if (freeCloudInfo.shouldActive()) {
                            String expireText = getString(R.string.free_cloud_expire_prefix) + DateUtil2.formatDateByZone(freeCloudInfo.getExpiredTime());
                            String serviceText = StringFormatUtils.format2(getString(R.string.free_cloud_service_format), getServiceType(getContext(), freeCloudInfo.getServiceCycle()));
                            // An expiry under 30 days away turns the expiry text to the warning
                            // colour; for example, 12 days does and 45 does not.
                            if (DateUtil2.daysBetween(System.currentTimeMillis(), freeCloudInfo.getExpiredTime()) < 30) {
                                expireTimeText.setTextColor(getResources().getColor(R.color.cloud_warning_text));
                            }
                            expireTimeText.setText(expireText);
                            serviceTimeText.setText(serviceText);
                            freeChargeLayout.setVisibility(View.VISIBLE);
                        } else {
                            freeChargeLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });

    }

    /**
     * Maps the cycle length in months to text. For example, 3 gives the three-months string, while
     * 24 has no fixed string and is formatted as 24 with the generic months format.
     */
    public static String getServiceType(Context context, int serviceCycle) {
        if (serviceCycle == 1) {
            return context.getString(R.string.service_cycle_one_month);
        } else if (serviceCycle == 3) {
            return context.getString(R.string.service_cycle_three_months);
        } else if (serviceCycle == 6) {
            return context.getString(R.string.service_cycle_six_months);
        } else if (serviceCycle == 12) {
            return context.getString(R.string.service_cycle_twelve_months);
        } else {
            return StringFormatUtils.format2(context.getString(R.string.service_cycle_months_format), serviceCycle);
        }
    }

    /**
     * Sets the upload switch itself. The mode label appears only off the China server, with upload
     * on and all-day supported; for example, on a Europe server with isChecked true but
     * isSupportAllDay false, it stays hidden.
     */
    private void showCloudModel(boolean isChecked) {
        myCloudSwitch.setChecked(isChecked);
        if (!useChinaServer() && isChecked
                && isSupportAllDay) {
            myCloudModeLabel.setVisibility(View.VISIBLE);
        } else {
            myCloudModeLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Only at 7, 3, 1 or 0 days left can the reminder layout be made visible, and only for service
     * periods longer than 2 days. It also stays hidden if it was dismissed the same day. A period
     * of 2 days or less returns before the text is set, and any other day count sets the text and
     * close action without touching visibility.
     */
    private void showExpireReminder(final long cloudEndTime, final long cloudStartTime) {
        final long now = System.currentTimeMillis();
        int diff = DateUtil2.daysBetween(System.currentTimeMillis(), cloudEndTime);
        if (diff == 7
                || diff == 3
                || diff == 1
                || diff == 0) {
            // The key is per uid, and 0 means the reminder was never dismissed for this camera.
            long lastShownTime = getHelper().getLong("CLOUD_SHOWN_DAYS" + uid, 0L);
            if (DateUtil2.daysBetween(cloudStartTime, cloudEndTime) > 2) {
                // A stored dismissal for which daysBetween(lastShownTime, now) gives 0 or less
                // keeps the reminder hidden; a value of 1 lets it show again.
                if ((lastShownTime != 0L && DateUtil2.daysBetween(lastShownTime, now) <= 0)) {
                    return;
                }
                findView(R.id.expire_reminder_layout).setVisibility(View.VISIBLE);
            } else {
                return;
            }
        }

        String endTime = DateUtil2.formatDateByLocale(cloudEndTime);
        TextView contentTv = (TextView) findView(R.id.expire_reminder_text);
        contentTv.setText(StringFormatUtils.format2(getString(R.string.cloud_expire_reminder_format), diff, endTime));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findView(R.id.expire_reminder_layout).setVisibility(View.GONE);
                // Stores the time captured when the reminder was drawn, not the moment of the
                // click.
                getHelper().putLong("CLOUD_SHOWN_DAYS" + uid, now);
            }
        });
    }

    /**
     * Sends the upload state and detection mode for this uid. On success it redraws the switch,
     * broadcasts CloudStateChangedEvent and asks the device to sync; on failure it restores the
     * switch that triggered it.
     */
    public void setCloudSwitch(final boolean isChecked, boolean isOpenDetection) {
        yiStatistic
                .create(getActivity())
                .name("CloudSetting_motionOnly_click")
                .with("attach1", isOpenDetection ? "on" : "off")
                .report();
        // Captured before the reset so the observer still knows whether this request came from the
        // mode switch.
        final boolean modeRequest = isModeRequest;
        isModeRequest = false;
        // Keeps the value the user asked for, because the parameter may be overwritten just below
        // and the error path must restore that request.
        final boolean requestedDetection = isOpenDetection;
        showLoading();
        // Without all-day support, detection mode is forced. For example, isOpenDetection false
        // with isSupportAllDay false still sends "0".
        if (!isOpenDetection && !isSupportAllDay) {
            isOpenDetection = true;
        }

        // The mode argument is "0" when detection is on and "1" otherwise.
        CloudManager.getDefaultInstance().setCloudMode(isChecked, uid, isOpenDetection ? "0" : "1")
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<String>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);

                        dismissLoading();
                        // On failure the toggled switch is put back to the opposite of the requested
                        // value, undoing the optimistic flip made by the click handler.
                        if (modeRequest) {
                            myCloudMode.setChecked(!requestedDetection);
                        } else {
                            showCloudModel(!isChecked);
                        }
                    }

                    @Override
                    public void onNext(String result) {

                        dismissLoading();
                        // Puts the upload switch into the requested state and updates the mode
                        // label's visibility from it.
                        showCloudModel(isChecked);
                        RxBus.getInstance().post(new CloudStateChangedEvent());
                        if (mDevice != null) {

                            mDevice.triggerCameraSyncFromServer();
                        }
                    }
                });
    }

    /**
     * Fetches the device's cloud info on the main thread. The subscription is disposed with the
     * fragment's scope through AutoDispose.
     */
    private void getCloudStateInfo() {
        showLoading();
        CloudManager.getDefaultInstance()
                .getDeviceCloudInfoObservable(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<DeviceCloudInfo>() {
                    @Override
                    public void onNext(DeviceCloudInfo deviceCloudInfo) {
                        dismissLoading();
                        updateCloudState(deviceCloudInfo);
                        queryFreeCharge();
                        // Stored after updateCloudState and queryFreeCharge have run, so during
                        // that redraw the field still holds the previous info.
                        CloudMyFragment.this.deviceCloudInfo = deviceCloudInfo;
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        // The free-trial query still runs when the device info fails, so the trial
                        // banner can appear without service data.
                        queryFreeCharge();
                    }
                });

    }

    /**
     * Redraws the page from one DeviceCloudInfo. Zero start or end times reset the labels;
     * otherwise the in-service and expired branches fill the texts and colours. Labels shared by
     * both cases are then handled.
     */
    private void updateCloudState(DeviceCloudInfo deviceCloudInfo) {
        // A detached fragment has no activity for resources or strings, so the update is dropped.
        if (getActivity() == null) return;
        // The subtype serves as the day count shown in the total-duration text and in the
        // expired-days sum.
        int maxDays = deviceCloudInfo.getSubtype();
        isSupportAllDay = deviceCloudInfo.isSupportAllDay();
        cloudStartTime = deviceCloudInfo.getStartTime();
        cloudEndTime = deviceCloudInfo.getEndTime();
        long cloudTotalTime = deviceCloudInfo.getSumVideoDuration();
        long cloudTodayTime = deviceCloudInfo.getTodayVideoDuration();
        if (deviceCloudInfo.getStartTime() == 0 || deviceCloudInfo.getEndTime() == 0) {
            initLabel();
        } else {
            if (isSupportAllDay) {
                myCloudTip.setText(R.string.cloud_switch_tip_all_day);
            }
            // Once service times exist, the camera name is pinned to the top of its parent layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCloudCameraNameText.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mCloudCameraNameText.setLayoutParams(layoutParams);
            }
            int leftDays = DateUtil2.daysBetween(System.currentTimeMillis(), deviceCloudInfo.getEndTime());
            if (deviceCloudInfo.isInService()) {
                //在服务期间
                isExpire = false;
                // A device the user does not own always shows upload off, even while service runs.
                if (!isMyDevice) {
                    //非我的设备，关闭云按钮
                    showCloudModel(false);

                } else {
                    showCloudModel(deviceCloudInfo.isOpenCloud());
                    // The mode switch mirrors the server's detection flag only on the owner's
                    // device.
                    myCloudMode.setChecked(deviceCloudInfo.isOpenDetection());

                }
                enterMyCloudDescription.setText(R.string.enter_cloud_in_service);
                myCloudSwitchSubtitle.setText(R.string.cloud_switch_subtitle_in_service);
                myCloudSwitchLabel.setLayoutEnable(isMyDevice);

                // Passenger-flow statistics are enabled only when a device was found and it grants
                // view permission.
                if (mDevice != null && mDevice.hasViewPermission()) {
                    myCloudPeopleStatisticsLabel.setLayoutEnable(true);

                } else {
                    myCloudPeopleStatisticsLabel.setLayoutEnable(false);

                }

                cloudDueDateText.setTextColor(getResources().getColor(R.color.cloud_normal_text));
                cloudUploadVideoText.setTextColor(getResources().getColor(R.color.cloud_normal_text));
                buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.cloud_normal_text));
                cloudDueDateText.setText(StringFormatUtils.format2(getString(R.string.cloud_days_left_format), leftDays));
                updateCloudUpTime(cloudTotalTime, cloudTodayTime, maxDays);
                // On the China server, free or Apple orders show the purchase text; other orders
                // show the renew text.
                if (useChinaServer()) {
                    if (deviceCloudInfo.isFreeService() || deviceCloudInfo.isFromApple()) {
                        buyMyCloudDescription.setText(R.string.cloud_buy_description_purchase);
                    } else {
                        buyMyCloudDescription.setText(R.string.cloud_buy_description_renew);
                    }
                    buyMyCloudSubtitle.setText(getString(R.string.cloud_service_period_prefix) + DateUtil2.formatTimeRange(deviceCloudInfo.getStartTime(), deviceCloudInfo.getEndTime()));
                } else {
                    // The expiry reminder is used only off the China server.
                    showExpireReminder(deviceCloudInfo.getEndTime(), deviceCloudInfo.getStartTime());
                    buyMyCloudDescription.setTag(deviceCloudInfo.getPayType());
                    if (deviceCloudInfo.isAutoRenew()) {
                        if (!deviceCloudInfo.isInService()) {
                            buyMyCloudDescription.setText(R.string.cloud_buy_description_default);
                            buyMyCloudSubtitle.setText(getString(R.string.cloud_auto_renew_expired_prefix) + DateUtil2.formatDateByZone(deviceCloudInfo.getEndTime()));
                        } else {
                            buyMyCloudDescription.setText(R.string.cloud_buy_description_auto_renew);
                            buyMyCloudSubtitle.setText(getString(R.string.cloud_next_billing_prefix) + DateUtil2.formatDateByLocale(deviceCloudInfo.getEndTime()));
                        }
                    } else {
                        buyMyCloudDescription.setText(R.string.cloud_buy_description_purchase);
                        buyMyCloudSubtitle.setText(getString(R.string.cloud_expire_date_prefix) + DateUtil2.formatDateByZone(deviceCloudInfo.getEndTime()));
                    }
                }
                // Fewer than 10 days left colours the due date as a warning; for example, 9 does
                // and 10 does not. The buy subtitle is recoloured only while it is enabled.
                if (leftDays < 10) {
                    cloudDueDateText.setTextColor(getResources().getColor(R.color.cloud_warning_text));
                    if (buyMyCloudSubtitle.isEnabled()) {
                        buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.cloud_warning_text));
                    }
                }
            } else {
                //已过期
                isExpire = true;
                showCloudModel(false);
                myCloudSwitchLabel.setLayoutEnable(false);
                myCloudPeopleStatisticsLabel.setLayoutEnable(false);

                // For example, maxDays 7 with leftDays -3 gives 4, which uses the formatted
                // subtitle; leftDays -9 gives -2, which uses the fixed expired subtitle.
                int expireDays = maxDays + leftDays;
                enterMyCloudSubtitle.setVisibility(View.VISIBLE);
                if (useChinaServer()) {
                    buyMyCloudDescription.setText(R.string.cloud_buy_description_expired);
                } else {
                    buyMyCloudDescription.setText(R.string.cloud_buy_description_default);
                }

                if (expireDays < 0) {
                    enterMyCloudSubtitle.setText(R.string.cloud_expired_subtitle);
                } else {
                    enterMyCloudSubtitle.setText(StringFormatUtils.format2(getString(R.string.cloud_expired_subtitle_format), expireDays));
                }
                // A device with no bound service gets the not-bound texts, which replace the
                // descriptions set just above.
                if (!deviceCloudInfo.hasBind()) {
                    enterMyCloudDescription.setText(R.string.enter_cloud_not_bound);
                    buyMyCloudDescription.setText(R.string.cloud_buy_description_default);
                } else {
                    enterMyCloudDescription.setText(R.string.enter_cloud_expired);
                    myCloudSwitchSubtitle.setText(R.string.cloud_switch_subtitle_expired);
                    cloudDueDateText.setText(R.string.cloud_due_date_expired);
                    cloudUploadVideoText.setText(R.string.cloud_upload_video_expired);
                    cloudDueDateText.setTextColor(getResources().getColor(R.color.cloud_warning_text));
                    cloudUploadVideoText.setTextColor(getResources().getColor(R.color.cloud_warning_text));
                    buyMyCloudSubtitle.setText(R.string.enter_cloud_expired);
                }
                if (buyMyCloudSubtitle.isEnabled()) {
                    buyMyCloudSubtitle.setTextColor(getResources().getColor(R.color.cloud_warning_text));
                }

            }
            // The download label is enabled whenever service times exist, whether the service is
            // running or expired.
            myCloudVideoDownloadLabel.setLayoutEnable(true);

            // On the China server, a device the user does not own also has its buy label disabled,
            // whatever initLabel set.
            if (!isMyDevice && useChinaServer()) {
                buyMyCloudLabel.setLayoutEnable(false);
            }
            // Off the China server the due date is hidden while service runs; every other case
            // shows it.
            if (!useChinaServer() && deviceCloudInfo.isInService()) {
                // 隐藏国际版续费时间描述
                cloudDueDateText.setVisibility(View.GONE);
            } else {
                cloudDueDateText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Durations of 60 or more are split by 60 into quotient and remainder; for example, 125 gives
     * 2 and 5 in the long format, while 45 uses the short format. On the China server, the total
     * goes to the enter-cloud subtitle and today's value to the upload text. Elsewhere the total
     * goes to the upload text and the subtitle is hidden.
     */
    private void updateCloudUpTime(long cloudTotalTime, long cloudTodayTime, int maxDays) {
        String totalTime;
        String todayTime;
        if (cloudTotalTime < 60) {
            String format = getString(R.string.cloud_total_duration_format);
            totalTime = StringFormatUtils.format2(format, maxDays, cloudTotalTime);
        } else {
            String format = getString(R.string.cloud_total_duration_long_format);
            totalTime = StringFormatUtils.format2(format, maxDays, cloudTotalTime / 60, cloudTotalTime % 60);
        }
        if (cloudTodayTime < 60) {
            String format = getString(R.string.cloud_today_duration_format);
            todayTime = StringFormatUtils.format2(format, cloudTodayTime);
        } else {
            String format = getString(R.string.cloud_today_duration_long_format);
            todayTime = StringFormatUtils.format2(format, cloudTodayTime / 60, cloudTodayTime % 60);
        }
        if (useChinaServer()) {
            enterMyCloudSubtitle.setText(totalTime);
            cloudUploadVideoText.setText(todayTime);
            enterMyCloudSubtitle.setVisibility(View.VISIBLE);
        } else {
            cloudUploadVideoText.setText(totalTime);
            enterMyCloudSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the purchase flow through CloudManager and reports the click.
     */
    public void toCloudBuyPage() {
        CloudManager.getDefaultInstance().openPurchase();
        yiStatistic
                .create(getActivity())
                .name("PurchaseAgain")
                .with("result", "Click")
                .report();
    }
}
