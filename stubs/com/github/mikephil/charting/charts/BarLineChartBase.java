// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): the base of
// charts drawn over an x axis and two y axes. It draws the grid background, the y range with its
// grid and labels, the x labels, the data (by the subclass), and the legend, all plainly. Drag,
// zoom and double-tap settings are kept; this stand-in has no gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected XAxis mXAxis;
    protected boolean mDrawGridBackground = true;
    protected boolean mDragEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mValuePaint;
    protected Paint mRenderPaint;

    /** The y range of the last draw, bottom and top of the content area. */
    protected float mYChartMin = 0f;
    protected float mYChartMax = 0f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mXAxis = new XAxis();
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Fills the content area with a light grey behind the data. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** The x position (px) of the given x index, in a content area holding xCount x values. */
    protected abstract float getXPosition(int xIndex, RectF content, int xCount);

    /** The space (px) between neighbouring x positions. */
    protected abstract float getXSpacing(RectF content, int xCount);

    /** Draws the data sets into the content area, whose bottom and top are yMin and yMax. */
    protected abstract void drawData(Canvas canvas, RectF content);

    protected float getYPosition(float value, RectF content) {
        return content.bottom - (value - mYChartMin) / (mYChartMax - mYChartMin) * content.height();
    }

    /** Text for a drawn value: the data set's formatter, else the value as is. */
    protected String formatValue(IDataSet<? extends Entry> set, Entry e, int dataSetIndex) {
        ValueFormatter f = set.getValueFormatter();
        if (f != null) {
            return f.getFormattedValue(e.getVal(), e, dataSetIndex, mViewPortHandler);
        }
        return formatNumber(e.getVal());
    }

    protected static String formatNumber(float v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.format(java.util.Locale.US, "%.1f", v);
    }

    private void calcYRange() {
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        YAxis axis = mAxisLeft;
        mYChartMin = axis.isUseCustomAxisMin() ? axis.getAxisMinValue() : Math.min(0f, dataMin);
        if (axis.isUseCustomAxisMax()) {
            mYChartMax = axis.getAxisMaxValue();
        } else {
            float range = Math.abs(dataMax - mYChartMin);
            mYChartMax = dataMax + range / 100f * axis.getSpaceTop();
        }
        if (mYChartMax <= mYChartMin) {
            mYChartMax = mYChartMin + 1f;
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcYRange();
        float textSizeX = dp(mXAxis.getTextSize());
        mAxisLabelPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        int yLabelCount = mAxisLeft.getLabelCount();
        String[] yLabels = new String[yLabelCount];
        float yLabelWidth = 0f;
        for (int i = 0; i < yLabelCount; i++) {
            float v = mYChartMin + i * (mYChartMax - mYChartMin) / (yLabelCount - 1);
            yLabels[i] = formatNumber(Math.round(v * 10f) / 10f);
            yLabelWidth = Math.max(yLabelWidth, mAxisLabelPaint.measureText(yLabels[i]));
        }
        float gap = dp(8f);
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean xBottom = mXAxis.isEnabled() && pos != XAxis.XAxisPosition.TOP
                && pos != XAxis.XAxisPosition.TOP_INSIDE;
        boolean xTop = mXAxis.isEnabled() && pos != XAxis.XAxisPosition.BOTTOM
                && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
        float left = gap + (mAxisLeft.isEnabled() ? yLabelWidth + gap : 0f);
        float right = gap + (mAxisRight.isEnabled() ? yLabelWidth + gap : 0f);
        float top = gap + (xTop ? textSizeX + gap : textSizeX);
        float bottom = gap + (xBottom ? textSizeX + gap : 0f) + (mLegend.isEnabled() ? dp(mLegend.getTextSize()) + gap : 0f);
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), left, top, right, bottom);
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }

        // y grid and labels
        mGridPaint.setColor(mAxisLeft.getGridColor());
        mGridPaint.setStrokeWidth(dp(1f) / 2f);
        mGridPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
        for (int i = 0; i < yLabelCount; i++) {
            float y = content.bottom - i * content.height() / (yLabelCount - 1);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                Path p = new Path();
                p.moveTo(content.left, y);
                p.lineTo(content.right, y);
                canvas.drawPath(p, mGridPaint);
            }
            mAxisLabelPaint.setColor(mAxisLeft.getTextColor());
            if (mAxisLeft.isEnabled()) {
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels[i], content.left - gap, y + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
            }
            if (mAxisRight.isEnabled()) {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(yLabels[i], content.right + gap, y + mAxisLabelPaint.getTextSize() / 3f, mAxisLabelPaint);
            }
        }
        mGridPaint.setPathEffect(null);
        if (mAxisLeft.isDrawZeroLineEnabled() && mYChartMin < 0f && mYChartMax > 0f) {
            float y0 = getYPosition(0f, content);
            canvas.drawLine(content.left, y0, content.right, y0, mGridPaint);
        }

        // x labels (every few when they would overlap) and x grid
        List<String> xVals = mData.getXVals();
        int xCount = xVals.size();
        mAxisLabelPaint.setTextSize(textSizeX);
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float maxLabel = 0f;
        for (String s : xVals) {
            maxLabel = Math.max(maxLabel, mAxisLabelPaint.measureText(s == null ? "" : s));
        }
        float spacing = getXSpacing(content, xCount);
        int step = spacing > 0 ? Math.max(1, (int) Math.ceil((maxLabel + gap) / spacing)) : 1;
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (int i = 0; i < xCount; i += step) {
            float x = getXPosition(i, content, xCount);
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, mGridPaint);
            }
            String label = xVals.get(i) == null ? "" : xVals.get(i);
            if (xBottom) {
                canvas.drawText(label, x, content.bottom + gap + textSizeX, mAxisLabelPaint);
            }
            if (xTop) {
                canvas.drawText(label, x, content.top - gap, mAxisLabelPaint);
            }
        }
        mGridPaint.setPathEffect(null);

        drawData(canvas, content);

        if (mLegend.isEnabled()) {
            float x = content.left;
            float ly = getHeight() - gap;
            float box = dp(mLegend.getTextSize());
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            mAxisLabelPaint.setTextSize(box);
            mAxisLabelPaint.setColor(mLegend.getTextColor());
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setPathEffect(null);
                mRenderPaint.setColor(set.getColor());
                canvas.drawRect(x, ly - box, x + box, ly, mRenderPaint);
                x += box + gap / 2f;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, ly, mAxisLabelPaint);
                x += mAxisLabelPaint.measureText(label) + gap;
            }
        }
    }
}
