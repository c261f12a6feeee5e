/*
 * Declares a sharing service with Context-taking setup and teardown hooks, and a share call that
 * takes a title, text and URL for a ShareType target.
 */
package com.syvolin.cloud.newCloud

import android.app.Activity
import android.content.Context

interface IShareManager {
    enum class ShareType {
        TYPE_QQ,
        TYPE_Wechat
    }

    fun init(content : Context)
    fun register(content : Context)
    fun unregister(content : Context)
    fun release(content: Context)
    fun share(activity: Activity, shareType: ShareType, title:String, content:String, url:String)
}
