/*
 * Holds a process-wide flag for whether a WebView can be created. The flag starts true and becomes
 * false once checkWebViewSupport fails to construct a DWebView. Only setWebViewSupported can turn
 * it back.
 */
package com.dorvania.yicamera.util

import android.content.Context
import com.syvolin.log.AntsLog
import wendu.dsbridge.DWebView

object CheckWebViewUtil {
        private var webViewSupported = true // 默认为支持,检测到不支持WebView时设置为false

        @JvmStatic
        public fun isWebViewAvailable(): Boolean {
            return webViewSupported
        }

        public fun isWebViewEnabled(): Boolean = isWebViewAvailable()

        public fun setWebViewSupported(supported: Boolean) {
            webViewSupported = supported
        }

        @JvmStatic
        public fun checkWebViewSupport(context: Context?) {
            if (context == null) return
            try {
                // Building the view is the probe itself: the instance is discarded, and only an
                // exception changes the flag.
                DWebView(context)
            } catch (e: Exception) {
                AntsLog.e("CheckWebViewUtil", "supportWebView: " + e.message)
                setWebViewSupported(false)
                e.printStackTrace()
            }
        }
}
