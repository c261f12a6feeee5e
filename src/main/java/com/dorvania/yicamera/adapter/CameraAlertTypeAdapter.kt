/*
 * Supplies list rows for alert types held as pairs of display text and type key, marking the
 * selected row and optionally showing a badge. Callers fill typeList and set currentIndex and
 * isKanhuDevice before the rows are drawn. getView reuses row views through a ViewHolder kept in
 * each view's tag. The badge follows AlertRepo2.hasAlerts for the row's key only when
 * isKanhuDevice is set.
 */
package com.dorvania.yicamera.adapter

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.AlertRepo2

@StabilityInferred(parameters = 0)
class CameraAlertTypeAdapter(var mContext: Context) : BaseAdapter() {
    /**
     * first is the shown text and second is the key passed to AlertRepo2.hasAlerts. getCount and
     * getItem read this list directly.
     */
    var typeList: MutableList<Pair<String, String>> = ArrayList()
    /**
     * Index of the highlighted row; a value outside the list, such as -1, highlights no row.
     */
    var currentIndex = 0
    var isKanhuDevice = false

    override fun getCount(): Int {
        return typeList.size
    }

    override fun getItem(position: Int): Any {
        return typeList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var holder: ViewHolder? = null
        val content = typeList[position].first
        if (view == null) {
            holder = ViewHolder()
            // Only new rows get a fresh holder here, while recycled rows get theirs back from the
            // tag in the else branch.
            view = LayoutInflater.from(mContext).inflate(R.layout.a8, null)!!
            holder.textView = view.findViewById<View>(R.id.BC) as TextView
            holder.imageView = view.findViewById<View>(R.id.CC) as ImageView
            holder.badgeView = view.findViewById(R.id.TS0)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }
        holder!!.textView!!.text = content
        if (currentIndex == position) {
            holder.textView!!.setTextColor(mContext.resources.getColor(R.color.X3))
            holder.imageView!!.visibility = View.VISIBLE
        } else {
            holder.textView!!.setTextColor(mContext.resources.getColor(R.color.P0))
            // INVISIBLE rather than GONE keeps the check image's space in unselected rows.
            holder.imageView!!.visibility = View.INVISIBLE
        }

        if (isKanhuDevice) {
            val type = typeList[position].second
            holder.badgeView!!.visibility =
                if (AlertRepo2.hasAlerts(type)) View.VISIBLE else View.INVISIBLE
        } else {
            holder.badgeView!!.visibility = View.INVISIBLE
        }
        return view
    }

    @StabilityInferred(parameters = 0)
    open class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
        var badgeView: View? = null
    }
}
