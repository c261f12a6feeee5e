// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): what a
// line chart reads from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    boolean isDrawCirclesEnabled();

    DashPathEffect getDashPathEffect();

    boolean isDashedLineEnabled();
}
