/*
 * Lets the user regenerate the disarm backup QR code. The g9 click asks DisarmSettingsViewModel to
 * update it for the current MonitoringManager user, and each Resource2 state of updateQrCodeResult
 * is routed to handleDataResponse. A success opens DisarmBackUpQRCode2Activity with request code
 * 10013; when that returns RESULT_OK, this screen finishes too. The other two handled clicks open
 * the learn-more and camera support screens.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.QRCodeResponse
import com.dorvania.yicamera.databinding.ActivityPmDisarmBackupQrcodeBinding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecurityCameraSupportActivity
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import app.di.AppModuleManager

class DisarmBackUpQRCodeActivity : DaggerBaseActivity() {

    private var binding: ActivityPmDisarmBackupQrcodeBinding? = null
    private lateinit var disarmSettingsViewModel: DisarmSettingsViewModel

    /**
     * Loading shows the indicator. Success with non-null data opens the next step and dismisses
     * the indicator. Error dismisses it and shows a snackbar only when errorCode is non-null.
     */
    private fun handleDataResponse(status: Resource2<QRCodeResponse>) {
        when (status) {
            is Resource2.Loading -> {
                showLoading()
            }
            is Resource2.Success -> {
                status.data?.let {
                    startActivityForResult(Intent(this, DisarmBackUpQRCode2Activity::class.java), 10013)
                    dismissLoading()
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                status.errorCode?.toInt()?.let {
                    disarmSettingsViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    private fun initView() {
        // Assigning flags replaces every paint flag, antialiasing included, so the next line turns
        // antialiasing back on.
        binding?.btnLearnMore?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.btnLearnMore?.paint?.isAntiAlias = true

        binding?.btnCheckCompatiblity?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.btnCheckCompatiblity?.paint?.isAntiAlias = true

        // The activity itself is the listener; clicks reach onClick, which dispatches by view id.
        binding?.btnNext?.setOnClickListener(this)
        binding?.btnLearnMore?.setOnClickListener(this)
        binding?.btnCheckCompatiblity?.setOnClickListener(this)
    }

    private fun registerObserver() {
        observeNonNull(disarmSettingsViewModel.updateQrCodeResult, ::handleDataResponse)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10013 matches the request code used in handleDataResponse. A cancel or any other result
        // leaves this screen open so the update can be retried.
        if (resultCode == Activity.RESULT_OK && requestCode == 10013) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.g9 -> {
                disarmSettingsViewModel.updateDisarmQRCode(MonitoringManager.getInstance().getCurrentUserId())
            }
            R.id.W8 -> {
                startActivity(Intent(this, DisarmBackUpQRCodeLearnMoreActivity::class.java))
            }
            R.id.u8 -> {
                startActivity(Intent(this, SecurityCameraSupportActivity::class.java))
            }
        }
    }

    /**
     * Reading this before onCreate assigns the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewModel(): BaseViewModel {
        return disarmSettingsViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmDisarmBackupQrcodeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Injection runs before the view model lookup that calls viewModelFactory.
        AppModuleManager.yiAppComponent.injectDisarmBackUpQRCode(this)
        disarmSettingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(DisarmSettingsViewModel::class.java)

        setTitle(getString(R.string.pm_disarm_backup_qrcode_title))

        initView()
        // The observer is registered only after the view model is assigned, since it reads
        // updateQrCodeResult from it.
        registerObserver()
    }
}
