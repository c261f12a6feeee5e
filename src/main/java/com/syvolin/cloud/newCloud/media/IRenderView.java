package com.syvolin.cloud.newCloud.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view that a player draws into (a texture or a surface view), sized to the video by its
 * aspect-ratio mode. It tells its callbacks when its surface comes, changes and goes, and hands
 * out a holder that binds a player's first, second or third video output to that surface.
 */
public interface IRenderView {
    int AR_ASPECT_FIT_PARENT = 0;
    int AR_ASPECT_FILL_PARENT = 1;
    int AR_ASPECT_WRAP_CONTENT = 2;
    int AR_MATCH_PARENT = 3;
    int AR_16_9_FIT_PARENT = 4;
    int AR_4_3_FIT_PARENT = 5;

    View getView();

    /** True when a player should wait for the surface to reach the video size before starting. */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull RenderCallback callback);

    void removeRenderCallback(@NonNull RenderCallback callback);

    interface RenderSurfaceHolder {
        void bindToPlayer(IMediaPlayer mp);

        /** Binds the player's second video stream to this surface. */
        void bindToPlayer2(IMediaPlayer mp);

        /** Binds the player's third video stream to this surface. */
        void bindToPlayer3(IMediaPlayer mp);

        @NonNull
        IRenderView getRenderView();

        @Nullable
        SurfaceHolder getSurfaceHolder();

        @Nullable
        Surface openSurface();

        @Nullable
        SurfaceTexture getSurfaceTexture();
    }

    interface RenderCallback {
        /** width and height may be 0 */
        void onSurfaceCreated(@NonNull RenderSurfaceHolder holder, int width, int height);

        /** format may be 0 */
        void onSurfaceChanged(@NonNull RenderSurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderSurfaceHolder holder);
    }
}
