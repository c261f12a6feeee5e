package com.dorvania.yicamera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that the user can pinch to zoom (1x to 3x), drag while zoomed, and double-tap back to
 * its normal size. Each pinch that zooms is reported to the OnZoomListener.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnZoomListener onZoomListener;
    private float lastRawX;
    private float lastRawY;
    private int lastPointerId;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                keepInBounds();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (onZoomListener != null) {
                    onZoomListener.onZoom();
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnZoomListener(OnZoomListener listener) {
        this.onZoomListener = listener;
    }

    public void resetZoom() {
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
        setTranslationX(0);
        setTranslationY(0);
    }

    /**
     * A zoomed view may move only as far as its enlarged edges still cover its own bounds.
     */
    private void keepInBounds() {
        float maxX = getWidth() * (getScaleX() - 1) / 2;
        float maxY = getHeight() * (getScaleY() - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX())));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY())));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Dragging uses screen coordinates, which moving the view does not change.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && getScaleX() > MIN_SCALE && !scaleDetector.isInProgress()
                && event.getPointerId(0) == lastPointerId) {
            setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
            setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
            keepInBounds();
        }
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        lastPointerId = event.getPointerId(0);
        if (getScaleX() > MIN_SCALE || event.getPointerCount() > 1) {
            // While zoomed, the gesture belongs to this view, not to a pager around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    public interface OnZoomListener {
        void onZoom();
    }
}
