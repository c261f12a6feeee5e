// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): the legend,
// a colour mark and label per data set below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
