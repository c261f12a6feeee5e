/*
 * Computes one under-view flag from the review state, a stored version flag, the signed-in
 * account's email and the visible device list, and exposes it under several alias names. The value
 * is recomputed on every call and never cached. Registered listeners hear of it only when
 * notifyListeners is called.
 */
package com.dorvania.yicamera.manager

import gate.ManagerGate
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.BannerManager

object UnderViewManager : ManagerGate {
    private val listeners = mutableListOf<UnderViewListener>()

    /**
     * Whether the under-view state is forced for the current account
     */
    override fun isUnderViewAccount(): Boolean {
        // True when the review flag and the stored IS_CURRENT_VERSION flag (false if never stored)
        // are both set, or when the signed-in email equals either of two fixed values.
        val isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", false)
        val isNewVersion = BannerManager.getInstance().isUnderReview()

        return (isNewVersion && isCurrentVersion)
                || "tester.one@mail.example" == AccountManager.getInstance().user.userEmail
                || "tester.two@mail.example" == AccountManager.getInstance().user.userEmail
    }

    /**
     * Same conditions as isUnderViewAccount plus an empty visible device list, so an account with
     * no visible devices is always under view.
     */
    override fun isUnderView(): Boolean {
        val isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", false)

        return (BannerManager.getInstance().isUnderReview() && isCurrentVersion)
                || ("tester.one@mail.example" == AccountManager.getInstance().user.userEmail)
                || ("tester.two@mail.example" == AccountManager.getInstance().user.userEmail)
                || DevicesManager.getInstance().getVisibleDevices().isEmpty()
    }

    // The names callers ask the under-view state by.
    @JvmStatic fun isUnderReview(): Boolean = isUnderView()
    @JvmStatic fun isShowing(): Boolean = isUnderView()
    @JvmStatic fun isActive(): Boolean = isUnderView()
    @JvmStatic fun isEnabled(): Boolean = isUnderView()
    @JvmStatic fun isRestricted(): Boolean = isUnderView()
    @JvmStatic fun shouldHideAds(): Boolean = isUnderView()
    @JvmStatic fun shouldHideBindAds(): Boolean = isUnderView()
    @JvmStatic fun shouldHideReminder(): Boolean = isUnderView()

    fun notifyListeners() {
        for (l in listeners) {
            // Each listener gets a freshly computed value. A listener added twice is notified
            // twice, and each removeListener call drops one occurrence.
            l.onUnderViewChanged(isUnderView())
        }
    }

    fun addListener(listener: UnderViewListener) {
        listeners += listener
    }

    fun removeListener(listener: UnderViewListener) {
        listeners -= listener
    }

    interface UnderViewListener {
        fun onUnderViewChanged(isUnderView: Boolean)
    }
}
