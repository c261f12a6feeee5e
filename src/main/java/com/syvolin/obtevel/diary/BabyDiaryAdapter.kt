/*
 * Feeds baby diary entries into a sticky-header grid. Each entry's headId groups it under a date
 * header, and its type picks one of four row layouts. setData swaps the list and triggers a
 * redraw, and the other methods read that list by position. Content rows show the time,
 * description, source label and a cached thumbnail, and every clickable view in any row routes to
 * the single listener passed to the constructor.
 */
package com.syvolin.obtevel.diary

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.syvolin.obtevel.R
import com.syvolin.obtevel.calendar.CalendarDay
import com.syvolin.base.util.ImageLoader2
import com.dorvania.yicamera.sticky.gridview.StickyGridHeadersSimpleAdapter
import app.obtevel.util.DateUtil2
import app.obtevel.util.LogHelper

import java.util.TimeZone

class BabyDiaryAdapter(private val mOnClickListener: View.OnClickListener) : BaseAdapter(), StickyGridHeadersSimpleAdapter {
    /**
     * Null until setData runs. Count, header id, item and view type fall back to 0 or null, but
     * getHeaderView and getView require it to be non-null.
     */
    private var infos: List<BabyDiary>? = null

    /**
     * Used only to format entry times in content rows; header dates go through
     * DateUtil2.formatDate without it.
     */
    var timeZone: TimeZone = TimeZone.getDefault()

    override fun getCount(): Int {
        return if (infos == null) 0 else infos!!.size
    }

    /**
     * Entries that share a headId share one sticky header, and headId is also the date value that
     * getHeaderView compares with today.
     */
    override fun getHeaderId(position: Int): Long {
        return if (infos == null) 0 else infos!![position].headId
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.p3, parent, false)
        }

        val baby = infos!![position]
        val time = baby.headId

        LogHelper.debug("BabyDiaryActivity", "---------- time = $time")

        val today = CalendarDay.today().date.time
        LogHelper.debug("BabyDiaryActivity", "---------- today = $today")

        // This is an exact match, so headId must equal today's CalendarDay date in milliseconds to
        // show the today label; any other value gets a formatted date.
        if (time == today) {
            convertView?.findViewById<TextView>(R.id.Dp)?.text = parent.context.getString(R.string.Eh0)
        } else {

            convertView?.findViewById<TextView>(R.id.Dp)?.text = DateUtil2.formatDate(time)
        }

        convertView?.tag = baby

        return convertView!!
    }

    override fun getItem(position: Int): Any? {
        return if (infos == null) null else infos!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Android requires each getItemViewType result to lie in 0..3 here, so every BabyDiary.type
     * must stay within that range.
     */
    override fun getViewTypeCount(): Int {
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        return if (infos == null) 0 else infos!![position].type
    }

    /**
     * The list reuses convertView only for the same view type, so a recycled layout always matches
     * the branch that fills it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val baby = infos!![position]
        val type = getItemViewType(position)
        if (type == BabyDiary.getContentType()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.context).inflate(R.layout.m3, parent, false)
            }
            convertView?.findViewById<TextView>(R.id.ar)?.text = DateUtil2.formatTimeShortInZone(baby.createTime, timeZone)
            if (baby.description.isNullOrEmpty()) {
                convertView?.findViewById<TextView>(R.id.yp)?.visibility = View.GONE
            } else {
                convertView?.findViewById<TextView>(R.id.yp)?.visibility = View.VISIBLE
                convertView?.findViewById<TextView>(R.id.yp)?.text = baby.description
            }
            convertView?.findViewById<TextView>(R.id.ir)?.text = getSoureTypeString(parent.context, baby.sourceType)

            // The tapped view carries its diary entry as its tag, which lets the shared listener
            // read which entry was chosen.
            convertView?.findViewById<View>(R.id.Hb)?.tag = baby
            convertView?.findViewById<View>(R.id.Hb)?.setOnClickListener(mOnClickListener)

            val cachePath = baby.getThumbnailLocalPath(parent.context)
            // The thumbnail is fetched from imageUrl with the entry's nonce and cached at the
            // entry's local thumbnail path.
            ImageLoader2().loadImage(parent.context.applicationContext, baby.imageUrl, baby.nonce, cachePath, convertView?.findViewById<ImageView>(R.id.Sa), null)
        } else if (type == BabyDiary.getEmptyType()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.context).inflate(R.layout.n3, parent, false)
            }
        } else if (type == BabyDiary.getNoServiceType()) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.context).inflate(R.layout.q3, parent, false)
            }

            convertView?.findViewById<TextView>(R.id.Xp)?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
            convertView?.findViewById<TextView>(R.id.Xp)?.setOnClickListener(mOnClickListener)

            convertView?.findViewById<View>(R.id.fp)?.setOnClickListener(mOnClickListener)

        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.context).inflate(R.layout.o3, parent, false)
            }

            convertView?.findViewById<View>(R.id.zq)?.setOnClickListener(mOnClickListener)
        }

        return convertView!!
    }

    fun setData(infos: List<BabyDiary>?) {
        this.infos = infos
        notifyDataSetChanged()
    }

    /**
     * Only source type 10 has a label; any other value yields an empty string.
     */
    private fun getSoureTypeString(context: Context, type: Int): String {
        var res = ""
        when (type) {
            10 -> res = context.getString(R.string.vf0)
        }
        return res
    }

}
