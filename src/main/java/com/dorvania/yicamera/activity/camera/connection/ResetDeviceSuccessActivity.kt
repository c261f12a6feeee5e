/*
 * Shows the second reset step and sends the user on to ResetDeviceNextActivity with the
 * INTENT_FROM, BIND_TYPE, IGNORE_BT_DEVICE and did extras it received from ResetDeviceActivity.
 * Analytics go through StatisticHelper: the exposure and Next click events are sent only when
 * CountryManager.isChinaServer() is true, while the tutorial click has no region check. The title
 * bar tutorial menu is built as on the first step, and its view id routes the tap to
 * onMenuItemClick, which opens a web page in H5Activity. A FinishActivityEvent on RxBus closes the
 * page.
 */
package com.dorvania.yicamera.activity.camera.connection

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.config.CountryManager
import app.config2.FilePaths
import app.event.FinishActivityEvent
import cloud.ellalix.CloudSdk
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.SimpleBarRootActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityResetSuccessBinding
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.util.PlatformUtils
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

class ResetDeviceSuccessActivity : SimpleBarRootActivity() {
    private var binding: ActivityResetSuccessBinding?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityResetSuccessBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.reset_device_title))
        setTitleBarBackground(R.color.title_bar_bg)

        if (CountryManager.isChinaServer() && !PlatformUtils.isPrivileged()) {
            val params: HashMap<String, String> = HashMap()
            // Unlike step one, bindingMode comes from BIND_TYPE. The key is left out when that
            // extra is missing or null, so the exposure event can carry an empty map.
            if (intent.hasExtra("BIND_TYPE") && intent.getStringExtra("BIND_TYPE") != null) {
                params["bindingMode"] =  intent.getStringExtra("BIND_TYPE")!!
            }
            StatisticHelper.reportEvent(
                this,
                "resetDeviceStep2PageExposure",
                params
            )

            if (!PlatformUtils.isSimulated()) {
                val tvMenu = TextView(this)
                // The id lets onMenuItemClick recognise this view.
                tvMenu.id = R.id.menu_video_tutorial
                tvMenu.setOnClickListener { v -> onMenuItemClick(v) }
                tvMenu.setText(R.string.video_tutorial)
                tvMenu.setTextColor(resources.getColor(R.color.menu_text_color))
                tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tvMenu.setSingleLine(true)
                tvMenu.setPadding(
                    DisplayUtil.dpToPx(16f),
                    DisplayUtil.dpToPx(8f),
                    DisplayUtil.dpToPx(15f),
                    DisplayUtil.dpToPx(7f)
                )
                tvMenu.setBackgroundResource(R.drawable.bg_menu_button)
                addTextMenu(tvMenu, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        binding?.tvNext?.setOnClickListener{
            if (CountryManager.isChinaServer()) {
                val params: HashMap<String, String> = HashMap()
                params["buttonName"] =  "下一步"

                // The activity's launch intent is read here; the local intent declared below only
                // shadows it after its declaration.
                if (intent.hasExtra("did")) {
                    val intentDid = intent.getStringExtra("did")
                    params["did"] =  intentDid?: ""
                }

                StatisticHelper.reportEvent(
                    this,
                    "resetDeviceStep2PageButtonClick",
                    params
                )
            }

            // Extras are copied from getIntent() because this local intent hides the property. did
            // is forwarded only if present, and a missing IGNORE_BT_DEVICE becomes false.
            val intent = Intent(this, ResetDeviceNextActivity::class.java)
            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
            intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"))
            intent.putExtra("IGNORE_BT_DEVICE", getIntent().getBooleanExtra("IGNORE_BT_DEVICE", false))
            if (getIntent().hasExtra("did")) {
                intent.putExtra("did", getIntent().getStringExtra("did"))
            }
            startActivity(intent)
        }
        // Finishes this page on the main thread whenever any FinishActivityEvent is posted. One
        // event therefore closes both reset pages if both are still open. AutoDispose ties the
        // subscription to scopeProvider.
        RxBus.getInstance().toObservable(FinishActivityEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { event -> finish() }
    }

    public override fun onMenuItemClick(item: View) {
        super.onMenuItemClick(item)
        when (item.id) {
            R.id.menu_video_tutorial -> {
                // This click event is reported without the isChinaServer check used elsewhere in
                // this page.
                val params: HashMap<String, String> = HashMap()
                params["buttonName"] =  "视频教程"
                if (intent.hasExtra("did")) {
                    val intentDid = intent.getStringExtra("did")
                    params["did"] =  intentDid?: ""
                }
                StatisticHelper.reportEvent(
                    this,
                    "resetDeviceStep2PageButtonClick",
                    params
                )

                // If reading versionName or launching throws, the catch opens the tutorial URL
                // without appVersion.
                try {
                    val version = packageManager.getPackageInfo(packageName, 0).versionName
                    H5Activity.launch(
                        this,
                        FilePaths.ServerUrls.appBindTeachingUrl + "?appVersion=" + version + "&appPlatform=" + CloudSdk.instance.moduleConfig.appPlatform
                    )
                } catch (e: Exception) {
                    H5Activity.launch(
                        this,
                        FilePaths.ServerUrls.appBindTeachingUrl + "?appPlatform=" + CloudSdk.instance.moduleConfig.appPlatform
                    )
                }
            }
        }
    }
}
