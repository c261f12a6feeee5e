/*
 * Shows a phone-camera QR code and lets the user go on to a QR scanner. The code content comes
 * from BarcodeUtil.createQrCode and is drawn into a bitmap. Each successful draw restarts
 * monitorRunnable, which checks every MONITOR_INTERVAL whether BarcodeUtil.syncTime has expired
 * and, if so, shows a timeout overlay that regenerates the code when tapped. The next button opens
 * a confirm dialog. On confirm, the scanner starts at once if camera permission is held. Otherwise
 * a permission dialog handled by CameraPermissionCallback sets cameraRequested, and onResume
 * finishes the launch once permission is granted.
 */
package com.dorvania.yicamera.ipc

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import app.util3.BarcodeUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityGeneratePhoneCameraBarcodeBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.log.AntsLog
import java.util.Hashtable

@Route(path = "/app/generate_ipc_barcode")
class GeneratePhoneCameraBarcodeActivity : SimpleBarRootActivity() {
    private val TAG = "GeneratePhoneCameraBarcodeActivity"

    private var binding: ActivityGeneratePhoneCameraBarcodeBinding? = null

    /**
     * Spread into PermissionUtil.hasPermissions when the scan dialog's confirm button is pressed.
     */
    private val permissionArray = arrayOf(Manifest.permission.CAMERA)

    /**
     * Delay in milliseconds between expiry checks made by monitorRunnable.
     */
    private val MONITOR_INTERVAL = 5000L

    /**
     * Launch source from the "from" extra, or empty when the extra is absent; it is forwarded to
     * the scanner and reported as "type" through fromMap.
     */
    private var from = ""
    private val fromMap: HashMap<String, String> = HashMap()

    /**
     * Set when the overlay is shown, so that run stops reposting itself; genBarcodeBitmap clears
     * it for each new code.
     */
    private var isTimeoutShown = false

    // Shows the timeout overlay once the barcode has expired, otherwise checks again later
    private val monitorRunnable = object : Runnable {
        override fun run() {
            // A syncTime of zero or less skips the expiry test, so polling keeps rescheduling
            // until a positive, expired time is seen.
            if (BarcodeUtil.syncTime > 0
                && !isTimeoutShown
                && BarcodeUtil.isExpired(BarcodeUtil.syncTime)) {
                isTimeoutShown = true
                binding?.barcodeTimeout?.visibility = View.VISIBLE
            } else {
                handler.postDelayed(this, MONITOR_INTERVAL)
            }
        }
    }

    /**
     * Empty override, so the back key does not close this screen; returnBtn calls finish instead.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneratePhoneCameraBarcodeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        hideToolBar(true)
        from = intent.getStringExtra("from") ?: ""
        fromMap["type"] = from
        try {
            // Joins the three note strings, separated by blank lines, inside one font tag; if
            // anything throws, the note text is left unset.
            val html =
                "<font style='font-size:16px';" + " line-height:1.5;>" +
                        getString(R.string.phone_camera_barcode_note_1) + "<br><br>" +
                        getString(R.string.phone_camera_barcode_note_2) + "<br><br>" +
                        getString(R.string.phone_camera_barcode_note_3) +
                        "</font>"
            binding?.barcodeNote?.text = Html.fromHtml(html)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hides the overlay and draws a fresh code, which also restarts the expiry polling.
        binding?.barcodeTimeout?.setOnClickListener {
            binding?.barcodeTimeout?.visibility = View.GONE
            setBarcodeBitmap()
        }
        binding?.nextBtn?.setOnClickListener {
            scanPhoneCameraCodeDialog()
        }
        binding?.returnBtn?.setOnClickListener {
            val paramsMap = HashMap<String, String>()
            StatisticHelper.reportEvent(this@GeneratePhoneCameraBarcodeActivity, "scan_to_connect_viewer_trn_click", paramsMap)
            finish()
        }
        // The first draw also starts monitorRunnable; load and impression events are reported
        // after it.
        setBarcodeBitmap()

        StatisticHelper.reportEvent(this, "camphone_intro_page_load", HashMap<String, String>())
        StatisticHelper.reportEvent(this, "phoneipc_impvalid", fromMap)
    }

    /**
     * Encodes the content as a screenWidth-square QR matrix with no quiet zone, then copies a
     * realWidth square from it into an RGB_565 bitmap. Returns null when the content is empty or
     * encoding throws WriterException; polling is reset only on success.
     */
    private fun genBarcodeBitmap(screenWidth: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val content = BarcodeUtil.createQrCode()
            if (TextUtils.isEmpty(content)) {
                return bitmap
            }

            val HINTS = Hashtable<EncodeHintType, Any>()
            HINTS[EncodeHintType.CHARACTER_SET] = "utf-8"
            HINTS[EncodeHintType.MARGIN] = 0
            val MARGIN_RATIO = 0.999
            val bitMatrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, screenWidth, screenWidth, HINTS
            )

            // For screenWidth 1000, realWidth is (999.0).toInt() = 999 and all_margin is 1, so
            // both offsets are 1 / 2 = 0 and the last row and column are dropped.
            val realWidth = (screenWidth * MARGIN_RATIO).toInt()  // 实际绘制的二维码边长
            val all_margin = (screenWidth - realWidth)

            val left_margin = all_margin / 2  // 左边留的空间
            val top_margin = all_margin / 2  // 上边留的空间

            // Row-major layout: the pixel for (x, y) sits at y * realWidth + x.
            val pixels = IntArray(realWidth * realWidth)
            for (y in 0 until realWidth) {
                for (x in 0 until realWidth) {
                    if (bitMatrix.get(x + left_margin, y + top_margin)) {
                        // -0x1000000 is opaque black (0xFF000000) for set modules; -0x1 is opaque
                        // white (0xFFFFFFFF).
                        pixels[y * realWidth + x] = -0x1000000
                    } else {
                        pixels[y * realWidth + x] = -0x1
                    }
                }
            }

            bitmap = Bitmap.createBitmap(realWidth, realWidth, Bitmap.Config.RGB_565)
            bitmap.setPixels(pixels, 0, realWidth, 0, 0, realWidth, realWidth)

            AntsLog.d(TAG, "screen width:$screenWidth, height:$screenWidth, bitmap width:${bitmap.width}, height:${bitmap.height}")
            // Removing any pending run before posting keeps a single monitorRunnable queued, and
            // the cleared flag lets the overlay appear again for the new code.
            isTimeoutShown = false
            handler?.removeCallbacks(monitorRunnable)
            handler?.post(monitorRunnable)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Runs on the main thread, since its callers are onCreate and a click listener; if generation
     * returns null, the previous image stays in place.
     */
    private fun setBarcodeBitmap() {
        showLoading()
        genBarcodeBitmap(resources.getDimensionPixelSize(com.dorvania.yicamera.R.dimen.phone_camera_barcode_size))?.let {
            binding?.barcodeImage?.setImageBitmap(it)
        }
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending expiry check so it cannot touch the views after the activity is
        // destroyed.
        handler?.removeCallbacks(monitorRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Only continues a request started by CameraPermissionCallback; the flag is reset first,
        // so each request is handled once. If permission was denied, the user stays on this
        // screen.
        if (cameraRequested) {
            cameraRequested = false
            if (PermissionUtil.hasPermissions(this, Manifest.permission.CAMERA)) {
                val intent = Intent(this, DeviceShareQRCodeScanActivity::class.java)
                intent.putExtra("from", from)
                intent.putExtra("INTENT_KEY_FROM_PHONE_CAMERA_BARCODE", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Public so that CameraPermissionCallback can set it before requesting permission.
     */
    var cameraRequested = false

    /**
     * Shows the confirm/cancel dialog. The scan_to_connect_viewer_click event is reported after
     * the show attempt, even when building or showing the dialog throws.
     */
    fun scanPhoneCameraCodeDialog() {
        try {
            SimpleDialogFragment.newInstance()
                .setMessage(getString(com.dorvania.yicamera.R.string.phone_camera_scan_dialog_message))
                .setLeftButtonText(getString(com.dorvania.yicamera.R.string.confirm))
                .setRightButtonTextColor(com.dorvania.yicamera.R.color.dialog_button_default)
                .setRightButtonText(getString(com.dorvania.yicamera.R.string.cancel))
                .setRightButtonTextColor(com.dorvania.yicamera.R.color.dialog_button_highlight).cancelable(true)
                .setDialogClickListener(object : DialogClickListener {
                    override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                        val paramsMap = HashMap<String, String>()
                        StatisticHelper.reportEvent(
                            this@GeneratePhoneCameraBarcodeActivity,
                            "scan_after_confirm_click",
                            paramsMap
                        )
                        StatisticHelper.reportEvent(
                            this@GeneratePhoneCameraBarcodeActivity,
                            "phoneipc_bind_click",
                            fromMap
                        )
                        // Without camera permission, an explanation dialog is shown instead, and
                        // its confirm button is handled by CameraPermissionCallback. With
                        // permission, the scanner opens with the same extras that onResume uses.
                        if (!PermissionUtil.hasPermissions(
                                this@GeneratePhoneCameraBarcodeActivity,
                                *permissionArray
                            )
                        ) {
                            getHelper().showDialog(com.dorvania.yicamera.R.string.camera_permission_title, com.dorvania.yicamera.R.string.camera_permission_message,
                                com.dorvania.yicamera.R.string.camera_permission_confirm,
                                com.dorvania.yicamera.R.string.cancel, CameraPermissionCallback(this@GeneratePhoneCameraBarcodeActivity))
                        } else {
                            val intent = Intent(
                                this@GeneratePhoneCameraBarcodeActivity,
                                DeviceShareQRCodeScanActivity::class.java
                            )
                            intent.putExtra("from", from)
                            intent.putExtra("INTENT_KEY_FROM_PHONE_CAMERA_BARCODE", true)
                            startActivity(intent)
                        }
                    }

                    override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
                        val paramsMap = HashMap<String, String>()
                        StatisticHelper.reportEvent(
                            this@GeneratePhoneCameraBarcodeActivity,
                            "scan_after_cancel_click",
                            paramsMap
                        )
                        return
                    }
                }).show(supportFragmentManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val paramsMap = HashMap<String, String>()
        StatisticHelper.reportEvent(
            this@GeneratePhoneCameraBarcodeActivity,
            "scan_to_connect_viewer_click",
            paramsMap
        )
    }
}
