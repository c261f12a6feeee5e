package com.syvolin.obtevel.report

import com.google.gson.annotations.Expose
import java.util.Comparator

class TemperatureRecord : Comparator<TemperatureRecord> {
    @Expose
    var temperature = 0
    @Expose
    var timestamp: Long = 0

    /**
     * Ascending by timestamp. A null argument throws at !!.
     */
    override fun compare(p0: TemperatureRecord?, p1: TemperatureRecord?): Int {
        return p0!!.timestamp.compareTo(p1!!.timestamp)
    }
}
