/*
 * Maps a server reply into a BabySwitch for the baby id fixed at construction, and fits use as an
 * RxJava map step. A successful reply has its data read as a JSON object holding integer fields
 * "sleepState" and "diaryState". A failed reply, or data that cannot be read that way, is logged
 * and yields a BabySwitch with both switches set to 0.
 */
package com.syvolin.obtevel

import com.google.gson.JsonElement
import com.syvolin.obtevel.mybaby.BabySwitch
import com.syvolin.log.AntsLog
import io.reactivex.functions.Function

internal class BabySwitchMapper(private val babyId: Long) : Function<BaseResponse<JsonElement>, BabySwitch> {
  override fun apply(response: BaseResponse<JsonElement>): BabySwitch = toBabySwitch(response)

  private fun toBabySwitch(response: BaseResponse<JsonElement>): BabySwitch {
    return if (response.isSuccess) {
      // 返回的是 Json 需要解析处理
      try {
        // If the key is missing, get returns null and asInt then throws; a non-object or
        // non-numeric value also throws, and the catch below handles all of these.
        val sleepSwitch = response.data.asJsonObject.get("sleepState").asInt
        val diarySwitch = response.data.asJsonObject.get("diaryState").asInt
        BabySwitch(
            babyId = babyId,
            diarySwitch = diarySwitch,
            sleepSwitch = sleepSwitch)
      } catch (e: Exception) {
        AntsLog.e(BabyInfoManager.TAG, "${e.message} return default babyswitch")
        e.printStackTrace()
        BabySwitch(
            babyId = babyId,
            diarySwitch = 0,
            sleepSwitch = 0)
      }
    } else {
      // A failed reply takes the same zeroed default as a parse error, so downstream code cannot
      // tell the two apart.
      AntsLog.e(BabyInfoManager.TAG, "getBabySwitch failed : ${response.message}")
      BabySwitch(
          babyId = babyId,
          diarySwitch = 0,
          sleepSwitch = 0)
    }
  }
}
