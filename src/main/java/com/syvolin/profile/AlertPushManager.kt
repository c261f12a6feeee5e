/*
 * Holds one process-wide AppComponent; init or setAppComponent must run before getAppComponent,
 * because reading the unset lateinit field throws.
 */
package com.syvolin.profile

import di.AppComponent

object AlertPushManager {
    private lateinit var appComponent: AppComponent
    fun init(appComponent: AppComponent) {
        setAppComponent(appComponent)
    }

    fun getAppComponent(): AppComponent {
        return appComponent
    }

    fun setAppComponent(appComponent: AppComponent) {
        this.appComponent = appComponent
    }
}
