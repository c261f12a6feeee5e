// Stand-in for MPAndroidChart (com.github.mikephil.charting, served by JitPack only): the grid
// lines and labels shared by the x and y axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public abstract class AxisBase extends ComponentBase {
    protected int mGridColor = Color.GRAY;
    protected boolean mDrawGridLines = true;
    protected DashPathEffect mGridDashPathEffect = null;

    /** Grid lines along this axis's labels. */
    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Draws the grid lines dashed: dashes of lineLength, gaps of spaceLength, from phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    /**
     * Removes the limit lines set on this axis. This stand-in takes no limit lines (nothing in
     * the project adds one), so an axis never holds any.
     */
    public void removeAllLimitLines() {
    }
}
