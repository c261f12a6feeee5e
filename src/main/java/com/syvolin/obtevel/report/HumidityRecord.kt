/*
 * Holds one humidity sample with its state and level, and also acts as a Comparator that orders
 * records by ascending timestamp.
 */
package com.syvolin.obtevel.report

import com.google.gson.annotations.Expose
import java.util.Comparator

class HumidityRecord : Comparator<HumidityRecord> {
    @Expose
    var humidity: Int = 0
    @Expose
    var timestamp: Long = 0
    @Expose
    var state: Int = 0
    @Expose
    var level: Int = 0

    override fun compare(o1: HumidityRecord?, o2: HumidityRecord?): Int {
        // A null argument throws NullPointerException through !!.
        return o1!!.timestamp.compareTo(o2!!.timestamp)
    }
}
