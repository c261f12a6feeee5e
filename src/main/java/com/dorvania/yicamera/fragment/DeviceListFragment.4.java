package com.dorvania.yicamera.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import androidx.lifecycle.Observer;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.connection.ApDirectActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.base.ConnectionGuide;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.CompanionCatToastInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.DeviceRecyclerItem;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.data.dto.ProDeviceModel;
import com.dorvania.yicamera.data.dto.response.Alarm;
import com.dorvania.yicamera.data.dto.response.MonitorArmState;
import com.dorvania.yicamera.data.dto.response.MonitorConfigResponse;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.ui.fenratia.MonitoringEvent;
import com.dorvania.yicamera.ui.fenratia.MonitoringInviteUpdateEvent;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.NetworkStateHelper;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.MultiPlayerFragment2;
import com.syvolin.yiplayer.ui.MutiPlayerActivity2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ads.NativeAdManager;
import app.image.AiServiceEvent;
import eventbus.RxBus;
import config.AppConfig;
import config.FeatureConfig;
import app.event.AbilityUpdatedEvent;
import app.event.AdBannerHolder;
import event.ScrollToTopEvent;
import event.TopFunctionRefreshEvent;
import app.log.LogKt;
import app.event.file.EmptyModel;
import monitoring.MonitorConfigHolder;
import receiver.ReceiverRegistrar;
import app.config2.DeviceVersions;
import vip.VipServiceEvent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import com.uber.autodispose.AutoDispose;

/**
 * Home screen device list: keeps camera, feeder and spot lists, the recycler items built from
 * them, the banner and reminder header, and the monitoring state observers bound to the view
 * lifecycle.
 */
public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener,
        View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {
    private Observer<Alarm> alarmObserver;
    public ImageView ivAi;
    private Disposable subscribe, rxMonitoringInviteEvent;

    private boolean canGetUserTag = false;
    /**
     * Static, so the flag is shared by every instance and outlives fragment recreation. When true,
     * it suppresses exactly one window popup and is then cleared.
     */
    private static boolean slotShowed = false;
    private boolean forceSlotFlag = false;
    private boolean downLoadApkUninstall = false;
    private DeviceListViewModel deviceListViewModel;

    private final List<DeviceInfo> deviceList = new ArrayList<>();
    private final List<DeviceInfo> feederDeviceList = new ArrayList<>();
    private final List<DeviceInfo> spotDeviceList = new ArrayList<>();
    /**
     * These lists are final and refilled in place, so the same list object is handed to the
     * adapter on every apply.
     */
    private final List<DeviceRecyclerItem> deviceRecyclerItemList = new ArrayList<>();

    private UnpaidLastOrderInfo unpaidLastOrderInfo;
    private BannerDetailInfo bannerDetailInfo;
    private float headHight;
    private boolean isNetworkAvailable;
    private int cameraHeaderHeight;
    public DeviceListAdapter adapter;
    private RecyclerViewPullToRefresh recyclerRefresh;

    private final Runnable refreshRunable;
    private ConnectivityReceiver receiver;
    private Intent receiverIntent;

        private void next() {
            // Returns without navigating when the fragment is detached.
            if(getContext() == null)    return;
            if(NetworkStateHelper.isWifiConnected(getContext())){
                Intent intent = new Intent(getContext(), ApDirectActivity.class);
                intent.putExtra("apHotspot", true);
                // apDirect is added only when Wi-Fi is connected; both paths set apHotspot and
                // DEVICELIST_AP.
                intent.putExtra("apDirect", true);
                intent.putExtra("DEVICELIST_AP", true);
                startActivity(intent);
            }else{
                Intent intent = new Intent(getContext(), ApDirectActivity.class);
                intent.putExtra("apHotspot", true);
                intent.putExtra("DEVICELIST_AP", true);
                startActivity(intent);
            }
        }


    private boolean goToSettings = false;
    private TopFunctionView tfvTitle;

    private void registerConnectivityReceiver(){
        receiver = new ConnectivityReceiver();
        final IntentFilter iF = new IntentFilter();
        iF.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        iF.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Registered at runtime with the exported flag, so the system connectivity broadcast can
        // reach it. The returned Intent is kept in receiverIntent.
        receiverIntent = ReceiverRegistrar.instance.registerWrapperReceiver(getActivity(), receiver, iF, Context.RECEIVER_EXPORTED);
    }

    public  final class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionReceived = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(actionReceived)) {
                AntsLog.E("network changed");
                // Only the connectivity action triggers a network check; other actions are
                // ignored.
                DeviceListFragment.checkNetworkState(DeviceListFragment.this);
            }

        }
    }

    private void updateCheckinVisibility(JsonElement data) throws Exception {
        try {
            // The check-in entry shows only when visibleType is 1, the user is not restricted and
            // check-in is not disabled. A missing key or a non-object payload throws into the
            // catch and leaves the view unchanged.
            if(data.getAsJsonObject().get("visibleType").getAsInt() == 1 && !UnderViewManager.INSTANCE.isRestricted() && !CloudManager.getInstance().isCheckinDisabled()){
                findView(R.id.PE).setVisibility(View.VISIBLE);
                showCheckinWindow();
            }else{
                findView(R.id.PE).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCompanionToast(CompanionCatToastInfo info) throws Exception {
        showCompanionCatToast(info);
    }

    private void handleAdBanner(AdBannerHolder adBannerHolder) throws Exception {
        if (adBannerHolder.adBanner != null) {
            NativeAdManager.bindBanners(adBannerHolder.adBanner.getNativeadItems(), adapter);
            try {
                if(AppConfig.flavor()){
                    // Saved screen data is applied only for this flavor. A parse failure leaves
                    // the banners bound above untouched.
                    ArrayList<BannerDetailInfo.BannerDetailBean> screenData = new Gson().fromJson(SecurePreferences.getDefault().getString("KEY_DEVICE_LIST_BANNER_SCREEN_DATA"),
                            new TypeToken<ArrayList<BannerDetailInfo.BannerDetailBean>>() {
                            }.getType());
                    NativeAdManager.updateBanners(screenData, adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Popups from the window list go through the one-shot slotShowed check, so a set flag
        // costs one popup, not all later ones.
        if (adBannerHolder.adBanner.getWindowListItems() != null) {
            if (slotShowed) {
                slotShowed = false;
                LogKt.errorTagged("DeviceListFragment", "ignore slotShowed");
            } else {
                showWindow(adBannerHolder.adBanner);
            }
        }
        // bannerDetailInfo is replaced only when non-watched devices exist and the app is not both
        // under review and on the current version. Otherwise the previous value stays and is
        // reported again below.
        if (!DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
            boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true);
            AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);
            if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
                AntsLog.d("DeviceListFragment", "app under review");
            } else {
                BannerDetailInfo info = new BannerDetailInfo();
                info.setTopBanner(adBannerHolder.adBanner.getTopBannerItems());
                info.setBottomBanner(adBannerHolder.adBanner.getBottomBannerItems());
                bannerDetailInfo = info;
            }
        }
        // Reports one show event per top banner. Null or empty URLs are sent as "".
        if (bannerDetailInfo != null && bannerDetailInfo.getTopBanner() != null && !bannerDetailInfo.getTopBanner().isEmpty()) {
            for (BannerDetailInfo.BannerDetailBean bannerDetailBean : bannerDetailInfo.getTopBanner()) {
                String imgUrl = bannerDetailBean.getImg();
                Map<String, Object> json = new HashMap<>();
                String imgUrlBase64 = "";
                if (!TextUtils.isEmpty(imgUrl)) {
                    byte[] b = imgUrl.getBytes();
                    // URL-safe and NO_WRAP give a single-line value using '-' and '_' in place of
                    // '+' and '/', so it sits inside the JSON string without line breaks. For
                    // example, the bytes 0xFB 0xFF encode to "-_8=" instead of "+/8=".
                    imgUrlBase64 = Base64.encodeToString(b, Base64.NO_WRAP | Base64.URL_SAFE);
                }
                String destUrlBase64 = "";
                String destUrl = bannerDetailBean.getUrl();
                if (!TextUtils.isEmpty(destUrl)) {
                    byte[] b = destUrl.getBytes();
                    destUrlBase64 = Base64.encodeToString(b, Base64.NO_WRAP | Base64.URL_SAFE);
                }
                json.put("id", String.valueOf(bannerDetailBean.getId()));
                json.put("ImgUrl", imgUrlBase64);
                json.put("DestUrl", destUrlBase64);
                JSONObject jsonObject = new JSONObject(json);
                HashMap<String, String> data = new HashMap<>();
                data.put("result", jsonObject.toString());
                StatisticHelper.reportEvent(requireActivity(), YiEvent.PopAdCardShow.getValue(), data);
            }
        }
        // The list is rebuilt before the pull-to-refresh header is completed, so the spinner stops
        // only after the new items are in place.
        resetDeviceRecyclerItemList();
        recyclerRefresh.onHeaderRefreshComplete();
    }

    private void scrollToTopOnEvent(ScrollToTopEvent event) throws Exception {
        goToTop();
    }

    private void refreshTopFunction(TopFunctionRefreshEvent event) throws Exception {
        // Skipped in recording mode and before tfvTitle is set.
        if (tfvTitle != null && !PlatformUtils.isTemuRecordingMode())
            tfvTitle.refreshTopFunctionView();
    }

    private void refreshInviteeOnEvent(MonitoringInviteUpdateEvent event) throws Exception {
        deviceListViewModel.getSharingInviteeList(true);
    }

    private void onUnpaidOrder(UnpaidLastOrderInfo info) throws Exception {
        unpaidLastOrderInfo = info;
        showHeadReminderView();
    }

    private void onE911Click(View v) {
        // Paired with dismissLoading in the E911 observer.
        showLoading();
        deviceListViewModel.requestE911(true);
    }

    private void onAiTipTick(Long aLong) throws Exception {
        showAIServiceTip();
    }

    private void onLargerScreenClick(View v) {
        Intent intent = new Intent(getContext(), MutiPlayerActivity2.class);
        intent.putExtra(MultiPlayerFragment2.Companion.getExtraKey(), true);
        startActivity(intent);
        StatisticHelper.reportEvent(getContext(), "yiiot_homepage_LargerScreen_click", new HashMap<>());
    }

    private void onBindClick(View v) {
        // Clears the forced flag and the connection guide state before every bind flow. Both
        // branches open binding, but only the China branch reports the exposure event.
        DeviceVersions.forced = false;
        ConnectionGuide.getInstance().reset();
        if (AppConfig.isChinaCountry()) {
            goToBindActivity();
            HashMap<String, String> map = new HashMap<>();
            map.put("entrance", "首页导航栏");
            StatisticHelper.reportEvent(getContext(), "chooseBindingMethodPageExposure", map);
        } else {
            goToBindActivity();
        }
    }

    private void onAlertEvent(MonitoringEvent alarmEvent) throws Exception {
        setupHeaderState();
        notifyDataSetChanged();
    }

    private void onInviteUpdate(MonitoringInviteUpdateEvent inviteEvent) throws Exception {
        getMonitorArmState();
    }

    private void onEmptyModel(EmptyModel event) throws Exception {
        showHeadReminderView();
    }

    private void onAbilityUpdated(AbilityUpdatedEvent event) throws Exception {
        resetDeviceList();
    }

    private void onVipEvent(VipServiceEvent event) throws Exception {
        // Events arriving while paused or hidden are dropped and not replayed on resume.
        if (isResumed() && !isHidden()) {
            handleVipService();
        }
    }

    private void onAiEvent(AiServiceEvent event) throws Exception {
        if (isResumed() && !isHidden()) {
            ivAi.setVisibility(FeatureConfig.isAiForCnEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    private void applyDeviceRecyclerItems() {

        try {

            if(adapter != null) {

                adapter.setDeviceRecyclerItemList(deviceRecyclerItemList);
                notifyDataSetChanged();

                // Removing before posting debounces the refresh: calls less than 200 ms apart run
                // refreshRunable once, 200 ms after the last call.
                getHandler().removeCallbacks(refreshRunable);
                getHandler().postDelayed(refreshRunable, 200);

            }
            // Runs even when adapter is still null. Any exception here is logged and swallowed.
            onDeviceRecyclerItemListReset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onAiSellIconClick(View v) {
        CloudManager.getInstance().trackEvent("ai_righ_sell_icon_click");
        CloudManager.getInstance().goToAiService(null, "", "");
    }

    private void onRewardClick(View v) {
        StatisticHelper.reportEvent(getContext(), "RewardshpClick", new HashMap<>());
        CloudManager.getInstance().openYiCenterWelfare();
    }

    @SuppressLint("AutoDispose")
    private void registerObserver() {
        try {
            if (alarmObserver != null) {
                // Bound to the view lifecycle owner, so the observer is removed when the view is
                // destroyed. A failure here does not stop the other registrations.
                MonitoringManager.getInstance().getAlarmLiveData().observe(getViewLifecycleOwner(), alarmObserver);
            }
        } catch (Exception e) {
            // observing alarms is optional here
        }
        // The observer keeps this LiveData active while the view lives. Its values are not used
        // here.
        MonitoringManager.getInstance().getProDevices().observe(getViewLifecycleOwner(), new Observer<List<ProDeviceModel>>() {
            @Override
            public void onChanged(List<ProDeviceModel> proDeviceModels) {
            }
        });
        MonitoringManager.getInstance().getRetryLiveData().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, Integer>>() {
            @Override
            public void onChanged(Pair<Integer, Integer> integerIntegerPair) {
                if (MonitoringManager.getInstance().getRetryLiveData() != null) {
                    setRetryWithAlarmType(integerIntegerPair.getFirst(), integerIntegerPair.getSecond());
                    DeviceListFragment.applyArmState(DeviceListFragment.this, integerIntegerPair.getFirst());
                }
            }
        });
        MonitoringManager.getInstance().getE911LiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissLoading();
                if (aBoolean != null) {
                    // Any non-null result hides the E911 view. Loading is dismissed for null too,
                    // which closes the spinner opened by onE911Click.
                    DeviceListFragment.getE911View(DeviceListFragment.this).setVisibility(View.GONE);
                }
            }
        });
        MonitoringManager.getInstance().getArmStateLiveData().observe(getViewLifecycleOwner(), new Observer<MonitorArmState>() {
            @Override
            public void onChanged(MonitorArmState monitorArmState) {
                if (monitorArmState != null && monitorArmState.getUserArmState() != null) {
                    DeviceListFragment.applyArmState(DeviceListFragment.this, monitorArmState.getUserArmState());
                }
                setupHeaderState();
                notifyDataSetChanged();
            }
        });
        // Unlike the subscriptions at the end, these two are not tied to getScopeProvider(). They
        // live until disposed through the stored fields.
        subscribe = RxBus.getInstance().toObservable(MonitoringEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onAlertEvent(event));
        rxMonitoringInviteEvent = RxBus.getInstance().toObservable(MonitoringInviteUpdateEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onInviteUpdate(event));
        DeviceListViewModel.getMonitoringConfigFetched().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                MonitorConfigResponse config = MonitorConfigHolder.config;
                // Arm state is fetched only for an enabled, fully set-up monitoring config.
                // Otherwise the header is set up right away without it.
                if (config != null && config.getData() != null && MonitorConfigHolder.config.getData().getEnable()
                        && MonitorConfigHolder.config.getData().isSetupCompleted()) {
                    MonitoringManager.getInstance().fetchArmState();
                } else {
                    setupHeaderState();
                }
            }
        });
        DeviceListViewModel.getUserTagSubject().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Tags emitted while canGetUserTag is false are dropped, not queued.
                if (DeviceListFragment.isCanGetUserTag(DeviceListFragment.this)) {
                    DeviceListFragment.setUserTagType(DeviceListFragment.this, type);
                    DeviceListFragment.refreshReminderBanner(DeviceListFragment.this);
                }
            }
        });
        DeviceListViewModel.getNewReminderSubject().observe(getViewLifecycleOwner(), new Observer<NewReminderBannerInfo>() {
            @Override
            public void onChanged(NewReminderBannerInfo info) {
                DeviceListFragment.setNewReminderBannerInfo(DeviceListFragment.this, info);
                DeviceListFragment.refreshReminderBanner(DeviceListFragment.this);
            }
        });
        // AutoDispose ends these subscriptions with the scope provider, so they need no stored
        // Disposable.
        RxBus.getInstance().toObservable(EmptyModel.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onEmptyModel(event));
        RxBus.getInstance().toObservable(AbilityUpdatedEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onAbilityUpdated(event));
        RxBus.getInstance().toObservable(VipServiceEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onVipEvent(event));
        RxBus.getInstance().toObservable(AiServiceEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(event -> onAiEvent(event));
    }

    private void resetDeviceList() {
        // The header height is reloaded before the item rebuild, and all three lists are refilled
        // before resetDeviceRecyclerItemList, which depends on them.
        cameraHeaderHeight = getResources().getDimensionPixelSize(R.dimen.R4);
        deviceList.clear();
        deviceList.addAll(DevicesManager.getInstance().getNonWatchedDevices());
        feederDeviceList.clear();
        feederDeviceList.addAll(DevicesManager.getInstance().getFeederDevices());
        spotDeviceList.clear();
        spotDeviceList.addAll(DevicesManager.getInstance().getSpotDevices());
        resetDeviceRecyclerItemList();
        updateRobotDogView();
    }
}
