package com.dorvania.yicamera.activity.camera;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.base.DecodeCapability;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.VerticalSeekBar;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;

import app.config.GlobalFlags;

import java.util.GregorianCalendar;

import app.e911.E911Manager;

/**
 * Player screen for one camera, covering live view, history timeline, zoom, talk, recording and
 * popups. It implements the camera, player, seek bar, sensor and click callbacks itself.
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener,
        CameraHistorySeekBar.SeekBarListener, AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener,
        CameraHistorySeekBar.ZoomListener, SensorEventListener, SeekBar.OnSeekBarChangeListener {
    private TextView flowMonitor;
    private ProgressBar flowProgress;
    private RelativeLayout flowRelative;
    private TextView flowText;
    private ImageView imageSuspend;
    private ImageView ivCameraCloud;
    private ImageView ivCloseFlowTip;
    private ImageView ivCloseLiveTimeTip;
    private ImageView ivCloseLowBatteryTip;
    private ImageButton ivE911;
    private ImageView ivLight;
    private ImageView ivMenuHalf;
    private ImageView ivSeekLeft;
    private ImageView ivSeekRight;
    protected ImageView ivTimelapsing;
    private ImageView ivWindowLight;
    private View ivZoomIn;
    private View ivZoomOut;
    private ImageView iv_rotate_player;
    private View llButtonsWrap;
    private View llDebugOverlayInfo;
    private LinearLayout llFlowTip;
    private LinearLayout llLiveLongTime;
    private LinearLayout llLowBatteryTip;
    private View llSeekTip;
    protected AntsCamera mAntsCamera;
    private ImageButton mBtnFullScreen;
    private ImageButton mBtnGoLive;
    private ImageButton mBtnGoLive2;
    private ImageButton mBtnListen;
    protected ImageButton mBtnListen2;
    protected ImageButton mBtnListen3;
    private ImageButton mBtnQuitFullScreen;
    private ImageButton mBtnRecord;
    private ImageButton mBtnRecord2;
    private ImageButton mBtnSnapShot;
    private ImageButton mBtnSnapShot2;
    private ImageButton mBtnSpeak;
    private ImageButton mBtnSpeak2;
    private ImageButton mBtnTalk;
    private ImageButton mBtnTalk2;
    private LoadingOverlay mCameraProgressBar;
    protected DeviceInfo mDeviceInfo;
    protected View mHllButtonsWrap;
    private View mHorizontalTitleBar;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;
    private ImageView mIvAlarmRing;
    private ImageView mIvBattery;
    private ImageView mIvPlug;
    private View mIvRecordPoint;
    private ImageView mIvSignal;
    private PopupWindow mLightPopWindow;
    protected int mPlayerHeight;
    private View mRecLayout;
    private PopupWindow mResolutionPopWindow;
    protected RelativeLayout mRlPlayer;
    private TextView mRlResolutionLandscape;
    private TextView mRlResolutionPortrait;
    private RelativeLayout mRlRetry;
    protected RelativeLayout mSeekBarLayout;
    private PopupWindow mSpeedPopWindow;
    private View mTvAutoVertical;
    private TextView mTvConnectError;
    private View mTvHighVertical;
    private TextView mTvHorizontalTitle;
    private TextView mTvIsRecordingPrompt;
    private TextView mTvKbps;
    protected TextView mTvKbps2;
    private TextView mTvLightAuto;
    private TextView mTvLightOff;
    private TextView mTvLightOn;
    private View mTvNoSDCardInfo;
    private View mTvNormalVertical;
    private TextView mTvProgressTime2;
    private TextView mTvRecTime;
    private View mTvSpeed1x;
    private View mTvSpeed4x;
    private View mTvSpeed8x;
    private TextView mTvSpeedLandscape;
    private TextView mTvSpeedPortrait;
    protected AntsVideoPlayer3 mVideoPlayer;
    private View mllPortraitInfo;
    private View networkLayout;
    private View networkMonitorLayout;
    private RelativeLayout rlCameraProgressLayout;
    private VerticalSeekBar scaleSeekBar;
    private TextView simExpired;
    private TextView tvDebugInfo;
    private TextView tvFlowTip;
    private TextView tvLiveLongTime;
    private TextView tvSeek;
    private TextView tvTalking;
    private TextView tvTimeHalf;
    private TextView tvTitleHalf;
    protected String uid;
    private RelativeLayout verticalTitle;
    private int mUIResolution;
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback;
    private HardDecodeExceptionCallback callback;
    private View.OnClickListener mSpeedOnClickListener;
    private View.OnClickListener mLightOnClickListener;
    private View.OnClickListener mResolutionOnClickListener;
    private View.OnTouchListener mSpeakTouchListener;

    /**
     * Binds every view of the player screen, initialises the video player and builds the
     * resolution, light and speed popups. mVideoPlayer, mAntsCamera and mDeviceInfo must already
     * be set, or this method throws. The callback fields and the speak, resolution, light and
     * speed listeners are read once here, so assigning them after this call does not reach the
     * views.
     */
    public void setupViews() {
        // Inflated with no parent, so it is not attached to the hierarchy here.
        networkLayout = View.inflate(this, com.dorvania.yicamera.R.layout.layout_network, null);

        iv_rotate_player = findView(com.dorvania.yicamera.R.id.iv_rotate_player);
        // The rotate button is hidden on the China server and shown everywhere else.
        iv_rotate_player.setVisibility(CountryManager.isChinaServer() ? View.GONE : View.VISIBLE);
        iv_rotate_player.setOnClickListener(v -> onRotatePlayerClick(v));
        // Hard decoding is settled in three steps. The stored "isHardDecode" preference wins when
        // present. With none stored, the default is true only when the white/black list status is
        // 1. The result then goes through DecodeCapability.isHardDecode with the same status,
        // which has the final say before the player is initialised.
        int hardDecodeStatus = DecodeCapability.getInstance().checkWhiteBlackList();
        boolean isHardDecode = SecurePreferences.getDefault().getBooleanWithDefault("isHardDecode", hardDecodeStatus == 1);
        isHardDecode = DecodeCapability.getInstance().isHardDecode(hardDecodeStatus, isHardDecode);
        mVideoPlayer.init(this, isHardDecode, mDeviceInfo.model, callback, mDecodeOneVideoFrameCallback);
        // Camera type 2 gets frame flow pattern 5; every other type gets pattern 1.
        if (mAntsCamera.getCameraType() == 2) {
            mVideoPlayer.setFrameFlowPattern(5);
        } else {
            mVideoPlayer.setFrameFlowPattern(1);
        }
        mVideoPlayer.setOnMotionClickListener(this);
        mVideoPlayer.setOnDataRateChangedListener(this);

        mRlPlayer = (RelativeLayout) findViewById(com.dorvania.yicamera.R.id.rl_player);
        rlCameraProgressLayout = findViewById(com.dorvania.yicamera.R.id.rl_camera_progress_layout);
        // Note the integer division: screenWidth * 9 / 16 truncates before the float factor is
        // applied, and the cast truncates again. For a 1080 px wide screen: 1080 * 9 / 16 = 607
        // (not 607.5), then 607 * 1.5638 = 949.2, so the height is 949.
        mPlayerHeight = (int) (ScreenUtil.screenWidth * 9 / 16 * 1.5638f);
        // Width -1 is MATCH_PARENT; only the height is computed.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, mPlayerHeight);
        mRlPlayer.setLayoutParams(params);
        AntsLog.d("CameraPlayerActivity", "setupViews mPlayerHeight : " + mPlayerHeight + ", ScreenUtil.screenWidth : " + ScreenUtil.screenWidth);

        mSeekBarLayout = (RelativeLayout) findViewById(com.dorvania.yicamera.R.id.rl_seek_bar_layout);
        mHorizontalVideoSeekBar = findViewById(com.dorvania.yicamera.R.id.horizontal_video_seek_bar);
        // The initial position is the current wall-clock time. It is applied before this activity
        // is registered as the bar's progress and scale listener on the next lines.
        setHistorySeekProgress(new GregorianCalendar().getTimeInMillis());
        mHorizontalVideoSeekBar.setOnProgressChangeListener(this);
        mHorizontalVideoSeekBar.setScaleStatsListener(this);
        mTvHorizontalTitle = findViewById(com.dorvania.yicamera.R.id.tv_horizontal_title);
        mTvHorizontalTitle.setText(mDeviceInfo.nickName);//title
        mTvNoSDCardInfo = findViewById(com.dorvania.yicamera.R.id.tv_no_sd_card_info);
        mTvNoSDCardInfo.setOnClickListener(this);

        initStringRes();


        // Must come after rlCameraProgressLayout is looked up, because the overlay is built on
        // that layout.
        mCameraProgressBar = new LoadingOverlay(this, rlCameraProgressLayout);
        mRlRetry = findViewById(com.dorvania.yicamera.R.id.rl_retry);
        mTvConnectError = findViewById(com.dorvania.yicamera.R.id.tv_connect_error);
        findViewById(com.dorvania.yicamera.R.id.btn_retry).setOnClickListener(this);
        networkMonitorLayout = findView(com.dorvania.yicamera.R.id.network_monitor_layout);
        TextView tv2 = (TextView) findView(com.dorvania.yicamera.R.id.tv_network_monitor);
        tv2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv2.getPaint().setAntiAlias(true);// 抗锯齿
        tv2.setOnClickListener(this);
        mTvProgressTime2 = findViewById(com.dorvania.yicamera.R.id.tv_progress_time2);
        mRecLayout = findViewById(com.dorvania.yicamera.R.id.rec_layout);
        mIvRecordPoint = findViewById(com.dorvania.yicamera.R.id.iv_record_point);
        mTvRecTime = findViewById(com.dorvania.yicamera.R.id.tv_rec_time);
        imageSuspend = findView(com.dorvania.yicamera.R.id.image_suspend);
        // Hidden on the China server, but its click listener is still attached further down.
        if (CountryManager.isChinaServer()) {
            imageSuspend.setVisibility(View.GONE);
        }
        ivCameraCloud = findView(com.dorvania.yicamera.R.id.iv_camera_cloud);
        // The cloud icon is shown and made clickable only when the global flag is on and the
        // device supports cloud. Otherwise it keeps its layout visibility and gets no click
        // handler.
        if (GlobalFlags.defaultFlag && mDeviceInfo.isSupportCloudDevice()) {
            ivCameraCloud.setVisibility(View.VISIBLE);
            ivCameraCloud.setOnClickListener(this);
            ivCameraCloud.setSelected(mDeviceInfo.isShowCloud);
        }
        llSeekTip = findViewById(com.dorvania.yicamera.R.id.ll_seek_tip);
        ivSeekLeft = findViewById(com.dorvania.yicamera.R.id.iv_seek_left);
        ivSeekRight = findViewById(com.dorvania.yicamera.R.id.iv_seek_right);
        tvSeek = findViewById(com.dorvania.yicamera.R.id.tv_seek);
        ivLight = findViewById(com.dorvania.yicamera.R.id.iv_light);
        ivZoomIn = findViewById(com.dorvania.yicamera.R.id.iv_zoom_in);
        ivZoomOut = findViewById(com.dorvania.yicamera.R.id.iv_zoom_out);
        scaleSeekBar = findViewById(com.dorvania.yicamera.R.id.scale_seek_bar);
        ivZoomIn.setOnClickListener(this);
        ivZoomOut.setOnClickListener(this);
        scaleSeekBar.setOnSeekBarChangeListener(this);
        mBtnTalk = findViewById(com.dorvania.yicamera.R.id.btn_talk);
        mBtnTalk2 = findViewById(com.dorvania.yicamera.R.id.btn_talk2);
        mBtnSpeak = findViewById(com.dorvania.yicamera.R.id.btn_speak);
        mBtnListen = findViewById(com.dorvania.yicamera.R.id.btn_listen);
        mBtnSnapShot = findViewById(com.dorvania.yicamera.R.id.btn_snapshot);
        mBtnRecord = findViewById(com.dorvania.yicamera.R.id.btn_record);
        mBtnGoLive = findViewById(com.dorvania.yicamera.R.id.btn_go_live);
        mBtnFullScreen = findViewById(com.dorvania.yicamera.R.id.btn_full_screen);
        mBtnQuitFullScreen = findViewById(com.dorvania.yicamera.R.id.btn_quit_full_screen);
        mllPortraitInfo = findViewById(com.dorvania.yicamera.R.id.ll_portrait_info);
        mTvKbps = findViewById(com.dorvania.yicamera.R.id.tv_kbps);
        mIvAlarmRing = findView(com.dorvania.yicamera.R.id.iv_alarm_ring);
        mBtnListen.setOnClickListener(this);
        mBtnSnapShot.setOnClickListener(this);
        mBtnRecord.setOnClickListener(this);
        mBtnGoLive.setOnClickListener(this);
        mBtnFullScreen.setOnClickListener(this);
        mBtnQuitFullScreen.setOnClickListener(this);
        // A touch listener rather than a click listener, so the handler receives the raw press and
        // release events.
        mBtnSpeak.setOnTouchListener(mSpeakTouchListener);
        mBtnTalk.setOnClickListener(this);
        mBtnTalk2.setOnClickListener(this);
        imageSuspend.setOnClickListener(this);

        mHllButtonsWrap = findViewById(com.dorvania.yicamera.R.id.hll_buttons_wrap);
        mBtnListen2 = findViewById(com.dorvania.yicamera.R.id.btn_listen2);
        mBtnListen3 = findViewById(com.dorvania.yicamera.R.id.btn_listen3);
        mBtnSpeak2 = findViewById(com.dorvania.yicamera.R.id.btn_speak2);
        mBtnSnapShot2 = findViewById(com.dorvania.yicamera.R.id.btn_snapshot2);
        mBtnRecord2 = findViewById(com.dorvania.yicamera.R.id.btn_record2);
        mBtnGoLive2 = findViewById(com.dorvania.yicamera.R.id.btn_go_live2);
        mTvKbps2 = findViewById(com.dorvania.yicamera.R.id.tv_kbps2);
        mRlResolutionLandscape = findView(com.dorvania.yicamera.R.id.rl_resolution_landscape);
        mRlResolutionPortrait = findView(com.dorvania.yicamera.R.id.rl_resolution_portrait);
        mIvSignal = findViewById(com.dorvania.yicamera.R.id.iv_signal);
        mIvBattery = findViewById(com.dorvania.yicamera.R.id.iv_battery);
        // Only ever made visible here. Devices not powered by battery keep the visibility set in
        // the layout.
        if (mDeviceInfo.poweredByBattery()) {
            mIvBattery.setVisibility(View.VISIBLE);
        }
        mIvPlug = findViewById(com.dorvania.yicamera.R.id.iv_plug);
        llLowBatteryTip = findViewById(com.dorvania.yicamera.R.id.ll_low_battery_tip);
        ivCloseLowBatteryTip = findViewById(com.dorvania.yicamera.R.id.iv_close_low_battery_tip);
        // The close icon only hides the tip. A tap on the tip itself goes to this activity's
        // onClick.
        ivCloseLowBatteryTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLowBatteryTip.setVisibility(View.GONE);
            }
        });
        llLowBatteryTip.setOnClickListener(this);
        llFlowTip = findViewById(com.dorvania.yicamera.R.id.ll_flow_tip);
        ivCloseFlowTip = findViewById(com.dorvania.yicamera.R.id.iv_close_flow_tip);
        tvFlowTip = findViewById(com.dorvania.yicamera.R.id.tv_flow_tip);
        ivCloseFlowTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llFlowTip.setVisibility(View.GONE);
            }
        });
        // Tapping the flow tip opens the 4G traffic screen for this camera, passing its uid.
        llFlowTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), Camera4GTrafficNewActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });

        llLiveLongTime = findViewById(com.dorvania.yicamera.R.id.ll_live_long_time);
        tvLiveLongTime = findViewById(com.dorvania.yicamera.R.id.tv_live_long_time);
        ivCloseLiveTimeTip = findViewById(com.dorvania.yicamera.R.id.iv_close_live_time_tip);
        ivCloseLiveTimeTip.setOnClickListener(this);

        llDebugOverlayInfo = findViewById(com.dorvania.yicamera.R.id.ll_debug_overlay_info);
        tvDebugInfo = findViewById(com.dorvania.yicamera.R.id.tv_debug_info);

        mBtnListen2.setOnClickListener(this);
        mBtnListen3.setOnClickListener(this);
        mBtnSnapShot2.setOnClickListener(this);
        mBtnRecord2.setOnClickListener(this);
        mBtnGoLive2.setOnClickListener(this);
        // Both speak buttons share the same touch listener, so portrait and landscape behave
        // alike.
        mBtnSpeak2.setOnTouchListener(mSpeakTouchListener);

        // For group live the resolution controls get no click listener and are disabled, and
        // mUIResolution is forced to 1. Otherwise mUIResolution keeps whatever value it already
        // had.
        if (mDeviceInfo.isSupportGroupLive()) {
            mRlResolutionLandscape.setEnabled(false);
            mRlResolutionLandscape.setClickable(false);
            mRlResolutionPortrait.setEnabled(false);
            mRlResolutionPortrait.setClickable(false);
            mUIResolution = 1;
        } else {
            mRlResolutionLandscape.setOnClickListener(this);
            mRlResolutionPortrait.setOnClickListener(this);
        }
        mHorizontalTitleBar = findViewById(com.dorvania.yicamera.R.id.horizontal_title_bar);
        ivE911 = findView(com.dorvania.yicamera.R.id.iv_e911);
        ivE911.setOnClickListener(this);
        // The E911 button is shown only when E911 is supported and the device's shareType is 0.
        // Its click listener is attached either way.
        if (E911Manager.INSTANCE.isE911Supported() && mDeviceInfo.shareType == 0) {
            ivE911.setVisibility(View.VISIBLE);
        } else {
            ivE911.setVisibility(View.GONE);
        }
        findViewById(com.dorvania.yicamera.R.id.btn_horizontal_back).setOnClickListener(this);
        ivMenuHalf = findViewById(com.dorvania.yicamera.R.id.iv_menu_half);
        ivMenuHalf.setOnClickListener(this);
        tvTitleHalf = findViewById(com.dorvania.yicamera.R.id.tv_title_half);
        tvTimeHalf = findViewById(com.dorvania.yicamera.R.id.tv_time_half);
        verticalTitle = findViewById(com.dorvania.yicamera.R.id.vertical_title);
        llButtonsWrap = findViewById(com.dorvania.yicamera.R.id.ll_buttons_wrap);
        mTvIsRecordingPrompt = findViewById(com.dorvania.yicamera.R.id.tv_is_recording_prompt);
        mTvIsRecordingPrompt.setOnClickListener(this);

        tvTalking = findViewById(com.dorvania.yicamera.R.id.tv_talking);

        // The resolution popup is built once here and reused. Its three entries share one click
        // listener.
        View resolutionView = View.inflate(this, com.dorvania.yicamera.R.layout.popup_resolution, null);
        mTvNormalVertical = resolutionView.findViewById(com.dorvania.yicamera.R.id.tv_normal_vertical);
        mTvHighVertical = resolutionView.findViewById(com.dorvania.yicamera.R.id.tv_high_vertical);
        mTvAutoVertical = resolutionView.findViewById(com.dorvania.yicamera.R.id.tv_auto_vertical);
        mTvNormalVertical.setOnClickListener(mResolutionOnClickListener);
        mTvHighVertical.setOnClickListener(mResolutionOnClickListener);
        mTvAutoVertical.setOnClickListener(mResolutionOnClickListener);

        // Focusable, outside-touchable and a non-null background together let a touch outside the
        // popup dismiss it; older Android releases need the background drawable for that.
        mResolutionPopWindow = new PopupWindow(resolutionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mResolutionPopWindow.setFocusable(true);
        mResolutionPopWindow.setOutsideTouchable(true);
        mResolutionPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        View lightView = View.inflate(this, com.dorvania.yicamera.R.layout.popup_light, null);
        mTvLightAuto = (TextView) lightView.findViewById(com.dorvania.yicamera.R.id.tv_light_auto);
        mTvLightOn = (TextView) lightView.findViewById(com.dorvania.yicamera.R.id.tv_light_on);
        mTvLightOff = (TextView) lightView.findViewById(com.dorvania.yicamera.R.id.tv_light_off);
        ivWindowLight = (ImageView) lightView.findViewById(com.dorvania.yicamera.R.id.iv_window_light);
        mTvLightOn.setOnClickListener(mLightOnClickListener);
        mTvLightOff.setOnClickListener(mLightOnClickListener);
        mTvLightAuto.setOnClickListener(mLightOnClickListener);
        ivLight.setOnClickListener(this);

        // Unlike the resolution and speed popups, no background drawable is set on this one.
        mLightPopWindow = new PopupWindow(lightView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLightPopWindow.setFocusable(true);
        mLightPopWindow.setOutsideTouchable(true);
        // Whatever hides ivLight while this popup is open, dismissing the popup always makes it
        // visible again.
        mLightPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivLight.setVisibility(View.VISIBLE);
            }
        });


        // The speed popup offers 1x, 4x and 8x. All three entries share mSpeedOnClickListener.
        View speedView = View.inflate(this, com.dorvania.yicamera.R.layout.popup_speed, null);
        mTvSpeed1x = speedView.findViewById(com.dorvania.yicamera.R.id.tv_speed_1x);
        mTvSpeed4x = speedView.findViewById(com.dorvania.yicamera.R.id.tv_speed_4x);
        mTvSpeed8x = speedView.findViewById(com.dorvania.yicamera.R.id.tv_speed_8x);
        mTvSpeed1x.setOnClickListener(mSpeedOnClickListener);
        mTvSpeed4x.setOnClickListener(mSpeedOnClickListener);
        mTvSpeed8x.setOnClickListener(mSpeedOnClickListener);

        mSpeedPopWindow = new PopupWindow(speedView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpeedPopWindow.setFocusable(true);
        mSpeedPopWindow.setOutsideTouchable(true);
        mSpeedPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mTvSpeedPortrait = findView(com.dorvania.yicamera.R.id.tv_speed_portrait);
        mTvSpeedPortrait.setOnClickListener(this);
        mTvSpeedLandscape = findView(com.dorvania.yicamera.R.id.tv_speed_landscape);
        mTvSpeedLandscape.setOnClickListener(this);

        ivTimelapsing = findView(com.dorvania.yicamera.R.id.iv_timelapsing);

        // The button row is 140 dp tall with a top margin of -70 dp. It is pulled up by exactly
        // half its height, so its upper 70 dp overlaps whatever sits above it in the
        // RelativeLayout.
        ViewGroup.MarginLayoutParams fParams = new RelativeLayout.LayoutParams(-1, ScreenUtil.dpToPx(140.0F));
        fParams.setMargins(0, ScreenUtil.dpToPx(-70.0F), 0, 0);
        llButtonsWrap.setLayoutParams(fParams);
        flowRelative = findView(com.dorvania.yicamera.R.id.flow_relative);
        flowProgress = findView(com.dorvania.yicamera.R.id.flow_progress);
        flowText = findView(com.dorvania.yicamera.R.id.flow_text);
        flowMonitor = findView(com.dorvania.yicamera.R.id.flow_monitor);
        simExpired = findView(com.dorvania.yicamera.R.id.sim_expired);
        // Called last, so every view above is already bound when the orientation layout is
        // applied.
        setOrientation();
    }
}
