package com.dorvania.yicamera.exserviceimpl.profile

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import api.yi.ApiCallback
import app.account.AccountSession
import app.callback.ResultCallback
import app.callback.StatusCallback
import app.config.AppConfig2
import callback3.ResultCallback as RequestCallback
import app.rx.DeviceInfo2
import ads.NativeAdManager
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.DeviceShareManager
import com.dorvania.yicamera.base.NotificationSettings
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.DeviceStateMessage
import com.dorvania.yicamera.bean.LoginSession
import com.dorvania.yicamera.bean.deviceshare.InvitationInfoInvitee
import com.dorvania.yicamera.db.DeviceShareDbManager
import com.dorvania.yicamera.db.DeviceStateManager
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.db.MessageDbManager
import com.dorvania.yicamera.util.PlatformUtils
import com.didi.drouter.annotation.Service
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.log.AntsLog
import threads.ThreadUtils

/**
 * AccountSession implementation for the China server. registerStatusListener runs three loads in
 * parallel and reports one combined unread flag.
 */
@Service(alias = ["china_profile_server"], function = [AccountSession::class])
class ChinaProfileServiceImpl : AccountSession {

    /**
     * Completion flags for the three loads, indexed by the LOAD_*_FLAG constants.
     */
    private val loadedFlags = BooleanArray(3)
    private var pageIndex = 0
    private val pageSize: Int = 15

    // Query range for login messages, in seconds
    private val endTime: Long = System.currentTimeMillis() / 1000
    private val MONTH_MILLIS: Long = 7948800000L
    /**
     * The default window is endTime minus 7948800 s (92 days), replaced in loadAll by a stored
     * next login time when one is positive.
     */
    private var startTime: Long = endTime - MONTH_MILLIS / 1000

    override fun getRegion(): String =
        AccountManager.getInstance().user.userMobile

    override fun getLanguage(): String =
        AccountManager.getInstance().user.userAccount

    override fun isLoggedIn(): Boolean =
        PlatformUtils.isSimulated()

    override fun isOnline(): Boolean =
        PlatformUtils.isPrivileged()

    /**
     * Returns true when there are no non-watched devices, or when the banner reports review while
     * IS_CURRENT_VERSION (default true) is set.
     */
    override fun isDebugMode(): Boolean {
        val deviceList = DevicesManager.getInstance().nonWatchedDevices
        if (deviceList.isEmpty()) {
            return true
        }
        val currentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true)
        return if (BannerManager.getInstance().isUnderReview() && currentVersion) {
            AntsLog.d("", "app under review")
            true
        } else {
            false
        }
    }

    override fun getUserIcon(): String {
        return AccountManager.getInstance().user.userIcon
    }

    override fun getUserNickName(): String {
        return AccountManager.getInstance().user.userNickName
    }

    override fun buildUrl(path: String): String{
        // A log switch of 1 selects the test host; any other value selects production.
        return (if (AppConfig2.getLogSwitch() == 1) "https://h5-test.example/" else "https://h5.example/") + path
    }

    override fun getConfigValue(key: String): String {
        return AppConfig2.getConfigJson().json.optString(key)
    }

    override fun registerCallback(callback: ResultCallback) {
        AccountManager.getInstance().refreshUserInfo(ProfileCallbackAdapter(callback))
    }

    override fun getDevice(uid: String): DeviceInfo2? {
       return DevicesManager.getInstance().findByUid(uid)
    }

    override fun registerStatusListener(callBack: StatusCallback) {
        loadAll(callBack)
    }

    private fun loadAll(callback: StatusCallback) {
        // Reset every flag before starting any load, so a late callback from an earlier run cannot
        // complete this one early.
        loadedFlags[LOAD_CHECK_INVITATIONS_FLAG]=false
        loadedFlags[LOAD_MESSAGE_INVITATIONS_FLAG]=false
        loadedFlags[LOAD_SHARES_FLAG]=false
        loadShares(callback)
        loadInvitations(callback)
        MessageDbManager.getInstance().messageDao?.let {
            val nextLoginTime = it.getNextLoginTime(AccountManager.getInstance().user.userAccount)
            if (nextLoginTime > 0) {
                startTime = nextLoginTime
            }
        }
        loadMessages(callback)
    }

    private fun loadShares(callback: StatusCallback) {
        DeviceStateManager.syncDeviceStates(object : RequestCallback<List<DeviceStateMessage?>?> {
            override fun onSuccess(data: List<DeviceStateMessage?>?) {
                loadedFlags[LOAD_SHARES_FLAG] = true
                notifyIfComplete(callback)
            }

            // Failure also counts as done, so the combined result is not blocked by this load.
            override fun onFailure() {
                loadedFlags[LOAD_SHARES_FLAG] = true
                notifyIfComplete(callback)
            }
        })
    }

    private fun loadInvitations(callback: StatusCallback) {
        DeviceShareManager.getInstance().getInvitationsByInvitee(object : DeviceShareManager.ResultCallback<List<InvitationInfoInvitee?>?> {
            override fun onResult(success: Boolean, error: Int, data: List<InvitationInfoInvitee?>?) {
                // Invitations are saved only on success, but the flag is set either way.
                if (success) {
                    saveInvitations(data)
                }
                loadedFlags[LOAD_CHECK_INVITATIONS_FLAG] = true
                notifyIfComplete(callback)
            }
        })
    }

    private fun loadMessages(callback: StatusCallback) {
        // Each page covers rows pageIndex*15 to (pageIndex+1)*15. For example, page 2 covers 30 to
        // 45.
        NotificationSettings.getInstance().getLoginInfos("", startTime, endTime,
            pageIndex * pageSize, (pageIndex + 1) * pageSize,
            object : NotificationSettings.ResultCallback<List<LoginSession?>?> {
                override fun onResult(success: Boolean, error: Int, data: List<LoginSession?>?) {
                    if (success) {
                       data?.let {
                           // A short page marks the end. A full page of 15 fetches the next page
                           // recursively.
                           if (it.size < pageSize) {
                               MessageDbManager.getInstance().messageDao.insertOrUpdateDevices(it)
                               loadedFlags[LOAD_MESSAGE_INVITATIONS_FLAG] = true
                               notifyIfComplete(callback)
                           } else {
                               pageIndex++
                               loadMessages(callback)
                           }
                       }?: kotlin.run {
                           loadedFlags[LOAD_MESSAGE_INVITATIONS_FLAG] = true
                           notifyIfComplete(callback)
                       }
                    }
                }
            })
    }

    private fun notifyIfComplete(callback: StatusCallback) {
        if (loadedFlags[LOAD_CHECK_INVITATIONS_FLAG]
            && loadedFlags[LOAD_MESSAGE_INVITATIONS_FLAG]
            && loadedFlags[LOAD_SHARES_FLAG]
        ) {
            // Runs only once all three flags are true. The result is computed and delivered on a
            // ThreadUtils worker, not on the caller's thread.
            ThreadUtils.execute { hasUnreadMessages(callback) }
        }
    }

    private fun saveInvitations(invitees: List<InvitationInfoInvitee?>?) {
        // The database work runs on a ThreadUtils worker. This method returns before the sync
        // finishes.
        ThreadUtils.execute { syncInvitations(invitees) }
    }

    override fun initSdk(context: Context, key: String, customParams: HashMap<String, String>?) {
        StatisticHelper.reportEvent(context, key, customParams)
    }

    override fun attachView(container: FrameLayout?) {
        NativeAdManager.showCover(container)
    }

    /**
     * Adapts ApiCallback to ResultCallback: onSuccess passes through and onFailure becomes
     * onError.
     */
    class ProfileCallbackAdapter(private val callback: ResultCallback) : ApiCallback<Boolean>() {
        override fun onSuccess(code: Int, result: Boolean) {
            callback.onSuccess(code, result)
        }

        override fun onFailure(code: Int, bundle: Bundle?) {
            callback.onError(code, bundle)
        }
    }

    companion object {
        private const val LOAD_CHECK_INVITATIONS_FLAG: Int = 0
        private const val LOAD_MESSAGE_INVITATIONS_FLAG: Int = 1
        private const val LOAD_SHARES_FLAG: Int = 2

        /**
         * Returns true if any of these holds: an invitation with read 0 is stored, the latest
         * login message has statusCode 0, or a cloud device exists.
         */
        private fun hasUnreadMessages(callback: StatusCallback) {
            val infos = DeviceShareDbManager.getInstance().allInvitations
            val invitations = ArrayList<InvitationInfoInvitee?>()
            for (info in infos) {
                if (info!!.read == 0) {
                    invitations.add(info)
                }
            }
            val hasUnreadInvitations = invitations.size > 0

            val message = MessageDbManager.getInstance().messageDao
                .getLatestLoginMessage(AccountManager.getInstance().user.userAccount)
            val hasUnreadMessages = message != null && message.statusCode == 0

            val hasShares = DeviceStateManager.hasCloudDevice()
            callback.onResult(hasUnreadInvitations || hasUnreadMessages || hasShares)
        }

        /**
         * A null list leaves the stored invitations untouched.
         */
        private fun syncInvitations(invitations: List<InvitationInfoInvitee?>?) {
            if (invitations != null) {
                val oldInvitations: List<InvitationInfoInvitee?> =
                    DeviceShareDbManager.getInstance().allInvitations
                val size = invitations.size
                for (i in 0 until size) {
                    val id = invitations[i]?.id
                    // Only accepted invitations keep their stored read state
                    if (invitations[i] == null || invitations[i]!!.state != 1) {
                        if (invitations[i] != null) {
                            invitations[i]!!.read = 1
                        }
                    }
                    val insize = oldInvitations.size
                    for (j in 0 until insize) {
                        if (id == oldInvitations[j]!!.id) {
                            // Accepted invitations copy read from the stored record with the same
                            // id. New accepted ones keep the server value.
                            if (invitations[i] != null && invitations[i]!!.state == 1) {
                                if (invitations[i] != null) {
                                    invitations[i]!!.read = oldInvitations[j]!!.read
                                }
                            }
                        }
                    }
                }
                // The table is replaced wholesale, so invitations missing from the server list are
                // dropped.
                DeviceShareDbManager.getInstance().deleteAllInvitations()
                DeviceShareDbManager.getInstance().insertInvitations(invitations)
            }
        }
    }
}
