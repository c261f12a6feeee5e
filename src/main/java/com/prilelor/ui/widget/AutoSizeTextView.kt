/*
 * Text view that replaces its measured height with its own estimate. The text is split on
 * newlines. Each line's wrapped row count is its measured width divided by the width left after
 * horizontal padding, rounded up. The tallest line's height is then multiplied by the number of
 * lines, and vertical padding is added. onMeasure resolves that estimate against the parent's
 * height spec.
 */
package com.prilelor.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil
import kotlin.math.max

class AutoSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val textPaint = Paint()

    init {
        // Paint.set copies the attributes, so measuring uses the paint as it was at construction.
        textPaint.set(this.paint)
    }

    private fun calculateTextHeight(text: String, textViewWidth: Int): Int {
        if (text.isEmpty()) {
            return 0
        }
        // 计算文本区域的宽度，左右预留部分空间。
        val singleTextWidth = textViewWidth - paddingLeft - paddingRight
        // 计算每行显示的文本
        val textLines = text.split("\n")
        // 根据每行计算出高度
        var maxHeight = 0
        for (textLine in textLines) {
            val textRowWidth = textPaint.measureText(textLine)
            // Example: available width 200, lines of 450 px and 100 px, fontSpacing 20. That gives
            // 3 rows and 1 row, heights 60 and 20. The max is 60, times 2 lines is 120, plus
            // vertical padding.
            val textRows = ceil((textRowWidth / singleTextWidth).toDouble()).toInt()
            maxHeight = max(maxHeight, (textPaint.fontSpacing * textRows).toInt())
        }

        // 前后预留部分空白
        return maxHeight * textLines.size + (paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * The height comes from the view's own text, resolved against the height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val newHeight = calculateTextHeight(this.text.toString(), widthSize)
        // The width is taken from the spec size whatever its mode. resolveSize uses an EXACTLY
        // height as given, caps the estimate at an AT_MOST height, and keeps the estimate when
        // UNSPECIFIED.
        setMeasuredDimension(widthSize, View.resolveSize(newHeight, heightMeasureSpec))
    }
}
