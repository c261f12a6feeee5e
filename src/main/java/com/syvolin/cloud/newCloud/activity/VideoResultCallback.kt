/*
 * A cloud video callback whose success and error handlers are both empty, so any result passed to
 * it is ignored.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.cloud.newCloud.manager.CloudVideoManager

class VideoResultCallback : CloudVideoManager.CloudVideoCallback<Any> {
    override fun onSuccess(result: Any?) {}
    override fun onError2(code: Int) {}
}
