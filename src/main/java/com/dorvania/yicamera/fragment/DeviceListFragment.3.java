package com.dorvania.yicamera.fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AccountHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.bean.AppUpgradeInfoBean;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.share.bean.SharingInviteeList;
import com.dorvania.yicamera.ui.fenratia.MonitoringInviteUpdateEvent;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.ActivityGuard2;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.cloud.newCloud.bean.KanhuWindow;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.UnpaidLastOrderInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.event.AdBannerHolder;
import app.event.DbDeviceChangedEvent;
import app.event.DeviceChangeEvent;
import app.event.DeviceStatusChangedEvent;
import app.event.DeviceSyncEvent;
import app.event.EnabledState;
import app.event.PlaceholderH0;
import app.event.PlaceholderL;
import app.event.PlaceholderV0;
import app.event.SyncOptions;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.e911.E911Manager;

import org.json.JSONObject;

import eventbus.RxBus;

import app.log.LogKt;

import app.config.AppConfig2;
import app.config.CountryManager;

import analytics.braze.BrazeManager;

/**
 * Device list screen. It reacts to view-model and RxBus events by rebuilding the list, headers and
 * banners, and handles item clicks, pull-to-refresh and top-function clicks.
 */
public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {

    public TextView tvWelcomeTitle;

    public DeviceListAdapter adapter;

    private BannerDetailInfo bannerDetailInfo;

    public boolean showNotice = true;

    protected View barTitle;

    private int userTagType;

    private String apkPath;

    /**
     * Subscribes this fragment to the view-model subjects and RxBus events. Every handler runs on
     * the main thread, and AutoDispose ends each subscription with the fragment's scope.
     */
    private void initSubject() {
        DeviceListViewModel.getDeviceSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AntsLog.d("DeviceListFragment", "rxbus call RefreshDevicePicEvent received");
                        // Null emissions are ignored. Only the first matching type branch runs,
                        // and types with no branch are dropped.
                        if (o != null) {
                            if (o instanceof EnabledState) {
                                if (getActivity() != null && getActivity() instanceof MainActivity) {
                                    ((MainActivity) getActivity()).showAlertMessageRedPoint();
                                }
                                Log.d("REFESHHING", "--" + getRecyclerRefresh(DeviceListFragment.this));
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                dismissLoading();
                                notifyDataSetChanged();
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeSetupProSecurityFailedCameras(DeviceListFragment.this);
                                // The cast and cloud task run inside try so an exception is logged
                                // instead of reaching the subscriber, where it would end the
                                // stream.
                                try {
                                    EnabledState enabledState = (EnabledState) o;
                                    if (enabledState.enabled) {
                                        invokeShowTaskForCloud(DeviceListFragment.this);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (o instanceof SyncOptions) {
                                dismissLoading();
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeResetDeviceList(DeviceListFragment.this);
                                invokeUpdateSpotHeader(DeviceListFragment.this);
                                invokeUpdateDeviceHeader(DeviceListFragment.this);
                                invokeCheckNetworkState(DeviceListFragment.this);
                                if (getActivity() != null) {
                                    // Braze start failures are caught so the rest of the sync
                                    // handling still runs.
                                    try {
                                        BrazeManager.Companion.getInstance().start(getActivity(), getDeviceList3(DeviceListFragment.this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // 7天内未点击过、至少已绑定1个摄像机时才获取用户标签
                                long lastClickTime = SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_USER_TAG_CLICK_TIME", 0L);
                                // True when no click time is stored (0) or the last click is more
                                // than one week old. Example: a click 8 days ago gives true, a
                                // click 3 days ago gives false.
                                boolean isNoOpenIn7Days = !(lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime) <= DateUtils.WEEK_IN_MILLIS);
                                // The user tag is fetched only when three things hold: the config
                                // flag is on, there was no click in the past week, and the user
                                // owns at least one device. The result is stored first, so the
                                // check below reads this value.
                                setCanGetUserTag(DeviceListFragment.this, AppConfig2.isWebPaymentV2UserTag() && isNoOpenIn7Days && DevicesManager.getInstance().getMyDevices().size() > 0);
                                if (isCanGetUserTag(DeviceListFragment.this)) {
                                    getDeviceListViewModel2(DeviceListFragment.this).getWebPaymentUserTag();
                                }
                            } else if (o instanceof DbDeviceChangedEvent) {
                                // The spot list is replaced, not merged, with the watched AP
                                // devices.
                                getSpotDeviceList(DeviceListFragment.this).clear();
                                getSpotDeviceList(DeviceListFragment.this).addAll(DevicesManager.getInstance().getWatchedApDevices());
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                                invokeUpdateSpotHeader(DeviceListFragment.this);
                                invokeUpdateDeviceHeader(DeviceListFragment.this);
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                            } else if (o instanceof BannerDetailInfo) {
                                BannerDetailInfo bannerDetailInfo = (BannerDetailInfo) o;
                                setBannerDetailInfo2(DeviceListFragment.this, bannerDetailInfo);
                                if (getBannerDetailInfo(DeviceListFragment.this) != null && getBannerDetailInfo(DeviceListFragment.this).getTopBanner() != null && !getBannerDetailInfo(DeviceListFragment.this).getTopBanner().isEmpty()) {
                                    for (BannerDetailInfo.BannerDetailBean bannerDetailBean : getBannerDetailInfo(DeviceListFragment.this).getTopBanner()) {
                                        String img = bannerDetailBean.getImg();
                                        HashMap<String, String> custom = new HashMap<>();
                                        String imgUrl = "";
                                        String destUrl = "";
                                        if (!TextUtils.isEmpty(img)) {
                                            // URL_SAFE avoids '+' and '/', and NO_WRAP avoids line
                                            // breaks, so the value stays a single token inside the
                                            // JSON string. An empty image is reported as an empty
                                            // value.
                                            imgUrl = Base64.encodeToString(img.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                                        }

                                        String url = bannerDetailBean.getUrl();
                                        if (!TextUtils.isEmpty(url)) {
                                            // Encoded the same way as the image URL.
                                            destUrl = Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                                        }

                                        custom.put("id", String.valueOf(bannerDetailBean.getId()));
                                        custom.put("ImgUrl", imgUrl);
                                        custom.put("DestUrl", destUrl);
                                        JSONObject obj = new JSONObject(custom);
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("result", obj.toString());
                                        // One event is reported per top banner. A banner list that
                                        // is null or empty reports nothing but still rebuilds the
                                        // list below.
                                        StatisticHelper.reportEvent(requireActivity(), YiEvent.PopAdCardShow.getValue(), hashMap);
                                    }
                                }
                                invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                            } else if (o instanceof AppUpgradeInfoBean) {
                                // upgrade info is not handled here
                            } else if (o instanceof E911Info) {
                                // INVISIBLE keeps the icon's layout space while E911 is in use.
                                getIvE911(DeviceListFragment.this).setVisibility(E911Manager.INSTANCE.isE911InUse() ? View.INVISIBLE : View.VISIBLE);
                                // The text is shown only for exempt activities and removed from
                                // layout otherwise.
                                getTvE911(DeviceListFragment.this).setVisibility(!ActivityGuard2.isActivityExempt(((BaseActivity) getActivity())) ? View.GONE : View.VISIBLE);
                            } else if (o instanceof DeviceSyncEvent) {
                                if (adapter != null) {
                                    adapter.onPause();
                                }
                                // The flag is reset before any ad is shown or loaded. Each
                                // listener shows a loaded ad only while the flag is still false.
                                AdUtil.isAdRequested = false;
                                // Listeners are registered and a slot is loaded only when none of
                                // the three cached ads could be shown.
                                if (!AdUtil.showTpLiveCloseFromCache((MainActivity) getActivity()) && !AdUtil.showYqLiveCloseFromCache((MainActivity) getActivity()) && !AdUtil.showTradplusLiveCloseFromCache((MainActivity) getActivity())) {
                                    AdUtil.setTradplusSlotListener(new AdUtil.TradplusSlotListener() {
                                        @Override
                                        public void onAdLoaded(Object obj) {
                                            if (!AdUtil.isAdRequested) {
                                                AdUtil.showTpLiveCloseFromCallback(obj, (MainActivity) getActivity());
                                            }
                                        }
                                    });
                                    AdUtil.setYqSlotListener(new AdUtil.YqSlotListener() {
                                        @Override
                                        public void onAdLoaded(Object obj) {
                                            if (!AdUtil.isAdRequested) {
                                                AdUtil.showYqLiveCloseFromCallback(obj, (MainActivity) getActivity());
                                            }
                                        }
                                    });
                                    AdUtil.setTpSlotListener(new AdUtil.TpSlotListener() {
                                        @Override
                                        public void onAdLoaded(Object obj) {
                                            if (!AdUtil.isAdRequested) {
                                                AdUtil.showTpLiveCloseFromCallback(obj, (MainActivity) getActivity());
                                            }
                                        }
                                    });
                                    AdUtil.loadLiveCloseSlot(getActivity());
                                }

                            } else if (o instanceof DeviceChangeEvent) {
                                // Invitations are fetched only in China or SEA regions. The device
                                // list is always fetched.
                                if (CountryManager.isChinaOrSea()) {
                                    getDeviceListViewModel2(DeviceListFragment.this).getInviteList();
                                }
                                getDeviceListViewModel2(DeviceListFragment.this).getDeviceList();
                            } else if (o instanceof PlaceholderV0) {
                                // Header views are updated only while the fragment is resumed.
                                if (isResumed()) {
                                    setListTopBg(barTitle);
                                    showWelcomeTitle(tvWelcomeTitle);
                                    showAddCameraIcon();
                                }
                            } else if (o instanceof DeviceStatusChangedEvent) {
                                dismissLoading();
                                getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                                invokeResetDeviceList(DeviceListFragment.this);
                                invokeUpdateSpotHeader(DeviceListFragment.this);
                                invokeUpdateDeviceHeader(DeviceListFragment.this);
                            } else if (o instanceof KanhuWindow) {
                                // KanhuWindow is not handled here
                            } else if (o instanceof AdBannerHolder) {
                                AdBannerHolder holder = (AdBannerHolder) o;
                                // The window is shown only when the banner carries a window item
                                // list.
                                if (holder.adBanner.getWindowListItems() != null) {
                                    invokeShowWindow(DeviceListFragment.this, holder.adBanner);
                                }
                            }
                        }
                    }
                });

        DeviceListViewModel.getJumpE911Subject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<E911Info>() {
                    @Override
                    public void accept(E911Info e911Info) throws Exception {
                        dismissLoading();
                        // The current account is switched to itself before the E911 flow starts.
                        String account = AccountManager.getInstance().getUser().getUserAccount();
                        ((AccountHelper) getHelper()).switchAccount(account, false);
                        getTvE911(DeviceListFragment.this).setVisibility(View.GONE);
                        E911Manager.INSTANCE.onE911Clicked((com.syvolin.base.ui.BaseActivity) getActivity(), null, null, 0);
                    }
                });
        // The region decides which invite stream is observed. China and SEA use invitation info;
        // other regions use sharing invitee lists.
        if (CountryManager.isChinaOrSea()) {
            DeviceListViewModel.getInviteSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<InvitationInfoInvitee>>() {
                @Override
                public void accept(List<InvitationInfoInvitee> invitations) throws Exception {
                    // The share list is replaced by the emitted invitations.
                    getShareDeviceList(DeviceListFragment.this).clear();
                    getShareDeviceList(DeviceListFragment.this).addAll(invitations);
                    getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                    invokeResetDeviceList(DeviceListFragment.this);
                    getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                    invokeUpdateSpotHeader(DeviceListFragment.this);
                    invokeUpdateDeviceHeader(DeviceListFragment.this);
                }
            });
        } else {
            DeviceListViewModel.getSharingInviteInfo().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<SharingInviteeList>>() {
                @Override
                public void accept(List<SharingInviteeList> o) throws Exception {
                    getInviteeList(DeviceListFragment.this).clear();
                    for (int i = 0; i < o.size(); i++) {
                        // Only invitees whose shared state is exactly 1 are kept. The list is
                        // cleared first, so an empty input leaves it empty.
                        if (o.get(i).getSharedState() == 1) getInviteeList(DeviceListFragment.this).add(o.get(i));
                    }
                    invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                    getRecyclerRefresh(DeviceListFragment.this).onHeaderRefreshComplete();
                }
            });
        }

        DeviceListViewModel.getAlertSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<List<Alert>>() {
            @Override
            public void accept(List<Alert> alertMessages) throws Exception {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showAlertMessageRedPoint();
                }
                notifyDataSetChanged();
            }
        });

        DeviceListViewModel.getCloudSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<NearlysevendayBean>() {

            @Override
            public void accept(NearlysevendayBean nearlysevendayBean) throws Exception {
                // Cloud data is applied only for China and only for a non-null bean.
                if (CountryManager.isChinaCountry() && nearlysevendayBean != null) {
                    // The bean is rejected only when its new-user flag is 1 and there are no cloud
                    // devices. Any other flag value is always accepted.
                    if (((nearlysevendayBean.getNewUserFlag() == 1 && !DevicesManager.getInstance().getCloudDevices().isEmpty())) || nearlysevendayBean.getNewUserFlag() != 1) {
                        setNearlysevendayBean(DeviceListFragment.this, nearlysevendayBean);
                        invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                        // The activation reminder is hidden only while notices are enabled.
                        if (showNotice) {
                            getCloudActivateRemind(DeviceListFragment.this).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {


            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error clears both the fragment's bean and the manager's cached copy, so stale
                // seven-day data is not shown. Under RxJava the subscription ends after this
                // error, so later cloud emissions are not received.
                setNearlysevendayBean(DeviceListFragment.this, null);
                CloudManager.getDefaultInstance().clearNearlySevenDay();
            }
        });

        DeviceListViewModel.getCloudRedDotSubject().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                try {
                    // Refreshes only once the adapter exists. Errors are caught so the red-dot
                    // update below still runs.
                    if (adapter != null) {
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateCloudRedDot();
                }
            }
        });
        DeviceListViewModel.getSimInfoSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onSimInfoListReceived);

        DeviceListViewModel.getCheckinSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onCheckinReceived);

        DeviceListViewModel.getCompanionCatToastSubject().observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onCompanionCatToastReceived);

        RxBus.getInstance().toObservable(AdBannerHolder.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onAdBannerHolderEvent);

        RxBus.getInstance().toObservable(PlaceholderL.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onPlaceholderLEvent);

        RxBus.getInstance().toObservable(PlaceholderH0.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onPlaceholderH0Event);

        RxBus.getInstance().toObservable(MonitoringInviteUpdateEvent.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onMonitoringInviteUpdate);

        RxBus.getInstance().toObservable(UnpaidLastOrderInfo.class).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(this::onUnpaidLastOrderInfo);

    }

    /**
     * The static accessors take the fragment instance explicitly to read or write its private
     * fields.
     */
    public static int getUserTagType(DeviceListFragment deviceListFragment) {
        return deviceListFragment.userTagType;
    }

    public static void setApkPath(DeviceListFragment deviceListFragment, String str) {
        deviceListFragment.apkPath = str;
    }

    public static void setBannerDetailInfo2(DeviceListFragment deviceListFragment, BannerDetailInfo bannerDetailInfo) {
        deviceListFragment.bannerDetailInfo = bannerDetailInfo;
    }

    /**
     * Appends only uids that DevicesManager can find, each followed by a comma, and counts each
     * one appended. Example: uids "a" and "b" bound, "c" not, gives "a,b," with a count of 2.
     */
    private static void appendBoundVipUid(StringBuilder uids, AtomicInteger count, String uid) {
        if (DevicesManager.getInstance().findByUid(uid) != null) {
            uids.append(uid).append(",");
            count.getAndIncrement();
            LogKt.errorTagged("DeviceListFragment", "handleVipService append uid = " + uid);
        }
    }

    /**
     * The service list is dropped; only the device list is passed on.
     */
    private static Object takeCloudDeviceList(List serviceList, List deviceList) throws Exception {
        return deviceList;
    }

    private static ObservableSource loadCloudServiceLists(String uid) throws Exception {
        // zipWith pairs one service-list emission with one device-list emission. Nothing is
        // emitted until both have emitted, and an error from either fails the result.
        return CloudManager.getDefaultInstance().fetchServiceList().zipWith(CloudManager.getDefaultInstance().getCloudDeviceList2(), (serviceList, deviceList) -> takeCloudDeviceList(serviceList, deviceList));
    }

    /**
     * Same as takeCloudDeviceList: keeps only the device list.
     */
    private static Object takeCloudDeviceListAlt(List serviceList, List deviceList) throws Exception {
        return deviceList;
    }

    private static ObservableSource loadCloudServiceListsAlt(String uid) throws Exception {
        // Same pairing as loadCloudServiceLists.
        return CloudManager.getDefaultInstance().fetchServiceList().zipWith(CloudManager.getDefaultInstance().getCloudDeviceList2(), (serviceList, deviceList) -> takeCloudDeviceListAlt(serviceList, deviceList));
    }

    // Shows the recharge reminder at most once per day when SIM flow info is present
    private void onSimInfoListReceived(List simInfoList) throws Exception {
        // The adapter is refreshed even when the list is empty. Only the reminder is skipped.
        adapter.notifyDataSetChanged();
        if (simInfoList.isEmpty()) return;
        String currentDate = AppDateUtil.todayDateString();
        if (!SecurePreferences.getDefault().getStringWithDefault("PREF_KEY_FLOW_REMINDER", "").equals(currentDate)) {
            // The date is stored before the dialog is shown, so a failed show does not retry on
            // the same day. The reminder stays suppressed until the stored value differs from
            // today's date.
            SecurePreferences.getDefault().putString("PREF_KEY_FLOW_REMINDER", currentDate);
            try {
                RechargeReminderDialogFragment rechargeReminderDialogFragment = new RechargeReminderDialogFragment();
                rechargeReminderDialogFragment.setFlowList(simInfoList);
                // show() can throw after the host's state is saved. The exception is caught so the
                // subscription stays alive.
                rechargeReminderDialogFragment.show(getChildFragmentManager(), "rechargeReminderDialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
