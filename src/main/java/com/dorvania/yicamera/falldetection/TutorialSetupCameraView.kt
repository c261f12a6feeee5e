/*
 * Shows the camera-view tutorial step, whose single next button either ends the tutorial chain or
 * starts camera setup. onCreate reads the fromFallDetectionSettings flag and sets the button label
 * from it. onClick then decides by that label rather than by the flag, so the two must stay in
 * step.
 */
package com.dorvania.yicamera.falldetection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityFdTutorialsetupcameraviewBinding
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences

class TutorialSetupCameraView : SimpleBarRootActivity() {

    private var binding: ActivityFdTutorialsetupcameraviewBinding? = null
    private var fromSettings = false
    /**
     * 初始化UI
     */
    private fun initView() {
        binding?.tvNext?.setOnClickListener(this)
    }

    /**
     * 处理点击事件
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if(v?.id == R.id.tv_next){
            // Label It1 is set only when fromSettings is true, so this branch returns RESULT_OK to
            // the screen that started this one and closes it.
            if(binding?.tvNext?.text!=null && binding?.tvNext?.text == getString(R.string.It1)){
                setResult(Activity.RESULT_OK)
                finish()
            }else{
                // Otherwise the stored counter is reset to 0 and FDSetupCameraActivity opens with
                // the flag, leaving this screen on the back stack.
                SecurePreferences.getDefault().putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME",0)
                val intent = Intent(this, FDSetupCameraActivity::class.java)
                    .putExtra("fromFallDetectionSettings",fromSettings)
                startActivity(intent)
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdTutorialsetupcameraviewBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))

        if (intent.hasExtra("fromFallDetectionSettings")) {
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings", false)
        }
        if(fromSettings){
            binding?.tvNext?.text = getString(R.string.It1)
        }else{
            binding?.tvNext?.text = getString(R.string.fq1)
        }

        initView()
    }


}
