/*
 * Holds a baby's diary and sleep alert states and turns them into a signed request body.
 * signRequest puts the three states, the user id, a fixed seq of "1" and the current millisecond
 * timestamp into a key-sorted map. It signs the map with ParamHelper.encryptParams, using the
 * token and the secret joined by "&". It then copies the same string values into
 * SignedDiaryRequest, so every sent field must equal its signed counterpart.
 */
package com.syvolin.obtevel.mybaby

import com.google.gson.annotations.Expose
import app.http.ParamHelper
import java.util.TreeMap

class AlertInfo {
    @Expose
    var babyId: Long = 0

    @Expose
    var diaryState: Int = 0

    @Expose
    var sleepState: Int = 0

    constructor()

    constructor(babyid: Long, diary: Int, sleep: Int) {
        this.babyId = babyid
        this.diaryState = diary
        this.sleepState = sleep
    }

    fun signRequest(userAccount: String, userToken:String, userTokenSecret: String): SignedDiaryRequest {
        // the TreeMap keeps the parameters sorted by key for signing
        val nonsigned = TreeMap<String, String>()
        // The timestamp is read once so the signed value and the sent value are identical; reading
        // the clock twice could make them differ by a millisecond.
        val timestamp = System.currentTimeMillis()
        nonsigned.put("diaryState", diaryState.toString())
        // babyId travels under the key "id", both in the signed map and in SignedDiaryRequest.
        nonsigned.put("id", babyId.toString())
        nonsigned.put("sleepState", sleepState.toString())
        nonsigned.put("userid", userAccount)
        nonsigned.put("seq", "1")
        nonsigned.put("timestamp", timestamp.toString())
        val signkey = "${userToken}&${userTokenSecret}"
        val hmac = ParamHelper.encryptParams(nonsigned, signkey)
        return SignedDiaryRequest(
                diaryState.toString(),
                sleepState.toString(),
                babyId.toString(),
                "1",
                timestamp.toString(),
                hmac,
                userAccount
        )
    }

    /**
     * The seq default of "1" matches the value that signRequest signs and passes explicitly.
     */
    class SignedDiaryRequest(diaryState: String, sleepState: String, id: String,
                             seq: String = "1", timestamp: String, hmac: String, userid: String) {
        @Expose
        var diaryState: String = diaryState

        @Expose
        var sleepState: String = sleepState

        @Expose
        var id: String = id

        @Expose
        var seq: String = seq

        @Expose
        var timestamp: String = timestamp

        @Expose
        var hmac: String = hmac

        @Expose
        var userid: String = userid

    }
}
