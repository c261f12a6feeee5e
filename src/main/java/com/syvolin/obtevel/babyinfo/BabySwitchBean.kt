/*
 * Holds integer alarm thresholds and on/off states for breathing, fence, temperature and humidity,
 * each marked @Expose for Gson builders that only handle exposed fields.
 */
package com.syvolin.obtevel.babyinfo

import com.google.gson.annotations.Expose

/**
 * Every field defaults to -1, so an unset value differs from a real zero threshold or state.
 */
data class BabySwitchBean(
    @Expose
    var breatheAlarmThreshold: Int = -1,
    @Expose
    var breatheState: Int = -1,
    @Expose
    var fenceArea: Int = -1,
    @Expose
    var fenceState: Int = -1,
    @Expose
    var humidityThresholdMax: Int = -1,
    @Expose
    var humidityThresholdMin: Int = -1,
    @Expose
    var lessHumidityThreshold: Int = -1,
    @Expose
    var lessTemperatureThreshold: Int = -1,
    @Expose
    var moreHumidityThreshold: Int = -1,
    @Expose
    var moreTemperatureThreshold: Int = -1,
    @Expose
    var temperatureHumidityState: Int = -1,
    @Expose
    var temperatureThresholdMax: Int = -1,
    @Expose
    var temperatureThresholdMin: Int = -1


)
