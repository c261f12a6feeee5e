/*
 * Lets the user pick a kind of camera connection and opens the matching setup screen, passing on
 * extras from the intent that started this screen. onCreate inflates the layout and hides three
 * options when launched with apDirect or apHotspot. It also sets this activity as the click
 * listener and subscribes to QuitEvent so that a posted event finishes the screen. On a click,
 * onClick first reports a statistics event on China servers. It then picks the next activity from
 * the pressed view id and the apDirect and apHotspot flags. Each branch copies INTENT_FROM,
 * BIND_TYPE and did from this activity's own intent wherever it passes them on.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.activity.ap.HotSearchActivity
import com.dorvania.yicamera.activity.n10.bind.GatewayBindTutorialActivity
import com.dorvania.yicamera.base.ConnectionGuide
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityChooseTypeBinding
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import app.config.CountryManager
import app.config2.AppConfig
import event.QuitEvent
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ChooseTypeActivity : SimpleBarRootActivity() {
    /**
     * Set in onCreate and always read with safe calls, so the views are only touched after
     * inflation.
     */
    private var binding: ActivityChooseTypeBinding? = null
    /**
     * Holds the QuitEvent subscription so that onDestroy can dispose of it.
     */
    private var quitDisposable: Disposable? = null
    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view gives a null id, which matches no branch, so nothing is reported or
        // launched.
        when (v?.id) {
            R.id.o31 -> {
                // Statistics are reported only when isChinaServer is true. All six options share
                // the event name "chooseDeviceTypePageButtonClick" and are told apart by
                // buttonName.
                if (CountryManager.isChinaServer()) {
                    val eventParam: HashMap<String, String> = HashMap()
                    eventParam["buttonName"] = "WiFi设备"
                    eventParam["buttonType"] = "选择设备"
                    if (intent.hasExtra("did")) {
                        // The did entry is added only when the launching intent carries it, and
                        // orEmpty turns a null extra into "".
                        eventParam["did"] = intent.getStringExtra("did").orEmpty()
                    }
                    StatisticHelper.reportEvent(v.context, "chooseDeviceTypePageButtonClick", eventParam)
                }
                // apDirect is checked before apHotspot, so if both are true this button opens
                // ConfigWifiActivity, while the dM0 branch checks them in the opposite order and
                // takes the apHotspot path.
                if (intent.getBooleanExtra("apDirect", false)) {
                    // This local val shadows the Activity's intent property, so the incoming
                    // extras must be read through this.intent; a bare intent here means the new
                    // Intent.
                    val intent = Intent(this, ConfigWifiActivity::class.java)
                    intent.putExtra("apDirect", true)
                    intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                    intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                    if (this.intent.hasExtra("did")) {
                        intent.putExtra("did", this.intent.getStringExtra("did"))
                    }
                    startActivity(intent)
                } else if (intent.getBooleanExtra("apHotspot", false)) {
                    val intent = Intent(this, HotSearchActivity::class.java)
                    intent.putExtra("apHotspot", true)
                    intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                    intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                    if (this.intent.hasExtra("did")) {
                        intent.putExtra("did", this.intent.getStringExtra("did"))
                    }
                    startActivity(intent)
                } else {
                    // With neither AP flag set, this opens Bluetooth binding with IGNORE_BT_DEVICE
                    // true, which is the only BtBindActivity launch in this class that sets it.
                    val intent = Intent(this, BtBindActivity::class.java)
                    intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                    intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                    intent.putExtra("IGNORE_BT_DEVICE", true)
                    if (this.intent.hasExtra("did")) {
                        intent.putExtra("did", this.intent.getStringExtra("did"))
                    }
                    startActivity(intent)
                }
            }
            R.id.dM0 -> {
                if (CountryManager.isChinaServer()) {
                    val eventParam: HashMap<String, String> = HashMap()
                    eventParam["buttonName"] = "蓝牙+WiFi设备"
                    eventParam["buttonType"] = "选择设备"
                    if (intent.hasExtra("did")) {
                        eventParam["did"] = intent.getStringExtra("did").orEmpty()
                    }
                    StatisticHelper.reportEvent(
                        v.context,
                        "chooseDeviceTypePageButtonClick",
                        eventParam
                    )
                }
                // Both AP cases go through ResetBtDeviceActivity, which then picks
                // HotSearchActivity or ConfigWifiActivity from the same flags. Naming the new
                // Intent intent2 avoids shadowing, so a bare intent in this branch still means the
                // incoming one.
                if (intent.getBooleanExtra("apHotspot", false)) {
                    val intent2 = Intent(this, ResetBtDeviceActivity::class.java)
                    intent2.putExtra("apHotspot", true)
                    if (intent.hasExtra("did")) {
                        intent2.putExtra("did", intent.getStringExtra("did"))
                    }
                    intent2.putExtra("BIND_TYPE", intent.getStringExtra("BIND_TYPE"))
                    startActivity(intent2)
                } else if (intent.getBooleanExtra("apDirect", false)) {
                    // The apDirect path also passes INTENT_FROM, which the apHotspot path above
                    // does not copy.
                    val intent2 = Intent(this, ResetBtDeviceActivity::class.java)
                    intent2.putExtra("apDirect", true)
                    intent2.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                    intent2.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                    if (intent.hasExtra("did")) {
                        intent2.putExtra("did", intent.getStringExtra("did"))
                    }
                    startActivity(intent2)
                } else {
                    val intent = Intent(this, BtBindActivity::class.java)
                    intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                    intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                    if (this.intent.hasExtra("did")) {
                        intent.putExtra("did", this.intent.getStringExtra("did"))
                    }
                    startActivity(intent)
                }
            }
            R.id.LJ0 -> {
                if (CountryManager.isChinaServer()) {
                    val eventParam: HashMap<String, String> = HashMap()
                    eventParam["buttonName"] = "4G设备"
                    eventParam["buttonType"] = "选择设备"
                    if (intent.hasExtra("did")) {
                        eventParam["did"] = intent.getStringExtra("did").orEmpty()
                    }
                    StatisticHelper.reportEvent(v.context, "chooseDeviceTypePageButtonClick", eventParam)
                }
                // Sets the 4G flag on the shared ConnectionGuide instance before the wait screen
                // is started, so the flag is already set when that screen runs.
                ConnectionGuide.getInstance().set4G(true)
                val intent = Intent(this, Wait4GConnectionActivity::class.java)
                intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                if (this.intent.hasExtra("did")) {
                    intent.putExtra("did", this.intent.getStringExtra("did"))
                }
                startActivity(intent)
            }
            R.id.sU0 -> {
                if (CountryManager.isChinaServer()) {
                    val eventParam: HashMap<String, String> = HashMap()
                    eventParam["buttonName"] = "全彩夜视设备"
                    eventParam["buttonType"] = "选择设备"
                    if (intent.hasExtra("did")) {
                        eventParam["did"] = intent.getStringExtra("did").orEmpty()
                    }
                    StatisticHelper.reportEvent(
                        v.context,
                        "chooseDeviceTypePageButtonClick",
                        eventParam
                    )
                }
                val intent = Intent(this, BtBindActivity::class.java)
                intent.putExtra("INTENT_FROM", this.intent.getStringExtra("INTENT_FROM"))
                intent.putExtra("BIND_TYPE", this.intent.getStringExtra("BIND_TYPE"))
                if (this.intent.hasExtra("did")) {
                    intent.putExtra("did", this.intent.getStringExtra("did"))
                }
                // This opens the same BtBindActivity as the default Bluetooth paths, told apart
                // only by WAV_BIND being true.
                intent.putExtra("WAV_BIND", true)
                startActivity(intent)
            }
            R.id.xM0 -> {
                if (CountryManager.isChinaServer()) {
                    val eventParam: HashMap<String, String> = HashMap()
                    eventParam["buttonName"] = "网线设备"
                    eventParam["buttonType"] = "选择设备"
                    if (intent.hasExtra("did")) {
                        eventParam["did"] = intent.getStringExtra("did").orEmpty()
                    }
                    StatisticHelper.reportEvent(v.context, "chooseDeviceTypePageButtonClick", eventParam)
                }
                toActivity(GatewayBindTutorialActivity::class.java)
            }
            R.id.U01 -> {
                if (CountryManager.isChinaServer()) {
                    val eventParam: HashMap<String, String> = HashMap()
                    eventParam["buttonName"] = "不知道是什么设备类型？"
                    // This help option reports buttonType "-" rather than the value the other
                    // options share.
                    eventParam["buttonType"] = "-"
                    if (intent.hasExtra("did")) {
                        eventParam["did"] = intent.getStringExtra("did").orEmpty()
                    }
                    StatisticHelper.reportEvent(v.context, "chooseDeviceTypePageButtonClick", eventParam)
                    // On China servers the help option opens a web guide through H5Activity
                    // instead of TypeUnknowActivity, and the test host is used when
                    // AppConfig.useTestServer is set.
                    var h5Path = "https://h5.vendor.example/cnApph5/bindGuide/Wifi/whichType"
                    if (AppConfig.useTestServer) {
                        h5Path = "https://h5-test.vendor.example/cnApph5/bindGuide/Wifi/whichType"
                    }
                    if (intent.getBooleanExtra("apDirect", false) || intent.getBooleanExtra(
                            "apHotspot",
                            false
                        )
                    ) {
                        // Either AP flag appends the type query, so apHotspot=true gives the
                        // chosen path plus "?type=2", while the default mode uses the path
                        // unchanged.
                        h5Path += "?type=2"
                    }
                    H5Activity.launch(this, h5Path)
                } else {
                    // Outside China both flags are always passed as explicit booleans, false when
                    // the incoming intent lacked them.
                    val intent = Intent(this, TypeUnknowActivity::class.java)
                    intent.putExtra("apHotspot", this.intent.getBooleanExtra("apHotspot", false))
                    intent.putExtra("apDirect", this.intent.getBooleanExtra("apDirect", false))
                    if (this.intent.hasExtra("did")) {
                        intent.putExtra("did", this.intent.getStringExtra("did"))
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseTypeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitleBarBackground(R.color.title_bar_background)
        if (CountryManager.isChinaServer()) {
            StatisticHelper.reportEvent(this, "chooseDeviceTypePageExposure", null)
        }
        // In either AP mode only tv4g, tvCable and tvNight are hidden. Their listeners are still
        // attached below, but a GONE view cannot receive clicks.
        if (intent.getBooleanExtra("apDirect", false) || intent.getBooleanExtra("apHotspot", false)) {
            binding?.tv4g?.visibility = View.GONE
            binding?.tvCable?.visibility = View.GONE
            binding?.tvNight?.visibility = View.GONE
        }
        binding?.tvWifi?.setOnClickListener(this)
        binding?.tvBt?.setOnClickListener(this)
        binding?.tv4g?.setOnClickListener(this)
        binding?.tvCable?.setOnClickListener(this)
        binding?.tvTip?.setOnClickListener(this)
        binding?.tvNight?.setOnClickListener(this)
        // Close this screen when a quit event is posted
        quitDisposable = RxBus.getInstance()
            .toObservable(QuitEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    scopeProvider
                )
            )
            .subscribe { finish() }
        // Q22 is reported on every create, whatever the server region. bindingMode is added only
        // when BIND_TYPE is present and non-null, otherwise the map is sent empty.
        val eventParam = HashMap<String, String>()
        if (intent.hasExtra("BIND_TYPE") && intent.getStringExtra("BIND_TYPE") != null) {
            // The !! rereads the same extra that the condition just saw as non-null.
            eventParam["bindingMode"] = intent.getStringExtra("BIND_TYPE")!!
        }
        StatisticHelper.reportEvent(this, "Q22", eventParam)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes of the QuitEvent subscription directly, in addition to the AutoDispose scope it
        // was bound to in onCreate.
        quitDisposable?.dispose()
    }
}
