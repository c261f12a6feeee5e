/*
 * Plays one local video, given either as a gallery entry (a VideoInfo parcel, or an id looked up
 * in AlbumManager) or as a raw file path. It offers seek, mute, full-screen, share, delete, clip
 * and AI-snapshot controls. onCreate and onNewIntent both call parseIntent and then initAndStart,
 * which sets the source, starts playback and starts a 100 ms polling runnable on mHandler that
 * moves the seek bar. The player's prepared, completion and error listeners take over from there.
 * The orientation picks one of two layouts, and each moves the single progress view to a different
 * parent. Snapshots continue in SnapshotSubscriber, SnapshotSaveCallback and SnapshotSaveRunnable.
 */
package com.dorvania.yicamera.activity.album;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.SimpleBarRootActivity;
import com.dorvania.yicamera.base.ShareManager;
import com.dorvania.yicamera.base.StatisticHelper;
import com.dorvania.yicamera.base.YiHttpManager;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.bean.gson.UploadBean;
import com.dorvania.yicamera.bean.ShareVideo;
import com.dorvania.yicamera.db.TimelapsedVideoDbManager;
import com.dorvania.yicamera.db.GalleryDbManager;
import com.dorvania.yicamera.fragment.LoadingDialogFragment;
import com.dorvania.yicamera.manager.FakeManager;
import com.dorvania.yicamera.util.AIMagicUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.util.AlbumManager;
import com.dorvania.yicamera.util.MediaUriHelper;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.log.AntsLog;
import com.syvolin.yiplayer.ui.AlbumShareDialogFragment;

import app.config.AppConfig2;
import app.config.CountryManager;

import app.messages.VideoInfoHolder;
import app.event.file.FilePathHolder;
import eventbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The router path and startVideoPlayActivity both lead here, and each delivers the extras that
 * parseIntent reads.
 */
@Route(path = "/app/video_player")
public class VideoPlayActivity extends SimpleBarRootActivity implements View.OnClickListener {
    private static final String TAG = "VideoPlayActivity";

    /**
     * Gallery entry being played. It is null when the activity was opened with a plain path, which
     * is why the path case hides the controls whose handlers read info.filePath.
     */
    private VideoInfo info;
    /**
     * Raw file path from the "path" extra. parseIntent overwrites it only when an intent actually
     * carries that extra.
     */
    private String videoPath;
    /**
     * Value of the edit extra; "0" hides the clip button whatever the video's genre.
     */
    private String noEditVideo;
    private boolean isTimelapsed;
    private View videoRelative;
    private ViewGroup videoControlLayout;
    private View videoProgressRelative;
    private SeekBar videoSeekBar;
    private TextView videoPlayTime, videoTotalTime;
    private IjkVideoView videoView;

    private ImageView albumMute, albumAiSnap;
    private ImageView albumShare;
    private ImageView albumShare2;
    private ImageView albumDelete, albumEdit;
    private ImageView albumPlay;
    private ImageView albumFullScreen;

    /**
     * Total length in milliseconds. It comes from info.duration up front or, for path playback,
     * from the player in onPrepared. The seek bar counts whole seconds of it.
     */
    private int mVideoDuration = 0;
    /**
     * Furthest known playback position in milliseconds. Completion sets it equal to
     * mVideoDuration, which tells playOrPause to rewind before the next start.
     */
    private int mCurrentDuration = 0;
    /**
     * Stays true until the first onPrepared after a create or a new intent, so start-up work runs
     * once per source.
     */
    private boolean isOnCreate = false;
    /**
     * Playback starts muted; the flag is the remembered choice that PreparedListener and
     * playOrPause re-apply.
     */
    private boolean isAlbumMute = true;
    /**
     * Created with the activity on the main thread, so the polling runnable and the snapshot
     * hand-off run where views may be touched.
     */
    private Handler mHandler = new Handler();

    /**
     * Never reset, so the "valid play" event is reported at most once per activity instance, even
     * across new intents.
     */
    private boolean hasReportHighlight = false;
    /**
     * Size of the first frame read in onCreate, or 0 when it could not be read. Both layouts size
     * the video container from it.
     */
    private int wVideo, hVideo;

    /**
     * Records which layout was applied last; onResume and the full-screen button read it.
     */
    private boolean isFullScreen;
    /**
     * In landscape, tells whether the progress bar is slid into view; each tap on the video flips
     * it.
     */
    private boolean isShowProgress;
    private View alertControlLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the first onPrepared for this source run its one-time start logic.
        isOnCreate = true;
        needTransparent = false;
        setContentView(R.layout.p7);
        setNavigationIcon(R.drawable.W30);
        setNeedTransparent(true);
        // Keeps the screen awake for as long as the player window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setBaseLineTitleBarColor(getResources().getColor(R.color.D));
        // Inflated without a parent because each layout method attaches it to a different
        // container.
        videoProgressRelative = getLayoutInflater().inflate(R.layout.oC, null);
        parseIntent(getIntent());
        // parseIntent may already have called finish(). Returning here skips the view lookups, so
        // the early-exit path touches no views.
        if (this.info == null && this.videoPath == null) {
            return;
        }

        videoRelative = findView(R.id.fa1);
        alertControlLayout = findView(R.id.B2);
        videoControlLayout = (ViewGroup) findView(R.id.J91);
        videoSeekBar = videoProgressRelative.findViewById(R.id.ha1);
        videoPlayTime = videoProgressRelative.findViewById(R.id.X91);
        videoTotalTime = videoProgressRelative.findViewById(R.id.ma1);
        albumFullScreen = videoProgressRelative.findViewById(R.id.k2);
        albumAiSnap = videoProgressRelative.findViewById(R.id.e2);
        albumPlay = videoProgressRelative.findViewById(R.id.q2);
        albumMute = (ImageView) findView(R.id.o2);
        albumShare = (ImageView) findView(R.id.t2);
        albumShare2 = (ImageView) findView(R.id.u2);
        albumDelete = (ImageView) findView(R.id.h2);
        albumEdit = (ImageView) findView(R.id.j2);
        videoView = (IjkVideoView) findView(R.id.oa1);
        setTitleTextColor(getResources().getColor(R.color.Ny));

        // There are three sources. A raw path gets no title and no clip button. A time-lapse
        // gallery video is titled by date and can be clipped. Any other gallery video is titled
        // but cannot be clipped. The last branch relies on the guard above, which ensures info is
        // non-null when videoPath is null.
        if (videoPath != null) {
            ((LinearLayout.LayoutParams) albumMute.getLayoutParams()).rightMargin = 0;
            albumMute.requestLayout();
            isTimelapsed = false;
            setTitle("");
            albumEdit.setVisibility(View.GONE);

        } else if (info != null && "timelapsed".equals(info.genre)) {
            isTimelapsed = true;
            setTitle(info.createDate);
            albumEdit.setVisibility(View.VISIBLE);

        } else {
            isTimelapsed = false;
            setTitle(info.createDate);
            AntsLog.d(TAG, "create time:" + info.createDate);
            albumEdit.setVisibility(View.GONE);
        }

        // "0" in the edit extra overrides whatever the branch above decided for the clip button.
        if (noEditVideo != null && noEditVideo.equals("0")) {
            albumEdit.setVisibility(View.GONE);
        }

        albumMute.setOnClickListener(this);
        albumShare.setOnClickListener(this);
        albumShare2.setOnClickListener(this);
        albumDelete.setOnClickListener(this);
        albumPlay.setOnClickListener(this);
        albumEdit.setOnClickListener(this);
        albumFullScreen.setOnClickListener(this);
        albumAiSnap.setOnClickListener(this);

        // The AI snapshot button appears only when AI magic is enabled and
        // FakeManager.INSTANCE.isKanmiApp() is false.
        if (AppConfig2.isAiMagicEnabled() && !FakeManager.INSTANCE.isKanmiApp()) {
            albumAiSnap.setVisibility(View.VISIBLE);
        } else {
            albumAiSnap.setVisibility(View.GONE);
        }

        // Path playback hides share, delete and clip, because their handlers all read info.
        if (videoPath != null) {
            albumShare.setVisibility(View.GONE);
            albumShare2.setVisibility(View.GONE);
            albumEdit.setVisibility(View.GONE);
            albumDelete.setVisibility(View.GONE);
        }

        videoView.setOnClickListener(this);
        videoView.setOnCompletionListener(new CompletionListener());
        videoView.setOnErrorListener(new ErrorListener());
        videoView.setOnPreparedListener(new PreparedListener());
        videoSeekBar.setOnSeekBarChangeListener(new SeekListener());
        // Reads one frame to learn the video's size. When playing a raw path, info is null and
        // building the File throws. A null frame also throws. Both cases are caught, and both
        // sizes fall back to 0; PreparedListener then uses the player's own size instead.
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        try {
            m.setDataSource(this, Uri.fromFile(new File(this.info.filePath)));
            Bitmap bitmap = m.getFrameAtTime();
            wVideo = bitmap.getWidth();
            hVideo = bitmap.getHeight();
            Log.d(TAG, "--------------------- wVideo = " + wVideo);
            Log.d(TAG, "--------------------- hVideo = " + hVideo);
        } catch (Exception e) {
            e.printStackTrace();
            wVideo = hVideo = 0;
        } finally {
            // The release has its own catch, so a failing release cannot escape onCreate.
            try {
                m.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Applies the layout for the orientation the activity starts in; later changes come
        // through onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViewInLandscapeLayout();
        } else {
            setupViewInPortraitLayout();
        }
        initAndStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AntsLog.D("onNewIntent");
        parseIntent(intent);
        if (this.info == null && this.videoPath == null) {
            return;
        }
        if (info != null) {
            setTitle(info.createDate);
        }
        // Rewinds state for the new source and re-arms the one-time start logic in onPrepared. The
        // runnable is removed first because initAndStart posts it again, which would otherwise
        // leave two polling loops running.
        mCurrentDuration = 0;
        isOnCreate = true;
        mHandler.removeCallbacks(runnable);
        initAndStart();
        videoView.seekTo(0);
        videoSeekBar.setProgress(mCurrentDuration);
    }

    private void parseIntent(Intent intent) {
        // Replaced on every call, even with null, so a new intent without a parcel falls through
        // to the id lookup below.
        info = intent.getParcelableExtra("videoInfo");
        noEditVideo = intent.getStringExtra("APP_BABY_VLOG_EDITVIDEO");
        if(intent.hasExtra("path")){
            videoPath = intent.getStringExtra("path");
        }

        // Fallback when the "videoInfo" extra holds a string id rather than a parcel, in which
        // case the parcel read above yields null. An unknown id shows a toast and finishes the
        // activity.
        if (info == null && videoPath == null) {
            String id = intent.getStringExtra("videoInfo");
            info = AlbumManager.getInstance().findVideoInfo(id, false);
            if (info == null) {
                getHelper().showToast(R.string.vb1);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns the screen to portrait, and only a second press leaves.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    private void initAndStart() {
        // Gallery videos know their duration up front, so the seek bar and total label are filled
        // now; for example, 125000 ms gives a max of 125 and "02:05". Path playback shows a loader
        // and waits for onPrepared to learn the length.
        if (info != null) {
            MediaUtil.recordVideoPlay(this, info.filePath);
            mVideoDuration = info.duration;
            videoSeekBar.setMax(mVideoDuration / 1000);
            videoTotalTime.setText(length2time(mVideoDuration / 1000));
            videoView.setVideoPath(info.filePath);

        } else {
            MediaUtil.recordVideoPlay(this, videoPath);
            showLoading();
            videoView.setVideoPath(videoPath);
        }
        videoView.requestFocus();
        mHandler.post(runnable);
        playOrPause();
        AntsLog.d(TAG, "onCreate mVideoDuration = " + mVideoDuration);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFullScreen) {
            setupViewInLandscapeLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here raises mCurrentDuration but never lowers it. Polling stops so the bar stays
        // still while the activity is hidden.
        if (videoView.isPlaying()) {
            videoView.pause();
            if (videoView.getCurrentPosition() >= mCurrentDuration) {
                mCurrentDuration = videoView.getCurrentPosition();
            }
            albumPlay.setImageResource(R.drawable.tx0);
            mHandler.removeCallbacks(runnable);
        }
        AntsLog.d(TAG, "onPause mCurrentDuration = " + mCurrentDuration);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling also stops when the activity stops while the video is not playing.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is still null when onCreate returned early after parseIntent.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    // Updates the seek bar and reports a valid play once 3 seconds have been watched
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int position = videoView.getCurrentPosition();
            // The seek bar works in whole seconds; 3750 ms shows as 3.
            int progress = position / 1000;
            // Reposting before the work keeps the 100 ms loop alive. Only removeCallbacks ends it.
            mHandler.postDelayed(this, 100);
            videoSeekBar.setProgress(progress);
            // Only launches that carry a "position" extra report analytics. CompletionListener
            // removes that extra, so a replay after completion reports nothing here.
            if (getIntent().hasExtra("position")) {
                if (!hasReportHighlight && position >= 3000) {
                    hasReportHighlight = true;
                    int highlightPosition = getIntent().getIntExtra("position", 0);
                    HashMap<String, String> disMap = new HashMap<>();
                    disMap.put("position", highlightPosition + "");
                    disMap.put("source_type", "1");
                    disMap.put("video_id", videoPath);
                    StatisticHelper.reportEvent(VideoPlayActivity.this, "home_video_play_valid", disMap);
                }
            }
        }
    };

    /**
     * Formats a count of seconds as mm:ss, or as hh:mm:ss from one hour up. For example, 3725
     * gives 5 s, 62 min remainder, so 2 min and 1 h, shown as "01:02:05". 125 gives "02:05".
     */
    private String length2time(long length) {
        long second = length % 60;
        long temp = length / 60;
        long minute = temp % 60;
        long hour = temp / 60;

        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    private void playOrPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            // The same position bookkeeping as onPause: the position is only raised, and polling
            // stops while paused.
            if (videoView.getCurrentPosition() >= mCurrentDuration) {
                mCurrentDuration = videoView.getCurrentPosition();
            }
            mHandler.removeCallbacks(runnable);
            albumPlay.setImageResource(R.drawable.tx0);
        } else {
            // After completion, mCurrentDuration equals mVideoDuration, so pressing play rewinds
            // to 0 before starting.
            if (mCurrentDuration == mVideoDuration) {
                mCurrentDuration = 0;
                videoView.seekTo(0);
            }
            videoView.start();
            mHandler.post(runnable);
            albumPlay.setImageResource(R.drawable.qx0);
            // Starting playback re-applies sound (and audio focus) only when the user had unmuted.
            if (!isAlbumMute)
                openSpeaker();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.q2) {
            playOrPause();
        } else if (view.getId() == R.id.e2) {
            startSnapshot();
        } else if (view.getId() == R.id.k2) {
            // Only the requested orientation changes here. The matching layout is applied when the
            // new configuration arrives, in onConfigurationChanged or, if the activity is
            // recreated, in onCreate.
            if (isFullScreen) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (view.getId() == R.id.o2) {
            if (isAlbumMute) {
                openSpeaker();
            } else {
                closeSpeaker();
            }
        } else if (view.getId() == R.id.u2) {
            StatisticHelper.reportEvent(this, "yiiot_invitation_videos_click", new HashMap<>());
            // On the China server an in-app share dialog opens for the file; elsewhere the system
            // send intent is used.
            if (CountryManager.isChinaServer()) {
                AlbumShareDialogFragment.Companion.newFileInstance(true, info.filePath).show(this);
            } else {
                shareScreenShot(info.filePath);
            }
        } else if (view.getId() == R.id.oa1) {
            showSeekProgressAnimation();
        } else if (view.getId() == R.id.j2) {
            // Clipping needs at least 3000 ms of video. The current intent is reused and
            // retargeted, so its other extras, including the edit flag, also reach
            // VideoClipActivity.
            if (info.duration >= 3000) {
                Intent intent = getIntent();
                intent.putExtra("videoInfo", info);
                intent.setClass(this, VideoClipActivity.class);
                startActivity(intent);
            } else {
                getHelper().showToast(R.string.IQ2);
            }

        } else if (view.getId() == R.id.h2) {
            deleteVideo();
        }
    }

    @Override
    public void onMenuItemClick(View view) {
        super.onMenuItemClick(view);
        // The toolbar menu offers the same confirmed delete as the delete button.
        if (view.getId() == R.id.Jj) {
            deleteVideo();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While the lock screen restricts input, the layout is left as it is; otherwise it is
        // rebuilt for the new orientation.
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        boolean flag = mKeyguardManager.inKeyguardRestrictedInputMode();
        if (flag) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupViewInLandscapeLayout();
        } else {
            setupViewInPortraitLayout();
        }

    }

    private void setupViewInPortraitLayout() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //普通模式下的状态颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setBackground(R.color.D);
        isFullScreen = false;
        isShowProgress = false;

        hideTitleBar(false);
        albumFullScreen.setImageResource(R.drawable.u1);
        alertControlLayout.setVisibility(View.VISIBLE);
        // The default player height is 9/16 of the screen's short side; a 1080 side gives 607.
        // Because hVideo / wVideo is integer division, it equals 1 for any frame at least as tall
        // as it is wide but under twice that, such as 1080x1080 or 1080x1920. Such videos get
        // 18/16 of the side (1215), no full-screen button, and a 50 dp bottom margin on the
        // control row.
        int height = DisplayUtil.screenShortSide * 9 / 16;
        if (wVideo != 0 && hVideo / wVideo == 1) {
            height = DisplayUtil.screenShortSide * 18 / 16;
            albumFullScreen.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = alertControlLayout.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).bottomMargin = DisplayUtil.dpToPx(50f);
                alertControlLayout.setLayoutParams(params);
                alertControlLayout.requestLayout();
            }
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        videoRelative.setLayoutParams(lp);

        // A view can have only one parent, so the progress bar is detached from wherever landscape
        // put it. Its slide offset is cleared, and it is then placed below the video container.
        if (videoProgressRelative != null && videoProgressRelative.getParent() != null) {
            ((ViewGroup) videoProgressRelative.getParent()).removeView(videoProgressRelative);
        }
        videoProgressRelative.setTranslationY(0);
        videoProgressRelative.setBackgroundResource(R.color.wx);

        RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLp.addRule(RelativeLayout.BELOW, videoRelative.getId());
        videoControlLayout.addView(videoProgressRelative, videoLp);

        videoView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "--------------------- videoView.getHeight() = " + videoView.getHeight());
                Log.d(TAG, "--------------------- videoView.getWidth() = " + videoView.getWidth());
            }
        });
    }

    private void setupViewInLandscapeLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //全屏模式下的状态颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setBackground(R.color.A0);
        isFullScreen = true;
        isShowProgress = true;

        hideTitleBar(true);
        albumFullScreen.setImageResource(R.drawable.v1);
        alertControlLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp;
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoRelative.setLayoutParams(lp);
        // With a known frame size, the container takes the real screen height, and its width is
        // scaled to keep the aspect ratio, then centred. A 1280x720 frame on a 1080-high screen
        // gets 1280*1080/720 = 1920. Without a known size, the container fills the screen.
        if (wVideo > 0 && hVideo > 0) {
            int height = DisplayUtil.getRealScreenHeight(this);
            int width = wVideo * height / hVideo;
            Log.d(TAG, "--------------------- height = " + height);
            Log.d(TAG, "--------------------- width = " + width);
            lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            videoRelative.setLayoutParams(lp);
        }

        // Here the progress bar becomes an overlay inside the video container, aligned to its
        // bottom, so showSeekProgressAnimation can slide it away.
        if (videoProgressRelative != null && videoProgressRelative.getParent() != null) {
            ((ViewGroup) videoProgressRelative.getParent()).removeView(videoProgressRelative);
        }
        videoProgressRelative.setBackgroundResource(R.color.F0);

        RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) videoRelative).addView(videoProgressRelative, videoLp);

        videoView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "---------------------setupViewInLandscapeLayout : videoView.getHeight() = " + videoView.getHeight());
                Log.d(TAG, "---------------------setupViewInLandscapeLayout : videoView.getWidth() = " + videoView.getWidth());
            }
        });
    }

    private void deleteVideo() {
        String tips = getString(R.string.JW);
        getHelper().showConfirmDialog(tips, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                // This runs only on the confirming button. Listeners, the media store, the
                // in-memory list and the album records are all updated whether or not the file was
                // present, and then the activity closes.
                File file = new File(info.filePath);
                List<String> paths = new ArrayList<>();
                if (file.exists()) {
                    file.delete();
                }
                RxBus.getInstance().post(new VideoInfoHolder(info));
                RxBus.getInstance().post(new FilePathHolder(info.filePath));
                AlbumManager.getInstance().removeMedia(getApplicationContext(), info.filePath);
                AlbumManager.getInstance().getVideoList().remove(info);
                paths.add(info.filePath);
                AlbumManager.getInstance().deleteVideos(String.valueOf(info.vId), false, paths);
                finish();
                getHelper().showToast(R.string.IW);
            }

            @Override
            public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {

            }
        });
    }


    private void uploadFile(final String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        // A stored, valid share record with a URL skips the upload and shares at once. Otherwise a
        // loading dialog covers the upload, and the result is stored for next time.
        ShareVideo share = TimelapsedVideoDbManager.getInstance().query(localPath);
        if (share != null && share.isValid() && !TextUtils.isEmpty(share.videoShareUrl)) {
            if (CountryManager.isChinaServer()) {
                AlbumShareDialogFragment.Companion.newUrlInstance(true, info.filePath, share.videoShareUrl).show(this);
            } else {
                shareScreenShot(info.filePath);
            }
            return;
        }
        final LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.DF2));
        loadingDialog.show(getSupportFragmentManager());
        YiHttpManager.uploadLocalFile(localPath, "",
                new YiHttpManager.UploadCallback<UploadBean>() {
                    @Override
                    public void onSuccess(final UploadBean bean) {
                        AntsLog.d(TAG, " onComplete ");
                        loadingDialog.dismiss();
                        // The upload result is cached by local path before sharing, so a later
                        // call takes the early branch above.
                        ShareVideo shareVideo = ShareVideo.fromUpload(localPath, bean);
                        TimelapsedVideoDbManager.getInstance().insert(shareVideo);
                        if (CountryManager.isChinaServer()) {
                            AlbumShareDialogFragment.Companion.newUrlInstance(true, info.filePath, bean.videoShareUrl).show(VideoPlayActivity.this);
                        } else {
                            shareScreenShot(info.filePath);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        AntsLog.d(TAG, " onFailure " + e.getMessage());
                        // A failed upload shows a toast and closes the loading dialog; nothing is
                        // stored.
                        getHelper().showToast(R.string.EF2);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onProgress(int percent) {
                        AntsLog.d(TAG, " onProgress " + percent);
                    }
                });
    }

    private void openSpeaker() {
        // Audio focus is requested only when unmuting.
        getHelper().requestAudioFocus(this, true);
        videoView.setMute(false);
        albumMute.setImageResource(R.drawable.H2);
        isAlbumMute = false;
    }

    private void closeSpeaker() {
        videoView.setMute(true);
        albumMute.setImageResource(R.drawable.F2);
        isAlbumMute = true;
    }

    private void startSnapshot() {
        try {
            if (AppConfig2.isAiMagicEnabled()) {
                StatisticHelper.reportEvent(this, "album_video_magicai_click", null);
            }
            // The loader stays up until SnapshotSubscriber or SnapshotSaveRunnable dismisses it,
            // or the catch below does.
            showLoading();
            // The frame grab runs on the io scheduler after recycleAsync emits. It reads the
            // closest sync frame to the current playback position, converted from milliseconds to
            // the microseconds the retriever expects (4200 ms becomes 4200000). The result is
            // queued in AIMagicUtil's list, which SnapshotSubscriber reads on the main thread.
            // AutoDispose ties the subscription to the activity's scope.
            AIMagicUtil.obtainInstance().recycleAsync()
                    .observeOn(Schedulers.io())
                    .map(s -> {
                        // grab the frame at the current playback position
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(info == null ? videoPath : info.filePath);
                            Bitmap bitmap = retriever.getFrameAtTime(videoView.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            // A null frame adds nothing, so SnapshotSubscriber finds an empty list
                            // and just dismisses the loader.
                            if (bitmap != null) {
                                AIMagicUtil.obtainInstance().addBitmap(bitmap);
                            }
                            retriever.release();
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        }
                        return "";
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(getScopeProvider()))
                    .subscribe(new SnapshotSubscriber(this));
        } catch (Exception e) {
            // Any exception while building the chain dismisses the loader so it cannot stay on
            // screen.
            e.printStackTrace();
            dismissLoading();
        }
    }

    private void shareScreenShot(String mPath) {
        // An empty path, or a file for which MediaUriHelper gives no content Uri, ends the share
        // silently.
        if (TextUtils.isEmpty(mPath)) {
            return;
        }
        Uri shareUri = getFileUri(mPath);
        if (shareUri == null) return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        intent.setType("video/*");
        startActivity(intent);
    }

    private Uri getFileUri(String mPath) {
        File file = new File(mPath);
        return MediaUriHelper.getContentUri(this, file);
    }

    private void shareAlbum(String path) {
        Uri imageUri = MediaUriHelper.getContentUri(this, new File(path));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("video/*");
        startActivity(shareIntent);
    }

    private void doThirdPartyShare(String videoUrl) {
        // Nothing is prepared for an empty URL or when the activity is not in the foreground.
        if (TextUtils.isEmpty(videoUrl) || !isForegroundRunning) {
            return;
        }
        ShareManager.ShareEntity shareEntity = new ShareManager.ShareEntity();
        shareEntity.setUrl(videoUrl);
        shareEntity.setTitle(getString(R.string.BF2));
        shareEntity.setDescription(getString(R.string.AF2));
        shareEntity.setThumb(BitmapFactory.decodeResource(getResources(), R.drawable.vO));
    }

    private void showSeekProgressAnimation() {
        // Only in landscape: each tap on the video slides the progress bar down by its own height
        // to hide it (500 ms), or back to 0 to show it (300 ms).
        if (!isFullScreen) {
            return;
        }
        if (isShowProgress) {
            videoProgressRelative.animate().setStartDelay(0).translationY(videoProgressRelative.getHeight()).setInterpolator(new DecelerateInterpolator(3f)).setDuration(500).start();
        } else {
            videoProgressRelative.animate().setStartDelay(0).translationY(0).setInterpolator(new DecelerateInterpolator(3f)).setDuration(300).start();
        }
        isShowProgress = !isShowProgress;

    }

    /**
     * Fires each time a source is ready. The start-up work runs only on the first preparation
     * after onCreate or onNewIntent: analytics, the duration for path playback, starting playback,
     * and the square-video height fallback. The mute state is re-applied on every preparation.
     */
    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (isOnCreate) {
                if (getIntent().hasExtra("position")) {
                    int eventPosition = getIntent().getIntExtra("position", 0);
                    HashMap<String, String> disMap = new HashMap<>();
                    disMap.put("position", eventPosition + "");
                    disMap.put("source_type", "1");
                    disMap.put("video_id", videoPath);
                    StatisticHelper.reportEvent(VideoPlayActivity.this, "home_video_play_start", disMap);
                }

                isOnCreate = false;
                // Path playback learns its length only now; for example, 95000 ms gives a max of
                // 95 and "01:35".
                if (videoPath != null) {
                    dismissLoading();
                    mVideoDuration = videoView.getDuration();
                    videoSeekBar.setMax(mVideoDuration / 1000);
                    videoTotalTime.setText(length2time(mVideoDuration / 1000));
                }
                videoView.start();
                albumPlay.setImageResource(R.drawable.qx0);

                // square videos get a taller portrait player
                if (hVideo == 0 && !isFullScreen && videoView.getmVideoHeight() != 0 && videoView.getmVideoWidth() != 0) {
                    // This fallback runs only when the frame read in onCreate failed (hVideo is 0)
                    // and only in portrait. The same integer-ratio rule as in
                    // setupViewInPortraitLayout applies.
                    if ((videoView.getmVideoHeight() / videoView.getmVideoWidth()) == 1) {
                        int height = DisplayUtil.screenShortSide * 18 / 16;
                        albumFullScreen.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                        videoRelative.setLayoutParams(lp);
                    }
                }
            }
            if (isAlbumMute) {
                closeSpeaker();
            } else {
                openSpeaker();
            }
        }
    }

    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Polling stops, and the bar is pinned to the end. Setting mCurrentDuration to
            // mVideoDuration makes the next play rewind. Removing the "position" extra after
            // reporting keeps completion and valid-play analytics from repeating.
            albumPlay.setImageResource(R.drawable.tx0);
            mHandler.removeCallbacks(runnable);
            if (mVideoDuration > 0) {
                mCurrentDuration = mVideoDuration;
                videoSeekBar.setProgress(mVideoDuration / 1000);
            }
            AntsLog.d(TAG, "video play completion mVideoTotalLength : " + (mVideoDuration));
            if (getIntent().hasExtra("position")) {
                int eventPosition = getIntent().getIntExtra("position", 0);
                HashMap<String, String> disMap = new HashMap<>();
                disMap.put("position", eventPosition + "");
                disMap.put("source_type", "1");
                disMap.put("video_id", videoPath);
                StatisticHelper.reportEvent(VideoPlayActivity.this, "home_video_play_complete", disMap);
                getIntent().removeExtra("position");
            }
        }
    }

    public final class ErrorListener implements IMediaPlayer.OnErrorListener {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // A generic playback error is shown unless the gallery file is gone. In that case the
            // message differs, and the row whose video_file_path matches is deleted from the
            // gallery database. Confirming the alert finishes the activity, and returning true
            // tells the player the error was handled.
            int msgId = R.string.MQ2;
            if (null != info && !TextUtils.isEmpty(info.filePath)) {
                File file = new File(info.filePath);
                if (!file.exists()) {
                    msgId = R.string.kc1;
                    GalleryDbManager.getInstance().getVideoInfoDao();
                    GalleryDbManager.getInstance().getVideoInfoDao().deleteByColumn("video_file_path", info.filePath);
                }
            }
            getHelper().showAlertDialog(msgId, new DialogClickListener() {
                @Override
                public void onRightClick(SimpleDialogFragment simpleDialogFragment) {
                    finish();
                }

                @Override
                public void onLeftClick(SimpleDialogFragment simpleDialogFragment) {

                }
            });
            return true;
        }
    }

    public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates the elapsed label for both user drags and polling updates, since both change
            // the progress in seconds.
            videoPlayTime.setText(length2time(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Polling stops during a drag so the runnable does not pull the thumb back to the
            // playing position.
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts whole seconds back to milliseconds (42 becomes 42000) and seeks. Polling
            // resumes only if the video is still playing, so a paused video stays paused at the
            // new spot.
            mCurrentDuration = seekBar.getProgress() * 1000;
            videoView.seekTo(mCurrentDuration);
            if (videoView.isPlaying()) {
                videoView.start();
                mHandler.post(runnable);
            }
        }
    }

    public static void startVideoPlayActivity(Activity activity, VideoInfo info, String noEdit) {
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance at the top is reused and receives
        // onNewIntent instead of a new onCreate. The edit flag is added only when it is non-empty.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("videoInfo", info);
        if (!TextUtils.isEmpty(noEdit)) {
            intent.putExtra("APP_BABY_VLOG_EDITVIDEO", noEdit);
        }
        activity.startActivity(intent);
    }
}
