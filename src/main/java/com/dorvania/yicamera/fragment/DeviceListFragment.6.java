package com.dorvania.yicamera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import api.yi.ApiCallback;
import app.config.CountryManager;
import app.log.LogKt;
import app.rx.CommonObserver;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.bean.NewReminderBannerInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.bean.YiEvent;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.dialog.BaseStyleDialog;
import com.dorvania.yicamera.manager.UnderViewManager;
import com.dorvania.yicamera.manager.YiSmartChecker;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmHelper;
import com.dorvania.yicamera.util.AdUtil;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.view.AlarmSliderView;
import com.dorvania.yicamera.view.AnniversaryDialog;
import com.dorvania.yicamera.view.NewPayReminderView;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.AdBannerInfo;
import com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.bean.KanhuWindow;
import com.syvolin.cloud.newCloud.bean.NearlysevendayBean;
import com.syvolin.cloud.newCloud.bean.RepurchaseWindow;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.log.AntsLog;
import window.AllWindowItem;
import window.WindowDataBean;
import events.RepurchaseHideEvent;
import eventbus.RxBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {

    protected volatile boolean hasDeviceHeader;

    public AlarmSliderView armDisarmSliderView;
    private TextView armDisarmTurnOff;
    private TextView armDisarmTurnOff2;
    private View armDisarmTurnOffLine;
    private View armDisarmTurnOffLine2;
    public TextView armed;
    public TextView disarmed;
    public boolean showNotice = true;
    private boolean spotFold = true;
    private int mDy;
    private boolean listScrolled;

    private View rlCameraHeader;
    private TextView tvCameraCount;
    public TextView ivCameraExpand;
    private TextView ivSpotExpand;
    private NearlysevendayBean mNearlysevendayBean;

    private View cloud_activate_remind;
    private RelativeLayout rlWebPayUserTag;
    private boolean showEmailReminder;
    private View emailReminder;
    public ImageView ivTaskForCloud;
    private AnniversaryDialog bannerAnniversaryDialog;
    private AnniversaryDialog newUserAnniversaryDialog;

    protected NewPayReminderView mNewPayReminderView;

    private View dailySummaryView;

    private KanHuAlertDialogFragment kanHuAlertDialogFragment;

    private GridLayoutManager linearLayoutManager;

    private BannerDetailInfo bannerDetailInfo;

    private NewReminderBannerInfo mNewReminderBannerInfo;

    private int lastReminderType;

    /**
     * Picks at most one head reminder, in this priority: pay reminder, daily summary, email
     * reminder, web-pay user tag. lastReminderType records which one is up: 0 pay, 2 email, 3 user
     * tag, -1 none.
     */
    private void showHeadReminderView() {
        try {
            mNewPayReminderView.showReminder(getContext(), mNewReminderBannerInfo);
            if (mNewPayReminderView.getVisibility() == View.VISIBLE) {
                hideAllHeadReminderView(false, true);
                lastReminderType = 0;
                return;
            }
            String todayDate = AppDateUtil.todayDateString();
            if (CloudManager.getDefaultInstance().isTemporaryCloud()) {
                // The key is per account and area. The summary stays visible until this preference
                // holds today's date string, and it returns early so nothing below can show that
                // day.
                String currentDay = SecurePreferences.getDefault().getString(CloudManager.getDefaultInstance().accountManager.getCurrentUser().getUserAccountWithArea() + "KEY_DAILY_SUMMARY");
                if (!todayDate.equals(currentDay)) {
                    StatisticHelper.reportEvent(getContext(), "dailysummary_homepage_display", null);
                    dailySummaryView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    dailySummaryView.setVisibility(View.GONE);
                }
            } else {
                dailySummaryView.setVisibility(View.GONE);
            }
            if (showEmailReminder) {
                hideAllHeadReminderView(true, true);
                emailReminder.setVisibility(View.VISIBLE);
                lastReminderType = 2;
                return;
            } else {
                emailReminder.setVisibility(View.GONE);
            }
            updateReminderView();
            if (userTagType == 0) {
                rlWebPayUserTag.setVisibility(View.GONE);
                lastReminderType = -1;
                return;
            }
            // The tag view events are reported only when the tag was not already the last reminder
            // shown. Repeated refreshes with the tag still up do not report again.
            if (lastReminderType != 3) {
                if (userTagType == 1) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_0_uv", new HashMap<>());
                } else if (userTagType == 2) {
                    StatisticHelper.reportEvent(getContext(), "app_emailalerts_1_uv", new HashMap<>());
                }
            }
            hideAllHeadReminderView(true, true);
            // On a simulated platform the tag stays hidden, but lastReminderType still becomes 3.
            rlWebPayUserTag.setVisibility((PlatformUtils.isSimulated() ? View.GONE : View.VISIBLE));
            lastReminderType = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPermissionWarnDialog() {
        ((ActivityHelper) getHelper()).showConfirmDialog(R.string.permission_warn_message, R.string.permission_warn_button_first, R.string.permission_warn_button_second, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment f) {
                f.dismiss();
                PermissionUtil.with(getActivity()).request(null, 110, getPermissionRequestListener(DeviceListFragment.this), getLocationPermissions(DeviceListFragment.this));
                setGoToSettings(DeviceListFragment.this, true);
            }

            @Override
            public void onRightClick(SimpleDialogFragment f) {
                f.dismiss();
            }
        });
    }

    /**
     * The task icon shows only on the China server, off a simulated platform, outside review and
     * without a valid service. Every other case hides it.
     */
    private void showTaskForCloud() {
        try {
            if (!CountryManager.isChinaServer() || PlatformUtils.isSimulated()) {
                LogKt.debugTagged("DeviceListFragment", "ignore china");
                ivTaskForCloud.setVisibility(View.GONE);
                return;
            }
            if (UnderViewManager.INSTANCE.isUnderReview()) {
                LogKt.debugNonNull("app is under review, ignore task for cloud");
                ivTaskForCloud.setVisibility(View.GONE);
                return;
            }
            if (CloudManager.getDefaultInstance().isInService2()) {
                LogKt.debugNonNull("has valid service, ignore task for cloud");
                ivTaskForCloud.setVisibility(View.GONE);
                return;
            }
            ivTaskForCloud.setVisibility(View.VISIBLE);
            ivTaskForCloud.setOnClickListener(this::onTaskForCloudClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is static, so the four-minute gap for type 4 popups is shared by all instances of this
     * fragment in the process. It starts at 0, so the first popup always passes.
     */
    private static long omsShowTime;


    private boolean forceSlotFlag;

    private boolean slotFlag;

    private void showWindow(AdBannerInfo adBannerInfo) {
        try {
            if (!canShowDialog() || !CountryManager.isChinaServer()) {
                return;
            }

            // The review check below applies only while this flag is true, and a missing key
            // counts as true.
            boolean isCurrentVersion = SecurePreferences.getDefault().getBoolean("IS_CURRENT_VERSION", true);
            AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);

            if (BannerManager.getInstance().isAppUnderReview() && isCurrentVersion) {
                AntsLog.d("DeviceListFragment", "app under review");
                return;
            }

            // The extra is removed once it is read, so a later call is not forced again by the
            // same intent.
            boolean flag = getActivity().getIntent().getBooleanExtra("FORCE_SHOW_SLOT", false);
            getActivity().getIntent().removeExtra("FORCE_SHOW_SLOT");
            LogKt.errorTagged("DeviceListFragment", "force show flag = " + flag);
            if (flag || forceSlotFlag) {
                // This returns before forceSlotFlag is cleared, so the forced request carries over
                // to a call made when devices exist.
                if (DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                    return;
                }
                forceSlotFlag = false;
                if (adBannerInfo.getSlotItems() != null && !adBannerInfo.getSlotItems().isEmpty()) {
                    BannerDetailInfo.BannerDetailBean bannerDetailBean = (BannerDetailInfo.BannerDetailBean) adBannerInfo.getSlotItems().get(0);
                    // If the first slot cannot be shown, control falls through to the window list.
                    if (AdUtil.canShowScreen(bannerDetailBean)) {
                        AdUtil.showScreen(bannerDetailBean, (MainActivity) getActivity(), this);
                        return;
                    }
                }
            }

            // List order is priority. Each branch that displays something breaks, so at most one
            // window is shown per call. A branch that shows nothing falls through to the next
            // item.
            for (AllWindowItem<Object> itemInfo : adBannerInfo.getWindowListItems()) {
                // Nothing more is shown while the activity already shows a repurchase window.
                if (getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isShowingRepurchaseWindow()) {
                    break;
                }
                if (itemInfo.getType() == 5) {
                    RepurchaseWindow window = (RepurchaseWindow) itemInfo.getData();
                    if (window != null) {
                        RxBus.getInstance().post(new RepurchaseHideEvent(window));
                        break;
                    }
                }
                if (itemInfo.getType() == 1) {
                    AppUpgradeInfoBean appUpgradeInfo = (AppUpgradeInfoBean) itemInfo.getData();

                    // The loop stops only if the upgrade dialog was actually shown. Otherwise the
                    // next item is tried.
                    boolean isShow = showUpgradeDialog(appUpgradeInfo.getMessage(), appUpgradeInfo.getUploadUrl(), appUpgradeInfo.getUpdateType());
                    if (isShow) {
                        LogKt.debugTagged("DeviceListFragment", "show app upgrade");
                        break;
                    }
                }

                if (itemInfo.getType() == 2) {
                    kanHuAlertDialogFragment = new KanHuAlertDialogFragment();
                    kanHuAlertDialogFragment.setKanhuWindow((KanhuWindow) itemInfo.getData());
                    kanHuAlertDialogFragment.show(getActivity());
                    break;
                }

                if (itemInfo.getType() == 3) {
                    WindowDataBean windowDataBean = (WindowDataBean) itemInfo.getData();
                    long userCreatedTime = AccountManager.getInstance().getUser().getUserCreatedTime();
                    if (userCreatedTime > 0) {
                        long currentTime = System.currentTimeMillis();
                        long msNumber = 24L * 60L * 60L * 1000L;
                        // Whole days since account creation, truncated by integer division. After
                        // 6 days 23 hours the result is 6 and the dialog shows. After exactly 7
                        // days it is 7 and the dialog is skipped.
                        long anniversaryDay = (currentTime - userCreatedTime) / msNumber;
                        if (anniversaryDay < 7 && !TextUtils.isEmpty(windowDataBean.getText())) {
                            newUserAnniversaryDialog = new AnniversaryDialog(windowDataBean.getText(), windowDataBean.getType());
                            newUserAnniversaryDialog.show(getChildFragmentManager(), "TAG");
                            break;
                        }
                    }
                }


                if (itemInfo.getType() == 4) {
                    BannerDetailInfo.BannerDetailBean bannerDetailBean = (BannerDetailInfo.BannerDetailBean) itemInfo.getData();
                    // The banner is marked shown before the interval check, so it is marked even
                    // when the popup is suppressed below. The subscription is disposed with this
                    // fragment's scope.
                    BannerManager.getInstance().markBannerShown(bannerDetailBean.getId(), 4)
                            .as(AutoDispose.autoDisposable(getScopeProvider()))
                            .subscribe(new CommonObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                }
                            });


                    long d = System.currentTimeMillis() - omsShowTime;
                    // 1000 * 60 * 4 = 240000 ms, four minutes, which fits in int.
                    if (d < 1000 * 60 * 4) {
                        LogKt.errorTagged("DeviceListFragment", "interval too short");
                        break;
                    }

                    bannerAnniversaryDialog = new AnniversaryDialog(getScopeProvider(), getActivity(), bannerDetailBean);
                    bannerAnniversaryDialog.show(getChildFragmentManager(), "TAG");
                    // The timestamp is taken only after the dialog is shown, so a suppressed
                    // banner does not restart the interval.
                    omsShowTime = System.currentTimeMillis();

                    String imgUrl = bannerDetailBean.getImg();
                    String destUrl = bannerDetailBean.getUrl();
                    String bi = "";
                    String bu = "";
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // URL_SAFE uses '-' and '_' in place of '+' and '/'. NO_WRAP leaves out
                        // line breaks, so the value stays a single token inside the JSON. An empty
                        // URL is reported as "".
                        bi = Base64.encodeToString(imgUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                    }
                    if (!TextUtils.isEmpty(destUrl)) {
                        bu = Base64.encodeToString(destUrl.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                    }
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", String.valueOf(bannerDetailBean.getId()));
                    hashMap.put("ImgUrl", bi);
                    hashMap.put("DestUrl", bu);
                    JSONObject data = new JSONObject(hashMap);
                    HashMap<String, String> event = new HashMap<>();
                    // The banner fields are sent as one JSON string under "result", not as
                    // separate event keys.
                    event.put("result", data.toString());
                    StatisticHelper.reportEvent(requireActivity(), YiEvent.PopAdCardShow.getValue(), event);
                    break;
                }

                if (itemInfo.getType() == 6) {
                    if (DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                        continue;
                    }
                    // The extra is consumed on read. If it is absent and slotFlag is false, this
                    // item is skipped and the loop goes on.
                    boolean b = getActivity().getIntent().getBooleanExtra("SHOW_SLOT", false);
                    getActivity().getIntent().removeExtra("SHOW_SLOT");
                    if (!b && !slotFlag) {
                        continue;
                    }
                    if (DevicesManager.getInstance().getNonWatchedDevices().isEmpty()) {
                        return;
                    }
                    LogKt.debugTagged("DeviceListFragment", "AdUtil oms load slot");
                    // slotFlag is cleared only once a slot is actually attempted.
                    slotFlag = false;

                    if (adBannerInfo.getSlotItems() != null && !adBannerInfo.getSlotItems().isEmpty()) {
                        // 只获取第一条数据
                        BannerDetailInfo.BannerDetailBean bannerDetailBean = (BannerDetailInfo.BannerDetailBean) adBannerInfo.getSlotItems().get(0);
                        // Only the first slot item is considered. It is shown only when AdUtil
                        // reports it expired, and the method returns either way.
                        if (AdUtil.isScreenExpired(bannerDetailBean)) {
                            AdUtil.showScreen(bannerDetailBean, (MainActivity) getActivity(), this);
                        }
                        return;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void systemInTestDialog() {
        BaseStyleDialog styleDialog = new BaseStyleDialog();
        styleDialog.setConfirmListener(new BaseStyleDialog.StyleDialogListener() {
            @Override
            public void onViewReady() {
                styleDialog.setTitle(getString(R.string.system_in_test_title));
                styleDialog.setText(getString(R.string.system_in_test_text));
                styleDialog.setConfirmText(getString(R.string.system_in_test_confirm));
                styleDialog.setCancelText(getString(R.string.system_in_test_cancel));
            }

            // Cancel turns test mode off and shows loading until that completes. Confirm toggles
            // the arm/disarm switch.
            @Override
            public void cancel() {
                showLoading();
                MonitoringManager.getInstance().setMonitorTestMode(false);
            }

            @Override
            public void confirm() {
                ArmDisarmHelper.toggleFragmentSwitch(DeviceListFragment.this, armDisarmSliderView, getDeviceList3(DeviceListFragment.this));
            }
        });
        styleDialog.show(getChildFragmentManager(), "systemInTestDialog");
    }

    /**
     * These static setters give other classes write access to private state.
     */
    public static void setListScrolled(DeviceListFragment fragment, boolean listScrolled) {
        fragment.listScrolled = listScrolled;
    }

    public static void setMDy(DeviceListFragment fragment, int mDy) {
        fragment.mDy = mDy;
    }

    private boolean cameraSpotFold = false;

    private int userTagType;


    private void updateDeviceHeader() {
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Each header counts 1 only when it has content. For example, a banner plus a notice gives
        // totalHeaderSize 2.
        int bannerHeader = (bannerDetailInfo != null && bannerDetailInfo.getTopBanner() != null && !bannerDetailInfo.getTopBanner().isEmpty()) ? 1 : 0;
        int noticeHeader = (showNotice && mNearlysevendayBean != null && !TextUtils.isEmpty(mNearlysevendayBean.getIndexTips()) ? 1 : 0);
        int totalHeaderSize = (bannerHeader + noticeHeader);
        if (rlCameraHeader != null) {
            // The sticky header shows only while the last visible position is below the header
            // count. With no headers it shows only when the layout manager returns NO_POSITION
            // (-1), which happens for an empty list.
            if (hasDeviceHeader && listScrolled && totalHeaderSize > lastVisibleItemPosition) {
                rlCameraHeader.setVisibility(View.VISIBLE);
            } else {
                rlCameraHeader.setVisibility(View.GONE);
            }
        }
        if (tvCameraCount != null) {
            tvCameraCount.setText(DevicesManager.getInstance().getOnlineSummary());
        }
        if (ivCameraExpand != null) {
            setIvCameraExpandIcon(cameraSpotFold ? R.drawable.ic_expand_folded : R.drawable.ic_expand_unfolded);
            ivCameraExpand.setText(getString(R.string.camera_expand_text));
        }
        // The device items are reset on every header update, whatever the sticky header's
        // visibility.
        onDeviceRecyclerItemListReset();
    }

    private void updateSpotHeader() {
        if (ivSpotExpand != null) {
            ivSpotExpand.setCompoundDrawablesWithIntrinsicBounds(spotFold ? R.drawable.ic_expand_folded : R.drawable.ic_expand_unfolded, 0, 0, 0);
            ivSpotExpand.setText(R.string.spot_expand_text);
        }
    }


    private void updateEmailReminder() {
        User user = AccountManager.getInstance().getUser();
        // The email reminder applies only with a dial code and login type "1". Any other login
        // hides it.
        if (!CountryManager.hasDialCode() || !user.getLoginType().equals(String.valueOf(1))) {
            emailReminder.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(user.getUserEmail())) {
                AccountManager.getInstance().refreshUserInfo(new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(int tag, Boolean isExist) {
                        // Only tag 20000 is treated as success. The email is then read again from
                        // the User fetched before the refresh.
                        if (tag == 20000) {
                            if (TextUtils.isEmpty(user.getUserEmail())) {
                                setShowEmailReminder(DeviceListFragment.this, true);
                                // This sets the flag and reruns the priority chain, where the
                                // email reminder yields only to the pay reminder and the daily
                                // summary.
                                invokeShowHeadReminderView(DeviceListFragment.this);
                            }
                        } else {
                            AntsLog.d("DeviceListFragment", "refresh user info error:" + tag);
                        }
                    }

                    @Override
                    public void onFailure(int errorcode, Bundle bundle) {
                        AntsLog.d("DeviceListFragment", "refresh user info error:" + errorcode);
                    }
                });
            } else {
                emailReminder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加头部云存储提示
     */
    private void updateReminder() {
        // The activate remind is visible only when getActivateRemind() and the seven-day info both
        // exist, and the notice is not already showing the seven-day bean. Every other branch
        // hides it.
        if (getActivateRemind() != null) {
            if (CloudManager.getDefaultInstance().getNearlySevenDayInfo() != null) {
                if (mNearlysevendayBean != null && showNotice) {
                    cloud_activate_remind.setVisibility(View.GONE);
                } else {
                    cloud_activate_remind.setVisibility(View.VISIBLE);
                }
            }
        } else if (CloudManager.getDefaultInstance().getPrimaryServiceInfo() != null) {
            cloud_activate_remind.setVisibility(View.GONE);
        } else if (CloudManager.getDefaultInstance().getServiceInfo() != null) {
            cloud_activate_remind.setVisibility(View.GONE);
        } else {
            cloud_activate_remind.setVisibility(View.GONE);
        }
    }

    private void updateArmedOrDisArmedUI(final boolean isArmed) {
        // The update is posted to the handler, so this may be called from any thread. Null checks
        // cover views that are not yet bound.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // On YiSmart both armed and disarmed rows are hidden, whatever the state.
                if (YiSmartChecker.INSTANCE.isYiSmart()){
                    // 隐藏布防/撤防相关UI
                    getRlDisarmed(DeviceListFragment.this).setVisibility(View.GONE);
                    getRlArmed(DeviceListFragment.this).setVisibility(View.GONE);
                } else {
                    if (isArmed){
                        if(getRlDisarmed(DeviceListFragment.this)!=null){
                            getRlDisarmed(DeviceListFragment.this).setVisibility(View.GONE);
                        }
                        if(getRlArmed(DeviceListFragment.this)!=null && armed!=null){
                            getRlArmed(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            armed.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(getRlDisarmed(DeviceListFragment.this)!=null && disarmed!=null){
                            getRlDisarmed(DeviceListFragment.this).setVisibility(View.VISIBLE);
                            disarmed.setVisibility(View.VISIBLE);
                        }
                        if(getRlArmed(DeviceListFragment.this)!=null){
                            getRlArmed(DeviceListFragment.this).setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }


    private void updateAlarmSliderState(int alarmState) {
        // Only 1 means armed. Any other value shows disarmed. The test mode views are made visible
        // in both cases.
        if (alarmState == 1) {
            armDisarmSliderView.setAlarmStatus(getActivity(), AlarmSliderView.AlarmState.ALARM_ARMED);
            updateTestModeState(true);
        } else {
            armDisarmSliderView.setAlarmStatus(getActivity(), AlarmSliderView.AlarmState.ALARM_DISARMED);
            updateTestModeState(true);
        }
        notifyDataSetChanged();
    }

    private void updateTestModeState(boolean visible) {
        if (visible) {
            armDisarmTurnOff.setVisibility(View.VISIBLE);
            armDisarmTurnOffLine.setVisibility(View.VISIBLE);
            armDisarmTurnOff2.setVisibility(View.VISIBLE);
            armDisarmTurnOffLine2.setVisibility(View.VISIBLE);
        } else {
            armDisarmTurnOff.setVisibility(View.GONE);
            armDisarmTurnOffLine.setVisibility(View.GONE);
            armDisarmTurnOff2.setVisibility(View.GONE);
            armDisarmTurnOffLine2.setVisibility(View.GONE);
        }
    }

    public static void setNearlysevendayBean(DeviceListFragment fragment, NearlysevendayBean mNearlysevendayBean) {
        fragment.mNearlysevendayBean = mNearlysevendayBean;
    }

}
