// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): one bar's
// value, at the index of its x label.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
