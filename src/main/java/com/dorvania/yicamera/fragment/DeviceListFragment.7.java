package com.dorvania.yicamera.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.camera.connection.AddDeviceCategoryActivity;
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.user.ProfileActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.auth.CameraPairedSuccessActivity;
import com.dorvania.yicamera.auth.EmailAuthActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityStack;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.falldetection.FDLegalTermsActivity;
import com.dorvania.yicamera.falldetection.TutorialPickALocationActivity;
import com.dorvania.yicamera.login.BindNewEmailActivity;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmTriggeredActivity;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmHelper;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.DownloadAacManager;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.util.ToastUtil;
import com.dorvania.yicamera.util.UpgradeDownloader;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.AnniversaryDialog;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.MultiPlayerFragment2;
import com.syvolin.yiplayer.ui.MutiPlayerActivity2;

import ads.NativeAdManager;
import adstats.AdStatsReporter;
import app.callback2.ResultListener;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.log.LogKt;
import app.config2.DeviceVersions;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Device list tab. It handles header and entrance clicks, list style, forced upgrade prompts,
 * web-pair checks before live view, and results from pairing and fall-detection screens.
 */
public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener,
        RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener,
        TopFunctionView.OnTopFunctionClickListener {

    private static final String TAG = "DeviceListFragment";
    private static final int PERMISSION_REQUEST_CODE = 110;

    public DeviceListAdapter adapter;
    public AlarmSliderView armDisarmSliderView;
    private CheckinFragment checkinFragment;
    private View cloud_activate_remind;
    private DeviceListViewModel deviceListViewModel;
    private ImageView ivView_choose;
    private boolean locationFlag;
    private NewReminderBannerInfo mNewReminderBannerInfo;
    private boolean permissionFlag;
    private boolean slotFlag;

    //当前在下载更新文件的版本
    private String updateAppCode;

    //更新类型
    private int updateType;
    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private boolean spotFold = true;
    private boolean cameraSpotFold = false;
    private boolean isShowGrid = false;
    private boolean isSwitchUI = false;
    private boolean downLoadApkUninstall;
    private KanHuAlertDialogFragment kanHuAlertDialogFragment;
    private AnniversaryDialog newUserAnniversaryDialog;
    private boolean showEmailReminder;
    private AnniversaryDialog bannerAnniversaryDialog;
    private final ResultListener permissionRequestListener;

    public static void setNewReminderBannerInfo(DeviceListFragment fragment, NewReminderBannerInfo mNewReminderBannerInfo) {
        fragment.mNewReminderBannerInfo = mNewReminderBannerInfo;
    }

    public static void setNewUserAnniversaryDialog(DeviceListFragment fragment, AnniversaryDialog newUserAnniversaryDialog) {
        fragment.newUserAnniversaryDialog = newUserAnniversaryDialog;
    }

    public static void setShowEmailReminder(DeviceListFragment fragment, boolean showEmailReminder) {
        fragment.showEmailReminder = showEmailReminder;
    }

    public static void setSlotFlag(DeviceListFragment fragment, boolean slotFlag) {
        fragment.slotFlag = slotFlag;
    }

    /**
     * Returns 0 when the package is not installed or cannot be read.
     */
    public int getVersionCode(String packName) {
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(packName, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void checkUpdateApp() {
        // Runs only for update type 3 after the user has tapped install. If the app is still on an
        // older build when it comes back, the forced dialog is shown again.
        if (updateType == 3 && downLoadApkUninstall) {
            try {
                String apk_release =
                        getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
                // The version name is cut at its first underscore, so "5.1.0_abc" becomes "5.1.0".
                // A name without an underscore skips the check.
                if (!TextUtils.isEmpty(apk_release) && apk_release.contains("_")) {
                    String version_apk =
                            apk_release.substring(0, apk_release.indexOf("_"));
                    if (!TextUtils.isEmpty(updateAppCode) && !version_apk.equals(updateAppCode)) {
                        forcedUpgradeDialog();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void forcedUpgradeDialog() {
        try {
            SimpleDialogFragment.newInstance(new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    if (!TextUtils.isEmpty(DeviceListFragment.getApkPath(DeviceListFragment.this))) {
                        // The flag is set before the installer starts so that checkUpdateApp can
                        // tell the user has returned from an install attempt. Nothing happens when
                        // no APK path is stored.
                        DeviceListFragment.setDownLoadApkUninstall(DeviceListFragment.this, true);
                        UpgradeDownloader.installApk(getContext(), DeviceListFragment.getApkPath(DeviceListFragment.this));
                    }
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                    ActivityStack.getInstance().exitApp(getContext());
                }
            }).setMessage(getString(R.string.forced_upgrade_message)).setLeftButtonText(getString(R.string.forced_upgrade_install))
                    .setRightButtonText(getString(R.string.forced_upgrade_exit)).cancelable(false).show(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getItemDecorationRect(int position, Rect outRect) {
        int d2 = DisplayUtil.dpToPx(2f);
        int d14 = DisplayUtil.dpToPx(14f);
        // Even positions get 2dp on the left and 14dp on the right, and odd positions the reverse.
        // Items 0 and 1 side by side therefore have 28dp between them and 2dp at the outer edges.
        // Top and bottom are always 0.
        boolean findLeft = position % 2 == 0;
        outRect.left = findLeft ? d2 : d14;
        outRect.top = 0;
        outRect.right = findLeft ? d14 : d2;
        outRect.bottom = 0;
    }

    public void getDeviceList() {
        if (deviceListViewModel != null) {
            deviceListViewModel.getDeviceList();
        }
    }

    public DeviceListViewModel getDeviceListViewModel() {
        return deviceListViewModel;
    }

    private void validLocation() {
        LocationManager lm =
                (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        // If the GPS provider is off, nothing is asked for and next() is not called.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }

        if (!locationFlag) {
            AntsLog.D("location service disabled");
            return;
        }

        // PermissionUtil needs the activity, so a detached fragment stops here.
        if (getActivity() == null) {
            LogKt.errorTagged(TAG, "activity is null, return");
            return;
        }
        permissionFlag = PermissionUtil.with(getActivity()).hasPermissions(locationPermissions);
        // When permission is missing, the request result goes to permissionRequestListener. next()
        // runs here only if both location permissions are already granted.
        if (!permissionFlag) {
            PermissionUtil.with(getActivity()).requestPermissions(null, PERMISSION_REQUEST_CODE, permissionRequestListener, locationPermissions);
            return;
        }

        next();
    }

    /**
     * Ad statistics are reset and reported each time the list is redrawn. With no adapter nothing
     * happens, and any exception is only printed.
     */
    public synchronized void notifyDataSetChanged() {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                AdStatsReporter reporter = AdStatsReporter.INSTANCE;
                reporter.reset();
                reporter.report();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = 24)
    public void onClick(View v) {
        if (v.getId() == R.id.profileEntrance) {
            startActivity(new Intent(getContext(), ProfileActivity.class));
            StatisticHelper.reportEvent(getContext(), "old_my_tab_click", null);
        } else if (v.getId() == R.id.checkinEntrance) {
            // 点击每日签到
            try {
                checkinFragment = new CheckinFragment();
                checkinFragment.show(getChildFragmentManager(), "CheckinFragment");
                // The check-in key combines the prefix with the account and area, so each account
                // records its own date. Today's date is stored when the dialog opens.
                SecurePreferences.getDefault().putString("PREF_KEY_CHECK_IN"
                        + CloudManager.getDefaultInstance().getRegionConfig().getUser().getUserAccountWithArea(), TimeUtil.getToday());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.bindNewEmail) {
            startActivity(new Intent(getContext(), BindNewEmailActivity.class));
        } else if (v.getId() == R.id.closeEmailReminder) {
            showEmailReminder = false;
            showHeadReminderView();
        } else if (v.getId() == R.id.cameraDevicesHeader) {
            onCameraHeaderClick();
        } else if (v.getId() == R.id.spotDevicesHeader) {
            // The fold flag must change before the list is rebuilt, and the header is updated
            // afterwards.
            spotFold = !spotFold;
            resetDeviceRecyclerItemList();
            updateSpotHeader();
        } else if (v.getId() == R.id.largeScreenEntrance) {
            //大屏再看
            Intent intent = new Intent(getContext(), MutiPlayerActivity2.class);
            intent.putExtra(MultiPlayerFragment2.Companion.getKeyFromLargerScreenLive(), true);
            startActivity(intent);
            StatisticHelper.reportEvent(getContext(), "yiiot_homepage_LargerScreen_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.armButton) {
            setAppPushSwitch(true);
            ToastUtil.showToast(getString(R.string.armed_success));
            StatisticHelper.reportEvent(getContext(), "yiiot_homepage_Armed_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.disarmButton) {
            setAppPushSwitch(false);
            ToastUtil.showToast(getString(R.string.disarmed_success));
            StatisticHelper.reportEvent(getContext(), "yiiot_homepage_Disarmed_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.aiAssistantEntrance) {
            //去AI助手
            CloudManager cloudManager = CloudManager.getDefaultInstance();
            cloudManager.openAiAssistant();
            StatisticHelper.reportEvent(getContext(), "cnhome_ai_click", new HashMap<String, String>());
        } else if (v.getId() == R.id.addDeviceEntrance) {
            // Pairing state from an earlier attempt is cleared before any bind screen opens.
            DeviceVersions.initialized = false;
            ConnectionGuide.getInstance().reset();
            // Both regions open the same bind screen. Only China also reports the exposure event.
            if (CountryManager.isChinaCountry()) {
                goToBindActivity();
                HashMap<String, String> map = new HashMap<>();
                map.put("entrance", "首页导航栏");
                StatisticHelper.reportEvent(getContext(), "chooseBindingMethodPageExposure", map);
            } else {
                goToBindActivity();
            }
        } else if (v.getId() == R.id.alarmTriggeredEntrance) {
            mActivity.toActivity(AlarmTriggeredActivity.class);
        } else if (v.getId() == R.id.cloudActivateRemindButton) {
            //有云套餐激活通知
            cloud_activate_remind.setVisibility(View.GONE);
            FreeCloudInfo remindBean = getActivateRemind();
            if (remindBean != null) {
                DeviceInfo mDeviceInfo = DevicesManager.getInstance().findByUid(remindBean.getUid());
                if (mDeviceInfo != null) {
                    CloudManager.getDefaultInstance().goToNicknamePage(mDeviceInfo.UID, mDeviceInfo.nickName);
                }
            }
        } else if (v.getId() == R.id.listStyleSwitch) {
            //选择滚动设备布局方式
            isShowGrid = !isShowGrid;
            // Both icons are kept in step. Only a switch to grid scrolls back to the top, and the
            // chosen style is saved so it persists.
            if (isShowGrid) {
                ivView_choose.setImageResource(R.drawable.ic_list_style_grid);
                ((ImageView) v).setImageResource(R.drawable.ic_list_style_grid);
                isSwitchUI = true;
                goToTop();
            } else {
                ivView_choose.setImageResource(R.drawable.ic_list_style_linear);
                ((ImageView) v).setImageResource(R.drawable.ic_list_style_linear);
            }
            resetDeviceList();
            SecurePreferences.getDefault().putBoolean("DEVICE_LIST_STYLE_GRID", isShowGrid);
        }
    }

    public void goToBindActivity() {
        // Privileged builds, and simulated builds other than the Kanmi app, use the mode chooser.
        // All others use the device category list.
        if (PlatformUtils.isPrivileged() || (PlatformUtils.isSimulated() && !FakeManager.Companion.isKanmiApp())) {
            mActivity.toActivity(ChoiceModeActivity.class);
        } else {
            mActivity.toActivity(AddDeviceCategoryActivity.class);
        }
        StatisticHelper.reportEvent(getContext(), "old_pairing_plus_icon_click", null);
    }

    public int calculateListHeadHeight() {
        int measuredHeight = findView(R.id.networkRelative).getMeasuredHeight();
        AntsLog.d(TAG, "NetworkRelative height:" + measuredHeight + "\n mListHeadHeight:" + measuredHeight);
        return measuredHeight;
    }

    public boolean canShowDialog() {
        // True only when the new-device guide has been shown (the stored default of true blocks
        // dialogs until then) and none of the four dialogs is showing. No live-close ad may be
        // pending or showing, and the host must be MainActivity on the device tab without the
        // repurchase window open.
        return !SecurePreferences.getDefault().getBooleanWithDefault("SHOW_NEW_DEVICE_GUIDE", true)
                && (bannerAnniversaryDialog == null || bannerAnniversaryDialog.getDialog() == null
                || !bannerAnniversaryDialog.getDialog().isShowing())
                && (newUserAnniversaryDialog == null || newUserAnniversaryDialog.getDialog() == null
                || !newUserAnniversaryDialog.getDialog().isShowing())
                && (kanHuAlertDialogFragment == null || kanHuAlertDialogFragment.getDialog() == null
                || !kanHuAlertDialogFragment.getDialog().isShowing())
                && (checkinFragment == null || checkinFragment.getDialog() == null
                || !checkinFragment.getDialog().isShowing())
                && !AdUtil.isLiveCloseSuppressed && !AdUtil.isLiveCloseShowing
                && getActivity() != null && getActivity() instanceof MainActivity
                && ((MainActivity) getActivity()).isDeviceTab()
                && !((MainActivity) getActivity()).isShowingRepurchaseWindow();
    }

    public void downloadAac() {
        String url = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY", "");
        String localFilePath = SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH", "");
        // Downloads only when a URL is stored and no local file path has been saved yet. The empty
        // defaults mean nothing is downloaded.
        if (!url.isEmpty() && localFilePath.isEmpty()) {
            DownloadAacManager.Companion.getInstance().startDownload(AntsApplication.getAntsApplication(), url);
        }
    }

    public void gotoLiveView(DeviceInfo deviceInfo, boolean autoPlay, boolean isSelectDeviceToApkPlayback) {
        boolean cameraOpenLiveVideo = AppConfig2.isPlaySkipEnabled();
        try {
            // Status 0 or 3 goes straight to live view. Any other status first polls the cloud for
            // the current web-pair state, and the result decides where the user is sent.
            if (deviceInfo.getWebPairStatus() == Integer.parseInt("0") || deviceInfo.getWebPairStatus() == Integer.parseInt("3")) {
                toLive(
                        deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                        autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                );
            } else {
                User user = AccountManager.getInstance().getUser();
                CloudApi3 cA = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
                cA.getPollingResult(user.getUserAccount(), deviceInfo.getUid(),
                        new JsonResponseHandler() {
                            @Override
                            public void handleResponse(int statusCode, String response) {
                                AntsLog.d("DeviceListFragment", "getPollingResult success:" + response);
                                dismissLoading();
                                ToastUtil.showShortToast(R.string.web_pair_notice);
                                toLive(
                                        deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                                        autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                                );
                            }

                            @Override
                            public void handleJsonResponse(int statusCode, JSONObject response) {
                                AntsLog.d("DeviceListFragment", "getPollingResult success:" + response);
                                // Only code 20000 is acted on. webPairStatus 0 or 3 opens live
                                // view, 2 opens the paired-success page, 1 opens email
                                // authorization with the uid, and any other value shows the
                                // web-pair notice and still opens live view.
                                if (response.optInt("code", -1) == 20000) {
                                    dismissLoading();
                                    JSONObject data = response.optJSONObject("data");
                                    String webPairStatus = data.optString("webPairStatus");
                                    if (webPairStatus.equalsIgnoreCase(Integer.toString(0))
                                            || webPairStatus.equalsIgnoreCase(Integer.toString(3))) {
                                        toLive(
                                                deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                                                autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                                        );
                                    } else if (webPairStatus.equalsIgnoreCase(Integer.toString(2))) {
                                        if (getActivity() == null) return;
                                        Intent intent = new Intent(
                                                getActivity(),
                                                CameraPairedSuccessActivity.class
                                        );
                                        startActivity(intent);
                                    } else if (webPairStatus.equalsIgnoreCase(Integer.toString(1))) {
                                        if (getActivity() == null) return;
                                        Intent intent = new Intent(
                                                getActivity(),
                                                EmailAuthActivity.class
                                        );
                                        intent.putExtra("uid", deviceInfo.getUid());
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showShortToast(R.string.web_pair_notice);
                                        toLive(
                                                deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                                                autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                                        );
                                    }
                                }
                            }
                        });
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                toLive(
                        deviceInfo.getDid(), deviceInfo.isSetPincode() == 1, -1L,
                        autoPlay, true, isSelectDeviceToApkPlayback, cameraOpenLiveVideo
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1001) {
            try {
                String uid = data.getStringExtra("uid");
                DeviceInfo mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
                // Only fall-only devices are handled. Any exception in this branch is printed and
                // swallowed, and the remaining steps are skipped.
                if (mDeviceInfo.isOnlySupportFall()) {
                    if (!mDeviceInfo.isFallVerified()) {
                        // Both paths reset the failure count to 0 and set the entry source to 2
                        // before starting. Agreed legal terms lead to the location tutorial,
                        // otherwise to the legal terms page.
                        SecurePreferences.getDefault().putString("CurFallDetectionCamera", uid);
                        if (SecurePreferences.getDefault().getBooleanWithDefault("FD_LEGALTERMSAGREE", false)) {
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 2);
                            this.startActivity(new Intent(getActivity(), TutorialPickALocationActivity.class));
                        } else {
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0);
                            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FROM", 2);
                            this.startActivity(new Intent(getActivity(), FDLegalTermsActivity.class));
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), CameraAlarmNotifyActivity.class);
                        intent.putExtra("uid", mDeviceInfo.UID);
                        this.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 100) {
            // The invitee list is refreshed, passing true.
            deviceListViewModel.getSharingInviteeList(true);
        } else if (requestCode == 10014) {
            // Arms through the helper, passing 0 and false.
            ArmDisarmHelper.armFragment(this, armDisarmSliderView, 0, false);
        }
        // super runs last for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onCameraHeaderClick() {
        cameraSpotFold = !cameraSpotFold;
        // The ad manager receives the new fold state before the list is rebuilt from it.
        NativeAdManager.setCameraSpotFold(cameraSpotFold);
        resetDeviceRecyclerItemList();
        updateDeviceHeader();
    }
}
