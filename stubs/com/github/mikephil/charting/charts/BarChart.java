// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): a bar chart.
// Each entry is a bar in its x slot, narrowed by the set's bar space, with its value above it as
// the set asks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXSpacing(RectF content, int xCount) {
        return content.width() / Math.max(1, xCount);
    }

    @Override
    protected float getXPosition(int xIndex, RectF content, int xCount) {
        return content.left + (xIndex + 0.5f) * getXSpacing(content, xCount);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        int xCount = mData.getXValCount();
        float slot = getXSpacing(content, xCount);
        List<IBarDataSet> sets = mData.getDataSets();
        // Several sets share each slot side by side.
        int setCount = Math.max(1, sets.size());
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            float barWidth = slot * (1f - set.getBarSpace()) / setCount;
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(set.getColor());
            mValuePaint.setColor(set.getColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = getXPosition(e.getXIndex(), content, xCount)
                        + (s - (setCount - 1) / 2f) * barWidth;
                float zero = getYPosition(Math.max(mYChartMin, 0f), content);
                float y = getYPosition(e.getVal(), content);
                canvas.drawRect(center - barWidth / 2f, Math.min(y, zero), center + barWidth / 2f,
                        Math.max(y, zero), mRenderPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(set, e, s), center, Math.min(y, zero) - dp(4f), mValuePaint);
                }
            }
        }
    }
}
