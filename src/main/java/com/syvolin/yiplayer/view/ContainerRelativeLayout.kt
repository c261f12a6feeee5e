/*
 * Lets a caller swap the drawing order of two children so that one is drawn where the other would
 * be. For children A, B and C at indices 0, 1 and 2, setSwapView(A, C) draws C, then B, then A, so
 * A ends up on top.
 */
package com.syvolin.yiplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class ContainerRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    /**
     * -1 means no swap. Drawing positions are never negative, so getChildDrawingOrder then keeps
     * the default order.
     */
    private var mFirstViewIndex = -1
    private var mSecondViewIndex = -1
    fun clearSwap() {
        mFirstViewIndex = -1
        mSecondViewIndex = -1
    }

    override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        return if (i == mFirstViewIndex) {
            mSecondViewIndex
        } else if (i == mSecondViewIndex) {
            mFirstViewIndex
        } else {
            super.getChildDrawingOrder(childCount, i)
        }
    }

    fun setSwapView(firstView: View, secondView: View) {
        mFirstViewIndex = indexOfChild(firstView)
        mSecondViewIndex = indexOfChild(secondView)
    }

    init {
        // Without this, the framework does not consult getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true)
    }
}
