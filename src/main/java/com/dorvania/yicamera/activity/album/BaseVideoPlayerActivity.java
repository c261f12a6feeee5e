/*
 * Base for video player screens: shows a fixed-height portrait video area and ties playback to the
 * activity lifecycle. onCreate reads the VideoInfo from the "videoInfo" extra, loads the base
 * layout and wires the IjkVideoView callbacks. onStart sets the file path, onResume and onPause
 * delegate to the subclass, and onStop stops and releases the player, so each return to the
 * foreground loads the video again. Subclasses add their own views through setContentView, which
 * inflates into a stub inside the base layout, and playback begins in onPrepared.
 */
package com.dorvania.yicamera.activity.album;

import android.os.Bundle;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.fragment.LoadingDialogFragment;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.view.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放基类
 */

public abstract class BaseVideoPlayerActivity extends SimpleBarRootActivity
        implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener {

    protected RelativeLayout videoRelative;
    protected IjkVideoView videoView;
    private LoadingDialogFragment loadingDialogFragment;
    protected int mCurrentDuration = 0;
    protected int mVideoDuration = 0;
    /**
     * Read from the intent in onCreate; startPlay uses its filePath.
     */
    protected VideoInfo info;

    /*Start View controls*/
    @Override
    public void onStart() {
        super.onStart();
        startPlay();
    }

    /*View controls onResume*/
    @Override
    public void onResume() {
        super.onResume();
        resumePlay();
    }

    /*View controls onPause*/
    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
    }

    /*View controls onStop*/
    @Override
    public void onStop() {
        super.onStop();
        stopPlay();
    }

    public abstract void pausePlay();

    public abstract void resumePlay();

    /**
     * Sets the path again on every onStart because stopPlay releases the player in onStop. Any
     * exception, including one from a null info, is printed rather than thrown.
     */
    public void startPlay() {
        try {
            videoView.setVideoPath(info.filePath);
            videoView.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlay() {
        videoView.stopPlayback();
        videoView.release(true);
    }

    /*Show/Dismiss loading animation*/
    public void showLoadingAnimation(String message) {
        // isForegroundRunning comes from the parent activity; the dialog is only shown while it is
        // true.
        if (isForegroundRunning) {
            loadingDialogFragment = LoadingDialogFragment.newInstance(message);
            loadingDialogFragment.show(getSupportFragmentManager());
        }
    }

    public void dismissLoadingAnimation() {
        if (isForegroundRunning) {
            // Dismisses only the most recently shown dialog, and only while in the foreground.
            if (loadingDialogFragment != null) {
                loadingDialogFragment.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the parent's setContentView directly, since this class's override needs the stub
        // from this very layout to exist already.
        super.setContentView(R.layout.activity_base_video_player);
        info = getIntent().getParcelableExtra("videoInfo");
        initTitle();
        videoRelative = findView(R.id.video_relative);
        videoView = findView(R.id.video_view);
        // The video area is looked up first so its size can be set here.
        setupViewInPortraitLayout();
        initVideoView();
    }

    private void initTitle() {
        setTitleTextColor(getResources().getColor(R.color.video_player_title_text));
        setTitle(getString(R.string.video_player_title));
        setNavigationIcon(R.drawable.ic_video_player_back);
        setBaseLineTitleBarColor(getResources().getColor(R.color.video_player_background));
    }

    private void initVideoView() {
        MediaUtil.recordMedia(this, 2);
        videoView.setOnClickListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnSeekCompleteListener(this);
    }

    private void setupViewInPortraitLayout() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setBackground(R.color.video_player_background);
        // The height keeps a 16:9 ratio over the screen's short side; a short side of 1080 gives
        // 1080 * 9 / 16 = 607 after integer division.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.screenShortSide * 9 / 16);
        videoRelative.setLayoutParams(params);
    }

    @Override
    public void setContentView(int id) {
        // Works only after onCreate has loaded activity_base_video_player, so subclasses must call
        // it after super.onCreate.
        ViewStub stub = this.findView(R.id.video_content_stub);
        stub.setLayoutResource(id);
        stub.inflate();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        videoView.start();
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {

    }
}
