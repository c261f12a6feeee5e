/*
 * Draws a bar chart on a canvas: a baseline axis 50 px above the bottom edge, evenly spaced
 * horizontal grid lines with y labels along the right edge, and x labels with tick marks under
 * every fifth bar slot. It also draws one 20 px wide bar per value in netFlows, scaled against
 * maxValue. initData must run before the first draw, since onDraw reads yTitle and xTitle without
 * null checks. updateNetFlows, clearNetFlows and setRectNum change the data or the slot count and
 * request a redraw through postInvalidate, which may be called from any thread.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dorvania.yicamera.util.ScreenUtil;

import java.util.List;

public class StatisticsView extends View {

    private static final int MARGINTOP = 40;
    private Paint axisLinePaint;
    private Paint hLinePaint;
    private Paint titlePaint;
    private Paint recPaint;
    private float maxValue;
    private List<Double> netFlows;
    /**
     * Number of bar slots the usable width is divided into; it sets the horizontal step between
     * bars, not how many bars are drawn.
     */
    private int rectNum = 15;
    private List<String> xTitle;
    private List<String> yTitle;

    private int xTextBottom;
    private int xLineBottom;

    public StatisticsView(Context context) {
        super(context);
        init();
    }

    public StatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        axisLinePaint = new Paint();
        hLinePaint = new Paint();
        titlePaint = new Paint();
        recPaint = new Paint();
        axisLinePaint.setColor(0x80000000);
        hLinePaint.setColor(0x19000000);
        titlePaint.setColor(0x99000000);
    }

    public void clearNetFlows() {
        // Empties the caller's own list, because the view holds that same reference rather than a
        // copy.
        netFlows.clear();
        postInvalidate();
    }

    /**
     * Stores the references as given and does not invalidate, so data set after the first draw
     * shows only once something else triggers a redraw.
     */
    public void initData(float maxValue, List<Double> netFlows, List<String> xTitle, List<String> yTitle){
        this.maxValue = maxValue;
        this.netFlows = netFlows;
        this.xTitle = xTitle;
        this.yTitle = yTitle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制图表
        int width = getWidth();
        int height = getHeight();
        int startMargin = 0;
        xTextBottom = height - 10;
        xLineBottom = height - 50;
        canvas.drawLine(startMargin, xLineBottom, width, xLineBottom, axisLinePaint);

        // Plot height between the top margin and the axis. With five y titles and a 450 px tall
        // view, the axis is at 400 and yWidth is 360, so four grid lines sit 90 px apart at 40,
        // 130, 220 and 310, and the axis serves as the fifth level.
        int yWidth = xLineBottom - MARGINTOP;
        int hLineNum = yTitle.size() - 1;
        int hLineSpace = yWidth / hLineNum;
        hLinePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < hLineNum; i++) {
            canvas.drawLine(startMargin, MARGINTOP + i * hLineSpace, width, MARGINTOP + i * hLineSpace, hLinePaint);
        }

        int dascent = (int)titlePaint.getFontMetrics().descent;
        int textVerticalMargin = 5;
        titlePaint.setTextAlign(Paint.Align.RIGHT);
        titlePaint.setTextSize(ScreenUtil.dpToPxFloat(11.0F));
        // Label j sits just above grid line j, so yTitle[0] belongs to the top line and the last
        // entry lines up with the axis.
        for (int j = 0; j < yTitle.size(); j++) {
            canvas.drawText(yTitle.get(j), width , j * hLineSpace + MARGINTOP - dascent - textVerticalMargin, titlePaint);
        }

        // Reserves 130 px on the right for the y labels before the width is split into rectNum
        // slots.
        width = width - 130;
        int perSize = width / rectNum;
        for (int i = 0; i < xTitle.size(); i++) {
            String xText = xTitle.get(i);
            float textWidth = titlePaint.measureText(xText);
            int xValueSpace = 5;
            // With right alignment, adding the measured text width makes the label start exactly
            // at its tick's x position.
            canvas.drawText(xText, perSize * xValueSpace * i + 10+ textWidth, xTextBottom, titlePaint);
            canvas.drawLine(10 + perSize * xValueSpace * i, xLineBottom, 10 + perSize * xValueSpace * i, xLineBottom + 10, axisLinePaint);
        }
        // A null list skips the bars but still leaves the axis, grid and labels drawn.
        if (netFlows != null) {
            int rectWidth = 20;
            for (int i = 0; i < netFlows.size(); i++) {
                double netFlow = netFlows.get(i);
                recPaint.setColor(0x80179D92);
                Rect rec = new Rect();
                rec.left = 10 + perSize * i;
                rec.right = rec.left + rectWidth;
                // Bar height is netFlow / maxValue of the plot height: with maxValue 100 and
                // netFlow 50 on the 360 px plot above, top is 400 - 180 = 220. A value far above
                // maxValue is cut off at the view's top edge.
                double top = xLineBottom - yWidth * netFlow / maxValue;
                if (top < 0) {
                    top = 0;
                }
                rec.top = (int) top;
                rec.bottom = xLineBottom;
                canvas.drawRect(rec, recPaint);
            }
        }
    }

    public void setRectNum(int rectNum) {
        this.rectNum = rectNum;
        postInvalidate();
    }

    public void updateNetFlows(List<Double> netFlows) {
        this.netFlows = netFlows;
        postInvalidate();
    }
}
