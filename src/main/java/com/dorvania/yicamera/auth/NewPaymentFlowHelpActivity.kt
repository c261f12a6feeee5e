/*
 * Shows a help screen in the camera pairing and payment flow, with five actions. onCreate reads
 * the device uid, bind flags, bindkey and bind code from the launching intent and saves the uid in
 * AppConfig.lastUid. onClick reports a statistic event and then starts one action. These actions
 * resend the pairing email, open a web portal after fetching a short-lived auth token, update the
 * pair status on the server and continue in ConnectionForBarcodeActivity, refresh the chatbot, or
 * open the contact screen. Each network action shows a loading indicator and dismisses it in its
 * callbacks.
 */
package com.dorvania.yicamera.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.cloud2.CloudApi
import app.cloud2.CloudApi3
import app.cloud2.JsonResponseHandler
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.ContactActivity
import com.dorvania.yicamera.activity.camera.connection.ConnectionForBarcodeActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.ActivityPaymentflowHelpBinding
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.util.ToastUtil
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog
import config.AppConfig
import eventbus.AppConstants2
import io.reactivex.android.schedulers.AndroidSchedulers
import app.config.ChatbotConfigManager
import app.config.CountryManager
import app.rx.CommonObserver
import org.json.JSONObject

class NewPaymentFlowHelpActivity : SimpleBarRootActivity(), View.OnClickListener {

    companion object Companion {
        private val TAG: String? = NewPaymentFlowHelpActivity::class.java.getCanonicalName()
    }

    /**
     * Set in onCreate from the "uid" extra; reSentEmail falls back to AppConfig.lastUid when it is
     * null.
     */
    private var uid: String? = null
    /**
     * Holds the "BIND_CODE" extra and is passed on unchanged to the in-app flow.
     */
    var mData: String? = null
    private var bindkey: String? = null
    /**
     * Forwarded as INTENT_WIFI_BIND; the in-app flow always sends apDirect as true.
     */
    private var isWifiBind = false
    private var isApDirect = false
    private var binding: ActivityPaymentflowHelpBinding? = null


    /**
     * Sends pair status "3" for this uid. A plain-string response dismisses loading and shows an
     * error toast. A JSON response reports the click, stores the continue-in-app flag and hands
     * the bind extras to the barcode connection screen.
     */
    private fun continueInAppFlow() {
        showLoading()
        val user = AccountManager.getInstance().getUser()
        val userName = user.getUserAccount()
        val token = user.getUserToken()
        val tokenSecret = user.getUserTokenSecret()
        val cloudApi = CloudApi(token, tokenSecret)
        val newstatus = "3"

        cloudApi.editDevicePairStatus(
            userName,
            uid,
            newstatus,
            object : JsonResponseHandler() {
                override fun handleResponse(statusCode: Int, response: String) {
                    dismissLoading()
                    ToastUtil.showShortToast(R.string.qV1)
                }

                override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {
                    dismissLoading()
                    StatisticHelper.reportEvent(
                        applicationContext,
                        "CITA_CLK_PMA", null
                    )

                    // The same flag is also passed as an intent extra, so the next screen can read
                    // it either way.
                    SecurePreferences.getDefault()
                        .putBoolean(AppConfig.newWebpaymentContinueInapp, true)

                    val intent =
                        Intent(
                            this@NewPaymentFlowHelpActivity,
                            ConnectionForBarcodeActivity::class.java
                        )
                    intent.putExtra(AppConstants2.comingFromGroupCPaymentFlow, true)
                    intent.putExtra(
                        "INTENT_WIFI_BIND",
                        isWifiBind
                    )
                    intent.putExtra(
                        "apDirect",
                        true
                    )
                    intent.putExtra(
                        "bindkey",
                        bindkey
                    )
                    intent.putExtra(
                        "BIND_CODE",
                        mData
                    )
                    intent.putExtra(AppConfig.newWebpaymentContinueInapp, true)
                    intent.putExtra("uid", uid)

                    // Together these flags make an existing ConnectionForBarcodeActivity in the
                    // back stack come to the front and receive this intent instead of a new copy
                    // being created, clearing the activities above it.
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    // Tells the caller the flow moved on, then closes this screen.
                    setResult(android.app.Activity.RESULT_OK)
                    finish()
                }

            })
    }

    /**
     * A debug preference switches the host. With token "abc" and uid "u1", the page opened is
     * SERVER + "camera-naming?token=abc&uid=u1&region=<server code>&appPlatform=2".
     */
    private fun continueWebpaymentFlow(token: String) {
        val serverCode = CountryManager.getServerCode();
        val sp = SecurePreferences.getDefault()
        val ud = sp.getBooleanWithDefault("isUserSettingDebug", false)


        val MARKET_SERVER = "https://portal.example/"
        val SERVER = if (ud) "https://test-portal.example/" else MARKET_SERVER

        var url = SERVER +
                "camera-naming?token=" + token + "&uid=" + uid +
                "&region=" + serverCode + "&appPlatform=2";
        getHelper().openUrl(url)

    }

    /**
     * Works like continueWebpaymentFlow but opens the cloud-introduce page and adds the given
     * discount code.
     */
    private fun continueWebpaymentFlow2(token: String, dcode: String) {
        val serverCode = CountryManager.getServerCode();
        val sp = SecurePreferences.getDefault()
        val ud = sp.getBooleanWithDefault("isUserSettingDebug", false)


        val MARKET_SERVER = "https://portal.example/"
        val SERVER = if (ud) "https://test-portal.example/" else MARKET_SERVER

        var url = SERVER + "cloud-introduce?token=" + token +
                 "&region=" + serverCode + "&appPlatform=2&uid=" + uid + "&discountCode=" + dcode;
        getHelper().openUrl(url)

    }

    /**
     * Asks CloudApi3 for a one-day auth token. Only a JSON response with code 20000, a data object
     * and a non-empty token opens the web flow; every other JSON result shows message sB1.
     */
    private fun generateAuthToken() {
        showLoading()
        val user = AccountManager.getInstance().getUser();
        val username = user.getUserAccount();
        val token = user.getUserToken()
        val tokenSecret = user.getUserTokenSecret()
        val cloud3Api = CloudApi3(token, tokenSecret);
        cloud3Api.requestAuthTokenForDays(username, 1, object : JsonResponseHandler() {
            override fun handleResponse(statusCode: Int, response: String?) {
                dismissLoading()

            }

            override fun handleJsonResponse(statusCode: Int, response: JSONObject?) {

                if (null != response) {
                    val code = response.optInt("code")
                    val objData = response.optJSONObject("data")
                    if (code == 20000 && null != objData) {
                        val token = objData.optString("token", "")
                        if (!TextUtils.isEmpty(token)) {

                            dismissLoading()
                            continueWebpaymentFlow(token)

                        } else {
                            dismissLoading()
                            getHelper().showMessage(R.string.sB1)
                        }
                    } else {
                        dismissLoading()
                        getHelper().showMessage(R.string.sB1)
                    }
                }


            }

        })
    }

    /**
     * Requests a new pairing email for the uid. The subscription is tied to the activity scope
     * through AutoDispose and observed on the main thread.
     */
    private fun reSentEmail() {
        showLoading()
        val user = AccountManager.getInstance().getUser()
        if (uid == null) {
            uid = AppConfig.lastUid
        }
        DeviceManager.getInstance().pairDeviceByEmail(user.getUserAccount(), uid)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    scopeProvider
                )
            )
            .subscribe(object : CommonObserver<Any>() {
                override fun onNext(t: Any) {
                    // The emitted value is treated as a numeric result code.
                    onResendResult((t as Number).toInt())
                }

                fun onResendResult(integer: Int) {
                    dismissLoading()
                    // Only 20000 shows the confirmation dialog; other codes just hide the loading
                    // indicator.
                    if (integer == 20000) {
                        getHelper().showDialog(R.string.tm1, R.string.JT1, FinishActivityListener(
                            this@NewPaymentFlowHelpActivity
                        ) )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                    AntsLog.d(TAG, "resendEmail fail:" + e.message)
                    dismissLoading()
                    ToastUtil.showShortToast(R.string.qV1)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentflowHelpBinding.inflate(getLayoutInflater())
        setContentView(binding?.getRoot())

        uid = intent.getStringExtra("uid")
        isWifiBind = intent.getBooleanExtra("INTENT_WIFI_BIND", false)
        isApDirect = intent.getBooleanExtra("apDirect", false)
        bindkey = intent.getStringExtra("bindkey")
        mData = intent.getStringExtra("BIND_CODE")
        // Saved so that reSentEmail still has a uid if this field is later null.
        AppConfig.lastUid = uid
        hideTitleBar(false)
        setTitle(R.string.Ts0)
        binding?.txtResendMail?.setOnClickListener(this)
        binding?.txtContinueWebpage?.setOnClickListener(this)
        binding?.txtContinueApp?.setOnClickListener(this)
        binding?.txtCustomerService?.setOnClickListener(this)
        binding?.txtContactUs?.setOnClickListener(this)
        StatisticHelper.reportEvent(
            applicationContext,
            "PCSE_PV_PMA", null
        )
    }


    /**
     * The left button finishes the activity; the right button does nothing.
     */
    class FinishActivityListener(private val activity: NewPaymentFlowHelpActivity) :
        DialogClickListener {
        override fun onLeftClick(dialog: SimpleDialogFragment) {
            activity.finish()
        }

        override fun onRightClick(dialog: SimpleDialogFragment) {}
    }

    /**
     * The in-app branch reports its event only after the server call succeeds, inside
     * continueInAppFlow. super.onClick runs after every branch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.V71 -> {
                StatisticHelper.reportEvent(
                    applicationContext,
                    "RSEM_CLK_PMA", null
                )
                reSentEmail()
            }
            R.id.I71 -> {
                StatisticHelper.reportEvent(
                    applicationContext,
                    "FPOW_CLK_PMA", null
                )
                generateAuthToken()
            }
            R.id.H71 -> {
                continueInAppFlow()
            }
            R.id.K71 -> {
                StatisticHelper.reportEvent(
                    applicationContext,
                    "CUSR_CLK_PMA", null
                )
                val cbm = ChatbotConfigManager;
                // Refreshes the chatbot config only when the manager reports it is available.
                if (cbm.isAvailable()) cbm.refresh();
            }
            R.id.F71 -> {
                StatisticHelper.reportEvent(
                    applicationContext,
                    "CTUS_CLK_PMA", null
                )
                startActivity(Intent(this, ContactActivity::class.java))
            }
        }
        super.onClick(view)
    }

    override fun onNavigationIconClick(view: View) {
        super.onNavigationIconClick(view)
        onBackPressed()
    }
}
