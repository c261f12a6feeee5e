/*
 * Builds a welcome screen for a chosen cloud plan from intent extras: a ServiceInfo, an order id,
 * an optional button label and a DeviceInfo sent as JSON. When a ServiceInfo is present, its
 * device count and subtype, plus fixed strings and icons, become PlanDetail rows for a
 * PlanDetailsAdapter. Without one, the list stays empty and no adapter is set. The label extra
 * both replaces the bottom button's text and decides whether a final row is added. The navigation
 * icon acts as back, and the bottom button finishes the activity.
 */
package com.dorvania.yicamera.kamicloud.welcome

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.ActivityWelcomeToKamiCloudBinding
import com.google.gson.Gson
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import plan.PlanDetail

@Route(path = "/system/cloud_welcome")
class WelcomeToKamiCloudActivity : AppCompatActivity() {
    /**
     * Nullable because it is only assigned at the start of onCreate, and every later use goes
     * through safe calls.
     */
    private var binding: ActivityWelcomeToKamiCloudBinding? = null
    var planInfo: ServiceInfo? = null
    var planDetails: ArrayList<PlanDetail> = ArrayList()
    /**
     * Assigned only inside the planInfo block, so it is set only when a ServiceInfo extra was
     * passed.
     */
    lateinit var businessOrderCode: String
    lateinit var orderId: String
    lateinit var doneButtonText: String
    lateinit var deviceInfo: DeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityWelcomeToKamiCloudBinding.inflate(layoutInflater)
            setContentView(binding?.root)
            // The translucent status flag is cleared and system bar backgrounds are enabled so
            // that the statusBarColor set next is actually drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.statusBarColor = ContextCompat.getColor(this, R.color.wx)
            planInfo = intent.getSerializableExtra("chooseOrder") as ServiceInfo?
            orderId = intent.extras!!.getString("cloudOrderId", "")
            doneButtonText = intent.extras!!.getString("extra", "")
            // When the extra is missing, the JSON of a default DeviceInfo is used, so Gson always
            // parses a string and deviceInfo is never left unassigned by a missing key.
            deviceInfo = Gson().fromJson<DeviceInfo>(
                intent.extras!!.getString(
                    "key_judge_deviceinfo",
                    Gson().toJson(DeviceInfo())
                ),
                DeviceInfo::class.java
            )
            planInfo?.let { service ->
                planDetails.apply {
                    // The first row formats the plan's deviceMaxCnt into both its title and its
                    // subtitle.
                    add(
                        PlanDetail(
                            StringFormatUtils.format3(getString(R.string.NV0), service.deviceMaxCnt),
                            StringFormatUtils.format3(getString(R.string.MV0), service.deviceMaxCnt),
                            R.drawable.U70
                        )
                    )
                    add(
                        PlanDetail(
                            StringFormatUtils.format3(getString(R.string.AV0), service.subtype),
                            getString(R.string.zV0),
                            R.drawable.XM
                        )
                    )
                    add(
                        PlanDetail(
                            getString(R.string.bV0),
                            getString(R.string.aV0),
                            R.drawable.LV
                        )
                    )
                    add(
                        PlanDetail(
                            getString(R.string.fV0),
                            getString(R.string.eV0),
                            R.drawable.ZH
                        )
                    )
                    // This subtitle joins two strings on separate lines with a newline.
                    add(
                        PlanDetail(
                            getString(R.string.nV0),
                            getString(R.string.mV0) + "\n" + getString(R.string.BV0),
                            R.drawable.ZS
                        )
                    )
                    add(
                        PlanDetail(
                            getString(R.string.SV0),
                            getString(R.string.RV0),
                            R.drawable.cT
                        )
                    )
                    // The row below is added only when no button label was passed. Callers with a
                    // label get six rows, and others get seven.
                    if (TextUtils.isEmpty(doneButtonText)) {
                        add(
                            PlanDetail(
                                getString(R.string.kV0),
                                StringFormatUtils.format3(getString(R.string.jV0), 18),
                                R.drawable.K20
                            )
                        )
                    }
                }
                businessOrderCode = service.businessOrderCode
                // The adapter is created after the list is filled and shares that same list.
                binding?.planDetailsRecyclerView?.adapter = PlanDetailsAdapter(planDetails)
            }
            binding?.ivNavigation?.setOnClickListener {
                onBackPressed()
            }
            // An empty or missing label leaves the button text defined in the layout.
            if (!TextUtils.isEmpty(doneButtonText)) {
                binding?.btnNext?.text = doneButtonText
            }
            binding?.btnNext?.setOnClickListener {
                finish()
            }
        } catch (e: Exception) {
            // Any exception during setup is only printed. The activity stays shown with whatever
            // steps ran before the exception.
            e.printStackTrace()
        }
    }

}
