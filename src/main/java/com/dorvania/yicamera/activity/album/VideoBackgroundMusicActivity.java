/*
 * Lets the user pick background music for a video, previews the choice and then saves the result.
 * A radio-group choice or a track returned from AudioSelectActivity sets rawId, audioUrl and
 * needMute, and start() restarts the muted or unmuted video from zero alongside a looping
 * MediaPlayer. The confirm click stops preview playback and calls doMerge, which runs an FFmpeg
 * chain of optional loop, merge and fade steps. notifySuccess then copies the output into the user
 * directory, registers it with the media scanner and album, and closes earlier editing screens.
 */
package com.dorvania.yicamera.activity.album;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.activity.message.TimelapsedAlertVideoPlayActivity;
import com.dorvania.yicamera.base.ActivityStack;
import com.dorvania.yicamera.bean.AudioInfo;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.util.AlbumUtil;
import alert.AlertCallback;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.TimeUtil;
import com.syvolin.log.AntsLog;

import event.VideoSavedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ffmpeg.FFmpegCmd;
import ffmpeg.FFmpegRunner;

import eventbus.RxBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoBackgroundMusicActivity extends BaseVideoPlayerActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = VideoBackgroundMusicActivity.class.getSimpleName();

    private String timestamp;
    private String videoId;
    private String uid;
    private String videoPath;
    private String audioUrl;
    /**
     * Raw resource id of a bundled track, or -1 when the audio comes from audioUrl or there is
     * none; start() and doMerge both give a set rawId priority over audioUrl.
     */
    private int rawId = -1;
    // 是否需要静音
    private boolean needMute;
    /**
     * Both durations are whole seconds, taken in doMerge to work out how often the audio must
     * repeat.
     */
    private int audioDuration;
    private int videoDuration;
    /**
     * Output of the last FFmpeg step, kept in a field so the completion callback can read it.
     */
    private String finalPath;

    private AudioInfo audioInfo;

    private RadioGroup rgMusicContainer;
    private RadioButton rbMusicMine;
    private MediaPlayer mediaPlayer;
    /**
     * When this extra equals "0", notifySuccess skips the success toast and the follow-up playback
     * screen.
     */
    private String noEditVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.yQ2));
        setNavigationIcon(R.drawable.W30);
        setContentView(R.layout.n7);
        uid = getIntent().getStringExtra("uid");
        videoPath = getIntent().getStringExtra("path");
        timestamp = getIntent().getStringExtra("timeStamp");
        videoId = getIntent().getStringExtra("videoId");
        noEditVideo = getIntent().getStringExtra("APP_BABY_VLOG_EDITVIDEO");
        findView(R.id.g9).setOnClickListener(this);
        rbMusicMine = (RadioButton) findView(R.id.fg0);
        rgMusicContainer = (RadioGroup) findView(R.id.Th0);
        rgMusicContainer.setOnCheckedChangeListener(this);
        // The "mine" button gets a touch listener so that tapping it while it is already checked
        // still reopens the picker, since the radio group reports no change in that case.
        findView(R.id.fg0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN (returning true) keeps the radio group from handling the
                // tap; otherwise checking the button here fires onCheckedChanged only if it was
                // not already checked.
                if (rgMusicContainer.getCheckedRadioButtonId() == v.getId()
                        && event.getAction() == MotionEvent.ACTION_DOWN) {
                    toAudioSelectPage();
                    return true;
                } else {
                    rbMusicMine.setChecked(true);
                    AntsLog.d(TAG, " onCheck");
                }
                return false;
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AntsLog.d(TAG, " onCheckedChanged");
        // Each bundled-track option mutes the video and clears audioUrl, "mine" uses the last
        // picked track, and the gg0 option clears both sources and leaves the video unmuted.
        if (checkedId == R.id.eg0) {
            rawId = R.raw.c;
            audioUrl = null;
            needMute = true;
        } else if (checkedId == R.id.cg0) {
            rawId = R.raw.b;
            audioUrl = null;
            needMute = true;
        } else if (checkedId == R.id.dg0) {
            rawId = R.raw.d;
            audioUrl = null;
            needMute = true;
        } else if (checkedId == R.id.fg0) {
            rawId = -1;
            audioUrl = audioInfo != null ? audioInfo.url : null;
            needMute = true;
        } else if (checkedId == R.id.gg0) {
            rawId = -1;
            audioUrl = null;
            needMute = false;
        }

        // With no track picked yet, "mine" opens the picker instead of playing; preview starts
        // later from onActivityResult.
        if (checkedId == R.id.fg0 && null == audioInfo) {
            toAudioSelectPage();
        } else {
            start(audioUrl, rawId);
        }
    }

    private void toAudioSelectPage() {
        // 跳转到音乐列表
        AntsLog.d(TAG, " onClick");
        Intent intent = new Intent(VideoBackgroundMusicActivity.this, AudioSelectActivity.class);
        // Request code 8000 must match the check in onActivityResult.
        startActivityForResult(intent, 8000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 8000) {
            AudioInfo info = data.getParcelableExtra("extra");
            // A result with no url is ignored, so the earlier choice and button label stay as they
            // were.
            if (null != info && !TextUtils.isEmpty(info.url)) {
                this.audioInfo = info;
                this.audioUrl = audioInfo.url;
                rawId = -1;
                needMute = true;
                rbMusicMine.setText(audioInfo.displayName);
                start(audioUrl, rawId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g9) {
            pausePlay();
            pauseAudio();
            doMerge();
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        super.onCompletion(iMediaPlayer);
        // Restarting both streams whenever the video ends keeps the music aligned with the start
        // of each video loop.
        start(audioUrl, rawId);
    }

    @Override
    public void resumePlay() {
        // Resuming ignores the position saved in pausePlay and restarts the video and music from
        // the beginning.
        start(audioUrl, rawId);
    }

    @Override
    public void pausePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            mCurrentDuration = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        super.onPrepared(iMediaPlayer);
        // Re-applies the current mute choice once the video player is prepared.
        videoView.setMute(needMute);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return super.onError(iMediaPlayer, what, extra);
    }

    /**
     * Video always restarts from zero; audio then comes from the raw resource if rawId is set,
     * else from url, else the old player is reset so no music plays.
     */
    private void start(String url, int rawId) {
        doActualPlay();
        if (rawId != -1) {
            playAudio(null, rawId);
        } else if (!TextUtils.isEmpty(url)) {
            playAudio(url, -1);
        } else {
            pauseAudio();
        }
    }

    private void doActualPlay() {
        videoView.setMute(needMute);
        if (!videoView.isPlaying()) {
            videoView.start();
        }
        // Seeking after start keeps the video aligned with the new audio track, which also starts
        // from its beginning.
        videoView.seekTo(0);
    }

    private void playAudio(String path, int rawId) {
        // Any previous player is reset and released before a new one is made, so only one music
        // track plays at a time.
        pauseAudio();
        if (null != mediaPlayer) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (!TextUtils.isEmpty(path)) {
            mediaPlayer = MediaPlayer.create(this, Uri.parse(path));
            initMediaPlayer();
        }
        if (rawId != -1) {
            mediaPlayer = MediaPlayer.create(this, rawId);
            initMediaPlayer();
        }
    }

    private void initMediaPlayer() {
        if (null == mediaPlayer) {
            return;
        }
        // Looping covers videos longer than the track during preview; MediaPlayer.create returns
        // an already prepared player, so start is called directly.
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AntsLog.d(TAG, " onCompletion: ");
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AntsLog.d(TAG, " onError: " + what);
                return false;
            }
        });
        mediaPlayer.start();
    }

    private void pauseAudio() {
        if (null != mediaPlayer) {
            // reset returns the player to the idle state, so it cannot simply be resumed; start()
            // builds a new player through playAudio instead.
            mediaPlayer.reset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAudio();
        // Leaving the screen also cancels a running FFmpeg job along with the preview audio.
        FFmpegRunner.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    private void doMerge() {
        // With no music selected, the current video is saved unchanged.
        if (TextUtils.isEmpty(audioUrl) && rawId == -1) {
            showLoadingAnimation(getString(R.string.qQ2));
            notifySuccess(info.filePath);
            return;
        }
        String mp3Path = audioUrl;
        if (rawId != -1) {
            // Bundled tracks are copied out of the APK into a file named after the resource id,
            // because FFmpeg needs a file path.
            mp3Path = FileNameUtils.getAudioFilePath(this, rawId + ".mp3");
            FileNameUtils.copyRawResource(getApplicationContext(), rawId, mp3Path);
        }
        // If the audio path does not name an existing file, the video is saved without music.
        if (!new File(mp3Path).exists()) {
            notifySuccess(info.filePath);
            return;
        }
        this.audioDuration = (int) MediaUtil.getDurationMs(mp3Path) / 1000;
        this.videoDuration = (int) (MediaUtil.getDurationMs(info.filePath) / 1000L);
        AntsLog.d(TAG, " videoDuration: " + videoDuration + " audioDuration： " + audioDuration);
        // Number of times the audio must repeat to cover the video, using integer division: a 25 s
        // video with 10 s music gives 2, while an 8 s video with 10 s music gives 0, which skips
        // looping and feeds the MP3 straight into the merge.
        int loopCount = audioDuration == 0 ? 0 : videoDuration / audioDuration;
        String aacPath = FileNameUtils.getTempFilePath(this, ".aac");
        FFmpegCmd loopCmd = FFmpegCmd.createLoopCommand(mp3Path, aacPath, loopCount);
        String mergePath = loopCount == 0 ? mp3Path : aacPath;
        String fadePath = FileNameUtils.getTempFilePath(this, ".mp4");
        if (!TextUtils.isEmpty(videoPath)) {
            // When a source path was passed in, the final step writes over the current video file;
            // otherwise it writes to a fresh temp MP4.
            finalPath = info.filePath;
        } else {
            finalPath = FileNameUtils.getTempFilePath(this, ".mp4");
        }

        FFmpegCmd mergeCmd = FFmpegCmd.createMergeAudioCommand(info.filePath, mergePath, fadePath, true);
        // The third argument is one second less than the video duration, for example 24 for a 25 s
        // video.
        FFmpegCmd fadeCmd = FFmpegCmd.createFadeCommand(fadePath, finalPath, videoDuration - 1);

        // Order matters because each step reads the previous one's output: loop writes aacPath,
        // merge reads mergePath and writes fadePath, and fade writes finalPath.
        FFmpegCmd[] cmds = new FFmpegCmd[3];
        cmds[0] = loopCmd;
        cmds[1] = mergeCmd;
        cmds[2] = fadeCmd;

        List<FFmpegCmd> cmdList = new ArrayList<>();
        cmdList.addAll(Arrays.asList(cmds));
        if (loopCount == 0) {
            // With no loop needed, the loop command is dropped so the chain starts with the merge.
            cmdList.remove(0);
        }
        FFmpegCmd[] fmtCmds = new FFmpegCmd[cmdList.size()];
        cmdList.toArray(fmtCmds);
        showLoadingAnimation(getString(R.string.qQ2));
        FFmpegRunner.execute5(new FFmpegRunner.ExecuteCallback() {
            @Override
            public void onCompleted() {
                // Clean-up of other files is skipped when the source path contains "vlog".
                if (TextUtils.isEmpty(videoPath) || !videoPath.contains("vlog"))
                    FileNameUtils.deleteOtherFiles(finalPath);
                notifySuccess(finalPath);
            }

            @Override
            public void onError(int errorCode) {
                dismissLoadingAnimation();
                // On failure the spinner is removed and an error toast is shown, leaving the user
                // on this screen.
                getHelper().showToast(R.string.xF2);
            }
        }, fmtCmds);
    }

    private void notifySuccess(String saveFilePath) {
        // The saved copy is named after the current time, so each save creates a new file rather
        // than overwriting an earlier one.
        String saveFileDir = FileNameUtils.getExternalUserDirPath() + "/";
        File saveFileDirFile = new File(saveFileDir);
        if (!saveFileDirFile.exists()) {
            saveFileDirFile.mkdirs();
        }
        String newPath = saveFileDir + TimeUtil.formatMillisTimestamp(System.currentTimeMillis()) + ".mp4";
        boolean saveSuccess = FileNameUtils.copyFile(saveFilePath, newPath);
        if (saveSuccess) {
            // The media scanner broadcast and the album calls make the new file visible to gallery
            // apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(newPath));
            intent.setData(uri);
            sendBroadcast(intent);
            AlbumUtil.getInstance().addToAlbum(getApplicationContext(), newPath);
            AlbumUtil.getInstance().addVideoToAlbum(newPath, new AlertCallback() {
                @Override
                public void onMessage(String fileUrl) {
                    // The album callback may arrive off the main thread, so UI work is posted to
                    // it.
                    runOnUiThread(() -> {
                        dismissLoadingAnimation();
                        if (TextUtils.isEmpty(noEditVideo) || !"0".equals(noEditVideo)) {
                            getHelper().showToast(R.string.d62);
                        }
                        // 关闭前面的页面
                        VideoInfo info = new VideoInfo();
                        // Closes the earlier clip and alert-playback screens, then posts
                        // VideoSavedEvent so subscribers can refresh before the playback screen
                        // opens.
                        ActivityStack.getInstance().finishActivityByClass(VideoClipActivity.class);
                        ActivityStack.getInstance().finishActivityByClass(TimelapsedAlertVideoPlayActivity.class);
                        RxBus.getInstance().post(new VideoSavedEvent());
                        info.filePath = newPath;
                        info.duration = (int) MediaUtil.getDurationMs(newPath);
                        info.genre = MediaUtil.getMimeType(info.filePath);
                        if (TextUtils.isEmpty(noEditVideo) || !"0".equals(noEditVideo)) {
                            VideoPlayActivity.startVideoPlayActivity(VideoBackgroundMusicActivity.this, info, noEditVideo);
                        }
                        finish();
                    });
                }

                @Override
                public void onEvent(String eventName, String content) {
                }
            });
        } else {
            // If the copy fails, nothing is broadcast or added to the album and the user stays
            // here with an error toast.
            dismissLoadingAnimation();
            getHelper().showToast(R.string.xF2);
        }
        AntsLog.d(TAG, "newPath : " + newPath);
    }
}
