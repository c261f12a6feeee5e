/*
 * Models a serializable diary entry. It derives a local thumbnail path from the cache directory
 * and creation date, and builds a SignedRequest whose hmac covers the same fields it sends. The
 * companion exposes integer codes for the type field.
 */
package com.syvolin.obtevel.diary

import android.content.Context

import app.http.ParamHelper
import app.listener.StorageHelper

import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.fastjson.serializer.SerializerFeature
import com.google.gson.annotations.Expose
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.ServiceLocator

import java.io.File
import java.io.Serializable
import java.util.TreeMap

class BabyDiary : Serializable {
    /**
     * Returns null without a context or when no StorageHelper is found; otherwise it asks for a
     * file under ivCache/<ISO date of createTime> named devUid_createTime.jpg, e.g. abc_1000.jpg
     * for devUid abc and createTime 1000.
     */
    fun getThumbnailLocalPath(context: Context?): String? {
        if (context == null) {
            return null
        }
        val locator = ServiceLocator
        val service = locator.find(StorageHelper::class.java)
        return service?.createUniqueFile((getCacheDirName() ?: "") + File.separator + DateUtil2.formatIsoDate(createTime), (devUid ?: "") + '_'.toString() + createTime + ".jpg")
    }

    // Builds the request with an HMAC over the sorted parameters, keyed by token and token secret
    fun toBean(userAccount: String, userToken: String, userTokenSecret: String): SignedRequest {
        val timestamp = System.currentTimeMillis().toString()
        // A TreeMap keeps its keys sorted, so iteration order is fixed: babyId, description, id,
        // seq, timestamp, userid.
        val params = TreeMap<String, String>()
        params["seq"] = "1"
        params["timestamp"] = timestamp
        params["id"] = id.toString()
        params["userid"] = userAccount
        params["babyId"] = babyId.toString()
        // A null description is signed as an empty string, the same value put into the request
        // below.
        params["description"] = description ?: ""
        // The key joins token and secret with '&', so token t and secret s give t&s.
        val ak = userToken + '&'.toString() + userTokenSecret
        val hmac = ParamHelper.encryptParams(params, ak)
        return SignedRequest("1", timestamp, id.toString(), userAccount, babyId.toString(), description
                ?: "", hmac)
    }

    /**
     * Holds a per-baby entry count for one date, with every field exposed to Gson.
     */
    open class DiaryStat (@Expose var babyId: Long, @Expose var date: Long, @Expose var count: Int)

    companion object {
        private val BABY_DIARY_NO_SERVICE = 0 // 无服务
        private val BABY_DIARY_EXPIRED = -1 // 已过期
        private val BABY_DIARY_EMPTY = 1 // 空数据服务
        private val BABY_DIARY_CONTENT = 2  // 日志数据
        private val BABY_DIARY_TRIAL = 3  // free trial service
        private val CACHE_DIR_STR = "ivCache"
        fun getNoServiceType(): Int = BABY_DIARY_NO_SERVICE

        fun getExpiredType(): Int = BABY_DIARY_EXPIRED

        fun getEmptyType(): Int = BABY_DIARY_EMPTY

        fun getContentType(): Int = BABY_DIARY_CONTENT

        fun getTrialType(): Int = BABY_DIARY_TRIAL

        fun getCacheDirName(): String = CACHE_DIR_STR
    }

    var id = 0L

    var userId: String = ""

    var babyId = 0L

    var headId = 0L
    @JSONField(serialzeFeatures = arrayOf(SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullStringAsEmpty))
    var description: String? = ""

    var imageUrl: String = ""

    var createTime = 0L

    /**
     * New entries default to the content type code, 2.
     */
    var type = BABY_DIARY_CONTENT


    var devUid: String = ""

    var sourceType = 0

    var nonce: String = ""

    open class SignedRequest {
        @Expose
        var seq: String = ""
        @Expose
        var timestamp: String = ""
        @Expose
        var itemId: String = ""
        @Expose
        var userId: String = ""
        @Expose
        var babyId: String = ""
        @Expose
        var description: String = ""
        @Expose
        var hmac: String = ""

        /**
         * The id argument is stored as itemId, so the hmac was computed under the key id while the
         * body names the field itemId.
         */
        constructor(seq: String, timestamp: String, id: String, userid: String, babyId: String, description: String, hmac: String) {
            this.seq = seq
            this.timestamp = timestamp
            this.itemId = id
            this.userId = userid
            this.babyId = babyId
            this.description = description
            this.hmac = hmac
        }
    }
}
