/*
 * Shows the fall-detection "pick a location" tutorial step and routes the user onward. onCreate
 * inflates the layout, reads the fromFallDetectionSettings flag from the launching intent and
 * wires both buttons to onClick. The next button opens one of two follow-up screens for a result
 * and passes the flag on. The other button opens the mount location guide page in H5Activity.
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
import com.dorvania.yicamera.databinding.ActivityFdTutorialpickalocationBinding
import com.dorvania.yicamera.kamicloud.ManageDeviceModel
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.SimpleBarRootActivity

class TutorialPickALocationActivity : SimpleBarRootActivity() {


    private var binding: ActivityFdTutorialpickalocationBinding? = null
    /**
     * Request code for the next-step launch; onActivityResult finishes this screen only for
     * replies tagged with it.
     */
    private val SETTINGS_CODE = 100
    /**
     * Stays false unless the launching intent carries the extra, and is then passed unchanged to
     * the next screen.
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
        if(v?.id == R.id.tv_next){
            // The camera type picks the next step: fall-detection cameras go to the mount
            // tutorial, others go to the location guide.
            val targetActivity = if (HelpUrls.isFallDetectionCamera()) {
                TutorialMountCameraActivity::class.java
            }else{
                TutorialSetLocationGuideActivity::class.java
            }

            val intent = Intent(this, targetActivity)
                .putExtra("fromFallDetectionSettings",fromSettings)
            startActivityForResult(intent,SETTINGS_CODE)
        }

        if(v?.id == R.id.tv_view_best_pratice){

            var intent =  Intent(this, H5Activity::class.java).apply {
                putExtra("path",  HelpUrls.getMountLocationGuideUrl())
            }
            this@TutorialPickALocationActivity.startActivity(intent)

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdTutorialpickalocationBinding.inflate(layoutInflater).apply {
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

        // Only an OK reply closes this screen, so a finished chain unwinds back past it, while a
        // cancel or back press leaves it showing. No setResult call is made here, so this screen's
        // own caller gets the default cancelled result.
        if(requestCode == SETTINGS_CODE && resultCode == Activity.RESULT_OK){
            finish()
        }
    }
}
