/*
 * Collects the email address of a household member to invite. The Next button is enabled only
 * while ValidatorUtil accepts the trimmed text, and the check reruns on every text change and
 * whenever the field loses focus. Next sends the trimmed address to HouseholdCameraListActivity
 * with request code 100. An OK result for that request finishes this screen with RESULT_OK,
 * passing success to whichever screen opened it.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivityPmInviteHouseholdEmailBinding
import com.dorvania.yicamera.util.ValidatorUtil
import com.syvolin.base.ui.SimpleBarRootActivity

@StabilityInferred(parameters = 0)
class InviteHouseholdMemberEmailActivity : SimpleBarRootActivity() {

    private var binding: ActivityPmInviteHouseholdEmailBinding? = null

    private fun initView() {
        // Starts disabled, so an empty field cannot proceed before any validation runs.
        binding?.buttonHouseholdemailNext?.isEnabled = false

        binding?.inviteHouselholdEmail?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Reads the field's current text instead of the s parameter; afterTextChanged
                // repeats the same check.
                validateEmailEnableNext(binding?.inviteHouselholdEmail?.text.toString());

            }

            override fun afterTextChanged(s: Editable?) {

                validateEmailEnableNext(binding?.inviteHouselholdEmail?.text.toString());

            }
        })

        binding?.inviteHouselholdEmail?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Rechecks when focus leaves the field.
                    validateEmailEnableNext(binding?.inviteHouselholdEmail?.text.toString());

                }
            }

        binding?.buttonHouseholdemailNext?.setOnClickListener{
            val intent = Intent(this, HouseholdCameraListActivity::class.java);
            // Sent trimmed under the "household_email" key, matching the trimmed text that
            // validation accepted.
            intent.putExtra("household_email",binding?.inviteHouselholdEmail?.text.toString().trim());
            startActivityForResult(intent,100);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancel, or any other request code, leaves this screen open so the address can be
        // edited.
        if(requestCode==100 &&resultCode == Activity.RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmInviteHouseholdEmailBinding.inflate(layoutInflater);
        setContentView(binding?.root)
        title = getString(R.string.invite_household_member_title)
        initView()
    }

    fun validateEmailEnableNext(email:String ){
        binding?.buttonHouseholdemailNext?.isEnabled = ValidatorUtil.isValidEmail(email.trim())
    }
}
