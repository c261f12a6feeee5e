/*
 * Adds a String extension that URL-encodes the text as UTF-8 for reports. When
 * ConfigHolder.isIot() is true, or when encoding throws, the original text is returned unchanged.
 */
package app.report

import app.analytics.ConfigHolder
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 对原始字符串进行编码处理
 */
fun String.encodeForReport(): String {
    var value = this
    value = try {
        if (ConfigHolder.isIot()) {
            value
        } else {
            // 参数编码
            URLEncoder.encode(this, "UTF-8")
        }
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        value
    }
    return value
}
