/*
 * Settings screen for lens choice, power saving and an about link, with each setting stored in
 * SecurePreferences under keys that end in the current account. Confirming the lens dialog
 * re-reads the stored lens into the subtitle. If the text changed, it shows loading, marks
 * cameraSwitched and posts a ThemeStability event on RxBus. A UiStability event from the bus then
 * dismisses the loading indicator. When the screen finishes after a switch, it opens
 * CameraPreviewActivity with the cached did, uid and key.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.dialog.CameraLensDialog
import com.dorvania.yicamera.ipc.CameraPreviewActivity
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.view.LabelLayout
import com.syvolin.base.view.zjSwitch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import app.account.AppHost
import app.compose.stability.ThemeStability
import app.compose.stability.UiStability
import app.router.AppRouter
import eventbus.RxBus

class PhoneCameraSettingActivity : SimpleBarRootActivity(),
    com.syvolin.base.view.zjSwitch.OnSwitchChangeListener {
    private val TAG = "PhoneCameraSettingActivity"

    private var llLens: com.syvolin.base.view.LabelLayout? = null
    private var tvLens: TextView? = null
    private var llPower: com.syvolin.base.view.LabelLayout? = null
    private lateinit var zjPower: com.syvolin.base.view.zjSwitch
    private var llAbout: com.syvolin.base.view.LabelLayout? = null
    /**
     * This is set once a lens change is confirmed and cleared in finish. While it is true, leaving
     * the screen opens the preview.
     */
    private var cameraSwitched = false

    private var deinitCompleteDisposable: Disposable? = null

    /**
     * The profile service is resolved by name through the router when the activity is constructed,
     * and it supplies the class opened by the about row.
     */
    private val mProfileService: AppHost =
        AppRouter.forClass(AppHost::class.java).withName("profile").get() as AppHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.S4)
        setTitle(R.string.B32)

        // Each UiStability event on the bus hides the loading indicator that confirm shows after a
        // lens change. Events are observed on the main thread because dismissLoading touches the
        // UI.
        deinitCompleteDisposable = RxBus.getInstance()
            .toObservable(UiStability::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dismissLoading() }

        llLens = findView(R.id.TU) as LabelLayout?
        llLens?.setOnClickListener {
            val dialog = CameraLensDialog()
            dialog.setConfirmListener(LensDialogListener(dialog, this))
            dialog.show(supportFragmentManager, "CameraLensDialog")
        }
        tvLens = llLens?.subtitleView
        // Calling updateLens here fills the subtitle at start, and it also reports a statistic
        // event each time the screen is created.
        updateLens()
        llPower = findView(R.id.oX) as LabelLayout?
        zjPower = llPower?.indicatorView as com.syvolin.base.view.zjSwitch
        zjPower.setOnSwitchChangedListener(this)
        // The key carries the account suffix, so each account keeps its own power-saving value.
        val powerSaving = SecurePreferences.getDefault()
            .getBoolean("KEY_PHONE_CAMERA_POWER_SAVE${AccountManager.getInstance().user.geAccount()}")
        zjPower.isChecked = powerSaving
        llAbout = findView(R.id.eP) as LabelLayout?
        llAbout?.setOnClickListener {
            toActivity(mProfileService.getDetailActivityClass())
        }
    }

    override fun onDestroy() {
        // Disposing stops bus events from calling dismissLoading on a destroyed activity.
        deinitCompleteDisposable?.dispose()
        super.onDestroy()
    }

    override fun onSwitchChanged(switchView: zjSwitch?, state: Boolean) {
        // Only the power switch is stored; any other switch is ignored.
        if (switchView == zjPower) {
            SecurePreferences.getDefault().putBoolean(
                "KEY_PHONE_CAMERA_POWER_SAVE${AccountManager.getInstance().user.geAccount()}",
                state
            )
        }
    }

    override fun finish() {
        if (cameraSwitched) {
            val did = SecurePreferences.getDefault()
                .getStringWithDefault("KEY_PHONE_CAMERA_CACHED_DID", "")
            val uid = SecurePreferences.getDefault()
                .getStringWithDefault("KEY_PHONE_CAMERA_CACHED_UID", "")
            val apiKey = SecurePreferences.getDefault()
                .getStringWithDefault("KEY_PHONE_CAMERA_CACHED_KEY", "")
            // Only did and apiKey must be non-empty. An empty uid is still passed on.
            if (did.isNotEmpty() && apiKey.isNotEmpty()) {
                val intent = Intent(this@PhoneCameraSettingActivity, CameraPreviewActivity::class.java)
                intent.putExtra("extra_did", did)
                intent.putExtra("extra_uid", uid)
                intent.putExtra("extra_key", apiKey)
                startActivity(intent)
            }
            // Clearing the flag keeps a second finish call from starting the preview again.
            cameraSwitched = false
        }
        super.finish()
    }

    private class LensDialogListener(
        private val dialog: CameraLensDialog,
        private val activity: PhoneCameraSettingActivity
    ) : CameraLensDialog.CameraLensListener {
        override fun onViewReady() {
            // The stored lens value is read so that the dialog opens showing the current choice.
            val lens = SecurePreferences.getDefault().getInt(
                "KEY_PHONE_CAMERA_REAR_FRONT${
                    AccountManager.getInstance().getUser().geAccount()
                }"
            )
            dialog.updateView(lens)
        }

        override fun confirm() {
            // A change is detected by comparing the subtitle text before and after updateLens
            // re-reads the stored value. If the text is the same, nothing is posted.
            val oldLens = activity.tvLens?.text?.toString()
            activity.updateLens()
            val newLens = activity.tvLens?.text?.toString()
            if (oldLens != newLens) {
                // Loading is shown only for the first change. Later changes post the event again
                // without showing another indicator.
                if (!activity.cameraSwitched) {
                    activity.showLoading()
                }
                activity.cameraSwitched = true
                RxBus.getInstance().post(ThemeStability())
            }
        }

        override fun cancel() {
        }
    }

    fun updateLens() {
        val lens = SecurePreferences.getDefault().getInt(
            "KEY_PHONE_CAMERA_REAR_FRONT${
                AccountManager.getInstance().getUser().geAccount()
            }"
        )
        // Only 0 maps to the first string and the rear_cam_click event. Any other value, for
        // example 1, gives the second string and front_cam_click.
        tvLens?.text =
            if (lens == 0) getString(R.string.H32) else getString(R.string.G32)
        val eventName = if (lens == 0) "rear_cam_click" else "front_cam_click"
        StatisticHelper.reportEvent(this, eventName, HashMap<String, String>())
    }

}
