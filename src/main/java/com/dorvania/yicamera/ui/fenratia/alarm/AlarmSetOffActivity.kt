/*
 * Shows a full-screen alarm screen with sliders to send help, dismiss the alarm or disarm, and
 * closes itself once the alarm is resolved. onCreate builds the window, hides two sliders while a
 * plan is active, injects dependencies, creates the view model and registers observers before it
 * wires the sliders. The send-help and dismiss actions read the event object id from
 * MonitoringManager's shared alarm LiveData and pass it to the view model. Their Resource2 results
 * come back through the two handle methods. On success, onActionSuccess writes a new alarmState
 * into that shared alarm and posts it again, so every observer of the LiveData, including this
 * screen, sees the change.
 */
package com.dorvania.yicamera.ui.fenratia.alarm

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.decision.DialogListener
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.databinding.ActivityPmAlarmSetoffBinding
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.dialog.BaseStyleDialog
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.armdisarm.ArmDisarmHelper
import com.dorvania.yicamera.util.PhoneDialUtil
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.SliderButton
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import com.syvolin.base.util.hide
import fenratia.FenraTiaSetup

class AlarmSetOffActivity : DaggerBaseActivity() {
    /**
     * Nullable, so every view access below goes through safe calls.
     */
    private var binding: ActivityPmAlarmSetoffBinding? = null

    /**
     * Assigned in onCreate after injection, so calling getViewModel before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AlarmSetOffViewModel

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 10014 starts arming, and the call is posted
        // 500 ms later on the base activity's handler instead of running inside the result
        // callback.
        if (requestCode == 10014 && resultCode == RESULT_OK) {
            handler.postDelayed({
                ArmDisarmHelper.armActivityWithDefaultDelay(this, 0, false)
            }, 500)
        }
        // Called after the check so the base class and fragments still receive every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 30 and above hide the status bar through the insets controller, and older versions
        // fall back to the deprecated fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        binding = ActivityPmAlarmSetoffBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // One Fade serves both directions, and finishAfterTransition on the fab plays the exit
        // fade.
        val fade = Fade()
        window.enterTransition = fade
        window.exitTransition = fade
        titleBar?.hide()
        hideBaseLine(true)
        // While a plan is active, only the disarm slider stays visible.
        if (MonitoringManager.getInstance().isPlanActive()) {
            binding?.alarmFabContent?.sbSendHelp?.hide()
            binding?.alarmFabContent?.sbDismiss?.hide()
        }
        // Injection runs before the view model lookup, which uses viewModelFactory.
        AppModuleManager.yiAppComponent.injectAlarmSetOff(this)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(AlarmSetOffViewModel::class.java)
        // Needs viewModel to be set, so it must follow the line above.
        registerObserver()
        binding?.alarmFabContent?.sbSendHelp?.apply {
            setOnTouchCallback(object : SliderButton.SwitchStateListener {
                override fun onSwitchState() {
                    // In this mode a confirmation dialog is shown. Otherwise a bottom sheet shows
                    // the primary contact's address, or an empty line when there is no contact.
                    if (MonitoringManager.getInstance().isModeEnabled()) {
                        showSendHelpDialog()
                    } else {
                        val primeContact = FenraTiaSetup.getPrimaryContact()?.data
                        DecisionBottomSheetDialogFragment.buildFragment(
                            getString(R.string.send_help_sheet_title),
                            primeContact?.getFormattedAddress() ?: "",
                            getString(R.string.send_help_sheet_primary),
                            getString = getString(R.string.send_help_sheet_secondary),
                            iconColor = R.color.send_help_sheet_icon_color,
                            iconId = R.drawable.send_help_sheet_icon,
                            showDialpad = true,
                        ).setDialogClickListener(object : DialogListener {
                            // Cancelling the sheet swaps this screen for AlarmTriggeredActivity. A
                            // negative request code means no result is delivered back, so the call
                            // acts like startActivity.
                            override fun onDialogCancel(fragment: DialogFragment?) {
                                super.onDialogCancel(fragment)
                                fragment?.dismiss()
                                val intent =
                                    Intent(this@AlarmSetOffActivity, AlarmTriggeredActivity::class.java)
                                startActivityForResult(
                                    intent,
                                    -1,
                                    null,
                                )
                                finish()
                            }

                            // Help is sent only when an alarm with an event id exists, but the
                            // emergency call is placed in either case.
                            override fun onDialogDismiss(fragment: DialogFragment?) {
                                MonitoringManager.getInstance().alarmLiveData.value?.apply {
                                    eventObjectId?.let {
                                        viewModel.sendHelp(
                                            eventObjId = it
                                        )
                                    }
                                }
                                fragment?.dismiss()
                                PhoneDialUtil.callEmergency(this@AlarmSetOffActivity)
                            }

                            override fun onDialogShow(fragment: DialogFragment?) {
                                fragment?.dismiss()
                            }

                        }).show(supportFragmentManager)
                    }
                }
            })
        }

        binding?.alarmFabContent?.sbDismiss?.apply {
            setOnTouchCallback(object : SliderButton.SwitchStateListener {
                override fun onSwitchState() {
                    // With no current alarm or no eventObjectId, the slide does nothing.
                    MonitoringManager.getInstance().alarmLiveData.value?.apply {
                        eventObjectId?.let {
                            viewModel.dismissAlarm(
                                eventObjId = it
                            )
                        }
                    }
                }
            }, )
        }
        binding?.alarmFabContent?.sbDisarm?.apply {
            setOnTouchCallback(object : SliderButton.SwitchStateListener {
                override fun onSwitchState() {
                    // Hands every owned device to the arm/disarm flow, then locks the screen to
                    // portrait.
                    ArmDisarmHelper.handleArmType(
                        this@AlarmSetOffActivity,
                        0,
                        DeviceManager.getInstance().ownedDevices as List<DeviceInfo>,
                        10,
                    )
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }, )
        }
        binding?.fabAlarm?.setOnClickListener {
            finishAfterTransition()
        }
    }

    /**
     * Loading shows the indicator. A Success with null data leaves it as it is, and an Error hides
     * it and, if a code is present, shows it as a snackbar message.
     */
    private fun handleHelpSentResponse(status: Resource2<BaseResponse>) {
        when (status) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                status.data?.let {
                    dismissLoading()
                    // An alarmState of 1 marks help as sent, and -1 at the dismiss handler marks
                    // the alarm as dismissed.
                    onActionSuccess(1)
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                status.errorCode?.toInt()?.let {
                    viewModel.showSnackbarMessage(it, )
                }
            }
        }
    }

    private fun handleDismissResponse(status: Resource2<BaseResponse>) {
        when (status) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                status.data?.let {
                    dismissLoading()
                    onActionSuccess(-1)
                }
            }

            is Resource2.Error -> {
                dismissLoading()
                // With no error code, the indicator is hidden and nothing else happens.
                val errorCode = status.errorCode?.toInt() ?: return
                when (errorCode) {
                    // This error code is handled like a successful dismissal
                    20266 -> {
                        onActionSuccess(-1)
                    }

                    else -> {
                        viewModel.showSnackbarMessage(errorCode, )
                    }
                }
            }
        }
    }

    /**
     * finish only schedules the close, so the state update below still runs. For example, a
     * successful dismissal sets alarmState to -1 on the current alarm object and posts that same
     * object, which makes the LiveData notify its observers even though the reference is
     * unchanged.
     */
    private fun onActionSuccess(alarmState: Int) {
        finish()
        val alarm = MonitoringManager.getInstance().alarmLiveData.value
        alarm?.apply {
            this.alarmState = alarmState
        }
        MonitoringManager.getInstance().alarmLiveData.postValue(alarm)
    }
    /**
     * Any update that reports the alarm as finished closes the screen, whichever part of the app
     * posted it.
     */
    private fun handleAlarmState(alarm: Alarm?) {
        if (alarm?.isAlarmFinished == true) {
            finish()
        }
    }
    /**
     * Builds a dialog with only a title and a confirm button, since the body text and the cancel
     * button are hidden once its view is ready.
     */
    private fun showSendHelpDialog() {
        val dialog = BaseStyleDialog()
        dialog.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
            override fun onViewReady() {
                dialog.setTitle(getString(R.string.send_help_dialog_title))
                dialog.setTextVisible(View.GONE)
                dialog.setConfirmText(getString(R.string.send_help_dialog_confirm))

                dialog.setCancelVisible(View.GONE)
            }
            override fun confirm() {

            }
            override fun cancel() {

            }
        })
        dialog.show(supportFragmentManager, "showSendHelpDialog")
    }

    private fun registerObserver() {
        // The first two streams carry the results of sendHelp and dismissAlarm.
        observeNonNull(this, viewModel.isHelpSent, ::handleHelpSentResponse)
        observeNonNull(this, viewModel.isAlarmDismissed, ::handleDismissResponse)
        // This is MonitoringManager's shared alarm, so changes made elsewhere can also close this
        // screen.
        observeNonNull(this, MonitoringManager.getInstance().alarmLiveData, ::handleAlarmState)
    }

}
