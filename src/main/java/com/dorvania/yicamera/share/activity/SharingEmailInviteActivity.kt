/*
 * Collects an email address to share with and enables the invite button only while the trimmed
 * text matches a basic address pattern. A text watcher checks the text again on every change and
 * updates the button's enabled state, its alpha and the notice. The click handler repeats the
 * check before it starts camera selection for a result. When that chain reports RESULT_OK, this
 * screen passes the result to its own caller and finishes.
 */
package com.dorvania.yicamera.share.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.ActivitySharingEmailInviteBinding
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.KeyboardListener
import java.util.regex.Pattern

class SharingEmailInviteActivity : SimpleBarRootActivity() {
    private var binding: ActivitySharingEmailInviteBinding? = null
    private var keyBoardListener: KeyboardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharingEmailInviteBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        title = getString(R.string.sharing_invite_by_email_title)
        initView()
    }

    private fun initView() {
        // Releases any listener from an earlier call before replacing it, so repeated initView
        // calls keep just one.
        keyBoardListener?.release()
        this.keyBoardListener = KeyboardListener(this)

        // The call note is shown only when the caller sets this flag; otherwise the layout's own
        // visibility stands.
        if (intent.getBooleanExtra("INTENT_KEY_SHARE_FROM_SCREEN_CAMERA", false)) {
            binding?.tvInviteCallNote?.visibility = View.VISIBLE
        }

        binding?.etEmailAddress?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on each edit; the enabled state is set first because the alpha below is derived
            // from it: 1 for a valid address, 0.65 otherwise.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.tvInviteEmail?.let {
                    binding?.tvInviteEmail?.isEnabled = isEmail(binding?.etEmailAddress?.text.toString())
                }

                binding?.tvInviteEmail?.let {
                    binding?.tvInviteEmail?.alpha = if (binding?.tvInviteEmail?.isEnabled == true) 1f else 0.65f
                }

                // INVISIBLE keeps the notice's space, so the layout does not shift as validity
                // flips.
                if (isEmail(binding?.etEmailAddress?.text.toString())) {
                    binding?.tvEmailNotice?.visibility = View.INVISIBLE
                } else {
                    binding?.tvEmailNotice?.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        binding?.tvInviteEmail?.setOnClickListener(this)
        // Starts disabled and dimmed because the field is empty until the watcher fires.
        binding?.tvInviteEmail?.isEnabled = false
        binding?.tvInviteEmail?.alpha = 0.65f
    }

    private fun isEmail(email: String): Boolean {
        // Pattern.matches needs the whole trimmed string to fit: allowed local characters, an @, a
        // domain, then a dot and at least two letters, so a domain without a dot is rejected.
        return Pattern.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}", email.trim())
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10011: request code of the sharing screens started from here
        if (resultCode == RESULT_OK && requestCode == 10011) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_invite_email -> {
                // Repeats the watcher's check so a click cannot go on with an invalid address.
                if (!isEmail(binding?.etEmailAddress?.text.toString())) {
                    binding?.tvEmailNotice?.visibility = View.VISIBLE
                    return
                }
                val intent = Intent(this, SharingCameraSelectionActivity::class.java)
                // Only the email is passed, so the selection screen's share id falls back to -1.
                intent.putExtra("INTENT_KEY_SHARING_EMAIL", binding?.etEmailAddress?.text.toString())
                startActivityForResult(intent, 10011)
            }
        }
    }
}
