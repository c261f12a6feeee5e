/*
 * Shows the pan/tilt direction pad of a camera player screen, along with buttons that save a
 * preset and start a panorama capture. onCreateView finds the camera from the "uid" argument: a
 * P2P device when "extra" is true, otherwise the stored device record. It also takes the video
 * player from a CameraPlayerV2Activity host. While a direction is held, a Runnable on mHandler
 * resends the pan command every second until onTouchUp removes it and stops PTZ control. Adding a
 * preset snaps the current frame, saves it, asks the camera to store a preset, and records the
 * image path in SecurePreferences, keyed by uid and preset index.
 */
package com.dorvania.yicamera.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.CameraPlayerV2Activity;
import com.dorvania.yicamera.base.ActivityHelper;
import com.dorvania.yicamera.base.CameraFactory;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.db.DevicesManager;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.view.DirectionCtrlView;
import com.dorvania.yicamera.view.EnableLayout;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.xiaomi.fastvideo.PhotoView;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.callspi.app.BaseFragment;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraManage;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.camera.sdk.PanDirection;
import com.syvolin.log.AntsLog;

import app.listener.StorePath;

public class DirectionCtrlFragment extends BaseFragment implements DirectionCtrlView.OnDirectionListener {
    private static final String TAG = "DirectionCtrlFragment";

    private String uid;
    private boolean isP2p;
    private DeviceInfo mDeviceInfo;
    private DirectionCtrlView mDirectionCtrlView;
    private ImageView addPresetImage,startPanoramaCaptureImage;
    /**
     * Pan code chosen in onTouchDirection and resent by runnable; it stays 0 before the first
     * touch or when the direction index is unmapped.
     */
    private int directionCode = 0;
    /**
     * True between onTouchDirection and onTouchUp. runnable checks it before rescheduling, and
     * onDestroy uses it to stop a motion still running.
     */
    private boolean isDirectionOnTouched = false;
    /**
     * Set only when the user takes the left button of the time-lapse warning; after that, touches
     * move the camera even while time-lapse is running.
     */
    private boolean isTimelapsedHasShown;
    private AntsVideoPlayer3 mVideoPlayer;
    private AntsCamera mAntsCamera;
    private CameraCommandHelper mCommandHelper;
    /**
     * Created at field initialisation, so it is bound to the looper of the thread that constructs
     * the fragment; runnable is posted here.
     */
    private Handler mHandler = new Handler();
    private EnableLayout rl_root;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.Hj, null);
        // Needs arguments, which both newInstance overloads set. A missing "extra" reads as false,
        // so the one-argument factory takes the stored-device path.
        uid = getArguments().getString("uid");
        isP2p = getArguments().getBoolean("extra", false);
        // The P2P path leaves mDeviceInfo null, so initViews hides both buttons and
        // isY30InTimelapsed returns false. With an empty uid and no P2P flag, mAntsCamera and
        // mCommandHelper stay null.
        if (isP2p) {
            mAntsCamera = AntsCameraManage.getAntsCamera(DeviceInfo.getP2PDevice(uid));
            mCommandHelper = mAntsCamera.getCommandHelper();
        } else if (!TextUtils.isEmpty(uid)) {
            mDeviceInfo = DevicesManager.getInstance().findByUid(uid);
            mAntsCamera = CameraFactory.getAntsCameraForDevice(mDeviceInfo.toP2PDevice());
            mCommandHelper = mAntsCamera.getCommandHelper();
        }
        // Only this host supplies a player; with any other activity mVideoPlayer stays null and
        // addPreset does nothing.
        if (getActivity() != null && getActivity() instanceof CameraPlayerV2Activity) {
            mVideoPlayer = ((CameraPlayerV2Activity) getActivity()).getVideoPlayer();
        }
        needTransparent = false;
        initViews(view);
        return view;
    }

    /**
     * mDirectionCtrlView is set in initViews together with rl_root, so a call made before
     * onCreateView is ignored.
     */
    public void setEnable(boolean enable) {
        if (mDirectionCtrlView != null) {
            rl_root.setNoClick(!enable);
        }
    }

    /**
     * Dereferences the button directly, so it must be called after onCreateView has run initViews.
     */
    public void setPanoramaEnable(boolean enable) {
        startPanoramaCaptureImage.setEnabled(enable);
    }


    /**
     * Maps the pad index 0 to 3 (left, right, up, down) to the SDK's PanDirection code. Any other
     * index logs an error and returns 0.
     */
    private int getDirectionCode(int direction) {
        int directionCode = 0;
        switch (direction) {
            case 0:
                directionCode = PanDirection.PTZ_DIRECTION_LEFT.getDirectionCode();
                break;
            case 1:
                directionCode = PanDirection.PTZ_DIRECTION_RIGHT.getDirectionCode();
                break;
            case 2:
                directionCode = PanDirection.PTZ_DIRECTION_UP.getDirectionCode();
                break;
            case 3:
                directionCode = PanDirection.PTZ_DIRECTION_DOWN.getDirectionCode();
                break;
            default:
                AntsLog.e(TAG, "switch getDirectionCode default");
        }
        return directionCode;
    }

    /**
     * Each run sends one pan command and posts itself again 1000 ms later while the flag holds.
     * Holding the pad for 3.5 s therefore sends commands at about 0, 1, 2 and 3 s.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isDirectionOnTouched) {
                mCommandHelper.sendPanDirection(directionCode, 0);
                AntsLog.d(TAG, "directionCode :" + directionCode);
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onTouchDirection(int direction) {
        // While time-lapse time remains, a touch shows a dialog instead of moving the camera. Only
        // the left button sets isTimelapsedHasShown, so after the right button the warning returns
        // on the next touch.
        if (isY30InTimelapsed() && !isTimelapsedHasShown) {
            ((ActivityHelper) getHelper()).showDialog(R.string.vF2, R.string.JT1, new DialogClickListener() {
                @Override
                public void onLeftClick(SimpleDialogFragment dialog) {
                    isTimelapsedHasShown = true;
                }

                @Override
                public void onRightClick(SimpleDialogFragment dialog) {
                }
            });
            return;
        }
        AntsLog.d(TAG, "-------------------- onTouchDirection");
        // The flag is set before posting so that the first run sees it true and keeps repeating.
        isDirectionOnTouched = true;
        directionCode = getDirectionCode(direction);
        mHandler.post(runnable);
    }

    @Override
    public void onTouchUp() {
        AntsLog.d(TAG, "-------------------- onTouchUp");
        // Clearing the flag and removing the pending repeat ends the loop; stopPtzCtrl is then
        // sent to end the motion on the camera.
        isDirectionOnTouched = false;
        mHandler.removeCallbacks(runnable);
        mCommandHelper.stopPtzCtrl();
    }

    /**
     * True only for a stored device that supports time-lapse and whose camera info reports a
     * nonzero v1_lapse_left_time. Each link in the chain is null-checked, so missing info yields
     * false.
     */
    private boolean isY30InTimelapsed() {
        return mDeviceInfo != null && mDeviceInfo.isSupportLapse_video() && mAntsCamera != null && mAntsCamera.getCameraInfo() != null && mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.v1_lapse_left_time != 0;
    }

    private void initViews(View view) {
        rl_root = view.findViewById(R.id.xm0);
        mDirectionCtrlView = (DirectionCtrlView) view.findViewById(R.id.m20);
        mDirectionCtrlView.addDirectionListener(this);
        addPresetImage = view.findViewById(R.id.w1);
        addPresetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPreset();
            }
        });
        startPanoramaCaptureImage = view.findViewById(R.id.ZB0);
        startPanoramaCaptureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPanoramaCapture();
            }
        });

        // CM devices follow their capability flags. Other models show preset unless the device is
        // Y19, and show panorama only for H20; otherwise the layout's default visibility stays.
        // Devices whose shareType is not MINE keep the buttons but disabled.
        if (mDeviceInfo != null){
            if (mDeviceInfo.isDeviceCM()){
                addPresetImage.setVisibility(mDeviceInfo.isSupportPreset() ? View.VISIBLE : View.GONE);
                startPanoramaCaptureImage.setVisibility(mDeviceInfo.isSupportPanorama_photo() ? View.VISIBLE : View.GONE);
            }else {
                if (!mDeviceInfo.isDeviceY19()){
                    addPresetImage.setVisibility(View.VISIBLE);
                }
                if (mDeviceInfo.isDeviceH20()){
                    startPanoramaCaptureImage.setVisibility(View.VISIBLE);
                }
            }
            if (mDeviceInfo.shareType != DeviceInfo.MINE){
                addPresetImage.setEnabled(false);
                startPanoramaCaptureImage.setEnabled(false);
            }
        }else {
            addPresetImage.setVisibility(View.GONE);
            startPanoramaCaptureImage.setVisibility(View.GONE);
        }

    }
    /**
     * Unlike initViews, this decides from isSupportPreset alone, whatever the model; it is reached
     * through setDeviceAbilityUI.
     */
    private void setDevicePreset(){
        if (addPresetImage != null){
            if(mDeviceInfo != null && mDeviceInfo.isSupportPreset()){
                addPresetImage.setVisibility(android.view.View.VISIBLE);
            }else{
                addPresetImage.setVisibility(android.view.View.GONE);
            }
        }
    }
    private void setDevicePanoramaPhoto(){
        if (startPanoramaCaptureImage != null){
            if(mDeviceInfo != null && mDeviceInfo.isSupportPanorama_photo()){
                startPanoramaCaptureImage.setVisibility(android.view.View.VISIBLE);
            }else{
                startPanoramaCaptureImage.setVisibility(android.view.View.GONE);
            }
        }
    }
    /**
     * Returns silently without a player, camera deviceInfo or a presets list. It also refuses
     * while the last frame shows the pan moving. With 7 presets an add is allowed (making 8); with
     * 8 it shows the limit message.
     */
    private void addPreset(){
        if (mVideoPlayer != null && mAntsCamera.getCameraInfo().deviceInfo != null && mAntsCamera.getCameraInfo().deviceInfo.presets != null) {
            AVFrame frame = null;
            if (getActivity() != null && getActivity() instanceof CameraPlayerV2Activity){
                   frame =  ((CameraPlayerV2Activity) getActivity()).getmLastAVFrame();
            }
            if (frame != null&&frame.panState.isPanMoving()){
                ((ActivityHelper) getHelper()).showMessage(R.string.wU);
                return;
            }
            if (mAntsCamera.getCameraInfo().deviceInfo.presets.size() > 7) {
                ((ActivityHelper) getHelper()).showMessage(R.string.p52);
            } else {
                try {
                    // Chain: the snapped bitmap is watermarked and saved, then the parent gets the
                    // path and the camera is asked to add a preset. The button stays disabled from
                    // onSaved until onResult or onError re-enables it, which blocks repeated adds.
                    mVideoPlayer.snap(new PhotoView.PhotoSnapCallback() {
                        @Override
                        public void onSnap(Bitmap bitmap) {
                            if (bitmap == null) {
                                ((ActivityHelper) getHelper()).showMessage(R.string.vU);
                                return;
                            }
                            FileNameUtils.saveBitmapWithWatermark(bitmap, Boolean.FALSE, getActivity(), new FileUtils.SaveCallback() {
                                @Override
                                public void onSaved(final StorePath path) {
                                    ((CameraPlayerBottomFragment)getParentFragment()).onPresetSnapSuccess(path.resolvePath());
                                    addPresetImage.setEnabled(false);
                                    mCommandHelper.addUserPtzPreset(new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp>() {
                                        @Override
                                        public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlPTZPresetGETResp smsgAVIoctrlPTZPresetGETData) {
                                            // presetIndex 从1开始编号，用作保存的key
                                            if (smsgAVIoctrlPTZPresetGETData.presetIndex > 0) {
                                                ((ActivityHelper) getHelper()).showMessage(R.string.s52);

                                                // Example key: uid "abc" with presetIndex 2 gives
                                                // "abcPRESET_IMAGE_URL2".
                                                AntsLog.d(TAG, "addpreset put key : " + uid + "PRESET_IMAGE_URL" + smsgAVIoctrlPTZPresetGETData.presetIndex);
                                                AntsLog.d(TAG, "addpreset put url : " + path);
                                                SecurePreferences.getDefault().putString(uid + "PRESET_IMAGE_URL" + smsgAVIoctrlPTZPresetGETData.presetIndex, path.resolvePath());
                                                ((CameraPlayerBottomFragment)getParentFragment()).onDeviceInfoUpdate();
                                            } else {
                                                ((ActivityHelper) getHelper()).showMessage(R.string.vU);
                                            }
                                            addPresetImage.setEnabled(true);
                                        }

                                        @Override
                                        public void onError(int errorCode) {
                                            ((ActivityHelper) getHelper()).showMessage(R.string.vU);
                                            addPresetImage.setEnabled(true);
                                        }
                                    });
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Only exceptions thrown while snap is being called land here; the callbacks
                    // run later, outside this try.
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * The parent fragment is cast to CameraPlayerBottomFragment, which runs the capture itself.
     */
    private void startPanoramaCapture(){
        AntsLog.d(TAG,"startPanoramaCapture");
        ((CameraPlayerBottomFragment)getParentFragment()).startPanoramaCapture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a motion left running if the fragment is destroyed while the pad is held and
        // onTouchUp never arrives.
        if (isDirectionOnTouched) {
            onTouchUp();
        }
    }

    /**
     * Without "extra" the fragment resolves the device from the stored device list.
     */
    public static DirectionCtrlFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        DirectionCtrlFragment fragment = new DirectionCtrlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * extra true selects the P2P device path in onCreateView.
     */
    public static DirectionCtrlFragment newInstance(String uid, boolean extra) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("extra", extra);
        DirectionCtrlFragment fragment = new DirectionCtrlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Recomputes both buttons from the current mDeviceInfo, usually after updateDeviceInfo.
     */
    public void setDeviceAbilityUI() {
        setDevicePanoramaPhoto();
        setDevicePreset();
    }

    /**
     * Only stores the record. Views change on the next setDeviceAbilityUI call, and the camera and
     * command helper are not looked up again.
     */
    public void updateDeviceInfo(DeviceInfo mDeviceInfo) {
        this.mDeviceInfo = mDeviceInfo;
    }
}
