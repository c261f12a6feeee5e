/*
 * Draws a bar that fills the view from its left edge by a percentage, in a color taken from the
 * indicatorColor attribute; onSizeChanged stores the size that onDraw uses, and each setter calls
 * invalidate to redraw.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.syvolin.obtevel.R;

public class IndicatorView extends View {
    Paint paint;

    int color;
    int width;

    int height;
    int value = 50;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0);
        try {
            // Falls back to 0 when the attribute is not set.
            color = ta.getColor(R.styleable.IndicatorView_indicatorColor, 0);
        } finally {
            ta.recycle();
        }

        // Runs after the color is read, so the new Paint gets it.
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 300 and value 50 the bar ends at 150.
        canvas.drawRect(0, 0, width * value / 100f, height, paint);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Values of 101 and above wrap, so 150 becomes 50 and 200 becomes 0.
        this.value = value >= 101 ? value % 100 : value;
        invalidate();
    }
}
