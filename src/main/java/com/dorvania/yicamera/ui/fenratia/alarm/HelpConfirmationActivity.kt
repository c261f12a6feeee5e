/*
 * Shows a help confirmation screen whose pbNext button chooses the next step from two boolean
 * intent extras. A true KEY_JUST_FINISH_ACTIVITY or a true SEND_HELP_BUTTON_CLICKED just closes
 * the screen. Otherwise the button returns to AlarmTriggeredActivity and then finishes.
 */
package com.dorvania.yicamera.ui.fenratia.alarm

import android.content.Intent
import android.os.Bundle
import com.dorvania.yicamera.data.dto.response.Alarm
import com.dorvania.yicamera.databinding.ActivityPmHelpConfirmationBinding
import com.syvolin.base.ui.BaseActivity

class HelpConfirmationActivity : BaseActivity() {

    private var binding: ActivityPmHelpConfirmationBinding? = null
    var alarm:Alarm?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmHelpConfirmationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Read once when the screen is created; a missing extra counts as false, which routes the
        // button to AlarmTriggeredActivity.
        val sendHelpClicked = intent.getBooleanExtra(SEND_HELP_BUTTON_CLICKED, false)

        binding?.pbNext?.setOnClickListener {
            if (intent.hasExtra(KEY_JUST_FINISH_ACTIVITY) && intent.getBooleanExtra(KEY_JUST_FINISH_ACTIVITY, false)) {
                finish()
            }
            else if(!sendHelpClicked){
                val intent = Intent(this, AlarmTriggeredActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing AlarmTriggeredActivity in the task
                // and drops the activities above it, rather than stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, -1)
                finish()
            }
            else{
                finish()
            }
        }
    }
    companion object {
        const val SEND_HELP_BUTTON_CLICKED = "send_help_button_clicked"
        const val KEY_JUST_FINISH_ACTIVITY = "KEY_JUST_FINISH_ACTIVITY"
    }
}
