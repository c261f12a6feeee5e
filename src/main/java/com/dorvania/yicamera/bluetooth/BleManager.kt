/*
 * Finds, connects to and talks with one BLE peripheral through a single process-wide instance. A
 * scan filtered by an advertised service UUID and a device-name prefix reports each matching
 * packet to the registered listeners, and a handler timer stops it. connect() then starts a chain
 * of GATT callbacks: connected, MTU request, service discovery, choosing the write and notify
 * characteristics, writing the CCCD, and finally sending the getInfo JSON. The GATT callbacks and
 * the stop timer post to the main-thread handler before they touch the shared connection fields,
 * so those steps run in order on one thread. Progress text goes through logAndNotify to both the
 * logger and every listener, and notification bytes are decoded as UTF-8 and delivered as
 * onResponse.
 */
package com.dorvania.yicamera.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid

import app.log.Logger

import bluetooth.device.BleDeviceItem

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * BLE 扫描 / 连接管理（与 WiFi 相互独立）。
 *
 * 只返回蓝牙原始信号强度 `rssi`，不做距离换算。
 *
 * 扫描：
 *   - 按广播中的 ServiceUUID 0xA201 过滤
 *   - 设备名前缀 `M` 作为附加过滤条件（在 onScanResult 中判断）
 *   - ScanSettings：
 *       * SCAN_MODE_LOW_LATENCY + CALLBACK_TYPE_ALL_MATCHES + MATCH_MODE_STICKY
 *       * Android 8.0+：不限于 legacy 广播 + 全部支持的 PHY
 *
 * 连接 + 通信：
 *   - TRANSPORT_LE connectGatt + autoConnect=false
 *   - 状态码 133 GATT_ERROR 常见原因：设备不在广播 / 连接超时 / 手机蓝牙栈异常
 *   - 连接成功 → requestMtu(247) → discoverServices
 *   - UUID 自动识别：
 *       * 写：0x0000AE01（若无则取首个含 WRITE / WRITE_NO_RESPONSE 属性的 Char）
 *       * 通知：0x0000AE02（若无则取首个含 NOTIFY/INDICATE 属性的 Char）
 *   - 启用通知：setCharacteristicNotification + 写 CCCD（有 INDICATE 属性用 INDICATE，否则 NOTIFY）
 *   - 写模式：有 WRITE_NO_RESPONSE → NO_RESPONSE，否则 DEFAULT
 *   - 日志全链路打印（状态码、MTU、UUID、数据）
 *
 * 监听方式（多监听者）：
 *   - [addListener] / [removeListener]：可同时注册多个监听者
 *   - [setListener]：清空后只保留这一个监听者，传 null 表示清空
 *   - 除 onLog 外，回调都在主线程（内部 handler.post）
 */
@SuppressLint("MissingPermission")
class BleManager private constructor(private val context: Context) {

    /**
     * Events that the manager fans out to every registered listener through the private
     * dispatcher; onResponse has an empty default body, so implementers may leave it out.
     */
    interface Listener {
        /** 发现匹配设备（已在主线程） */
        fun onDeviceFound(item: BleDeviceItem)
        /** 扫描停止（主线程） */
        fun onScanStopped()
        /** 各种链路日志（可用于 UI 刷新或参考记录） */
        fun onLog(msg: String)
        /** 连接状态 */
        fun onConnected()
        /**
         * Fires when the stack reports STATE_DISCONNECTED, and also from disconnect() when a link
         * had been marked connected.
         */
        fun onDisconnected()
        /** 设备主动通知（JSON/文本），可选实现 */
        fun onResponse(text: String) {}
    }

    companion object {
        private const val TAG = "BleManager"

        /** 默认扫描总时长 */
        const val DEFAULT_SCAN_DURATION_MS = 30_000L

        /** 设备名前缀，仅识别以此开头的设备 */
        const val NAME_PREFIX = "M"

        /** 广播中携带的服务 UUID（扫描过滤） */
        val SCAN_SERVICE_UUID: UUID = UUID.fromString("0000a201-0000-1000-8000-00805F9B34FB")
        /** 连接后要使用的 GATT 服务 UUID */
        val SERVICE_UUID: UUID = UUID.fromString("0000AE00-0000-1000-8000-00805F9B34FB")
        /** 指定写特征 */
        val WRITE_CHAR_UUID: UUID = UUID.fromString("0000AE01-0000-1000-8000-00805F9B34FB")
        /** 指定通知特征 */
        val NOTIFY_CHAR_UUID: UUID = UUID.fromString("0000AE02-0000-1000-8000-00805F9B34FB")
        /** CCCD */
        private val CCCD_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")

        /** 连接建立后发给模块的获取信息指令 */
        const val GET_INFO_JSON = "{\"type\":\"getInfo\"}"

        /**
         * Volatile so that a thread reading outside the lock in getInstance sees a fully built
         * instance.
         */
        @Volatile private var instance: BleManager? = null

        /**
         * Double-checked locking: the fast path returns an existing instance without locking, and
         * the second check inside the lock makes sure racing first callers build only one. The
         * application context is kept, so the singleton never holds an Activity, and the context
         * passed to later calls is ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): BleManager {
            return instance ?: synchronized(BleManager::class.java) {
                instance ?: BleManager(context.applicationContext).also { instance = it }
            }
        }
    }

    // ========== 依赖 ==========
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The safe cast yields null when no Bluetooth service exists; the adapter is then null and
     * startScan returns at its first check.
     */
    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    private val bluetoothAdapter: BluetoothAdapter? = bluetoothManager?.adapter

    /** 多监听者列表，使用 CopyOnWriteArrayList 保证遍历过程中 add/remove 安全 */
    private val listeners: CopyOnWriteArrayList<Listener> = CopyOnWriteArrayList()

    /**
     * 内部分派适配器：把 BleManager 内部各处 listener?.xxx 的调用统一"广播"到 [listeners] 中的每一个监听者。
     */
    private val listener: Listener? = object : Listener {
        // Each forwarding method walks the list in registration order on the calling thread.
        // onDeviceFound is only reached through handler.post, so it always runs on the main
        // thread.
        override fun onDeviceFound(item: BleDeviceItem) {
            for (l in listeners) l.onDeviceFound(item)
        }
        override fun onScanStopped() {
            for (l in listeners) l.onScanStopped()
        }
        override fun onLog(msg: String) {
            // onLog is not routed through the handler, so it runs on whatever thread called
            // logAndNotify.
            for (l in listeners) l.onLog(msg)
        }
        override fun onConnected() {
            for (l in listeners) l.onConnected()
        }
        override fun onDisconnected() {
            for (l in listeners) l.onDisconnected()
        }
        override fun onResponse(text: String) {
            for (l in listeners) l.onResponse(text)
        }

    }

    // ========== 连接状态 ==========
    private var scanning = false
    /**
     * Pending auto-stop runnable, kept so that stopScan or a new scan can cancel it before it
     * fires.
     */
    private var stopScanTask: Runnable? = null
    /**
     * Current connection handle; null means no link. connect replaces it and cleanupGatt clears
     * it.
     */
    private var gatt: BluetoothGatt? = null
    private var writeChar: BluetoothGattCharacteristic? = null
    private var notifyChar: BluetoothGattCharacteristic? = null
    /**
     * Set on the first STATE_CONNECTED of a connection. It suppresses repeated CONNECTED callbacks
     * and tells disconnect() whether listeners must hear onDisconnected.
     */
    private var connected = false
    /**
     * Makes discoverServices run once per connection, because both onMtuChanged and the
     * MTU-failure fallback can call it.
     */
    private var discoveryStarted = false

    // ========== 扫描去重 ==========
    /** 已经记录入表的设备（按 MAC，用于扫描阶段去重，避免重复日志） */
    private val seenAddresses = linkedSetOf<String>()
    /** 已经因 name 前缀不符被跳过过日志的 MAC（一次跳过就不再重复打印） */
    private val skippedAddresses = linkedSetOf<String>()
    /** 匹配到的总数（用于 stop 时统计） */
    private var matchCount = 0

    /**
     * True once a handle exists and onServicesDiscovered has picked a write characteristic;
     * notification subscription is not part of this check.
     */
    val isReady: Boolean get() = gatt != null && writeChar != null

    // ========== 对外工具 ==========

    /** 蓝牙适配器是否开启 */
    val isBluetoothEnabled: Boolean get() = bluetoothAdapter?.isEnabled == true

    /**
     * Used only for log text; an unknown code becomes "state=N".
     */
    fun bluetoothStateName(state: Int): String = when (state) {
        BluetoothAdapter.STATE_OFF -> "OFF"
        BluetoothAdapter.STATE_ON -> "ON"
        BluetoothAdapter.STATE_TURNING_ON -> "TURNING_ON"
        BluetoothAdapter.STATE_TURNING_OFF -> "TURNING_OFF"
        else -> "state=$state"
    }

    /**
     * Returns a word rather than a boolean because the result is printed in diagnostics and
     * compared with "GRANTED" in logEnvironmentDiagnostics.
     */
    fun checkPermission(perm: String): String {
        val granted = context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED
        return if (granted) "GRANTED" else "DENIED"
    }

    /** 注册一个监听者（可多个） */
    fun addListener(l: Listener) {
        // The contains check keeps one listener from being registered twice and called twice for
        // each event.
        if (!listeners.contains(l)) listeners.add(l)
    }

    /** 解注册一个监听者 */
    fun removeListener(l: Listener) {
        listeners.remove(l)
    }

    /** 等同于 clear + add，保证只保留这一个监听器。传 null 表示清空所有监听器 */
    fun setListener(l: Listener?) {
        // A dispatch already looping over the old list finishes on its snapshot, so it is not cut
        // short by the clear.
        listeners.clear()
        if (l != null) listeners.add(l)
    }

    // ========== 扫描 ==========

    /**
     * 启动扫描，按 serviceUuid 过滤。[durationMs] 后自动停止。
     * 扫描进行中再次调用会被忽略。
     */
    fun startScan(durationMs: Long = DEFAULT_SCAN_DURATION_MS) {
        // Local copy so that the null check smart-casts for the rest of the method.
        val adapter = bluetoothAdapter
        if (adapter == null) {
            logAndNotify("BluetoothAdapter is null, abort.")
            return
        }
        if (!adapter.isEnabled) {
            logAndNotify("Bluetooth is OFF, please enable it first.")
            return
        }
        // A second call during a running scan only logs; the running scan keeps its original timer
        // and duration.
        if (scanning) {
            logAndNotify("already scanning, ignore.")
            return
        }
        // Checked separately because the scanner getter can return null even after the adapter
        // checks pass.
        val scanner = adapter.bluetoothLeScanner
        if (scanner == null) {
            logAndNotify("BluetoothLeScanner is null, abort.")
            return
        }

        // ScanFilter 只使用 ServiceUUID；
        // 设备名前缀 `M` 在 onScanResult 回调中做二次判断（见 scanCallback）。
        val filters = listOf(
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(SCAN_SERVICE_UUID))
                .build()
        )

        // ScanSettings：极限搜索参数
        val settingsBuilder = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            // 所有满足 Filter 的广播全部回调，不做去重过滤
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            // STICKY：需要更强的信号和更多次发现才上报
            .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
        // setLegacy and setPhy exist only from API 26, so older devices scan with default legacy
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0+：不只接收 legacy 广播，延伸广播也一并接收
            settingsBuilder.setLegacy(false)
            // PHY 不挑，扫描所有支持的 PHY
            settingsBuilder.setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED.toInt())
        }
        val settings = settingsBuilder.build()

        // 环境预检：诊断扫描为 0 个结果的可能原因
        logEnvironmentDiagnostics()

        // Per-scan dedupe state is reset, so a device seen in an earlier scan is logged again and
        // matchCount restarts from 1.
        seenAddresses.clear()
        skippedAddresses.clear()
        matchCount = 0
        try {
            // scanning is set only if startScan returns without throwing. On an exception the flag
            // stays false and no timer is armed, so a later call can try again.
            scanner.startScan(filters, settings, scanCallback)
            scanning = true
            logAndNotify(
                "scan started, ServiceUUID filter=$SCAN_SERVICE_UUID, name prefix='$NAME_PREFIX', durationMs=$durationMs"
            )
            logAndNotify(
                "adapter state=${bluetoothStateName(adapter.state)}, " +
                        "scanMode=LOW_LATENCY, callbackType=ALL_MATCHES"
            )
        } catch (e: Exception) {
            Logger.errorTagged(TAG, "startScan error: ${e.message}")
            logAndNotify("startScan error: ${e.message}")
            return
        }

        // 去抖
        stopScanTask?.let { handler.removeCallbacks(it) }

        // The timer calls stopScan on the main thread; with the default 30_000 ms the scan ends 30
        // s after start unless stopScan ran earlier and removed this task.
        val task = Runnable { stopScan() }
        stopScanTask = task
        handler.postDelayed(task, durationMs)
    }

    /**
     * Idempotent through the scanning flag. It cancels the timer, stops the scanner, logs totals,
     * and posts onScanStopped. "total seen" counts every distinct MAC, including those skipped for
     * the name prefix.
     */
    fun stopScan() {
        if (!scanning) return
        scanning = false
        stopScanTask?.let { handler.removeCallbacks(it) }
        stopScanTask = null
        try {
            // If the adapter or scanner is gone, the safe calls do nothing, yet the local state
            // has already been reset.
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: Exception) {
            Logger.errorTagged(TAG, "stopScan error: ${e.message}")
        }
        logAndNotify("scan stopped. matched=$matchCount, total seen=${seenAddresses.size}")
        // Posted so listeners get onScanStopped on the main thread, whichever thread called
        // stopScan.
        handler.post { listener?.onScanStopped() }
    }

    /** 诊断当前环境（位置服务、权限、适配器支持特性），帮助定位 0 结果的根因 */
    private fun logEnvironmentDiagnostics() {
        // Writes log lines only; nothing here blocks or changes the scan that follows.
        logAndNotify("-- env diagnostics --")
        val sdk = Build.VERSION.SDK_INT
        logAndNotify("SDK_INT=$sdk, MODEL=${Build.MODEL}")

        val fineLoc = checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLoc = checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        logAndNotify("perm FINE_LOCATION=$fineLoc, COARSE_LOCATION=$coarseLoc")
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so they
        // are checked only there.
        if (sdk >= Build.VERSION_CODES.S) {
            val btScan = checkPermission(Manifest.permission.BLUETOOTH_SCAN)
            val btConn = checkPermission(Manifest.permission.BLUETOOTH_CONNECT)
            logAndNotify("perm BLUETOOTH_SCAN=$btScan, BLUETOOTH_CONNECT=$btConn")
        }

        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val locEnabled = try {
            // isLocationEnabled exists from API 28. Below that, either the GPS or the network
            // provider being on counts as enabled, and any exception counts as off.
            if (sdk >= Build.VERSION_CODES.P) lm?.isLocationEnabled == true
            else lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
                    lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        } catch (e: Exception) {
            false
        }
        logAndNotify("system Location Service ON = $locEnabled  (Android 6+ BLE 扫描需位置服务开启)")

        bluetoothAdapter?.let { adp ->
            val multi = try { adp.isMultipleAdvertisementSupported } catch (e: Exception) { false }
            val offloaded = try { adp.isOffloadedFilteringSupported } catch (e: Exception) { false }
            logAndNotify("adapter multiAdv=$multi, offloadedFilter=$offloaded")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val extAdv = try { adp.isLeExtendedAdvertisingSupported } catch (e: Exception) { false }
                val codedPhy = try { adp.isLeCodedPhySupported } catch (e: Exception) { false }
                logAndNotify("adapter LE extAdv=$extAdv, codedPhy=$codedPhy")
            }
        }

        // 结论提示
        if (!locEnabled) {
            logAndNotify("⚠ 请打开系统设置 -> 位置（定位服务）总开关，否则扫描会静默返回 0 个结果")
        }
        // The warnings reuse earlier results; for example, on API 30 with FINE_LOCATION "DENIED"
        // this line is printed.
        if (sdk < Build.VERSION_CODES.S && fineLoc != "GRANTED") {
            logAndNotify("⚠ Android 11- 需要 ACCESS_FINE_LOCATION 授权")
        }
        if (sdk >= Build.VERSION_CODES.S) {
            logAndNotify("note: manifest BLUETOOTH_SCAN 未声明 neverForLocation，位置服务仍需开启")
        }
        logAndNotify("---------------------")
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Null results or devices are dropped. A missing address becomes "", which then acts
            // as one shared dedupe key.
            result ?: return
            val device = result.device ?: return
            val mac = device.address ?: ""
            // 优先 device.name，为空时取广播中的 deviceName
            val name = device.name ?: result.scanRecord?.deviceName ?: ""

            // add returns true only for the first packet from this MAC in the current scan, so
            // every repeat advertisement sees false.
            val firstTime = seenAddresses.add(mac) // true 表示本轮扫描第一次见到该设备

            // 名称前缀二次过滤：不以 M 开头的设备直接忽略
            if (!name.startsWith(NAME_PREFIX)) {
                // A non-matching device is logged once per scan, on its first packet.
                if (firstTime && skippedAddresses.add(mac)) {
                    val nameShown = if (name.isEmpty()) "(empty)" else name
                    logAndNotify("SKIP (no M-prefix): name='$nameShown' mac=$mac rssi=${result.rssi}")
                }
                return
            }

            // 仅首次匹配才写日志，避免循环广播导致的刷屏（先前因无名被跳过的设备在首次匹配时计入）
            if (firstTime || skippedAddresses.remove(mac)) {
                matchCount += 1
                // The advertised UUID list may be absent, which is shown as "-".
                val uuidsStr = result.scanRecord?.serviceUuids
                    ?.joinToString(",") { it.uuid.toString() }
                    ?: "-"
                logAndNotify(
                    "MATCH#$matchCount: name='$name' mac=$mac rssi=${result.rssi} bond=${bondStateName(device.bondState)} adv=$uuidsStr"
                )
            }

            // 每包都 post，保证监听者能拿到最新 RSSI
            val item = BleDeviceItem(device = device, name = name, address = mac, rssi = result.rssi)
            // A new item is posted for every matching packet with that packet's RSSI, so listeners
            // get repeats for the same address and must merge them by address themselves.
            handler.post { listener?.onDeviceFound(item) }
        }

        // The flag is reset inside the post on the main thread, and the stop timer stays armed.
        // When the timer later fires, stopScan sees scanning false and returns without a second
        // onScanStopped.
        override fun onScanFailed(errorCode: Int) {
            Logger.errorTagged(TAG, "onScanFailed: $errorCode")
            handler.post {
                logAndNotify("scan failed, errorCode=$errorCode (${scanErrorName(errorCode)})")
                scanning = false
                listener?.onScanStopped()
            }
        }
    }

    /**
     * Name for log text only; unknown codes print as "code=N".
     */
    private fun scanErrorName(code: Int): String = when (code) {
        ScanCallback.SCAN_FAILED_ALREADY_STARTED -> "ALREADY_STARTED"
        ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> "APP_REGISTRATION_FAILED"
        ScanCallback.SCAN_FAILED_INTERNAL_ERROR -> "INTERNAL_ERROR"
        ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED -> "FEATURE_UNSUPPORTED"
        else -> "code=$code"
    }

    private fun bondStateName(state: Int): String = when (state) {
        BluetoothDevice.BOND_BONDED -> "BONDED"
        BluetoothDevice.BOND_BONDING -> "BONDING"
        BluetoothDevice.BOND_NONE -> "NONE"
        else -> "state=$state"
    }

    // ========== 连接 ==========

    fun connect(device: BluetoothDevice) {
        // Any previous handle is disconnected and closed first, so at most one GATT client is
        // held, and flags from the old link cannot leak into the new one.
        cleanupGatt()
        connected = false
        discoveryStarted = false
        logAndNotify(
            "connect -> name='${device.name ?: "(no name)"}' mac=${device.address} " +
                "bond=${bondStateName(device.bondState)} type=${deviceTypeName(device.type)}"
        )
        // 直连（autoConnect=false）+ LE transport
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        // connectGatt returns at once, and the outcome arrives in onConnectionStateChange. connect
        // itself does not stop a running scan.
        logAndNotify("connectGatt invoked, waiting for state change ...")
    }

    /**
     * Name for log text only; unknown values print as "type=N".
     */
    fun deviceTypeName(type: Int): String = when (type) {
        BluetoothDevice.DEVICE_TYPE_CLASSIC -> "CLASSIC"
        BluetoothDevice.DEVICE_TYPE_LE -> "LE"
        BluetoothDevice.DEVICE_TYPE_DUAL -> "DUAL"
        BluetoothDevice.DEVICE_TYPE_UNKNOWN -> "UNKNOWN"
        else -> "type=$type"
    }

    private fun connectionStateName(state: Int): String = when (state) {
        BluetoothProfile.STATE_CONNECTED -> "CONNECTED"
        BluetoothProfile.STATE_CONNECTING -> "CONNECTING"
        BluetoothProfile.STATE_DISCONNECTED -> "DISCONNECTED"
        BluetoothProfile.STATE_DISCONNECTING -> "DISCONNECTING"
        else -> "state=$state"
    }

    /**
     * Also stops scanning. connected is read before cleanupGatt resets it, and that value decides
     * whether onDisconnected is posted.
     */
    fun disconnect() {
        stopScan()
        val wasConnected = connected
        cleanupGatt()
        // close() stops further state callbacks, so listeners are told here.
        if (wasConnected) handler.post { listener?.onDisconnected() }
    }

    /**
     * 把串以 UTF-8 写入 writeChar（如果未连接则直接返回 false）。
     * 写模式按 writeChar 属性自动判断：有 WRITE_NO_RESPONSE 用 NO_RESPONSE，否则 DEFAULT。
     */
    fun sendJson(json: String): Boolean {
        // Needs both gatt and writeChar, which exist only after onServicesDiscovered; before that
        // it logs and returns false.
        val g = gatt ?: run {
            logAndNotify("⚠ gatt is null, abort sendJson.")
            return false
        }
        val wc = writeChar ?: run {
            logAndNotify("⚠ write char is null, abort sendJson.")
            return false
        }
        // The write type is chosen on each call from the characteristic's properties. For example,
        // WRITE plus WRITE_NO_RESPONSE gives NO_RESPONSE, and WRITE alone gives DEFAULT, whose
        // completion comes back in onCharacteristicWrite.
        val canNoResp = (wc.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
        wc.writeType = if (canNoResp) {
            BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        } else {
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        }
        // The whole UTF-8 byte array goes out as one characteristic value, with no splitting into
        // pieces.
        val bytes = json.toByteArray(Charsets.UTF_8)
        wc.value = bytes
        // The return value tells whether the stack accepted the write request, not whether the
        // peripheral received it.
        val ok = g.writeCharacteristic(wc)
        logAndNotify(
            "TX [${wc.uuid}] ${bytes.size}B mode=${if (canNoResp) "NO_RESPONSE" else "DEFAULT"}: $json (writeCharacteristic=$ok)"
        )
        return ok
    }

    /**
     * Final step of the connect chain. It is reached from onDescriptorWrite for the CCCD, from
     * enableNotify when no CCCD exists, and from onServicesDiscovered when no notify
     * characteristic exists.
     */
    private fun sendGetInfo() {
        sendJson(GET_INFO_JSON)
    }

    /**
     * disconnect and then close release the client. An exception is only logged, and the fields
     * below are cleared either way.
     */
    private fun cleanupGatt() {
        try {
            gatt?.disconnect()
            gatt?.close()
        } catch (e: Exception) {
            Logger.errorTagged(TAG, "cleanupGatt error: ${e.message}")
        }
        gatt = null
        writeChar = null
        notifyChar = null
        connected = false
        discoveryStarted = false
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // The message is built on the callback thread; logging and all state changes are
            // posted so they run on the main thread in arrival order.
            val msg = "onConnectionStateChange: state=${connectionStateName(newState)} " +
                    "status=$status(${describeStatus(status)})"
            handler.post {
                logAndNotify(msg)
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // A CONNECTED state with a non-success status is only warned about; the
                        // setup chain still continues.
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            logAndNotify("⚠ connected but status non-success, link may be unstable")
                        }
                        // 去重：同一次连接重复回调 STATE_CONNECTED 时不再重复 requestMtu
                        if (connected) {
                            // return@post leaves only this posted block, not the callback.
                            logAndNotify("CONNECTED already handled, skip duplicate MTU request.")
                            return@post
                        }
                        connected = true
                        listener?.onConnected()
                        logAndNotify("requesting MTU=247 ...")
                        // If requestMtu is accepted, discovery waits for onMtuChanged; if it
                        // returns false or throws, discovery starts at once below.
                        val mtuResult = try {
                            g.requestMtu(247)
                        } catch (e: Exception) {
                            logAndNotify("requestMtu error: ${e.message}")
                            false
                        }
                        logAndNotify("requestMtu returned=$mtuResult")
                        // requestMtu 失败时直接 discoverServices
                        if (!mtuResult) {
                            logAndNotify("fallback: discoverServices directly")
                            discoverServices(g)
                        }
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // Only adds a hint to the log for this status; the disconnect handling
                        // below is the same for every status.
                        if (status == 133) {
                            logAndNotify(
                                "⚠ status=133 GATT_ERROR 常见原因：设备不在广播 / 连接超时 / " +
                                "手机蓝牙栈异常，可重启手机蓝牙重试"
                            )
                        }
                        // Listeners hear onDisconnected before cleanupGatt, and cleanupGatt resets
                        // connected and discoveryStarted so the next connect starts fresh.
                        listener?.onDisconnected()
                        cleanupGatt()
                    }
                }
            }
        }

        // Discovery starts whatever the MTU status is; discoveryStarted keeps this from doubling a
        // fallback call already made.
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            handler.post {
                logAndNotify("onMtuChanged: mtu=$mtu status=$status(${describeStatus(status)})")
                discoverServices(g)
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            handler.post {
                // On failure writeChar stays null, so isReady stays false and sendJson refuses to
                // write.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    logAndNotify("onServicesDiscovered failed, status=$status(${describeStatus(status)})")
                    return@post
                }
                logAndNotify("=== discovered ${g.services.size} services ===")
                for (svc in g.services) {
                    logAndNotify("Service: ${svc.uuid}")
                    for (ch in svc.characteristics) {
                        logAndNotify("  Char: ${ch.uuid} props=${propertiesName(ch.properties)}")
                    }
                }
                logAndNotify("===========================")

                // Characteristics are taken only from this service; without it the chain stops and
                // nothing is sent.
                val target = g.getService(SERVICE_UUID)
                if (target == null) {
                    logAndNotify("⚠ target service $SERVICE_UUID NOT found, abort send.")
                    return@post
                }
                logAndNotify("target service found, characteristics count=${target.characteristics.size}")

                // 自动识别 write / notify 特征
                val wc = target.getCharacteristic(WRITE_CHAR_UUID)
                    ?: target.characteristics.firstOrNull {
                        (it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE
                                or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0
                    }
                // The fixed write UUID wins; otherwise the first characteristic in service order
                // with either write property is used, and null if none has one.
                writeChar = wc
                val nc = target.getCharacteristic(NOTIFY_CHAR_UUID)
                    ?: target.characteristics.firstOrNull {
                        (it.properties and (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                or BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0
                    }
                // Chosen the same way: the fixed notify UUID first, otherwise the first
                // characteristic with NOTIFY or INDICATE.
                notifyChar = nc
                logAndNotify("auto write char: ${wc?.uuid ?: "(none)"}")
                logAndNotify("auto notify char: ${nc?.uuid ?: "(none)"}")

                // With a notify characteristic, getInfo waits until the CCCD write completes;
                // without one it is sent right away.
                if (nc != null) {
                    enableNotify(g, nc)
                } else {
                    logAndNotify("no notify char, send TX without subscribing.")
                    sendGetInfo()
                }
            }
        }

        override fun onCharacteristicWrite(
            g: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            handler.post {
                logAndNotify(
                    "onCharacteristicWrite: uuid=${characteristic.uuid} status=$status(${describeStatus(status)})"
                )
            }
        }

        // Bytes are copied before posting because the characteristic object can carry a newer
        // value by the time the main thread runs. Null becomes an empty string, and invalid UTF-8
        // sequences are replaced during decoding.
        override fun onCharacteristicChanged(
            g: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            val data = characteristic.value ?: byteArrayOf()
            val text = String(data, Charsets.UTF_8)
            handler.post {
                logAndNotify("RX [${characteristic.uuid}] ${data.size}B: $text")
                listener?.onResponse(text)
            }
        }

        // Only a CCCD write continues the chain, and getInfo is sent on success and on failure
        // alike.
        override fun onDescriptorWrite(
            g: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            handler.post {
                logAndNotify(
                    "onDescriptorWrite: uuid=${descriptor.uuid} status=$status(${describeStatus(status)})"
                )
                if (descriptor.uuid == CCCD_UUID) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        logAndNotify("CCCD enabled, sending getInfo ...")
                    } else {
                        logAndNotify("⚠ CCCD write failed, send getInfo anyway.")
                    }
                    sendGetInfo()
                }
            }
        }
    }

    /**
     * The flag is set before the call, so a call that throws or fails is not retried on this
     * connection; only cleanupGatt clears the flag.
     */
    private fun discoverServices(g: BluetoothGatt) {
        if (discoveryStarted) {
            logAndNotify("discoverServices already started, skip duplicate.")
            return
        }
        discoveryStarted = true
        logAndNotify("discovering services ...")
        val ok = try {
            g.discoverServices()
        } catch (e: Exception) {
            logAndNotify("discoverServices error: ${e.message}")
            false
        }
        logAndNotify("discoverServices returned=$ok")
    }

    /**
     * Enables notifications locally first, then writes the remote CCCD. INDICATE wins when both
     * properties are present; for example, NOTIFY|INDICATE writes ENABLE_INDICATION_VALUE.
     */
    private fun enableNotify(g: BluetoothGatt, ch: BluetoothGattCharacteristic) {
        val okNotify = g.setCharacteristicNotification(ch, true)
        logAndNotify("setCharacteristicNotification(${ch.uuid}, true) = $okNotify")
        val cccd = ch.getDescriptor(CCCD_UUID)
        if (cccd == null) {
            logAndNotify("⚠ CCCD descriptor $CCCD_UUID not found on char ${ch.uuid}, send getInfo without notify enable.")
            sendGetInfo()
            return
        }
        val useIndicate = (ch.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
        cccd.value = if (useIndicate) BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        else BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // When the write is accepted, its completion arrives in onDescriptorWrite, which sends
        // getInfo.
        val okWrite = g.writeDescriptor(cccd)
        logAndNotify("writeDescriptor (CCCD) = $okWrite, mode=${if (useIndicate) "INDICATE" else "NOTIFY"}")
    }

    // ========== 工具 ==========

    private fun logAndNotify(msg: String) {
        // Every progress line goes both to the logger and to each listener's onLog.
        Logger.debugTagged(TAG, msg)
        listener?.onLog(msg)
    }

    /**
     * Builds a compact flag string for logs; for example, READ|WRITE_NO_RESPONSE|NOTIFY gives
     * "RwN". Lowercase w marks write-without-response, and zero gives "-".
     */
    private fun propertiesName(props: Int): String {
        val sb = StringBuilder()
        if ((props and BluetoothGattCharacteristic.PROPERTY_READ) != 0) sb.append("R")
        if ((props and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) sb.append("W")
        if ((props and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) sb.append("w")
        if ((props and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) sb.append("N")
        if ((props and BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) sb.append("I")
        return if (sb.isEmpty()) "-" else sb.toString()
    }

    /**
     * Maps status codes to short names for log lines only; any code not listed prints as "code=N".
     */
    private fun describeStatus(status: Int): String = when (status) {
        BluetoothGatt.GATT_SUCCESS -> "SUCCESS"
        133 -> "GATT_ERROR_133"
        8 -> "CONN_TIMEOUT"
        19 -> "REMOTE_DISCONNECT"
        22 -> "LOCAL_HOST_TERMINATED"
        34 -> "CONN_LMP_TIMEOUT"
        62 -> "CONN_FAIL_ESTABLISH"
        BluetoothGatt.GATT_FAILURE -> "GATT_FAILURE"
        147 -> "INSUF_AUTHENTICATION"
        else -> "code=$status"
    }
}
