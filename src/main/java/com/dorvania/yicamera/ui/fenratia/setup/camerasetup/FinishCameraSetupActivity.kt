/*
 * Final camera-setup screen whose Next button is enabled only while the checkbox is ticked. On
 * Next, if FenraTiaSetup reports the step as already reached, it opens SecuritySetupActivity at
 * once and closes itself. Otherwise it calls the view model and waits: emissions on userPops show
 * a loading state, move on to the same screen on a Success with data, or show the error code on
 * Error.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmFinishCameraSetupBinding
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import fenratia.FenraTiaSetup

class FinishCameraSetupActivity : DaggerBaseActivity() {
    override fun getViewModel(): BaseViewModel? = null
    private lateinit var viewModel: CameraSetUpViewModel
    private var binding: ActivityPmFinishCameraSetupBinding? = null
    /**
     * Key passed to FenraTiaSetup.isStepReached to choose between navigating directly and calling
     * the view model.
     */
    private val currentStep = "3-2"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmFinishCameraSetupBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Injection must run before the ViewModelProviders call, because viewModelFactory is read
        // there.
        AppModuleManager.yiAppComponent.injectFinishCameraSetup(this)
        viewModel =
            ViewModelProviders.of(this, viewModelFactory)[CameraSetUpViewModel::class.java]
        setTitle(R.string.pj2)
        // Must follow the viewModel assignment, since reading the lateinit field earlier would
        // throw.
        registerObserver()
        // Starts disabled; the checkbox listener below then keeps it matching the checked state.
        binding?.btnNext?.isEnabled = false
        binding?.cbSelect?.setOnCheckedChangeListener { _, isChecked ->
            binding?.btnNext?.isEnabled = isChecked
        }

        binding?.btnNext?.setOnClickListener {
            if (FenraTiaSetup.isStepReached(currentStep)) {

                val intent = Intent(this, SecuritySetupActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("PRO_MO_IS_NEXT_STEP", true)
                // A negative request code makes this behave like startActivity, so no result comes
                // back; finish then removes this screen.
                startActivityForResult(intent, -1, null)
                finish()
            } else {
                viewModel.setUpStepToCameraSetUpCompleted()
            }
        }
    }

    private fun registerObserver() {
        observeNonNull(viewModel.userPops, ::handleMonitorDataResponse)
    }

    private fun handleMonitorDataResponse(data: Resource2<UserPropsResponse>) {
        when (data) {
            is Resource2.Loading -> {
                showLoading()
            }
            is Resource2.Success -> {
                // A Success with null data leaves the loading indicator showing and does not
                // navigate.
                data.data?.let {
                    dismissLoading()
                    val intent = Intent(this, SecuritySetupActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("PRO_MO_IS_NEXT_STEP", true)
                    startActivityForResult(intent, -1, null)
                    finish()
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                // When errorCode is null, loading is dismissed but no message appears.
                data.errorCode?.let(viewModel::showSnackbarMessage)
            }
        }
    }


}
