/*
 * Draws a marker bitmap at the last touch point and turns that point into percentages of the view
 * size for a listener. While a finger is down, four lines run from the marker's sides to the view
 * edges; on lift or cancel the lines hide and the view fades out over five seconds. Touch handling
 * and the external handlerTouchEvent and handleUpEvent share the x, y, clear and clearLine state
 * read by onDraw. Every touch cancels the running fade before marking the view visible again.
 */
package com.syvolin.yiplayer.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R

class BallTargetView : View {

    interface TargetListener {
        fun onTargetChanged(x: Int, y: Int)
    }

    private val paint: Paint = Paint()
    private val transPaint: Paint = Paint()

    /**
     * Decoded once per instance; its size is cached and used for the clamping and line positions
     * in onDraw.
     */
    private var bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.Ee)
    private var y = 0
    private var x = 0
    private var width = 0
    private var height = 0
    private var bitmapWidth = bitmap.width
    private var bitmapHeight = bitmap.height

    private var objectAnimator: ObjectAnimator? = null
    /**
     * clear hides everything and is set by the fade animator; clearLine hides only the four lines.
     */
    private var clear = true
    private var clearLine = false
    /**
     * When true, onTouchEvent returns false so touches pass to views below and no state changes.
     */
    var ignoreTouch = false


    private var targetListener: TargetListener? = null

    private var startTime = 0L


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        paint.isAntiAlias = true
        paint.color = resources.getColor(R.color.B5)
        paint.strokeWidth = DisplayUtils.dpToPxInt(1f, context).toFloat()
        // A fully transparent colour, painted over the whole canvas at the start of each draw.
        transPaint.color = 0x00000000
    }

    fun setTargetListener(targetListener: TargetListener) {
        this.targetListener = targetListener
    }

    /**
     * Fades the view's alpha from 1 to 0 over 5000 ms. Both end and cancel set clear so the marker
     * is removed once faded or interrupted.
     */
    private fun clearRunnable() {
        objectAnimator = ObjectAnimator.ofFloat(this, "alpha", *floatArrayOf(1.0f, 0.0f))
        if (objectAnimator != null)
            objectAnimator?.duration = 5000
        if (objectAnimator != null)
            objectAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    clear = true
                    postInvalidate()
                }

                override fun onAnimationCancel(animation: Animator) {
                    clear = true
                    postInvalidate()
                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
        objectAnimator?.start()
    }


    /**
     * Moves the marker from the event but reports the caller's percentages rather than computing
     * them from the view size.
     */
    fun handleUpEvent(event: MotionEvent, perX: Int, perY: Int) {
        handlerTouchEvent(event)
        targetListener?.onTargetChanged(perX, perY)
    }

    fun handlerTouchEvent(event: MotionEvent){
        alpha = 1.0f
        // Cancelling fires onAnimationCancel, which sets clear to true, so clear must be set false
        // after the cancel or the marker would stay hidden.
        objectAnimator?.cancel()
        clear = false
        clearLine = false
        x = event.x.toInt()
        y = event.y.toInt()
        clearRunnable()
        postInvalidate()
    }

    /**
     * The marker is centred on the touch point but kept wholly inside the view; the lines then
     * span the gaps between the marker and each edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        width = getWidth()
        height = getHeight()
        canvas.drawPaint(transPaint)
        if (!clear) {

            var drawX = 0
            var drawY = 0
            // With bitmapHeight 40 and height 300: y 10 gives drawY 0, y 290 gives 260 and y 150
            // gives 130. The same rule applies to x.
            if ((y - bitmapHeight / 2) <= 0) {
                drawY = 0
            } else {
                if (y + bitmapHeight / 2 >= height) {
                    drawY = height - bitmapHeight
                } else {
                    drawY = y - bitmapHeight / 2
                }
            }
            if (x - bitmapWidth / 2 <= 0) {
                drawX = 0
            } else {
                if (x + bitmapWidth / 2 >= width) {
                    drawX = width - bitmapWidth
                } else {
                    drawX = x - bitmapWidth / 2
                }
            }
            canvas.drawBitmap(bitmap, drawX.toFloat(), drawY.toFloat(), paint)

            // Each line leaves the marker's midline on one side: left to the view's left edge, top
            // to its top, right to its right and bottom to its bottom.
            if (!clearLine) {
                canvas.drawLine(
                    0f,
                    (drawY + bitmapHeight / 2).toFloat(),
                    drawX.toFloat(),
                    (drawY + bitmapHeight / 2).toFloat(),
                    paint
                )
                canvas.drawLine(
                    (drawX + bitmapWidth / 2).toFloat(),
                    0f,
                    (drawX + bitmapWidth / 2).toFloat(),
                    drawY.toFloat(),
                    paint
                )
                canvas.drawLine(
                    (drawX + bitmapWidth).toFloat(),
                    (drawY + bitmapHeight / 2).toFloat(),
                    width.toFloat(),
                    (drawY + bitmapHeight / 2).toFloat(),
                    paint
                )
                canvas.drawLine(
                    (drawX + bitmapWidth / 2).toFloat(),
                    (drawY + bitmapHeight).toFloat(),
                    (drawX + bitmapWidth / 2).toFloat(),
                    height.toFloat(),
                    paint
                )
            }
        }
    }


    /**
     * Every event, including a move, cancels the fade and shows the marker with lines; only up and
     * cancel restart the fade.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (ignoreTouch) {
            return false
        }

        alpha = 1.0f
        // Same order as in handlerTouchEvent: the cancel listener sets clear, so clear is reset
        // afterwards.
        objectAnimator?.cancel()
        clear = false
        clearLine = false

        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startTime = System.currentTimeMillis()
                    this.x = event.x.toInt()
                    this.y = event.y.toInt()

                }
                MotionEvent.ACTION_UP -> {
                    this.x = event.x.toInt()
                    this.y = event.y.toInt()
                    clearRunnable()
                    // Set after the new fade starts, so once the finger lifts only the marker is
                    // drawn while it fades.
                    clearLine = true
                    try {
                        // Integer percent of the view size, e.g. x 100 in a 400 px view gives 25.
                        // A drag outside the view, such as x -20, is clamped to 0 or 100.
                        var perX = this.x * 100 / width
                        var perY = this.y * 100 / height
                        if (perX < 0) {
                            perX = 0
                        } else if (perX > 100) {
                            perX = 100
                        }
                        if (perY < 0) {
                            perY = 0
                        } else if (perY > 100) {
                            perY = 100
                        }


                        targetListener?.onTargetChanged(perX, perY)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    this.x = event.x.toInt()
                    this.y = event.y.toInt()
                }
                // Handled exactly like up, so an interrupted gesture still reports its last point.
                MotionEvent.ACTION_CANCEL -> {
                    this.x = event.x.toInt()
                    this.y = event.y.toInt()
                    clearRunnable()
                    clearLine = true
                    try {
                        var perX = this.x * 100 / width
                        var perY = this.y * 100 / height
                        if (perX < 0) {
                            perX = 0
                        } else if (perX > 100) {
                            perX = 100
                        }
                        if (perY < 0) {
                            perY = 0
                        } else if (perY > 100) {
                            perY = 100
                        }
                        targetListener?.onTargetChanged(perX, perY)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            postInvalidate()
        }
        // Returns true so the view keeps receiving move and up events after the down.
        return true
    }
}
