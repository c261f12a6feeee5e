/*
 * One calendar entry holding a baby id, a time and a data count, each marked @Expose for Gson.
 */
package com.syvolin.obtevel

import com.google.gson.annotations.Expose

class ReportCalendarDay(babyId: Long, dataCount: Int, dataTime: Long) {
    @Expose
    var babyId: Long
    @Expose
    var dataTime: Long
    @Expose
    var dataCount: Int

    init {
        this.babyId = babyId
        this.dataTime = dataTime
        this.dataCount = dataCount
    }
}
