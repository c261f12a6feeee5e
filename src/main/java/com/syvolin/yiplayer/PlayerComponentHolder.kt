package com.syvolin.yiplayer

import di.AppComponent

object PlayerComponentHolder {
    lateinit var playerComponent: YiPlayerComponent
    lateinit var cameraInterface: CameraPlayerApi

    /**
     * Must run before either property is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    fun init(appComponent: AppComponent, mCameraInterface: CameraPlayerApi) {
        playerComponent = DaggerPlayerComponent.factory().create(appComponent)
        cameraInterface = mCameraInterface

        // Share IDs are set only for the "yihome" platform.
        if (appComponent.platform() == "yihome") {
            ShareConfig.apply {
                wechatAppId = "YOUR_WECHAT_APP_ID"
                qqAppId = "YOUR_QQ_APP_ID"
            }
        }
    }
}
