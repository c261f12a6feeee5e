package com.dorvania.yicamera.activity.camera.connection

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.databinding.ActivityAddSharedDeviceBinding
import com.dorvania.yicamera.util.ToastUtil

/**
 * Shows the account email that a camera owner shares a device to, with a button that copies it.
 */
class AddSharedDeviceActivity : SimpleBarRootActivity() {
    private var binding: ActivityAddSharedDeviceBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSharedDeviceBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val email = AccountManager.getInstance().getUser().getUserEmail()
        binding?.tvEmail?.text = email
        binding?.tvCopy?.setOnClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = email
            ToastUtil.showShortToast(R.string.qA0)
        }
    }
}
