/*
 * Holds one temperature sample and also serves as a Comparator that sorts records by ascending
 * timestamp; null arguments throw.
 */
package com.syvolin.obtevel.report

import com.google.gson.annotations.Expose
import java.util.Comparator

class TemperatureRecord : Comparator<TemperatureRecord> {
    @Expose
    var temperature = 0
    @Expose
    var timestamp: Long = 0

    override fun compare(o1: TemperatureRecord?, o2: TemperatureRecord?): Int {
        return o1!!.timestamp.compareTo(o2!!.timestamp)
    }
}
