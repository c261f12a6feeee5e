package app.ui

import android.view.View

/**
 * 提供一个 View
 */
interface ViewProvider {

    /***
     * 返回持有的 view，可能为 null
     */
    fun getView(): View?
}
