/*
 * Stores a per-account list of RingInfo records as one JSON string in SecurePreferences, under
 * "PREF_KEY_RING_LIST" plus the current user account. Each save or remove reads the whole list
 * through getRingList, indexes it by mac, applies the change and writes the full list back.
 * Records therefore stay unique by mac, and the last write for a mac wins. Save, remove and read
 * catch and print their exceptions, and all of these calls need AccountManager to have a user.
 */
package com.dorvania.yicamera.util

import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.RingInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvolin.base.util.SecurePreferences

class RingInfoUtil {
    companion object {
        @JvmStatic
        fun saveRing(ringInfo: RingInfo) {
            try {
                // associateBy keeps the last record per mac, so duplicates already in storage
                // collapse here. For example, stored [A(mac1), B(mac1)] becomes {mac1: B} before
                // ringInfo replaces or joins it.
                val ringList = getRingList().toMutableList().associateBy { it.mac }.toMutableMap()
                ringList[ringInfo.mac] = ringInfo
                // The map keeps insertion order, so an updated ring keeps its old position and a
                // new mac is appended at the end.
                val listToSave = ringList.values.toList()
                val json = Gson().toJson(listToSave)
                SecurePreferences.getDefault().putString(
                    "PREF_KEY_RING_LIST" + AccountManager.getInstance().user.userAccount,
                    json
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun saveRings(rings: List<RingInfo>) {
            try {
                val ringList = getRingList().toMutableList().associateBy { it.mac }.toMutableMap()
                // Later entries in rings override earlier ones with the same mac, and the whole
                // batch is written once.
                rings.forEach { info ->
                    ringList[info.mac] = info
                }
                val listToSave = ringList.values.toList()
                val json = Gson().toJson(listToSave)
                SecurePreferences.getDefault().putString(
                    "PREF_KEY_RING_LIST" + AccountManager.getInstance().user.userAccount,
                    json
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun removeRing(mac: String?) {
            try {
                // A null or empty mac returns before any read or write.
                if (mac.isNullOrEmpty()) return
                val ringList = getRingList().toMutableList().associateBy { it.mac }.toMutableMap()
                ringList.remove(mac)
                val listToSave = ringList.values.toList()
                val json = Gson().toJson(listToSave)
                SecurePreferences.getDefault().putString(
                    "PREF_KEY_RING_LIST" + AccountManager.getInstance().user.userAccount,
                    json
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getRingList(): List<RingInfo> {
            var infoList: List<RingInfo> = emptyList()
            try {
                val json = SecurePreferences.getDefault().getStringWithDefault(
                    "PREF_KEY_RING_LIST" + AccountManager.getInstance().user.userAccount,
                    null
                ) ?: return emptyList()
                val type = object : TypeToken<List<RingInfo>>() {}.type
                infoList = Gson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return infoList
        }


        @JvmStatic
        fun clearRingList() {
            SecurePreferences.getDefault().remove(
                "PREF_KEY_RING_LIST" + AccountManager.getInstance().user.userAccount
            )
        }

        @JvmStatic
        fun getRingInfoJson(mac: String?): String {
            if (mac.isNullOrEmpty()) {
                return ""
            }
            val ringList = getRingList()
            // Linear scan that returns the first record whose mac matches. The empty string covers
            // both a missing mac and an unknown ring.
            for (info in ringList) {
                if (info.mac == mac) {
                    return Gson().toJson(info)
                }
            }
            return ""
        }
    }
}
