/*
 * Binds each entry of a string array resource to one row's text view, so the item count equals
 * that array's length. The array is read once at construction, and reassigning days changes what
 * later binds show.
 */
package com.dorvania.yicamera.adapter

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.dorvania.yicamera.R
import com.syvolin.base.adapter.BaseRecyclerAdapter

/**
 * Description: 星期适配器
 */
@StabilityInferred(parameters = 0)
open class WeekDayAdapter(var context: Context) : BaseRecyclerAdapter(R.layout.Pr) {
    var days: Array<String>

    init {
        days = context.resources.getStringArray(R.array.c)
    }

    override fun getItemCount(): Int {
        return days.size
    }

    public override fun onBindViewData(viewHolder: AntsViewHolder?, i: Int) {
        viewHolder?.getTextView(R.id.l31)?.text = days[i]
    }
}
