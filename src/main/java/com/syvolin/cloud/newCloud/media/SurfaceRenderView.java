package com.syvolin.cloud.newCloud.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A render view on a SurfaceView. The surface is sized to the video, so a player waits for the
 * resize before it starts. It cannot be rotated.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {
    private final MeasureHelper mMeasureHelper = new MeasureHelper();
    private final SurfaceCallback mSurfaceCallback = new SurfaceCallback(this);

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(mSurfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    public SurfaceRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(mSurfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mMeasureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // A SurfaceView cannot be turned; the rotation is ignored.
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mMeasureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasureHelper.getMeasuredWidth(), mMeasureHelper.getMeasuredHeight());
    }

    @Override
    public void addRenderCallback(@NonNull RenderCallback callback) {
        mSurfaceCallback.addRenderCallback(callback);
    }

    @Override
    public void removeRenderCallback(@NonNull RenderCallback callback) {
        mSurfaceCallback.removeRenderCallback(callback);
    }

    private static final class InternalSurfaceHolder implements RenderSurfaceHolder {
        private final SurfaceRenderView mSurfaceView;
        private final SurfaceHolder mSurfaceHolder;

        InternalSurfaceHolder(@NonNull SurfaceRenderView surfaceView, @Nullable SurfaceHolder surfaceHolder) {
            mSurfaceView = surfaceView;
            mSurfaceHolder = surfaceHolder;
        }

        @Override
        public void bindToPlayer(IMediaPlayer mp) {
            if (mp != null)
                mp.setDisplay(mSurfaceHolder);
        }

        @Override
        public void bindToPlayer2(IMediaPlayer mp) {
            if (mp instanceof IjkMediaPlayer)
                ((IjkMediaPlayer) mp).setDisplay2(mSurfaceHolder);
        }

        @Override
        public void bindToPlayer3(IMediaPlayer mp) {
            if (mp instanceof IjkMediaPlayer)
                ((IjkMediaPlayer) mp).setDisplay3(mSurfaceHolder);
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return mSurfaceView;
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return mSurfaceHolder;
        }

        @Nullable
        @Override
        public Surface openSurface() {
            if (mSurfaceHolder == null)
                return null;
            return mSurfaceHolder.getSurface();
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return null;
        }
    }

    private static final class SurfaceCallback implements SurfaceHolder.Callback {
        private final SurfaceRenderView mSurfaceView;
        private final Map<RenderCallback, Object> mRenderCallbackMap = new ConcurrentHashMap<>();
        private SurfaceHolder mSurfaceHolder;
        private boolean mIsFormatChanged;
        private int mFormat;
        private int mWidth;
        private int mHeight;

        SurfaceCallback(@NonNull SurfaceRenderView surfaceView) {
            mSurfaceView = surfaceView;
        }

        void addRenderCallback(@NonNull RenderCallback callback) {
            mRenderCallbackMap.put(callback, callback);

            // A callback added after the surface exists hears about it at once.
            if (mSurfaceHolder != null) {
                RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mSurfaceView, mSurfaceHolder);
                callback.onSurfaceCreated(surfaceHolder, mWidth, mHeight);
                if (mIsFormatChanged)
                    callback.onSurfaceChanged(surfaceHolder, mFormat, mWidth, mHeight);
            }
        }

        void removeRenderCallback(@NonNull RenderCallback callback) {
            mRenderCallbackMap.remove(callback);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            mIsFormatChanged = false;
            mFormat = 0;
            mWidth = 0;
            mHeight = 0;

            RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mSurfaceView, mSurfaceHolder);
            for (RenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceCreated(surfaceHolder, 0, 0);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceHolder = holder;
            mIsFormatChanged = true;
            mFormat = format;
            mWidth = width;
            mHeight = height;

            RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mSurfaceView, mSurfaceHolder);
            for (RenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceChanged(surfaceHolder, format, width, height);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            mIsFormatChanged = false;
            mFormat = 0;
            mWidth = 0;
            mHeight = 0;

            RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mSurfaceView, holder);
            for (RenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceDestroyed(surfaceHolder);
            }
        }
    }
}
