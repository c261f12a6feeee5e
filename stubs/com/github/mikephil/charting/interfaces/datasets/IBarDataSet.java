// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): what a
// bar chart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** Share of each bar's slot left empty, 0 to 0.9. */
    float getBarSpace();
}
