package textlink

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A [ClickableSpan] that changes color from [normalTextColor] to [pressedTextColor] when the text is
 * being touched.
 */
abstract class LinkSpan(
    private val normalTextColor: Int,
    private val pressedTextColor: Int
) : ClickableSpan() {
    var pressed = false

    /**
     * Runs on each redraw, so a change to pressed shows only once the text is redrawn.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        val color = if (pressed) pressedTextColor else normalTextColor
        textPaint.apply {
            isAntiAlias = true
            setColor(color)
            isUnderlineText = false
            // Zero clears any background highlight behind the link.
            bgColor = 0
        }
    }
}
