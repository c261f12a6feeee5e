/*
 * Draws four tappable regions (left, top-centre, right and a bottom band) scaled from a 375×150
 * grid onto a view whose size onMeasure fixes from the screen, and each tap toggles one flag in
 * area. The shapes are built lazily on the first onDraw and cached in path fields. onTouchEvent
 * then reuses those paths for hit-testing through isClickArea, so a draw must precede the first
 * touch. A toggle repaints and hands the shared area array to the OnDetectAreaClickListener, and
 * setArea replaces that array from outside. Selected regions get a translucent tint and the check
 * icon, others the normal icon, and white strips and gradients drawn last separate them.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvania.yicamera.R;

public class DetectAreaView extends View {
    /**
     * Selection flags indexed 0 left, 1 top, 2 right, 3 bottom, matching path1 to path4; the draw
     * and touch code read indices 0 to 3, so any array passed to setArea needs at least four
     * entries.
     */
    private boolean area[] = {false, false, false, false};
    private boolean isEqual = false;
    /**
     * Top-left pixel of each region's icon, filled in the same pass that first builds the matching
     * path.
     */
    private int bitmap1_point[] = new int[2];
    private int bitmap2_point[] = new int[2];
    private int bitmap3_point[] = new int[2];
    private int bitmap4_point[] = new int[2];
    /**
     * Icon for selected regions; bitmap_normal is drawn otherwise, and both are positioned using
     * bitmap_check's width.
     */
    private Bitmap bitmap_check;
    private Bitmap bitmap_normal;

    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    private Paint paint4;
    private Paint paint5;
    private Paint paint6;
    private Paint paint7;

    private Path path1;  //左侧可点击区域a
    private Path path2;  //顶部可点击区域b
    private Path path3;  //右侧可点击区域c
    private Path path4;  //底部可点击区域d

    private Path path5;  //下部背景path
    private Path path6;  //左上背景
    private Path path7;  //右上背景

    private OnDetectAreaClickListener mIDetectAreaClickListener;

    /**
     * Set only in onMeasure; the paths capture whatever values these hold on the first draw and
     * keep that shape afterwards.
     */
    private int mWidth;
    private int mHeight;

    public DetectAreaView(Context context) {
        this(context, null);
    }

    public DetectAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DetectAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the skip-drawing flag so onDraw is called for this view.
        setWillNotDraw(false);
        Log.d("DetectAreaView", "------- DetectAreaView3");
        // Each drawable is rasterised once at its intrinsic size into an ARGB bitmap, so onDraw
        // only blits bitmaps.
        Drawable d1 = context.getDrawable(R.drawable.yE);
        bitmap_check = Bitmap.createBitmap(d1.getIntrinsicWidth(), d1.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap_check);
        d1.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d1.draw(canvas);

        d1 = context.getDrawable(R.drawable.zE);
        bitmap_normal = Bitmap.createBitmap(d1.getIntrinsicWidth(), d1.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap_normal);
        d1.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d1.draw(canvas);
    }

    private void doDraw1(Canvas canvas) {
        if (path1 == null) {
            int temp1[] = {0, 0};
            // Corners come from a 375×150 design grid scaled with truncating integer division;
            // with mWidth 1080 and mHeight 605, temp2 lands at (244, 0), temp3 at (302, 350) and
            // temp4 at (0, 443).
            int temp2[] = {mWidth * 85 / 375, 0};
            int temp3[] = {mWidth * 105 / 375, mHeight * 87 / 150};
            int temp4[] = {0, mHeight * 110 / 150};
            // Icon x is a quarter of the summed top-right and bottom-right x minus half the icon
            // width: 244 + 302 = 546, so 136 minus half the width. The vertical offset also uses
            // the icon's width.
            bitmap1_point[0] = (temp2[0] + temp3[0]) / 4 - bitmap_check.getWidth() / 2;
            bitmap1_point[1] = (temp2[1] + temp4[1]) / 2 - bitmap_check.getWidth() / 2;
            path1 = new Path();
            path1.moveTo(temp1[0], temp1[1]);
            // The control point sits 20 px above the edge's midpoint, bowing the top edge upward;
            // the bottom edge bows up 16 px the same way.
            path1.quadTo((temp1[0] + temp2[0]) / 2, (temp1[1] + temp2[1]) / 2 - 20, temp2[0], temp2[1]);
            path1.lineTo(temp3[0], temp3[1]);
            path1.quadTo((temp3[0] + temp4[0]) / 2, (temp3[1] + temp4[1]) / 2 - 16, temp4[0], temp4[1]);
            path1.close();
        }
        if (paint1 == null) {
            paint1 = new Paint();
            paint1.setColor(0xFFA60132);
            paint1.setAntiAlias(true);
        }
        // Alpha 0 keeps the unselected fill invisible while using the same path and colour; 70
        // gives the selected tint.
        paint1.setAlpha(area[0] ? 70 : 0);
        canvas.drawPath(path1, paint1);
        Bitmap bitmap = area[0] ? bitmap_check : bitmap_normal;
        canvas.drawBitmap(bitmap, bitmap1_point[0], bitmap1_point[1], new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    private void doDraw2(Canvas canvas) {
        if (path2 == null) {
            // Top-centre trapezoid: it starts 85/375 in from each side at the top and narrows to
            // 115/375 at 85/150 height, with its bottom edge curved up toward 75/150 at the
            // centre.
            int temp1[] = {mWidth * 85 / 375, 0};
            int temp2[] = {mWidth - mWidth * 85 / 375, 0};
            int temp3[] = {mWidth - mWidth * 115 / 375, mHeight * 85 / 150};
            int temp4[] = {mWidth * 115 / 375, mHeight * 85 / 150};
            bitmap2_point[0] = mWidth / 2 - bitmap_check.getWidth() / 2;
            bitmap2_point[1] = temp4[1] / 2 - bitmap_check.getWidth() / 2;
            path2 = new Path();
            path2.moveTo(temp1[0], temp1[1]);
            // A control y of -20 lies above the view, so the top edge bows outside the visible
            // area.
            path2.quadTo(mWidth / 2, -20, temp2[0], temp2[1]);
            path2.lineTo(temp3[0], temp3[1]);
            path2.quadTo(mWidth / 2, mHeight * 75 / 150, temp4[0], temp4[1]);
            path2.close();
        }
        if (paint2 == null) {
            paint2 = new Paint();
            paint2.setColor(0xFFA60132);
            paint2.setAntiAlias(true);
        }
        paint2.setAlpha(area[1] ? 70 : 0);
        canvas.drawPath(path2, paint2);
        Bitmap bitmap = area[1] ? bitmap_check : bitmap_normal;
        canvas.drawBitmap(bitmap, bitmap2_point[0], bitmap2_point[1], new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    private void doDraw3(Canvas canvas) {
        if (path3 == null) {
            int temp1[] = {mWidth, 0};
            int temp2[] = {mWidth - mWidth * 85 / 375, 0};
            int temp3[] = {mWidth - mWidth * 105 / 375, mHeight * 87 / 150};
            int temp4[] = {mWidth, mHeight * 110 / 150};
            // Mirrors region 1's icon placement from the right edge, measured from the midpoint of
            // temp2 and temp3.
            bitmap3_point[0] = mWidth - (mWidth - (temp2[0] + temp3[0]) / 2 - bitmap_check.getWidth()) / 2 - bitmap_check.getWidth();
            bitmap3_point[1] = (temp2[1] + temp4[1]) / 2 - bitmap_check.getWidth() / 2;
            path3 = new Path();
            path3.moveTo(temp1[0], temp1[1]);
            path3.quadTo((temp1[0] + temp2[0]) / 2, (temp1[1] + temp2[1]) / 2 - 20, temp2[0], temp2[1]);
            path3.lineTo(temp3[0], temp3[1]);
            path3.quadTo((temp3[0] + temp4[0]) / 2, (temp3[1] + temp4[1]) / 2 - 16, temp4[0], temp4[1]);
            path3.close();
        }
        if (paint3 == null) {
            paint3 = new Paint();
            paint3.setColor(0xFFA60132);
            paint3.setAntiAlias(true);
        }
        paint3.setAlpha(area[2] ? 70 : 0);
        canvas.drawPath(path3, paint3);
        Bitmap bitmap = area[2] ? bitmap_check : bitmap_normal;
        canvas.drawBitmap(bitmap, bitmap3_point[0], bitmap3_point[1], new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    private void doDraw4(Canvas canvas) {
        if (path4 == null) {
            // Bottom band: its upper edge is two quadratic curves pulled toward 90/150 height and
            // meeting at the centre, and it then runs down to the view's bottom corners.
            int temp1[] = {0, mHeight * 120 / 150};
            int temp2[] = {mWidth, mHeight * 120 / 150};
            int temp3[] = {mWidth * 90 / 375, mHeight * 90 / 150};
            int temp4[] = {mWidth / 2, mHeight * 90 / 150};
            int temp5[] = {mWidth - mWidth * 90 / 375, mHeight * 90 / 150};
            bitmap4_point[0] = mWidth / 2 - bitmap_check.getWidth() / 2;
            // Icon centred vertically between the 90/150 level and the view bottom.
            bitmap4_point[1] = (mHeight + temp5[1]) / 2 - bitmap_check.getWidth() / 2;
            path4 = new Path();
            path4.moveTo(temp1[0], temp1[1]);
            path4.quadTo(temp3[0], temp3[1], temp4[0], temp4[1]);
            path4.quadTo(temp5[0], temp5[1], temp2[0], temp2[1]);
            path4.lineTo(mWidth, mHeight);
            path4.lineTo(0, mHeight);
            path4.close();
        }
        if (paint4 == null) {
            paint4 = new Paint();
            paint4.setAntiAlias(true);
            paint4.setColor(0xFFA60132);
        }
        paint4.setAlpha(area[3] ? 70 : 0);
        canvas.drawPath(path4, paint4);
        Bitmap bitmap = area[3] ? bitmap_check : bitmap_normal;
        canvas.drawBitmap(bitmap, bitmap4_point[0], bitmap4_point[1], new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    /**
     * Opaque white strip bounded by the 110/150 and 120/150 side points, curved like region 4's
     * edge; because it is drawn after regions 1 to 4, it covers the seam between the upper regions
     * and the bottom band.
     */
    private void doDraw5(Canvas canvas) {
        if (path5 == null) {
            int temp1[] = {0, mHeight * 110 / 150};
            int temp2[] = {mWidth, mHeight * 110 / 150};
            int temp3[] = {mWidth, mHeight * 120 / 150};
            int temp4[] = {0, mHeight * 120 / 150};
            int temp5[] = {mWidth * 90 / 375, mHeight * 80 / 150};
            int temp6[] = {mWidth / 2, mHeight * 80 / 150};
            int temp7[] = {mWidth - mWidth * 90 / 375, mHeight * 80 / 150};
            int temp9[] = {mWidth - mWidth * 90 / 375, mHeight * 90 / 150};
            int temp10[] = {mWidth / 2, mHeight * 90 / 150};
            int temp11[] = {mWidth * 90 / 375, mHeight * 90 / 150};

            path5 = new Path();
            path5.moveTo(temp1[0], temp1[1]);
            path5.quadTo(temp5[0], temp5[1], temp6[0], temp6[1]);
            path5.quadTo(temp7[0], temp7[1], temp2[0], temp2[1]);
            path5.lineTo(temp3[0], temp3[1]);
            path5.quadTo(temp9[0], temp9[1], temp10[0], temp10[1]);
            path5.quadTo(temp11[0], temp11[1], temp4[0], temp4[1]);
            path5.close();
        }
        if (paint5 == null) {
            paint5 = new Paint();
            paint5.setAntiAlias(true);
            paint5.setColor(0xFFFFFFFF);
        }
        canvas.drawPath(path5, paint5);
    }

    private void doDraw6(Canvas canvas) {
        if (paint6 == null) {
            paint6 = new Paint();
            paint6.setAntiAlias(true);
            paint6.setColor(android.graphics.Color.WHITE);
        }
        if (path6 == null) {
            int temp1[] = {mWidth * 85 / 375, 0};
            int temp2[] = {mWidth * 115 / 375, mHeight * 85 / 150};
            int temp3[] = {mWidth * 105 / 375, mHeight * 87 / 150};

            path6 = new Path();
            path6.moveTo(temp1[0], temp1[1]);
            path6.lineTo(temp2[0], temp2[1]);
            path6.lineTo(temp3[0], temp3[1]);
            path6.close();
            // The gradient runs from opaque white at the triangle's lower edge to transparent at
            // its top corner, so the divider between regions 1 and 2 fades upward; path7 mirrors
            // it for regions 2 and 3.
            LinearGradient mShader = new LinearGradient((temp2[0] + temp3[0]) / 2, temp3[1]
                    , temp1[0], temp1[1]
                    , Color.WHITE, Color.TRANSPARENT, Shader.TileMode.REPEAT);
            paint6.setShader(mShader);
        }
        canvas.drawPath(path6, paint6);

        if (paint7 == null) {
            paint7 = new Paint();
            paint7.setAntiAlias(true);
            paint7.setColor(0xFFFFFFFF);
        }
        if (path7 == null) {
            int temp1[] = {mWidth - mWidth * 85 / 375, 0};
            int temp2[] = {mWidth - mWidth * 115 / 375, mHeight * 85 / 150};
            int temp3[] = {mWidth - mWidth * 105 / 375, mHeight * 87 / 150};
            path7 = new Path();
            path7.moveTo(temp1[0], temp1[1]);
            path7.lineTo(temp3[0], temp3[1]);
            path7.lineTo(temp2[0], temp2[1]);
            path7.close();
            LinearGradient mShader = new LinearGradient((temp2[0] + temp3[0]) / 2, temp3[1]
                    , temp1[0], temp1[1]
                    , Color.WHITE, Color.TRANSPARENT, Shader.TileMode.REPEAT);
            paint7.setShader(mShader);
        }
        canvas.drawPath(path7, paint7);
    }

    /**
     * Converts the path into a Region clipped to its exact bounds and tests the truncated touch
     * point against it, so curved edges count rather than just the bounding box.
     */
    private boolean isClickArea(Path path, float x, float y) {
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);//计算path的边界,true计算精确的边界,false会随着曲线的转折点计算一个大致的边界
        Region region = new Region();
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        return region.contains((int) x, (int) y);//用该方法来判断点(x, y)是否在path边界围绕的区域内
    }

    /**
     * Repaints first, then passes the live area array itself to the listener, so it sees the value
     * just toggled.
     */
    private void onDetectArea() {
        invalidate();
        if (null != mIDetectAreaClickListener) {
            mIDetectAreaClickListener.onAreaChanged(area);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: the tappable regions come first, then the white strip and gradient
        // dividers are painted over their seams.
        doDraw1(canvas);
        doDraw2(canvas);
        doDraw3(canvas);
        doDraw4(canvas);
        doDraw5(canvas);
        doDraw6(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs: width is the screen's shorter side and height follows a
        // 646:362 ratio, so a 1080×2340 screen gives 1080×605.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int size = width >= height ? height : width;
        mWidth = size;
        mHeight = mWidth * 362 / 646;
        setMeasuredDimension(size, mHeight);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first matching path toggles, checked from 1 to 4, so a point inside
                // overlapping shapes affects the earlier one and a touch outside all four changes
                // nothing; the paths exist only after onDraw has run.
                if (!isEqual) {
                    if (isClickArea(path1, event.getX(), event.getY())) {
                        Log.d("DetectAreaView", "------- Click 1");
                        area[0] = !area[0];
                        onDetectArea();
                    } else if (isClickArea(path2, event.getX(), event.getY())) {
                        Log.d("DetectAreaView", "------- Click 2");
                        area[1] = !area[1];
                        onDetectArea();
                    } else if (isClickArea(path3, event.getX(), event.getY())) {
                        Log.d("DetectAreaView", "------- Click 3");
                        area[2] = !area[2];
                        onDetectArea();
                    } else if (isClickArea(path4, event.getX(), event.getY())) {
                        Log.d("DetectAreaView", "------- Click 4");
                        area[3] = !area[3];
                        onDetectArea();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setArea(boolean area[]) {
        // Keeps the caller's array itself, so later taps write into it and the listener receives
        // that same instance.
        this.area = area;
        invalidate();
    }

    public void setIDetectAreaClickListener(OnDetectAreaClickListener iDetectAreaClickListener) {
        mIDetectAreaClickListener = iDetectAreaClickListener;
    }

    public interface OnDetectAreaClickListener {
        void onAreaChanged(boolean area[]);
    }
}
