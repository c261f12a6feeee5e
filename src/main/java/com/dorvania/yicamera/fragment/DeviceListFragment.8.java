package com.dorvania.yicamera.fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProviders;

import app.guide.GuideVideoHelper;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.ap.ApConnectActivity;
import com.dorvania.yicamera.activity.camera.connection.AppVersionQRCodeScanActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.TopFunction;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.ActivityGuard2;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.view.NewPayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.google.gson.Gson;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.ProductConfig;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.MultiPlayerFragment2;
import com.syvolin.yiplayer.ui.MutiPlayerActivity2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.event.PlayerStopEvent;
import app.event.ForceFlag;
import app.config.CountryManager;
import app.config2.ServerUrls;
import app.survey.SurveyEntryHelper;
import app.log.LogKt;
import app.rx.CommonObserver;
import app.e911.E911Manager;
import ads.NativeAdManager;
import eventbus.RxBus;
import com.uber.autodispose.AutoDispose;

import java.util.HashMap;
import java.util.List;

public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener,
        RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {
    /**
     * Static, so it outlives this fragment: once the splash slot has been shown, a recreated
     * DeviceListFragment in the same process will not show it again.
     */
    private static boolean slotShowed;
    public DeviceListAdapter adapter;
    private DeviceListViewModel deviceListViewModel;
    protected NewPayReminderView mNewPayReminderView;
    private View rlCameraHeader;
    private boolean spotFold = true;
    private boolean ringSpotFold = false;
    private boolean catSpotFold = false;
    private boolean cameraSpotFold = false;
    private boolean feederSpotFold = false;
    private boolean isShowGrid = false;
    private long homepageStartTime;
    private boolean downLoadApkUninstall;
    protected volatile boolean hasDeviceHeader;
    private boolean goToSettings;
    private boolean forceSlotFlag;
    private ImageView iv_e911, tv_e911;
    private Disposable subscribe;
    private ConnectivityReceiver receiver;
    private Intent receiverIntent;
    private boolean isSupportXiaomi;
    private Disposable rxMonitoringInviteEvent;
    private ActivityResultLauncher mScancodeLauncher;
    private Disposable checkNetworkRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Usage status is queried only outside the China server; the overview below is queried in
        // every region.
        if (!CountryManager.isChinaServer()) {
            CloudManager.getDefaultInstance()
                    .queryUsageStatus()
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe();
        }
        CloudManager.getDefaultInstance()
                .queryOverview()
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe();

        // Scoped to the activity rather than the fragment, so other fragments of the same activity
        // share this ViewModel and it survives this fragment being recreated.
        deviceListViewModel = ViewModelProviders.of(getActivity()).get(DeviceListViewModel.class);

        String slotDataStr = SecurePreferences.getDefault().getString("KEY_SPLASH_SLOT_SCREEN_DATA");
        // The stored slot is used only on the China server, and only when there is saved data to
        // parse.
        if (!TextUtils.isEmpty(slotDataStr) && CountryManager.isChinaServer()) {
            boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true);
            AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);
            BannerDetailInfo bannerDetailInfo = new Gson().fromJson(slotDataStr, BannerDetailInfo.class);

            // Guards against a missing or empty slot list before get(0); only the first entry
            // decides whether the screen is shown.
            if (bannerDetailInfo.getSlot() != null && !bannerDetailInfo.getSlot().isEmpty()) {
                BannerDetailInfo.BannerDetailBean banner = bannerDetailInfo.getSlot().get(0);
                // While under review, the slot is suppressed only if the flag says this is the
                // current version (true when unset).
                if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
                    AntsLog.d("DeviceListFragment", "app under review");
                } else if (!slotShowed && AdUtil.canShowScreen(banner)
                        && !DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                    // Set before the ad work starts, so any later onCreate in this process skips
                    // this block.
                    slotShowed = true;
                    // Removed so that a recreated activity reusing the same intent does not force
                    // the slot again.
                    getActivity().getIntent().removeExtra("FORCE_SHOW_SLOT");
                    LogKt.errorTagged("DeviceListFragment", "AdUtil force show flag = " + forceSlotFlag);
                    AdBannerInfo bannerInfo = new AdBannerInfo();
                    bannerInfo.setSlot(bannerDetailInfo.getSlot());
                    // When the slot cannot be shown right away, a listener is registered instead,
                    // and it shows the cold slot once the ad has loaded.
                    if (!AdUtil.canShowYqSlot((MainActivity) getActivity(), this)) {
                        LogKt.debugTagged("DeviceListFragment", "AdUtil set callback show");
                        AdUtil.setLiveCloseListener(new AdUtil.LiveCloseListener() {
                            @Override
                            public void onAdLoaded(Object ad) {
                                AdUtil.showTpColdSlot(ad, (MainActivity) getActivity());
                            }
                        });
                    }
                }
            }
        }
        isShowGrid = SecurePreferences.getDefault().getBooleanWithDefault("DEVICE_LIST_STYLE_GRID", false);
        // Only a package at or above this version code enables the flag that is passed to every
        // getPopupWindow call.
        if (getVersionCode("com.miui.systemAdSolution") >= 2020010300) {
            isSupportXiaomi = true;
        }
        initSubject();
        refreshBanner();
        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // fragment is started. A denied permission does nothing; only a grant opens the scanner.
        mScancodeLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean isAllow) {
                if (isAllow) {
                    Intent intent3 = new Intent(getActivity(), AppVersionQRCodeScanActivity.class);
                    intent3.putExtra("INTENT_FROM", 2);
                    startActivity(intent3);
                }
            }
        });
        RxBus.getInstance().toObservable(ForceFlag.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<ForceFlag>() {
                    @Override
                    public void onNext(ForceFlag slotAdEvent) {
                        // The force flag and the slot flag are always set to opposite values from
                        // the same event.
                        DeviceListFragment.setForceSlotFlag(DeviceListFragment.this, slotAdEvent.force);
                        DeviceListFragment.setSlotFlag(DeviceListFragment.this, !slotAdEvent.force);
                    }
                });

        // Reset so the ad manager starts in step with cameraSpotFold, which also starts out false.
        NativeAdManager.setCameraSpotFold(false);

        if (!CountryManager.isChinaServer()) {
            CloudManager.getDefaultInstance()
                    .getProductConfigs()
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<List<ProductConfig>>() {
                        @Override
                        public void onNext(List<ProductConfig> productConfigs) {
                            // Clear then addAll replaces the whole list, so stale configs never
                            // mix with new ones before the item list is rebuilt.
                            DeviceListFragment.getProductConfigs(DeviceListFragment.this).clear();
                            DeviceListFragment.getProductConfigs(DeviceListFragment.this).addAll(productConfigs);
                            DeviceListFragment.resetDeviceItemList(DeviceListFragment.this);
                        }
                    });
        }
        downloadAac();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.Oi, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        getHandler().removeCallbacksAndMessages(null);
        // receiverIntent marks that the receiver was registered. Unregistering a receiver that was
        // never registered throws IllegalArgumentException, and nulling the field stops a second
        // unregister.
        if (receiverIntent != null) {
            getActivity().unregisterReceiver(receiver);
            receiverIntent = null;
        }
        if (checkNetworkRunnable != null && !checkNetworkRunnable.isDisposed()) {
            checkNetworkRunnable.dispose();
        }
        checkNetworkRunnable = null;
        if (mNewPayReminderView != null) {
            mNewPayReminderView.stopCountdown();
        }
        AdUtil.releaseAds();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These subscriptions are view-bound, so they end with the view. The AutoDispose chains
        // end with the scope provider instead.
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (rxMonitoringInviteEvent != null) {
            rxMonitoringInviteEvent.dispose();
        }
    }

    public void onDeviceRecyclerItemListReset() {
        // The camera header is hidden only when no device header exists.
        if (!hasDeviceHeader) {
            if (rlCameraHeader != null) {
                rlCameraHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHeaderRefresh(RecyclerViewPullToRefresh view) {
        AntsLog.d("DeviceListFragment", "-----onHeaderRefresh------");
        deviceListViewModel.requestData();
        deviceListViewModel.getPopupWindow(isSupportXiaomi);
        refreshBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown, its data is refreshed and the stay timer restarts. When it
        // is hidden, the time since the last start is reported.
        if (!hidden) {
            handleVipService();
            deviceListViewModel.refreshAlert();
            checkNetworkState();
            deviceListViewModel.getPopupWindow(isSupportXiaomi);
            // 重新获取布防数据
            getMonitorArmState();
            deviceListViewModel.getUnpaidOrder();
            homepageStartTime = System.currentTimeMillis();
        } else {
            if (adapter != null) {
                // Cleared so the flag is false again the next time the list is shown.
                adapter.hasLogBvaPv = false;
            }
            long homepageTime = System.currentTimeMillis() - homepageStartTime;
            // Skips zero or negative spans, for example when the clock moved backwards.
            if (homepageTime > 0) {
                StatisticHelper.reportHomepageStayTime(getContext(), homepageTime);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // View types 0, 4 and 3 ignore clicks. Fold headers flip their flag and rebuild the list.
        // Types not matched here fall through to the device handling below.
        if (adapter.getItemViewType(position) == 0) {
            return;
        } else if (adapter.getItemViewType(position) == 5) {
            spotFold = !spotFold;
            resetDeviceList();
            updateSpotHeader();
            return;
        } else if (adapter.getItemViewType(position) == 18) {
            ringSpotFold = !ringSpotFold;
            resetDeviceRecyclerItemList();
            return;
        } else if (adapter.getItemViewType(position) == 20) {
            feederSpotFold = !feederSpotFold;
            resetDeviceRecyclerItemList();
            return;
        } else if (adapter.getItemViewType(position) == 29) {
            catSpotFold = !catSpotFold;
            resetDeviceRecyclerItemList();
            return;
        } else if (adapter.getItemViewType(position) == 31) {
            GuideVideoHelper.playVideo(getActivity(), "https://cdn.example/video/20261028-135220.mp4");
            return;
        } else if (adapter.getItemViewType(position) == 7) {
            cameraSpotFold = !cameraSpotFold;
            // Pushed to the ad manager so the ad side sees the same fold state as this list.
            NativeAdManager.setCameraSpotFold(cameraSpotFold);
            resetDeviceList();
            updateDeviceHeader();
            updateSpotHeader();
            return;
        } else if (adapter.getItemViewType(position) == 4) {
            return;
        } else if (adapter.getItemViewType(position) == 6) {
            if (adapter.getItemData(position) != null && adapter.getItemData(position) instanceof DeviceInfo) {
                DeviceInfo info = (DeviceInfo) adapter.getItemData(position);
                if (info != null && !TextUtils.isEmpty(info.showDid) && info.showDid.length() > 5) {
                    info.showDid.substring(3, 5);
                    DeviceUpdateInfo deviceUpdateInfo = info.getDeviceUpdateInfo();
                    if (deviceUpdateInfo != null && !TextUtils.isEmpty(deviceUpdateInfo.mNewVersion)) {
                        String lastestVersion = FileUtils.getLatestVersion(getActivity(), info.showDid);
                        // String.compareTo compares text, not numbers: "1.10" sorts before "1.9",
                        // so "1.9" would not count as newer than "1.10". An empty cached version
                        // always counts as older.
                        if (TextUtils.isEmpty(lastestVersion) || lastestVersion.compareTo(deviceUpdateInfo.mNewVersion) < 0) {
                            long time = SecurePreferences.getDefault().getLongWithDefault("LAST_SHOW_AP_DOWNLOAD_TIME", 0);
                            // show the download dialog at most once a day
                            if (time == 0 || System.currentTimeMillis() - time > 86400000L) {
                                showDownloadDialog(deviceUpdateInfo, info.apSsid, info.showDid);
                                return;
                            }
                        }
                    }
                }
                // Reached whenever the download dialog was not shown, whether because the version
                // is current, there is no update, or the daily limit applies.
                checkLocation();
            }
            return;
        } else if (adapter.getItemViewType(position) == 3) {
            return;
        }
        if (adapter.getItemData(position) != null && adapter.getItemData(position) instanceof DeviceInfo) {
            final DeviceInfo deviceInfo = (DeviceInfo) adapter.getItemData(position);
            String mobileCameraUid = SecurePreferences.getDefault().getStringWithDefault("KEY_PHONE_CAMERA_CACHED_UID", "");
            // The phone's own camera entry gets only an informational dialog and never opens a
            // live view.
            if (mobileCameraUid.equals(deviceInfo.getUid())) {
                ((ActivityHelper) getHelper()).showMessageDialog(getString(R.string.ug0), getString(R.string.vg0), 17,
                        getString(R.string.wg0), true, new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {

                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {

                            }
                        });
                return;
            }


            // AP-mode devices are not opened here; the left button leads to the AP connection
            // screen.
            if (deviceInfo.isApMode) {
                ((ActivityHelper) getHelper()).showDialog(R.string.Dm1, R.string.uy2, R.string.Gx2, true, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        Intent intent = new Intent(getActivity(), ApConnectActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {

                    }
                });
                return;
            }

            StatisticHelper.reportEvent(getContext(), "old_device_click", null);

            if (deviceInfo.online) {
                // Other players are told to stop before a new live or call screen opens.
                RxBus.getInstance().post(new PlayerStopEvent());
                // Call-only devices that belong to another account open the call screen instead of
                // a live view.
                if (deviceInfo.isCallOnly() && !deviceInfo.isMyDevice()) {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), "com.syvolin.zendevo.player.CameraCallActivity");
                    intent.putExtra("uid", deviceInfo.UID);
                    intent.putExtra("CALL_FROM", 2);
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.t0, 0);
                } else {
                    gotoLiveView(deviceInfo, false, deviceInfo.isSupportPlayPause());
                }
            } else {
                // Offline call-only devices of another account ignore the click, with no dialog.
                if (deviceInfo.isCallOnly() && !deviceInfo.isMyDevice()) return;

                StatisticHelper.reportDeviceCardClick(getActivity(), StatisticHelper.DeviceCardState.OFFLINE);
                // 设备离线
                ((ActivityHelper) getHelper()).showDialog(R.string.dJ0, R.string.JT1, R.string.yM0, true, new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        DeviceListFragment.getRecyclerRefresh(DeviceListFragment.this).startHeaderRefresh();
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {
                        gotoLiveView(deviceInfo, false, deviceInfo.isSupportPlayPause());
                    }
                });
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pending callbacks are dropped so none of them run while the fragment is paused.
        getHandler().removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.onPause();
            adapter.hasLogBvaPv = false;
        }
        long time = System.currentTimeMillis() - homepageStartTime;
        // isVisible() keeps a hidden fragment from reporting again, because onHiddenChanged
        // already reported that span.
        if (time > 0 && isVisible()) {
            StatisticHelper.reportHomepageStayTime(getContext(), time);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        homepageStartTime = System.currentTimeMillis();
        updateEmailReminder();
        showHeadReminderView();
        deviceListViewModel.requestData();
        deviceListViewModel.getPopupWindow(isSupportXiaomi);
        // A pending APK install check takes priority: the location, E911, spot header and survey
        // steps are skipped on this resume.
        if (downLoadApkUninstall && !isHidden()) {
            checkUpdateApp();
            return;
        }
        // Runs once after returning from settings, and only on API 27 and above; the flag is then
        // cleared.
        if (!isHidden() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && goToSettings) {
            validLocation();
            goToSettings = false;
        }
        iv_e911.setVisibility(E911Manager.INSTANCE.isE911Supported() && !E911Manager.INSTANCE.isE911InUse() ? View.VISIBLE : View.INVISIBLE);
        if (iv_e911.getVisibility() == View.VISIBLE) {
            // The text badge appears only beside a visible icon, while E911 is not in use and the
            // activity is exempt.
            tv_e911.setVisibility(E911Manager.INSTANCE.isE911InUse() || !ActivityGuard2.isActivityExempt((BaseActivity) getActivity()) ? View.GONE
                    : View.VISIBLE);
        } else {
            tv_e911.setVisibility(View.GONE);
        }
        updateSpotHeader();
        if (getActivity() != null) {
            SurveyEntryHelper.INSTANCE.showSurveyEntryDialog(getActivity().getSupportFragmentManager());
        }
    }


    @Override
    public void onTopFunctionClick(int position, TopFunction topFunction) {
        // Only functions with a statistic key are reported, together with the user account and the
        // function id.
        if (!TextUtils.isEmpty(topFunction.statistic2)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", AccountManager.getInstance().getUser().getUserAccount());
            params.put("id", String.valueOf(topFunction.id));
            StatisticHelper.reportEvent(getContext(), topFunction.statistic2, params);
        }
        // Type -1 follows its redirect URL when one is set. Unknown types do nothing.
        switch (topFunction.localType) {
            case -1:
                if (!TextUtils.isEmpty(topFunction.redirectUrl)) {
                    CloudManager.getDefaultInstance().goToPath(topFunction.redirectUrl);
                }
                break;
            case 0:
                CloudManager.getDefaultInstance().openPurchaseForCloud("a1");
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_cloud_click", new HashMap());
                break;
            case 1:
                StatisticHelper.reportEvent(getContext(), "homepage_babyvlog_click", new HashMap());
                CloudManager.getDefaultInstance().openCloudWebView();
                break;
            case 2:
                Intent intent1 = new Intent(requireActivity(), ChinaPurchaseActivity.class);
                intent1.putExtra("path", ServerUrls.BONDED_DEVICE_URL);
                startActivity(intent1);
                StatisticHelper.reportEvent(getContext(), "lookaround_click", new HashMap<>());
                break;
            case 3:
                CloudManager.getDefaultInstance().openOneKeyRenew("C28", null);
                break;
            case 4:
                goCloudStore();
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_mall_click", new HashMap());
                break;
            case 5:
                Intent intent = new Intent(getContext(), MutiPlayerActivity2.class);
                intent.putExtra(MultiPlayerFragment2.Companion.getExtraKey(), true);
                startActivity(intent);
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_LargerScreen_click", new HashMap());
                break;
            case 6:
                CloudManager.getDefaultInstance().goToBuyAlarmVideo("C25", null);
                StatisticHelper.reportEvent(getContext(), "Number_of_hits1", new HashMap());
                break;
            case 7:
                cloud.dramenia.CloudManager.getInstance().openAttendTaskForResult(getActivity(), 10);
                StatisticHelper.reportEvent(getContext(), "yiiot_homepage_sign_click", new HashMap());
                break;
            case 8:
                BannerManager.getInstance().openBannerActivity((com.syvolin.base.ui.BaseActivity) getActivity(), null, null);
                break;

            default:
                break;
        }

    }

}
