package com.syvolin.yiplayer.util

import app.injector.FreeTrailReplace
import app.rx.CommonObserver
import app.rx.EventReporter
import com.google.gson.JsonElement
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject

object FreeTrialRenewRemindWindowUtil {
    private const val LOG_TAG = "FreeTrialRenewRemindWindowUtil"

    private const val BUSINESS_TYPE_ONE = 1
    private const val BUSINESS_TYPE_FIVE = 5

    private var remindCallback: RemindWindowCallback? = null

    private var payAmount = 0
    private var endTime = 0L
    // Window types waiting until the callback can show them; -1 means none is pending.
    private var pendingWindowType = -1
    private var pendingCloudWindowType = -1

    private var orderCode = ""
    private var firstBusinessUid: String = ""
    private var secondBusinessUid: String = ""
    private val statisticLazy = lazy {
        createYiStatistic()
    }

    @JvmStatic
    fun setRemindWindowCallback(callBack: RemindWindowCallback){
        remindCallback = callBack
    }

    /**
     * Caches the uid per business type, then either shows a window held back earlier or queries
     * the current order. An empty or null uid does nothing at all.
     */
    @JvmStatic
    fun queryRemindWindow(businessType: Int, uid: String?) {
        if (uid.isNullOrEmpty()) {
            return
        }

        // Only business type 1 takes the cloud path; every other value, not just 5, takes the
        // non-cloud path.
        if (isFirstBusinessType(businessType)) {
            firstBusinessUid = uid
        } else {
            secondBusinessUid = uid
        }

        AntsLog.d("FreeTrialRenewRemindWindowUtil", "queryRemindWindow businessType = $businessType, uid = $uid")
        // A held-back window is shown without a new query, and the non-cloud one wins if both are
        // pending. It reuses orderCode, a single field that the most recent response overwrote for
        // either path.
        if (remindCallback?.isNonCloudAvailable() == true && pendingWindowType != -1) {
            notifyNonCloudWindow(if (pendingWindowType == 1) 1 else 2, orderCode)
            return
        }

        if (remindCallback?.isCloudAvailable() == true && pendingCloudWindowType != -1) {
            notifyCloudWindow(if (pendingCloudWindowType == 1) 1 else 2, orderCode)
            return
        }

        // Every path that reaches here queries CloudManager again; the result is handled on the
        // main thread so the callback can show UI.
        CloudManager.getInstance().queryBusinessOrder(businessType, uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JsonElement>() {
                override fun onNext(t: JsonElement) {
                    if(t.isJsonObject){
                        val json = t.asJsonObject
                        // A response missing either key changes nothing, so stale orderCode,
                        // payAmount and endTime values stay in place.
                        if (json.has("orderCode") && json.has("type")) {
                            orderCode = json.get("orderCode")?.asString ?: ""
                            // payAmount is later divided by 100 for display. A missing value
                            // becomes 0, and a missing endTime becomes 0 milliseconds.
                            payAmount = json.get("payAmount")?.asInt ?: 0
                            endTime = json.get("endTime")?.asLong ?: 0L
                            val type = json.get("type")?.asInt ?: 0
                            AntsLog.d("FreeTrialRenewRemindWindowUtil", "queryRemindWindow orderCode = $orderCode, type = $type")
                            if (isFirstBusinessType(businessType)){
                                if (remindCallback?.isCloudAvailable() == true){
                                    // The raw type is passed here, while a held-back type is
                                    // folded to 1 or 2, with anything other than 1 becoming 2.
                                    notifyCloudWindow(type, orderCode)
                                }else{
                                    pendingCloudWindowType = if (type == 1) 1 else 2
                                }
                            } else {
                                if (remindCallback?.isNonCloudAvailable() == true){
                                    notifyNonCloudWindow(type, orderCode)
                                } else {
                                    pendingWindowType = if (type == 1) 1 else 2
                                }
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    AntsLog.d("FreeTrialRenewRemindWindowUtil", "queryRemindWindow onError = $e")
                }
            })
    }

    /**
     * Reads endTime and payAmount from the last query, not from the arguments. A windowType of 1
     * shows the date and amount, and any other value shows the alternative text.
     */
    @JvmStatic
    fun showRemindDialog(baseActivity: BaseActivity,
                         isCloud: Boolean,
                         windowType: Int,
                         orderCode: String) {
        AntsLog.d("FreeTrialRenewRemindWindowUtil"
            ,"showRealDialog isCloud = $isCloud, windowType = $windowType, orderCode = $orderCode, endTime = $endTime , payAmount = $payAmount")

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = endTime

        var showWord = ""

        // Calendar.MONTH is zero-based, so an endTime in March gives 3. An endTime of 0 shows the
        // epoch date in the local time zone.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]

        if(isCloud){
            if (windowType == 1) {
                reportEvent("L221")
                // Integer division drops the remainder, so a payAmount of 1999 shows as 19.
                showWord = StringFormatUtils.format3(baseActivity.getString(R.string.wM), month, day, payAmount / 100)
            }else{
                reportEvent("L227")
                showWord = StringFormatUtils.format3(baseActivity.getString(FreeTrailReplace.chooseByFreeTrial(R.string.oW0, R.string.qW0)),
                    baseActivity.getString(R.string.Vb0)
                )
            }
        }else{
            if (windowType == 1) {
                reportEvent("L218")
                showWord = StringFormatUtils.format3(baseActivity.getString(R.string.vM), month, day, payAmount / 100)
            }else{
                reportEvent("L224")
                showWord = StringFormatUtils.format3(baseActivity.getString(FreeTrailReplace.chooseByFreeTrial(R.string.pW0, R.string.rW0)),
                    baseActivity.getString(R.string.Vb0)
                )
            }
        }

        baseActivity.helper?.showMessageDialogWithButtons(
            showWord, baseActivity.getString(R.string.p32),
            baseActivity.getString(R.string.bq),
            object : DialogClickListener() {
                // Each button reports its own event, with one code per combination of isCloud and
                // windowType.
                override fun onRightClick(dialog: SimpleDialogFragment?) {
                    CloudManager.getInstance().openMessageWebview(orderCode)
                    if(isCloud){
                        if (windowType == 1) {
                            reportEvent("L222")
                        }else{
                            reportEvent("L228")
                        }
                    }else{
                        if (windowType == 1) {
                            reportEvent("L219")
                        }else{
                            reportEvent("L225")
                        }
                    }

                }

                override fun onLeftClick(dialog: SimpleDialogFragment?) {
                    dialog?.dismiss()
                    if(isCloud){
                        if (windowType == 1) {
                            reportEvent("L223")
                        }else{
                            reportEvent("L229")
                        }
                    }else{
                        if (windowType == 1) {
                            reportEvent("L220")
                        }else{
                            reportEvent("L226")
                        }
                    }
                }
            })
    }

    /**
     * Injection is deferred until the first reportEvent, which builds a StatisticHolder.
     */
    private val statistic: EventReporter by statisticLazy
    private fun isFirstBusinessType(businessType: Int) =
        businessType == BUSINESS_TYPE_ONE

    private fun isSecondBusinessType(businessType: Int) =
        businessType == BUSINESS_TYPE_FIVE

    interface RemindWindowCallback {
        fun isCloudAvailable(): Boolean
        fun isNonCloudAvailable(): Boolean
        fun showWindow(isCloud: Boolean, windowType: Int, orderCode: String)
    }

    private fun reportEvent(eventName: String) {
        statistic.create(BaseApplication.getInstance())
            .event(eventName)
            .submit()
    }

    private fun resetPendingWindowType(){
        pendingWindowType = -1
    }

    private fun resetPendingCloudWindowType(){
        pendingCloudWindowType = -1
    }

    /**
     * The pending type is cleared only after showWindow is called, even when remindCallback is
     * null.
     */
    private fun notifyNonCloudWindow(windowType: Int, orderCode: String){
        remindCallback?.showWindow(false, windowType, orderCode)
        resetPendingWindowType()
    }

    private fun notifyCloudWindow(windowType: Int, orderCode: String){
        remindCallback?.showWindow(true, windowType, orderCode)
        resetPendingCloudWindowType()
    }

    private fun createYiStatistic(): EventReporter {
        return StatisticHolder().statistic
    }

    class StatisticHolder {
        init {
            // Injects in init so that statistic is set before any caller reads it.
            PlayerComponentHolder.playerComponent.injectFreeTrialRenewRemindWindow(this)
        }

        @Inject
        lateinit var statistic: EventReporter
    }

}
