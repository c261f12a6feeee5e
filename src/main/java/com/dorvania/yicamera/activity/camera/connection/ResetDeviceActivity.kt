/*
 * Shows the first step of resetting a device and sends the user on to ResetDeviceSuccessActivity,
 * passing the launch extras along. When CountryManager.isChinaServer() is true, the page reports
 * through StatisticHelper an exposure event and a click event for Next or for the video tutorial,
 * adding the device id when the launch intent holds one. A video tutorial text menu is added to
 * the title bar only on that server region, and only when PlatformUtils reports neither privileged
 * nor simulated mode. Its click reaches onMenuItemClick through its view id. The page closes
 * itself whenever a FinishActivityEvent is posted on RxBus.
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
import com.dorvania.yicamera.databinding.AcitvityResetDeviceBinding
import com.dorvania.yicamera.util.DisplayUtil
import com.dorvania.yicamera.util.PlatformUtils
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

class ResetDeviceActivity : SimpleBarRootActivity() {
    /**
     * Assigned once in onCreate from the inflated layout and read through safe calls afterwards.
     */
    private var binding: AcitvityResetDeviceBinding?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=AcitvityResetDeviceBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.reset_device_title))
        setTitleBarBackground(R.color.title_bar_bg)

        if (CountryManager.isChinaServer() && !PlatformUtils.isPrivileged()) {
            val params: HashMap<String, String> = HashMap()
            val intentFrom = intent.getStringExtra("INTENT_FROM")
            // A missing INTENT_FROM extra is recorded as "-" rather than left out of the event.
            params["bindingMode"] =  intentFrom?: "-"
            // did is added only when the key exists; a key present with a null value is sent as an
            // empty string.
            if (intent.hasExtra("did")) {
                val intentDid = intent.getStringExtra("did")
                params["did"] =  intentDid?: ""
            }

            StatisticHelper.reportEvent(
                this,
                "resetDeviceStep1PageExposure",
                params
            )

            if (!PlatformUtils.isSimulated()) {
                val tvMenu = TextView(this)
                // onMenuItemClick matches on this id, so a tap on this view runs its tutorial
                // branch.
                tvMenu.id = R.id.menu_video_tutorial
                tvMenu.setOnClickListener { v -> onMenuItemClick(v) }
                tvMenu.setText(R.string.video_tutorial)
                tvMenu.setTextColor(resources.getColor(R.color.menu_text_color))
                tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                tvMenu.setSingleLine(true)
                // Padding is given in dp and converted to pixels, so the menu keeps the same
                // physical size across screen densities.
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

        binding?.tvNext?.setOnClickListener {
            if (CountryManager.isChinaServer()) {
                val params: HashMap<String, String> = HashMap()
                params["buttonName"] =  "下一步"

                // Here intent is still the activity's launch intent, because the local val below
                // only shadows it from its own declaration on.
                if (intent.hasExtra("did")) {
                    val intentDid = intent.getStringExtra("did")
                    params["did"] =  intentDid?: ""
                }
                StatisticHelper.reportEvent(
                    this,
                    "resetDeviceStep1PageButtonClick",
                    params
                )
            }

            // This new Intent hides the activity's intent property, so every extra is read
            // explicitly through getIntent() from the intent that started this page.
            val intent = Intent(this, ResetDeviceSuccessActivity::class.java)
            intent.putExtra("INTENT_FROM", getIntent().getStringExtra("INTENT_FROM"))
            intent.putExtra("BIND_TYPE", getIntent().getStringExtra("BIND_TYPE"))
            // did is forwarded only when it was received, so the next page can tell whether a
            // device id exists.
            if (getIntent().hasExtra("did")) {
                intent.putExtra("did", getIntent().getStringExtra("did"))
            }
            // A missing IGNORE_BT_DEVICE extra is forwarded as false.
            intent.putExtra("IGNORE_BT_DEVICE", getIntent().getBooleanExtra("IGNORE_BT_DEVICE", false))

            startActivity(intent)
        }

        // Any FinishActivityEvent, from whichever screen posts it, finishes this page on the main
        // thread; AutoDispose ends the subscription with scopeProvider's lifecycle.
        RxBus.getInstance().toObservable(FinishActivityEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { event -> finish() }
    }

    /**
     * Lets the base class handle the click first; only the video tutorial id is acted on here.
     */
    public override fun onMenuItemClick(item: View) {
        super.onMenuItemClick(item)
        when (item.id) {
            R.id.menu_video_tutorial -> {
                if (CountryManager.isChinaServer()) {
                    val params: HashMap<String, String> = HashMap()
                    params["buttonName"] =  "视频教程"
                    if (intent.hasExtra("did")) {
                        val intentDid = intent.getStringExtra("did")
                        params["did"] =  intentDid?: ""
                    }
                    StatisticHelper.reportEvent(
                        this,
                        "resetDeviceStep1PageButtonClick",
                        params
                    )
                }

                // The tutorial URL carries the app's versionName and the platform from CloudSdk;
                // versionName 3.1 gives "?appVersion=3.1&appPlatform=" followed by the platform.
                try {
                    val version = packageManager.getPackageInfo(packageName, 0).versionName
                    H5Activity.launch(
                        this,
                        FilePaths.ServerUrls.appBindTeachingUrl + "?appVersion=" + version + "&appPlatform=" + CloudSdk.instance.moduleConfig.appPlatform
                    )
                } catch (e: Exception) {
                    // Any exception in the try block, such as the package lookup failing, opens
                    // the same page with only appPlatform in the query.
                    H5Activity.launch(
                        this,
                        FilePaths.ServerUrls.appBindTeachingUrl + "?appPlatform=" + CloudSdk.instance.moduleConfig.appPlatform
                    )
                }
            }
        }
    }
}
