/*
 * Draws a QR-scan overlay: a square window, 70% of the view width and centred horizontally, with
 * its top edge taken from a dimension resource. Everything outside the window is filled with a
 * mask colour, and the window gets a thin border and four corner brackets. onDraw recomputes the
 * geometry fields on every pass, then calls drawView, drawViewBorder and drawViewLaser in that
 * order, so the border and brackets paint over the mask. The three public draw methods only read
 * those fields, so calling them before the first onDraw draws with every coordinate at zero.
 */
package com.dorvania.yicamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorvania.yicamera.R;

/**
 * 二维码扫描View，用于绘制扫描框与区域外遮罩层
 */

public class ScanQrCodeView extends View {
    private static final String TAG = "ScanQrCodeView";
    private final int mBgColor = getResources().getColor(R.color.G0);
    private final int mDefaultLaserColor = getResources().getColor(R.color.X3);
    private final int mDefaultBorderColor = getResources().getColor(R.color.Ny);
    private final int mDefaultBorderStrokeWidth = getResources().getInteger(R.integer.A0);
    private int width;
    private int height;
    private int path_width;
    private int path_left;
    private int path_top;
    protected Paint mBgPaint;
    /**
     * Laser and border paints are strokes of the same width from an integer resource; only their
     * colours differ.
     */
    protected Paint mLaserPaint;
    protected Paint mBorderPaint;

    public ScanQrCodeView(Context context) {
        super(context);
        init();
    }

    public ScanQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ScanQrCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        mBgPaint = new Paint();
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);

        mLaserPaint = new Paint();
        mLaserPaint.setColor(mDefaultLaserColor);
        mLaserPaint.setStyle(Paint.Style.STROKE);
        mLaserPaint.setStrokeWidth(mDefaultBorderStrokeWidth);

        mBorderPaint = new Paint();
        mBorderPaint.setColor(mDefaultBorderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mDefaultBorderStrokeWidth);
    }

    public void drawView(Canvas canvas) {
        //绘制模糊区域,扣去扫描区域。
        Path path1 = new Path();
        // Outer rectangle covers the whole view, using the width and height captured by onDraw.
        path1.moveTo(0, 0);
        path1.lineTo(width, 0);
        path1.lineTo(width, height);
        path1.lineTo(0, height);
        path1.close();

        // Inner square uses path_width for both sides, so the window stays square whatever the
        // view's height.
        Path path2 = new Path();
        path2.moveTo(path_left, path_top);
        path2.lineTo((path_left + path_width), path_top);
        path2.lineTo((path_left + path_width), (path_top + path_width));
        path2.lineTo(path_left, (path_top + path_width));
        path2.close();

        //取两个path的不同部分。
        path1.op(path2, Path.Op.XOR);
        // After the XOR the path is the view minus the window, so the fill leaves the area inside
        // the square uncovered.
        canvas.drawPath(path1, mBgPaint);
    }

    public void drawViewBorder(Canvas canvas) {
        //绘制边框，由于是线，加上空心，实际上边框是向外延伸 边框宽度一半的宽度
        int borderOffset = 3;
        // The square is inset by 3 px on every side, so for a 700 px window the stroke is centred
        // on a 694 px square starting 3 px in from each corner.
        Path path = new Path();
        path.moveTo(path_left + borderOffset, path_top  + borderOffset);
        path.lineTo((path_left + path_width -  borderOffset), path_top + borderOffset);
        path.lineTo((path_left + path_width - borderOffset), (path_top + path_width - borderOffset));
        path.lineTo(path_left + borderOffset, (path_top + path_width - borderOffset));
        path.close();
        canvas.drawPath(path, mBorderPaint);
    }

    public void drawViewLaser(Canvas canvas) {
        // Each bracket arm is 40 px long; the 3 px offset puts the arms on the same line as the
        // border drawn by drawViewBorder.
        int laserFooterLen = 40;
        int borderOffset = 3;
        //左上角
        canvas.drawLine(path_left, (path_top + borderOffset), (path_left + laserFooterLen), (path_top + borderOffset), mLaserPaint);
        // Each corner draws one horizontal and one vertical arm. Horizontal arms start at the
        // window's side edge and vertical arms at its top or bottom edge, each shifted 3 px inward
        // on the other axis.
        canvas.drawLine((path_left + borderOffset), path_top, (path_left + borderOffset), (path_top + laserFooterLen), mLaserPaint);

        //右上角
        canvas.drawLine((path_left + path_width), (path_top + borderOffset), (path_left + path_width - laserFooterLen), (path_top + borderOffset), mLaserPaint);
        canvas.drawLine((path_left + path_width - borderOffset), path_top, (path_left + path_width - borderOffset), (path_top + laserFooterLen), mLaserPaint);

        //左下脚
        canvas.drawLine((path_left + borderOffset), (path_top + path_width - laserFooterLen), (path_left + borderOffset), (path_top + path_width), mLaserPaint);
        canvas.drawLine(path_left, (path_top + path_width - borderOffset), (path_left + laserFooterLen), (path_top + path_width - borderOffset), mLaserPaint);

        //右下脚
        canvas.drawLine((path_left + path_width - borderOffset), (path_top + path_width - laserFooterLen), (path_left + path_width - borderOffset), (path_top + path_width), mLaserPaint);
        canvas.drawLine((path_left + path_width), (path_top + path_width - borderOffset), (path_left + path_width - laserFooterLen), (path_top + path_width - borderOffset), mLaserPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        // Example: a 1000 px wide view gives path_width 700 and path_left 150, so the window spans
        // x 150 to 850. Integer division truncates, so 1001 px also gives 700 and 150.
        path_width = width * 7 / 10;
        path_left = (width - path_width) / 2;
        // Top edge in pixels comes from a dimension resource and does not depend on the view
        // height; the bottom edge is path_top + path_width.
        path_top = getResources().getDimensionPixelSize(R.dimen.L3);
        drawView(canvas);
        drawViewBorder(canvas);
        drawViewLaser(canvas);
    }
}
