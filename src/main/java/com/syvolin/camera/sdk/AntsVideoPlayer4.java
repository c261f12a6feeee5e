// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the view that shows a camera's video. init() puts the fastvideo renderer inside it and frames
// go to that renderer; without a link no frame comes, so it shows nothing but a still picture
// that it is given. It keeps its layout, zoom and listeners.
package com.syvolin.camera.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tutk.IOTC.AVFrame;
import com.xiaomi.fastvideo.DecodeOneVideoFrameCallback;
import com.xiaomi.fastvideo.HardDecodeExceptionCallback;
import com.xiaomi.fastvideo.PhotoView2;
import com.xiaomi.fastvideo.VideoFrame;
import com.xiaomi.fastvideo.VideoGlTextureViewFFMPEG;

public class AntsVideoPlayer4 extends FrameLayout {
    public interface OnDataRateChangedListener {
        void onDataRateChanged(int dataRate, int frameRate);
    }

    public interface OnMotionClickListener {
        void onMotionClick(View view, MotionEvent event);
    }

    public interface OnPizJumpListener {
        void jumpToPosition(int x, int y);
    }

    public interface OnFlingListener {
        void onFingDirection(int directionCode);
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(float scale);
    }

    private VideoGlTextureViewFFMPEG mRenderer;
    private boolean mHardDecode;
    private boolean mPaused;
    private int mFrameFlowPattern;
    private float mScaleFactor = 1.0F;
    private float mNotFullMinScale = 1.0F;
    private boolean mHasSensorScrolled;
    private boolean mIsTx;
    private boolean mAllowClickOnly;
    private String mUrl;
    private TextureView.SurfaceTextureListener mSurfaceTextureListener;
    private long mRateStart;
    private int mRateBytes;
    private int mRateFrames;
    private OnDataRateChangedListener mOnDataRateChangedListener;
    private OnMotionClickListener mOnMotionClickListener;
    private OnPizJumpListener mOnPizJumpListener;
    private OnFlingListener mOnFlingListener;
    private OnScaleChangeListener mOnScaleChangeListener;
    private final GestureDetector mGestureDetector;

    public AntsVideoPlayer4(Context context) {
        this(context, null);
    }

    public AntsVideoPlayer4(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnMotionClickListener != null) {
                    mOnMotionClickListener.onMotionClick(AntsVideoPlayer4.this, e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnPizJumpListener != null) {
                    mOnPizJumpListener.jumpToPosition((int) e.getX(), (int) e.getY());
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mOnFlingListener != null && e1 != null) {
                    float dx = e2.getX() - e1.getX();
                    float dy = e2.getY() - e1.getY();
                    mOnFlingListener.onFingDirection(Math.abs(dx) > Math.abs(dy)
                            ? (dx > 0 ? PanDirection.PTZ_DIRECTION_RIGHT : PanDirection.PTZ_DIRECTION_LEFT).getDirectionCode()
                            : (dy > 0 ? PanDirection.PTZ_DIRECTION_DOWN : PanDirection.PTZ_DIRECTION_UP).getDirectionCode());
                }
                return true;
            }
        });
    }

    /** flag2 is a renderer option this stand-in has no use for. */
    public void init(Context context, boolean hardDecode, boolean flag2, String model,
                     HardDecodeExceptionCallback hardDecodeCallback, DecodeOneVideoFrameCallback decodeCallback, boolean isTx) {
        init(context, hardDecode, model, hardDecodeCallback, decodeCallback, isTx);
    }

    public void resetGlSurface(Context context, boolean hardDecode, String model, HardDecodeExceptionCallback hardDecodeCallback,
                               DecodeOneVideoFrameCallback decodeCallback, boolean isTx) {
        init(context, hardDecode, model, hardDecodeCallback, decodeCallback, isTx);
    }

    /** A Tencent (Tx) camera's stream comes from a URL (resetPlayer), other cameras' as frames. */
    public void init(Context context, boolean hardDecode, String model, HardDecodeExceptionCallback hardDecodeCallback,
                     DecodeOneVideoFrameCallback decodeCallback, boolean isTx) {
        mIsTx = isTx;
        release();
        mHardDecode = hardDecode;
        mRenderer = new VideoGlTextureViewFFMPEG(context, null, hardDecodeCallback, decodeCallback, model);
        addView(mRenderer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRenderer.initial();
    }

    /** Plays the stream at url; it is served through the camera's link, so nothing arrives. */
    public void resetPlayer(String url) {
        mUrl = url;
    }

    public void setAllowClickOnly(boolean allowClickOnly) {
        mAllowClickOnly = allowClickOnly;
    }

    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        mSurfaceTextureListener = listener;
    }

    public void addAvFrame(AVFrame avFrame) {
        if (mRenderer == null || mPaused || avFrame == null) {
            return;
        }
        VideoFrame frame = new VideoFrame();
        frame.data = avFrame.frmData;
        frame.width = avFrame.getVideoWidth();
        frame.height = avFrame.getVideoHeight();
        frame.codecId = avFrame.getCodecId();
        frame.timeStamp = avFrame.getTimeStamp();
        frame.isIFrame = avFrame.isIFrame();
        mRenderer.drawVideoFrame(frame);
        countRate(avFrame.getFrmSize());
    }

    private void countRate(int bytes) {
        long now = System.currentTimeMillis();
        if (mRateStart == 0) {
            mRateStart = now;
        }
        mRateBytes += bytes;
        mRateFrames++;
        if (now - mRateStart >= 1000) {
            if (mOnDataRateChangedListener != null) {
                mOnDataRateChangedListener.onDataRateChanged(mRateBytes / 1024, mRateFrames);
            }
            mRateStart = now;
            mRateBytes = 0;
            mRateFrames = 0;
        }
    }

    /** Shows a still picture (such as the last snapshot) until frames come. */
    public void addBitmap(Bitmap bitmap) {
        setBackground(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void clearView() {
        setBackground(null);
        if (mRenderer != null) {
            mRenderer.initial();
        }
    }

    public void snap(PhotoView2.PhotoSnapCallback callback) {
        // No frame was ever drawn, so there is nothing to give to the callback.
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void release() {
        if (mRenderer != null) {
            mRenderer.release();
            removeView(mRenderer);
            mRenderer = null;
        }
    }

    public boolean isHardDecodPlaying() {
        return mHardDecode && mRenderer != null && !mPaused;
    }

    public void setFrameFlowPattern(int pattern) {
        mFrameFlowPattern = pattern;
    }

    public int getFrameFlowPattern() {
        return mFrameFlowPattern;
    }

    public void layOutPortrait() {
        int width = getResources().getDisplayMetrics().widthPixels;
        layOutPortrait(width, width * 9 / 16);
    }

    public void layOutPortrait(int width, int height) {
        setSize(width, height);
    }

    public void layOutLandscape() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public void doScale(float scale, boolean notify) {
        mScaleFactor = Math.max(scale, mNotFullMinScale);
        setScaleX(mScaleFactor);
        setScaleY(mScaleFactor);
        if (notify && mOnScaleChangeListener != null) {
            mOnScaleChangeListener.onScaleChanged(mScaleFactor);
        }
    }

    public void requestZoom(float scale) {
        doScale(scale, true);
    }

    public void setSurfaceScale(float scale) {
        doScale(scale, false);
    }

    public void resetNotFullMinScale(float scale) {
        mNotFullMinScale = scale;
    }

    public float getmScaleFactor() {
        return mScaleFactor;
    }

    public boolean getHasSensorScrolled() {
        return mHasSensorScrolled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnDataRateChangedListener(OnDataRateChangedListener listener) {
        mOnDataRateChangedListener = listener;
    }

    public void setOnMotionClickListener(OnMotionClickListener listener) {
        mOnMotionClickListener = listener;
    }

    public void setOnPizJumpListener(OnPizJumpListener listener) {
        mOnPizJumpListener = listener;
    }

    public void setOnFliginListener(OnFlingListener listener) {
        mOnFlingListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        mOnScaleChangeListener = listener;
    }
}
