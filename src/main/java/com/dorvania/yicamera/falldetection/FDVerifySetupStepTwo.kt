/*
 * Runs the second step of fall-detection setup verification. It polls the view model for a
 * verification status every 10 seconds, then reveals one check row every 500 ms: camera height,
 * vertical tilt, horizontal rotation, then exclusion zones. From the outcome it offers a retry, a
 * return to camera setup, contact support or a skip. Control flows from onCreate to checkResult,
 * then checkStatus, the view model and the verifyStatus observer, which either polls again or
 * starts the setResult chain. The main button's current text decides what a click does, and
 * setResult rewrites that text for each outcome.
 */
package com.dorvania.yicamera.falldetection

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityFdVerifysetupTwoBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.dialog.FDViewVerifyHelpDialog
import com.dorvania.yicamera.falldetection.bean.FallDetectionContactInfo
import com.dorvania.yicamera.falldetection.bean.FallDetectionVerifyStatus
import com.dorvania.yicamera.falldetection.contact.FDSeniorContactInfoActivity
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.ICameraResponse
import app.exclusionzone.HelpUrls
import login.BitmapBinder
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference

class FDVerifySetupStepTwo : SimpleBarRootActivity() {

    /**
     * Camera uid read from the CurFallDetectionCamera preference. It is used for the device lookup
     * and for every status poll, and checkStatus force-unwraps it.
     */
    private var uid: String? = ""
    private var mDevice: DeviceInfo? = null
    private var binding: ActivityFdVerifysetupTwoBinding? = null
    /**
     * Assigned in onCreate only after imageList and textList are filled, so the adapter sees all
     * four pages.
     */
    lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * imageList and textList are parallel. Index i of each forms one carousel page, and the
     * adapter reads both at the same position, so they must stay the same length.
     */
    private var imageList: ArrayList<Int> = ArrayList()
    private var textList: ArrayList<String> = ArrayList()
    private val viewModel: FallDetectionViewModel by lazy {
        ViewModelProviders.of(this).get(FallDetectionViewModel::class.java)
    }

    /**
     * Delay in milliseconds between status polls. checkResult schedules checkStatus this long
     * after each call.
     */
    private val loopTime = 10 * 1000L
    /**
     * Used only to step setResult through its four rows. onDestroy removes its pending step so no
     * row update runs after the activity is gone.
     */
    private val mResultHandler = Handler()
    /**
     * Loaded once in onCreate and started on all four state icons. Each clearAnimation in
     * setResult stops only the view it is called on.
     */
    private var mAnimation: Animation? = null
    /**
     * Latest status delivered by the observer. setResult reads its status code and tags for every
     * row it reveals.
     */
    private var verifyStatus: FallDetectionVerifyStatus? = null
    /**
     * Index of the next row setResult reveals, from 0 to 3. It is reset to 0 whenever status 1, 2
     * or 4 arrives, and reaching 4 ends the chain.
     */
    private var count: Int = 0
    /**
     * Count of failed verifications. It is loaded from preferences, incremented and written back
     * on status 2 or 4, and zeroed only in memory on status 1.
     */
    private var failedTime: Int = 0
    /**
     * Read from preferences, not from the intent. 0 selects the contact-support label and the
     * FDSeniorContactInfoActivity route in backToPreviousPage; any other value selects the skip
     * label and the repository check.
     */
    private var fromBind: Int = 0
    /**
     * Image URL passed in the intent. Together with uid, it is required to restart verification
     * from the mq1 button state.
     */
    private var imageUrl: String? = ""

    /**
     * super is not called, so a back press does nothing when canViewFDContact returns true or
     * mDevice is null. It navigates only when the method returns false, and then
     * backToPreviousPage takes its final branch to MainActivity.
     */
    override fun onBackPressed() {
        if (mDevice?.canViewFDContact() == false) {
            backToPreviousPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdVerifysetupTwoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.wx))
        hideNavigationIcon(true)

        // All three values come from preferences before the device lookup. A missing failure count
        // or origin falls back to 0.
        uid = SecurePreferences.getDefault().getString("CurFallDetectionCamera")
        fromBind =
            SecurePreferences.getDefault().getIntWithDefault("INTENT_KEY_FD_VERIFY_FROM", 0)
        failedTime = SecurePreferences.getDefault()
            .getIntWithDefault("INTENT_KEY_FD_VERIFY_FAIL_TIME", 0)
        imageUrl = intent.getStringExtra("INTENT_KEY_FD_VERIFY_IMAGE_URL")
        // Everything after this, including polling and the camera commands, relies on mDevice, so
        // the screen closes at once if no device matches uid.
        mDevice = DevicesManager.getInstance().findByUid(uid)
        if (mDevice == null) {
            finish()
            return
        }

        mAnimation = AnimationUtils.loadAnimation(this, R.anim.o)
        mAnimation?.interpolator = LinearInterpolator()

        // Y501C devices get their own first three images and texts. The fourth page, DK with up1,
        // is the same for both models.
        if (mDevice?.isDeviceY501C() == true) {
            imageList.add(R.drawable.AK)
            imageList.add(R.drawable.QK)
            imageList.add(R.drawable.HK)
            imageList.add(R.drawable.DK)

            textList.add(getString(R.string.rp1))
            textList.add(getString(R.string.Aq1))
            textList.add(getString(R.string.vp1))
            textList.add(getString(R.string.up1))
        } else {
            imageList.add(R.drawable.BK)
            imageList.add(R.drawable.RK)
            imageList.add(R.drawable.IK)
            imageList.add(R.drawable.DK)

            textList.add(getString(R.string.yr1))
            textList.add(getString(R.string.zr1))
            textList.add(getString(R.string.Ar1))
            textList.add(getString(R.string.up1))
        }

        // Only one card shows. The snapshot image is loaded only when the image card is used,
        // while the pager adapter is set up in both cases.
        if (HelpUrls.isFallDetectionCamera()) {
            binding!!.cardVerifySetup.visibility = View.VISIBLE
            binding!!.cardVerifySetupImg.visibility = View.GONE
        } else {
            binding!!.cardVerifySetup.visibility = View.GONE
            binding!!.cardVerifySetupImg.visibility = View.VISIBLE
            initImageView()
        }

        viewPagerAdapter = ViewPagerAdapter(this, imageList, textList)
        binding!!.viewpager.adapter = viewPagerAdapter
        // Auto-advance starts immediately, so the first page flip happens DELAY_MILLIS after the
        // screen opens.
        schedulePagerRunnable()
        binding!!.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding!!.indicator.visibility = View.VISIBLE
            }

            // Auto-advance pauses while the user drags or the pager settles, and is re-armed at
            // idle, so the 10-second countdown restarts from the last movement.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == 0) {// 停止滚动
                    schedulePagerRunnable()
                } else {
                    unSchedulePagerRunnable()
                }
            }
        })

        binding!!.indicator?.initViewPager(binding!!.viewpager ?: return)

        // The button text acts as state and is written by setResult: cs1 after status 1, dq1 after
        // status 2 and mq1 after status 4. Any other text does nothing beyond hiding the zone list
        // and guide link.
        binding!!.btnVerifySetup.setOnClickListener {
            binding!!.llExclusionzones.visibility = View.GONE
            binding!!.tvViewSetupGuide.visibility = View.GONE

            if (binding?.btnVerifySetup?.text == getString(R.string.cs1)) {
                showLoading()
                val antsCamera =
                    CameraFactory.getAntsCameraForDevice(mDevice?.toP2PDevice())
                antsCamera?.connect()
                // The reply arrives through DeviceInfoResponseListener. That listener dismisses
                // the loading shown here and either opens camera setup or restarts polling.
                antsCamera?.commandHelper?.setFallMode(1, DeviceInfoResponseListener(this))
            } else if (binding?.btnVerifySetup?.text == getString(R.string.dq1)) {
                moveToSetupCamera()
            } else if (binding?.btnVerifySetup?.text == getString(R.string.mq1)) {
                // Restarting verification needs both uid and imageUrl. If either is null, a
                // message is shown instead and no loading appears.
                if (uid != null && imageUrl != null) {
                    showLoading()
                    // The outcome comes back through the startVerifyResult observer, which
                    // dismisses this loading.
                    viewModel.verifyFallDetectionConfig(uid!!, imageUrl!!)
                } else {
                    helper.showMessage(R.string.qS)
                }
            }
        }

        // setResult gives this button the Dp1 label when fromBind is 0 and ls1 otherwise, so each
        // label leads to its matching action here.
        binding!!.btnContactProceed.setOnClickListener {
            if (binding?.btnContactProceed?.text == getString(R.string.Dp1)) {
                moveToContactSupport()
            } else if (binding?.btnContactProceed?.text == getString(R.string.ls1)) {
                showSkipAlert()
            }
        }

        // Each help icon opens the same dialog with its row's type constant and the Y501C flag.
        // The icons are visible only for rows that setResult flagged from a matching tag.
        binding!!.ivCameraHeightHelp.setOnClickListener {
            showVerifyHelpDialog(
                FDViewVerifyHelpDialog.typeCameraHeight,
                mDevice?.isDeviceY501C() ?: false
            );
        }

        binding!!.ivVerticalTiltHelp.setOnClickListener {
            showVerifyHelpDialog(
                FDViewVerifyHelpDialog.typeVerticalTilt,
                mDevice?.isDeviceY501C() ?: false
            );
        }

        binding!!.ivHorizontalRotationHelp.setOnClickListener {
            showVerifyHelpDialog(
                FDViewVerifyHelpDialog.armHorizontalRotation,
                mDevice?.isDeviceY501C() ?: false
            );
        }

        binding!!.ivExclusionZonesHelp.setOnClickListener {
            showVerifyHelpDialog(
                FDViewVerifyHelpDialog.armExclusionZones,
                mDevice?.isDeviceY501C() ?: false
            );
        }

        // Opens the setup verification page in H5Activity, passing its URL in the path extra.
        binding!!.tvViewSetupGuide.setOnClickListener {
            val intent = Intent(this, H5Activity::class.java)
            intent.putExtra("path", HelpUrls.getSetupVerificationUrl())
            startActivity(intent)
        }

        // The spinners start first and the observers are attached before the first poll is
        // scheduled. That poll runs loopTime later, not immediately.
        showLoadingAnimation()
        setUpObservers()
        checkResult()
    }

    /**
     * Every help dialog uses the same fragment tag, and each click shows a new instance.
     */
    private fun showVerifyHelpDialog(viewId: Int, is501C: Boolean) {
        FDViewVerifyHelpDialog(viewId, is501C).show(supportFragmentManager, "FDViewVerifyHelpDialog")
    }

    /**
     * Clears all three pending runnables (status poll, result step and pager advance) so none of
     * them touches the binding after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(checkStatus)
        mResultHandler.removeCallbacks(setResultRunnable)
        unSchedulePagerRunnable()
    }

    /**
     * Removing before posting keeps at most one pending advance, however often drag events call
     * this.
     */
    fun schedulePagerRunnable() {
        handler.removeCallbacks(imageRunnable)

        handler.postDelayed(imageRunnable, DELAY_MILLIS.toLong())
    }

    fun unSchedulePagerRunnable() {
        handler.removeCallbacks(imageRunnable)
    }

    /**
     * Advances one page and wraps with modulo. With 4 images and current item 3, (3+1)%4 = 0
     * returns to the first page. With one or no image it stops without rescheduling itself.
     */
    private val imageRunnable = Runnable {
        if (imageList.size > 1) {
            binding?.let { it.viewpager.setCurrentItem((it.viewpager.currentItem + 1) % imageList.size) }
            schedulePagerRunnable()
        }
    }

    /**
     * Auto-advance interval of 10 000 ms. It is converted to Long at the postDelayed call.
     */
    private val DELAY_MILLIS = 10 * 1000

    /**
     * Binds the parallel image and text lists to pager pages, one list index per page.
     */
    inner class ViewPagerAdapter(
        private val context: Context, private var imageList: ArrayList<Int>,
        private var textList: ArrayList<String>
    ) : RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {

        /**
         * Looks up the image and the RadioButton used as a caption once per holder, so binding
         * only sets their content.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val image = itemView.findViewById<ImageView>(R.id.Rw)
            val text = itemView.findViewById<RadioButton>(R.id.iE0)
        }

        override fun getItemCount(): Int {
            return imageList.size
        }

        /**
         * Indexes textList with the image position, which relies on both lists having the same
         * size.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.image.setImageResource(imageList[position])
            holder.text.text = textList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.I7, parent, false)
            )
        }
    }

    /**
     * Requests the status from the view model. The answer arrives asynchronously through the
     * verifyStatus observer rather than as a return value.
     */
    private val checkStatus = Runnable {
        viewModel.getFallDetectionVerifyStatus(uid!!)
    }

    private fun setUpObservers() {
        // A null status and codes 0 and 3 schedule another poll. Codes 1, 2 and 4 end polling and
        // start the row reveal. Any other code does neither, so polling stops without changing the
        // screen.
        viewModel.verifyStatus.observe(this, Observer {
            verifyStatus = it
            verifyStatus.apply {
                if (verifyStatus == null) {
                    checkResult()
                } else {
                    when (verifyStatus?.status) {
                        0, 3 -> {
                            checkResult()
                        }
                        // Status 1 clears the in-memory failure count, but the stored preference
                        // keeps its last value.
                        1 -> {
                            handler.removeCallbacks(setResultRunnable)
                            failedTime = 0
                            count = 0
                            setResult()
                        }
                        // Status 2 and status 4 both increment the failure count and persist it
                        // before revealing the rows. They differ only in how step 3 of setResult
                        // draws the screen.
                        2 -> {
                            handler.removeCallbacks(setResultRunnable)
                            failedTime++
                            SecurePreferences.getDefault()
                                .putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", failedTime)
                            count = 0
                            setResult()
                        }
                        4 -> {
                            handler.removeCallbacks(setResultRunnable)
                            failedTime++
                            SecurePreferences.getDefault()
                                .putInt("INTENT_KEY_FD_VERIFY_FAIL_TIME", failedTime)
                            count = 0
                            setResult()
                        }
                    }
                }
            }
        })

        // Fires after a restart request. On success it returns the screen to the spinner state,
        // shows the first verify card and resumes polling. On failure it only shows a message.
        viewModel.startVerifyResult.observe(this, Observer {
            dismissLoading()
            if (it == true) {
                showLoadingAnimation()
                binding!!.cardVerify1.visibility = View.VISIBLE
                binding!!.cardVerify2.visibility = View.GONE
                binding!!.llExclusionzones.visibility = View.GONE
                binding!!.tvViewSetupGuide.visibility = View.GONE
                checkResult()
            } else {
                helper.showMessage(R.string.qS)
            }
        })
    }

    /**
     * Removing first means repeated calls leave one pending poll, scheduled loopTime after the
     * latest call.
     */
    private fun checkResult() {
        handler.removeCallbacks(checkStatus)
        handler.postDelayed(checkStatus, loopTime)
    }

    /**
     * Resets all four rows to the spinning XW icon and hides their help icons and the main button.
     * The notes stay visible until setResult reaches step 3.
     */
    private fun showLoadingAnimation() {
        binding?.txtVerifySetuptitle?.text = getString(R.string.Zp1)
        binding?.tvNote1?.visibility = View.VISIBLE
        binding?.tvNote2?.visibility = View.VISIBLE
        binding?.btnVerifySetup?.visibility = View.GONE

        binding!!.ivCameraHeightState.setImageResource(R.drawable.XW)
        binding!!.ivVerticalTiltState.setImageResource(R.drawable.XW)
        binding!!.ivHorizontalRotationState.setImageResource(R.drawable.XW)
        binding!!.ivExclusionZonesState.setImageResource(R.drawable.XW)

        binding!!.ivCameraHeightState.startAnimation(mAnimation)
        binding!!.ivVerticalTiltState.startAnimation(mAnimation)
        binding!!.ivHorizontalRotationState.startAnimation(mAnimation)
        binding!!.ivExclusionZonesState.startAnimation(mAnimation)

        binding!!.ivCameraHeightHelp.visibility = View.GONE
        binding!!.ivVerticalTiltHelp.visibility = View.GONE
        binding!!.ivHorizontalRotationHelp.visibility = View.GONE
        binding!!.ivExclusionZonesHelp.visibility = View.GONE
    }

    /**
     * Wraps setResult so mResultHandler can run the next row step after a delay.
     */
    private val setResultRunnable = Runnable {
        setResult()
    }

    /**
     * Reveals one result row per call, chosen by count, then schedules the next row. The rows are
     * height, vertical tilt, horizontal rotation and exclusion zones, and only the last one
     * rewrites the title, button and zone details.
     */
    private fun setResult() {
        // The default icon is tZ, and uZ is used when the status is 1. Under status 2 each row
        // recomputes it: tZ if its tag is present, uZ if not. Status 4 keeps tZ for every row.
        var iconState = R.drawable.tZ
        if (verifyStatus?.status == 1) {
            iconState = R.drawable.uZ
        }
        when (count) {
            0 -> {
                binding!!.ivCameraHeightState.clearAnimation()

                // A status 2 result is broken down by tag. The row is flagged only when an
                // INCORRECT_HEIGHT tag exists, and its subtags decide the detail text.
                if (verifyStatus?.status == 2) {
                    var iconShow = false
                    verifyStatus!!.tags?.forEach { tag ->
                        if (tag?.name.equals("INCORRECT_HEIGHT")) {
                            var list = ArrayList<String>()
                            if (tag?.subtags?.contains("THE_DEVICE_IS_MOUNTED_TOO_HIGH") == true) {
                                list.add(getString(R.string.Zq1))
                            }
                            if (tag?.subtags?.contains("THE_DEVICE_IS_MOUNTED_TOO_LOW") == true) {
                                list.add(getString(R.string.ar1))
                            }

                            // Subtags for both too high and too low give a two-line label. An
                            // INCORRECT_HEIGHT tag with neither subtag still flags the row but
                            // hides the label.
                            if (list.isNotEmpty()) {
                                binding?.tvCameraHeightDetailLabel?.visibility = View.VISIBLE
                                binding?.tvCameraHeightDetailLabel?.text = list.joinToString("\n")
                            } else {
                                binding?.tvCameraHeightDetailLabel?.visibility = View.GONE
                            }
                            iconShow = true
                        }
                    }
                    iconState = if (iconShow) R.drawable.tZ else R.drawable.uZ
                    binding!!.ivCameraHeightHelp.visibility = if (iconShow) View.VISIBLE else View.GONE

                    if (iconShow) {
                        binding!!.tvViewSetupGuide.visibility = View.VISIBLE
                    }
                }
                binding!!.ivCameraHeightState.setImageResource(iconState)
            }
            1 -> {
                binding!!.ivVerticalTiltState.clearAnimation()
                // Same pattern as the height row, keyed on INCORRECT_VERTICAL_TILT and its
                // too-high and too-low subtags.
                if (verifyStatus?.status == 2) {
                    var iconShow = false
                    verifyStatus!!.tags?.forEach { tag ->
                        if (tag?.name.equals("INCORRECT_VERTICAL_TILT")) {
                            val list: ArrayList<String> = ArrayList()
                            if (tag?.subtags?.contains("THE_VERTICAL_TILT_IS_TOO_HIGH") == true) {
                                list.add(getString(R.string.br1))
                            }

                            if (tag?.subtags?.contains("THE_VERTICAL_TILT_IS_TOO_LOW") == true) {
                                list.add(getString(R.string.cr1))
                            }

                            if (list.isNotEmpty()) {
                                binding?.tvVerticalTiltDetailLabel?.visibility = View.VISIBLE
                                binding?.tvVerticalTiltDetailLabel?.text = list.joinToString("\n")
                            } else {
                                binding?.tvVerticalTiltDetailLabel?.visibility = View.GONE
                            }
                            iconShow = true
                        }
                    }
                    iconState = if (iconShow) R.drawable.tZ else R.drawable.uZ
                    binding!!.ivVerticalTiltHelp.visibility =
                        if (iconShow) View.VISIBLE else View.GONE

                    if (iconShow) {
                        binding!!.tvViewSetupGuide.visibility = View.VISIBLE
                    }
                }
                binding!!.ivVerticalTiltState.setImageResource(iconState)
            }
            2 -> {
                binding!!.ivHorizontalRotationState.clearAnimation()
                // Rotation has no detail label. Any INCORRECT_HORIZONTAL_ROTATION tag flags the
                // row and shows its help icon and the guide link.
                if (verifyStatus?.status == 2) {
                    var iconShow = false
                    verifyStatus!!.tags?.forEach { tag ->
                        if (tag?.name.equals("INCORRECT_HORIZONTAL_ROTATION")) {
                            iconShow = true
                        }
                    }
                    iconState = if (iconShow) R.drawable.tZ else R.drawable.uZ
                    binding!!.ivHorizontalRotationHelp.visibility =
                        if (iconShow) View.VISIBLE else View.GONE

                    if (iconShow) {
                        binding!!.tvViewSetupGuide.visibility = View.VISIBLE
                    }
                }
                binding!!.ivHorizontalRotationState.setImageResource(iconState)
            }
            // The final step runs for every status. It hides the notes and shows the main button
            // before the status-specific title, button text and zone details are set.
            3 -> {
                binding?.tvNote1?.visibility = View.GONE
                binding?.tvNote2?.visibility = View.GONE
                binding?.btnVerifySetup?.visibility = View.VISIBLE

                binding!!.ivExclusionZonesState.clearAnimation()
                if (verifyStatus?.status == 2) {
                    var iconShow = false
                    verifyStatus!!.tags?.forEach { tag ->
                        if (tag?.name.equals("INCORRECT_AVOIDANCE")) {
                            iconShow = true
                        }
                    }

                    iconState = if (iconShow) R.drawable.tZ else R.drawable.uZ
                    binding!!.ivExclusionZonesHelp.visibility =
                        if (iconShow) View.VISIBLE else View.GONE

                    // dq1 makes the next click of the main button open camera setup, and pager
                    // auto-advance stops here.
                    binding?.btnVerifySetup?.text = getString(R.string.dq1)

                    unSchedulePagerRunnable()
                    binding!!.btnContactProceed.visibility = View.VISIBLE
                    if (fromBind == 0) {
                        binding!!.btnContactProceed.text = getString(R.string.Dp1)
                    } else {
                        binding!!.btnContactProceed.text = getString(R.string.ls1)
                    }
                    binding?.txtVerifySetuptitle?.text = getString(R.string.sp1)

                    // The zone details appear only when an INCORRECT_AVOIDANCE tag exists. Each of
                    // the bed, chair and TV groups is shown or hidden from that tag's subtags.
                    if (iconShow) {
                        binding!!.llExclusionzones.visibility = View.VISIBLE
                        binding!!.tvViewSetupGuide.visibility = View.VISIBLE
                        verifyStatus!!.tags?.forEach { tag ->
                            // Tags without subtags leave the zone views untouched
                            if (tag?.subtags != null && tag?.name.equals("INCORRECT_AVOIDANCE")) {
                                // A group becomes visible when any of its four subtags is present,
                                // but only three of them add a line. For example, subtags of only
                                // BEDS_MARKED_INCORRECTLY show the bed group with an empty list,
                                // so its label is hidden.
                                if (tag?.subtags!!.contains("BEDS_MARKED_INCORRECTLY")
                                    || tag?.subtags!!.contains("BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY")
                                    || tag?.subtags!!.contains("BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY")
                                    || tag?.subtags!!.contains("BED_AVOIDANCE_ZONE_MISSING")
                                ) {
                                    binding!!.imgFdIncorrectbed.visibility = View.VISIBLE
                                    binding!!.llFdIncorrectBed.visibility = View.VISIBLE

                                    var bedList = ArrayList<String>()
                                    if (tag?.subtags?.contains("BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY") == true) {
                                        bedList.add(getString(R.string.dr1))
                                    }

                                    if (tag?.subtags?.contains("BED_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY") == true) {
                                        bedList.add(getString(R.string.er1))
                                    }

                                    if (tag?.subtags?.contains("BED_AVOIDANCE_ZONE_MISSING") == true) {
                                        bedList.add(getString(R.string.fr1))
                                    }

                                    if (bedList.isNotEmpty()) {
                                        binding?.incorrectBedLabel?.visibility = View.VISIBLE
                                        binding?.incorrectBedLabel?.text = bedList.joinToString("\n")
                                    } else {
                                        binding?.incorrectBedLabel?.visibility = View.GONE
                                    }
                                } else {
                                    binding!!.imgFdIncorrectbed.visibility = View.GONE
                                    binding!!.llFdIncorrectBed.visibility = View.GONE
                                }

                                if (tag?.subtags!!.contains("SOFAS_AND_CHAIRS_MARKED_INCORRECTLY")
                                    || tag?.subtags!!.contains("SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY")
                                    || tag?.subtags!!.contains("SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY")
                                    || tag?.subtags!!.contains("SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_MISSING")
                                ) {
                                    binding!!.imgFdIncorrectchair.visibility = View.VISIBLE
                                    binding!!.llFdIncorrectChair.visibility = View.VISIBLE

                                    var chairList = ArrayList<String>()
                                    if (tag?.subtags?.contains("SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY") == true) {
                                        chairList.add(getString(R.string.dr1))
                                    }

                                    if (tag?.subtags?.contains("SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY") == true) {
                                        chairList.add(getString(R.string.er1))
                                    }

                                    if (tag?.subtags?.contains("SOFAS_AND_CHAIRS_AVOIDANCE_ZONE_MISSING") == true) {
                                        chairList.add(getString(R.string.fr1))
                                    }

                                    if (chairList.isNotEmpty()) {
                                        binding?.incorrectChairLabel?.visibility = View.VISIBLE
                                        binding?.incorrectChairLabel?.text = chairList.joinToString("\n")
                                    } else {
                                        binding?.incorrectChairLabel?.visibility = View.GONE
                                    }
                                } else {
                                    binding!!.imgFdIncorrectchair.visibility = View.GONE
                                    binding!!.llFdIncorrectChair.visibility = View.GONE
                                }

                                if (tag?.subtags!!.contains("TVS_AND_PICTURE_FRAMES_MARKED_INCORRECTLY")
                                    || tag?.subtags!!.contains("TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY")
                                    || tag?.subtags!!.contains("TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY")
                                    || tag?.subtags!!.contains("TVS_AND_PICTURE_AVOIDANCE_ZONE_MISSING")
                                ) {
                                    binding!!.imgFdIncorrecttv.visibility = View.VISIBLE
                                    binding!!.llFdIncorrectTv.visibility = View.VISIBLE

                                    var tvList = ArrayList<String>()
                                    if (tag?.subtags?.contains("TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_LOOSELY") == true) {
                                        tvList.add(getString(R.string.dr1))
                                    }

                                    if (tag?.subtags?.contains("TVS_AND_PICTURE_AVOIDANCE_ZONE_IS_DRAWN_TOO_TIGHTLY") == true) {
                                        tvList.add(getString(R.string.er1))
                                    }

                                    if (tag?.subtags?.contains("TVS_AND_PICTURE_AVOIDANCE_ZONE_MISSING") == true) {
                                        tvList.add(getString(R.string.fr1))
                                    }

                                    if (tvList.isNotEmpty()) {
                                        binding?.incorrectTVLabel?.visibility = View.VISIBLE
                                        binding?.incorrectTVLabel?.text = tvList.joinToString("\n")
                                    } else {
                                        binding?.incorrectTVLabel?.visibility = View.GONE
                                    }
                                } else {
                                    binding!!.imgFdIncorrecttv.visibility = View.GONE
                                    binding!!.llFdIncorrectTv.visibility = View.GONE
                                }
                            }
                        }
                    }
                } else if (verifyStatus?.status == 4) {
                    // Status 4 shows all three zone images and gives the button the mq1 text, so
                    // the next click asks the view model to verify again with imageUrl.
                    binding!!.ivExclusionZonesState.setImageResource(iconState)
                    binding?.txtVerifySetuptitle?.text = getString(R.string.xp1)
                    binding?.imgVerifySetuptitle?.visibility = View.GONE
                    binding?.btnVerifySetup?.text = getString(R.string.mq1)

                    binding!!.llExclusionzones.visibility = View.VISIBLE
                    binding!!.imgFdIncorrectbed.visibility = View.VISIBLE
                    binding!!.imgFdIncorrectchair.visibility = View.VISIBLE
                    binding!!.imgFdIncorrecttv.visibility = View.VISIBLE
                } else if (verifyStatus?.status == 1) {
                    // On success the camera is sent setFallMode(1) with no response listener, so
                    // nothing reacts to its reply. The title switches to success, both cards hide
                    // and the button becomes cs1.
                    val camera = CameraFactory.getAntsCameraForDevice(mDevice?.toP2PDevice())
                    if (camera != null) {
                        camera.connect()
                        camera.commandHelper.setFallMode(1, null as ICameraResponse?)
                    }

                    binding?.txtVerifySetuptitle?.text = getString(R.string.wp1)
                    binding?.imgVerifySetuptitle?.visibility = View.VISIBLE
                    binding?.imgVerifySetupSuccess?.visibility = View.VISIBLE
                    binding?.cardVerifySetup?.visibility = View.GONE
                    binding?.cardVerifySetupImg?.visibility = View.GONE
                    binding!!.llExclusionzones.visibility = View.GONE
                    binding!!.tvViewSetupGuide.visibility = View.GONE
                    binding?.btnVerifySetup?.text = getString(R.string.cs1)
                }
                binding!!.ivExclusionZonesState.setImageResource(iconState)
            }
        }

        // A trace for a status arriving at time 0: the observer shows the height row at once and
        // count becomes 1. The tilt row follows at 500 ms, rotation at 1000 ms and exclusion zones
        // at 1500 ms. Then count is 4 and nothing more is posted.
        count++
        if (count < 4) {
            mResultHandler.removeCallbacks(setResultRunnable)
            // Removing before posting keeps only one pending step on mResultHandler.
            mResultHandler.postDelayed(setResultRunnable, 500)
        }
    }

    private fun moveToContactSupport() {
        startActivity(Intent(this, FDContactSupportActivity::class.java))
    }

    /**
     * Receives the camera's reply to setFallMode from the cs1 button. The activity is held weakly,
     * so each get() may return null and turn a call into a no-op once the activity is collected.
     */
    inner class DeviceInfoResponseListener(activity: FDVerifySetupStepTwo) :
        ICameraResponse {
        private val weakReference: WeakReference<FDVerifySetupStepTwo> = WeakReference(activity)
        override fun onConnectStatusResponse(info: String?, status: Int, code: Int, extra: Int) {
        }

        /**
         * A new main-looper Handler is returned on each call, so replies are handled on the UI
         * thread, where the views are changed.
         */
        override fun getHandler(): Handler {
            return Handler(Looper.getMainLooper()) { msg ->
                when (msg.what) {
                    CameraCommandHelper.SDK_MSG_setFallMode -> {
                        // A null obj becomes an empty string, which never contains "201", so a
                        // failed reply without text takes the generic error message path.
                        val error = if (msg.obj == null) "" else msg.obj as String
                        if (msg.arg1 != Constants.HttpResultCode.HTTP_OK) {
                            // An error text containing "201" is handled like a started
                            // verification: loading is hidden, the rows return to spinners and
                            // polling resumes.
                            if (error.contains("201")) {
                                weakReference.get()?.dismissLoading()
                                weakReference.get()?.showLoadingAnimation()
                                weakReference.get()?.checkResult()
                            } else {
                                weakReference.get()?.dismissLoading()
                                weakReference.get()?.helper!!.showMessage(R.string.qS)
                            }
                        } else {
                            // An HTTP_OK reply goes straight to camera setup.
                            weakReference.get()?.dismissLoading()
                            weakReference.get()?.moveToSetupCamera()
                        }
                        // Returning false leaves the message unconsumed, so the Handler's own
                        // handleMessage also receives it.
                        false
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * If FDSetupCameraActivity is already in the task, the activities above it are finished and
     * that instance receives the intent instead of a new one being created.
     */
    private fun moveToSetupCamera() {
        val intent = Intent(this, FDSetupCameraActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    /**
     * The three callbacks map the dialog's actions as follows: positive runs backToPreviousPage,
     * negative opens camera setup, and a dismiss opens contact support.
     */
    private fun showSkipAlert() {
        HButtonsBottomSheetDialogFragment.newInstance(
            getString(R.string.Qq1),
            getString(R.string.Tq1),
            getString(R.string.ls1),
            0,
            0,
            getString(R.string.dq1),
            0,
            0,
            getString(R.string.Dp1),
            R.color.t2,
            object :
                FallDetectionDialogListener {
                override fun onPositiveClick(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    backToPreviousPage()
                }

                override fun onNegativeClick(dialog: DialogFragment?) {
                    dialog?.dismiss()
                    moveToSetupCamera()
                }

                override fun onDialogDismissed(dialog: DialogFragment) {
                    dialog.dismiss()
                    moveToContactSupport()
                }
            }).show(supportFragmentManager)
    }

    /**
     * Chooses where to go next. Devices that cannot view FD contacts go to MainActivity. When
     * fromBind is 0, the route opens the senior contact screen. For other values it goes to
     * MainActivity only if the repository's contact exists and isSeniorVerified returns true, and
     * otherwise to the senior contact screen.
     */
    fun backToPreviousPage() {
        if (mDevice?.canViewFDContact() == true) {
            if (fromBind == 0) {
                val intent = Intent(this, FDSeniorContactInfoActivity::class.java)
                intent.putExtra("INTENT_FROM_SETTINGS", false)
                intent.putExtra("INTENT_KEY_FD_VERIFY_FROM", 0)
                // A negative request code means no result is delivered back, so this behaves like
                // a plain startActivity.
                startActivityForResult(intent, -1)
            } else {
                val contact: FallDetectionContactInfo? =
                    FallDetectionRepository.instance.contactInfo
                if (contact != null && contact.isSeniorVerified()) {
                    val intent = Intent()
                    intent.setClass(this, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                } else {
                    // Unlike the fromBind 0 route, this intent omits the INTENT_KEY_FD_VERIFY_FROM
                    // extra.
                    val intent = Intent(this, FDSeniorContactInfoActivity::class.java)
                    intent.putExtra("INTENT_FROM_SETTINGS", false)
                    startActivityForResult(intent, -1)
                }
            }
        } else {
            val intent = Intent()
            intent.setClass(this, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    /**
     * Shows a snapshot in the image card. It prefers a bitmap passed through a binder extra and
     * falls back to decoding the device's last snapshot file. Any exception is printed and leaves
     * the image unset.
     */
    private fun initImageView() {
        var inputStream: FileInputStream? = null
        try {
            // Missing extras become an empty Bundle. A binder that is absent or not a BitmapBinder
            // yields null, which leads to the file fallback.
            var bitmapBinder = (intent.extras ?: Bundle()).getBinder(
                "INTENT_KEY_FD_VERIFY_IMAGE_BITMAP"
            ) as? BitmapBinder

            var bitmap = bitmapBinder?.getBitmap()
            if (bitmap == null) {
                inputStream =
                    FileInputStream(mDevice?.showLastDeviceSnapPath())
                bitmap = BitmapFactory.decodeStream(inputStream)
                binding?.imgFdVerifysetup?.setImageBitmap(bitmap)
            } else {
                binding?.imgFdVerifysetup?.setImageBitmap(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Only the fallback path opens a stream. Closing it runs whether decoding succeeded or
            // threw, and a close error is printed rather than raised.
            try {
                inputStream?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
    }
}
