/*
 * Drives a MediaPlayer and its playback views (current and total time labels, seek bar, play
 * button) through a small state machine kept in `state`. prepare creates or resets the player and
 * starts async preparation, and the prepared callback moves it to PREPARED. After that, the play
 * button switches between STARTED and PAUSED, and the completion callback moves it to STOPPED.
 * While playing, a Timer posts to the seek bar's UI thread every 50 ms to copy the playback
 * position into the bar (0–100) and the time label. Views must be bound through the constructor or
 * bindViews before prepare, because the callbacks write into them. release cancels the timer and
 * frees the player.
 */
package com.syvolin.obtevel.view;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.log.AntsLog;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class CustomMediaController {

    public static final String TAG = "CustomMediaController";

    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public ImageView playButton;
    /**
     * A new Timer replaces this one each time updates restart, because a cancelled java.util.Timer
     * cannot schedule further tasks.
     */
    public Timer seekTimer;

    public MediaPlayer mediaPlayer;
    /**
     * Starts at NONE; the UI tick does nothing while the state is NONE or RELEASED.
     */
    public State state = State.NONE;


    /**
     * Leaves every view null, so bindViews must run before prepare or before any callback reaches
     * the views.
     */
    public CustomMediaController() {
    }

    public CustomMediaController(@NonNull TextView currentTimeView, @NonNull TextView totalTimeView
            , @NonNull SeekBar seekBar, @NonNull ImageView playButton) {
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        this.seekBar = seekBar;
        this.playButton = playButton;
        setupListeners();
    }

    /**
     * Minutes and seconds are each padded to two digits, e.g. 125 gives "02:05"; minutes are not
     * folded into hours, so 3725 gives "62:05".
     */
    public final String formatTime(int sec) {
        DecimalFormat df = new DecimalFormat("00");
        int min = sec / 60;
        int rs_sec = sec % 60;
        Log.i(TAG, "getProgress: " + min + "  " + rs_sec);
        return df.format(min) + ":" + df.format(rs_sec);
    }

    public final State getState() {
        return this.state;
    }

    /**
     * Runs from the constructor, bindViews and every prepare; each run replaces the earlier
     * listeners and resets the button to unselected and the bar to 0.
     */
    public final void setupListeners() {
        /* 设置播放控制事件 */
        playButton.setSelected(false);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In NONE, INIT or RELEASED no branch matches, so clicks before preparation
                // finishes do nothing.
                if (getState().equals(State.PREPARED)) {
                    /* 只执行一次 */
                    mediaPlayer.start();
                    setState(State.STARTED);
                    playButton.setSelected(true);
                    startSeekBarUpdate();
                } else if (getState().equals(State.PAUSED)) {
                    mediaPlayer.start();
                    setState(State.STARTED);
                    playButton.setSelected(true);
                    startSeekBarUpdate();
                } else if (getState().equals(State.STARTED)) {
                    /* 音频正在播放,点击暂停 */
                    mediaPlayer.pause();
                    setState(State.PAUSED);
                    playButton.setSelected(false);
                    stopSeekBarUpdate();
                } else if (getState().equals(State.STOPPED)) {
                    // Completion or stop() left the player at the end or paused, so it is rewound
                    // to the start before playing again.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    setState(State.STARTED);
                    playButton.setSelected(true);
                    startSeekBarUpdate();
                }
            }
        });

        seekBar.setProgress(0);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Before preparation, dragging only moves the bar; once prepared, releasing the
                // thumb seeks and resumes playback, even from PAUSED or STOPPED.
                if (getState().equals(State.PREPARED) || getState().equals(State.PAUSED)
                        || getState().equals(State.STARTED) || getState().equals(State.STOPPED)) {
                    /* getDuration() is in milliseconds, formatTime() takes seconds */
                    currentTimeView.setText(formatTime((int)
                            (mediaPlayer.getDuration() * seekBar.getProgress() * 0.01f / 1000)));
                    mediaPlayer.seekTo((int) (mediaPlayer.getDuration() * seekBar.getProgress() * 0.01f));
                    mediaPlayer.start();
                    setState(State.STARTED);
                    playButton.setSelected(true);
                    startSeekBarUpdate();
                }
            }
        });
    }

    /**
     * The timer is cancelled first so no queued tick reads the player after release; a later
     * prepare builds a new player because the field is nulled.
     */
    public void release() {
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer.purge();
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;

        setState(State.RELEASED);
    }

    /**
     * An existing player is reset back to idle, which setDataSource requires. The state stays INIT
     * until onPrepared fires. On IOException the stack trace is printed and the rest of the setup
     * is skipped, including the state change and listeners.
     */
    public void prepare(@NonNull String filepath) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }

        try {
            mediaPlayer.setDataSource(filepath);
            mediaPlayer.prepareAsync();
            setState(State.INIT);

            if (seekTimer != null) {
                seekTimer.cancel();
                seekTimer.purge();
            }
            // Gives startSeekBarUpdate a non-null timer to cancel, since it does not check for
            // null.
            seekTimer = new Timer();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    setState(State.PREPARED);
                    totalTimeView.setText(formatTime(mediaPlayer.getDuration() / 1000));
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopSeekBarUpdate();
                    // The last tick may stop short of the end, so completion pins the bar to 100
                    // and the label to the full duration.
                    seekBar.setProgress(100);
                    currentTimeView.setText(formatTime(mediaPlayer.getDuration() / 1000));
                    playButton.setSelected(false);
                    setState(State.STOPPED);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AntsLog.e(TAG, "error: " + what);
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener.
                    return true;
                }
            });

            setupListeners();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void setState(State state) {
        this.state = state;
    }

    /**
     * Cancelling the previous timer keeps a single ticker running. Ticks start at once and repeat
     * every 50 ms on the Timer's own thread, so view updates are posted to the UI thread.
     */
    public final void startSeekBarUpdate() {
        Log.i(TAG, "startSeekBarUpdate: ");
        seekTimer.cancel();
        seekTimer.purge();
        /* Start Update SeekBar. */
        seekTimer = new Timer();
        seekTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        /* 检查当前状态是否还在播放 */
                        if (state != State.RELEASED && state != State.NONE) {
                            int played = mediaPlayer.getCurrentPosition();
                            Log.i(TAG, "run: " + played);
                            int played_sec = played / 1000;
                            // Skips a tick whose position, in whole seconds, is past the duration.
                            if (played_sec > mediaPlayer.getDuration() / 1000) {
                                return;
                            }
                            // E.g. played 45000 ms of 180000 ms gives 0.25 * 100 = 25.
                            int result = (int) ((played * 1.0f / mediaPlayer.getDuration()) * 100);
                            Log.i(TAG, "run: after calculated: " + result);
                            seekBar.setProgress(result);
                            currentTimeView.setText(formatTime(played_sec));
                        }
                    }
                });
            }
        }, 0, 50L);
    }


    /**
     * Sets STOPPED even when nothing was playing. The player is only paused, so the play button's
     * STOPPED branch can rewind and start it again without preparing it anew.
     */
    public void stop() {
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer.purge();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        setState(State.STOPPED);
    }

    /**
     * Only cancels; startSeekBarUpdate later replaces the cancelled timer with a new one.
     */
    public final void stopSeekBarUpdate() {
        if (seekTimer != null) {
            seekTimer.cancel();
        }
    }

    /**
     * Use after the no-argument constructor to attach views and install listeners, as the
     * four-view constructor does.
     */
    public void bindViews(@NonNull TextView currentTimeView, @NonNull TextView totalTimeView
            , @NonNull SeekBar seekBar, @NonNull ImageView playButton) {
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        this.seekBar = seekBar;
        this.playButton = playButton;
        setupListeners();
    }


    /**
     * 定义的状态机枚举
     */
    public enum State {
        NONE(0), INIT(0), PREPARED(0), STARTED(0), PAUSED(0), STOPPED(0), RELEASED(0);
        private int val;

        State(int val) {
            this.val = val;
        }
    }

}
