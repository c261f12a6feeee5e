/*
 * Draws a line chart of up to 144 integer readings across a fixed 1080-pixel width, with dashed
 * grid lines, axis labels, a row of dots and a cursor that the user drags through an invisible
 * SeekBar near the bottom of the view. setData turns readings into pixel points, taking each
 * height from getTemperaturePonitY and spacing the points evenly across the width. onDraw paints
 * the chart, then the smoothed curve, then the cursor overlay. The SeekBar listener stores the
 * progress, recomputes the cursor x through getCursorIndex and asks for a redraw, so mProgress,
 * cursorIndex, temperatureData and mShowPoints carry state between input and drawing. The
 * constructor must load sizes before it builds the paints, and build the paints before it computes
 * the first cursor position.
 */
package com.syvolin.obtevel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.syvolin.obtevel.R;

import java.util.ArrayList;
import java.util.List;

public class MotionLogView extends RelativeLayout{
    /**
     * Canvas of the draw in progress, set at the start of onDraw and read by the helpers that take
     * no canvas argument, so those helpers only work when called from within onDraw.
     */
    private Canvas mCanvas;
    /**
     * Save count from canvas.save() in onDraw, which canvasTemperature restores to before it draws
     * the cursor layers.
     */
    private int canvasStatus;
    /**
     * Number of dots drawn by drawCirPoint; it must be at least 2, because their spacing divides
     * by CIRCLE_POINT_NUM − 1.
     */
    private int CIRCLE_POINT_NUM = 13;
    /**
     * Divisor for horizontal spacing in setData: point i sits at i/HUMIDITY_DATA_NUM of the plot
     * width, whatever the number of readings.
     */
    private int HUMIDITY_DATA_NUM = 144;

    private Paint titlePaint;//标题paint
    private Paint temperaturePaint;//温度paint

    /**
     * Fixed in initDimension rather than taken from measurement; every horizontal position is
     * derived from it.
     */
    private int mWidth;//宽
    /**
     * Pixel sizes loaded in initDimension; vertical positions across the chart are sums of these.
     */
    private int height_1dp, height_2dp, height_12dp, height_19dp, height_20dp, height_30dp, height_38dp,height_100dp, height_158dp, height_300dp;//高
    private int margin_5dp, margin_10dp, margin_20dp, margin_170dp, margin_189dp;//距离
    private float font_10sp, font_16sp;

    private String temperature = "7~16 ℃";
    private String currentTemperature = "12 ℃";

    private String currentTime = "10:20 AM";
    /**
     * Pixel positions of the readings, rebuilt by setData and read by drawChartLine.
     */
    private List<PointF> mShowPoints = new ArrayList<>();

    private Paint textYPaint;//纵坐标paint
    private String textY[] = {"30","20","10","0"};
    private Paint lineYPaint;//竖线paint
    private Paint textXPaint;//横坐标paint
    /**
     * Only textX[0] is ever measured, and its width is used to place all five labels.
     */
    private String textX[] = {"00:00AM","06:00AM","12:00AM","18:00PM","12:00PM"};
    private Paint circlePointPaint;//圆点paint
    private Paint chartLinePaint;//曲线paint

    private Path chartLinePath;//曲线path

    private SeekBar seekBar;
    private int mProgress;
    /**
     * getCursorIndex maps 0..SEEKBAR_MAX onto the same horizontal span as the data points.
     */
    private int SEEKBAR_MAX = 144;
    private Paint currentTemperaturePaint;//当前温度paint
    private Paint currentTimePaint;//当前时间paint
    private Paint slideCirclePointPaint;//滑动点
    private Paint cursorLinePaint;//光标paint
    private Paint cursorPointPaint;//光标点
    private Paint shadowLayer1Paint;//阴影1
    private Paint shadowLayer2Paint;//阴影2

    /**
     * Kept by reference from setData; when it is null or empty, onDraw skips the curve and the
     * cursor layers.
     */
    private List<Integer> temperatureData;
    /**
     * An x pixel produced by getCursorIndex, not a list index.
     */
    private int cursorIndex;  //坐标
    private boolean showCursorIndex;  //显示坐标

    public MotionLogView(Context context) {
        this(context, null);
    }

    public MotionLogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setWillNotDraw(false);
    }

    public MotionLogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, and the whole chart is painted in
        // onDraw.
        setWillNotDraw(false);
        // initDimension must run first: the paints use its sizes, getCursorIndex needs textXPaint
        // from initPaint, and addSeekBar needs mWidth and the heights.
        initDimension();
        initPaint();
        // Replaces the centre value set in initDimension with the position for mProgress, which is
        // still 0 here, so the cursor starts at the first data x.
        cursorIndex = getCursorIndex();
        addSeekBar(context);
    }

    private void addSeekBar(Context context) {
        seekBar = new SeekBar(context.getApplicationContext());
        // Chart-wide and 24dp tall with its top at 302dp, so its vertical centre at 314dp is where
        // drawSlideCirclePoint and the bottom of drawCursorLine are placed.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(mWidth, height_12dp*2);
        layoutParams.topMargin = height_300dp+height_2dp;
        seekBar.setLayoutParams(layoutParams);
        seekBar.setMax(SEEKBAR_MAX);
        seekBar.setProgress(mProgress);
        // Fully transparent: the bar only captures drags, and the visible knob is drawn by
        // drawSlideCirclePoint.
        seekBar.setAlpha(0.0f);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the progress and the cursor x in step before a redraw is requested.
                mProgress = progress;
                cursorIndex = getCursorIndex();
                postInvalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        addView(seekBar);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Points span from start, which is margin_10dp plus half the first x label's width, to mWidth
     * − start. Point i gets x = start + i·width/HUMIDITY_DATA_NUM in integer arithmetic, so with a
     * width of 960 and the default 144, i = 72 lands 480 px after start. Readings past the 144th
     * are dropped, an empty list leaves no points, and a null list throws at size().
     */
    public void setData(List<Integer> data){
        int string_width = getTextWidth(textXPaint, textX[0]);
        int start = margin_10dp+string_width/2;
        int width = mWidth-start*2;
        // The list is held, not copied, and drawCursorPoint reads it at draw time, so later
        // changes to its values show in the cursor dot without mShowPoints being rebuilt.
        temperatureData = data;
        mShowPoints.clear();
        for (int i = 0; i < (temperatureData.size()>144?144:temperatureData.size()); i++) {
            mShowPoints.add(new PointF(start+i*width/HUMIDITY_DATA_NUM, getTemperaturePonitY(temperatureData.get(i))));
        }
        invalidate();
    }


    /**
     * Takes effect only on the next setData; existing points keep their x. The value must be
     * positive whenever the data is non-empty, and the curve lines up with the cursor only while
     * it equals SEEKBAR_MAX.
     */
    public void setTemperatureDataNum(int num){
        HUMIDITY_DATA_NUM = num;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        // Painted back to front: grid, labels, dots, curve, then the cursor overlay, so the cursor
        // parts cover the chart.
        drawLineY(canvas);
        drawTextY(canvas);
        drawTextX(canvas);
        drawCirPoint(canvas);
        if (temperatureData != null && temperatureData.size() > 0) {
            drawChartLine(canvas);
        }
        // The save count is stored for canvasTemperature, which restores to it; nothing changes
        // the canvas state in between.
        canvasStatus = canvas.save();
        if (temperatureData != null && temperatureData.size() > 0) {
            canvasTemperature();
        }
    }


    /**
     * The order puts the shaded band at the bottom and the dot on the curve last, so the dot stays
     * on top of the cursor line and knob.
     */
    private void canvasTemperature() {
        mCanvas.restoreToCount(canvasStatus);
        drawLineShadowLayer();
        drawCursorLine();
        drawSlideCirclePoint();
        drawCursorPoint();
    }

    /**
     * Each segment is a cubic whose two control points sit at the horizontal midpoint, the first
     * at the left point's height and the second at the right point's. This makes the curve flat at
     * every reading and smooth between readings: from (100, 50) to (120, 80) the controls are
     * (110, 50) and (110, 80). It reads point 0 unconditionally, so it relies on onDraw calling it
     * only when there is data.
     */
    private void drawChartLine(Canvas canvas) {
        PointF oldPoint = new PointF();
        PointF newPoint = new PointF();
        chartLinePath = new Path();
        chartLinePath.moveTo(mShowPoints.get(0).x, mShowPoints.get(0).y);
        int i;
        for (i = 0; i < mShowPoints.size() - 1; i++) {
            oldPoint = mShowPoints.get(i);
            newPoint = mShowPoints.get(i + 1);
            float wt = (oldPoint.x + newPoint.x) / 2;
            PointF point1 = new PointF();
            PointF point2 = new PointF();
            point1.y = oldPoint.y;
            point1.x = wt;
            point2.y = newPoint.y;
            point2.x = wt;
            chartLinePath.cubicTo(point1.x, point1.y, point2.x, point2.y, newPoint.x, newPoint.y);
            canvas.drawPath(chartLinePath, chartLinePaint);
        }
    }


    /**
     * start is moved left by the dot radius so that the first centre lands on the first data x.
     * avg is the gap between neighbouring dot edges, (width − 13 diameters)/12, so the last centre
     * falls at mWidth − margin_10dp − half the label width, the end of the data span, up to
     * integer rounding.
     */
    private void drawCirPoint(Canvas canvas) {
        int string_width = getTextWidth(textXPaint, textX[0]);
        int start = margin_10dp+string_width/2-height_2dp;
        int width = mWidth-start*2;
        int avg = (width-height_2dp*2*CIRCLE_POINT_NUM)/(CIRCLE_POINT_NUM-1);
        int deviation = height_100dp+margin_189dp+height_2dp;
        for(int i = 0;i<CIRCLE_POINT_NUM;i++){
            canvas.drawCircle(start+height_2dp+(height_2dp*2+avg)*i, deviation, height_2dp, circlePointPaint);
        }
    }

    /**
     * Centres the text horizontally and puts its baseline about its own height plus 10dp below the
     * baseline used by drawCurrentTime.
     */
    private void drawCurrentTemperature() {
        int string_width = getTextWidth(currentTemperaturePaint, currentTemperature);
        int string_height1 = getTextHeight(currentTimePaint, currentTemperature);
        int string_height2 = getTextHeight(temperaturePaint, temperature);
        int string_height3 = getTextHeight(currentTemperaturePaint, currentTemperature);
        mCanvas.drawText(currentTemperature, (mWidth-string_width)/2, (string_height1+string_height2+string_height3+margin_20dp*2+margin_10dp), currentTemperaturePaint);

    }

    /**
     * Centred horizontally, with its baseline at the sum of two text heights and two 20dp margins.
     */
    private void drawCurrentTime() {
        int string_width = getTextWidth(currentTimePaint, currentTime);
        int string_height1 = getTextHeight(currentTimePaint, currentTime);
        int string_height2 = getTextHeight(temperaturePaint, temperature);
        mCanvas.drawText(currentTime, (mWidth-string_width)/2, (string_height1+string_height2+margin_20dp*2), currentTimePaint);
    }

    /**
     * Runs from the chart top at 100dp down to 314dp, the centre of the knob drawn by
     * drawSlideCirclePoint.
     */
    private void drawCursorLine(){
        int dx = cursorIndex;
        int startY = height_100dp;
        int stopY = height_300dp+height_2dp+height_12dp;
        mCanvas.drawLine(dx, startY, dx, stopY, cursorLinePaint);
    }

    /**
     * The y comes from the reading at index mProgress, so the dot sits exactly on a data point
     * when HUMIDITY_DATA_NUM equals SEEKBAR_MAX, as both do by default.
     */
    private void drawCursorPoint() {
        int cx = cursorIndex;
        // progress can reach SEEKBAR_MAX, which may exceed the last data index
        int cy = getTemperaturePonitY(temperatureData.get(Math.min(mProgress, temperatureData.size() - 1)));
        mCanvas.drawCircle(cx, cy, height_2dp*2, cursorPointPaint);
    }

    /**
     * The outline runs along 300dp to 24dp left of the cursor, rises to the band top at the cursor
     * x and falls back 24dp to its right, using the same midpoint cubic smoothing as
     * drawChartLine. It then closes along the right edge and the 330dp line. That shape is filled
     * flat, then filled again through a gradient.
     */
    private void drawLineShadowLayer() {
        // 293dp is just below the row of dots, whose centres are at 291dp with a 2dp radius.
        int startY = height_100dp+margin_189dp+height_2dp*2;
        int stopY = height_300dp+height_30dp;
        int stopY1 = height_300dp+height_30dp;
        Path shadowLayer2Path = new Path();
        shadowLayer2Path.moveTo(0, height_300dp);
        shadowLayer2Path.lineTo(cursorIndex-height_12dp*2, height_300dp);
        List<PointF> pointFs = new ArrayList<>();
        pointFs.add(new PointF(cursorIndex - height_12dp * 2, height_300dp));
        pointFs.add(new PointF(cursorIndex, startY));
        pointFs.add(new PointF(cursorIndex + height_12dp * 2, height_300dp));
        PointF oldPoint = new PointF();
        PointF newPoint = new PointF();
        int i;
        for (i = 0; i < pointFs.size() - 1; i++) {
            oldPoint = pointFs.get(i);
            newPoint = pointFs.get(i + 1);
            float wt = (oldPoint.x + newPoint.x) / 2;
            PointF point1 = new PointF();
            PointF point2 = new PointF();
            point1.y = oldPoint.y;
            point1.x = wt;
            point2.y = newPoint.y;
            point2.x = wt;
            shadowLayer2Path.cubicTo(point1.x, point1.y, point2.x, point2.y, newPoint.x, newPoint.y);
        }
        shadowLayer2Path.lineTo(mWidth, height_300dp);
        shadowLayer2Path.lineTo(mWidth, stopY);
        shadowLayer2Path.lineTo(0, stopY);
        shadowLayer2Path.close();
        mCanvas.drawPath(shadowLayer2Path, shadowLayer2Paint);
        Path shadowLayer1Path = new Path();
        shadowLayer1Path.moveTo(0, startY);
        shadowLayer1Path.lineTo(mWidth, startY);
        shadowLayer1Path.lineTo(mWidth, stopY1);
        shadowLayer1Path.lineTo(0, stopY1);
        shadowLayer1Path.close();
        // Intersecting the full-width rectangle with the bumped shape limits the gradient fill to
        // that shape within the 293dp to 330dp range.
        shadowLayer1Path.op(shadowLayer2Path, Path.Op.INTERSECT);
        mCanvas.drawPath(shadowLayer1Path,shadowLayer1Paint);
    }

    /**
     * Radius 12dp, centred at 314dp, which is half the bar's 24dp height below its top.
     */
    private void drawSlideCirclePoint() {
        mCanvas.drawCircle(cursorIndex, height_300dp+height_2dp+height_12dp, height_12dp, slideCirclePointPaint);
    }

    /**
     * Right-aligned 20dp from the right edge, with the baseline at its own height plus 20dp from
     * the top.
     */
    private void drawTemperature() {
        int string_width = getTextWidth(temperaturePaint, temperature);
        int string_height = getTextHeight(temperaturePaint, temperature);
        mCanvas.drawText(temperature, mWidth - margin_20dp - string_width, string_height+margin_20dp, temperaturePaint);
    }


    /**
     * The title comes from string resources and sits 20dp from the left, with the baseline at its
     * own height plus 20dp below the top.
     */
    private void drawTitle(Canvas canvas) {
        String title = getResources().getString(R.string.stringTitle);
        int string_height = getTextHeight(titlePaint, title);
        canvas.drawText(title, margin_20dp, string_height+margin_20dp, titlePaint);
    }


    /**
     * All five labels share one baseline at 270dp plus the label height and use textX[0]'s width
     * w. The first sits at margin m, the middle is centred at c = (mWidth − w)/2, and the last is
     * right-aligned at mWidth − m − w. The second and fourth are centred in the gaps on either
     * side of the middle label: with mWidth 1080, m 30 and w 100, c = 490, dx = (360 − 100)/2 +
     * 130 = 260 and dx2 = 720, which leaves 130 px on each side of both.
     */
    private void drawTextX(Canvas canvas) {
        int string_width = getTextWidth(textXPaint, textX[0]);
        int string_height = getTextHeight(textXPaint, textX[0]);
        String text = textX[0];
        canvas.drawText(text, margin_10dp, string_height+height_100dp+margin_170dp, textXPaint);

        String textX2 = textX[2];
        canvas.drawText(textX2, (mWidth-string_width)/2, string_height+height_100dp+margin_170dp, textXPaint);

        String textX1 = textX[1];
        int dx = (((mWidth - string_width) / 2) - margin_10dp - string_width * 2) / 2 + margin_10dp + string_width;
        canvas.drawText(textX1, dx, string_height+height_100dp+margin_170dp, textXPaint);

        String textX4 = textX[4];
        canvas.drawText(textX4, mWidth-margin_10dp-string_width, string_height+height_100dp+margin_170dp, textXPaint);

        String textX3 = textX[3];
        int dx2 = ((mWidth - margin_10dp - string_width - ((mWidth - string_width) / 2)) - string_width * 2) / 2 + ((mWidth - string_width) / 2) + string_width;
        canvas.drawText(textX3, dx2, string_height+height_100dp+margin_170dp, textXPaint);
    }

    /**
     * Each baseline is half the label's height above the grid line it names, at the same y steps
     * as the first four lines of drawLineY. Heights are measured per label because glyph bounds
     * differ.
     */
    private void drawTextY(Canvas canvas) {
        int string_height = getTextHeight(textYPaint, textY[0]);
        int x = margin_5dp;
        int y = height_100dp+height_20dp-string_height/2;
        String text = textY[0];
        canvas.drawText(text, x, y, textYPaint);

        string_height = getTextHeight(textYPaint, textY[1]);
        y = height_100dp+height_20dp+height_1dp+height_38dp-string_height/2;
        String text1 = textY[1];
        canvas.drawText(text1, x, y, textYPaint);

        string_height = getTextHeight(textYPaint, textY[2]);
        y = height_100dp+height_20dp+height_1dp*2+height_38dp*2-string_height/2;
        String text2 = textY[2];
        canvas.drawText(text2, x, y, textYPaint);

        string_height = getTextHeight(textYPaint, textY[3]);
        y = height_100dp+height_20dp+height_1dp*3+height_38dp*3-string_height/2;
        String text3 = textY[3];
        canvas.drawText(text3, x, y, textYPaint);
    }

    /**
     * Five lines, dashed 10 px on and 10 px off, start at 120dp and are 39dp apart, with the fifth
     * 20dp below the fourth. getTemperaturePonitY places 30, 20, 10 and 0 one height_1dp below the
     * first four, and its clamp for low readings falls at 258dp, just under the fifth.
     */
    private void drawLineY(Canvas canvas){
        DashPathEffect pathEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 0);
        lineYPaint.setPathEffect(pathEffect);
        int y = height_100dp+height_20dp;
        canvas.drawLine(0, y, mWidth, y, lineYPaint);
        y = y+height_1dp+height_38dp;
        canvas.drawLine(0, y, mWidth, y, lineYPaint);
        y = y+height_1dp+height_38dp;
        canvas.drawLine(0, y, mWidth, y, lineYPaint);
        y = y+height_1dp+height_38dp;
        canvas.drawLine(0, y, mWidth, y, lineYPaint);
        y = y+height_1dp+height_19dp;
        canvas.drawLine(0, y, mWidth, y, lineYPaint);
    }



    /**
     * Every size is read as whole pixels, text sizes included; mWidth stays 1080 px whatever width
     * the view is measured at.
     */
    private void initDimension() {
        mWidth = 1080;
        cursorIndex = mWidth/2;
        height_1dp = getResources().getDimensionPixelSize(R.dimen.dimen1dp);
        height_2dp = getResources().getDimensionPixelSize(R.dimen.dimen2dp);
        height_12dp = getResources().getDimensionPixelSize(R.dimen.dimen12dp);
        height_19dp = getResources().getDimensionPixelSize(R.dimen.dimen19dp);
        height_20dp = getResources().getDimensionPixelSize(R.dimen.dimen20dp);
        height_30dp = getResources().getDimensionPixelSize(R.dimen.dimen30dp);
        height_38dp = getResources().getDimensionPixelSize(R.dimen.dimen38dp);
        height_100dp = getResources().getDimensionPixelSize(R.dimen.dimen100dp);
        height_158dp = getResources().getDimensionPixelSize(R.dimen.dimen158dp);
        height_300dp = getResources().getDimensionPixelSize(R.dimen.dimen300dp);
        margin_5dp = getResources().getDimensionPixelSize(R.dimen.dimen5dp);
        margin_10dp = getResources().getDimensionPixelSize(R.dimen.dimen10dp);
        margin_20dp = getResources().getDimensionPixelSize(R.dimen.dimenMargin20dp);
        margin_170dp = getResources().getDimensionPixelSize(R.dimen.dimen170dp);
        margin_189dp = getResources().getDimensionPixelSize(R.dimen.dimen189dp);
        font_10sp = getResources().getDimensionPixelSize(R.dimen.font_10sp);
        font_16sp = getResources().getDimensionPixelSize(R.dimen.font_16sp);
    }

    /**
     * Uses the tight bounds of the glyphs actually drawn, so the result depends on which
     * characters the text has, not only on the font size.
     */
    private int getTextHeight(Paint color, String text) {
        Rect rect = new Rect();
        color.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * Advance width, truncated to whole pixels.
     */
    private int getTextWidth(Paint color, String text) {
        return (int) color.measureText(text);
    }

    /**
     * Needs the sizes from initDimension for text sizes, stroke widths and shadow offsets.
     */
    private void initPaint() {
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(getResources().getColor(R.color.titleTextColor));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextSize(font_16sp);

        temperaturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        temperaturePaint.setColor(getResources().getColor(R.color.secondaryTextColor));
        temperaturePaint.setStyle(Paint.Style.FILL);
        temperaturePaint.setTextSize(font_16sp);

        currentTemperaturePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        currentTemperaturePaint.setColor(getResources().getColor(R.color.primaryTextColor));
        currentTemperaturePaint.setStyle(Paint.Style.FILL);
        currentTemperaturePaint.setTextSize(font_16sp);

        currentTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FAKE_BOLD_TEXT_FLAG);
        currentTimePaint.setColor(getResources().getColor(R.color.primaryTextColor));
        currentTimePaint.setStyle(Paint.Style.FILL);
        currentTimePaint.setTextSize(font_16sp);

        slideCirclePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slideCirclePointPaint.setColor(getResources().getColor(R.color.slideCircleColor));
        slideCirclePointPaint.setStyle(Paint.Style.FILL);
        // A blurred shadow 12dp wide, offset 2dp right and down, behind the knob.
        slideCirclePointPaint.setShadowLayer(height_12dp,height_2dp,height_2dp, getResources().getColor(R.color.shadowColor));

        cursorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PathEffect pathEffect1 = new DashPathEffect(new float[]{15,10,15,10}, 0);
        cursorLinePaint.setPathEffect(pathEffect1);
        cursorLinePaint.setColor(getResources().getColor(R.color.cursorLineColor));
        cursorLinePaint.setStyle(Paint.Style.STROKE);
        cursorLinePaint.setStrokeWidth(height_1dp);
        cursorLinePaint.setShadowLayer(height_12dp,height_2dp,height_2dp, getResources().getColor(R.color.shadowColor));

        cursorPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPointPaint.setColor(getResources().getColor(R.color.chartLineColor));
        cursorPointPaint.setStyle(Paint.Style.FILL);

        shadowLayer1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowLayer1Paint.setColor(getResources().getColor(R.color.shadowLayerColor));
        shadowLayer1Paint.setStyle(Paint.Style.FILL);
        // A vertical gradient over exactly the 293dp to 330dp band that drawLineShadowLayer fills
        // with this paint; CLAMP keeps the end colours beyond it.
        shadowLayer1Paint.setShader(new LinearGradient(0, height_100dp+margin_189dp+height_2dp*2,0,height_300dp+height_30dp,
                getResources().getColor(R.color.gridLineColor), getResources().getColor(R.color.gradientEndColor), Shader.TileMode.CLAMP));

        shadowLayer2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowLayer2Paint.setColor(getResources().getColor(R.color.shadowLayerColor));
        shadowLayer2Paint.setStyle(Paint.Style.FILL);

        textYPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textYPaint.setColor(getResources().getColor(R.color.secondaryTextColor));
        textYPaint.setStyle(Paint.Style.FILL);
        textYPaint.setTextSize(font_10sp);

        textXPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textXPaint.setColor(getResources().getColor(R.color.primaryTextColor));
        textXPaint.setStyle(Paint.Style.FILL);
        textXPaint.setTextSize(font_10sp);

        lineYPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lineYPaint.setColor(getResources().getColor(R.color.gridLineColor));
        lineYPaint.setStyle(Paint.Style.STROKE);
        lineYPaint.setStrokeWidth(height_1dp);

        circlePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePointPaint.setColor(getResources().getColor(R.color.circlePointColor));
        circlePointPaint.setStyle(Paint.Style.FILL);

        chartLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chartLinePaint.setColor(getResources().getColor(R.color.chartLineColor));
        chartLinePaint.setStyle(Paint.Style.STROKE);
        chartLinePaint.setStrokeWidth(height_2dp);
    }

    /**
     * Multiplies before dividing to keep precision: progress 0 gives start, 72 gives start +
     * width/2, and 144 gives mWidth − start, matching the span setData uses.
     */
    private int getCursorIndex(){
        int string_width = getTextWidth(textXPaint, textX[0]);
        int start = margin_10dp+string_width/2;
        int width = mWidth-start*2;
        return start+mProgress*width/SEEKBAR_MAX;
    }

    /**
     * The mapping is piecewise. From 0 to 30 the scale is 38dp per 10 units between grid lines; 30
     * to 50 and 0 to −20 get narrower 20dp bands above the top line and below the zero line.
     * Readings at or above 50 pin to 100dp, and readings at or below −20 pin to 258dp. For
     * example, 25 gives 159dp − 5·avg2, halfway between the 20 and 30 lines.
     */
    private int getTemperaturePonitY(int temperature){
        // Integer per-unit pixel steps, rounded down, so a band can end a few pixels short of the
        // next line.
        int avg1 = height_20dp/20;
        int avg2 = height_38dp/10;
        int start = height_100dp;
        if (temperature >= 50) {
            return start;
        }else if(temperature < 50 && temperature > 30){
            return start+height_20dp-(temperature-30)*avg1;
        }else if(temperature == 30){
            return start+height_20dp+height_1dp;
        }else if(temperature < 30 && temperature > 20 ){
            return start+height_20dp+height_1dp+height_38dp-(temperature-20)*avg2;
        }else if(temperature == 20){
            return start+height_20dp+height_1dp*2+height_38dp;
        }else if(temperature < 20 && temperature > 10){
            return start+height_20dp+height_1dp*2+height_38dp*2-(temperature-10)*avg2;
        }else if(temperature == 10){
            return start+height_20dp+height_1dp*3+height_38dp*2;
        }else if(temperature < 10 && temperature > 0){
            return start+height_20dp+height_1dp*3+height_38dp*3-temperature*avg2;
        }else if(temperature == 0){
            return start+height_20dp+height_1dp*4+height_38dp*3;
        }else if(temperature < 0 && temperature > -20){
            return start+height_20dp+height_1dp*4+height_38dp*3+(0-temperature)*avg1;
        }else{
            return start+height_158dp;
        }
    }

}
