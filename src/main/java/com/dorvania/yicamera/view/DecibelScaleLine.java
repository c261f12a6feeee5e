/*
 * Draws a vertical decibel slider: a gray track with five tick marks and labels, and a round thumb
 * that the user drags between 90 dB at the top and 50 dB at the bottom. onMeasure fixes the view's
 * size from constant dimensions, and onSizeChanged then derives the track geometry that db2YAxis,
 * yAxis2Db and drawLine all read. Touch input moves the thumb freely while dragging. On release or
 * cancel, toFiveLevel snaps the value to the nearest 10 dB level and the registered listener
 * receives the snapped value.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.util.ScreenUtil;
import com.syvolin.log.AntsLog;

import java.util.Locale;

/*
 * 此类只实现竖直方向
 */
public class DecibelScaleLine extends View {
	public static final String TAG = "DecibelScaleLine";

	public static final int ORIENTATION_HORIZONTAL = 0;
	public static final int ORIENTATION_VERTICAL = 1;
	public static final int DEFAULT_SCALE_NUMBER = 5;// 默认刻度数为5个

	private int numberOfScales = DEFAULT_SCALE_NUMBER;
	private int mOrientation = ORIENTATION_VERTICAL;
	private int circleRadius = ScreenUtil.dpToPx(10.0F);
	private int innerHeight = ScreenUtil.dpToPx(300.0F);
	private int innerWidth = ScreenUtil.dpToPx(60.0F);
	private int textWidth;
	/**
	 * Each of the four offsets ends up equal to circleRadius, so the thumb circle fits inside the
	 * view at either end of the track.
	 */
	private int offsetTop = circleRadius;
	private int offsetBottom = offsetTop;
	private int offsetLeft = offsetBottom;
	private int offsetRight = offsetLeft;

	private float decibel = 80;
	/**
	 * These are filled in by onSizeChanged and stay zero until the first layout, so coordinate
	 * conversions made before then are relative to a zero top.
	 */
	float left, top, right, bottom, perHeight;
	private float thumbY;

	private Paint mPaint;
	private TextPaint mTextPaint;
	private String[] levels;

	private final int CHARS_PER_LINE = 16;
	private final String LANGUAGE_JAPAN = "ja";

	private DecibelChangedListener mOnDecibelChangedListener;

	public DecibelScaleLine(Context context) {
		super(context);
		init();
	}

	public DecibelScaleLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DecibelScaleLine(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private float db2YAxis(float decibel) {
		// Maps linearly from 90 dB at top to 50 dB at top + innerHeight, so 40 dB spans
		// innerHeight. For example, 70 dB gives top + 20/40 * innerHeight, which is the track's
		// midpoint.
		return top + (90 - decibel) / 40 * innerHeight;
	}

	private void drawLine(Canvas canvas) {
		AntsLog.d(TAG, " left: " + left + " top: " + top + " right: " + right + " bottom: " + bottom);
		mPaint.setColor(Color.parseColor("#7f7f7f"));
		canvas.drawLine(left, top, left, bottom, mPaint);
		for (int i = 0; i < numberOfScales; i++) {
			// Tick i sits 10 dB below tick i - 1, because perHeight is a quarter of innerHeight.
			// Ticks 0 to 4 therefore line up with 90, 80, 70, 60 and 50 dB.
			canvas.drawLine(left - 10, top + perHeight * i, left + 10, top + perHeight * i, mPaint);

			//绘制刻度文字
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			// In Japanese, a label longer than CHARS_PER_LINE is split into two lines at that
			// index.
			if (Locale.getDefault().getLanguage().equals(LANGUAGE_JAPAN) && levels[i].length() > CHARS_PER_LINE) {
				String firstLine = levels[i].substring(0, CHARS_PER_LINE);
				String lastLine = levels[i].substring(CHARS_PER_LINE);
				// On the bottom tick, the first line is raised by one font spacing so the pair
				// ends at the tick. On other ticks, the second line goes one spacing below.
				if (i == numberOfScales - 1) {
					canvas.drawText(firstLine, right,
							top + perHeight * i - fm.descent + (fm.bottom - fm.top) / 2 - mTextPaint.getFontSpacing(),
							mTextPaint);
					canvas.drawText(lastLine, right, top + perHeight * i - fm.descent + (fm.bottom - fm.top) / 2,
							mTextPaint);
				} else {
					canvas.drawText(firstLine, right, top + perHeight * i - fm.descent + (fm.bottom - fm.top) / 2,
							mTextPaint);
					canvas.drawText(lastLine, right,
							top + perHeight * i - fm.descent + (fm.bottom - fm.top) / 2 + mTextPaint.getFontSpacing(),
							mTextPaint);
				}
			} else {

				canvas.drawText(levels[i], right,
						top + perHeight * i + -fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);
			}
		}

		//绘制已选中的圆形手柄
		mPaint.setColor(Color.parseColor("#00BAAD"));
		canvas.drawCircle(left, thumbY, circleRadius, mPaint);
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setColor(Color.parseColor("#7f7f7f"));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(5);

		mTextPaint = new TextPaint();
		mTextPaint.setColor(Color.parseColor("#242424"));
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		mTextPaint.setTextSize(sp2px(13));
		this.levels = getResources().getStringArray(R.array.n);
		// textWidth adds label room to the measured width. In Japanese only the first
		// CHARS_PER_LINE characters are measured, matching the split lines drawn.
		textWidth = (int) Math.ceil(mTextPaint.measureText(levels[0]));
		if (Locale.getDefault().getLanguage().equals(LANGUAGE_JAPAN)) {
			textWidth = (int) Math.ceil(mTextPaint.measureText(levels[0].substring(0, CHARS_PER_LINE)));
		}
	}

	private boolean isInvalidate(float x, float y) {
		// A touch outside the track is ignored and leaves thumbY and decibel unchanged.
		if (y >= top && y <= bottom) {
			thumbY = y;
			decibel = yAxis2Db(y);
			AntsLog.d(TAG, String.format(Locale.getDefault(), " current db: %.2f", decibel));
			return true;
		}
		return false;
	}

	/**
	 * 将分贝值归整到50，60，70，80，90(dB)五个等级之一
	 */
	private synchronized void toFiveLevel(int db) {

		// The thresholds sit halfway between levels, and the caller truncates first. For example,
		// 72.9 becomes 72, which is below 75, so it snaps to 70.
		if (db < 55) {
			decibel = 50;
			thumbY = db2YAxis(50);
		} else if (db < 65) {
			decibel = 60.0f;
			thumbY = db2YAxis(60);
		} else if (db < 75) {
			decibel = 70;
			thumbY = db2YAxis(70);
		} else if (db < 85) {
			decibel = 80;
			thumbY = db2YAxis(80);
		} else {
			decibel = 90;
			thumbY = db2YAxis(90);
		}
		invalidate();
	}

	private float yAxis2Db(float yAxis) {
		// This is the inverse of db2YAxis. A y between top and bottom yields a value between 90
		// and 50.
		return 90 - (yAxis - top) / innerHeight * 40;
	}

	public float getDecibel() {
		return decibel;
	}

	@Override
	public synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mOrientation == ORIENTATION_VERTICAL) {
			drawLine(canvas);
		}
	}

	@Override
	public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width;
		int height;
		// The incoming measure specs are ignored, so the view always asks for its fixed content
		// size plus padding.
		width = getPaddingLeft() + getPaddingRight() + innerWidth + offsetLeft + offsetRight + textWidth;
		height = getPaddingBottom() + getPaddingTop() + innerHeight + offsetBottom + offsetTop;
		setMeasuredDimension(width, height);
	}

	@Override
	public void onSizeChanged(int neww, int newh, int oldw, int oldh) {
		AntsLog.d(TAG, " onSizeChanged  oldw: " + oldw + " oldh" + oldh + " neww: " + neww + " newh: " + newh);
		left = getPaddingLeft() + offsetLeft + innerWidth / 2;
		top = getPaddingTop() + circleRadius;
		right = getPaddingLeft() + innerWidth;
		// Because onMeasure set the height to padding + innerHeight + 2 * circleRadius, this works
		// out to top + innerHeight.
		bottom = getMeasuredHeight() - getPaddingBottom() - circleRadius;
		// This is integer division. With five scales it gives innerHeight / 4.
		perHeight = innerHeight / (numberOfScales - 1);
		// Snapping here recomputes thumbY from the real top, and a value set before layout is
		// rounded to a level.
		toFiveLevel((int) decibel);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				float x = event.getX();
				if (x > right) {
					// Returning false for a down event right of the track means the rest of that
					// gesture is not delivered here.
					return false;
				}
				if (isInvalidate(event.getX(), event.getY())) {
					invalidate();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isInvalidate(event.getX(), event.getY())) {
					invalidate();
				}
				break;
			// While dragging, the value is continuous. It is snapped to a level and reported only
			// on release or cancel.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				toFiveLevel((int) getDecibel());
				if (mOnDecibelChangedListener != null) {
					mOnDecibelChangedListener.onDecibelChanged(this, decibel);
				}
				break;
			default:
				break;
		}
		// Returning true keeps the move and up events of an accepted gesture coming to this view.
		return true;
	}

	public void setDecibel(float decibel) {
		// thumbY is moved here as well; it is placed again by snapping once the layout is known.
		this.decibel = decibel;
		thumbY = db2YAxis(decibel);
		invalidate();
	}

	public void setOnDecibelChangedListener(DecibelChangedListener listener) {
		this.mOnDecibelChangedListener = listener;
	}

	public interface DecibelChangedListener {
		void onDecibelChanged(View view, float value);
	}

	public int sp2px(float spValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
				getResources().getDisplayMetrics());
	}
}
