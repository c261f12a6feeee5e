// Stand-in for the camera SDK's device link (the vendor's P2P camera SDK is not rebuilt here):
// the view that shows a camera's decoded video. No frame comes without a link, so it shows
// nothing; it keeps its settings and listeners.
package com.syvolin.camera.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class AntsVideoPlayer3 extends FrameLayout {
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

    public AntsVideoPlayer3(Context context) {
        super(context);
    }

    public AntsVideoPlayer3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
