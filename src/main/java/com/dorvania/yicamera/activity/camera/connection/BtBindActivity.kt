/*
 * Runs the device power-on screen of camera pairing. The user says whether the device beeped, can
 * switch the binding mode from a popup menu, and is then sent to the next pairing activity with
 * the needed extras. selectedWay holds the chosen menu item's view id, and the "heard" handler
 * branches on it. For Bluetooth binding, the activity checks Android 12+ runtime permissions and
 * the adapter state, starts a 30-second scan in BluetoothViewModel and waits for bleDeviceObserver
 * to report a device or null. While isSearchBt is set, onResume and an adapter-state receiver
 * re-run these checks, so the flow carries on after the user returns from a permission or enable
 * prompt.
 */
package com.dorvania.yicamera.activity.camera.connection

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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.BleDevice
import com.dorvania.yicamera.databinding.ActivityBtBindBinding
import com.dorvania.yicamera.fragment.BtNoFoundFragment
import com.dorvania.yicamera.fragment.EnableBtFragment
import com.dorvania.yicamera.util.PlatformUtils
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.viewmodel.BluetoothViewModel
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.util.permission.PermissionUtil

import app.config.CountryManager
import app.config2.DeviceVersions
import app.callback2.ResultListener
import event.QuitEvent
import app.log.LogDelegate
import eventbus.RxBus
import receiver.ReceiverRegistrar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashMap

/**
 * One activity acts as the click listener for the screen's buttons, the title-bar menu and every
 * popup item, so onClick tells them apart by view id alone.
 */
class BtBindActivity : SimpleBarRootActivity() {
    
    /**
     * Holds a view id from the popup layout, which also serves as the current binding-mode key.
     * The default is always replaced in onCreate before any click can read it.
     */
    private var selectedWay = R.id.p31
    /**
     * Analytics "bindingMode" value, taken from the INTENT_FROM extra in onCreate.
     */
    private var from: String = "WiFi连接"
    /**
     * Analytics parameters shared by every reported event and never cleared. A key set by one
     * click, such as secondaryBindingMode, is still sent with later events.
     */
    private val map = HashMap<String, String>()
    private var binding: ActivityBtBindBinding? = null
    private lateinit var bluetoothViewModel: BluetoothViewModel
    private lateinit var tvApBind: TextView
    private lateinit var tvWifiBind: TextView
    private lateinit var tvBtBind: TextView
    private lateinit var tvApWatch: TextView
    private lateinit var line0: View
    private lateinit var line1: View
    private lateinit var line2: View
    private lateinit var line3: View
    /**
     * Created near the end of onCreate, after the popup items already have their listeners; every
     * use goes through a safe call.
     */
    private var switchPopupWindow: PopupWindow? = null
    private lateinit var tvWavBind: TextView
    /**
     * From the WAV_BIND extra; it changes the default mode, the visible menu items and where both
     * hotspot modes lead.
     */
    private var wavBind = false
    private lateinit var tvMenu: TextView
    /**
     * Set only by the "heard" button and never reset. The STATE_OFF branch of mStatusReceive needs
     * it before it prompts the user to turn Bluetooth back on.
     */
    private var heard: Boolean = false
    /**
     * Prompt asking the user to turn Bluetooth on; created lazily and reused.
     */
    private var enableBtFragment: EnableBtFragment? = null
    /**
     * Same fragment class as enableBtFragment, but given the BT_PERMISSION argument so it acts as
     * the Android 12+ permission prompt.
     */
    private var btPermissionFragment: EnableBtFragment? = null
    private var btNoFoundFragment: BtNoFoundFragment? = null
    private var mAnimatedDrawable: Drawable? = null
    private var mRefreshAnimator: ObjectAnimator? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var quitDisposable: Disposable? = null
    /**
     * From the IGNORE_BT_DEVICE extra. It wins over wavBind when choosing the default mode, and
     * the two hotspot modes then go to ChooseTypeActivity.
     */
    private var ignoreBt: Boolean = false
    /**
     * Gates the scan result observer, the adapter-state receiver and onResume. It is cleared once
     * a device is handed on or the not-found dialog is shown, and it survives recreation through
     * the saved state.
     */
    private var isSearchBt: Boolean = false // 是否点击过配网蓝牙按钮

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // "Heard the beep" button: records the click, opens the screen for selectedWay and
            // then reports the analytics event.
            R.id.hS0 -> {
                heard = true
                map["buttonName"] = "已听到滴滴声"
                when (selectedWay) {
                    // Sound-wave binding copies "did" without a hasExtra check, so the extra holds
                    // null when the incoming intent has none.
                    R.id.k31 -> { // 声波绑定
                        map["secondaryBindingMode"] = "声波绑定"
                        val intent = Intent(this, ConfigWifiActivity::class.java)
                        intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                        intent.putExtra("BIND_TYPE", "声波绑定")
                        intent.putExtra("did", getIntent().getStringExtra("did"))
                        startActivity(intent)
                    }
                    R.id.p31 -> { // WIFI绑定
                        map["secondaryBindingMode"] = "WiFi绑定"
                        val intent = Intent(this, ConfigWifiActivity::class.java)
                        intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                        intent.putExtra("BIND_TYPE", "WiFi绑定")
                        if (getIntent().hasExtra("did")) {
                            intent.putExtra("did", getIntent().getStringExtra("did"))
                        }
                        startActivity(intent)
                    }
                    // Hotspot binding has three targets, tested in order: ChooseTypeActivity when
                    // ignoreBt, ConfigWifiActivity (passing on the incoming BIND_TYPE) when
                    // wavBind, and ResetBtDeviceActivity otherwise.
                    R.id.lL0 -> { // 热点绑定
                        map["secondaryBindingMode"] = "热点绑定"
                        if (ignoreBt) {
                            val intent = Intent(this, ChooseTypeActivity::class.java)
                            intent.putExtra("apDirect", true)
                            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                            intent.putExtra("BIND_TYPE", "热点绑定")
                            if (getIntent().hasExtra("did")) {
                                intent.putExtra("did", getIntent().getStringExtra("did"))
                            }
                            startActivity(intent)
                        } else if (wavBind) {
                            val intent = Intent(this, ConfigWifiActivity::class.java)
                            intent.putExtra("apDirect", true)
                            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                            intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"))
                            if (getIntent().hasExtra("did")) {
                                intent.putExtra("did", getIntent().getStringExtra("did"))
                            }
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, ResetBtDeviceActivity::class.java)
                            intent.putExtra("apDirect", true)
                            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                            intent.putExtra("BIND_TYPE", "热点绑定")
                            if (getIntent().hasExtra("did")) {
                                intent.putExtra("did", getIntent().getStringExtra("did"))
                            }
                            startActivity(intent)
                        }
                    }
                    // Hotspot watching follows the same three-way split as hotspot binding, with
                    // the apHotspot flag instead of apDirect.
                    R.id.nL0 -> {// 热点观看
                        map["secondaryBindingMode"] = "热点观看"
                        if (ignoreBt) {
                            val intent = Intent(this, ChooseTypeActivity::class.java)
                            intent.putExtra("apHotspot", true)
                            intent.putExtra("BIND_TYPE", "热点观看")
                            if (getIntent().hasExtra("did")) {
                                intent.putExtra("did", getIntent().getStringExtra("did"))
                            }
                            startActivity(intent)
                        } else if (wavBind) {
                            val intent = Intent(this, com.dorvania.yicamera.activity.ap.HotSearchActivity::class.java)
                            intent.putExtra("apHotspot", true)
                            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                            intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"))
                            if (getIntent().hasExtra("did")) {
                                intent.putExtra("did", getIntent().getStringExtra("did"))
                            }
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, ResetBtDeviceActivity::class.java)
                            intent.putExtra("apHotspot", true)
                            intent.putExtra("BIND_TYPE", "热点观看")
                            if (getIntent().hasExtra("did")) {
                                intent.putExtra("did", getIntent().getStringExtra("did"))
                            }
                            startActivity(intent)
                        }
                    }
                    // Bluetooth binding sets isSearchBt before any check, so a later STATE_ON
                    // broadcast or onResume can finish the flow. For example, on Android 12 with
                    // permissions granted and the adapter off, the enable prompt opens; when the
                    // user turns Bluetooth on, mStatusReceive starts the scan.
                    R.id.eM0 -> {
                        isSearchBt = true
                        map["secondaryBindingMode"] = "蓝牙绑定"
                        val hasPermission = PermissionUtil.of(this).hasPermissions(*btPermissions)
                        // Below Android 12 no runtime Bluetooth permission is checked here. A null
                        // adapter counts as disabled.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || hasPermission) {
                            if (bluetoothAdapter?.isEnabled != true) {
                                if (enableBtFragment == null) {
                                    enableBtFragment = EnableBtFragment()
                                    enableBtFragment?.setClickListener(closeListener)
                                }
                                if (enableBtFragment == null || !enableBtFragment!!.isVisible) {
                                    enableBtFragment?.show(supportFragmentManager, "")
                                }
                            } else {
                                // Scans for 30000 ms and shows the loading overlay;
                                // bleDeviceObserver in onCreate handles the outcome.
                                bluetoothViewModel.startScan(30000L)
                                showLoading(true)
                            }
                        } else if (PlatformUtils.isRestrictedRom() || PlatformUtils.isCustomRom()) {
                            if (CountryManager.isChinaServer()) {
                                StatisticHelper.reportEvent(this,"notFindBluetoothDeviceAlertExposure", null)
                            }
                            isSearchBt = false
                            btNoFoundFragment = BtNoFoundFragment()
                            btNoFoundFragment?.show(supportFragmentManager, "")
                        } else {
                            // The permission prompt is built once with BT_PERMISSION=true and
                            // reused on later clicks.
                            if (btPermissionFragment == null) {
                                btPermissionFragment = EnableBtFragment().apply { setClickListener(closeListener) }
                                val bundle = Bundle()
                                bundle.putBoolean("BT_PERMISSION", true)
                                btPermissionFragment?.arguments = bundle
                            }
                            if (btPermissionFragment == null || !btPermissionFragment!!.isVisible) {
                                btPermissionFragment?.show(supportFragmentManager, "")
                            }
                        }
                    }
                }
                // Reported after navigation has started, with whatever keys the map has gathered
                // so far.
                if (CountryManager.isChinaServer()) {
                    StatisticHelper.reportEvent(this,"devicePowerOnPageButtonClick", map)
                }
            }
            
            // "Didn't hear the beep" opens ResetDeviceActivity. Writing "-" into bindingMode
            // replaces the INTENT_FROM value for every later event as well.
            R.id.KU0 -> {
                map["buttonName"] = "未听到滴滴声"
                map["bindingMode"] = "-"
                if (CountryManager.isChinaServer()) {
                    StatisticHelper.reportEvent(this,"devicePowerOnPageButtonClick", map)
                }
                val intent = Intent(this, ResetDeviceActivity::class.java)
                intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                // Only three modes have labels. Sound-wave (k31) and hotspot-watch (nL0) fall to
                // the else branch and send an empty BIND_TYPE.
                val bind = when (selectedWay) {
                    R.id.p31 -> "WiFi绑定"
                    R.id.lL0 -> "热点绑定"
                    R.id.eM0 -> "蓝牙绑定"
                    else -> ""
                }
                intent.putExtra("BIND_TYPE", bind)
                intent.putExtra("IGNORE_BT_DEVICE", ignoreBt)
                if (getIntent().hasExtra("did")) {
                    intent.putExtra("did", getIntent().getStringExtra("did"))
                }
                startActivity(intent)
            }
            
            // Title-bar menu: opens the popup just below tvMenu, shifted left by half of its
            // width. For example, tvMenu at window x=900 and y=100, 200 px wide and 60 px tall,
            // gives the popup position (800, 160).
            R.id.k1 -> {
                map["buttonName"] = "切换绑定方式"
                map["bindingMode"] = "-"
                if (CountryManager.isChinaServer()) {
                    StatisticHelper.reportEvent(this,"devicePowerOnPageButtonClick", map)
                }
                val location = IntArray(2)
                tvMenu.getLocationInWindow(location)
                switchPopupWindow?.contentView?.requestLayout()
                val x = location[0] - tvMenu.measuredWidth / 2
                val y = location[1] + tvMenu.measuredHeight
                switchPopupWindow?.showAtLocation(tvMenu, Gravity.NO_GRAVITY, x, y)
            }
            
            // Each plain mode item stores its id, sets the matching label, closes the popup and
            // refreshes the tips. updateTip picks its text only from PlatformUtils, not from the
            // mode.
            R.id.k31 -> {
                selectedWay = R.id.k31
                tvMenu.text = getString(R.string.RT)
                switchPopupWindow?.dismiss()
                updateTip()
            }
            
            // The same ids are both clicked view ids here and selectedWay values in the "heard"
            // branch, so the two when blocks must keep matching ids.
            R.id.eM0 -> {
                selectedWay = R.id.eM0
                tvMenu.text = getString(R.string.xT)
                switchPopupWindow?.dismiss()
                updateTip()
            }
            
            R.id.p31 -> {
                selectedWay = R.id.p31
                tvMenu.text = getString(R.string.fU)
                switchPopupWindow?.dismiss()
                updateTip()
            }
            
            R.id.lL0 -> {
                selectedWay = R.id.lL0
                tvMenu.text = getString(R.string.Iy)
                switchPopupWindow?.dismiss()
                updateTip()
            }
            
            // Hotspot watching is chosen only after the left button of a confirm dialog; the right
            // button keeps the previous mode. Q21 is reported whenever the item is tapped,
            // whatever the choice, with no CountryManager check.
            R.id.nL0 -> {
                switchPopupWindow?.dismiss()
                getHelper().showConfirmDialog(R.string.VT, R.string.UT, R.string.uy2, R.string.TT, object : DialogClickListener {
                    override fun onLeftClick(dialog: SimpleDialogFragment?) {
                        selectedWay = R.id.nL0
                        tvMenu.text = getString(R.string.Hy)
                        updateTip()
                    }
                    
                    override fun onRightClick(dialog: SimpleDialogFragment?) {}
                })
                StatisticHelper.reportEvent(this,"Q21", HashMap())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bluetoothViewModel = ViewModelProviders.of(this).get(BluetoothViewModel::class.java)
        // On a device without Bluetooth the adapter is null; every use goes through a safe call
        // and treats null as disabled.
        bluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        title = getString(R.string.ZX0)
        binding = ActivityBtBindBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitleBarBackground(R.color.Ny)
        // Both extras are read before the default mode is chosen below, because that choice
        // depends on them.
        ignoreBt = intent.getBooleanExtra("IGNORE_BT_DEVICE", false)
        wavBind = intent.getBooleanExtra("WAV_BIND", false)

        // Inflated without a parent because it becomes the PopupWindow's content view; the item
        // and divider references are taken from it.
        val popupView = LayoutInflater.from(this).inflate(R.layout.Fr, null)
        tvApBind = popupView.findViewById(R.id.lL0)
        tvWifiBind = popupView.findViewById(R.id.p31)
        tvBtBind = popupView.findViewById(R.id.eM0)
        tvApWatch = popupView.findViewById(R.id.nL0)
        line1 = popupView.findViewById(R.id.pO)
        line2 = popupView.findViewById(R.id.qO)
        line3 = popupView.findViewById(R.id.rO)
        tvWavBind = popupView.findViewById(R.id.k31)
        line0 = popupView.findViewById(R.id.oO)

        // Built in code and given id k1 so that onClick sends its taps to the menu branch.
        tvMenu = TextView(this).apply {
            id = R.id.k1
            setOnClickListener(this@BtBindActivity)
        }
        
        when {
            // Sets the default mode: ignoreBt comes first, then wavBind, and otherwise Bluetooth.
            // Each label matches the one set by the same item's menu handler.
            ignoreBt -> {
                tvMenu.setText(R.string.fU)
                selectedWay = R.id.p31
            }
            
            wavBind -> {
                tvMenu.setText(R.string.RT)
                selectedWay = R.id.k31
            }
            
            else -> {
                selectedWay = R.id.eM0
                tvMenu.setText(R.string.xT)
            }
        }

        tvMenu.setTextColor(resources.getColor(R.color.X3))
        tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvMenu.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sZ, 0, 0, 0)
        tvMenu.compoundDrawablePadding = DisplayUtil.dpToPx(4f)
        tvMenu.setSingleLine(true)
        tvMenu.maxWidth = DisplayUtil.dpToPx(120f)
        // On Android 8+ the label shrinks from 12 sp down to 4 sp in 1 sp steps, so a long label
        // still fits on one line within the 120 dp maximum width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tvMenu.setAutoSizeTextTypeUniformWithConfiguration(4, 12, 1, TypedValue.COMPLEX_UNIT_SP)
        }
        tvMenu.setPadding(DisplayUtil.dpToPx(11f), DisplayUtil.dpToPx(8f), DisplayUtil.dpToPx(11f), DisplayUtil.dpToPx(7f))
        tvMenu.setBackgroundResource(R.drawable.gm)
        val layoutParam = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The base activity receives the fully styled tvMenu together with its wrap-content layout
        // params.
        addTextMenu(tvMenu, layoutParam)
        from = intent.getStringExtra("INTENT_FROM") ?: "WiFi连接"
        map.put("bindingMode", from)
        if (intent.hasExtra("did")) {
            intent.getStringExtra("did")?.let { map["did"] = it }
        }
        // Unlike the click events, this exposure event is reported without the CountryManager
        // check.
        StatisticHelper.reportEvent(this,"devicePowerOnPageExposure", map)
        binding?.tvHeard?.setOnClickListener(this)
        binding?.tvNoVoice?.setOnClickListener(this)
        tvWavBind.setOnClickListener(this)
        tvBtBind.setOnClickListener(this)
        tvWifiBind.setOnClickListener(this)
        tvApBind.setOnClickListener(this)
        tvApWatch.setOnClickListener(this)
        // For this vendor value the mode is forced back to Bluetooth, whatever the when above
        // chose, and only the Bluetooth and WiFi items stay visible. The popup height is fixed
        // further down.
        if ("y624" == DeviceVersions.DEFAULT_VENDOR) {
            selectedWay = R.id.eM0
            tvMenu.setText(R.string.xT)
            tvBtBind.visibility = View.VISIBLE
            line0.visibility = View.VISIBLE
            tvWifiBind.visibility = View.VISIBLE
            line1.visibility = View.VISIBLE
            tvWavBind.visibility = View.GONE
            line0.visibility = View.GONE
            tvApBind.visibility = View.GONE
            line2.visibility = View.GONE
            tvApWatch.visibility = View.GONE
            line3.visibility = View.GONE
        } else if (wavBind) {
            tvWavBind.visibility = View.VISIBLE
            line0.visibility = View.VISIBLE
            tvApBind.visibility = View.VISIBLE
            line2.visibility = View.VISIBLE
            tvApWatch.visibility = View.VISIBLE
            line3.visibility = View.VISIBLE
        } else if (ignoreBt) {
            tvWifiBind.visibility = View.VISIBLE
            tvApBind.visibility = View.VISIBLE
            line2.visibility = View.VISIBLE
            tvApWatch.visibility = View.VISIBLE
            line3.visibility = View.VISIBLE
        } else {
            tvBtBind.visibility = View.VISIBLE
            line0.visibility = View.VISIBLE
            tvWifiBind.visibility = View.VISIBLE
            line1.visibility = View.VISIBLE
            tvApBind.visibility = View.VISIBLE
            line2.visibility = View.VISIBLE
            tvApWatch.visibility = View.VISIBLE
            line3.visibility = View.VISIBLE
        }
        updateTip()
        // Wrap-content popup that takes focus and outside touches; it is positioned each time in
        // the k1 branch of onClick.
        switchPopupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        switchPopupWindow?.isFocusable = true
        switchPopupWindow?.isOutsideTouchable = true
        if ("y624" == DeviceVersions.DEFAULT_VENDOR) {
            switchPopupWindow?.height = DisplayUtil.dpToPx(98f)
        }
        
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
        // intrinsic size first; with no bounds the drawable would have zero size and not show.
        mAnimatedDrawable = resources.getDrawable(R.drawable.e3)
        mAnimatedDrawable?.let {
            val width = it.intrinsicWidth
            it.setBounds(0, 0, width, it.intrinsicHeight)
        }
        binding?.tvLoading?.setCompoundDrawables(null, mAnimatedDrawable, null, null)
        // Animates the drawable level across its full 0..10000 range every 2000 ms.
        // It repeats forever, so the spinner keeps turning while flLoading is hidden.
        mRefreshAnimator = ObjectAnimator.ofInt(mAnimatedDrawable, "level", 0, 10000)?.apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        mRefreshAnimator?.start()
        // Setting a listener makes the overlay clickable, so while it is visible it takes touches
        // meant for the views below it.
        binding?.flLoading?.setOnClickListener(this)

        // The observer is tied to this activity's lifecycle. A non-null device goes to
        // ConfigWifiActivity along with its own did; null means the scan found nothing. Both
        // branches act only while isSearchBt is set and clear it first, so a later emission can't
        // start a second navigation.
        bluetoothViewModel.bleDeviceObserver.observe(this, Observer<BleDevice?> {
            showLoading(false)
            if (null != it) {
                if (isSearchBt) {
                    isSearchBt = false
                    val intent = Intent(this, ConfigWifiActivity::class.java)
                    // Passing BleDevice as an intent extra needs it to be Parcelable or
                    // Serializable.
                    intent.putExtra("bt_bind", it)
                    intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
                    intent.putExtra("did", it.did)
                    intent.putExtra("BIND_TYPE", "蓝牙绑定")
                    startActivity(intent)
                }
            } else {
                if (isSearchBt) {
                    if (CountryManager.isChinaServer()) {
                        StatisticHelper.reportEvent(this,"notFindBluetoothDeviceAlertExposure", null)
                    }
                    isSearchBt = false
                    btNoFoundFragment = BtNoFoundFragment()
                    btNoFoundFragment?.show(supportFragmentManager, "")
                }
            }
        })
        
        // Listens for adapter state changes for the whole life of the activity; onDestroy
        // unregisters the same receiver object.
        val statusIntentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        with(ReceiverRegistrar) { registerReceiverCompat(
            mStatusReceive,
            statusIntentFilter,
            2
        ) }

        // Any QuitEvent posted on the RxBus closes this screen on the main thread. AutoDispose
        // ties the subscription to scopeProvider, and onDestroy also disposes it.
        quitDisposable = RxBus.getInstance().toObservable(QuitEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                finish()
            }
    }
    
    /**
     * onResult does nothing. onError with request code 121 starts the same 30-second scan and
     * loading overlay as the Bluetooth branch of onClick.
     */
    private val permissionRequestListener = object : ResultListener {
        override fun onResult(requestCode: Int, deniedList: List<String>) {
        
        }
        
        override fun onError(requestCode: Int) {
            when (requestCode) {
                121 -> {
                    bluetoothViewModel.startScan(30000L)
                    showLoading(true)
                }
            }
        }
    }
    
    /**
     * The overlay's only visibility toggle: shown when a scan starts and hidden on every scan
     * result or STATE_OFF.
     */
    private fun showLoading(isShow: Boolean) {
        binding?.flLoading?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
    
    /**
     * Sets the tip and both button labels as a group, using one of two string sets chosen by
     * PlatformUtils.useAlternateTip.
     */
    private fun updateTip() {
        if (PlatformUtils.useAlternateTip()) {
            binding?.tvTip?.setText(R.string.PT)
            binding?.tvHeard?.setText(R.string.XT)
            binding?.tvNoVoice?.setText(R.string.DT)
        } else {
            binding?.tvTip?.setText(R.string.jT)
            binding?.tvHeard?.setText(R.string.GS)
            binding?.tvNoVoice?.setText(R.string.NT)
        }
    }
    
    /**
     * Stops any scan that is still running, removes the receiver registered in onCreate and
     * cancels the endlessly repeating spinner animator.
     */
    override fun onDestroy() {
        super.onDestroy()
        bluetoothViewModel.stopScan()
        unregisterReceiver(mStatusReceive)
        quitDisposable?.dispose()
        mRefreshAnimator?.cancel()
    }

    /**
     * Shared by both EnableBtFragment instances: closing either prompt moves away from Bluetooth
     * binding to WiFi binding, with BIND_WIFI_24 set.
     */
    private val closeListener = object : EnableBtFragment.EnableBtCloseListener {
        override fun onClose() {
            val intent = Intent(this@BtBindActivity, ConfigWifiActivity::class.java)
            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
            intent.putExtra("BIND_TYPE", "WiFi绑定")
            intent.putExtra("BIND_WIFI_24", true)
            if (getIntent().hasExtra("did")) {
                intent.putExtra("did", getIntent().getStringExtra("did"))
            }
            startActivity(intent)
        }
    }

    /**
     * Runs on every return to the screen, such as after the system permission dialog. It acts only
     * on Android 12+, where Bluetooth permissions are granted at runtime. Any exception, for
     * example from showing a fragment, is printed and swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            val hasPermission = PermissionUtil.of(this).hasPermissions(*btPermissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Permission granted: the permission prompt is closed. If a search was pending,
                // either the enable prompt opens or the scan starts.
                if (hasPermission) { // 给了蓝牙连接钱权限
                    btPermissionFragment?.dismissAllowingStateLoss()
                    if (isSearchBt) {
                        if (bluetoothAdapter?.isEnabled != true) {
                            if (enableBtFragment == null) {
                                enableBtFragment = EnableBtFragment().apply { setClickListener(closeListener) }
                            }
                            // Both guards return early when the enable prompt is already on screen
                            // or added, so resuming never stacks a second copy.
                            if (enableBtFragment != null && enableBtFragment!!.dialog != null && enableBtFragment!!.dialog!!.isShowing) return
                            if (enableBtFragment != null && enableBtFragment!!.isAdded) return
                            enableBtFragment?.show(supportFragmentManager, "resumeEnableBt")
                        } else {
                            bluetoothViewModel.startScan(30000L)
                            showLoading(true)
                        }
                    }
                } else { // 没有给蓝牙连接钱权限
                    // Permission missing: nothing happens unless a search is pending or the enable
                    // prompt is visible, so resuming without a pending search shows no prompt.
                    if (!isSearchBt && !(enableBtFragment != null && enableBtFragment!!.isVisible)) return
                    enableBtFragment?.dismissAllowingStateLoss()
                    // Same ROM split as in onClick: flagged ROMs get the not-found dialog, others
                    // get the permission prompt.
                    if (PlatformUtils.isRestrictedRom() || PlatformUtils.isCustomRom()) {
                        if (CountryManager.isChinaServer()) {
                            StatisticHelper.reportEvent(this,"notFindBluetoothDeviceAlertExposure", null)
                        }
                        btNoFoundFragment = BtNoFoundFragment()
                        btNoFoundFragment?.show(supportFragmentManager, "")
                        if (btNoFoundFragment != null && btNoFoundFragment!!.dialog != null && btNoFoundFragment!!.dialog!!.isShowing) {
                            isSearchBt = false
                        }
                    } else {
                        if (btPermissionFragment == null) {
                            btPermissionFragment = EnableBtFragment().apply { setClickListener(closeListener) }
                            val bundle = Bundle()
                            bundle.putBoolean("BT_PERMISSION", true)
                            btPermissionFragment?.arguments = bundle
                        }
                        // Same double-show guards as for the enable prompt, applied to the
                        // permission prompt.
                        if (btPermissionFragment != null && btPermissionFragment!!.dialog != null && btPermissionFragment!!.dialog!!.isShowing) return
                        if (btPermissionFragment != null && btPermissionFragment!!.isAdded) return
                        btPermissionFragment?.show(supportFragmentManager, "resumeBtPermission")
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adapter broadcasts take effect only while isSearchBt is set. A missing EXTRA_STATE defaults
     * to 0, which matches none of the adapter state constants, so the broadcast is ignored.
     */
    private val mStatusReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (state) {
                        // Turning Bluetooth off always hides the loading overlay. If a search was
                        // pending, the scan is stopped and the user is prompted again.
                        BluetoothAdapter.STATE_OFF -> {
                            LogDelegate.debugNonNull("bt STATE_OFF")
                            showLoading(false)
                            if (!isSearchBt) { // 忽略状态通知
                                LogDelegate.debugNonNull("ignore bt")
                                return
                            }
                            bluetoothViewModel.stopScan()
                            // heard is not part of the saved state, so after the activity is
                            // recreated only isSearchBt comes back and no new prompt is shown
                            // here.
                            if (heard) {
                                if (btPermissionFragment?.isVisible == true) return
                                val hasPermission = PermissionUtil.of(this@BtBindActivity).hasPermissions(*btPermissions)
                                // Without Android 12 permission the enable prompt is replaced by
                                // the ROM-specific dialog; otherwise the enable prompt is shown
                                // again unless it is already visible.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermission) {
                                    enableBtFragment?.dismissAllowingStateLoss()
                                    if (PlatformUtils.isRestrictedRom() || PlatformUtils.isCustomRom()) {
                                        if (CountryManager.isChinaServer()) {
                                            StatisticHelper.reportEvent(this@BtBindActivity,"notFindBluetoothDeviceAlertExposure", null)
                                        }
                                        btNoFoundFragment = BtNoFoundFragment()
                                        btNoFoundFragment?.show(supportFragmentManager, "")
                                        if (btNoFoundFragment != null && btNoFoundFragment!!.isVisible) {
                                            isSearchBt = false
                                        }
                                    } else {
                                        if (btPermissionFragment == null) {
                                            btPermissionFragment = EnableBtFragment().apply { setClickListener(closeListener) }
                                            val bundle = Bundle()
                                            bundle.putBoolean("BT_PERMISSION", true)
                                            btPermissionFragment?.arguments = bundle
                                        }
                                        btPermissionFragment?.show(supportFragmentManager, "")
                                    }
                                } else {
                                    if (enableBtFragment == null) {
                                        enableBtFragment = EnableBtFragment()
                                        enableBtFragment?.setClickListener(closeListener)
                                    }
                                    if (enableBtFragment == null || !enableBtFragment!!.isVisible) {
                                        enableBtFragment?.show(supportFragmentManager, "")
                                    }
                                }
                            }
                        }
                        
                        // Turning Bluetooth on closes the enable prompt. The scan starts unless
                        // Android 12 permission is missing, in which case the ROM-specific dialog
                        // appears instead.
                        BluetoothAdapter.STATE_ON -> {
                            LogDelegate.debugNonNull("bt STATE_ON")
                            if (!isSearchBt) { // 忽略状态通知
                                LogDelegate.debugNonNull("ignore bt")
                                return
                            }
                            enableBtFragment?.dismissAllowingStateLoss()
                            val hasPermission = PermissionUtil.of(this@BtBindActivity).hasPermissions(*btPermissions)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermission) {
                                if (PlatformUtils.isRestrictedRom() || PlatformUtils.isCustomRom()) {
                                    if (CountryManager.isChinaServer()) {
                                        StatisticHelper.reportEvent(this@BtBindActivity,"notFindBluetoothDeviceAlertExposure", null)
                                    }
                                    btNoFoundFragment = BtNoFoundFragment()
                                    btNoFoundFragment?.show(supportFragmentManager, "")
                                    if (btNoFoundFragment != null && btNoFoundFragment!!.isVisible) {
                                        isSearchBt = false
                                    }
                                } else {
                                    if (btPermissionFragment == null) {
                                        btPermissionFragment = EnableBtFragment().apply { setClickListener(closeListener) }
                                        val bundle = Bundle()
                                        bundle.putBoolean("BT_PERMISSION", true)
                                        btPermissionFragment?.arguments = bundle
                                    }
                                    if (btPermissionFragment == null || !btPermissionFragment!!.isVisible) {
                                        btPermissionFragment?.show(supportFragmentManager, "")
                                    }
                                }
                            } else {
                                bluetoothViewModel.startScan(30000L)
                                showLoading(true)
                            }
                        }
                        
                        BluetoothAdapter.STATE_TURNING_OFF -> LogDelegate.debugNonNull("bt STATE_TURNING_OFF")
                        BluetoothAdapter.STATE_TURNING_ON -> LogDelegate.debugNonNull("bt STATE_TURNING_ON")
                    }
                }
            }
        }
    }

    /**
     * Both prompts are dismissed before super saves the fragment state, so they aren't restored on
     * top of the recreated screen. isSearchBt is stored so the pending search survives.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        enableBtFragment?.dismissAllowingStateLoss()
        btPermissionFragment?.dismissAllowingStateLoss()
        super.onSaveInstanceState(outState)
        outState.putBoolean("SEARCH_BT", isSearchBt)
    }
    /**
     * Restores only isSearchBt; heard and selectedWay start again from onCreate's values.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isSearchBt = savedInstanceState.getBoolean("SEARCH_BT")
    }
    /**
     * Runtime Bluetooth permissions checked only on Android 12+. The property is set during
     * construction, before onCreate can read it.
     */
    private val btPermissions: Array<String> = arrayOf(
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT",
        "android.permission.BLUETOOTH_ADVERTISE"
    )
}
