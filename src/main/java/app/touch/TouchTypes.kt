/*
 * Constants for touch type strings, with exact-match checks against them.
 */
package app.touch

/**
 * 链接跳转类型
 */
object TouchTypes {
    const val TYPE_URL = "url"
    const val TYPE_EXTERNAL_URL = "external_url"
    const val TYPE_APP_PAGE = "app_page"
    const val TYPE_CLOSE = "close"

    /**
     * Case-sensitive equality, as in the checks below; null or differently cased input returns
     * false.
     */
    fun isUrlTouch(touch: String?): Boolean {
        return touch == TYPE_URL
    }

    fun isExternalUrlTouch(touch: String?): Boolean {
        return touch == TYPE_EXTERNAL_URL
    }

    fun isAppPageTouch(touch: String?): Boolean {
        return touch == TYPE_APP_PAGE
    }

    fun isCloseTouch(touch: String?): Boolean {
        return touch == TYPE_CLOSE
    }


}
