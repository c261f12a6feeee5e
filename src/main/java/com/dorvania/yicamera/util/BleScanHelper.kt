/*
 * Wraps the Android Bluetooth LE scanner and advertiser behind one shared instance, keeping a list
 * of discovered devices and a per-account set of ignored device ids. A scan starts with startScan
 * and runs on a private handler thread. It ends when the delayed timeout fires, when the scan
 * fails, or when stopScan is called directly, and each of these posts onFinish to the listener on
 * the main thread. Scan results are parsed into BleDevice objects on the main thread, filtered by
 * name and id length, reported to the listener and merged into the device list by address. Ignored
 * ids are stored as a comma-separated string in SecurePreferences under a key that includes the
 * current account, and are reloaded whenever that account changes; sendBleData stops any scan
 * before it advertises manufacturer data.
 */
package com.dorvania.yicamera.util

import android.Manifest
import android.Manifest.permission.BLUETOOTH_ADVERTISE
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.ParcelUuid
import android.text.TextUtils
import app.log.Logger
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.BleDevice
import com.dorvania.yicamera.bean.CompanionCatInfo
import com.dorvania.yicamera.bean.DeviceInfo
import com.syvolin.base.util.SecurePreferences
import kotlin.jvm.JvmStatic

/**
 * The private constructor and the companion's holder object make getSharedInstance the only way to
 * get an instance, so all state below is shared by every caller.
 */
class BleScanHelper private constructor() {
    /**
     * Devices that passed the length check in processResult, at most one per hardware address;
     * written by processResult on the main thread.
     */
    private val devices = java.util.ArrayList<BleDevice>()
    /**
     * Addresses already logged by logRawResult during the current scan; startScan clears it so
     * each scan logs every device once.
     */
    private val seenAddresses = HashSet<String>()
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var leScanner: BluetoothLeScanner? = null
    /**
     * Posted with a delay by startScan and immediately by onScanFailed; it is the normal way a
     * scan ends.
     */
    private val scanTimeout = Runnable { stopScan() }
    /**
     * True from startScan until stopScan; it keeps a second scan from starting and keeps a stop,
     * with its onFinish, from running twice.
     */
    private var scanning = false
    private var listener: ScanListener? = null
    private lateinit var scanSettings: ScanSettings
    private lateinit var scanCallback: ScanCallback
    /**
     * Device ids the user chose to hide, belonging to the account recorded in ignoreAccount.
     */
    private val ignoredDids: HashSet<String> = HashSet()
    /**
     * The account that ignoredDids was loaded for; syncIgnoredAccount compares the signed-in
     * account against it before each change.
     */
    private var ignoreAccount: String? = null
    private lateinit var scanFilters: ArrayList<ScanFilter>
    private lateinit var backgroundHandler: Handler
    private lateinit var mainHandler: Handler

    private lateinit var advertiseSettings: AdvertiseSettings
    private lateinit var advertiseData: AdvertiseData
    /**
     * The same callback instance is passed to both start and stop, which is how the advertiser
     * knows which advertisement to stop.
     */
    private val advertiseCallback: AdvertiseCallback = AdvertiseStateCallback()

    init {
        bluetoothAdapter = (AntsApplication.getAntsApplication()
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        ignoredDids.clear()
        ignoreAccount = AccountManager.getInstance().getUser().userAccountWithArea
        // restore the ignored device ids stored for the current account
        val ignoreDevices = SecurePreferences.getDefault().getString(
            "IGNORE_BT_DEVICE" + AccountManager.getInstance()
                .getUser().userAccountWithArea
        )
        // The stored value looks like "a,b," (see saveIgnoredDevices), so the empty piece after
        // the trailing comma is skipped by the check below.
        if (!TextUtils.isEmpty(ignoreDevices)) {
            val tmpDids = ignoreDevices!!.split(",")
            for (did in tmpDids) {
                if (!TextUtils.isEmpty(did)) {
                    ignoredDids.add(did)
                }
            }
        }
        // These calls are the only place the lateinit fields are assigned, so all of them are set
        // before getSharedInstance can return the instance.
        initHandlers()
        initScanCallback()
        initScanSettings()
        initScanFilters()
        initAdvertiseSettings()
    }

    interface ScanListener {
        fun onFinish()
        fun onDeviceFound(device: BleDevice)
    }

    private class AdvertiseStateCallback : AdvertiseCallback() {
        override fun onStartFailure(errorCode: Int) {
            super.onStartFailure(errorCode)
            Logger.errorTagged(
                TAG,
                "start advertise failed $errorCode"
            )
        }

        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            super.onStartSuccess(settingsInEffect)
            Logger.debugTagged(
                TAG,
                "start advertise success "
            )
        }
    }

    fun hasScanPermission(): Boolean {
        // BLUETOOTH_SCAN is a runtime permission only from Android 12 (API 31, S); on older
        // releases there is nothing to check, so scanning is allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        val app = AntsApplication.getAntsApplication()
        return app.checkSelfPermission(
            BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * time is the scan length in milliseconds; a call made while a scan is already running is
     * ignored and does not extend the timeout.
     */
    fun startScan(time: Long) {
        Logger.debugTagged(
            TAG,
            "enter scan enable = " + bluetoothAdapter?.isEnabled
        )
        // When Bluetooth is off or the permission is missing, only diagnostics are logged; the
        // listener gets no onFinish because scanning never became true.
        if (bluetoothAdapter == null || !bluetoothAdapter!!.isEnabled || !hasScanPermission()) {
            Logger.errorTagged(
                TAG,
                "scan aborted: btEnabled=${bluetoothAdapter?.isEnabled} scanPermission=${hasScanPermission()}"
            )
            logEnvironment()
            return
        }
        Logger.debugTagged(TAG, "enter start scan")
        if (!scanning) {
            Logger.debugTagged(TAG, "start scan")
            seenAddresses.clear()
            logScanSettings()
            // Set before posting, so a second startScan that arrives before the background thread
            // runs is already ignored.
            scanning = true
            if (leScanner == null) {
                leScanner = bluetoothAdapter?.bluetoothLeScanner
            }
            // The start is posted before the timeout on the same looper, so it runs first; for
            // example, startScan(10000) scans for about ten seconds before scanTimeout calls
            // stopScan.
            backgroundHandler.post { startLeScan() }
            // Drops any timeout left over from an earlier scan, so only this scan's timeout
            // counts.
            backgroundHandler.removeCallbacks(scanTimeout)
            backgroundHandler.postDelayed(scanTimeout, time)
        }
    }

    fun setListener(listener: ScanListener?) {
        this.listener = listener
    }

    /**
     * The scan is stopped first, which also posts onFinish if a scan was running. Any
     * advertisement already made with advertiseCallback is then stopped so the new payload
     * replaces it, and exceptions are caught and printed.
     */
    fun sendBleData(data: ByteArray) {
        try {
            stopScan()
            if (bluetoothAdapter == null || !bluetoothAdapter!!.isEnabled) {
                return
            }
            val bluetoothLeAdvertiser = bluetoothAdapter!!.bluetoothLeAdvertiser
            if (bluetoothLeAdvertiser != null) {
                bluetoothLeAdvertiser.stopAdvertising(advertiseCallback)
                // The payload goes out as manufacturer-specific data under manufacturer id 1, with
                // no device name or TX power level in the advertisement.
                advertiseData = AdvertiseData.Builder()
                    .setIncludeDeviceName(false)
                    .setIncludeTxPowerLevel(false)
                    .addManufacturerData(1, data)
                    .build()
                bluetoothLeAdvertiser.startAdvertising(
                    advertiseSettings,
                    advertiseData,
                    null,
                    advertiseCallback
                )
                Logger.debugTagged(
                    TAG,
                    "real ble send part " + CameraAppUtils.toHexString(data)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startLeScan() {
        try {
            // A null filter list means every advertisement the scanner sees reaches scanCallback;
            // results are narrowed later in processResult.
            leScanner?.startScan(null, scanSettings, scanCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopAdvertising() {
        try {
            bluetoothAdapter?.bluetoothLeAdvertiser
                ?.stopAdvertising(advertiseCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized because it is reached from callers, from sendBleData, and from scanTimeout on
     * the scan thread.
     */
    @Synchronized
    fun stopScan() {
        Logger.debugTagged(TAG, "enter stop scan")
        if (scanning) {
            Logger.debugTagged(TAG, "stop scan")
            // Removing all background messages drops both the pending timeout and a start that has
            // not run yet, so a quick stop right after startScan leaves no scan pending.
            backgroundHandler.removeCallbacksAndMessages(null)
            scanning = false
            // The system scanner is told to stop only when the adapter is on and permission is
            // held, but scanning is cleared either way.
            if (bluetoothAdapter != null && bluetoothAdapter!!.isEnabled
                && hasScanPermission()
            ) {
                leScanner?.stopScan(scanCallback)
            }
            // notify listener from main thread
            mainHandler.post { notifyFinish() }
        }
    }

    private fun notifyFinish() {
        // The field is read once into a local so the call uses one consistent value even if
        // setListener changes it meanwhile.
        val listenerLocal = listener
        listenerLocal?.onFinish()
    }

    fun releaseHandlers() {
        // remove any pending posts and quit the scan thread
        mainHandler.removeCallbacksAndMessages(null)
        backgroundHandler.removeCallbacksAndMessages(null)
        // quit() ends the ScanThread created in initHandlers.
        backgroundHandler.looper.quit()
    }

    /**
     * Companion entries are stored with the "COMPCAT_" prefix in front of the serial number, so
     * serial 123 is removed as COMPCAT_123. A null or empty list changes nothing and skips the
     * save.
     */
    fun removeCompanionIgnores(companionCatInfos: List<CompanionCatInfo>?) {
        syncIgnoredAccount()
        if (companionCatInfos != null) {
            for (companionCatInfo in companionCatInfos) {
                ignoredDids.remove("COMPCAT_" + companionCatInfo.serialNumber)
            }
        }
        if (companionCatInfos != null && companionCatInfos.isNotEmpty()) {
            saveIgnoredDevices()
        }
    }

    /**
     * Rewrites the whole set, with a comma after each id. For example, {a, b} is stored as "a,b,"
     * in HashSet iteration order, and an empty set stores an empty string.
     */
    fun saveIgnoredDevices() {
        syncIgnoredAccount()
        val stringBuilder = StringBuilder()
        for (did in ignoredDids) {
            stringBuilder.append(did).append(",")
        }
        Logger.debugTagged(
            TAG,
            "ignore dids $stringBuilder"
        )
        SecurePreferences.getDefault().putString(
            "IGNORE_BT_DEVICE" + AccountManager.getInstance()
                .getUser().userAccountWithArea, stringBuilder.toString()
        )
    }

    /**
     * Un-ignores every DeviceInfo's showDid, then saves the set even when the list is empty.
     */
    fun removeIgnoredDevices(deviceList: List<DeviceInfo>) {
        syncIgnoredAccount()
        for (camera in deviceList) {
            ignoredDids.remove(camera.showDid)
        }
        saveIgnoredDevices()
    }

    fun clearDevices() {
        devices.clear()
    }

    /**
     * Reloads ignoredDids from storage only when userAccountWithArea differs from the account it
     * was loaded for; otherwise the in-memory set is kept as is.
     */
    private fun syncIgnoredAccount() {
        val account = AccountManager.getInstance().getUser().userAccountWithArea
        if (account == ignoreAccount) return
        ignoreAccount = account
        ignoredDids.clear()
        val stored = SecurePreferences.getDefault().getString("IGNORE_BT_DEVICE" + account)
        if (!TextUtils.isEmpty(stored)) {
            // filterTo adds each non-empty piece to ignoredDids, matching the parsing done in
            // init.
            stored!!.split(",").filterTo(ignoredDids) { it.isNotEmpty() }
        }
    }

    /**
     * With ignore true, a new list without ignored ids is returned. With ignore false, the
     * internal list itself is returned, so later scan results change what the caller holds.
     */
    fun getFilteredDevices(ignore: Boolean): List<BleDevice> {
        return if (ignore) {
            devices.filter { !isIgnored(it) }
        } else {
            devices
        }
    }

    fun isIgnored(bleDevice: BleDevice): Boolean {
        return ignoredDids.contains(bleDevice.did)
    }

    /**
     * Removes the device from the found list, adds its did to the current account's set, reports
     * the device once more through onDeviceFound on the calling thread, and saves the set.
     */
    fun ignoreDevice(bleDevice: BleDevice) {
        devices.remove(bleDevice)
        syncIgnoredAccount()
        ignoredDids.add(bleDevice.did)
        listener?.onDeviceFound(bleDevice)
        saveIgnoredDevices()
    }

    /**
     * Scan start, timeout and failure handling run on ScanThread, while result parsing and
     * onFinish go through mainHandler to the main looper.
     */
    private fun initHandlers() {
        // Background thread for BLE scan operations
        val thread = HandlerThread("ScanThread")
        thread.start()
        backgroundHandler = Handler(thread.getLooper())
        mainHandler = Handler(AntsApplication.getAntsApplication().getMainLooper())
    }

    private fun initAdvertiseSettings() {
        // Low latency, high power and non-connectable. setTimeout(180000) makes the system stop
        // advertising after 180 seconds unless sendBleData or stopAdvertising replaces or stops it
        // sooner.
        advertiseSettings = AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
            .setTimeout(180000)
            .setConnectable(false)
            .build()
    }

    private fun initScanCallback() {
        scanCallback = object : ScanCallback() {
            // Only logged: with the report delay of 0 set in initScanSettings, results arrive
            // through onScanResult instead.
            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                Logger.debugTagged(
                    TAG,
                    "onBatchScanResults size = " + (results?.size ?: 0)
                )
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                // Cancels the delayed timeout and runs it now, so a failed scan still goes through
                // stopScan and the listener still gets onFinish.
                backgroundHandler.removeCallbacks(scanTimeout)
                backgroundHandler.post(scanTimeout)
                Logger.errorTagged(
                    TAG,
                    "scan failed $errorCode"
                )
            }

            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                // Logging touches seenAddresses on the callback's thread, while parsing is handed
                // to the main thread, where devices is updated.
                logRawResult(callbackType, result)
                // process result on the main thread
                mainHandler.post { processResult(result) }
            }

            private fun processResult(result: ScanResult?) {
                // Results are dropped when no listener is set, so devices only fills while someone
                // is listening.
                if (result == null || listener == null) return
                val data = result.scanRecord?.bytes
                var bleDevice: BleDevice
                // isConnectable exists only from API 26 (O); older releases fall back to
                // BleDevice's default for that argument.
                bleDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BleDevice(
                        result.device,
                        result.rssi,
                        data,
                        result.isConnectable,
                        result.scanRecord
                    )
                } else {
                    BleDevice(result.device, result.rssi, data, scanRecord = result.scanRecord)
                }
                bleDevice.parseData()
                // Only devices whose parsed name has 16 characters and whose did has 20 characters
                // are kept; all others are discarded without logging.
                if (bleDevice.deviceName.length == 16 && bleDevice.did.length == 20) {
                    Logger.debugTagged(
                        TAG,
                        "name = " + bleDevice.deviceName + " ,address = " + bleDevice.device.address +
                                ", did = " + bleDevice.did
                    )
                    // The listener hears about every sighting, including repeats, before the list
                    // is updated; ignored ids are not filtered here but in getFilteredDevices.
                    listener!!.onDeviceFound(bleDevice)
                    var exist = false
                    var i = 0
                    val size = devices.size
                    // A matching address replaces the older entry in place with the newer RSSI and
                    // data, and a new address is appended, so the list keeps first-seen order.
                    while (i < size) {
                        if (devices[i].device.address.equals(bleDevice.device.address)) {
                            devices[i] = bleDevice
                            exist = true
                            break
                        }
                        i++
                    }
                    if (!exist) {
                        devices.add(bleDevice)
                    }
                }
            }
        }
    }

    private fun initScanSettings() {
        val builder = ScanSettings.Builder()
        // Low latency and aggressive matching with the maximum number of matches, reporting all
        // matches; a report delay of 0 delivers each result at once.
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        builder.setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
        builder.setReportDelay(0)
        scanSettings = builder.build()
    }

    private fun initScanFilters() {
        scanFilters = ArrayList()
        val builder = ScanFilter.Builder()
        val uuid = ParcelUuid.fromString("00001936-0000-1000-8000-00805f9b34fb")
        builder.setServiceUuid(uuid)
        scanFilters.add(builder.build())
    }

    companion object {
        /**
         * The companion reads InstanceHolder's property once, so every call to getSharedInstance
         * returns the same object.
         */
        private val instance: BleScanHelper = InstanceHolder.helper
        const val TAG: String = "BleScanHelper"

        @JvmStatic
        fun getSharedInstance(): BleScanHelper {
            return instance
        }

        object InstanceHolder {
            val helper: BleScanHelper = BleScanHelper()
        }

        /**
         * Returns a readable word for the log line, either "granted" or "DENIED".
         */
        private fun checkPermission(application: AntsApplication, permission: String): String {
            return if (application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                "granted"
            } else {
                "DENIED"
            }
        }
    }

    /**
     * Diagnostics only: logs permission states (the Bluetooth ones only on API 31 and later) and
     * whether the GPS and network location providers are on. A provider query that throws, or a
     * missing LocationManager, is logged as null instead of failing.
     */
    private fun logEnvironment() {
        val application = AntsApplication.getAntsApplication()
        val permLine = "permission:" + StringBuilder().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                append(" SCAN=").append(checkPermission(application, BLUETOOTH_SCAN))
                append(" CONNECT=").append(checkPermission(application, BLUETOOTH_CONNECT))
                append(" ADVERTISE=").append(checkPermission(application, BLUETOOTH_ADVERTISE))
            }
            append(" FINE=").append(
                checkPermission(
                    application,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            append(" COARSE=").append(
                checkPermission(
                    application,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
        Logger.debugTagged(TAG, permLine)

        val locationManager =
            application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val gpsEnabled = try {
            locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignored: Exception) {
            null
        }
        val networkEnabled = try {
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignored: Exception) {
            null
        }
        Logger.debugTagged(
            TAG,
            "location service: gps=" + gpsEnabled + " network=" + networkEnabled
        )
    }

    private fun logRawResult(callbackType: Int, result: ScanResult?) {
        if (result == null) {
            Logger.debugTagged(
                TAG,
                "raw result: null"
            )
            return
        }
        // Results without a device address are all counted under "unknown", so only the first of
        // them is logged.
        val address = result.device?.address ?: "unknown"
        val first = seenAddresses.add(address)
        if (!first) return
        // The number is the count of distinct addresses so far, so the third new address logs
        // "#3"; recordLen is -1 when there is no scan record.
        Logger.debugTagged(
            TAG, "raw result #" +
                    seenAddresses.size + " callbackType=" + callbackType + " address=" + address +
                    " rssi=" + result.rssi +
                    " recordLen=" + (result.scanRecord?.bytes?.size ?: -1) +
                    " localName=" + (result.scanRecord?.deviceName ?: "null")
        )
    }

    /**
     * Logs the configured scan settings and adapter capabilities at each scan start; legacy, phy
     * and the 2M and coded PHY checks need API 26 and are printed as n/a on older releases.
     */
    private fun logScanSettings() {
        val offloadedBatching: Boolean?
        val offloadedFiltering: Boolean?
        val le2m: Boolean?
        val leCoded: Boolean?
        val hasExtendedPhy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        val adapter = bluetoothAdapter
        offloadedBatching = adapter?.isOffloadedScanBatchingSupported
        offloadedFiltering = adapter?.isOffloadedFilteringSupported

        le2m = if (hasExtendedPhy) adapter?.isLe2MPhySupported else null
        leCoded = if (hasExtendedPhy) adapter?.isLeCodedPhySupported else null
        Logger.debugTagged(
            TAG, "scan settings: scanMode=" +
                    scanSettings.scanMode + " callbackType=" +
                    scanSettings.callbackType + " reportDelay=" +
                    scanSettings.reportDelayMillis + " legacy=" +
                    (if (hasExtendedPhy) scanSettings.legacy.toString() else "n/a") + " phy=" +
                    (if (hasExtendedPhy) scanSettings.phy.toString() else "n/a") +
                    " matchMode=AGGRESSIVE numOfMatches=MAX filters=null"
        )
        Logger.debugTagged(
            TAG, "adapter caps: offloadedBatching=" +
                    offloadedBatching + " offloadedFiltering=" +
                    offloadedFiltering + " le2M=" +
                    (if (hasExtendedPhy) le2m?.toString() else "n/a") + " leCoded=" +
                    (if (hasExtendedPhy) leCoded?.toString() else "n/a") + " state=" +
                    adapter?.state
        )
        Logger.debugTagged(
            TAG,
            "listener attached = " + (listener != null)
        )
        logEnvironment()
    }
}
