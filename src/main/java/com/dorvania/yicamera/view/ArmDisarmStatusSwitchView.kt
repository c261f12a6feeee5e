/*
 * Draws a round arm/disarm progress control straight onto the canvas. onDraw paints two fixed
 * rings and a filled disc, then calls drawProgress to overlay the current state. setProgress
 * stores 0–100 and redraws. setSuccess stores 101, which switches drawProgress to the finished
 * look and starts fading in the finish icon. setArmDisarmModel picks model 0 or 1, which swaps the
 * two overlay colours and the two bitmaps. recycle frees the bitmaps. Every circle is centred
 * using the width for both axes, so the drawing is laid out for a square view.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorvania.yicamera.R
import com.dorvania.yicamera.util.ScreenUtil

class ArmDisarmStatusSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mContext: Context? = null

    /**
     * Holds 0 or 1. Any other value leaves the overlay paints at their default colour and skips
     * the ring in the in-progress branch of drawProgress.
     */
    private var mModel = 0
    private var mHandler: Handler? = null
    /**
     * Values up to 100 draw the in-progress look. Anything above 100, such as the 101 from
     * setSuccess, draws the finished look.
     */
    private var mProgress = 0
    private var mCanvas: Canvas? = null
    private var icon_finish: Bitmap? = null //就是进度完成时候的效果
    private var icon_normal: Bitmap? = null //就是进度未完成时候的效果
    /**
     * Alpha for the overlay disc and icon. It starts at 0.2, is only raised by drawAlphaIcon and
     * is never reset, so later in-progress draws keep the raised value.
     */
    private var bgAlpha = 0.2f
    private var circleWidth = 0
    private var imageBgWidth = 0

    init {
        mContext = context.applicationContext
        // Giving the FrameLayout a background clears its will-not-draw flag, so onDraw is called
        // at all.
        setBackgroundColor(context.resources.getColor(R.color.wx))
        // Bound to the looper of the constructing thread, normally the main thread, where the fade
        // steps run.
        mHandler = Handler()
        icon_finish = BitmapFactory.decodeResource(mContext!!.resources, R.drawable.XA)
        icon_normal = BitmapFactory.decodeResource(mContext!!.resources, R.drawable.YA)
    }

    /**
     * Makes a fade loop with onDraw. Each step waits 50 ms, adds 0.4 and redraws. The redraw calls
     * drawProgress, which schedules the next step. Starting from 0.2, the alpha goes to 0.6 and
     * then to about 1.0, clamped so it never exceeds 1.0.
     */
    private fun drawAlphaIcon() {
        if (bgAlpha < 1.0f) {
            mHandler?.postDelayed(Runnable {
                bgAlpha += 0.4f
                bgAlpha = if ((bgAlpha > 1.0f)) 1.0f else bgAlpha
                postInvalidate()
            }, 50)
        }
    }

    private fun drawProgress(progress: Int) {
        if (progress > 100) {
            var paint = Paint()
            paint.isAntiAlias = true
            if (mModel == 0) {
                paint.color = mContext?.resources?.getColor(R.color.z)!!
            } else if (mModel == 1) {
                paint.color = mContext?.resources?.getColor(R.color.i8)!!
            }

            //外圆线框
            paint.style = Paint.Style.STROKE
            // The radius is inset by half the stroke so the ring's outer edge meets the view edge.
            // For example, width 200 and stroke 8 give radius 96.
            var strokeWidth = circleWidth.toFloat()
            //width是view的宽度，strokeWidth为paint的宽度
            var radius = (width.toFloat() / 2f - strokeWidth / 2f)
            paint.strokeWidth = strokeWidth
            mCanvas?.drawCircle(width.toFloat() / 2f, width.toFloat() / 2f, radius, paint)


            paint = Paint()
            paint.alpha = (bgAlpha * 255f).toInt()
            paint.isAntiAlias = true
            if (mModel == 0) {
                paint.color = mContext?.resources?.getColor(R.color.z)!!
            } else if (mModel == 1) {
                paint.color = mContext?.resources?.getColor(R.color.i8)!!
            }
            // Setting the colour replaced the alpha set earlier, so the alpha is applied again.
            paint.alpha = (bgAlpha * 255f).toInt()
            paint.style = Paint.Style.FILL
            // The disc radius is width/2 − 4 × circleWidth. With width 200 and circleWidth 8, that
            // is 100 − 32 = 68, which sits inside the rings from onDraw.
            radius = (width.toFloat() / 2f - circleWidth.toFloat() * 4f)
            mCanvas?.drawCircle(width.toFloat() / 2f, width.toFloat() / 2f, radius, paint)
            paint = Paint()
            paint.alpha = (bgAlpha * 255f).toInt()
            icon_finish?.let { mCanvas?.drawBitmap(it, (width - it.width) / 2f, (width - it.height) / 2f, paint) }

            drawAlphaIcon()
        } else {
            var paint = Paint()
            paint.isAntiAlias = true
            if (mModel == 0) {
                paint.color = mContext?.resources?.getColor(R.color.i8)!!
            } else if (mModel == 1) {
                paint.color = mContext?.resources?.getColor(R.color.z)!!
            }

            //外圆弧
            paint.style = Paint.Style.STROKE
            //width是view的宽度，strokeWidth为paint的宽度
            var strokeWidth = circleWidth.toFloat()
            var radius = (width.toFloat() / 2f - strokeWidth / 2f)
            paint.strokeWidth = strokeWidth
            val edge = width.toFloat() / 2f - radius
            // These bounds match the circle of the given radius, so the arc lies exactly on the
            // ring.
            val oval = RectF(edge, edge, width.toFloat() / 2f + radius, width.toFloat() / 2f + radius)
            // Model 0 draws a full ring whatever the progress. Model 1 draws an arc that starts at
            // 12 o'clock and sweeps 360 × progress / 100 degrees in integer math. For example, 25
            // gives 90° and 33 gives 118°.
            if (mModel == 0) {
                mCanvas?.drawCircle(width.toFloat() / 2f, width.toFloat() / 2f, radius, paint)
            } else if (mModel == 1) {
                mCanvas?.drawArc(oval, 270f, (360 * progress / 100).toFloat(), false, paint)
            }

            //内部半透明圆
            paint = Paint()
            paint.alpha = (bgAlpha * 255).toInt()
            paint.isAntiAlias = true
            if (mModel == 0) {
                paint.color = mContext?.resources?.getColor(R.color.i8)!!
            } else if (mModel == 1) {
                paint.color = mContext?.resources?.getColor(R.color.z)!!
            }

            paint.alpha = (bgAlpha * 255).toInt()
            paint.style = Paint.Style.FILL
            radius = width.toFloat() / 2f - circleWidth.toFloat() * 4f
            mCanvas?.drawCircle(width.toFloat() / 2f, width.toFloat() / 2f, radius, paint)
            paint = Paint()

            if (mModel == 0) {
                icon_normal?.let { mCanvas?.drawBitmap(it, (width - icon_finish?.width!!) / 2f, (width - icon_finish?.height!!) / 2f, paint) }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Stored so that drawProgress, called below, can draw on it. It is valid only during this
        // call.
        mCanvas = canvas
        val wh = width
        val hh = height
        // The ring width is recomputed from dp on every draw.
        circleWidth = ScreenUtil.dpToPx(2.6f)
        imageBgWidth = wh - circleWidth * 8
        var paint = Paint()
        paint.isAntiAlias = true
        paint.color = mContext?.resources?.getColor(R.color.B0)!!
        //外环
        paint.style = Paint.Style.STROKE
        var strokeWidth = circleWidth.toFloat()
        var radius = (wh.toFloat() / 2f - strokeWidth / 2f)
        paint.strokeWidth = strokeWidth
        canvas.drawCircle(wh.toFloat() / 2f, wh.toFloat() / 2f, radius, paint)
        //进度环
        paint.color = mContext?.resources?.getColor(R.color.Ny)!!
        paint.strokeWidth = strokeWidth * 3
        // With width 200 and stroke 8, this ring has radius 100 − 20 = 80 and width 24. It spans
        // 68–92, just inside the outer ring at 92–100.
        canvas.drawCircle(wh.toFloat() / 2f, wh.toFloat() / 2f, (wh.toFloat() / 2f - strokeWidth * 2.5).toFloat(), paint)

        //内部实心圆
        paint.color = mContext?.resources?.getColor(R.color.b7)!!
        paint.style = Paint.Style.FILL
        radius = width.toFloat() / 2f - ScreenUtil.dpToPx(8f).toFloat()
        paint.strokeWidth = circleWidth.toFloat() * 3
        canvas.drawCircle(width.toFloat() / 2f, width.toFloat() / 2f, radius, paint)
        // The state overlay is drawn after the base rings and disc so it paints over them.
        drawProgress(mProgress)
        super.onDraw(canvas)
    }

    fun recycle() {
        icon_normal?.recycle()
        icon_normal = null
        icon_finish?.recycle()
        icon_finish = null
    }

    /**
     * 设置撤防变成布防的loading：model=0

     * 设置布防变成撤防的loading：model=1
     * @param model
     */
    fun setArmDisarmModel(model: Int) {
        // Model 1 keeps the bitmap pairing from init. Model 0 swaps which bitmap serves as the
        // finished icon and which as the normal icon.
        mModel = model
        if (model == 0) {
            icon_finish = BitmapFactory.decodeResource(mContext!!.resources, R.drawable.YA)
            icon_normal = BitmapFactory.decodeResource(mContext!!.resources, R.drawable.XA)
        } else if (model == 1) {
            icon_finish = BitmapFactory.decodeResource(mContext!!.resources, R.drawable.XA)
            icon_normal = BitmapFactory.decodeResource(mContext!!.resources, R.drawable.YA)
        }
    }

    fun setProgress(progress: Int) {
        mProgress = progress
        // postInvalidate lets progress be set from a background thread.
        postInvalidate()
    }

    fun setSuccess() {
        mProgress = 101
        postInvalidate()
    }
}
