/*
 * Holds one reminder about an unpaid, expiring or expired cloud-storage or alarm service, and
 * turns it into display text, statistics event names and a purchase dialog. The numeric fields are
 * filled first; showReminder and showBanner then decide whether anything is shown.
 * parseReminderDetail(context, from) must run before the text, event names or cloudId are read,
 * because it clears them and refills them for the given source page. onBuyClick reads cloudId and
 * orderCode, so calling it before parseReminderDetail passes an empty cloudId to the dialog.
 */
package com.syvolin.yiplayer.bean

import android.content.Context
import android.util.Log

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity

import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.fragment.ChinaUnpaidPurchaseDialogFragment
import com.syvolin.yiplayer.R

import org.json.JSONObject

/**
 * 未付款订单提示相关信息
 */
@Keep
class UnpaidRemindInfo {

    /**
     * showBanner returns true only when this is exactly 1; 0, 2 or any other value hides the
     * banner.
     */
    var bannerShow: Int = 0             //是否显示banner提示框 0-不显示，1-显示
    /**
     * Only 1 (cloud) and 5 (alarm) make parseReminderDetail fill the fields; any other value
     * leaves them empty. onBuyClick also sends the raw value as "businessTypes".
     */
    var businessType: Int = 1           //业务类型,1-云存，5-告警
    /**
     * showReminder is true for any non-zero value, including values outside 1..3, although
     * parseReminderDetail fills content only for 1, 2 and 3.
     */
    var reminderType: Int = 0           //未付款提醒类型：0-无，1-未付款，2-即将到期，3-已到期
    /**
     * Passed to StringFormatUtils.format3 as the argument for the advent and expired titles, and
     * for the text in the live-page expired cloud case.
     */
    var days: Int = 0                   //剩余/过期天数
    /**
     * Both stay empty after parseReminderDetail when no branch matches the current source,
     * reminder type and business type.
     */
    var reminderTitle: String = ""
    var reminderText: String = ""

    /**
     * Set only by parseReminderDetail, and passed as the first argument to both purchase dialogs
     * in onBuyClick.
     */
    var cloudId: String = ""
    /**
     * The expose and click names are set together with cloudId for each matched combination; the
     * shown code only logs them.
     */
    var exposeEvent: String = ""
    var clickEvent: String = ""

    /**
     * Read only on the unpaid path of onBuyClick, where it is the sole key of the JSON argument.
     */
    var orderCode: String = ""          //未付款订单号

    companion object {
        const val REMINDER_TYPE_UNPAID           = 1
        const val REMINDER_TYPE_ADVENT           = 2
        const val REMINDER_TYPE_EXPIRED          = 3

        const val BUSINESS_TYPE_CLOUD = 1
        const val BUSINESS_TYPE_ALARM = 5

        /**
         * Values for the from argument of parseReminderDetail, which selects its outer branch; any
         * other value leaves every derived field empty.
         */
        const val FROM_ALERT_PLAY = 0//消息播放页来源
        const val FROM_PLAYER = 1//实况页来源
        const val FROM_PLAY_BACK = 2//回放页来源

        const val MSG_REMINDER_TYPE_NORMAL = 1 //普通消息提醒
        const val MSG_REMINDER_TYPE_FREE = 2 //免费告警提醒
        const val MSG_REMINDER_TYPE_REMINDER = 3
    }

    /**
     * Each helper compares one field against a companion constant, so an unknown code makes both
     * isAlarm and isCloud false.
     */
    fun isAlarm() = businessType == BUSINESS_TYPE_ALARM
    fun isCloud() = businessType == BUSINESS_TYPE_CLOUD
    fun isUnpaid() = reminderType == REMINDER_TYPE_UNPAID
    fun isExpired() = reminderType == REMINDER_TYPE_EXPIRED

    fun showReminder(): Boolean{
        return reminderType != 0
    }

    fun showBanner(): Boolean{
        return bannerShow == 1
    }

    /**
     * Shows the unpaid dialog when reminderType is 1, otherwise the general purchase dialog.
     * Example: reminderType 1 with orderCode "X" sends {"orderCode":"X"}; reminderType 2 with
     * businessType 5 sends {"uid":uid,"businessTypes":5}.
     */
    fun onBuyClick(activity: FragmentActivity, uid: String) {
        try {
            if (isUnpaid()) {
                val jsonObject2 = JSONObject().accumulate("orderCode", orderCode)
                ChinaUnpaidPurchaseDialogFragment
                        .newInstance(cloudId, jsonObject2.toString())
                        .show(activity)
            } else {
                // accumulate on a fresh object with distinct keys behaves like put, so each key
                // holds a single value, not an array.
                val jsonObject2 = JSONObject()
                        .accumulate("uid", uid)
                        .accumulate("businessTypes", businessType)
                ChinaPurchaseDialogFragment
                        .newInstance(cloudId, jsonObject2.toString())
                        .show(activity)
            }
        } catch (e: Exception) {
            // If building the JSON or showing the dialog throws, the trace is printed and no
            // dialog appears.
            e.printStackTrace()
        }
    }

    /**
     * 获取消息弹窗内容
     */
    fun parseReminderDetail(context: Context, from: Int) {
        // Chooses content by source page, then by reminderType, then by businessType. Fifteen
        // combinations set values: six each for the message page and the live page, and three for
        // playback.
        try {
            // Clearing first keeps values from an earlier call from surviving when this call
            // matches no branch, for example a switch from cloud to an unknown business type.
            reminderTitle = ""
            reminderText = ""

            cloudId = ""
            exposeEvent = ""
            clickEvent = ""

            when (from) {
                FROM_ALERT_PLAY -> {
                    when (reminderType) {
                        //未付款提醒（消息中提醒）
                        REMINDER_TYPE_UNPAID -> {
                            // An if/else-if rather than an else, so a businessType other than 1 or
                            // 5 falls through with every field empty.
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = context.getString(R.string.M30)
                                reminderText = context.getString(R.string.N30)

                                cloudId = "a74"
                                exposeEvent = "CreateUnpaidCloudDepositMessagePage"
                                clickEvent = "CreateUnpaidCloudDepositMessagePageClick"
                            } else if (businessType == BUSINESS_TYPE_ALARM) {
                                reminderTitle = context.getString(R.string.Q30)
                                reminderText = context.getString(R.string.R30)

                                cloudId = "a75"
                                exposeEvent = "CreateanUnpaidAlertMessagePage"
                                clickEvent = "CreateanUnpaidAlertMessagePageClick"
                            }
                        }
                        //即将到期提醒（消息中提醒）
                        REMINDER_TYPE_ADVENT -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                // The title resource is a format pattern filled with days; with
                                // days = 3 the count 3 is passed to format3. The alarm branch
                                // formats a different resource the same way.
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.c10), days)
                                reminderText = context.getString(R.string.d10)

                                cloudId = "a76"
                                exposeEvent = "Cloudstoragetemporaryinformationpage"
                                clickEvent = "CloudstoragetemporaryinformationpageClick"
                            } else if (businessType == BUSINESS_TYPE_ALARM) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.a00), days)
                                reminderText = context.getString(R.string.b00)

                                cloudId = "a77"
                                exposeEvent = "Alarmmessagepage"
                                clickEvent = "AlarmmessagepageClick"
                            }
                        }
                        //已到期提醒（消息中提醒）
                        REMINDER_TYPE_EXPIRED -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.g10), days)
                                reminderText = context.getString(R.string.h10)

                                cloudId = "a78"
                                exposeEvent = "Cloudstorageexpiratiomessagepage"
                                clickEvent = "CloudstorageexpiratiomessagepageClick"
                            } else if (businessType == BUSINESS_TYPE_ALARM) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.F30), days)
                                reminderText = context.getString(R.string.G30)

                                cloudId = "a79"
                                exposeEvent = "AlarmExpirationMessagePage"
                                clickEvent = "AlarmExpirationMessagePageClick"
                            }
                        }
                    }
                }
                // For the same reminder type, the live page uses the same titles as the message
                // page but different body texts and a different cloudId and event pair.
                FROM_PLAYER -> {
                    when (reminderType) {
                        //未付款提醒（实况页提醒）
                        REMINDER_TYPE_UNPAID -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = context.getString(R.string.M30)
                                reminderText = context.getString(R.string.O30)

                                cloudId = "a80"
                                exposeEvent = "Createanorderunpaidcloudstoragelivepage"
                                clickEvent = "CreateanorderunpaidcloudstoragelivepageClick"
                            } else if (businessType == BUSINESS_TYPE_ALARM) {
                                reminderTitle = context.getString(R.string.Q30)
                                reminderText = context.getString(R.string.S30)

                                cloudId = "a81"
                                exposeEvent = "Createordernonpaymentalertlivepage"
                                clickEvent = "CreateordernonpaymentalertlivepageClick"
                            }
                        }
                        //即将到期提醒（实况页提醒）
                        REMINDER_TYPE_ADVENT -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.c10), days)
                                reminderText = context.getString(R.string.e10)

                                cloudId = "a82"
                                exposeEvent = "Temporarycloudstoragelivepage"
                                clickEvent = "TemporarycloudstoragelivepageClick"
                            } else if (businessType == BUSINESS_TYPE_ALARM) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.a00), days)
                                reminderText = context.getString(R.string.c00)

                                cloudId = "a83"
                                exposeEvent = "Imminentalarmlivepage"
                                clickEvent = "ImminentalarmlivepageClick"
                            }
                        }
                        //已到期提醒（实况页提醒）
                        REMINDER_TYPE_EXPIRED -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.g10), days)
                                // In this combination the body text is also formatted with days,
                                // as well as the title.
                                reminderText = StringFormatUtils.format3(context.getString(R.string.i10), days)

                                cloudId = "a84"
                                exposeEvent = "expiredcloudstoragelivpage"
                                clickEvent = "expiredcloudstoragelivpageClick"
                            } else if (businessType == BUSINESS_TYPE_ALARM) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.F30), days)
                                reminderText = context.getString(R.string.H30)

                                cloudId = "a85"
                                exposeEvent = "Overduealarmlivepage"
                                clickEvent = "OverduealarmlivepageClick"
                            }
                        }
                    }
                }
                // In playback, only the cloud business type sets values; an alarm reminder here
                // leaves every field empty. The case order differs from the other branches, but
                // when matches by value, so the order has no effect.
                FROM_PLAY_BACK -> {
                    when (reminderType) {
                        //即将到期提醒（回放弹窗提醒）
                        REMINDER_TYPE_ADVENT -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.c10), days)
                                reminderText = context.getString(R.string.f10)

                                cloudId = "a88"
                                exposeEvent = "Cloudstoragetemporarycloudreplaypage"
                                clickEvent = "CloudstoragetemporarycloudreplaypageClick"
                            }
                        }
                        //已到期提醒（回放弹窗提醒）
                        REMINDER_TYPE_EXPIRED -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = StringFormatUtils.format3(context.getString(R.string.g10), days)
                                reminderText = context.getString(R.string.h10)
                                // This combination reuses the message-page expired-cloud title and
                                // text, but sets its own cloudId and event names.
                                cloudId = "a90"
                                exposeEvent = "CloudReplayExpiredCloudReplayPage"
                                clickEvent = "CloudReplayExpiredCloudReplayPageClick"
                            }
                        }
                        //未付款提醒（回放中提醒）
                        REMINDER_TYPE_UNPAID -> {
                            if (businessType == BUSINESS_TYPE_CLOUD) {
                                reminderTitle = context.getString(R.string.M30)
                                reminderText = context.getString(R.string.P30)
                                cloudId = "a86"
                                exposeEvent = "CreateUnpaidCloudDepositCloudReplayPage"
                                clickEvent = "CreateUnpaidCloudDepositCloudReplayPageClick"
                            }
                        }
                    }
                }
            }
            // Runs after every branch, including when nothing matched, so an empty cloudId in this
            // log means no combination applied.
            Log.e("UnpaidRemindInfo ==> " , "cloudId = $cloudId exposeEvent = $exposeEvent clickEvent = $clickEvent")
        } catch (e: Exception) {
            // Fields assigned before the exception keep their values. If getString throws on the
            // text, for example, the title is already set while cloudId and the event names stay
            // empty.
            e.printStackTrace()
        }

    }
}
