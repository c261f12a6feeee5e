/*
 * Drives a MediaPlayer from a play/pause image button, a 0–100 seek bar and two mm:ss labels,
 * tracking playback with its own State value instead of asking the player. prepare(url) must run
 * first: it creates or resets the player, loads the source asynchronously, creates the Timer and
 * installs the prepared, completion and error callbacks along with the view listeners. Button
 * clicks and seek-bar releases then move between PREPARED, STARTED, PAUSED and STOPPED, starting
 * or stopping a 50 ms Timer whose task posts progress updates onto the UI thread. release() frees
 * the player and marks RELEASED, which the posted updates check before touching it.
 */
package com.dorvania.yicamera.soundfile;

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



    /**
     * The click, seek and timer code compare against these values to choose which player calls to
     * make; INIT covers the gap between prepareAsync and onPrepared.
     */
    public enum State{
        NONE,
        INIT,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        RELEASED;
        private int val = 0;

    }

    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public ImageView controlButton;
    /**
     * Starts as NONE, so clicks and seeks do nothing until prepare's onPrepared callback sets
     * PREPARED.
     */
    public State state = State.NONE;
    public MediaPlayer mediaPlayer;
    /**
     * Created by prepare and replaced on each startSeekBarUpdate, because a cancelled
     * java.util.Timer cannot schedule new tasks.
     */
    public Timer timer;

    /**
     * Binds the views and installs their listeners at once; the state is still NONE, so those
     * listeners stay inert until prepare succeeds.
     */
    public CustomMediaController(@NonNull TextView currentTimeView, @NonNull TextView TotalTimeView,
                                 @NonNull SeekBar seekbar, @NonNull ImageView controlButton){
        this.currentTimeView = currentTimeView;
        this.totalTimeView = TotalTimeView;
        this.seekBar = seekbar;
        this.controlButton = controlButton;

        setupListeners();
    }

    /**
     * Leaves every view null, so setViews must be called before prepare, which calls
     * setupListeners on those views.
     */
    public CustomMediaController() {}

    /**
     * Splits a count of seconds into minutes and seconds, each padded to at least two digits: 125
     * gives "02:05" and 6000 gives "100:00".
     */
    public final String formatTime(int time){
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String rst = "";
        int minute=0;
        int second = 0;

        minute = time/60;
        second = time%60;

        Log.i(TAG, "getProgress: "+minute +"  "+ second);

        rst = decimalFormat.format(minute)+":"+decimalFormat.format(second);

        return rst ;
    }
    public final State getState(){
        return state;
    }
    /**
     * Resets the button to unselected and the bar to 0, then replaces both listeners, so calling
     * it again after prepare swaps the handlers rather than stacking them.
     */
    public final void setupListeners(){
        controlButton.setSelected(false);
        //場IconButton Listener
        controlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means playing: PREPARED and PAUSED start playback, STARTED pauses, and
                // STOPPED rewinds to 0 first; clicks in NONE, INIT or RELEASED do nothing.
                if(getState().equals(State.PREPARED)){

                    mediaPlayer.start();
                    setState(State.STARTED);
                    controlButton.setSelected(true);
                    startSeekBarUpdate();
                }else if(getState().equals(State.PAUSED)){
                    mediaPlayer.start();
                    setState(State.STARTED);
                    controlButton.setSelected(true);
                    startSeekBarUpdate();
                }else if(getState().equals(State.STARTED)){
                    mediaPlayer.pause();
                    setState(State.PAUSED);
                    controlButton.setSelected(false);
                    stopSeekBarUpdate();
                }else if(getState().equals(State.STOPPED)){
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    setState(State.STARTED);
                    controlButton.setSelected(true);
                    startSeekBarUpdate();
                }
            }
        });

        //場SeekBar Listener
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
                // Dragging only moves the thumb; the seek happens on release and always resumes
                // playback. Progress is read as a percentage: with a 90000 ms duration and
                // progress 50, the player seeks to 45000 ms and the label shows "00:45".
                if(getState().equals(State.PREPARED)||getState().equals(State.PAUSED)
                        || getState().equals(State.STARTED)||getState().equals(State.STOPPED)){


                    currentTimeView.setText(formatTime((int)(mediaPlayer.getDuration()*seekBar.getProgress()*0.01f)/1000));
                    mediaPlayer.seekTo((int)(mediaPlayer.getDuration()*seekBar.getProgress()*0.01f));
                    mediaPlayer.start();
                    setState(State.STARTED);
                    controlButton.setSelected(true);
                    startSeekBarUpdate();
                }
            }
        });
    }
    public void setViews(@NonNull TextView currentTimeView, @NonNull TextView TotalTimeView,
                                 @NonNull SeekBar seekbar, @NonNull ImageView controlButton){
        this.currentTimeView = currentTimeView;
        this.totalTimeView = TotalTimeView;
        this.seekBar = seekbar;
        this.controlButton = controlButton;

        setupListeners();
    }
    /**
     * Cancels the Timer made by prepare and schedules a fresh one that fires every 50 ms with no
     * delay; each tick goes through seekBar.post so the views and the player are touched on the UI
     * thread.
     */
    public final void startSeekBarUpdate(){
        Log.i(TAG, "startSeekBarUpdate: ");
        timer.cancel();
        timer.purge();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // A release() can land between scheduling and running, so the tick is
                        // skipped once the player is gone.
                        if(getState().equals(State.RELEASED)||getState().equals(State.NONE)) return;
                        // Holds the playback position in ms: position 30000 of a 120000 ms
                        // duration gives progress 25 and label "00:30".
                        int duration = mediaPlayer.getCurrentPosition();
                        Log.i(TAG, "run: "+ duration);
                        int curSecond = duration/1000;
                        // Ticks whose position reads past the whole-second duration are skipped,
                        // so the bar never goes beyond 100.
                        if (curSecond > mediaPlayer.getDuration() /1000) {
                            return;
                        }
                        int progress =(int)(1.0f*duration/mediaPlayer.getDuration()*100);
                        Log.i(TAG, "run: after calculated: "+progress);
                        seekBar.setProgress(progress);
                        currentTimeView.setText(formatTime(curSecond));

                    }
                });
            }
        },0,50);
    }
    /**
     * Cancels without purging or nulling; the next startSeekBarUpdate replaces the Timer anyway.
     */
    public final void stopSeekBarUpdate(){
        if(timer != null){
            timer.cancel();
        }
    }
    /**
     * Pauses and rewinds only when playing, but always marks STOPPED, so the next click takes the
     * STOPPED branch and restarts from 0.
     */
    public void stop(){
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
        setState(State.STOPPED);
    }
    /**
     * After the player is released and nulled, a later prepare builds a new MediaPlayer; the views
     * keep their listeners, but RELEASED makes clicks and seeks no-ops.
     */
    public void release(){
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        if(mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        setState(State.RELEASED);

    }
    public final void setState(State state){
        this.state = state;
    }
    public void prepare(@NonNull String url){


        // reset returns an existing player to the idle state, where setDataSource is allowed
        // again.
        if(mediaPlayer == null){
            this.mediaPlayer = new MediaPlayer();
        }else mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            // Returns before loading finishes; the state stays INIT until onPrepared sets PREPARED
            // and fills the total-time label.
            mediaPlayer.prepareAsync();

            setState(State.INIT);
            if(timer != null){
                timer.cancel();
                timer.purge();
            }
            // A fresh Timer is needed because startSeekBarUpdate cancels this field before
            // scheduling.
            timer = new Timer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    setState(State.PREPARED);
                    totalTimeView.setText(formatTime(mediaPlayer.getDuration()/1000));

                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the bar is pinned to 100 and the label to the full duration,
                    // and STOPPED makes the next click rewind and replay.
                    stopSeekBarUpdate();
                    seekBar.setProgress(100);
                    currentTimeView.setText(formatTime(mediaPlayer.getDuration()/1000));
                    controlButton.setSelected(false);
                    setState(State.STOPPED);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AntsLog.e(TAG,"error: "+ what);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            setupListeners();
        } catch (IOException e) {
            e.printStackTrace();
            // When setDataSource fails, nothing after it runs, so no Timer or callbacks are set up
            // and NONE keeps the views inert.
            setState(State.NONE);
        }

    }

}
