/*
 * Fills a message header: setData puts the date string in one text view and, when a count is
 * present, a count formatted with a string resource in another.
 */
package com.dorvania.yicamera.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.MessageHeaderData
import com.syvolin.base.util.StringFormatUtils

class AlertHeaderView(context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.Ll, this)
    }

    fun setData(data: MessageHeaderData) {
        val yearMonthTextView = findViewById<TextView>(R.id.J01)
        yearMonthTextView?.let {
            it.text = data.dateValue
        }
        // A null count writes an empty string instead of skipping the assignment, so any earlier
        // count text is overwritten.
        val alarmCountTextView = findViewById<TextView>(R.id.nP0)
        alarmCountTextView?.let {
            it.text = data.countNullable?.let {
                StringFormatUtils.format3(context.getString(R.string.jO1), it)
            } ?: ""
        }
    }
}
