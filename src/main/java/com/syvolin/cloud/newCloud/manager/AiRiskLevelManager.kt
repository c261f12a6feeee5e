/*
 * Keeps the user's AI risk-level switches (low, middle, high) as three booleans in a companion
 * field shared by every instance. It relays fetch, update and feedback calls to CloudManager.
 * fetchLevels only maps the server JSON to a BooleanArray, so callers must pass the result to
 * setLevels before riskLevelOptions reflects it.
 */
package com.syvolin.cloud.newCloud.manager

import com.google.gson.JsonElement
import io.reactivex.Observable

class AiRiskLevelManager {

    /**
     * When AI is supported, this gives the indices of the enabled levels as strings. For example,
     * stored [true, false, true] gives ["0", "2"], and all false gives an empty list. Otherwise
     * all three levels are returned.
     */
    val riskLevelOptions: ArrayList<String>
        get() {
            return if (CloudManager.getInstance().regionConfig.isSupportAi()) {
                val levels = getLevels()
                levels.indices
                    .filter { levels[it] }
                    .mapTo(ArrayList()) { it.toString() }
            } else {
                arrayListOf("0", "1", "2")
            }
        }

    fun getLevels(): BooleanArray {
        // This returns the shared array itself, so writing into it changes the stored levels for
        // all callers.
        return storedLevels
    }

    // 风险等级，key:"uid", "lowLevel", "middleLevel", "highLevel"
    fun fetchLevels(uid: String): Observable<BooleanArray> {
        return CloudManager.getInstance()
            .queryUserCloud(uid)
            .map { parseLevels(it) }
    }

    fun setLevels(levels: BooleanArray) {
        try {
            storedLevels = levels
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateLevel(uid: String, levels: BooleanArray): Observable<JsonElement> {
        return CloudManager.getInstance().updateLevels(uid, levels)
    }

    fun submitFeedback(uid: String, eventId: String, incorrectDesc: String, noRisk: String): Observable<JsonElement> {
        return CloudManager.getInstance().reportIncorrectEvent(
            uid, eventId, incorrectDesc, noRisk
        )
    }

    companion object {
        const val TAG = "AiRiskLevelManager"

        @JvmStatic
        val instance: AiRiskLevelManager = InstanceHolder.holder

        /**
         * 风险等级，key:"uid", "lowLevel", "middleLevel", "highLevel"
         */
        @JvmField
        var storedLevels = booleanArrayOf(true, true, true)

        /**
         * A flag is true only when its value is exactly 1. For example, lowLevel 1, middleLevel 0,
         * highLevel 2 gives [true, false, false]. All reads happen before any write, so a missing
         * key or non-object input leaves all three true.
         */
        private fun parseLevels(jsonElement: JsonElement): BooleanArray {
            val levels = booleanArrayOf(true, true, true)
            try {
                val jsonObject = jsonElement.asJsonObject
                // The value is discarded, but a missing "uid" still throws and sends parsing to
                // the all-true default.
                jsonObject["uid"].asString
                val lowLevel = jsonObject["lowLevel"].asInt
                val middleLevel = jsonObject["middleLevel"].asInt
                val highLevel = jsonObject["highLevel"].asInt
                levels[0] = lowLevel == 1
                levels[1] = middleLevel == 1
                levels[2] = highLevel == 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return levels
        }
    }

    private object InstanceHolder {
        /**
         * The holder object creates the singleton only on first access of instance.
         */
        val holder = AiRiskLevelManager()
    }
}
