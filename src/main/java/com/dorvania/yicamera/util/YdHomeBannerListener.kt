/*
 * Handles AdViewBannerListener callbacks for the home slot, reporting them to
 * NativeAdvertisingGoogleAdUtil under "yq"/"hp", with adType taken from the home API's ad info.
 * Both onReceived and onAdFailed reset the shared loading flag through setAdLoading(false); they
 * are the only callbacks here that touch it. A received view replaces the container's contents at
 * full width and content height. A close is only logged and leaves the container as it is.
 */
package com.dorvania.yicamera.util

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.delegate
import com.yd.saas.base.interfaces.AdViewBannerListener
import com.yd.saas.config.exception.YdError

class YdHomeBannerListener(private val container: FrameLayout): AdViewBannerListener {
    override fun onAdFailed(ydError: YdError?) {
        // The flag is reset before logging and reporting, so it is cleared even if the report
        // throws.
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        delegate.error("onAdFailed ${ydError.toString()}")
        val temp = HashMap<String, String>()
        temp.put("status", "失败")
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "hp", "AdDisplayFailure", temp)
    }

    override fun onAdClick(adId: String?) {
        delegate.debug("onAdClick ${adId}")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getHomeApi()?.adInfo?.let {
            temp.put("adType", it.adv_id.toString())
        }
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "hp", "AdClick", temp)
    }

    override fun onClosed() {
        // Unlike the alert listener, this one does not empty the container or report the close.
        delegate.debug("onClosed")
    }

    override fun onAdExposure() {
        delegate.debug("onAdExposure")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getHomeApi()?.adInfo?.let {
            temp.put("adType", it.adv_id.toString())
        }
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "hp", "AdDisplaySuccess", temp)
    }

    override fun onReceived(view: View?) {
        // Reset on success as well as on failure, so either outcome ends the loading state.
        NativeAdvertisingGoogleAdUtil.setAdLoading(false)
        delegate.debug("onReceived")
        val temp = HashMap<String, String>()
        NativeAdvertisingGoogleAdUtil.getHomeApi()?.adInfo?.let {
            temp.put("adType", it.adv_id.toString())
        }
        temp.put("status", "成功")
        NativeAdvertisingGoogleAdUtil.reportEvent("yq", "hp", "AdRespSuccess", temp)

        // 显示广告
        view?.let {
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil","onReceived view is not null ")
            // 获取 view 的父元素继续判断对应的元素是不是当前 view 的直接父辈节点
            val parent = it.parent
            // Detaches the view from any previous parent, because a view with a parent cannot be
            // added to another ViewGroup.
            parent?.run {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            // Removes any earlier banner so the new view is the container's only child.
            container.removeAllViews()
            container.addView(
                it,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            delegate.debugTagged("NativeAdvertisingGoogleAdUtil","onReceived view add ")
        }
    }
}
