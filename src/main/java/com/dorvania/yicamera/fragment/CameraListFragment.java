/*
 * Shows the signed-in user's cameras in a pull-to-refresh RecyclerView whose rows are device
 * cards, unbound-device cards, a play-help card and an optional ad card. The cached device list
 * from CameraManager is copied into deviceList in onCreate and again after every successful server
 * refresh. Refreshes start on each resume, on pull-down and after every local bind attempt. Alert
 * deltas are fetched alongside to update unread dots. Two RxBus subscriptions and a connectivity
 * receiver also drive the list and the no-network banner, and onDestroy releases them.
 */
package com.dorvania.yicamera.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.config.AdCardInfo;
import com.dorvania.yicamera.config.AdConfig;
import com.dorvania.yicamera.config.AdsManager;
import com.dorvania.yicamera.config.AppFeatures;
import com.dorvania.yicamera.config.FeatureFlags;
import com.dorvania.yicamera.config.HeaderAdInfo;
import com.dorvania.yicamera.config.PromotionInfo;
import com.dorvania.yicamera.activity.BaseActivity;
import com.dorvania.yicamera.activity.MainActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerActivity;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.activity.camera.connection.WaitConnectionActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareActivity;
import com.dorvania.yicamera.activity.cloud.CloudActivateStorageActivity;
import com.dorvania.yicamera.activity.cloud.CloudInternationalChooseProductActivity;
import com.dorvania.yicamera.activity.cloud.CloudMyActivity;
import com.dorvania.yicamera.activity.cloud.CloudServiceChooseActivity;
import com.dorvania.yicamera.activity.cloud.CloudVideoActivity;
import com.dorvania.yicamera.adapter.PgcCommentAdapter;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.base.GiftPackHelper;
import com.dorvania.yicamera.base.LoadingHelper;
import com.dorvania.yicamera.base.ProductLinkOpener;
import com.dorvania.yicamera.base.PushMessageHelper;
import com.dorvania.yicamera.base.ServiceTypeUtil;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.ConnectionManager;
import com.dorvania.yicamera.bean.AlertInfo;
import com.dorvania.yicamera.bean.CloudFreeInfo;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.global.BindState;
import com.dorvania.yicamera.data.AlertRepository;
import com.dorvania.yicamera.data.CameraManager;
import com.dorvania.yicamera.http.request.DeviceRequest;
import com.dorvania.yicamera.http.request.RequestCallback;
import com.dorvania.yicamera.listener.DataCallback;
import com.dorvania.yicamera.listener.DialogActionListener;
import com.dorvania.yicamera.rxbus.RxBus;
import com.dorvania.yicamera.rxbus.event.PendingUidEvent;
import com.dorvania.yicamera.rxbus.event.RefreshDevicePicEvent;
import com.dorvania.yicamera.util.DeviceIdUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.PreferenceUtil;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.ListDividerDecoration;
import com.dorvania.yicamera.view.RecyclerViewPullToRefresh;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.syvolin.log.AntsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the click listener for its own header views, the ad close button and the popup close
 * button, as the adapter's row click listener, and as the pull-to-refresh listener, so one object
 * routes every user action on this screen.
 */
public class CameraListFragment extends BaseFragment implements View.OnClickListener,
        PgcCommentAdapter.OnItemClickListener, RecyclerViewPullToRefresh.OnHeaderRefreshListener {
    /**
     * Created in onViewCreated on the activity's decor view; setup is called only after the
     * adapter is attached.
     */
    private LoadingHelper loadingHelper;
    /**
     * Its refresh indicator is stopped in the server callback whether or not the refresh
     * succeeded.
     */
    private RecyclerViewPullToRefresh pullToRefresh;
    private RecyclerView recyclerView;
    /**
     * An anonymous PgcCommentAdapter subclass that reads deviceList and adInfo from this fragment
     * directly rather than holding its own copy.
     */
    private PgcCommentAdapter deviceAdapter;
    /**
     * Replaced as a whole by reloadDeviceList rather than edited in place, so the adapter must be
     * notified after each reload for rows to match.
     */
    private List<DeviceInfo> deviceList = new ArrayList<>();
    /**
     * Loaded into the ad card's image each time that row binds.
     */
    private String adImageUrl;

    /**
     * Non-null exactly while a receiver registered by this fragment is active;
     * registerConnectivityReceiver and onDestroy both check it.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Holds the value registerReceiver returned and is cleared together with the receiver.
     */
    private Intent stickyReceiverIntent;

    /**
     * At most one guide popup exists; showActivateCloudGuide dismisses any earlier one before
     * building a new one.
     */
    private PopupWindow cloudGuidePopup;
    /**
     * Set in subscribeRxEvents and unsubscribed in onDestroy, as is shareSubscription below.
     */
    Subscription refreshPicSubscription;
    Subscription shareSubscription;
    private ImageView promImage;
    /**
     * Set by a PendingUidEvent; read while binding rows to decide whether the cloud-activation
     * guide should appear for that device.
     */
    private String pendingUid;
    /**
     * One-shot flag: cleared as soon as the guide is shown for the matching device, so later binds
     * of the same row do not show it again.
     */
    private boolean hasPendingUid;

    /**
     * Number of attempts bindLocalCamera makes to reach a camera on the local network before
     * giving up; with 3, a camera that never answers is tried three times.
     */
    private final int pingRetryCount = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The device list is loaded from the local cache before any view exists, so the adapter
        // has rows on its first layout, before the server refresh returns.
        super.onCreate(savedInstanceState);
        reloadDeviceList();
        // Subscribing here rather than in onViewCreated keeps the subscriptions for the fragment's
        // whole life; they are undone only in onDestroy.
        subscribeRxEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing first stops RxBus callbacks from calling notifyDataSetChanged on the
        // adapter after the fragment is gone.
        unsubscribeRxEvents();

        // The receiver is unregistered whenever one was registered.
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
            stickyReceiverIntent = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from settings, binding or cloud screens always pulls
        // fresh device and alert data.
        refreshFromServer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.PAGE_HOME);
        // Registered here because the receiver's callback changes views found through findView,
        // which need the inflated view.
        registerConnectivityReceiver();

        findView(R.id.ivPopClose).setOnClickListener(this);
        findView(R.id.ivAddCamera).setOnClickListener(this);
        promImage = (ImageView) findView(R.id.ivPromActivity);

        // The helper is attached to the activity's decor view, so its loading state covers the
        // whole window rather than only this fragment.
        loadingHelper = new LoadingHelper(getActivity().getWindow().getDecorView(), (BaseActivity) getActivity(), true);
        pullToRefresh = (RecyclerViewPullToRefresh) findView(R.id.recyclerRefresh);
        pullToRefresh.setOnHeaderRefreshListener(this);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Each row gets a divider drawn in the app's line colour.
        recyclerView.addItemDecoration(new ListDividerDecoration(getResources().getColor(R.color.line_color)));

        deviceAdapter = new PgcCommentAdapter(R.layout.item_camera_list) {

            // Maps an adapter position to its data: device rows return the entry from deviceList,
            // shifted down by one when the ad card sits on top, so with the ad on top position 2
            // returns deviceList.get(1); the ad row returns adInfo and the play-help row returns
            // null.
            @Override
            public Object getItem(int position) {
                int viewType = getItemViewType(position);
                if (viewType == 1 || viewType == 4) {
                    if (adInfo != null && adInfo.onTop) {
                        return deviceList.get(position - 1);
                    } else {
                        return deviceList.get(position);
                    }
                } else if (viewType == 3) {
                    return adInfo;
                }
                return null;
            }

            // Binds one row according to its view type. Play-help rows switch text by whether the
            // help video is enabled, ad rows load the ad image, unbound rows show the id and a
            // bind button, and all other rows are full device cards with cloud, share, message,
            // settings, snapshot and online-state views set up.
            @Override
            public void onBindViewData(final CommentViewHolder holder, int position) {
                // With a help video enabled only the play icon is made visible; otherwise the
                // texts are replaced with the no-play help title and subtitle and the icon is
                // hidden.
                if (getItemViewType(position) == 2) {
                    AdConfig config = AdsManager.getConfig();
                    if (config != null && config.helpVideo != null && config.helpVideo.enabled) {
                        holder.getImageView(R.id.cameraPlayImage).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tvCameraName).setText(getString(R.string.noplay_help_title));
                        holder.getTextView(R.id.tvCameraStatus).setText(getString(R.string.noplay_help_subtitle));
                        holder.getImageView(R.id.cameraPlayImage).setVisibility(View.GONE);
                    }
                } else if (getItemViewType(position) == 3) {
                    // The close button on the ad card is routed to the fragment's onClick, where
                    // the ivDeleteAd case removes the card.
                    holder.getImageView(R.id.ivDeleteAd).setOnClickListener(CameraListFragment.this);
                    Glide.with(CameraListFragment.this).load(adImageUrl).h().a(holder.getImageView(R.id.ivAd));
                } else if (getItemViewType(position) == 4) {
                    final TextView tvCameraId = holder.getTextView(R.id.tvCameraId);
                    final DeviceInfo info = (DeviceInfo) getItem(position);
                    // The formatted id decides visibility: an empty result hides the id line but
                    // keeps its space, since INVISIBLE still takes part in layout.
                    String did = DeviceIdUtil.formatDeviceId(info.uid, true);
                    if (!TextUtils.isEmpty(did)) {
                        tvCameraId.setVisibility(View.VISIBLE);
                        tvCameraId.setText(getString(R.string.camera_id) + did);
                    } else {
                        tvCameraId.setVisibility(View.INVISIBLE);
                    }

                    final TextView tvCameraBinding = holder.getTextView(R.id.tvCameraBinding);
                    final Button btnCameraBind = holder.getButton(R.id.btnCameraBind);
                    // Button and progress text are reset on every bind, so once a bind attempt
                    // ends and the list is refreshed, the row shows the button again.
                    btnCameraBind.setVisibility(View.VISIBLE);
                    tvCameraBinding.setVisibility(View.GONE);
                    btnCameraBind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button is swapped for the binding text before the network work
                            // starts, so a second tap cannot start a parallel attempt from this
                            // row.
                            btnCameraBind.setVisibility(View.GONE);
                            tvCameraBinding.setVisibility(View.VISIBLE);
                            bindLocalCamera(info, tvCameraBinding, btnCameraBind, pingRetryCount);
                        }
                    });
                } else {
                    final DeviceInfo info = (DeviceInfo) getItem(position);
                    holder.getTextView(R.id.tvCameraName).setText(info.nickName);
                    // Cloud rows show only when the cloud feature flag is on and the device
                    // supports cloud; otherwise both the cloud entry and its message are hidden.
                    if (FeatureFlags.cloudEnabled && info.supportsCloud()) {
                        // A device shared to this user (shareType 1) counts as opened, as does one
                        // with activated cloud, so both show the watch label instead of the open
                        // or subscribe label.
                        boolean cloudOpened = info.shareType == 1 || info.cloudActivated;
                        if (!cloudOpened) {
                            if (AppFeatures.isMainland()) {
                                holder.getTextView(R.id.tvCameraCloud).setText(R.string.camera_list_open_cloud);
                            } else {
                                holder.getTextView(R.id.tvCameraCloud).setText(R.string.camera_list_subscribe_cloud_international);
                            }
                        } else {
                            if (AppFeatures.isMainland()) {
                                holder.getTextView(R.id.tvCameraCloud).setText(R.string.camera_list_watch_cloud);
                            } else {
                                holder.getTextView(R.id.tvCameraCloud).setText(R.string.camera_list_watch_cloud_international);
                            }
                        }
                        holder.getTextView(R.id.tvCameraCloud).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tvCameraCloud).setVisibility(View.GONE);
                        holder.getTextView(R.id.tvCameraCloudMsg).setVisibility(View.GONE);
                    }
                    // Shared devices hide the share icon and the cloud message and show the
                    // owner's name in the shared-name line instead.
                    if (info.shareType == 1) {
                        holder.getImageView(R.id.ivShare).setVisibility(View.GONE);
                        String sharedDescription = String.format(getString(R.string.devshare_shared_cam_name), info.ownerName);
                        holder.getTextView(R.id.tvCameraSharedName).setText(sharedDescription);
                        holder.getTextView(R.id.tvCameraSharedName).setVisibility(View.VISIBLE);
                        holder.getView(R.id.rlOtherLayout).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tvCameraCloudMsg).setVisibility(View.GONE);
                    } else {
                        // For own devices, non-light devices always show the extra layout, with
                        // the share icon hidden when the device is restricted; light devices show
                        // the extra layout only when showsCloudEntry is true, and then only the
                        // cloud entry.
                        if (!info.isLightDevice()) {
                            holder.getView(R.id.rlOtherLayout).setVisibility(View.VISIBLE);
                            if (info.isRestricted()) {
                                holder.getImageView(R.id.ivShare).setVisibility(View.GONE);
                            } else {
                                holder.getImageView(R.id.ivShare).setVisibility(View.VISIBLE);
                            }
                            holder.getTextView(R.id.tvCameraSharedName).setVisibility(View.GONE);
                        } else {
                            if (!info.showsCloudEntry()) {
                                holder.getView(R.id.rlOtherLayout).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.rlOtherLayout).setVisibility(View.VISIBLE);
                                holder.getImageView(R.id.ivShare).setVisibility(View.GONE);
                                holder.getTextView(R.id.tvCameraSharedName).setVisibility(View.GONE);
                                holder.getTextView(R.id.tvCameraCloud).setVisibility(View.VISIBLE);
                            }
                        }
                        if (AppFeatures.isMainland()) {
                            // Days left until cloudEndTime; only a value from 1 to 7 shows the
                            // remaining-days note, so 3 shows it while 0 or 8 hides it.
                            int leftDays = TimeUtil.getDistanceDays(System.currentTimeMillis(), info.cloudEndTime);
                            AntsLog.d("CameraListFragment", " info.nickName: " + info.nickName + " info.cloudEndTime: " + info.cloudEndTime + " distanceDays: " + leftDays);
                            final CloudFreeInfo cloudFreeInfo = info.getCloudFreeInfo();
                            TextView tvCameraCloudMsg = holder.getTextView(R.id.tvCameraCloudMsg);
                            // A free cloud offer takes precedence over the expiry note; the
                            // not-activated message is shown whenever free info exists.
                            if (cloudFreeInfo != null) {
                                tvCameraCloudMsg.setText(R.string.cloud_activate_storage_not_activate);
                                tvCameraCloudMsg.setVisibility(View.VISIBLE);
                            } else if (leftDays > 0 && leftDays <= 7) {
                                tvCameraCloudMsg.setText(R.string.cloud_service_remained_days);
                                tvCameraCloudMsg.setVisibility(View.VISIBLE);
                            } else {
                                tvCameraCloudMsg.setVisibility(View.GONE);
                            }
                            // Fires only in mainland builds, for own devices whose uid matches the
                            // pending one and that have free cloud info; otherwise the flag stays
                            // set for a later bind.
                            if (hasPendingUid && pendingUid.equals(info.uid) && cloudFreeInfo != null) {
                                hasPendingUid = false;
                                showActivateCloudGuide(cloudFreeInfo);
                            }
                        }
                    }

                    // Giving these views a click listener makes them clickable, so taps on them
                    // are handled there rather than passed on to the parent row.
                    holder.getView(R.id.rlCameraHeader).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    holder.getView(R.id.rlOtherLayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    AntsLog.d("CameraListFragment", "test onBindViewData:" + info.status);
                    // Restricted devices hide the message entry; others show it with a red-dot
                    // icon when PushMessageHelper reports unread alerts for that uid.
                    if (info.isRestricted()) {
                        holder.getTextView(R.id.tvCameraMsg).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.tvCameraMsg).setVisibility(View.VISIBLE);
                        if (PushMessageHelper.hasUnread(info.uid)) {
                            holder.getTextView(R.id.tvCameraMsg).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_list_camera_msg_red_dot, 0, 0);
                        } else {
                            holder.getTextView(R.id.tvCameraMsg).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_list_camera_msg, 0, 0);
                        }
                    }

                    holder.getTextView(R.id.tvCameraMsg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The null check skips the action when the fragment is no longer
                            // attached to its activity.
                            if (getActivity() != null) {
                                StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.CAMERA_LIST_MESSAGE);
                                // The red dot is cleared on the view at once and the uid is marked
                                // read, so the next bind also shows the plain icon.
                                holder.getTextView(R.id.tvCameraMsg).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_list_camera_msg, 0, 0);
                                PushMessageHelper.markRead(info.uid);
                                MainActivity activity = (MainActivity) getActivity();
                                // The device did is stored before switching tabs, presumably for
                                // the message tab to read; then the tab is selected and the alert
                                // badge recounted.
                                PreferenceUtil.getInstance().putString("ALERT_MESSAGE_DEVICE_DID", info.did);
                                activity.selectTab(R.id.rbMessageTab);
                                activity.updateAlertBadge();
                            }
                        }
                    });
                    holder.getTextView(R.id.tvCameraSetting).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.CAMERA_LIST_SETTING);
                            Intent intent = new Intent();
                            intent.putExtra("uid", info.uid);
                            // Shared devices open the shared-settings screen; own devices open the
                            // full settings screen with the pin-code flag set.
                            if (info.shareType == 1) {
                                intent.setClass(getActivity(), CameraSharedSettingActivity.class);
                            } else {
                                //为了进入界面前验证PinCode
                                intent.putExtra("is_need_pin_code", true);
                                intent.setClass(getActivity(), CameraSettingActivity.class);
                            }
                            startActivity(intent);
                        }
                    });
                    holder.getTextView(R.id.tvCameraCloud).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Only cloudActivated opens the cloud video screen; a shared device
                            // without activation goes to CloudMyActivity even though its label
                            // reads as opened.
                            if (info.cloudActivated) {
                                StatisticHelper.onEvent(getActivity(), "EnterCloud", "CamListCloud");
                                StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.CAMERA_LIST_CLOUD);
                                Intent intent = new Intent(getActivity(), CloudVideoActivity.class);
                                intent.putExtra("uid", info.uid);
                                intent.putExtra("chooseDeviceNickname", info.nickName);
                                intent.putExtra("is_need_pin_code", true);
                                startActivity(intent);
                                StatisticHelper.onEnterCloud(getActivity(), info.getModel());
                            } else {
                                Intent intent;
                                if (info.shareType == 1) {
                                    intent = new Intent(getActivity(), CloudMyActivity.class);
                                    intent.putExtra("is_need_pin_code", true);
                                } else if (AppFeatures.isMainland()) {
                                    // In mainland builds a device with free cloud info goes to the
                                    // activation screen with that info attached; otherwise to the
                                    // service chooser. The statistic records which of the two was
                                    // taken.
                                    CloudFreeInfo cloudFreeInfo = info.getCloudFreeInfo();
                                    if (cloudFreeInfo != null) {
                                        intent = new Intent(getActivity(), CloudActivateStorageActivity.class);
                                        intent.putExtra("cschargeinfo", cloudFreeInfo);
                                        StatisticHelper.onCloudEntry(getActivity(), false);
                                    } else {
                                        intent = new Intent(getActivity(), CloudServiceChooseActivity.class);
                                        StatisticHelper.onCloudEntry(getActivity(), true);
                                    }
                                } else {
                                    // International builds always go to the product chooser when
                                    // cloud is not activated.
                                    intent = new Intent(getActivity(), CloudInternationalChooseProductActivity.class);
                                    StatisticHelper.onCloudEntry(getActivity(), true);
                                }
                                intent.putExtra("uid", info.uid);
                                startActivity(intent);
                            }
                        }
                    });
                    holder.getImageView(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), DeviceShareActivity.class);
                            intent.putExtra("uid", info.uid);
                            startActivity(intent);
                            StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.CAMERA_LIST_SHARE);
                            // An extra share statistic is sent only when the device has no shared
                            // users yet and the share-stat flag is on.
                            if (info.sharedUserCount == 0 && FeatureFlags.shareStatEnabled) {
                                StatisticHelper.onShareClick(getActivity(), StatisticHelper.ShareClickEvent.SHARE);
                            }
                        }
                    });
                    // animate the card of a newly added device once
                    if (CameraManager.getInstance().newDevicePosition != -1 && CameraManager.getInstance().newDevicePosition == position) {
                        // The marker is reset before animating, so the slide plays once. The
                        // position compared is the adapter position, which includes the ad row
                        // when one is on top.
                        CameraManager.getInstance().newDevicePosition = -1;
                        // Starts one full row height above its place and bounces down to zero over
                        // 1000 ms.
                        ObjectAnimator animatorTranslateY = ObjectAnimator.ofFloat(holder.itemView, "translationY", -holder.itemView.getMeasuredHeight(), 0);
                        animatorTranslateY.setDuration(1000);
                        animatorTranslateY.setInterpolator(new BounceInterpolator());
                        animatorTranslateY.start();
                    }

                    String resizeImagePath = info.getResizeImagePath();
                    String largePath = info.getLargeImagePath();
                    String resizeImageUri = "file://" + resizeImagePath;
                    String largeImageUri = "file://" + largePath;
                    final File resizeImageFile = new File(resizeImagePath);
                    final File largeImageFile = new File(largePath);

                    // A device waiting for its pin code (pinCodeState 1) shows its large snapshot
                    // with the blurred placeholder; any other state shows the resized snapshot
                    // with the normal placeholder.
                    if (info.pinCodeState == 1) {
                        if (largeImageFile.exists()) {
                            // Disk caching is turned off for these loads; the bitmap is delivered
                            // to a SimpleTarget that sets it on the card's image view.
                            Glide.with(CameraListFragment.this)
                                    .load(largeImageUri)
                                    .h()
                                    .a(0.5f)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .a(true)
                                    .a(R.drawable.img_camera_blur_pic_def)
                                    .b(R.drawable.img_camera_blur_pic_def)
                                    .a()
                                    .b(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            holder.getImageView(R.id.ivCameraPic).setImageBitmap(bitmap);
                                        }
                                    });
                        } else {
                            // Without a snapshot file on disk the blurred placeholder is shown
                            // directly, without going through Glide.
                            holder.getImageView(R.id.ivCameraPic).setImageResource(R.drawable.img_camera_blur_pic_def);
                        }
                    } else {
                        if (resizeImageFile.exists()) {
                            Glide.with(CameraListFragment.this)
                                    .load(resizeImageUri)
                                    .h()
                                    .a(0.5f)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .a(true)
                                    .b(R.drawable.img_camera_pic_def)
                                    .a()
                                    .b(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                            holder.getImageView(R.id.ivCameraPic).setImageBitmap(bitmap);
                                        }
                                    });
                        } else {
                            holder.getImageView(R.id.ivCameraPic).setImageResource(R.drawable.img_camera_pic_def);
                        }
                        // Any stored pin-code freeze for this device is cleared once the device no
                        // longer needs a pin.
                        clearFreezeState(info.uid);
                    }

                    if (info.online) {
                        if (info.pinCodeState == 1) {
                            // The overlay colour is ARGB: 0x19 alpha gives a light black tint with
                            // a lock icon for pin-locked online devices, while offline devices
                            // below get 0x80, about half-opaque black, with the offline icon.
                            holder.getView(R.id.viewOffline).setBackgroundColor(0x19000000);
                            holder.getView(R.id.viewOffline).setVisibility(View.VISIBLE);
                            holder.getImageView(R.id.ivCameraState).setImageResource(R.drawable.img_camera_need_pin_lock);
                            holder.getTextView(R.id.tvCameraStatusOffline).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.viewOffline).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.viewOffline).setBackgroundColor(0x80000000);
                        holder.getView(R.id.viewOffline).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.ivCameraState).setImageResource(R.drawable.off_line_icon);
                        holder.getTextView(R.id.tvCameraStatusOffline).setVisibility(View.VISIBLE);
                        // Light devices and devices with lastOnlineTime -1 get plain offline text;
                        // others get the offline time appended.
                        if (info.isLightDevice() || info.lastOnlineTime == -1) {
                            holder.getTextView(R.id.tvCameraStatusOffline).setText(R.string.camera_status_offline);
                        } else {
                            String time;
                            long offlineTime = info.getOfflineTime();
                            long startTimeMill = TimeUtil.getTodayStart();
                            // An offline time at or after the start of today is shown as a time of
                            // day only; earlier times include the date.
                            if (offlineTime >= startTimeMill) {
                                time = TimeUtil.formatTime(offlineTime);
                            } else {
                                time = TimeUtil.formatDateTime(offlineTime);
                            }
                            holder.getTextView(R.id.tvCameraStatusOffline).setText(getString(R.string.camera_status_offline_time) + " " + time);
                        }
                    }

                    // The whole cloud container follows the global cloud flag, independent of the
                    // per-device checks above.
                    if (FeatureFlags.cloudEnabled) {
                        holder.getView(R.id.rlCloudContainer).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.rlCloudContainer).setVisibility(View.GONE);
                    }
                }
            }

            // Play-help, ad and unbound rows inflate their own layouts; device rows fall back to
            // the parent adapter, which was built with item_camera_list.
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                RecyclerView.ViewHolder holder = null;
                if (viewType == 2) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_help, parent, false);
                    holder = new CommentViewHolder(view);
                } else if (viewType == 3) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_card, parent, false);
                    holder = new CommentViewHolder(view);
                } else if (viewType == 4) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_unbind, parent, false);
                    holder = new CommentViewHolder(view);
                } else {
                    holder = super.onCreateViewHolder(parent, viewType);
                }
                return holder;
            }

            // 1: device, 2: play help, 3: ad card, 4: unbound device
            @Override
            public int getItemViewType(int position) {
                // With an ad card, the first row (ad on top) or the last row (ad at the bottom) is
                // type 3; other rows map to deviceList with the ad offset, or become play-help
                // when the list is empty. Without an ad, an empty list gives one play-help row at
                // 0. For devices, an entry whose bound is false is type 4, else 1.
                int type = 1;
                if (adInfo != null) {
                    if ((adInfo.onTop && position == 0) || (!adInfo.onTop && position == getItemCount() - 1)) {
                        type = 3;
                    } else {
                        if (!deviceList.isEmpty()) {
                            // With the ad on top the device index is one less than the position,
                            // e.g. position 1 reads deviceList.get(0).
                            int refreshPosition = adInfo.onTop ? position - 1 : position;
                            DeviceInfo info = deviceList.get(refreshPosition);
                            type = (info != null && !info.bound) ? 4 : 1;
                            return type;
                        }
                        type = 2;
                    }
                } else {
                    // Positions at or beyond the list size keep the default type 1.
                    if (deviceList.isEmpty() && position == 0) {
                        type = 2;
                    } else if (position < deviceList.size()) {
                        DeviceInfo info = deviceList.get(position);
                        type = (info != null && !info.bound) ? 4 : 1;
                    }
                }
                return type;
            }

            // The row count is the device count plus one for an ad card, with a single play-help
            // row standing in for an empty list: 3 devices with an ad give 4 rows, no devices and
            // no ad give 1, no devices with an ad give 2.
            @Override
            public int getItemCount() {
                if (deviceList.isEmpty() && adInfo != null) {
                    return 2;
                }
                if (deviceList.isEmpty() && adInfo == null) {
                    return 1;
                }
                if (!deviceList.isEmpty() && adInfo != null) {
                    return deviceList.size() + 1;
                }
                return deviceList.size();
            }
        };
        deviceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(deviceAdapter);

        // A header image is set only for a header ad that exists, has not expired and has a
        // non-empty local image path.
        HeaderAdInfo headerAdInfo = AdsManager.getHeaderAd();
        String headerImagePath = AdsManager.getHeaderImagePath();
        if (headerAdInfo != null && !headerAdInfo.isExpired() && !TextUtils.isEmpty(headerImagePath)) {
            pullToRefresh.setHeaderImageBackground(headerImagePath);
        }

        // Called after the adapter is attached, then the promotion and gift pack are handled.
        loadingHelper.setup();
        showPromotion();
    }

    /**
     * First tries to reach the camera at its local IP. When that succeeds it binds the device to
     * the current user on the server; when it fails it calls itself with count minus one until
     * count reaches 1. Every final outcome shows a toast, records a bind statistic and refreshes
     * the list, which also restores the row's bind button.
     */
    private void bindLocalCamera(final DeviceInfo info, final TextView tvCameraBinding, final Button btnCameraBind, final int count) {
        final String cameraName = getResources().getString(R.string.my_camera);
        AsyncHttpClient client = new AsyncHttpClient();
        // Zero retries in setMaxRetriesAndTimeout leave retrying to the count-based recursion, so
        // attempts equal the starting count.
        client.a(3000);
        client.setMaxRetriesAndTimeout(0, 120000);
        String url = "http://" + info.ip + "/cgi-bin/isxiaoyi.cgi";
        AntsLog.d("url", "ping local:" + url + ", count:" + count);
        client.a(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // The request type depends on whether the device is a light device; the device is
                // named with the localized my_camera string and the user id comes from the current
                // account.
                DeviceRequest.create(info.isLightDevice()).bindDevice(AccountManager.getInstance().getUser().getUserId(),
                        info.uid, info.did, cameraName, "", null, new RequestCallback<DeviceInfo>() {
                            @Override
                            public void onFailure(int status, Bundle data) {
                                // Every callback returns early when the fragment has left its
                                // activity, since the toasts and refresh need it.
                                if (getActivity() == null) {
                                    return;
                                }
                                getBaseActivity().showToast(R.string.camera_bind_failed);
                                refreshFromServer();
                                StatisticHelper.onBindEvent(getActivity(), StatisticHelper.MainBindEvent.ERROR_BIND);
                            }

                            @Override
                            public void onSuccess(int status, DeviceInfo di) {
                                if (getActivity() == null) {
                                    return;
                                }
                                // Status 20000 is treated as success; the camera is then told
                                // about the bind over its local address, and the outcome of that
                                // call is ignored.
                                if (status == 20000) {
                                    String url = "http://" + info.ip + "/cgi-bin/bind_success_xm.cgi";
                                    AsyncHttpClient client = new AsyncHttpClient();
                                    client.a(url, new AsyncHttpResponseHandler() {
                                        @Override
                                        public void onSuccess(int i, Header[] headers, byte[] bytes) {

                                        }

                                        @Override
                                        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                                        }
                                    });
                                    getBaseActivity().showToast(R.string.camera_bind_success);
                                    refreshFromServer();
                                    StatisticHelper.onBindEvent(getActivity(), StatisticHelper.MainBindEvent.SUCCESS);
                                } else {
                                    // map the server's error code to a message
                                    String message = getString(R.string.failed_to_add_device);
                                    // Unknown codes keep the generic failed-to-add message, e.g.
                                    // 30104 shows the retry-limit message while 99999 shows the
                                    // generic one.
                                    if (status == 20242) {
                                        message = getString(R.string.device_not_found);
                                    } else if (status == 20243) {
                                        message = getString(R.string.device_added_by_other2);
                                    } else if (status == 30103) {
                                        message = getString(R.string.camera_password_invaid);
                                    } else if (status == 30104) {
                                        message = getString(R.string.camera_password_exceed_max_retry);
                                    } else if (status == 30105) {
                                        message = getString(R.string.camera_password_experied);
                                    } else if (status == 20272) {
                                        message = getString(R.string.camera_bind_timeout);
                                    }
                                    getBaseActivity().showToastMessage(message);
                                    refreshFromServer();
                                    StatisticHelper.onBindEvent(getActivity(), StatisticHelper.MainBindEvent.ERROR_BIND);
                                }
                            }
                        });
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                // With pingRetryCount 3, failures at counts 3 and 2 retry, and a failure at count
                // 1 reports that the camera was not found.
                if (count > 1) {
                    bindLocalCamera(info, tvCameraBinding, btnCameraBind, count - 1);
                } else {
                    getBaseActivity().showToast(R.string.camera_bind_not_found);
                    refreshFromServer();
                    StatisticHelper.onBindEvent(getActivity(), StatisticHelper.MainBindEvent.ERROR_LOCAL_PING);
                }
            }
        });
    }

    /**
     * Resets per-device pin-code lockout data stored under uid-suffixed keys: any stored
     * fingerprint entry is removed, and the try count and freeze start are rewritten to 1 and -1
     * only when they differ from those defaults, avoiding needless preference writes on every
     * bind.
     */
    private void clearFreezeState(String uid) {
        int tryTimes = PreferenceUtil.getInstance().getInt("freeze_try_times" + uid, 1);
        long freezeTime = PreferenceUtil.getInstance().getLong("freeze_time_start" + uid, -1L);
        if (!TextUtils.isEmpty(PreferenceUtil.getInstance().getString("PINCODE_FINGERPRINT" + uid))) {
            PreferenceUtil.getInstance().remove("PINCODE_FINGERPRINT" + uid);
        }
        if (freezeTime >= 0 || tryTimes > 1) {
            PreferenceUtil.getInstance().putLong("freeze_time_start" + uid, -1L);
            PreferenceUtil.getInstance().putInt("freeze_try_times" + uid, 1);
        }
    }

    /**
     * Lets other parts of the app redraw the rows after changing shared device or alert state.
     */
    public void notifyListChanged() {
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Adds new alerts to PushMessageHelper and redraws so unread dots appear. A uid left by a push
     * notification is marked read and cleared only when it still has unread alerts. The activity's
     * alert badge is updated whenever the fragment is attached, even with no new alerts.
     */
    private void handleAlertMessages(List<AlertInfo> alertMessages) {
        if (getActivity() == null) {
            return;
        }

        if (alertMessages != null && alertMessages.size() > 0) {
            PushMessageHelper.addAlerts(alertMessages);
            deviceAdapter.notifyDataSetChanged();
        }

        //for pushMessage
        String pushAlertUid = PushMessageHelper.pushUid;
        AntsLog.d("CameraListFragment", " did from push message : " + pushAlertUid);
        // An empty pushUid means no push-opened device is waiting; setting it to empty afterwards
        // keeps it from being handled twice.
        if (!TextUtils.isEmpty(pushAlertUid)) {
            if (PushMessageHelper.hasUnread(pushAlertUid)) {
                PushMessageHelper.markRead(pushAlertUid);
                PushMessageHelper.pushUid = "";
                deviceAdapter.notifyDataSetChanged();
            }
        }

        ((MainActivity) getActivity()).updateAlertBadge();
    }

    /**
     * Collects the uids whose cached CameraManager entry lacks a hardware model or a firmware
     * version and loads details only for those. Devices missing from the cache are skipped. An
     * empty set reports success at once without a request; otherwise the result maps to 20000 on
     * success or -10002 on failure, with no data in either case.
     */
    private void loadMissingDeviceInfo(List<DeviceInfo> deviceList, final RequestCallback callback) {
        List<String> uids = new ArrayList<>(deviceList.size());
        for (DeviceInfo info : deviceList) {
            DeviceInfo refreshInfo = CameraManager.getInstance().getDevice(info.uid);
            if (refreshInfo != null && (TextUtils.isEmpty(refreshInfo.hardwareModel) || TextUtils.isEmpty(refreshInfo.firmwareVersion))) {
                uids.add(info.uid);
            }
        }

        if (uids.isEmpty()) {
            callback.onSuccess(20000, null);
        } else {
            CameraManager.getInstance().loadDeviceDetails(uids, new RequestCallback() {
                @Override
                public void onFailure(int status, Bundle data) {
                    callback.onFailure(-10002, null);
                }

                @Override
                public void onSuccess(int status, Object data) {
                    callback.onSuccess(20000, null);
                }
            });
        }
    }

    /**
     * Any earlier receiver from this fragment is unregistered first, so recreating the view does
     * not leave two receivers registered.
     */
    private void registerConnectivityReceiver() {
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The filter is given priority 1000 before registering.
        intentFilter.setPriority(1000);
        stickyReceiverIntent = getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Reacts only to connectivity-change broadcasts, updating the banner from the activity's
     * current network state.
     */
    private final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                updateNetworkBanner();
            }
        }
    }

    /**
     * Sends device counts at most once per calendar date: the stored date string is compared with
     * today's, and counts are taken only when they differ. Devices with shareType 0 go into the
     * first count and all others into the second. The date is saved even when the fragment is
     * detached and no statistic is sent.
     */
    private void updateDailyStatistics() {
        String lastDay = PreferenceUtil.getInstance().getString("CURRENT_DATE");
        String currentDay = TimeUtil.getCurrentDate();
        if (!currentDay.equals(lastDay)) {
            int onlineCount = 0, shareCount = 0;
            if (deviceList != null && deviceList.size() != 0) {
                for (DeviceInfo info : deviceList) {
                    if (info.shareType == 0) {
                        onlineCount++;
                    } else {
                        shareCount++;
                    }
                }
            }
            if (getActivity() != null) {
                StatisticHelper.onDeviceCount(getActivity(), onlineCount, shareCount);
            }
            PreferenceUtil.getInstance().putString("CURRENT_DATE", currentDay);
        }
    }

    /**
     * Runs two independent requests: a device refresh whose success reloads deviceList, sends
     * daily counts, may show list tips, and then fetches missing details, cloud info and mainland
     * free-cloud info, each redrawing the list on success; and an alert delta fetch for the saved
     * user name.
     */
    private void refreshFromServer() {
        AntsLog.d("CameraListFragment", "requestData from server, update camera and alert");

        CameraManager.getInstance().refreshDevices(getActivity().getApplicationContext(), new CameraManager.RefreshCallback() {
            @Override
            public void onResult(boolean success, int code, Object data) {
                // The pull indicator is stopped first so a failed refresh does not leave it
                // spinning.
                pullToRefresh.finishRefresh();
                if (success) {
                    // The reload must come before notifyDataSetChanged so the adapter reads the
                    // new snapshot.
                    reloadDeviceList();
                    updateDailyStatistics();
                    deviceAdapter.notifyDataSetChanged();
                    // List tips appear only when there is at least one device and the
                    // SHOW_LIST_TIPS preference is still true.
                    if (!deviceList.isEmpty() && PreferenceUtil.getInstance().getBoolean("SHOW_LIST_TIPS", true) && getActivity() != null) {
                        ((MainActivity) getActivity()).showListTips();
                    }
                    // Failures of these follow-up requests are ignored; the list simply keeps its
                    // current data.
                    loadMissingDeviceInfo(deviceList, new RequestCallback() {
                        @Override
                        public void onFailure(int i, Bundle bundle) {

                        }

                        @Override
                        public void onSuccess(int status, Object o) {
                            deviceAdapter.notifyDataSetChanged();
                        }
                    });
                    if (FeatureFlags.cloudEnabled) {
                        CameraManager.getInstance().refreshCloudInfo(new RequestCallback() {
                            @Override
                            public void onFailure(int i, Bundle bundle) {

                            }

                            @Override
                            public void onSuccess(int i, Object o) {
                                deviceAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    if (AppFeatures.isMainland()) {
                        CameraManager.getInstance().refreshCloudFreeInfo(new RequestCallback() {
                            @Override
                            public void onFailure(int i, Bundle bundle) {

                            }

                            @Override
                            public void onSuccess(int i, Object o) {
                                deviceAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });

        AlertRepository.getInstance().getDeltaRefresh(getBaseActivity().getSavedString("USER_NAME"), new DataCallback<List<AlertInfo>>() {
            @Override
            public void onFailure() {
                AntsLog.d("CameraListFragment", " getDeltaRefresh failed: ");
            }

            @Override
            public void onSuccess(List<AlertInfo> data) {
                AntsLog.d("CameraListFragment", " getDeltaRefresh success ! " + data.size());
                for (AlertInfo info : data) {
                    AntsLog.d("CameraListFragment", " info list: " + info.id + " time: " + info.time);
                }
                handleAlertMessages(data);
            }
        });
    }

    /**
     * A pull-down runs the same refresh as onResume.
     */
    @Override
    public void onHeaderRefresh(RecyclerViewPullToRefresh refreshHelper) {
        refreshFromServer();
    }

    /**
     * Optional ad card. When non-null it takes one extra row, first when onTop is true and last
     * otherwise, and every device index is shifted accordingly.
     */
    private AdCardInfo adInfo;

    /**
     * The promotion image is loaded and made clickable only when a promotion exists with status
     * "1"; tapping it opens the gift pack. Separately, the gift pack opens on its own while
     * GIFT_PACK_HAS_SHOWN is still false.
     */
    private void showPromotion() {
        AdConfig adConfig = AdsManager.getConfig();
        final PromotionInfo promotionInfo = adConfig != null ? adConfig.promotion : null;
        if (promotionInfo != null && "1".equals(promotionInfo.status)) {
            Glide.with(getActivity()).load(promotionInfo.imageUrl).i().a(promImage);
            promImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftPackHelper.showGiftPack(getActivity(), false);
                }
            });
        }

        if (!PreferenceUtil.getInstance().getBoolean("GIFT_PACK_HAS_SHOWN", false) && getActivity() != null) {
            GiftPackHelper.showGiftPack((BaseActivity) getActivity(), false);
        }
    }

    /**
     * Sums the measured heights of the no-network banner and the coupon reminder and adds 109 dp
     * when an enabled, unclosed ad card exists. Measured heights are 0 before layout, so the value
     * is only meaningful after the views have been measured.
     */
    public int getListHeadHeight() {
        int n = findView(R.id.noNetworkRelative).getMeasuredHeight();
        int x = findView(R.id.llCloudCouponReminder).getMeasuredHeight();
        int measuredHeight = n + x;
        if (adInfo != null && adInfo.enabled && !adInfo.isClosed()) {
            measuredHeight += DisplayUtil.dpToPx(109.0F);
        }
        AntsLog.d("CameraListFragment", "NetworkRelative height:" + n + "\n llCloudCouponReminder height:" + x + "\n mListHeadHeight:" + measuredHeight);
        return measuredHeight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAddCamera:
                // The rebind flag is cleared and the connection state reset so the add-camera flow
                // starts fresh.
                BindState.isRebind = false;
                ConnectionManager.getInstance().reset();
                this.activity.openActivity(WaitConnectionActivity.class);
                break;
            case R.id.ivPopClose:
                findView(R.id.llCloudCouponReminder).setVisibility(View.GONE);
                break;
            case R.id.ivDeleteAd:
                if (adInfo != null) {
                    // False is stored under the ad's key before the card is dropped.
                    PreferenceUtil.getInstance().putBoolean(adInfo.key, false);
                    // The row to remove is found before adInfo is cleared, because getItemCount
                    // changes once it is null.
                    int position = adInfo.onTop ? 0 : deviceAdapter.getItemCount() - 1;
                    adInfo = null;
                    deviceAdapter.notifyItemRemoved(position);
                    // Rows after the removed one are rebound only when some remain: with the ad at
                    // the bottom and 3 devices, position 3 equals the new count 3, so nothing
                    // follows; with the ad on top, rows 0 to 2 are rebound.
                    if (position != deviceAdapter.getItemCount()) {
                        deviceAdapter.notifyItemRangeChanged(position, deviceAdapter.getItemCount() - position);
                    }
                }
                break;
            case R.id.closePopWindow:
                // Fired from the popup's close button, which is wired to this fragment in
                // showActivateCloudGuide.
                cloudGuidePopup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the banner when the network is unavailable, with its delete icon hidden, and hides it
     * otherwise.
     */
    private void updateNetworkBanner() {
        if (getBaseActivity().isNetworkAvailable()) {
            findView(R.id.noNetworkRelative).setVisibility(View.GONE);
        } else {
            findView(R.id.noNetworkRelative).setVisibility(View.VISIBLE);
            findView(R.id.noNetworkDeleteImage).setVisibility(View.GONE);
        }
    }

    /**
     * Copies the cached devices into a new list so that later changes to the cache do not alter
     * the rows until the next reload; a null or empty cache gives an empty list.
     */
    private void reloadDeviceList() {
        List<DeviceInfo> list = CameraManager.getInstance().getDevices();
        List<DeviceInfo> _list = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (DeviceInfo info : list) {
                _list.add(info);
            }
        }
        deviceList = _list;
    }

    private void subscribeRxEvents() {
        // Observed on the main thread because the callback redraws the adapter.
        refreshPicSubscription = RxBus.getInstance().toObservable(RefreshDevicePicEvent.class).a(AndroidSchedulers.mainThread()).a(new Action1<RefreshDevicePicEvent>() {
            @Override
            public void call(RefreshDevicePicEvent event) {
                AntsLog.d("CameraListFragment", "rxbus call RefreshDevicePicEvent");
                deviceAdapter.notifyDataSetChanged();
            }
        });

        // Only records the uid and flag; the guide appears the next time that device's row binds.
        shareSubscription = RxBus.getInstance().toObservable(PendingUidEvent.class).a(AndroidSchedulers.mainThread()).a(new Action1<PendingUidEvent>() {
            @Override
            public void call(PendingUidEvent pendingUidEvent) {
                pendingUid = pendingUidEvent.getUid();
                hasPendingUid = true;
            }
        });
    }

    private void unsubscribeRxEvents() {
        if (refreshPicSubscription != null && !refreshPicSubscription.isUnsubscribed()) {
            refreshPicSubscription.unsubscribe();
        }
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
    }

    /**
     * Dispatches a row tap by view type: unbound rows do nothing, the ad row opens its link, the
     * play-help row plays the help video or starts adding a camera, and device rows open the
     * player when online or an offline dialog.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (deviceAdapter.getItemViewType(position) == 4) {
            return;
        } else if (deviceAdapter.getItemViewType(position) == 3) {
            // adInfo is read here, so this branch relies on an ad row existing only while adInfo
            // is set.
            ProductLinkOpener.open(getActivity(), adInfo.link);
            StatisticHelper.onYiEvent(getActivity(), StatisticHelper.YiEvent.MainAdCardClick);
        } else if (deviceAdapter.getItemViewType(position) == 2) {
            AdConfig config = AdsManager.getConfig();
            if (config != null && config.helpVideo != null && config.helpVideo.enabled) {
                // The English URL is the default; zh-CN, en-US, ko-KR and zh-TW pick their own URL
                // and any other language keeps English.
                String hintUrl = config.helpVideo.getEnglishUrl();
                if (AppFeatures.getLanguage().equals("zh-CN")) {
                    hintUrl = config.helpVideo.getChineseUrl();
                } else if (AppFeatures.getLanguage().equals("en-US")) {
                    hintUrl = config.helpVideo.getEnglishUrl();
                } else if (AppFeatures.getLanguage().equals("ko-KR")) {
                    hintUrl = config.helpVideo.getKoreanUrl();
                } else if (AppFeatures.getLanguage().equals("zh-TW")) {
                    hintUrl = config.helpVideo.getTaiwanUrl();
                }

                // The video is offered to any app that handles video/mp4; an exception such as no
                // matching app is caught and logged so the tap does not crash the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(hintUrl);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StatisticHelper.onPlayHelpClick(getActivity());
            } else {
                // Without an enabled help video the card acts as an add-camera entry, resetting
                // connection state first.
                ConnectionManager.getInstance().reset();
                this.activity.openActivity(WaitConnectionActivity.class);
            }
        } else {
            final DeviceInfo camera = (DeviceInfo) deviceAdapter.getItem(position);
            if (!camera.online) {
                StatisticHelper.onDeviceCardState(getActivity(), StatisticHelper.DeviceCardState.OFFLINE);
                // Left button opens own or shared settings with fromOfflineDialog set; right
                // button asks the pull-to-refresh view to start refreshing.
                getBaseActivity().showConfirmDialog(R.string.camera_not_connection, R.string.camera_remove, R.string.camera_refresh,
                        true, new DialogActionListener() {
                            @Override
                            public void onLeftClick(SimpleDialogFragment dialogFragment) {
                                Intent intent;
                                if (camera.shareType == 0) {
                                    intent = new Intent(getActivity(), CameraSettingActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), CameraSharedSettingActivity.class);
                                }
                                intent.putExtra("uid", camera.uid);
                                intent.putExtra("fromOfflineDialog", true);
                                startActivity(intent);
                                StatisticHelper.onClick(getActivity(), StatisticHelper.ClickEvent.OFFLINE_DELETE);
                            }

                            @Override
                            public void onRightClick(SimpleDialogFragment dialogFragment) {
                                pullToRefresh.startRefresh();
                            }
                        }
                );
            } else {
                StatisticHelper.onDeviceCardState(getActivity(), StatisticHelper.DeviceCardState.ONLINE);
                Intent intent = null;
                // The three V2 models use the V2 player; all others use the classic player. Both
                // open without the pin-code flag.
                if (camera.isV2ModelA() || camera.isV2ModelB() || camera.isV2ModelC()) {
                    intent = new Intent(getActivity(), CameraPlayerV2Activity.class);
                    intent.putExtra("is_need_pin_code", false);
                } else {
                    intent = new Intent(getActivity(), CameraPlayerActivity.class);
                    intent.putExtra("is_need_pin_code", false);
                }
                intent.putExtra("uid", camera.uid);
                startActivity(intent);
            }
        }
    }

    /**
     * The popup is built on each call, replacing any earlier one, so it shows the given
     * cloudInfo. The window behind is dimmed to half while it shows and restored on dismiss.
     */
    private void showActivateCloudGuide(final CloudFreeInfo cloudInfo) {
        // Dismissing the old popup also runs its dismiss listener, which restores full window
        // alpha before the new one dims it again.
        if (cloudGuidePopup != null) {
            cloudGuidePopup.dismiss();
            cloudGuidePopup = null;
        }
        if (cloudGuidePopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.pop_activate_cloud_guide, null);
            View toActivate = view.findViewById(R.id.toActivate);
            toActivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CloudActivateStorageActivity.class);
                    intent.putExtra("cschargeinfo", cloudInfo);
                    startActivity(intent);
                    cloudGuidePopup.dismiss();
                }
            });
            // Close taps go to the fragment's onClick, which dismisses the popup through the
            // field.
            view.findViewById(R.id.closePopWindow).setOnClickListener(this);

            TextView tvActivateServiceType = (TextView) view.findViewById(R.id.activateServiceType);
            TextView tvServiceDeadLine = (TextView) view.findViewById(R.id.serviceDeadLine);
            // The service name is looked up from the free offer's service type and placed into the
            // localized free-activation text; the deadline is formatted as a date and appended to
            // its label.
            String activateServiceType = String.format(getString(R.string.cloud_my_cloud_activated_free), ServiceTypeUtil.getServiceName(getActivity(), cloudInfo.serviceType));
            String activateDeadline = getString(R.string.cloud_my_cloud_activated_deadline) + TimeUtil.formatDate(cloudInfo.deadline);
            tvActivateServiceType.setText(activateServiceType);
            tvServiceDeadLine.setText(activateDeadline);

            // Sized to wrap its content and shown centred on the activity's decor view below.
            cloudGuidePopup = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cloudGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    getBaseActivity().setBackgroundAlpha(1.0f, true);
                }
            });
        }
        // Made focusable before showing so the popup takes input focus.
        cloudGuidePopup.setFocusable(true);
        cloudGuidePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dimming happens after the popup is shown, and the dismiss listener set above undoes it
        // whenever the popup closes.
        getBaseActivity().setBackgroundAlpha(0.5f, true);
    }
}
