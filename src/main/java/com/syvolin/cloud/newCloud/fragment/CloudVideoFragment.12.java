package com.syvolin.cloud.newCloud.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvolin.base.bean.DeviceFeature;
import com.syvolin.base.ui.BaseFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.base.view.YIWebView;
import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.bean.CloudImageInfo;
import com.syvolin.cloud.newCloud.bean.CloudVideoDay;
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo;
import com.syvolin.cloud.newCloud.manager.CloudManager;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.cloud.newCloud.util.CloudVideoParser;
import com.syvolin.cloud.widget.CameraHistorySeekBar;
import com.syvolin.cloud.widget.DragSelectionAreaView;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import app.rx.CameraService;
import app.rx.DeviceInfo2;
import app.rx.AppState;
import app.rx.EventReporter;

import app.log.LogKt;
import app.calrerio.CloudImageDbManager;
import app.calrerio.CalreRioManager;
import router.RouteConfig;

public class CloudVideoFragment extends BaseFragment implements DragSelectionAreaView.DragSelectListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    @Inject
    CameraService deviceDataSource;
    @Inject
    AppState userDataSource;
    @Inject
    EventReporter yiStatistic;

    private ImageView iv_canlendar;
    private View tvCloudAI;
    private TextView tvVideoSpeed;
    private LinearLayout llCtrl;
    private CameraHistorySeekBar mVideoSeekBar;
    private DragSelectionAreaView dragSelectAreaView;
    private PopupWindow popupSpeedSelect;
    private ListView speedSelectList;
    private String[] arrStrSpeeds;
    private long leftSelectProgress;
    private long rightSelectProgress;
    private float leftSelectTimeX;
    private float rightSelectTimeX;
    private LinearLayout llNoUploadSolution;
    private ImageView iv_stop_player;
    private View rlCloudPlaybackTip;
    private View tvOpen;
    private View ivCloudPlaybackClose;
    private FrameLayout fl_cloud_lose_efficacy;
    private FrameLayout fl_close;
    private TextView tv_cloud_lose_efficacy_btn;
    protected DeviceInfo2 deviceInfo;
    private DeviceCloudInfo mDeviceCloudInfo;
    protected String mUid;
    protected ArrayList<CloudVideoDay> mVideoDays = new ArrayList<>();
    private boolean isShowControl;
    private long mStartPlayingDeviceTime;
    private int videoSpeed = 1;
    protected List<CloudImageInfo> cloudImageInfoList;
    private long seekBarCurTime = 0;
    private long mOnResumedDeviceTime;
    private boolean isForegroundRunning = false;
    protected int mCurrentDatePosition;
    private boolean showCameraSelect = false;
    private YIWebView yiWebViewTop;
    private YIWebView yiWebViewBottom;
    private Disposable timer;
    private ListView cloudImageListView;
    private ListView deviceSelectList;
    private PopupWindow mDevicePW;
    private List<DeviceInfo2> mDeviceList = new ArrayList<>();
    private CloudDeviceListener mListener;
    private CloudVideoView mVideoView;
    private CloudVideoView introVideo;
    private CloudVideoParser mCloudVideoParser;
    private LinearLayout mReconnectLayout;
    private View mCloudHintTv;
    private View rlCloudReminder;
    private RelativeLayout openCloudLayout;
    private boolean isNeedPinCode;
    private String nickname;
    private int nSelectedPos;
    private int mPlayerHeight;
    protected int maxVideoActiveDays;
    private String mCloudIntroPath = "http://cdn.example/publicfiles/homecam/gesture/CloudStorage_Tutorial_en_us.mp4";

    private boolean firstInit = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        // Cleared after disposal so that a later view starts without a stale subscription.
        timer = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
        CalreRioManager.getInstance().removeListener(recordListener);
        // Clears pending 1001 messages so that no record callback is handled after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.releaseOnSurfaceDestroyed();
            mVideoView.release(true);
            if (introVideo != null) {
                introVideo.stopPlayback();
                introVideo.releaseOnSurfaceDestroyed();
                introVideo.release(true);
            }
        }
    }

    private SimpleDateFormat sdfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
    private DownloadCallback recordListener;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sdfLocal.setTimeZone(TimeZone.getDefault());

        isForegroundRunning = false;
        // Player height is the screen's 16:9 height scaled by 1.36; a shorter side of 1080 gives
        // 1080 * 9 / 16 = about 607, times 1.36 = about 826.
        mPlayerHeight = (int) (DisplayUtils.getShorterSide(getActivity()) * 9 / 16 * 1.36f);
        if (!PermissionUtil.hasPermissions(getActivity(), PermissionUtil.REQUIRED_PERMISSIONS)) {
            getHelper().showMessage(R.string.zm1);
        }
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (getArguments() != null) {
            mUid = getArguments().getString("uid");
            nickname = getArguments().getString("chooseDeviceNickname");
            isNeedPinCode = getArguments().getBoolean("is_need_pin_code", false);
            mStartPlayingDeviceTime = getArguments().getLong("CLOUD_SEEK_TIME", 0);
            showCameraSelect = getArguments().getBoolean("CLOUD_FRAGMENT_SHOW_CAMERA_SELECT", false);
            // Replaces the field's default intro path with the argument, even when the argument is
            // null.
            mCloudIntroPath = getArguments().getString("CLOUD_INTRO_PATH");
            // With no uid, both device lookups are skipped and deviceInfo stays null.
            if (!TextUtils.isEmpty(mUid)) {
                deviceInfo = deviceDataSource.findDevice(mUid);
                cloudDeviceInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
            }
            if (cloudDeviceInfo != null) {
                // Stored days are the plan's active days plus one, so a 7-day plan gives 8.
                maxVideoActiveDays = cloudDeviceInfo.getMaxVideoActiveDays() + 1;
            }

            // If there is no cloud info, or the plan reports 0 days, the value stays at 1 or below
            // and falls back to 31.
            if (maxVideoActiveDays <= 1) {
                maxVideoActiveDays = 31;
            }

            if (deviceInfo != null) {
                // INVISIBLE, not GONE, keeps the view's space in the layout for devices that are
                // not shared.
                findView(R.id.jl).setVisibility(deviceInfo.getShareType() == 1 ? View.VISIBLE : View.INVISIBLE);
            }

            // Cleared first so that a recreated view does not list devices twice; only devices
            // that support cloud are offered.
            mDeviceList.clear();
            for (DeviceInfo2 cloudSupportDevice : deviceDataSource.getDeviceListCache()) {
                if (cloudSupportDevice.isSupportFeature(DeviceFeature.cloudSupport)) {
                    mDeviceList.add(cloudSupportDevice);
                }
            }


        } else {
            maxVideoActiveDays = 31;
        }

        findView(R.id.Nk).setVisibility(showCameraSelect ? View.VISIBLE : View.GONE);
        ((TextView) findView(R.id.v3)).setText((TextUtils.isEmpty(mUid) || deviceInfo == null) ? getString(R.string.aS1) : deviceInfo.getNickName());
        mCloudHintTv = findView(R.id.B4);
        rlCloudReminder = findView(R.id.yi);
        openCloudLayout = (RelativeLayout) findView(R.id.lg);
        rlCloudReminder.setOnClickListener(this);
        // The calendar and stop buttons are bound only here; otherwise both fields stay null.
        if (isChinaYIHome()) {
            iv_canlendar = (ImageView) findView(R.id.Nb);
            iv_canlendar.setVisibility(View.VISIBLE);
            iv_canlendar.setOnClickListener(this);
            iv_stop_player = (ImageView) findView(R.id.Yb);
            iv_stop_player.setOnClickListener(this);
        }
        tvCloudAI = view.findViewById(R.id.Xo);
        tvCloudAI.setOnClickListener(this);
        yiWebViewTop = (YIWebView) view.findViewById(R.id.gu);
        yiWebViewBottom = (YIWebView) view.findViewById(R.id.fu);

        tvFreeBuyCloud = view.findViewById(R.id.tp);
        tvFreeBuyCloud.setOnClickListener(this);
        fl_close = (FrameLayout) findView(R.id.p8);
        fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击关闭当前模块
                CloudManager.getDefaultInstance().setClickCloudLoseEfficacy(true);
            }
        });

        // Must run after maxVideoActiveDays is set, because it retires cached images older than
        // that many days.
        CloudImageDbManager.getInstance().retireOutOfDate(mUid, maxVideoActiveDays);

        initSubject();
        initVideoPlayer();
        initVideoDays();
        initSeekBar(view);
        initDateView();
        initSeekTip();
        changeButtonState(false);
        checkNetWork();
        // The same instance is kept so that onDestroy can remove exactly this listener.
        recordListener=new DownloadCallback();
        CalreRioManager.getInstance().addListener(recordListener);
        mOnResumedDeviceTime = 0;
        // The pin check runs only when arguments were supplied.
        if (getArguments() != null) {
            checkPinCode(mUid);
        }
        registerBus();
        tv_cloud_lose_efficacy_btn = (TextView) findView(R.id.sr);
        fl_cloud_lose_efficacy = (FrameLayout) findView(R.id.q8);
        fl_cloud_lose_efficacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event reported depends on auto-renewal; navigation happens in both cases.
                if (CloudManager.getDefaultInstance().getNearlySevenDayInfo().getAutoRenewal()) {
                    yiStatistic.create(getContext()).event("cloudChannel_expire").with("Tip3", "success").report();
                } else {
                    yiStatistic.create(getContext()).event("cloudChannel_renewPagee").with("Tip3", "success").report();
                }
                CloudManager.getDefaultInstance().navigateToOldPerson();
            }
        });

        findView(R.id.rr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl_cloud_lose_efficacy.setVisibility(View.GONE);
                CloudManager.getDefaultInstance().setClickCloudLoseEfficacy(true);
            }
        });
        showCloudLoseEfficacy();
        rlCloudPlaybackTip = findView(R.id.xi);
        tvOpen = findView(R.id.Wp);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cloud page only for a device whose service is active, with request
                // code 10002.
                if (cloudDeviceInfo != null && cloudDeviceInfo.isInService()) {
                    ARouter.getInstance().build("/cloud_china/my", RouteConfig.Cloud.getGroup()).withString("uid", mUid).navigation(getActivity(), 10002);
                }
            }
        });
        ivCloudPlaybackClose = findView(R.id.Ua);
        ivCloudPlaybackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCloudPlaybackTip.setVisibility(View.GONE);
            }
        });
        getCloudPageHook();
    }

    public final class DownloadCallback implements CalreRioManager.RecordListener {

        /**
         * Error, cancel and completion are all sent as the same message 1001; progress and size
         * updates are ignored.
         */
        @Override
        public void onError(int errCode) {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onCancelled() {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onComplete() {
            mHandler.sendEmptyMessage(1001);
        }

        @Override
        public void onSizeChanged(int size) {

        }

        @Override
        public void onWarning(int errCode) {

        }

        @Override
        public void onStart2(String url, String filePath) {

        }

    }

    @Override
    public void onDragChanged(boolean dragLeft, float selectTimeX) {
        // The seek bar turns the handle's x position into a time; both x and time are kept for the
        // dragged handle.
        long selectTime = mVideoSeekBar.getCurrentSelectTime(selectTimeX);
        mReconnectLayout.setVisibility(View.GONE);
        llNoUploadSolution.setVisibility(View.GONE);
        if (dragLeft) {
            leftSelectTimeX = selectTimeX;
            leftSelectProgress = selectTime;
            dragSelectAreaView.setLeftSelectTime(selectTime);
        } else {
            rightSelectTimeX = selectTimeX;
            rightSelectProgress = selectTime;
            dragSelectAreaView.setRightSelectTime(selectTime);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After the first hide or show, onResume no longer calls resume(); from then on only
        // visibility changes drive pause and resume.
        firstInit = false;
        LogKt.debugTagged("CloudVideoFragment", " onHiddenChanged: " + hidden);
        if (hidden) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves three lists, so the list is told apart by comparing the parent
        // reference.
        if (parent == cloudImageListView) {
            seekToPlayCloudVideoByTime(cloudImageInfoList.get(position).createTime);
        } else if (parent == speedSelectList) {
            popupSpeedSelect.dismiss();

            // Picking the speed that is already selected only closes the popup and leaves playback
            // alone.
            if (nSelectedPos == position)
                return;
            nSelectedPos = position;
            tvVideoSpeed.setText(arrStrSpeeds[position]);

            // Devices with 16x support only switch between 1x and 16x; this branch changes the
            // stored speed but makes no player call.
            if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloud16XSupport)) {
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.xS1))) {
                    videoSpeed = 1;
                } else {
                    videoSpeed = 16;
                }
            } else if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust)) {
                int lastVideoSpeed = videoSpeed;
                if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.xS1))) {
                    videoSpeed = 1;
                    mVideoView.stopPlayback();
                    // The window runs from the current seek-bar time to one day (3600 * 24 = 86400
                    // seconds) after the selected day's timeStamp, that is, to the end of that
                    // day.
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(this.seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 3600 * 24);
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.yS1))) {
                    videoSpeed = 2;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.AS1))) {
                    videoSpeed = 4;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.BS1))) {
                    videoSpeed = 8;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.wS1))) {
                    videoSpeed = 16;
                } else if (arrStrSpeeds[nSelectedPos].equals(getString(R.string.zS1))) {
                    videoSpeed = 32;
                }
                LogKt.debugTagged("CloudVideoFragment", "lastVideoSpeed=" + lastVideoSpeed + " videoSpeed=" + videoSpeed);
                // 从一倍速切换到其他倍速：设置播放速度并刷新时间轴
                if (lastVideoSpeed == 1 && videoSpeed != 1) {
                    mVideoView.stopPlayback();
                    // The player runs at a quarter of the chosen rate except at 2x, so 2x plays at
                    // 2, 4x at 1, 8x at 2, 16x at 4 and 32x at 8; the timeline makes up the rest
                    // of the speed.
                    mVideoView.setSpeed(videoSpeed == 2 ? videoSpeed : videoSpeed / 4);
                    updateCouldTimeBar4SpeedChange(videoSpeed, mCurrentDatePosition, true, toSeconds(this.seekBarCurTime), mVideoDays.get(mCurrentDatePosition).timeStamp + 3600 * 24);
                }
                // 1-->2-->4-->8 变化由变速器完成
                if (lastVideoSpeed != 1 && videoSpeed != 1) {
                    // Between two non-1x speeds the timeline is not rebuilt; the player rate
                    // changes (8x gives 2, 32x gives 8) and the video reopens at the seek point
                    // parsed for the new speed.
                    mVideoView.stopPlayback();
                    mVideoView.setSpeed(videoSpeed / 4);
                    // Seeks first to the nearest time that has video, so the seek point is not
                    // taken from an empty stretch of the timeline.
                    long exactlySeekTime = getRecentlyHasVideoDeviceTime(this.seekBarCurTime);
                    openVideo(mCloudVideoParser.parseSeekPoint(exactlySeekTime, videoSpeed).startTime);
                }
            }
        } else if (parent == deviceSelectList) {
            mDevicePW.dismiss();
            // This local shadows the field; the field keeps the old device, and the listener
            // carries out the switch.
            DeviceInfo2 deviceInfo = mDeviceList.get(position);
            //切换设备流程
            if (getActivity() != null) {
                if (mListener != null) {
                    mListener.onDeviceChanged(deviceInfo);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume() runs here only until the first hidden change; after that onHiddenChanged takes
        // over.
        if (firstInit) {
            resume();
        }
        String str="http://files.example/cloud/home/bindvideo.mp4";
        Log.e("==","=path="+str);
        checkAlertSwitch();
        if (!TextUtils.isEmpty(mUid)) {
            // Cloud info is read again on every resume, so a change to the service shows up
            // without recreating the view.
            mDeviceCloudInfo = CloudManager.getDefaultInstance().findDeviceCloudInfo(mUid);
        }
        // The cloud flag is queried only for an AI-enabled user with a device that can buy cloud
        // service, has no SIM card support and is in service.
        if (userDataSource.isSupportAi() && deviceInfo != null && deviceInfo.canBuyCloudService() && !deviceInfo.isSupportFeature(DeviceFeature.simcardSupport) && mDeviceCloudInfo != null && mDeviceCloudInfo.isInService()) {
            queryCloudFlag();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dateOnStart = new Date();
    }

    private Date dateOnStart;
    private Date dateOnStop;

    @Override
    public void onStop() {
        super.onStop();
        dateOnStop = new Date();
        long dateGap = dateOnStop.getTime() - dateOnStart.getTime();
    }

    public void setDeviceChangeListener(CloudDeviceListener listener) {
        mListener = listener;
    }

    private DeviceCloudInfo cloudDeviceInfo;
    private View tvFreeBuyCloud;

    public void showControlLayout(boolean isControl) {
        if (isControl) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        isShowControl = isControl;
    }

    public void showControlLayoutWithoutAnimate(boolean isControl) {
        if (isControl) {
            llCtrl.setVisibility(View.VISIBLE);
        } else {
            llCtrl.setVisibility(View.GONE);
        }
        isShowControl = isControl;
    }

    /**
     * Per-device keys are written only for a non-empty uid, but the intro path is always written.
     * The listener is held in a field rather than in the bundle, so a fragment recreated by the
     * system has none until it is set again.
     */
    public static CloudVideoFragment newInstance(String uid, String nickName, boolean isNeedPincode, long fromDevicePushSeekTime, boolean isFromMsgList, String mCloudIntroPath, CloudDeviceListener listener) {
        CloudVideoFragment fragment = new CloudVideoFragment();
        fragment.setDeviceChangeListener(listener);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(uid)) {
            bundle.putString("uid", uid);
            bundle.putString("chooseDeviceNickname", nickName);
            bundle.putBoolean("is_need_pin_code", isNeedPincode);
            bundle.putLong("CLOUD_SEEK_TIME", fromDevicePushSeekTime);
            bundle.putBoolean("CLOUD_FRAGMENT_SHOW_CAMERA_SELECT", isFromMsgList);
        }
        bundle.putString("CLOUD_INTRO_PATH", mCloudIntroPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * timeLong is in seconds and is split into days, hours, minutes and seconds, with zero parts
     * left out. For example, 90061 gives 1 day, 1 hour, 1 minute and 1 second, and 3600 gives only
     * the hour part.
     */
    public void startCount(long timeLong) {
        LogKt.debugTagged("CloudVideoFragment","==startCount="+timeLong);
        int day = (int) (timeLong / (24 * 3600));
        int hour = (int) (timeLong % (24 * 3600) / 3600);
        int minute = (int) (timeLong % 3600 / 60);
        int second = (int) (timeLong % 60);
        StringBuilder tmpStringBuilder = new StringBuilder(getString(R.string.Bz1));
        if (day > 0) {
            tmpStringBuilder.append(getString(R.string.xz1, day));
        }
        if (hour > 0) {
            tmpStringBuilder.append(getString(R.string.zz1, hour));
        }
        if (minute > 0) {
            tmpStringBuilder.append(getString(R.string.Az1, minute));
        }
        if (second > 0) {
            tmpStringBuilder.append(getString(R.string.Cz1, second));
        }
        tmpStringBuilder.append(getString(R.string.yz1));

        tv_cloud_lose_efficacy_btn.setVisibility(View.VISIBLE);
        tv_cloud_lose_efficacy_btn.setText(tmpStringBuilder);
    }

    public interface CloudDeviceListener {
        void onDeviceChanged(DeviceInfo2 deviceInfo);

        DeviceInfo2 getCloudDeviceInfo();

        void setCloudDeviceInfo(DeviceInfo2 device);
    }
}
