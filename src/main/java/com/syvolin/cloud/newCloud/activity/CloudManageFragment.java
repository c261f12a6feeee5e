/*
 * Shows the user's cloud subscriptions, AI alert services and bound devices in one RecyclerView,
 * and a radio group swaps its layout manager and adapter between them. requestData starts two or
 * three Rx queries through CloudManager at once. A shared AtomicInteger counts their callbacks
 * down, and the last one to arrive, success or error, dismisses the loading view and calls
 * judgeNeedShowEmptyView to redraw the empty and purchase views for the checked tab. onResume
 * reloads bound devices every time but refetches from the network only when needRefresh is set.
 * Purchase and manage clicks set that flag, and so does a RESULT_OK for request code 4007. Clicks
 * are routed to purchase, renewal, trial and manage screens through CloudManager or ARouter.
 */
package com.syvolin.cloud.newCloud.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.glide.GlideUtils;
import com.syvolin.base.http.ServerInfo;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleBarRootFragment;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.SecurePreferences;
import com.dorvania.yicamera.view.GridSpacingItemDecoration;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.adapter.CloudManagementDeviceAdapter;
import com.syvolin.cloud.newCloud.adapter.CloudManagementServiceAdapter;
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.manager.RepurchaseManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import app.cloud.CloudUrls;
import app.log.LogKt;
import app.rx.AppState;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.EventReporter;
import app.rx.ServiceStatus;
import app.rx.UserProfile;
import cloud.ellalix.CloudSdk;
import devicemanager.DeviceManager;
import di.HttpEngine;

/**
 * Implements both listener interfaces, so onClick handles the fixed header and footer views and
 * onItemClick handles rows from all three adapters, telling them apart by the checked radio
 * button.
 */
public class CloudManageFragment extends SimpleBarRootFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private ImageView mUserIconIv;
    /**
     * Unfiltered service list from the last successful fetch. Emptiness checks and the jump-to-new
     * target read this list, not the filtered one.
     */
    private final List<ServiceInfo> mOrginCloudOrderInfoList = new ArrayList<>();
    /**
     * Filtered copy shown by mCloudManagementServiceAdapter. Its indexes are the adapter positions
     * that onItemClick and the long-click handler look up.
     */
    private final List<ServiceInfo> mCloudOrderInfoList = new ArrayList<>();
    /**
     * Backup services from CloudManager, shown on the R.id.Fh tab only when cloud service is open.
     * It is cleared and refilled in place because the alert adapter was built with this same list
     * object.
     */
    private List<ServiceInfo> mBvaAlertServiceList = new ArrayList<>();
    /**
     * Bound devices, refilled from DeviceManager in onResume and onHiddenChanged. None of the
     * network callbacks write to it.
     */
    private final List<DeviceInfo2> mCloudDeviceInfoList = new ArrayList<>();

    private CloudManagementServiceAdapter mCloudManagementServiceAdapter;
    private CloudManagementServiceAdapter mBvaAlertManagementServiceAdapter;
    private CloudManagementDeviceAdapter mCloudManagementDeviceAdapter;

    private RadioGroup mRadioGroup;
    private RecyclerView mRecyclerView;
    private TextView mServiceStateTv;
    private TextView mAlertServiceStateTv;
    private ImageView mCrownIv;
    private TextView mCloudServiceTipsTv;
    private ImageView mSwitchIv;
    private View mCloudServiceUseState;
    /**
     * Three-column spacing for grid mode. switchLayoutStyle removes it before adding it, so it is
     * never attached twice.
     */
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    /**
     * 1 means a linear device list and 2 means a three-column grid. Clicking R.id.Zb toggles
     * between them.
     */
    private int layout_style = 1;
    /**
     * Starts true so that the first onResume fetches data. Cleared before each fetch that onResume
     * triggers.
     */
    private boolean needRefresh = true;
    /**
     * Read from the intent only when cloud service is open. It keeps only bva-alert services in
     * the visible list and selects the R.id.Fh tab at start.
     */
    private boolean switchToAIAlerts = false;
    /**
     * Keeps only fall services in the visible list, but only when switchToAIAlerts is false.
     */
    private boolean isFromFallDevice = false;
    private ScrollView mScrollView;

    private TextView mUserNameTv;

    private TextView mTipTv;

    /**
     * Answers the cloud-service, AI and live-support flags that decide which tabs, adapters and
     * purchase routes are used.
     */
    @Inject
    AppState userDataSource;

    /**
     * Supplies the user profile for the header and the server location that picks China routes.
     */
    @Inject
    HttpEngine httpEngine;

    /**
     * Builds the analytics events sent on tab switches and purchase clicks.
     */
    @Inject
    EventReporter yiStatistic;

    /**
     * Captured once in onViewCreated. It picks the title and sends purchase clicks on the R.id.Fh
     * tab to goToBuyNewCloud.
     */
    private boolean showBva = false;

    @Override
    public int injectLayoutId() {
        // Injection happens here because the layout id is needed to inflate the view, and
        // inflation comes before onViewCreated. That way userDataSource and httpEngine are set
        // before onViewCreated reads them.
        CloudSdk.getCloudComponent().injectCloudManage(this);
        return R.layout.K0;
    }

    /**
     * Recreated by each requestData call. Each started query decrements it in its onNext or
     * onError, and whichever brings it to zero or below finishes the load.
     */
    private AtomicInteger counter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBva = userDataSource.isCloudServiceOpen();
        setTitle(showBva ? R.string.AH1 : R.string.ww1);
        // initUI must run first because refreshUserInfoLocal writes into views that initUI looks
        // up.
        initUI();
        refreshUserInfoLocal();
        if (!CloudSdk.instance.getModuleConfig().isStoreEnabled()) {
            findView(R.id.nr).setVisibility(View.GONE);
        }
        // With free trial enabled, the trial button R.id.Oo is shown and R.id.jj gets a 95dp right
        // margin to leave room for it.
        if (CloudSdk.instance.getModuleConfig().isFreeTrialEnabled()) {
            findView(R.id.Oo).setVisibility(View.VISIBLE);
            findView(R.id.Oo).setOnClickListener(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findView(R.id.jj).getLayoutParams();
            layoutParams.rightMargin = DisplayUtils.dpToPxInt(95f, requireContext());
        }
        // Starts the repurchase check, which does nothing unless it emits true.
        getCloudServiceRedDot();
    }

    /**
     * Avatar falls back to the default drawable when the URL is empty or fails to load. The shown
     * name is "first last" only when both parts are non-empty: for example "Ann" and "Lee" give
     * "Ann Lee", while "Ann" with an empty last name keeps the nickname.
     */
    private void refreshUserInfoLocal() {
        UserProfile userProfile = httpEngine.getUser();
        String userIcon = userProfile.getUserIcon();

        if (!TextUtils.isEmpty(userIcon)) {
            GlideUtils.loadWithError(getContext(), userIcon, mUserIconIv, R.drawable.hd);
        } else {
            mUserIconIv.setImageResource(R.drawable.hd);
        }

        String userNickName = userProfile.getUserNickName();
        String userFirstName = userProfile.getUserFirstName();
        String userLastName = userProfile.getUserLastName();

        if (!TextUtils.isEmpty(userFirstName) && !TextUtils.isEmpty(userLastName)) {
            userNickName = userFirstName + " " + userLastName;
        }

        mUserNameTv.setText(userNickName);
    }

    /**
     * Looks up views, wires click listeners and builds the adapters. It ends by checking the
     * initial tab, which fires the checked-change listener below.
     */
    private void initUI() {
        mUserIconIv = findView(R.id.Hb);
        mUserNameTv = findView(R.id.Jr);
        mCrownIv = findView(R.id.Pb);
        mServiceStateTv = findView(R.id.bs);
        mAlertServiceStateTv = findView(R.id.ir);
        if (userDataSource.isCloudServiceOpen()) {
            mAlertServiceStateTv.setVisibility(View.VISIBLE);
            // getActivity() is dereferenced here, so initUI needs the fragment to be attached.
            switchToAIAlerts = getActivity().getIntent().getBooleanExtra(
                    "INTENT_KEY_CHECK_AI_ALERT", false);
        }
        isFromFallDevice = getActivity().getIntent().getBooleanExtra("INTENT_KEY_FROM_FALL_DEVICE", false);

        mCloudServiceTipsTv = findView(R.id.ur);
        mCloudServiceUseState = findView(R.id.Ui);

        findView(R.id.aj).setOnClickListener(this);
        findView(R.id.ij).setOnClickListener(this);
        findView(R.id.Xi).setOnClickListener(this);
        findView(R.id.Ad).setOnClickListener(this);

        mTipTv = findView(R.id.gs);
        TextView serviceStatusNote = findView(R.id.fs);

        serviceStatusNote.setOnClickListener(this);
        TextView buyCloudServiceTv = findView(R.id.nr);
        buyCloudServiceTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        buyCloudServiceTv.getPaint().setAntiAlias(true);//抗锯齿
        buyCloudServiceTv.setOnClickListener(this);

        mSwitchIv = findView(R.id.Zb);
        mSwitchIv.setOnClickListener(this);
        mScrollView = findView(R.id.wk);
        mRadioGroup = findView(R.id.ni);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // Rows are laid out by a non-scrolling linear manager. With nested scrolling
                    // disabled, the surrounding mScrollView scrolls the whole page, list included.
                    if (checkedId == R.id.Gh) {
                        yiStatistic.create(getContext()).event("CloudManage__ServiceList_Click")
                                .with("result", "success").report();
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        mRecyclerView.setPadding(0, 0, 0, 0);
                        mRecyclerView.setAdapter(mCloudManagementServiceAdapter);
                    } else if (checkedId == R.id.Fh) {
                        // When cloud service is open this tab shows alert services. Otherwise it
                        // shows the device list in the current layout_style and scrolls the page
                        // back to the top.
                        if (userDataSource.isCloudServiceOpen()) {
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            mRecyclerView.setPadding(0, 0, 0, 0);
                            mRecyclerView.setAdapter(mBvaAlertManagementServiceAdapter);
                        } else {
                            yiStatistic.create(getContext()).event("CloudManage__DeviceList_Click")
                                    .with("result", "success").report();
                            switchLayoutStyle();
                            mScrollView.scrollTo(0, 0);
                        }
                    }
                    // The redraw here runs only once firstCount exceeds 2, so from the third check
                    // change on. Earlier changes leave the empty-view redraw to the requestData
                    // callbacks.
                    firstCount++;
                    if (firstCount > 2) {
                        judgeNeedShowEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Assigned after the listener is registered. The listener reads mRecyclerView only when it
        // fires.
        mRecyclerView = findView(R.id.Rh);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mCloudManagementServiceAdapter);
        mCloudManagementServiceAdapter = new CloudManagementServiceAdapter(getContext(), mCloudOrderInfoList);
        mCloudManagementDeviceAdapter = new CloudManagementDeviceAdapter(R.layout.X0, getContext(), mCloudDeviceInfoList);
        // Three columns with 10dp spacing, applied only while layout_style is 2.
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(3, DisplayUtils.dpToPxInt(10f, requireContext()), false);
        mCloudManagementServiceAdapter.setItemClickListener(this);
        mCloudManagementDeviceAdapter.setItemClickListener(this);
        // Long press offers to delete the service at that position. deleteExpiredService returns
        // at once for services still in service.
        mCloudManagementServiceAdapter.setItemLongClickListener((itemView, position) -> {
            try {
                deleteExpiredService(mCloudOrderInfoList.get(position));
            } catch (Exception e) {
                LogKt.error("on service long click error " + e.toString());
            }
        });
        // The alert adapter exists only when cloud service is open. Every other use of
        // mBvaAlertManagementServiceAdapter is behind the same check.
        if (userDataSource.isCloudServiceOpen()) {
            ((RadioButton) findView(R.id.Fh)).setText(R.string.zH1);
            mBvaAlertManagementServiceAdapter = new CloudManagementServiceAdapter(getContext(), mBvaAlertServiceList);
            mBvaAlertManagementServiceAdapter.setBVA(true);
            mBvaAlertManagementServiceAdapter.setItemClickListener(this);
            mBvaAlertManagementServiceAdapter.setItemLongClickListener((itemView, position) -> {
                try {
                    deleteExpiredService(mBvaAlertServiceList.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        // Opens on R.id.Fh only if the intent asked for AI alerts and CloudManager has a bva alert
        // service. Otherwise it opens on R.id.Gh.
        mRadioGroup.check(switchToAIAlerts
                && CloudManager.getDefaultInstance().getBvaAlertService() != null
                ? R.id.Fh : R.id.Gh);
    }

    /**
     * Only services no longer in service can be removed. The confirmation dialog's left button
     * does the removal and its right button just closes the dialog.
     */
    private void deleteExpiredService(ServiceInfo serviceInfo) {
        if (serviceInfo.isInService()) {
            return;
        }
        SimpleDialogFragment.newInstance()
                .setTitle(getString(R.string.aP0))
                .setMessage(getString(R.string.bP0))
                .setLeftButtonText(getString(R.string.UP1))
                .setRightButtonText(getString(R.string.yQ1))
                .setContentGravity(Gravity.CENTER_HORIZONTAL)
                .cancelable(true)
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment dialog) {
                        // The order is sent with its business order code. Success reloads
                        // everything through requestData, which shows loading again and resets the
                        // counter. Failure only toasts.
                        showLoading();
                        CloudManager.getDefaultInstance()
                                .observeBusinessOrder(serviceInfo.getBusinessOrderCode())
                                .as(AutoDispose.autoDisposable(getScopeProvider()))
                                .subscribe(new CommonObserver<String>() {
                                    @Override
                                    public void onError(@NotNull Throwable e) {
                                        super.onError(e);
                                        dismissLoading();
                                        getHelper().showToast(R.string.yj1);
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        dismissLoading();
                                        requestData();
                                    }
                                });
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment dialog) {

                    }
                }).show(mActivity.getSupportFragmentManager());
    }

    /**
     * The counter is set before any query starts, so an early callback cannot reach zero first.
     * With alerts there are 3 queries, otherwise 2. For example, with 3: the service list returns
     * (2), the device list fails (1), the alarm list returns (0), and only then is loading
     * dismissed and the view redrawn.
     */
    public void requestData() {
        boolean fetchAlerts = userDataSource.isCloudServiceOpen();
        counter = new AtomicInteger(fetchAlerts ? 3 : 2);
        queryInternationalCloudUserOrderInfos();
        getCloudDeviceInfo();
        if (fetchAlerts) {
            getAlarmDeviceInfo();
        }
    }

    /**
     * The delivered device list is not stored here. This callback only counts toward finishing
     * requestData.
     */
    private void getAlarmDeviceInfo() {
        CloudManager.getDefaultInstance()
                .getCloudDeviceList()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as((AutoDispose.autoDisposable(getScopeProvider())))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> deviceCloudInfos) {
                        // Uses <= 0 rather than == 0, so any further decrement after the last
                        // query still triggers the finish step.
                        int c = counter.decrementAndGet();
                        if (c <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        int c = counter.decrementAndGet();
                        if (c <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }
                });
    }

    /**
     * Same counting role as getAlarmDeviceInfo, but it subscribes to getCloudDeviceList2. Its list
     * is also left unused here.
     */
    private void getCloudDeviceInfo() {
        CloudManager.getDefaultInstance()
                .getCloudDeviceList2()
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<CloudDeviceInfo>>() {
                    @Override
                    public void onNext(List<CloudDeviceInfo> deviceCloudInfos) {
                        int c = counter.decrementAndGet();
                        if (c <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        int c = counter.decrementAndGet();
                        if (c <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }
                });
    }

    /**
     * Each true value starts another subscription in setCloudServiceRedDot. False values and
     * errors end here.
     */
    private void getCloudServiceRedDot() {
        RepurchaseManager.getInstance()
                .createRepurchaseObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            setCloudServiceRedDot();
                        }
                    }
                });
    }

    /**
     * Values from observeRepurchaseState are received and ignored. Errors get only
     * CommonObserver's default handling.
     */
    private void setCloudServiceRedDot() {
        RepurchaseManager.getInstance()
                .observeRepurchaseState()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean s) {

                    }
                });
    }

    /**
     * The showLoading here covers all the parallel queries in requestData. Whichever callback
     * finishes last dismisses it.
     */
    private void queryInternationalCloudUserOrderInfos() {
        showLoading();
        CloudManager.getDefaultInstance().fetchServiceList()
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<List<ServiceInfo>>() {
                    @Override
                    public void onNext(List<ServiceInfo> serviceInfos) {
                        // Backup services are refreshed only when cloud service is open, since
                        // only then does an adapter show them.
                        if (userDataSource.isCloudServiceOpen()) {
                            mBvaAlertServiceList.clear();
                            mBvaAlertServiceList.addAll(CloudManager.getDefaultInstance().getBackupServices());
                        }
                        // The full list is kept whole and the visible list is filtered from it,
                        // with switchToAIAlerts taking priority over isFromFallDevice. For
                        // services A (bva), B (fall) and C: with both flags set only A shows, with
                        // only the fall flag only B shows, and with neither flag all three show.
                        mOrginCloudOrderInfoList.clear();
                        mOrginCloudOrderInfoList.addAll(serviceInfos);
                        mCloudOrderInfoList.clear();
                        if (switchToAIAlerts) {
                            for (ServiceInfo info : serviceInfos) {
                                if (info.isSupportBvaAlert()) {
                                    mCloudOrderInfoList.add(info);
                                }
                            }
                        } else if (isFromFallDevice) {
                            for (ServiceInfo info : serviceInfos) {
                                if (info.isFallService()) {
                                    mCloudOrderInfoList.add(info);
                                }
                            }
                        } else {
                            mCloudOrderInfoList.addAll(serviceInfos);
                        }
                        // Must come after the unfiltered list is refilled, because the earliest
                        // start time is computed from it.
                        updateLayoutFromCloudState();

                        int c = counter.decrementAndGet();
                        if (c <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }

                    }

                    // On error the lists keep their previous contents, the header is still
                    // recomputed, and the counter is still decremented so loading is not left
                    // showing.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        getHelper().showToast(R.string.Bj1);

                        updateLayoutFromCloudState();
                        int c = counter.decrementAndGet();
                        if (c <= 0) {
                            dismissLoading();
                            judgeNeedShowEmptyView();
                        }
                    }
                });
    }

    /**
     * Set from outside through setJumpNewFlag and consumed once by the next
     * judgeNeedShowEmptyView.
     */
    private boolean jumpToNew = false;

    public void setJumpNewFlag(boolean jumpNew) {
        jumpToNew = jumpNew;
    }

    /**
     * Counts radio-group check changes, so that the tab listener skips its own redraw for the
     * first two.
     */
    private int firstCount;

    @SuppressLint("NotifyDataSetChanged")
    private void judgeNeedShowEmptyView() {
        // Cleared before navigating, so later redraws do not navigate again, and it is cleared
        // even when there are no services. It opens the manage screen for the first unfiltered
        // service with request code 4007. The "/china/manage" route is used only for the home-app
        // flavor on a China server.
        if (jumpToNew) {
            LogKt.error("payment jump to new");
            jumpToNew = false;
            if (!mOrginCloudOrderInfoList.isEmpty()) {
                ARouter.getInstance()
                        .build(CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getHomeApp()) && httpEngine.getServerConfig().getLocation() == ServerInfo.ServerLocation.CHINA ? "/china/manage" : "/cloud/manage")
                        .withSerializable("chooseOrder", mOrginCloudOrderInfoList.get(0))
                        .navigation(getActivity(), 4007);
            }
        }
        // Every empty and purchase view is hidden first, then the branch for the checked tab shows
        // only the ones it needs.
        findView(R.id.xa).setVisibility(View.GONE);
        findView(R.id.Wi).setVisibility(View.GONE);//云服务云服务空列表
        findView(R.id.Vi).setVisibility(View.GONE);
        findView(R.id.Ad).setVisibility(View.GONE);
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.Gh) {//云服务列表页
            mCloudManagementServiceAdapter.notifyDataSetChanged();
            findView(R.id.ej).setVisibility(View.GONE);//设备列表
            // Neutral flavors show the R.id.xa purchase card only when the account has no services
            // at all. Its texts depend on isSupportLive.
            if (CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutral())
                    || CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
                if (mOrginCloudOrderInfoList.isEmpty()) {
                    findView(R.id.xa).setVisibility(View.VISIBLE);
                    findView(R.id.xa).setOnClickListener(this);
                    ((TextView) findView(R.id.Zp)).setText(R.string.UL0);
                    ((TextView) findView(R.id.Ro)).setText(userDataSource.isSupportLive() ?
                            R.string.Io : R.string.WQ0);
                    ((TextView) findView(R.id.Yp)).setText(userDataSource.isSupportLive() ?
                            R.string.Io : R.string.pv1);
                }
            } else {
                // Other flavors, unless non-China restricted, place the list directly below
                // R.id.ej with no top margin and show R.id.Wi when there are no services.
                boolean b = CloudManager.getDefaultInstance().isNonChinaRestricted();
                if (!b) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                    layoutParams.topMargin = 0;
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ej);
                    findView(R.id.Wi).setVisibility(mOrginCloudOrderInfoList.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.Fh) {
            ((TextView) findView(R.id.Ro)).setText(R.string.WQ0);
            // Alert tab with cloud service open: the R.id.xa purchase card appears when there are
            // no backup services.
            if (userDataSource.isCloudServiceOpen()) {
                mBvaAlertManagementServiceAdapter.notifyDataSetChanged();
                findView(R.id.ej).setVisibility(View.GONE);//设备列表
                if (mBvaAlertServiceList.isEmpty()) {
                    findView(R.id.xa).setVisibility(View.VISIBLE);
                    findView(R.id.xa).setOnClickListener(this);
                    ((TextView) findView(R.id.Zp)).setText(R.string.Ep);
                    ((TextView) findView(R.id.Yp)).setText(R.string.Bb1);
                }
            } else {
                // Device tab: R.id.Vi shows when there are no bound devices, and R.id.ej shows
                // otherwise.
                mCloudManagementDeviceAdapter.notifyDataSetChanged();
                findView(R.id.Vi).setVisibility(mCloudDeviceInfoList.isEmpty() ? View.VISIBLE : View.GONE);
                findView(R.id.ej).setVisibility(mCloudDeviceInfoList.isEmpty() ? View.GONE : View.VISIBLE);//设备列表
            }
        }
    }

    @Override
    public void onNavigationIconClick(View navigation) {
        // getActivity() can be null once the fragment is detached, so back is forwarded only while
        // attached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Hides the tip after 3000 ms. Earlier posts are not cancelled, so after clicks at 0 s and 2 s
     * the tip hides at 3 s, one second after the second click.
     */
    private void startCountdownDismissTask() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTipTv.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4007 is the request code used when opening the manage screens. RESULT_OK marks the data
        // stale so the next onResume refetches.
        if (requestCode == 4007 && resultCode == Activity.RESULT_OK) {
            needRefresh = true;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Flips layout_style between 1 and 2 and redraws the device list in the new mode.
        if (id == R.id.Zb) {
            if (layout_style == 1) {
                layout_style = 2;
            } else {
                layout_style = 1;
            }
            switchLayoutStyle();
        } else if (id == R.id.nr) {
            CloudManager.getDefaultInstance().openDeviceStore();
        } else if (id == R.id.aj) {
            mTipTv.setText(R.string.vH1);
            mTipTv.setVisibility(View.VISIBLE);
            startCountdownDismissTask();
        } else if (id == R.id.Xi) {
            mTipTv.setVisibility(View.VISIBLE);
            startCountdownDismissTask();
        } else if (id == R.id.ij) {
            mTipTv.setVisibility(View.VISIBLE);
            startCountdownDismissTask();
        } else if (id == R.id.Ad || id == R.id.fs || id == R.id.xa) {
            // Set before leaving so the list is refetched on return. On the R.id.Fh tab with
            // showBva, the click goes straight to goToBuyNewCloud with "a159".
            needRefresh = true;
            if (showBva && mRadioGroup.getCheckedRadioButtonId() == R.id.Fh) {
                CloudManager.getDefaultInstance().goToBuyNewCloud("a159", "");
                return;
            }
            // R.id.Ad reports the "new" event and R.id.fs and R.id.xa report the "regular" one.
            if (id == R.id.Ad) {
                yiStatistic.create(getContext()).event("cloudChannel_cloudManagement").with("new", "success").report();
            } else {
                yiStatistic.create(getContext()).event("cloudChannel_cloudManagement").with("regular", "success").report();
            }
            // AI accounts open purchase with "C6". Otherwise "from" is "a120" only for R.id.xa and
            // empty for the other two views. Live-capable accounts then open the free trial, and
            // the rest open the cloud-feature web page.
            if (userDataSource.isSupportAi()) {
                CloudManager.getDefaultInstance().openPurchaseForCloud("C6");
            } else {
                String from = "";
                if (id == R.id.xa) {
                    yiStatistic.create(getContext()).event("cloudChannel_cloudManagement").report();
                    from = "a120";
                }
                if (userDataSource.isSupportLive()) {
                    CloudManager.getDefaultInstance().openFreeTrialBuy(from);
                } else {
                    ARouter.getInstance()
                            .build("/system/cloud_feature")
                            .withString("INTENT_KEY_WEBLOAD_TITLE", getString(R.string.Vl1))
                            .withString("extra", getString(R.string.Sl1))
                            .withString("cloud_id", from)
                            .navigation();
                }
            }
        } else if (id == R.id.Oo) {
            // The free-trial button follows the same R.id.Fh shortcut. Otherwise it opens the
            // trial or the purchase page with "a121", depending on isSupportLive.
            needRefresh = true;
            if (showBva && mRadioGroup.getCheckedRadioButtonId() == R.id.Fh) {
                CloudManager.getDefaultInstance().goToBuyNewCloud("a159", "");
            } else {
                if (userDataSource.isSupportLive()) {
                    CloudManager.getDefaultInstance().openFreeTrialBuy("a121");
                } else {
                    CloudManager.getDefaultInstance().openPurchaseForCloud("a121");
                }
                yiStatistic.create(getContext()).event("CloudSettings_FreeTrial").setSendFirebase(false).setSendYi(true).report();
                yiStatistic.create(getContext()).event("CloudManage_subscribe_Click").with("new", "success").report();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Routes by tab. R.id.Gh uses the filtered service list. The other tab uses backup
        // services when cloud service is open, and bound devices otherwise.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.Gh) {
            onServiceClicked(view, mCloudOrderInfoList.get(position), false);
            return;
        }
        if (userDataSource.isCloudServiceOpen()) {
            onServiceClicked(view, mBvaAlertServiceList.get(position), true);
            return;
        }

        DeviceInfo2 deviceInfo2 = mCloudDeviceInfoList.get(position);
        ServiceStatus serviceStatus = CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo2.getUid());
        // A device already in service, or one that cannot buy cloud service overseas, opens its
        // my-cloud page. AI accounts use "/cloud_china/my" with the neutral group. Home and life
        // flavors use "yihome_china" on a China server and the home-app group elsewhere. All other
        // flavors use the neutral group.
        if ((serviceStatus != null && serviceStatus.isInService()) || !deviceInfo2.canBuyCloudServiceOversea()) {
            String path = "/cloud/my";
            String group = CloudUrls.instance.getHomeApp();
            if (userDataSource.isSupportAi()) {
                path = "/cloud_china/my";
                group = CloudUrls.instance.getNeutral();
            } else if (CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getHomeApp()) || CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getLifeApp())) {
                if (httpEngine.getServerConfig().getLocation() == ServerInfo.ServerLocation.CHINA) {
                    group = "yihome_china";
                } else {
                    group = CloudUrls.instance.getHomeApp();
                }
            } else if (CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
                group = CloudUrls.instance.getNeutral();
            } else {
                group = CloudUrls.instance.getNeutral();
            }
            ARouter.getInstance().build(path, group)
                    .withString("uid", deviceInfo2.getUid())
                    .withString("model", deviceInfo2.getModel())
                    .withBoolean("is_need_pin_code", true)
                    .navigation();
            return;
        }
        // Reads the same element as deviceInfo2. Devices without cloudSupport are ignored from
        // here on.
        DeviceInfo2 tmpDevice = mCloudDeviceInfoList.get(position);
        if (tmpDevice != null && !tmpDevice.isSupportFeature(DeviceFeature.cloudSupport)) {
            LogKt.debugNonNull("ignore click device");
            return;
        }

        needRefresh = true;
        // Purchase routing: fall-only devices open user space. Devices with face detection and no
        // service info, on AI accounts, open face purchase. All others open generic purchase with
        // "a122". All three paths report PurchaseAgain.
        if (deviceInfo2.canBuyCloudService() && deviceInfo2.isOnlySupportFall()) {
            CloudManager.getDefaultInstance().openUserSpace(deviceInfo2.getUid());
        } else if (deviceInfo2.canBuyCloudService() && deviceInfo2.isSupportFeature(
                DeviceFeature.faceDetectionSupport)
                && CloudManager.getDefaultInstance().getServiceInfo(deviceInfo2.getUid()) == null
                && userDataSource.isSupportAi()) {
            CloudManager.getDefaultInstance().openFacePurchase(deviceInfo2.getUid(), false);
        } else {
            CloudManager.getDefaultInstance().openPurchaseForCloud("a122");
            yiStatistic.create(getContext()).event("CloudManage_devicesubscribe_Click")
                    .with("result", "Click").report();
        }
        yiStatistic.create(getContext()).event("PurchaseAgain")
                .with("result", "Click").report();

    }

    /**
     * The id of the tapped child view inside the row picks the action. A null service does
     * nothing.
     */
    private void onServiceClicked(View v, ServiceInfo serviceInfo, boolean isAIAlert) {
        if (serviceInfo == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.es) {
            needRefresh = true;
            yiStatistic.create(getContext()).event("CloudManage_deviceRenewal_Click")
                    .with("result", "Click").report();
            // Renewal shows the repurchase fragment only for non-AI accounts whose repurchase
            // preference is true, and only when the host is CloudManagementActivity. Otherwise it
            // opens renewal with the order code, the SKU id as a string and "C9".
            boolean isRePurchaseTag = SecurePreferences.getDefault()
                    .getBooleanWithDefault("PREF_KEY_REPURCHASE_TAG", false);
            if (!userDataSource.isSupportAi() && isRePurchaseTag) {
                if (getActivity() != null && getActivity() instanceof CloudManagementActivity) {
                    ((CloudManagementActivity) getActivity()).showRepurchaseFragment(userDataSource.getUserService().geAccount(), serviceInfo);
                }
            } else {
                CloudManager.getDefaultInstance().openRenewal(serviceInfo.getOrderCode(), "" + serviceInfo.getSkuId(), "C9");
            }
        } else if (viewId == R.id.Gj || viewId == R.id.fd || viewId == R.id.Si) {
            // Manage is offered only for services still in service. It opens with request code
            // 4007 so that a RESULT_OK refreshes on return, and it passes whether the row came
            // from the alert list.
            if (!serviceInfo.isInService()) {
                return;
            }
            needRefresh = true;
            yiStatistic.create(getContext()).event("CloudSetting__Manage_Click")
                    .with("result", "success").report();
            String path = "/cloud/manage";
            if (CloudSdk.AccountHelper.getFlavor().equals(CloudUrls.instance.getHomeApp())
                    && httpEngine.getServerConfig().getLocation() == ServerInfo.ServerLocation.CHINA) {
                path = "/china/manage";
            }
            ARouter.getInstance()
                    .build(path).withSerializable("chooseOrder",
                            serviceInfo).withBoolean("INTENT_KEY_AI_ALERT", isAIAlert)
                    .navigation(getActivity(), 4007);
        } else if (viewId == R.id.Zi) {
            CloudManager.getDefaultInstance().openOrderDetail(serviceInfo.getOrderCode());
        } else if (viewId == R.id.Uo) {
            Intent intent = new Intent(getContext(), PendingServiceActivity.class);
            intent.putExtra("chooseOrder", serviceInfo);
            startActivity(intent);
        }
    }

    /**
     * Swaps the highlighted background between R.id.fj and R.id.ej and passes the style to the
     * device adapter. Grid mode adds 10dp top padding and the spacing decoration, and list mode
     * removes both. Both modes disable inner scrolling and finish by installing the device
     * adapter.
     */
    private void switchLayoutStyle() {
        if (layout_style == 2) {
            findView(R.id.fj).setBackgroundResource(0);
            findView(R.id.ej).setBackgroundResource(R.drawable.B4);
            mCloudManagementDeviceAdapter.setCurrentLayoutStyle(layout_style);
            mSwitchIv.setImageResource(R.drawable.Ie);
            mRecyclerView.removeItemDecoration(mGridSpacingItemDecoration);
            mRecyclerView.addItemDecoration(mGridSpacingItemDecoration);
            mRecyclerView.setPadding(0, DisplayUtils.dpToPxInt(10f, requireContext()), 0, 0);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            findView(R.id.ej).setBackgroundResource(0);
            findView(R.id.fj).setBackgroundResource(R.drawable.B4);
            mCloudManagementDeviceAdapter.setCurrentLayoutStyle(layout_style);
            mSwitchIv.setImageResource(R.drawable.He);
            mRecyclerView.setPadding(0, 0, 0, 0);
            mRecyclerView.removeItemDecoration(mGridSpacingItemDecoration);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(layoutManager);
        }
        mRecyclerView.setAdapter(mCloudManagementDeviceAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound devices come from DeviceManager on every resume, without a network call.
        mCloudDeviceInfoList.clear();
        mCloudDeviceInfoList.addAll(DeviceManager.getInstance().getBoundDevices());
        if (needRefresh) {
            // Cleared before requestData, so a resume during the fetch does not start another one.
            needRefresh = false;
            requestData();
        }
    }

    /**
     * Updates the crown, the tip and the state texts from CloudManager's global flags, plus the
     * earliest start time among all fetched services.
     */
    private void updateLayoutFromCloudState() {
        boolean inService = CloudManager.getDefaultInstance().isInService2();
        boolean waitCount = CloudManager.getDefaultInstance().isPendingPurchase();

        // Starts at now, so it never exceeds the current time. With no services it stays at now,
        // and isSameDay below is true. With services that started yesterday and today, it becomes
        // yesterday and the tip is hidden.
        long startTime = System.currentTimeMillis();
        for (ServiceInfo serviceInfo : mOrginCloudOrderInfoList) {
            startTime = Math.min(startTime, serviceInfo.getStartTime());
        }

        // The crown uses R.drawable.Fd when the account is in service or has a pending purchase.
        mCrownIv.setImageResource(inService || waitCount ? R.drawable.Fd : R.drawable.Gd);
        // When not in service, the tip text depends on whether purchase is allowed, and the
        // usage-state view is hidden.
        if (!inService) {
            //Display service not have effect tip
            mCloudServiceTipsTv.setVisibility(View.VISIBLE);
            if (CloudManager.getDefaultInstance().isPurchaseAllowed()) {
                mCloudServiceTipsTv.setText(R.string.QN0);
            } else {
                mCloudServiceTipsTv.setText(R.string.FL0);
            }
            mServiceStateTv.setText(getString(R.string.qS0, getString(R.string.QQ0)));
            mCloudServiceUseState.setVisibility(View.GONE);
        } else {
            // In service, with the earliest start falling on today: shows the R.string.BK0 tip and
            // hides the usage-state view.
            if (DateUtil2.isSameDay(System.currentTimeMillis(), startTime)) {
                mCloudServiceTipsTv.setVisibility(View.VISIBLE);
                mCloudServiceTipsTv.setText(R.string.BK0);
                mCloudServiceUseState.setVisibility(View.GONE);
            } else {
                mCloudServiceTipsTv.setVisibility(View.GONE);
            }
            //在服务
            mServiceStateTv.setText(getString(R.string.qS0, getString(R.string.RQ0)));
        }
        // The alert state line depends only on isPendingPurchase, not on isInService2.
        mAlertServiceStateTv.setText(getString(R.string.zH1) + ": " +
                getString(waitCount ? R.string.RQ0 : R.string.QQ0));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refills the device list without notifying any adapter. Rows change on the next
        // notifyDataSetChanged in judgeNeedShowEmptyView.
        mCloudDeviceInfoList.clear();
        mCloudDeviceInfoList.addAll(DeviceManager.getInstance().getBoundDevices());
    }


}
