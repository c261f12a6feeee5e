/*
 * Runs a BLE test screen on top of the shared BleManager. The start button first checks that
 * Bluetooth is on and that permissions are held, then clears the device list and log and starts a
 * scan. Manager callbacks arrive through one listener, which adds found devices to the adapter and
 * lines to the log. Tapping a row stops the scan and connects to that device. The first reply on a
 * connection that parses as JSON with a non-empty "sn" triggers one reset command, guarded by
 * bindRequested. The listener is added in onCreate and removed, followed by a disconnect, in
 * onDestroy.
 */
package com.dorvania.yicamera.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bluetooth.device.BleDeviceItem
import com.dorvania.yicamera.R
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.permission.PermissionUtil
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import app.callback2.ResultListener

/**
 * 蓝牙扫描 + 绑定流程测试页。
 *
 * 底层由 [BleManager] 单例管理蓝牙扫描与连接，本 Activity 只做 UI 展示和用户交互。
 */
class BluetoothDemoActivity : BaseActivity() {

    companion object {
        /**
         * Millisecond timestamps for log lines, for example 14:03:07.250.
         */
        private val TIME_FMT = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
    }

    private lateinit var btnStart: Button
    private lateinit var rvDevices: RecyclerView
    private lateinit var svLog: ScrollView
    private lateinit var tvLog: TextView

    private val adapter = BleDeviceAdapter()
    private val disposables = CompositeDisposable()

    private lateinit var bleManager: BleManager
    /**
     * True once a reset has gone out on the current connection; it is cleared on disconnect and
     * before each new connect, so each connection sends at most one reset.
     */
    private var bindRequested = false

    /** BleManager 回调 → UI 桥 */
    private val bleListener = object : BleManager.Listener {
        override fun onDeviceFound(item: BleDeviceItem) {
            adapter.upsert(item)
        }

        override fun onLog(msg: String) {
            appendLog(msg)
        }

        override fun onScanStopped() {
            appendLog("scan finished.")
        }

        override fun onDisconnected() {
            appendLog("[disconnected]")
            // 重置绑定标记，下次连接可再次发送 reset
            bindRequested = false
        }

        override fun onConnected() {
            appendLog("[connected]")
        }

        override fun onResponse(text: String) {
            handleBleResponse(text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bluetooth_demo)

        setTitle("Bluetooth Demo")

        btnStart = findViewById(R.id.btn_start)
        rvDevices = findViewById(R.id.rv_devices)
        svLog = findViewById(R.id.sv_log)
        tvLog = findViewById(R.id.tv_log)

        rvDevices.layoutManager = LinearLayoutManager(this)
        rvDevices.adapter = adapter
        adapter.setItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                onDeviceClick(position)
            }
        })

        bleManager = BleManager.getInstance(applicationContext)
        // The listener is added before the BLE feature check, so when the activity finishes early
        // it is still removed in onDestroy.
        bleManager.addListener(bleListener)

        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "当前设备不支持 BLE", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        btnStart.setOnClickListener { onStartClick() }

        appendLog("ready. tap 开始扫描 to start.")
    }

    override fun onDestroy() {
        disposables.clear()
        // 解绑自己的监听
        bleManager.removeListener(bleListener)
        // 页面销毁时断开连接
        bleManager.disconnect()
        super.onDestroy()
    }

    private fun appendLog(msg: String) {
        val line = "[${TIME_FMT.format(Date())}] $msg"
        val cur = tvLog.text
        // A newline is added only when the log already has text, so the first line after a clear
        // has no blank line above it.
        tvLog.append(if (cur.isNullOrEmpty()) line else "\n$line")
        // Posted so the scroll runs after the TextView has laid out the new text; scrolling at
        // once would use the old content height.
        svLog.post { svLog.fullScroll(View.FOCUS_DOWN) }
    }

    // ==================== 蓝牙 / 权限 ====================

    private fun ensureBluetoothEnabled(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // A null adapter means the device has no Bluetooth hardware.
        if (adapter == null) {
            Toast.makeText(this, "无 BluetoothAdapter", Toast.LENGTH_SHORT).show()
            return false
        }
        if (!adapter.isEnabled) {
            Toast.makeText(this, "请先开启蓝牙", Toast.LENGTH_SHORT).show()
            // If the settings screen cannot be opened, the error is swallowed; the toast is still
            // shown and false is returned.
            try { startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS)) } catch (e: Exception) {}
            return false
        }
        return true
    }

    /**
     * 权限申请回调：授权后执行 onGranted()，被拒绝时仅提示
     */
    private class PermissionListener(
        private val action: () -> Unit,
        private val activity: BluetoothDemoActivity
    ) : ResultListener {
        override fun onResult(requestCode: Int, deniedPermissions: MutableList<String>?) {
            Toast.makeText(activity, "缺少蓝牙权限，无法扫描", Toast.LENGTH_SHORT).show()
        }

        override fun onError(requestCode: Int) {
            action.invoke()
        }
    }

    /** 先检查权限，缺失则申请；全部授权后执行 onGranted() */
    private fun requestBluetoothPermissionsThen(onGranted: () -> Unit) {
        val list = ArrayList<String>()
        // From Android 12 (S), scanning and connecting need BLUETOOTH_SCAN and BLUETOOTH_CONNECT,
        // while fine location is requested on every version. On API 30, for example, the list
        // holds only ACCESS_FINE_LOCATION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN)
            list.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        list.add(Manifest.permission.ACCESS_FINE_LOCATION)
        val util = PermissionUtil.of(this)
        // When every permission is already held, the action runs at once with no request dialog.
        if (util.hasPermissions(*list.toTypedArray())) {
            onGranted.invoke()
            return
        }
        val listener = PermissionListener(onGranted, this)
        util.requestPermissions(this, 121, listener, *list.toTypedArray())
    }

    // ==================== 扫描 ====================

    private fun onStartClick() {
        // If the Bluetooth check fails, the user is sent to settings and no scan starts; the user
        // has to tap again after turning Bluetooth on.
        if (!ensureBluetoothEnabled()) return
        requestBluetoothPermissionsThen {
            // The list and log are reset only inside the granted action, so a tap that does not
            // reach it keeps the earlier results on screen.
            adapter.clear()
            tvLog.text = ""
            appendLog("---- new scan ----")
            // 使用 BleManager 默认的扫描时长
            bleManager.startScan()
        }
    }

    private fun onDeviceClick(position: Int) {
        // A position outside the list gives null, and the tap is ignored.
        val item = adapter.getItem(position) ?: return
        appendLog("user tapped: ${item.name} / ${item.address}")
        // The scan is stopped and the reset guard is cleared before connecting, so the new
        // connection can trigger its own reset.
        bleManager.stopScan()
        bindRequested = false
        bleManager.connect(item.device)
    }

    // ==================== 蓝牙响应处理 ====================

    private fun handleBleResponse(text: String) {
        // 防止重复触发 reset
        if (bindRequested) return
        // A reply that is not JSON is logged and dropped without setting the flag, so a later
        // valid reply can still trigger the reset.
        val parsed = try {
            JSONObject(text)
        } catch (e: Exception) {
            appendLog("⚠ parse response failed: ${e.message}")
            return
        }
        val sn = parsed.optString("sn", "")
        if (sn.isEmpty()) {
            appendLog("⚠ response missing 'sn' field, skip.")
            return
        }
        // The flag is set before sending, so further replies on this connection return early
        // whatever sendJson reports; its result is only logged.
        bindRequested = true
        appendLog("==> sendJson {\"type\":\"reset\"} sn=${sn}")
        val ok = bleManager.sendJson("{\"type\":\"reset\"}")
        appendLog("<== sendJson(reset) result=${ok}")
    }
}
