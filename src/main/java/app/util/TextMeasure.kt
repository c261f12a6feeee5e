package app.util

import android.view.View
import android.widget.TextView

/**
 * Height that a TextView's text takes when laid out [width] pixels wide.
 */
object TextMeasure {
    @JvmStatic
    fun measureHeight(textView: TextView, width: Int): Int {
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        return textView.measuredHeight
    }
}
