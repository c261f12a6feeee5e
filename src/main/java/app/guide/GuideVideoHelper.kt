/*
 * Plays guide videos and decides whether a per-account guide banner is shown, with its state kept
 * in SecurePreferences under keys built from a prefix plus the current account. saveFirstBindTime
 * stores one bind time per account, and shouldShowGuideBanner reads it. The banner therefore stays
 * hidden until a bind time has been saved. After a week, shouldShowGuideBanner writes an expired
 * flag that keeps the banner hidden from then on. playVideo tries an external viewer first and
 * falls back to VideoPlayActivity.
 */
package app.guide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.activity.album.VideoPlayActivity
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.CompanionCatInfo
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object GuideVideoHelper {

    const val TAG = "MimoGuideVideo"

    const val GUIDE_VIDEO_URL_1 = "https://adcdn.camera-vendor.example/mimo/20261028-135220.mp4"
    const val GUIDE_VIDEO_URL_2 = "https://adcdn.camera-vendor.example/mimo/20261028-135214.mp4"

    /**
     * This equals 604,800,000 ms.
     */
    const val ONE_WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000

    const val KEY_FIRST_BIND_TIME_PREFIX = "KEY_MIMO_GUIDE_FIRST_BIND_TIME_"
    const val KEY_BANNER_EXPIRED_PREFIX = "KEY_MIMO_GUIDE_BANNER_EXPIRED_"

    @JvmStatic
    fun getAccount(): String = readAccount()

    @JvmStatic
    fun playVideo(activity: Activity?, url: String) {
        // A null or finishing activity gets no launch.
        if (activity == null || activity.isFinishing) {
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(Uri.parse(url), "video/*")
            })
        } catch (e: Exception) {
            // No external player available: fall back to the in-app player
            AntsLog.e(TAG, "system player failed: ${e.message}")
            // The in-app player takes the URL under the "path" extra.
            activity.startActivity(Intent(activity, VideoPlayActivity::class.java).apply {
                putExtra("path", url)
            })
        }
    }

    // The banner shows for one week after the first bind; once expired it stays hidden.
    @JvmStatic
    fun shouldShowGuideBanner(): Boolean {
        val store = SecurePreferences.getDefault()
        val expiredKey = KEY_BANNER_EXPIRED_PREFIX + readAccount()
        // The expired flag is checked first, so once it is set no time arithmetic runs again.
        if (store.getBooleanWithDefault(expiredKey, false)) {
            return false
        }
        val bindTime = store.getLongWithDefault(KEY_FIRST_BIND_TIME_PREFIX + readAccount(), 0L)
        // A value of 0 means saveFirstBindTime has not stored a time for this account yet.
        if (bindTime <= 0L) {
            return false
        }
        // For example, a bind eight days ago gives a difference of at least 604,800,000, so the
        // flag is written and later calls return at the first check, even if the clock moves back.
        if (System.currentTimeMillis() - bindTime >= ONE_WEEK_MILLIS) {
            store.putBoolean(expiredKey, true)
            return false
        }
        return true
    }

    @JvmStatic
    fun saveFirstBindTime(requestAccount: String?, list: List<CompanionCatInfo>?) {
        // A result requested for an account other than the current one is dropped, so nothing is
        // stored under the wrong account after a switch.
        if (requestAccount.isNullOrEmpty() || requestAccount != readAccount()) {
            AntsLog.d(TAG, "skip sync, account changed")
            return
        }
        val store = SecurePreferences.getDefault()
        val key = KEY_FIRST_BIND_TIME_PREFIX + requestAccount
        // Only the first stored value per account counts, and later lists never overwrite it.
        if (store.contains(key)) {
            return
        }
        // This takes the first positive bindTime in list order, not the smallest: [0, 500, 300]
        // stores 500. A null list or a list with no positive entry stores nothing, so a later call
        // can still save one.
        val bindTime = list?.map { it.bindTime }?.firstOrNull { it > 0L }
        if (bindTime != null) {
            store.putLong(key, bindTime)
            AntsLog.d(TAG, "save first bind time=$bindTime")
        }
    }

    fun readAccount(): String =
        AccountManager.getInstance().getUser().geAccount()
}
