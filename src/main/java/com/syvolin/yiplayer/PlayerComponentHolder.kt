package com.syvolin.yiplayer

import android.app.Activity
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

    /**
     * The feeder pages of the camera settings (feeding videos, the feed generator, the first and
     * second feed pages). They belong to the maker's feeder module, which this source does not
     * hold, so each call opens nothing.
     */
    object CameraSdkFacade {
        @JvmStatic
        fun openFeedingVideo(activity: Activity, uid: String?) {}

        @JvmStatic
        fun openFeedingGenerator(activity: Activity, uid: String?) {}

        @JvmStatic
        fun openFeedPage(activity: Activity, uid: String?) {}

        @JvmStatic
        fun openSecondFeedPage(activity: Activity, uid: String?) {}
    }
}
