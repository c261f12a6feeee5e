/*
 * A single-button screen that asks its view model to e-mail an insurance certificate and reacts to
 * the outcome. The view model's LiveData emits Resource2 states, which
 * handleSendInsuranceCertificate maps to a loading indicator, to ICSuccessActivity, or to a
 * snackbar error. onCreate must inject before building the view model, because viewModelFactory
 * comes from injection. The view model must exist before registerObserver and initView touch the
 * lateinit field.
 */
package com.dorvania.yicamera.ui.fenratia.setting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.BaseResponse
import com.dorvania.yicamera.databinding.ActivityPmInsurancecertificateBinding
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import app.di.AppModuleManager

class InsuranceCertificateActivity : DaggerBaseActivity() {
    private var binding: ActivityPmInsurancecertificateBinding? = null
    private lateinit var insuranceCertificateViewModel: InsuranceCertificateViewModel

    /**
     * Reads the lateinit field, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewModel(): BaseViewModel {
        return insuranceCertificateViewModel
    }


    private fun initView() {
        binding?.btnGenerateandEmail?.setOnClickListener {
            insuranceCertificateViewModel.sendInsuranceCertificate()
        }
    }

    private fun registerObserver() {
        observeNonNull(insuranceCertificateViewModel.sendInsuranceCertificate) {
            handleSendInsuranceCertificate(it)
        }
    }

    private fun handleSendInsuranceCertificate(resource: Resource2<BaseResponse>) {
        when (resource) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                // Loading is dismissed and navigation happens only when the success carries
                // non-null data; this screen is then finished so back does not return to it.
                resource.data?.let {
                    dismissLoading()
                    val intent = Intent(this, ICSuccessActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                // An error without a code only hides the loading state and shows no message.
                resource.errorCode?.let {
                    insuranceCertificateViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPmInsurancecertificateBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        AppModuleManager.yiAppComponent.injectInsuranceCertificate(this)
        // ViewModelProviders scopes the instance to this activity, so a configuration change
        // reuses it and re-observes its latest value.
        insuranceCertificateViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(InsuranceCertificateViewModel::class.java)
        setTitle(getString(R.string.insurance_certificate_title))
        registerObserver()
        initView()
    }
}
