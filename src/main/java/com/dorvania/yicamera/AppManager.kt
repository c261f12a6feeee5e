package com.dorvania.yicamera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import api.yi.ApiCallback
import api.yi.HttpClientFactory
import app.billing.BillingManager
import app.config.AppConfig2
import app.config.CountryManager
import app.log.debugTagged
import com.dorvania.yicamera.activity.album.AIMagicPhotoViewerActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.dialog.IpcInviteDialog
import com.dorvania.yicamera.util.AlbumUtil
import com.syvolin.base.ui.BaseActivity

/**
 * The app-wide steps that follow a change of account or of server: what AntsApplication does at
 * start only for a logged-in user is done again once a user logs in, and the server settings are
 * read again after the addresses change.
 */
class AppManager private constructor() {

    companion object {
        private const val TAG = "AppManager"

        @JvmStatic
        fun getInstance(): AppManager = AppManagerHolder.getInstance()

        /**
         * The log tag the helpers of this class write under.
         */
        @JvmStatic
        fun tagOf(appManager: AppManager): String = TAG
    }

    /** The player's photo pages, which the snapshot and saved-video screens open. */
    val playerApi = PlayerApi()

    /**
     * A snapshot or image saved into the album's AI magic folder opens in the AI magic viewer on
     * that file, as the callers' own branch opens it (its index in the AI magic list, as
     * "position"); the size, time and face rectangles are not passed on, as the viewer reads them
     * from the album.
     */
    class PlayerApi {
        fun showSnapshot(activity: Activity, path: String?, width: Int, height: Int, time: Long, rect: String?) {
            AlbumUtil.getInstance().aiMagicList.forEachIndexed { i, file ->
                if (file.fileName == path) {
                    activity.startActivity(Intent(activity, AIMagicPhotoViewerActivity::class.java)
                        .putExtra("KEY_AI_MAGIC", true).putExtra("position", i))
                }
            }
        }

        fun openSavedImage(activity: Activity, path: String?, width: Int, height: Int, time: Long, rect: String?) =
            showSnapshot(activity, path, width, height, time, rect)
    }

    object AppManagerHolder {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }

    /**
     * Restores the new user's purchases (not in China) and, on the EU and US servers, fetches the
     * user's open ID when it is still missing, as AntsApplication does at start for a user already
     * logged in. Does nothing while nobody is logged in.
     */
    fun onLoginSuccess() {
        val user = AccountManager.getInstance().user
        if (!user.isLogin) {
            return
        }
        if (!CountryManager.isChinaCountry()) {
            try {
                BillingManager.instance.restorePurchases(user.userAccount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if ((CountryManager.isEuServer() || CountryManager.isUsaServer()) && TextUtils.isEmpty(user.openID)) {
            AccountManager.getInstance().refreshUserInfo(object : ApiCallback<Boolean>() {
                override fun onFailure(resultCode: Int, resultExt: Bundle?) {
                    debugTagged(TAG, "refresh open id failed $resultCode")
                }

                override fun onSuccess(resultCode: Int, result: Boolean?) {
                    debugTagged(TAG, "refresh open id success")
                }
            })
        }
    }

    fun onUserLogin() = onLoginSuccess()

    fun refresh() = onLoginSuccess()

    fun refreshAfterLogin() = onLoginSuccess()

    fun reinitialize() = onLoginSuccess()

    /**
     * Reads the server configuration again and rebuilds the HTTP clients, so requests go to the
     * addresses just set.
     */
    fun refreshConfig() {
        AppConfig2.refreshNewMainConfig()
        HttpClientFactory.resetClients()
        AccountManager.getInstance().registerMiPush(AntsApplication.getAntsApplication())
    }

    /**
     * Offers the invite-code dialog on the given screen; a code entered there is submitted to the
     * server.
     */
    fun showInviteDialog(activity: BaseActivity) {
        val dialog = IpcInviteDialog.create()
        dialog.setConfirmListener(InviteDialogListener(dialog, activity))
        dialog.show(activity.supportFragmentManager, TAG)
    }
}
