package com.syvolin.base.utils

import android.app.Application
import android.content.Context

/**
 * Keeps the application, set by the application class at start, for code that has no context of
 * its own.
 */
class AppContextHolder private constructor() {

    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        @JvmField
        val instance = AppContextHolder()

        @JvmStatic
        fun getApplication(): Application =
            instance.application ?: throw IllegalStateException("AppContextHolder is not initialized")

        @JvmStatic
        fun getAppContext(): Context = getApplication().applicationContext

        @JvmStatic
        fun getContext(): Context = getApplication()

        @JvmStatic
        fun get(): Context = getApplication()
    }
}
