/*
 * Groups temperature and humidity records, plus separate pending and past temperature lists; each
 * list is null until it is set or parsed.
 */
package com.syvolin.obtevel.report

import com.google.gson.annotations.Expose

class SensorReport {
    @Expose
    var temperatures: List<TemperatureRecord>? = null
    @Expose
    var humidities: List<HumidityRecord>? = null
    @Expose
    var pendingTemperatures: List<TemperatureRecord>? = null
    @Expose
    var pastTemperatures: List<TemperatureRecord>? = null
}
