// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry). The view that shows decoded frames. No GL surface is made here: requestRender()
// runs drawFrame() on the UI thread, so subclasses still take frames off their queues and
// hand them to the (stand-in) decoder, but nothing is drawn, and snap() has no frame to give.
package com.xiaomi.fastvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public class PhotoView2 extends View {
    /** Texture ids of the Y, U and V planes; 0 while no GL context exists. */
    protected int[] mYUVTextures = new int[3];
    private Photo photo;
    private boolean renderPending;

    public PhotoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initial() {
    }

    public void initialWithoutClean() {
    }

    public void release() {
        photo = null;
    }

    public void releaseWithoutClean() {
    }

    /** Draws one frame; the subclass decodes and calls setPhoto(). */
    public void drawFrame() {
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void requestRender() {
        if (renderPending) return;
        renderPending = true;
        post(() -> {
            renderPending = false;
            drawFrame();
        });
    }

    /** Runs r where the renderer runs (here: the UI thread). */
    public void queue(Runnable r) {
        post(r);
    }

    /** No frame is ever drawn, so the callback is not called. */
    public void snap(PhotoSnapCallback callback) {
    }

    public interface PhotoSnapCallback {
        void onSnap(Bitmap bitmap);
    }
}
