/*
 * Shows the first camera-view tutorial step and hands off to TutorialSetupCameraView. onCreate
 * reads the fromFallDetectionSettings flag and wires the next button. onClick starts the next
 * screen for a result and passes the same flag. When that screen replies RESULT_OK from its
 * It1-labelled button, this one also sets RESULT_OK and finishes, so both close together.
 */
package com.dorvania.yicamera.falldetection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityFdTutorialsetupcameraviewnewBinding
import com.syvolin.base.ui.SimpleBarRootActivity

class TutorialSetupCameraViewNew : SimpleBarRootActivity() {


    private var binding: ActivityFdTutorialsetupcameraviewnewBinding? = null
    /**
     * Request code 100; onActivityResult reacts only to replies tagged with it.
     */
    private val SETTINGS_CODE = 100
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
            val intent =  Intent(this,TutorialSetupCameraView::class.java)
                .putExtra("fromFallDetectionSettings",fromSettings)
            startActivityForResult(intent,SETTINGS_CODE)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdTutorialsetupcameraviewnewBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))

        if (intent.hasExtra("fromFallDetectionSettings")) {
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings", false)
        }

        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code or a non-OK reply, such as a return by back press, keeps this
        // screen open.
        if(requestCode == SETTINGS_CODE && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


}
