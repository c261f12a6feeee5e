/*
 * Shows the final screen of a setup flow, where three views route their clicks into onClick. One
 * click target opens a bottom-sheet decision dialog whose two listener callbacks do the same work,
 * except that onDialogDismiss first tries to open the system notification settings. For a shared
 * account each callback finishes straight to MainActivity. Otherwise it sends a MonitorConfig edit
 * through SecuritySetupViewModel, and the result comes back through editMonitorConfigResult into
 * handleConfigResponse, which does the same navigation on success. onCreate must inject before it
 * obtains the view model, and it must obtain the view model before it registers the observer.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.ContactActivity
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.MonitorConfig
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmFenratiaSetupFinishedBinding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import app.di.AppModuleManager
import app.decision.DialogListener

@StabilityInferred(parameters = 0)
class FenraTiaSetupFinishedActivity : DaggerBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate; every access uses a safe call, so calls made before inflation do
     * nothing.
     */
    private var binding: ActivityPmFenratiaSetupFinishedBinding? = null
    /**
     * Assigned in onCreate after injection; getViewModel or registerObserver running earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SecuritySetupViewModel

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
    //初始化view和pro monitoring 的页面逻辑

    private fun initView() {
        // All three views share one listener, and onClick tells them apart by view id.
        binding?.textPmInvitehouseholdFaq?.setOnClickListener(this)
        binding?.textPmInvitehouseholdCustsupport?.setOnClickListener(this)
        binding?.buttonHouseholdmemberAddcomplete?.setOnClickListener(this)
    }

    private fun registerObserver() {
        // Passes each emission of editMonitorConfigResult to handleConfigResponse, with this
        // activity as the first argument.
        observeNonNull(this, viewModel.editMonitorConfigResult, ::handleConfigResponse)
    }


    /**
     * Loading shows the loading indicator, and Error hides it. Success hides it and navigates only
     * when data is non-null, so a Success with null data leaves the indicator showing and the
     * screen unchanged.
     */
    internal fun handleConfigResponse(status: Resource2<UserPropsResponse>) {
        when (status) {
            is Resource2.Loading -> {
                showLoading()
            }

            is Resource2.Success -> {
                if (status.data != null) {
                    dismissLoading()
                    // finish() only marks the activity for closing, so the lines below still run
                    // and launch MainActivity.
                    setResult(RESULT_OK);
                    finish()

                    val mIntent = Intent(this, MainActivity::class.java)
                    // If MainActivity is already in the task, CLEAR_TOP removes the activities
                    // above it instead of stacking a new copy.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Activity.RESULT_OK is -1, and a negative request code means no result is
                    // delivered back, so this behaves like startActivity.
                    startActivityForResult(mIntent, Activity.RESULT_OK)
                }
            }

            is Resource2.Error -> {

                dismissLoading()
                // An Error without an errorCode only hides the loading indicator and shows no
                // message.
                status.errorCode?.let {
                    viewModel.showSnackbarMessage(it)
                }

            }
        }
    }




    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmFenratiaSetupFinishedBinding.inflate(layoutInflater);
        setContentView(binding?.root)
        title = getString(R.string.pro_monitoring_setup_finished_title)
        initView()
        hideNavigationIcon(true)
        // Injection runs before the view model is obtained through viewModelFactory, and the
        // observer is registered only after the view model exists.
        AppModuleManager.yiAppComponent.injectFenraTiaSetupFinished(this)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SecuritySetupViewModel::class.java)
        registerObserver()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.Va -> {
                // Builds the dialog from title, message and confirm and cancel labels, each label
                // with its own color resource, then attaches the listener below.
                DecisionBottomSheetDialogFragment.Companion.buildFragment(
                    getString(R.string.pro_security_notification_dialog_title),
                    getString(R.string.pro_security_notification_dialog_message),
                    getString(R.string.dialog_confirm),
                    R.color.z,
                    0,
                    getString(R.string.pro_security_notification_dialog_cancel),
                    R.color.j8,
                    0,
                    null,
                    object : DialogListener {
                        override fun onDialogShow(dialog: DialogFragment?) {
                            // Shared accounts skip the config edit and leave immediately.
                            if (MonitoringManager.getInstance().isSharedAccount()) {
                                setResult(RESULT_OK)
                                finish()

                                val mIntent =
                                    Intent(
                                        this@FenraTiaSetupFinishedActivity,
                                        MainActivity::class.java
                                    )
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivityForResult(mIntent, Activity.RESULT_OK)

                            } else {
                                // The activity stays open here until the view model emits a
                                // Success with data to handleConfigResponse.
                                viewModel.editMonitorConfig(
                                    MonitorConfig(
                                        enable = true,
                                        step = "5-1",
                                        setupFinish = true
                                    )
                                )
                            }

                            // Runs after either branch.
                            dialog?.dismiss()
                        }

                        override fun onDialogDismiss(dialog: DialogFragment?) {

                            // Any Throwable from building or starting the settings intent, such as
                            // no activity handling the action, is swallowed so the navigation
                            // below still runs.
                            try {
                                val intent =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .putExtra(
                                                "android.provider.extra.APP_PACKAGE",
                                                packageName
                                            )
                                            .putExtra(
                                                "android.provider.extra.CHANNEL_ID",
                                                "Pro Security"
                                            )
                                    } else {
                                        Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .setData(Uri.parse("package:" + packageName))
                                    }
                                startActivity(intent)

                            } catch (t: Throwable) {

                            }
                            // Same branching as in onDialogShow, reached whether or not the
                            // settings screen opened.
                            if (MonitoringManager.getInstance().isSharedAccount()) {
                                setResult(RESULT_OK)
                                finish()

                                val mIntent =
                                    Intent(
                                        this@FenraTiaSetupFinishedActivity,
                                        MainActivity::class.java
                                    )
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivityForResult(mIntent, Activity.RESULT_OK)

                            } else {
                                viewModel.editMonitorConfig(
                                    MonitorConfig(
                                        enable = true,
                                        step = "5-1",
                                        setupFinish = true
                                    )
                                )
                            }


                            dialog?.dismiss()
                        }
                    }).show(supportFragmentManager);
            }

            // Opens the help page inside H5Activity.
            R.id.eF0 -> {
                H5Activity.launch(this, "https://help.example/hc/en-us/categories/pro-security");
            }


            R.id.bF0 -> {
                val mIntent = Intent(this, ContactActivity::class.java)
                startActivity(mIntent)
            }
        }
    }

}
