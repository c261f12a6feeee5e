/*
 * Holds temperature and humidity sample lists, which stay null when the JSON lacks them; Gson
 * reads the humidity list from the key "humiditys".
 */
package com.syvolin.obtevel.report

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReportData {
    @SerializedName("temperatures")
    @Expose
    var temperatures: List<TemperatureSample>? = null

    @SerializedName("humiditys")
    @Expose
    var humidities: List<HumiditySample>? = null

    class TemperatureSample(
            @Expose var temperature: Int,
            @Expose var timestamp: Long,
            @get:JvmName("isExist") var exist: Boolean
    )

    class HumiditySample(
            @Expose var humidity: Int,
            @Expose var timestamp: Long,
            @get:JvmName("isExist") var exist: Boolean
    )
}
