/*
 * Guides the user onto the camera's access-point Wi-Fi and then shows whether the connection
 * worked. One button drives a flow keyed by `type`: in state 0 it checks location service and
 * permission on Android 8.1 and later, then the current SSID, and either starts the presenter or
 * opens Wi-Fi settings. The presenter reports back through connectSuccess or connectFailed, which
 * redraw the panels through connectResult and set the next button action. The flags goToSettings
 * and goToWifi record a trip to a system screen, so onResume can continue the flow when the user
 * returns.
 */
package com.dorvania.yicamera.activity.ap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.util.WifiAdmin
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.log.AntsLog
import io.reactivex.android.schedulers.AndroidSchedulers
import event.JsonCallback
import event.PlayerQuitEvent
import app.callback2.ResultListener
import eventbus.RxBus

class ApConnectActivity : SimpleBarRootActivity(), ApConnectContract.ConnectView, View.OnClickListener {

    private lateinit var llConnect: LinearLayout
    private lateinit var llConnectSuccess: LinearLayout
    private lateinit var llConnectFailed: LinearLayout
    private lateinit var tvName: TextView
    private lateinit var tvFail: TextView

    private lateinit var button: Button
    /**
     * Selects what the button does. 0 means no result yet and starts the check, 1 means success
     * and opens the player, and any other failure code goes back.
     */
    private var type = 0

    /**
     * Both flags are set just before leaving for a system screen, and onResume reads and clears
     * them.
     */
    private var goToSettings = false
    private var goToWifi = false


    private val presenter: ApConnectPresenter = ApConnectPresenter(this)

    private var did: String? = null

    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * These hold the result of the latest location check, and each check recomputes them.
     */
    private var locationFlag:Boolean =false
    private var permissionFlag:Boolean = false

    private val permissionRequestListener = object :ResultListener{
        override fun onResult(requestCode: Int, deniedList: List<String>) {

        }

        override fun onError(requestCode: Int) {
            // 110 matches the request code passed in showPermissionWarnDialog and validLocation.
            // On error the flow goes on to the Wi-Fi check without the permission.
            if (requestCode == 110) {
                checkWifi()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has three panels (connecting, success, failed), and connectResult shows
        // exactly one of them.
        setContentView(R.layout.f0)
        llConnect = findView<View>(R.id.hS) as LinearLayout
        llConnectSuccess = findView<View>(R.id.kS) as LinearLayout
        llConnectFailed = findView<View>(R.id.iS) as LinearLayout
        tvName = findView<View>(R.id.aQ0) as TextView
        button = findView<View>(R.id.Oa) as Button
        button.setOnClickListener(this)
        setTitle(getString(R.string.K0))

        tvFail = findView<View>(R.id.dR0) as TextView

        // The subscriptions are bound to scopeProvider, so they are disposed with this activity's
        // lifecycle.
        registerRx()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same teardown call runs in onActivityResult before finish, so it can run twice.
        presenter.onDestory()
    }

    override fun connectFailed(code :Int) {
        dismissLoading()
        connectResult(code)
    }

    override fun connectSuccess(did: String) {
        dismissLoading()
        // This must be stored before connectResult(1), which looks up the device nickname by this
        // value.
        this.did = did
        connectResult(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2024 is the request code used when opening ApPlayerActivity in onClick. Only RESULT_OK
        // closes this screen.
        if (requestCode == 2024 && Activity.RESULT_OK == resultCode) {
            AntsLog.E("quit play activity")
            presenter.onDestory()
            finish()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null && v.id == R.id.Oa) {
            if (type == 0) {
                // On API 27 (O_MR1) and later, location service and permission are checked before
                // reading the SSID. Older versions go straight to the Wi-Fi check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    checkLocation()
                } else {
                    checkWifi()
                }
            }else if (type == 1) {
                startActivityForResult(Intent(this, ApPlayerActivity::class.java), 2024)
            } else {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // After a trip to location or permission settings, validLocation re-checks, but it
            // does not go on to checkWifi, so the user must tap again.
            if (goToSettings) {
                validLocation()
                goToSettings = false
            }
        }
        // On return from Wi-Fi settings the presenter starts at once, without reading the SSID
        // again.
        if (goToWifi) {
            goToWifi = false
            showLoading()
            presenter.start()
        }
    }

    override fun onNavigationIconClick(v: View?) {
        onBackPressed()
    }

    private fun checkLocation() {
        locationFlag = false
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(*locationPermissions)
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gps) {
            locationFlag = false
        } else {
            AntsLog.D("location service enabled")
            locationFlag = true
        }
        // Four cases. Service off with permission, or service off without it, each show a dialog
        // leading to location settings. Service on without permission shows the permission
        // warning. Only service on with permission reaches checkWifi.
        if (!locationFlag && permissionFlag) {
            getHelper().showDialog(R.string.xU1, R.string.uy2, R.string.f32, object : DialogClickListener {
                override fun onLeftClick(dialog: SimpleDialogFragment) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                    goToSettings = true
                }

                override fun onRightClick(dialog: SimpleDialogFragment) {
                }
            })
        } else if (!locationFlag && !permissionFlag) {
            getHelper().showDialog(R.string.yU1, R.string.uy2, R.string.f32, object : DialogClickListener {
                override fun onLeftClick(dialog: SimpleDialogFragment) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                    goToSettings = true
                }

                override fun onRightClick(dialog: SimpleDialogFragment) {
                }
            })
        } else if (!permissionFlag) {
            showPermissionWarnDialog()
        } else {
            checkWifi()
        }
    }

    private fun checkWifi(){
        val wifiAdmin = WifiAdmin(this)
        val connectState = wifiAdmin.getWifiConnectState(this)
        // Any state other than 1 sends the user to Wi-Fi settings.
        if (1 == connectState) {
            // 连接wifi
            val ssid = wifiAdmin.ssid
            // The SSID is read with surrounding quotes, so they are stripped. For example,
            // "\"yiiot_ab\"" becomes "yiiot_ab" and starts the presenter. The check length > 2
            // rejects "\"\"", which would be empty once stripped.
            if (ssid != null && ssid.startsWith("\"") && ssid.length > 2) {
                val ssid = ssid.substring(1, ssid.length - 1)
                if (ssid.startsWith("yiiot_")) {
                    showLoading()
                    presenter.start()
                } else {
                    gotoWifi()
                }
            } else {
                gotoWifi()
            }
        } else {
            gotoWifi()
        }
    }

    private fun gotoWifi() {
        try {
            // If no activity handles the settings intent, the exception is caught and goToWifi
            // stays false, so onResume does nothing.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            goToWifi = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parameter shadows the field and is copied into it, so the next button click acts on this
     * result. 1 is success, 3 shows its own failure text, and every other code shows the generic
     * failure text.
     */
    private fun connectResult(type : Int) {
        this.type = type;
        when (type) {
            1 -> { // 成功
                llConnect.visibility = View.GONE
                llConnectFailed.visibility = View.GONE
                llConnectSuccess.visibility = View.VISIBLE
                button.text = getString(R.string.BE0)
                // A null or empty nickname falls back to the SSID currently joined.
                val deviceInfo = DeviceManager.getInstance().findByShowDid(did)
                val nickName = deviceInfo?.nickName
                tvName.text = if (TextUtils.isEmpty(nickName)) getSsid() else nickName
                AntsLog.E("device name = $nickName")

                setTitle(getString(R.string.fe1))
            }
            3 ->
            {
                llConnect.visibility = View.GONE
                llConnectFailed.visibility = View.VISIBLE
                llConnectSuccess.visibility = View.GONE
                button.text = getString(R.string.xQ1)
                setTitle(getString(R.string.ce1))
                tvFail.text = getString(R.string.sP2)
            }
            else -> { // 连接摄像头的过程中失败了
                llConnect.visibility = View.GONE
                llConnectFailed.visibility = View.VISIBLE
                llConnectSuccess.visibility = View.GONE
                button.text = getString(R.string.xQ1)
                setTitle(getString(R.string.ce1))
                tvFail.text = getString(R.string.ce1)
            }
        }
    }

    /**
     * Uses the same connected-state and quote-stripping rules as checkWifi. It returns an empty
     * string when not connected or when the name is not quoted.
     */
    private fun getSsid(): String {
        val wifiAdmin = WifiAdmin(this)
        val connectState = wifiAdmin.getWifiConnectState(this)
        var ssid = ""
        if (1 == connectState) {
            // 连接wifi
            val name = wifiAdmin.ssid
            if (name != null && name.startsWith("\"") && name.length > 2) {
                ssid = name.substring(1, name.length - 1)
            }
        }
        return ssid
    }

    private fun registerRx() {
        // Every JsonCallback event, whatever its payload, makes the presenter send the
        // close-camera command.
        RxBus.getInstance().toObservable(JsonCallback::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { presenter.sendCloseCamera() }
        // A player quit event closes this screen too, alongside the RESULT_OK path in
        // onActivityResult.
        RxBus.getInstance().toObservable(PlayerQuitEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { playerQuitEvent ->
                    AntsLog.E("quit play event")
                    finish()
                }
    }

    private fun showPermissionWarnDialog() {
        getHelper().showDialog(R.string.Xp0, R.string.uy2, R.string.Oy2, object : DialogClickListener {
            override fun onLeftClick(dialog: SimpleDialogFragment) {
                dialog.dismiss()
                // Request code 110 routes failures to permissionRequestListener.onError. Setting
                // goToSettings makes onResume run validLocation after the system dialog.
                PermissionUtil.getInstance(this@ApConnectActivity).requestPermissions(null, 110,
                        permissionRequestListener, *locationPermissions)
                goToSettings = true
            }

            override fun onRightClick(dialog: SimpleDialogFragment) {
                dialog.dismiss()
            }
        })
    }

    /**
     * If the location service is still off, it stops quietly. If the service is on but permission
     * is still missing, it asks for permission again.
     */
    private fun validLocation() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        locationFlag = if (!gps) {
            false
        } else {
            AntsLog.D("location service enabled")
            true
        }
        if (!locationFlag) {
            AntsLog.D("location service disabled")
            return
        }
        permissionFlag = PermissionUtil.getInstance(this).hasPermissions(*locationPermissions)
        if (!permissionFlag) {
            PermissionUtil.getInstance(this).requestPermissions(null, 110,
                    permissionRequestListener, *locationPermissions)
        }
    }

}
