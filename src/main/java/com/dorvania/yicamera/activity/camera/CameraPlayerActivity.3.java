package com.dorvania.yicamera.activity.camera;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.User;
import com.dorvania.yicamera.mp4recorder.MP4Recorder;
import com.dorvania.yicamera.util.TimeUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.uber.autodispose.AutoDispose;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.syvolin.base.bean.DeviceUpdateInfo;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.permission.PermissionUtil;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsAudioPlayer;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.cloud.newCloud.bean.E911Info;
import com.syvolin.log.AntsLog;

import app.config.P2pResolutionConfig;

import app.rx.CommonObserver;
import app.cloud2.CloudApi3;
import app.cloud2.JsonResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.Random;

import app.e911.E911Manager;

import org.json.JSONObject;

/**
 * Player screen for one camera. It connects through mAntsCamera, shows live or history video with
 * a seek bar, and handles recording, resolution, light and pincode flows. It also receives camera,
 * seek bar, data-rate, motion and sensor callbacks.
 */
public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener,
        CameraHistorySeekBar.SeekBarListener, AntsVideoPlayer3.OnDataRateChangedListener,
        AntsVideoPlayer3.OnMotionClickListener, CameraHistorySeekBar.ZoomListener,
        SensorEventListener, SeekBar.OnSeekBarChangeListener {

    private boolean isEventSend;
    private boolean isResumed;
    private boolean isSupportLightSwitch;

    private ImageView ivCameraCloud;
    private ImageView ivLight;
    private ImageView ivMenuHalf;
    private LinearLayout llFlowTip;
    private LinearLayout llLiveLongTime;
    private LinearLayout llLowBatteryTip;

    protected AntsCamera mAntsCamera;

    private AntsAudioPlayer mAudioPlayer;
    private ImageButton mBtnRecord;
    private ImageButton mBtnRecord2;
    private LoadingOverlay mCameraProgressBar;
    protected DeviceInfo mDeviceInfo;
    private View mGuideView;
    private PopupWindow mHorizontalSavePhotoPopup;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;
    private boolean mIsSupportCloud;
    private View mIvRecordPoint;
    private ImageView mIvSignal;
    private AVFrame mLastProgressAvFrame;
    private PopupWindow mLightPopWindow;
    private int mNetworkStateType;
    private P2pResolutionConfig mP2pResolutionJson;
    private View mRecLayout;
    private PopupWindow mResolutionPopWindow;
    private TextView mRlResolutionLandscape;
    private PopupWindow mSavePhotoPopup;
    private PopupWindow mSpeedPopWindow;
    private long mStartRecordingTime;
    private TextView mTvIsRecordingPrompt;
    private TextView mTvRecTime;
    protected String uid;
    private int mCurrentAntsCameraState;
    private boolean mIsListening;
    private boolean mIsSpeaking;
    private boolean mIsReconnecting;
    private boolean mIsViewDragging;
    private boolean mIsVideoSeeking;
    private boolean mIsTalking;
    private int mUIResolution;

    private DeviceUpdateInfo mDeviceUpdateInfo;
    boolean isReduceResolution;
    private boolean mIsInitResolution;

    private PermissionUtil mPermissionUtil;
    protected Handler mHandler;
    private DecodeOneVideoFrameCallback mDecodeOneVideoFrameCallback;
    private int lightSwitch;
    private long mProgressChangedTime;
    private int presetLightSwitch;
    private long loadingStartMilliSeconds;
    private int isUiAutoReconnected;
    private long videoStartMilliSeconds;
    private int isVideoUiAutoReconnected;
    private boolean isShowDialog;

    /**
     * The static get, set and call helpers below give callbacks and other classes direct access to
     * private fields and methods. They do no null or state checks, so callers must make sure the
     * activity and its views still exist.
     */
    public static boolean getIsEventSend(CameraPlayerActivity activity) {
        return activity.isEventSend;
    }

    public static void setIsShowDialog(CameraPlayerActivity activity, boolean isShowDialog) {
        activity.isShowDialog = isShowDialog;
    }

    public static boolean getIsResumed(CameraPlayerActivity activity) {
        return activity.isResumed;
    }

    public static void setIsSupportLightSwitch(CameraPlayerActivity activity, boolean isSupportLightSwitch) {
        activity.isSupportLightSwitch = isSupportLightSwitch;
    }

    public static boolean getIsSupportLightSwitch(CameraPlayerActivity activity) {
        return activity.isSupportLightSwitch;
    }

    public static void setLightSwitch(CameraPlayerActivity activity, int lightSwitch) {
        activity.lightSwitch = lightSwitch;
    }

    public static ImageView getIvCameraCloud(CameraPlayerActivity activity) {
        return activity.ivCameraCloud;
    }

    public static void setIsReconnecting(CameraPlayerActivity activity, boolean mIsReconnecting) {
        activity.mIsReconnecting = mIsReconnecting;
    }

    public static ImageView getIvLight(CameraPlayerActivity activity) {
        return activity.ivLight;
    }

    public static void setIsSupportCloud(CameraPlayerActivity activity, boolean mIsSupportCloud) {
        activity.mIsSupportCloud = mIsSupportCloud;
    }

    public static ImageView getIvMenuHalf(CameraPlayerActivity activity) {
        return activity.ivMenuHalf;
    }

    public static void setNetworkStateType(CameraPlayerActivity activity, int mNetworkStateType) {
        activity.mNetworkStateType = mNetworkStateType;
    }

    public static int getLightSwitch(CameraPlayerActivity activity) {
        return activity.lightSwitch;
    }

    public static void setPresetLightSwitch(CameraPlayerActivity activity, int presetLightSwitch) {
        activity.presetLightSwitch = presetLightSwitch;
    }

    public static LinearLayout getLlFlowTip(CameraPlayerActivity activity) {
        return activity.llFlowTip;
    }

    public static void callChangeLightValue(CameraPlayerActivity activity) {
        activity.changeLightValue();
    }

    public static LinearLayout getLlLiveLongTime(CameraPlayerActivity activity) {
        return activity.llLiveLongTime;
    }

    public static void callCheckConnectTimeout(CameraPlayerActivity activity) {
        activity.checkConnectTimeout();
    }

    public static LinearLayout getLlLowBatteryTip(CameraPlayerActivity activity) {
        return activity.llLowBatteryTip;
    }

    public static void callCheckResolution(CameraPlayerActivity activity, boolean isPeak,
            P2pResolutionConfig resolutionConfig, boolean isShowNetWork) {
        activity.checkResolution(isPeak, resolutionConfig, isShowNetWork);
    }

    public static AntsAudioPlayer getAudioPlayer(CameraPlayerActivity activity) {
        return activity.mAudioPlayer;
    }

    public static void callDismissMenu(CameraPlayerActivity activity) {
        activity.dismissMenu();
    }

    public static ImageButton getBtnRecord(CameraPlayerActivity activity) {
        return activity.mBtnRecord;
    }

    public static void callDismissPopupWindow(CameraPlayerActivity activity) {
        activity.dismissPopupWindow();
    }

    public static ImageButton getBtnRecord2(CameraPlayerActivity activity) {
        return activity.mBtnRecord2;
    }

    public static void callDismissRecordingPrompt(CameraPlayerActivity activity) {
        activity.dismissRecordingPrompt();
    }

    public static DecodeOneVideoFrameCallback getDecodeOneVideoFrameCallback(CameraPlayerActivity activity) {
        return activity.mDecodeOneVideoFrameCallback;
    }

    public static void callDoSeekExec(CameraPlayerActivity activity, long time) {
        activity.doSeekExec(time);
    }

    public static DeviceUpdateInfo getDeviceUpdateInfo(CameraPlayerActivity activity) {
        return activity.mDeviceUpdateInfo;
    }

    public static void callDoUploadDeviceLog(CameraPlayerActivity activity) {
        activity.doUploadDeviceLog();
    }

    public static View getGuideView(CameraPlayerActivity activity) {
        return activity.mGuideView;
    }

    public static void callEnableMotionDetect(CameraPlayerActivity activity) {
        activity.enableMotionDetect();
    }

    public static CameraHistorySeekBar getHorizontalVideoSeekBar(CameraPlayerActivity activity) {
        return activity.mHorizontalVideoSeekBar;
    }

    public static void callGetEvents(CameraPlayerActivity activity) {
        activity.getEvents();
    }

    public static boolean getIsListening(CameraPlayerActivity activity) {
        return activity.mIsListening;
    }

    public static void callGetFirmwareBranch(CameraPlayerActivity activity) {
        activity.getFirmwareBranch();
    }

    public static boolean getIsSpeaking(CameraPlayerActivity activity) {
        return activity.mIsSpeaking;
    }

    public static void callGetNewestVersion(CameraPlayerActivity activity) {
        activity.getNewestVersion();
    }

    public static boolean getIsSupportCloud(CameraPlayerActivity activity) {
        return activity.mIsSupportCloud;
    }

    public static void callGoToAlbum(CameraPlayerActivity activity, boolean isVideo) {
        activity.goToAlbum(isVideo);
    }

    public static boolean getIsTalking(CameraPlayerActivity activity) {
        return activity.mIsTalking;
    }

    public static void callHideNoSDCardInfo(CameraPlayerActivity activity) {
        activity.hideNoSDCardInfo();
    }

    public static boolean getIsVideoSeeking(CameraPlayerActivity activity) {
        return activity.mIsVideoSeeking;
    }

    public static void callInitDeviceStatus(CameraPlayerActivity activity, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp resp) {
        activity.initDeviceStatus(resp);
    }

    public static boolean getIsViewDragging(CameraPlayerActivity activity) {
        return activity.mIsViewDragging;
    }

    public static void callInnerStartCamera(CameraPlayerActivity activity, boolean isNeedConnect) {
        activity.innerStartCamera(isNeedConnect);
    }

    public static View getIvRecordPoint(CameraPlayerActivity activity) {
        return activity.mIvRecordPoint;
    }

    public static void callInnerStopCamera(CameraPlayerActivity activity) {
        activity.innerStopCamera();
    }

    public static ImageView getIvSignal(CameraPlayerActivity activity) {
        return activity.mIvSignal;
    }

    public static void callJudgeIsSmartWhiteLightRemindDialog(CameraPlayerActivity activity) {
        activity.judgeIsSmartWhiteLightRemindDialog();
    }

    public static PopupWindow getLightPopWindow(CameraPlayerActivity activity) {
        return activity.mLightPopWindow;
    }

    public static void callJumpE911(CameraPlayerActivity activity) {
        activity.jumpE911();
    }

    public static P2pResolutionConfig getP2pResolutionJson(CameraPlayerActivity activity) {
        return activity.mP2pResolutionJson;
    }

    public static void callResolveData(CameraPlayerActivity activity, AVIOCTRLDEFs.SMsAVIoctrlGetRealtimeStateResp resp) {
        activity.resolveData(resp);
    }

    public static PermissionUtil getPermissionUtil(CameraPlayerActivity activity) {
        return activity.mPermissionUtil;
    }

    public static void callSetCameraResolutionP2P(CameraPlayerActivity activity, int type, boolean isShowLoading) {
        activity.setCameraResolutionP2P(type, isShowLoading);
    }

    public static View getRecLayout(CameraPlayerActivity activity) {
        return activity.mRecLayout;
    }

    public static void callSetCameraResolutionUI(CameraPlayerActivity activity, int type, boolean isManual) {
        activity.setCameraResolutionUI(type, isManual);
    }

    /**
     * Every state change is logged, which gives a trace of the camera state flow.
     */
    private void changeCurrentAntsCameraState(int newCameraState) {
        AntsLog.D("mCurrentAntsCameraState change to:" + newCameraState);
        mCurrentAntsCameraState = newCameraState;
    }

    /**
     * Sends presetLightSwitch to the camera and shows loading until it answers.
     */
    private void changeLightValue() {
        showLoading();
        mAntsCamera.getCommandHelper()
                .setSwitchLight(presetLightSwitch,
                new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
            @Override
            public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                CameraPlayerActivity.this.dismissLoading();
                // The value the device reports is stored, not the requested one, so the view
                // follows the camera's actual state.
                CameraPlayerActivity.setLightSwitch(CameraPlayerActivity.this, sMsgAVIoctrlDeviceInfoResp.switch_light);
                CameraPlayerActivity.callRefreshLightView(CameraPlayerActivity.this);
                // Light mode 2 also turns on motion detection.
                if (CameraPlayerActivity.getLightSwitch(CameraPlayerActivity.this) == 2) {
                    CameraPlayerActivity.callEnableMotionDetect(CameraPlayerActivity.this);
                }
            }

            @Override
            public void onError(int errorCode) {
                // On error lightSwitch is left unchanged, so the view keeps showing the last
                // confirmed value.
                CameraPlayerActivity.this.dismissLoading();
            }
        });
    }

    /**
     * Shows elapsed time since mStartRecordingTime at once. The recording dot flips visibility 400
     * ms later, so roughly one call per second makes it blink.
     */
    private void changeRecordingTime() {
        long recTime = System.currentTimeMillis() - mStartRecordingTime;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIvRecordPoint(CameraPlayerActivity.this).getVisibility() == View.INVISIBLE) {
                    getIvRecordPoint(CameraPlayerActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getIvRecordPoint(CameraPlayerActivity.this).setVisibility(View.INVISIBLE);
                }
            }
        }, 400);
        mTvRecTime.setText(TimeUtil.formatUtcTime(recTime));
    }

    /**
     * Updates the recording clock and the history seek bar from a decoded frame. Frame timestamps
     * are in seconds, so they are scaled to milliseconds, e.g. 1700000000 becomes 1700000000000.
     */
    private void changeTimes(AVFrame mAvFrame) {
        long totalTime = mAvFrame.getTimeStamp() * 1000L;
        // The recording clock advances only when frame time has moved at least 1000 ms since the
        // last update. It is frozen while the user drags the bar or a seek is running.
        if (Math.abs(totalTime - mProgressChangedTime) >= 1000 && (!mIsViewDragging) && (!mIsVideoSeeking)) {
            mProgressChangedTime = totalTime;
            if (MP4Recorder.getInstance().isEncoding()) {
                changeRecordingTime();
            }
        }
        if (!mIsViewDragging && !mIsVideoSeeking) {
            // The bar moves on the first frame, then at most once per 60 seconds of frame time.
            // This keeps it from jumping on every frame.
            if (mLastProgressAvFrame == null || mAvFrame.getTimeStamp() - mLastProgressAvFrame.getTimeStamp() >= 60) {
                long currentUpdateTime = new Date().getTime();
                mProgressChangedTime = currentUpdateTime;
                // A frame stamped in the future gives a negative difference. It passes the age
                // check and is shown as is.
                long minus = currentUpdateTime - totalTime;
                // frame timestamps older than 30 days are treated as invalid
                if (minus < 30 * 86400 * 1000L) {
                    setHistorySeekProgress(totalTime);
                    mLastProgressAvFrame = mAvFrame;
                } else {
                    // An out-of-range frame is not stored in mLastProgressAvFrame, so the next
                    // frame is checked again right away.
                    setHistorySeekProgress(currentUpdateTime);
                }
            }
        }
    }

    /**
     * A start time of -1 means that timer is off, and dismissProgressBar sets both to -1. This
     * method never resets the start times itself, so each later call past the limit reports again.
     */
    private void checkConnectTimeout() {
        AntsLog.d("CameraPlayerActivity", "checkConnectTimeout, loadingStartMilliSeconds:" + loadingStartMilliSeconds
                + ", videoStartMilliSeconds:" + videoStartMilliSeconds);
        if (loadingStartMilliSeconds != -1L && System.currentTimeMillis() - loadingStartMilliSeconds > 30000) {
            // Both branches report the same error. Only the counter differs: it rises on the first
            // three timeouts, and the fourth resets it to 0.
            if (isUiAutoReconnected <= 2) {
                AntsLog.d("CameraPlayerActivity", "checkConnectTimeout UI auto reconnect after 30 seconds");
                isUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            } else {
                AntsLog.d("CameraPlayerActivity", "checkConnectTimeout UI show error after 30 seconds");
                isUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9999, -1005);
            }
        }

        // The video flow timer uses 60 s and error code -9998, where loading uses 30 s and -9999.
        // Its counter rises on the first four timeouts and resets on the fifth.
        if (videoStartMilliSeconds != -1L && System.currentTimeMillis() - videoStartMilliSeconds > 60000) {
            if (isVideoUiAutoReconnected <= 3) {
                AntsLog.d("CameraPlayerActivity", "checkVideoFlowTimeout UI auto reconnect after 60 seconds");
                isVideoUiAutoReconnected++;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            } else {
                AntsLog.d("CameraPlayerActivity", "checkVideoFlowTimeout UI show error after 60 seconds");
                isVideoUiAutoReconnected = 0;
                receiveErrorState("ui_connect_timeout", -9998, -1005);
            }
        }
    }

    private void checkE911() {
        Log.e("==", "checkE911");

        // If E911 info is already cached, it jumps right away. Otherwise it waits for the first
        // emission.
        E911Info e911Info = E911Manager.INSTANCE.getE911Info();
        if(e911Info == null){
            Log.e("==", "checkE911 ==");
            // Results are delivered on the main thread, and the subscription is bound to this
            // activity's scope. Each emission calls jumpE911 again.
            E911Manager.INSTANCE.observeE911Info().observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new CommonObserver<E911Info>() {
                        @Override
                        public void onNext(E911Info e911Info) {
                            jumpE911();
                        }
                    });
        }else{
            jumpE911();
        }
    }

    /**
     * Only a mobile network sets state 1 and shows the notice. On other networks mNetworkStateType
     * is left as it was.
     */
    private void checkNetWork() {
        if (getHelper().isMobileNetwork()) {
            mNetworkStateType = 1;
            showNetWork(1);
        }
    }

    /**
     * For shared devices, stops the camera and closes the page when the server reports code 41407.
     */
    private void checkPermission() {
        // Devices with shareType 0 make no request.
        if (mDeviceInfo.shareType == 0) {
            return;
        }
        User user = AlertPushManager.getInstance().getUser();
        new CloudApi3(user.getUserToken(), user.getUserTokenSecret()).getSharePassword(user.getUserAccount(), mDeviceInfo.UID, new JsonResponseHandler() {
            @Override
            public void handleJsonResponse(int statusCode, JSONObject response) {
                // A response without "code" reads as -1 and is ignored.
                int code = response.optInt("code", -1);
                // A 41407 result is acted on only while the activity is resumed, so a late answer
                // after pausing is dropped.
                if (code == 41407 && getIsResumed(CameraPlayerActivity.this)) {
                    callInnerStopCamera(CameraPlayerActivity.this);
                    getHelper().showDialog(R.string.yk1, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            finish();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                        }
                    });
                }
            }

            @Override
            public void handleResponse(int statusCode, String response) {
            }
        });
    }

    /**
     * check whether need user to enter pin code or not
     */
    private void checkPincode() {
        // Runs on the UI thread because it may start an activity.
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo.isSetPincode == 1) {
                    Intent intent = new Intent(CameraPlayerActivity.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDeviceInfo.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    // Request code 1001 marks the result of this pincode check.
                    startActivityForResult(intent, 1001);
                } else { //clean pincode freeze time
                    AntsLog.d("CameraPlayerActivity", "checkPinCode uid=" + uid);
                    // Freeze counters are stored per device by suffixing uid. The defaults 1 and
                    // -1 mean no freeze is recorded.
                    int tryTimes = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + uid, 1);
                    long lastFreezeTime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + uid, -1L);

                    // Values are written back only when they differ from the defaults, which
                    // avoids needless preference writes.
                    if (lastFreezeTime >= 0 || tryTimes > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + uid, -1L);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + uid, 1);
                    }
                }
            }
        });
    }

    /**
     * Decides whether the resolution should be reduced when the stream goes through Relay or TCP.
     */
    private void checkResolution(boolean isPeak, P2pResolutionConfig mP2pResolutionJson, boolean isShowNetWork) {
        // For group-live devices nothing is changed, and isReduceResolution keeps its previous
        // value.
        if (!mDeviceInfo.isSupportGroupLive()) {
            AntsLog.d("CameraPlayerActivity", "p2pResolution isPeak=" + isPeak + " mUIResolution=" + this.mUIResolution);
            isReduceResolution = false;
            // The value is in 0..99, so peakRate and normalRate act as percentages. For example, a
            // normalRate of 30 reduces resolution in about 30% of checks.
            int randomValue = new Random().nextInt(100);
            AntsLog.d("CameraPlayerActivity",
                    "p2pResolution val=" + randomValue + " mP2pResolutionJson.normalRate=" + mP2pResolutionJson.normalRate);
            AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
            AntsLog.d("CameraPlayerActivity", "p2pResolution sessionInfo.modeDes = " + sessionInfo.modeDes);
            // This writes "Unknown" into the shared SessionInfo object. mIsInitResolution is set
            // only when the connection mode is actually known.
            if (TextUtils.isEmpty(sessionInfo.modeDes)) {
                sessionInfo.modeDes = "Unknown";
            } else {
                mIsInitResolution = true;
            }
            // Only Relay and TCP sessions can be reduced. Every other mode, including "Unknown",
            // keeps full resolution.
            if (!sessionInfo.modeDes.equals("Relay") && !sessionInfo.modeDes.equals("TCP")) {
                isReduceResolution = false;
            } else if (isPeak) {
                int mUIResolution = this.mUIResolution;
                // This reads as (mUIResolution == 1 && random < peakRate) || mUIResolution != 1.
                // At peak, any UI resolution other than 1 is always reduced, and 1 is reduced only
                // by chance.
                if (mUIResolution == 1 && randomValue < mP2pResolutionJson.peakRate || mUIResolution != 1) {
                    isReduceResolution = true;
                } else {
                    isReduceResolution = false;
                }
            } else if (randomValue < mP2pResolutionJson.normalRate) {
                isReduceResolution = true;
            }
            // The type-5 network notice appears only when the UI resolution is 1, a reduction was
            // decided, and the caller asked for the notice.
            if (this.mUIResolution == 1 && isReduceResolution && isShowNetWork) {
                mNetworkStateType = 5;
                showNetWork(5);
            }
            AntsLog.d("CameraPlayerActivity", "p2pResolution isReduceResolution=" + isReduceResolution);
        }
    }

    public static TextView getRlResolutionLandscape(CameraPlayerActivity activity) {
        return activity.mRlResolutionLandscape;
    }

    public static void callSetCameraSpeedModeP2p(CameraPlayerActivity activity, int type, boolean showLoading) {
        activity.setCameraSpeedModeP2p(type, showLoading);
    }

    private void dismissMenu() {
        // Any of these popups may be null. Only ones that are currently showing are dismissed.
        PopupWindow mResolutionPopWindow = this.mResolutionPopWindow;
        if (mResolutionPopWindow != null && mResolutionPopWindow.isShowing()) {
            this.mResolutionPopWindow.dismiss();
        }
        PopupWindow mSpeedPopWindow = this.mSpeedPopWindow;
        if (mSpeedPopWindow != null && mSpeedPopWindow.isShowing()) {
            this.mSpeedPopWindow.dismiss();
        }
        PopupWindow mLightPopWindow = this.mLightPopWindow;
        if (mLightPopWindow != null && mLightPopWindow.isShowing()) {
            this.mLightPopWindow.dismiss();
        }
    }

    private void dismissPopupWindow() {
        // Either save-photo popup may be null. Only one that is showing is dismissed.
        PopupWindow mSavePhotoPopup = this.mSavePhotoPopup;
        if (mSavePhotoPopup != null && mSavePhotoPopup.isShowing()) {
            this.mSavePhotoPopup.dismiss();
        }
        PopupWindow mHorizontalSavePhotoPopup = this.mHorizontalSavePhotoPopup;
        if (mHorizontalSavePhotoPopup != null && mHorizontalSavePhotoPopup.isShowing()) {
            this.mHorizontalSavePhotoPopup.dismiss();
        }
    }

    private void dismissProgressBar() {
        AntsLog.d("CameraPlayerActivity", "dismissProgressBar");
        mCameraProgressBar.dismiss();
        // Setting both start times to -1 switches off the timeout checks in checkConnectTimeout.
        loadingStartMilliSeconds = -1L;
        videoStartMilliSeconds = -1L;
    }

    private void dismissRecordingPrompt() {
        mTvIsRecordingPrompt.setVisibility(View.GONE);
    }

    private void doConfigChanged(Configuration newConfig) {
        // Every orientation other than landscape, including undefined, gets the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setUpLandLandscapeLayout();
        } else {
            setupPortraitLayout();
        }
    }
}
