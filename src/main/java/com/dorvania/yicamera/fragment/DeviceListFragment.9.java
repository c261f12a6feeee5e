package com.dorvania.yicamera.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.data.dto.response.Alarm;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity;
import com.dorvania.yicamera.listener.DeviceListTouchCallBack;
import com.dorvania.yicamera.ui.fenratia.MonitoringEvent;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmHelper;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ThemeIconUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.CloudPayReminderView;
import com.dorvania.yicamera.view.NewPayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.BaseActivity;
import com.syvolin.base.ui.PlayCodeDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.view.ItemTouchCallBack;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.widget.RenewFailedRemindView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.api.ApiRequests;
import app.cloud2.CloudApi3;
import app.config.AdAnimationConfig;
import app.config.AppConfig2;
import app.config.CountryManager;
import app.rx.DeviceInfo2;
import app.devicelist.DeviceListFactory;
import app.e911.E911Manager;
import app.event.ToTopState;
import eventbus.RxBus;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class DeviceListFragment extends BaseFragment implements
        BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {

    /**
     * True by default. It is cleared outside China and when the notice is closed.
     */
    public boolean showNotice = true;

    protected View barTitle;

    protected AppBarLayout appBar;
    private FrameLayout flHeader;

    /**
     * This is read on the UI thread in onScrolled. When it is false, the floating camera header is
     * forced hidden.
     */
    protected volatile boolean hasDeviceHeader;

    private RecyclerViewPullToRefresh recyclerRefresh;
    private RecyclerView recyclerView;

    private View rlNetwork;
    private View rlHotspotTitle;
    private View rlCameraHeader;
    private View rlDisarmed;
    private View rlArmed;

    public TextView disarmed;
    public TextView armed;

    private View tvViewActivity;

    public TextView ivCameraExpand;
    private TextView ivSpotExpand;

    private TextView tvCameraCount;
    private ImageView ivView_choose;
    private ImageView ivWebPayUserTagClose;

    private View emailReminder;

    public ImageView ivAi;
    public ImageView ivAddCamera;
    public ImageView ivTaskForCloud;
    public TextView tvWelcomeTitle;

    public ImageView ivMultiplayerHeader;
    public AlarmSliderView armDisarmSliderView;

    private View llArmDisarmTestMode;
    private View llArmDisarmRetry;
    private View llAlarmTriggerTestMode;
    private View layoutArmDisarm;
    private View layoutAlarmTriggered;
    private TextView armDisarmRetry;
    private TextView armDisarmRetryStatus;
    private TextView armDisarmTurnOff;
    private TextView armDisarmTurnOff2;
    private View armDisarmTurnOffLine;
    private View armDisarmTurnOffLine2;
    public TextView tvNote;

    protected NewPayReminderView mNewPayReminderView;
    private GridLayoutManager linearLayoutManager;
    public DeviceListAdapter adapter;

    private RelativeLayout rlWebPayUserTag;

    private CloudApi3 httpClient;
    private String uid;
    private String userid;

    protected CloudPayReminderView mCloudPayReminderView;

    protected RenewFailedRemindView renewFailedRemindView;
    private TopFunctionView tfvTitle;
    private View cloud_activate_remind;
    private View dailySummaryView;
    private DeviceListViewModel deviceListViewModel;
    public View tvAIService;

    private ImageView tv_e911;
    private ImageView iv_e911;

    private Observer<Alarm> alarmObserver;
    private Disposable subscribe;
    private Disposable checkNetworkRunnable;


    /**
     * Binds the home views, wires listeners and the grid adapter, fills the list, then starts the
     * E911, network, banner, header and monitoring requests.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.PAGE_HOME);

        registerConnectivityReceiver();
        renewFailedRemindView = findView(R.id.th0);
        tvAIService = findView(R.id.YJ0);
        ivTaskForCloud = findView(R.id.oK);
        appBar = findView(R.id.F3);

        flHeader = findView(R.id.Nq);

        findView(R.id.PE).setOnClickListener(this);
        // This view must be a Toolbar and the host must be a BaseActivity, because the view is
        // installed as the action bar through casts on both.
        barTitle = findView(R.id.t5);
        setListTopBg(barTitle);
        ((BaseActivity) getActivity()).setSupportActionBar((Toolbar) barTitle);
        tvWelcomeTitle = findView(R.id.m31);
        showWelcomeTitle(tvWelcomeTitle);
        ivAi = findView(R.id.YC);
        ivAi.setOnClickListener(this);
        ivAi.setVisibility(AppConfig2.isAiEnabled() ? View.VISIBLE : View.GONE);

        ivAddCamera = findView(R.id.RC);
        ivAddCamera.setOnClickListener(this);
        showAddCameraIcon();

        if (!TextUtils.isEmpty(uid)) {
            uid = getActivity().getIntent().getStringExtra("uid");
        }


        rlNetwork = findView(R.id.P90);

        rlWebPayUserTag = findView(R.id.Nl0);
        rlWebPayUserTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiRequests.sendDiscountMail(DeviceListFragment.getUserTagType(DeviceListFragment.this)).subscribe();

                SecurePreferences.getDefault().putLong("PREF_KEY_USER_TAG_CLICK_TIME", System.currentTimeMillis());
                // The tag type is read here, before it is reset to 0 below. Only types 1 and 2
                // report an event; any other value reports nothing.
                if (DeviceListFragment.getUserTagType(DeviceListFragment.this) == 1) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_0_click", new HashMap<>());
                } else if (DeviceListFragment.getUserTagType(DeviceListFragment.this) == 2) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_1_click", new HashMap<>());
                }
                DeviceListFragment.setUserTagType(DeviceListFragment.this, 0);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });
        ivWebPayUserTagClose = findView(R.id.cL);
        ivWebPayUserTagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing records the same click time as tapping the tag, but sends no mail and
                // reports no event.
                SecurePreferences.getDefault().putLong("PREF_KEY_USER_TAG_CLICK_TIME", System.currentTimeMillis());
                DeviceListFragment.setUserTagType(DeviceListFragment.this, 0);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });
        armDisarmSliderView = findView(R.id.j4);
        armDisarmSliderView.setOnTouchCallback(new AlarmSliderView.SwitchStateListener() {
            @Override
            public void onSwitchState() {
                // Sliding while disarmed with monitoring mode enabled opens the test-mode dialog
                // instead of toggling. Every other state toggles over the monitoring device list.
                if (armDisarmSliderView.getAlarmStatus() == AlarmSliderView.AlarmState.ALARM_DISARMED
                        && MonitoringManager.getInstance().isModeEnabled()) {
                    DeviceListFragment.invokeSystemInTestDialog(DeviceListFragment.this);
                } else {
                    ArmDisarmHelper.toggleFragmentSwitch(DeviceListFragment.this, armDisarmSliderView,
                            DeviceListFragment.getMonitoringDeviceList(DeviceListFragment.this));
                }
            }
        });
        layoutAlarmTriggered = findView(R.id.IN);
        layoutArmDisarm = findView(R.id.JN);
        llAlarmTriggerTestMode = findView(R.id.SP);
        llArmDisarmTestMode = findView(R.id.kQ);
        llArmDisarmRetry = findView(R.id.jQ);
        armDisarmRetry = findView(R.id.h4);
        armDisarmRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArmDisarmHelper.armFragment(DeviceListFragment.this, armDisarmSliderView, 1, true);
            }
        });
        armDisarmRetryStatus = findView(R.id.i4);
        armDisarmTurnOff = findView(R.id.k4);
        tvNote = findView(R.id.SU0);
        armDisarmTurnOff2 = findView(R.id.l4);
        armDisarmTurnOffLine = findView(R.id.m4);
        armDisarmTurnOffLine2 = findView(R.id.n4);
        // Both turn-off buttons open the same dialog.
        armDisarmTurnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceListFragment.invokeArmDisarmTurnOffDialog(DeviceListFragment.this);
            }
        });
        armDisarmTurnOff2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceListFragment.invokeArmDisarmTurnOffDialog(DeviceListFragment.this);
            }
        });

        mNewPayReminderView = findView(R.id.W90);
        mNewPayReminderView.setOnHiddenListener(new NewPayReminderView.OnHiddenListener() {
            @Override
            public void onHidden() {
                // The banner info is cleared before the head reminders are recomputed, so the
                // recomputation runs without this banner.
                DeviceListFragment.setNewReminderBannerInfo(DeviceListFragment.this, null);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });
        cloud_activate_remind = findView(R.id.Gf);
        cloud_activate_remind.setOnClickListener(this);

        mCloudPayReminderView = findView(R.id.Nf);
        mCloudPayReminderView.setOnHiddenListener(new CloudPayReminderView.OnHiddenListener() {
            @Override
            public void onHidden() {
                // The unpaid order info is cleared before the head reminders are recomputed, so
                // the recomputation runs without it.
                DeviceListFragment.setUnpaidLastOrderInfo(DeviceListFragment.this, null);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });

        dailySummaryView = findView(R.id.kj);
        dailySummaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.reportEvent(getContext(), "dailysummary_homepage_click", null);
                // The entry is hidden, and today's date is stored under the user's
                // account-with-area string followed by "KEY_DAILY_SUMMARY", so the value is kept
                // per account.
                DeviceListFragment.getDailySummaryView(DeviceListFragment.this).setVisibility(View.GONE);
                SecurePreferences.getDefault().putString(CloudManager.getDefaultInstance().accountManager.getUser().getUserAccountWithArea() + "KEY_DAILY_SUMMARY", TimeUtil.todayDateString());
                HashMap params = new HashMap();
                params.put("cloudId", "a236");
                NewPageFlutterActivity.Companion.startActivity(requireContext(), "daily_summary", params);
                DeviceListFragment.invokeShowHeadReminderView(DeviceListFragment.this);
            }
        });

        findView(R.id.zH).setOnClickListener(this);
        emailReminder = findView(R.id.BQ);
        findView(R.id.mK0).setOnClickListener(this);
        findView(R.id.JE).setOnClickListener(this);

        rlDisarmed = findView(R.id.Dj0);
        rlDisarmed.setOnClickListener(this);
        disarmed = findView(R.id.mQ0);
        ThemeIconUtil.setDisarmedStyle(rlDisarmed, disarmed);
        rlArmed = findView(R.id.Ii0);
        rlArmed.setOnClickListener(this);
        armed = findView(R.id.uL0);
        ThemeIconUtil.setArmedStyle(rlArmed, armed);
        tvViewActivity = findView(R.id.L21);
        tvViewActivity.setOnClickListener(this);


        recyclerRefresh = findView(R.id.Ug0);
        recyclerRefresh.setOnHeaderRefreshListener(this);
        // Only pull-down refresh is used, so the footer is hidden.
        recyclerRefresh.hideFooter(true);

        rlCameraHeader = findView(R.id.Si0);
        rlCameraHeader.setOnClickListener(this);
        ivCameraExpand = rlCameraHeader.findViewById(R.id.bN0);

        tvCameraCount = rlCameraHeader.findViewById(R.id.nP0);
        ivView_choose = rlCameraHeader.findViewById(R.id.TK);
        ivMultiplayerHeader = rlCameraHeader.findViewById(R.id.zH);
        ivView_choose.setOnClickListener(this);

        rlHotspotTitle = findView(R.id.Qj0);
        rlHotspotTitle.setOnClickListener(this);
        ivSpotExpand = rlHotspotTitle.findViewById(R.id.sS0);

        recyclerView = findView(R.id.Vg0);
        tfvTitle = (TopFunctionView) findView(R.id.tF0);
        tfvTitle.setOnTopFunctionClickListener(this);


        // The top function bar is refreshed only on the China server and not on a simulated
        // platform.
        if (CountryManager.isChinaServer() && !PlatformUtils.isSimulated()) {
            tfvTitle.refreshTopFunctionView();
        }
        User user = AccountManager.getInstance().getUser();
        // The current user must already be logged in here, since the cloud client takes its token
        // and secret.
        httpClient = new CloudApi3(user.getUserToken(), user.getUserTokenSecret());
        userid = AccountManager.getInstance().getUser().getUserAccount();


        // In China the push switch is fetched and the disarmed row is shown. Elsewhere the camera
        // header's multiplayer and add buttons are shown, and the notice, armed and disarmed rows
        // are turned off.
        if (CountryManager.isChinaCountry()) {
            getAppPushSwitch(); // 获取推送开关
            rlDisarmed.setVisibility(View.VISIBLE);
            findView(R.id.zH).setVisibility(View.GONE);
        } else {
            ivMultiplayerHeader.setVisibility(View.VISIBLE);
            rlCameraHeader.findViewById(R.id.RC).setVisibility(View.VISIBLE);
            ivMultiplayerHeader.setOnClickListener(v -> onMultiplayer(v));
            rlCameraHeader.findViewById(R.id.RC).setOnClickListener(v -> onViewClicked(v));
            showNotice = false;
            findView(R.id.Ii0).setVisibility(View.GONE);
            rlDisarmed.setVisibility(View.GONE);
        }

        recyclerView.setHasFixedSize(true);
        // A two-column vertical grid; despite its name, this field holds a GridLayoutManager.
        linearLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        linearLayoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The scrolled flag latches: once any non-idle state is seen it stays true,
                // because this line never sets it back to false. The floating header below only
                // appears after that first scroll.
                DeviceListFragment.setListScrolled(DeviceListFragment.this,
                        DeviceListFragment.isListScrolled(DeviceListFragment.this) || newState != RecyclerView.SCROLL_STATE_IDLE);

                if (adapter != null) {
                    adapter.setScroll(newState != RecyclerView.SCROLL_STATE_IDLE);
                }
                // The switchUI flag is used up by the first scroll state change, which also zeroes
                // the running offset so the 1000 px threshold counts from the new layout.
                if (DeviceListFragment.isSwitchUI(DeviceListFragment.this)) {
                    DeviceListFragment.setSwitchUI(DeviceListFragment.this, false);
                    DeviceListFragment.setScrollDy(DeviceListFragment.this, 0);
                }
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showOperationsImage(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // RecyclerView also calls onScrolled after layout passes, including with dx = dy =
                // 0. Events that arrive while the fragment is not resumed are dropped, so the
                // header, play state and offset are left alone.
                if (!isResumed()) {
                    return;
                }
                int firstVisiblePos = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findFirstVisibleItemPosition();
                View nextView = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findViewByPosition(firstVisiblePos + 1);
                int lastVisiblePos = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findLastVisibleItemPosition();
                int allVisiblePos = DeviceListFragment.getLinearLayoutManager(DeviceListFragment.this).findLastCompletelyVisibleItemPosition();


                if (adapter != null) {
                    // Play state is refreshed for the visible range only.
                    adapter.refreshPlayState(firstVisiblePos, lastVisiblePos);
                }

                // The per-event dy is added into a running offset, so scrolling up subtracts.
                // ToTopState is true once it reaches 1000 px; for example, three 400 px scrolls
                // give 1200 and post true. It is posted on every scroll event, not only when the
                // value changes.
                DeviceListFragment.setScrollDy(DeviceListFragment.this, DeviceListFragment.getDy(DeviceListFragment.this) + dy);
                RxBus.getInstance().post(new ToTopState(DeviceListFragment.getDy(DeviceListFragment.this) >= 1000));
                // Without a device header the floating header is always hidden, and the rest of
                // the positioning logic is skipped.
                if (!hasDeviceHeader) {
                    DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                    return;
                }
                // The floating header stays hidden when the first visible item is type 1 or 10, or
                // when the running offset is exactly 0, meaning the list is at its start.
                if (adapter.getItemViewType(firstVisiblePos) == 1
                        || adapter.getItemViewType(firstVisiblePos) == 10
                        || DeviceListFragment.getDy(DeviceListFragment.this) == 0) {
                    DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                } else {
                    if (DeviceListFragment.isListScrolled(DeviceListFragment.this)) {
                        DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.VISIBLE);
                    } else {
                        DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                    }
                }

                if (dy > 0) {
                    // 标题头Y轴偏移
                    if (adapter.getItemViewType(firstVisiblePos + 1) == 5) {
                        if (nextView != null && nextView.getTop() <= DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this)) {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this)
                                    .setY(-(DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this) - (nextView.getTop())));
                        } else {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setY(0);
                        }
                    }
                    // Types 5 and 6 switch the floating header to the hotspot section. The count
                    // is set to INVISIBLE so it keeps its space, while the chooser is set to GONE.
                    switch (adapter.getItemViewType(firstVisiblePos)) {
                        case 5:
                        case 6:
                            ivCameraExpand.setText(getString(R.string.cy2));
                            setIvCameraExpandIcon(DeviceListFragment.isSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.INVISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.GONE);
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setY(0);
                            break;
                        // These item types hide the floating header completely.
                        case 18:
                        case 19:
                        case 29:
                        case 30:
                        case 31:
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        // Any other type shows the all-cameras header with the online summary and
                        // the view chooser.
                        default:
                            // 所有相机标题头
                            ivCameraExpand.setText(getString(R.string.ry2));
                            setIvCameraExpandIcon(DeviceListFragment.isCameraSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setText(DevicesManager.getInstance().getOnlineSummary());// 相机总数
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // 标题头Y轴偏移
                    if (adapter.getItemViewType(firstVisiblePos + 1) == 5) {
                        if (nextView != null && nextView.getTop() <= DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this)) {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this)
                                    .setY(-(DeviceListFragment.getCameraHeaderHeight(DeviceListFragment.this) - (nextView.getTop())));
                        } else {
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setY(0);
                        }
                    }
                    // This is the same mapping as the downward branch, except that types 5 and 6
                    // keep the header's current Y instead of resetting it to 0.
                    switch (adapter.getItemViewType(firstVisiblePos)) {
                        case 5:
                        case 6:
                            ivCameraExpand.setText(getString(R.string.cy2));
                            setIvCameraExpandIcon(DeviceListFragment.isSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.INVISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        case 18:
                        case 19:
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        case 29:
                        case 30:
                        case 31:
                            DeviceListFragment.getRlCameraHeader(DeviceListFragment.this).setVisibility(View.GONE);
                            break;
                        default:
                            // 所有相机标题头
                            ivCameraExpand.setText(getString(R.string.ry2));
                            setIvCameraExpandIcon(DeviceListFragment.isCameraSpotFold(DeviceListFragment.this) ? R.drawable.gB : R.drawable.fB);
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setText(DevicesManager.getInstance().getOnlineSummary());// 相机总数
                            DeviceListFragment.getTvCameraCount(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            DeviceListFragment.getIvViewChoose(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            break;
                    }
                    if (CountryManager.isChinaOrSea()) {
                        DeviceListFragment.getShareDeviceList(DeviceListFragment.this).size();
                    }
                }
            }
        });
        // The host must be a MainActivity because of the cast. The scroll listener above was added
        // before this adapter existed, which is why its state callback checks for null.
        adapter = DeviceListFactory.createAdapter((MainActivity) getActivity());
        adapter.setItemClickListener(this);
        adapter.setOnDeviceListener(new DeviceListAdapter.OnDeviceListener() {
            @Override
            public void onMenuClick(View v) {
                DeviceListFragment.getIvViewChoose(DeviceListFragment.this).callOnClick();
            }

            /**
             * 公告关闭
             */
            @Override
            public void onNoticeClose() {
                // Closing the notice clears its bean and showNotice before the list is rebuilt,
                // then the reminders are updated from the new list.
                DeviceListFragment.setNearlysevendayBean(DeviceListFragment.this, null);
                showNotice = false;
                DeviceListFragment.invokeResetDeviceRecyclerItemList(DeviceListFragment.this);
                DeviceListFragment.invokeUpdateReminder(DeviceListFragment.this);
            }

            @Override
            public void onSettingsClick(DeviceInfo deviceInfo) {
                DeviceListFragment.invokeDoDeleteDevice(DeviceListFragment.this, deviceInfo);
            }

            @Override
            public void onAudioToggle(DeviceInfo deviceInfo, boolean isFullScreen, boolean needPause) {
                gotoLiveView(deviceInfo, isFullScreen, needPause);
            }

            @Override
            public void onLivePlayerClick(DeviceInfo deviceInfo) {
                // Playback over 4G starts only after the play code is verified, and only if the
                // adapter still exists.
                showPlayCode(deviceInfo, new PlayCodeDialogFragment.OnCodeVerifyListener() {
                    @Override
                    public void onVerifyResult(boolean success, @Nullable DeviceInfo2 deviceInfo2) {
                        // 播放码验证成功
                        if (success && adapter != null) {
                            adapter.play4G(deviceInfo2);
                        }
                    }
                });
            }
        });

        recyclerView.setAdapter(adapter);

        // The adapter receives the drag and swipe callbacks. The helper is attached after
        // setAdapter, so it works on the populated list.
        ItemTouchCallBack itemTouchCallBack = new DeviceListTouchCallBack();
        itemTouchCallBack.setOnItemTouchListener(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // 更新外层列表
        resetDeviceList();


        AdAnimationConfig adAnimationConfig = AppConfig2.getAdAnimationConfig();
        String adAnimationPic = AppConfig2.getAdAnimationPic();
        // The ad header image is used only when a config exists, is not disabled, and has a
        // non-empty picture.
        if (adAnimationConfig != null && !adAnimationConfig.isDisabled() && !TextUtils.isEmpty(adAnimationPic)) {
            recyclerRefresh.setHeaderImageBackground(adAnimationPic);
        }
        iv_e911 = findView(R.id.aM);
        tv_e911 = findView(R.id.S41);
        iv_e911.setOnClickListener(v -> onE911IconClick(v));
        tv_e911 = findView(R.id.S41);
        if (E911Manager.INSTANCE.isE911Supported()) {
            deviceListViewModel.requestE911(false);
        }


        checkNetworkRunnable();
        refreshBanner();
        flHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    if (getContext() != null) {
                        // The head height is m4 minus z4 minus R4 in pixels; for example, 200 - 48
                        // - 24 = 128. The listener is never removed, so it runs on every layout
                        // pass. Fragment.getResources throws when the fragment is detached, which
                        // is why it checks getContext first.
                        int headHight = getResources().getDimensionPixelSize(R.dimen.m4) -
                                getResources().getDimensionPixelSize(R.dimen.z4) -
                                getResources().getDimensionPixelSize(R.dimen.R4);
                        DeviceListFragment.setHeadHight(DeviceListFragment.this, headHight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        setupHeaderState();

        registerObserver();

        // Each Alarm received is relayed unchanged onto RxBus as a MonitoringEvent.
        alarmObserver = new Observer<Alarm>() {
            @Override
            public void onChanged(Alarm alarm) {
                RxBus.getInstance().post(new MonitoringEvent(alarm));
            }

        };

        MonitoringManager.getInstance().fetchSupportedCameras();
        // This runs once after two seconds on the main thread. AutoDispose drops the callback when
        // the fragment's scope ends.
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(aLong -> refreshTesDialog(aLong));

    }
}
