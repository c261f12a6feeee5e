package com.dorvania.yicamera.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.dorvania.yicamera.AntsApplication;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.AlertPushManager;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.MediaItem2;
import com.dorvania.yicamera.db.TrafficManager;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.FileUtils;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.CameraHistorySeekBar;
import com.dorvania.yicamera.view.LoadingOverlay;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.xiaomi.fastvideo.PhotoView;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.camera.sdk.AntsCamera;
import com.syvolin.camera.sdk.AntsCameraListener;
import com.syvolin.camera.sdk.AntsVideoPlayer3;
import com.syvolin.camera.sdk.CameraCommandHelper;
import com.syvolin.log.AntsLog;

import config.FilePaths;

import app.event.EnabledState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.e911.E911Manager;

import eventbus.RxBus;

public class CameraPlayerActivity extends BaseActivity implements AntsCameraListener, View.OnClickListener,
        CameraHistorySeekBar.SeekBarListener,
        AntsVideoPlayer3.OnDataRateChangedListener, AntsVideoPlayer3.OnMotionClickListener,
        CameraHistorySeekBar.ZoomListener ,SensorEventListener,SeekBar.OnSeekBarChangeListener{

    protected String uid;
    protected DeviceInfo mDeviceInfo;
    protected AntsCamera mAntsCamera;
    protected AntsVideoPlayer3 mVideoPlayer;

    protected RelativeLayout mRlPlayer;

    private TextView mTvSpeedPortrait;
    private TextView mTvSpeedLandscape;
    private TextView mRlResolutionPortrait;
    private TextView mRlResolutionLandscape;
    private ImageButton mBtnTalk;
    private ImageButton mBtnSpeak;
    private ImageButton mBtnGoLive;
    private ImageButton mBtnTalk2;
    private ImageButton mBtnSpeak2;
    private ImageButton mBtnGoLive2;
    private CameraHistorySeekBar mHorizontalVideoSeekBar;
    private RelativeLayout mRlRetry;
    private View networkLayout, networkMonitorLayout;

    protected boolean mIsFullScreen;
    private String CAMERA_BUFFING_STRING;
    // 解码一帧的时间
    private long decodeOneFrameMilliseconds;
    // 解码的帧率
    private long decodeFrameRate;
    private View llDebugOverlayInfo;
    private TextView tvDebugInfo;

    /**
     * Speed mode is one of 1, 4 or 8, as handled by setCameraSpeedModeUI.
     */
    private int mSpeedMode;
    /**
     * Resolution is one of 0, 1 or 2, as handled by setCameraResolutionUI.
     */
    private int mUIResolution;
    private PopupWindow mLightPopWindow;
    private ImageView ivLight;
    private View mGuideView;
    private LoadingOverlay mCameraProgressBar;
    /**
     * Traffic for this session, added to the stored daily total by saveTraficInfo.
     */
    private double mMB = 0D;

    boolean isReduceResolution = false;
    protected boolean isShowSeekGuide;
    protected boolean mIsLive;

    private void saveLastSnapshot() {
        // Nothing is captured once the helper reports the activity as inactive.
        if (!getHelper().isActive())
            return;

        // The snapshot directory is created on demand. The target files themselves come from
        // mDeviceInfo.
        File path = new File(FileUtils.getCacheRootPath(AntsApplication.getAntsApplication()) + FilePaths.snapshotDirPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        if (mVideoPlayer != null) {
            try {
                AntsLog.d("CameraPlayerActivity", "saveLastSnapshot()");

                mVideoPlayer.snap(new PhotoView.PhotoSnapCallback() {
                    @Override
                    public void onSnap(final Bitmap bitmap) {
                        AntsLog.d("CameraPlayerActivity", "start save bitmap !");

                        if (bitmap == null)
                            return;

                        // Resizing, blurring and JPEG encoding run off the thread that delivered
                        // the snapshot.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AntsLog.d("CameraPlayerActivity", "start save bitmap !");
                                FileOutputStream fos = null;
                                FileOutputStream fos2 = null;
                                try {
                                    Bitmap bitmap2 = BitmapUtil.resizeBitmap(bitmap, 640, 360);
                                    // The full-size frame is recycled as soon as the 640x360 copy
                                    // exists. Nothing below may touch bitmap.
                                    bitmap.recycle();
                                    File file = new File(mDeviceInfo.getLastDeviceSnapPath());
                                    fos = new FileOutputStream(file);
                                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();

                                    // with a pincode set, a blurred copy of the snapshot is saved as well
                                    if (mDeviceInfo.isSetPincode == 1) {
                                        File file2 = new File(mDeviceInfo.getLastBlurDeviceSnapPath());
                                        fos2 = new FileOutputStream(file2);
                                        Bitmap bitmap3 = FileUtils.fastBlur(bitmap2, 40);
                                        bitmap3.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
                                        fos2.flush();
                                        bitmap3.recycle();
                                    }
                                    bitmap2.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        if (fos != null)
                                            fos.close();
                                        if (fos2 != null)
                                            fos2.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // The finally block always closes both streams and posts
                                    // EnabledState, even when saving failed partway.
                                    RxBus.getInstance().post(new EnabledState());
                                }

                            }
                        }).start();
                    }
                });
            } catch (Error error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * This adds the traffic counted in mMB to today's stored total for this account, camera and
     * network type.
     */
    private void saveTraficInfo() {
        MediaItem2 item = new MediaItem2();
        item.path = AlertPushManager.getInstance().getUser().getUserAccount();
        item.name = mDeviceInfo.UID;
        item.size = AppDateUtil.startOfToday();
        if (getHelper().isMobileNetwork()) {
            item.status = 1;
        } else {
            item.status = 0;
        }
        // The record key joins the start of the day, the account and the network flag. Mobile and
        // non-mobile traffic, and each day, are therefore stored separately.
        item.url = item.size + item.path + item.status;
        double progress = TrafficManager.getInstance().queryTraffic(item);
        // This accumulates onto the stored value. For example, a stored 12.5 plus an mMB of 3.0
        // saves 15.5.
        item.progress = mMB + progress;
        TrafficManager.getInstance().saveTraffic(item);
    }

    /**
     * The media scanner broadcast makes the file visible to other apps. Videos are also registered
     * with AlbumManager.
     */
    private void scanFile(Context context, String filePath, boolean isVideo) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(scanIntent);

        if (isVideo) {
            AlbumManager.getInstance().addVideo(getApplicationContext(), filePath);
        }
    }

    private void setCameraResolutionP2P(int resolution, boolean showLoading) {
        AntsLog.d("CameraPlayerActivity", "p2pResolution setCameraResolutionP2P, type:" + resolution + " isReduceResolution:" + isReduceResolution);
        // While isReduceResolution is set, every request is sent as resolution 2, whatever the
        // caller passed. The UI label is not changed here.
        if (isReduceResolution) {
            resolution = 2;
        }
        if (mAntsCamera != null) {
            if (showLoading) {

                dismissMenu();
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
                showProgressBar();
            }
            // The buttons are disabled and the retry and network panels hidden before the command
            // goes out, so the user cannot send another change while this one is pending.
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            networkMonitorLayout.setVisibility(View.GONE);

            // The H.265 check needs every link in the chain to be non-null. It only holds for
            // resolution 1 in live view with encode type 1.
            boolean isSupportH265 = (resolution == 1)
                    && mIsLive
                    && mAntsCamera.getCameraInfo() != null
                    && mAntsCamera.getCameraInfo().deviceInfo != null
                    && mAntsCamera.getCameraInfo().deviceInfo.v1_encode_type == 1;

            mAntsCamera.getCommandHelper().setResolution(resolution, new CameraCommandHelper.OnCommandResponse<Integer>() {
                @Override
                public void onResult(Integer obj) {

                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

    /**
     * This only updates the labels and the stored mode. Sending the change to the camera is left
     * to the caller. Values other than 0, 1 and 2 leave the labels unchanged, but they are still
     * stored.
     */
    private void setCameraResolutionUI(int resolution, boolean isUserClick) {
        AntsLog.d("CameraPlayerActivity", "p2pResolution setCameraResolutionUI:" + resolution + ", isManual:" + isUserClick);

        switch (resolution) {
            case 0:
                mRlResolutionLandscape.setText(R.string.sa2);
                mRlResolutionPortrait.setText(R.string.sa2);
                break;
            case 2:
                mRlResolutionLandscape.setText(R.string.AB2);
                mRlResolutionPortrait.setText(R.string.AB2);
                break;
            case 1:
                mRlResolutionLandscape.setText(R.string.CB2);
                mRlResolutionPortrait.setText(R.string.CB2);
                break;
        }
        // Only user-initiated changes are reported. The old value is still in mUIResolution at
        // this point, so the report gets both the previous and the new resolution.
        if (isUserClick) {
            StatisticHelper.reportQualityChange(this, mUIResolution, resolution);
        }
        mUIResolution = resolution;
        // H.265-capable devices at resolution 1 are kept at speed mode 1. mUIResolution is already
        // set, so the nested setCameraSpeedModeUI(1) does not come back here: its check only acts
        // on speed modes other than 1.
        if (mDeviceInfo != null && mDeviceInfo.isSupportH265() && resolution == 1 && mSpeedMode != 1) {
            setCameraSpeedModeUI(1);
            setCameraSpeedModeP2p(1, false);
        }
    }

    /**
     * This sends the speed mode to the camera. Unlike the resolution request, it has no
     * isReduceResolution override.
     */
    private void setCameraSpeedModeP2p(int speedMode, boolean showLoading) {

        AntsLog.d("CameraPlayerActivity", "p2pResolution setCameraResolutionP2P, type:" + speedMode + " isReduceResolution:" + isReduceResolution);
        if (mAntsCamera != null) {
            if (showLoading) {
                dismissMenu();
                mCameraProgressBar.setMessage(CAMERA_BUFFING_STRING);
                showProgressBar();
            }
            disableButtons();
            mRlRetry.setVisibility(View.GONE);
            networkMonitorLayout.setVisibility(View.GONE);
            mAntsCamera.getCommandHelper().setVideoPlayMode(speedMode, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp>() {
                @Override
                public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlSetPlayModeResp obj) {
                    AntsLog.d("CameraPlayerActivity", " obj: speed " + obj.getSpeed());
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

    private void setCameraSpeedModeUI(int speedMode) {
        switch (speedMode) {
            case 1:
                mTvSpeedPortrait.setText(R.string.hB2);
                mTvSpeedLandscape.setText(R.string.hB2);
                break;
            case 4:
                mTvSpeedPortrait.setText(R.string.kB2);
                mTvSpeedLandscape.setText(R.string.kB2);
                break;
            case 8:
                mTvSpeedPortrait.setText(R.string.lB2);
                mTvSpeedLandscape.setText(R.string.lB2);
                break;
        }
        // Stored before the resolution check, so a nested call already sees the new mode.
        mSpeedMode = speedMode;
        // This is the other half of the rule in setCameraResolutionUI: resolution 1 only pairs
        // with speed mode 1. Any other mode drops the resolution to 2. That call cannot recurse,
        // because setCameraResolutionUI only adjusts speed when the resolution is 1.
        if (mUIResolution == 1) {
            if (speedMode != 1) {
                setCameraResolutionUI(2, false);
                setCameraResolutionP2P(2, false);
            }
        }
    }

    /**
     * This does nothing while the history seek bar is absent.
     */
    private void setHistorySeekProgress(long progress) {
        if (mHorizontalVideoSeekBar != null) {
            mHorizontalVideoSeekBar.setProgress(progress);
        }
    }

    /**
     * The guide sequence is: the first page, then the third page, then (only on SD-card devices)
     * the history bar with the second page, and finally the seek guide.
     */
    private void showCameraGuide() {
        if (mIsFullScreen) {
            return;
        }
        if (getHelper().getBoolean("SHOW_CMERA_TIPS", true)) {
            isShowSeekGuide = true;
            mGuideView = View.inflate(this, R.layout.Xb, null);
            final View secondGuide = View.inflate(this, R.layout.bc, null);
            final View thirdGuide = View.inflate(this, R.layout.ac, null);
            final RelativeLayout guideLayer = findViewById(R.id.Ng);

            secondGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(secondGuide);
                    showSeekGuide();
                }
            });

            mGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(mGuideView);
                    guideLayer.addView(thirdGuide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });

            thirdGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideLayer.removeView(thirdGuide);
                    if (mDeviceInfo.isSupportSDCard()) {
                        showHistoryLayout(true);
                        guideLayer.addView(secondGuide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                }
            });
            guideLayer.addView(mGuideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The flag is cleared as soon as the guide is shown, so it appears once even if the
            // user never finishes it.
            getHelper().putBoolean("SHOW_CMERA_TIPS", false);
        }
    }

    /**
     * This requires mAntsCamera, its camera info and mVideoPlayer to be non-null. Only the SD card
     * status is guarded.
     */
    private void showDebugInfo() {

        AntsCamera.SessionInfo sessionInfo = mAntsCamera.getSessionInfo();
        StringBuilder builder = new StringBuilder()
                .append("Mode:").append(sessionInfo.modeDes)
                .append("\nRelayType:").append((int) sessionInfo.relayType)
                .append("\nLocalNat:").append((int) sessionInfo.localNatType).append("\nRemoteNat:").append((int) sessionInfo.remoteNatType)
                .append("\nCamera:").append(sessionInfo.typeDes).append(", libVersion:").append(sessionInfo.version).append(";")
                .append("\nInLoss:").append(mDeviceInfo.inloss).append(", OutLoss:").append(mDeviceInfo.outloss)
                .append("\nMac:").append(mDeviceInfo.mac)
                .append("\nTFCardStat:");
        if (mAntsCamera.getCameraInfo().deviceInfo != null)
            builder.append((int) mAntsCamera.getCameraInfo().deviceInfo.tfstat);
        builder
                .append("\nModel:").append(Build.MODEL)
                .append(", HardDecoder:").append(mVideoPlayer.isHardDecodPlaying())
                .append("\nFirmware:").append(mAntsCamera.getCameraInfo().firmwareVersion)
                .append("\nDecodeTime:").append(decodeOneFrameMilliseconds).append("mspf")
                .append("\nFrameRate:").append(decodeFrameRate).append("fps");

        tvDebugInfo.setText(builder.toString());
        AntsLog.d("CameraPlayerActivity", "DebugInfo:" + builder.toString());
        llDebugOverlayInfo.setVisibility(View.VISIBLE);
    }

    private void showE911Dialog() {
        getHelper().showConfirmDialog(R.string.bm1, R.string.uy2, R.string.JT1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // The E911 flow is started for this camera's uid.
                E911Manager.INSTANCE.onE911Clicked(CameraPlayerActivity.this, uid, null, 0);
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    private void showH265SwitchTip() {

        getHelper().showConfirmDialog(R.string.SP0, R.string.gl1, R.string.hl1, new DialogClickListener() {
            @Override
            public void onLeftClick(SimpleDialogFragment dialog) {
                // The left button requests encode type 2. A toast reports whether the camera
                // accepted it.
                mAntsCamera.getCommandHelper().setEncodeType(2, new CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp>() {
                    @Override
                    public void onResult(AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp sMsgAVIoctrlDeviceInfoResp) {
                        getHelper().showToast(R.string.LQ2);
                    }

                    @Override
                    public void onError(int errorCode) {
                        getHelper().showToast(R.string.KQ2);
                    }
                });
            }

            @Override
            public void onRightClick(SimpleDialogFragment dialog) {

            }
        });
    }

    /**
     * The same anchor toggles the popup. When it opens, it is placed at the anchor's top-left
     * screen position.
     */
    private void showLightPopupWindow(View view) {
        if (mLightPopWindow.isShowing()) {
            mLightPopWindow.dismiss();
        } else {
            updateLightStatus();
            ivLight.setVisibility(View.GONE);
            int xOffset = 0;
            int yOffset = 0;
            int[] offsetLocation = new int[2];
            view.getLocationOnScreen(offsetLocation);
            View rootView = mLightPopWindow.getContentView();
            // The content view is measured with unbounded specs before the popup is shown.
            rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            xOffset = offsetLocation[0];
            yOffset = offsetLocation[1];
            mLightPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }

    /**
     * State 0 means nothing to show. The close button and the timeout both reset the state to 0.
     */
    private void showNetWork(final int networkStateType) {
        if (networkStateType == 0) {
            return;
        }
        dismissMenu();
        // The banner hides itself after 5 s by default, or after 10 s for state 4.
        int da = 5000;
        // The banner view is reused, so it is added only when it is not already attached. In full
        // screen it gets 100 dp side margins and an 80 dp bottom margin.
        if (networkLayout.getParent() == null) {

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (mIsFullScreen) {
                layoutParams.setMargins(ScreenUtil.dpToPx(100.0F), 0, ScreenUtil.dpToPx(100.0F), ScreenUtil.dpToPx(80.0F));
            }
            mRlPlayer.addView(networkLayout, layoutParams);
        }
        TextView tvNetworkTitle = networkLayout.findViewById(R.id.A90);
        if (networkStateType == 1) {
            tvNetworkTitle.setText(R.string.QD0);
        } else if (networkStateType == 2) {
            tvNetworkTitle.setText(R.string.HQ1);
        } else if (networkStateType == 3) {
            tvNetworkTitle.setText(R.string.qG0);
            da = 5000;
        } else if (networkStateType == 4) {
            tvNetworkTitle.setText(R.string.cI0);
            da = 10000;
        } else if (networkStateType == 5) {
            tvNetworkTitle.setText(R.string.GK0);
        }
        ImageView ivClose = networkLayout.findViewById(R.id.na0);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlPlayer.removeView(networkLayout);
                setNetworkStateType(CameraPlayerActivity.this, 0);
            }
        });
        doInUI(new Runnable() {
            @Override
            public void run() {
                // The delayed removal checks the parent first, because the close button may
                // already have removed the banner.
                if (getNetworkLayout(CameraPlayerActivity.this).getParent() != null) {
                    mRlPlayer.removeView(getNetworkLayout(CameraPlayerActivity.this));
                    setNetworkStateType(CameraPlayerActivity.this, 0);
                }
            }
        }, da);
    }

    /**
     * Each control exists twice, so both copies are always set together. Showing the controls
     * picks talk or speak from isTalkMode and hides Go Live. Hiding them leaves only Go Live
     * visible.
     */
    private void showOrHideSpeakButton(boolean needShow) {
        if (needShow) {
            if (mDeviceInfo.isTalkMode) {
                mBtnTalk.setVisibility(View.VISIBLE);
                mBtnTalk2.setVisibility(View.VISIBLE);
                mBtnSpeak.setVisibility(View.GONE);
                mBtnSpeak2.setVisibility(View.GONE);
            } else {
                mBtnTalk.setVisibility(View.GONE);
                mBtnTalk2.setVisibility(View.GONE);
                mBtnSpeak.setVisibility(View.VISIBLE);
                mBtnSpeak2.setVisibility(View.VISIBLE);
            }
            mBtnGoLive.setVisibility(View.GONE);
            mBtnGoLive2.setVisibility(View.GONE);
        } else {
            mBtnTalk.setVisibility(View.GONE);
            mBtnTalk2.setVisibility(View.GONE);
            mBtnSpeak.setVisibility(View.GONE);
            mBtnSpeak2.setVisibility(View.GONE);
            mBtnGoLive.setVisibility(View.VISIBLE);
            mBtnGoLive2.setVisibility(View.VISIBLE);
        }
    }

}
