/*
 * Shows a camera's screen settings and the label of its current screen auto-off value, and opens
 * the screens that change them. onCreate binds the layout, reads the camera uid, gets
 * CameraSettingViewModel, finds the description view, fills the value-to-label map, subscribes to
 * getScreenOffTimeResult and shows a loading indicator. Every onResume asks the view model for the
 * value again. The observer hides the indicator, stores the value and shows its label. A click on
 * the auto-off row passes the uid and that stored value to CameraScreenAutoOffActivity.
 */
package com.syvolin.zendevo.settings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.databinding.ActivityCameraScreenSettingBinding

@Route(path = "/zendevo/camera_screen_setting")
class CameraScreenSettingActivity : DualBaseActivity(), View.OnClickListener {

    private val TAG = CameraScreenSettingActivity::class.simpleName

    private var binding: ActivityCameraScreenSettingBinding? = null

    private lateinit var cameraSettingViewModel: CameraSettingViewModel

    /**
     * Read from the "uid" extra in onCreate and may be null; the view model turns null into "".
     */
    private var mUid: String? = ""

    /**
     * Maps the only values this screen recognises to their labels; any other value is shown as 0.
     */
    private lateinit var screenAutoOffTimeList: HashMap<Int, String>

    private var tvScreenOffSettingDesc: TextView? = null
    /**
     * Stays 0 until the first result arrives, so an early click on the auto-off row passes 0.
     */
    private var screenOffTime: Int = 0

    private fun initData() {
        screenAutoOffTimeList = HashMap()
        screenAutoOffTimeList.put(30, getString(R.string.stringResScreenOff30))
        screenAutoOffTimeList.put(60, getString(R.string.stringResScreenOff60))
        screenAutoOffTimeList.put(120, getString(R.string.stringResScreenOff120))
        screenAutoOffTimeList.put(180, getString(R.string.stringResScreenOff180))
        screenAutoOffTimeList.put(240, getString(R.string.stringResScreenOff240))
        screenAutoOffTimeList.put(300, getString(R.string.stringResScreenOff300))
        screenAutoOffTimeList.put(0, getString(R.string.stringResScreenOff0))
    }

    private fun initSubject() {
        cameraSettingViewModel.run {
            getScreenOffTimeResult.observe(this@CameraScreenSettingActivity) {
                dismissLoading()
                // Lookup for an unknown value, such as 45, returns null, which counts as empty and
                // falls back to 0 and its label; the view model also posts 0 on error.
                var result = screenAutoOffTimeList.get(it)
                if (TextUtils.isEmpty(result)) {
                    screenOffTime = 0
                    tvScreenOffSettingDesc?.text = getString(R.string.stringResScreenOff0)
                } else {
                    screenOffTime = it
                    tvScreenOffSettingDesc?.text = result
                }
            }
        }
    }

    private fun initView() {
        binding?.run {
            llScreenSetting.setOnClickListener(this@CameraScreenSettingActivity)
            llScreenAutoOffSetting.setOnClickListener(this@CameraScreenSettingActivity)
            // Uses a nullable cast, so a description view that is not a TextView throws rather
            // than giving null.
            tvScreenOffSettingDesc =
                binding?.llScreenAutoOffSetting?.descriptionView as TextView?
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_screen_setting -> {
                Intent(this, CameraScreenSelectActivity::class.java).apply {
                    putExtra("uid", mUid)
                    startActivity(this)
                }
            }
            R.id.ll_screen_auto_off_setting -> {
                Intent(this, CameraScreenAutoOffActivity::class.java).apply {
                    putExtra("uid", mUid)
                    // Passes the last value received so the next screen can start from it.
                    putExtra("screenAutoOffTime", screenOffTime)
                    startActivity(this)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraScreenSettingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.stringResScreenSettingTitle))
        mUid = intent.getStringExtra("uid")

        cameraSettingViewModel = ViewModelProvider(this).get(CameraSettingViewModel::class.java)

        initView()
        // Must run before any result arrives, because the observer reads this map.
        initData()
        initSubject()
        // Only the getScreenOffTimeResult observer hides this indicator; if no result is posted,
        // it stays up.
        showLoading()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a value changed on the auto-off screen is shown when the user
        // comes back.
        cameraSettingViewModel.getScreenOffTime(mUid)
    }
}
