/*
 * Hosts one in-app message. launch stores the message config in a companion field and then starts
 * this activity from the current top activity; nothing happens if there is no top activity.
 * onCreate shows the cards dialog with that config, or finishes at once when no config was ever
 * stored.
 */
package com.prilelor.ui

import android.content.Intent
import android.os.Bundle
import app.activity.ActivityHelper
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto
import com.prilelor.ui.activities.InAppMessageActivity
import com.prilelor.ui.inappmessage.InAppMessageCardsFragment

/**
 * in-app message 的主要显示控制类
 */
class NebulaInAppMessageActivity : InAppMessageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasConfig()){
            // Skipping on restore avoids adding a second dialog, because the fragment manager
            // re-creates the earlier one.
            if (savedInstanceState == null) {
                InAppMessageCardsFragment.show(supportFragmentManager, inAppMessageConfig)
            }
        }else{
            finish()
        }
    }

    companion object{
        private lateinit var inAppMessageConfig : NebulaInAppMessageDto

        fun hasConfig():Boolean{
            return ::inAppMessageConfig.isInitialized
        }

        fun launch(config: NebulaInAppMessageDto){
            inAppMessageConfig = config
            ActivityHelper.getTopActivity()?.run {
                startActivity(Intent(this, NebulaInAppMessageActivity::class.java))
            }

        }
    }


}
