/*
 * Lets the user choose a section of a video and turn it into a clip with an author card appended.
 * onPrepared sets the range [startTs, endTs] to the whole video. The VideoClipView listener moves
 * that range and seeks as the thumbs are dragged. A 50 ms handler loop polls the player position
 * and keeps playback looping inside the range. A background observable fills a horizontal strip
 * with up to six scaled frames. Tapping the confirm view pauses playback, renders the author text
 * to a PNG, hands four FFmpeg commands to FFmpegRunner.execute5, and opens
 * VideoBackgroundMusicActivity with the result.
 */
package com.dorvania.yicamera.activity.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.adapter.BaseRecyclerAdapter;
import com.dorvania.yicamera.bean.VideoInfo;
import com.dorvania.yicamera.util.BitmapUtil;
import com.dorvania.yicamera.util.DisplayUtil;
import app.util.DisplayUtils;
import com.dorvania.yicamera.util.FileNameUtils;
import com.dorvania.yicamera.util.MediaUtil;
import com.dorvania.yicamera.view.VideoClipView;
import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.DialogClickListener;
import com.syvolin.base.ui.SimpleDialogFragment;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.base.util.StringFormatUtils;
import com.syvolin.log.AntsLog;

import event.FinishEvent;
import ffmpeg.FFmpegCmd;
import ffmpeg.FFmpegRunner;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoClipActivity extends BaseVideoPlayerActivity implements View.OnClickListener {
    private final static String TAG = "VideoClipActivity";
    /**
     * Number of thumbnails to extract, and the divisor for both their spacing in time and their
     * width in the strip.
     */
    private static final int FRAME_COUNT = 6;
    /**
     * Minimum clip length in milliseconds, passed to VideoClipView so the thumbs cannot be dragged
     * closer than 3 s apart.
     */
    private static final int MIN_CLIP_REGION = 3000;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * Backs the thumbnail adapter; bitmaps are appended on the main thread in onNext, then cleared
     * and set to null in onDestroy.
     */
    private List<Bitmap> drawables = new ArrayList<>();
    private VideoClipView videoClipView;
    private TextView tvClipDuration;
    private int startTs = 0; //视频裁剪开始位置
    private int endTs = 0; //视频裁剪结束位置
    /**
     * Reset to 0 after every seek and thumb change, so updateProgress accepts a position lower
     * than the last one shown.
     */
    private int lastPlayPosition = 0; //处理从进度条拖拽释放，到MediaPlayer  seek时还没来得及更新mCurrentDuration问题
    private EditText etAuthorName;
    private CheckBox cbAuthorName;
    private String authorName;

    /**
     * True between seekTo and onSeekComplete; while set, the poll loop does not read the player,
     * so a pre-seek position cannot overwrite mCurrentDuration.
     */
    private volatile boolean mIsSeeking = false;
    /**
     * Subscription from registerRx, disposed in onDestroy if still live.
     */
    private Disposable rx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.HQ2));
        setNavigationIcon(R.drawable.W30);
        setContentView(R.layout.o7);
        // The g9 view is the confirm control handled in onClick.
        findView(R.id.g9).setOnClickListener(this);
        videoClipView = (VideoClipView) findView(R.id.H91);
        videoClipView.setOnVideoSectionChangedListener(new SectionChangedListener());
        videoClipView.setSupportDragProgress(false);
        tvClipDuration = (TextView) findView(R.id.eO0);
        etAuthorName = (EditText) findView(R.id.tm);
        cbAuthorName = (CheckBox) findView(R.id.Vc);
        cbAuthorName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etAuthorName.setVisibility(View.VISIBLE);
                } else {
                    etAuthorName.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A saved author has its "By " prefix removed; an empty preference stays empty and is
        // replaced by the lf0 text below.
        if(!TextUtils.isEmpty(SecurePreferences.getDefault().getStringWithDefault("pref_key_timelapsed_author", ""))){
            authorName= SecurePreferences.getDefault().getStringWithDefault("pref_key_timelapsed_author", "").replace("By ", "");
        }else {
            authorName= SecurePreferences.getDefault().getStringWithDefault("pref_key_timelapsed_author", "");
        }
        // The name, or the fallback, is inserted into the tF2 format string before being shown in
        // the edit box.
        authorName = StringFormatUtils.format(getString(R.string.tF2), TextUtils.isEmpty(authorName) ? getString(R.string.lf0) : authorName);
        etAuthorName.setText(authorName);
        recyclerView = (RecyclerView) findView(R.id.Vg0);
        // The item count reads drawables directly, so each notifyItemInserted in extractThumbnail
        // must come after the matching add.
        adapter = new BaseRecyclerAdapter(R.layout.Lo) {
            @Override
            public int getItemCount() {
                return drawables.size();
            }

            @Override
            public void onBindViewData(AntsViewHolder helper, int position) {
                helper.getImageView(R.id.sK).setImageBitmap(drawables.get(position));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Posted so that it runs after layout, because extractThumbnail sizes each frame from the
        // RecyclerView's measured width and height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                extractThumbnail();
            }
        });
        registerRx();
    }


    @Override
    public void onPrepared(IMediaPlayer mp) {
        super.onPrepared(mp);
        AntsLog.d(TAG, "onPrepared " + mCurrentDuration);
        // Takes the real duration from the player and resets the range to cover the whole video.
        mVideoDuration = videoView.getDuration();
        videoClipView.setTotalDurationAndMinClipRegion(mVideoDuration, MIN_CLIP_REGION);
        startTs = 0;
        endTs = mVideoDuration;
        lastPlayPosition = 0;
        mCurrentDuration = 0;
        videoClipView.setCurrentPosition(startTs);
        videoClipView.setStartTime(startTs);
        videoClipView.setEndTime(endTs);
        // The label shows whole seconds by integer division, e.g. 12500 ms shows as 12; it is set
        // only for a positive duration.
        if (mVideoDuration > 0) {
            tvClipDuration.setText(StringFormatUtils.format(getString(R.string.oF2), mVideoDuration / (1000)));
            tvClipDuration.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        super.onCompletion(mp);
        AntsLog.d(TAG, "video play completion mVideoTotalLength : " + mp.getDuration() + " mp: " + mp.getCurrentPosition());
        // When playback reaches the file end, it restarts from startTs, so the chosen range keeps
        // looping even when endTs is the full duration.
        mCurrentDuration = mVideoDuration;
        // Starting lastPlayPosition at startTs lets updateProgress move the marker forward from
        // the range start.
        lastPlayPosition = startTs;
        videoClipView.setCurrentPosition(startTs);
        seekTo(startTs);
        videoView.start();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // The left button closes the screen and the right one does nothing; returning true reports
        // the error to the player as handled.
        getHelper().showConfirmDialog(R.string.MQ2, new DialogClickListener() {
            @Override
            public void onRightClick(SimpleDialogFragment fragment) {

            }

            @Override
            public void onLeftClick(SimpleDialogFragment fragment) {
                VideoClipActivity.this.finish();
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super, then disposes the finish-event subscription.
        drawables.clear();
        drawables = null;
        unregisterRx();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the poll loop and cancels any FFmpeg run started by doMerge when the screen leaves
        // the foreground.
        mHandler.removeCallbacks(runnable);
        FFmpegRunner.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g9) {
            // Pauses playback first so the poll loop stops before the merge starts.
            pausePlay();
            generateTrailer(cbAuthorName.isChecked());
        }
    }

    private void doMerge(String authorName, String localPath, String startTs, String duration) {
        // With an empty source path the method returns without any message.
        if (TextUtils.isEmpty(localPath)) return;
        int[] videoSize = MediaUtil.getVideoSize(localPath);
        // The author card is the screen's short side wide at 16:9, e.g. 1080 gives 1080 * 9 / 16 =
        // 607 px high.
        int width = DisplayUtil.screenShortSide;
        int height = width * 9 / 16;
        int background = getResources().getColor(R.color.P0);
        Bitmap textWater = BitmapUtil.composeImage(width, height, background, null, authorName, DisplayUtil.dpToPx(10), Color.WHITE, DisplayUtils.INSTANCE.spToPx(this, 5));
        final String textWaterPngPath = FileNameUtils.getTempFilePath(this, ".png");
        final String textWaterTsPath = FileNameUtils.getTempFilePath(this, ".ts");
        final String clippedTsPath = FileNameUtils.getTempFilePath(this, ".mp4");
        final String clippedTs2Path = FileNameUtils.getTempFilePath(this, ".ts");
        final String concatTsPath = FileNameUtils.getTempFilePath(this, ".mp4");
        // If the PNG cannot be written, the CQ2 message is shown and no FFmpeg command runs.
        if (BitmapUtil.saveBitmap(textWater, textWaterPngPath, Bitmap.CompressFormat.PNG)) {
            // The card image becomes a video at the source's width x height, the range is cut from
            // the source, the cut is converted to .ts, and then the cut and the card are
            // concatenated, with the card after the clip.
            FFmpegCmd[] cmds = new FFmpegCmd[]{
                    FFmpegCmd.createImageToVideoCommand(textWaterPngPath, 1, textWaterTsPath, videoSize[0] + "x" + videoSize[1]),
                    FFmpegCmd.createCutCommand(localPath, clippedTsPath, startTs, duration),
                    FFmpegCmd.createToTsCommand(clippedTsPath, clippedTs2Path),
                    FFmpegCmd.createConcatCommand(clippedTs2Path, textWaterTsPath, concatTsPath)

            };
            // The loading animation is dismissed in both the success and the error callback.
            showLoadingAnimation(getString(R.string.EQ2));
            FFmpegRunner.execute5(new FFmpegRunner.ExecuteCallback() {
                @Override
                public void onCompleted() {
                    dismissLoadingAnimation();
                    getHelper().showMessage(R.string.FQ2);
                    // Called with the final output path before that path is handed to the next
                    // screen.
                    FileNameUtils.deleteOtherFiles(concatTsPath);
                    toNext(concatTsPath);
                }

                @Override
                public void onError(int i) {
                    dismissLoadingAnimation();
                    getHelper().showMessage(R.string.CQ2);
                }
            }, cmds);

        } else {
            getHelper().showMessage(R.string.CQ2);
        }
    }

    private void toNext(String videoFilePath) {
        // Only filePath is set on the VideoInfo passed under the "videoInfo" extra.
        Intent intent = new Intent(this, VideoBackgroundMusicActivity.class);
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.filePath = videoFilePath;
        intent.putExtra("videoInfo", videoInfo);
        startActivity(intent);
    }

    /**
     * Created during construction on the main thread, so the runnable runs there too.
     */
    private Handler mHandler = new Handler();
    /**
     * Polls the player every 50 ms and reposts itself every time, so only removeCallbacks in
     * pausePlay, onPause or onTouchDown stops it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsSeeking) {
                mCurrentDuration = videoView.getCurrentPosition();
                updateProgress();
            }
            mHandler.postDelayed(runnable, 50);
        }
    };

    /**
     * 收到事件后关闭页面
     */
    private void registerRx() {
        // A FinishEvent posted on RxBus closes this screen; AutoDispose also ties the subscription
        // to the screen's scope.
        rx = eventbus.RxBus.getInstance().toObservable(FinishEvent.class).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new io.reactivex.functions.Consumer<FinishEvent>() {
            @Override
            public void accept(FinishEvent event) throws Exception {
                finish();
            }
        });
    }

    private void unregisterRx() {
        if (rx != null && !rx.isDisposed()) {
            rx.dispose();
        }
    }

    private void extractThumbnail() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                // Runs on a new thread because of subscribeOn; the bitmaps are delivered on the
                // main thread.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(info.filePath);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // getFrameAtTime takes microseconds, so the millisecond duration is multiplied
                    // by 1000; e.g. 30000 ms gives 5,000,000 µs, and frames are taken at 5 s, 10
                    // s, and so on up to 30 s.
                    long thumbTime = (Long.parseLong(duration) * 1000) / FRAME_COUNT;
                    int width = recyclerView.getMeasuredWidth();
                    int height = recyclerView.getMeasuredHeight();
                    for (int i = 1; i <= FRAME_COUNT; i++) {
                        long time = thumbTime * i;
                        // OPTION_CLOSEST_SYNC picks the nearest sync frame; null frames are
                        // skipped, so the strip can hold fewer than six.
                        Bitmap bitmap = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bitmap != null) {
                            // Each frame is scaled to one sixth of the strip width and its full
                            // height.
                            emitter.onNext(Bitmap.createScaledBitmap(bitmap, width / FRAME_COUNT, height, false));
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    retriever.release();
                }
                emitter.onComplete();
            }


        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(getScopeProvider())).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Bitmap bitmap) {
                drawables.add(bitmap);
                adapter.notifyItemInserted(drawables.size() - 1);
            }

            @Override
            public void onError(Throwable e) {
                getHelper().showMessageText(" Extract thumbnail failed !");
                System.gc();
            }

            @Override
            public void onComplete() {
                AntsLog.d(TAG, " drawables: " + drawables.size());
                System.gc();
            }
        });
    }

    private void updateProgress() {
        AntsLog.d(TAG, "videoView= " + mCurrentDuration + " editorView " + videoClipView.getCurrentPosition() + "  startTs: " + startTs + " endTs: " + endTs + " lastPlayPosition:" + lastPlayPosition);
        // Past the end of a shortened range, playback jumps back to startTs; a range ending at the
        // full duration loops through onCompletion instead.
        if (mCurrentDuration > endTs && endTs != mVideoDuration) {
            lastPlayPosition = 0;
            mCurrentDuration = startTs;
            seekTo(mCurrentDuration);
        } else if (mCurrentDuration < startTs) {
            mCurrentDuration = startTs;
        }
        // The marker only moves forward, except at 0; e.g. with lastPlayPosition 5000 a reported
        // 4800 leaves the marker at 5000 until a seek resets it.
        if (mCurrentDuration >= lastPlayPosition || mCurrentDuration == 0) {
            videoClipView.setCurrentPosition(mCurrentDuration);
            lastPlayPosition = mCurrentDuration;

        }
    }

    private void seekTo(int msec) {
        AntsLog.d(TAG, "attempt to seek: " + msec);
        // Set before the seek so the poll loop ignores positions until onSeekComplete clears it.
        mIsSeeking = true;
        videoView.seekTo(msec);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        super.onSeekComplete(mp);
        long surfacePosition = mp.getCurrentPosition();
        AntsLog.d(TAG, "seek complete actual position:  " + surfacePosition);
        mIsSeeking = false;
        // Clearing lastPlayPosition lets the marker follow the new, possibly earlier, position.
        lastPlayPosition = 0;
    }

    @Override
    public void pausePlay() {
        // Acts only while playing, so a pause while already paused changes nothing.
        if (videoView.isPlaying()) {
            videoView.pause();
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void resumePlay() {
        // The isPlaying guard stops a second copy of the runnable being posted while one is
        // already running.
        if (!videoView.isPlaying()) {
            AntsLog.d(TAG, " getCurrentPosition: " + videoView.getCurrentPosition() + " mCurrentDuration: " + mCurrentDuration + " videoEditor: " + videoClipView.getCurrentPosition());
            videoView.start();
            mHandler.post(runnable);
        }
    }

    private void generateTrailer(boolean useAuthor) {
        // When checked, an empty name falls back to AQ2 without being saved, and a non-empty one
        // is saved as the preferred author; when unchecked, no text is drawn on the card.
        String authorName = etAuthorName.getText().toString().trim();
        if (useAuthor) {
            if (TextUtils.isEmpty(authorName)) {
                authorName = getString(R.string.AQ2);
            } else {
                SecurePreferences.getDefault().putString("pref_key_timelapsed_author", authorName);
            }
        } else {
            authorName = "";
        }
        // 秒.毫秒，毫秒补足三位
        String startTs2 = this.startTs / 1000 + "." + String.format(Locale.US, "%03d", this.startTs % 1000);
        // The duration is truncated to whole seconds, e.g. endTs 20000 with startTs 12345 gives
        // 7655 / 1000 = "7".
        String endTs2 = String.valueOf((this.endTs - this.startTs) / 1000);
        doMerge(authorName, info.filePath, startTs2, endTs2);
    }

    /**
     * Drives playback from the clip view: a touch mutes the video and stops polling, a thumb move
     * updates the range, and release seeks to the new start and restarts polling.
     */
    public final class SectionChangedListener implements VideoClipView.OnVideoSectionChangedListener {

        @Override
        public void onTouchDown(VideoClipView v) {
            videoView.setMute(true);
            mHandler.removeCallbacks(runnable);
        }

        @Override
        public void onThumbsChanged(VideoClipView v, int start, int end, int thumbIndex) {
            AntsLog.d(TAG, StringFormatUtils.format("startTime: %d endTime: %d duration: %d", start, end, end - start));
            startTs = start;
            endTs = end;
            // Moves the marker to the new start at once; lastPlayPosition 0 lets later positions
            // below the old marker show.
            mCurrentDuration = start;
            lastPlayPosition = 0;
            videoClipView.setCurrentPosition(mCurrentDuration);
            // The label uses the view's own segment length, in whole seconds.
            int entDuration = v.getVideoSegmentDuration();
            if (entDuration > 0) {
                tvClipDuration.setText(StringFormatUtils.format(getString(R.string.oF2), entDuration / 1000));
            }
        }

        @Override
        public void onTouchUp(VideoClipView v) {
            videoView.setMute(false);
            seekTo(startTs);
            mHandler.post(runnable);
        }

        @Override
        public void onProgressChanged(VideoClipView v, int progress) {
            AntsLog.d(TAG, StringFormatUtils.format("progress: %d", progress));
            // Seeks first, which sets mIsSeeking, and then records the position so the poll loop
            // does not overwrite it with a stale value.
            seekTo(progress);
            mCurrentDuration = progress;
        }

    }

}
