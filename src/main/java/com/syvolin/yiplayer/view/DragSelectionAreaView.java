/*
 * Touch-driven range selector: two drag handles at offsetXLeft and offsetXRight bound a strip
 * selectViewHeight tall, and the view shades the background outside it. A caller seeds the handle
 * positions and the two times with initSelectTimeAndArea. ACTION_DOWN records the zone hit in
 * mPressArea, ACTION_MOVE moves the matching handle and reports its x to the DragChangeListener,
 * and onDraw clamps both offsets before painting. Dragging changes only the pixel offsets, never
 * the stored times.
 */
package com.syvolin.yiplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syvolin.base.util.DateUtil2;
import com.syvolin.base.util.DisplayUtils;
import com.syvolin.yiplayer.R;

/**
 * 拖拽选择控件
 */
public class DragSelectionAreaView extends View {

    /**
     * Start and end times kept for callers; only the setters and initSelectTimeAndArea change
     * them.
     */
    private long leftSelectTime;
    private long rightSelectTime;

    /**
     * 直线的厚度
     */
    private int lineHeight;
    /**
     * 偏移宽度
     */
    private int offsetWidth;
    /**
     * 左偏移x坐标
     */
    private int offsetXLeft;
    /**
     * 右边偏移x坐标
     */
    private int offsetXRight;
    /**
     * 选中控件高度
     */
    private int selectViewHeight;

    /**
     * 点击事件选择区域
     * */
    private int mPressArea;

    private Paint mTimePaint;
    private Paint mBackgroundPaint;

    private Drawable dragLine ;
    private Drawable dragBitmapLeft;
    private Drawable dragBitmapRight;
    /**
     * 拖拽图片的宽度
     */
    private int dragBitmapWidth;

    //事件监听器
    private DragChangeListener onDragSelectListener;


    /**
     * 在中间
     */
    private static final int CENTER = 5;
    /**
     * 在右边
     */
    private static final int RIGHT = 4;
    /**
     * 在左边
     */
    private static final int LEFT = 3;
    /**
     * 在下边
     */
    private static final int BOTTOM = 2;
    /**
     * 在上边
     */
    private static final int TOP = 1;

    public DragSelectionAreaView(Context context) {
        super(context);
        init();
    }

    public DragSelectionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        mTimePaint = new Paint();
        mBackgroundPaint = new Paint();

        mTimePaint.setTextSize(DisplayUtils.dpToPxFloat(getContext(),11f));
        mBackgroundPaint.setColor(getResources().getColor(R.color.gc));

        // Runs here so the line and handle drawables exist before the first onDraw, which draws
        // them without a null check.
        setLineColor(true);

        lineHeight = DisplayUtils.dpToPxInt(2,getContext());
        offsetWidth = DisplayUtils.dpToPxInt(20,getContext());
        dragBitmapWidth = DisplayUtils.dpToPxInt(15,getContext());
        selectViewHeight = DisplayUtils.dpToPxInt(55,getContext());
    }

    public long getLeftSelectTime() {
        return leftSelectTime;
    }

    public long getRightSelectTime() {
        return rightSelectTime;
    }

    public void initSelectTimeAndArea(int widthSpace, long leftSelectTime, long rightSelectTime) {
        // The selection is centred on a point taken from the screen's shorter side: if
        // getShorterSide returns 1080 and dpToPxInt(20, …) returns 60, center is 540 - 60 = 480,
        // and a widthSpace of 100 puts the handles at 380 and 580.
        int center = (DisplayUtils.getShorterSide(getContext()) / 2)
                - DisplayUtils.dpToPxInt(20, getContext());
        offsetXLeft = center - widthSpace;
        offsetXRight = center + widthSpace;
        this.leftSelectTime = leftSelectTime;
        this.rightSelectTime = rightSelectTime;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shaded background is drawn from the offsets as they stand before the corrections
        // below.
        drawBackground(canvas);
        // onDraw itself corrects the offsets, so positions set by touch or by
        // initSelectTimeAndArea end up within these limits on the next frame. This first check
        // keeps the left handle image, drawn from offsetXLeft - dragBitmapWidth, from starting
        // left of 0.
        if (offsetXLeft - dragBitmapWidth < 0) {
            offsetXLeft = dragBitmapWidth;
        }
        // Keeps at least offsetWidth between the handles by pushing back the one being dragged;
        // for example, with left at 300, right at 310 and offsetWidth 60, dragging RIGHT makes
        // right 360. If mPressArea is neither LEFT nor RIGHT, the overlap is left as it is.
        if (offsetXLeft > offsetXRight - offsetWidth) {
            if (mPressArea == LEFT) {
                offsetXLeft = offsetXRight - offsetWidth;
            } else if (mPressArea == RIGHT) {
                offsetXRight = offsetXLeft + offsetWidth;
            }
        }
        // Stops the right handle image short of the shorter screen side, using the dpToPxInt(50,
        // …) margin rather than the doubled 20 that onActionMove uses.
        if (offsetXRight + dragBitmapWidth >
                DisplayUtils.getShorterSide(getContext()) - DisplayUtils.dpToPxInt(50, getContext())) {
            offsetXRight = DisplayUtils.getShorterSide(getContext()) - DisplayUtils.dpToPxInt(50, getContext()) - dragBitmapWidth;
        }
        drawLine(canvas);
        dragBitmapLeft.setBounds(offsetXLeft - dragBitmapWidth, 0,
                offsetXLeft, selectViewHeight);
        dragBitmapLeft.draw(canvas);
        dragBitmapRight.setBounds(offsetXRight, 0,
                offsetXRight + dragBitmapWidth, selectViewHeight);
        dragBitmapRight.draw(canvas);

    }

    /**
     * 绘制背景部分
     */
    private void drawBackground(Canvas canvas) {
        // Each shaded region stops at the midpoint of the adjoining handle image, so the handle
        // covers the seam.
        Rect rectLeft = new Rect(0, 0, offsetXLeft - dragBitmapWidth / 2, selectViewHeight);
        Rect rectRight = new Rect(offsetXRight + dragBitmapWidth / 2, 0, DisplayUtils.getShorterSide(getContext()), selectViewHeight);
        canvas.drawRect(rectLeft, mBackgroundPaint);
        canvas.drawRect(rectRight, mBackgroundPaint);
    }

    /**
     * 设置线的背景颜色
     * @param selected 是否选择
     */
    public void setLineColor(boolean selected){
        // Only swaps the text colour and drawables; nothing is invalidated here, so the change
        // appears on the next redraw.
        if(selected){
            mTimePaint.setColor(getResources().getColor(R.color.w1));
            dragLine = getResources().getDrawable(R.drawable.Wa);
            dragBitmapLeft = getResources().getDrawable(R.drawable.ua);
            dragBitmapRight = getResources().getDrawable(R.drawable.va);
        }else {
            mTimePaint.setColor(getResources().getColor(R.color.nb));
            dragLine = getResources().getDrawable(R.drawable.Va);
            dragBitmapLeft = getResources().getDrawable(R.drawable.sa);
            dragBitmapRight = getResources().getDrawable(R.drawable.ta);
        }

    }

    /**
     * 设置拖动监听器
     * @param l 监听器
     */
    public void setOnDragSelectListener(DragChangeListener l){
        this.onDragSelectListener = l;
    }

    /**
     * 绘制上线和下线
     */
    private void drawLine(Canvas canvas) {
        // Top and bottom edges of the selection, each lineHeight thick, reach 2 pixels past each
        // handle edge so they meet the handle images.
        dragLine.setBounds(offsetXLeft - 2, 0, offsetXRight + 2, lineHeight);
        dragLine.draw(canvas);
        dragLine.setBounds(offsetXLeft - 2, selectViewHeight - lineHeight, offsetXRight + 2, selectViewHeight);
        dragLine.draw(canvas);
    }

    /**
     * 绘制开始和结束时间
     * @param canvas 画布
     */
    private void drawTimeText(Canvas canvas) {
        String startTime = DateUtil2.formatClock(leftSelectTime);
        String endTime = DateUtil2.formatClock(rightSelectTime);
        float startWidth = mTimePaint.measureText(startTime);
        if (offsetXRight - offsetXLeft > startWidth * 2) {
            canvas.drawText(startTime, offsetXLeft - dragBitmapWidth,
                    selectViewHeight + DisplayUtils.dpToPxInt(10, getContext()), mTimePaint);
            canvas.drawText(endTime, offsetXRight + dragBitmapWidth - startWidth,
                    selectViewHeight + DisplayUtils.dpToPxInt(10, getContext()), mTimePaint);
        } else {
            canvas.drawText(startTime, offsetXLeft - startWidth,
                    selectViewHeight + DisplayUtils.dpToPxInt(10, getContext()), mTimePaint);
            canvas.drawText(endTime, offsetXRight,
                    selectViewHeight + DisplayUtils.dpToPxInt(10, getContext()), mTimePaint);
        }
    }

    private boolean onActionMove(int x, int y) {
        // A drag that began in the middle moves nothing and returns false, which makes
        // onTouchEvent release the parent's intercept block.
        if (mPressArea == CENTER) {
            return false;
        }
        if (mPressArea == LEFT) {//开始
            // When the left handle gets too close to the right one, it is pinned offsetWidth away
            // and the method returns without notifying the listener, so the listener only sees x
            // values that were applied as given.
            if (x > offsetXRight - offsetWidth) {
                offsetXLeft = offsetXRight - offsetWidth;
                return true;
            }
            offsetXLeft = x;
            if (onDragSelectListener != null) {
                onDragSelectListener.onDragChanged(true, x);
            }

        } else if (mPressArea == RIGHT ) {//结束
            if (x < offsetXLeft + offsetWidth) {
                offsetXRight = offsetXLeft + offsetWidth;
                return true;
            }
            //往右划超出屏幕显示
            if (x > DisplayUtils.getShorterSide(getContext()) -
                    DisplayUtils.dpToPxInt(20, getContext()) * 2 - dragBitmapWidth) {
                offsetXRight = DisplayUtils.getShorterSide(getContext()) -
                        DisplayUtils.dpToPxInt(20, getContext()) * 2 - dragBitmapWidth;
                return true;
            }
            offsetXRight = x;
            if (onDragSelectListener != null) {
                onDragSelectListener.onDragChanged(false, x);
            }
        }
        // TOP, BOTTOM and the -1 miss also reach here and return true, so the move is consumed and
        // redrawn even though no offset changed.
        return true;
    }

    private boolean onActionDown(float x, float y) {
        mPressArea = getPressedHandle(x, y);
        // Returning true for every area except CENTER, a miss (-1) included, keeps this view
        // receiving the gesture's later MOVE events.
        return mPressArea != CENTER;
    }

    /**
     * 获得点击的位置
     */
    private int getPressedHandle(float x, float y) {
        int left = offsetXLeft;
        int right = offsetXRight;
        int height = selectViewHeight;
        // Order matters: the top and bottom bands, within dragBitmapWidth of y = 0 or y = height
        // between the handles, are checked before the middle. If dragBitmapWidth is 45, a touch at
        // y = 10 inside the selection counts as TOP, not CENTER.
        if (isInHorizontalTargetZone(x, y, left, right, 0, dragBitmapWidth)) {
            return TOP;
        } else if (isInHorizontalTargetZone(x, y, left, right, height, dragBitmapWidth)) {
            return BOTTOM;
        } else if (isInVerticalLeftTargetZone(x, y, left, 0, height, dragBitmapWidth)) {
            return LEFT;
        } else if (isInVerticalRightTargetZone(x, y, right, 0, height, dragBitmapWidth)) {
            return RIGHT;
        } else if (isInCenterTargetZone(x, y, left, 0, right, height)) {
            return CENTER;
        } else {
            return -1;
        }
    }

    /**
     * 是否在横条上下方位区域
     */
    private static boolean isInHorizontalTargetZone(
            float x, float y, float left, float right, float line, float targetRadius) {

        return x > left && x < right && Math.abs(y - line) <= targetRadius;
    }

    /**
     * 是否在左侧区域
     */
    private static boolean isInVerticalLeftTargetZone(
            float x, float y, float line, float top, float bottom, float targetRadius) {
        // True only for points strictly within one handle width to the left of the line, which is
        // where the left handle image is drawn.
        float dx = line - x;
        return dx > 0 && dx < targetRadius && y > top && y < bottom;
    }

    /**
     * 是否在右侧区域
     */
    private static boolean isInVerticalRightTargetZone(
            float x, float y, float line, float top, float bottom, float targetRadius) {
        float dx = x - line;
        return dx > 0 && dx < targetRadius && y > top && y < bottom;
    }

    /**
     * 中间区域
     */
    private static boolean isInCenterTargetZone(
            float x, float y, float left, float top, float right, float bottom) {

        return x > left && x < right && y > top && y < bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                return onActionDown(event.getX(), event.getY());
            }
            case MotionEvent.ACTION_MOVE: {
                boolean val = onActionMove((int) event.getX(), (int) event.getY());
                if (val) {
                    // While a handle moves, the parent is barred from taking over the gesture, and
                    // the redraw lets onDraw clamp and paint the new offsets.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return val;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Lifting or cancelling hands interception back to the parent; mPressArea keeps
                // its value until the next DOWN.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            default:
                return false;
        }

    }

    public void setLeftSelectTime(long leftSelectTime) {
        this.leftSelectTime = leftSelectTime;
        invalidate();
    }

    public void setRightSelectTime(long rightSelectTime) {
        this.rightSelectTime = rightSelectTime;
        invalidate();
    }

    public void setSelectTime(long leftSelectTime, long rightSelectTime) {
        this.leftSelectTime = leftSelectTime;
        this.rightSelectTime = rightSelectTime;
        invalidate();

    }

    /**
     * isLeft is true for the left handle and false for the right; x is the touch x in view pixels,
     * truncated to an int by onTouchEvent.
     */
    public interface DragChangeListener{
        void onDragChanged(boolean isLeft,float x);
    }
}
