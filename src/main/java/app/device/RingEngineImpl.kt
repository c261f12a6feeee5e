/*
 * Connects a smart ring, reached through the RingAdapter held by the application object, to event
 * buffers read by the Flutter side. Commands build request frames with the Lorretra send builder
 * and write them through the adapter. Replies come back through the BleCallback that connect
 * installs, and handleReceivedData decodes them into maps with an "event" key. Scan results go to
 * scanEventSink, and a main-thread timeout ends each scan. The testing flags and sample lists set
 * by the monitor methods decide which TestStop replies produce averaged results. History replies
 * arrive one record at a time and are gathered per type until the announced count is reached.
 */
package app.device

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import app.flutter.bindings.EventBuffer
import app.flutter.bindings.FlutterStateCodes
import app.ble.BleCallback
import app.ble.RingAdapter
import app.event.RingConnectedEvent
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.bean.RingInfo
import com.dorvania.yicamera.flutter.ring.mrd.BleState
import com.dorvania.yicamera.util.RingInfoUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.lorretra.sdk_mrd2019.Lorretra
import com.lorretra.sdk_mrd2019.bean.send.MrdUserInfo
import com.lorretra.sdk_mrd2019.bean.send.SystemEnum
import com.lorretra.sdk_mrd2019.read.MrdReadEnum
import com.syvolin.log.AntsLog
import eventbus.RxBus
import org.json.JSONArray
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * The mac passed in is the preferred key for the stored RingInfo; when it is null or empty,
 * resolveMac falls back to the adapter's current device.
 */
class RingEngineImpl(mac: String?) : DeviceCommands {

    // 设备连接状态
    private var connectionState = 0

    // 是否正在测量心率
    private var heartRateTesting = false

    // 是否正在测量HRV（心率变异性）
    private var hrvTesting = false

    // 是否正在测量血氧
    private var bloodOxygenTesting = false

    // 是否正在测量压力
    private var stressTesting = false

    // 命令结果的回调接口
    private var resultCallback: ResultCallback? = null

    // MAC地址
    private var macAddress: String? = mac

    // 事件接收器
    private var eventSink: EventBuffer = EventBuffer()
    /**
     * Holds only the scan events onScanning, onScanResult and onScanComplete. All other events go
     * to eventSink, and setEventSinks replaces both buffers.
     */
    private var scanEventSink: EventBuffer = EventBuffer()

    // 主线程Handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 存储心率 血氧等数据
    private var heartRates = mutableListOf<Int>()
    /**
     * Gathers boRate samples from BoTest replies, just as heartRates gathers HrTest samples.
     * setTemperatureMonitor(true) clears it, and averageOf reduces it to one value when a BOStop
     * entry arrives.
     */
    private var bloodOxygenValues = mutableListOf<Int>()

    // 存储历史数据
    private var hrHistory = mutableListOf<Map<String, Any?>>()
    /**
     * Each history list collects one record per reply. A record whose index is 0 first clears the
     * list. When the list size equals the announced length, a copy is sent as onMrdHistoryData.
     */
    private var hrvHistory = mutableListOf<Map<String, Any?>>()
    /**
     * Filled by TempHistory replies, with the temperature stored as a Double.
     */
    private var tempHistory = mutableListOf<Map<String, Any?>>()
    /**
     * Filled by StepSection_history replies; each entry's value is a nested map of steps,
     * distance, calory and time.
     */
    private var stepHistory = mutableListOf<Map<String, Any?>>()
    /**
     * Filled by SleepHistory replies; each timestamp is the start of the record's day.
     */
    private var sleepHistory = mutableListOf<Map<String, Any?>>()

    /**
     * Resolves the MAC address of the connected device.
     * @return The MAC address of the device, or null if not available.
     */
    private fun resolveMac(): String? {
        // TextUtils.isEmpty treats null and an empty string alike, so both take the adapter
        // fallback. The result is null when there is no adapter or no current device.
        return if (TextUtils.isEmpty(macAddress)) {
            getAdapter()?.getBleDevice()?.address
        } else {
            macAddress
        }
    }

    /**
     * 蓝牙扫描回调
     */
    private val leScanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        if (device != null) {
            // On API 31 and above, reading the device name needs BLUETOOTH_CONNECT. Without it,
            // every result is logged and dropped, so the scan reports nothing until the timeout
            // sends onScanComplete.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        AntsApplication.getAntsApplication(),
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AntsLog.e("EngineBindings", "BLUETOOTH_CONNECT permission not granted")
                    return@LeScanCallback
                }
            }

            // device.name can throw SecurityException. Returning from the lambda drops only this
            // one result, and scanning goes on.
            val name = try {
                device.name
            } catch (e: SecurityException) {
                AntsLog.e("EngineBindings", "Failed to get device name: ${e.message}")
                return@LeScanCallback
            }

            // 过滤只返回R11 MR11 MR6 Kami Ring的设备
            if ((name == "R11") || (name == "MR11") || (name == "MR6") || (name == "Kami Ring")) {
                // Only names that exactly equal one of the four listed strings get this far. The
                // match is case-sensitive, so a null name never matches.
                val result = mutableMapOf<String, Any?>()
                val data = mutableMapOf<String, Any?>()
                val mac = device.address
                data["mac"] = mac
                data["name"] = name
                data["type"] = FlutterStateCodes.getStateActive()
                // The size and color are fixed constants, the same ones saveRingInfo writes, so
                // scan entries and stored RingInfo agree.
                data["size"] = 10
                data["color"] = 1
                result["event"] = "onScanning"
                result["data"] = data

                try {
                    // Unlike connection and data events, scan events are enqueued directly on the
                    // thread that runs the scan callback, not through mainHandler. An exception
                    // here is logged, and the scan continues.
                    scanEventSink.enqueue(result)
                } catch (e: Exception) {
                    AntsLog.e("EngineBindings", "Error sending scan event: ${e.message}")
                }
            }
        }
    }

    /**
     * Executes a runnable on the main thread.
     * 执行Runnable操作
     *
     * @param runnable The runnable to execute.
     */
    private fun postRunnable(runnable: Runnable) {
        // Every event sent to eventSink passes through this main-looper post, so buffer writes
        // happen on the main thread in the order they were posted.
        mainHandler.post(runnable)
    }

    /**
     * 扫描超时处理程序
     */
    private val scanTimeoutTask = Runnable {
        // This one Runnable instance is both posted and removed, which lets stopMeasurement cancel
        // a pending timeout through removeCallbacks.
        onScanTimeout()
    }

    /**
     * 扫描超时回调
     */
    private fun onScanTimeout() {
        try {
            // stopMeasurement removes this task and stops the scan before onScanComplete is
            // enqueued.
            stopMeasurement()
            val result = HashMap<String, Any?>()
            result["event"] = "onScanComplete"
            scanEventSink.enqueue(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 请求心率历史数据
     */
    override fun setHeartRateDays(day: List<Int>?) {
        // 判空
        day?.let {
            // Any non-null list, even an empty one, sends the same getHrData(1) request; the day
            // values are never read. The ring's answer comes back through handleReceivedData.
            getAdapter()?.sendData(Lorretra.getMrdSend().getHrData(1).getDatas())
        }
    }

    /**
     * Sets the HRV (Heart Rate Variability) value.
     * This method updates the device's HRV value and timestamp, and saves both to RingInfo.
     * 设置HRV（心率变异性）值
     *
     * @param hv The HRV value
     * @param hvTime The timestamp of the HRV measurement
     */
    override fun setHrvValue(hv: Int?, hvTime: Long?) {
        // Reads the stored RingInfo JSON for the resolved MAC, overwrites hv and hvTime only with
        // non-null, non-zero values, and saves the result. handleReceivedData calls this at HRStop
        // with the averaged heart rate and the current time. When the stored JSON decodes to null,
        // nothing is written, and the log line below still runs.
        try {
            // Get current ring info
            val ringInfoJson = getDeviceName()
            // Get RingInfo object to update
            val ringInfo: RingInfo? = Gson().fromJson(ringInfoJson, RingInfo::class.java)

            // If ringInfo exists, update and save both HRV and hvTime
            if (ringInfo != null) {
                // Update HRV if valid
                if (hv != null && hv != 0) {
                    ringInfo.hv = hv
                }
                // Update hvTime if valid
                if (hvTime != null && hvTime != 0L) {
                    ringInfo.hvTime = hvTime
                }
                // Save updated RingInfo
                RingInfoUtil.saveRing(ringInfo)
            }
            Log.d("EngineBindings", "updateDevice hv = $hv")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 心率测量开关
     */
    override fun setSpo2Monitor(start: Boolean?) {
        // A null start counts as false. Any start other than true sends the setHrTest(0) frame,
        // the same stop frame every monitor method in this class uses.
        heartRateTesting = start ?: false
        if (start == true) {
            heartRates.clear()
            // heartRates is cleared before the start frame is sent, so the average taken at HRStop
            // covers only samples from this session.
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(2).getDatas())
        } else {
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(0).getDatas())
        }
    }

    override fun queryMcuInfo(mcu: Int?, callback: ResultCallback) {
        // Always answers true at once, without contacting the ring; mcu is never read.
        callback.onResult(true)
    }


    /**
     * 查询运动目标
     */
    override fun queryBattery() {
        // Writes the getSportTarget request frame through the adapter. Nothing is sent when the
        // application has no adapter.
        getAdapter()?.sendData(Lorretra.getMrdSend().getSportTarget().getDatas())
    }

    /**
     * 请求体温历史数据
     */
    override fun setBloodOxygenDays(day: List<Int>?) {
        // 判空
        day?.let {
            // Any non-null list sends the same getTempData(1) request; the day values are never
            // read.
            getAdapter()?.sendData(Lorretra.getMrdSend().getTempData(1).getDatas())
        }
    }

    /**
     * 停止扫描
     */
    override fun stopMeasurement() {
        // The timeout is cancelled before the permission check. So when BLUETOOTH_SCAN is missing,
        // the scan keeps running but no onScanComplete will follow.
        mainHandler.removeCallbacks(scanTimeoutTask)
        // 蓝牙搜索是否有权限（Android12以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(
                    AntsApplication.getAntsApplication(),
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
        }
        // stopScan is passed the same leScanCallback instance that setScanTime handed to
        // startScan.
        getAdapter()?.stopScan(leScanCallback)
    }

    /**
     * 计算平均值
     */
    fun averageOf(list: List<Int>): Int {
        // An empty list gives 0. Both TestStop callers treat 0 as no result and return without
        // emitting anything.
        if (list.isEmpty()) return 0
        // Divides as Double and rounds half up. For example, [70, 71, 73] averages 71.33 and gives
        // 71, while [70, 71] averages 70.5 and gives 71.
        return (list.sum().toDouble() / list.size).roundToInt()
    }

    /**
     * 设置扫描时间
     */
    override fun setScanTime(scanTime: Int?) {
        try {// 蓝牙搜索是否有权限（Android12以上）
            // On API 31 and above, a missing BLUETOOTH_SCAN permission is reported to
            // scanEventSink as onScanResult with data false. No scan and no timeout are started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(
                        AntsApplication.getAntsApplication(),
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // 权限被拒绝，发送扫描结果
                    val result = HashMap<String, Any?>()
                    result["event"] = "onScanResult"
                    result["data"] = false
                    scanEventSink.enqueue(result)
                    return
                }
            }
            // Stopping first removes any earlier timeout and scan, so calling this twice in a row
            // leaves only one pending timeout.
            stopMeasurement()
            // postDelayed reads scanTime as milliseconds. A null scanTime gives 20 000 ms, and
            // 5000 gives a 5-second scan. The timer is posted before the scan starts.
            mainHandler.postDelayed(scanTimeoutTask, (scanTime?.toLong() ?: 20_000L))
            getAdapter()?.startScan(leScanCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 清除设备数据
     */
    fun clearDeviceData() {
        // Sends the clearData system frame. reset and syncTime both call this before their own
        // frames.
        getAdapter()?.sendData(Lorretra.getMrdSend().getSystem(SystemEnum.clearData).getDatas())
    }

    /**
     * 释放回调，停止扫描并断开连接
     */
    override fun startScan() {
        // Clear any pending callbacks
        resultCallback = null
        // Despite the name, this releases the engine. It drops the stored firmware-version
        // callback, so a later version reply reaches no one, stops any scan, detaches the adapter
        // callback, and then disconnects. connectionState is not changed here.
        stopMeasurement() // Ensure any ongoing scan is stopped first

        // Check if there's an adapter and disconnect if necessary
        if (getAdapter() != null) {
            getAdapter()?.setCallback(null) // Remove any callback registrations
            getAdapter()?.disconnect() // Disconnect from any connected device
        }
    }

    /**
     * 设置事件通道
     */
    override fun setEventSinks(scanEventSink: EventBuffer, eventSink: EventBuffer) {
        // Initialize event sinks
        this.eventSink = eventSink
        // The runnables posted elsewhere read these fields when they run, not when they are
        // created. Replacing the buffers therefore also redirects events that are already queued
        // on mainHandler.
        this.scanEventSink = scanEventSink
    }

    /**
     * 解析日期
     */
    fun parseDate(
        dateString: String,
        pattern: String,
        timeZone: TimeZone = TimeZone.getDefault()
    ): Long {
        // A new SimpleDateFormat is built on every call, in the default locale, with the zone
        // given as a parameter.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        sdf.timeZone = timeZone

        return try {
            // Returns epoch milliseconds. A failed parse gives 0, and each history branch treats 0
            // as a signal to drop the record.
            sdf.parse(dateString)?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * 断开连接
     */
    override fun disconnect() {
        // Only asks the adapter to disconnect. connectionState falls to 0 only when the
        // DISCONNECTED state reaches the callback installed by connect.
        getAdapter()?.disconnect()
    }

    /**
     * Does nothing; the day list is ignored.
     */
    override fun setStressDays(day: List<Int>?) {
    }

    /**
     * 连接设备
     */
    @SuppressLint("MissingPermission")
    override fun connect(address: String?) {
        // A null or empty address is logged and rejected before any lookup or save.
        if (TextUtils.isEmpty(address)) {
            Log.e("EngineBindings", "address is empty")
            return
        }
        // The isEmpty check above rules out null, so the !! cannot throw here.
        val device = getAdapter()?.findDevice(address!!)
        //保存设备
        saveRingInfo(device?.name, address, 0, 0L)
        // connectionState is 0 (not connected), 1 (connecting) or 2 (connected). RingInfo has
        // already been saved just above, even when findDevice returned null. Only state 0 starts a
        // new connection, state 2 re-reports itself, and state 1 does nothing.
        if (device != null && connectionState == 0) {
            // 先断开连接
            getAdapter()?.disconnect()
            // Each new connection installs a fresh callback, which replaces whatever callback the
            // adapter held before.
            getAdapter()?.setCallback(object : BleCallback {
                override fun onStateChanged(device: BluetoothDevice?, state: BleState?) {
                    var delay: Long = 0
                    when (state) {
                        // Both CONNECTING and CONNECTED map to 1. Only SERVICES_DISCOVERED counts
                        // as fully connected.
                        BleState.CONNECTING, BleState.CONNECTED -> {
                            // 设置连接中
                            connectionState = 1
                            delay = 0
                        }
                        // The 1000 ms delay lets discovery settle before the setup frames below
                        // are written.
                        BleState.SERVICES_DISCOVERED -> {
                            // 设置已连接
                            connectionState = 2
                            // 连接成功后，延迟发送日期指令
                            delay = 1 * 1000L
                        }
                        // Any other state, including null, leaves connectionState unchanged. The
                        // delayed report still runs and sends the current value.
                        BleState.DISCONNECTED -> {
                            // 设置未连接
                            connectionState = 0
                            delay = 0
                        }
                        else -> {}
                    }
                    // 延迟回调
                    Handler(Looper.getMainLooper()).postDelayed({
                        // connectionState is read when the delayed block runs, not when the state
                        // arrived. If the ring drops during the one-second wait, setup is skipped
                        // and 0 is reported.
                        if (connectionState == 2) {
                            // On reaching state 2, this posts RingConnectedEvent, then sends
                            // setTime, then the timed heart-rate test through
                            // setNotifyEnabled(true, 5), then setTimingTempTest(true, 180), in
                            // that order.
                            RxBus.getInstance().post(RingConnectedEvent())
                            // 设置日期
                            getAdapter()?.sendData(Lorretra.getMrdSend().setTime().getDatas())
                            // 定时心率测量
                            setNotifyEnabled(true, 5)
                            // 设置定时体温
                            getAdapter()?.sendData(
                                Lorretra.getMrdSend().setTimingTempTest(true, 180).getDatas()
                            )
                        }
                        Log.d("EngineBindings", "connect state: $connectionState")
                        val map: MutableMap<String, Any?> = HashMap()
                        map["event"] = "onConnectionState"
                        map["data"] = connectionState
                        // The delayed block already runs on the main looper; postRunnable queues
                        // the enqueue once more behind it.
                        val runnable = Runnable { eventSink.enqueue(map) }
                        // 回调连接状态
                        postRunnable(runnable)
                    }, delay)
                }

                override fun onDataReceived(device: BluetoothDevice?, data: ByteArray?) {
                    // Every reply frame from the ring goes straight to handleReceivedData on the
                    // thread that delivers the callback.
                    handleReceivedData(device, data)
                }
            })
            // 连接中
            connectionState = 1
            // The state is set to 1 before connectDevice, so a second connect call made during the
            // attempt falls through both branches and does nothing.
            getAdapter()?.connectDevice(device)
        } else if (device != null && connectionState == 2) {
            // 设备已连接
            val map: MutableMap<String, Any?> = HashMap()
            // An already connected ring only gets its state re-reported; the callback is not
            // reinstalled.
            map["event"] = "onConnectionState"
            map["data"] = 2
            val runnable = Runnable { eventSink.enqueue(map) }
            // 回调连接状态
            postRunnable(runnable)
        }
    }

    /**
     * 蓝牙数据接收
     */
    fun handleReceivedData(device: BluetoothDevice?, datas: ByteArray?) {
        // A null payload is logged and ignored.
        if (datas == null) {
            Log.i("EngineBindings", "datas is null")
            return
        }
        // The read result provides the reply type enum, its JSON body and a status; all three
        // steer the checks below.
        val readRequest = Lorretra.getMrdRead().read(datas)
        val mrdReadEnum = readRequest.mrdReadEnum
        val json = readRequest.json
        //type : 指令类型
        Log.i("EngineBindings", "read enum type is : $mrdReadEnum body is : $json")
        // Failure marks a reply type this code cannot decode, and status 0 marks a decode error.
        // Only replies that pass both checks reach the JSON handling.
        if (readRequest.mrdReadEnum == MrdReadEnum.Failure) {
            Log.i("EngineBindings", "不支持解析的指令")
        } else if (readRequest.status == 0) {
            Log.i("EngineBindings", "解析数据出错")
        } else {
            try {
                var jid: String
                // An empty JSON body ends handling with no event.
                if (TextUtils.isEmpty(readRequest.json)) {
                    return
                } else {
                    //根据指令进行json的格式化
                    jid = readRequest.mrdReadEnum.name
                    // prettyJson throws when the body is not a JSON object. The catch at the end
                    // logs this, and no event is sent.
                    val jsons = prettyJson(readRequest.json)
                    val jb = JSONObject(jsons)
                    // HrTest samples are stored whether or not heartRateTesting is set. The flag
                    // only decides whether a later HRStop turns them into an event.
                    when (jid) {
                        //心率实时测试数据
                        "HrTest" -> {
                            // 心率实时测试数据
                            val heartRate = jb.optInt("heartRate")
                            // 心率值添加到列表
                            heartRates.add(heartRate)
                        }
                        //心率历史数据
                        "HrHistory" -> {
                            // 心率历史数据
                            val hisCount = jb.optInt("heartLength")
                            // A missing or zero heartLength makes optInt return 0, and the record
                            // is skipped entirely.
                            if (hisCount > 0) {
                                val timestampStr = jb.optString("heartDate")
                                val index = jb.optInt("heartNum")
                                //历史开始计数为0时清理掉心率历史数据
                                if (index == 0) {
                                    // Index 0 marks the first record of a batch, so leftovers from
                                    // an earlier, unfinished batch are discarded.
                                    hrHistory.clear()
                                }
                                // 年月日
                                val heartDay = jb.optString("heartDay")
                                // 心率值
                                val heartValue = jb.optInt("heartRate")
                                // 时间戳
                                val timestamp = parseDate(timestampStr, "yyyy-MM-dd HH:mm:ss")
                                //未解析出来
                                if (timestamp == 0L) {
                                    // An unparsable heartDate drops this record and ends handling
                                    // of the whole reply.
                                    return
                                }
                                // 添加到心率历史数据列表
                                hrHistory.add(
                                    mapOf(
                                        "day" to heartDay,
                                        "timestamp" to timestamp,
                                        "value" to heartValue
                                    )
                                )
                                // 条数和总数一致，上报数据
                                if (hisCount == hrHistory.size) {
                                    // The event fires only when the list size equals the announced
                                    // length. For a length of 3 with indices 0, 1 and 2, it fires
                                    // right after the third add. Any extra records in that batch
                                    // make the size pass the length, so no further event is sent
                                    // for them.
                                    val map: MutableMap<String, Any?> = HashMap()
                                    map["event"] = "onMrdHistoryData"
                                    // The event holds a copy of the list, so the next index-0
                                    // record does not clear the list that was handed over.
                                    map["data"] = hrHistory.toList()
                                    map["type"] = "hr"
                                    postRunnable { eventSink.enqueue(map) }
                                }
                            }
                        }
                        //最近一次HRV数据
                        "HrvLast" -> {
                            // 判断是否是正在测试HRV
                            if (hrvTesting) {
                                // 重置HRV测量标志
                                hrvTesting = false
                                // HRV值
                                val hrvValue = jb.optInt("hrv")
                                // 创建包含HRV数据的事件通道映射
                                val map: MutableMap<String, Any?> = HashMap()
                                // This is sent only while hrvTesting is set. HRVStop requested
                                // this value, and the flag is cleared here, so any later HrvLast
                                // reply is ignored.
                                map["event"] = "onHrv"
                                map["data"] = hrvValue
                                map["save"] = true // 保存到本地
                                // 将事件添加到事件通道
                                postRunnable { eventSink.enqueue(map) }
                            }
                        }
                        //心理压力测试数据
                        "Hrv_History_Data" -> {
                            // 判断是否是正在测试压力
                            if (stressTesting) {
                                // 重置压力测量标志
                                stressTesting = false
                                // 获取压力测量结果
                                val hrvValue = jb.optInt("hrv")
                                // This reply's hrv field is reported as the stress value, but only
                                // while stressTesting is set. StressStop sent the request, and the
                                // flag is cleared here.
                                val map: MutableMap<String, Any?> = HashMap()
                                map["event"] = "onStressChange"
                                map["data"] = hrvValue
                                map["save"] = true
                                postRunnable { eventSink.enqueue(map) }
                            }
                        }
                        //HRV历史数据
                        "HrvHistory" -> {
                            // HRV历史数据
                            val hisCount = jb.optInt("hrvLength")
                            // Uses the same batch scheme as HrHistory, with the total read from
                            // hrvLength and the position read from hrvNum.
                            if (hisCount > 0) {
                                val timestampStr = jb.optString("hrvDate")
                                val index = jb.optInt("hrvNum")
                                if (index == 0) {
                                    hrvHistory.clear()
                                }
                                val heartDay = jb.optString("hrvDay")
                                val heartValue = jb.optInt("hrv")
                                val timestamp = parseDate(timestampStr, "yyyy-MM-dd HH:mm:ss")
                                if (timestamp == 0L) {
                                    return
                                }
                                hrvHistory.add(
                                    mapOf(
                                        "day" to heartDay,
                                        "timestamp" to timestamp,
                                        "value" to heartValue
                                    )
                                )
                                if (hisCount == hrvHistory.size) {
                                    val map: MutableMap<String, Any?> = HashMap()
                                    map["event"] = "onMrdHistoryData"
                                    // A copy is sent, so the index-0 clear of the next batch does
                                    // not change the list already handed over.
                                    map["data"] = hrvHistory.toList()
                                    map["type"] = "hrv"
                                    postRunnable { eventSink.enqueue(map) }
                                }
                            }
                        }
                        //实时步数
                        "Step_realTime" -> {
                        // 步数、距离、热量、时间
                        val mapInfo = mapOf(
                            "steps" to jb.optInt("stepNum"),
                            "distance" to jb.optInt("stepMileage"),
                            "calory" to jb.optInt("stepCalorie"),
                            "time" to jb.optInt("stepTime")
                        )
                        // Real-time steps are not gathered. Each reply is sent at once as a single
                        // map under the history event name, with type currentStep.
                        val map: MutableMap<String, Any?> = HashMap()
                        map["event"] = "onMrdHistoryData"
                        map["data"] = mapInfo
                        map["type"] = "currentStep"
                        postRunnable { eventSink.enqueue(map) }
                    }
                        //历史步数
                        "StepSection_history" -> {
                        // 步数历史数据
                        val hisCount = jb.optInt("hisLength")
                        if (hisCount > 0) {
                            // The total comes from hisLength and this record's position comes from
                            // hisCount.
                            val index = jb.optInt("hisCount")
                            //历史开始计数为0时清理掉步数历史数据
                            if (index == 0) {
                                stepHistory.clear()
                            }
                            // 年月日
                            val heartDay = jb.optString("stepDay")
                            // 时间
                            val timestamp = jb.optLong("stepDateLong")
                            //未解析出来
                            if (timestamp == 0L) {
                                // The step timestamp arrives as a number and is not parsed. A
                                // missing or zero value drops the record and ends handling of the
                                // reply.
                                return
                            }
                            val stepsMap = mapOf(
                                "steps" to jb.optInt("stepNum"),
                                "distance" to jb.optInt("stepMileage"),
                                "calory" to jb.optInt("stepCalorie"),
                                "time" to jb.optInt("stepTime")
                            )
                            // 添加到步数历史数据列表
                            stepHistory.add(
                                mapOf(
                                    "day" to heartDay,
                                    "timestamp" to timestamp,
                                    "value" to stepsMap
                                )
                            )
                            // 条数和总数一致，上报数据
                            if (hisCount == stepHistory.size) {
                                val map: MutableMap<String, Any?> = HashMap()
                                map["event"] = "onMrdHistoryData"
                                map["data"] = stepHistory.toList()
                                map["type"] = "steps"
                                postRunnable { eventSink.enqueue(map) }
                            }
                        }
                    }
                        //睡眠历史数据
                        "SleepHistory" -> {
                        // 睡眠历史数据
                        val hisCount = jb.optInt("sleepLength")
                        // Uses the same batch scheme, with the total read from sleepLength and the
                        // position read from sleepNum.
                        if (hisCount > 0) {
                            val index = jb.optInt("sleepNum")
                            //历史开始计数为0时清理掉睡眠历史数据
                            if (index == 0) {
                                sleepHistory.clear()
                            }
                            // 年月日
                            val heartDay = jb.optString("sleepDay")
                            // 时间
                            val timestamp = parseDate(heartDay, "yyyy-MM-dd")
                            //未解析出来
                            if (timestamp == 0L) {
                                // The timestamp comes from parsing sleepDay with a date-only
                                // pattern, so it is midnight in the default zone; an unparsable
                                // day drops the record.
                                return
                            }
                            // 添加到睡眠历史数据列表
                            sleepHistory.add(
                                mapOf(
                                    "day" to heartDay,
                                    "timestamp" to timestamp,
                                    "value" to mapOf(
                                        "type" to jb.optInt("sleepDataType"),
                                        "awake" to jb.optInt("sleepAwake"),
                                        "deep" to jb.optInt("sleepDeep"),
                                        "light" to jb.optInt("sleepLight"),
                                        "startTime" to jb.optString("sleepStartTime"),
                                        "endTime" to jb.optString("sleepEndTime")
                                    )
                                )
                            )

                            // 条数和总数一致，上报数据
                            if (hisCount == sleepHistory.size) {
                                val map: MutableMap<String, Any?> = HashMap()
                                map["event"] = "onMrdHistoryData"
                                map["data"] = sleepHistory.toList()
                                map["type"] = "sleep"
                                postRunnable { eventSink.enqueue(map) }
                            }
                        }
                    }
                        //体温历史数据
                        "TempHistory" -> {
                        // 体温历史数据
                        val hisCount = jb.optInt("tempLength")
                        // Uses the same batch scheme, with the total read from tempLength and the
                        // position read from tempNum. The day is read from the temptDay key.
                        if (hisCount > 0) {
                            val timestampStr = jb.optString("tempDate")
                            val index = jb.optInt("tempNum")
                            //历史开始计数为0时清理掉体温历史数据
                            if (index == 0) {
                                tempHistory.clear()
                            }
                            // 年月日
                            val dataDay = jb.optString("temptDay")
                            // 体温值
                            val dataValue = jb.optDouble("userTemp")
                            // 时间戳
                            val timestamp = parseDate(timestampStr, "yyyy-MM-dd HH:mm:ss")
                            //未解析出来
                            if (timestamp == 0L) {
                                // Only the date is checked here. userTemp is read with optDouble,
                                // which yields NaN when the key is absent, and that value is
                                // stored as is.
                                return
                            }
                            // 添加到体温历史数据列表
                            tempHistory.add(
                                mapOf(
                                    "day" to dataDay,
                                    "timestamp" to timestamp,
                                    "value" to dataValue
                                )
                            )
                            // 条数和总数一致，上报数据
                            if (hisCount == tempHistory.size) {
                                val map: MutableMap<String, Any?> = HashMap()
                                map["event"] = "onMrdHistoryData"
                                map["data"] = tempHistory.toList()
                                map["type"] = "temp"
                                postRunnable { eventSink.enqueue(map) }
                            }
                        }
                    }
                        //固件版本
                        "version" -> {
                        // 版本号
                        val version = jb.optString("firmwareVersion")
                        // The callback stored by queryFirmwareVersion stays set, so any later
                        // version reply also reaches it. After startScan clears it, version
                        // replies go nowhere.
                        resultCallback?.onResult(version)
                    }
                        //血氧实时测试数据
                        "BoTest" -> {
                        // 血氧实时测试数据
                        val bloodOxygenValue = jb.optInt("boRate")
                        // 血氧值添加到列表
                        bloodOxygenValues.add(bloodOxygenValue)
                    }
                        //电量
                        "battery" -> {
                        // 电池电量
                        var battery = jb.optInt("battery")
                        // 电池状态，1正在充电
                        val charge = jb.optInt("batteryState")
                        // While charging, 100 is added: 40 becomes 140, and 0 becomes 101. When
                        // not charging, 40 is sent as is. A reading of 0 while charging therefore
                        // stays above 100.
                        if (charge == 1) {
                            if (battery == 0) {
                                battery += 1
                                battery += 100
                            } else {
                                battery += 100
                            }
                        }
                        val map: MutableMap<String, Any?> = HashMap()
                        map["event"] = "onBattery"
                        map["data"] = battery
                        val runnable = Runnable { eventSink.enqueue(map) }
                        postRunnable(runnable)
                    }
                        //测试数据结束
                        "TestStop" -> {
                        // A false measureValid or a missing stopEnum array ends handling with no
                        // event.
                        val isSuccess = jb.optBoolean("measureValid")
                        val type: JSONArray? = jb.optJSONArray("stopEnum")
                        if (!isSuccess || type == null) return
                        val length = type.length()
                        // Each stopEnum entry is compared as a string. One reply can finish
                        // several tests, and they are handled in array order.
                        for (i in 0 until length) {
                            if (type[i] == "HRStop" && heartRateTesting) {
                                // heartRates is averaged only while heartRateTesting is set.
                                val localBloodOxygen = averageOf(heartRates)
                                Log.d("EngineBindings", "onHeartRate: $localBloodOxygen")
                                // A 0 average (no samples) returns from the whole handler.
                                // heartRateTesting stays set, and later entries in stopEnum are
                                // skipped.
                                if (localBloodOxygen == 0) return
                                // The flag is cleared only after a non-zero average. Before the
                                // event is posted, setHrvValue stores the value with the current
                                // time.
                                heartRateTesting = false
                                // 保存测量值和时间
                                setHrvValue(localBloodOxygen, System.currentTimeMillis())
                                val map: MutableMap<String, Any?> = HashMap()
                                map["event"] = "onHeartRate"
                                map["data"] = localBloodOxygen
                                map["save"] = true
                                val runnable = Runnable { eventSink.enqueue(map) }
                                // HRVStop emits nothing itself. It requests getHrvData(0), and the
                                // HrvLast branch reports the reply while hrvTesting is still set.
                                postRunnable(runnable)
                            } else if (type[i] == "HRVStop" && hrvTesting) {
                                //获取最近一次测试的hrv
                                getAdapter()?.sendData(
                                    Lorretra.getMrdSend().getHrvData(0).getDatas()
                                )
                            } else if (type[i] == "BOStop" && bloodOxygenTesting) {
                                //血氧 TEST数据结束
                                val boRate = averageOf(bloodOxygenValues)
                                Log.d("EngineBindings", "bloodOxygen: $boRate")
                                // As with heart rate, a 0 average skips the event, keeps
                                // bloodOxygenTesting set, and ends the loop.
                                if (boRate == 0) return
                                bloodOxygenTesting = false
                                val map: MutableMap<String, Any?> = HashMap()
                                map["event"] = "onBloodOxygen"
                                map["data"] = boRate
                                map["save"] = true
                                val runnable = Runnable { eventSink.enqueue(map) }
                                postRunnable(runnable)
                            } else if (type[i] == "StressStop" && stressTesting) {
                                //压力 TEST数据结束，获取历史压力数据
                                getAdapter()?.sendData(
                                    Lorretra.getMrdSend().getHRVHistory(0).getDatas()
                                )
                            }
                        }
                    }
                    }
                }
            } catch (npe: java.lang.Exception) {
                // Any exception while handling the JSON is logged here. Events posted before the
                // exception still reach eventSink.
                npe.printStackTrace()
                Log.i("EngineBindings", "解析json数据出错")
            }
        }
    }

    override fun queryDeviceInfo(callback: ResultCallback) {
        // Answers at once with an empty string, without contacting the ring.
        callback.onResult("")
    }

    override fun queryActivityByDay(day: Int?) {
        // The day is ignored; every call sends the same getBoData(2) request.
        getAdapter()?.sendData(Lorretra.getMrdSend().getBoData(2).getDatas())
    }

    /**
     * Does nothing; both arguments are ignored.
     */
    override fun setHeartRateAlert(enable: Boolean?, value: Int?) {
    }

    /**
     * 压力测量开关
     */
    override fun setHrvMonitor(start: Boolean?) {
        // Sets stressTesting, which the StressStop entry and the Hrv_History_Data branch both
        // check. No sample list is cleared for this test.
        stressTesting = start ?: false
        if (start == true) {
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(9).getDatas())
        } else {
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(0).getDatas())
        }
    }

    override fun queryFirmwareVersion(callback: ResultCallback) {
        // The callback is stored before the request goes out, so the version reply handled in
        // handleReceivedData can find it.
        resultCallback = callback
        getAdapter()?.sendData(Lorretra.getMrdSend().getSystem(SystemEnum.version).getDatas())
    }

    override fun setStepDays(day: List<Int>?) {
        // 判空
        day?.let {
            // Any non-null list sends the same getHrvData(1) request; the day values are never
            // read.
            getAdapter()?.sendData(Lorretra.getMrdSend().getHrvData(1).getDatas())
        }
    }

    override fun setNotifyEnabled(enable: Boolean?, value: Int?) {
        // A null enable counts as true and a null value as 5. The same enable flag fills both
        // boolean arguments, and setDoNotDisturb sends an identical frame.
        getAdapter()?.sendData(
            Lorretra.getMrdSend()
                .setTimingHrTest(enable ?: true, value ?: 5, enable ?: true)
                .getDatas()
        )
    }

    override fun setRealTimeSync(realTime: Boolean?) {
        // The argument is ignored; every call sends the battery system request.
        getAdapter()?.sendData(Lorretra.getMrdSend().getSystem(SystemEnum.battery).getDatas())
    }

    override fun setTemperatureMonitor(start: Boolean?) {
        // Sets bloodOxygenTesting and clears bloodOxygenValues, so the average taken at BOStop
        // covers only this session's boRate samples.
        bloodOxygenTesting = start ?: false
        if (start == true) {
            bloodOxygenValues.clear()
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(6).getDatas())
        } else {
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(0).getDatas())
        }
    }

    override fun setTrainingDays(day: List<Int>?) {
        // Any non-null list sends getStepSectionHistroy; the day values are never read.
        day?.let { getAdapter()?.sendData(Lorretra.getMrdSend().getStepSectionHistroy().getDatas()) }
    }

    override fun sendActivityData(steps: Int, calories: Int, trainingTime: Int) {
        // The third target is steps × 67 / 100 in integer math, so 10 000 gives 6700 and 150 gives
        // 100. steps is also passed unchanged as each of the first two arguments.
        val kakuTargetMap =
            Lorretra.getMrdSend().setSportTarget(steps, steps, steps * 67 / 100, calories, trainingTime)
        getAdapter()?.sendData(kakuTargetMap.getDatas())
    }

    /**
     * Does nothing.
     */
    override fun queryHistoryStress() {
    }

    /**
     * Does nothing.
     */
    override fun querySupportSleepOxygen() {
    }

    /**
     * Does nothing.
     */
    override fun queryTimingBloodOxygenState() {
    }

    /**
     * 获取心率设置
     */
    override fun queryTimingHeartRateState() {
        // Sends the getTimingHrTest read request.
        getAdapter()?.sendData(Lorretra.getMrdSend().getTimingHrTest().getDatas())
    }

    /**
     * 获取手环 HRV(压力) 设置
     */
    override fun queryTimingHrvState() {
        // Sends the same getTimingHrTest request as queryTimingHeartRateState.
        getAdapter()?.sendData(Lorretra.getMrdSend().getTimingHrTest().getDatas())
    }

    /**
     * Returns 0, 1 or 2 as set by connect, its callback and syncTime.
     */
    override fun getConnectState(): Int = connectionState

    /**
     * Formats date-time components into a string.
     *@param year The year.
     *  @param month The month.
     *     * @param day The day.
     *     * @param hour The hour.
     *     * @param minute The minute.
     *     * @param second The second.
     *     * @return The formatted date-time string.
     */
    fun formatDateTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int
    ): String {
        /*
         * 设置日期时间合法范围
         */
        val minYear = 1900
        // Each part is checked on its own, so any day from 1 to 31 passes for every month. Years
        // have a minimum and no maximum.
        val minMonth = 1
        val maxMonth = 12
        val minDay = 1
        val maxDay = 31
        val minHour = 0
        val maxHour = 23
        val minMinute = 0
        val maxMinute = 59
        val minSecond = 0
        val maxSecond = 59

        // 如果输入的时间不在合法范围内，返回空字符串
        return if (year < minYear || month < minMonth || month > maxMonth || day < minDay || day > maxDay || hour < minHour || hour > maxHour || minute < minMinute || minute > maxMinute || second < minSecond || second > maxSecond) {
            ""
        } else {

            /*
             * 配置时间格式
             * yyyy-MM-dd HH:mm:ss
             */

            //定义时间
            val calendar = Calendar.getInstance()
            // Calendar months count from zero, hence month - 1. A lenient Calendar rolls a day of
            // 31 in a 30-day month over to the first of the next month, and the result is returned
            // without an error.
            calendar.set(year, month - 1, day, hour, minute, second)

            //按格式返回结果
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Formats in the default locale and zone. Any input that fails a range check returns
            // an empty string instead.
            simpleDateFormat.format(calendar.time)
        }
    }

    override fun reset() {
        // clearData is sent before the reset frame, so the ring gets both in that order.
        clearDeviceData()
        getAdapter()?.sendData(Lorretra.getMrdSend().getSystem(SystemEnum.reset).getDatas())
    }

    override fun restart() {
        // Sends the SystemEnum.restore frame.
        getAdapter()?.sendData(Lorretra.getMrdSend().getSystem(SystemEnum.restore).getDatas())
    }

    /**
     * Looks up the stored RingInfo JSON under the MAC from resolveMac. setHrvValue and
     * saveRingInfo decode this result.
     */
    override fun getDeviceName(): String = RingInfoUtil.getRingInfoJson(resolveMac())

    /**
     * Converts a JSON string to a pretty-printed JSON string.
     *
     * @param json The JSON string to be formatted.
     * @return The formatted JSON string.
     */
    fun prettyJson(json: String?): String {
        // Throws when the input is not a JSON object. handleReceivedData, its only caller here,
        // catches the exception.
        val je = JsonParser().parse(json).asJsonObject
        val gson: Gson = GsonBuilder().setPrettyPrinting().create()
        return gson.toJson(je)
    }

    override fun setDoNotDisturb(enable: Boolean?, value: Int?) {
        // Builds the same frame as setNotifyEnabled, with the same null defaults.
        getAdapter()?.sendData(
            Lorretra.getMrdSend()
                .setTimingHrTest(enable ?: true, value ?: 5, enable ?: true)
                .getDatas()
        )
    }

    /**
     * Retrieves the ring adapter.
     *
     * @return The ring adapter.
     */
    fun getAdapter(): RingAdapter? = AntsApplication.getAntsApplication().adapter

    /**
     * Always reports version "" with isUpgrade false, without contacting the ring; curVersion is
     * never read.
     */
    override fun checkFirmwareUpdate(curVersion: String?, callback: ResultCallback) {
        val result = mapOf(
            "version" to "",
            "isUpgrade" to false
        )
        callback.onResult(result)
    }

    override fun setSleepMonitor(start: Boolean?) {
        // hrvTesting 是一个变量 不是HRV变化的数值
        hrvTesting = start ?: false
        if (start == true) {
            // Starts the test with setHrTest(11). No sample list is cleared, because the result
            // comes back as a single HrvLast value.
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(11).getDatas())
        } else {
            getAdapter()?.sendData(Lorretra.getMrdSend().setHrTest(0).getDatas())
        }
    }

    /**
     * 移除设备
     */
    override fun syncTime() {
        // Despite the name, this removes the device. The state is set to 0 at once. The stored
        // RingInfo is deleted under the adapter's current device address, not under macAddress.
        // clearData is sent while the link is still open, and only then is the callback detached
        // and the ring disconnected.
        Log.d("EngineBindings", "removeDevice")
        connectionState = 0
        val mac: String? = getAdapter()?.getBleDevice()?.address
        // 删除保存的设备信息
        RingInfoUtil.removeRing(mac)
        // 清除设备数据
        clearDeviceData()
        // 移除回调
        getAdapter()?.setCallback(null)
        // 断开连接
        getAdapter()?.disconnect()
    }

    /**
     * 设置用户信息
     */
    override fun setUserProfile(
        weight: Int,
        height: Int,
        gender: Int,
        age: Int,
        stepsLength: Int
    ) {
        // stepsLength fills both the walk and run fields.
        val userInfo = MrdUserInfo()
        userInfo.height = height
        userInfo.weight = weight
        userInfo.sex = gender
        userInfo.age = age
        userInfo.walk = stepsLength
        userInfo.run = stepsLength
        // 提交设置用户信息
        getAdapter()?.sendData(Lorretra.getMrdSend().setUserInfo(userInfo).getDatas())
    }

    /**
     * Saves the ring information.
     *
     * @param name The ring name.
     * @param address The ring MAC address.
     * @param hv The HRV value, saved if not 0.
     * @param hvTime The HRV time, saved if not 0.
     */
    fun saveRingInfo(name: String?, address: String?, hv: Int?, hvTime: Long?) {
        // Only null is rejected; an empty address is still saved.
        if (address == null) return
        try {
            // Get current ring info
            val ringInfoJson = getDeviceName()
            // Get RingInfo object to update
            var ringInfo: RingInfo? = Gson().fromJson(ringInfoJson, RingInfo::class.java)

            // If ringInfo exists, update it; otherwise create a new one
            if (ringInfo != null) {
                // Update existing ringInfo
                ringInfo.name = name ?: "R11"
                // An existing record has its name overwritten (falling back to "R11" when name is
                // null) along with its MAC and the fixed color, size and type. connect passes hv 0
                // and hvTime 0, so a stored HRV value survives reconnects.
                ringInfo.mac = address
                ringInfo.color = 1
                ringInfo.size = 10
                ringInfo.type = FlutterStateCodes.getStateActive()
                // Update HRV and hvTime if provided
                if (hv != null && hv != 0) {
                    ringInfo.hv = hv
                }
                if (hvTime != null && hvTime != 0L) {
                    ringInfo.hvTime = hvTime
                }
            } else {
                // Create new ringInfo if it doesn't exist
                ringInfo = RingInfo()
                // A new record gets the same fields as an existing one, so both paths store
                // identical values.
                ringInfo.name = name ?: "R11"
                ringInfo.mac = address
                ringInfo.color = 1
                ringInfo.size = 10
                ringInfo.type = FlutterStateCodes.getStateActive()
                if (hv != null && hv != 0) {
                    ringInfo.hv = hv
                }
                if (hvTime != null && hvTime != 0L) {
                    ringInfo.hvTime = hvTime
                }
            }
            // Save the updated ringInfo
            RingInfoUtil.saveRing(ringInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setSyncDays(days: List<Int>?) {
        // The days are ignored; every call sends getSleep(1).
        getAdapter()?.sendData(Lorretra.getMrdSend().getSleep(1).getDatas())
    }

    //历史数据启动同步
    override fun syncAllData() {
        // Sends the getStep(3) request.
        getAdapter()?.sendData(Lorretra.getMrdSend().getStep(3).getDatas())
    }
}
