/*
 * Lays out player cells in a GridLayout by driving a BaseRecyclerAdapter by hand instead of
 * through a RecyclerView. Assigning the adapter rebuilds every cell: each position gets a
 * FrameLayout wrapper holding a freshly created and bound view holder. holderList and typeList run
 * parallel to the child views and are indexed by position. updateView(index) rebinds one cell and
 * recreates its holder only when the item's view type has changed; updateView() does this for
 * every position. setCellSize must be called before the adapter is assigned, because the setter
 * reads cellWidth and cellHeight.
 */
package com.syvolin.yiplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.DisplayUtils
import com.syvolin.log.AntsLog

/**
 * 宫格播放view
 */
class GridPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {
    var adapter: BaseRecyclerAdapter? = null
        set(value) {
            field = value
            // Assigning null keeps the existing cells; only a non-null adapter clears and rebuilds
            // them.
            if (field !== null) {
                removeAllViews()
                holderList.clear()
                typeList.clear()
                // The margins treat positions 0 to 3 as a 2×2 block: cell 0 gets right and bottom
                // gaps, cell 1 bottom, cell 2 right and cell 3 none. A gap therefore appears only
                // between neighbours.
                val params = LinearLayout.LayoutParams(cellWidth, cellHeight)
                val count = field!!.itemCount
                for (i in 0 until count) {
                    val groupView = FrameLayout(context)
                    when (i) {
                        1 -> {
                            params.rightMargin = 0
                            params.bottomMargin = margin
                        }
                        2 -> {
                            params.rightMargin = margin
                            params.bottomMargin = 0
                        }
                        3 -> {
                            params.rightMargin = 0
                            params.bottomMargin = 0
                        }
                        0 -> {
                            params.rightMargin = margin
                            params.bottomMargin = margin
                        }
                    }
                    addView(groupView, params)
                    groupView.removeAllViews()
                    val viewHolder =
                        field!!.onCreateViewHolder(groupView, field!!.getItemViewType(i))
                    val antsViewHolder = viewHolder as BaseRecyclerAdapter.AntsViewHolder
                    holderList.add(antsViewHolder)
                    groupView.addView(antsViewHolder.itemView)
                    field!!.onBindViewData(antsViewHolder, i)
                    // The recorded type is what updateView compares against to decide whether the
                    // cell's holder must be recreated.
                    typeList.add(field!!.getItemViewType(i))
                }
            }
        }
    private var cellWidth = 0
    private var cellHeight = 0
    private val holderList = ArrayList<BaseRecyclerAdapter.AntsViewHolder>()
    private val typeList = ArrayList<Int>()
    private var margin = 0

    init {
        // The gap between cells is 1 dp converted to pixels.
        margin = DisplayUtils.dpToPx(1.0f, context)
    }

    fun setCellSize(width: Int, height: Int) {
        cellWidth = width
        cellHeight = height
    }

    /**
     * Requires a non-null adapter and an index below the cell count built by the setter; otherwise
     * the !! or typeList lookup throws. Child index equals position because the setter added the
     * wrappers in order. On a type change, the old holder's view is removed from its wrapper and a
     * new holder is created at the cell size. In both cases the holder at that index is rebound.
     */
    fun updateView(index: Int) {
        val adapter = adapter!!
        val itemViewType = adapter.getItemViewType(index)
        val lastItemViewType = typeList[index]
        val oldChild: View
        if (itemViewType != lastItemViewType) {
            typeList[index] = adapter.getItemViewType(index)
            oldChild = getChildAt(index)
            (oldChild as FrameLayout).removeAllViews()
            val viewHolder =
                adapter.onCreateViewHolder(oldChild, adapter.getItemViewType(index))
            val antsViewHolder = viewHolder as BaseRecyclerAdapter.AntsViewHolder
            val itemView = antsViewHolder.itemView
            val layoutParams = itemView.layoutParams
            layoutParams.width = cellWidth
            layoutParams.height = cellHeight
            oldChild.addView(antsViewHolder.itemView, FrameLayout.LayoutParams(cellWidth, cellHeight))
            holderList[index] = antsViewHolder
        }
        adapter.onBindViewData(holderList[index], index)
    }

    /**
     * Does nothing without an adapter. The adapter's item count must not exceed the count at
     * assignment, since typeList holds one entry per cell built then.
     */
    fun updateView() {
        if (adapter != null) {
            AntsLog.d(
                "MutiPlayerFragment",
                "-------------adapter!!.itemCount = " + adapter!!.itemCount
            )
            val count = adapter!!.itemCount
            for (i in 0 until count) {
                updateView(i)
            }
        }
    }
}
