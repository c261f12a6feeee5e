/*
 * Pairs a report time with its ReportData under the JSON keys reportTime and reportData.
 */
package com.syvolin.obtevel.report

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReportPayload {
    @SerializedName("reportTime")
    @Expose
    var reportTime: Long = 0

    @SerializedName("reportData")
    @Expose
    var reportData: ReportData? = null
}
