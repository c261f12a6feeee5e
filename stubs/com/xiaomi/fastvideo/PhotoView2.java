// Stand-in for Xiaomi's fastvideo GL video renderer (com.xiaomi.fastvideo, not served by any
// registry). The view that shows decoded frames, as PhotoView (no GL surface, nothing drawn) with
// its own snap callback type, which is not called either.
package com.xiaomi.fastvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class PhotoView2 extends PhotoView {

    public PhotoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No frame is ever drawn, so the callback is not called. */
    public void snap(PhotoSnapCallback callback) {
    }

    public interface PhotoSnapCallback {
        void onSnap(Bitmap bitmap);
    }
}
