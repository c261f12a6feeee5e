/*
 * Connects one ring through a BLE SDK connection to two EventBuffer sinks. DeviceCommands calls
 * become SDK queries or settings, and SDK listener callbacks become maps with "event" and "data"
 * keys. Most of these maps are posted to the main looper and enqueued on eventSink; scan events go
 * to scanEventSink instead. The multi-day history queries share one pattern: a setter stores the
 * requested days, resets an index and a result list, and queries the first day. The matching
 * listener then accepts each matching reply, queries the next day, and emits the whole list once
 * all days are in. Every device call goes through the nullable connection, so nothing reaches the
 * ring before connect has opened it.
 */
package app.device

import app.flutter.bindings.EventBuffer
import app.flutter.bindings.FlutterStateCodes
import android.Manifest
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.bean.RingInfo
import com.dorvania.yicamera.util.RingInfoUtil
import com.crrepa.ble.CRPBleClient
import com.crrepa.ble.conn.CRPBleConnection
import com.crrepa.ble.conn.CRPBleDevice
import com.crrepa.ble.conn.bean.CRPActionDetailsInfo
import com.crrepa.ble.conn.bean.CRPDailyGoalsInfo
import com.crrepa.ble.conn.bean.CRPHeartRateInfo
import com.crrepa.ble.conn.bean.CRPHistoryBloodOxygenInfo
import com.crrepa.ble.conn.bean.CRPHistoryHeartRateInfo
import com.crrepa.ble.conn.bean.CRPHistoryHrvInfo
import com.crrepa.ble.conn.bean.CRPHistoryStressInfo
import com.crrepa.ble.conn.bean.CRPHistoryTempInfo
import com.crrepa.ble.conn.bean.CRPSleepChronotypeInfo
import com.crrepa.ble.conn.bean.CRPSleepDetailsInfo
import com.crrepa.ble.conn.bean.CRPSleepInfo
import com.crrepa.ble.conn.bean.CRPStepsDetailsInfo
import com.crrepa.ble.conn.bean.CRPStepsInfo
import com.crrepa.ble.conn.bean.CRPTimingBloodOxygenInfo
import com.crrepa.ble.conn.bean.CRPTimingHrvInfo
import com.crrepa.ble.conn.bean.CRPTrainingDayGoalsInfo
import com.crrepa.ble.conn.bean.CRPUserInfo
import com.crrepa.ble.conn.listener.CRPActionDetailsListener
import com.crrepa.ble.conn.listener.CRPBatteryListener
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener
import com.crrepa.ble.conn.listener.CRPGoalsListener
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener
import com.crrepa.ble.conn.listener.CRPHrvChangeListener
import com.crrepa.ble.conn.listener.CRPOtaListener
import com.crrepa.ble.conn.listener.CRPSleepChangeListener
import com.crrepa.ble.conn.listener.CRPStepsChangeListener
import com.crrepa.ble.conn.listener.CRPStressChangeListener
import com.crrepa.ble.conn.listener.CRPTempChangeListener
import com.crrepa.ble.conn.listener.CRPWearStateChangeListener
import com.crrepa.ble.conn.type.CRPFirmwareCheckType
import com.crrepa.ble.conn.type.CRPGoalsType
import com.crrepa.ble.conn.type.CRPHistoryDay
import com.crrepa.ble.conn.type.CRPOtaMcu
import com.crrepa.ble.scan.CRPScanRecordParser
import com.crrepa.ble.scan.bean.CRPScanDevice
import com.crrepa.ble.scan.bean.CRPScanRecordInfo
import com.crrepa.ble.scan.callback.CRPScanCallback
import com.google.gson.Gson
import com.syvolin.log.AntsLog
import app.event.RingConnectedEvent
import eventbus.RxBus

class RingEngineAdapter(
    private var mac: String?,
) : DeviceCommands {
    /**
     * Set by connect and set back to null only by startScan; disconnectGatt and syncTime close it
     * but keep the reference.
     */
    private var connection: CRPBleConnection? = null
    /**
     * Both sinks start as fresh buffers and are replaced by setEventSinks; anything emitted before
     * that call lands in these defaults.
     */
    private var eventSink: EventBuffer = EventBuffer()
    private var scanEventSink: EventBuffer = EventBuffer()
    /**
     * Holds BluetoothProfile state constants. connect opens a new link only while this reads
     * STATE_DISCONNECTED, and onConnectionStateChanged overwrites it with every reported state.
     */
    private var connectionState = BluetoothProfile.STATE_DISCONNECTED
    /**
     * Keyed by device address, filled while scanning, and read by saveDevice for the ring's color
     * and size once that address connects.
     */
    private var scanResults: HashMap<String, CRPScanRecordInfo> = hashMapOf()
    private var bleDevice: CRPBleDevice? = null

    /**
     * Listener callbacks post their emits through this handler, so enqueueing onto eventSink
     * happens on the main thread in posting order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered by connect. onBattery answers queryBattery on the connection, and
     * onRealTimeBattery answers queryRealTimeBattery; both are requested from setRealTimeSync.
     */
    private var batteryListener: CRPBatteryListener = object : CRPBatteryListener {
        override fun onBattery(battery: Int) {
            val map = HashMap<String, Any?>()
            map["event"] = "onBattery"
            map["data"] = battery
            runOnMain { emitBattery(map) }
        }

        override fun onRealTimeBattery(battery: Int, mv: Int) {
            val map = HashMap<String, Any?>()
            val info = HashMap<String, Any?>()
            info["battery"] = battery
            info["mv"] = mv
            map["event"] = "onRealTimeBattery"
            map["data"] = info
            runOnMain { emitRealtimeBattery(map) }
        }
    }

    /**
     * Each history type below uses a triple. Days holds the requested day values in order, Index
     * points at the day whose reply is awaited, and History collects accepted replies. The
     * day-list setters reset all three before sending the first query.
     */
    private var heartRateDays = arrayListOf<Int?>()
    private var heartRateIndex: Int = 0
    private var heartRateHistory = arrayListOf<HashMap<String, Any?>>()
    private var hrvDays = arrayListOf<Int?>()
    private var hrvIndex: Int = 0
    private var hrvHistory = arrayListOf<HashMap<String, Any?>>()
    private var stepsDays = arrayListOf<Int?>()
    private var stepsIndex: Int = 0
    private var stepsHistory = arrayListOf<HashMap<String, Any?>>()
    private var stepsDetailDays = arrayListOf<Int?>()
    private var stepsDetailIndex: Int = 0
    private var stepsDetailHistory = arrayListOf<HashMap<String, Any?>>()
    /**
     * Set to the number of requested days by setSyncDays and counted down in
     * onHistorySleepListChange, so it caps how many sleep record ids are queried.
     */
    private var sleepCount: Int = 0
    /**
     * Record ids queried one after another; sleepIndex points at the id whose two replies are
     * awaited.
     */
    private var sleepIds = arrayListOf<Int>()
    private var sleepIndex: Int = 0
    private var sleepHistory = arrayListOf<HashMap<String, Any?>>()
    /**
     * onSleepDetails adds to sleepHistory, and onSleepInfo adds to sleepDetailHistory.
     * continueSleepQuery pairs the two lists by position.
     */
    private var sleepDetailHistory = arrayListOf<HashMap<String, Any?>>()
    private var tempDays = arrayListOf<Int?>()
    private var tempIndex: Int = 0
    private var tempHistory = arrayListOf<HashMap<String, Any?>>()
    private var actionDays = arrayListOf<Int?>()
    private var actionIndex: Int = 0
    private var actionHistory = arrayListOf<HashMap<String, Any?>>()

    /**
     * Timing replies for single days drive the day-by-day sequence started by setHeartRateDays.
     * The other callbacks each forward one value or list at once.
     */
    private var heartRateListener: CRPHeartRateChangeListener =
        object : CRPHeartRateChangeListener {

            // Answers the queryHistoryHeartRate call made by setHeartRateDays(null); every record
            // becomes a time/hr map, and all records go out in one event.
            override fun onHistoryHeartRate(list: List<CRPHistoryHeartRateInfo>) {
                val map = HashMap<String, Any?>()
                val info = arrayListOf<HashMap<String, Any?>>()
                for (item in list) {
                    val itemMap = HashMap<String, Any?>()
                    itemMap["time"] = item.rawTime
                    itemMap["hr"] = item.hr
                    info.add(itemMap)

                    Log.d("EngineBindings", "onHistoryHeartRate: $item")
                }
                map["event"] = "onHistoryHeartRate"
                map["data"] = info
                runOnMain { emitHistoryHeartRate(map) }
            }

            override fun onRealtimeHeartRate(hr: Int) {
                Log.d("EngineBindings", "onRealtimeHeartRate: $hr")
                val map = HashMap<String, Any?>()
                map["event"] = "onRealtimeHeartRate"
                map["data"] = hr
                runOnMain { emitRealtimeHeartRate(map) }
            }

            override fun onTimingInterval(interval: Int) {
                Log.d("EngineBindings", "onHeartRateTimingInterval: $interval")
                val map = HashMap<String, Any?>()
                map["event"] = "onHeartRateTimingInterval"
                map["data"] = interval
                runOnMain { emitHeartRateTimingInterval(map) }
            }

            override fun onHeartRate(hr: Int) {
                Log.d("EngineBindings", "onHeartRate: $hr")
                // A reading of 255 is still emitted but not stored. Any other reading is saved on
                // the ring record with the current time through setHrvValue.
                if (hr != 255) {
                    setHrvValue(hr, System.currentTimeMillis())
                }
                val map = HashMap<String, Any?>()
                map["event"] = "onHeartRate"
                map["data"] = hr
                runOnMain { emitHeartRate(map) }
            }

            override fun onTimingHeartRate(info: CRPHeartRateInfo) {
                Log.d("EngineBindings", "onTimingHeartRate: $info")

                val map = HashMap<String, Any?>()
                val item = HashMap<String, Any?>()
                item["startTime"] = info.startTime
                // Each entry of hrList is converted with toInt so the event carries plain
                // integers.
                item["hrList"] = info.hrList.map { it.toInt() }
                item["timeInterval"] = info.timeInterval
                item["historyDay"] = info.historyDay.value

                // A reply is kept only when its day is the day requested at the current position.
                // Any other reply leaves the position unchanged, and the day at that position is
                // queried again.
                if (info.historyDay.value == (heartRateDays.getOrNull(heartRateIndex) ?: 0).toByte()) {
                    // The item keeps startTime, the per-interval readings and their interval, so
                    // the receiver can place each reading in time.
                    heartRateHistory.add(item)
                    heartRateIndex += 1
                }

                // Query the next requested day, or report all collected days
                if (heartRateIndex < heartRateDays.size) {
                    // Example: with days [0, 1, 2], setHeartRateDays queries day 0. The reply for
                    // day 0 is kept, the index becomes 1 and day 1 is queried, and so on. The
                    // reply for day 2 moves the index to 3, which equals the size, so the else
                    // branch emits all three items. A reply for day 5 while day 1 is awaited is
                    // dropped, and day 1 is asked for again.
                    connection?.queryHistoryTimingHeartRate(
                        CRPHistoryDay.getInstance(
                            (heartRateDays.get(
                                heartRateIndex
                            ) ?: 0).toByte())
                    )
                } else {
                    // The event map is filled inside the posted block, so its keys are set on the
                    // main thread just before enqueueing.
                    runOnMain {
                        map["event"] = "onTimingHeartRate"
                        map["data"] = heartRateHistory
                        emitTimingHeartRate(map)
                    }
                }
            }
        }

    /**
     * Same structure as the heart rate listener; the day-by-day timing sequence here is started by
     * setStepDays.
     */
    private var hrvListener: CRPHrvChangeListener? = object : CRPHrvChangeListener {
        override fun onHistoryHrv(list: List<CRPHistoryHrvInfo>) {
            val map = HashMap<String, Any?>()
            val info = arrayListOf<HashMap<String, Any?>>()
            for (item in list) {
                val itemMap = HashMap<String, Any?>()
                itemMap["time"] = item.rawTime
                itemMap["hrv"] = item.hrv
                info.add(itemMap)
                Log.d("EngineBindings", "onHistoryHrv: $item")
            }
            map["event"] = "onHistoryHrv"
            map["data"] = info
            runOnMain { emitHistoryHrv(map) }
        }

        override fun onTimingInterval(interval: Int) {
            Log.d("EngineBindings", "onHrvTimingInterval: $interval")
            val map = HashMap<String, Any?>()
            map["event"] = "onHrvTimingInterval"
            map["data"] = interval
            runOnMain { emitHrvTimingInterval(map) }
        }

        override fun onHrv(hrv: Int) {
            Log.d("EngineBindings", "onHrv: $hrv")
            val map = HashMap<String, Any?>()
            map["event"] = "onHrv"
            map["data"] = hrv
            runOnMain { emitHrv(map) }
        }

        override fun onTimingHrv(info: CRPTimingHrvInfo) {
            Log.d("EngineBindings", "onTimingHrv: $info")

            val map = HashMap<String, Any?>()
            val item = HashMap<String, Any?>()
            // Null HRV slots become 0, so the list has no gaps when it reaches the receiver.
            item["hrvList"] = info.hrvList.map { it ?: 0 }
            item["historyDay"] = info.historyDay.value

            // Same acceptance rule as heart rate: only the awaited day advances hrvIndex, and any
            // other reply makes the code query the awaited day again.
            if (info.historyDay.value == (hrvDays.getOrNull(hrvIndex) ?: 0).toByte()) {
                hrvHistory.add(item)
                hrvIndex += 1
            }

            // After the last awaited day is accepted, hrvIndex equals hrvDays.size and the
            // collected list is emitted once as onTimingHrv.
            if (hrvIndex < hrvDays.size) {
                connection?.queryHistoryTimingHrv(CRPHistoryDay.getInstance((hrvDays.get(hrvIndex)
                    ?: 0).toByte()))
            } else {
                runOnMain {
                    map["event"] = "onTimingHrv"
                    map["data"] = hrvHistory
                    emitTimingHrv(map)
                }
            }
        }
    }
    /**
     * Registered by connect. History and timing-day queries come from queryActivityByDay, and the
     * support flag comes from querySupportSleepOxygen.
     */
    private var bloodOxygenListener: CRPBloodOxygenChangeListener =
        object : CRPBloodOxygenChangeListener {
            override fun onBloodOxygen(bloodOxygen: Int) {
                Log.d("EngineBindings", "bloodOxygen: $bloodOxygen")
                val map = HashMap<String, Any?>()
                map["event"] = "onBloodOxygen"
                map["data"] = bloodOxygen
                runOnMain { emitBloodOxygen(map) }
            }

            // Answers queryActivityByDay(null); every record becomes a time/bo map, and all
            // records go out in one event.
            override fun onHistoryBloodOxygen(list: List<CRPHistoryBloodOxygenInfo>) {
                val map = HashMap<String, Any?>()
                val info = arrayListOf<HashMap<String, Any?>>()
                for (item in list) {
                    val itemMap = HashMap<String, Any?>()
                    itemMap["time"] = item.rawTime
                    itemMap["bo"] = item.bo
                    info.add(itemMap)

                    Log.d("EngineBindings", "onHistoryBloodOxygen: $item")
                }
                map["event"] = "onHistoryBloodOxygen"
                map["data"] = info
                runOnMain { emitHistoryBloodOxygen(map) }
            }

            override fun onSupportSleepBloodOxygen(supported: Boolean) {
                Log.d("EngineBindings", "onSupportSleepBloodOxygen: $supported")
                val map = HashMap<String, Any?>()
                map["event"] = "onSupportSleepBloodOxygen"
                map["data"] = supported
                runOnMain { emitSupportSleepBloodOxygen(map) }
            }

            // Answers queryActivityByDay with a day, but the reply is only logged and no event is
            // emitted for it.
            override fun onTimingBloodOxygen(info: CRPTimingBloodOxygenInfo) {
                Log.d("EngineBindings", "onTimingBloodOxygen: $info")
            }

            override fun onTimingInterval(interval: Int) {
                Log.d("EngineBindings", "onBloodOxygenTimingInterval: $interval")
                val map = HashMap<String, Any?>()
                map["event"] = "onBloodOxygenTimingInterval"
                map["data"] = interval
                runOnMain { emitBloodOxygenTimingInterval(map) }
            }
        }

    /**
     * Answers queryHistoryStress and live stress measurement started by setHrvMonitor.
     */
    private val stressListener: CRPStressChangeListener = object : CRPStressChangeListener {
        override fun onHistoryStressChange(list: List<CRPHistoryStressInfo>) {
            val map = HashMap<String, Any?>()
            val info = arrayListOf<HashMap<String, Any?>>()
            for (item in list) {
                val itemMap = HashMap<String, Any?>()
                // The time here is the record's Date in epoch milliseconds, while the other
                // history listeners pass rawTime.
                itemMap["time"] = item.date.time
                itemMap["stress"] = item.stress
                info.add(itemMap)
                Log.d("EngineBindings", "onHistoryStressChange: $item")
            }
            map["event"] = "onHistoryStressChange"
            map["data"] = info
            runOnMain { emitHistoryStress(map) }
        }

        override fun onStressChange(stress: Int) {
            Log.d("EngineBindings", "onStressChange: $stress")
            val map = HashMap<String, Any?>()
            map["event"] = "onStressChange"
            map["data"] = stress
            runOnMain { emitStress(map) }
        }
    }

    /**
     * Of the three callbacks, only onDailyGoals emits anything, under the event name
     * onTrainingGoal; it answers queryDailyGoals sent by queryBattery.
     */
    private val goalsListener: CRPGoalsListener = object : CRPGoalsListener {
        override fun onDailyGoals(info: CRPDailyGoalsInfo) {
            Log.d("EngineBindings", "onDailyGoals: $info")
            val map = HashMap<String, Any?>()
            val item = HashMap<String, Any?>()
            item["step"] = info.steps
            item["distance"] = info.distance
            item.put("kcal", info.calories);
            item.put("exerciseTime", info.trainingTime);
            map["event"] = "onTrainingGoal"
            map["data"] = item
            runOnMain { emitDailyGoals(map) }
        }

        // Training-day goals and achieved goals are only logged.
        override fun onTrainingDayGoals(info: CRPTrainingDayGoalsInfo) {
            Log.d("EngineBindings", "onTrainingDayGoals: $info")
        }

        override fun onGoalsAchieved(type: CRPGoalsType) {
            Log.d("EngineBindings", "onGoalAchieved: ${type}")
        }
    }

    /**
     * onCurrentSteps answers syncAllData. The two history callbacks run separate day-by-day
     * sequences that setTrainingDays starts with the same day list.
     */
    private var stepsListener: CRPStepsChangeListener = object : CRPStepsChangeListener {
        override fun onCurrentSteps(info: CRPStepsInfo) {
            Log.d("EngineBindings", "onStepChange: $info")
            val map = HashMap<String, Any?>()
            val stepsInfo = HashMap<String, Any?>()
            stepsInfo["steps"] = info.steps
            stepsInfo["distance"] = info.distance
            stepsInfo["calory"] = info.calories
            stepsInfo["time"] = info.time
            map["event"] = "onActiveSteps"
            map["data"] = stepsInfo
            runOnMain { emitActiveSteps(map) }
        }

        // Each accepted item also keeps its day value, so the receiver can tell the days apart in
        // the combined onStepsDay list.
        override fun onHistorySteps(historyDay: CRPHistoryDay, info: CRPStepsInfo) {
            Log.d(
                "EngineBindings",
                "onPastStepChange: ${historyDay.value.toInt()} - $info"
            )
            val map = HashMap<String, Any?>()
            val stepsInfo = HashMap<String, Any?>()
            stepsInfo["day"] = historyDay.value
            stepsInfo["steps"] = info.steps
            stepsInfo["distance"] = info.distance
            stepsInfo["calory"] = info.calories
            stepsInfo["time"] = info.time

            // Same acceptance rule as the other day sequences: a reply for any day other than the
            // awaited one is dropped, and that day is queried again.
            if (historyDay.value == (stepsDays.getOrNull(stepsIndex) ?: 0).toByte()) {
                stepsHistory.add(stepsInfo)
                stepsIndex += 1
            }
            if (stepsIndex < stepsDays.size) {
                connection?.queryHistorySteps(CRPHistoryDay.getInstance((stepsDays.get(stepsIndex)
                    ?: 0).toByte()))
            } else {
                runOnMain {
                    map["event"] = "onStepsDay"
                    map["data"] = stepsHistory
                    emitStepsDay(map)
                }
            }
        }

        // The step details sequence uses its own index and lists, so it can finish before or after
        // the daily totals sequence.
        override fun onHistoryStepsDetails(info: CRPStepsDetailsInfo) {
            Log.d("EngineBindings", "onHistoryStepsDetails: $info")
            val map = HashMap<String, Any?>()
            val stepsInfo = HashMap<String, Any?>()
            stepsInfo["day"] = info.historyDay.value
            // Null step slots become 0.
            stepsInfo["steps"] = info.stepsList.map { it ?: 0 }

            if (info.historyDay.value == (stepsDetailDays.getOrNull(stepsDetailIndex) ?: 0).toByte()) {
                stepsDetailHistory.add(stepsInfo)
                stepsDetailIndex += 1
            }
            // When stepsDetailIndex reaches the size of the day list, the collected details are
            // emitted once as onStepsDayDetail.
            if (stepsDetailIndex < stepsDetailDays.size) {
                connection?.queryHistoryStepsDetails(CRPHistoryDay.getInstance((stepsDetailDays.get(
                    stepsDetailIndex) ?: 0).toByte()))
            } else {
                runOnMain {
                    map["event"] = "onStepsDayDetail"
                    map["data"] = stepsDetailHistory
                    emitStepsDayDetail(map)
                }
            }
        }
    }


    /**
     * Every OTA stage becomes the same "otaEvent", and its "step" field names the stage. The
     * stages are reported through queryMcuInfo, which passes this listener to startOta.
     */
    private var otaListener = object : CRPOtaListener {
        override fun onAborted() {
            Log.d("EngineBindings", "onUpgradeAborted")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onAborted"
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        override fun onBootloadComplete() {
            Log.d("EngineBindings", "onBootLoadComplete")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onBootLoadComplete"
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        override fun onBootloadStarting() {
            Log.d("EngineBindings", "onBootLoadStarting")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onBootLoadStarting"
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        override fun onCompleted() {
            Log.d("EngineBindings", "onUpgradeCompleted")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onUpgradeCompleted"
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        override fun onDownloadComplete() {
            Log.d("EngineBindings", "onFirmwareDownloadComplete")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onDownloadComplete"
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        override fun onDownloadStarting() {
            Log.d("EngineBindings", "onFirmwareDownloadStarting")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onDownloadStarting"
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        // Only the error and progress stages carry more fields: errorType and message here,
        // percent and speed in onProgressChanged.
        override fun onError(errorType: Int, message: String) {
            Log.d("EngineBindings", "onError: $errorType")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onError"
            error["errorType"] = errorType
            error["message"] = message
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        override fun onProgressChanged(percent: Int, speed: Float) {
            Log.d("EngineBindings", "onUpgradeProgressChanged: $percent")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onProgressChanged"
            error["percent"] = percent
            error["speed"] = speed
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }

        override fun onProgressStarting() {
            Log.d("EngineBindings", "onUpgradeProgressStarting")
            val map = HashMap<String, Any?>()
            val error = HashMap<String, Any?>()
            error["step"] = "onProgressStarting"
            map["event"] = "otaEvent"
            map["data"] = error
            runOnMain { emitOtaEvent(map) }
        }
    }

    /**
     * Single-method listener written as a lambda; it is the wear state value reported by the SDK,
     * forwarded unchanged.
     */
    private val wearStateListener: CRPWearStateChangeListener = CRPWearStateChangeListener {
        Log.d("EngineBindings", "onWearStateChange: $it")
        val map = HashMap<String, Any?>()
        map["event"] = "onWearStateChange"
        map["data"] = it
        runOnMain { emitWearState(map) }
    }

    /**
     * Sleep history runs as a chain. setSyncDays sets sleepCount and requests the record list.
     * onHistorySleepListChange chooses the ids and queries the first one. onSleepDetails and
     * onSleepInfo each call continueSleepQuery, which moves to the next id once both replies for
     * the current one are in.
     */
    private var sleepListener: CRPSleepChangeListener = object : CRPSleepChangeListener {
        override fun onHistorySleepChange(historyDay: CRPHistoryDay, info: CRPSleepInfo) {
            Log.d(
                "EngineBindings",
                "onPastSleepChange: ${historyDay.value.toInt()} - $info"
            )
        }

        override fun onSleepChronotype(info: CRPSleepChronotypeInfo) {
            Log.d("EngineBindings", "onSleepChronotype: $info")
        }

        // Only the size of the list is used, not the values in it. An empty list leaves sleepIds
        // and the earlier results untouched.
        override fun onHistorySleepListChange(list: List<Long?>) {
            Log.d("EngineBindings", "onHistorySleepListChange: $list")
            if (list.isNotEmpty()) {
                // Sleep record ids are counted down from 29, at most sleepCount of them
                var index = 29
                // sleepCount is consumed by the loop below and not restored. A later list reply
                // without a new setSyncDays call therefore yields fewer ids, or none.
                sleepIds.clear()
                var listSize = list.size
                // Runs until either the list size or sleepCount is used up, and adds an id on
                // every pass except the one where listSize has reached 0. Example: 3 records with
                // sleepCount 7 gives [29, 28, 27] and leaves sleepCount at 3. Example: 5 records
                // with sleepCount 2 gives [29, 28] and leaves sleepCount at 0.
                while (listSize > -1 && sleepCount > 0) {
                    if (listSize != 0) {
                        sleepIds.add(index)
                    }
                    index -= 1
                    sleepCount -= 1
                    listSize -= 1
                }
                Log.d("EngineBindings", "sleepIds: $sleepIds")

                // Index and both result lists are reset before the first query, so
                // continueSleepQuery pairs replies from position 0.
                sleepIndex = 0
                sleepHistory.clear()
                sleepDetailHistory.clear()
                // If sleepCount was 0, sleepIds is empty, nothing is queried and no sleep event is
                // emitted.
                if (sleepIndex < sleepIds.size) {
                    connection?.querySleepInfo(sleepIds.get(sleepIndex))
                    connection?.querySleepDetails(sleepIds.get(sleepIndex))
                }

            }
        }

        // Builds the summary item for the current record. Its start and end are Date values in
        // epoch milliseconds.
        override fun onSleepDetails(info: CRPSleepDetailsInfo) {
            Log.d("EngineBindings", "onSleepDetails: $info")
            val item = HashMap<String, Any?>()
            // A null type is sent as 0.
            item["type"] = info.type?.value ?: 0
            item["startTime"] = info.startDate.time
            item["endTime"] = info.endDate.time
            item["totalTime"] = info.sleepTime
            item["sleepEfficiency"] = info.sleepEfficiency
            item["sleepScore"] = info.score

            sleepHistory.add(item)

            // continueSleepQuery acts only after the onSleepInfo reply for the same record has
            // also arrived.
            continueSleepQuery()
        }

        override fun onSleepEnd(success: Boolean) {
            Log.d("EngineBindings", "onSleepEnd: $success")
        }

        // Builds the stage breakdown for the current record: deep, light and REM totals plus one
        // entry per detail segment.
        override fun onSleepInfo(info: CRPSleepInfo) {
            Log.d("EngineBindings", "onSleepInfo: $info")
            val item = HashMap<String, Any?>()
            item["deep"] = info.deepTime
            item["light"] = info.lightTime
            item["rem"] = info.remTime
            val detail = arrayListOf<HashMap<String, Any?>>()
            // When details are null, the item still carries an empty detail list.
            if (info.details != null) {
                for (sleepDetail in info.details) {
                    val detailItem = HashMap<String, Any?>()
                    // Segment times are minute counts shown as h:mm by formatTimeValue; for
                    // example 125 becomes "2:05".
                    detailItem["start"] = formatTimeValue(sleepDetail.startTime)
                    detailItem["end"] = formatTimeValue(sleepDetail.endTime)
                    detailItem["type"] = sleepDetail.type
                    detailItem["total"] = sleepDetail.totalTime
                    detail.add(detailItem)
                }
            }
            item["detail"] = detail

            sleepDetailHistory.add(item)

            // Either reply can arrive first, and continueSleepQuery waits until both lists have
            // the same size.
            continueSleepQuery()
        }
    }

    /**
     * Day-by-day temperature history started by setBloodOxygenDays, using the same acceptance and
     * re-query rule as the other day sequences.
     */
    private var tempListener: CRPTempChangeListener? = object : CRPTempChangeListener {
        override fun onHistoryTempChange(info: CRPHistoryTempInfo) {
            Log.d("EngineBindings", "onHistoryTempChange: $info")
            val map = HashMap<String, Any?>()
            val item = HashMap<String, Any?>()
            // Null temperature slots become 0.0f.
            item["tempList"] = info.tempList.map { it ?: 0.0f }
            item["historyDay"] = info.historyDay.value

            // Only the reply for the awaited day is kept; after the last day is accepted the list
            // is emitted once as onHistoryTempChange.
            if (info.historyDay.value == (tempDays.getOrNull(tempIndex) ?: 0).toByte()) {
                tempHistory.add(item)
                tempIndex += 1
            }
            if (tempIndex < tempDays.size) {
                connection?.queryHistoryTemp(CRPHistoryDay.getInstance((tempDays.get(tempIndex)
                    ?: 0).toByte()))
            } else {
                runOnMain {
                    map["event"] = "onHistoryTempChange"
                    map["data"] = tempHistory
                    emitHistoryTemp(map)
                }
            }
        }

        // The timing state is only logged.
        override fun onTimingState(enable: Boolean) {
            Log.d("EngineBindings", "onTimingState: $enable")
        }
    }

    /**
     * Day-by-day action history started by setStressDays. Null entries become 0, and the list is
     * emitted once as onActionDetails after all days are accepted.
     */
    private var actionDetailsListener: CRPActionDetailsListener? = CRPActionDetailsListener { info: CRPActionDetailsInfo ->
        Log.d("EngineBindings", "onActionDetails: $info")

        val map = HashMap<String, Any?>()
        val item = HashMap<String, Any?>()
        item["actionList"] = info.actionList.map { it ?: 0 }
        item["historyDay"] = info.historyDay.value

        if (info.historyDay.value == (actionDays.getOrNull(actionIndex) ?: 0).toByte()) {
            actionHistory.add(item)
            actionIndex += 1
        }

        if (actionIndex < actionDays.size) {
            connection?.queryActionDetails(CRPHistoryDay.getInstance((actionDays.get(actionIndex)
                ?: 0).toByte()))
        } else {
            runOnMain {
                map["event"] = "onActionDetails"
                map["data"] = actionHistory
                emitActionDetails(map)
            }
        }
    }

    /**
     * Replaces both sinks, so events emitted after this call reach the new buffers.
     */
    override fun setEventSinks(scanEventSink: EventBuffer, eventSink: EventBuffer) {
        this.eventSink = eventSink
        this.scanEventSink = scanEventSink
    }

    override fun getConnectState(): Int {
        return connectionState
    }

    /**
     * Starts an SDK scan that lasts scanTime, or 10000 when scanTime is null. Whatever scanDevice
     * returns is emitted at once as onScanResult, before any device is found. Unlike the listener
     * events, the scan events here are enqueued directly rather than posted to the main looper.
     */
    override fun setScanTime(scanTime: Int?) {
        val scanStarted = getBleClient().scanDevice(object : CRPScanCallback {
            override fun onScanComplete(results: List<CRPScanDevice>) {
                val payload = HashMap<String, Any?>()
                payload["event"] = "onScanComplete"
                emitScanComplete(payload)
            }

            override fun onScanning(result: CRPScanDevice?) {
                if (result == null) {
                    return
                }
                // From Android 12 (API 31) on, reading a device name needs BLUETOOTH_CONNECT, so
                // results are ignored without that permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(
                            AntsApplication.getAntsApplication(),
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                }

                // Scan records the parser returns as null are skipped.
                val info = CRPScanRecordParser.parseScanRecord(result.scanRecord)
                if (info == null) {
                    return
                }
                AntsLog.d("EngineBindings",
                    "startScan: ${result.device.name} size: ${info.getSize()} color: ${info.getColor()} type: ${info.getType()}")

                // A device is reported only when its name exactly matches one of two accepted
                // names and its parsed size is above 0.
                if (("Da Ring" == result.device.name || "Kami Ring" == result.device.name) && info.getSize() > 0) {
                    // The scan record is kept under the device address so saveDevice can copy its
                    // color and size after a connection.
                    scanResults[result.device.address] = info
                    val payload = HashMap<String, Any?>()
                    val item = HashMap<String, Any?>()
                    item["mac"] = result.device.address
                    item["name"] = result.device.name
                    // The type is this adapter's state code (stateInitial), not from the scan record.
                    item["type"] = FlutterStateCodes.stateInitial
                    item["size"] = info.getSize()
                    item["color"] = info.getColor()
                    payload["event"] = "onScanning"
                    payload["data"] = item
                    emitScanning(payload)
                }
            }

        }, scanTime?.toLong() ?: 10000L)
        val payload = HashMap<String, Any?>()
        payload["event"] = "onScanResult"
        payload["data"] = scanStarted
        emitScanResult(payload)
    }

    /**
     * Cancels the current scan and does nothing else.
     */
    override fun stopMeasurement() {
        getBleClient().cancelScan()
    }

    /**
     * Cancels any scan and passes null for the listeners this adapter sets on the connection, then
     * closes the connection, drops the reference and marks the state disconnected.
     */
    override fun startScan() {
        stopMeasurement()
        connection?.let {
            it.setConnectionStateListener(null)
            it.setBatteryListener(null)
            it.setHeartRateChangeListener(null)
            it.setHrvChangeListener(null)
            it.setBloodOxygenChangeListener(null)
            it.setStressChangeListener(null)
            it.setGoalsListener(null)
            it.setStepsChangeListener(null)
            it.setWearStateChangeListener(null)
            it.setSleepChangeListener(null)
            it.setTempChangeListener(null)
            it.setActionDetailsListener(null)

            it.close()
            connection = null
            // These steps run only when a connection exists. With connection already null,
            // connectionState keeps whatever value it had.
            connectionState = BluetoothProfile.STATE_DISCONNECTED
        }
    }

    /**
     * A null address returns at once. Otherwise connect either opens a new connection (state
     * disconnected), re-emits the connected state (state connected), or opens nothing (state
     * connecting, or no device found). The data listeners are then set on whatever connection
     * exists.
     */
    override fun connect(address: String?) {
        if (address == null) return
        Log.d("EngineBindings", "connect: $address")
        bleDevice = getBleClient().getBleDevice(address)
        if (bleDevice != null && connectionState == BluetoothProfile.STATE_DISCONNECTED) {
            // Closes the previous connection object, if any, before a new one replaces it.
            disconnectGatt()
            // Set before connecting, so a second connect call while this one is pending matches
            // neither branch and opens nothing.
            connectionState = BluetoothProfile.STATE_CONNECTING
            connection = bleDevice?.connect()

            // Every later state change of this connection goes through onConnectionStateChanged,
            // which updates connectionState and the saved ring.
            connection?.setConnectionStateListener { s ->
                onConnectionStateChanged(address, s)
            }
        } else if (bleDevice != null && connectionState == BluetoothProfile.STATE_CONNECTED) {
            val payload = HashMap<String, Any?>()
            payload["event"] = "onConnectionState"
            payload["data"] = BluetoothProfile.STATE_CONNECTED
            runOnMain { emitLastConnectionState(payload) }
        }
        // Runs on each call with a connection, including the already-connected case, so the same
        // listener objects are set again.
        connection?.setBatteryListener(batteryListener)
        connection?.setHeartRateChangeListener(heartRateListener)
        connection?.setHrvChangeListener(hrvListener)
        connection?.setBloodOxygenChangeListener(bloodOxygenListener)
        connection?.setStressChangeListener(stressListener)
        connection?.setGoalsListener(goalsListener)
        connection?.setStepsChangeListener(stepsListener)
        connection?.setWearStateChangeListener(wearStateListener)
        connection?.setSleepChangeListener(sleepListener)
        connection?.setTempChangeListener(tempListener)
        connection?.setActionDetailsListener(actionDetailsListener)
    }

    /**
     * Asks the device to disconnect but keeps the connection object. The state change arrives
     * later through onConnectionStateChanged, which then closes the connection.
     */
    override fun disconnect() {
        bleDevice?.disconnect()
        Log.d("EngineBindings", "disconnect")
    }

    /**
     * Closes the connection but keeps the reference and connectionState as they are.
     */
    fun disconnectGatt() {
        connection?.close()
        Log.d("EngineBindings", "closeGatt")
    }

    /**
     * Removes the ring: marks the state disconnected, deletes the stored ring record for the
     * current device address, then unbonds and closes the connection and disconnects the device.
     */
    override fun syncTime() {
        Log.d("EngineBindings", "removeDevice")
        connectionState = BluetoothProfile.STATE_DISCONNECTED
        RingInfoUtil.removeRing(bleDevice?.address)
        // The state listener is cleared before closing, so this connection's later state reports
        // no longer reach onConnectionStateChanged, which would save the ring again on a connected
        // report.
        connection?.setConnectionStateListener(null)
        connection?.let {
            it.removeBond()
            it.close()
        }
        disconnect()
    }

    override fun queryFirmwareVersion(callback: ResultCallback) {
        // Only the first reported version is passed on
        var responded = false
        connection?.queryFirmwareVersion { version ->
            if (!responded) {
                responded = true
                // Only the first reply is passed on. A null version throws at the !! before the
                // callback runs.
                callback.onResult(version!!)
            }
        }
    }

    override fun queryDeviceInfo(callback: ResultCallback) {
        // Unlike queryFirmwareVersion, every hash reply is passed on, and a null hash throws at
        // the !!.
        connection?.queryFirmwareHash { hash -> callback.onResult(hash!!) }
    }

    override fun checkFirmwareUpdate(version: String?, callback: ResultCallback) {
        // FirmwareCheckCallback turns the SDK result into a map with version and isUpgrade before
        // calling callback.
        connection?.checkFirmwareVersion(FirmwareCheckCallback(callback), version, CRPFirmwareCheckType.NORMAL)
    }

    override fun queryMcuInfo(mcu: Int?, callback: ResultCallback) {
        // An mcu of 1 selects one OTA platform; any other value, null included, selects the other.
        val platform = if (mcu == 1) {
            CRPOtaMcu.PLATFORM_BLUETRUM
        } else {
            CRPOtaMcu.PLATFORM_GOODIX
        }
        connection?.startOta(platform, otaListener)
        // Reports true as soon as OTA is started; progress, completion and errors arrive later as
        // otaEvent through otaListener.
        callback.onResult(true)
    }

    override fun queryBattery() {
        // The reply arrives through goalsListener as an onTrainingGoal event.
        connection?.queryDailyGoals()
    }

    /**
     * True requests real-time battery (onRealTimeBattery with millivolts); false or null requests
     * the plain level (onBattery).
     */
    override fun setRealTimeSync(realTime: Boolean?) {
        if (realTime == true) {
            connection?.queryRealTimeBattery()
        } else {
            connection?.queryBattery()
        }
    }

    /**
     * Builds goals from steps, calories and training time and sends them; the info's distance is
     * not set here.
     */
    override fun sendActivityData(steps: Int, calories: Int, trainingTime: Int) {
        val info = CRPDailyGoalsInfo()
        info.steps = steps
        info.calories = calories
        info.trainingTime = trainingTime
        connection?.sendDailyGoals(info)
    }

    override fun setUserProfile(
        weight: Int,
        height: Int,
        gender: Int,
        age: Int,
        stepsLength: Int
    ) {
        // Any nonzero gender is sent as 1, and 0 stays 0.
        val info = CRPUserInfo(
            weight,
            height,
            if (gender != 0) 1 else 0,
            age,
            stepsLength,
        )
        connection?.sendUserInfo(info)
    }

    override fun querySupportSleepOxygen() {
        connection?.querySupportSleepOxygen()
    }

    /**
     * With no day, the full blood oxygen history is requested, and it arrives as
     * onHistoryBloodOxygen. With a day, the timing data for that day is requested, and its reply
     * is only logged.
     */
    override fun queryActivityByDay(day: Int?) {
        if (day == null) {
            connection?.queryHistoryBloodOxygen()
        } else {
            connection?.queryHistoryTimingBloodOxygen(CRPHistoryDay.getInstance(day.toByte()))
        }
    }

    /**
     * Null requests the plain heart rate history in one reply. A list starts the day-by-day timing
     * sequence handled in onTimingHeartRate. An empty list queries nothing and emits no event.
     */
    override fun setHeartRateDays(days: List<Int>?) {
        if (days == null) {
            connection?.queryHistoryHeartRate()
        } else {
            // All three fields are reset before the first query, so replies left from an earlier
            // run cannot advance this one, unless a late reply happens to match the awaited day.
            heartRateIndex = 0
            heartRateDays.clear()
            heartRateHistory.clear()
            heartRateDays.addAll(days)
            if (heartRateIndex < heartRateDays.size) {
                connection?.queryHistoryTimingHeartRate(CRPHistoryDay.getInstance((heartRateDays.get(heartRateIndex)
                    ?: 0).toByte()))
            }
        }
    }

    override fun queryTimingHeartRateState() {
        connection?.queryTimingHeartRateState()
    }

    /**
     * Drives HRV: null requests the plain HRV history, and a list starts the day-by-day timing HRV
     * sequence handled in onTimingHrv.
     */
    override fun setStepDays(days: List<Int>?) {
        if (days == null) {
            connection?.queryHistoryHrv()
        } else {
            hrvIndex = 0
            hrvDays.clear()
            hrvHistory.clear()
            hrvDays.addAll(days)
            if (hrvIndex < hrvDays.size) {
                connection?.queryHistoryTimingHrv(CRPHistoryDay.getInstance((hrvDays.get(hrvIndex)
                    ?: 0).toByte()))
            }
        }
    }

    override fun queryTimingHrvState() {
        connection?.queryTimingHrvState()
    }

    /**
     * The reply arrives as onActiveSteps through stepsListener.
     */
    override fun syncAllData() {
        connection?.queryCurrentSteps()
    }

    /**
     * Starts two independent sequences with the same days: daily totals (onStepsDay) and step
     * details (onStepsDayDetail). A null list does nothing.
     */
    override fun setTrainingDays(days: List<Int>?) {
        if (days != null) {
            stepsIndex = 0
            stepsDays.clear()
            stepsHistory.clear()
            stepsDays.addAll(days)
            if (stepsIndex < stepsDays.size) {
                connection?.queryHistorySteps(CRPHistoryDay.getInstance((stepsDays.get(stepsIndex)
                    ?: 0).toByte()))
            }

            // The second query is sent without waiting for the first sequence to finish.
            stepsDetailIndex = 0
            stepsDetailDays.clear()
            stepsDetailHistory.clear()
            stepsDetailDays.addAll(days)
            if (stepsDetailIndex < stepsDetailDays.size) {
                connection?.queryHistoryStepsDetails(CRPHistoryDay.getInstance((stepsDetailDays.get(
                    stepsDetailIndex) ?: 0).toByte()))
            }
        }
    }

    override fun queryHistoryStress() {
        connection?.queryHistoryStress()
    }

    /**
     * Drives the action details sequence handled by actionDetailsListener; a null list does
     * nothing.
     */
    override fun setStressDays(days: List<Int>?) {
        if (days != null) {
            actionIndex = 0
            actionDays.clear()
            actionHistory.clear()
            actionDays.addAll(days)
            if (actionIndex < actionDays.size) {
                connection?.queryActionDetails(CRPHistoryDay.getInstance((actionDays.get(actionIndex)
                    ?: 0).toByte()))
            }
        }
    }

    /**
     * Drives the temperature history sequence handled by tempListener; a null list does nothing.
     */
    override fun setBloodOxygenDays(days: List<Int>?) {
        if (days != null) {
            tempIndex = 0
            tempDays.clear()
            tempHistory.clear()
            tempDays.addAll(days)
            if (tempIndex < tempDays.size) {
                connection?.queryHistoryTemp(CRPHistoryDay.getInstance((tempDays.get(tempIndex) ?: 0).toByte()))
            }
        }
    }

    /**
     * Only the number of days matters: it becomes sleepCount, which caps how many sleep records
     * the chain in sleepListener queries. A null list does nothing.
     */
    override fun setSyncDays(days: List<Int>?) {
        if (days != null) {
            sleepCount = days.size
            connection?.queryHistorySleepList()
        }
    }

    /**
     * Enables timed heart rate measurement with value as the interval, or 5 when value is null.
     * False or null for enable turns it off.
     */
    override fun setNotifyEnabled(enable: Boolean?, value: Int?) {
        if (enable == true) {
            connection?.enableTimingHeartRate(value ?: 5)
        } else {
            connection?.disableTimingHeartRate()
        }
    }

    /**
     * Same as setNotifyEnabled but for timed HRV measurement.
     */
    override fun setDoNotDisturb(enable: Boolean?, value: Int?) {
        if (enable == true) {
            connection?.enableTimingHrv(value ?: 5)
        } else {
            connection?.disableTimingHrv()
        }
    }

    /**
     * Same as setNotifyEnabled but for timed blood oxygen measurement.
     */
    override fun setHeartRateAlert(enable: Boolean?, value: Int?) {
        if (enable == true) {
            connection?.enableTimingBloodOxygen(value ?: 5)
        } else {
            connection?.disableTimingBloodOxygen()
        }
    }

    /**
     * True starts a heart rate measurement; false or null stops it. Readings arrive through
     * onHeartRate.
     */
    override fun setSpo2Monitor(start: Boolean?) {
        if (start == true) {
            connection?.startMeasureHeartRate()
        } else {
            connection?.stopMeasureHeartRate()
        }
    }

    /**
     * True starts an HRV measurement; false or null stops it. Readings arrive through onHrv.
     */
    override fun setSleepMonitor(start: Boolean?) {
        if (start == true) {
            connection?.startMeasureHrv()
        } else {
            connection?.stopMeasureHrv()
        }
    }

    /**
     * True starts a stress measurement; false or null stops it. Readings arrive through
     * onStressChange.
     */
    override fun setHrvMonitor(start: Boolean?) {
        if (start == true) {
            connection?.startMeasureStress()
        } else {
            connection?.stopMeasureStress()
        }
    }

    /**
     * True starts a blood oxygen measurement; false or null stops it. Readings arrive through
     * onBloodOxygen.
     */
    override fun setTemperatureMonitor(start: Boolean?) {
        if (start == true) {
            connection?.startMeasureBloodOxygen()
        } else {
            connection?.stopMeasureBloodOxygen()
        }
    }

    override fun queryTimingBloodOxygenState() {
        connection?.queryTimingBloodOxygenState()
    }

    override fun reset() {
        connection?.reset()
    }

    override fun restart() {
        connection?.restart()
    }

    /**
     * The client comes from the application object, so scans and device lookups share one client.
     */
    private fun getBleClient(): CRPBleClient {
        return AntsApplication.getBleClient()
    }

    /**
     * Returns the stored ring record as JSON for the address picked by resolveAddress.
     */
    override fun getDeviceName(): String {
        return RingInfoUtil.getRingInfoJson(resolveAddress())
    }

    /**
     * The constructor mac wins unless it is null or empty; then the address of the device from the
     * last connect is used, which is null if connect never ran.
     */
    private fun resolveAddress(): String? {
        return if (TextUtils.isEmpty(mac)) {
            bleDevice?.address
        } else {
            mac
        }
    }

    override fun setHrvValue(hv: Int?, hvTime: Long?) {
        try {
            // Reads the stored record and updates only the fields that have a nonzero, non-null
            // value. If the JSON parses to null, nothing is saved.
            val ringInfo = Gson().fromJson(getDeviceName(), RingInfo::class.java)
            if (ringInfo != null) {
                if (hv != 0 && hv != null) {
                    ringInfo.hv = hv
                }
                if (hvTime != 0L && hvTime != null) {
                    ringInfo.hvTime = hvTime
                }
                RingInfoUtil.saveRing(ringInfo)
            }
            Log.d("EngineBindings", "updateDevice hv = $hv")
        } catch (e: Exception) {
            // Any failure while parsing or saving is printed and ignored, so a heart rate reading
            // still gets emitted.
            e.printStackTrace()
        }
    }

    /**
     * Called on every connected state report with 0 values, so hv and hvTime keep their stored
     * values there. A null mac returns without saving.
     */
    private fun saveDevice(mac: String?, hv: Int?, hvTime: Long?) {
        if (mac == null) return
        try {
            // The existing record is looked up through getDeviceName, which uses resolveAddress
            // rather than the mac argument. A new RingInfo is used when that lookup yields null.
            var ringInfo = Gson().fromJson(getDeviceName(), RingInfo::class.java)
            if (ringInfo == null) {
                ringInfo = RingInfo()
            }
            // Color and size are copied only when a scan in this adapter saw this address;
            // otherwise the stored values stay.
            val info = scanResults[mac]
            // The name is always set to the same constant, whichever accepted name was seen in the
            // scan.
            ringInfo.name = "Da Ring"
            ringInfo.mac = mac
            if (info != null) {
                ringInfo.color = info.getColor()
                ringInfo.size = info.getSize()
            }
            ringInfo.type = FlutterStateCodes.stateInitial
            if (hv != 0 && hv != null) {
                ringInfo.hv = hv
            }
            if (hvTime != 0L && hvTime != null) {
                ringInfo.hvTime = hvTime
            }
            RingInfoUtil.saveRing(ringInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each emit helper down to emitLastConnectionState enqueues its payload on eventSink. Keeping
     * one helper per event gives each event type its own call site.
     */
    private fun emitBattery(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitRealtimeBattery(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHistoryHeartRate(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitTimingHeartRate(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHeartRate(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitRealtimeHeartRate(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHeartRateTimingInterval(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHistoryHrv(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitTimingHrv(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHrv(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHrvTimingInterval(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitBloodOxygen(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHistoryBloodOxygen(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitSupportSleepBloodOxygen(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitBloodOxygenTimingInterval(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHistoryStress(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitStress(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitDailyGoals(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitActiveSteps(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitStepsDay(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitStepsDayDetail(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitOtaEvent(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitWearState(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHistoryTemp(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitActionDetails(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHistorySleep(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitHistorySleepDetail(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitConnectionState(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    private fun emitLastConnectionState(payload: HashMap<String, Any?>) {
        eventSink.enqueue(payload)
    }

    /**
     * The three scan helpers enqueue on scanEventSink, so scan traffic stays apart from device
     * data.
     */
    private fun emitScanComplete(payload: HashMap<String, Any?>) {
        scanEventSink.enqueue(payload)
    }

    private fun emitScanResult(payload: HashMap<String, Any?>) {
        scanEventSink.enqueue(payload)
    }

    private fun emitScanning(payload: HashMap<String, Any?>) {
        scanEventSink.enqueue(payload)
    }

    /**
     * Example with ids [29, 28]. After the details reply for 29, the sizes are 1 and 0, so nothing
     * happens. After the info reply, both sizes are 1: endTime is copied, the index becomes 1 and
     * id 28 is queried. Once both replies for 28 are in, the sizes are 2 and 2 and the index
     * becomes 2, so both lists are emitted.
     */
    private fun continueSleepQuery() {
        try {
            // Both info and details of the current record have arrived
            if (sleepDetailHistory.size == sleepHistory.size) {
                // The equal sizes mean the item at sleepIndex exists in both lists, provided
                // replies arrive one pair per id.
                val detailItem = sleepDetailHistory[sleepIndex]

                val sleepItem = sleepHistory[sleepIndex]
                // Copies the summary's end time, in epoch milliseconds, into the stage item, or 0
                // when it is missing.
                detailItem["endTime"] = sleepItem["endTime"] ?: 0

                sleepIndex += 1
                if (sleepIndex < sleepIds.size) {
                    connection?.querySleepInfo(sleepIds.get(sleepIndex))
                    connection?.querySleepDetails(sleepIds.get(sleepIndex))
                } else {
                    // Both events are posted in one block, so onSleeps is always enqueued right
                    // before onSleepsDetail.
                    runOnMain {
                        val historyData = HashMap<String, Any?>()
                        historyData["event"] = "onSleeps"
                        historyData["data"] = sleepHistory
                        emitHistorySleep(historyData)

                        val detailData = HashMap<String, Any?>()
                        detailData["event"] = "onSleepsDetail"
                        detailData["data"] = sleepDetailHistory
                        emitHistorySleepDetail(detailData)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception, for example an index outside either list, is logged and ends the
            // chain; no sleep event is emitted for this run.
            Log.e("EngineBindings", "queryNextSleep: $e")
        }
    }

    /**
     * Handler.post runs actions on the main looper in posting order, so events from a thread keep
     * their order.
     */
    private fun runOnMain(action: Runnable) {
        mainHandler.post(action)
    }

    /**
     * Splits a minute count into hours and zero-padded minutes; for example 59 gives "0:59" and
     * 600 gives "10:00".
     */
    private fun formatTimeValue(totalMinutes: Int): String {
        val hours = totalMinutes / 60
        var minutes = totalMinutes % 60
        return String.format("%d:%02d", hours, minutes)
    }

    /**
     * Called for every state the connection reports. The new state is stored first, so
     * getConnectState and connect see it right away.
     */
    private fun onConnectionStateChanged(address: String?, state: Int) {
        Log.d("EngineBindings", "connect state: $state")
        connectionState = state
        // On connect, the ring record is saved, a RingConnectedEvent is posted on RxBus, and the
        // device time is synced.
        if (state == BluetoothProfile.STATE_CONNECTED) {
            saveDevice(address, 0, 0L)
            RxBus.getInstance().post(RingConnectedEvent())
            connection?.syncTime()
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // Closes the connection object but keeps the reference; the next connect call closes
            // it again and replaces it.
            disconnectGatt()
        }
        // Every state, connecting included, is emitted as onConnectionState after the handling
        // above.
        val payload = HashMap<String, Any?>()
        payload["event"] = "onConnectionState"
        payload["data"] = state
        runOnMain { emitConnectionState(payload) }
    }

}
