package com.syvolin.obtevel.mybaby

import app.http.ParamHelper
import com.google.gson.annotations.Expose
import com.syvolin.obtevel.BabyInfo
import java.util.TreeMap

/**
 * A baby's two switches as the baby server keeps them (bs/v8/baby/switch): the diary
 * (diaryState) and the sleep video (sleepState), 1 on and 0 off.
 */
class BabyDiaryRecord(
        var babyId: Long = BabyInfo.BABYID_NOTSET,
        var diaryState: Int = 0,
        var sleepState: Int = 0
) {

    /**
     * The body that sets the switches: the values as strings, with the hmac over all of them in
     * key order under the key "token&secret", as the other baby requests are signed.
     */
    fun signRequest(userAccount: String, userToken: String, userTokenSecret: String): SignedDiaryRequest {
        val timestamp = System.currentTimeMillis().toString()
        val params = TreeMap<String, String>()
        params["babyId"] = babyId.toString()
        params["diaryState"] = diaryState.toString()
        params["sleepState"] = sleepState.toString()
        params["userid"] = userAccount
        params["seq"] = "1"
        params["timestamp"] = timestamp
        val hmac = ParamHelper.encryptParams(params, "$userToken&$userTokenSecret")
        return SignedDiaryRequest(babyId.toString(), diaryState.toString(), sleepState.toString(),
                userAccount, "1", timestamp, hmac)
    }

    /**
     * Field names equal the keys signed in signRequest.
     */
    class SignedDiaryRequest(
            @Expose var babyId: String,
            @Expose var diaryState: String,
            @Expose var sleepState: String,
            @Expose var userid: String,
            @Expose var seq: String,
            @Expose var timestamp: String,
            @Expose var hmac: String
    )

    override fun toString(): String {
        return "BabyDiaryRecord(babyId=$babyId, diaryState=$diaryState, sleepState=$sleepState)"
    }
}
