package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item is drawn in the middle, larger and darker,
 * its neighbours above and below. Dragging scrolls the items; on release the wheel settles on the
 * nearest item and tells the listener. Without scroll loop the wheel stops at the first and last
 * items.
 */
public class PickerView extends View {

    public interface OnItemSelectListener {
        void onItemSelected(View view, String text);
    }

    /** Items drawn on each side of the selected one. */
    private static final int SIDE_ITEMS = 2;

    private final List<String> dataList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private int selectedIndex = 0;
    private boolean canScrollLoop = true;
    private OnItemSelectListener onSelectListener;

    /** Drag offset from the selected item, in pixels; positive moves items down. */
    private float moveOffset = 0f;
    private float lastTouchY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) dataList.addAll(list);
        if (selectedIndex >= dataList.size()) selectedIndex = Math.max(0, dataList.size() - 1);
        moveOffset = 0f;
        invalidate();
    }

    /** Selects the item at index without telling the listener. */
    public void setSelected(int index) {
        if (index < 0 || index >= dataList.size()) return;
        selectedIndex = index;
        moveOffset = 0f;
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
        return h > 0 ? h / (2f * SIDE_ITEMS + 1) : maxTextSize * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) return;
        float itemHeight = itemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = -SIDE_ITEMS - 1; i <= SIDE_ITEMS + 1; i++) {
            int index = selectedIndex + i;
            if (canScrollLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + moveOffset;
            // Items shrink and fade with their distance from the middle.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (itemHeight * (SIDE_ITEMS + 1)));
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(dataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dy) {
        float itemHeight = itemHeight();
        moveOffset += dy;
        int size = dataList.size();
        // Whole items dragged past the middle change the selection.
        while (moveOffset > itemHeight / 2f) {
            if (!canScrollLoop && selectedIndex == 0) {
                moveOffset = Math.min(moveOffset, itemHeight / 2f);
                break;
            }
            selectedIndex = (selectedIndex - 1 + size) % size;
            moveOffset -= itemHeight;
        }
        while (moveOffset < -itemHeight / 2f) {
            if (!canScrollLoop && selectedIndex == size - 1) {
                moveOffset = Math.max(moveOffset, -itemHeight / 2f);
                break;
            }
            selectedIndex = (selectedIndex + 1) % size;
            moveOffset += itemHeight;
        }
    }

    private void settle() {
        moveOffset = 0f;
        invalidate();
        if (onSelectListener != null && selectedIndex < dataList.size()) {
            onSelectListener.onItemSelected(this, dataList.get(selectedIndex));
        }
    }
}
