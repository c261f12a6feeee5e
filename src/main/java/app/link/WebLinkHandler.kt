/*
 * Routes a tapped link through TouchDispatcher, which calls back LinkCallback with one of three
 * kinds of target. An external URL is opened in another app via ACTION_VIEW, an in-app URL is
 * shown on the /cloud/webview route, and an intent-scheme app page is handed to DeepLinkHandler.
 */
package app.link

import android.content.Intent
import android.net.Uri
import app.activity2.ActivityUtils
import app.deeplink.DeepLinkHandler
import app.touch.TouchDispatcher
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 链接处理器
 *
 * 分发外部链接、应用内网页和应用页面协议
 */
object WebLinkHandler {
    /**
     * 处理链接/按钮点击
     *
     * @param touch 点击数据
     * @param touchTarget 点击目标
     */
    fun openLink(touch: String?, touchTarget: String?) {
        // A new callback is created per call; it keeps no state.
        TouchDispatcher.dispatchTouch(touch, touchTarget, LinkCallback())
    }

    class LinkCallback : TouchDispatcher.TouchCallback {
        override fun onExternalUrl(url: String?) {
            if (url == null) return
            try {
                // With no top activity nothing is opened; failures such as no app handling the URL
                // are caught and only printed.
                ActivityUtils.getTopActivity()?.let { activity ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onUrl(url: String?) {
            if (url == null) return
            // The URL goes in the "path" extra; no activity reference is needed here.
            ARouter.getInstance()
                .build("/cloud/webview")
                .withString("path", url)
                .navigation()
        }

        override fun onAppPage(schema: String?) {
            if (schema == null) return
            try {
                val intent = Intent.parseUri(schema, Intent.URI_INTENT_SCHEME)
                // Adding BROWSABLE, clearing the component and selector and stripping the
                // URI-grant flags means the parsed string can't name an explicit target or carry
                // URI permission grants before DeepLinkHandler sees it.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                intent.removeFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                )
                // A malformed schema throws from parseUri into the catch below, where it is only
                // printed.
                val deepLinkHandler = DeepLinkHandler.create(ActivityUtils.getTopActivity())
                deepLinkHandler.handleIntent(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
