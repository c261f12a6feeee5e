/*
 * Draws a popup background: a filled rounded rectangle merged with a small arrow tab at the
 * horizontal centre, either on the top edge or on the bottom edge. The constructors read the arrow
 * side and fill colour from XML attributes and turn drawing on for this layout; onDraw then
 * rebuilds both paths from the current size on every draw and fills their union. The rectangle
 * gives up arrowHeight pixels on the side where the arrow sits, so the arrow stays inside the view
 * bounds.
 */
package com.syvolin.yiplayer.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.syvolin.yiplayer.R

open class PopupWindowBgView : RelativeLayout {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    /**
     * 圆角矩形的圆角半径
     */
    private var roundRadius = 24f

    /**
     * 顶部圆角
     */
    private var isTopCorner = true

    /**
     * 背景颜色
     */
    private var bgColor = Color.RED

    private fun init(context: Context, attrs: AttributeSet?) {
        if (null != attrs) {
            // Without attrs, as in the code-only constructor, the field defaults stay: arrow on
            // top and a red fill.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.yu)
            isTopCorner = typedArray.getBoolean(R.styleable.Au, true)
            bgColor = typedArray.getColor(R.styleable.zu, resources.getColor(R.color.Q1))
            typedArray.recycle()
        }
        // ViewGroups skip onDraw by default, so without this call the background would never be
        // painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // onDraw runs before the children are drawn, so the shape lies under the popup's content.
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        val path = Path()
        val arrowHeight = 15f // 箭头高度
        val arrowWidth = 10f // 箭头底边宽
        val angleBottomWidth = 24f // 箭头路径左右两端距边缘的距离
        if (isTopCorner) {
            // Arrow on top: the rectangle starts 15 pixels below the top and leaves that strip for
            // the arrow; a 200x100 view gets a rectangle from y=15 to y=100.
            val rect = RectF(0f, arrowHeight, width, height)
            path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW) // 顺时针绘制
        } else {
            val rect = RectF(0f, 0f, width, height - arrowHeight)
            path.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW) // 顺时针绘制
        }

        // 画箭头
        val arrowPath = Path()
        if (isTopCorner) {
            // x y 起始点
            // 箭头起始点x
            arrowPath.moveTo(angleBottomWidth, arrowHeight)
            arrowPath.lineTo(width / 2f - arrowWidth, arrowHeight)
            val points = mutableListOf<PointF>()
            points.add(PointF(width / 2f - arrowWidth, arrowHeight))
            // The tip sits at y=2, not 0, so it stops 2 pixels short of the top edge; with width
            // 200 the three points are (90,15), (100,2) and (110,15).
            points.add(PointF(width / 2f, 2f))
            points.add(PointF(width / 2f + arrowWidth, arrowHeight))
            for (index in 0 until points.size - 1) {
                val start = points[index]
                val end = points[index + 1]
                val controlPoint1 = PointF()
                val controlPoint2 = PointF()
                // Each segment is a cubic whose two control points share the midpoint x, the first
                // at the start's height and the second at the end's; from (90,15) to (100,2) the
                // controls are (95,15) and (95,2), which gives a rounded S-shaped slope instead of
                // a sharp corner.
                val helfX = (start.x + end.x) / 2
                controlPoint1.set(helfX, start.y)
                controlPoint2.set(helfX, end.y)
                arrowPath.cubicTo(
                    controlPoint1.x, controlPoint1.y, controlPoint1.x, end.y, end.x, end.y
                )
            }
            arrowPath.lineTo(width - angleBottomWidth, arrowHeight)
        } else {
            // x y 起始点
            // 箭头起始点x
            arrowPath.moveTo(angleBottomWidth, height - arrowHeight)
            arrowPath.lineTo(width / 2f - arrowWidth, height - arrowHeight)
            val points = mutableListOf<PointF>()
            points.add(PointF(width / 2f - arrowWidth, height - arrowHeight))
            points.add(PointF(width / 2f, height - 2f))
            points.add(PointF(width / 2f + arrowWidth, height - arrowHeight))
            for (index in 0 until points.size - 1) {
                val start = points[index]
                val end = points[index + 1]
                val controlPoint1 = PointF()
                val controlPoint2 = PointF()
                val helfX = (start.x + end.x) / 2f
                controlPoint1.set(helfX, start.y)
                controlPoint2.set(helfX, end.y)
                arrowPath.cubicTo(
                    controlPoint1.x, controlPoint1.y, controlPoint1.x, end.y, end.x, end.y
                )
            }
            arrowPath.lineTo(width - angleBottomWidth, height - arrowHeight)
        }
        arrowPath.close() // 记得要最后要关闭
        // 取两个 path 的融合
        path.op(arrowPath, Path.Op.UNION)
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG) //抗锯齿， // 防止边缘毛刺
        // Clipping to the merged path keeps the anti-aliased fill inside the shape's outline; the
        // clip is undone after the fill, so the children are not clipped.
        canvas.save()
        canvas.clipPath(path)
        // A new Paint is built on every draw; its own anti-aliasing smooths the edge of the fill.
        val r = Paint()
        r.isAntiAlias = true
        r.style = Paint.Style.FILL
        r.color = bgColor
        canvas.drawPath(path, r)
        canvas.restore()
    }
}
