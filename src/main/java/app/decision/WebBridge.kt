package app.decision

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import org.json.JSONException
import wendu.dsbridge.CompletionHandler

/**
 * Bridge between web content and native code; members with a default body may be left out by
 * implementors, the rest must be supplied.
 */
interface WebBridge {
    /**
     * Told when the page offers to renew a cloud plan that is about to expire.
     */
    fun onBuyCloudWillExpire(param: String) {}

    fun notifyAny(any: Any)

    fun showLoading(param: String)

    fun setStatusText(param: String?) {}

    fun openPage(param: String)

    fun postAny(any: Any)

    fun openUrl(param: String) {}

    /**
     * The answer goes back through callback as a String instead of a return value.
     */
    fun callWithCallback(any: Any, callback: CompletionHandler<String>)

    /**
     * The result is delivered later through callback rather than returned.
     */
    fun callAsync(any: Any, callback: CompletionHandler<String>)

    fun showToast(param: String)

    fun sendEvent(any: Any)

    /**
     * 关闭页面
     */
    fun finish()

    /**
     * 字符串参数的open方法
     */
    fun open(param: String?) {}

    /**
     * 处理URL加载
     */
    fun shouldOverrideUrlLoading(view: WebView?, url: String?)

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {}

    /**
     * 设置进度
     */
    fun setProgress(progress: Int)

    /**
     * 设置WebView高度
     */
    fun setWebViewHeight(height: Int)

    /**
     * 页面加载完成
     */
    fun onPageFinished()

    /**
     * 错误处理
     */
    fun onError(errMsg: String)

    /**
     * 获取JSON结果
     */
    @Throws(JSONException::class)
    fun getJsonResult(any: Any): String

    /**
     * 解析方法名
     */
    fun resolveMethod(method: String): String

    /**
     * 序列化对象
     */
    fun serializeAny(any: Any): String

    /**
     * 打开文件选择器
     */
    fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    )
}
