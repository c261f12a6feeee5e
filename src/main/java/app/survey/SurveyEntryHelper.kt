/*
 * Decides whether to offer a cloud service survey and opens the chosen survey page.
 * updateServiceOrder should run first: it stores a per-account flag in memory and the order code
 * that every survey link carries. showSurveyEntryDialog then checks screen state and that flag,
 * and routes the picked option to one of three link builders that share one web view route.
 */
package app.survey

import androidx.fragment.app.FragmentManager
import app.activity2.ActivityUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.util.PlatformUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.home.dialog.SurveyEntryDialogFragment
import java.util.concurrent.TimeUnit

/**
 * 云服务问卷入口的辅助工具类
 */
object SurveyEntryHelper {
    /**
     * Held in memory only and keyed by account; a missing entry reads as false.
     */
    private val surveyShownByUser = mutableMapOf<String, Boolean>()
    private var lastOrderCode: String = ""

    /**
     * 构建包含用户选择与订单信息等参数的问卷链接
     */
    fun buildSurveyUrl(path: String, option: Int, cloudId: String): String {
        // Values are joined as given: path "p", option 2, id "x" and order "A" give
        // "p?lastOrderCode=A&option=2&cloud_id=x".
        return path +
                "?lastOrderCode=" + lastOrderCode +
                "&option=" + option +
                "&cloud_id=" + cloudId
    }

    /**
     * 通过服务信息列表更新调查参数
     */
    fun updateServiceOrder(serviceList: List<ServiceInfo>?) {
        // With no services the order code is cleared and the flag is true only when the region is
        // not restricted.
        if (serviceList.isNullOrEmpty()) {
            lastOrderCode = ""
            val restrict = CloudManager.getInstance().isNonChinaRestricted()
            saveSurveyFlag(!restrict)
            return
        }
        var maxEnd = 0L
        var orderCode = ""
        for (info in serviceList) {
            // Only type 1 entries count; if there are none, orderCode stays empty and the flag
            // ends true.
            if (info.businessType != 1) continue
            // The first type 1 entry whose status is not 30 sets the flag false and leaves
            // lastOrderCode unchanged.
            if (info.serviceStatus != 30) {
                saveSurveyFlag(false)
                return
            }
            // End times 100 and 200 pick the order of 200; ties keep the earlier entry, and end
            // times of zero or less are never picked.
            if (info.endTime > maxEnd) {
                maxEnd = info.endTime
                orderCode = info.orderCode
            }
        }
        lastOrderCode = orderCode
        saveSurveyFlag(true)
    }

    fun hasSurveyBeenShown(): Boolean =
        surveyShownByUser[AccountManager.getInstance().getUser().userAccount] == true

    /**
     * 判断时间戳是否在30天内
     */
    fun isWithinThirtyDays(timestamp: Long): Boolean {
        // A future timestamp gives a negative difference and counts as within range; exactly 30
        // days ago is still true.
        return System.currentTimeMillis() - timestamp <= TimeUnit.DAYS.toMillis(30)
    }

    /**
     * 判断是否需要弹出问卷入口弹窗
     */
    fun shouldShowEntryDialog(): Boolean {
        // Needs the stored preference, this account's flag from updateServiceOrder, and a
        // non-simulated platform.
        return SecurePreferences.getDefault().getBoolean("PREF_KEY_SURVEY_ENTRY_DIALOG")
                && hasSurveyBeenShown()
                && !(PlatformUtils.isSimulated())
    }

    fun openSurveyWebView(path: String, useStrip: Boolean = false) {
        ARouter.getInstance().build("/cloud/webview")
            .withString("path", path)
            .withBoolean("need_init_stripe_sdk", useStrip)
            .withString("pre_source_entry", "survey_entry_dialog")
            .navigation()
    }

    // 选项3对应的问卷页面
    fun openSurveyRemote() {
        val OTHER_REASONS_DEFAULT_TEMP_ID = "a168"
        val url = buildSurveyUrl(
            CloudManager.getInstance().getSurveyOtherReasonsUrl(),
            3,
            OTHER_REASONS_DEFAULT_TEMP_ID
        )
        openSurveyWebView(url)
    }

    // 选项2对应的问卷页面
    fun openSurveyAlternate() {
        val GIFT_CARD_DEFAULT_TEMP_ID = "a167"
        val url = buildSurveyUrl(
            CloudManager.getInstance().getSurveyOtherReasonsUrl(),
            2,
            GIFT_CARD_DEFAULT_TEMP_ID
        )
        openSurveyWebView(url)
    }

    // 选项1对应的问卷页面，开关打开时启用Stripe
    fun openSurveyWithStripe() {
        val DEFAULT_TEMP_ID = "a166"
        val baseUrl = CloudManager.getInstance().getSurveySpecialGiftUrl()
        var finalUrl = buildSurveyUrl(baseUrl, 1, DEFAULT_TEMP_ID)
        var needStripeSdk = false

        // When the preference is on, the link gains useStripe=1 and the web view is asked to
        // initialize the Stripe SDK.
        if (SecurePreferences.getDefault().getBoolean("PREF_KEY_SURVEY_V1_1")) {
            finalUrl += "&useStripe=1"
            needStripeSdk = true
        }
        openSurveyWebView(finalUrl, needStripeSdk)
    }

    /**
     * 按当前用户保存问卷入口标记
     */
    fun saveSurveyFlag(flag: Boolean) {
        val user = AccountManager.getInstance().getUser()
        surveyShownByUser[user.userAccount] = flag
    }

    /**
     * 满足条件时在设备页弹出问卷入口弹窗
     */
    fun showSurveyEntryDialog(fragmentManager: FragmentManager) {
        // Any failed check exits silently: an upgrade prompt takes priority, then the top activity
        // must be MainActivity on its device tab.
        if (CloudManager.getInstance().shouldShowUpgrade()) return
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity !is MainActivity || !topActivity.isDeviceTab()) return
        val accountName = AccountManager.getInstance().getUser().userAccount
        if (!shouldShowEntryDialog()) return

        SurveyEntryDialogFragment.show(
            fragmentManager,
            accountName
        ) { selectedOption -> showSurveyStep(selectedOption.toInt()) }
    }

    /**
     * 根据索引执行相应调查步骤
     */
    private fun showSurveyStep(selectedOption: Int) {
        // Options 2 and 3 switch to the Stripe flow when PREF_KEY_SURVEY_V1_1 is on; option 4 only
        // reports an event; other values do nothing.
        when(selectedOption){
            1 -> {
                openSurveyWithStripe()
            }
            2 -> {
                if (SecurePreferences.getDefault().getBoolean("PREF_KEY_SURVEY_V1_1")) {
                    openSurveyWithStripe()
                } else {
                    openSurveyAlternate()
                }
            }
            3 -> {
                if (SecurePreferences.getDefault().getBoolean("PREF_KEY_SURVEY_V1_1")) {
                    openSurveyWithStripe()
                } else {
                    openSurveyRemote()
                }
            }
            4 -> {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity != null) {
                    StatisticHelper.reportEvent(topActivity, "LWL029", null)
                }
            }
        }
    }

}
