// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): the
// interface that turns an entry's value into the text drawn above it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex,
            ViewPortHandler viewPortHandler);
}
