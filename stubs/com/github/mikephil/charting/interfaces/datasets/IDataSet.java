// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): what a
// chart reads from any data set it draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    float getYMin();

    float getYMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    void setValueFormatter(ValueFormatter f);

    ValueFormatter getValueFormatter();

    /** Text size of the drawn values, in dp. */
    void setValueTextSize(float size);

    float getValueTextSize();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
