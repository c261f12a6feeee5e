/*
 * A TextureView whose content the user can pan and pinch-zoom; every change is written into one
 * Matrix and applied with setTransform. Each touch goes through the listener set in both
 * constructors, which feeds it to a GestureDetector (scroll, double tap, single tap) and a
 * ScaleGestureDetector (pinch), then clears the zoom flag and, on the final lift, undoes any zoom
 * below 1. onLayout rebuilds the base transform and discards any earlier zoom or pan. Touch
 * handling needs onLayout to have run first, since mMatrix is only assigned there.
 */
package com.syvolin.camera.sdk;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;

import com.syvolin.log.AntsLog;

public class PhotoTextureView extends TextureView {

    GestureDetector mGestureDetector;
    ScaleGestureDetector mScaleDetector;
    /**
     * Transform shared by layout, scroll, pinch and release handling; it is null until the first
     * onLayout.
     */
    private Matrix mMatrix;
    /**
     * Vertical squash for a portrait view that fits a full-width 16:9 band into the view's height;
     * onUp reapplies it.
     */
    private float initScale;

    /**
     * Pinch zoom multiplied up from 1.0 on top of the base transform; it drives the pan gate, the
     * zoom limits and calcJumpPosition.
     */
    private float mScale = 1.0F;
    /**
     * True when the last layout was landscape, where the base transform is the identity.
     */
    private boolean isFull = false;
    RectF roundRect = new RectF();
    /**
     * Size cached at layout and on each touch; scaleView pivots on its centre.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    private final static String TAG = "PhotoTextureView";
    public OnPizJumpListener mOnPizJumpListener;
    public OnMotionClickListener mOnMotionClickListener;

    /**
     * Gets the double-tap point as percents of the zoomed content; y is clamped to 0..100, x is
     * not.
     */
    public interface OnPizJumpListener {
        void jumpToPosition(int xx, int yy);
    }

    public interface OnMotionClickListener {
        public void onMotionClick(MotionEvent event);
    }

    public void setOnMotionClickListener(OnMotionClickListener onMotionClickListener) {
        mOnMotionClickListener = onMotionClickListener;
    }

    public void setOnPizJumpListener(OnPizJumpListener onPizJumpListener) {
        mOnPizJumpListener = onPizJumpListener;
    }

    /**
     * Set when a pinch starts and cleared when any finger lifts or the gesture is cancelled; while
     * set, onScroll does not pan.
     */
    public boolean mZooming = false;

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mOnPizJumpListener != null) {
                // Only consumes the double tap when a listener is present; otherwise the default
                // handling applies.
                Pair position = calcJumpPosition(e);
                mOnPizJumpListener.jumpToPosition((int) position.first, (int) position.second);
                return true;
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mappedX = 0;
            float mappedY = 0;
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // Maps the view bounds through the current matrix to get where the content edges sit
            // on screen.
            readMatrix(PhotoTextureView.this).mapRect(rect);
            // Panning needs zoom above 1, so content at or below view size never moves.
            if (!mZooming && !(readScale(PhotoTextureView.this) <= 1.0F)) {
                mappedX = -distanceX;
                mappedY = -distanceY;
                // Any axis step that would open a gap is dropped whole, not trimmed: with left at
                // -50 and a drag of +80, left would become 30, so x does not move.
                if (rect.left + mappedX > 0) mappedX = 0;
                if (rect.top + mappedY > 0) mappedY = 0;
                if (rect.right + mappedX < getWidth()) mappedX = 0;
                if (rect.bottom + mappedY < getHeight()) mappedY = 0;
                PhotoTextureView.readMatrix(PhotoTextureView.this).postTranslate(mappedX, mappedY);
                setTransform(readMatrix(PhotoTextureView.this));
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mOnMotionClickListener != null) {
                mOnMotionClickListener.onMotionClick(e);
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        float[] matrixValues = new float[9];

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // Drops an unusable factor before it reaches mScale or the matrix.
            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                return false;

            readMatrix(PhotoTextureView.this).getValues(matrixValues);
            // Below 1 no scaling is accepted, and above 4 only shrinking is; the limits are soft,
            // so 0.9 or 4.3 can be reached in one step. Returning false makes the detector keep
            // building its factor from the last accepted event.
            if (readScale(PhotoTextureView.this) < 1.0F) {
                return false;
            } else if (readScale(PhotoTextureView.this) > 4.0F) {
                if (scaleFactor > 1.0F) {
                    return false;
                }
            }
            float x = detector.getFocusX();
            float y = detector.getFocusY();
            // mScale and the matrix must change by the same factor, or later limit checks stop
            // matching what is shown.
            writeScale(PhotoTextureView.this, readScale(PhotoTextureView.this) * scaleFactor);
            PhotoTextureView.readMatrix(PhotoTextureView.this).postScale(scaleFactor, scaleFactor, x, y);
            // Re-fits the content after scaling about the fingers, before the new matrix is
            // applied.
            checkBorderAndCenter(PhotoTextureView.this);
            setTransform(readMatrix(PhotoTextureView.this));
            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Marks the pinch so concurrent scroll events do not also translate the matrix.
            mZooming = true;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }
    }

    private void borderAndCenterCheck() {

        RectF rect = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float deltaX = 0.0F, deltaY = 0.0F;

        // Content at least as wide as the view may not show a gap at either side.
        if (rect.width() >= viewWidth) {
            if (rect.left > 0.0F) {
                deltaX = -rect.left;
            }
            if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }

        if (rect.height() >= viewHeight) {
            if (rect.top > 0.0F) {
                deltaY = -rect.top;
            }
            if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }

        // Narrower content is centred: with view width 1000 and content 100..700, deltaX = 500 -
        // 700 + 300 = 100, moving it to 200..800.
        if (rect.width() < viewWidth)
            deltaX = (viewWidth / 2.0F) - rect.right + rect.width() / 2.0F;
        if (rect.height() < viewHeight) {
            deltaY = (viewHeight / 2.0F) - rect.bottom + rect.height() / 2.0F;
        }

        mMatrix.postTranslate(deltaX, deltaY);
    }

    public static Matrix readMatrix(PhotoTextureView view) {
        return view.mMatrix;
    }

    public static float readScale(PhotoTextureView view) {
        return view.mScale;
    }

    public static void writeScale(PhotoTextureView view, float scale) {
        view.mScale = scale;
    }

    public static void checkBorderAndCenter(PhotoTextureView view) {
        view.borderAndCenterCheck();
    }

    public static Pair jumpPositionOf(PhotoTextureView view, MotionEvent event) {
        return view.calcJumpPosition(event);
    }

    /**
     * Derives content size from mScale alone (width*mScale by height*mScale), not from the matrix
     * translation, so it treats the zoomed content as centred. With width 1000, scale 2 and touch
     * x 500: overflow 500 each side, realX 1000, 50 percent.
     */
    private Pair<Integer, Integer> calcJumpPosition(MotionEvent e){
        int surfaceWidth = getWidth();
        int surfaceHeight = getHeight();
        float ratio = surfaceWidth * 1.0F / surfaceHeight;
        float imageWidth = surfaceHeight * ratio * mScale;
        float imageHeight = surfaceHeight * mScale;

        float deltaWidth = (imageWidth - surfaceWidth) / 2;
        float deltaHeight = (imageHeight - surfaceHeight) / 2;
        float realX = e.getX() + deltaWidth;
        float realY = e.getY() + deltaHeight;

        int percentX = (int) (100 * realX / imageWidth);
        int percentY = (int) (100 * realY / imageHeight);
        // Only y is clamped; x can fall outside 0..100.
        if (percentY < 0)
            percentY = 0;
        if (percentY > 100)
            percentY = 100;
        AntsLog.d(TAG, "percentX:" + percentX + ", percentY:" + percentY);
        return new Pair<>(percentX, percentY);
    }

    public PhotoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // mOnTouchListener is a field initializer, so it is already built when either constructor
        // body runs.
        setOnTouchListener(mOnTouchListener);
    }

    public PhotoTextureView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setOnTouchListener(mOnTouchListener);
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Asks the parent not to take the gesture over, on every event, so pans and pinches
            // are not stolen by a scrolling container.
            stopInterceptEvent();
            mGestureDetector.onTouchEvent(event);
            mScaleDetector.onTouchEvent(event);
            mSurfaceWidth = getWidth();
            mSurfaceHeight = getHeight();

            int action = event.getActionMasked();
            switch (action) {
                // Lifting one finger of a pinch ends zooming, so the remaining finger can pan at
                // once.
                case MotionEvent.ACTION_POINTER_UP: {
                    mZooming = false;
                }
                break;
                case MotionEvent.ACTION_CANCEL: {
                    mZooming = false;
                }
                break;
                case MotionEvent.ACTION_UP: {
                    mZooming = false;
                    // The release happens here; the listener returns true for every event.
                    handleUp(PhotoTextureView.this);
                }
            }
            return true;
        }
    };
    public static void handleUp(PhotoTextureView view) {
        view.onUp();
    }

    public static void interceptStop(PhotoTextureView view) {
        view.stopInterceptEvent();
    }

    private void onUp() {
        // Below 1 in portrait, the matrix is rebuilt from the base squash and zoom returns to 1;
        // in landscape it goes back to the identity. At 1 or above nothing happens.
        if(mScale < 1.0f && !isFull ){
            mMatrix.reset();
            scaleView(initScale);
            mScale = 1.0f;
            setTransform(mMatrix);
        }else if(mScale < 1.0f){
            scaleViewFull();
        }
    }

    private void stopInterceptEvent() {
        ViewParent parent = getParent();
        parent.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mSurfaceWidth = getWidth();
        mSurfaceHeight = getHeight();

        //调整图片的大小以及显示的位置
        float mTargetAspectRatio = 16.0f/9.0f;
        float viewHeight = mSurfaceWidth / mTargetAspectRatio;
        // Reuses the existing matrix object when there is one; it is reset right after anyway.
        mMatrix = getTransform(mMatrix);
        mMatrix.reset();

        // A view wider than it is tall is in landscape; show content unscaled.
        if (mSurfaceWidth > mSurfaceHeight) {//横屏
            isFull = true;
            scaleViewFull();
        } else {
            isFull = false;
            mScale = 1.0f;
            // For a 1080x1920 view the 16:9 band is 607.5 high, so initScale is about 0.316.
            initScale = viewHeight / getHeight();
            scaleView(initScale);
            setTransform(mMatrix);
        }
    }


    //解析Matrix变换信息
    private RectF getMatrixRectF() {
        Matrix matrix = mMatrix;
        RectF rectf = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rectf);
        return rectf;
    }

    private float getScaleFromMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private PointF getTranslateFromMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    /**
     * Scales only vertically, around the view centre, so the band stays vertically centred.
     */
    private void scaleView(float scale) {
        float cx = mSurfaceWidth / 2;
        float cy = mSurfaceHeight / 2;
        mMatrix.postScale(1, scale, cx, cy);
    }

    /**
     * Resets zoom and transform to the identity; roundRect ends up equal to the view bounds.
     */
    private void scaleViewFull() {
        mScale = 1.0f;
        roundRect.left = 0;
        roundRect.right = getWidth();
        roundRect.top = 0;
        roundRect.bottom = getHeight();
        mMatrix.reset();
        mMatrix.mapRect(roundRect);
        setTransform(mMatrix);
        invalidate();
    }
}
