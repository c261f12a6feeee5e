/*
 * Shows a reset step of device binding. When the user taps the next button, it routes onward
 * according to the BIND_TYPE extra of the launching intent: most types start a configuration or
 * choose-type screen, while the Bluetooth type runs a 30-second scan through BluetoothViewModel.
 * isSearchBt marks a pending Bluetooth search; the click handler, onResume, the adapter-state
 * receiver and the scan observer all read and clear it, so scan results and adapter changes only
 * act while a search was requested. On Android 12 and up, missing Bluetooth permissions show
 * either a not-found dialog or a permission dialog, and a disabled adapter shows an enable dialog;
 * closing either EnableBtFragment falls back to Wi-Fi configuration through closeListener. The
 * flag survives recreation through saved state, and onDestroy stops the scan and unregisters the
 * receiver that onCreate registered.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.AcitvityResetDeviceBinding
import com.dorvania.yicamera.fragment.BtNoFoundFragment
import com.dorvania.yicamera.fragment.EnableBtFragment
import com.dorvania.yicamera.util.PlatformUtils
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.viewmodel.BluetoothViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.util.permission.PermissionUtil
import app.config.CountryManager
import app.config2.ServerUrls
import event.FinishActivityEvent
import app.log.Logger
import cloud.ellalix.CloudSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import eventbus.RxBus
import receiver.ReceiverRegistrar

class ResetDeviceNextActivity : SimpleBarRootActivity() {
    /**
     * Set in onCreate; every access uses ?. so a call made before inflation changes nothing.
     */
    private var binding: AcitvityResetDeviceBinding? = null
    /**
     * True from the Bluetooth-type tap until a device is found, a not-found dialog is shown, or
     * the flag is restored false; the Bluetooth paths check it before scanning or prompting.
     */
    private var isSearchBt: Boolean = false
    /**
     * Set on every next-button tap; the STATE_OFF branch of mStatusReceive only re-prompts once
     * this is true.
     */
    private var heard: Boolean = false
    /**
     * Replaced with a new instance each time it is shown, unlike the two EnableBtFragment fields
     * below, which are created lazily and reused.
     */
    private var btNoFoundFragment: BtNoFoundFragment? = null
    private var enableBtFragment: EnableBtFragment? = null
    /**
     * Same fragment type as enableBtFragment, told apart by the BT_PERMISSION argument set to true
     * when it is created.
     */
    private var btPermissionFragment: EnableBtFragment? = null
    /**
     * Loading drawable whose level mRefreshAnimator drives.
     */
    private var mAnimatedDrawable: Drawable? = null

    /**
     * Started in onCreate and cancelled in onDestroy; it keeps running even while the loading
     * overlay is hidden.
     */
    private var mRefreshAnimator: ObjectAnimator? = null
    private lateinit var bluetoothViewModel: BluetoothViewModel
    private lateinit var bluetoothAdapter: BluetoothAdapter

    /**
     * Every scan start shows the overlay; the scan observer and a STATE_OFF broadcast hide it.
     */
    private fun showLoading(loading: Boolean) {
        binding?.flLoading?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitvityResetDeviceBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Scoped to this activity, so the scan and its bleDeviceObserver belong to this screen.
        bluetoothViewModel = ViewModelProviders.of(this).get(BluetoothViewModel::class.java)
        bluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        title = getString(R.string.reset_device_title)
        // A PlatformUtils ROM check picks alternative tip and button texts.
        if (PlatformUtils.isMiuiV6To8()) {
            binding?.tvTip?.text = getString(R.string.reset_device_tip_miui)
            binding?.tvNext?.text = getString(R.string.reset_device_next_miui)
        } else {
            binding?.tvTip?.text = getString(R.string.reset_device_tip)
            binding?.tvNext?.text = getString(R.string.reset_device_next)
        }
        binding?.ivIcon?.setImageResource(R.drawable.img_reset_device)
        setTitleBarBackground(R.color.reset_device_title_bar)
        // The video tutorial menu is added only when isChinaServer() is true, the ROM check above
        // is false and isSimulated() is false.
        if (CountryManager.isChinaServer() && !PlatformUtils.isMiuiV6To8()) {
            StatisticHelper.reportEvent(this, "resetDeviceStep3PageExposure", null)
            if (!PlatformUtils.isSimulated()) {
                val tv = TextView(this)
                // This id is what onMenuItemClick tests before it opens the tutorial page.
                tv.id = R.id.menu_video_tutorial
                tv.setOnClickListener { v: View -> onMenuItemClick(v) }
                tv.text = getString(R.string.video_tutorial)
                tv.setTextColor(resources.getColor(R.color.menu_text))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tv.isSingleLine = true
                // Padding is given in dp (16, 8, 15, 7 for left, top, right, bottom) and converted
                // to pixels.
                tv.setPadding(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(8f), DisplayUtil.dpToPx(15f), DisplayUtil.dpToPx(7f))
                tv.setBackgroundResource(R.drawable.bg_menu_text)
                addTextMenu(tv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        binding?.tvNext?.setOnClickListener {
            // Recorded before the type switch, so any tap counts, whatever the bind type.
            heard = true
            if (CountryManager.isChinaServer()) {
                val map = HashMap<String, String>()
                map["buttonName"] = "已听到滴滴声"
                StatisticHelper.reportEvent(this, "resetDeviceStep3PageButtonClick", map)
            }
            // Each matched branch returns, so the code after this when runs only when BIND_TYPE is
            // absent or has another value; for example, an intent without the extra gives null,
            // hits else and falls through to the fallback below.
            when (intent.getStringExtra("BIND_TYPE")) {
                "WiFi绑定" -> {
                    // The first two branches differ only in the BIND_TYPE they pass on; both
                    // forward INTENT_FROM and, when present, did.
                    val wifiIntent = Intent(this, ConfigWifiActivity::class.java)
                    wifiIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                    wifiIntent.putExtra("BIND_TYPE", "WiFi绑定")
                    if (intent.hasExtra("did")) {
                        wifiIntent.putExtra("did", intent.getStringExtra("did"))
                    }
                    startActivity(wifiIntent)
                    return@setOnClickListener
                }
                "声波绑定" -> {
                    val voiceIntent = Intent(this, ConfigWifiActivity::class.java)
                    voiceIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                    voiceIntent.putExtra("BIND_TYPE", "声波绑定")
                    if (intent.hasExtra("did")) {
                        voiceIntent.putExtra("did", intent.getStringExtra("did"))
                    }
                    startActivity(voiceIntent)
                    return@setOnClickListener
                }
                "热点绑定" -> {
                    // In the hotspot branch IGNORE_BT_DEVICE takes precedence over WAV_BIND, and
                    // ResetBtDeviceActivity is used when neither flag is set; every target gets
                    // apDirect set to true.
                    if (intent.getBooleanExtra(INTENT_IGNORE_BT_DEVICE, false)) {
                        val bindWifiIntent = Intent(this, ChooseTypeActivity::class.java)
                        bindWifiIntent.putExtra("apDirect", true)
                        bindWifiIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                        bindWifiIntent.putExtra("BIND_TYPE", "热点绑定")
                        if (intent.hasExtra("did")) {
                            bindWifiIntent.putExtra("did", intent.getStringExtra("did"))
                        }
                        startActivity(bindWifiIntent)
                    } else if (intent.getBooleanExtra(INTENT_WAV_BIND, false)) {
                        val bindWifiIntent = Intent(this, ConfigWifiActivity::class.java)
                        bindWifiIntent.putExtra("apDirect", true)
                        bindWifiIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                        // Forwards the incoming BIND_TYPE, which in this branch is always the
                        // matched literal.
                        bindWifiIntent.putExtra("BIND_TYPE", intent.getStringExtra("BIND_TYPE"))
                        if (intent.hasExtra("did")) {
                            bindWifiIntent.putExtra("did", intent.getStringExtra("did"))
                        }
                        startActivity(bindWifiIntent)
                    } else {
                        val resetIntent = Intent(this, ResetBtDeviceActivity::class.java)
                        resetIntent.putExtra("apDirect", true)
                        resetIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                        resetIntent.putExtra("BIND_TYPE", "热点绑定")
                        if (intent.hasExtra("did")) {
                            resetIntent.putExtra("did", intent.getStringExtra("did"))
                        }
                        startActivity(resetIntent)
                    }
                    return@setOnClickListener
                }
                "蓝牙绑定" -> {
                    // Set before the checks so that onResume or a STATE_ON broadcast can carry the
                    // search on after the user returns from a permission or Bluetooth prompt.
                    isSearchBt = true
                    val btPermissionGranted = PermissionUtil.from(this).hasPermissions(*btPermissions)
                    // Permissions are checked only on API 31 and up, where the three Bluetooth
                    // permissions in btPermissions are runtime permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!btPermissionGranted) {
                            // On the two ROMs tested here no permission dialog is offered: the
                            // pending search is dropped and the not-found dialog is shown instead.
                            if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                                if (CountryManager.isChinaServer()) {
                                    StatisticHelper.reportEvent(this, "notFindBluetoothDeviceAlertExposure", null)
                                }
                                isSearchBt = false
                                btNoFoundFragment = BtNoFoundFragment()
                                btNoFoundFragment?.show(supportFragmentManager, "")
                            } else {
                                // Built once with BT_PERMISSION set to true and closeListener
                                // attached; the isVisible check stops the same instance from being
                                // shown twice.
                                if (btPermissionFragment == null) {
                                    btPermissionFragment = EnableBtFragment()
                                    btPermissionFragment?.setClickListener(closeListener)
                                    val bundle = Bundle()
                                    bundle.putBoolean("BT_PERMISSION", true)
                                    btPermissionFragment?.arguments = bundle
                                }
                                if (btPermissionFragment?.isVisible == true) {
                                    return@setOnClickListener
                                } else {
                                    btPermissionFragment?.show(supportFragmentManager, "")
                                }
                            }
                            // Returns whether or not a dialog was shown; the scan waits until
                            // onResume sees the permissions granted.
                            return@setOnClickListener
                        }
                    }
                    // With the adapter off, the enable dialog is shown and the scan is left to the
                    // STATE_ON broadcast or to onResume.
                    if (!bluetoothAdapter.isEnabled) {
                        if (enableBtFragment == null) {
                            enableBtFragment = EnableBtFragment()
                            enableBtFragment?.setClickListener(closeListener)
                        }
                        if (enableBtFragment?.isVisible == true) {
                            return@setOnClickListener
                        } else {
                            enableBtFragment?.show(supportFragmentManager, "")
                        }
                        return@setOnClickListener
                    }
                    // Scans for 30000 ms; the outcome arrives through bleDeviceObserver, which
                    // hides the overlay.
                    bluetoothViewModel.startScan(30000)
                    showLoading(true)
                    return@setOnClickListener
                }
                else -> {}
            }
            // Fallback for an unmatched BIND_TYPE, with the same three-way choice as the hotspot
            // branch. It sets apHotspot instead of apDirect, and only the ConfigWifiActivity
            // target gets INTENT_FROM and BIND_TYPE.
            if (intent.getBooleanExtra(INTENT_IGNORE_BT_DEVICE, false)) {
                val bindWifiIntent = Intent(this, ChooseTypeActivity::class.java)
                bindWifiIntent.putExtra("apHotspot", true)
                if (intent.hasExtra("did")) {
                    bindWifiIntent.putExtra("did", intent.getStringExtra("did"))
                }
                startActivity(bindWifiIntent)
            } else if (intent.getBooleanExtra(INTENT_WAV_BIND, false)) {
                val bindWifiIntent = Intent(this, ConfigWifiActivity::class.java)
                bindWifiIntent.putExtra("apHotspot", true)
                bindWifiIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                bindWifiIntent.putExtra("BIND_TYPE", intent.getStringExtra("BIND_TYPE"))
                if (intent.hasExtra("did")) {
                    bindWifiIntent.putExtra("did", intent.getStringExtra("did"))
                }
                startActivity(bindWifiIntent)
            } else {
                val resetIntent = Intent(this, ResetBtDeviceActivity::class.java)
                resetIntent.putExtra("apHotspot", true)
                if (intent.hasExtra("did")) {
                    resetIntent.putExtra("did", intent.getStringExtra("did"))
                }
                startActivity(resetIntent)
            }
        }
        // Bounds are set to the intrinsic size because setCompoundDrawables draws with the bounds
        // already on the drawable.
        mAnimatedDrawable = resources.getDrawable(R.drawable.loading_rotate)
        if (mAnimatedDrawable != null) {
            mAnimatedDrawable?.setBounds(0, 0, mAnimatedDrawable?.intrinsicWidth!!, mAnimatedDrawable?.intrinsicHeight!!)
        }
        binding?.tvLoading?.setCompoundDrawables(null, mAnimatedDrawable, null, null)
        // 10000 is the top of the Drawable level range, so each 2000 ms cycle sweeps the rotate
        // drawable through its full range. It repeats indefinitely.
        mRefreshAnimator = ObjectAnimator.ofInt(mAnimatedDrawable, "level", 0, 10000)
        mRefreshAnimator?.duration = 2000
        mRefreshAnimator?.repeatCount = ValueAnimator.INFINITE
        mRefreshAnimator?.interpolator = LinearInterpolator()
        mRefreshAnimator?.start()
        binding?.flLoading?.setOnClickListener(this)
        // Any emission hides the overlay, but only acts while a search is pending. Clearing
        // isSearchBt first means a second emission cannot launch another screen or dialog. A found
        // device goes to ConfigWifiActivity with its own did, not the incoming one; a null result
        // shows the not-found dialog.
        bluetoothViewModel.bleDeviceObserver.observe(this) { device ->
            showLoading(false)
            if (device != null) {
                if (isSearchBt) {
                    isSearchBt = false
                    val detailIntent = Intent(this, ConfigWifiActivity::class.java)
                    detailIntent.putExtra("bt_bind", device)
                    detailIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
                    detailIntent.putExtra("did", device.did)
                    detailIntent.putExtra("BIND_TYPE", "蓝牙绑定")
                    startActivity(detailIntent)
                }
            } else {
                if (isSearchBt) {
                    if (CountryManager.isChinaServer()) {
                        StatisticHelper.reportEvent(this, "notFindBluetoothDeviceAlertExposure", null)
                    }
                    isSearchBt = false
                    btNoFoundFragment = BtNoFoundFragment()
                    btNoFoundFragment?.show(supportFragmentManager, "")
                }
            }
        }
        // Adapter on and off changes reach mStatusReceive for the life of the activity; onDestroy
        // unregisters it.
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        with(ReceiverRegistrar) { registerReceiverCompat(mStatusReceive, intentFilter, Context.RECEIVER_EXPORTED) }

        // Close this page when the finish event is posted on the bus
        RxBus.getInstance().toObservable(FinishActivityEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(Consumer {
                // The subscription is bound to scopeProvider through AutoDispose, so it ends with
                // that scope rather than needing manual disposal.
                finish()
            })
    }

    /**
     * Stopping the scan here keeps a late result from reaching the observer. The animator is
     * cancelled because it repeats forever.
     */
    override fun onDestroy() {
        super.onDestroy()
        bluetoothViewModel.stopScan()
        unregisterReceiver(mStatusReceive)
        mRefreshAnimator?.cancel()
    }

    /**
     * The click statistic is reported for any menu item when isChinaServer() is true, with did
     * sent as an empty string if the extra holds null; only the tutorial id opens a page.
     */
    override fun onMenuItemClick(v: View) {
        super.onMenuItemClick(v)
        if (CountryManager.isChinaServer()) {
            val map = HashMap<String, String>()
            map["buttonName"] = "视频教程"
            if (intent.hasExtra("did")) {
                map["did"] = intent.getStringExtra("did") ?: ""
            }
            StatisticHelper.reportEvent(this, "resetDeviceStep3PageButtonClick", map)
        }
        if (v.id == R.id.menu_video_tutorial) {
            try {
                // The URL carries appVersion and appPlatform. If the package lookup throws, the
                // catch builds the same URL without appVersion, so the page still opens.
                var versionName = packageManager.getPackageInfo(packageName, 0).versionName
                var url = ServerUrls.APP_BIND_TEACHING_URL + "?appVersion=" + versionName + "&appPlatform=" + CloudSdk.moduleConfig.appPlatform
                H5Activity.launch(this, url)
            } catch (e: java.lang.Exception) {
                var url = ServerUrls.APP_BIND_TEACHING_URL + "?appPlatform=" + CloudSdk.moduleConfig.appPlatform
                H5Activity.launch(this, url)
            }
        }
    }

    /**
     * Shared by both EnableBtFragment instances. Closing either one abandons the Bluetooth path
     * and opens Wi-Fi configuration with BIND_WIFI_24 set to true, forwarding INTENT_FROM and did.
     */
    private val closeListener = object : EnableBtFragment.EnableBtCloseListener {
        override fun onClose() {
            val boltIntent = Intent(this@ResetDeviceNextActivity, ConfigWifiActivity::class.java)
            boltIntent.putExtra("INTENT_FROM", intent.getStringExtra("INTENT_FROM"))
            boltIntent.putExtra("BIND_TYPE", "WiFi绑定")
            boltIntent.putExtra("BIND_WIFI_24", true)
            if (getIntent().hasExtra("did")) {
                boltIntent.putExtra("did", getIntent().getStringExtra("did"))
            }
            startActivity(boltIntent)
        }
    }

    /**
     * Runs before onResume, so a search pending before recreation is resumed there; the flag is
     * false when the key is absent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isSearchBt = savedInstanceState.getBoolean("SEARCH_BT")
    }

    /**
     * Re-evaluates a pending search each time the screen returns, for example from system
     * permission or Bluetooth settings, and only on API 31 and up. Example: the user taps the
     * Bluetooth type, grants the permissions and comes back with the adapter on; the permission
     * dialog is dismissed and a 30000 ms scan starts. Any exception is printed and otherwise
     * ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            val btPermissionGranted = PermissionUtil.from(this).hasPermissions(*btPermissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (btPermissionGranted) {
                    btPermissionFragment?.dismissAllowingStateLoss()
                    if (isSearchBt) {
                        if (!bluetoothAdapter.isEnabled) {
                            if (enableBtFragment == null) {
                                enableBtFragment = EnableBtFragment()
                                enableBtFragment?.setClickListener(closeListener)
                            }
                            // Both the showing check and the isAdded check keep one instance from
                            // being added twice under the same tag.
                            if (enableBtFragment?.dialog?.isShowing == true) {
                                return
                            }
                            if (enableBtFragment?.isAdded != true) {
                                enableBtFragment?.show(supportFragmentManager, "resumeEnableBt")
                            }
                            return
                        }
                        bluetoothViewModel.startScan(30000)
                        showLoading(true)
                    }
                } else {
                    // Without permissions, nothing happens unless a search is pending or the
                    // enable dialog is visible; in that case the enable dialog gives way to the
                    // permission or not-found dialog.
                    if (!isSearchBt && enableBtFragment?.isVisible != true) {
                        return
                    }
                    enableBtFragment?.dismissAllowingStateLoss()
                    if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                        if (CountryManager.isChinaServer()) {
                            StatisticHelper.reportEvent(this, "notFindBluetoothDeviceAlertExposure", null)
                        }
                        btNoFoundFragment = BtNoFoundFragment()
                        btNoFoundFragment?.show(supportFragmentManager, "")
                        // isSearchBt is cleared only if the new dialog already reports showing at
                        // this point.
                        if (btNoFoundFragment?.dialog?.isShowing == true) {
                            isSearchBt = false
                        }
                    } else {
                        if (btPermissionFragment == null) {
                            btPermissionFragment = EnableBtFragment()
                            btPermissionFragment?.setClickListener(closeListener)
                            val bundle = Bundle()
                            bundle.putBoolean("BT_PERMISSION", true)
                            btPermissionFragment?.arguments = bundle
                        }
                        if (btPermissionFragment?.dialog?.isShowing == true) {
                            return
                        }
                        if (btPermissionFragment?.isAdded != true) {
                            btPermissionFragment?.show(supportFragmentManager, "resumeBtPermission")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All three must be granted for hasPermissions to pass.
     */
    private val btPermissions = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_ADVERTISE
    )

    /**
     * EXTRA_STATE falls back to 0, which matches none of the four handled states, so such a
     * broadcast changes nothing.
     */
    private val mStatusReceive: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    // Adapter switched off: the overlay is always hidden, but the scan is stopped
                    // and the user re-prompted only while a search is pending and the next button
                    // has been tapped.
                    BluetoothAdapter.STATE_OFF -> {
                        Logger.debugNonNull("bt STATE_OFF")
                        showLoading(false)
                        if (!isSearchBt) {
                            Logger.debugNonNull("ignore bt")
                            return
                        }
                        bluetoothViewModel.stopScan()
                        if (heard) {
                            // A visible permission dialog already covers this case, so no second
                            // prompt is raised.
                            if (btPermissionFragment?.isVisible == true) {
                                return
                            }
                            val btPermissionGranted = PermissionUtil.from(this@ResetDeviceNextActivity).hasPermissions(*btPermissions)
                            // Missing permissions take priority over the disabled adapter: the
                            // enable dialog is dismissed and the same ROM split as in the click
                            // handler follows.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !btPermissionGranted) {
                                enableBtFragment?.dismissAllowingStateLoss()
                                if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                                    if (CountryManager.isChinaServer()) {
                                        StatisticHelper.reportEvent(this@ResetDeviceNextActivity, "notFindBluetoothDeviceAlertExposure", null)
                                    }
                                    btNoFoundFragment = BtNoFoundFragment()
                                    btNoFoundFragment?.show(supportFragmentManager, "")
                                    if (btNoFoundFragment?.isVisible == true) {
                                        isSearchBt = false
                                    }
                                    return
                                } else {
                                    if (btPermissionFragment == null) {
                                        btPermissionFragment = EnableBtFragment()
                                        btPermissionFragment?.setClickListener(closeListener)
                                        val bundle = Bundle()
                                        bundle.putBoolean("BT_PERMISSION", true)
                                        btPermissionFragment?.arguments = bundle
                                    }
                                    btPermissionFragment?.show(supportFragmentManager, "")
                                    return
                                }
                            }
                            // The existing enable dialog is reused unless it is already visible;
                            // otherwise one is created with closeListener.
                            if (enableBtFragment != null) {
                                if (enableBtFragment?.isVisible == true) {
                                    return
                                }
                                enableBtFragment?.show(supportFragmentManager, "")
                            } else {
                                enableBtFragment = EnableBtFragment()
                                enableBtFragment?.setClickListener(closeListener)
                                enableBtFragment?.show(supportFragmentManager, "")
                            }
                        }
                    }
                    // Adapter switched on during a pending search: the enable dialog is dismissed
                    // and the permissions are checked again before scanning. Example: the adapter
                    // is off at the tap, so the enable dialog shows; the user turns Bluetooth on,
                    // this branch runs and a 30000 ms scan starts.
                    BluetoothAdapter.STATE_ON -> {
                        Logger.debugNonNull("bt STATE_ON")
                        if (!isSearchBt) {
                            Logger.debugNonNull("ignore bt")
                            return
                        }
                        enableBtFragment?.dismissAllowingStateLoss()
                        val btPermissionGranted = PermissionUtil.from(this@ResetDeviceNextActivity).hasPermissions(*btPermissions)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !btPermissionGranted) {
                            if (PlatformUtils.isHarmonyOs() || PlatformUtils.isOppoRom()) {
                                if (CountryManager.isChinaServer()) {
                                    StatisticHelper.reportEvent(this@ResetDeviceNextActivity, "notFindBluetoothDeviceAlertExposure", null)
                                }
                                btNoFoundFragment = BtNoFoundFragment()
                                btNoFoundFragment?.show(supportFragmentManager, "")
                                if (btNoFoundFragment?.isVisible == true) {
                                    isSearchBt = false
                                }
                            } else {
                                if (btPermissionFragment == null) {
                                    btPermissionFragment = EnableBtFragment()
                                    btPermissionFragment?.setClickListener(closeListener)
                                    val bundle = Bundle()
                                    bundle.putBoolean("BT_PERMISSION", true)
                                    btPermissionFragment?.arguments = bundle
                                }
                                if (btPermissionFragment?.isVisible != true) {
                                    btPermissionFragment?.show(supportFragmentManager, "")
                                }
                            }
                            return
                        }
                        bluetoothViewModel.startScan(30000)
                        showLoading(true)
                    }
                    // Transitional states are only logged; the search reacts only to STATE_ON and
                    // STATE_OFF.
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        Logger.debugNonNull("bt STATE_TURNING_ON")
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        Logger.debugNonNull("bt STATE_TURNING_OFF")
                    }
                }
            }
        }
    }

    /**
     * The two EnableBtFragment dialogs are dismissed before super saves state, so they are not
     * restored with the fragment state. The saved isSearchBt lets onResume re-show them after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        enableBtFragment?.dismissAllowingStateLoss()
        btPermissionFragment?.dismissAllowingStateLoss()
        super.onSaveInstanceState(outState)
        outState.putBoolean("SEARCH_BT", isSearchBt)
    }

    /**
     * Boolean extra keys read from the launching intent to pick the next screen in the hotspot and
     * fallback paths.
     */
    companion object {
        private const val INTENT_WAV_BIND = "WAV_BIND"
        private const val INTENT_IGNORE_BT_DEVICE = "IGNORE_BT_DEVICE"
    }

}
