// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): a y axis
// (left or right), its value range (fixed ends or worked out from the data) and its labels.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency mAxisDependency;
    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    private float mAxisMinValue = 0f;
    private float mAxisMaxValue = 0f;
    private boolean mDrawZeroLine = false;
    private int mLabelCount = 6;
    /** Room above the largest value, as a share of the range, when the top is not fixed. */
    private float mSpacePercentTop = 10f;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    /** Fixes the bottom of the axis at min instead of working it out from the data. */
    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinValue = min;
    }

    /** Fixes the top of the axis at max instead of working it out from the data. */
    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaxValue = max;
    }

    /** The top is worked out from the data again. */
    public void resetAxisMaxValue() {
        mCustomAxisMax = false;
    }

    public boolean isUseCustomAxisMin() {
        return mCustomAxisMin;
    }

    public boolean isUseCustomAxisMax() {
        return mCustomAxisMax;
    }

    public float getAxisMinValue() {
        return mAxisMinValue;
    }

    public float getAxisMaxValue() {
        return mAxisMaxValue;
    }

    /** A line at the value 0, apart from the grid. */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }
}
