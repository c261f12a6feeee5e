/*
 * Shows the fall-detection installation guide and sends the user on to camera setup. onCreate
 * inflates the layout, reads the fromFallDetectionSettings flag and registers this activity as the
 * click listener for the next and best-practice views. onClick acts on the views with ids nU0 and
 * M21. The first resets a stored counter and opens FDSetupCameraActivity with the flag, and the
 * second opens the installation guide page in H5Activity.
 */
package com.dorvania.yicamera.falldetection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.exclusionzone.HelpUrls
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityFdSetlocationguideBinding
import com.dorvania.yicamera.kamicloud.ManageDeviceModel
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences

class TutorialSetLocationGuideActivity : SimpleBarRootActivity() {


    private var binding: ActivityFdSetlocationguideBinding? = null
    private val SETTINGS_CODE = 100
    /**
     * Defaults to false when the intent lacks the extra, and is forwarded as is to
     * FDSetupCameraActivity.
     */
    private var fromSettings = false
    private val viewModel: ManageDeviceModel by lazy {
        ViewModelProviders.of(this).get(ManageDeviceModel::class.java)
    }

    private fun initView() {
        binding?.tvNext?.setOnClickListener(this)
        binding?.tvViewBestPratice?.setOnClickListener(this)
    }

    private fun setUpObservers() {
        viewModel.deviceBindStatus.observe(this) {
        }
    }

    /**
     * 处理点击事件
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if(v?.id == R.id.nU0){
            // Writes 0 under INTENT_KEY_FD_VERIFY_FAIL_TIME before setup starts, so the setup flow
            // begins with a zero count.
            SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME",0)
            val intent = Intent(this, FDSetupCameraActivity::class.java)
                .putExtra("fromFallDetectionSettings",fromSettings)
            startActivity(intent)
        }

        if(v?.id == R.id.M21){

            var intent =  Intent(this, H5Activity::class.java).apply {
                // H5Activity receives the page address under the key "path".
                putExtra("path",  HelpUrls.getInstallationGuideUrl())
            }
            this@TutorialSetLocationGuideActivity.startActivity(intent)

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdSetlocationguideBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))

        if (intent.hasExtra("fromFallDetectionSettings")) {
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings", false)
        }
        initView()
        setUpObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // An OK reply with request code 100 is passed up through setResult before finishing, so a
        // caller waiting on this screen can close as well.
        if(requestCode == SETTINGS_CODE && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
