/*
 * Plays one video inside a TextureView for a native ad, waiting on three separate conditions: a
 * data source is set, the MediaPlayer has prepared, and the surface texture is available. A play
 * or seek requested early is remembered in flags and carried out by whichever callback supplies
 * the last missing condition. The view listens to its own player and surface events, tracks a
 * PlaybackStatus that gates most public calls, and reports changes to an optional MediaListener.
 * On detach the view is parked in a process-wide PlayerCache. If the cache frees its player, the
 * next attach rebuilds it from the saved path, position and mute flag.
 */
package com.mob.adsdk.msad.nativ;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.mob.adsdk.lifecycle.ActivityRegistry;
import com.mob.adsdk.lifecycle.LifecycleListener;
import com.mob.adsdk.utils.AdLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

public final class MediaViewAD extends TextureView
        implements MediaPlayer.OnCompletionListener,
        TextureView.SurfaceTextureListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Intrinsic video size reported by the player. It is 0 until onPrepared or onVideoSizeChanged,
     * and while either side is 0 onMeasure falls back to the ratio fields or the default size.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Aspect ratio that onMeasure uses only while the video size is unknown. Both values must be
     * positive to take effect.
     */
    private int ratioWidth;
    private int ratioHeight;
    /**
     * Texture kept across surface callbacks. While it is non-null, onSurfaceTextureDestroyed
     * returns false, so TextureView does not release it and onSurfaceTextureAvailable can put it
     * back.
     */
    private SurfaceTexture surfaceTexture = null;
    /**
     * Becomes null after release() or after PlayerCache frees the player. Guarded calls check it
     * directly or go through isPlayable.
     */
    private volatile MediaPlayer mediaPlayer = null;
    private Surface surface = null;
    /**
     * Readiness flags. play2 starts the player only when all three hold, and each callback that
     * sets one of them retries a pending play.
     */
    private boolean dataSourceSet;
    private boolean surfaceReady;
    private boolean prepared;
    private int scaleMode = ScaleMode.ORIGINAL;
    private MediaControllerView controller;
    private boolean controllerLocked;
    /**
     * Requests kept until the player can honour them. onPrepared replays a pending seek and then a
     * pending play, and onSurfaceTextureAvailable replays play.
     */
    private boolean playRequested;
    private boolean seekRequested;
    private int pendingSeekPosition;
    /**
     * Held in the view rather than read from the player, so the volume can be reapplied when the
     * player is rebuilt on reattach.
     */
    private boolean muted;
    private MediaListener mediaListener;
    private PlaybackStatus mediaStatus;
    /**
     * Time of the last touch that toggled the controller. Toggles closer together than 100 ms are
     * ignored.
     */
    private long lastTouchTime = 0;
    /**
     * Set by PlayerCache when it frees this view's player. onAttachedToWindow rebuilds the player
     * once and then clears the flag.
     */
    private boolean reinitRequired = false;
    /**
     * True when pause2 stopped a player that was actually running, so the next play2 resumes
     * instead of starting from the beginning.
     */
    private boolean resumeAfterPause = false;
    /**
     * Playback position captured on detach, which a rebuilt player seeks to.
     */
    private int savedPosition = 0;
    /**
     * Source path reused to start over after END or STOP and to rebuild the player after it was
     * freed.
     */
    private String dataSourcePath;
    /**
     * Registered with attachRegistry on attach and unregistered on detach.
     */
    private LifecycleListener attachListener;
    private ActivityRegistry attachRegistry = new ActivityRegistry();

    public MediaViewAD(Context context) {
        super(context);
        // Creates the player and registers this view for its callbacks, so the fields that later
        // calls dereference are in place.
        setupPlayer();
    }

    /**
     * Gets a fresh or reset player from resetPlayer, then subscribes to surface and player events.
     * It runs in the constructor and again when rebuilding, where mediaPlayer is null so a new
     * instance is created.
     */
    private void setupPlayer() {
        resetPlayer();
        setSurfaceTextureListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    /**
     * Returns the player to idle and clears everything learned from the previous source.
     * dataSourceSet, surfaceReady, muted and resumeAfterPause are left as they were, so callers
     * set dataSourceSet themselves after loading a source.
     */
    private void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        videoWidth = 0;
        videoHeight = 0;
        prepared = false;
        playRequested = false;
        seekRequested = false;
        pendingSeekPosition = 0;
        mediaStatus = PlaybackStatus.UNINITIALIZED;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Toggles the controller at most once per 100 ms. For example, touch events 40 ms apart
        // toggle it only once. The event is passed to super either way.
        if (System.currentTimeMillis() - lastTouchTime >= 100) {
            lastTouchTime = System.currentTimeMillis();
            if (controller != null && !controllerLocked) {
                if (controller.isShown()) {
                    hideController();
                } else {
                    if (controller != null) {
                        controller.show();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    /**
     * False until onPrepared moves the status out of UNINITIALIZED, and false again after an error
     * or release().
     */
    private boolean isPlayable() {
        return mediaPlayer != null && mediaStatus != PlaybackStatus.ERROR && mediaStatus != PlaybackStatus.UNINITIALIZED;
    }

    /**
     * Starts asynchronous preparation, and onPrepared or onError report the outcome. Exceptions
     * here are only logged, which leaves the status at UNINITIALIZED.
     */
    private void prepareAsync() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.prepareAsync();
            }
        } catch (IllegalArgumentException e) {
            AdLog.d(e.getMessage());
        } catch (SecurityException e) {
            AdLog.d(e.getMessage());
        } catch (IllegalStateException e) {
            AdLog.d(e.getMessage());
        }
    }

    /**
     * Returns early in every state where nothing is playing. Past these checks the status becomes
     * PAUSE and the listener is told, even if the player itself was not running.
     */
    public final void pause2() {
        if (mediaStatus == PlaybackStatus.UNINITIALIZED) {
            AdLog.d("pause() was called but video is not initialized.");
            return;
        }
        if (mediaStatus == PlaybackStatus.PREPARED) {
            AdLog.d("pause() was called but video is just prepared, not playing.");
            return;
        }
        if (mediaStatus == PlaybackStatus.PAUSE) {
            AdLog.d("pause() was called but video already paused.");
            return;
        }
        if (mediaStatus == PlaybackStatus.STOP) {
            AdLog.d("pause() was called but video already stopped.");
            return;
        }
        if (mediaStatus == PlaybackStatus.END) {
            AdLog.d("pause() was called but video already ended.");
            return;
        }

        mediaStatus = PlaybackStatus.PAUSE;
        // resumeAfterPause is raised only when the player was actually running, which steers play2
        // onto its resume path.
        if (mediaPlayer.isPlaying()) {
            resumeAfterPause = true;
            mediaPlayer.pause();
        }

        if (mediaListener != null) {
            mediaListener.onPause();
        }
    }

    /**
     * Seeks now when playable; otherwise it stores the target for onPrepared to apply. For
     * example, seekTo2(5000) before preparation sets seekRequested and pendingSeekPosition to
     * 5000. Values are milliseconds, as MediaPlayer.seekTo takes.
     */
    public final void seekTo2(int i) {
        if (isPlayable()) {
            mediaPlayer.seekTo(i);

            seekRequested = false;
            pendingSeekPosition = 0;
        } else {
            seekRequested = true;
            pendingSeekPosition = i;
        }
    }

    public final void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    public final void setScaleMode(int mode) {
        this.scaleMode = mode;
    }

    /**
     * Resets the player and starts preparing the new source; playback still waits for play2.
     * Because resetPlayer clears playRequested, a play2 made before this call is forgotten. On
     * IOException the status becomes ERROR and the listener receives onError2.
     */
    public final void setDataSource(String path) {
        resetPlayer();

        try {
            mediaPlayer.setDataSource(path);
            dataSourceSet = true;
            dataSourcePath = path;
            prepareAsync();
        } catch (IOException e) {
            AdLog.d(e.getMessage());
            mediaStatus = PlaybackStatus.ERROR;
            if (mediaListener != null) {
                mediaListener.onError2();
            }
        }
    }

    /**
     * Records the request before checking readiness, so that onPrepared or
     * onSurfaceTextureAvailable can call back once the missing condition arrives. It then resumes
     * from PAUSE, restarts from END or STOP, or starts fresh from PREPARED.
     */
    public final void play2() {
        if (!dataSourceSet) {
            AdLog.d("play() was called but video data source was not set.");
            return;
        }
        playRequested = true;


        if (!prepared) {
            AdLog.d("play() was called but video is not prepared yet, waiting.");
            return;
        }
        if (!surfaceReady) {
            AdLog.d("play() was called but SurfaceTexture is not available yet, waiting.");
            return;
        }

        if (mediaStatus == PlaybackStatus.PLAY) {
            AdLog.d("play() was called but video is already playing.");
            return;
        }

        // Resume path, which notifies onResume rather than onPlay.
        if (resumeAfterPause || mediaStatus == PlaybackStatus.PAUSE) {
            AdLog.d("play() was called but video is paused, resuming.");
            mediaStatus = PlaybackStatus.PLAY;
            resumeAfterPause = false;
            mediaPlayer.start();
            if (mediaListener != null) {
                mediaListener.onResume();
            }
            return;
        }

        // Reloading the source clears playRequested, so it is raised again. onPrepared then calls
        // play2, which starts from PREPARED and fires onPlay.
        if (mediaStatus == PlaybackStatus.END || mediaStatus == PlaybackStatus.STOP) {
            AdLog.d("play() was called but video already ended/stopped, starting over.");
            setDataSource(dataSourcePath);
            playRequested = true;
            return;
        }

        mediaStatus = PlaybackStatus.PLAY;
        mediaPlayer.start();
        if (mediaListener != null) {
            mediaListener.onPlay();
        }
    }

    public final boolean isPlaying() {
        return isPlayable() && mediaPlayer.isPlaying();
    }

    public final boolean isMuted() {
        return muted;
    }

    public final int getDuration() {
        if (isPlayable()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * At END this returns the duration, so a finished video reports full progress. For example, a
     * 30000 ms clip reports 30000.
     */
    public final int getCurrentPosition() {
        if (isPlayable()) {
            if (mediaStatus == PlaybackStatus.END) {
                return getDuration();
            }
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public final PlaybackStatus getMediaStatus() {
        return mediaStatus;
    }

    /**
     * Sets both channels to volume 0. The flag changes only when a player exists and is not in
     * error, and the controller is refreshed to show the new state.
     */
    public final void mute() {
        if (mediaPlayer != null && mediaStatus != PlaybackStatus.ERROR && !muted) {
            AdLog.d("Set volume off.");
            mediaPlayer.setVolume(0, 0);
            muted = true;
            if (controller != null) {
                controller.refresh();
            }
        }
    }

    /**
     * Restores volume 1.0 on both channels under the same conditions as mute.
     */
    public final void unmute() {
        if (mediaPlayer != null && mediaStatus != PlaybackStatus.ERROR && muted) {
            AdLog.d("Set volume on.");
            mediaPlayer.setVolume(1, 1);
            muted = false;
            if (controller != null) {
                controller.refresh();
            }
        }
    }

    /**
     * Takes the view out of the cache first so the cache no longer refers to it, then frees the
     * player. reinitRequired is not set here, so a later attach does not rebuild the player.
     */
    public final void release() {
        AdLog.d(hashCode() + " free");
        PlayerCache.getInstance().remove(this);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaStatus = PlaybackStatus.UNINITIALIZED;
            // Dropping the kept texture makes onSurfaceTextureDestroyed return true, which lets
            // TextureView release it.
            surfaceTexture = null;
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.d(hashCode() + " attached");
        // A view that is back on screen must not be freed by the cache, so it leaves the cache
        // first.
        PlayerCache.getInstance().remove(this);
        attachRegistry.register(getContext(), attachListener);
        // The cached player was released while detached; rebuild it and restore position and volume.
        if (reinitRequired) {
            AdLog.d(hashCode() + " reInit");
            setupPlayer();
            // The seek is stored as pending because the status is UNINITIALIZED right after
            // setupPlayer. onPrepared applies it.
            if (savedPosition > 0) {
                seekTo2(savedPosition);
            }

            // The mute state lives in this view, so it is reapplied to the new player.
            float vol = muted ? 0 : 1;
            mediaPlayer.setVolume(vol, vol);

            // resetPlayer cleared playRequested, so the rebuilt player prepares but does not start
            // until play2 is called again.
            if (dataSourcePath != null) {
                try {
                    mediaPlayer.setDataSource(dataSourcePath);
                    dataSourceSet = true;
                    prepareAsync();
                } catch (Exception e) {
                    AdLog.w(e.getMessage());
                }
            } else {
                AdLog.w(hashCode() + " reInit failed, path is null");
            }
            reinitRequired = false;
        }
    }

    /**
     * The guard makes END and onCompletion2 happen once per run. play2 treats END as a reason to
     * reload the source.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaStatus != PlaybackStatus.END) {
            mediaStatus = PlaybackStatus.END;
            AdLog.d("Video is ended.");
            if (mediaListener != null) {
                mediaListener.onCompletion2();
            }
        }
    }

    /**
     * Saves the position before caching so it can be restored if the cache frees the player. Only
     * a view that still has a player is cached.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.d(hashCode() + " detach");
        attachRegistry.unregister(attachListener);
        savedPosition = getCurrentPosition();
        if (mediaPlayer != null) {
            PlayerCache.getInstance().put(this);
        }
    }

    /**
     * Returning true tells MediaPlayer the error is handled, so it does not also call
     * onCompletion.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if (mediaStatus != PlaybackStatus.ERROR) {
            mediaStatus = PlaybackStatus.ERROR;
            AdLog.w("Video encountered error, what = " + i + ", extra = " + i1);
            if (mediaListener != null) {
                mediaListener.onError2();
            }
        }
        return true;
    }

    /**
     * Sizes the view from the video size according to scaleMode. Until that size is known,
     * ratioWidth:ratioHeight is used if set; otherwise getDefaultSize applies.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            // When the spec is narrower than the video (or its width is 0), width is derived from
            // height; otherwise height is derived from width. Each side is then clamped to the
            // screen. For example, a 1920x1080 video in 1000x1000 gives width 1000*1920/1080 =
            // 1777, clamped to the screen width.
            if (scaleMode == ScaleMode.FIT && (widthSpecSize != 0 || heightSpecSize != 0)) {
                if (videoHeight * widthSpecSize < videoWidth * heightSpecSize || widthSpecSize == 0) {
                    widthSpecSize = heightSpecSize * videoWidth / videoHeight;
                } else if (videoHeight * widthSpecSize > videoWidth * heightSpecSize && heightSpecSize != 0) {
                    heightSpecSize = widthSpecSize * videoHeight / videoWidth;
                } else {
                    heightSpecSize = widthSpecSize * videoHeight / videoWidth;
                }
                int wp = getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
                int hp = getContext().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
                width = widthSpecSize;
                if (width > wp) width = wp;
                height = heightSpecSize;
                if (height > hp) height = hp;
            } else if (scaleMode == ScaleMode.CROP) {
                float sw = width * 1.0f / videoWidth;
                float sh = height * 1.0f / videoHeight;
                float s = Math.max(sw, sh);
                int centerX = width / 2;
                int centerY = height / 2;

                Matrix matrix = getMatrix();
                matrix.setScale(s / sw, s / sh, centerX, centerY);
                setTransform(matrix);
            } else {
                if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                    if (videoWidth * heightSpecSize < videoHeight * widthSpecSize) {
                        width = videoWidth * heightSpecSize / videoHeight;
                        height = heightSpecSize;
                    } else if (videoWidth * heightSpecSize > videoHeight * widthSpecSize) {
                        height = videoHeight * widthSpecSize / videoWidth;
                        width = widthSpecSize;
                    } else {
                        width = widthSpecSize;
                        height = heightSpecSize;
                    }
                } else {
                    if (widthSpecMode == MeasureSpec.EXACTLY) {
                        height = videoHeight * widthSpecSize / videoWidth;
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                        }

                        width = widthSpecSize;
                    } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                        width = videoWidth * heightSpecSize / videoHeight;
                        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize;
                        }

                        height = heightSpecSize;
                    } else {
                        width = videoWidth;
                        height = videoHeight;
                        if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                            height = heightSpecSize;
                            width = videoWidth * height / videoHeight;
                        }

                        if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                            width = widthSpecSize;
                            height = videoHeight * width / videoWidth;
                        }
                    }
                }
            }
        } else if (ratioWidth > 0 && ratioHeight > 0) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (ratioHeight * width >= ratioWidth * height && height != 0) {
                if (ratioHeight * width > ratioWidth * height || width == 0) {
                    width = ratioWidth * height / ratioHeight;
                }
            } else {
                height = ratioHeight * width / ratioWidth;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Reads the video size and notifies the listener. It then replays a pending seek before a
     * pending play, so playback starts from the requested position.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaStatus = PlaybackStatus.PREPARED;
        prepared = true;
        AdLog.d("Video is prepared.");
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        if (mediaListener != null) {
            mediaListener.onPrepared2();
        }
        if (seekRequested) {
            AdLog.d("Player is prepared and seekTo() was called.");
            seekTo2(pendingSeekPosition);
        }
        if (playRequested && surfaceReady) {
            AdLog.d("Player is prepared and play() was called.");
            play2();
        }
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        AdLog.d("onSeekComplete: " + mediaPlayer.getCurrentPosition());
    }

    /**
     * On the first call the supplied texture is kept. On later calls, API 16 and above put the
     * kept texture back into the view, so the Surface already handed to the player stays valid.
     * Older versions replace both the texture and the Surface.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        AdLog.d("onSurfaceTextureAvailable");
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setSurfaceTexture(this.surfaceTexture);
        } else {
            this.surfaceTexture.release();
            this.surfaceTexture = surfaceTexture;
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = new Surface(this.surfaceTexture);
        }

        if (this.surfaceTexture == null) {
            AdLog.d("SurfaceTexture is not available, can't open video.");
            return;
        }

        if (mediaPlayer == null) {
            AdLog.d("MediaPlayer is null, can't open video.");
            return;
        }

        // A single Surface wraps the kept texture and is reused across calls.
        if (this.surface == null) {
            this.surface = new Surface(this.surfaceTexture);
        }
        mediaPlayer.setSurface(this.surface);
        surfaceReady = true;

        // The surface was the last missing condition, so a pending play starts now.
        if (dataSourceSet && playRequested && prepared) {
            AdLog.d("SurfaceTexture is available and play() was called.");
            play2();
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        AdLog.d("onSurfaceTextureDestroyed");
        playRequested = false;
        surfaceReady = false;
        return this.surfaceTexture == null;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Called for each new frame, keeping the field on the current texture.
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    /**
     * Re-measures only when both sides are known, since onMeasure treats a zero side as unknown.
     */
    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            requestLayout();
        }
    }

    /** Scale modes accepted by {@link #setScaleMode(int)}. */
    public static final class ScaleMode {
        /**
         * Compared in onMeasure. Any other value measures like ORIGINAL.
         */
        public static final int ORIGINAL = 1;
        public static final int FIT = 2;
        public static final int CROP = 3;
        private static final int[] VALUES = {ORIGINAL, FIT, CROP};

        protected ScaleMode() {
        }
    }

    /**
     * ERROR and UNINITIALIZED make isPlayable false; every other state lets callers query the
     * player.
     */
    public enum PlaybackStatus {
        ERROR,
        UNINITIALIZED,
        PREPARED,
        PLAY,
        STOP,
        PAUSE, END,
    }

    /**
     * onPlay reports a fresh start and onResume reports leaving PAUSE. onError2 comes from either
     * setDataSource or a player error.
     */
    public interface MediaListener {
        void onPrepared2();

        void onPlay();

        void onCompletion2();

        void onError2();

        void onPause();

        void onResume();
    }

    /** Holds players of detached views; once five are held, the oldest one is released. */
    private static class PlayerCache {
        /**
         * Lazily created, process-wide instance. volatile lets the double-checked locking in
         * getInstance publish a fully built cache.
         */
        private static volatile PlayerCache instance;
        /**
         * Holds weak references, so a cached view can still be garbage collected. Capacity 16 is
         * above the limit of five applied in put.
         */
        private ArrayBlockingQueue<WeakReference<MediaViewAD>> cache = null;

        private PlayerCache() {
            cache = new ArrayBlockingQueue<WeakReference<MediaViewAD>>(16);
        }

        public static PlayerCache getInstance() {
            if (instance == null) {
                synchronized (PlayerCache.class) {
                    if (instance == null) {
                        instance = new PlayerCache();
                    }
                }
            }
            return instance;
        }

        /**
         * Evicts from the head, the earliest detached entry, before adding. An evicted view has
         * its player freed and reinitRequired set, so its next onAttachedToWindow rebuilds it. If
         * the reference was already cleared, only the slot is freed.
         */
        public final boolean put(MediaViewAD el) {
            int maxCacheCount = 5;
            if (cache.size() == maxCacheCount) {
                WeakReference<MediaViewAD> wk = cache.poll();
                if (wk != null) {
                    final MediaViewAD first = wk.get();
                    if (first != null) {
                        AdLog.w(first.hashCode() + "'s player will be released, maxCacheCount = " + maxCacheCount);
                        if (first.mediaPlayer != null) {
                            first.mediaPlayer.reset();
                            first.mediaPlayer.release();
                            first.mediaPlayer = null;
                            first.mediaStatus = PlaybackStatus.UNINITIALIZED;
                            first.reinitRequired = true;
                            first.dataSourceSet = false;
                        }
                    } else {
                        AdLog.d("player is released, remove it");
                    }
                } else {
                    AdLog.w("queue is empty, why?!");
                }
            }
            boolean r = cache.offer(new WeakReference<MediaViewAD>(el));
            AdLog.d(el.hashCode() + " add to cache, result = " + r + ", size = " + cache.size());
            return r;

        }

        /**
         * Finds the entry whose referent is this exact view and removes only that entry. Returns
         * false when the view was not cached.
         */
        public final boolean remove(MediaViewAD el) {
            WeakReference<MediaViewAD> wk = null;
            Iterator<WeakReference<MediaViewAD>> iterator = cache.iterator();
            while (iterator.hasNext()) {
                WeakReference<MediaViewAD> ws = iterator.next();
                if (el == ws.get()) {
                    wk = ws;
                    break;
                }
            }
            if (wk != null) {
                boolean r = cache.remove(wk);
                AdLog.d(el.hashCode() + " removed from cache, result = " + r + ", size = " + cache.size());
                return r;
            } else {
                AdLog.d(el.hashCode() + " not in cache");
            }
            return false;
        }

    }

}
