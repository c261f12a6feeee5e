/*
 * Confirms camera setup: it collects a comma-separated list of camera identifiers, either from
 * intent extras or by fetching the current user's monitoring cameras, and saves it through
 * CameraSetUpViewModel when the user ticks the checkbox and presses setup. Three view-model
 * streams drive the flow. A successful save opens the intro screens directly if step "3-1" is
 * already reached; otherwise it first updates the setup step, and that response opens the intro.
 * When the intro returns result code 12, the finish screen starts. onCreate must inject before
 * creating the view model and register observers before issuing any request.
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.AddDeviceToProMoRequest
import com.dorvania.yicamera.data.dto.body.MonitorCameraRequest
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmConfirmCameraSetupBinding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.view.IntroView
import com.dorvania.yicamera.viewmodel.BaseViewModel
import fenratia.FenraTiaSetup

class AcknowledgeCameraSetupActivity : DaggerBaseActivity() {

    companion object {
        /**
         * Intent extra key; its presence in onCreate decides whether the camera list is taken from
         * the intent or fetched from the server.
         */
        val DEVICE_LIST: String = "DEVICE_LIST"
        val DEVICE_DELETED_LIST: String = "DEVICE_DELETED_LIST"
    }

    private var binding: ActivityPmConfirmCameraSetupBinding? = null
    private lateinit var viewModel: CameraSetUpViewModel
    /**
     * Request code that onActivityResult uses to recognise the return from IntroductionActivity.
     */
    private val request_intro = 10000
    /**
     * Setup step checked with FenraTiaSetup.isStepReached after saving; if reached, the step
     * update is skipped.
     */
    private val currentStep = "3-1"

    private var deviceList: String? = ""
    private var deletedDeviceList: String? = ""

    /**
     * Builds five intro pages of title, description and drawable, and starts IntroductionActivity
     * for a result under request_intro.
     */
    private fun gotoCameraSetup() {
        val introView = ArrayList<IntroView.IntroDetail>().apply {
            add(IntroView.IntroDetail(getString(R.string.camera_setup_intro_title_1), getString(R.string.camera_setup_intro_desc_1), R.drawable.camera_setup_intro_1))
            add(IntroView.IntroDetail(getString(R.string.camera_setup_intro_title_2), getString(R.string.camera_setup_intro_desc_2), R.drawable.camera_setup_intro_2))
            add(IntroView.IntroDetail(getString(R.string.camera_setup_intro_title_3), getString(R.string.camera_setup_intro_desc_3), R.drawable.camera_setup_intro_3))
            add(IntroView.IntroDetail(getString(R.string.camera_setup_intro_title_4), getString(R.string.camera_setup_intro_desc_4), R.drawable.camera_setup_intro_4))
            add(IntroView.IntroDetail(getString(R.string.camera_setup_intro_title_5), getString(R.string.camera_setup_intro_desc_5), R.drawable.camera_setup_intro_5))
        }

        val intent = Intent(this, IntroductionActivity::class.java)
        intent.putExtra("INTRO_TYPE", 1)
        intent.putExtra("INTRO_DETAIL", introView)
        intent.putExtra("TITLE", getString(R.string.camera_setup_title))
        startActivityForResult(intent, request_intro, null)
    }

    private fun registerObserver() {
        observeNonNull(viewModel.cameraStatus, ::handleSaveCameraListResponse)
        observeNonNull(viewModel.monitorCameras, ::handleMonitoringCameraResponse)
        observeNonNull(viewModel.userPops, ::handleSetUpStepResponse)
    }

    /**
     * Only a Success whose payload holds a non-empty list replaces deviceList, so an empty list
     * keeps whatever was there. For cameras with eiNumber "A" and "B" the loop builds ",A,B" and
     * the substring yields "A,B".
     */
    fun handleMonitoringCameraResponse(resource: Resource2<MonitorCameraInfoResponse>?) {
        when (resource) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                resource.data?.let {
                    dismissLoading()
                    it.data?.let { cameraList ->
                        if (cameraList.isNotEmpty()) {
                            this.deviceList = ""
                            for (camera in cameraList) {
                                this.deviceList += "," + camera.eiNumber
                            }
                            // drop the leading comma
                            this.deviceList = this.deviceList?.substring(1)
                        }
                    }
                }

            }
            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let { code ->
                    viewModel.showSnackbarMessage(code)
                }
            }
            else -> {}
        }
    }

    /**
     * Any non-null Boolean, false included, counts as a completed save and moves the flow on; a
     * null payload leaves the loading indicator shown.
     */
    fun handleSaveCameraListResponse(status: Resource2<Boolean>) {
        when (status) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                status.data?.let {
                    dismissLoading()
                    if (FenraTiaSetup.isStepReached(currentStep))
                        gotoCameraSetup()
                    else {
                        // Its result arrives in handleSetUpStepResponse, which opens the intro
                        // screens, so the intro is reached either way.
                        viewModel.setUpStepToCameraSelection()
                    }
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                status.errorCode?.let { code ->
                    viewModel.showSnackbarMessage(code)
                }
            }
        }
    }

    /**
     * Second leg after a save when the step was not yet reached: a non-null payload dismisses
     * loading and opens the intro screens.
     */
    fun handleSetUpStepResponse(resource: Resource2<UserPropsResponse>?) {
        when (resource) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                resource.data?.let {
                    dismissLoading()
                    gotoCameraSetup()
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                resource.errorCode?.let { code ->
                    viewModel.showSnackbarMessage(code)
                }
            }
            else -> {}
        }
    }

    override fun getViewModel(): BaseViewModel? = viewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and result codes only reach the superclass.
        if (request_intro == requestCode && resultCode == 12) {
            val intent = Intent(this, FinishCameraSetupActivity::class.java)
            startActivityForResult(intent, RESULT_OK, null)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmConfirmCameraSetupBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Setup stays disabled until the checkbox listener below enables it, and it is disabled
        // again whenever the box is unticked.
        binding?.btnSetup?.isEnabled = false
        // Injection has to run before viewModelFactory is used on the next line.
        AppModuleManager.yiAppComponent.injectAcknowledgeCameraSetup(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CameraSetUpViewModel::class.java)
        setTitle(R.string.camera_setup_title)
        // Observers must exist before getMonitoringCameraList runs below, so that its Loading and
        // Success updates are handled.
        registerObserver()
        if (intent.hasExtra(DEVICE_LIST)) {
            this.deviceList = intent.getStringExtra(DEVICE_LIST)
            this.deletedDeviceList = intent.getStringExtra(DEVICE_DELETED_LIST)
        } else {
            // Until this response arrives, deviceList keeps its initial empty string, so an early
            // click saves an empty list.
            viewModel.getMonitoringCameraList(MonitorCameraRequest(MonitoringManager.getInstance().getCurrentUserId()))
        }
        binding?.cbSelect?.setOnCheckedChangeListener { _, isChecked ->
            binding?.btnSetup?.isEnabled = isChecked
        }
        binding?.btnSetup?.setOnClickListener {
            // getStringExtra can return null, so a null deviceList is sent as an empty string.
            viewModel.saveCameraList(AddDeviceToProMoRequest(this.deviceList ?: ""))
        }

    }
}
