/*
 * A text view whose width is forced to equal its measured height.
 */
package com.syvolin.uikit.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SquareTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // In the second pass, a first pass that gives 48 px tall makes the width exactly 48 px,
        // while the height is measured against the original spec again.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
            heightMeasureSpec
        )
    }
}
