package com.syvolin.cloud.newCloud.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A render view on a TextureView. Its surface can be transformed (zoom, pan) and read back as a
 * bitmap. It never waits for a resize, since the texture is scaled to the view.
 */
public class TextureRenderView extends TextureView implements IRenderView {
    private final MeasureHelper mMeasureHelper = new MeasureHelper();
    private final SurfaceCallback mSurfaceCallback = new SurfaceCallback(this);

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(mSurfaceCallback);
    }

    public TextureRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(mSurfaceCallback);
    }

    public TextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(mSurfaceCallback);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasureHelper.setVideoSize(videoWidth, videoHeight);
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
        mMeasureHelper.setVideoRotation(degree);
        setRotation(degree);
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

    /** The holder of the current surface texture, which may not be available yet. */
    public RenderSurfaceHolder getSurfaceHolder() {
        return new InternalSurfaceHolder(this, mSurfaceCallback.mSurfaceTexture);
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
        private final TextureRenderView mTextureView;
        private final SurfaceTexture mSurfaceTexture;

        InternalSurfaceHolder(@NonNull TextureRenderView textureView, @Nullable SurfaceTexture surfaceTexture) {
            mTextureView = textureView;
            mSurfaceTexture = surfaceTexture;
        }

        @Override
        public void bindToPlayer(IMediaPlayer mp) {
            if (mp == null)
                return;
            mp.setSurface(openSurface());
        }

        @Override
        public void bindToPlayer2(IMediaPlayer mp) {
            if (mp instanceof IjkMediaPlayer)
                ((IjkMediaPlayer) mp).setSurface2(openSurface());
        }

        @Override
        public void bindToPlayer3(IMediaPlayer mp) {
            if (mp instanceof IjkMediaPlayer)
                ((IjkMediaPlayer) mp).setSurface3(openSurface());
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return mTextureView;
        }

        @Nullable
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return null;
        }

        @Nullable
        @Override
        public Surface openSurface() {
            if (mSurfaceTexture == null)
                return null;
            return new Surface(mSurfaceTexture);
        }

        @Nullable
        @Override
        public SurfaceTexture getSurfaceTexture() {
            return mSurfaceTexture;
        }
    }

    private static final class SurfaceCallback implements SurfaceTextureListener {
        private final TextureRenderView mTextureView;
        private final Map<RenderCallback, Object> mRenderCallbackMap = new ConcurrentHashMap<>();
        private SurfaceTexture mSurfaceTexture;
        private boolean mIsFormatChanged;
        private int mWidth;
        private int mHeight;

        SurfaceCallback(@NonNull TextureRenderView textureView) {
            mTextureView = textureView;
        }

        void addRenderCallback(@NonNull RenderCallback callback) {
            mRenderCallbackMap.put(callback, callback);

            // A callback added after the surface exists hears about it at once.
            if (mSurfaceTexture != null) {
                RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mTextureView, mSurfaceTexture);
                callback.onSurfaceCreated(surfaceHolder, mWidth, mHeight);
                if (mIsFormatChanged)
                    callback.onSurfaceChanged(surfaceHolder, 0, mWidth, mHeight);
            }
        }

        void removeRenderCallback(@NonNull RenderCallback callback) {
            mRenderCallbackMap.remove(callback);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            mIsFormatChanged = false;
            mWidth = width;
            mHeight = height;

            RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mTextureView, surface);
            for (RenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceCreated(surfaceHolder, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            mSurfaceTexture = surface;
            mIsFormatChanged = true;
            mWidth = width;
            mHeight = height;

            RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mTextureView, surface);
            for (RenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceChanged(surfaceHolder, 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            mSurfaceTexture = surface;
            mIsFormatChanged = false;
            mWidth = 0;
            mHeight = 0;

            RenderSurfaceHolder surfaceHolder = new InternalSurfaceHolder(mTextureView, surface);
            for (RenderCallback renderCallback : mRenderCallbackMap.keySet()) {
                renderCallback.onSurfaceDestroyed(surfaceHolder);
            }
            mSurfaceTexture = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
