/*
 * Holds one AI magic task as a Room row in table magic_info, keyed by its timestamp, together with
 * runtime-only state. Fields marked @Ignore are not stored by Room and, being transient, are
 * skipped by Gson. The other fields are columns, filePath among them. Rectangles are kept as JSON
 * text in rectJson and read back into RectInfo objects by getRects.
 */
package com.syvolin.yiplayer.task

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.syvolin.yiplayer.Callback2
import com.syvolin.yiplayer.bean.RectInfo
import io.reactivex.disposables.Disposable
import org.json.JSONArray

@Entity(tableName = "magic_info")
class AIMagicTask {
    /**
     * The timestamp doubles as the primary key, so two tasks saved with the same value map to one
     * row.
     */
    @Expose
    @PrimaryKey
    @NonNull
    var timestamp:Long = 0
    @Ignore
    @Transient
    var disposable:Disposable? = null
    @Ignore
    @Transient
    var callback:Callback2<AIMagicTask>? = null
    @Expose
    var userId:String? = null
    @Ignore
    @Transient
    var wholeMagicId:String? = null
    @Ignore
    @Transient
    var wholeMagicUrl:String? = null
    @Ignore
    @Transient
    var partMagicId:String? = null
    @Ignore
    @Transient
    var partMagicUrl:String? = null
    @Expose
    var status = 0
    @Expose
    var hasRead = 0
    @Expose
    var finishTimestamp:Long = 0
    /**
     * Expected to be a JSON array of four-int arrays in x, y, w, h order, which is the format
     * getRects reads.
     */
    @Expose
    var rectJson:String? = null
    /**
     * Returns a new list on each call. A null or empty rectJson gives an empty list. Malformed
     * JSON stops parsing and keeps the rects read so far: "[[10,20,30,40],[1]]" yields one rect,
     * then fails on the short second entry.
     */
    fun getRects(): List<RectInfo> {
        var rectInfoList: MutableList<RectInfo> = ArrayList()
        try {
            if (!TextUtils.isEmpty(rectJson)) {
                val jsonArray: JSONArray = JSONArray(rectJson!!)
                val size = jsonArray.length()
                for (i in 0 until size) {
                    val rectJsonArray: JSONArray = jsonArray.getJSONArray(i)
                    var rectInfo = RectInfo()
                    rectInfo.x = rectJsonArray.getInt(0)
                    rectInfo.y = rectJsonArray.getInt(1)
                    rectInfo.w = rectJsonArray.getInt(2)
                    rectInfo.h = rectJsonArray.getInt(3)
                    rectInfoList.add(rectInfo)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return rectInfoList
    }
    @Ignore
    @Transient
    val bitmaps:MutableList<Bitmap> = ArrayList<Bitmap>()
    var filePath:String = ""

    @Ignore
    @Transient
    val imagePaths:MutableList<String> = ArrayList<String>()

    @Ignore
    @Transient
    val resultPaths:MutableList<String> = ArrayList<String>()
    @Expose
    var resultFilePath:String = ""
    @Expose
    var optimizeFlag = 1
    @Ignore
    @Transient
    var rectInfo:RectInfo = RectInfo()

    override fun toString(): String {
        return "timestamp:$timestamp\n" +
                "filePath:$filePath\n" +
                "wholeMagicId:$wholeMagicId\n" +
                "wholeMagicUrl:$wholeMagicUrl\n" +
                "partMagicId:$partMagicId\n" +
                "partMagicUrl:$partMagicUrl\n" +
                "status:$status\n" +
                "hasRead:$hasRead\n" +
                "userId:$userId\n" +
                "resultFilePath:$resultFilePath\n" +
                "optimizeFlag:$optimizeFlag\n" +
                "finishTimestamp:$finishTimestamp\n"

    }
}
