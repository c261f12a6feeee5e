/*
 * Models one wallpaper choice and parses a JSON array of them into a list, one entry per element,
 * in order.
 */
package com.syvolin.yiplayer.bean

import androidx.annotation.Keep

import java.util.ArrayList

import org.json.JSONArray

@Keep
public class CallWallpaperInfo {

    var wallpaperId: Int = 0
    var url: String = ""
    var isSelected: Int = 0

    companion object {
        @JvmStatic
        fun parseWallpaperList(array: JSONArray): ArrayList<CallWallpaperInfo> {
            val list: ArrayList<CallWallpaperInfo> = arrayListOf()
            try {
                val total = array.length()
                for (i in 0 until total) {
                    val json = array.optJSONObject(i)
                    val info = CallWallpaperInfo()
                    // The JSON keys differ from the field names: id fills wallpaperId and isSelect
                    // fills isSelected. optInt gives 0 when a key is missing.
                    info.wallpaperId = json.optInt("id")
                    info.url = json.optString("url")
                    info.isSelected = json.optInt("isSelect")
                    list.add(info)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }
    }
}
