/*
 * Draws a horizontally scrollable timeline of four kinds of time ranges, given in seconds, as
 * colored bars over a 16-hour window, with a dotted, labeled time axis and a draggable round
 * indicator below it. Sizes come from onMeasure and caculateAreaSize, which must run before
 * onDraw. onDraw then renders three cached bitmaps (bars, dashed grid, axis) and overlays the
 * indicator. In the normal view the bar bitmap, built 12 times wider than the view, is shrunk to
 * fit and the indicator is dragged. After a double tap or pinch-out the bitmap is shown unscaled
 * and the content scrolls or flings under a fixed center indicator. Each drag, scroll or fling
 * step converts the indicator position back to seconds, looks it up in the range lists by binary
 * search, and reports the time and flags to ChartStateListener.
 */
package com.syvolin.obtevel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BabyChartView extends View {

    /**
     * ARGB colors: the first four fill the cry, active, rest and away bars, the dash color draws
     * the grid lines, and the two dot colors alternate on the axis with the dark one on every
     * fourth dot.
     */
    public static final int COLOR_CRING=0xfff56c23;
    public static final int COLOR_ACTIVE=0xffffdea7;
    public static final int COLOR_REST=0xffb4ebe7;
    public static final int COLOR_AWAY=0xfff3f3f3;
    public static final int COLOR_DASH=0xffb6b6b6;
    public static final int COLOR_DOT_DARK=0xff9b9b9b;
    public static final int COLOR_DOT_LIGHT=0xffcfcfcf;

    private static final  String TAG="BabyChartView";

    /**
     * Pixels per hour in the normal view, totalWidth/18: the 16 chart hours span from hourWidth to
     * 17*hourWidth, leaving one hour of margin on each side. For example, a width of 1080 px gives
     * 60.
     */
    private int hourWidth=0;

    private Bitmap gridBitmap;
    private Canvas gridCanvas;

    /**
     * The bar bitmap is 12*totalWidth wide, so one hour takes 12*hourWidth; the normal view draws
     * it scaled by 1/12.
     */
    private Bitmap chartBitmap;
    private Canvas chartCanvas;

    /**
     * The x-axis bitmap is rebuilt at the width totalWidthDr whenever the zoom state changes.
     */
    private Bitmap xAxisBitmap;
    private Canvas xAxisCanvas;


    private int  minute5Width=0;
    /**
     * Pixels per second at normal scale: 16 hours (57600 s) map onto 16*hourWidth, so 3600 s equal
     * exactly hourWidth; with hourWidth 60 this is 1/60 px per second.
     */
    private float secondWidth=0;

    private int hourWidthZi=0;
    private int totalWidthZi=0;
    private float secondWidthZi=0;

    /**
     * These are the normal measures multiplied by 12, used to paint the bar bitmap.
     */
    private int hourWidthZo=0;
    private int totalWidthZo=0;
    private float secondWidthZo=0;


    /**
     * These are the measures for the x-axis bitmap: onZoom sets them to the normal values or to 12
     * times them, depending on zoomOut.
     */
    private int hourWidthDr=0;
    private int totalWidthDr=0;
    private float secondWidthDr=0;


    /**
     * Band heights in px, all multiples of totalHeight/46, stacked top to bottom: top margin, cry
     * band, rest/active/away band, x-axis, then slide area.
     */
    private int slideIndicatorAreaHeight=0;
    private int xAxisHeight=0;
    private int restActiviAreaHeight=0;
    private int cryAreaHeight=0;
    private int topHeight=0;


    private int dotMarginTopY=0;//from xasix,

    private int dotRadius=0;
    private int totalWidth=0;
    private int totalHeight=0;

    /**
     * The normal-view labels are spaced 4 hours apart and drawn at hourWidth, 5*hourWidth, up to
     * 17*hourWidth; the first two carry the same "-1)" prefix that generateXAxis puts on PM
     * labels.
     */
    private static   String[] XAXIS_LABEL={"-1)6:00 PM","-1)10:00 PM","02:00 AM","06:00 AM","10:00AM"};
    /**
     * The zoomed-view labels are 56 entries in 20-minute steps, filled by generateXAxis on the
     * first zoom; being static, they are shared by every instance.
     */
    private   static    String[] XAXIS_LABELDR;
    private  int[] label_size=new int[XAXIS_LABEL.length];//宽度，px值 每个标记label占用的宽度
    private int LABEL_TEXT_HEIGH=9;
    private int labelHeight=0;   //在px状态下

    private int slideAreaStartY=0;

    /**
     * X position of the indicator in the normal view, kept between hourWidth (time 0) and
     * 17*hourWidth (57600 s).
     */
    private int indicatorCenterX=0;
    /**
     * Offset in px of the 12x bar bitmap in the zoomed view; its range
     * translateXMin..translateXMax, set in onZoom, maps to 0..57600 s at the view center.
     */
    private int translateX=0;
    /**
     * Holds translateX as it was when the current fling started; each fling frame subtracts the
     * scroller distance from it.
     */
    private int translateXSave=0;
    private int translateXMax=0;
    private int translateXMin=0;
    //for the custom indicator shape

    private int indicatorRadius=0;
    /**
     * Hit box of the indicator, stored as left, top, right, bottom; only left and right change
     * when the indicator moves.
     */
    private int[] indicatorXYRange =new int[4];


    private static  final int DOT_SIZE=2;

    private static   int TEXTSIZE_XAXIS=8;
    private static   int TEXTCOLOR_XAXIS=0xff4a4a;

    private Paint textPaint;
    private Paint graphPaint;
    private Paint curvePaint;
    private Paint indicatorPaint;

    private Paint dashPaint;//for the dash
    private Path dashPath;

    private  Paint xPaint;
    private Path curePath;
    private Path rectPath;
    private Path indicatorLine;

    /**
     * Ranges in seconds from chart time 0, stored as start/end pairs; checkTime needs each list
     * sorted and non-overlapping.
     */
    private List<Pair<Long, Long>>  cryData;
    private List<Pair<Long, Long>>  activeData;
    private List<Pair<Long, Long>>  restData;
    private List<Pair<Long, Long>>  awayData;

    private  Scroller scroller;
    private ValueAnimator flingAnimator;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * Dirty flags checked in onDraw: each cached bitmap is repainted only while its flag is set,
     * and the flag is then cleared.
     */
    private boolean redrawChart=false;
    private  boolean redrawXAxis =true;
    private boolean redrawGrid =true;

    private  boolean showCry=true;
    private  boolean showActive=true;
    private  boolean showRest=true;
    private  boolean showAway=true;

    /**
     * When true, the bar bitmap is shown unscaled and scrolled by translateX; when false, it is
     * shrunk to the view width.
     */
    private  boolean zoomOut=false;
    private int selectedTime=0;

    private Matrix zoomMatrix=null;

    /**
     * Position of the previous touch event, not only of the DOWN: it is updated at the end of
     * every event, so each MOVE applies only the delta since the last one.
     */
    private float lastDownX=0;
    private float lastDownY=0;

    private ChartStateListener listener =null;
    /**
     * While this is set, touches bypass the gesture detectors and MOVE shifts the indicator.
     */
    private boolean dragged=false;


    /**
     * Creates the paints, the dash path and both gesture detectors; sizes are not known yet, so
     * shaders and paths are built later in caculateAreaSize.
     */
    private void init(Context context)
    {
        // Software rendering lets the shadow layer on indicatorPaint show on the circle, because
        // hardware rendering on older API levels applies shadow layers only to text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        textPaint=new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(spToPx(TEXTSIZE_XAXIS));


        graphPaint=new Paint();
        graphPaint.setAntiAlias(true);

        curvePaint=new Paint();
        curvePaint.setAntiAlias(true);

        indicatorPaint=new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(0xffe8e8e8);
        indicatorPaint.setShadowLayer(10 ,  6.0f ,  3.0f ,  Color.LTGRAY );

        dashPaint=new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(4);
        // Draws 10 px dashes with 10 px gaps, used for the grid lines and for the indicator line.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10,10},0));
        dashPaint.setColor(COLOR_DASH);
        dashPath = new Path();

        zoomMatrix=new Matrix();

        xPaint =new Paint();
        xPaint.setAntiAlias(true);

        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e) {
                return true; //must return true , and then the event will be dispatched
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                // Flings scroll only in the zoomed view; in the normal view the default handler
                // returns false.
                if (!zoomOut)
                {
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                if (scroller != null && !scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                // The scroller only simulates decay from 0, limited to ±24 hours of normal-scale
                // px; its current X is a distance that is applied to translateXSave frame by
                // frame.
                scroller.fling(0, 0, (int)velocityX, 0, -hourWidth*24,hourWidth*24, 0,0);

                if (flingAnimator != null && flingAnimator.isRunning()) {
                    flingAnimator.cancel();
                }
                // The animator serves only as a 500 ms frame ticker that drives
                // scroller.computeScrollOffset, so the fling stops after 500 ms even if the
                // scroller has not finished.
                flingAnimator = ValueAnimator.ofInt(0, 100);
                flingAnimator.setDuration(500);

                translateXSave =translateX;
                flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scroller.computeScrollOffset();
                        int xDistance = scroller.getCurrX();
                        // The distance is subtracted so that a rightward fling lowers translateX
                        // and reveals earlier times, as a drag does on MOVE.
                        translateX =translateXSave -xDistance;
                        // Reaching either bound pins translateX there and ends the fling.
                        if(translateX <= translateXMin)
                        {
                            translateX =translateXMin;
                            flingAnimator.cancel();
                        }
                        else if(translateX >=translateXMax)
                        {
                            translateX =translateXMax;
                            flingAnimator.cancel();
                        }

                        // Converts the view-center position back to seconds: with hourWidth 60 and
                        // translateX 900, (900-180)/(1/60)/12 gives 3600 s.
                        float selectedTime=(translateX -hourWidth *3)/secondWidth/12;
                        if(listener!=null)
                        {
                            // Away takes precedence over active, and active over rest, so at most
                            // one of these three is reported; cry is checked on its own and can
                            // accompany any of them.
                            boolean away=isAway(selectedTime);
                            boolean active=(!away)&&isActive(selectedTime);
                            boolean rest=(!away)&&(!active)&&isRest(selectedTime);
                            boolean cry=isCry(selectedTime);
                            listener.onStateChanged((int)selectedTime,cry,active,away,rest);
                        }
                        postInvalidate();
                    }
                });
                flingAnimator.start();

                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                Log.i(TAG,"onDoubleTap: ");
                // A double tap toggles between the two views.
                onZoom(!zoomOut);
                return true;
            }

        });

        //todo for zoom in and zoom out
        scaleGestureDetector =new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Log.i(TAG,"onScale: ");
                // Returning false leaves the detector accumulating the span since the pinch began,
                // so the factor read in onScaleEnd covers the whole pinch.
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Log.i(TAG,"onScaleBegin: ");
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                Log.i(TAG,"onScaleEnd: "+detector.getScaleFactor());
                float scaleFactor=detector.getScaleFactor();
                // Spreading the fingers (a factor above 1) switches to the zoomed view, and
                // pinching switches back; onZoom ignores a request for the state already shown.
                onZoom(scaleFactor>1);//should be if more than half
            }
        });

    }

    public ChartStateListener getListener() {
        return listener;
    }

    public void setListener(ChartStateListener listener) {
        this.listener = listener;
    }

    private float dpToPx(int dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpVal,getResources().getDisplayMetrics());
    }

    private float spToPx(int spVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,spVal,getResources().getDisplayMetrics());
    }

    public BabyChartView(Context context) {
        super(context);
        init(context);
    }

    public BabyChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode((widthMeasureSpec));
        int heightMode = MeasureSpec.getMode((heightMeasureSpec));

        // Under AT_MOST the width is rounded down to a multiple of 18 and the height to a multiple
        // of 46, so hourWidth and the band unit divide evenly; for example, 1090 px becomes 1080
        // with hourWidth 60. Under other modes the size is used unchanged.
        if(widthMode == MeasureSpec.AT_MOST){
            this.totalWidth =widthSize-widthSize%18;
        }else {
            this.totalWidth = widthSize;
        }
        if(heightMode == MeasureSpec.AT_MOST){
            this.totalHeight =heightSize-heightSize%46;
        }else {
            this.totalHeight = heightSize;
        }
        setMeasuredDimension(totalWidth,totalHeight);
        Log.d(TAG,"onMeasure width: "+widthSize);
        Log.d(TAG,"onMeasure height: "+heightSize);
        Log.d(TAG,"onMeasure measuerModeWidth: "+getMeasureMode(widthMode));
        Log.d(TAG,"onMeasure measuerModeHeight: "+getMeasureMode(heightMode));
        Log.d(TAG,"onMeasure totalHeight: "+totalHeight);
        Log.d(TAG,"onMeasure totalWidth: "+totalWidth);

        caculateAreaSize();

        redrawChart =true;
        // The sample ranges are used only while no lists have been given to setData.
        if(cryData==null&&activeData==null&&restData==null&&awayData==null) {
            mockData();
        }
    }

    /**
     * Derives every pixel measure from totalWidth and totalHeight, then builds the gradient, the
     * indicator bump path, the slide-area rectangle and the indicator line; onDraw uses all of
     * them, so this must run after measuring.
     */
    private void caculateAreaSize(){
        this.hourWidth=totalWidth/18;
        minute5Width=hourWidth/12;

        secondWidth=(hourWidth*16)/57600f;

        this.totalWidthZo=totalWidth*12;
        this.hourWidthZo=hourWidth*12;
        this.secondWidthZo=secondWidth*12;

        this.totalWidthDr=totalWidth;
        this.hourWidthDr=hourWidth;
        this.secondWidthDr=secondWidth;

        // One unit of height: 4+12+16+7+7 units make 46, so the bands end exactly at totalHeight
        // when the height is a multiple of 46.
        int scale=totalHeight/46;

        this.topHeight=scale*4;
        this.cryAreaHeight=scale*12;
        this.restActiviAreaHeight=scale*16;
        this.xAxisHeight=scale*7;
        this.slideIndicatorAreaHeight=this.xAxisHeight;

        dotMarginTopY=scale*5;// from xasix
        xasixTextMarginTopY=(int)(1.5f*scale);//from xasix

        dotRadius=(int)dpToPx(DOT_SIZE);
        labelHeight=(int)dpToPx(LABEL_TEXT_HEIGH);
        for(int i=0;i<XAXIS_LABEL.length;i++){
            label_size[i]=(int) textPaint.measureText(XAXIS_LABEL[i]);
        }

        // The radius is one third of the slide-area height, so the circle's diameter fills two
        // thirds of it.
        indicatorRadius=slideIndicatorAreaHeight*2/6;
        // Offset from the top of a label box of height labelHeight to a text baseline that centers
        // the glyphs vertically inside it.
        xasixTextBaseLineY =(int)(labelHeight/2+(Math.abs(textPaint.ascent())-textPaint.descent())/2);

        // The indicator starts at time 0, the left end of the chart.
        indicatorCenterX=hourWidth;
        indicatorXYRange[0]=indicatorCenterX-indicatorRadius;//left
        indicatorXYRange[2]=indicatorCenterX+indicatorRadius;//right

        // The top and bottom of the hit box match the circle, which is drawn centered in the slide
        // area.
        indicatorXYRange[1]=topHeight+ cryAreaHeight+ restActiviAreaHeight+ xAxisHeight+(slideIndicatorAreaHeight-indicatorRadius*2)/2;//top
        indicatorXYRange[3]=topHeight+ cryAreaHeight+ restActiviAreaHeight+ xAxisHeight+(slideIndicatorAreaHeight+indicatorRadius*2)/2;//bottom


        // Shades from the away color, 100 px above the slide area, to white at the bottom of the
        // slide area; the gradient fills both the slide-area rectangle and the bump.
        LinearGradient linearGradient = new LinearGradient(
                0, topHeight+ cryAreaHeight+ restActiviAreaHeight+ xAxisHeight-100,
                0,
                topHeight+ cryAreaHeight+ restActiviAreaHeight+ xAxisHeight+slideIndicatorAreaHeight,
                new int[]{COLOR_AWAY, Color.WHITE},
                new float[]{0, 1}, Shader.TileMode.CLAMP);

        curvePaint.setShader(linearGradient);

        slideAreaStartY= topHeight + cryAreaHeight + restActiviAreaHeight + xAxisHeight;
        curePath=new Path();
        // Traces a bump centered on x=0, 4*indicatorRadius wide and rising indicatorRadius above
        // the slide area; onDraw translates it to the indicator position.
        curePath.moveTo(-indicatorRadius*2,slideAreaStartY);
        curePath.cubicTo(-indicatorRadius, slideAreaStartY, -indicatorRadius,slideAreaStartY - indicatorRadius, 0,slideAreaStartY - indicatorRadius);
        curePath.cubicTo(indicatorRadius, slideAreaStartY - indicatorRadius,
                indicatorRadius, slideAreaStartY,
                (indicatorRadius*2), slideAreaStartY);


        slideAreaStartY= topHeight + cryAreaHeight + restActiviAreaHeight + xAxisHeight;
        rectPath=new Path();
        RectF rect = new RectF(0, slideAreaStartY, totalWidth, totalHeight);
        rectPath.addRect(rect, Path.Direction.CCW);

        // Traces a vertical line at x=0 from just inside the slide area up to the top of the view,
        // drawn dashed through the indicator.
        indicatorLine =new Path();
        indicatorLine.moveTo(0,slideAreaStartY+slideIndicatorAreaHeight/6);
        indicatorLine.lineTo(0,0);

        Log.d(TAG, "caculateAreaSize: indicatorXYRange[0]"+indicatorXYRange[0]);
        Log.d(TAG, "caculateAreaSize: indicatorXYRange[1]"+indicatorXYRange[1]);
        Log.d(TAG, "caculateAreaSize: indicatorXYRange[2]"+indicatorXYRange[2]);
        Log.d(TAG, "caculateAreaSize: indicatorXYRange[3]"+indicatorXYRange[3]);
    }


    /**
     * Frees the three bitmaps and sets all dirty flags, so onDraw recreates and repaints them on
     * the first draw after reattaching.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chartBitmap!=null){
            chartBitmap.recycle();
            chartBitmap=null;
        }
        if(gridBitmap!=null){
            gridBitmap.recycle();
            gridBitmap=null;
        }
        if(xAxisBitmap!=null){
            xAxisBitmap.recycle();
            xAxisBitmap=null;
        }
        redrawChart=true;
        redrawGrid=true;
        redrawXAxis=true;

    }

    private int xasixTextMarginTopY=0;
    private int xasixTextBaseLineY =0;

    /**
     * Repaints each cached bitmap whose flag is set, then composes the frame: bars through
     * zoomMatrix, grid, x-axis, slide area, and the indicator last, so the indicator stays on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //每当手势放大或者缩小的时候，处理滑块指示器

        Log.d(TAG, "onDraw: called");
        if(redrawChart){

            Log.d(TAG, "onDraw: redraw chart " );
            redrawChart=false;
            if(chartBitmap==null)
            {
                // RGB_565 suffices because the bars are opaque on white; the bitmap is created
                // once and keeps its size until the view is detached.
                chartBitmap =Bitmap.createBitmap(totalWidthZo,totalHeight, Bitmap.Config.RGB_565);
                chartCanvas =new Canvas(chartBitmap);
            }
            chartCanvas.drawColor(Color.WHITE);

            // Each range becomes a rectangle from start*secondWidthZo+hourWidthZo to
            // end*secondWidthZo+hourWidthZo. For example, with hourWidth 60 the range 0..7200 s
            // spans 720..2160 px, which becomes 60..180 px after the 1/12 scale.
            if (cryData!=null&&cryData.size()>0&&showCry){
                graphPaint.setColor(COLOR_CRING);
                for(Pair<Long,Long> time:cryData)
                {
                    Log.d(TAG, "onDraw: draw cry "+time.first+"  "+time.second);
                    int left=(int)(time.first*secondWidthZo)+hourWidthZo;
                    int right=(int)(time.second*secondWidthZo)+hourWidthZo;
                    chartCanvas.drawRect(left, topHeight, right, topHeight+cryAreaHeight, graphPaint);
                }
            }


            // Away, rest and active share one band and are painted in that order, so where ranges
            // overlap, active covers rest and rest covers away.
            if(awayData!=null&&awayData.size()>0&&showAway){
                graphPaint.setColor(COLOR_AWAY);
                for(Pair<Long,Long> time:awayData)
                {
                    Log.d(TAG, "onDraw: draw away "+time.first+"  "+time.second);
                    int left=(int)(time.first*secondWidthZo)+hourWidthZo;
                    int right=(int)(time.second*secondWidthZo)+hourWidthZo;
                    chartCanvas.drawRect(left, topHeight+cryAreaHeight, right, topHeight+cryAreaHeight+restActiviAreaHeight, graphPaint);
                }
            }

            if(restData!=null&&restData.size()>0&&showRest){
                graphPaint.setColor(COLOR_REST);
                for(Pair<Long,Long> time:restData)
                {
                    Log.d(TAG, "onDraw: draw rest "+time.first+"  "+time.second);
                    int left=(int)(time.first*secondWidthZo)+hourWidthZo;
                    int right=(int)(time.second*secondWidthZo)+hourWidthZo;
                    chartCanvas.drawRect(left, topHeight+cryAreaHeight, right, topHeight+cryAreaHeight+restActiviAreaHeight, graphPaint);
                }
            }

            if(activeData!=null&&activeData.size()>0&&showActive){
                graphPaint.setColor(COLOR_ACTIVE);
                for(Pair<Long,Long> time:activeData)
                {
                    Log.d(TAG, "onDraw: draw active "+time.first+"  "+time.second);
                    int left=(int)(time.first*secondWidthZo)+hourWidthZo;
                    int right=(int)(time.second*secondWidthZo)+hourWidthZo;
                    chartCanvas.drawRect(left, topHeight+cryAreaHeight, right, topHeight+cryAreaHeight+restActiviAreaHeight, graphPaint);
                }
            }
        }

        // The grid bitmap has an alpha channel so the bars show through; it holds three dashed
        // lines at the band boundaries.
        if(redrawGrid){
            if(gridBitmap==null){
                gridBitmap= Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
                gridCanvas=new Canvas(gridBitmap);
            }
            gridCanvas.drawColor(Color.TRANSPARENT);
            dashPath.moveTo(0,topHeight);
            dashPath.lineTo(totalWidth,topHeight);
            gridCanvas.drawPath(dashPath,dashPaint);
            dashPath.moveTo(0,topHeight+cryAreaHeight);
            dashPath.lineTo(totalWidth,topHeight+cryAreaHeight);
            gridCanvas.drawPath(dashPath,dashPaint);
            dashPath.moveTo(0,topHeight+cryAreaHeight+restActiviAreaHeight);
            dashPath.lineTo(totalWidth,topHeight+cryAreaHeight+restActiviAreaHeight);
            gridCanvas.drawPath(dashPath,dashPaint);
            redrawGrid =false;
        }


        if(redrawXAxis)
        {
            // This baseline is measured inside the axis bitmap from its top, which onDraw places
            // at the bottom of the bar band.
            int textBaseLine= xasixTextMarginTopY +xasixTextBaseLineY;
            int axisTop=topHeight+cryAreaHeight+restActiviAreaHeight+textBaseLine;
            if(xAxisBitmap==null){
                // Recreated on each redraw because its width follows the zoom state through
                // totalWidthDr.
                xAxisBitmap=Bitmap.createBitmap(totalWidthDr, totalHeight-axisTop, Bitmap.Config.RGB_565);
                xAxisCanvas=new Canvas(xAxisBitmap);
            }
            else
            {
                xAxisBitmap.recycle();
                xAxisBitmap=Bitmap.createBitmap(totalWidthDr, totalHeight-axisTop, Bitmap.Config.RGB_565);
                xAxisCanvas=new Canvas(xAxisBitmap);
            }
            xAxisCanvas.drawColor(Color.WHITE);
            if(zoomOut)
            {
                // In zoomed units, hourWidth px is 5 minutes, and this bitmap lines up with the
                // bar bitmap, whose time 0 sits at 12*hourWidth. A label at 4*hourWidth therefore
                // falls 40 minutes before time 0, matching "-1)05:20PM" against the normal view's
                // 6:00 PM. Further labels follow every 4*hourWidth, that is, every 20 minutes.
                for (int i = 0; i < XAXIS_LABELDR.length; i++) {
                    int tempSize = (i * 4+4) * hourWidth;
                    xAxisCanvas.drawText(XAXIS_LABELDR[i], tempSize, textBaseLine, textPaint);
                }

                int dotBaseLine=dotMarginTopY;
                // Draws one dot per 5 minutes starting at the first label; every fourth dot is
                // dark and falls under a label.
                for(int i=0;i<215;i++)
                {
                    int dotX=hourWidth*4+i*hourWidth;
                    graphPaint.setColor((i % 4 == 0) ? COLOR_DOT_DARK : COLOR_DOT_LIGHT);
                    xAxisCanvas.drawCircle(dotX, dotBaseLine, dotRadius, graphPaint);
                }

            }
            else{
                // Places labels at hourWidth, 5*hourWidth, up to 17*hourWidth, that is, every 4
                // hours from time 0 to 57600 s.
                for (int i = 0; i < XAXIS_LABEL.length; i++) {
                    int tempSize = (i * 4+1) * hourWidth;
                    xAxisCanvas.drawText(XAXIS_LABEL[i], tempSize, textBaseLine, textPaint);
                }

                int dotBaseLine=dotMarginTopY;
                // Draws one dot per hour from time 0 to 16 h; the dark dots at i = 0, 4, 8, 12 and
                // 16 line up with the five labels.
                for(int i=0;i<17;i++)
                {
                    int dotX=hourWidth+i*hourWidth;
                    graphPaint.setColor((i % 4 == 0) ? COLOR_DOT_DARK : COLOR_DOT_LIGHT);
                    xAxisCanvas.drawCircle(dotX, dotBaseLine, dotRadius, graphPaint);
                }
            }
           redrawXAxis=false;
        }

        // A fresh matrix each frame keeps the previous frame's transform from accumulating.
        zoomMatrix=new Matrix();

        if(zoomOut)
        {
            zoomMatrix.preScale(1.0f,1.0f);
            // Shifts the bitmap so that its x position translateX lands on the left edge of the
            // view.
            zoomMatrix.postTranslate(-translateX,0);
        }
        else
        {
            // Shrinks the 12x bitmap to the view width, so that view x = hourWidth +
            // seconds*secondWidth.
            zoomMatrix.preScale(1/12f,1.0f);
            zoomMatrix.postTranslate(0,0);
        }


        canvas.drawBitmap(chartBitmap,zoomMatrix,null);
        canvas.drawBitmap(gridBitmap,0,0,null);

        zoomMatrix=new Matrix();
        // The axis bitmap scrolls with the bars in the zoomed view and stays fixed otherwise.
        if(zoomOut){
            zoomMatrix.postTranslate(-translateX,topHeight+cryAreaHeight+ restActiviAreaHeight);
            canvas.drawBitmap(xAxisBitmap,zoomMatrix,null);
        }
        else
        {
            canvas.drawBitmap(xAxisBitmap,0,topHeight+cryAreaHeight+ restActiviAreaHeight,null);
        }


        canvas.drawPath(rectPath, curvePaint);

        // The indicator is drawn around x=0, so the canvas is shifted to its position: the view
        // center when zoomed, indicatorCenterX otherwise.
        canvas.save();
        if(zoomOut)
        {
            canvas.translate(totalWidth/2, 0);
            dashPaint.setColor(0xff3f3f3f);
            canvas.drawPath(curePath,curvePaint);
            canvas.drawCircle(0,slideAreaStartY+slideIndicatorAreaHeight/2,indicatorRadius,indicatorPaint);
            canvas.drawPath(indicatorLine,dashPaint);
            canvas.restore();
        }
        else
        {
            canvas.translate(indicatorCenterX, 0);
            dashPaint.setColor(0xff3f3f3f);
            canvas.drawPath(curePath,curvePaint);
            canvas.drawCircle(0,slideAreaStartY+slideIndicatorAreaHeight/2,indicatorRadius,indicatorPaint);
            canvas.drawPath(indicatorLine,dashPaint);
            canvas.restore();
        }

    }

    /**
     * Builds the 56 zoomed labels in 20-minute steps starting from 05:20 PM, as "-1)05:20PM",
     * "-1)05:40PM", "-1)06:00PM" and so on. Hours 05..11 get PM and the "-1)" prefix; the hour
     * then restarts at 00 with AM and no prefix.
     */
    private void generateXAxis()
    {
        XAXIS_LABELDR =new String[56];
        NumberFormat nf=new DecimalFormat("00");
        String[] times={"00","20","40"};
        // The minute index starts at "20", so the first label reads 05:20.
        int index=1;
        StringBuilder stringBuilder=new StringBuilder();
        int hour=5;
        int pm_am=0;
        for(int i=0;i<56;i++)
        {
            if(pm_am==0) {
                stringBuilder.append("-1)");
            }
            stringBuilder.append(nf.format(hour));
            stringBuilder.append(":");
            stringBuilder.append(times[index]);
            if(pm_am==0){
                stringBuilder.append("PM");
            }
            else
            {
                stringBuilder.append("AM");
            }

            XAXIS_LABELDR[i] =stringBuilder.toString();
            stringBuilder=new StringBuilder();

            index++;
            if(index>2) {
                index=0;
                hour++;
            }

            // Once the hour reaches 12 it becomes 00 and pm_am is set to 1, which nothing resets,
            // so the remaining labels are all AM.
            if(hour==12){
                hour=0;
                pm_am=1;
            }

        }

    }


    /**
     * Returns the name of a MeasureSpec mode, used only by the onMeasure log lines.
     */
    private String getMeasureMode(int mode)
    {
        switch (mode)
        {
            case MeasureSpec.EXACTLY:
                return "EXACTLY";
            case MeasureSpec.AT_MOST:
                return "AT_MOST";
            case MeasureSpec.UNSPECIFIED:
                return "UNSPECIFIED";
            default:
                return "null";
        }
    }

    /**
     * Touches outside the hit box go first to gestureDetector (taps, flings, double taps) and,
     * when it does not consume them, to scaleGestureDetector. The switch then handles drag start,
     * indicator dragging, zoomed scrolling and drag end. The method returns true for every event,
     * so the view keeps receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x=event.getX();
        float y=event.getY();
        ViewParent viewParent=getParent();

        int action=event.getAction();
        // A new touch stops a running fling where it is.
        if(action==MotionEvent.ACTION_DOWN&&flingAnimator!=null&&flingAnimator.isRunning())
        {
            flingAnimator.cancel();
        }
        // Stops the parent from intercepting the gesture while zoomed or dragging, so horizontal
        // moves reach this view.
        if(viewParent!=null&&action==MotionEvent.ACTION_DOWN)
        {
            if(!dragged) {
                if(zoomOut){
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }
            }
            else
            {
                viewParent.requestDisallowInterceptTouchEvent(true);
            }
        }

        if(!dragged)
        {
            if( (x < indicatorXYRange[0] ||x> indicatorXYRange[2]) || (y < indicatorXYRange[1]||y>indicatorXYRange[3]))
            {
                // Because onDown returns true, a DOWN outside the hit box returns here and never
                // reaches the switch, so the switch's DOWN case acts only on touches inside the
                // box. MOVE events the detector does not consume fall through to the switch.
                if(gestureDetector.onTouchEvent(event))
                {
                    lastDownX =x;
                    lastDownY =y;
                    return true;
                }
                else
                {
                    scaleGestureDetector.onTouchEvent(event);
                }
            }
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                if(!dragged) {
                    // Dragging starts only when DOWN lands inside the hit box and lasts until UP or CANCEL.
                    if ((x >= indicatorXYRange[0] && x <= indicatorXYRange[2]) && (y >= indicatorXYRange[1] && y <= indicatorXYRange[3])) {
                        dragged = true;
                        if(viewParent!=null) {
                            viewParent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                Log.i(TAG,"onTouchEvent: DOWN  x "+x);
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                if(zoomOut)
                {
                    Log.i(TAG,"onTouchEvent: UP  x "+x+" lastX : "+ lastDownX);
                    // The content follows the finger: moving right lowers translateX and brings
                    // earlier times under the center.
                    translateX -=(int)(x- lastDownX);
                    if(translateX <= translateXMin)
                    {
                        translateX =translateXMin;
                    }
                    if(translateX >=translateXMax)
                    {
                        translateX =translateXMax;
                    }
                    // Uses the same center-to-seconds conversion as the fling update.
                    float selectedTime=(translateX -hourWidth *3)/secondWidth/12;
                    if(listener!=null)
                    {
                        boolean away=isAway(selectedTime);
                        boolean active=(!away)&&isActive(selectedTime);
                        boolean rest=(!away)&&(!active)&&isRest(selectedTime);
                        boolean cry=isCry(selectedTime);
                        listener.onStateChanged((int)selectedTime,cry,active,away,rest);
                    }
                    invalidate();
                }
                else if(dragged)
                {
                    // Moves the indicator by the finger delta and clamps it to the 16-hour span,
                    // hourWidth..17*hourWidth.
                    indicatorCenterX +=(int)(x- lastDownX);
                    if(indicatorCenterX >hourWidth*17){
                        indicatorCenterX =hourWidth*17;
                    }
                    else if(indicatorCenterX <hourWidth){
                        indicatorCenterX =hourWidth;
                    }
                    indicatorXYRange[0] =indicatorCenterX -indicatorRadius;
                    indicatorXYRange[2] =indicatorCenterX +indicatorRadius;

                    // Converts to seconds from time 0: hourWidth 60 and indicatorCenterX 120 give
                    // 60/(1/60) = 3600 s.
                    float selectedTime=(indicatorCenterX -hourWidth)/secondWidth;
                    if(listener!=null)
                    {
                        boolean away=isAway(selectedTime);
                        boolean active=(!away)&&isActive(selectedTime);
                        boolean rest=(!away)&&(!active)&&isRest(selectedTime);
                        boolean cry=isCry(selectedTime);
                        listener.onStateChanged((int)selectedTime,cry,active,away,rest);
                    }
                    invalidate();
                }
                break;

            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                if(dragged)
                {
                    dragged=false;
                }
                break;
            }
        }
        // Saves this event's position as the base for the next MOVE delta.
        lastDownX=x;
        lastDownY=y;
        return true;
    }

    /**
     * Switches views while keeping the same moment under the indicator: zooming in derives
     * translateX from indicatorCenterX, and zooming out applies the inverse. For example, with
     * hourWidth 60, indicatorCenterX 120 and translateX 900 correspond to each other.
     */
    private void onZoom(boolean zi)
    {
        if(zoomOut==zi) return;
        zoomOut=zi;

        redrawXAxis =true;

        if(zoomOut){
            if(XAXIS_LABELDR ==null)
            {
                generateXAxis();
            }
            // The bar x of the time under the indicator is 12*indicatorCenterX, and the view
            // center lies 9*hourWidth right of translateX; solving gives
            // 12*(indicatorCenterX-hourWidth)+3*hourWidth.
            translateX =(indicatorCenterX -hourWidth)*12+ hourWidth *3;
            // These bounds put time 0 (translateXMin) or 57600 s (translateXMax) at the view
            // center.
            translateXMax= hourWidth *16*12+ hourWidth *3;
            translateXMin= hourWidth *3;

            totalWidthDr=totalWidth*12;
            secondWidthDr=secondWidth*12;
            hourWidthDr=hourWidth*12;
        }
        else
        {
            totalWidthDr=totalWidth;
            secondWidthDr=secondWidth;
            hourWidthDr=hourWidth;
            // Applies the inverse of the zoom-in conversion, and the hit box follows the new
            // position.
            indicatorCenterX = hourWidth +(translateX - hourWidth *3)/12;
            indicatorXYRange[0] =indicatorCenterX -indicatorRadius;
            indicatorXYRange[2] =indicatorCenterX +indicatorRadius;
        }
        this.postInvalidate();
    }

    private boolean checkTimeInArray(List<Pair<Long,Long>> arry,int time)
    {
        return true;
    }

    /**
     * Each lookup truncates the time to whole seconds and returns false for a null or empty list
     * before calling checkTime.
     */
    private boolean isCry(float time)
    {
        if(cryData==null) return false;
        if(cryData.size()==0) return false;

        return checkTime(cryData,(int)time);
    }

    private boolean isActive(float time)
    {
        if(activeData==null) return false;
        if(activeData.size()==0) return false;
        return checkTime(activeData,(int)time);
    }

    private boolean isRest(float time)
    {
        if(restData==null) return false;
        if(restData.size()==0) return false;
        return checkTime(restData,(int)time);
    }

    private boolean isAway(float time)
    {
        if(awayData==null) return false;
        if(awayData.size()==0) return false;
        return checkTime(awayData,(int)time);
    }

    /**
     * Sample ranges in seconds, used until setData supplies lists; each list is sorted and
     * non-overlapping, as checkTime expects.
     */
    private void mockData(){
        cryData=new ArrayList<>();
        cryData.add(new Pair<Long, Long>((long)(0),(long)(3600*2   )));
        cryData.add(new Pair<Long, Long>((long)(7500),(long)(7800   )));
        cryData.add(new Pair<Long, Long>((long)(36000),(long)(37000   )));

        activeData=new ArrayList<>();
        restData=new ArrayList<>();
        awayData=new ArrayList<>();

        activeData.add(new Pair<Long, Long>((long)(3600),(long)(3600*2   )));

        restData.add(new Pair<Long, Long>((long)(3600*2),(long)(8900   )));
        activeData.add(new Pair<Long, Long>((long)(8900),(long)(9800   )));
        restData.add(new Pair<Long, Long>((long)(9800),(long)(37000   )));
    }

    /**
     * The parameters come in the order cry, rest, away, active; the lists are stored by reference,
     * not copied, and the bar bitmap is flagged for repainting.
     */
    public void setData( List<Pair<Long,Long>>  cryData ,
                         List<Pair<Long,Long>>  restData ,
                         List<Pair<Long,Long>>  awayData ,
                         List<Pair<Long,Long>> activeData )
    {
        Log.d(TAG, "setData: " );
        this.cryData = cryData;
        this.activeData = activeData;
        this.awayData = awayData;
        this.restData = restData;
        redrawChart =true;
        invalidate();
    }

    public interface ChartStateListener
    {
         /**
          * time is in whole seconds from chart time 0; the callers compute away, active and rest
          * so that at most one of them is true.
          */
         void onStateChanged(int time,boolean cry,boolean active,boolean away,boolean rest);
    }

    /**
     * Each visibility setter only flags the bar bitmap for repainting; hidden kinds are skipped in
     * drawing, but the lookups still report them.
     */
    public void setShowRest(boolean showRest) {
        this.showRest = showRest;
        redrawChart=true;
        invalidate();
    }

    public void setShowActive(boolean showActive) {
        this.showActive = showActive;
        redrawChart=true;
        invalidate();
    }


    public void setShowAway(boolean showAway) {
        this.showAway = showAway;
        redrawChart=true;
        invalidate();
    }

    public void setShowCry(boolean showCry) {
        this.showCry = showCry;
        redrawChart=true;
        invalidate();
    }

    /*
    * Binary search over the ranges in values; returns true when a range at the probed index reaches time.
     */
    public boolean checkTime(List<Pair<Long,Long>> values, int time)
    {
        int size=values.size();

        // Searches by index over the window [min, max): a range with both ends before time raises
        // min, and one with both ends after time lowers max.
        int min=0,max=size;

        int userIndex=-1;
        while (true)
        {
            int mid=(max+min)/2;
            Pair pair=values.get(mid);
            if( (long)pair.first<time &&(long) pair.second<time)
            {
                min=mid;
            }
            else
            {
                if((long)pair.second>time &&(long)pair.first>time)
                {
                    max=mid;
                }
                else
                {
                    // Any other case means first <= time <= second, for example time 7600 in
                    // [7500, 7800].
                    return true;
                }
            }

            // When the probed index repeats, the window cannot shrink further and no range
            // contains time. For example, with the sample cry data, time 7300 probes index 1, then
            // 0, then 0 again, and returns false.
            if(userIndex==mid) return false;
            userIndex=mid;

        }
    }
}
