package com.dorvania.yicamera.activity.message;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.adapter.MessageAlertPlayAdapter;
import com.dorvania.yicamera.alert.Alert;
import com.dorvania.yicamera.bean.DeviceInfo;
import com.dorvania.yicamera.bean.SimInfo;
import com.dorvania.yicamera.util.ScreenUtil;
import com.dorvania.yicamera.view.MessageLinearLayoutManager;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.DensityUtils;
import com.syvolin.callspi.app.BaseActivity;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.media.CloudVideoView;
import com.syvolin.log.AntsLog;
import com.syvolin.media.Hls2Mp4;
import com.syvolin.yiplayer.view.ContainerRelativeLayout;

import app.config2.ServerUrls;
import logging.Logger;

@Route(path = "/message/alert/videoball")
public class MessageAlertVideoPlayBallActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, View.OnSystemUiVisibilityChangeListener {

    private ContainerRelativeLayout rlAlertVideo;

    protected RelativeLayout controlLayout;
    private RelativeLayout rlAlertVideo2;
    private RelativeLayout rlAlertVideo3;
    protected ImageView alertVoice;
    protected ImageView alertVoiceFull;
    private ImageView ivBlur;
    private ImageView ivBlur2;
    private ImageView ivBlur3;
    private boolean isVoiceOff = true;
    private CloudVideoView mAlertVideoView;
    private CloudVideoView mAlertVideoView2;
    private CloudVideoView mAlertVideoView3;
    private View videoRelative;

    private boolean isOnCreate = false;
    private Alert info;
    private boolean isFullScreen;

    private Hls2Mp4 mRecorder;
    private Hls2Mp4 mRecorder2;
    private boolean mIsRecording;
    private boolean mIsRecording2;
    private int mSelectIndex = -1;
    private DeviceInfo mDevice;
    private int headerHeight = 0;
    private String downloadingPath2;
    private String downloadingPath3;

    private boolean isOnError = false;
    private boolean isOnError2 = false;

    private boolean isSwitched = false;
    private boolean heightInit = false;
    private int topHeight = 0;
    private boolean isPlayComplete;
    private int videoHeight = 1;
    private boolean isDualCamera = true;
    private boolean isLocalVideo = false;


    private MessageLinearLayoutManager linearLayoutManager;
    private MessageAlertPlayAdapter messageAlertPlayAdapter;
    private int mVideoCurrentTime;
    private int mVideoTotalLength;
    private String mVideoPath3;


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1000 is handled; any other message is ignored.
            if (msg.what == 1000) {
                getHelper().showMessage(R.string.alert_video_message);
            }
        }
    };

    private NestedScrollView ssVideoContainer;
    private boolean startFromPincode = false;
    private RelativeLayout rlPurchaseContent;

    private void buy4GService() {
        SimInfo simInfo = mDevice.getSimInfo();
        // There are three purchase routes. A system card with a pay URL opens either the in-app
        // page or a browser. Otherwise, a card with an iccid opens the traffic query page, and
        // with no iccid the 4G traffic screen opens.
        if (simInfo != null && simInfo.isSystemCard == 1 && !TextUtils.isEmpty(simInfo.payUrl)) {
            boolean result = simInfo.usePaymentPage();
            Intent intent;
            if (result) {
                intent = new Intent(this, ChinaPurchaseActivity.class);
                intent.putExtra("path", new StringBuilder(simInfo.payUrl)
                        .append("?iccid=").append(simInfo.iccid)
                        .append("&uid=").append(mDevice.UID)
                        .append("&name=").append(mDevice.nickName)
                        .append("&packageType=" + 3)
                        .append("&deviceNo=" + simInfo.deviceNo).toString());
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(simInfo.payUrl));
            }
            startActivity(intent);

        } else {
            if (simInfo != null && !TextUtils.isEmpty(simInfo.iccid)) {
                Intent intent = new Intent(this, ChinaPurchaseActivity.class);
                intent.putExtra("path", new StringBuilder(ServerUrls.TRAFFIC_QUERY_URL).append("?queryCode=").append(simInfo.iccid).append("&iccidSource=").append(simInfo.iccidSource).append("&packageType=" + 3).toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Camera4GTrafficNewActivity.class);
                intent.putExtra("uid", mDevice.getUid());
                startActivity(intent);
            }
        }

    }

    private void cancelRecord() {
        mIsRecording = false;
        if (mRecorder != null) {
            mRecorder.cancel();
            mRecorder = null;
        }
        // The loading indicator is shared by both recorders. It is dismissed only once neither
        // recorder is still running.
        if (!mIsRecording2) {
            dismissLoading();
        }
    }

    private void cancelRecord2() {
        mIsRecording2 = false;
        if (mRecorder2 != null) {
            mRecorder2.cancel();
            mRecorder2 = null;
        }
        // This mirrors cancelRecord: the loading indicator stays up while the first recorder is
        // running.
        if (!mIsRecording) {
            dismissLoading();
        }
    }


    private void checkPincode() {
        // This runs on the UI thread, so it can be called from any thread.
        doInUI(new Runnable() {
            @Override
            public void run() {
                if (mDevice != null && mDevice.isSetPincode == 1) {
                    Intent intent = new Intent(MessageAlertVideoPlayBallActivity.this, CameraPincodeSettingActivity.class);
                    intent.putExtra("uid", mDevice.UID);
                    intent.putExtra("pincodeType", "checkPincode");
                    // Request code 1001 identifies the pincode check result. startFromPincode
                    // records that this screen launched it.
                    startActivityForResult(intent, 1001);
                    startFromPincode = true;

                    Logger.log("MessageAlertVideoPlayBallActivity", "start from pincode");
                } else {
                    // no pincode: reset this camera's pincode freeze state
                    String uid = MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this);
                    AntsLog.d("MessageAlertVideoPlayBallActivity", "checkPinCode uid=" + uid);
                    int tryTimes = SecurePreferences.getDefault().getIntWithDefault("freeze_try_times" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), 1);
                    long startFreezetime = SecurePreferences.getDefault().getLongWithDefault("freeze_time_start" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), -1L);
                    // The keys are reset only when they differ from their defaults: a start time
                    // of -1 and 1 try. This avoids writing to storage needlessly.
                    if (startFreezetime >= 0 || tryTimes > 1) {
                        SecurePreferences.getDefault().putLong("freeze_time_start" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), -1L);
                        SecurePreferences.getDefault().putInt("freeze_try_times" + MessageAlertVideoPlayBallActivity.uidOf(MessageAlertVideoPlayBallActivity.this), 1);
                    }
                }
            }
        });
    }


    private void closeSpeaker() {
        // All three views are muted together, and both voice icons are updated, so the normal and
        // full-screen controls stay in sync.
        mAlertVideoView.setMute(true);
        mAlertVideoView2.setMute(true);
        mAlertVideoView3.setMute(true);
        alertVoice.setImageResource(R.drawable.alert_voice_off);
        alertVoiceFull.setImageResource(R.drawable.alert_voice_off);
        isVoiceOff = true;
    }

    private void configLayout(Configuration newConfig, boolean hasNavigationBar) {
        // Any orientation other than landscape, including undefined, uses the portrait layout.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            setupViewInLandscapeLayout(hasNavigationBar);
        } else {
            setupViewInPortraitLayout();
        }
    }

    private void doStartRecord(final String url,
                               final String filePath, final String audioFilePath, final String videoFilePath, boolean share) {
        if (mRecorder == null) {
            mRecorder = new Hls2Mp4();
        }
        // The error flag is cleared before starting, so a failure from an earlier run does not
        // carry over. The recorder is reused, and its listener is replaced on every start.
        isOnError = false;
        mRecorder.setInfoListener(new AlertVideoConvertCallback(this, filePath, audioFilePath, videoFilePath, share));
        mRecorder.start(url, filePath, audioFilePath, videoFilePath);
    }

    private void doStartRecord2(final String url, final String filePath, boolean share) {
        if (mRecorder2 == null) {
            mRecorder2 = new Hls2Mp4();
        }
        isOnError2 = false;
        SingleAlertVideoConvertCallback singleAlertVideoConvertCallback = new SingleAlertVideoConvertCallback(this, filePath, share);
        mRecorder2.setInfoListener(singleAlertVideoConvertCallback);
        // This single-stream conversion writes no separate audio or video file.
        mRecorder2.start(url, filePath, null, null);
    }

    private void enterPictureMode(boolean hasNavigationBar) {
        try {
            mAlertVideoView2.setVisibility(View.VISIBLE);
            /*全屏下的视频宽度和高度*/
            int fullscreenPlayWidth;
            int fullScreenPlayHeight;
            int baseScreenHeight = ScreenUtil.screenLongSide;
            if (hasNavigationBar) {
                // The navigation bar height is added to the base width only when the caller
                // reports a bar. Only landscape layout receives that flag.
                baseScreenHeight += getNavigationBarHeight(Configuration.ORIENTATION_LANDSCAPE);
            }
            if (isMixCamera()) {
                // In mix mode the controls take the whole screen, and the scroll container is
                // placed 2dp below the video anchor.
                controlLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) ssVideoContainer.getLayoutParams();
                rlParams.addRule(RelativeLayout.BELOW, R.id.video_anchor);
                rlParams.topMargin = ScreenUtil.dpToPx(2.0F);
            }
            fullscreenPlayWidth = baseScreenHeight;
            // The main video is fitted at 16:9 to the long side and then capped by the short side.
            // With a 2340x1080 screen, the height is 9*2340/16 = 1316, which exceeds 1080. So the
            // height becomes 1080 and the width becomes 16*1080/9 = 1920. Integer division rounds
            // both values down.
            fullScreenPlayHeight = 9 * baseScreenHeight / 16;
            if (fullScreenPlayHeight > ScreenUtil.screenShortSide) {
                fullScreenPlayHeight = ScreenUtil.screenShortSide;
                fullscreenPlayWidth = 16 * fullScreenPlayHeight / 9;
            }
            // This centres the video vertically. The margin is 0 whenever the height was capped to
            // the short side.
            int upBaseTopMargin = (ScreenUtil.screenShortSide - fullScreenPlayHeight) / 2;
            RelativeLayout.LayoutParams baselayoutParams = new RelativeLayout.LayoutParams(fullscreenPlayWidth, fullScreenPlayHeight);
            baselayoutParams.topMargin = upBaseTopMargin;
            if (videoRelative != null) {
                videoRelative.setLayoutParams(baselayoutParams);
            }

            // small picture-in-picture window in the top right corner
            int smallWidth = DensityUtils.dpToPxInt(220, this);
            videoHeight = (9 * smallWidth) / 16;
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(smallWidth, videoHeight);
            layoutParams.topMargin = DensityUtils.dpToPxInt(4, this);
            // This places the small window in the top right corner, using the top margin as the
            // right gap too. At density 3 the width is 660 and the height is 9*660/16 = 371, so
            // with a full width of 1920 the left margin is 1920-660-12 = 1248.
            layoutParams.leftMargin = fullscreenPlayWidth - layoutParams.width - layoutParams.topMargin;

            // With a third stream, both extra views become small windows and the method returns
            // early. In that case the isSwitched handling below is skipped.
            if (isMultiCamera() || !TextUtils.isEmpty(mVideoPath3)) {
                mAlertVideoView3.setVisibility(View.GONE);
                // The view must leave its current parent before addView, because Android rejects a
                // child that already has a parent.
                rlAlertVideo3.removeView(mAlertVideoView3);
                // The index check avoids adding the view twice when this runs again. Index 1 keeps
                // it above the first child of rlAlertVideo.
                if (rlAlertVideo.indexOfChild(mAlertVideoView3) == -1) {
                    rlAlertVideo.addView(mAlertVideoView3, 1, layoutParams);
                }
                // After re-parenting, a paused view is moved to the shared position so all windows
                // show the same moment. The check on mVideoTotalLength skips this before a
                // duration is known.
                if (mAlertVideoView3 != null && !mAlertVideoView3.isPlaying() && mVideoTotalLength > 0 && !TextUtils.isEmpty(mVideoPath3)) {
                    mAlertVideoView3.seekTo(mVideoCurrentTime);
                    mAlertVideoView3.pause();
                }
                mAlertVideoView3.setVisibility(View.VISIBLE);
                mAlertVideoView3.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                mAlertVideoView3.setClipToOutline(true);

                // second small window sits left of the first one
                mAlertVideoView2.setVisibility(View.GONE);
                rlAlertVideo2.removeView(mAlertVideoView2);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(smallWidth, videoHeight);
                layoutParams2.topMargin = DensityUtils.dpToPxInt(4, this);
                // The second small window ends where the first begins, with no gap between them.
                // At density 3 its left margin is 1920-660-12-660 = 588.
                layoutParams2.leftMargin = fullscreenPlayWidth - layoutParams2.width - layoutParams.topMargin - layoutParams.width;
                if (rlAlertVideo.indexOfChild(mAlertVideoView2) == -1) {
                    rlAlertVideo.addView(mAlertVideoView2, 1, layoutParams2);
                }

                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()) {
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                }
                mAlertVideoView2.setVisibility(View.VISIBLE);
                mAlertVideoView2.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                mAlertVideoView2.setClipToOutline(true);
                return;
            }


            // When not switched, mAlertVideoView is the small, draggable window and
            // mAlertVideoView2 fills the area behind it. The else branch reverses these roles and
            // clears the swap.
            if (!isSwitched) {
                mAlertVideoView.setLayoutParams(layoutParams);
                mAlertVideoView2.setVisibility(View.GONE);
                rlAlertVideo2.removeView(mAlertVideoView2);
                if (rlAlertVideo.indexOfChild(mAlertVideoView2) == -1) {
                    rlAlertVideo.addView(mAlertVideoView2, 1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()) {
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                }
                mAlertVideoView2.setVisibility(View.VISIBLE);

                mAlertVideoView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                mAlertVideoView.setClipToOutline(true);

                rlAlertVideo.setSwapView(mAlertVideoView, mAlertVideoView2);
                mAlertVideoView.setCanDrag(true);
                mAlertVideoView2.setCanDrag(false);
                if (isMixCamera()) {
                    // In mix mode, each mix height is twice its shown height. The full-size view
                    // is shifted up by the short side, and the small one by its own height.
                    mAlertVideoView.setMixHeight(videoHeight * 2);
                    mAlertVideoView2.setMixHeight(ScreenUtil.screenShortSide * 2);
                    mAlertVideoView2.setYTranslate(-ScreenUtil.screenShortSide);
                }
            } else {
                mAlertVideoView2.setVisibility(View.GONE);
                rlAlertVideo2.removeView(mAlertVideoView2);
                if (rlAlertVideo.indexOfChild(mAlertVideoView2) == -1) {
                    rlAlertVideo.addView(mAlertVideoView2, 1, layoutParams);
                }

                if (mAlertVideoView2 != null && !mAlertVideoView2.isPlaying() && mVideoTotalLength > 0 && !isDualIjkCamera()) {
                    mAlertVideoView2.seekTo(mVideoCurrentTime);
                    mAlertVideoView2.pause();
                }
                mAlertVideoView2.setVisibility(View.VISIBLE);

                mAlertVideoView2.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dpToPxInt(10, MessageAlertVideoPlayBallActivity.this));
                    }
                });
                if (isMixCamera()) {
                    mAlertVideoView.setMixHeight(ScreenUtil.screenShortSide * 2);
                    mAlertVideoView2.setMixHeight(videoHeight * 2);
                    mAlertVideoView2.setYTranslate(-videoHeight);
                }
                // Clipping to the outline is what makes the rounded rectangle visible; the outline
                // provider alone does not clip.
                mAlertVideoView2.setClipToOutline(true);
                rlAlertVideo.clearSwap();
                mAlertVideoView.setCanDrag(false);
                mAlertVideoView2.setCanDrag(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
