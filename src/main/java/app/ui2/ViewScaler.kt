package app.ui2

import android.view.View

object ViewScaler {

fun scaleWidth(value: Float, view: View, resolutionWidth: Float): Float {
    // Maps a design-space value onto the view's pixels. For example, 100f on a 1080 design in a
    // 540 px view gives 50f.
    return view.width / resolutionWidth * value
}

fun scaleHeight(value: Float, view: View, resolutionHeight: Float): Float {
    return view.height / resolutionHeight * value
}
}

/** The receiver form of [ViewScaler.scaleWidth]: `value.scaleWidth(view, resolutionWidth)`. */
fun Float.scaleWidth(view: View, resolutionWidth: Float): Float = ViewScaler.scaleWidth(this, view, resolutionWidth)

/** The receiver form of [ViewScaler.scaleHeight]: `value.scaleHeight(view, resolutionHeight)`. */
fun Float.scaleHeight(view: View, resolutionHeight: Float): Float = ViewScaler.scaleHeight(this, view, resolutionHeight)
