/*
 * A RecyclerView that reports zero strength for its left and top fading edges, so only the bottom
 * and right edges can fade, and those two keep RecyclerView's own strength.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the fading edge only at the bottom and right.
 */
class FadingEdgeRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLeftFadingEdgeStrength(): Float {
        return 0f
    }
    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }

    override fun getBottomFadingEdgeStrength()= super.getBottomFadingEdgeStrength()
    override fun getRightFadingEdgeStrength()= super.getRightFadingEdgeStrength()
}
