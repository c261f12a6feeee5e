/*
 * Lets the user mark up to eight exclusion zones over the last camera snapshot for fall detection,
 * then saves them to the device and uploads an image. On start it reads the camera uid from
 * preferences, loads and checks the snapshot, and fetches the stored config through
 * FallDetectionViewModel, whose zones are redrawn by scaling stored image coordinates into the
 * view. AvoidanceMarkerView holds the polygons, and its callbacks switch the add and remove
 * buttons and the hint bar. Saving starts two requests, zone config and image upload, whose
 * results land in setZoneStatus and uploadImgStatus; checkSetResult acts once both are known,
 * syncing the device and opening the verification screen with a captured preview.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.lifecycle.ViewModelProviders

import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityCameraExclusionRegionBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.dialog.FDAddZoneGuideDialog
import com.dorvania.yicamera.falldetection.FDSetupCameraActivity
import com.dorvania.yicamera.falldetection.FDVerifySetupStepOne
import com.dorvania.yicamera.falldetection.FallDetectionViewModel
import com.dorvania.yicamera.falldetection.bean.FallDetectionConfigInfo
import com.dorvania.yicamera.util.BitmapUtil
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.view.AvoidanceMarkerView
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog
import login.BitmapBinder
import app.ui2.scaleHeight
import app.ui2.scaleWidth

import java.io.FileInputStream
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CameraAlarmExclusionActivity : BaseActivity() {
    /**
     * Screen long and short side, used as the target size for the snapshot bitmap.
     */
    private var actualWidth = 0
    private var actualHeight = 0
    /**
     * Pixel size of the decoded snapshot file; it stays 0 if decoding fails. It is the coordinate
     * space for uploaded zone points and for the resolution that is sent.
     */
    private var imgWidth = 0
    private var imgHeight = 0
    /**
     * Save status shared with ResetZoneListener and the observers: 0 is pending, 1 is success and
     * 2 is failure. uploadImgStatus follows the same scheme.
     */
    internal var setZoneStatus = 0
    internal var uploadImgStatus = 0
    /**
     * Limit enforced in addZone; a ninth add shows a message instead.
     */
    private val MAX_EXCLUSION_NUMBER = 8

    private var binding: ActivityCameraExclusionRegionBinding? = null
    private var imageUrl: String = ""
    private var mDevice: DeviceInfo? = null
    private var fdConfigInfo: FallDetectionConfigInfo? = null
    private var fromSettings = false

    /**
     * Modes for setManageZoneText; they pick the icon and the hint string for the manage bar.
     */
    private var TYPE_MANAGE_TEXT_NONE = 0 // 无状态
    private val TYPE_MANAGE_TEXT_ADD = 1  // <b>添加模式</b>
    private val TYPE_MANAGE_TEXT_EDIT = 2 // <b>编辑模式</b>

    /**
     * Main-looper handler that runs the delayed re-show of the manage bar.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    internal val viewModel: FallDetectionViewModel by lazy {
        ViewModelProviders.of(this)[FallDetectionViewModel::class.java]
    }

    internal var uid: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCameraExclusionRegionBinding.inflate(layoutInflater)
        setFullScreen(true)
        setContentView(binding?.root)

        // A missing uid or an unknown device ends the screen at once, because later steps use
        // mDevice and uid!! directly.
        uid = SecurePreferences.getDefault().getString("CurFallDetectionCamera")

        mDevice = DevicesManager.getInstance().findByUid(uid)
        if (mDevice == null) {
            finish()
            return
        }

        if(intent.hasExtra("fromFallDetectionSettings") == true) {
            fromSettings = intent.getBooleanExtra("fromFallDetectionSettings", false)
        }

        // Observers are registered before the config fetch so that its result reaches
        // populatePreviousZones.
        addListeners()
        initView()
        setUpObservers()
        triggerGetZonesObserver()

        // Confirming the guide dialog adds the first default zone.
        openFDAddZoneGuideDialog()
    }

    private fun addListeners() {
        // Tapping a polygon changes the selection; with nothing selected the remove button hides
        // and the bar shows the add hint.
        binding?.markZoneView?.setOnPolygonClickListener(object : AvoidanceMarkerView.OnPolygonClickListener {
            override fun onPolygonClick(position: Int) {
                binding?.markZoneViewText?.visibility = View.GONE
                handleDeleteZoneVisibility()
                //显示管理
                if (binding?.markZoneView?.currentSelected == -1) {
                    setManageZoneText(TYPE_MANAGE_TEXT_ADD)
                } else {
                    setManageZoneText(TYPE_MANAGE_TEXT_EDIT)
                }
            }
        })

        binding?.markZoneView?.setOnChangeListener(object : AvoidanceMarkerView.OnChangeListener {
            override fun onSelected(position: Int) {
                //显示管理
                if (binding?.markZoneView?.currentSelected == -1) {
                    return
                }
                binding?.addZone?.isEnabled = true
                binding?.removeZone?.isEnabled = true
            }

            // While a polygon is dragged, the add and remove buttons are disabled and the manage
            // bar is hidden; the bar returns 3 s after the last drag event.
            override fun onDragStart(position: Int, fromUser: Boolean) {
                //显示管理
                if (binding?.markZoneView?.currentSelected == -1) {
                    return
                }
                binding?.addZone?.isEnabled = false
                binding?.removeZone?.isEnabled = false
                binding?.manageZoneLin?.visibility = View.GONE
                // onSelected enables the buttons again when the polygon is next selected.
                showManageHandler()
            }

            override fun onDragEnd(position: Int) {
                binding?.markZoneViewText?.visibility = View.GONE
                //显示管理
                if (binding?.markZoneView?.currentSelected == -1) {
                    return
                }

                showManageHandler()
            }
        })
    }

    private val showManageRunnable = Runnable {
        binding?.manageZoneLin?.visibility = View.VISIBLE
    }

    /**
     * Cancelling first means repeated drags restart the 3 s timer, so the bar reappears only 3 s
     * after the final event.
     */
    private fun showManageHandler() {
        mHandler?.removeCallbacks(showManageRunnable)
        mHandler?.postDelayed(showManageRunnable, 3000)
    }

    private fun handleDeleteZoneVisibility() {
        val zoneVisibility = if (binding?.markZoneView?.currentSelected == -1) View.GONE else View.VISIBLE
        binding?.removeZone?.visibility = zoneVisibility
    }

    private fun addZone() {
        // Counts polygons, not points; the name is misleading.
        val numberOfPoints = binding?.markZoneView?.polygons?.size ?: 0
        if (numberOfPoints < MAX_EXCLUSION_NUMBER) {
            addMarker()
            handleDeleteZoneVisibility()
            setManageZoneText(TYPE_MANAGE_TEXT_EDIT)
        } else {
            helper.showMessage(R.string.fd_exclusion_zone_limit)
        }
    }

    private fun deleteZone() {
        if (binding?.markZoneView?.currentSelected == -1) {
            return
        }
        openFDDeleteZoneDialog()
    }

    /**
     * The hint string holds a "%s" where the icon sits. Splitting on it gives the text before and
     * after the icon, e.g. "Tap %s to add" becomes "Tap " and " to add". With fewer than two parts
     * the text row is hidden; NONE leaves it invisible.
     */
    private fun setManageZoneText(type: Int) {
        try {
            binding?.manageZoneLin?.visibility = View.VISIBLE
            val text = if (type == TYPE_MANAGE_TEXT_NONE) {
                binding?.manageZoneTextLin?.visibility = View.INVISIBLE
                null
            } else if (type == TYPE_MANAGE_TEXT_ADD) {
                //添加
                binding?.manageZoneTextImg?.setImageResource(R.drawable.ic_fd_zone_add)
                getString(R.string.fd_manage_zone_add_hint)
            } else if (type == TYPE_MANAGE_TEXT_EDIT) {
                //编辑
                binding?.manageZoneTextImg?.setImageResource(R.drawable.ic_fd_zone_edit)
                getString(R.string.fd_manage_zone_edit_hint)
            } else {
                null
            }

            val texts = text?.split("%s")
            if (texts?.size!! >= 2) {
                //显示
                binding?.manageZoneTextLin?.visibility = View.VISIBLE
                binding?.manageZoneText1?.text = texts!![0]
                binding?.manageZoneText2?.text = texts[1]
            } else {
                //隐藏
                binding?.manageZoneTextLin?.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after either status changes. Any failure ends the save at once. Only when both are 1
     * does it ask the device to sync its fall-detection info and then open FDVerifySetupStepOne.
     * If one status is still 0, nothing happens yet.
     */
    private fun checkSetResult() {
        if (setZoneStatus == 2 || uploadImgStatus == 2) {
            dismissLoading()
            helper.showMessage(R.string.fd_exclusion_zone_save_failed)
        } else if (setZoneStatus == 1 && uploadImgStatus == 1) {
            DevicesManager.getInstance().triggerSyncFdInfo(uid!!,
                object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncFDInfoResp> {
                    override fun onResult(`object`: AVIOCTRLDEFs.SMsgAVIoctrlTriggerDeviceSyncFDInfoResp?) {
                        dismissLoading()
                        binding?.let {
                            // The preview captures relView with the zones drawn and the selection
                            // cleared. It is handed over as a binder in a Bundle, together with
                            // the uploaded image URL.
                            val previewBitmap = convertViewToBitmap(it.relView)

                            val intent = Intent(this@CameraAlarmExclusionActivity, FDVerifySetupStepOne::class.java)

                            val bundle = Bundle()
                            bundle.putBinder("INTENT_KEY_FD_VERIFY_IMAGE_BITMAP", BitmapBinder(previewBitmap!!))
                            intent.putExtras(bundle)

                            intent.putExtra("INTENT_KEY_FD_VERIFY_IMAGE_URL", imageUrl)
                            intent.putExtra("fromFallDetectionSettings", fromSettings)
                            startActivity(intent)
                        }

                    }

                    override fun onError(code: Int) {
                        dismissLoading()
                        helper.showMessage(R.string.fd_sync_zone_info_failed)
                    }
                })
        }
    }

    private fun initView() {
        //默认添加成员
        setManageZoneText(TYPE_MANAGE_TEXT_ADD)

        //读取截图长宽
        var bitmap: Bitmap? = null
        // Reads the snapshot only to learn its real pixel size. If the file is missing or cannot
        // be decoded, bitmap stays null and a placeholder is used.
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(mDevice?.showLastDeviceSnapPath())
            bitmap = BitmapFactory.decodeStream(fis)
            imgWidth = bitmap.width
            imgHeight = bitmap.height
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var isBitmapReallyLoaded = false

        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.fd_snapshot_placeholder)
        } else {
            val avgTotalPixels = bitmap.width * bitmap.height
            val pixels = IntArray(avgTotalPixels)
            // A pixel counts as dark when R+G+B < 30. The snapshot is accepted only if no more
            // than 95% of pixels are dark. For example, 640×360 = 230400 pixels gives a threshold
            // of 218880, so 220000 dark pixels mark it as not loaded.
            val pixelPercentageThreshold = (bitmap.width * bitmap.height) * 0.95f
            var darkPixelsPoolSize = 0

            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            for (pixel in pixels) {
                val pixelRedValue = Color.red(pixel)
                val pixelGreenValue = Color.green(pixel)
                val pixelBlueValue = Color.blue(pixel)

                val sumGBR = pixelRedValue + pixelGreenValue + pixelBlueValue

                if(sumGBR < 30) {
                    darkPixelsPoolSize++
                }
            }

            // 几乎全黑的截图视为无效
            isBitmapReallyLoaded = darkPixelsPoolSize <= pixelPercentageThreshold
        }

        // Assumes landscape: the long side is the width and the short side is the height.
        actualWidth = DisplayUtil.screenLongSide
        actualHeight = DisplayUtil.screenShortSide

        BitmapUtil.resizeBitmap(bitmap, actualWidth, actualHeight)
        binding?.snapShotView?.setImageBitmap(bitmap)
        binding?.addZone?.setOnClickListener {
            addZone()
        }
        binding?.removeZone?.setOnClickListener {
            deleteZone()
        }

        binding?.btnBack?.setOnClickListener {
            finish()
        }

        // Saving starts only after confirmation; ResetZoneListener runs both save requests.
        binding?.btnDone?.setOnClickListener {
            helper.showConfirmDialog(R.string.fd_exclusion_zone_save_confirm, R.string.fd_dialog_left_button,
                R.string.fd_exclusion_zone_save_right_button, ResetZoneListener(this))
        }

        // A placeholder or an almost black snapshot cannot be used for marking, so the user is
        // offered camera setup again.
        if(!isBitmapReallyLoaded) {
            onNoThumbnailFound()
        }
    }

    private val snapShotWidth: Int
        get() = imgWidth

    private val snapShotHeight: Int
        get() = imgHeight

    /**
     * 数据出错 初始化
     */
    private fun onNoThumbnailFound() {
        // The left button returns to FDSetupCameraActivity with CLEAR_TOP and closes this screen;
        // the right button only closes it.
        helper.showMessageDialogWithButtons(getString(R.string.fd_no_thumbnail_message), getString(R.string.fd_dialog_left_button),
            getString(R.string.fd_no_thumbnail_right_button), object : DialogClickListener {
                override fun onLeftClick(dialog: SimpleDialogFragment) {

                    val intent = Intent(this@CameraAlarmExclusionActivity, FDSetupCameraActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }

                override fun onRightClick(dialog: SimpleDialogFragment) {
                    finish()
                }
            })
    }

    /**
     * Builds a default 100×100 square in a 640×360 reference frame, at x 270–370 and y 130–230,
     * centered on (320,180), and scales it to the snapshot view. The new polygon, which is last in
     * the list, becomes selected.
     */
    private fun addMarker() {
        binding?.markZoneView?.let { markZoneView ->
            val firstPoint = PointF(370f.scaleWidth(binding?.snapShotView ?: return, 640f),
                230f.scaleHeight(binding?.snapShotView ?: return, 360f))
            val secondPoint = PointF(270f.scaleWidth(binding?.snapShotView ?: return, 640f),
                230f.scaleHeight(binding?.snapShotView ?: return, 360f))

            val thirdPoint = PointF(270f.scaleWidth(binding?.snapShotView ?: return, 640f),
                130f.scaleHeight(binding?.snapShotView ?: return, 360f))

            val fourthPoint = PointF(370f.scaleWidth(binding?.snapShotView ?: return, 640f),
                130f.scaleHeight(binding?.snapShotView ?: return, 360f))

            val points: MutableList<PointF> = ArrayList()
            points.add(firstPoint)
            points.add(secondPoint)
            points.add(thirdPoint)
            points.add(fourthPoint)

            markZoneView.addPolygon(points)

        }
        binding?.markZoneView?.setPolygonSelected((binding?.markZoneView?.polygons?.size ?: 0) - 1)
        binding?.markZoneViewText?.visibility = View.VISIBLE
    }

    fun removeMarker() {
        binding?.markZoneViewText?.visibility = View.GONE
        if (binding?.markZoneView?.currentSelected == -1) {
            return
        }
        binding?.markZoneView?.removePolygon(binding?.markZoneView?.currentSelected!!)

        handleDeleteZoneVisibility()
        setManageZoneText(TYPE_MANAGE_TEXT_ADD)
    }

    /**
     * Clears the polygon selection before drawing, so the selection styling is not in the image.
     * Returns null if creating or drawing the bitmap throws, e.g. when the view has zero size.
     */
    private fun convertViewToBitmap(view: View): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            binding?.markZoneView?.setPolygonUnselected()
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
        }
        return bitmap
    }

    /**
     * Uploading image.
     */
    private fun setUpObservers() {
        // Step two of the upload: once the viewModel provides a URL, the snapshot is uploaded to
        // it.
        viewModel.uploadImgUrl.observe(this) { url ->
            AntsLog.e("uploadImgUrl = %s", url)
            //上传图片
            viewModel.uploadFallDetectionImgUrl(url!!, mDevice!!)
        }
        // An empty result URL counts as upload failure (status 2).
        viewModel.uploadImgResult.observe(this) { imageUrl ->
            this.imageUrl = imageUrl
            uploadImgStatus = if (imageUrl!!.isNotEmpty()) 1 else 2

            checkSetResult()
        }
        // The config response ends the loading shown by triggerGetZonesObserver and redraws the
        // stored zones.
        viewModel.configInfo.observe(this) { configInfo ->
            dismissLoading()
            fdConfigInfo = configInfo
            populatePreviousZones(configInfo?.zones, fdConfigInfo?.resolution)
        }
        viewModel.setConfigResult.observe(this) { setConfigResult ->
            setZoneStatus = if (setConfigResult) 1 else 2
            checkSetResult()
        }
    }

    private fun triggerGetZonesObserver() {
        showLoading()
        viewModel.getFallDetectionConfig(uid!!) // 设备：获取区域信息
    }

    /**
     * Rebuilds the zone list from the current polygons. It reuses the fetched config object so
     * that its other fields are kept, and sets the resolution to the snapshot's pixel size.
     */
    internal fun triggerPutZonesObserver() {
        if (uid != null) {
            if (fdConfigInfo == null) {
                fdConfigInfo = FallDetectionConfigInfo()
            }

            with(fdConfigInfo!!) {
                if (resolution == null) {
                    resolution = FallDetectionConfigInfo.Resolution()
                }
                if (zones == null) {
                    zones = ArrayList()
                } else {
                    zones!!.clear()
                }

                resolution!!.width = snapShotWidth
                resolution!!.height = snapShotHeight

                // 设备：需要上传的遮罩区域数据
                binding?.markZoneView?.polygons?.forEach {
                    val zone = FallDetectionConfigInfo.Zone()
                    // Every uploaded zone is tagged type "E".
                    zone.type = "E"
                    val xyPoints = ArrayList<FallDetectionConfigInfo.Point>()

                    it?.points?.forEach { pointF ->
                        val point = FallDetectionConfigInfo.Point()
                        // Converts view coordinates to snapshot pixels. For example, x=500 in a
                        // 1000-wide view with a 1920-wide image gives 960.0. If the view is gone,
                        // the point is skipped.
                        point.x = roundOffDecimal((pointF.x.toDouble() * imgWidth) / (binding?.snapShotView?.width ?: return@forEach))
                        point.y = roundOffDecimal((pointF.y.toDouble() * imgHeight) / (binding?.snapShotView?.height ?: return@forEach))
                        xyPoints.add(point)
                    }

                    zone.xypoints = xyPoints
                    fdConfigInfo!!.zones!!.add(zone)
                }

                viewModel.setFallDetectionConfig(uid!!, fdConfigInfo!!)
            }
        }
    }

    /**
     * Skips redrawing when the view already holds as many polygons as the data has zones, so a
     * repeat emission does not replace what is shown. Empty or null data leaves the view
     * unchanged.
     */
    private fun populatePreviousZones(
        data: List<FallDetectionConfigInfo.Zone>?,
        resolution: FallDetectionConfigInfo.Resolution?
    ) {
        data?.let {
            if (data.isNotEmpty()) {
                val previousZones = binding?.markZoneView?.polygons
                if (previousZones != null && (previousZones.size == data.size)) {
                    return
                }

                addPreviousZones(data, resolution)
            }
        }
    }

    fun roundOffDecimal(number: Double): Double? {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.CEILING
        return try {
            df.format(number).toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Replaces all polygons and maps the stored coordinates back into the view, scaled against the
     * stored resolution, or 640×360 when it is absent. A zone point without x or y throws; the
     * catch then drops that zone and all later ones.
     */
    private fun addPreviousZones(
        data: List<FallDetectionConfigInfo.Zone>,
        resolution: FallDetectionConfigInfo.Resolution?
    ) {
        try {
            binding?.markZoneView?.clearPolygon()

            data.forEach { zone ->
                val points: MutableList<PointF> = ArrayList()

                zone?.xypoints?.forEach { point ->
                    val safeX = point.x?.let {
                        val someX = it.toFloat()
                        someX.scaleWidth(
                            binding?.snapShotView ?: return@forEach,
                            resolution?.width?.toFloat() ?: 640f)
                    }!!

                    val safeY = point.y?.let {
                        val someY = it.toFloat()
                        someY.scaleHeight(
                            binding?.snapShotView ?: return@forEach,
                            resolution?.height?.toFloat() ?: 360f)
                    }!!

                    points.add(PointF(safeX, safeY))
                }

                binding?.markZoneView?.addPolygon(points)
            }
            handleDeleteZoneVisibility()
            setManageZoneText(TYPE_MANAGE_TEXT_ADD)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openFDAddZoneGuideDialog() {
        val fragment = FDAddZoneGuideDialog()
        fragment.setConfirmListener(object: FDAddZoneGuideDialog.ClickListener {
            override fun onViewReady() {}
            override fun cancel() {}

            override fun confirm() {
                addZone()
            }

        })
        fragment.show(supportFragmentManager, "fdAddZoneGuideDialog")
    }

    private fun openFDDeleteZoneDialog() {
        helper.showConfirmDialog(R.string.fd_delete_zone_confirm, R.string.fd_dialog_left_button, R.string.fd_delete_zone_right_button,
            object : DialogClickListener {
                override fun onLeftClick(dialog: SimpleDialogFragment?) {
                    removeMarker()
                }

                override fun onRightClick(dialog: SimpleDialogFragment?) {

                }
            })
    }

    /**
     * API 28+ draws into the short-edge display cutout. API 30+ hides the system bars through the
     * insets controller, and they reappear briefly on swipe. Older versions use immersive-sticky
     * flags.
     */
    private fun setFullScreen(isFullScreen: Boolean) {
        val decorView = window.decorView

        val SDK_INT = Build.VERSION.SDK_INT
        if (SDK_INT >= Build.VERSION_CODES.P) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }

        if (SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                if (isFullScreen) {
                    insetsController.hide(WindowInsets.Type.systemBars())
                    insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    insetsController.show(WindowInsets.Type.systemBars())
                }
            }
        } else {
            decorView.systemUiVisibility = if (isFullScreen) {
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            } else {
                View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending manage-bar re-show so that it does not run after destroy.
        mHandler?.removeCallbacks(showManageRunnable)
    }
}
