/*
 * Draws a horizontal range selector: two drag handles joined by top and bottom lines, shaded areas
 * outside them, and start and end time labels beneath. A DOWN touch is sorted by getPressedHandle
 * into a zone kept in mPressArea. Later MOVE events use that zone to move the left or right edge,
 * report the raw x to the listener, and trigger a redraw. onDraw clamps the edges to the screen
 * width and the minimum gap before placing the handle drawables, so edge positions can change
 * while drawing. Callers set the starting edges with initSelectTimeAndArea and update the labels
 * through the time setters.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.AppDateUtil;
import com.dorvania.yicamera.util.ScreenUtil;

public class DragSelectionAreaView extends View {

    /**
     * Zone codes returned by getPressedHandle and kept in mPressArea; -1 means the touch hit no
     * zone.
     */
    private static final int TOP = 1;
    private static final int BOTTOM = 2;
    private static final int LEFT = 3;
    private static final int RIGHT = 4;
    private static final int CENTER = 5;

    private Drawable dragLine;
    private Drawable dragBitmapLeft;
    private Drawable dragBitmapRight;

    private Paint mTimePaint;
    private Paint mBackgroundPaint;
    private int dragBitmapWidth;

    /**
     * X positions in px of the inner edges of the left and right handles; each handle drawable
     * extends dragBitmapWidth outward from its edge.
     */
    private int offsetXLeft;
    private int offsetXRight;
    private int lineHeight;

    /**
     * Millisecond values shown as the start and end labels; this view never changes them while
     * dragging, and callers update them through the setters.
     */
    private long leftSelectTime;
    private long rightSelectTime;
    private int mPressArea;
    private int selectViewHeight;
    /**
     * Minimum gap in px kept between the two edges.
     */
    private int offsetWidth;

    private OnDragSelectListener onDragSelectListener;

    public interface OnDragSelectListener {
        void onDragChanged(boolean isLeft, float value);
    }

    /**
     * True when the touch lies strictly between the two x limits and within targetRadius of
     * handleY vertically; used for the top and bottom lines.
     */
    private static boolean isInHorizontalTargetZone(float touchX, float touchY,
                                                    float handleXStart, float handleXEnd,
                                                    float handleY, float targetRadius) {
        if (touchX > handleXStart && touchX < handleXEnd && ((Math.abs(touchY - handleY) <= targetRadius))) {
            return true;
        }
        return false;
    }

    /**
     * True when the touch is less than targetRadius to the left of handleX and strictly inside the
     * vertical span. For example, handleX 100 and touchX 90 give a distance of 10, which counts if
     * targetRadius exceeds 10. This matches the left drawable, which spans from offsetXLeft -
     * dragBitmapWidth to offsetXLeft.
     */
    private static boolean isInVerticalLeftTargetZone(float touchX, float touchY,
                                                      float handleX,
                                                      float handleYStart, float handleYEnd, float targetRadius) {
        if (0f < (handleX - touchX) && (handleX - touchX) < targetRadius
                && (touchY > handleYStart && touchY < handleYEnd)) {
            return true;
        }
        return false;
    }

    /**
     * Mirror of the left test: the touch must be less than targetRadius to the right of handleX,
     * where the right drawable is drawn.
     */
    private static boolean isInVerticalRightTargetZone(float touchX, float touchY,
                                                      float handleX,
                                                      float handleYStart, float handleYEnd, float targetRadius) {
        if (0f < (touchX - handleX) && (touchX - handleX) < targetRadius
                && (touchY > handleYStart && touchY < handleYEnd)) {
            return true;
        }
        return false;
    }

    /**
     * True when the touch is strictly inside the box between the two edges and spanning the band's
     * height.
     */
    private static boolean isInCenterTargetZone(float touchX, float touchY,
                                                float handleXLeft, float handleYTop,float handleXRight, float handleYBottom) {
        if ((touchX > handleXLeft && touchX < handleXRight)
                && (touchY > handleYTop && touchY < handleYBottom)) {
            return true;
        }
        return false;
    }

    public DragSelectionAreaView(Context context) {
        super(context);
        init();
    }

    public DragSelectionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shades the parts outside the selection, starting half a handle width beyond each edge; the
     * right part runs to the screen's short side rather than the view's width.
     */
    private void drawBackground(Canvas canvas) {
        Rect leftRect = new Rect(0, 0, offsetXLeft - dragBitmapWidth / 2, selectViewHeight);
        Rect rightRect = new Rect(offsetXRight + dragBitmapWidth / 2, 0, ScreenUtil.screenShortSide, selectViewHeight);
        canvas.drawRect(leftRect, mBackgroundPaint);
        canvas.drawRect(rightRect, mBackgroundPaint);
    }

    /**
     * Draws the bar twice, as lineHeight-tall strips at the top and bottom of the band, widened by
     * 2 px on each side so it meets the handles.
     */
    private void drawLine(Canvas canvas) {
        dragLine.setBounds(offsetXLeft - 2, 0, offsetXRight + 2, lineHeight);
        dragLine.draw(canvas);
        dragLine.setBounds(offsetXLeft - 2, selectViewHeight - lineHeight, offsetXRight + 2, selectViewHeight);
        dragLine.draw(canvas);
    }

    /**
     * 判断所触点是否在目标点周围
     *
     * @param x
     * @param y
     * @return
     */
    private int getPressedHandle(float x, float y) {
        // Zones are tested in the order TOP, BOTTOM, LEFT, RIGHT, CENTER. A touch within
        // dragBitmapWidth of the top or bottom line between the edges therefore counts as TOP or
        // BOTTOM, not CENTER.
        int mViewWidth = offsetXLeft;
        int mViewHeight = offsetXRight;
        int mViewShortSide = selectViewHeight;
        if (isInHorizontalTargetZone(x, y, mViewWidth, mViewHeight, 0, dragBitmapWidth)) {
            return TOP;
        } else if (isInHorizontalTargetZone(x, y, mViewWidth, mViewHeight, mViewShortSide, dragBitmapWidth)) {
            return BOTTOM;
        } else if (isInVerticalLeftTargetZone(x, y, mViewWidth, 0, mViewShortSide, dragBitmapWidth)) {
            return LEFT;
        } else if (isInVerticalRightTargetZone(x, y, mViewHeight, 0, mViewShortSide, dragBitmapWidth)) {
            return RIGHT;
        } else if (isInCenterTargetZone(x,y, mViewWidth, 0, mViewHeight, mViewShortSide)) {
            return CENTER;
        }
        return -1;
    }


    /**
     * setLineColor must run after mTimePaint is created, because it sets that paint's color. The
     * dp sizes give a 65 dp tall band with 15 dp handles.
     */
    private void init() {
        mTimePaint = new Paint();
        mBackgroundPaint = new Paint();
        mTimePaint.setTextSize(ScreenUtil.dpToPxFloat(11));
        mBackgroundPaint.setColor(getResources().getColor(R.color.N0));
        setLineColor(true);
        lineHeight = ScreenUtil.dpToPx(2);
        offsetWidth = ScreenUtil.dpToPx(10);
        dragBitmapWidth = ScreenUtil.dpToPx(15);
        selectViewHeight = ScreenUtil.dpToPx(15 + 50);
    }



    /**
     * Records the zone for the rest of the gesture. Returning false for CENTER or for no zone
     * means the view does not take the gesture, so it gets no MOVE events for it.
     */
    private boolean onActionDown(float x, float y) {
        mPressArea = getPressedHandle(x, y);
        return mPressArea != CENTER && mPressArea != -1;
    }

    /**
     * TOP and BOTTOM fall through to true without moving anything; CENTER returns false so the
     * parent may take the gesture.
     */
    private boolean onActionMove(int x, int y) {
        if (mPressArea == CENTER) {
            return false;
        } else if (mPressArea == LEFT) {
            // Dragging the left edge past offsetXRight - offsetWidth pins it there, and the
            // listener is not told of the pinned value. For example, with the right edge at 740
            // and a gap of 30, x 720 becomes 710.
            if (x > offsetXRight - offsetWidth) {
                offsetXLeft = offsetXRight - offsetWidth;
                return true;
            } else {
                offsetXLeft = x;
                if (onDragSelectListener != null) {
                    onDragSelectListener.onDragChanged(true, x);
                }
            }

        } else if (mPressArea == RIGHT) {
            // Same rule for the right edge, which is kept at least offsetWidth to the right of the
            // left edge.
            if (x < offsetXLeft + offsetWidth) {
                offsetXRight = offsetXLeft + offsetWidth;
                return true;
            } else {
                offsetXRight = x;
                if (onDragSelectListener != null) {
                    onDragSelectListener.onDragChanged(false, x);
                }
            }
        }

        return true;
    }

    /**
     * 初始化开始位置和结束位置
     *
     */
    public void initSelectTimeAndArea(int disSecondWidth, long leftMills, long rightMills) {
        // Centres the selection on the screen's short side; for example, a short side of 1080 and
        // disSecondWidth 200 give edges at 340 and 740.
        offsetXLeft = ScreenUtil.screenShortSide / 2 - disSecondWidth;
        offsetXRight = ScreenUtil.screenShortSide / 2 + disSecondWidth;
        leftSelectTime = leftMills;
        rightSelectTime = rightMills;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawLine(canvas);

        // Edges are clamped before the handles are placed: the left edge stays at least a handle
        // width from 0, and the right edge a handle width from the screen's short side.
        if (offsetXLeft - dragBitmapWidth < 0) {
            offsetXLeft = dragBitmapWidth;
        }

        // If the gap falls below offsetWidth, the edge of the current or last drag is pushed back
        // to restore it; for any other zone nothing changes here.
        if (offsetXLeft > offsetXRight - offsetWidth) {
            if (mPressArea == LEFT) {
                offsetXLeft = offsetXRight - offsetWidth;
            } else if (mPressArea == RIGHT) {
                offsetXRight = offsetXLeft + offsetWidth;
            }
        }

        if (offsetXRight + dragBitmapWidth > ScreenUtil.screenShortSide) {
            offsetXRight = ScreenUtil.screenShortSide - dragBitmapWidth;
        }

        dragBitmapLeft.setBounds(offsetXLeft - dragBitmapWidth, 0, offsetXLeft, selectViewHeight);
        dragBitmapLeft.draw(canvas);
        dragBitmapRight.setBounds(offsetXRight, 0, offsetXRight + dragBitmapWidth, selectViewHeight);
        dragBitmapRight.draw(canvas);

        drawTimeText(canvas);
    }

    private void drawTimeText(Canvas canvas) {
        String selectStartTime = AppDateUtil.formatTimeWithSeconds(leftSelectTime);
        String selectEndTime = AppDateUtil.formatTimeWithSeconds(rightSelectTime);

        float textWidth = mTimePaint.measureText(selectStartTime);
        // When the selection is wider than twice the start label, each label sits just inside its
        // handle's outer edge. Otherwise the start label ends at the left edge and the end label
        // starts at the right edge, outside the selection. Both cases use the start label's width,
        // with the baseline 10 dp below the band.
        if (offsetXRight - offsetXLeft > 2 * textWidth) {
            canvas.drawText(selectStartTime, offsetXLeft - dragBitmapWidth, selectViewHeight + ScreenUtil.dpToPx(10), mTimePaint);
            canvas.drawText(selectEndTime, offsetXRight + dragBitmapWidth - textWidth, selectViewHeight + ScreenUtil.dpToPx(10), mTimePaint);
        } else {
            canvas.drawText(selectStartTime, offsetXLeft - textWidth, selectViewHeight + ScreenUtil.dpToPx(10), mTimePaint);
            canvas.drawText(selectEndTime, offsetXRight, selectViewHeight + ScreenUtil.dpToPx(10), mTimePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        final int action = event.getAction();
        // The result for ACTION_DOWN decides whether later events of the gesture reach this view.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                ret = onActionDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 松开
                getParent().requestDisallowInterceptTouchEvent(false);
                ret = true;
                break;
            case MotionEvent.ACTION_MOVE:
                ret = onActionMove((int)event.getX(), (int)event.getY());
                // While a handle is dragged, the parent is asked not to intercept, so a scrolling
                // parent does not take over the drag; the redraw then applies the new edges.
                if (ret) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        return ret;
    }

    public void setLeftSelectTime(long leftSelectTime) {
        this.leftSelectTime = leftSelectTime;
        invalidate();
    }

    /**
     * Swaps the label color and the line and handle drawables between two sets. The method does
     * not invalidate, so callers must trigger a redraw themselves.
     */
    public void setLineColor(boolean isCloud) {
        if (isCloud) {
            mTimePaint.setColor(getResources().getColor(R.color.q2));
            dragLine = getResources().getDrawable(R.drawable.WG);
            dragBitmapLeft = getResources().getDrawable(R.drawable.YG);
            dragBitmapRight = getResources().getDrawable(R.drawable.ZG);
        }else {
            mTimePaint.setColor(getResources().getColor(R.color.n2));
            dragLine = getResources().getDrawable(R.drawable.XF);
            dragBitmapLeft = getResources().getDrawable(R.drawable.aG);
            dragBitmapRight = getResources().getDrawable(R.drawable.bG);
        }
    }

    public void setOnDragSelectListener(OnDragSelectListener onDragSelectListener) {
        this.onDragSelectListener = onDragSelectListener;
    }

    public void setRightSelectTime(long rightSelectTime) {
        this.rightSelectTime = rightSelectTime;
        invalidate();
    }

    /**
     * Updates both labels with one redraw and leaves the handle positions as they are.
     */
    public void setSelectTime(long startMills, long endMills) {
        leftSelectTime = startMills;
        rightSelectTime = endMills;
        invalidate();
    }
}
