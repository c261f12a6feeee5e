/*
 * Plays a URI through an IjkMediaPlayer inside a RelativeLayout, tracking both the state the
 * player has reached (mCurrentState) and the state the caller requested (mTargetState), so start,
 * pause and seek calls made too early are replayed after preparation or surface creation. Playback
 * opens only once a URI and a render surface both exist: setVideoURI and onSurfaceCreated each
 * call openVideo, which builds the player, wires listeners that forward to caller-set ones, and
 * prepares asynchronously. The surface can also feed secondary outputs of two other instances'
 * players. Touches either move the whole view inside its parent or zoom and pan the video through
 * one Matrix shared with the texture view.
 */
package com.syvolin.cloud.newCloud.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.syvolin.base.util.DisplayUtils;
import com.syvolin.log.AntsLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.log.LogKt;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.calrerio.HdDecodeListManager;

import player2.PlayerSettings;

import nativelib.LibraryLoader;

/**
 * Serves both a local MediaPlayerControl and the platform MediaController.MediaPlayerControl, so
 * either kind of controller can drive one instance. Until the player reaches a playback state,
 * queries such as getDuration, getCurrentPosition and isPlaying return -1, 0 and false, while
 * start, pause and seekTo only record what was requested.
 */
public class CloudVideoView extends RelativeLayout implements MediaPlayerControl, MediaController.MediaPlayerControl{
    private String TAG = CloudVideoView.class.getSimpleName();
    /**
     * Old render views wait here after setRenderView replaces them and stay in the layout, so the
     * previous picture remains visible until the new view reports MEDIA_INFO_VIDEO_RENDERING_START
     * and the list is emptied.
     */
    private List<View> invalidRenderViews = new ArrayList<>();

    /**
     * Negative ERROR and the IDLE/PREPARING values count as non-playback states in
     * isInPlaybackState; PREPARED through PLAYBACK_COMPLETED count as playback states.
     */
    public static final int STATE_ERROR              = -1;
    public static final int STATE_IDLE               = 0;
    public static final int STATE_PREPARING          = 1;
    public static final int STATE_PREPARED           = 2;
    public static final int STATE_PLAYING            = 3;
    public static final int STATE_PAUSED             = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * mCurrentState changes only on player progress or explicit stop and release, while
     * mTargetState records the last request; onPrepared and onSurfaceChanged compare the two to
     * decide whether to start or pause.
     */
    private int mCurrentState  = STATE_IDLE;
    private int mTargetState   = STATE_IDLE;

    /**
     * Set in onSurfaceCreated and cleared by releaseOnSurfaceDestroyed; openVideo returns early
     * while this is null, so no player is built before a surface exists.
     */
    private IRenderView.RenderSurfaceHolder mSurfaceHolder = null;
    private IMediaPlayer mMediaPlayer = null;

    private Context mAppContext;
    /**
     * Last requested mute flag; setMute compares against it and reapplies zero volume when asked
     * to mute again.
     */
    private boolean mute;

    /**
     * Video dimensions come from the player in the size and prepared callbacks; surface dimensions
     * come from the render callbacks and are the content size used by the zoom and pan math.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;
    /**
     * Set together by setMixHeight: a non-zero mix height turns mixCamera on and then replaces the
     * view height when the fit scale is computed.
     */
    private boolean mixCamera = false;
    private float mixHeight = 1f;

    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;

    /**
     * Read only by createPlayer to set nb_ts_video_streams; when both are true the 3 setting is
     * applied last and wins.
     */
    private boolean need2Surface;
    private boolean need3Surface;

    private TextureRenderView mTextureView;

    /**
     * Receives a snapshot of the last frame on pause and on completion, so a still picture shows
     * while playback is not running.
     */
    private ImageView ivCover;
    /**
     * Other views whose players receive this view's surface as their second or third display
     * output in onSurfaceCreated.
     */
    private CloudVideoView cloudVideoView2;
    private CloudVideoView cloudVideoView3;

    /**
     * Working copy of the texture transform: gesture code reloads it from mTextureView, edits it
     * and writes it back with setTransform.
     */
    private Matrix mMatrix;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private ViewState mViewState;
    /**
     * Scale limits: mMinScale and mFitScale are recomputed on surface events as view width over
     * surface width and view height over surface height. Example: a 1080x900 view over a 1080x608
     * surface gives mMinScale 1.0 and mFitScale about 1.48; doScale never lets the scale leave
     * [mMinScale, 4].
     */
    private float mCurrentScale = 1f;
    private float mMinScale = 0.675f;
    private float mFitScale = 1f;
    private float mMaxScale = 4f;
    private boolean canDrag = false;
    private boolean allowClickOnly = false;
    private boolean forceFitHeight = true;
    /**
     * Defaults stand in for the container size until the first surface callback replaces them with
     * getWidth and getHeight.
     */
    private float mContainerWidth = 1080f;
    private float mContainerHeight = 900f;
    private float mLastTouchX;
    private float mLastTouchY;

    /**
     * Used only in canDrag mode: raw touch coordinates from the previous event, the parent size
     * and the press start time used to detect a short tap.
     */
    private int lastX;
    private int lastY;
    private int parentWidth;
    private int parentHeight;
    private long startTime;


    /**
     * The current value, the second entry, is passed unchanged to every new render view through
     * setAspectRatio.
     */
    private static final int[] s_allAspectRatio = {0, 1, 2, 4, 5};
    private int mCurrentAspectRatio = s_allAspectRatio[1];

    /**
     * Timestamps whose differences are shown on the HUD as prepare time and seek time.
     */
    private long mPrepareStartTime  = 0;
    private long mPrepareEndTime    = 0;
    private long mSeekStartTime     = 0;
    private long mSeekEndTime       = 0;

    private Uri mUri;
    private int mCurrentBufferPercentage;
    /**
     * A seek asked for before playback is possible; applied 50 ms after onPrepared or after start
     * in onSurfaceChanged. Zero means none pending, so seeking to 0 before preparation is the same
     * as asking for no seek. setVideoURI and a seek that reaches the player reset it to 0.
     */
    private int mSeekWhenPrepared;
    private Map<String, String> mHeaders;

    /**
     * initRenders fills this with RENDER_TEXTURE_VIEW only, so index 0 always selects the texture
     * render.
     */
    private List<Integer> mAllRenders = new ArrayList<>();
    private int mCurrentRenderIndex = 0;
    private int mCurrentRender      = 0;
    private IRenderView mRenderView;
    private HudViewHolder mHudViewHolder;

    public static final int RENDER_NONE         = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * Turned on by openVideo and start, and off by the first rendered frame, pause, errors, stop
     * and release.
     */
    private boolean mIsBuffering = false;

    /**
     * Caller-supplied listeners; the internal listeners below update state first and then call
     * these.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    private View.OnClickListener mOnClickListener;

    /**
     * Reads size and sample aspect ratio from the player rather than from the callback arguments.
     * A reported 0 width or height leaves the render view at its previous size and skips the
     * relayout.
     */
    private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                       int sarNum, int sarDen) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();

            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                }
                requestLayout();
            }
        }
    };
    /**
     * Runs when prepareAsync finishes: records timing, applies a pause or start the caller asked
     * for earlier, and schedules any pending seek.
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // The difference from mPrepareStartTime, set just before prepareAsync, is the prepare
            // time shown on the HUD.
            mPrepareEndTime = System.currentTimeMillis();
            if (mHudViewHolder != null) {
                mHudViewHolder.setPrepareTime(mPrepareEndTime - mPrepareStartTime);
            }
            mCurrentState = STATE_PREPARED;

            // createPlayer sets start-on-prepared, so when the caller asked for a pause during
            // preparation the player is paused here at once.
            if (mTargetState == STATE_PAUSED) {
                mp.pause();
                mCurrentState = STATE_PAUSED;
            }

            // The caller is notified before the size and start handling, so it sees STATE_PREPARED
            // or STATE_PAUSED, not STATE_PLAYING.
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            // Copied into a local so the delayed lambda below captures a fixed value even if
            // mSeekWhenPrepared changes before it runs.
            int seekToPosition = mSeekWhenPrepared;
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);

                    // Starts now only if the render view does not wait for a resize or the surface
                    // already matches the video; otherwise onSurfaceChanged starts playback once
                    // the sizes agree.
                    if (!mRenderView.shouldWaitForResize() || (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight)) {
                        if (mTargetState == STATE_PLAYING) {
                            start();
                        } else if (!isPlaying() && seekToPosition == 0) {
                            getCurrentPosition();
                        }
                    }
                }
            } else {
                // With no video size reported there is nothing to wait for, so a requested start
                // happens immediately.
                if (mTargetState == STATE_PLAYING) {
                    start();
                }
            }

            // The seek is posted 50 ms later on the calling thread's looper; by then the state is
            // PREPARED, PLAYING or PAUSED, so seekTo reaches the player instead of storing the
            // value again.
            if (seekToPosition != 0){
                new Handler().postDelayed(() -> seekTo(seekToPosition),50);
            }

        }
    };

    /**
     * Sets both states to PLAYBACK_COMPLETED so a later surface change does not restart playback,
     * then leaves the last frame on the cover image.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
            if (ivCover != null){
                try {
                    Bitmap b = getSnapshot();
                    if (b != null) {
                        ivCover.setImageBitmap(b);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Forwards every info event to the caller before acting on it, and always reports the event as
     * handled.
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, arg1, arg2);
            }
            switch (arg1) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    LogKt.logD(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LogKt.logD(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:" + invalidRenderViews.size());
                    mIsBuffering = false;

                    // Render views replaced earlier are removed once the new one shows a frame
                    if (invalidRenderViews != null && invalidRenderViews.size() > 0) {
                        for (View view : invalidRenderViews) {
                            removeView(view);
                        }
                        invalidRenderViews.clear();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogKt.logD(TAG, "MEDIA_INFO_BUFFERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogKt.logD(TAG, "MEDIA_INFO_BUFFERING_END:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    LogKt.logD(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    LogKt.logD(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    LogKt.logD(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    LogKt.logD(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    LogKt.logD(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    LogKt.logD(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // Stored so that a render view created later gets the same rotation in
                    // setRenderView.
                    mVideoRotationDegree = arg2;
                    LogKt.logD(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    if (mRenderView != null)
                        mRenderView.setVideoRotation(arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    LogKt.logD(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
            }
            return true;
        }
    };

    /**
     * Both states become ERROR, so a later surface change or onPrepared will not start playback.
     * The caller's listener sees the error first, and the result is true whatever the caller
     * returns.
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            LogKt.logD(TAG, "Error: " + framework_err + "," + impl_err);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mIsBuffering = false;
            if (mOnErrorListener != null && mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err)) {
                return true;
            }
            getWindowToken();
            return true;
        }
    };

    /**
     * The stored percentage is what getBufferPercentage returns while a player exists.
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mMediaPlayer, percent);
            }
        }
    };

    /**
     * mSeekStartTime is set in seekTo only when the seek really reaches the player, so the HUD
     * value measures that seek.
     */
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            mSeekEndTime = System.currentTimeMillis();
            if (mHudViewHolder != null) {
                mHudViewHolder.setSeekTime(mSeekEndTime - mSeekStartTime);
            }
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    /**
     * Receives surface events from the current render view; each method first drops events from
     * views that setRenderView has already replaced.
     */
    IRenderView.RenderCallback mSHCallback = new IRenderView.RenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.RenderSurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                LogKt.logE(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            LogKt.logE(TAG, "onSurfaceChanged: " + w + "-" + h);

            // Only a TextureRenderView gets its zoom limits recomputed, and a zero width or height
            // skips it, which also keeps the divisions below from using a zero surface size.
            if (w != 0 && h != 0 && mRenderView != null) {
                if (mRenderView instanceof TextureRenderView){
                    mSurfaceWidth = w;
                    mSurfaceHeight = h;
                    // In mix mode the configured mix height replaces the view height, so the fit
                    // scale makes the video fill that height rather than the whole view.
                    mContainerWidth = getWidth();
                    mContainerHeight = getHeight();
                    if (mixCamera){
                        mContainerHeight = mixHeight;
                    }
                    mFitScale = mContainerHeight/mSurfaceHeight;
                    mMinScale = mContainerWidth/mSurfaceWidth;
                    mMatrix = mTextureView.getTransform(mMatrix);
                    // The fit is reapplied on every size change: fit height in portrait unless
                    // forceFitWidth was called, fit width otherwise.
                    resetVideoView(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && forceFitHeight);
                    mTextureView.setTransform(mMatrix);
                }
            }

            // Mirrors onPrepared: a start that waited for the surface to reach the video size
            // happens here, followed by any pending seek.
            boolean isValidState =  (mTargetState == STATE_PLAYING);
            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                start();
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull IRenderView.RenderSurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                LogKt.logE(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            LogKt.logE(TAG, "onSurfaceCreated: " + width + "-" + height + CloudVideoView.this);

            // Same limit computation as onSurfaceChanged, but the transform is reset only in mix
            // mode; otherwise onSurfaceChanged does the reset.
            if (width != 0 && height != 0 && mRenderView != null) {
                if (mRenderView instanceof TextureRenderView){
                    mSurfaceWidth = width;
                    mSurfaceHeight = height;
                    mContainerWidth = getWidth();
                    mContainerHeight = getHeight();
                    if (mixCamera){
                        mContainerHeight = mixHeight;
                    }
                    mFitScale = mContainerHeight/mSurfaceHeight;
                    mMinScale = mContainerWidth/mSurfaceWidth;

                    if (mixCamera) {
                        mMatrix = mTextureView.getTransform(mMatrix);
                        resetVideoView(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && forceFitHeight);
                        mTextureView.setTransform(mMatrix);
                    }
                }
            }

            // Stored before any binding so openVideo, which requires a holder, can proceed below.
            mSurfaceHolder = holder;

            // Gives this surface to the other views' players as their second and third outputs;
            // bindSurfaceHolder2 and bindSurfaceHolder3 return at once if that player is still
            // null.
            if (cloudVideoView2 != null) {
                LogKt.logD(TAG, "cloudVideoView2 bindsurface holder");
                bindSurfaceHolder2(cloudVideoView2.mMediaPlayer, holder);
            }

            if (cloudVideoView3 != null) {
                LogKt.logD(TAG, "cloudVideoView3 bindsurface");
                bindSurfaceHolder3(cloudVideoView3.mMediaPlayer, holder);
            }

            // An existing player is moved to the new surface; without a player, this is the first
            // moment openVideo can succeed if a URI was already set.
            if (mMediaPlayer != null)
                bindSurfaceHolder(mMediaPlayer, holder);
            else
                openVideo();
        }

        // Only logs; detaching the player from the surface is done by releaseOnSurfaceDestroyed,
        // not here.
        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.RenderSurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                LogKt.logD(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            LogKt.logE(TAG, "onSurfaceDestroyed: " + CloudVideoView.this);
        }
    };

    /**
     * Every constructor ends in initVideoView, so native library loading and render setup happen
     * at construction.
     */
    public CloudVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public CloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public CloudVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CloudVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    /**
     * Index 0 puts the cover beneath the render view, which was appended in initVideoView. A
     * second call reuses the same ImageView, and adding a view that already has a parent throws an
     * exception, which the catch prints.
     */
    public void addIvCover(){
        try{
            if (ivCover == null)
                ivCover = new ImageView(getContext());
            ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(ivCover, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The HUD gets prepare and seek times and, from openVideo, the current player.
     */
    public void setHudView(TableLayout tableLayout) {
        mHudViewHolder = new HudViewHolder(getContext(), tableLayout);
    }

    /**
     * Builds and installs a render view of the given kind; unknown kinds are only logged.
     */
    public void setRender(int render) {
        switch (render) {
            case RENDER_NONE:
                LogKt.logD(TAG, "RENDER_NONE");
                // setRenderView returns on null, so RENDER_NONE leaves the current render view in
                // place.
                setRenderView(null);
                break;
            case RENDER_TEXTURE_VIEW: {
                LogKt.logD(TAG, "RENDER_TEXTURE_VIEW");
                TextureRenderView renderView = new TextureRenderView(getContext());
                mTextureView = renderView;
                // With a player already running, the new view is bound and sized straight away
                // instead of waiting for its surface callback.
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToPlayer(mMediaPlayer);
                    renderView.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());

                    if (mMatrix != null && mTextureView != null) {
                        mTextureView.setTransform(mMatrix);
                    }

                    renderView.setVideoSampleAspectRatio(mMediaPlayer.getVideoSarNum(), mMediaPlayer.getVideoSarDen());
                    renderView.setAspectRatio(mCurrentAspectRatio);
                }
                setRenderView(renderView);
                break;
            }
            case RENDER_SURFACE_VIEW: {
                LogKt.logD(TAG, "RENDER_SURFACE_VIEW");
                SurfaceRenderView renderView = new SurfaceRenderView(getContext());
                setRenderView(renderView);
                break;
            }
            default:
                LogKt.logE(TAG, String.format(Locale.getDefault(), "invalid render %d\n", render));
                break;
        }
    }

    /**
     * Swaps in a new render view: the old one is unhooked from the player and callbacks but kept
     * on screen in invalidRenderViews until the new one shows a frame.
     */
    public void setRenderView(IRenderView renderView) {
        if (renderView == null) {
            return;
        }

        // Clearing the display and removing the callback first means late events from the old view
        // fail the identity check in mSHCallback.
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            invalidRenderViews.add(renderUIView);
        }

        mRenderView = renderView;
        renderView.setAspectRatio(mCurrentAspectRatio);
        if (mVideoWidth > 0 && mVideoHeight > 0)
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        if (mVideoSarNum > 0 && mVideoSarDen > 0)
            renderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);

        View renderUIView = mRenderView.getView();
        LayoutParams lp = new LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is the value RelativeLayout uses for a true rule, so the render view is centred in
        // this layout.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);
        // The callback is registered after addView, so surface events for the new view reach
        // mSHCallback.
        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }

    /**
     * With one entry at index 0, this always creates a TextureRenderView, which also sets
     * mTextureView.
     */
    private void initRenders() {
        mAllRenders.clear();
        mAllRenders.add(RENDER_TEXTURE_VIEW);

        mCurrentRender = mAllRenders.get(mCurrentRenderIndex);
        setRender(mCurrentRender);
    }

    /**
     * Loads the player's native libraries once per process; if loading fails, a toast is shown and
     * everything after it is skipped, leaving no render view, touch listener, detectors or matrix.
     */
    private void initVideoView(Context context) {
        mAppContext = context.getApplicationContext();

        try {
            IjkMediaPlayer.loadLibrariesOnce((libName) -> {
                PlayerSettings.INSTANCE.isUseYiHomeIjk();
                LibraryLoader.load(mAppContext, libName);
            });

        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            android.widget.Toast.makeText(mAppContext, "Load library failed, pls try to restart the app", Toast.LENGTH_SHORT).show();
            return;
        }

        // Creates the first render view; its surface callback later calls openVideo when a URI is
        // set.
        initRenders();

        mVideoWidth = 0;
        mVideoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // One listener handles both drag-the-view mode and zoom-and-pan mode; it feeds the two
        // detectors created next.
        setOnTouchListener(mOnTouchListener);
        mGestureDetector = new GestureDetector(context,new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context,new ScaleListener());
        mCurrentState = STATE_IDLE;
        mTargetState  = STATE_IDLE;
        mIsBuffering = false;
        mMatrix = new Matrix();
    }

    /**
     * Parses the string as a URI and opens it with no extra headers.
     */
    @Override
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    /**
     * Resets any pending seek, then tries to open; if no surface exists yet, openVideo returns and
     * onSurfaceCreated opens the video later.
     */
    private void setVideoURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
        mSeekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }


    /**
     * True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED while a player exists; these are
     * the states where position, duration and seeking reach the player.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
               mCurrentState != STATE_ERROR &&
               mCurrentState != STATE_IDLE &&
               mCurrentState != STATE_PREPARING);
    }
    /**
     * Builds and prepares a new player for mUri on the current surface, replacing any earlier
     * player.
     */
    private void openVideo() {
        if (mUri == null || mSurfaceHolder == null) {
            LogKt.logD(TAG, "openVideo not ready");
            return;
        }

        // Passing false keeps mTargetState, so a start or pause requested before this call still
        // applies in onPrepared.
        release(false);

        try {
            mMediaPlayer = createPlayer(0);

            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);

            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(mAppContext, mUri, mHeaders);
            // Each open creates a fresh TextureRenderView, which gets the new player bound at once
            // and moves the previous view into invalidRenderViews.
            setRender(RENDER_TEXTURE_VIEW);
            // mSurfaceHolder still belongs to the previous render view here; the new view's holder
            // replaces it when its onSurfaceCreated runs.
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mPrepareStartTime = System.currentTimeMillis();
            // Returns immediately; preparation finishes in mPreparedListener, which compares
            // against mPrepareStartTime set just above.
            mMediaPlayer.prepareAsync();
            if (mHudViewHolder != null)
                mHudViewHolder.setMediaPlayer(mMediaPlayer);
            mCurrentState = STATE_PREPARING;
            mIsBuffering = true;
        } catch (IOException ex) {
            LogKt.logD(TAG, "Unable to open content: " + mUri + "-" + ex.getMessage());
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            mIsBuffering = false;
        } catch (IllegalArgumentException ex) {
            LogKt.logD(TAG, "Unable to open content: " + mUri + "-" + ex.getMessage());
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            mIsBuffering = false;
        }
    }

    /**
     * Returns a configured IjkMediaPlayer, or null when no URI is set.
     */
    public IMediaPlayer createPlayer(int videoDecoder) {
        IjkMediaPlayer ijkMediaPlayer = null;
        if (mUri != null) {
            ijkMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_INFO);
            // Hardware decoding through MediaCodec is switched on only when the list check returns
            // 1.
            boolean needMediaCodec = HdDecodeListManager.getInstance().checkWhiteBlackList() == 1;
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", needMediaCodec?1:0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);

            String pixel_format = "overlay-format";
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, pixel_format, IjkMediaPlayer.SDL_FCC_RV32);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,"no_time_adjust",1);
            // Sets the number of video streams the player handles, matching the extra surfaces
            // bound through bindToPlayer2 and bindToPlayer3.
            if (need2Surface){
                LogKt.logD(TAG, "cloudVideoView2 set option");
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"nb_ts_video_streams", 2);
            }
            if (need3Surface){
                LogKt.logD(TAG, "cloudVideoView3 set option");
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"nb_ts_video_streams", 3);
            }
        }
        return ijkMediaPlayer;
    }

    /**
     * A null player does nothing; a null holder detaches the player's display; otherwise the
     * holder attaches its surface as the player's main output.
     */
    private void bindSurfaceHolder(IMediaPlayer mp, IRenderView.RenderSurfaceHolder holder) {
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        LogKt.logD(TAG, "bindSurfaceHolder cloudview = " + this + " mp = " + mp + " holder = " + holder);
        holder.bindToPlayer(mp);
    }

    /**
     * Like bindSurfaceHolder but attaches the surface as the player's second output, which
     * onSurfaceCreated uses for cloudVideoView2's player.
     */
    public void bindSurfaceHolder2(IMediaPlayer mp, IRenderView.RenderSurfaceHolder holder) {
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        LogKt.logD(TAG, "bindSurfaceHolder2 cloudview = " + this + " mp = " + mp + " holder = " + holder);
        holder.bindToPlayer2(mp);
    }

    /**
     * Third-output counterpart, used for cloudVideoView3's player.
     */
    public void bindSurfaceHolder3(IMediaPlayer mp, IRenderView.RenderSurfaceHolder holder) {
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        LogKt.logD(TAG, "bindSurfaceHolder3 cloudview = " + this + " mp = " + mp + " holder = " + holder);
        holder.bindToPlayer3(mp);
    }

    /**
     * Resets and releases the player and returns to STATE_IDLE; with false the requested state
     * survives so a later open replays it. Exceptions are printed, not thrown.
     */
    public void release(boolean cleartargetstate) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                if (mMediaPlayer != null)
                    mMediaPlayer.release();
                mMediaPlayer = null;
                mCurrentState = STATE_IDLE;
                mIsBuffering = false;
                if (cleartargetstate) {
                    mTargetState = STATE_IDLE;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Releases the player but keeps the requested state, so resume, which reopens the URI, starts
     * again if start was the last request.
     */
    public void suspend(){
        release(false);
    }

    /**
     * Detaches the main display only; the player keeps running and its state is unchanged.
     */
    public void releaseWithoutStop() {
        if (mMediaPlayer != null)
            mMediaPlayer.setDisplay(null);

    }

    /**
     * Clears the holder so openVideo waits for a new surface, and detaches all three player
     * outputs.
     */
    public void releaseOnSurfaceDestroyed() {
        mSurfaceHolder = null;

        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
            if (mMediaPlayer instanceof IjkMediaPlayer) {
                ((IjkMediaPlayer) mMediaPlayer).setDisplay2(null);
                ((IjkMediaPlayer) mMediaPlayer).setDisplay3(null);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Records PLAYING as the target in every case, but starts the player only in a playback state;
     * earlier calls are replayed by onPrepared or onSurfaceChanged.
     */
    @Override
    public void start() {
        if (isInPlaybackState() && mMediaPlayer != null) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            mIsBuffering = true;
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * Pauses only a player that is actually playing, saving the last frame to the cover; PAUSED
     * becomes the target in every case so onPrepared pauses a player still preparing.
     */
    @Override
    public void pause() {
        if (isInPlaybackState()) {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mCurrentState = STATE_PAUSED;
                    mIsBuffering = false;
                    if (ivCover != null) {
                        try {
                            Bitmap b = getSnapshot();
                            if (b != null) {
                                ivCover.setImageBitmap(b);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
        mTargetState = STATE_PAUSED;
    }


    /**
     * Redraws the texture view without touching the player.
     */
    public void refresh (){
        if(mTextureView != null) {
            mTextureView.invalidate();
        }
    }

    /**
     * Reopens the URI on the current surface, so playback begins again from the start unless a
     * seek is pending.
     */
    public void resume() {
        openVideo();
    }


    /**
     * Unlike release, this also clears mTargetState and detaches the HUD from the player before
     * stopping and releasing it.
     */
    @Override
    public void stopPlayback() {
        try {
            if (mMediaPlayer != null) {
                if (mHudViewHolder != null)
                    mHudViewHolder.setMediaPlayer(null);
                mCurrentState = STATE_IDLE;
                mTargetState = STATE_IDLE;
                mIsBuffering = false;
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * When true, touches move the whole view inside its parent instead of zooming or panning the
     * video.
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * When true, taps and double-tap HUD toggling still work, but pinch zoom, panning and
     * double-tap zoom are skipped.
     */
    public void setAllowClickOnly(boolean allowClickOnly) {
        this.allowClickOnly = allowClickOnly;
    }

    /**
     * The views set here receive this view's surface for their players' extra outputs on the next
     * onSurfaceCreated.
     */
    public void setCloudVideoView2(CloudVideoView cloudVideoView2) {
        this.cloudVideoView2 = cloudVideoView2;
    }
    public void setCloudVideoView3(CloudVideoView cloudVideoView3) {
        this.cloudVideoView3 = cloudVideoView3;
    }

    // When draggable, the whole view is moved inside its parent; otherwise touches zoom and pan the video
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View arg0, MotionEvent event) {
            if (canDrag) {
                // Gap in pixels, 4dp, that the view keeps from every edge of its parent while
                // dragged.
                int pading = DisplayUtils.dpToPxInt(4f, getContext());
                // Stops the parent from taking over the gesture while the view is being dragged;
                // released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                View parent = (View) getParent();
                parentWidth = parent.getWidth();
                parentHeight = parent.getHeight();
                final int action = event.getActionMasked();
                RelativeLayout.LayoutParams layoutParams;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because event.getX would be relative to
                        // this view, which moves with every step.
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        // The cast requires the parent to use RelativeLayout.LayoutParams; the
                        // margins set the view's position.
                        layoutParams = (LayoutParams) getLayoutParams();
                        layoutParams.topMargin += dy;
                        // Clamps margins to [padding, parent size - padding - view size]. Example:
                        // parent height 1000 px, view 300 px, padding 12 px gives topMargin in
                        // [12, 688].
                        if (layoutParams.topMargin < pading) {
                            layoutParams.topMargin = pading;
                        } else if (layoutParams.topMargin > parentHeight - pading - getHeight()) {
                            layoutParams.topMargin = parentHeight - pading - getHeight();
                        }
                        layoutParams.leftMargin += dx;
                        if (layoutParams.leftMargin < pading) {
                            layoutParams.leftMargin = pading;
                        } else if (layoutParams.leftMargin > parentWidth - pading - getWidth()) {
                            layoutParams.leftMargin = parentWidth - pading - getWidth();
                        }
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A press shorter than 100 ms counts as a click however far it moved;
                        // longer presses are drags only.
                        if (System.currentTimeMillis() - startTime < 100) {
                            if (mOnClickListener != null)
                                mOnClickListener.onClick(CloudVideoView.this);
                        }
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                // Requests a layout on every event so the changed margins take effect.
                parent.requestLayout();
                return true;
            }else {
                // Keeps the parent from intercepting, then lets the gesture detector see every
                // event so taps and double taps work in both modes.
                stopInterceptEvent();
                mGestureDetector.onTouchEvent(event);
                if (allowClickOnly){
                    return true;
                }
                mScaleDetector.onTouchEvent(event);

                LogKt.logD(TAG,"current position:"+getCurrentPosition());

                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mLastTouchX = event.getX();
                        mLastTouchY = event.getY();
                        mViewState = ViewState.DRAG;
                        // Reloads the matrix from the texture view so the pan starts from the
                        // transform currently on screen.
                        mMatrix = mTextureView.getTransform(mMatrix);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Pans only in DRAG state: a pinch sets ZOOM, and lifting a finger sets
                        // INIT, so panning does not resume until the next first finger down.
                        if (mViewState == ViewState.DRAG) {
                            doDrag(event.getX(), event.getY());
                            mLastTouchX = event.getX();
                            mLastTouchY = event.getY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewState = ViewState.INIT;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mViewState = ViewState.INIT;
                        break;
                    default:
                        break;
                }
                // The matrix is written back on every event, including events that did not change
                // it.
                mTextureView.setTransform(mMatrix);
                return true;
            }
        }
    };

    private void startInterceptEvent() {
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    private void stopInterceptEvent() {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Tries the drag on a copy of the matrix and reports true when the move should be rejected.
     * With && binding tighter than ||, that is mix mode at exactly 2x with a landscape surface, or
     * a drag whose horizontal step is fully cancelled by the edge clamp, including a zero step
     * because the content fits the width.
     */
    private boolean isXSide(float currentX, float currentY){
        Matrix mAdjustedMatrix = new Matrix();
        mAdjustedMatrix.set(mMatrix);
        float deltaX = currentX - mLastTouchX;
        float deltaY = currentY - mLastTouchY;
        deltaX = getMoveDraggingDelta(deltaX, mContainerWidth, mSurfaceWidth * mCurrentScale);
        deltaY = getMoveDraggingDelta(deltaY, mContainerHeight, mSurfaceHeight * mCurrentScale);
        mAdjustedMatrix.postTranslate(deltaX, deltaY);
        AntsLog.d(TAG,"isXSide fitheight postTranslate x = "+deltaX+" y = "+deltaY);
        float[] values = new float[9];
        mAdjustedMatrix.getValues(values);
        float xTransformation = values[Matrix.MTRANS_X];
        float limitDeltaX = getScaleDraggingDelta(xTransformation, mContainerWidth, mSurfaceWidth*mCurrentScale, (mSurfaceWidth - mContainerWidth)/2);
        return mixCamera && mCurrentScale == 2f && mSurfaceWidth > mSurfaceHeight || deltaX + limitDeltaX == 0;
    }

    /**
     * Rejected drags leave the matrix untouched, vertical part included; accepted ones translate
     * by the allowed deltas and are then clamped by limitDrag.
     */
    private boolean doDrag(float currentX, float currentY) {
        if (isXSide(currentX, currentY)) {
            return false;
        }
        float deltaX = currentX - mLastTouchX;
        float deltaY = currentY - mLastTouchY;
        deltaX = getMoveDraggingDelta(deltaX, mContainerWidth, mSurfaceWidth * mCurrentScale);
        deltaY = getMoveDraggingDelta(deltaY, mContainerHeight, mSurfaceHeight * mCurrentScale);
        mMatrix.postTranslate(deltaX, deltaY);
        AntsLog.d(TAG,"doDrag fitheight postTranslate x = "+deltaX+" y = "+deltaY);
        limitDrag();
        return true;
    }

    /**
     * Pulls the translation back so the content stays within its allowed range on both axes at the
     * current scale.
     */
    public void limitDrag(){
        float[] values = new float[9];
        mMatrix.getValues(values);
        float xTransformation = values[Matrix.MTRANS_X];
        float yTransformation = values[Matrix.MTRANS_Y];
        float limitDeltaX = getScaleDraggingDelta(xTransformation, mContainerWidth, mSurfaceWidth*mCurrentScale, (mSurfaceWidth - mContainerWidth)/2);

        float viewHeight = mContainerHeight;
        // In mix mode with a landscape surface, vertical limits use the surface height instead of
        // the container height.
        if (mixCamera && mSurfaceWidth > mSurfaceHeight){
            viewHeight = mSurfaceHeight;
        }
        float limitDeltaY = getScaleDraggingDelta(yTransformation, viewHeight, mSurfaceHeight*mCurrentScale, (viewHeight - mSurfaceHeight)/2);
        mMatrix.postTranslate(limitDeltaX, limitDeltaY);
        AntsLog.d(TAG, "limitDrag " + toString() +" fitheight postTranslate x = "+limitDeltaX+" y = "+limitDeltaY + " finalXTransformation = " + xTransformation
        + " finalYTransformation = " + yTransformation + " mContainerWidth = " + mContainerWidth + " mSurfaceWidth = " + mSurfaceWidth
        + " mContainerHeight = " + mContainerHeight + " mSurfaceHeight = " + mSurfaceHeight + " mCurrentScale = " + mCurrentScale);
    }

    /**
     * Lets movement through on an axis only when the scaled content is larger than the view.
     * Example: surface width 1080 at scale 1 in a 1080 view gives 0, so no horizontal pan.
     */
    private float getMoveDraggingDelta(float delta, float viewSize, float contentSize) {
        float x = 0;
        if (contentSize <= viewSize) {
            x = 0;
        } else
            x = delta;
        return x;
    }

    /**
     * Returns the shift that moves delta into [min, max]: content smaller than the view may sit
     * between margin and the leftover space plus margin; larger content must cover the view.
     * Example: view 1080, content 2160, margin 0 gives [-1080, 0]; translation 50 yields -50 and
     * -1200 yields 120.
     */
    private float getScaleDraggingDelta(float delta, float viewSize, float contentSize, float margin) {
        float min , max;
        if (contentSize <= viewSize){
            min = margin;
            max = viewSize - contentSize + margin;
        } else {
            max = margin;
            min = viewSize - contentSize + margin;
        }
        float delt = 0;
        if(delta < min)
            delt = min - delta;
        else if(delta > max)
            delt = max - delta;
        return delt;
    }

    /**
     * Reads the x scale only; after resetVideoView() the y scale differs, and this still returns
     * the x value.
     */
    private float getScaleFromMatrix(Matrix matrix)         {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private PointF getScaleXYFromMatrix(Matrix matrix)         {
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MSCALE_X],values[Matrix.MSCALE_Y]);
    }

    /**
     * The current translation of the matrix, used to zero or replace it.
     */
    private PointF getTranslateFromMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X],values[Matrix.MTRANS_Y]);
    }

    /**
     * Pinch handling: each scale step is applied to the shared matrix and pushed to the texture
     * view immediately.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

         @Override
         public boolean onScale(ScaleGestureDetector detector) {
             doScale(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
             mTextureView.setTransform(mMatrix);
             return true;
         }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mViewState = ViewState.ZOOM;
            // Resyncs the tracked scale with the matrix's x scale, since double tap and reset code
            // may have changed the matrix.
            mCurrentScale = getScaleFromMatrix(mMatrix);
            return super.onScaleBegin(detector);
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mViewState = ViewState.INIT;
            super.onScaleEnd(detector);
        }

    }

    /**
     * Multiplies the scale by scaleFactor within [mMinScale, mMaxScale], then clamps translation.
     */
    private void doScale(float focusX, float focusY, float scaleFactor) {
        float oldScale = mCurrentScale;
        float tempScale = oldScale * scaleFactor;
        // At a limit the factor is reduced to land exactly on it. Example: scale 3.5 with factor
        // 1.2 would give 4.2, so the factor becomes 4/3.5, about 1.143, and the scale becomes 4.
        if (tempScale > mMaxScale){
            mCurrentScale = mMaxScale;
            scaleFactor = mMaxScale/oldScale;
        }else if (tempScale < mMinScale){
            mCurrentScale = mMinScale;
            scaleFactor = mMinScale/oldScale;
        } else{
            mCurrentScale = tempScale;
        }
        // Below the fit scale, zoom pivots on the surface centre so the shrinking content stays
        // centred; at or above it, zoom follows the pinch focus.
        if (mCurrentScale < mFitScale){
            mMatrix.postScale(scaleFactor, scaleFactor, mSurfaceWidth/2f, mSurfaceHeight/2f);
        } else{
            mMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        }
        limitDrag();
    }

    /**
     * Returns to the identity transform at scale 1; the clamp runs after setTransform, so its
     * correction appears on screen at the next setTransform.
     */
    public void resetToDefault(){
        mCurrentScale = 1;
        mMatrix.reset();
        mTextureView.setTransform(mMatrix);
        limitDrag();
    }
    /**
     * Squashes the current transform to half height around the top-left corner and treats that as
     * the fit scale of 1. Example: from identity, content keeps full width and takes half the
     * surface height.
     */
    public void resetVideoView(){
        mMatrix = mTextureView.getTransform(mMatrix);
        mFitScale = 1f;
        mMatrix.postScale(1f, 0.5f, 0, 0);
        mCurrentScale = mFitScale;
        mTextureView.setTransform(mMatrix);
    }
    /**
     * Fits the content: height-fit when fitHeight is true, width-fit otherwise. Example: x scale
     * 1.0, fit 1.48 and min 1.0 first scale by 1.48, zero the translation, then for width-fit
     * scale by 1.0/1.48 back to 1.0.
     */
    private void resetVideoView(boolean fitHeight) {
        float a = getScaleFromMatrix(mMatrix);
        float cx = mSurfaceWidth/2;
        float cy = mSurfaceHeight/2;
        if (mixCamera){
            // In mix mode only the vertical scale changes, and only when the fit scale is exactly
            // 2 and not already applied.
            if (mFitScale != mCurrentScale && mFitScale == 2f){
                mMatrix.postScale(1f, mFitScale/a, 0, 0);
                mCurrentScale = mFitScale;
            }
        } else{
            // Scales around the surface centre, then removes all translation so the content is
            // anchored at the top-left corner.
            mMatrix.postScale(mFitScale/a, mFitScale/a, cx, cy);
            PointF p = getTranslateFromMatrix(mMatrix);
            mMatrix.postTranslate(0-p.x,0-p.y);
            mCurrentScale = mFitScale;
            // Width-fit scales down again from the fit scale to the minimum scale, around the same
            // centre.
            if (!fitHeight){
                mMatrix.postScale(mMinScale/mCurrentScale, mMinScale/mCurrentScale, cx, cy);
                mCurrentScale = mMinScale;
            }
        }
    }

    /**
     * Refits to the mix height; returns while the surface height is still 0, which would otherwise
     * make the fit scale infinite.
     */
    public void forceFixMixHeight(){
        if (mSurfaceHeight == 0){
            return;
        }
        mFitScale = mixHeight/mSurfaceHeight;
        mMatrix = mTextureView.getTransform(mMatrix);
        resetVideoView(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && forceFitHeight);
        mTextureView.setTransform(mMatrix);
    }

    public boolean isBuffering(){
        return mIsBuffering;
    }

    /**
     * Only a texture render view can return a frame bitmap; any other render view gives null.
     */
    @Override
    public Bitmap getSnapshot(){
        if (mRenderView instanceof TextureRenderView){
            return ((TextureRenderView)mRenderView).getBitmap();
        }
        return null;
    }

    /**
     * Cast on the player created by createPlayer, which is always an IjkMediaPlayer; null when no
     * player exists.
     */
    public IjkMediaPlayer getIjkMediaPlayer() {
        return (IjkMediaPlayer) mMediaPlayer;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public ImageView getIvCover() {
        return ivCover;
    }

    /**
     * -1 until a playback state is reached; the player's long value is narrowed to int.
     */
    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int)mMediaPlayer.getDuration();
        }
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int)mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Seeks now in a playback state; otherwise stores the target. Example: seekTo(30000) while
     * PREPARING stores 30000, and onPrepared seeks there 50 ms later.
     */
    @Override
    public void seekTo(int msec) {
        LogKt.logD(TAG, "enter seekTo: " + msec);
        if (isInPlaybackState()) {
            mSeekStartTime = System.currentTimeMillis();
            LogKt.logD(TAG, "really seekTo: " + msec);
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * Last percentage from the buffering callback, or 0 when no player exists.
     */
    @Override
    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * mCanPause, mCanSeekBack and mCanSeekForward are true and nothing in this class changes them.
     */
    @Override
    public boolean canPause() {
        return mCanPause;
    }

    @Override
    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    @Override
    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    /**
     * Each caller listener set here is called by the matching internal listener after it has
     * updated state.
     */
    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    /**
     * The listener is stored and called from the touch handling, by a short press in drag mode or
     * a confirmed single tap otherwise, because the touch listener consumes events before View
     * click handling runs.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        setClickable(true);
        mOnClickListener = l;
    }

    /**
     * Always 0; no audio session id is read from the player.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Clamps the stored matrix and writes it to the texture view without first reloading it from
     * the view.
     */
    public void resetDrag(){
        limitDrag();
        mTextureView.setTransform(mMatrix);
    }

    /**
     * INIT when idle, DRAG while one finger pans, ZOOM during a pinch; only DRAG lets ACTION_MOVE
     * pan.
     */
    public enum ViewState {
        INIT,
        DRAG,
        ZOOM
    }

    /**
     * Double tap toggles the HUD and cycles zoom; a single tap is passed to the click listener.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // HUD visibility toggles on every double tap, including in click-only mode.
            if (mHudViewHolder != null && mHudViewHolder.getHudLayout() != null && mHudViewHolder.getHudLayout().hudView != null) {
                if (mHudViewHolder.getHudLayout().hudView.getVisibility() == View.VISIBLE) {
                    mHudViewHolder.getHudLayout().hudView.setVisibility(View.GONE);
                } else {
                    mHudViewHolder.getHudLayout().hudView.setVisibility(View.VISIBLE);
                }
            }
            if (allowClickOnly) {
                return true;
            }
            mMatrix = mTextureView.getTransform(mMatrix);
            // Cycles zoom: above fit resets to default in mix mode or to height-fit otherwise,
            // exactly at fit goes to width-fit, and anything else returns to height-fit. Example:
            // fit 1.48 and min 1.0 alternate between 1.48 and 1.0.
            if (mCurrentScale > mFitScale){
                if (mixCamera){
                    resetToDefault();
                }else {
                    resetVideoView(true);
                }
            }else if (mCurrentScale == mFitScale) {
                resetVideoView(false);
            }
            else if (mCurrentScale == mMinScale) {
                resetVideoView(true);
            }else {
                resetVideoView(true);
            }

            mTextureView.setTransform(mMatrix);
            return true;
        }

        /**
         * Fires only after the double-tap timeout, so a double tap never also counts as a click.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mOnClickListener != null){
                mOnClickListener.onClick(CloudVideoView.this);
            }
            return super.onSingleTapConfirmed(e);
        }


    }

    /**
     * Passing 0 turns mix mode off; any other value sets the height used for the fit scale.
     */
    public void setMixHeight(int mixHeight){
        this.mixHeight = mixHeight;
        this.mixCamera = mixHeight != 0;
    }

    /**
     * Volume is applied only to the current player, so a player created later becomes silent only
     * when setMute(true) is called again, which the same-state branch handles.
     */
    @Override
    public void setMute(boolean isMute) {
        if (isMute == mute) {
            LogKt.logE(TAG, "same mute state");
            if (mute && mMediaPlayer != null) {
                mMediaPlayer.setVolume(0, 0);
            }
            return;
        } else {
            LogKt.logE(TAG, "set mute state " + isMute);
            mute = isMute;
        }

        if (mMediaPlayer != null) {
            if (isMute) {
                mMediaPlayer.setVolume(0, 0);
            }else {
                mMediaPlayer.setVolume(1, 1);
            }
        }
    }

    /**
     * Hands the path to the player's setImageSet with fixed arguments; does nothing without an
     * IjkMediaPlayer.
     */
    public void startSnapshot(String path){
        if (mMediaPlayer instanceof IjkMediaPlayer){
            ((IjkMediaPlayer)mMediaPlayer).setImageSet(path , 5, 500);
        }
    }

    /**
     * Empty string, not null, when no URI has been set.
     */
    public String getUri() {
        if (mUri != null) {
            return mUri.toString();
        }
        return "";
    }

    /**
     * Takes effect only for the next player built by createPlayer.
     */
    public void setNeed2Surface(boolean need2Surface) {
        LogKt.logD(TAG, "setNeed2Surface " + need2Surface);
        this.need2Surface = need2Surface;
    }

    public void setNeed3Surface(boolean need3Surface) {
        LogKt.logD(TAG, "setNeed3Surface " + need3Surface);
        this.need3Surface = need3Surface;
    }

    /**
     * One-way switch: later refits in portrait use width-fit instead of height-fit.
     */
    public void forceFitWidth(){
        forceFitHeight = false;
    }

    public IRenderView.RenderSurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    /**
     * A speed of 1 is sent as 1.0001f; other speeds are sent as they are. Nothing happens without
     * a player.
     */
    public void setSpeed(int speed) {
        if (mMediaPlayer != null && mMediaPlayer instanceof IjkMediaPlayer){
            if (speed == 1){
                ((IjkMediaPlayer)mMediaPlayer).setSpeed(1.0001f);
            }else {
                ((IjkMediaPlayer)mMediaPlayer).setSpeed((float)speed);
            }
        }
    }
    /**
     * Moves the content so its translation becomes exactly (0, yTranslate), keeping the scale and
     * skipping the drag limits.
     */
    public void setYTranslate(int yTranslate) {

        if (mTextureView != null) {
            Matrix mAdjustedMatrix = mTextureView.getTransform(mMatrix);
            mMatrix = mAdjustedMatrix;
            PointF p = getTranslateFromMatrix(mMatrix);
            // Example: current translation (20, -40) and yTranslate 100 post-translate by (-20,
            // 140), giving (0, 100).
            mMatrix.postTranslate(0-p.x,yTranslate-p.y);
            AntsLog.d(TAG, "setYTranslate postTranslate x = " + (0-p.x) + " y = " + (yTranslate - p.y));
            mTextureView.setTransform(mMatrix);
        }
    }
}
