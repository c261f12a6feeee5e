// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): the entries
// of one bar series with the space left between bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float mBarSpace = 0.15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Percent (0 to 90) of each bar's slot left empty beside the bar. */
    public void setBarSpacePercent(float percent) {
        mBarSpace = Math.min(Math.max(percent, 0f), 90f) / 100f;
    }

    @Override
    public float getBarSpace() {
        return mBarSpace;
    }
}
