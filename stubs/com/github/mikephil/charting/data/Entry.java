// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): one value
// of a data set, at the index of its x label.
package com.github.mikephil.charting.data;

public class Entry {
    private float mVal = 0f;
    private int mXIndex = 0;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public void setVal(float val) {
        mVal = val;
    }

    public int getXIndex() {
        return mXIndex;
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + mXIndex + " val (sum): " + getVal();
    }
}
