// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): the x-axis
// labels and the data sets that one chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<String> mXVals;
    protected List<T> mDataSets;
    protected float mYMax = 0f;
    protected float mYMin = 0f;

    public ChartData(List<String> xVals, List<T> dataSets) {
        mXVals = xVals == null ? new ArrayList<String>() : xVals;
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        calcMinMax();
    }

    /** Smallest and largest value over every non-empty data set. */
    protected void calcMinMax() {
        boolean any = false;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            if (!any) {
                mYMin = set.getYMin();
                mYMax = set.getYMax();
                any = true;
            } else {
                mYMin = Math.min(mYMin, set.getYMin());
                mYMax = Math.max(mYMax, set.getYMax());
            }
        }
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /** Sets the text size (dp) of the drawn values of every data set. */
    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            set.setValueTextSize(size);
        }
    }
}
