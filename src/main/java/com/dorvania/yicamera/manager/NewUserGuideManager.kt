/*
 * Decides, once per account and calendar day, whether to show the new-user welcome dialog or the
 * subscription dialog. The choice rests on a server response that this singleton caches.
 * maybeShowNewUserDialog either fetches the show flag and tag or reuses the cached ones, then
 * hands off to showPendingDialog when MainActivity is on top and on its device tab. The welcome
 * dialog sends the chosen option to a device-adding screen or the subscription dialog, reports
 * analytics events and returns the choice to the server through reportWelcomeTag. The three fields
 * are shared by every caller, and reset clears them so the next call fetches again.
 */
package com.dorvania.yicamera.manager

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.activity2.ActivityUtils
import app.api.ApiRequests
import app.config.CountryManager
import app.rx.CommonObserver
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.camera.connection.AddDeviceCategoryActivity
import com.dorvania.yicamera.activity.camera.connection.AddSharedDeviceActivity
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.dialog.NewUserSubscribeDialog
import com.dorvania.yicamera.dialog.NewUserWelcomeDialog
import com.dorvania.yicamera.util.AppDateUtil
import com.dorvania.yicamera.util.PlatformUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap

/**
 * 新手推送
 */
class NewUserGuideManager {

    // 是否获取状态完成
    private var requestDone: Boolean = false

    // 是否需要展示欢迎弹窗
    private var showWelcome: Boolean = false

    // 蒙层标签,默认为0
    private var welcomeTag: Int = 0

    companion object {
        const val TAG = "NewUserGuideManager"

        /**
         * The holder is initialised on first access to INSTANCE, so the JVM's class initialisation
         * creates the single instance lazily and thread-safely.
         */
        private object InstanceHolder {
            val INSTANCE = NewUserGuideManager()
        }

        @JvmStatic
        fun obtain(): NewUserGuideManager {
            return InstanceHolder.INSTANCE
        }

    }

    /**
     * Returns all three fields to their start values, so the next maybeShowNewUserDialog call
     * sends the request again and no dialog can show until a new response arrives.
     */
    fun reset() {
        requestDone = false
        showWelcome = false
        welcomeTag = 0
    }

    fun isRequestDone(): Boolean {
        return requestDone
    }

    fun setRequestDone(request: Boolean) {
        requestDone = request
    }

    // 判断是否在首页
    private fun isOnDeviceTab(): Boolean {
        // Only a MainActivity on top can count; any other top activity, or none, gives false.
        val topActivity = ActivityUtils.getTopActivity()
        var result = false
        if (topActivity is MainActivity) {
            result = topActivity.isDeviceTab()
        }
        return result
    }

    // 首页支持展示弹窗，则展示
    fun maybeShowNewUserDialog(fragmentActivity: FragmentActivity) {
        // Skipped entirely on the China server or while the under-view state holds, leaving the
        // cached state untouched.
        if (CountryManager.isChinaServer() || UnderViewManager.isUnderView()) {
            return
        }
        // 判断下弹窗展示时间,如果是当天弹出不展示
        val time = SecurePreferences.getDefault()
            .getLong("PREF_KEY_NEW_USER_DIALOG_TIME" + AccountManager.getInstance().user.userAccount)
        // The stored value is when a dialog was last shown for this account, and zero means never.
        // Comparing dashed date strings blocks further calls until the date changes, not for 24
        // hours: a dialog shown at 23:50 allows another at 00:05.
        if (time > 0 && AppDateUtil.formatDateDashed(time) ==
            AppDateUtil.formatDateDashed(System.currentTimeMillis())
        ) {
            return
        }
        // 判断数据是否请求完毕
        if (requestDone) {
            // With a cached response the dialog is offered only on the device tab; otherwise
            // nothing happens until a later call.
            if (isOnDeviceTab()) {
                showPendingDialog(fragmentActivity)
            }
        } else {
            ApiRequests.getNewUserPull()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<JSONObject>() {
                    // An error leaves requestDone false, so the next call retries the request.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(it: JSONObject) {
                        try {
                            // Read before the flag is set, so a response arriving after another
                            // one has already finished updates the cached values but opens no
                            // second dialog.
                            val alreadyDone = requestDone
                            // Set even when the code isn't 20000 or data is missing, so later
                            // calls skip the request and use the defaults (no welcome, tag 0)
                            // until reset.
                            setRequestDone(true)
                            if (it.optInt("code") == 20000) {
                                val data = it.optJSONObject("data")
                                if (data != null) {
                                    showWelcome = data.optBoolean("isShow")
                                    welcomeTag = data.optInt("tag")
                                    // The activity is the one captured when the request started,
                                    // and it is used only if the device tab is on top when the
                                    // response arrives.
                                    if (isOnDeviceTab() && !alreadyDone) {
                                        showPendingDialog(fragmentActivity)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    // 上报事件
    fun reportWelcomeTag(tag: Int) {
        // The response body is ignored; errors go only to CommonObserver's own handling.
        ApiRequests.updateNewUserPull(tag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: JSONObject) {
                }
            })
    }

    private fun showPendingDialog(fragmentActivity: FragmentActivity) {
        // A pending cloud upgrade prompt takes precedence, and returning here writes no timestamp,
        // so a later call the same day can still show the dialog.
        if (CloudManager.getInstance().shouldShowUpgrade()) {
            return
        }
        // 如果展示弹窗则展示
        if (showWelcome) {
            // Only two tags lead to a dialog: TYPE_NONE opens the welcome dialog and
            // TYPE_TAKE_A_LOOK goes straight to the subscription dialog, while any other tag shows
            // nothing. The timestamp is written before showing, so the same-day check blocks
            // repeats even if showing throws.
            if (welcomeTag == NewUserWelcomeDialog.TYPE_NONE) {
                SecurePreferences.getDefault().putLong(
                    "PREF_KEY_NEW_USER_DIALOG_TIME" + AccountManager.getInstance().user.userAccount,
                    System.currentTimeMillis()
                )
                showWelcomeDialog(fragmentActivity)
            } else if (welcomeTag == NewUserWelcomeDialog.TYPE_TAKE_A_LOOK) {
                SecurePreferences.getDefault().putLong(
                    "PREF_KEY_NEW_USER_DIALOG_TIME" + AccountManager.getInstance().user.userAccount,
                    System.currentTimeMillis()
                )
                showSubscribeDialog(fragmentActivity)
            }
        }
    }

    // 展示订阅弹窗
    private fun showSubscribeDialog(fragmentActivity: FragmentActivity) {
        // Exceptions, such as FragmentManager rejecting a commit after the activity has saved its
        // state, are caught and printed so a failed dialog doesn't crash the caller.
        try {
            val dialog = NewUserSubscribeDialog()
            dialog.setClickListener(object : NewUserSubscribeDialog.SubscribeClickListener {
                // The click is reported before leaving for the cloud plans; closing does nothing.
                override fun onConfirm() {
                    val params = HashMap<String, String>()
                    StatisticHelper.reportEvent(
                        fragmentActivity,
                        "go_subscribe_click",
                        params
                    )
                    CloudManager.getInstance().goToCloudPlans()
                }

                override fun onClose() {

                }
            })
            val supportFragmentManager = fragmentActivity.supportFragmentManager
            dialog.show(supportFragmentManager, "showSubScribeDialog")
            // Reported only if show returned without throwing.
            StatisticHelper.reportEvent(
                fragmentActivity,
                "upsell_page_view",
                HashMap()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showWelcomeDialog(fragmentActivity: FragmentActivity) {
        try {
            val dialog = NewUserWelcomeDialog()
            dialog.setClickListener(object : NewUserWelcomeDialog.WelcomeClickListener {
                // Closing the welcome dialog counts as choosing the take-a-look option: the
                // subscription dialog opens and that tag is reported.
                override fun onClose() {
                    showSubscribeDialog(fragmentActivity)
                    reportWelcomeTag(NewUserWelcomeDialog.TYPE_TAKE_A_LOOK)
                }

                override fun onTypeSelected(type: Int) {
                    if (type == NewUserWelcomeDialog.TYPE_BIND_DEVICE) {
                        // The category picker opens when the platform isn't privileged and is
                        // either not simulated or FakeManager reports isKanmiApp; every other case
                        // opens ChoiceModeActivity.
                        if (!PlatformUtils.isPrivileged() &&
                            (!PlatformUtils.isSimulated() || FakeManager.INSTANCE.isKanmiApp())
                        ) {
                            val intent = Intent(fragmentActivity, AddDeviceCategoryActivity::class.java)
                            // A negative request code means the started activity delivers no
                            // result to onActivityResult.
                            fragmentActivity.startActivityForResult(intent, -1, null)
                        } else {
                            val intent = Intent(fragmentActivity, ChoiceModeActivity::class.java)
                            fragmentActivity.startActivityForResult(intent, -1, null)
                        }
                        val params = HashMap<String, String>()
                        params["type"] = "bind_device"
                        StatisticHelper.reportEvent(
                            fragmentActivity,
                            "welcome_option_click",
                            params
                        )
                    } else if (type == NewUserWelcomeDialog.TYPE_SHARE_DEVICE) {
                        val intent = Intent(fragmentActivity, AddSharedDeviceActivity::class.java)
                        fragmentActivity.startActivityForResult(intent, -1, null)
                        val params = HashMap<String, String>()
                        params["type"] = "add_shared"
                        StatisticHelper.reportEvent(
                            fragmentActivity,
                            "welcome_option_click",
                            params
                        )
                    } else if (type == NewUserWelcomeDialog.TYPE_TAKE_A_LOOK) {
                        showSubscribeDialog(fragmentActivity)
                        val params = HashMap<String, String>()
                        params["type"] = "explore"
                        StatisticHelper.reportEvent(
                            fragmentActivity,
                            "welcome_option_click",
                            params
                        )
                    }
                    // Every selected type is sent to the server, including values that match none
                    // of the branches above.
                    reportWelcomeTag(type)
                }
            })
            val supportFragmentManager = fragmentActivity.supportFragmentManager
            dialog.show(supportFragmentManager, "showWelcomeDialog")
            StatisticHelper.reportEvent(
                fragmentActivity,
                "welcome_popup_show",
                HashMap()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
