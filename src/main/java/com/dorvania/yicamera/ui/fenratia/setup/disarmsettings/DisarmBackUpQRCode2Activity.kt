/*
 * Shows the disarm backup QR code during security setup and lets the user print it, share it or,
 * from settings, regenerate it. On creation the activity binds its layout, injects dependencies,
 * gets two view models and subscribes to their results, and only then asks for the current user's
 * QR code. The returned string is kept in currentQRCode and drawn as a bitmap with ZXing. Print
 * and share encode that string again and pass the bitmap to DisarmSettingsViewModel, which answers
 * through printQrCodePath or shareQrCodePath. An intent flag selects settings mode, which shows a
 * regenerate button, or setup mode, where advancing records step "2-2" through
 * SecuritySetupViewModel before returning RESULT_OK.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.print.PrintHelper
import app.decision.DialogListener
import app.di.AppModuleManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.DaggerBaseActivity
import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.QRCodeResponse
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.databinding.ActivityPmDisarmBackupQrcode2Binding
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecurityCameraSupportActivity
import com.dorvania.yicamera.ui.fenratia.SecuritySetupViewModel
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.util.MediaUriHelper
import com.dorvania.yicamera.util.observeNonNull
import com.dorvania.yicamera.viewmodel.BaseViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.syvolin.base.ui.DecisionBottomSheetDialogFragment
import fenratia.FenraTiaSetup
import java.io.File
import java.util.Hashtable

class DisarmBackUpQRCode2Activity : DaggerBaseActivity() {

    /**
     * Nullable binding; every view access below uses safe calls, so a missing view is skipped
     * rather than crashing.
     */
    private var binding: ActivityPmDisarmBackupQrcode2Binding? = null

    private lateinit var disarmSettingsViewModel: DisarmSettingsViewModel
    private lateinit var securitySetupViewModel: SecuritySetupViewModel
    /**
     * The setup step this screen owns: it is sent to the server and written into
     * FenraTiaSetup.monitorConfig once the server accepts it.
     */
    private val currentStep = "2-2"

    /**
     * The last non-empty code that was drawn. It stays empty until the first successful response,
     * and print and share do nothing while it is empty.
     */
    private var currentQRCode = ""
    /**
     * Set only by the initial fetch; a regenerate updates currentQRCode but not this field.
     */
    private var qrCode: String? = null
    private var fromSettings: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPmDisarmBackupQrcode2Binding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Injection must come before the ViewModelProviders calls, because they use the injected
        // viewModelFactory.
        AppModuleManager.yiAppComponent.injectDisarmBackUpQRCode2(this)
        securitySetupViewModel = ViewModelProviders.of(this, viewModelFactory).get(SecuritySetupViewModel::class.java)
        disarmSettingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(DisarmSettingsViewModel::class.java)
        title = getString(R.string.disarm_backup_qr_code_title)
        // Observers are attached before initView sends the QR code request.
        registerObserver()
        initView()
    }

    /**
     * Hands the base activity the disarm settings view model rather than the setup one.
     */
    override fun getViewModel(): BaseViewModel {
        return disarmSettingsViewModel
    }

    private fun initView() {
        // Read before the visibility choice at the end of initView, which depends on it.
        fromSettings = intent.getBooleanExtra("INTENT_KEY_PRO_MONITORING_SETTINGS", false)
        disarmSettingsViewModel.getDisarmQRCode(MonitoringManager.getInstance().getCurrentUserId())

        // Assigning flags replaces the paint's existing flags rather than adding to them, which is
        // why anti-aliasing is switched back on afterwards.
        binding?.btnLearnMore?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.btnLearnMore?.paint?.isAntiAlias = true
        binding?.btnCheckCompatiblity?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.btnCheckCompatiblity?.setOnClickListener(this)

        binding?.cvDisarmBackupPrint?.setOnClickListener(this)
        binding?.cvDisarmBackupShare?.setOnClickListener(this)
        binding?.btnNext?.setOnClickListener(this)
        binding?.btnRegenerate?.setOnClickListener(this)

        // Restores anti-aliasing that the flags assignment above cleared for this view.
        binding?.btnCheckCompatiblity?.paint?.isAntiAlias = true
        binding?.btnLearnMore?.setOnClickListener(this)

        // In settings mode Next is INVISIBLE, so it keeps its space, and regenerate shows. In
        // setup mode regenerate is GONE and takes no space.
        if (fromSettings) {
            binding?.btnNext?.visibility = View.INVISIBLE
            binding?.btnRegenerate?.visibility = View.VISIBLE
        } else {
            binding?.btnNext?.visibility = View.VISIBLE
            binding?.btnRegenerate?.visibility = View.GONE
        }
    }

    private fun registerObserver() {
        observeNonNull(this, disarmSettingsViewModel.qrCodeResult, this::handleQRCodeResponse)
        observeNonNull(this, disarmSettingsViewModel.updateQrCodeResult, this::handleUpdateQRCodeResponse)
        observeNonNull(this, securitySetupViewModel.addMonitorConfigResult, this::handleAddMonitorConfigResponse)
        observeNonNull(this, disarmSettingsViewModel.printQrCodePath, this::handlePrintQRCodeResponse)
        observeNonNull(this, disarmSettingsViewModel.shareQrCodePath, this::handleShareQRCodeResponse)
    }

    /**
     * On Success the payload's data string is stored in qrCode and drawn. On Error any error code
     * is shown as a snackbar through the disarm view model.
     */
    private fun handleQRCodeResponse(qrCodeResponse: Resource2<QRCodeResponse>) {
        when (qrCodeResponse) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                qrCodeResponse.data?.let {
                    dismissLoading()
                    qrCode = qrCodeResponse.data.data
                    genQRCodeBitmap(qrCodeResponse.data.data)
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                qrCodeResponse.errorCode?.let {
                    disarmSettingsViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    /**
     * A null or empty code returns early and leaves the previous image and currentQRCode
     * unchanged. Encoding failures are caught and printed, so the old image stays.
     */
    private fun genQRCodeBitmap(qrCode: String?) {
        try {
            if (TextUtils.isEmpty(qrCode)) return
            currentQRCode = qrCode ?: ""
            val bitmap = convertToQrCode(qrCode!!)
            binding?.ivDisarmBackupQRCode?.setImageBitmap(bitmap)
            binding?.ivDisarmBackupQRCode?.scaleType = ImageView.ScaleType.FIT_CENTER
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    private fun convertToQrCode(qrCode: String): Bitmap {

        // One side length serves as both width and height: 200dp converted by DisplayUtil. If it
        // returns 600, the matrix is 600 by 600 and the pixel array holds 360,000 entries.
        val QR_IMAGE_WIDTHandHEIGHT = DisplayUtil.dpToPx(200.0f)
        /*建立影像參數物件*/
        val hints = Hashtable<EncodeHintType, Any>()
        // UTF-8 is set so that characters outside ASCII encode correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8")
        val writer = QRCodeWriter()
        // The bit matrix is requested at the bitmap's exact size, so each pixel maps to one matrix
        // cell in the loop below.
        val bm = writer.encode(qrCode, BarcodeFormat.QR_CODE, QR_IMAGE_WIDTHandHEIGHT, QR_IMAGE_WIDTHandHEIGHT, hints)
        val temp = 0 / 2
        val QR_IMAGE_WIDTH = QR_IMAGE_WIDTHandHEIGHT
        val QR_IMAGE_HEIGHT = QR_IMAGE_WIDTHandHEIGHT
        // Pixels are stored row by row at index y * width + x. For example, x = 5, y = 2 at width
        // 600 gives index 1205.
        val pixels = IntArray(QR_IMAGE_WIDTH * QR_IMAGE_HEIGHT)
        var y = 0
        while (y < QR_IMAGE_HEIGHT) {
            var x = 0
            while (x < QR_IMAGE_WIDTH) {
                if (bm.get(x + temp, y + temp)) {
                    // Set cells get this colour constant. Clear cells get -0x1, which has all bits
                    // set and is opaque white.
                    pixels[y * QR_IMAGE_WIDTH + x] = 0x3B70
                } else {
                    pixels[y * QR_IMAGE_WIDTH + x] = -0x1
                }
                x++
            }
            y++
        }
        // RGB_565 uses 16 bits per pixel and has no alpha channel.
        val bitmap = Bitmap.createBitmap(QR_IMAGE_WIDTH, QR_IMAGE_HEIGHT,
            Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, QR_IMAGE_WIDTH, 0, 0,
            QR_IMAGE_WIDTH, QR_IMAGE_HEIGHT)
        // copy with isMutable true returns a separate mutable bitmap. That copy is what callers
        // receive.
        val mutableBitmap = bitmap.copy(Bitmap.Config.RGB_565, true)
        mutableBitmap.setPixels(pixels, 0, QR_IMAGE_WIDTH, 0, 0,
            QR_IMAGE_WIDTH, QR_IMAGE_HEIGHT)

        // Frees the first bitmap, because only the copy is returned.
        bitmap.recycle()
        return mutableBitmap
    }

    /**
     * Handles a regenerated code the same way as the initial fetch, except that qrCode is not
     * updated.
     */
    private fun handleUpdateQRCodeResponse(updateQRCodeResponse: Resource2<QRCodeResponse>) {
        when (updateQRCodeResponse) {
            is Resource2.Loading -> showLoading()
            is Resource2.Success -> {
                updateQRCodeResponse.data?.let {
                    dismissLoading()
                    genQRCodeBitmap(updateQRCodeResponse.data.data)
                }
            }
            is Resource2.Error -> {
                dismissLoading()
                updateQRCodeResponse.errorCode?.let {
                    disarmSettingsViewModel.showSnackbarMessage(it)
                }
            }
        }
    }

    /**
     * Progress shows only on the Next button. On success the step is saved locally and RESULT_OK
     * is returned to the caller. On error the code is converted to Int for the setup view model's
     * snackbar.
     */
    private fun handleAddMonitorConfigResponse(addMonitorConfigResponse: Resource2<UserPropsResponse>) {
        when (addMonitorConfigResponse) {
            is Resource2.Loading -> binding?.btnNext?.setLoading(true)
            is Resource2.Success -> {

                addMonitorConfigResponse.data?.let {
                    binding?.btnNext?.setLoading(false)
                    // Keeps the shared local setup state in line with the step the server has just
                    // accepted.
                    FenraTiaSetup.monitorConfig?.data?.step = currentStep
                    dismissLoading()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            is Resource2.Error -> {
                binding?.btnNext?.setLoading(false)
                addMonitorConfigResponse.errorCode?.let {
                    securitySetupViewModel.showSnackbarMessage(it.toInt())
                }
            }
        }
    }

    /**
     * A null bitmap makes the non-null assertion throw. That exception and any print failure are
     * swallowed, so nothing happens.
     */
    private fun handlePrintQRCodeResponse(bitmap: Bitmap?) {
        try {
            printImage(bitmap!!)
        } catch (ex: Exception) {
        }
    }

    private fun handleShareQRCodeResponse(qrCodePath: File?) {
        try {
            // A FileProvider content URI is passed instead of the file path, and the chooser
            // grants read access to it. Failures here are swallowed.
            val contentUri = MediaUriHelper.getFileProviderUri(this@DisarmBackUpQRCode2Activity, qrCodePath)
            shareImage(contentUri)
        } catch (ex: Exception) {
        }
    }

    private fun printImage(bitmap: Bitmap?) {
        if (bitmap == null) return
        val printHelper = PrintHelper(this)
        // SCALE_MODE_FIT fits the whole image on the page without cropping.
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT)
        printHelper.printBitmap(getString(R.string.disarm_backup_qr_code_title), bitmap)
    }

    private fun shareImage(qrCodeUri: Uri?) {
        if (qrCodeUri == null) return
        // Builds a chooser for a single JPEG stream, with FLAG_GRANT_READ_URI_PERMISSION so that
        // the receiving app can open the content URI.
        val shareIntent = ShareCompat.IntentBuilder(this)
            .setType("image/jpeg")
            .setStream(qrCodeUri)
            .setChooserTitle("Share disarm QR Code")
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(shareIntent)
    }

    override fun onClick(view: View?) {
        // The base class handles the click first, then the view id selects the action.
        super.onClick(view)
        when (view?.id) {
            R.id.g9 -> {
                // When this step is already reached, the screen finishes without calling the server.
                if (FenraTiaSetup.isStepReached(currentStep)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    securitySetupViewModel.addMonitorConfigStep(currentStep)
                }
            }
            // Print and share encode currentQRCode again into a new bitmap rather than reusing the
            // displayed one, and are ignored until a code has loaded.
            R.id.pi -> if (currentQRCode.isNotEmpty()) disarmSettingsViewModel.preparePrintQrCode(convertToQrCode(currentQRCode))
            R.id.qi -> if (currentQRCode.isNotEmpty()) disarmSettingsViewModel.prepareShareQrCode(convertToQrCode(currentQRCode))
            // Regeneration goes through a confirmation dialog first and is never sent directly.
            R.id.v9 -> showConfirmationDialog()
            R.id.W8 -> startActivity(Intent(this, DisarmBackUpQRCodeLearnMoreActivity::class.java))
            R.id.u8 -> startActivity(Intent(this, SecurityCameraSupportActivity::class.java))
        }
    }

    private fun showConfirmationDialog() {
        val title = getString(R.string.regenerate_qr_code_dialog_title)
        val message = getString(R.string.regenerate_qr_code_dialog_message)
        val cancel = getString(R.string.cancel)
        val cta = getString(R.string.regenerate_qr_code_dialog_confirm)
        val popUpBuilder = DecisionBottomSheetDialogFragment.buildFragment(
            title = title,
            message = message,
            leftBtnText = cancel,
            rightBtnText = cta,
            listener = object : DialogListener {
                // The dialog routes its cancel (left) button here, which only closes it.
                override fun onDialogShow(dialog: DialogFragment?) {
                    dialog?.dismiss()
                }

                // The dialog routes its regenerate (right) button here, which asks the server for
                // a new QR code. The result arrives through handleUpdateQRCodeResponse.
                override fun onDialogDismiss(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    disarmSettingsViewModel.updateDisarmQRCode(MonitoringManager.getInstance().getCurrentUserId())
                }
            }
        )
        // Shown through supportFragmentManager, so it is managed as a fragment of this activity.
        popUpBuilder.show(supportFragmentManager)
    }
}
