/*
 * Keeps a process-wide reference to the application object, set in the init block as soon as the
 * object is constructed, and exposes it through companion accessors typed as BaseApplication,
 * Context or Application. getAppContext alone returns applicationContext rather than the object
 * itself. The init block also installs a SharedPreferenceProvider into PreferenceProviderManager.
 * Subclasses override the open feature checks, which here return fixed defaults.
 */
package com.syvolin.base

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.syvolin.base.util.SharedPreferenceProvider
import com.syvolin.camera.sdk.PreferenceProviderManager
import com.syvolin.jetpack_mvvm.base.BaseApp
import di.AppComponent

open class BaseApplication : BaseApp() {

    companion object {
        /**
         * Reading this through any accessor other than isCreated before construction throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var baseApplication: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = baseApplication

        /** Whether the application object has been constructed (its init block has run). */
        @JvmStatic
        fun isCreated(): Boolean = ::baseApplication.isInitialized

        val instance: BaseApplication
            @JvmName("instanceValue") get() = baseApplication

        @JvmStatic
        fun instance(): BaseApplication = baseApplication

        val context: Context
            @JvmName("contextValue") get() = baseApplication

        @JvmStatic
        fun getContext(): Context = baseApplication

        @JvmStatic
        fun getAppContext(): Context = baseApplication.applicationContext

        @JvmStatic
        fun getApp(): Application = baseApplication

        @JvmStatic
        fun getApplication(): Application = baseApplication
    }

    init {
        // Assigned before the provider is set, so every accessor already works while setProvider
        // runs.
        baseApplication = this
        // 为 SDK 设置 PreferenceProvider 实现
        PreferenceProviderManager.setProvider(SharedPreferenceProvider())
    }

    /**
     * Reading this before it is assigned throws.
     */
    lateinit var appComponent: AppComponent

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getVersionCode(): Int {
        val packageInfo =
            packageManager?.getPackageInfo(packageName, 0)
        return packageInfo?.versionCode!!
    }

    /**
     * Starts empty, and getCurrentUserId returns it unchanged.
     */
    var userId = ""

    fun getCurrentUserId(): String = userId

    open fun shouldShowEmergencyButton(): Boolean = false
    open fun canUseProSecurityService(): Boolean = false
    open fun isProSecurityDevice(did: String?): Boolean = false
    open fun isHouseholdMember(): Boolean = false
    open fun isFenraTiaEnabled(): Boolean = false
    open fun isFenraTiaSetupCompleted(): Boolean = false
    /**
     * The only check here whose default is true.
     */
    open fun isFenraTiaNotPurchased(): Boolean = true
    open fun isFenraTiaPlanActive(): Boolean = false
}
