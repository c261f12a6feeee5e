/*
 * Plays a help video in a full-screen dialog and mirrors its progress into a disabled seek bar and
 * mm:ss labels. onViewCreated binds the video view and its listeners, loads the fixed video source
 * and starts a 100 ms poll. Playback itself begins in PreparedListener, and the poll copies the
 * duration and position on the main thread. The play button, onPause and onDestroyView pause the
 * player, stop the poll or release the player, while completion closes the dialog.
 */
package com.syvolin.yiplayer.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.uber.autodispose.AutoDispose;
import com.syvolin.base.ui.BaseDialogFragment;
import com.dorvania.yicamera.view.media.IjkVideoView;
import com.syvolin.yiplayer.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlaybackIntroductionFragment extends BaseDialogFragment {
    public static final String HELP_VIDEO_INTRODUCTION_URL = "https://videos.example/app/multi_playback_introduction.mp4";
    private IjkVideoView antsVideoView;
    private SeekBar videoSeekBar;
    /**
     * Holds the current polling subscription. It is disposed before being replaced, so at most one
     * poll runs at a time.
     */
    private Disposable disposable;
    private LinearLayout llTime;
    private TextView currentTime;
    private TextView totalTime;
    private ImageView ivPlay;

    @Override
    public int inflaterView() {
        return R.layout.a4;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ff);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        antsVideoView = (IjkVideoView) view.findViewById(R.id.o1);
        antsVideoView.setOnClickListener(this::onClick);
        // The listeners tie the dialog's lifetime to the video: it starts when prepared and closes
        // on completion.
        antsVideoView.setOnCompletionListener(new CompletionListener());
        antsVideoView.setOnErrorListener(new ErrorListener());
        antsVideoView.setOnPreparedListener(new PreparedListener());
        antsVideoView.release(true);
        antsVideoView.setVideoPath(HELP_VIDEO_INTRODUCTION_URL);
        antsVideoView.requestFocus();
        videoSeekBar = (SeekBar) view.findViewById(R.id.AG);
        videoSeekBar.setPadding(0, 0, 0, 0);
        // The seek bar is disabled so it only displays progress and cannot be dragged.
        videoSeekBar.setEnabled(false);
        llTime = (LinearLayout) view.findViewById(R.id.Mj);
        currentTime = (TextView) view.findViewById(R.id.q6);
        totalTime = (TextView) view.findViewById(R.id.qx);
        ivPlay = (ImageView) view.findViewById(R.id.Oe);
        ivPlay.setOnClickListener(this::onClick);
        view.findViewById(R.id.Sc).setOnClickListener(this::onClick);
        // The poll starts before the video is prepared, and ticks that come before a positive
        // duration is known change nothing.
        seekPlayProgress();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.o1) {
            // Taps on the video itself do nothing.
        } else if (v.getId() == R.id.Oe) {
            // Pausing also stops the poll, which freezes the labels, and starting again restarts
            // it so the display resumes.
            if (antsVideoView.isPlaying()) {
                if(disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                ivPlay.setImageResource(R.drawable.Pu);
                antsVideoView.pause();
            } else {
                antsVideoView.start();
                seekPlayProgress();
                ivPlay.setImageResource(R.drawable.Mu);
            }
        } else if (v.getId() == R.id.Sc) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Any existing poll is disposed first so that two intervals never update the same views.
     * observeOn moves each tick onto the main thread, which the view updates need, and AutoDispose
     * ends the subscription with the fragment's scope.
     */
    private void seekPlayProgress() {
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        int totalTime = antsVideoView.getDuration();
                        // The update is skipped while the duration is zero or negative. Example: a
                        // duration of 95400 ms gives a seek bar max of 95 and a total label of
                        // "01:35".
                        if (totalTime > 0) {
                            videoSeekBar.setMax(totalTime / 1000);
                            videoSeekBar.setProgress(antsVideoView.getCurrentPosition() / 1000);
                            llTime.setVisibility(View.VISIBLE);
                            PlaybackIntroductionFragment.this.totalTime.setText(formatTime(totalTime / 1000));
                            PlaybackIntroductionFragment.this.currentTime.setText(formatTime(antsVideoView.getCurrentPosition() / 1000));
                        }
                    }
                });
    }

    private String formatTime(long seconds) {
        // Minutes wrap modulo 60 and no hours field is shown: 3725 s gives 3725/60 = 62, then 62 %
        // 60 = 2, and 3725 % 60 = 5, so the result is "02:05".
        return String.format("%02d:%02d", seconds / 60 % 60, seconds % 60);
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The icon is reset together with the pause so that the button matches the stopped state,
        // and the poll is stopped as well.
        if(antsVideoView != null && antsVideoView.isPlaying()) {
            ivPlay.setImageResource(R.drawable.Pu);
            antsVideoView.pause();
        }
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops playback and releases the player when the view goes away, since the video view
        // does not outlive it.
        if(antsVideoView != null) {
            antsVideoView.stopPlayback();
            antsVideoView.release(true);
        }
    }

    public final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returning true reports the error as handled, and no other action is taken.
     */
    public final class ErrorListener implements IMediaPlayer.OnErrorListener {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            return true;
        }
    }

    public final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            antsVideoView.start();
        }
    }
}
