// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): a line
// chart. Each data set is a line through its entries (dashed if asked), with the area below it
// filled, circles at the entries and the values above them as the set asks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXSpacing(RectF content, int xCount) {
        return xCount > 1 ? content.width() / (xCount - 1) : content.width();
    }

    @Override
    protected float getXPosition(int xIndex, RectF content, int xCount) {
        if (xCount <= 1) {
            return content.centerX();
        }
        return content.left + xIndex * content.width() / (xCount - 1);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        int xCount = mData.getXValCount();
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getXPosition(e.getXIndex(), content, xCount);
                float y = getYPosition(e.getVal(), content);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }

            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(getXPosition(set.getEntryForIndex(n - 1).getXIndex(), content, xCount), content.bottom);
                fill.lineTo(getXPosition(set.getEntryForIndex(0).getXIndex(), content, xCount), content.bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    d.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    d.draw(canvas);
                    canvas.restore();
                } else {
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setPathEffect(null);
                    mRenderPaint.setColor(set.getFillColor());
                    mRenderPaint.setAlpha(85);
                    canvas.drawPath(fill, mRenderPaint);
                }
            }

            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(1f));
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setPathEffect(set.isDashedLineEnabled() ? set.getDashPathEffect() : null);
            canvas.drawPath(line, mRenderPaint);
            mRenderPaint.setPathEffect(null);

            mRenderPaint.setStyle(Paint.Style.FILL);
            mValuePaint.setColor(set.getColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getXPosition(e.getXIndex(), content, xCount);
                float y = getYPosition(e.getVal(), content);
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, dp(3f), mRenderPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(set, e, s), x, y - dp(5f), mValuePaint);
                }
            }
        }
    }
}
