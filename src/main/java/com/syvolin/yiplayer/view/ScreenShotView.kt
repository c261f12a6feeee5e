/*
 * Shows a screenshot thumbnail clipped to a rounded rectangle with a small curved tab, with a
 * caption bar along the bottom and an outline stroke drawn over both. The outer layout and the
 * inner stroke view build the same outline: a rounded rect inset 18px from the top and bottom,
 * united with a tab path chosen by isLandscape and isVideoShot. The outer draw clips every child
 * to that outline. The stroke child, added last, traces it with an 8px line. Both read the outer
 * fields directly, so setLandscape and setVideoShot change both shapes and then request a redraw.
 */
package com.syvolin.yiplayer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.syvolin.yiplayer.R

open class ScreenShotView : RelativeLayout {
    lateinit var imageView: ImageView
    private var isLandscape = false
    private var isVideoShot: Boolean = false

    /**
     * Corner radius in pixels shared by the clip path and the stroke outline, which keeps the two
     * aligned.
     */
    private var roundRadius = 18f  // 统一圆角半径
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // A ViewGroup that draws nothing itself can have draw() skipped, and then the clip in the
        // override would never be applied.
        setWillNotDraw(false)
        imageView = ImageView(context)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(imageView, layoutParams)

        // Caption bar spans the full width, takes its height from dimen t4 and is pinned to the
        // bottom; the 21px bottom padding lifts the centred text off the lower edge.
        val tv = TextView(context)
        tv.setBackgroundColor(resources.getColor(R.color.k0))
        tv.gravity = Gravity.CENTER
        tv.setPadding(0, 0, 0, 21)
        tv.setTextColor(resources.getColor(R.color.Wb))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.e2).toFloat())
        tv.setText(R.string.xK1)
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.t4))
        params.addRule(ALIGN_PARENT_BOTTOM)
        addView(tv, params)
        // Added last so it draws above the image and caption; it fills the layout, so its outline
        // lines up with the parent's clip.
        addView(
            ScreenShotStrokeView(context),
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Inner so it can read roundRadius, isLandscape and isVideoShot and call the outer path
     * builders.
     */
    inner class ScreenShotStrokeView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {
        init {
            init(context)
        }

        fun init(context: Context?) {
            setWillNotDraw(false)
        }

        /**
         * Strokes the outline before super.draw, so any children of this LinearLayout would paint
         * over it; the 18px insets mirror the outer clip.
         */
        override fun draw(canvas: Canvas) {
            val w = width.toFloat()
            val h = (height - 18).toFloat()

            val roundRectPath = Path()
            roundRectPath.addRoundRect(
                RectF(0f, 18f, w, h), roundRadius, roundRadius, Path.Direction.CW
            )

            val extraPath = Path()
            if (isLandscape) {
                generateLandscapePath(extraPath, w, h)
            } else {
                generatePortraitPath(extraPath, w, h)
            }
            extraPath.close()

            // UNION keeps the rect and adds the tab where it pokes out past it; parts of extraPath
            // inside the rect change nothing.
            roundRectPath.op(extraPath, Path.Op.UNION)

            val paint = Paint()
            paint.isAntiAlias = true
            paint.strokeWidth = 8f
            paint.style = Paint.Style.STROKE
            paint.color = resources.getColor(R.color.Wb)

            canvas.drawPath(roundRectPath, paint)
            super.draw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        val w = width.toFloat()
        // Example: height 300 gives h = 282, so the rect spans y 18..282, leaving 18px above and
        // below for the tabs.
        val h = (height - 18).toFloat()
        val path = Path()

        path.addRoundRect(
            RectF(0f, 18f, w, h), roundRadius, roundRadius, Path.Direction.CW
        )

        val extraPath = Path()
        if (isLandscape) {
            generateLandscapePath(extraPath, w, h)
        } else {
            generatePortraitPath(extraPath, w, h)
        }
        extraPath.close()

        path.op(extraPath, Path.Op.UNION)
        // Adds anti-alias and bitmap-filter flags to every paint drawn on this canvas, including
        // the children's.
        canvas.setDrawFilter(PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        // Clipping before super.draw confines the background and all children to the outline.
        canvas.clipPath(path)
        super.draw(canvas)
    }

    /**
     * Landscape tab: for a video shot, a bump rising to y = 2 at the top centre; otherwise an ear
     * at the top-right corner that reaches x = w between y 6 and 40.
     */
    fun generateLandscapePath(path: Path, w: Float, h: Float) {
        if (isVideoShot){
            path.moveTo(21f, 18f)
            path.lineTo(w/2-18, 18f)
            val controlPoints = arrayListOf(
                PointF(w / 2 - 18, 18f),
                PointF(w / 2, 2f),
                PointF(w / 2 + 18, 18f)
            )
            // Each pair of points is joined by a cubic whose two control points share the pair's
            // middle x and keep the start and end y, so the curve leaves and arrives level.
            // Example: (w/2-18, 18) to (w/2, 2) uses controls (w/2-9, 18) and (w/2-9, 2).
            for (i in 0 until controlPoints.size - 1) {
                val cur = controlPoints[i]
                val next = controlPoints[i + 1]
                val controlX = (cur.x + next.x) / 2
                val controlPoint1 = PointF()
                val controlPoint2 = PointF()
                controlPoint1.y = cur.y
                controlPoint1.x = controlX
                controlPoint2.y = next.y
                controlPoint2.x = controlX
                path.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    next.x, next.y
                )
            }
            // close() in draw then returns to (21, 18). This closing stretch lies inside the rect,
            // so only the bump shows after the union.
            path.lineTo(w-21f, h)
        }else{
            path.moveTo(w - 30f, 18f)
            val controlPoints = arrayListOf(
                PointF(w - 30, 18f),
                PointF(w - 6, 2f),
                PointF(w - 2, 3f),
                PointF(w, 6f)
            )
            for (i in 0 until controlPoints.size - 1) {
                val cur = controlPoints[i]
                val next = controlPoints[i + 1]
                val controlX = (cur.x + next.x) / 2
                val controlPoint1 = PointF()
                val controlPoint2 = PointF()
                controlPoint1.y = cur.y
                controlPoint1.x = controlX
                controlPoint2.y = next.y
                controlPoint2.x = controlX
                path.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    next.x, next.y
                )
            }
            // Runs down the right edge below the rect's top, so close() back to (w-30, 18) seals
            // the ear.
            path.lineTo(w, 40f)
        }
    }

    /**
     * Portrait tab: for a video shot, an ear at the bottom-left corner; otherwise a bump at the
     * bottom centre.
     */
    fun generatePortraitPath(path: Path, w: Float, h: Float) {
        if (isVideoShot){
            path.moveTo(0f, h - 20f)
            // height-6 lies 12px below h, so this ear reaches past the rect's bottom edge; the
            // curve then returns to (30, h) and close() goes back to (0, h-20).
            path.lineTo(0f, height-6f)
            val controlPoints = arrayListOf(
                PointF(0f, height-6f),
                PointF(6f, height-2f),
                PointF(30f, h)
            )
            for (i in 0 until controlPoints.size - 1) {
                val cur = controlPoints[i]
                val next = controlPoints[i + 1]
                val controlX = (cur.x + next.x) / 2
                val controlPoint1 = PointF()
                val controlPoint2 = PointF()
                controlPoint1.y = cur.y
                controlPoint1.x = controlX
                controlPoint2.y = next.y
                controlPoint2.x = controlX
                path.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    next.x, next.y
                )
            }
        }else{
            path.moveTo(21f, h)
            path.lineTo(w/2-18, h)
            val controlPoints = arrayListOf(
                PointF(w / 2 - 18, h),
                PointF(w / 2, height-2f),
                PointF(w / 2 + 18, h)
            )
            for (i in 0 until controlPoints.size - 1) {
                val cur = controlPoints[i]
                val next = controlPoints[i + 1]
                val controlX = (cur.x + next.x) / 2
                val controlPoint1 = PointF()
                val controlPoint2 = PointF()
                controlPoint1.y = cur.y
                controlPoint1.x = controlX
                controlPoint2.y = next.y
                controlPoint2.x = controlX
                path.cubicTo(
                    controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    next.x, next.y
                )
            }
            path.lineTo(w-21f, h)
        }
    }

    fun getShotImageView(): ImageView {
        return imageView
    }

    fun setLandscape(isLandscape: Boolean) {
        this.isLandscape = isLandscape
        // postInvalidate queues the redraw on the UI thread, so these setters can be called from
        // any thread.
        postInvalidate()
    }
    fun setVideoShot(isVideoShot: Boolean) {
        this.isVideoShot = isVideoShot
        postInvalidate()
    }
}
