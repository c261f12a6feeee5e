package com.dorvania.yicamera.fragment;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.guide.GuideVideoHelper;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.ap.ApDownloadFirmwareActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.bean.CompanionCatInfo;
import com.dorvania.yicamera.bean.CompanionCatToastInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceRecyclerItem;
import com.dorvania.yicamera.bean.RingInfo;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.data.dto.response.MonitorArmState;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.manager.SmartAppChecker;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.RingInfoUtil;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.prilelor.dto.banner.NebulaBannerImageCardDto;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.ProductConfig;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import config.FeatureConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.log.LogKt;

import org.json.JSONObject;

/**
 * 首页页面
 */
public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener,RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {

    public  boolean showNotice = true;
    private final List<RingInfo> ringList = new ArrayList<>();

    private final List<DeviceInfo> deviceList = new ArrayList<>();
    private CloudApi3 httpClient;
    private BannerDetailInfo bannerDetailInfo;
    private ArrayList<NebulaBannerImageCardDto> nebulaBottomCardList;
    private DeviceListViewModel deviceListViewModel;
    public View tvAIService;
    private String uid;
    private String userid;

    /**
     * The LAN spot group starts folded; all other groups start expanded.
     */
    private boolean spotFold = true;
    private boolean ringSpotFold = false;
    private boolean catSpotFold = false;
    private boolean cameraSpotFold = false;
    private boolean feederSpotFold = false;
    private boolean isShowGrid = false;
    private boolean isSwitchUI = false;

    private final List<InvitationInfoInvitee> shareDeviceList = new ArrayList<>();
    private final List<DeviceInfo> feederDeviceList = new ArrayList<>();
    private final List<DeviceInfo> spotDeviceList = new ArrayList<>();
    private final List<DeviceRecyclerItem> deviceRecyclerItemList = new ArrayList<>();
    private NearlysevendayBean mNearlysevendayBean;
    private final List<SharingInviteeList> inviteeList;
    private List<ProductConfig> productConfigs;

    private View llArmDisarmRetry;
    private TextView armDisarmRetryStatus;

    /**
     * Volatile because it is written inside the synchronized rebuild and may be read outside that
     * lock.
     */
    protected volatile boolean hasDeviceHeader = false;

    /**
     * 重新生成设备列表的条目
     */
    private synchronized void resetDeviceRecyclerItemList()
    {
        deviceList.clear();
        deviceList.addAll(DevicesManager.getInstance().getNonWatchedDevices());

        feederDeviceList.clear();
        feederDeviceList.addAll(DevicesManager.getInstance().getFeedDevices());

        spotDeviceList.clear();
        spotDeviceList.addAll(DevicesManager.getInstance().getWatchedApDevices());

        deviceRecyclerItemList.clear();
        List<CompanionCatInfo> catInfoList = DevicesManager.getInstance().getCompanionCats();
        boolean isCatsEmpty = !PlatformUtils.isManagerEnabled() || catInfoList.isEmpty();

        //区域存在推广位内容时，则添加推广位
        if (bannerDetailInfo != null && bannerDetailInfo.getTopBanner() != null && !bannerDetailInfo.getTopBanner().isEmpty()) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(1, bannerDetailInfo));
        }

        //区域存在公告时，则添加公告
        if (showNotice && mNearlysevendayBean != null && !TextUtils.isEmpty(mNearlysevendayBean.getIndexTips())) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(10, mNearlysevendayBean));
        }
        // Only the alt-brand app can end up without the device group header. It is dropped there
        // when there are no hosted devices, no sharing invitees and no devices from
        // getNonWatchedDevices. Every other build always adds the header, even with nothing under
        // it.
        if(FakeManager.INSTANCE.isAltBrandApp()){
        if (shareDeviceList == null || shareDeviceList.isEmpty()) {
            if (inviteeList == null || inviteeList.isEmpty()) {
                if (deviceList == null || deviceList.isEmpty()) {
                    hasDeviceHeader = false;
                } else {
                    hasDeviceHeader = true;
                }
            } else {
                hasDeviceHeader = true;
            }
        } else {
            hasDeviceHeader = true;
        }
        }else {hasDeviceHeader = true;}
        if (!hasDeviceHeader) {
            //没有设备时显示空设备占位符
            if (isCatsEmpty) {
                if (SmartAppChecker.INSTANCE.isSmartApp()) {
                    // In a smart app the placeholder replaces everything added so far. The top
                    // banner and notice items are removed, so the placeholder is the only item at
                    // this point.
                    deviceRecyclerItemList.clear();
                }
                deviceRecyclerItemList.add(new DeviceRecyclerItem(0, null));
            }
        } else {
            //设备分组标题
            DeviceRecyclerItem map = new DeviceRecyclerItem(7, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid);
            deviceRecyclerItemList.add(map);
        }

        if (hasDeviceHeader && !cameraSpotFold) {
            //区域存在托管设备列表，则添加托管设备
            if (shareDeviceList != null && !shareDeviceList.isEmpty()) {
                for (InvitationInfoInvitee inviteeInfo : shareDeviceList) {
                    // isShowGrid switches hosted devices, cameras and feeders to their grid view
                    // types (9, 8 and 16 instead of 4, 2 and 15). LAN devices (6) and rings (19)
                    // have a single type.
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(isShowGrid ? 9 : 4, inviteeInfo));
                }
            }
            //分享设备
            if (inviteeList != null &&!inviteeList.isEmpty()) {
                deviceRecyclerItemList.add(new DeviceRecyclerItem(13,inviteeList));
            }
            //区域存在云台类设备列表，则添加云台类设备
            if (deviceList != null && !deviceList.isEmpty()) {
                for (DeviceInfo deviceInfo : deviceList) {
                    // Devices that support feeding are left out of the camera group. The feeder
                    // section below lists the devices from getFeedDevices.
                    if (deviceInfo.isSupportFeed()) {
                        continue;
                    }
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(isShowGrid ? 8 : 2, deviceInfo));
                }
            } else {
                //没有设备时显示空设备占位符
                if (isCatsEmpty) {
                    if (SmartAppChecker.INSTANCE.isSmartApp()) {
                        // The header is already in the list here, so in a smart app this clear
                        // also removes the group header and any hosted or shared items added
                        // above. The placeholder is only added when there are no companion cats
                        // either.
                        deviceRecyclerItemList.clear();
                    }
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(0, null));
                }
            }
        }

        // home phone camera
        boolean phoneCameraCloseAdd = SecurePreferences.getDefault().getBoolean("KEY_CLOSE_HOME_PHONE_CAMERA_ADD" + AccountManager.getInstance().getUser().geAccount());
        if (FeatureConfig.isPhoneCameraEnabled() && !phoneCameraCloseAdd) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(27, null));
        }

        //区域存在投食机设备列表，则添加投食机设备
        if (feederDeviceList != null && !feederDeviceList.isEmpty()){
            deviceRecyclerItemList.add(new DeviceRecyclerItem(20, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid));
            if (!feederSpotFold){
                for (DeviceInfo deviceInfo : feederDeviceList) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(isShowGrid ? 16 : 15, deviceInfo));
                }
            }
        }

        //区域存在局域网设备列表，则添加局域网设备
        if (spotDeviceList != null && !spotDeviceList.isEmpty()) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(5, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid));
            if (!spotFold) {
                for (DeviceInfo deviceInfo : spotDeviceList) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(6, deviceInfo));
                }
            }
        }

        // 门铃列表
        if (PlatformUtils.supportsFeatureSet()) {
            ringList.clear();
            ringList.addAll(RingInfoUtil.getRingList());
            if (!ringList.isEmpty()) {
                deviceRecyclerItemList.add(new DeviceRecyclerItem(18, null, ringSpotFold, cameraSpotFold, feederSpotFold, spotFold, isShowGrid));
                if (!ringSpotFold) {
                    for (RingInfo ringInfo : ringList) {
                        deviceRecyclerItemList.add(new DeviceRecyclerItem(19, ringInfo));
                    }
                }
            }
        }

        //区域存在伴宠设备列表，则添加伴宠设备
        if (!isCatsEmpty) {
            // The cat header gets !showAdd, so the header flag and the add card are opposites. The
            // add card is only added while the cat group is expanded.
            boolean showAdd = GuideVideoHelper.shouldShowGuideBanner() && !catSpotFold;
            deviceRecyclerItemList.add(new DeviceRecyclerItem(29, !showAdd,ringSpotFold,cameraSpotFold,feederSpotFold,spotFold,catSpotFold, isShowGrid));
            if (!catSpotFold) {
                for (CompanionCatInfo catInfo : catInfoList) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(30, catInfo));
                }
                if (showAdd) {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(31, null));
                }
            }
        }

        //区域存在推广位内容时，则添加推广位
        if (bannerDetailInfo != null && bannerDetailInfo.getBottomBanner() != null && !bannerDetailInfo.getBottomBanner().isEmpty()) {
            deviceRecyclerItemList.add(new DeviceRecyclerItem(3, bannerDetailInfo));
        }

        if (!CountryManager.isChinaCountry()) {
            //有底部卡片时添加底部卡片，否则添加云服务
            if (nebulaBottomCardList != null && !nebulaBottomCardList.isEmpty()) {
                deviceRecyclerItemList.add(new DeviceRecyclerItem(12, nebulaBottomCardList));

                //可体验云会员时，则显示vip体验的卡片
                if(CloudManager.getDefaultInstance().isEligibleForTrial() && SecurePreferences.getDefault().getBoolean("PREF_KEY_VIP_DEVICE")){
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(22, null));
                }else{
                    //如果没有设备，则显示硬件产品卡片
                    if(!productConfigs.isEmpty() && FeatureConfig.isHardwareProductEnabled() && DevicesManager.getInstance().getVisibleDevices().isEmpty()){
                        deviceRecyclerItemList.add(new DeviceRecyclerItem(21, productConfigs));
                    }
                }
            } else {
                // Non-premium users get the cloud discover card, except in the alt-brand app when
                // no device is visible.
                if (!CloudManager.getDefaultInstance().isPremium()) {
                    FakeManager fakeManager = FakeManager.INSTANCE;
                    if (fakeManager.isAltBrandApp() && DevicesManager.getInstance().getVisibleDevices().isEmpty()) {
                        LogKt.debugNonNull("ignore cloud discover");
                    } else {
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(11, ""));
                }
            }
                //可体验云会员时，则显示vip体验的卡片
                if(CloudManager.getDefaultInstance().isEligibleForTrial() && SecurePreferences.getDefault().getBoolean("PREF_KEY_VIP_DEVICE")){
                    deviceRecyclerItemList.add(new DeviceRecyclerItem(22, null));
                }else{
                    //如果没有设备，则显示硬件产品卡片
                    if(!productConfigs.isEmpty() && FeatureConfig.isHardwareProductEnabled() && DevicesManager.getInstance().getVisibleDevices().isEmpty()){
                        deviceRecyclerItemList.add(new DeviceRecyclerItem(21, productConfigs));
                    }
                }
            }
        }

        // The adapter is notified through the handler only after the whole list is built. The
        // method is synchronized so two rebuilds cannot interleave their clears and adds on the
        // shared lists.
        getHandler().post(() -> notifyRecyclerAdapter());
        updateRobotDogView();
    }

    public static void setSwitchUI(DeviceListFragment deviceListFragment, boolean isSwitchUI) {
        deviceListFragment.isSwitchUI = isSwitchUI;
    }

    private void setAppPushSwitch(final boolean onOff) {
        showLoading();
        String on = "0";
        if (onOff) {
            on = "1";
        }
        // Sends "1" to turn pushes on and "0" to turn them off.
        httpClient.setAppPushSwitch(userid, uid, on, new JsonResponseHandler() {
            @Override
            public void handleResponse(int responseCode, String response) {
                dismissLoading();
                ((ActivityHelper) getHelper()).showToast(R.string.operation_failed);
                AntsLog.d("DeviceListFragment", "set_app_push_switch_fail");
            }

            @Override
            public void handleJsonResponse(int responseCode, JSONObject response) {
                dismissLoading();
                try {
                    AntsLog.d("DeviceListFragment", "set_app_push_switch_success:" + response);
                    int codeInt = response.optInt("code");
                    // Only code 20000 counts as success. Any other code shows the failure toast
                    // and skips the re-read. A null response throws inside the try, is only
                    // logged, and still reaches the re-read below.
                    if (codeInt != 20000) {
                        ((ActivityHelper) getHelper()).showToast(R.string.operation_failed);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Refreshes the switch state after a set that was not rejected.
                invokeGetAppPushSwitch(DeviceListFragment.this);
            }
        });
    }

    private void setupProSecurityFailedCameras() {
        // Counts owned devices flagged for pro monitoring setup that are not armed.
        List<DeviceInfo> failed = DevicesManager.getInstance().getOwnedDevices().stream()
                .filter(new Predicate<DeviceInfo>() {
                    @Override
                    public boolean test(DeviceInfo deviceInfo) {
                        return deviceInfo.setupFenraTiaCamera;
                    }
                }).collect(Collectors.toList());
        int count = 0;
        for (DeviceInfo deviceInfo : failed) {
            if (!deviceInfo.fenraTiaArmed()) {
                count++;
            }
        }
        MonitoringManager monitoringManager = MonitoringManager.getInstance();
        MonitorArmState monitorArmState = monitoringManager != null ? monitoringManager.getArmStateLiveData().getValue() : null;
        // The retry row shows only when the user arm state is 1 and at least one such camera is
        // unarmed. With no MonitoringManager or no arm state the row is hidden.
        if (monitorArmState != null && monitorArmState.getUserArmState() == 1) {
            llArmDisarmRetry.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            llArmDisarmRetry.setVisibility(View.GONE);
        }
        // The text is set even when the row is hidden. A count above one uses the plural string;
        // for example, a count of 2 gives the "cameras not armed" form.
        armDisarmRetryStatus.setText(count > 1 ? StringFormatUtils.format(getString(R.string.pro_monitoring_cameras_not_armed), count) : StringFormatUtils.format(getString(R.string.pro_monitoring_camera_not_armed), count));
    }

    private void showAIServiceTip() {
        try {
            // Housekeeper and premium hide the tip outright. The later gates only return and leave
            // the current visibility unchanged.
            if (FeatureConfig.isAiHousekeeperEnabled()) {
                tvAIService.setVisibility(View.GONE);
                LogKt.debugTagged("DeviceListFragment", "ignore housekeeper");
                return;
            }
            if (CloudManager.getDefaultInstance().isPremium()) {
                tvAIService.setVisibility(View.GONE);
                LogKt.debugTagged("DeviceListFragment", "super pro");
                return;
            }
            if (CountryManager.isChinaServer() || PlatformUtils.isSimulated()) {
                LogKt.debugTagged("DeviceListFragment", "ignore china");
                return;
            }
            if (DevicesManager.getInstance().getVisibleDevices().isEmpty()) {
                LogKt.debugNonNull("device list is empty, ignore ai service");
                return;
            }
            if (UnderViewManager.INSTANCE.isUnderReview()) {
                LogKt.debugNonNull("app is under review, ignore ai service");
                return;
            }
            //show 3 times at most

            int count = SecurePreferences.getDefault().getIntWithDefault(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT", 0);
            if (count >= 3) {
                LogKt.debugNonNull("count is $count, ignore ai service");
                return;
            }

            String time = AppDateUtil.todayDateString();
            if (time.equals(SecurePreferences.getDefault().getStringWithDefault(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT_TIME", ""))) {
                LogKt.debugNonNull("today is $today, ignore ai service, count = $count");
                return;
            }

            // The date and the raised count are both stored before the view is made visible.
            SecurePreferences.getDefault().putString(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT_TIME", time);
            SecurePreferences.getDefault().putInt(AccountManager.getInstance().getUser().getUserAccountWithArea() + "KEY_AI_SERVICE_COUNT", ++count);

            tvAIService.setVisibility(View.VISIBLE);
            tvAIService.setOnClickListener(v -> onAiServiceTipClick(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CheckinFragment checkinFragment;

    private void showCheckinWindow() {
        try {
            if (!canShowDialog() || CountryManager.isChinaServer()) {
                return;
            }

            // Shown at most once per calendar day per account. The date is only stored after
            // show() returns, so a throw from show leaves the day unmarked and the window is tried
            // again on a later call.
            String preCheckinTime = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_CHECK_IN" + CloudManager.getDefaultInstance().getRegionConfig().getUser().getUserAccountWithArea(), "");
            String nowCheckinTime = AppDateUtil.todayDateString();
            if (preCheckinTime.equals(nowCheckinTime)) {
                LogKt.debugTagged("DeviceListFragment", "already showed checkin window");
                return;
            }

            checkinFragment = new CheckinFragment();
            checkinFragment.show(getChildFragmentManager(), "CheckinFragment");

            SecurePreferences.getDefault().putString("PREF_KEY_CHECK_IN" + CloudManager.getDefaultInstance().getRegionConfig().getUser().getUserAccountWithArea(), AppDateUtil.todayDateString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCompanionCatToast(CompanionCatToastInfo toastInfo) {
        if (toastInfo == null) {
            return;
        }
        // Only shown while the fragment is resumed, visible and not hidden. Otherwise the toast
        // stays pending in the view model for a later call.
        if (!isResumed() || !isVisible() || isHidden()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The view model must still hold a pending toast, so a second call cannot show the same
        // toast twice.
        if (deviceListViewModel.getPendingCompanionCatToast() == null) {
            return;
        }

        String catName = toastInfo.keyword;
        String msg = getString(R.string.companion_cat_toast_message, catName);
        try {
            SimpleDialogFragment dialog = SimpleDialogFragment.newInstance()
                    .setTitle(getString(R.string.companion_cat_toast_title))
                    .setMessage(msg)
                    .setContentGravity(Gravity.CENTER)
                    .setRightButtonText(getString(R.string.dialog_confirm))
                    .setRightButtonTextColor(R.color.dialog_button_text)
                    .singleButton()
                    .cancelable(false)
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                        }
                    });
            dialog.show(getActivity().getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The toast is consumed even when showing the dialog threw, so a failed dialog is not
        // retried.
        deviceListViewModel.consumeCompanionCatToast();
    }


    /**
     * ap类设备弹窗提示升级
     */
    private void showDownloadDialog(DeviceUpdateInfo deviceUpdateInfo, final String deviceName, final String did) {
        // 记录本次提示的时间
        SecurePreferences.getDefault().putLong("LAST_SHOW_AP_DOWNLOAD_TIME", System.currentTimeMillis());
        // The show time is stored before the dialog is built, so it counts even if building or
        // showing fails.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_ap_firmware_update, null);
        TextView newVersion = dialogView.findViewById(R.id.tv_new_version);
        newVersion.setText(StringFormatUtils.format(getString(R.string.ap_firmware_new_version), deviceUpdateInfo.mNewVersion));
        TextView detailTv = dialogView.findViewById(R.id.tv_update_detail);
        detailTv.setText(StringFormatUtils.format(getString(R.string.ap_firmware_update_detail), "："+deviceName));
        final View btnNegative =dialogView.findViewById(R.id.btn_negative);
        final View btnPositive =dialogView.findViewById(R.id.btn_positive);
        ((ActivityHelper)getHelper()).showCustomDialog(dialogView, btnPositive,btnNegative, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                simpleDialogFragment.dismiss();
                final Intent intent = new Intent(getActivity(), ApDownloadFirmwareActivity.class);
                intent.putExtra("INTENT_DOWNLOAD_PATH", deviceUpdateInfo.mDownloadPath);
                intent.putExtra("INTENT_NEW_VERSION", deviceUpdateInfo.mNewVersion);
                intent.putExtra("INTENT_MD5_CODE", deviceUpdateInfo.mMd5Code);
                intent.putExtra("did", did);
                intent.putExtra("name", deviceName);
                startActivity(intent);
            }

            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                simpleDialogFragment.dismiss();
                // On API 27 (O_MR1) and above the location check runs first; older versions go
                // straight to the next step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    invokeCheckLocation(DeviceListFragment.this);
                }
                else {
                    invokeNext(DeviceListFragment.this);
                }
            }
        });
    }

}
