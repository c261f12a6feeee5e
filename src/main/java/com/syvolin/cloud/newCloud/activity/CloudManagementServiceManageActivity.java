/*
 * Activity screen where the user picks which bound devices a cloud service order covers, then
 * saves that choice to the server. The order comes in as a serialized ServiceInfo in the launching
 * intent. onCreate seeds mCurrentOrderUidDevicesList from the order's uid list, builds the views
 * and draws the remaining-time ring, and onResume rebuilds the selection from CloudManager's
 * per-device status. Row taps in the adapter toggle uids in mSelectedUidMap, limited by the
 * order's device maximum and, on single-device orders, a remaining bind count; the save button is
 * enabled by comparing that set with mLastSelectedUidMap. Saving sends the comma-joined uids,
 * refetches service and device lists, posts RxBus events and re-derives the selection. Static
 * helpers give callers holding an instance access to private state and actions.
 */
package com.syvolin.cloud.newCloud.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.adapter.BaseRecyclerAdapter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.CustomViewDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.dorvania.yicamera.view.GridSpacingItemDecoration;
import com.syvolin.base.view.RoundProgressBar;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.ServiceInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;

import org.jetbrains.annotations.NotNull;
import app.rx.CommonObserver;
import app.rx.DeviceInfo2;
import app.rx.ServiceStatus;
import app.cloud.CloudUrls;
import devicemanager.DeviceManager;
import app.event.file.CloudStatusEvent;
import app.event.file.UidRequest;
import eventbus.RxBus;
import cloud.ellalix.CloudSdk;
import cloud.jalvovia.CloudService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@Route(path = "/cloud/manage")
public class CloudManagementServiceManageActivity extends SimpleBarRootActivity {
    /**
     * Values of mCurrentLayoutStyle: linear rows inflate R.layout.e1, grid cells inflate
     * R.layout.d1 in a three-column grid.
     */
    public static final int LAYOUT_STYLE_LINEAR = 1;
    public static final int LAYOUT_STYLE_GRID = 2;
    /**
     * Filled by the CloudSdk component injection in onCreate; that injection must run before
     * initUI, because supportCloudBindLimit reads it.
     */
    @Inject
    CloudService cloudService;

    private RecyclerView mRecyclerView;
    private ServiceInfo mCloudOrderInfo;
    private TextView mSelectNumTitleTv;
    private int mCurrentLayoutStyle = LAYOUT_STYLE_LINEAR;
    private GridSpacingItemDecoration mItemDecoration;
    private List<DeviceInfo2> deviceInfoList = new ArrayList<>();
    /**
     * Uids currently ticked in the list; row taps change it and initCameraList resets it.
     */
    protected Set<String> mSelectedUidMap = new HashSet<>();
    /**
     * Uids bound to this order at the last refresh; save is enabled only while mSelectedUidMap
     * differs from this set.
     */
    private Set<String> mLastSelectedUidMap = new HashSet<>();
    /**
     * Uids the order lists as its own devices; a device that is in service but not in this set is
     * treated as occupied by another order.
     */
    private Set<String> mCurrentOrderUidDevicesList = new HashSet<>();
    private TextView tvSave;
    /**
     * Chooses which CloudManager lookups are used: getDeviceCloudInfo and getCloudDeviceList when
     * true, findDeviceCloudInfo and getCloudDeviceList2 otherwise.
     */
    private boolean isAIAlert = false;

    private TextView tvBindLimitTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q0);
        setTitle(R.string.XM0);
        CloudSdk.getCloudComponent().injectManagementServiceManage(this);
        // The "chooseOrder" extra is required, since the next line and every later step
        // dereference mCloudOrderInfo.
        mCloudOrderInfo = (ServiceInfo) getIntent().getSerializableExtra("chooseOrder");
        isAIAlert = getIntent().getBooleanExtra("INTENT_KEY_AI_ALERT", false);
        // Seeds the occupied check before the adapter first binds rows.
        updateManagerDetailList(mCloudOrderInfo.getUidList());
        initUI();
        fillCloudProgress();
    }

    private void initUI() {
        if (mCloudOrderInfo.isBvaAlertService()) {
            TextView viewTile = (TextView) findView(R.id.tr);
            // For alert-type orders the title depends only on whether the service cycle equals 12;
            // any other cycle gets the second string.
            viewTile.setText(mCloudOrderInfo.getServiceCycle() == 12 ? R.string.PU : R.string.OU);
        } else {
            TextView viewTile = (TextView) findView(R.id.tr);
            viewTile.setText(getCloudServiceTypeNoTime(this, mCloudOrderInfo.getSubtype()));
        }
        TextView viewTile = (TextView) findView(R.id.Er);
        viewTile.setText(getString(R.string.CL0, DateUtil2.formatMonthDayYearTime(mCloudOrderInfo.getEndTime())));
        mSelectNumTitleTv = (TextView) findView(R.id.Zr);
        findView(R.id.Zb).setOnClickListener(this);
        tvSave = (TextView) findView(R.id.Sr);
        tvSave.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findView(R.id.Rh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // Within this class deviceInfoList is filled only here, from the bound devices at creation
        // time; later selection refreshes reuse this snapshot.
        deviceInfoList.clear();
        deviceInfoList.addAll(DeviceManager.getInstance().getBoundDevices());
        mRecyclerView.setAdapter(mAdapter);
        // For all-day orders the fp view is shown as soon as one battery-only device exists,
        // because such devices cannot be picked for these orders (the row tap returns early for
        // them).
        if (mCloudOrderInfo.isSupportAllDay()) {
            //检测是否有支持
            boolean showBatch = false;
            for (DeviceInfo2 deviceInfo : deviceInfoList) {
                if (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly)) {
                    showBatch = true;
                    break;
                }
            }
            if (showBatch) {
                findView(R.id.fp).setVisibility(View.VISIBLE);
            }
        }

        // Neutral flavors hide the Kq view; the adapter also switches to a separate occupancy rule
        // set for these flavors.
        if (CloudUrls.instance.getNeutral().equals(CloudSdk.getModuleConfig().getAppFlavor())
                || CloudSdk.getModuleConfig().getAppFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
            findView(R.id.Kq).setVisibility(View.GONE);
        }

        if (supportCloudBindLimit()) {
            setupBindLimitTitle();
        }

    }

    /**
     * Joins the selected uids with commas and drops the last comma, so {a, b} becomes "a,b"
     * (HashSet order is not fixed); an empty selection sends an empty string.
     */
    private void requestData() {
        showLoading();
        final StringBuilder sb = new StringBuilder();
        for (String uid : mSelectedUidMap) {
            sb.append(uid).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        Observable<String> observable = cloudService.bindDeviceOrder(mCloudOrderInfo.getBusinessOrderCode(), sb.toString(), true);
        // Single-device bind-limit orders with a non-empty selection use the source-tagged call
        // (source 1) in place of the plain bind call.
        if (supportCloudBindLimit() && sb.length() > 0) {
            observable = cloudService.bindDeviceOrderWithSource(1, mCloudOrderInfo.getBusinessOrderCode(), sb.toString(), true);
        }

        // After the bind call emits, the service list and the device cloud list are fetched
        // together and only the device list is passed on; this refresh lets initCameraList in
        // onNext read up-to-date statuses.
        observable.flatMap(new Function<String, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(String s) throws Exception {
                        return CloudManager.getDefaultInstance()
                                .fetchServiceList()
                                .zipWith(isAIAlert ? CloudManager.getDefaultInstance().getCloudDeviceList() : CloudManager.getDefaultInstance().getCloudDeviceList2(), (serviceInfoModel, dataArray) -> dataArray);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new CommonObserver<Object>() {

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        getHelper().showToast(R.string.mR0);
                    }

                    @Override
                    public void onNext(Object s) {
                        setResult(RESULT_OK);
                        // The set just saved becomes the order's own devices, so those rows stop
                        // showing as occupied.
                        updateManagerDetailList(mSelectedUidMap);
                        boolean isSupportAI = false;
                        // Triggers a camera sync for each selected device found in DeviceManager;
                        // if any of them reports cloudAISupport on an AI alert order, the
                        // AI-specific toast is shown.
                        for (String uid : mSelectedUidMap) {
                            DeviceInfo2 deviceInfo2 = DeviceManager.getInstance().findDevice(uid);
                            if (null != deviceInfo2) {
                                if (deviceInfo2.cloudAISupport()) {
                                    isSupportAI = true;
                                }
                                deviceInfo2.triggerCameraSyncFromServer();
                            }

                        }
                        if ((isAIAlert || mCloudOrderInfo.isSupportBvaAlert()) && isSupportAI) {
                            getHelper().showToast(R.string.kA);
                        } else {
                            getHelper().showToast(R.string.nR0);
                        }
                        // Union of the new and previous selection, so both newly bound and removed
                        // devices are named in the UidRequest; this string keeps its trailing
                        // comma.
                        Set<String> totalUidList = new HashSet<>();
                        totalUidList.addAll(mSelectedUidMap);
                        totalUidList.addAll(mLastSelectedUidMap);
                        StringBuilder sbUid = new StringBuilder();
                        for (String uid : totalUidList) {
                            sbUid.append(uid).append(",");
                        }
                        RxBus.getInstance().post(new UidRequest(sbUid.toString()));
                        RxBus.getInstance().post(new CloudStatusEvent());
                        // Rebuilding both sets from the refreshed statuses makes them equal, which
                        // disables save until the next tap.
                        initCameraList();
                        removeAllMenu();
                        requestSuccess();
                        if (supportCloudBindLimit()) {
                            // Lowers the remaining bind count locally after a non-empty bind, for
                            // example from 3 to 2, and redraws the label; sb here is the uid
                            // string built before the request.
                            if (mCloudOrderInfo.getBindCount() != null && mCloudOrderInfo.getBindCount() > 0 && sb.length() > 0) {
                                mCloudOrderInfo.setBindCount(mCloudOrderInfo.getBindCount() - 1);
                            }
                            setupBindLimitTitle();
                        }

                    }
                });

    }

    public static void refreshBindLimitTitle(CloudManagementServiceManageActivity activity) {
        activity.setupBindLimitTitle();
    }

    /**
     * Uses C30 when the bind count is null or not positive; otherwise B30 is formatted with the
     * count.
     */
    private void setupBindLimitTitle() {
        String showText = getString(R.string.C30);
        if (mCloudOrderInfo.getBindCount() != null && mCloudOrderInfo.getBindCount() > 0) {
            showText = String.format(getString(R.string.B30), mCloudOrderInfo.getBindCount());
        }
        tvBindLimitTitle = (TextView) findView(R.id.lr);
        // Two spaces are appended and the image span covers only the last one. For "abc" the text
        // becomes "abc  " and the span covers index 4, so one real space stays as a gap before the
        // icon.
        showText += "  ";

        SpannableString spannableStringBuilder = new SpannableString(showText);
        Drawable drawable = getResources().getDrawable(
                R.drawable.J9);
        int size = (int) tvBindLimitTitle.getTextSize();
        // A square icon sized to the label's text size so it lines up with the glyphs.
        drawable.setBounds(0, 0, size, size);
        ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - 1, spannableStringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBindLimitTitle.setText(spannableStringBuilder);
        tvBindLimitTitle.setVisibility(View.VISIBLE);
        // Tapping the label opens an information dialog whose buttons do nothing beyond closing
        // it.
        tvBindLimitTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHelper().showSingleButtonTextDialog(getString(R.string.x30), getString(R.string.y30), new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment fragment) {

                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment fragment) {

                    }
                });
            }
        });

    }

    public static void openBindLimitDialog(CloudManagementServiceManageActivity activity) {
        activity.showBindLimitDialog();
    }

    /**
     * Shown when a single-device order has no binds left: the left button opens the limit page for
     * the order code, and both buttons record a tracking event.
     */
    private void showBindLimitDialog() {
        getHelper().showMessageDialogWithColor(getString(R.string.z30), getString(R.string.t21),
                getString(R.string.xw1), R.color.a2, false,
                new DialogClickListener() {
                    @Override
                    public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {
                        CloudManager.getDefaultInstance().openSingleCloudLimit(mCloudOrderInfo.getOrderCode());
                        CloudManager.getDefaultInstance().trackEvent("limit_binding_num_contact_CS");
                    }

                    @Override
                    public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                        CloudManager.getDefaultInstance().trackEvent("limit_binding_num_close");
                    }
                });


    }

    public static void openMaxNumDeviceWarnDialog(CloudManagementServiceManageActivity activity) {
        activity.showMaxNumDeviceWarnDialog();
    }

    private void showMaxNumDeviceWarnDialog() {
        getHelper().showMessageDialogOnly(R.string.wC0);
    }

    /**
     * Confirmation step before saving; only the right button (K2) starts requestData, and the left
     * one just dismisses the dialog.
     */
    private void showSaveWarnDialog() {
        CustomViewDialogFragment.newInstance()
                .setContentViewRes(R.layout.J0).setDismissDialog(true)
                .setLeftBtnId(R.id.J2).setRightBtnId(R.id.K2).setDialogClickListener(
                new CustomViewDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onLeftClick(DialogFragment dialog) {

                    }

                    @Override
                    public void onRightClick(DialogFragment dialog) {
                        requestData();
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * The bind limit applies only when the user is logged in, the order allows exactly one device,
     * and it is a cloud service order.
     */
    private boolean supportCloudBindLimit() {

        return cloudService.isUserLogin() && mCloudOrderInfo.getDeviceMaxCnt() == 1 &&
                mCloudOrderInfo.isCloudService();
    }

    /**
     * The adapter reads deviceInfoList and the selection sets directly, so changes to them show
     * only after notifyDataSetChanged or a rebind.
     */
    BaseRecyclerAdapter mAdapter = new BaseRecyclerAdapter(R.layout.e1) {
        @Override
        public int getItemCount() {
            return deviceInfoList.size();
        }

        @Override
        public void onBindViewData(final AntsViewHolder holder, final int position) {
            View root = holder.itemView;
            // Grid cells get the B4 background; linear rows get none.
            root.setBackgroundResource(mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR ? 0 : R.drawable.B4);
            final DeviceInfo2 deviceInfo = deviceInfoList.get(position);
            holder.getImageView(R.id.Mb).setImageResource(deviceInfo == null ? R.drawable.S5 : deviceInfo.getDeviceIconRes());
            holder.getTextView(R.id.or).setText(deviceInfo == null ? getString(R.string.RP1) : deviceInfo.getNickName());

            final ImageView ivCheck = holder.getImageView(R.id.Rb);
            ivCheck.setSelected(mSelectedUidMap.contains(deviceInfo.getUid()));

            ServiceStatus Status = isAIAlert ?
                    CloudManager.getDefaultInstance().getDeviceCloudInfo(deviceInfo.getUid())
                    : CloudManager.getDefaultInstance().findDeviceCloudInfo(deviceInfo.getUid());
            boolean inService = false;
            boolean isOccupy = false;
            final TextView tvOccupy = (TextView) holder.getView(R.id.wr);
            View v = holder.getView(R.id.Qd);
            // An empty listener makes the Qd overlay clickable, so taps on it are consumed there
            // and do not reach the row's click listener.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Non-neutral flavors: a device is occupied when it is in service but not among this
            // order's devices. The overlay is hidden only when the device supports cloud, is not
            // battery-only under an all-day order, and is not occupied.
            if (!CloudSdk.getModuleConfig().getAppFlavor().equals(CloudUrls.instance.getNeutral())
                    && !CloudSdk.getModuleConfig().getAppFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
                inService = Status != null && Status.isInService();
                isOccupy = !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && inService;
                holder.getView(R.id.Qd).setVisibility(deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) && (!deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) || !mCloudOrderInfo.isSupportAllDay()) && !isOccupy ? View.GONE : View.VISIBLE);
                holder.getView(R.id.fr).setVisibility(View.GONE);
                if (!deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
                    holder.getTextView(R.id.fr).setText("（" + getString(R.string.sR0) + "）");
                    holder.getView(R.id.fr).setVisibility(View.VISIBLE);
                }
                ivCheck.setEnabled(deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) && !isOccupy);
                tvOccupy.setVisibility(isOccupy ? View.VISIBLE : View.GONE);
            } else {
                // Neutral flavors: face orders judge occupancy by the per-device ServiceInfo,
                // face-cloud orders by either that or the status, and all other orders by the
                // status alone.
                inService = Status != null && Status.isInService();
                if (mCloudOrderInfo.isFaceService()) {
                    ServiceInfo serviceInfo = CloudManager.getDefaultInstance().getServiceInfo(deviceInfo.getUid());
                    isOccupy = !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && serviceInfo != null && serviceInfo.isInService();
                } else if (mCloudOrderInfo.isFaceCloudService()) {
                    ServiceInfo serviceInfo = CloudManager.getDefaultInstance().getServiceInfo(deviceInfo.getUid());
                    isOccupy = !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && (inService || (serviceInfo != null && serviceInfo.isInService()));
                } else {
                    isOccupy = !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && inService;
                }


                // True when the order's fall flag matches the device's fall-only flag; a fall
                // order paired with a general device gives false, which disables the row.
                boolean fallSupport = mCloudOrderInfo.isFallService() == deviceInfo.isOnlySupportFall();

                holder.getView(R.id.Qd).setVisibility(mCloudOrderInfo.isFaceService() && !deviceInfo.isSupportFeature(DeviceFeature.faceDetectionSupport) ||
                        !deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) ||
                        (deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && !deviceInfo.isSupport4gCloud())
                        || isOccupy || (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) && mCloudOrderInfo.isSupportAllDay()) || !fallSupport ? View.VISIBLE : View.GONE);
                holder.getView(R.id.fr).setVisibility(View.GONE);

                // Only the first matching reason is labelled: no face detection on a face order,
                // then no cloud support, then a non-phone device on an IPC order.
                if (mCloudOrderInfo.isFaceService() && !deviceInfo.isSupportFeature(DeviceFeature.faceDetectionSupport)) {
                    holder.getTextView(R.id.fr).setText("（" + getString(R.string.cQ0) + "）");
                    holder.getView(R.id.fr).setVisibility(View.VISIBLE);
                } else if (!deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)) {
                    holder.getTextView(R.id.fr).setText("（" + getString(R.string.sR0) + "）");
                    holder.getView(R.id.fr).setVisibility(View.VISIBLE);
                } else if (mCloudOrderInfo.isIpcService() && !deviceInfo.isPhone()) {
                    holder.getTextView(R.id.fr).setText("（" + getString(R.string.cQ0) + "）");
                    holder.getView(R.id.fr).setVisibility(View.VISIBLE);
                }
                ivCheck.setEnabled(deviceInfo.isSupportFeature(DeviceFeature.cloudSupport) && !isOccupy && fallSupport);
                tvOccupy.setVisibility(isOccupy ? View.VISIBLE : View.GONE);
            }

            // The offline marker Up is shown only when the row is not marked occupied and the
            // device is offline.
            if (tvOccupy.getVisibility() == View.GONE) {
                if (!deviceInfo.isOnline()) {
                    holder.getView(R.id.Up).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.Up).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.Up).setVisibility(View.GONE);
            }

            // Devices the user does not own show Xb, and the offline marker is hidden for them
            // whatever the earlier result.
            if (!deviceInfo.isMyDevice()) {
                holder.getView(R.id.Xb).setVisibility(View.VISIBLE);
                holder.getView(R.id.Up).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.Xb).setVisibility(View.GONE);
            }

            // Final copy of the status captured at bind time, so the click handler can use it.
            final ServiceStatus finalStatus = Status;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a bind-limited order in service has no binds left, the tap opens the
                    // limit dialog and nothing is toggled.
                    if (isCloudBindLimitSupported(CloudManagementServiceManageActivity.this)
                            && mCloudOrderInfo.getBindCount() != null && mCloudOrderInfo.getBindCount() <= 0 && mCloudOrderInfo.isInService()) {
                        openBindLimitDialog(CloudManagementServiceManageActivity.this);
                        return;
                    }
                    // Occupancy is recomputed at click time, using the status captured at bind
                    // time together with fresh getServiceInfo lookups for neutral flavors.
                    boolean inService = finalStatus != null && finalStatus.isInService();
                    boolean fallSupport = mCloudOrderInfo.isFallService() == deviceInfo.isOnlySupportFall();

                    boolean isOccupy = false;
                    if (CloudSdk.getModuleConfig().getAppFlavor().equals(CloudUrls.instance.getNeutral())
                            || CloudSdk.getModuleConfig().getAppFlavor().equals(CloudUrls.instance.getNeutralSmart())) {
                        if (mCloudOrderInfo.isFaceService()) {
                            ServiceInfo serviceInfo = CloudManager.getDefaultInstance().getServiceInfo(deviceInfo.getUid());
                            isOccupy = !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && serviceInfo != null && serviceInfo.isInService();
                        } else if (mCloudOrderInfo.isFaceCloudService()) {
                            ServiceInfo serviceInfo = CloudManager.getDefaultInstance().getServiceInfo(deviceInfo.getUid());
                            isOccupy = !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && (inService || (serviceInfo != null && serviceInfo.isInService()));
                        } else {
                            isOccupy =  !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && inService;
                        }
                    } else {
                        isOccupy = !mCurrentOrderUidDevicesList.contains(deviceInfo.getUid()) && inService;
                    }

                    // Ineligible rows ignore the tap without any message.
                    if (!deviceInfo.isSupportFeature(DeviceFeature.cloudSupport)
                            || isOccupy
                            || (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) && mCloudOrderInfo.isSupportAllDay())
                            || !fallSupport) {
                        return;
                    }
                    // IPC service orders only show a message and never change the selection.
                    if (mCloudOrderInfo.isIpcService()) {
                        getHelper().showMessage(R.string.Zc0);
                        return;
                    }

                    // The check mark is flipped first and then validated. With a maximum of 1 and
                    // one uid already selected, 1 + 1 > 1, so the flip is reverted and the warning
                    // dialog opens.
                    ivCheck.setSelected(!ivCheck.isSelected());

                    if (ivCheck.isSelected()) {
                        if (mSelectedUidMap.size() + 1 > mCloudOrderInfo.getDeviceMaxCnt()) {
                            ivCheck.setSelected(!ivCheck.isSelected());
                            openMaxNumDeviceWarnDialog(CloudManagementServiceManageActivity.this);
                        } else {
                            mSelectedUidMap.add(deviceInfo.getUid());
                            if (deviceInfo.isSupportFeature(DeviceFeature.batteryOnly) && mCloudOrderInfo.isSupportAllDay()) {
                                getHelper().showSingleButtonDialog(
                                        getString(R.string.vP0),
                                        getString(R.string.uP0),
                                        0, getString(R.string.lQ1),
                                        false, new DialogClickListener() {
                                            @Override
                                            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {

                                            }

                                            @Override
                                            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {

                                            }
                                        });

                            }

                        }
                    } else {
                        mSelectedUidMap.remove(deviceInfo.getUid());
                    }
                    // After every change the save button's enabled state, the count title and the
                    // save visibility are refreshed, in that order.
                    updateSaveStatus();
                    refreshSelectedNumTitle(CloudManagementServiceManageActivity.this);
                    triggerSelectedChangedCheck(CloudManagementServiceManageActivity.this);
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            // The layout is chosen from the current style; changeLayoutStyle sets the adapter
            // again, so the holders are recreated with the new layout.
            int layoutRes = mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR ? R.layout.e1 : R.layout.d1;
            View root = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new AntsViewHolder(root);
        }

    };

    /**
     * Remaining share of the service period is computed as (end - now) * 100 / (end - start) with
     * integer division. For start 0, end 1000 and now 250 this gives 750 * 100 / 1000 = 75. Orders
     * not in service, or with a zero-length period, stay at 0.
     */
    private void fillCloudProgress() {
        long currentTime = 0L;
        if (mCloudOrderInfo.isInService() && mCloudOrderInfo.getEndTime() -
                mCloudOrderInfo.getStartTime() != 0) {
            currentTime = ((mCloudOrderInfo.getEndTime() -
                    System.currentTimeMillis()) * 100L) / (mCloudOrderInfo.getEndTime() - mCloudOrderInfo
                    .getStartTime());
            // 未过期但不足1%时显示为1
            if (currentTime == 0 && mCloudOrderInfo.getEndTime() - System.currentTimeMillis() > 0) {
                currentTime = 1;
            }
        }
        long progress = 0L;
        StringBuilder progressText = new StringBuilder();
        // Values above 1 print as is; 0 or below (past the end) print "0" with an empty ring;
        // exactly 1 goes through the BigDecimal branch and prints 1.
        if (currentTime > 1) {
            progressText.append(Long.valueOf(currentTime).intValue());
            progress = currentTime;
        } else if (currentTime <= 0) {
            progressText.append("0");
        } else {
            BigDecimal bigDecimal = new BigDecimal(currentTime).setScale(1,
                    BigDecimal.ROUND_DOWN);
            progressText.append(bigDecimal.longValue());
            progress = currentTime;
        }
        progressText.append("%");

        RoundProgressBar roundProgressBar = (RoundProgressBar) findView(R.id.uj);
        // A remaining share of 15 or less colours the ring and the text with O3; anything higher
        // uses Y3.
        if (progress <= 15) {
            roundProgressBar.setCircleProgressColor(getResources().getColor(R.color
                    .O3));
            TextView textView = (TextView) findView(R.id.Qr);
            textView.setTextColor(getResources().getColor(R
                    .color.O3));
        } else {
            roundProgressBar.setCircleProgressColor(getResources().getColor(R.color
                    .Y3));
            TextView textView = (TextView) findView(R.id.Qr);
            textView.setTextColor(getResources().getColor(R
                    .color.Y3));
        }
        roundProgressBar.setProgress(Long.valueOf(progress).intValue());
        String s = progressText.toString();
        SpannableString ss = new SpannableString(s);
        // Only the trailing "%" is shrunk to 8dp, because the true flag makes the size
        // density-independent.
        ss.setSpan(new AbsoluteSizeSpan(8, true), ss.length() - 1, ss.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findView(R.id.Qr);
        textView.setText(ss);
    }

    /**
     * Returns the live list itself, so callers see and affect this screen's data.
     */
    public static List getDeviceInfoList(CloudManagementServiceManageActivity activity) {
        return activity.deviceInfoList;
    }

    public static ServiceInfo getCloudOrderInfo(CloudManagementServiceManageActivity activity) {
        return activity.mCloudOrderInfo;
    }

    /**
     * Selects the devices whose status belongs to this order (same business order code) and is in
     * service. Neutral flavors also select any device whose ServiceInfo is in service, whatever
     * its order. Both sets get the same uids, so save starts disabled.
     */
    private void initCameraList() {
        mSelectedUidMap.clear();
        mLastSelectedUidMap.clear();
        for (DeviceInfo2 info : deviceInfoList) {
            ServiceStatus status = isAIAlert ? CloudManager.getDefaultInstance()
                    .getDeviceCloudInfo(info.getUid())
                    : CloudManager.getDefaultInstance().findDeviceCloudInfo(info.getUid());
            if (status != null && mCloudOrderInfo.getBusinessOrderCode().equals(status.businessOrderCode())) {
                if (status.isInService()) {
                    mSelectedUidMap.add(info.getUid());
                    mLastSelectedUidMap.add(info.getUid());
                }
            }
            if ((CloudSdk.getModuleConfig().getAppFlavor().equals(CloudUrls.instance.getNeutral())
                    || CloudSdk.getModuleConfig().getAppFlavor().equals(CloudUrls.instance.getNeutralSmart()))) {
                ServiceInfo info1 = CloudManager.getDefaultInstance().getServiceInfo(info.getUid());
                if (info1 != null && info1.isInService()) {
                    mSelectedUidMap.add(info.getUid());
                    mLastSelectedUidMap.add(info.getUid());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        updateSaveStatus();
    }


    public static boolean isCloudBindLimitSupported(CloudManagementServiceManageActivity activity) {
        return activity.supportCloudBindLimit();
    }

    @Override
    public void onResume() {
        super.onResume();
        initCameraList();
        updateSelectedNumTitle();
    }

    private void updateSelectedNumTitle() {
        // Orders without a device limit show WO0; otherwise VO0 shows the selected count and the
        // maximum, for example 1 and 4.
        if (mCloudOrderInfo.isNoDeviceMaxLimit()) {
            mSelectNumTitleTv.setText(getString(R.string.WO0));
        } else {
            mSelectNumTitleTv.setText(getString(R.string.VO0, mSelectedUidMap.size(), mCloudOrderInfo.getDeviceMaxCnt()));
        }
    }

    /**
     * Switches between the list and the three-column grid. The fj and ej backgrounds mark the
     * active style, and both replacement managers turn off their own vertical scrolling.
     */
    private void changeLayoutStyle() {
        if (mCurrentLayoutStyle == LAYOUT_STYLE_LINEAR) {
            findView(R.id.fj).setBackgroundResource(0);
            findView(R.id.ej).setBackgroundResource(R.drawable.B4);
            mCurrentLayoutStyle = LAYOUT_STYLE_GRID;

            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // 10dp spacing between grid cells; the decoration is kept so it can be removed when
            // switching back, which stops spacing from stacking on repeated toggles.
            mItemDecoration = new GridSpacingItemDecoration(3, DisplayUtils.dpToPxInt(10.0F, this), false);
            mRecyclerView.addItemDecoration(mItemDecoration);

        } else {
            findView(R.id.ej).setBackgroundResource(0);
            findView(R.id.fj).setBackgroundResource(R.drawable.B4);
            mCurrentLayoutStyle = LAYOUT_STYLE_LINEAR;

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRecyclerView.removeItemDecoration(mItemDecoration);

        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the set's contents; a null list leaves it empty.
     */
    private void updateManagerDetailList(Collection<String> uidList) {
        mCurrentOrderUidDevicesList.clear();
        if (uidList != null) {
            mCurrentOrderUidDevicesList.addAll(uidList);
        }
    }

    public static Set getCurrentOrderUidDevicesList(CloudManagementServiceManageActivity activity) {
        return activity.mCurrentOrderUidDevicesList;
    }

    public static int getCurrentLayoutStyle(CloudManagementServiceManageActivity activity) {
        return activity.mCurrentLayoutStyle;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.Zb) {
            changeLayoutStyle();
        } else if (v.getId() == R.id.Sr) {
            // Save does nothing when neither set holds any uid, since there is nothing to bind or
            // unbind.
            if (mSelectedUidMap.isEmpty() && mLastSelectedUidMap.isEmpty()) {
                return;
            }
            showSaveWarnDialog();
        }
    }

    public static void refreshManagerDetailList(CloudManagementServiceManageActivity activity, Collection<String> uidList) {
        activity.updateManagerDetailList(uidList);
    }

    public static void refreshSelectedNumTitle(CloudManagementServiceManageActivity activity) {
        activity.updateSelectedNumTitle();
    }

    public static Set getLastSelectedUidMap(CloudManagementServiceManageActivity activity) {
        return activity.mLastSelectedUidMap;
    }

    public static boolean isAIAlert(CloudManagementServiceManageActivity activity) {
        return activity.isAIAlert;
    }

    /**
     * Face and face-cloud orders get their own names; other orders get the type number, a dash and
     * the oR0 string, so type 3 gives "3-" followed by that text. A null order takes the same
     * fallback.
     */
    public String getCloudServiceTypeNoTime(Context context, int type) {
        if (mCloudOrderInfo != null) {
            if (mCloudOrderInfo.isFaceService()) {
                return context.getString(R.string.wN0);
            } else if (mCloudOrderInfo.isFaceCloudService()) {
                return context.getString(R.string.xN0);
            }
            //默认不分类型
            return new StringBuffer().append(type).append("-").append(context
                    .getString(R.string.oR0)).toString();
        }
        //默认不分类型
        return new StringBuffer().append(type).append("-").append(context
                .getString(R.string.oR0)).toString();
    }

    public void requestSuccess() {
        dismissLoading();
    }

    /**
     * Enabled when the sets differ in size or content. With a last set {a} and a selection {b},
     * the sizes match but containsAll fails, so save is enabled.
     */
    public void updateSaveStatus() {
        tvSave.setEnabled(mSelectedUidMap.size() != mLastSelectedUidMap.size()
                || !mSelectedUidMap.containsAll(mLastSelectedUidMap));
    }

    public static void triggerSelectedChangedCheck(CloudManagementServiceManageActivity activity) {
        activity.checkSelectedChanged();
    }

    public static void triggerInitCameraList(CloudManagementServiceManageActivity activity) {
        activity.initCameraList();
    }

    public static void triggerRequestData(CloudManagementServiceManageActivity activity) {
        activity.requestData();
    }

    @Override
    public void onMenuItemClick(View menuView) {
        super.onMenuItemClick(menuView);
    }

    /**
     * Clears the bar menu and shows the save button once the selection differs; this method never
     * hides the button again.
     */
    private void checkSelectedChanged() {
        removeAllMenu();
        if (!mSelectedUidMap.equals(mLastSelectedUidMap)) {
            tvSave.setVisibility(View.VISIBLE);
        }
    }


}
