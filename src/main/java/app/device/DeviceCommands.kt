/*
 * Declares the command set a device implementation must provide: connecting, scanning, time and
 * data sync, history and state queries, and switching monitors and day schedules. Most calls
 * return Unit. getDeviceName and getConnectState return a value directly. Four queries,
 * queryDeviceInfo, queryFirmwareVersion, queryMcuInfo and checkFirmwareUpdate, deliver their value
 * through a ResultCallback instead.
 */
package app.device

import app.flutter.bindings.EventBuffer

interface DeviceCommands {
    /**
     * Takes the scan buffer and the general event buffer together in one call.
     */
    fun setEventSinks(scanEventSink: EventBuffer, eventSink: EventBuffer)

    fun queryBattery()

    fun setHeartRateAlert(enable: Boolean?, value: Int?)

    fun queryDeviceInfo(callback: ResultCallback)

    fun queryHistoryStress()

    fun connect(address: String?)

    fun queryActivityByDay(day: Int?)

    /**
     * Each day-list setter takes a nullable List<Int>, so callers may pass null instead of an
     * empty list.
     */
    fun setHeartRateDays(day: List<Int>?)

    fun syncAllData()

    fun setDoNotDisturb(enable: Boolean?, value: Int?)

    fun setSleepMonitor(start: Boolean?)

    fun setUserProfile(
        weight: Int, height: Int, gender: Int, age: Int, stepsLength: Int
    )

    fun queryFirmwareVersion(callback: ResultCallback)

    fun sendActivityData(steps: Int, calories: Int, trainingTime: Int)

    fun setHrvValue(hv: Int?, hvTime: Long?)

    fun queryMcuInfo(mcu: Int?, callback: ResultCallback)

    fun setRealTimeSync(realTime: Boolean?)

    fun setTrainingDays(day: List<Int>?)

    fun setHrvMonitor(start: Boolean?)

    fun disconnect()

    fun restart()

    fun getDeviceName(): String

    fun setStepDays(day: List<Int>?)

    fun setSyncDays(day: List<Int>?)

    fun setSpo2Monitor(start: Boolean?)

    fun querySupportSleepOxygen()

    fun setTemperatureMonitor(start: Boolean?)

    fun stopMeasurement()

    fun queryTimingBloodOxygenState()

    fun queryTimingHrvState()

    fun queryTimingHeartRateState()

    fun getConnectState(): Int

    fun startScan()

    fun syncTime()

    fun setStressDays(day: List<Int>?)

    fun reset()

    fun setScanTime(scanTime: Int?)

    fun setBloodOxygenDays(days: List<Int>?)

    fun setNotifyEnabled(enable: Boolean?, value: Int?)

    fun checkFirmwareUpdate(curVersion: String?, callback: ResultCallback)
}
