package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The cursor laid over a report chart (temperature, humidity): the day is cut into SEEKBAR_MAX
 * steps of MINUTE_INTERVAL minutes; dragging across the view moves the cursor to a step, and the
 * chart (the listener) tells where its curve is at that step and what to show there (time and
 * value), which the cursor draws as a vertical line, a dot on the curve and two text lines.
 */
public class BabyChartSlideCursorView extends View {
    public static final int HOUR_OF_DAY = 24;
    public static final int MINUTE_INTERVAL = 10;
    public static final int SEEKBAR_MAX = HOUR_OF_DAY * 60 / MINUTE_INTERVAL;

    /**
     * The chart under the cursor.
     */
    public interface ChartSlideProgressListener {
        /** The texts for step progress: the time first, then the value ("" when none). */
        String[] onShowData(int progress);

        /** The curve's point at step progress, or null while the chart has no data. */
        PointF onSlideProgress(int progress);
    }

    private ChartSlideProgressListener listener;
    private int progress = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BabyChartSlideCursorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyChartSlideCursorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(dp(1));
        linePaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChartSlideProgressListener(ChartSlideProgressListener listener) {
        this.listener = listener;
        invalidate();
    }

    /** The step the cursor stands on, -1 while it has not been moved. */
    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cursor covers the chart it lies on: it takes all the room its parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setProgressAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setProgressAt(float x) {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        int p = Math.round(Math.max(0f, Math.min(x, width)) * SEEKBAR_MAX / width);
        if (p != progress) {
            progress = p;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listener == null || progress < 0) {
            return;
        }
        PointF point = listener.onSlideProgress(progress);
        if (point == null) {
            return;
        }
        canvas.drawLine(point.x, 0, point.x, getHeight(), linePaint);
        canvas.drawCircle(point.x, point.y, dp(4), dotPaint);
        canvas.drawCircle(point.x, point.y, dp(4), linePaint);

        String[] texts = listener.onShowData(progress);
        if (texts == null) {
            return;
        }
        float lineHeight = textPaint.getTextSize() + dp(2);
        float textX = Math.max(dp(30), Math.min(point.x, getWidth() - dp(30)));
        float y = lineHeight;
        for (String text : texts) {
            if (text != null && !text.isEmpty()) {
                canvas.drawText(text, textX, y, textPaint);
                y += lineHeight;
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
