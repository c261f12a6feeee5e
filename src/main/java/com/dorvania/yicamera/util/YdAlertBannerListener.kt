/*
 * Handles AdViewBannerListener callbacks for the alert slot, logging each one and reporting it to
 * NativeAdvertisingGoogleAdUtil under "yq"/"alarm". The adType value comes from adv_id on the ad
 * info of the alert API object held by NativeAdvertisingGoogleAdUtil, not from the callback
 * arguments, and is left out when either is null. A received view is moved into the container,
 * replacing what was there, and a close empties the container.
 */
package com.dorvania.yicamera.util

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.delegate
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError

class YdAlertBannerListener(private val container: FrameLayout) : AdViewBannerListener {
    override fun onAdFailed(ydError: YdError?) {
        // Kotlin's toString on a nullable receiver yields the text "null" instead of throwing, so
        // a null error is still logged.
        delegate.error("onAlertAdFailed ${ydError.toString()}")
        val temp = HashMap<String, String>()
        temp.put("status", "失败")
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "alarm", "AdDisplayFailure", temp)
    }

    override fun onAdClick(adId: String?) {
        // The adId argument is only logged; the reported adType comes from the alert API instead.
        delegate.debug("onAlertAdClick ${adId}")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getAlertApi()?.adInfo?.let {
            temp.put("adType", it.adv_id.toString())
        }
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "alarm", "AdClick", temp)

    }

    override fun onClosed() {
        delegate.debug("onAlertClosed")
        // Clears the container before reporting, so a closed alert banner leaves nothing behind.
        container.removeAllViews()
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getAlertApi()?.adInfo?.let {
            temp.put("adType", it.adv_id.toString())
        }
        NativeAdvertisingGoogleAdUtil.reportCloseEvent("yqalertclose", temp)
    }

    override fun onAdExposure() {
        delegate.debug("onAlertAdExposure")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getAlertApi()?.adInfo?.let {
            temp.put("adType", it.adv_id.toString())
        }
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "alarm", "AdDisplaySuccess", temp)
    }

    override fun onReceived(view: View?) {
        delegate.debug("onAlertAdReceived")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getAlertApi()?.adInfo?.let {
            temp.put("adType", it.adv_id.toString())
        }
        // Only the receive event carries a status besides adType.
        temp.put("status", "成功")
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "alarm", "AdRespSuccess", temp)
        // 显示广告
        view?.let {
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil","onReceived alert view is not null ")
            // 获取 view 的父元素继续判断对应的元素是不是当前 view 的直接父辈节点
            val parent = it.parent
            // The received view may still be attached to an old parent; detaching it keeps addView
            // from throwing IllegalStateException.
            parent?.run {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            container.removeAllViews()
            // Placed at wrap-content width and a fixed 50dp height, centred, whereas the home
            // listener uses full width and content height.
            container.addView(
                it,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(50f)) .apply {
                    gravity = Gravity.CENTER
                }
            )
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil","onReceived alert view add ")
        }
    }
}
