/*
 * Builds and holds the home-page top function entries, shared through the lazily created instance
 * from getInstance. The constructor fills the list with local defaults. On the China server,
 * requestTopFunctions may replace the list with entries from ApiRequests.getHomePagePosition. It
 * remaps and localises each entry, reports an exposure statistic per position, and posts
 * TopFunctionUpdateEvent on RxBus so listeners re-read topFunctions. A response code other than
 * 20000, or a request error, restores the defaults and still posts the event. Every reader shares
 * this one mutable list, which both methods clear and refill.
 */
package com.dorvania.yicamera.util

import android.text.TextUtils
import app.api.ApiRequests
import app.config.CountryManager
import event.TopFunctionUpdateEvent
import app.image.AdTitleManager
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.TopFunction
import com.dorvania.yicamera.db.DeviceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.log.AntsLog
import eventbus.RxBus
import org.json.JSONObject

class TopFunctionUtil {
    /**
     * 热门工能集合
     */
    val topFunctions: MutableList<TopFunction> = mutableListOf()

    init {
        loadDefaultFunctions()
    }

    /**
     * 加载默认热门功能
     */
    fun loadDefaultFunctions() {
        topFunctions.clear()

        val subTitleInfo = AdTitleManager.getInstance().getCurrentAdTitle()

        // The localType 0 entry is added only when no device is visible or a cloud device exists;
        // the localType 5 entry below is always added.
        if (DeviceManager.getInstance().getVisibleDevices().isEmpty() || DeviceManager.getInstance()
                .hasCloudDevice()
        ) {
            topFunctions.add(TopFunction().apply {
                iconUrl = R.drawable.b00
                nameCn = AntsApplication.getAntsApplication().getString(R.string.tC2)
                // 角标优先使用 gif，其次使用 home 字段
                if (subTitleInfo != null) {
                    if (!TextUtils.isEmpty(subTitleInfo!!.getCloudGifUrl())) {
                        cornerMarkType = 2
                        cornerMark = subTitleInfo!!.getCloudGifUrl()
                    } else if (!TextUtils.isEmpty(
                            subTitleInfo!!.getHome()
                        )
                    ) {
                        cornerMarkType = 1
                        cornerMark = subTitleInfo!!.getHome()
                    }
                }
                localType = 0
            })
        }

        if (!PlatformUtils.isPrivileged()) {
            if (CountryManager.isChinaServer()) {
            } else {
            }
        } else {
        }

        topFunctions.add(TopFunction().apply {
            iconUrl = R.drawable.d00
            nameCn = AntsApplication.getAntsApplication().getString(R.string.Sx2)
            localType = 5
        })
    }

    /**
     * 更新热门功能项
     */
    fun requestTopFunctions() {
        if (CountryManager.isChinaServer()) {
            // With no non-watched devices the request is skipped; the list keeps its current
            // content and no event is posted.
            if (DeviceManager.getInstance().getNonWatchedDevices().isEmpty()) {
                return
            }
            val isCurrentVersion = SecurePreferences.getDefault().getBooleanWithDefault("IS_CURRENT_VERSION", true)
            AntsLog.d("", "----------------1 isCurrentVersion = $isCurrentVersion")
            // The request is also skipped while BannerManager reports review and
            // IS_CURRENT_VERSION is true, which is its default.
            if (BannerManager.getInstance().isUnderReview() && isCurrentVersion) {
                AntsLog.d("", "app under review")
                return
            }
            ApiRequests.getHomePagePosition().subscribe({
                AntsLog.d("updateTopFunction", "-------- " + it)
                if (it.optInt("code") == 20000) {
                    val jsonArray = it.optString("data")
                    if (jsonArray != null) {
                        topFunctions.clear()
                        val dataList = Gson().fromJson<ArrayList<TopFunction>>(
                            jsonArray,
                            object : TypeToken<ArrayList<TopFunction>>() {}.type
                        )
                        topFunctions.addAll(dataList)

                        var isZh = "zh-CN" == CountryManager.updateLanguageTag()
                        var iter = topFunctions.iterator()
                        while (iter.hasNext()) {
                            var item = iter.next()
                            // With redirectType 1, a redirectUrl of "1", "2", "3" or "4" maps to
                            // localType 5, 4, 7 or 8, and any other value maps to 0. For example,
                            // "3" gives 7. Other redirect types keep the localType parsed from the
                            // JSON.
                            if (item.redirectType == 1) {
                                // redirectType 为 1 时，按 redirectUrl 映射本地 localType
                                if ("1" == item.redirectUrl) {
                                    item.localType = 5;
                                } else if ("2" == item.redirectUrl) {
                                    item.localType = 4;
                                } else if ("3" == item.redirectUrl) {
                                    item.localType = 7;
                                } else if ("4" == item.redirectUrl) {
                                    item.localType = 8;
                                } else {
                                    item.localType = 0;
                                }
                            }

                            // Unless the language tag is exactly "zh-CN", nameEn is copied into
                            // nameCn, so the UI can always read nameCn.
                            if(!isZh){
                                item.nameCn = item.nameEn
                            }
                        }

                        for (i in topFunctions.indices) {
                            // Names follow 1-based positions: the third entry gets
                            // homepage_resident3_exposure and homepage_resident3_click. Only the
                            // exposure event is reported here, with the user account and the entry
                            // id.
                            topFunctions.get(i).statistic1 = "homepage_resident" + (i + 1) + "_exposure"
                            topFunctions.get(i).statistic2 = "homepage_resident" + (i + 1) + "_click"
                            var map: HashMap<String, String> = HashMap()
                            map.put("userid", AccountManager.getInstance().getUser().getUserAccount())
                            map.put("id", topFunctions.get(i).id.toString())
                            StatisticHelper.reportEvent(AntsApplication.getAntsApplication(), topFunctions.get(i).statistic1, map)
                        }
                        RxBus.getInstance().post(TopFunctionUpdateEvent())
                        // Returning here skips the default fallback, which runs when the code is
                        // not 20000 or the data is null.
                        return@subscribe
                    }
                }
                //默认数据
                loadDefaultFunctions()
                RxBus.getInstance().post(TopFunctionUpdateEvent())
            }, {
                //默认数据
                loadDefaultFunctions()
                RxBus.getInstance().post(TopFunctionUpdateEvent())
            })
        }
    }

    companion object {
        private var instance: TopFunctionUtil? = null

        /**
         * Double-checked creation under the class lock; the first call runs the constructor, so
         * the default entries are loaded before the instance is returned.
         */
        fun getInstance(): TopFunctionUtil? {
            if (instance == null) {
                synchronized(TopFunctionUtil::class.java) {
                    if (instance == null) {
                        instance = TopFunctionUtil()
                    }
                }
            }
            return instance
        }
    }
}
