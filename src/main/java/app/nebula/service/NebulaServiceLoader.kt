/*
 * Implements ConfigLoader by fetching the common config, the operate config, the touch config and
 * a page flag through ApiRequests, and reports every result only through a callback. A response
 * counts as valid only when its numeric code equals 20000 and its data string is non-empty; the
 * data is then deserialized with Gson. Errors never reach the caller as exceptions and become null
 * or false instead. The operate, touch and flag requests repeat once after a timestamp error, and
 * before the repeat the server's timestamp is passed to NebulaTracker.
 */
package app.nebula.service

import com.google.gson.Gson
import com.prilelor.bean.CommonConfigBean
import com.prilelor.bean.OperateConfigBean
import com.prilelor.bean.OperateTouchBean
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.log.AntsLog
import app.api.ApiRequests
import nebula.ConfigLoader
import nebula.tracking.NebulaTracker
import org.json.JSONObject

/**
 * Nebula IOT 配置拉取实现
 */
class NebulaServiceLoader : ConfigLoader {

    /**
     * Unlike the other loaders, any error here goes straight to null, with no timestamp retry.
     */
    override fun loadCommonConfig(callBack: (CommonConfigBean?) -> Unit) {
        ApiRequests.getCommonConfig()
            .subscribe({ jsonObject -> parseCommonConfigResponse(callBack, jsonObject) },
                {
                    callBack(null)
                })
    }

    override fun loadOperateConfig(path: String, callBack: (OperateConfigBean?) -> Unit) {
        realRequestOperateConfig(path = path, callBack = callBack)
    }

    override fun queryPageFlag(page: String, key: String, callBack: (Boolean) -> Unit) {
        realRequestOperateTouchTriggered(page = page, key = key, callBack = callBack)
    }

    override fun loadTouchConfig(path: String, page: String, callBack: (OperateTouchBean?) -> Unit) {
       realRequestOperateTouch(path, page, callBack)
    }

    /**
     * canRetry starts true and is passed as false on the repeat, so one call makes at most two
     * requests.
     */
    private fun realRequestOperateTouch(
        path: String,
        page: String,
        callBack: (OperateTouchBean?) -> Unit,
        canRetry: Boolean = true
    ) {
        ApiRequests.getOperateTouch(page)
            .subscribe({ jsonObject ->
                if (jsonObject.opt("code") == 20000) {
                    val dataJson = jsonObject.optString("data")
                    AntsLog.d(LOG_TAG, "requestOperateConfig dataJson = $dataJson")
                    if (dataJson.isNotEmpty()) {
                        // Gson maps the data string onto OperateTouchBean, the same parse step
                        // used by the common and operate config paths.
                        callBack.invoke(Gson().fromJson(dataJson, OperateTouchBean::class.java))
                    } else {
                        callBack.invoke(null)
                    }
                } else {
                    callBack.invoke(null)
                }
            }, {
                // Only a timestamp error that carries a usable timestamp causes the retry; every
                // other failure, or a second timestamp failure, ends with null.
                if (handleTimestampError(it)) {
                    if (canRetry) {
                        AntsLog.d(LOG_TAG, "retry===> realRequestOperateTouch = ${it.message}")
                        realRequestOperateTouch(path, page, callBack, false)
                    } else {
                        callBack.invoke(null)
                    }
                } else {
                    callBack.invoke(null)
                }

            })
    }

    /**
     * The callback gets true only when the code is 20000 and data is non-empty, and false in every
     * other case, errors included.
     */
    private fun realRequestOperateTouchTriggered(
        page: String,
        key: String,
        callBack: (Boolean) -> Unit,
        canRetry: Boolean = true
    ) {
        ApiRequests.updateOperateTouch(page, key)
            .subscribe({
                if (it.opt("code") == 20000) {
                    val dataJson = it.optString("data")
                    AntsLog.d(LOG_TAG, "requestOperateTouchTriggered dataJson = $dataJson")
                    if (dataJson.isNotEmpty()) {
                        callBack.invoke(true)
                    } else {
                        callBack.invoke(false)
                    }
                } else {
                    callBack.invoke(false)
                }
            }, {
                if (handleTimestampError(it)) {
                    if (canRetry) {
                        realRequestOperateTouchTriggered(page, key, callBack, false)
                    } else {
                        callBack.invoke(false)
                    }
                } else {
                    callBack.invoke(false)
                }
                // Runs after the callback on every error path, including the path that starts a
                // retry.
                AntsLog.d(LOG_TAG, "requestOperateTouchTriggered error = ${it.message}")
            })
    }

    private fun parseCommonConfigResponse(
        callBack: (CommonConfigBean?) -> Unit,
        jsonObject: JSONObject
    ) {
        // opt returns the raw value, so only a number equal to 20000 passes; a string "20000"
        // compares unequal and gives null.
        if (jsonObject.opt("code") == 20000) {
            val dataJson = jsonObject.optString("data")
            AntsLog.d(LOG_TAG, "requestOperateConfig dataJson = $dataJson")
            if (dataJson.isNotEmpty()) {
                callBack.invoke(Gson().fromJson(dataJson, CommonConfigBean::class.java))
            } else {
                callBack.invoke(null)
            }
        } else {
            callBack.invoke(null)
        }
    }

    /**
     * Uses the same one-retry scheme as the touch request, and hands successful responses to
     * parseOperateConfigResponse.
     */
    private fun realRequestOperateConfig(
        path: String,
        callBack: (OperateConfigBean?) -> Unit,
        canRetry: Boolean = true
    ) {
        ApiRequests.getOperateConfig()
            .subscribe({ parseOperateConfigResponse(callBack, it) }, {
                if (handleTimestampError(it)) {
                    if (canRetry) {
                        realRequestOperateConfig(path, callBack, false)
                    } else {
                        callBack.invoke(null)
                    }
                } else {
                    callBack.invoke(null)
                }
            })
    }

    private fun parseOperateConfigResponse(
        callBack: (OperateConfigBean?) -> Unit,
        jsonObject: JSONObject
    ) {
        if (jsonObject.opt("code") == 20000) {
            val dataJson = jsonObject.optString("data")
            AntsLog.d(LOG_TAG, "requestOperateConfig dataJson = $dataJson")
            if (dataJson.isNotEmpty()) {
                callBack.invoke(Gson().fromJson(dataJson, OperateConfigBean::class.java))
            } else {
                callBack.invoke(null)
            }
        } else {
            callBack.invoke(null)
        }
    }

    /**
     * Returns true only for an OkHttpException whose ecode equals TIMESTAMP_ERROR_CODE and whose
     * emsg parses as JSON with a non-zero timestamp. When it returns true, it first passes that
     * timestamp to NebulaTracker as the server time. A missing timestamp falls back to 0, which
     * gives false, so no retry happens.
     */
    private fun handleTimestampError(e: Throwable): Boolean {
        if (e is OkHttpException) {
            val errorBodyStr = e.emsg
            if (e.ecode == TIMESTAMP_ERROR_CODE) {
                val timestamp = JSONObject(errorBodyStr).optLong("timestamp", 0)
                if (timestamp != 0L) {
                    NebulaTracker.instance.setServerTime(timestamp)
                    return true
                }
            }
        }
        return false
    }

    companion object {
        private const val LOG_TAG = "IotNebulaServiceLoader"
        /**
         * The ecode that handleTimestampError checks before it reads a server timestamp.
         */
        private const val TIMESTAMP_ERROR_CODE = 99996
    }
}
