package com.dorvania.yicamera.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line of the given colour under every item of a vertical list, across the list's
 * padded width.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_HEIGHT = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerViewDivider(int dividerColor) {
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
        }
    }
}
