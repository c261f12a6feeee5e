/*
 * A FrameLayout that draws a rounded rectangle with a shadow layer behind one child and insets the
 * child by per-side widths. The constructor reads XML attributes with chained defaults, then
 * builds the single paint used by onDraw. With exactly one child, onMeasure and onLayout size and
 * place it themselves; with any other count, FrameLayout's own behavior applies.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.syvolin.obtevel.R;

public class ShadowLayout extends FrameLayout{
    private static final String TAG = "ShadowLayout";
    // cache
    private Paint paint;


    // custom attribute
    private int shadowColor = 0;
    /**偏移量**/
    private int dx = 0;
    private int dy = 0;
    /**阴影宽度 **/
    private int shadowWidth = 0;
    /**
     * Fallback for the four side insets; onMeasure subtracts it twice from each dimension,
     * whatever the per-side values are.
     */
    private int width = 0;
    private int topWidth = 0;
    private int leftWidth = 0;
    private int rightWidth = 0;
    private int bottomWidth = 0;
    /** 圆角半径*/
    private int radius = 0;
    private int radiusX = 0;
    private int radiusY = 0;



    public ShadowLayout(final Context context) {
        this(context, null);
    }

    public ShadowLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // FrameLayout skips onDraw unless this is cleared, and the shadow rectangle would not
        // appear.
        setWillNotDraw(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyle, 0);

        dx = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_dx, 0);
        dy = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_dy, 0);
        shadowWidth = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_shadowWidth, 0);
        shadowColor = typedArray.getColor(R.styleable.ShadowLayout_shadowColor,
                Color.LTGRAY);
        // Defaults chain: if only shadowWidth is 8px, width becomes 8 and all four sides become 8.
        width = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_width, shadowWidth);
        topWidth = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_topWidth, width);
        leftWidth = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_leftWidth, width);
        rightWidth = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_rightWidth, width);
        bottomWidth = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_bottomWidth, width);

        radius = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_radius, 0);
        // Each radius falls back to radius, so setting radius alone gives circular corners.
        radiusX = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_radiusX, radius);
        radiusY = typedArray.getDimensionPixelOffset(R.styleable.ShadowLayout_radiusY, radius);

        Log.i(TAG, "ShadowLayout: width： " + width);

        setupPaint();
    }

    private void setupPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Blur radius is shadowWidth, offset by dx and dy. The rectangle itself is filled with the
        // paint's default colour.
        paint.setShadowLayer(shadowWidth, dx, dy, shadowColor);
    }



    @Override
    public void onDraw(final Canvas canvas) {
        // Sits 1px inside the side insets. Example: width 200 and left and right insets of 10 give
        // x from 11 to 189.
        RectF rect = new RectF(leftWidth + 1, topWidth + 1, getWidth() - rightWidth - 1, getHeight() - bottomWidth - 1);
        canvas.drawRoundRect(rect, radiusX, radiusY, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 1) {
            View childAt = getChildAt(0);
            // The child fills exactly the area inside the four insets, leaving the margin for the
            // shadow.
            childAt.layout(leftWidth, topWidth, getWidth() - rightWidth, getHeight() - bottomWidth);
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() != 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 300px width spec with width 10 measures the child at exactly 280px. The spec
        // mode is ignored.
        getChildAt(0).measure(MeasureSpec.EXACTLY | (width - this.width - this.width), MeasureSpec.EXACTLY | (height - this.width - this.width));
        setMeasuredDimension(width, height);
    }
}
