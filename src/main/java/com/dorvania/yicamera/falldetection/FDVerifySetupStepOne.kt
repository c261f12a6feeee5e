/*
 * Runs the first step of verifying a fall detection setup for the camera whose UID is saved under
 * CurFallDetectionCamera. It shows a snapshot and, when the button is pressed, asks the view model
 * to verify the configuration with the image URL from the intent. The snapshot comes from a bitmap
 * binder extra or, failing that, from the device's last snapshot file. A successful result,
 * delivered through startVerifyResult, opens step two with the same bitmap, image URL and settings
 * flag, and this activity stays open underneath.
 */
package com.dorvania.yicamera.falldetection

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityFdVerifysetupOneBinding
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences
import login.BitmapBinder
import java.io.FileInputStream
import java.io.IOException

class FDVerifySetupStepOne : SimpleBarRootActivity() {

    /**
     * Read from the intent only when the extra exists and is false otherwise; it is passed
     * unchanged to step two.
     */
    private var fromSettings: Boolean = false
    private var sourceImage: Bitmap? = null
    private var binding: ActivityFdVerifysetupOneBinding? = null
    /**
     * Loaded from SecurePreferences in onCreate and may be null, which the button handler checks.
     */
    private var uid: String? = ""
    private var imageUrl: String? = ""
    private var mDevice: DeviceInfo? = null

    private val viewModel: FallDetectionViewModel by lazy {
        ViewModelProviders.of(this)[FallDetectionViewModel::class.java]
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this step
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdVerifysetupOneBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.title_bar_color))
        // With the icon hidden and onBackPressed empty, the user has no back control on this step.
        hideNavigationIcon(true)

        if (intent.hasExtra("fromFallDetectionSettings")) {
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings", false)
        }

        uid = SecurePreferences.getDefault().getString("CurFallDetectionCamera")
        imageUrl = intent.getStringExtra("INTENT_KEY_FD_VERIFY_IMAGE_URL")
        mDevice = DevicesManager.getInstance().findByUid(uid)
        // Without a known device there is no snapshot to show or verify, so the screen closes
        // before any listener or observer is set.
        if (mDevice == null) {
            finish()
            return
        }

        binding?.btnVerifySetup?.setOnClickListener {
            // A null image URL, as when the intent lacks the extra, shows a failure instead of
            // starting the check.
            if (uid != null && imageUrl != null) {
                showLoading()
                viewModel.verifyFallDetectionConfig(uid!!, imageUrl!!)
            } else {
                helper.showMessage(R.string.operation_failed)
            }
        }
        initView()
        setUpObservers()
    }

    private fun initView() {
        var inputStream: FileInputStream? = null
        try {
            val extras = intent.extras ?: Bundle()
            // The bitmap handed over through the binder is used first, and the last snapshot file
            // is read otherwise, also when the binder extra is absent. Any other failure is caught
            // and leaves the view without an image.
            val binder = extras.getBinder("INTENT_KEY_FD_VERIFY_IMAGE_BITMAP") as? BitmapBinder
            sourceImage = binder?.getBitmap()
            if (sourceImage != null) {
                binding?.imgFdVerifysetup?.setImageBitmap(sourceImage)
            } else {
                // A null snapshot path makes this constructor throw, and the catch below absorbs
                // it.
                inputStream = FileInputStream(mDevice?.showLastDeviceSnapPath())
                sourceImage = BitmapFactory.decodeStream(inputStream)
                binding?.imgFdVerifysetup?.setImageBitmap(sourceImage)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun setUpObservers() {
        viewModel.startVerifyResult.observe(this@FDVerifySetupStepOne) { status ->
            dismissLoading()
            // On false only a message appears, and the user stays here to retry.
            if (status) {
                val intent = Intent(this@FDVerifySetupStepOne, FDVerifySetupStepTwo::class.java)
                // The bitmap goes into the bundle as a binder, and only when one was loaded;
                // otherwise step two gets no image extra.
                if (sourceImage != null) {
                    val bundle = Bundle()
                    bundle.putBinder("INTENT_KEY_FD_VERIFY_IMAGE_BITMAP", BitmapBinder(sourceImage!!))
                    intent.putExtras(bundle)
                }
                intent.putExtra("fromFallDetectionSettings", fromSettings)
                intent.putExtra("INTENT_KEY_FD_VERIFY_IMAGE_URL", imageUrl)
                startActivity(intent)
            } else {
                helper.showMessage(R.string.operation_failed)
            }
        }
    }
}
