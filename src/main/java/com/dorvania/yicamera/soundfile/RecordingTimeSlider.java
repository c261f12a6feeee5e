/*
 * Draws a horizontally scrolling time ruler whose center, marked by a fixed indicator drawable,
 * shows currentTime in milliseconds. init prepares the paints, the label baseline and the mark
 * offset; onMeasure derives the padded drawing area; onDraw lays out one tick per 500 ms across a
 * 10-second window and labels each 2-second mark as mm:ss. start() runs a linear ValueAnimator
 * from 0 to maxRange over maxRange milliseconds, so currentTime tracks elapsed time, while stop()
 * and detaching from the window discard that animator.
 */
package com.dorvania.yicamera.soundfile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.syvolin.obtevel.R;

import java.text.DecimalFormat;

public class RecordingTimeSlider extends View {
	private final static String TAG = "RecordingTimeSlider";

	/**
	 * End of the timeline in ms and also the animation length in ms; ticks beyond it are left
	 * blank.
	 */
	private int maxRange = 10000;
	private int currentTime = 0;
	private int  mainMarkWidthDp = 2;
	private int  subMarkWidthDp = 1;
	private int mainMarkHeightDp = 30;
	private int subMarkHeightDp = 16;
	private int MainGaps = 5;
	private int SubGaps = 4; // the number of sub gaps in the main gap
	private int SubTimeGap = 500;	 // ms
	private int MainTimeGap = 2000;
	private int dwidth = 0, dheight = 0;
	private int MainGapSize = 0;
	private int SubGapSize = 0;
	private float MainGapWidth = 0;
	private float MainGapHeight = 0;
	private float SubGapWidth = 0;
	private float SubGapHeight = 0;

	private int SubTimeGapWidth = 0;
	private int  textY = 0;
	private int markY = 0;
	private int textSize = 14;
	private Drawable indicator ;

	private int textColor = 0xFF9B9B9B;
	private int martColor = 0xFFC7C7C7;
	private ValueAnimator animator = null;

	/**
	 * Only stores the value; the caller must invalidate to redraw, as the animator listener does.
	 */
	public static void setCurrentTime(RecordingTimeSlider view, int currentTime){
		view.currentTime = currentTime;
	}
	public RecordingTimeSlider(Context context) {
		super(context);
		init();
	}

	public RecordingTimeSlider(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void calculateSize(){
		MainGapHeight = dpToPx(mainMarkHeightDp);
		MainGapWidth = dpToPx(mainMarkWidthDp);
		SubGapHeight = dpToPx(subMarkHeightDp);
		SubGapWidth = dpToPx(subMarkWidthDp);

		SubTimeGapWidth = dwidth/(MainGaps * SubGaps);

	}
	private float dpToPx(int dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	private String getProgress(int time){
		DecimalFormat decimalFormat = new DecimalFormat("00");
		String rst = "";
		int minute=0;
		int second = 0;
		minute = time/60;
		second = time%60;
		rst = decimalFormat.format(minute)+":"+decimalFormat.format(second);
		return rst ;
	}
	private Paint textPaint;
	private Paint markPaint ;
	private void init() {
		textPaint = new Paint();
		textPaint.setTextSize(spToPx(textSize));
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		markPaint = new Paint();
		markPaint.setAntiAlias(true);
		markPaint.setColor(martColor);

		Rect rect = new Rect();
		String base = "0";
		textPaint.getTextBounds(base, 0, base.length(), rect);
		textY = rect.bottom - rect.top;
		// Mark lines start 6dp below the height of a digit, leaving a band for the labels; the
		// baseline below is then set so a digit sits about centered in that band.
		markY = textY + (int)dpToPx(6);
		textY = textY/2  + (int)(Math.abs(textPaint.ascent()) - textPaint.descent())/2 ;
		indicator = getResources().getDrawable(R.drawable.slider_indicator,null);
	}
	private float spToPx(int sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.translate(getPaddingLeft(), 0);
		int curr = currentTime;

		// With 5 main gaps of 4 sub gaps at 500 ms each, the width spans 10000 ms centered on
		// curr.
		int viewTime = MainGaps*SubGaps*SubTimeGap;
		int timeStart = curr - viewTime/2;

		int start;
		int time = 0;
		// Before 5000 ms the 0 tick is pushed right: at curr 0 it starts at dwidth/2, under the
		// indicator.
		if(timeStart<0){
			start = (int)(-timeStart*dwidth*1.0f/viewTime);
			time = 0;

		}else {
			// Otherwise finds the first 500 ms multiple after timeStart and its offset: curr 6200
			// gives timeStart 1200 and a first tick at 1500, placed 0.03 of the width in. An exact
			// multiple such as 1000 is passed over, so 1500 sits one full step in.
			time = timeStart / SubTimeGap+1;
			time = time*SubTimeGap;
			start = (int)((SubTimeGap - timeStart%SubTimeGap)*dwidth*1.0f/viewTime);
		}
		float i = start;

		while (i<dwidth){
			// Past maxRange the position still advances, but nothing is drawn.
			if(time>maxRange){

			}else {
				// Every fourth tick (each 2000 ms) is a tall 2dp mark with a centered mm:ss label;
				// the rest are short 1dp marks.
				if (time % (SubTimeGap * SubGaps) == 0) {
					String textToDraw = getProgress(time / 1000);
					canvas.drawText(textToDraw, i - textPaint.measureText(textToDraw) / 2, textY, textPaint);
					markPaint.setStrokeWidth(dpToPx(2));
					canvas.drawLine(i * 1.0f, markY, i * 1.0f, markY + MainGapHeight, markPaint);
				} else {
					markPaint.setStrokeWidth(dpToPx(1));
					canvas.drawLine(i * 1.0f, markY, i * 1.0f, markY + SubGapHeight, markPaint);
				}
			}
			i += dwidth * 1.0f / (MainGaps * SubGaps);
			time += SubTimeGap;
		}
		// The indicator is a 2dp strip at the horizontal center, running from the mark row to the
		// bottom of the padded area.
		indicator.setBounds(dwidth/2-(int)dpToPx(2)/2,markY, dwidth/2+(int)dpToPx(2)/2, getPaddingTop()+dheight);
		indicator.draw(canvas);
		canvas.restore();

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the spec sizes as they are, whatever the mode, then keeps the size inside the
		// padding for drawing.
		int dwidth = MeasureSpec.getSize(widthMeasureSpec);
		int dheight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(dwidth, dheight);
		this.dwidth = dwidth - getPaddingLeft() - getPaddingRight();
		this.dheight = dheight - getPaddingTop() - getPaddingBottom();
		calculateSize();
	}
	public void reset(){
     currentTime = 0;
     invalidate();
 	}
	/**
	 * Creates the animator once; later calls resume a paused one or restart one that has ended,
	 * and leave a running one alone.
	 */
	public void start(){
		if(animator == null) {

			 animator = ValueAnimator.ofInt(0,maxRange);
			animator.setInterpolator(new LinearInterpolator());
			animator.setDuration(maxRange);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setCurrentTime(RecordingTimeSlider.this,(int)animation.getAnimatedValue());
					invalidate();
				}
			});
			animator.start();

		}else {
			if(animator.isPaused()){
				animator.resume();
			}else if(!animator.isRunning()){
				animator.start();
			}
		}
	}
	/**
	 * Pausing, cancelling and dropping the animator means the next start builds a new one from 0,
	 * though currentTime keeps its last value until that animator's first update.
	 */
	public void stop(){
		if(animator != null) {
			animator.pause();
			animator.cancel();
		}
		animator = null;
	}
}
