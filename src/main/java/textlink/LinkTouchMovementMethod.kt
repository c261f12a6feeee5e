/*
 * Tracks which LinkSpan a finger is on so it draws its pressed color, and selects that span's text
 * while held. Down finds and marks the span, moving off it clears the state, and any other event
 * on an active span goes to the base click handling before clearing.
 */
package textlink

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Responds to link clicks, setting [LinkSpan.pressed] to true on the active link.
 */
internal class LinkTouchMovementMethod : LinkMovementMethod() {
    private var activeSpan: LinkSpan? = null

    private fun findSpanAt(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
    ): LinkSpan? {
        var x = event.x.toInt()
        var y = event.y.toInt()

        // Converts view coordinates to layout coordinates by removing padding and adding scroll,
        // e.g. a touch at x=50 with 10 px left padding and 5 px scroll maps to 45.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        // Only the first span at that offset is used.
        return buffer.getSpans(off, off, LinkSpan::class.java).firstOrNull()
    }

    override fun onTouchEvent(textView: TextView, spannable: Spannable, event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                activeSpan = findSpanAt(textView, spannable, event)
                if (activeSpan != null) {
                    activeSpan?.pressed = true
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(activeSpan),
                            spannable.getSpanEnd(activeSpan))
                }
            }
            event.action == MotionEvent.ACTION_MOVE -> {
                val touchedSpan = findSpanAt(textView, spannable, event)
                if (activeSpan != null && touchedSpan != activeSpan) {
                    activeSpan?.pressed = false
                    activeSpan = null
                    Selection.removeSelection(spannable)
                }
            }
            activeSpan != null -> {
                activeSpan?.pressed = false
                // On ACTION_UP the base method performs the span's click.
                super.onTouchEvent(textView, spannable, event)
                activeSpan = null
                Selection.removeSelection(spannable)
            }
            else -> {
                activeSpan = null
                Selection.removeSelection(spannable)
            }
        }
        // Returning true consumes every event, even off links.
        return true
    }
}
