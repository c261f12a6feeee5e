/*
 * Keeps cached copies of server dictionaries and answers whether a country code is blocked.
 * observeDictUpdates asks the server for the current version of each named dictionary and compares
 * it with the version record cached after the last successful update. It fetches only the
 * dictionaries that changed, stores any country black and white lists in the response, then stores
 * the new version record and emits true. Request errors and exceptions emit false.
 * isBlockedCountry reads the cached black list and falls back to a built-in default until an
 * update has stored one.
 */
package com.dorvania.yicamera.manager

import app.api.ApiRequests
import app.rx.CommonObserver
import com.alibaba.android.arouter.utils.TextUtils
import com.dorvania.yicamera.util.PlatformUtils
import com.syvolin.base.util.SecurePreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.ArrayList

class SystemDictConfigManager {

    /**
     * The holder is initialised on first access, so the JVM creates the single instance lazily and
     * thread-safely.
     */
    private object InstanceHolder {
        val INSTANCE = SystemDictConfigManager()
    }

    companion object {
        @JvmStatic
        fun get(): SystemDictConfigManager {
            return InstanceHolder.INSTANCE
        }

        private const val TAG = "SystemDictConfigManager"

        // 黑名单国家json字段
        private const val BLACK_COUNTRY_JSON_KEY = "bct"

        // 白名单国家json字段:
        private const val WHITE_COUNTRY_JSON_KEY = "wct"

        // 默认国家黑名单
        private const val DEFAULT_BLACK_COUNTRIES = "IR,SY,CU,KP"

        // 字典版本号缓存
        private const val DICT_VERSION_KEY = "PREF_KEY_SYS_DICT_VERSION"

        // 缓存国家黑名单
        private const val BLACK_COUNTRY_LIST_KEY = "PREF_KEY_SYS_BLACK_COUNTRY_LIST"

        // 缓存国家白名单
        private const val WHITE_COUNTRY_LIST_KEY = "PREF_KEY_SYS_WHITE_COUNTRY_LIST"
    }

    /**
     * The work runs inside Observable.create, so each subscription sends the requests anew. Both
     * responses are observed on the main thread, so the emitted Boolean arrives there.
     */
    fun observeDictUpdates(dictList: List<String>): Observable<Boolean> {
        val joinDictList = joinDictList(dictList)
        return Observable.create<Boolean> { emitter ->
            ApiRequests.getDictVersion(joinDictList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<JSONObject>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        emitter.onNext(false)
                    }

                    override fun onNext(jsonObject: JSONObject) {
                        try {
                            val code = jsonObject.optInt("code")
                            if (20000 == code) {
                                val data = jsonObject.optJSONObject("data")
                                // The whole data object, as text, becomes the cached version
                                // record once the update succeeds. A null data makes toString
                                // throw, which the outer catch turns into false.
                                val newDictVersion = data.toString()
                                val oldDictVersion = SecurePreferences.getDefault()
                                    .getString(DICT_VERSION_KEY)
                                val needUpdateDictList: MutableList<String> = ArrayList()
                                // If the cached text is not valid JSON, it is treated as absent.
                                val oldDictObject = if (TextUtils.isEmpty(oldDictVersion)) null
                                    else runCatching { JSONObject(oldDictVersion) }.getOrNull()
                                // With no usable cache every requested dictionary is fetched;
                                // otherwise a dictionary is fetched only when its version text
                                // differs. A name missing on either side reads as an empty string,
                                // so cached {"bct":"3"} against new {"bct":"3","wct":"1"}
                                // refetches only wct.
                                if (oldDictObject == null) {
                                    needUpdateDictList.addAll(dictList)
                                } else {
                                    for (dict in dictList) {
                                        if (oldDictObject.optString(dict) != data.optString(dict)) {
                                            needUpdateDictList.add(dict)
                                        }
                                    }
                                }
                                // False here means nothing needed updating, not that a request
                                // failed.
                                if (needUpdateDictList.isEmpty()) {
                                    emitter.onNext(false)
                                } else {
                                    // Only the changed names are requested, joined with commas.
                                    ApiRequests.getDictList(
                                        joinDictList(needUpdateDictList)
                                    )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : CommonObserver<JSONObject>() {
                                            override fun onError(e: Throwable) {
                                                super.onError(e)
                                                emitter.onNext(false)
                                            }

                                            override fun onNext(jsonObject: JSONObject) {
                                                try {
                                                    val code = jsonObject.optInt("code")
                                                    if (20000 == code) {
                                                        val data = jsonObject.optJSONObject("data")
                                                        // The black list is only stored when the key is
                                                        // present in the response.
                                                        if (data.has(BLACK_COUNTRY_JSON_KEY)) {
                                                            // Checking has() rather than emptiness lets an empty
                                                            // value overwrite, and so clear, the cached black
                                                            // list; splitting that empty text then yields only
                                                            // an empty entry, which no real code matches.
                                                            val blackCountryList =
                                                                data.optString(BLACK_COUNTRY_JSON_KEY)
                                                            SecurePreferences.getDefault()
                                                                .putString(
                                                                    BLACK_COUNTRY_LIST_KEY,
                                                                    blackCountryList
                                                                )
                                                        }
                                                        val whiteCountryList =
                                                            data.optString(WHITE_COUNTRY_JSON_KEY)
                                                        // An empty or absent white list is skipped, leaving
                                                        // the previously cached value in place.
                                                        if (!TextUtils.isEmpty(whiteCountryList)) {
                                                            // Unwraps an array that arrived as a quoted string
                                                            // by dropping the quote before the opening bracket
                                                            // and after the closing one, so text like "["A"]"
                                                            // becomes ["A"].
                                                            val realWhiteCountryList =
                                                                whiteCountryList.replace(
                                                                    "\"[",
                                                                    "["
                                                                )
                                                                    .replace("]\"", "]")
                                                            SecurePreferences.getDefault()
                                                                .putString(
                                                                    WHITE_COUNTRY_LIST_KEY,
                                                                    realWhiteCountryList
                                                                )
                                                        }
                                                        // 缓存注意处理异常情况
                                                        SecurePreferences.getDefault()
                                                            .putString(DICT_VERSION_KEY, newDictVersion)
                                                        // Reached only after the lists and the version
                                                        // record are stored. If a list write throws, the
                                                        // version write is skipped, so the next call fetches
                                                        // the same dictionaries again.
                                                        emitter.onNext(true)
                                                    } else {
                                                        // 请求失败
                                                        emitter.onNext(false)
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    emitter.onNext(false)
                                                }
                                            }
                                        })
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            emitter.onNext(false)
                        }
                    }
                })
        }
    }

    /**
     * Adds a comma only once the result is non-empty, so [a, b, c] gives "a,b,c" and an empty list
     * gives "". A leading empty entry also gets no comma after it: ["", b] gives "b".
     */
    private fun joinDictList(dictList: List<String>): String {
        var joinDictList = ""
        for (dict in dictList) {
            if (!TextUtils.isEmpty(joinDictList)) {
                joinDictList += ","
            }
            joinDictList += dict
        }
        return joinDictList
    }

    fun isBlockedCountry(countryCode: String): Boolean {
        return try {
            // Non-global builds never block any country.
            if (!PlatformUtils.isGlobalBuild()) {
                return false
            }
            val blackCountryList = SecurePreferences.getDefault().getStringWithDefault(
                BLACK_COUNTRY_LIST_KEY, DEFAULT_BLACK_COUNTRIES
            )
            // Matching is exact and case-sensitive with no trimming. A cached list "AA, BB" splits
            // into "AA" and " BB", so "BB" is not blocked.
            val blackCountries = blackCountryList.split(",")
            return blackCountries.contains(countryCode)
        } catch (e: Exception) {
            e.printStackTrace()
            // 出现异常默认所有国家都可用
            false
        }
    }
}
