package com.dorvania.yicamera.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee;
import com.dorvania.yicamera.db.DevicesDbManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.AppMarketUtil;
import com.dorvania.yicamera.view.AnniversaryDialog;
import com.dorvania.yicamera.view.CloudPayReminderView;
import com.dorvania.yicamera.view.NewPayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.activity.TaskActivity;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.fragment.VipBindFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.widget.RenewFailedRemindView;
import com.syvolin.log.AntsLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.api.ApiRequests;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import app.logger.TagLogger;
import app.rx.CommonObserver;
import com.uber.autodispose.AutoDispose;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener,
        View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {
    private final String TAG = "DeviceListFragment";

    private RecyclerView recyclerView;
    private boolean spotFold = true;

    // Location permission
    private boolean locationFlag;
    private final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    // 是否有权限
    private boolean permissionFlag;

    // Cloud service reminders
    protected CloudPayReminderView mCloudPayReminderView;
    protected NewPayReminderView mNewPayReminderView;
    private View emailReminder;
    protected RenewFailedRemindView renewFailedRemindView;
    private RelativeLayout rlWebPayUserTag;
    private String storeUrl;

    private final List<InvitationInfoInvitee> shareDeviceList = new ArrayList<>();
    private final List<DeviceInfo> spotDeviceList = new ArrayList<>();
    private TextView tvCameraCount;
    private ImageView tv_e911;
    private String uid;
    private String userid;

    private View cloud_activate_remind;
    private View rlNetwork;
    private CloudApi3 httpClient;
    public static String bindUid;
    private DeviceListViewModel deviceListViewModel;
    private Disposable checkNetworkRunnable;
    private boolean isNetworkAvailable;
    public View tvAIService;
    private Disposable subscribe;
    private int mDy;

    private void checkLocation() {
        // This is reset first, so an early return on a null activity leaves it false.
        locationFlag = false;
        if (getActivity() == null) {
            TagLogger.errorTagged(TAG, "activity is null, return");
            return;
        }
        permissionFlag = PermissionUtil.with(getActivity()).hasPermissions(locationPermissions);
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//获取GPS是否可用
            AntsLog.D("location service enabled");
            locationFlag = true;
        } else {
            locationFlag = false;
        }

        // GPS off with permission granted and GPS off without permission each get a dialog that
        // opens location settings. GPS on without permission shows the permission warning. Only
        // GPS on with permission proceeds to next().
        if (locationFlag == false && permissionFlag) {
            ((ActivityHelper) getHelper()).showTwoButtonDialog(R.string.xU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment from) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    // This records that the user was sent to the system settings screen.
                    setGoToSettings(true);
                }

                @Override
                public void onRightClick(SimpleDialogFragment from) {
                }
            });
        } else if (locationFlag == false && permissionFlag == false) {
            ((ActivityHelper) getHelper()).showTwoButtonDialog(R.string.yU1, R.string.uy2, R.string.f32, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment from) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(myIntent);
                    setGoToSettings(true);
                }

                @Override
                public void onRightClick(SimpleDialogFragment from) {
                }
            });
        } else if (permissionFlag == false) {
            showPermissionWarnDialog();
        } else {
            next();
        }
    }

    private void checkNetworkRunnable() {
        AntsLog.E("check network runnable");
        // An earlier poller is disposed first, so repeated calls never leave two intervals
        // running.
        if ((checkNetworkRunnable != null) && !checkNetworkRunnable.isDisposed()) {
            checkNetworkRunnable.dispose();
            AntsLog.E("check network dispose");
        }
        // The first tick fires at once, then every 30 seconds. AutoDispose stops it when the scope
        // provider's scope ends.
        checkNetworkRunnable = Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        AntsLog.E("start check network");
                        try {
                            // The DNS lookup blocks, so it runs on the io scheduler. Any exception
                            // counts as no network.
                            InetAddress ip = null;
                            if (CountryManager.isChinaServer()) {
                                ip = InetAddress.getByName("www.baidu.com");
                            } else {
                                ip = InetAddress.getByName("apple.com");
                            }
                            isNetworkAvailable = ip != null && !ip.equals("");
                            AntsLog.E("---------network available " + ip);
                        } catch (Exception e) {
                            e.printStackTrace();
                            isNetworkAvailable = false;
                        }
                        AntsLog.E("network available " + isNetworkAvailable);
                        // The fragment may be detached between ticks. The view update must run on
                        // the UI thread.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkNetworkState();
                                }
                            });
                        }
                    }
                });
    }

    private void checkNetworkState() {
        // The banner is hidden only when the helper reports a connection and the last lookup
        // succeeded. Otherwise the activation reminder is hidden too.
        if (((ActivityHelper) getHelper()).isNetworkConnected() && isNetworkAvailable) {
            AntsLog.E("network available");
            rlNetwork.setVisibility(View.GONE);
            updateReminder();
        } else {
            AntsLog.E("network not available");
            rlNetwork.setVisibility(View.VISIBLE);
            cloud_activate_remind.setVisibility(View.GONE);
        }
    }

    private void doDeleteDevice(final DeviceInfo device) {
        ((ActivityHelper) getHelper()).showConfirmDialog(R.string.lD, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // The device is removed from the in-memory list, the manager, the database and its
                // per-UID sync-time preference before the list is rebuilt. Any of these left out
                // would leave the device reappearing from that store.
                spotDeviceList.remove(device);
                DevicesManager.getInstance().detachDevice(device);
                DevicesDbManager.getInstance().deleteByDidOrUid(device.showDid, device.UID);
                SecurePreferences.getDefault().remove("ap_sync_time" + device.UID);
                invokeResetDeviceRecyclerItemList();
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {
            }
        });
    }


    private void downloadPath(String path) {
        try {
            AppMarketUtil.openMarketDetail(getContext(), getContext().getPackageName(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FreeCloudInfo getActivateRemind() {
        // This returns the first non-null entry that should be activated, or null when the list is
        // empty or none qualify.
        for (FreeCloudInfo freeCloudInfo : CloudManager.getDefaultInstance().getFreeCloudInfos()) {
            if (freeCloudInfo != null && freeCloudInfo.shouldActive()) {
                return freeCloudInfo;
            }
        }
        return null;
    }

    private void getAppPushSwitch() {
        httpClient.setAppPushSwitchByUser(userid, uid, new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                // The non-JSON callback is treated as a failure and also passes true.
                AntsLog.d(TAG, "get_app_push_switch" + "_failed");
                invokeUpdateArmedOrDisArmedUI(true);
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                try {
                    AntsLog.d(TAG, "getAppPushSwitch" + "_Success" + ":" + response);
                    int status = response.optInt("code");
                    JSONObject object = response.optJSONObject("data");
                    // The UI is updated only when the code is 20000 and data is present. Any other
                    // code leaves it unchanged.
                    if (status == 20000 && object != null) {
                        // A missing protection_state reads as 0, which passes true, the same as an
                        // explicit 0.
                        int armed = object.optInt("protection_state", 0);
                        invokeUpdateArmedOrDisArmedUI(armed == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getMonitorArmState() {
        // Arm state is fetched only for accounts with cloud access.
        if (DevicesManager.getInstance().hasCloudAccess()) {
            MonitoringManager.getInstance().fetchMonitorArmState();
        }
    }

    private void getRewardPicUrl() {
        final long time = AccountManager.getInstance().getUser().getUserCreatedTime();
        // 86400000 ms is one day. For example, an account created 3 days ago gives 259200000 /
        // 86400000 = 3, which is under 7, so the request is made. A creation time of 0 or less
        // never requests.
        if (time > 0 && ((System.currentTimeMillis() - time) / 86400000 < 7)) {
            ApiRequests.getRewardPicUrl()
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            if (jsonObject != null && jsonObject.optInt("code") == 20000) {
                                JSONObject object = jsonObject.optJSONObject("data");
                                if (object != null) {
                                    String url = object.optString("url");
                                    int type = object.optInt("type");
                                    // The activity is checked again here because the response
                                    // arrives later and the activity may be finishing or destroyed
                                    // by then.
                                    if (!TextUtils.isEmpty(url) && getActivity() != null
                                            && !getActivity().isFinishing() && !getActivity().isDestroyed()
                                            && canShowDialog()) {
                                        newUserAnniversaryDialog = new AnniversaryDialog(url, type);
                                        newUserAnniversaryDialog.show(getChildFragmentManager(), "TAG");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private void goCloudStore(String path) {
        Intent intent = new Intent(getContext(), TaskActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    private void goToTop() {
        // The stored offset is reset together with the scroll, so both agree the list is at the
        // top.
        mDy = 0;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void handleVipService() {
        try {
            ServiceInfo serviceInfo = CloudManager.getDefaultInstance().getServiceInfo2();
            if (CloudManager.getDefaultInstance().isPremium()) {
                tvAIService.setVisibility(View.GONE);
            }
            // While the service is upgrading, it only refreshes and returns early, so bindUid is
            // kept for a later call.
            if (serviceInfo != null && serviceInfo.isUpgrading()) {
                TagLogger.debugTagged(TAG, "handleVipService upgrading " + serviceInfo.isUpgrading());
                deviceListViewModel.updateCloudInfo();
                return;
            }
            TagLogger.debugTagged(TAG, "handleVipService: " + serviceInfo);
            // By Java precedence this reads (not VIP and no bindUid) or no serviceInfo. Either
            // case refreshes cloud info, clears bindUid and binds nothing.
            if (!CloudManager.getDefaultInstance().isVip() && TextUtils.isEmpty(bindUid) || serviceInfo == null) {
                deviceListViewModel.updateCloudInfo();
                bindUid = null;
                return;
            }
            TagLogger.debugTagged(TAG, "enter handleVipService " + serviceInfo.toString() + " bindUid = " + bindUid + " newBuy = " + CloudManager.getDefaultInstance().isVip());
            // From here on, bindUid is cleared before any bind starts. The outer catch clears it
            // too, so only the upgrading path leaves it set.
            bindUid = null;
            CloudManager.getDefaultInstance().setHasPendingPurchase(false);

            // This is an AtomicInteger because the forEach lambda below cannot reassign a local
            // int. It counts UIDs in the service's list that also exist locally.
            AtomicInteger usedCount = new AtomicInteger();
            usedCount.set(0);
            // This builds a comma-separated UID list, each entry followed by a comma. It starts
            // with the UIDs already bound, so the loop below skips them.
            StringBuilder sb = new StringBuilder();
            boolean overCount = false;
            int count = 0;
            try {
                // 获取当前服务类型下所有升级的设备
                if (!serviceInfo.getUidList().isEmpty()) {
                    serviceInfo.getUidList().forEach(item -> {
                        // 计算已经绑定的设备数量
                        if (DevicesManager.getInstance().findByUid(item) != null) {
                            usedCount.addAndGet(1);
                            sb.append(item).append(",");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (DeviceInfo deviceInfo : DevicesManager.getInstance().getNonWatchedDevices()) {
                DeviceCloudInfo deviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
                // Devices that already have a bound, in-service VIP cloud service are left out of
                // the bind list.
                if (deviceCloudInfo != null && deviceCloudInfo.isInService() && deviceCloudInfo.hasBind() && deviceCloudInfo.isVipService()) {
                    // Already binded
                    TagLogger.debugTagged(TAG, "has cloud service = " + deviceInfo.getUid());
                } else {
                    if (sb.toString().contains(deviceInfo.getUid())) {
                        TagLogger.debugTagged(TAG, "handleVipService sb contains uid = " + deviceInfo.getUid());
                    } else {
                        // The cap applies only to non-premium accounts: free slots are
                        // getDeviceMaxCnt() minus devices already bound. For example, with a max
                        // of 3 and 1 bound, two devices are added and the third unbound one sets
                        // overCount.
                        if (!CloudManager.getDefaultInstance().isPremium() && count >= serviceInfo.getDeviceMaxCnt() - usedCount.get()) {
                            TagLogger.debugTagged(TAG, "handleVipService overCount = " + true);
                            overCount = true;
                        } else {
                            TagLogger.debugTagged(TAG, "handleVipService add uid = " + deviceInfo.getUid());
                            sb.append(deviceInfo.getUid()).append(",");
                            count++;
                        }
                    }
                }
            }
            TagLogger.debugTagged(TAG, " handleVipService sb = " + sb.toString() + " count = " + count + " serviceInfo.getDeviceMaxCnt() = " + serviceInfo.getDeviceMaxCnt() + " usedCount = " + usedCount + " overCount = " + overCount);
            // Premium accounts, or ones where every unbound device fit, bind the list silently.
            if (CloudManager.getDefaultInstance().isPremium() || !overCount) {
                TagLogger.debugTagged(TAG, "handleVipService count <= serviceInfo.getDeviceMaxCnt(), bind service uid = " + sb.toString());
                // This list is empty when no UIDs were found. Then cloud info is refreshed and
                // nothing is bound.
                if (TextUtils.isEmpty(sb.toString())) {
                    TagLogger.debugTagged(TAG, "handleVipService sb is empty, return");
                    deviceListViewModel.updateCloudInfo();
                    return;
                }
                // This drops the trailing comma, so the order code gets "a,b,c" rather than
                // "a,b,c,".
                sb.deleteCharAt(sb.length() - 1);
                TagLogger.debugTagged(TAG, "handleVipService bind service uid = " + sb.toString());
                CloudManager.getDefaultInstance().bindBusinessOrder(serviceInfo.getBusinessOrderCode(), sb.toString(), true)
                        .flatMap(o -> Observable.just(o))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<Object>() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                TagLogger.debugTagged(TAG, "handleVipService bind service error " + e.toString());
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object s) {
                                try {
                                    TagLogger.debugTagged(TAG, "handleVipService bind service success");
                                    notifyDataSetChanged();
                                    // The sb here has already lost its trailing comma, so split
                                    // yields only real UIDs. UIDs with no local device are
                                    // skipped.
                                    String[] split = sb.toString().split(",");
                                    for (String uid : split) {
                                        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
                                        if (deviceInfo != null) {
                                            deviceInfo.triggerCameraSyncFromServer();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            } else {
                // Over the cap, the devices that fit are still bound, then VipBindFragment is
                // shown.
                TagLogger.debugTagged(TAG, "handleVipService count > serviceInfo.getDeviceMaxCnt(), show VipBindfragment");
                // With nothing bound at all, only VipBindFragment is shown.
                if (TextUtils.isEmpty(sb.toString())) {
                    TagLogger.debugTagged(TAG, "handleVipService sb is empty, return show vip bind");
                    VipBindFragment vipBindFragment = new VipBindFragment();
                    vipBindFragment.show(getActivity());
                    return;
                }
                sb.deleteCharAt(sb.length() - 1);
                TagLogger.debugTagged(TAG, "handleVipService bind service uid = " + sb.toString());
                CloudManager.getDefaultInstance().bindBusinessOrder(serviceInfo.getBusinessOrderCode(), sb.toString(), true)
                        .flatMap(o -> Observable.just(o))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(new CommonObserver<Object>() {
                            @Override
                            public void onError(@NonNull Throwable e) {
                                super.onError(e);
                                // In this branch VipBindFragment appears whether the bind succeeds
                                // or fails.
                                new VipBindFragment().show(getActivity());
                                TagLogger.debugTagged(TAG, "handleVipService show vip bind service error " + e.toString());
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object s) {
                                try {
                                    TagLogger.debugTagged(TAG, "handleVipService bind service success show vipbind");
                                    new VipBindFragment().show(getActivity());
                                    notifyDataSetChanged();
                                    String[] split = sb.toString().split(",");
                                    for (String uid : split) {
                                        DeviceInfo deviceInfo = DevicesManager.getInstance().findByUid(uid);
                                        if (deviceInfo != null) {
                                            deviceInfo.triggerCameraSyncFromServer();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            bindUid = null;
        }
    }

    private void hideAllHeadReminderView(boolean hideNewCloudPayReminder, boolean hideCloudPayReminder) {
        // The flags decide only the two pay reminders. The renew-failed, email and web-pay views
        // are always hidden, and only the renew view may be null.
        if (hideNewCloudPayReminder) {
            mNewPayReminderView.toGone();
        }
        if (hideCloudPayReminder) {
            mCloudPayReminderView.toGone();
        }
        if (renewFailedRemindView != null) {
            renewFailedRemindView.setVisibility(View.GONE);
        }
        emailReminder.setVisibility(View.GONE);
        rlWebPayUserTag.setVisibility(View.GONE);
    }
}
