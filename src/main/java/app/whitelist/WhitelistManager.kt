/*
 * Keeps per-page banner lists, in-app messages and class names in memory. It also keeps a page
 * list that is persisted as JSON under "pages" in the "nebula" shared preferences. Reading pages
 * reloads the list from preferences whenever a value is stored, replacing what is in memory.
 * addPages appends in memory but stores only the batch it was given, while addPage and clearPages
 * change memory alone.
 */
package app.whitelist

import android.content.Context
import app.activity.ApplicationHolder
import app.log.AppLog
import com.alibaba.fastjson.JSON
import com.prilelor.dto.banner.NebulaBaseBannerCardDto
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

class WhitelistManager {

    private val inAppMessages = mutableMapOf<String, NebulaInAppMessageDto>()
    /**
     * Both maps are public and mutable, and putting a page again replaces its earlier value.
     */
    val banners = mutableMapOf<String, List<NebulaBaseBannerCardDto>>()
    val classNames = mutableMapOf<String, String>()
    private val pageList = mutableListOf<String>()

    var trigger = ""

    /**
     * Returns a copy of the list. When nothing is stored, the in-memory list is returned
     * unchanged, including entries from addPage.
     */
    val pages: List<String>
        get() {
            ApplicationHolder.getApplication()
                .getSharedPreferences("nebula", Context.MODE_PRIVATE)
                .getString("pages", null)?.let {
                    val list = JSON.parseArray(it, String::class.java)
                    pageList.clear()
                    pageList.addAll(list)
                }
            AppLog.log("白名单 getPages: $pageList")
            return pageList.toList()
        }

    /**
     * For example, with pageList [a], addPages([b]) leaves [a, b] in memory and stores ["b"], so
     * the next read of pages returns [b].
     */
    fun addPages(newPages: List<String>) {
        pageList.addAll(newPages)

        val pagesJson = JSON.toJSONString(newPages)
        ApplicationHolder.getApplication()
            .getSharedPreferences("nebula", Context.MODE_PRIVATE)
            .edit()
            .putString("pages", pagesJson)
            .apply()

        AppLog.log("白名单 addAllPages: $pagesJson")
    }

    fun addPage(page: String) {
        pageList.add(page)
    }

    fun putBanners(page: String, banners: List<NebulaBaseBannerCardDto>) {
        this.banners[page] = banners
    }

    fun putInAppMessage(page: String, message: NebulaInAppMessageDto) {
        this.inAppMessages[page] = message
    }

    fun putClassName(page: String, clazzName: String) {
        this.classNames[page] = clazzName
    }

    fun clearPages() {
        pageList.clear()
    }

    /**
     * Returns a snapshot, so later puts or removes do not change the returned list.
     */
    fun getInAppMessages() = inAppMessages.values.toList()

    fun getBanners(page: String) = banners[page]

    fun getInAppMessage(page: String) = inAppMessages[page]

    fun getClassName(page: String) = classNames[page]

    fun removeBanners(page: String) {
        banners.remove(page)
    }

    fun removeInAppMessage(page: String) {
        inAppMessages.remove(page)
    }

    fun removeClassName(page: String) {
        classNames.remove(page)
    }

    companion object {
        const val DANGLING_POINTER = "dangling_pointer"
    }
}
