/*
 * Turns a layout hosted as a WindowManager overlay into a draggable floating window that also
 * reports single taps. init hands over the window manager, the layout params and the attached
 * view. It must run before any touch arrives, because onTouchEvent uses the gesture detector that
 * init creates. Each move event shifts the window by the change in the finger's raw screen
 * position, clamped to the screen, while the detector watches the same event stream for a
 * confirmed single tap and passes it to the listener.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syvolin.base.BaseApplication;
import com.syvolin.base.util.DensityUtils;

public class SuspendRelativeLayout extends RelativeLayout {

    private float mLastX;
    private float mLastY;

    private float moveX;
    private float moveY;

    public OnMotionClickListener mOnMotionClickListener;

    private Context mContext;
    private GestureDetector mGestureDetector;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wParams;
    /**
     * Size of the layout, taken in onMeasure, used as the window's extent when keeping it on
     * screen.
     */
    private int layoutWidth;//浮动布局的长和宽
    private int layoutHeight;
    private View suspendView;


    public SuspendRelativeLayout(Context context) {
        super(context);
        mContext = context;
    }

    public SuspendRelativeLayout(Context context, AttributeSet set) {
        super(context, set);
        mContext = context;
    }

    public SuspendRelativeLayout(Context context, AttributeSet set, int def) {
        super(context, set, def);
        mContext = context;
    }

    public void init(WindowManager windowManager, WindowManager.LayoutParams param, View view) {
        this.wParams = param;
        this.suspendView = view;
        this.mWindowManager = windowManager;
        mGestureDetector = new GestureDetector(mContext, new MotionTapListener());
    }

    /**
     * Adds the latest move delta to the window position and keeps the window on screen. x stays
     * between 0 and the shorter screen side minus the layout width, for example 1080 - 300 = 780.
     * y stays between 0 and the longer side minus the layout height minus a 20 dp gap at the
     * bottom.
     */
    private void updateWindow(Context context) {
        if (mWindowManager != null && wParams != null) {
            wParams.x += (int) moveX;
            wParams.y += (int) moveY;
            if (wParams.x < 0) {
                wParams.x = 0;
            } else if (wParams.x > (DensityUtils.getShorterSide(context) - layoutWidth)) {
                wParams.x = (DensityUtils.getShorterSide(context) - layoutWidth);
            }
            if (wParams.y < 0) {
                wParams.y = 0;
            } else if (wParams.y > (DensityUtils.getLongerSide(context) - layoutHeight) - DensityUtils.dpToPxInt(20f, context)) {
                wParams.y = DensityUtils.getLongerSide(context) - layoutHeight  - DensityUtils.dpToPxInt(20f, context);
            }
            mWindowManager.updateViewLayout(suspendView, wParams);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Records the sizes from the incoming measure specs rather than the measured result.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Raw screen coordinates are used because the view moves with the window; view-local
        // coordinates would shift under the finger as the window follows it.
        float newX=event.getRawX();
        float newY=event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mLastX = newX;
                mLastY = newY;
                break;
            case MotionEvent.ACTION_MOVE:

                moveX = newX - mLastX;
                moveY = newY - mLastY;

                updateWindow(BaseApplication.getInstance());
                break;
        }
        // Updating the last position after every event makes each move delta relative to the
        // previous event, not to the first press.
        mLastX = newX;
        mLastY = newY;
        return true;
    }

    public void setOnMotionClickListener(OnMotionClickListener listener) {
        mOnMotionClickListener = listener;
    }

    public interface OnMotionClickListener {
        public void onMotionClick(View motionCameraView , MotionEvent event);
    }

    public final class MotionTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(mOnMotionClickListener != null){
                mOnMotionClickListener.onMotionClick(SuspendRelativeLayout.this, e);
            }
            return super.onSingleTapConfirmed(e);
        }
    }
}
