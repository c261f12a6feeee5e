/*
 * Adds temperature, humidity and baby-cry alarm settings to the camera alarm-notify screen. On
 * resume it reads the per-device temperature unit, disables the threshold rows, then loads the
 * config and keeps two copies: camConfig as loaded and newConfig as an editable clone. Clicks,
 * switches and picker choices change only newConfig, and each change redraws the rows through
 * updateObteVelConfigView. On pause, a changed newConfig is uploaded, and on success the camera is
 * asked to sync from the server. The baby-cry switch instead sends a command straight to the
 * camera, and its state comes from the device info response.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity
import com.dorvania.yicamera.base.ActivityHelper
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.constants.PlatformConst
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.view.LabelLayout
import com.dorvania.yicamera.view.zjSwitch
import com.tutk.IOTC.AVIOCTRLDEFs
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.obtevel.babyinfo.BabyInfoManager
import com.syvolin.obtevel.mybaby.ObteVelConfig
import com.syvolin.obtevel.view.PickerDialog
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.text.DecimalFormat
import kotlin.math.abs

@Route(path = "/system/baby_alarm_notify")
class ObteVelAlarmSetting : CameraAlarmNotifyActivity() {

    /**
     * Subscriptions bound to this scope are disposed at ON_DESTROY, so a config load or upload
     * that finishes later does not touch the views.
     */
    val scopeProvider: AndroidLifecycleScopeProvider by lazy { AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY) }

    private lateinit var babyInfoManager: BabyInfoManager

    private lateinit var llTempHumidSwith: LabelLayout
    private lateinit var llTempHighThrehold: LabelLayout
    private lateinit var llTempLowThrehold: LabelLayout
    private lateinit var llHumidHighThrehold: LabelLayout
    private lateinit var llHumidLowThrehold: LabelLayout
    private lateinit var llObteVelBabyCry: LabelLayout
    private lateinit var swTempHumidSwitch: zjSwitch
    private lateinit var swObteVelBabyCry: zjSwitch
    private lateinit var viewStub: ViewStub

    /**
     * Both configs stay null until the first load completes, and the threshold rows stay disabled
     * until then.
     */
    private var camConfig: ObteVelConfig? = null
    private var newConfig: ObteVelConfig? = null
    private var swObteVelBabyCryisChecked = false
    /**
     * Picks which threshold the picker edits: 0 is high temperature, 1 low temperature, 2 high
     * humidity and 3 low humidity. It is set before openDailog and read again in onPick.
     */
    private var valueToSet = -1
    private var showFahrenheit = false

    private var CelsiusUnit = "\u2103"
    private var FahrenheitUnit = "F"
    /**
     * Pads to two integer digits and one decimal, so 5 becomes "05.0" and 77 becomes "77.0".
     */
    private var format = DecimalFormat("00.0")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the parent's onCreate
        // runs.
        isObteVelAlarmSetting = true
        super.onCreate(savedInstanceState)

        CelsiusUnit = resources.getString(R.string.Xi0)
        FahrenheitUnit = resources.getString(R.string.Wi0)
        babyInfoManager = BabyInfoManager.getOrCreate(AccountManager.getInstance().user.userAccount)

        // The threshold and switch rows live in the stub's layout, so the stub must be inflated
        // before the findView calls below.
        viewStub = findViewById(R.id.fp)
        viewStub.setLayoutResource(R.layout.n0)
        viewStub.inflate()
        llTempHumidSwith = findView(R.id.M10)!!
        swTempHumidSwitch = llTempHumidSwith.indicatorView as zjSwitch

        llObteVelBabyCry = findView(R.id.rQ)!!
        swObteVelBabyCry = llObteVelBabyCry.indicatorView as zjSwitch

        llTempHighThrehold = findView(R.id.UD0)!!
        llTempLowThrehold = findView(R.id.WD0)!!
        llHumidHighThrehold = findView(R.id.mv)!!
        llHumidLowThrehold = findView(R.id.ov)!!

        llTempHumidSwith.setOnClickListener(this)
        swTempHumidSwitch.setOnSwitchChangedListener(this)

        llObteVelBabyCry.setOnClickListener(this)
        swObteVelBabyCry.setOnSwitchChangedListener(this)

        llTempHighThrehold.setOnClickListener(this)
        llTempLowThrehold.setOnClickListener(this)

        llHumidLowThrehold.setOnClickListener(this)
        llHumidHighThrehold.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()

        // Uploads only when the edited copy no longer equals the loaded one, as judged by
        // ObteVelConfig.equals.
        if (newConfig != null && !newConfig!!.equals(camConfig)) {
            updateObteVelConfig()
        }
    }

    override fun onResume() {
        super.onResume()
        // The unit is stored per device UID, and the default of 1 means Celsius; only a stored 0
        // selects Fahrenheit. It is reread on every resume so a change made elsewhere takes
        // effect.
        showFahrenheit = SecurePreferences.getDefault().getIntWithDefault("${mDevice.UID}_TEMP_UNIT", 1) == 0
        // Disables the threshold rows until the config below arrives.
        updateObteVelConfigView(null, false)

        babyInfoManager.getObteVelConfig(mDevice.UID)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Consumer<ObteVelConfig> {
                override fun accept(value: ObteVelConfig) {
                    camConfig = value
                    // Works on a clone so edits leave camConfig intact for the comparison in
                    // onPause.
                    newConfig = value.clone()
                    updateObteVelConfigView(newConfig!!, true)
                }
            })

        // Reapplies the last baby-cry state recorded by handleDeviceInfo.
        swObteVelBabyCry.setChecked(swObteVelBabyCryisChecked)
    }

    override fun handleDeviceInfo(info: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        super.handleDeviceInfo(info)

        // Mode 2 means on, matching the value sent by setBabyCryingMode; a null response counts as
        // off.
        swObteVelBabyCryisChecked = info != null
                && info.baby_crying_mode == 2
        swObteVelBabyCry.setChecked(swObteVelBabyCryisChecked)
    }

    override fun onSwitchChanged(switchView: zjSwitch?, status: Boolean) {
        super.onSwitchChanged(switchView, status)
        if (switchView == swTempHumidSwitch) {
            if (newConfig == null) {
                // Reverts the switch while no config is loaded yet, because there is nothing to
                // edit.
                switchView!!.setChecked(!status)
                return
            }
            newConfig!!.temperatureHumidityState = if (status) 1 else 0
            updateObteVelConfigView(newConfig, status)
        } else if (switchView == swObteVelBabyCry) {
            // Revert the switch when the device lacks the baby-cry ability
            if (!(iotHelper as ActivityHelper).hasAbility(PlatformConst.Abilities.BABY_CRY, DevicesManager.getInstance().findByUid(uid))) {
                switchView!!.setChecked(!status)
                return
            }
            // The loading indicator stays up until the command reports a result or an error.
            showLoading()
            swObteVelBabyCryisChecked = status
            mAntsCamera.getCommandHelper().setBabyCryingMode(
                if (status) 2 else 1,
                object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp> {
                    override fun onResult(response: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
                        AntsLog.d("ObteVelAlarmSetting", "setBabyCryingMode onResult")
                        dismissLoading()
                    }

                    override fun onError(errorCode: Int) {
                        AntsLog.d("ObteVelAlarmSetting", "setBabyCryingMode onError=$errorCode")
                        dismissLoading()
                    }
                }
            )

            // When the audio push flag is "0", the parent's alert setting is switched as well,
            // tagged with the baby-cry option.
            if ("0" == alertSwitch.pushFlagAudio) {
                settingOption = SETTING_OPTION_BABY_CRY
                switchAlertSetting(status)
            }

            StatisticHelper.reportOnOff(this, "BabySettingResult", swObteVelBabyCry.isChecked)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == llTempHumidSwith && newConfig != null) {
            // Flips between 0 and 1: abs(1 - 1) = 0 and abs(0 - 1) = 1.
            newConfig!!.temperatureHumidityState = abs(newConfig!!.temperatureHumidityState - 1)
            updateObteVelConfigView(newConfig, newConfig!!.temperatureHumidityState == 1)
        } else if (v == llTempHighThrehold) {
            valueToSet = 0
            // The high-temperature range starts at the current low threshold, so the high value
            // cannot be picked below the low one.
            openDailog(newConfig!!.lessTemperatureThreshold, newConfig!!.temperatureThresholdMax, newConfig!!.moreTemperatureThreshold, true)
        } else if (v == llTempLowThrehold) {
            valueToSet = 1
            // The low-temperature range ends at the current high threshold.
            openDailog(newConfig!!.temperatureThresholdMin, newConfig!!.moreTemperatureThreshold, newConfig!!.lessTemperatureThreshold, true)
        } else if (v == llHumidHighThrehold) {
            valueToSet = 2
            openDailog(newConfig!!.lessHumidityThreshold, newConfig!!.humidityThresholdMax, newConfig!!.moreHumidityThreshold, false)
        } else if (v == llHumidLowThrehold) {
            valueToSet = 3
            openDailog(newConfig!!.humidityThresholdMin, newConfig!!.moreHumidityThreshold, newConfig!!.lessHumidityThreshold, false)
        } else if (v == llObteVelBabyCry) {
            // Toggles the switch, then runs the same handler used for a direct switch change.
            swObteVelBabyCry.setChecked(!swObteVelBabyCry.isChecked)
            onSwitchChanged(swObteVelBabyCry, swObteVelBabyCry.isChecked)
        }
    }

    /**
     * Clamps both bounds to at least 0, then builds one entry per integer step. For example,
     * minVal -3 and maxVal 40 give start 0 and 41 entries, and initVal 25 opens the picker at
     * index 25.
     */
    fun openDailog(minVal: Int, maxVal: Int, initVal: Int, isTempSetting: Boolean) {
        var start = minVal
        var maxVal = maxVal
        if (start < 0) {
            start = 0
        }
        if (maxVal < 0) {
            maxVal = 0
        }
        // An inverted range collapses to a single entry at maxVal.
        if (start > maxVal) {
            start = maxVal
        }
        val list: MutableList<String> = ArrayList()
        var unit = ""

        if (isTempSetting) {
            unit = if (showFahrenheit) {
                FahrenheitUnit
            } else {
                CelsiusUnit
            }
        }
        // Temperature entries are shown in the display unit, but each entry's position still maps
        // to a Celsius step; in Fahrenheit, step 25 is listed as "77.0" plus the unit.
        when (valueToSet) {
            0, 1 -> if (start <= maxVal) {
                for (i in start..maxVal) {
                    list.add(format.format(getTemperatureValue(i)) + unit)
                }
            }
            2, 3 -> if (start <= maxVal) {
                for (i in start..maxVal) {
                    list.add("$i%")
                }
            }
        }

        // Index offsets use the clamped start
        PickerDialog(this, list, initVal - start, object : PickerDialog.OnPickListener {
            // Adds back the clamped start to turn a list position into a stored value, so start 10
            // and index 5 store 15.
            override fun onPick(index: Int) {
                when (valueToSet) {
                    0 -> newConfig!!.moreTemperatureThreshold = index + start
                    1 -> newConfig!!.lessTemperatureThreshold = index + start
                    2 -> newConfig!!.moreHumidityThreshold = index + start
                    3 -> newConfig!!.lessHumidityThreshold = index + start
                }
                updateObteVelConfigView(newConfig, true)
            }
        }, 250).show()
    }

    /**
     * Converts a stored Celsius value for display, for example 25 * 1.8 + 32 = 77.0 in Fahrenheit.
     */
    private fun getTemperatureValue(value: Int): Float {
        return if (showFahrenheit) {
            value * 1.8f + 32
        } else {
            value * 1f
        }
    }

    /**
     * Integer division truncates the result, so both 50 and 51 give 10.
     */
    private fun getCelsiusvalueValue(fahrentemp: Int): Int {
        return (fahrentemp - 32) * 5 / 9
    }

    /**
     * Celsius is shown as a plain integer, while Fahrenheit uses the padded one-decimal format.
     */
    private fun getTemperatureString(value: Int): String {
        return if (showFahrenheit) {
            format.format(getTemperatureValue(value)).toString() + getString(R.string.Wi0)
        } else {
            value.toString() + getString(R.string.Xi0)
        }
    }

    /**
     * The upload carries the device UID together with the signed-in account's name, token and
     * token secret. A result of false triggers nothing further.
     */
    fun updateObteVelConfig() {
        babyInfoManager.updateObteVelConfig(newConfig!!.toBean(mDevice.UID, AccountManager.getInstance().user.userAccount, AccountManager.getInstance().user.userToken, AccountManager.getInstance().user.userTokenSecret))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : Consumer<Boolean> {
                override fun accept(success: Boolean) {
                    if (success) {
                        mAntsCamera.getCommandHelper().triggerDeviceSyncInfoFromServer(2, TriggerSyncCallback())
                    }
                }
            })
    }

    /**
     * The enable flag applies to all four threshold rows. A null config changes only the enabled
     * state and leaves the shown values as they are.
     */
    fun updateObteVelConfigView(config: ObteVelConfig?, enable: Boolean) {
        llHumidLowThrehold.setEnabled(enable)
        llHumidHighThrehold.setEnabled(enable)
        llTempHighThrehold.setEnabled(enable)
        llTempLowThrehold.setEnabled(enable)
        if (config == null) {
            return
        }
        (llHumidHighThrehold.descriptionView as TextView).text = "${config.moreHumidityThreshold}%"
        (llHumidLowThrehold.descriptionView as TextView).text = "${config.lessHumidityThreshold}%"

        (llTempHighThrehold.descriptionView as TextView).text = getTemperatureString(config.moreTemperatureThreshold)
        (llTempLowThrehold.descriptionView as TextView).text = getTemperatureString(config.lessTemperatureThreshold)

        // The switch shows on only when the state is exactly 1.
        swTempHumidSwitch.setChecked(config.temperatureHumidityState == 1)
    }
}
