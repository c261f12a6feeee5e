/*
 * Models a call button's binding, meaning a button number and uid with the users bound to it, and
 * builds a list of these from a JSON array. The parser reads at most two top-level elements and,
 * inside each one, every object in configUserInfoList.
 */
package com.syvolin.yiplayer.bean

import androidx.annotation.Keep

import java.util.ArrayList

import org.json.JSONArray

/**
 * 绑定人员
 */
@Keep
public class CallConfigUserInfo {

    var configUser: ArrayList<ConfigUserInfo> = arrayListOf()
    var buttonNumber: String = ""
    var uid: String = ""

    @Keep
    class ConfigUserInfo {
        var userId: String = ""
        var userName: String = ""
    }

    companion object {
        @JvmStatic
        fun parseCallConfigUserList(array: JSONArray): ArrayList<CallConfigUserInfo> {
            val list: ArrayList<CallConfigUserInfo> = arrayListOf()
            try {
                val total = array.length()
                for (i in 0 until total) {
                    // The cap counts positions, not parsed entries: if element 0 is not an object
                    // it is skipped and only element 1 is read, which gives one result.
                    if (i >= 2)
                        break//最多只取前2个
                    // optJSONObject gives null for a non-object element; such an element
                    // is skipped.
                    val json = array.optJSONObject(i) ?: continue
                    val info =
                        CallConfigUserInfo()
                    // optString returns an empty string for a missing key, so these non-null
                    // fields stay non-null.
                    info.buttonNumber = json.optString("buttonNumber")
                    info.uid = json.optString("uid")
                    // Null when the key is missing; treated as an empty list.
                    val configuserinfolist = json.optJSONArray("configUserInfoList")
                    val length = configuserinfolist?.length() ?: 0
                    for (j in 0 until length) {
                        val user = configuserinfolist.optJSONObject(j) ?: continue
                        val user2 =
                            ConfigUserInfo()
                        user2.userId = user.optString("userId")
                        user2.userName = user.optString("userName")
                        info.configUser.add(user2)
                    }
                    list.add(info)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }
    }
}
