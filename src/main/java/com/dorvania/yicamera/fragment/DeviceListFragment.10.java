package com.dorvania.yicamera.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.adapter.DeviceListAdapter;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.flutter.activity.NewPageFlutterActivity;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.PlatformUtils;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.util.ThemeIconUtil;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.dorvania.yicamera.view.TopFunctionView;
import com.dorvania.yicamera.viewmodel.DeviceListViewModel;
import com.prilelor.dto.banner.NebulaBannerImageCardDto;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.cloud.newCloud.manager.BannerManager;
import com.syvolin.log.AntsLog;

import app.cloud2.CloudApi4;
import app.cloud2.JsonResponseHandler;
import app.config.CountryManager;
import app.flutter.bindings.FlutterStateCodes;
import analytics.braze.BrazeManager;
import nebula.tracking.NebulaTracker;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONObject;

public class DeviceListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, RecyclerViewPullToRefresh.HeaderRefreshListener, View.OnClickListener, TopFunctionView.OnTopFunctionClickListener {
    private RecyclerViewPullToRefresh recyclerRefresh;
    public boolean showNotice = true;
    public ImageView ivAddCamera;
    public TextView ivCameraExpand, tvNote;
    public TextView tvWelcomeTitle;
    public DeviceListAdapter adapter;
    private View layoutArmDisarm, llArmDisarmTestMode;//布防撤防
    private View layoutAlarmTriggered, llAlarmTriggerTestMode; //警报触发
    private TextView armDisarmRetryStatus;
    private View llArmDisarmRetry;
    private BannerDetailInfo bannerDetailInfo;
    private DeviceListViewModel deviceListViewModel;
    private ArrayList<NebulaBannerImageCardDto> nebulaBottomCardList;


    public void refreshBanner() {
        // Banners are fetched only on the SEA server and only while Nebula tracking is off.
        if (CountryManager.isSeaServer() && !NebulaTracker.Companion.getLazyInstance().isEnabled()) {
            boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION",
                    true);
            AntsLog.d("DeviceListFragment", "----------------2 isCurrentVersion = " + isCurrentVersion);
            if (deviceListViewModel != null) {
                // Skips the fetch only when under review and on the current version. A missing
                // IS_CURRENT_VERSION counts as current.
                if (!BannerManager.getInstance().isUnderReview() || !isCurrentVersion) {
                    deviceListViewModel.getBannerList();
                }
            }
        }
    }

    /**
     * Unlike refreshBanner, this has no null check, so the view model must already be set.
     */
    public void requestData() {
        deviceListViewModel.requestData();
    }

    public void resetAlarmVideo() {
    }

    public void setArmDisarmVisibility(int visibility) {
        layoutArmDisarm.setVisibility(visibility);
    }

    public void setBannerDetailInfo(BannerDetailInfo bannerDetailInfo, ArrayList<NebulaBannerImageCardDto> nebulaBannerImageCardDtos) {
        boolean isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION",
                true);
        AntsLog.d("DeviceListFragment", "----------------1 isCurrentVersion = " + isCurrentVersion);
        // This is the inverse of the gate in refreshBanner. Banner data is dropped only while the
        // app is under review and IS_CURRENT_VERSION is true or unset.
        if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
            AntsLog.d("DeviceListFragment", "app under review");
        } else {
            // A finishing or destroyed host gets no view updates and no event flush.
            if (this.getActivity() == null || this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
                return;
            }
            // When the host is alive but the fragment is detached, pending Braze events are still
            // flushed. A failure there is logged and ignored.
            if (!this.isAdded()) {
                try {
                    BrazeManager.Companion.getInstance().flushEvents();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Both banner fields are stored before the list is rebuilt, and the pull-to-refresh
            // header is closed only after that.
            this.bannerDetailInfo = bannerDetailInfo;
            this.nebulaBottomCardList = nebulaBannerImageCardDtos;
            resetDeviceRecyclerItemList();
            recyclerRefresh.onHeaderRefreshComplete();
        }
    }

    public void setIvCameraExpandIcon(int drawable) {
        ivCameraExpand.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setLayoutArmTriggeredVisibility(int visibility) {
        layoutAlarmTriggered.setVisibility(visibility);
    }

    public void setListTopBg(View view) {
        ThemeIconUtil.setBackgroundStyle(view);
    }

    /**
     * Type 0 hides the retry row. Type 1 shows it only for retryCount > 0. Any other type only
     * updates the test-mode row and the list.
     */
    public void setRetryWithAlarmType(int alarmType, int retryCount) {
        if (llArmDisarmTestMode != null) {
            llArmDisarmTestMode.setVisibility(MonitoringManager.getInstance().isTestMode() ? View.VISIBLE : View.GONE);
        }
        if (alarmType == 0) {
            if (llArmDisarmRetry != null) {
                llArmDisarmRetry.setVisibility(View.GONE);
            }
            updateTestModeState(true);
        } else if (alarmType == 1) {
            if (llArmDisarmRetry != null) {
                llArmDisarmRetry.setVisibility(retryCount <= 0 ? View.GONE : View.VISIBLE);
            }
            updateTestModeState(true);
            if (armDisarmRetryStatus != null) {
                // Uses the plural text for more than one retry and the singular text otherwise.
                // Example: 3 gives Eg2 and 1 gives Fg2. The text is set even when the row is
                // hidden.
                String retryDesc = retryCount > 1 ? StringFormatUtils.format2(getString(R.string.Eg2), retryCount)
                        : StringFormatUtils.format2(getString(R.string.Fg2), retryCount);
                armDisarmRetryStatus.setText(retryDesc);
            }

        }
        notifyDataSetChanged();
    }


    public void setTitleVisibility(int visibility) {
        findView(R.id.KF0).setVisibility(visibility);
    }


    /**
     * Rebuilds the header from MonitoringManager state, so it can be called again after any state
     * change.
     */
    public void setupHeaderState() {
        if (MonitoringManager.getInstance().isFenraTiaEnabled()) {
            if (MonitoringManager.getInstance().isAlarmTriggered()) {
                // Alpha 0 hides the title but keeps its layout space, unlike the GONE used outside
                // pro monitoring.
                tvWelcomeTitle.setAlpha(0);
                setLayoutArmTriggeredVisibility(View.VISIBLE);
                setArmDisarmVisibility(View.GONE);
                updateTestModeState(true);
                setTitleVisibility(View.GONE);
                if (MonitoringManager.getInstance().isTestMode()) {
                    llAlarmTriggerTestMode.setVisibility(View.VISIBLE);
                } else {
                    llAlarmTriggerTestMode.setVisibility(View.GONE);
                }
                // Test mode wins over verified, cancelled and closed. Cancelled and closed share
                // the same text.
                if (MonitoringManager.getInstance().isTestMode()) {
                    tvNote.setText(getString(R.string.Sg2));
                } else if (MonitoringManager.getInstance().isAlarmVerified()) {
                    tvNote.setText(getString(R.string.ph0));
                } else if (MonitoringManager.getInstance().isAlarmCancelled()) {
                    tvNote.setText(getString(R.string.AD1));
                } else if (MonitoringManager.getInstance().isAlarmClosed()) {
                    tvNote.setText(getString(R.string.AD1));
                } else {
                    tvNote.setText(getString(R.string.qh0));
                }
            } else {
                tvWelcomeTitle.setAlpha(1);
                setLayoutArmTriggeredVisibility(View.GONE);
                setArmDisarmVisibility(View.VISIBLE);
                setTitleVisibility(View.GONE);
                if (MonitoringManager.getInstance().isTestMode()) {
                    llArmDisarmTestMode.setVisibility(View.VISIBLE);
                } else {
                    llArmDisarmTestMode.setVisibility(View.GONE);
                }

                // The pair holds alarm type and retry count. It is null until a result has been
                // posted, and then the retry row is left as it was.
                Pair<Integer, Integer> status = MonitoringManager.getInstance().getArmDisarmResult().getValue();
                if (status != null) {
                    setRetryWithAlarmType(status.getFirst(), status.getSecond());
                }
            }
            View v = findView(R.id.CW0);
            // With the shop entrance visible, the monitoring layouts get extra top padding: 30dp
            // instead of 0 for arm/disarm, 80dp instead of 50dp for the triggered layout.
            if (MainActivity.showShopEntrance) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                    v.setOnClickListener(this);
                }
                if (layoutArmDisarm != null){
                    layoutArmDisarm.setPadding(0, ScreenUtil.dpToPx(30f), 0, 0);
                }
                if (layoutAlarmTriggered != null){
                    layoutAlarmTriggered.setPadding(ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(80f),
                            ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(20f));
                }
            } else {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
                if (layoutArmDisarm != null){
                    layoutArmDisarm.setPadding(0, 0, 0, 0);
                }
                if (layoutAlarmTriggered != null){
                    layoutAlarmTriggered.setPadding(ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(50f),
                            ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(20f));
                }
            }
        } else {
            // Without pro monitoring, both monitoring layouts are hidden whatever their previous
            // state.
            setLayoutArmTriggeredVisibility(View.GONE);
            setArmDisarmVisibility(View.GONE);
            View v = findView(R.id.CW0);
            if (MainActivity.showShopEntrance) {
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                    v.setOnClickListener(this);
                }
                tvWelcomeTitle.setVisibility(View.GONE);
                setTitleVisibility(View.GONE);
            } else {
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
                tvWelcomeTitle.setVisibility(View.VISIBLE);
                setTitleVisibility(View.VISIBLE);
            }
        }
    }

    public void showAddCameraIcon() {
        ThemeIconUtil.setThemedImageIcon(ivAddCamera);
    }

    /*app升级的弹框*/
    public boolean showUpgradeDialog(final String message, final String downloadPath, int UPDATA_US) {
        // Returns true only if a dialog was shown. It returns false when the fragment is detached,
        // when the two-button case was already declined today, when showing throws, or for any
        // other UPDATA_US value.
        if (UPDATA_US == 2 && isAdded()) {
            if (!AppDateUtil.isAppUpgradedToday()) {
                try {
                    ((ActivityHelper) getHelper()).showTwoButtonDialog(getString(R.string.bN2), message, getString(R.string.uy2), getString(R.string.JT1), false,
                            new DialogClickListener() {
                                @Override
                                public void onLeftClick(SimpleDialogFragment dialog) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    DeviceListFragment.invokeDownloadPath(DeviceListFragment.this, downloadPath);
                                }

                                @Override
                                public void onRightClick(SimpleDialogFragment dialog) {
                                    // Declining stores today's date, which the isAppUpgradedToday
                                    // check reads to suppress the two-button dialog for the rest
                                    // of the day.
                                    SecurePreferences.getDefault().putString("app_upgrade_time", AppDateUtil.getTodayDate());
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            return false;
        } else if (UPDATA_US == 3 && isAdded()) {
            try {
                ((ActivityHelper) getHelper()).showOneButtonDialog(getString(R.string.bN2), message, 0, getString(R.string.JT1), false, false,
                        new DialogClickListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialog) {
                                DeviceListFragment.invokeDownloadPath(DeviceListFragment.this, downloadPath);
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialog) {
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        AntsLog.i("TAG", "update message：" + message);
        return false;
    }

    public void showWelcomeTitle(TextView tvTitle) {
        ThemeIconUtil.setTitleColor(tvTitle);
    }

    public void updateReminderView() {

    }

    public void updateRobotDogView() {
        // The entry shows only on standard builds with at least one dog device. The early return
        // keeps the click listener off a hidden view.
        if (PlatformUtils.isStandardBuild() && !DevicesManager.getInstance().dogDevices.isEmpty()) {
            findView(R.id.hz0).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.hz0).setVisibility(View.GONE);
            return;
        }
        findView(R.id.hz0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewPageFlutterActivity.Companion.startActivity((com.syvolin.base.ui.BaseActivity) getActivity(), "dog_tab", FlutterStateCodes.INSTANCE.getStateDone(), new HashMap<>(), false);
            }
        });
    }


    /**
     * Offsets only device rows of view types 8 and 9. Their index counts from the first device
     * row, so header rows above it do not shift the grid spacing.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int margin8 = ScreenUtil.dpToPx(14f);
        private final int margin20 = ScreenUtil.dpToPx(2f);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            final int position = parent.getChildAdapterPosition(view);
            int itemType = adapter.getItemViewType(position);
            if (itemType == 8 || itemType == 9) {
                // index among device items, skipping the top banner and notice rows when shown
                int indexPositon = position - 1;
                if (DeviceListFragment.getBannerDetailInfo(DeviceListFragment.this) != null
                        && DeviceListFragment.getBannerDetailInfo(DeviceListFragment.this).getTopBanner() != null
                        && !DeviceListFragment.getBannerDetailInfo(DeviceListFragment.this).getTopBanner().isEmpty()) {
                    indexPositon -= 1;
                }
                // The notice row counts only while showNotice is set and the tips text is
                // non-empty.
                if (showNotice && DeviceListFragment.getNearlysevendayBean(DeviceListFragment.this) != null
                        && !TextUtils.isEmpty(DeviceListFragment.getNearlysevendayBean(DeviceListFragment.this).getIndexTips())) {
                    indexPositon -= 1;
                }
                getItemDecorationRect(indexPositon, outRect);
            }
        }
    }

    /**
     * 商城
     */
    private void goCloudStore() {
        // The request is signed with the current user's token and secret.
        CloudApi4 request = new CloudApi4(AccountManager.getInstance().getUser().getUserToken(), AccountManager.getInstance().getUser().getTokenSecret());
        request.duibaAutoLogin(new JsonResponseHandler() {
            @Override
            public void handleResponse(int statusCode, String response) {
                AntsLog.i("TAG", "==response==$response");
            }

            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                // A null or empty body is ignored.
                if (response == null || TextUtils.isEmpty(response.toString())) {
                    return;
                }
                AntsLog.i("TAG", "=response==$response");
                try {
                    // Only code 20000 counts as success. A missing code reads as 0 and is ignored.
                    int code = response.optInt("code", 0);
                    if (code == 20000) {
                        // getString throws when data is absent, and the catch below swallows that.
                        // The URL is stored before use, and an empty URL opens nothing.
                        DeviceListFragment.setStoreUrl(DeviceListFragment.this, response.getString("data"));
                        if (!TextUtils.isEmpty(DeviceListFragment.getStoreUrl(DeviceListFragment.this))) {
                            DeviceListFragment fragment = DeviceListFragment.this;
                            DeviceListFragment.invokeGoCloudStore(fragment, DeviceListFragment.getStoreUrl(fragment));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Inner class, so each instance holds its fragment.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to connectivity changes and ignores any other action delivered to this
            // receiver.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                AntsLog.E("network changed");
                DeviceListFragment.invokeCheckNetworkState(DeviceListFragment.this);
            }
        }

        public ConnectivityReceiver() {
        }
    }

}
