/*
 * Gives a view an outline whose right-hand corners are rounded by radius while the left-hand
 * corners stay square. getOutline traces a path clockwise from the top-left corner and passes it
 * to setConvexPath. A clamped radius of zero or less yields a plain rectangle instead.
 */
package app.ui.outline

import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        try {
            val rect = Rect(0, 0, view.width, view.height)

            // Clamped to half the shorter side so the two right arcs cannot overlap; e.g. a 100x40
            // view with radius 30 gives min(30, 50, 20) = 20.
            val cornerRadius = radius.coerceAtMost(minOf(rect.width() / 2f, rect.height() / 2f))

            // Also covers zero-size views and a non-positive radius.
            if (cornerRadius <= 0) {
                outline.setRect(rect)
                return
            }

            val path = Path()

            path.moveTo(rect.left.toFloat(), rect.top.toFloat())
            path.lineTo(rect.right.toFloat() - cornerRadius, rect.top.toFloat())

            // The top-right arc sweeps 90 degrees from the top edge down to the right edge.
            path.arcTo(
                RectF(
                    rect.right.toFloat() - 2 * cornerRadius,
                    rect.top.toFloat(),
                    rect.right.toFloat(),
                    rect.top.toFloat() + 2 * cornerRadius
                ),
                -90f, 90f, false
            )

            path.lineTo(rect.right.toFloat(), rect.bottom.toFloat() - cornerRadius)

            path.arcTo(
                RectF(
                    rect.right.toFloat() - 2 * cornerRadius,
                    rect.bottom.toFloat() - 2 * cornerRadius,
                    rect.right.toFloat(),
                    rect.bottom.toFloat()
                ),
                0f, 90f, false
            )

            path.lineTo(rect.left.toFloat(), rect.bottom.toFloat())
            path.lineTo(rect.left.toFloat(), rect.top.toFloat())

            path.close()

            outline.setConvexPath(path)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
