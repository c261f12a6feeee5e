/*
 * Offers fall detection for a camera that has no subscription, and binds that camera to a plan
 * when the cloud account already holds an available fall detection service. Each resume fetches
 * the service list, and a service that is found leads to addToPlan. The bind result comes back
 * through the deviceBindStatus observer registered in onCreate. On success that observer records
 * that fall detection should be opened and, in the add-device flow, moves on to the legal terms or
 * the tutorial. The learn-more action requests an auth token and opens the portal page in an app
 * that can view it.
 */
package com.dorvania.yicamera.falldetection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import app.config.AppConfig2
import app.config.CountryManager
import app.rx.CommonObserver
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.connection.CameraConnectionRootActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.databinding.ActivityFdNoSubscriptionNewBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.kamicloud.ManageDeviceModel
import com.uber.autodispose.AutoDispose
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class FDNoSubscriptionActivity : CameraConnectionRootActivity(), View.OnClickListener {
    /**
     * Read from the launching intent. It decides where a successful bind leads and whether back
     * navigation uses the base class handling or only finishes.
     */
    private var fromAddDevice = false
    /**
     * The fall detection service from the latest fetch, or null when none is available; addToPlan
     * reads its order code and its bound UIDs.
     */
    private var serviceInfo: ServiceInfo? = null
    private var binding: ActivityFdNoSubscriptionNewBinding? = null

    private val viewModel: ManageDeviceModel by lazy {
        ViewModelProviders.of(this)[ManageDeviceModel::class.java]
    }
    private val fallViewModel: FallDetectionViewModel by lazy {
        ViewModelProviders.of(this)[FallDetectionViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFdNoSubscriptionNewBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.root)
        setNavigationIcon(R.drawable.ic_nav_back)
        setBaseLineTitleBarColor(ContextCompat.getColor(this, R.color.title_bar_color))
        fromAddDevice = intent.getBooleanExtra("INTENT_KEY_FROM_ADD_DEVICE", false)
        // When opened from device settings, the back-to-home text is hidden with INVISIBLE. It
        // keeps its space in the layout and still gets its click listener below.
        if (intent.getBooleanExtra("INTENT_KEY_FROM_SETTINGS_DEVICE", false)) {
            binding?.let {
                it.txtBackToHome.visibility = View.INVISIBLE
            }
        }
        binding?.txtBackToHome?.setOnClickListener(this)
        binding?.txtLearnMore?.setOnClickListener(this)
        // Observers are registered here, before onResume starts the first fetch, so the bind
        // result of that fetch has an observer.
        setUpObservers()

        val deviceUID = SecurePreferences.getDefault().getString("CurFallDetectionCamera")
        val device = DevicesManager.getInstance().findByUid(deviceUID)
        // Only a found device that is not a Y501C hides the image; an unknown UID leaves it
        // visible.
        if (device != null) {
            if (!device.isDeviceY501C) {
                binding?.imgFD?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen fetches again and, if a service is
        // available, sends another bind request. The subscription is disposed with the activity's
        // scope.
        CloudManager.getInstance()
            .fetchServiceList()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<List<ServiceInfo>>() {
                override fun onNext(serviceInfos: List<ServiceInfo>) {
                    // 11 is the fall detection service type
                    serviceInfo = CloudManager.getInstance()
                        .findAvailableService(11)
                    // Without an available service nothing happens, and the screen stays as an
                    // offer.
                    if (serviceInfo != null) {
                        showLoading()
                        addToPlan()
                    }
                }

                // Fetch failures only reach the base observer and the log; no message is shown
                // here.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    t.printStackTrace()
                }
            })
    }

    /**
     * Called only from onNext after serviceInfo was found non-null, which the assertion on its
     * order code relies on. The set keeps the plan's existing UIDs and adds the current camera
     * once: uidList [A, B] with current B gives {A, B}. The request therefore carries the whole
     * bound list, not just the new camera.
     */
    private fun addToPlan() {
        val deviceUID = SecurePreferences.getDefault().getString("CurFallDetectionCamera")
        val uids = HashSet<String>().apply {
            add(deviceUID)
            serviceInfo?.apply {
                if (!uidList.isNullOrEmpty())
                    uidList.forEach {
                        add(it)
                    }
            }
        }
        viewModel.setDeviceBind(serviceInfo?.businessOrderCode!!, uids, true)
    }

    private fun setUpObservers() {
        // Every result dismisses the loading shown in onResume. Any status other than 1, null
        // included, counts as a failure and keeps the screen open.
        viewModel.deviceBindStatus.observe(this@FDNoSubscriptionActivity) { status ->
            dismissLoading()
            if (status == null || status != 1) {
                Toast.makeText(this@FDNoSubscriptionActivity,
                    this@FDNoSubscriptionActivity.getString(R.string.operation_failed),
                    Toast.LENGTH_SHORT).show()
            } else {
                val deviceUID =
                    SecurePreferences.getDefault().getString("CurFallDetectionCamera")
                // The flag is keyed per camera by appending its UID to needOpenFall, so each
                // camera has its own entry.
                SecurePreferences.getDefault().putBoolean("needOpenFall" + deviceUID, true)

                // Outside the add-device flow the screen only closes. Inside it, the legal terms
                // screen comes first unless FD_LEGALTERMSAGREE is already true, in which case the
                // tutorial opens directly.
                if (fromAddDevice) {
                    if (SecurePreferences.getDefault()
                            .getBooleanWithDefault("FD_LEGALTERMSAGREE", false)
                    )
                        startActivity(Intent(
                            this@FDNoSubscriptionActivity,
                            TutorialPickALocationActivity::class.java))
                    else startActivity(Intent(this@FDNoSubscriptionActivity,
                        FDLegalTermsActivity::class.java))
                }
                finish()
            }
        }
    }

    override fun onBackPressed() {
        if (fromAddDevice) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * Both text views share this listener: B71 closes the screen and P71 starts the token request.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.B71 -> finish()
            R.id.P71 -> generateAuthToken()
        }
    }

    override fun onNavigationIconClick(v: View?) {
        if (fromAddDevice) {
            super.onNavigationIconClick(v)
        } else {
            finish()
        }
    }

    /**
     * handleResponse only clears loading. The page opens only for code 20000 with a data object
     * holding a non-empty token; any other reply dismisses loading and shows no message.
     */
    private fun generateAuthToken() {
        showLoading()
        val user = AccountManager.getInstance().user
        val cloudApi3 = CloudApi3(user.userToken, user.userTokenSecret)
        cloudApi3.requestAuthTokenForDays(
            user.userAccount,
            1,
            object : JsonResponseHandler() {
                override fun handleResponse(statusCode: Int, response: String) {
                    dismissLoading()
                }

                override fun handleJsonResponse(statusCode: Int, response: JSONObject) {
                    dismissLoading()
                    val code = response.optInt("code")
                    val data = response.optJSONObject("data")
                    if (code == 20000 && data != null) {
                        val token = data.optString("token", "")
                        if (!TextUtils.isEmpty(token)) {
                            gotoLearnMorePage(this@FDNoSubscriptionActivity, token)
                        }
                    }
                }

            }
        )
    }

    companion object {
        private const val LEARN_MORE_PATH_DEBUG = "https://test-portal.cloudvendor.example/#/login?page=falldetect&token="
        private const val LEARN_MORE_PATH_RELEASE = "https://portal.cloudvendor.example/#/login?page=falldetect&token="

        /**
         * Uses the release portal address unless the test URL switch returns 1, in which case it
         * uses the test one. ACTION_VIEW leaves the page to whichever app handles that URI.
         */
        @JvmStatic
        fun gotoLearnMorePage(activity: Activity, token: String) {
            // Builds the release portal URL: the token, then "&region=" and the server code.
            var uri = Uri.parse(LEARN_MORE_PATH_RELEASE + token + "&region=" + CountryManager.getServerCode())
            if (AppConfig2.getTestUrlSwitch() == 1) { // debug
                uri = Uri.parse(LEARN_MORE_PATH_DEBUG + token + "&region=" + CountryManager.getServerCode())
            }
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
