/*
 * Plays one video handed in by intent, either from its remote source or from a local .mp4 copy
 * under the user directory, with seek, play/pause, mute, fullscreen, download, share and delete
 * controls. The player callbacks and a 100 ms polling runnable keep the seek bar, the time labels
 * and the millisecond fields mVideoDuration and mCurrentDuration in step. Downloads go through one
 * static Hls2Mp4 instance, and its listener updates a progress label. The static filePath and
 * downloadingPath are shared by all instances, so a reopened screen can tell whether its file is
 * still being written. Each onResume rebuilds the player through initAndStart, and onPause
 * detaches the download listener.
 */
package com.syvolin.obtevel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.uber.autodispose.AutoDispose;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.util.VideoInfo;
import com.syvolin.obtevel.view.DeleteFileDialog;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleBarRootActivity;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.base.util.FileUtils;
import com.syvolin.base.view.media.IjkVideoView;
import com.syvolin.log.AntsLog;
import com.syvolin.media.Hls2Mp4;

import app.obtevel.util.FileUriHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @ClassName : BabyVideoPlayerActivity
 * @Description : 视频播放
 */
public class BabyVideoPlayerActivity extends SimpleBarRootActivity implements View.OnClickListener {

    /**
     * Total length in milliseconds, read in the first onPrepared; while it stays 0 the completion
     * handler leaves the seek bar alone.
     */
    private int mVideoDuration = 0;
    /**
     * Last known position in milliseconds; playOrPause treats it being equal to mVideoDuration as
     * a finished video and restarts from 0.
     */
    private int mCurrentDuration = 0;
    /**
     * Set by onCreate so that only the first onPrepared after creation starts playback and reads
     * the duration.
     */
    private boolean isOnCreate = false;
    /**
     * Starts true, so a video opens muted; onPrepared reapplies this state on every prepare.
     */
    private boolean isAlbumMute = true;
    /**
     * Created with the activity, so it posts runnable on the thread that built the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Works in whole seconds: the max is the duration / 1000 and the progress is the position /
     * 1000.
     */
    private SeekBar videoSeekBar;
    private TextView videoPlayTime;
    private TextView videoTotalTime;
    /**
     * Visible only in portrait; the landscape setup hides it.
     */
    private View alertControlLayout;
    private ImageView albumFullScreen;
    private ImageView albumPlay;
    private ImageView albumMute;
    private ImageView albumShare;
    private ImageView albumEdit;
    private ImageView albumDownload;
    private IjkVideoView videoView;
    /**
     * Shown only while a download writes this screen's file; the listener callbacks change it.
     */
    private TextView downloadingProgress;
    /**
     * Set by the two layout setup methods; the fullscreen button uses it to pick the orientation
     * to request.
     */
    private boolean isFullScreen;
    /**
     * The container that holds the video; its height is recomputed for each orientation.
     */
    private View videoRelative;
    /**
     * In portrait, videoProgressRelative is attached here below the video.
     */
    private ViewGroup videoControlLayout;
    /**
     * Inflated without a parent, then moved between videoRelative as a bottom overlay in landscape
     * and videoControlLayout in portrait.
     */
    private View videoProgressRelative;
    /**
     * Whether the landscape overlay bar is on screen; showSeekProgressAnimation flips it after
     * each slide.
     */
    private boolean isShowProgress;
    private VideoInfo info;
    /**
     * True when a complete local copy exists at filePath; it picks the local source in
     * initAndStart and lets share skip the download.
     */
    private boolean downloaded = false;
    /**
     * Set when share started a download, so that onComplete shares the file once it is written.
     */
    private boolean needShare = false;
    /**
     * Static; each onCreate replaces it and onDestroy nulls it.
     */
    private static Hls2Mp4.Listener listener;
    private boolean isTimelapsed;
    /**
     * One converter for the whole process; while it runs, a download from any instance is refused.
     */
    private static Hls2Mp4 hls2Mp4 = new Hls2Mp4();

    /**
     * Local path of the video most recently checked or downloaded; being static, it is shared by
     * every instance.
     */
    private static String filePath;
    /**
     * Path of the file being written right now, or null; downloadVideo sets it and onComplete or
     * onError clears it.
     */
    private static String downloadingPath;

    private static final String TAG = "BabyVideoPlayerActivity";
    private static VideoInfo latestDownloadVideo;

    /**
     * CLEAR_TOP with SINGLE_TOP clears any activities above an existing instance instead of
     * stacking a second player.
     */
    public static void startVideoPlayActivity(Activity context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, BabyVideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("videoInfo", videoInfo);
        context.startActivity(intent);
    }

    /**
     * Same launch as above; deleteVideo reports RESULT_CANCELED to the caller once a deletion is
     * confirmed.
     */
    public static void startVideoPlayActivityForResult(Activity context, VideoInfo videoInfo, int requestCode) {
        Intent intent = new Intent(context, BabyVideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("videoInfo", videoInfo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * SeekBar 拖动监听事件
     */
    public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * 当SeekBar的进度改变时调用，如果是由用户拖动时，fromUser为true，由代码触发改变时，fromUser为false
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is in seconds, so this label follows both drags and the runnable's ticks.
            videoPlayTime.setText(length2time(progress));
        }

        /**
         * Polling stops while the thumb is held, so runnable cannot pull it back to the playing
         * position.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 当用户触碰SeekBar时调用
            mHandler.removeCallbacks(runnable);
        }

        /**
         * Progress seconds become milliseconds, e.g. a thumb at 75 seeks to 75000. Polling
         * restarts only if the video is playing, so a paused video stays paused at the new spot.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 当用户松开SeekBar时调用
            mCurrentDuration = seekBar.getProgress() * 1000;
            videoView.seekTo(mCurrentDuration);
            if (videoView.isPlaying()) {
                videoView.start();
                mHandler.post(runnable);
            }
        }
    }

    /**
     * 播放监听事件
     */
    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        /**
         * Marks the end so that the next play press restarts from the beginning.
         */
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // 当完成更改为播放结束的时候，移除更新事件，并将当前进度设置为总进度
            albumPlay.setImageResource(R.drawable.ic_video_play);
            mHandler.removeCallbacks(runnable);
            // A zero duration means onPrepared never read it. Otherwise setting mCurrentDuration
            // equal to mVideoDuration is what playOrPause checks before it seeks back to 0.
            if (mVideoDuration > 0) {
                mCurrentDuration = mVideoDuration;
                videoSeekBar.setProgress(mVideoDuration / 1000);
            }
            AntsLog.d(TAG, "video play completion mVideoTotalLength : " + mVideoDuration);
        }
    }

    /**
     * 播放准备事件
     */
    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        /**
         * Runs for each new source, because initAndStart releases the player and sets the path
         * again.
         */
        @Override
        public void onPrepared(IMediaPlayer mediaPlayer) {
            dismissLoading();
            // Only the first prepare after onCreate starts playback and reads the duration here;
            // on later resumes, the playOrPause call in initAndStart starts playback.
            if (isOnCreate) {
                isOnCreate = false;
                videoView.start();
                //这里要获取进度，必须视频加载完成后，才可以获取
                mVideoDuration = videoView.getDuration();
                // For example, 125000 ms gives a bar max of 125 and a total label of 02:05.
                videoSeekBar.setMax(mVideoDuration / 1000);
                videoTotalTime.setText(length2time(mVideoDuration / 1000));

                AntsLog.d(TAG, "onPrepared mVideoDuration = " + mVideoDuration);
                albumPlay.setImageResource(R.drawable.ic_video_pause);
            }
            // The mute state is applied again because the player is rebuilt on every resume.
            if (isAlbumMute) {
                closeSpeaker();
            } else {
                openSpeaker();
            }
        }
    }

    /**
     * 播放错误事件
     */
    public final class ErrorListener implements IMediaPlayer.OnErrorListener {
        /**
         * Returns true for every error, and a dialog is shown only when filePath is set but no
         * file exists there.
         */
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // 当视频播放发生错误时
            dismissLoading();
            // 本地文件存在则删除后重新播放，本地文件不存在则弹窗提示
            if (!TextUtils.isEmpty(filePath)) {
                // Deleting a bad local copy and clearing downloaded makes initAndStart fall back
                // to the remote source; the restart is posted so it runs after this callback
                // returns.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                    downloaded = false;
                    getHandler().post(BabyVideoPlayerActivity.this::initAndStart);
                } else {
                    // The left button closes the screen; the right one only dismisses the dialog.
                    getHelper().showConfirmDialog(R.string.video_play_failed, new DialogClickListener() {
                        @Override
                        public void onLeftClick(SimpleDialogFragment dialog) {
                            finish();
                        }

                        @Override
                        public void onRightClick(SimpleDialogFragment dialog) {
                            // ignore
                        }
                    });
                }
            }
            return true;
        }
    }


    /**
     * Reschedules itself before updating, so polling continues every 100 ms until removeCallbacks;
     * the bar gets the position in seconds, e.g. 4300 ms becomes 4.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int currentPosition = videoView.getCurrentPosition() / 1000;
            mHandler.postDelayed(runnable, 100);
            videoSeekBar.setProgress(currentPosition);
        }
    };

    /**
     * 横屏时点击返回按钮先切回竖屏，竖屏时才执行返回
     */
    @Override
    public void onBackPressed() {
        // The back press only rotates to portrait from landscape; a second press then leaves the
        // screen.
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up, listeners attached and the download listener built here; playback
        // itself starts in onResume.
        super.onCreate(savedInstanceState);
        isOnCreate = true;
        needTransparent = false;
        setContentView(R.layout.activity_baby_video_player);

        addMenu(R.id.menu_delete, R.drawable.ic_delete);
        setNavigationIcon(R.drawable.ic_nav_back);
        // 播放界面保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setBaseLineTitleBarColor(getResources().getColor(R.color.color_page_background));

        info = getIntent().getParcelableExtra("videoInfo");
        if (info == null) {
            finish();
        }
        // Must run before onResume's initAndStart, because it sets filePath and downloaded, which
        // choose the source.
        checkVideoIfDownloaded();

        // Inflated with a null parent, so each layout setup method can attach it to whichever
        // container suits the orientation.
        videoProgressRelative = getLayoutInflater().inflate(R.layout.layout_video_progress, null);
        videoRelative = findView(R.id.video_relative);
        alertControlLayout = findView(R.id.alert_control_layout);
        videoControlLayout = (ViewGroup) findView(R.id.video_control_layout);

        videoSeekBar = (SeekBar) videoProgressRelative.findViewById(R.id.video_seek_bar);
        videoPlayTime = (TextView) videoProgressRelative.findViewById(R.id.video_play_time);
        videoTotalTime = (TextView) videoProgressRelative.findViewById(R.id.video_total_time);
        albumFullScreen = (ImageView) videoProgressRelative.findViewById(R.id.album_full_screen);
        albumPlay = (ImageView) videoProgressRelative.findViewById(R.id.album_play);

        albumMute = (ImageView) findView(R.id.album_mute);
        albumShare = (ImageView) findView(R.id.album_share);
        albumEdit = (ImageView) findView(R.id.album_edit);
        videoView = (IjkVideoView) findView(R.id.video_view);
        albumDownload = (ImageView) findView(R.id.album_download);
        downloadingProgress = (TextView) findView(R.id.downloading_progress);

        // firstly check orientation
        Configuration configuration = getResources().getConfiguration();
        // Runs after every view lookup because both setup methods touch albumFullScreen,
        // alertControlLayout and the progress view.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViewInLandscapeLayout();
        } else {
            setupViewInPortraitLayout();
        }

        setTitleTextColor(getResources().getColor(R.color.color_title_text));

        // A genre of "timelapsed" changes the title and shows the edit button; every other genre
        // hides it.
        if ("timelapsed".equals(info.genre)) {
            isTimelapsed = true;
            setTitle(R.string.timelapse_video_title);
            albumEdit.setVisibility(View.VISIBLE);
        } else {
            isTimelapsed = false;
            setTitle("   " + getResources().getString(R.string.baby_video_title));
            albumEdit.setVisibility(View.GONE);
        }

        albumMute.setOnClickListener(this);
        albumShare.setOnClickListener(this);
        albumPlay.setOnClickListener(this);
        albumEdit.setOnClickListener(this);
        albumFullScreen.setOnClickListener(this);
        albumDownload.setOnClickListener(this);
        videoView.setOnClickListener(this);

        videoView.setOnCompletionListener(new CompletionListener());
        videoView.setOnErrorListener(new ErrorListener());
        videoView.setOnPreparedListener(new PreparedListener());
        videoSeekBar.setOnSeekBarChangeListener(new SeekBarListener());

        // Callbacks may arrive off the main thread, so every view change is posted to
        // downloadingProgress or run through runOnUiThread.
        listener = new Hls2Mp4.Listener() {
            @Override
            public void onProgress(int progress) {
                AntsLog.d(TAG, " onProgress  progress: " + progress);
                // Progress is shown only when the running download is this screen's file, since
                // both paths are static.
                if (getDownloadingPath() != null && getDownloadingPath().equals(filePath)) {
                    downloadingProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadingProgress.setVisibility(View.VISIBLE);
                            downloadingProgress.setText(getString(R.string.video_downloading) + ": " + progress + "%");
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                AntsLog.d(TAG, "onStart");
                downloadingProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        // Visibility depends on ownership, but the text is reset to 0% in every
                        // case.
                        if (getDownloadingPath() != null && getDownloadingPath().equals(filePath)) {
                            downloadingProgress.setVisibility(View.VISIBLE);
                        }
                        downloadingProgress.setText(getString(R.string.video_downloading) + ": " + 0 + "%");
                    }
                });
            }

            @Override
            public void onError(int error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadingProgress.setVisibility(View.GONE);
                        Toast.makeText(BabyVideoPlayerActivity.this, R.string.video_download_failed, Toast.LENGTH_LONG).show();
                    }
                });
                // Clearing the path means checkVideoIfDownloaded no longer excludes a file at that
                // path.
                setDownloadingPath(null);
                AntsLog.d(TAG, " onError   " + error);
            }

            @Override
            public void onCancelled() {
                AntsLog.d(TAG, " onCancelled: ");
                downloadingProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadingProgress.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onBytes(int bytes) {
            }

            @Override
            public void onInfo(int info) {
                AntsLog.d(TAG, " onInfo  " + info);
            }

            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BabyVideoPlayerActivity.this, R.string.video_downloaded, Toast.LENGTH_LONG).show();
                        // The path is read and cleared on the UI thread; only the owning screen
                        // marks itself downloaded and may share.
                        String completedPath = getDownloadingPath();
                        setDownloadingPath(null);
                        boolean isOwnFile = completedPath != null && completedPath.equals(filePath);
                        if (isOwnFile) {
                            downloaded = true;
                        }
                        if (completedPath != null) {
                            // The media scanner broadcast makes the new .mp4 visible to gallery
                            // apps; it is sent even when another screen started the download.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(new File(completedPath));
                            intent.setData(uri);
                            sendBroadcast(intent);
                        }
                        // Sharing happens only if the share button started this download and the
                        // finished file belongs to this screen.
                        if (needShare && isOwnFile) {
                            shareAlbum(filePath);
                        }
                        downloadingProgress.setVisibility(View.GONE);
                    }
                });
                AntsLog.d(TAG, "onComplete");
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released, and the static reference to this instance's listener is cleared.
        videoView.release(true);
        listener = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout for the orientation now in effect, using the same two methods as
        // onCreate.
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViewInLandscapeLayout();
        } else {
            setupViewInPortraitLayout();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.album_play) {
            playOrPause();

        } else if (id == R.id.album_full_screen) {
            // 全屏的时候点击之后，取消全屏，非全屏点击后，展示全屏
            if (isFullScreen) {
                // Only an orientation is requested here; the layout is switched by the setup
                // methods for the new orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        } else if (id == R.id.album_mute) {
            // mute open close speaker
            if (isAlbumMute) {
                // Toggles between the two states; opening the speaker also asks for audio focus.
                openSpeaker();
            } else {
                closeSpeaker();
            }

        } else if (id == R.id.album_share) {
            // A complete copy is shared at once; otherwise the share waits until the download's
            // onComplete.
            if (downloaded) {
                shareAlbum(filePath);
            } else {
                needShare = true;
                downloadVideo();
            }

        } else if (id == R.id.video_view) {
            // click videoView so show /hidden  progress layout
            showSeekProgressAnimation();

        } else if (id == R.id.album_download) {
            // Refuses when a copy is already complete or the shared converter is busy.
            downloadVideo();
        }
    }

    /**
     * 检查本地是否已存在下载完成的视频文件
     */
    private void checkVideoIfDownloaded() {
        // The local directory is created on demand before the path is built.
        String fileSaveDir = com.dorvania.yicamera.util.FileUtils.getUserDirPath() + "/";
        File fileDir = new File(fileSaveDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The name comes from the video's own date, so the same video always gives the same path.
        filePath = fileSaveDir + getVideoLocalPath(info) + ".mp4";
        File file = new File(filePath);
        // An existing file counts as complete only if it is not the one being written, e.g. a
        // partly written copy while downloadingPath equals filePath stays not downloaded.
        if (file.exists()) {
            if (downloadingPath == null || !filePath.equals(downloadingPath)) {
                downloaded = true;
            }
        }
    }

    /**
     * Landscape setup: hides the title bar and the controls below the video, and overlays the
     * progress bar on the video.
     */
    private void setupViewInLandscapeLayout() {
        // 全屏的view的样式
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setBackground(R.color.color_fullscreen_background);

        isFullScreen = true;
        isShowProgress = true;

        hideTitleBar(true);
        albumFullScreen.setImageResource(R.drawable.ic_exit_full_screen);
        alertControlLayout.setVisibility(View.GONE);

        int possibleVideoHeight;
        // The height is the smaller of a 16:9 box across the long side and the screen height, e.g.
        // 2400x1080 gives min(1350, 1080) = 1080.
        int containerHeight = DisplayUtils.getLongerSide(this) * 9 / 16;
        int screenHeight = DisplayUtils.getShorterSide(this);
        possibleVideoHeight = Math.min(containerHeight, screenHeight);

        RelativeLayout.LayoutParams videoRelativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, possibleVideoHeight);
        videoRelative.setLayoutParams(videoRelativeParam);

        // A view can have only one parent, so it is detached before addView, which would otherwise
        // throw.
        if (videoProgressRelative != null && videoProgressRelative.getParent() != null) {
            ((ViewGroup) videoProgressRelative.getParent()).removeView(videoProgressRelative);
        }
        videoProgressRelative.setBackgroundResource(R.color.color_progress_overlay);
        RelativeLayout.LayoutParams videoProgressRelativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoProgressRelativeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) videoRelative).addView(videoProgressRelative, videoProgressRelativeParam);
    }

    /**
     * Portrait setup: the video spans the width at 16:9, e.g. a 1080 px short side gives 1080*9/16
     * = 607 px, with a 100 dp top margin.
     */
    private void setupViewInPortraitLayout() {
        // 非全屏的view的样式
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setBackground(R.color.color_page_background);

        isFullScreen = false;
        isShowProgress = false;

        hideTitleBar(false);
        albumFullScreen.setImageResource(R.drawable.ic_full_screen);
        alertControlLayout.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams videoRelativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getShorterSide(this) * 9 / 16);
        videoRelativeParam.topMargin = DisplayUtils.dpToPxInt(100, this);
        videoRelative.setLayoutParams(videoRelativeParam);

        // Detached first for the same single parent rule as in landscape.
        if (videoProgressRelative != null && videoProgressRelative.getParent() != null) {
            ((ViewGroup) videoProgressRelative.getParent()).removeView(videoProgressRelative);
        }
        // 复位全屏时可能被隐藏的进度条
        videoProgressRelative.setTranslationY(0);
        videoProgressRelative.setBackgroundResource(R.color.color_progress_background);
        RelativeLayout.LayoutParams videoProgressRelativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoProgressRelativeParam.addRule(RelativeLayout.BELOW, videoRelative.getId());
        videoControlLayout.addView(videoProgressRelative, videoProgressRelativeParam);
    }

    /**
     * Slides the overlay down by its own height over 500 ms to hide it, and back to 0 over 300 ms
     * to show it.
     */
    private void showSeekProgressAnimation() {
        // 非全屏状态，点击显示进度条失效
        if (!isFullScreen) {
            return;
        }
        if (isShowProgress) {
            videoProgressRelative.animate()
                    .setStartDelay(0)
                    .translationY(videoProgressRelative.getHeight())
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(500)
                    .start();
        } else {
            videoProgressRelative.animate()
                    .setStartDelay(0)
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(300)
                    .start();
        }
        isShowProgress = !isShowProgress;
    }

    private void openSpeaker() {
        // Audio focus is requested each time sound turns on; muting does not give it back.
        getHelper().requestAudioFocus(this, true);
        videoView.setMute(false);
        albumMute.setImageResource(R.drawable.ic_album_unmute);
        isAlbumMute = false;
    }

    private void closeSpeaker() {
        videoView.setMute(true);
        albumMute.setImageResource(R.drawable.ic_album_mute);
        isAlbumMute = true;
    }

    /**
     * Pausing keeps the furthest position seen, so mCurrentDuration never moves backwards here.
     */
    private void playOrPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            if (videoView.getCurrentPosition() >= mCurrentDuration) {
                mCurrentDuration = videoView.getCurrentPosition();
            }
            mHandler.removeCallbacks(runnable);
            albumPlay.setImageResource(R.drawable.ic_video_play);
        } else {
            // 已经播放完成后再点击播放的情况，从头开始播放
            if (mCurrentDuration == mVideoDuration) {
                mCurrentDuration = 0;
                videoView.seekTo(0);
            }
            videoView.start();
            mHandler.post(runnable);
            albumPlay.setImageResource(R.drawable.ic_video_pause);
            // Asks for audio focus again when sound was on before the pause.
            if (!isAlbumMute) {
                openSpeaker();
            }
        }
    }

    // 以视频的创建时间生成本地文件名
    private String getVideoLocalPath(VideoInfo info) {
        // The pattern gives 17 digits at millisecond resolution, taken from the video's createDate.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // createDate is parsed as epoch milliseconds and formatted in the default time zone; a
        // non-numeric value throws NumberFormatException.
        Date date = new Date(Long.parseLong(info.createDate));
        return format.format(date);
    }

    private void downloadVideo() {
        // A complete copy or a running conversion anywhere stops a new download, with a message
        // each time.
        if (downloaded) {
            getHelper().showMessage(R.string.video_downloaded);
            return;
        }
        if (hls2Mp4.isRunning()) {
            getHelper().showMessage(R.string.video_download_busy);
            return;
        }
        downloadingProgress.setVisibility(View.VISIBLE);
        String fileSaveDir = com.dorvania.yicamera.util.FileUtils.getUserDirPath() + "/";
        File fileDir = new File(fileSaveDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // This video's path replaces filePath. Since it is static, every instance now points at
        // this download.
        filePath = fileSaveDir + getVideoLocalPath(info) + ".mp4";
        // Marks this path as in progress so checkVideoIfDownloaded and the listener callbacks can
        // recognise it.
        downloadingPath = filePath;
        AntsLog.d(TAG, "download file path is " + filePath);
        latestDownloadVideo = info;
        // Reads from the remote info.filePath and writes to the local path; the listener is
        // attached right after start.
        hls2Mp4.start(info.filePath, filePath, null, null, "unknown");
        hls2Mp4.setInfoListener(listener);
    }

    private void shareAlbum(String path) {
        Uri uri = FileUriHelper.getMediaUri(BabyVideoPlayerActivity.this, new File(path));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        startActivity(intent);
    }

    private void doThirdPartyShare(String shareString) {
        if (TextUtils.isEmpty(shareString) || !isForegroundRunning) {
            return;
        }
        Intent it = new Intent();
        it.setAction(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_TEXT, shareString);

        it.setType("text/plain");
        startActivity(it);
    }

    /**
     * Takes seconds, e.g. 3725 gives 01:02:05 and 125 gives 02:05; hours are shown only when
     * non-zero.
     */
    private String length2time(long second) {
        long hh = second / 60 / 60;
        long mm = second / 60 % 60;
        long ss = second % 60;
        String strtemp = null;
        if (hh > 0) {
            strtemp = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            strtemp = String.format("%02d:%02d", mm, ss);
        }
        return strtemp;
    }

    @Override
    public void onResume() {
        // Each resume rebuilds playback, and the download listener is attached again because
        // onPause removed it.
        super.onResume();
        this.initAndStart();
        if (hls2Mp4.isRunning()) {
            hls2Mp4.setInfoListener(listener);
        }
    }

    /**
     * Releases any old player, then picks the local copy when downloaded or the remote source;
     * playOrPause starts playback because a freshly set path is not playing.
     */
    private void initAndStart() {
        videoView.release(true);
        if (downloaded) {
            videoView.setVideoPath(filePath);
        } else {
            videoView.setVideoPath(info.filePath);
        }
        videoView.requestFocus();
        mHandler.post(runnable);
        showLoading();
        playOrPause();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
            // 离开界面，进度不对时候的矫正
            if (videoView.getCurrentPosition() >= mCurrentDuration) {
                mCurrentDuration = videoView.getCurrentPosition();
            }
            albumPlay.setImageResource(R.drawable.ic_video_play);
            mHandler.removeCallbacks(runnable);
        }
        dismissLoading();
        // Detaches the download listener so background callbacks stop updating a screen that is
        // not in front.
        hls2Mp4.removeInfoListener();
        AntsLog.d(TAG, "onPause mCurrentDuration = " + mCurrentDuration);
    }

    @Override
    public void onStop() {
        super.onStop();
        mHandler.removeCallbacks(runnable);
        // Stops playback completely; the next onResume builds a new player through initAndStart.
        videoView.stopPlayback();
    }

    @Override
    public void onMenuItemClick(View v) {
        super.onMenuItemClick(v);
        if (v.getId() == R.id.menu_delete) {
            deleteVideo();
        }
    }

    /**
     * If the dialog option is selected, the local copy is deleted too. BabyInfoManager is then
     * asked with the video's vId, and the screen closes only on a true result, observed on the
     * main thread and disposed with the screen's scope.
     */
    private void deleteVideo() {
        String msg = getString(R.string.delete_video_message);
        DeleteFileDialog dialog = new DeleteFileDialog(msg, getString(R.string.delete_video_option), true);
        dialog.setConfirmListener(new DeleteFileDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm(boolean isSelected) {
                if (isSelected) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                BabyInfoManager.getInstance().isObteVelAvailable(info.vId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(getScopeProvider()))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                setResult(RESULT_CANCELED);
                                finish();
                                getHelper().showMessage(R.string.delete_video_success);
                            }
                        });
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "TAG");
    }

    /**
     * Static accessors shared by all instances; the download listener and checkVideoIfDownloaded
     * compare these paths.
     */
    public static String getDownloadingPath() {
        return downloadingPath;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static void setDownloadingPath(String downloadingPath) {
        BabyVideoPlayerActivity.downloadingPath = downloadingPath;
    }
}
