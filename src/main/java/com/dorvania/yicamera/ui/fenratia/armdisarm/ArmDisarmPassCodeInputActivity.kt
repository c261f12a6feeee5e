/*
 * Collects a disarm PIN through DisarmPassCodeInputFragment and checks it with ArmDisarmViewModel.
 * A completed non-empty code is sent together with the current user id. The activity then reacts
 * to the LiveData result: loading shows a spinner, and error code 50068 counts toward a limit of
 * five tries, after which input is disabled. Other error codes go to a snackbar message.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.ViewModelProviders

import app.di.AppModuleManager

import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.setup.disarmsettings.DisarmPassCodeInputFragment
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel

class ArmDisarmPassCodeInputActivity : DaggerBaseActivity() {
    private lateinit var armDisarmViewModel: ArmDisarmViewModel
    private var passCodeInputFragment: DisarmPassCodeInputFragment? = null
    /**
     * Counts only 50068 errors for this activity instance and is never reset here.
     */
    private var failedCount = 0
    private val MAX_FAILED_COUNT = 5

    override fun getViewModel(): BaseViewModel = armDisarmViewModel

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.j5)
        // Injection must run before the ViewModel lookup because it supplies viewModelFactory.
        AppModuleManager.yiAppComponent.injectArmDisarmPassCodeInput(this)
        armDisarmViewModel = ViewModelProviders.of (this, viewModelFactory).get(
            ArmDisarmViewModel::class.java
        )
        title = getString(R.string.tg2)
        // The observer is in place before the fragment that submits codes is added.
        registerObserver()
        initView()
    }

    private fun registerObserver(){
        observeNonNull(armDisarmViewModel.validatePinCodeResult, ::handleValidatePinCodeResponse)
    }

    private fun handleValidatePinCodeResponse(resource: Resource2<UserPropsResponse>){
        // On success the result is RESULT_OK and the activity closes. With null data it stays open
        // and only the loading indicator is dismissed.
        when(resource){
            is Resource2.Loading -> {
                showLoading()
            }
            is Resource2.Success -> {
                dismissLoading()
                if(resource.data != null){
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            is Resource2.Error ->{
                dismissLoading()
                // A Resource2.Error without an errorCode only dismisses the loading indicator.
                resource.errorCode?.let {
                    if(it == 50068) {
                        // Example: after the first failure the fragment is told 4 tries remain.
                        // The fifth failure reports 0 and also disables input. Past five, only the
                        // disable call repeats.
                        failedCount++
                        if(failedCount <= MAX_FAILED_COUNT) {
                            passCodeInputFragment?.setErrorPinCode(true, MAX_FAILED_COUNT - failedCount)
                        }
                        if(failedCount >= MAX_FAILED_COUNT) {
                            passCodeInputFragment?.setPinCodeClickable(false)
                        }
                    }else{
                        armDisarmViewModel.showSnackbarMessage(it)
                    }
                }
            }
        }
    }

    private fun hideKeyboard():Boolean{
        return false
    }

    private fun initView(){
        passCodeInputFragment = DisarmPassCodeInputFragment()
        // initCheckPinCode waits for this callback because the fragment's views do not exist until
        // it has been added and created.
        passCodeInputFragment?.setViewCreatedListener(object : DisarmPassCodeInputFragment.ViewCreatedListener{
            override fun onViewCreated() {
                passCodeInputFragment?.initCheckPinCode()
            }
        })
        passCodeInputFragment?.setCompleteListener(object : DisarmPassCodeInputFragment.PassCodeCompleteListener{
            override fun onComplete(code: String) {
                //validate pin code
                if(!TextUtils.isEmpty(code)){
                    armDisarmViewModel.validatePinCode(disarmPincode = code, inviterUserId = MonitoringManager.getInstance().getCurrentUserId())
                }
                hideKeyboard()
            }
        })
        // Replaces whatever occupies the container, so the activity holds a single passcode
        // fragment.
        supportFragmentManager.beginTransaction().replace(R.id.Aq, passCodeInputFragment!!).commit()
    }
}
