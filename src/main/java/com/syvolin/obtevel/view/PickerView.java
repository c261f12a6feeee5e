package com.syvolin.obtevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts (years, months, days of the date pickers): the selected text stands
 * in the middle, bigger and darker, its neighbours fade out above and below. Dragging turns the
 * wheel; on release it settles on the nearest text and tells the listener. With scroll loop on,
 * the list wraps around.
 */
public class PickerView extends View {

    /**
     * Told the text the wheel has settled on.
     */
    public interface OnItemSelectListener {
        void onItemSelected(View view, String text);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final List<String> dataList = new ArrayList<>();
    private int selected;
    private boolean canScrollLoop = true;
    private OnItemSelectListener onSelectListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    /** How far the wheel is dragged from the selected text, in pixels (positive: downwards). */
    private float offset;
    private float lastY;
    private ValueAnimator settleAnimator;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        if (selected >= dataList.size()) {
            selected = Math.max(0, dataList.size() - 1);
        }
        offset = 0;
        invalidate();
    }

    /**
     * Shows the text at index in the middle; the listener is not told.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= dataList.size()) {
            return;
        }
        selected = index;
        offset = 0;
        invalidate();
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setOnSelectListener(OnItemSelectListener listener) {
        this.onSelectListener = listener;
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? (float) h / VISIBLE_ITEMS : maxTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) (maxTextSize * 2 * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (canScrollLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * distance);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(dataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                shiftByOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns a drag of more than half a text into a change of the selected text.
     */
    private void shiftByOffset() {
        float itemHeight = itemHeight();
        int size = dataList.size();
        while (offset > itemHeight / 2) {
            if (!canScrollLoop && selected == 0) {
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            selected = (selected - 1 + size) % size;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!canScrollLoop && selected == size - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            selected = (selected + 1) % size;
            offset += itemHeight;
        }
    }

    private void settle() {
        settleAnimator = ValueAnimator.ofFloat(offset, 0f);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.start();
        offset = 0;
        if (onSelectListener != null && selected < dataList.size()) {
            onSelectListener.onItemSelected(this, dataList.get(selected));
        }
    }
}
