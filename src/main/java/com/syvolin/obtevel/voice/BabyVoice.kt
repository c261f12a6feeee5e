/*
 * Stores a recorded voice clip as a Room row in baby_voice and as a Gson model, and builds signed
 * request bodies for it. Upload and edit bodies each put their values with the user id, seq "1"
 * and the current millisecond timestamp into a key-sorted TreeMap. That map is signed by
 * ParamHelper.encryptParams with the token and secret joined by "&". Each body repeats the signed
 * values beside the signature.
 */
package com.syvolin.obtevel.voice

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.http.ParamHelper
import java.io.File
import java.util.TreeMap

@Entity(tableName = "baby_voice")
class BabyVoice {
    @Expose
    @SerializedName("id")
    @ColumnInfo
    @PrimaryKey
    var id: Long = 0

    @Expose
    @SerializedName("playDuration")
    @ColumnInfo
    var playDuration: Int = 0

    @Expose
    @ColumnInfo
    var modifiedTime: Long = 0

    /**
     * fileSize is neither stored by Room nor exposed to Gson; its only shown use is the upload
     * signature, so it must be set before signUploadRequest.
     */
    @Ignore
    var fileSize: Int = 0

    @Expose
    @SerializedName("name")
    @ColumnInfo(collate = ColumnInfo.UNICODE)
    var name: String = ""

    @Expose
    @SerializedName("fileUrl")
    @ColumnInfo
    var fileUrl: String = ""

    @Expose
    @SerializedName("userid")
    @ColumnInfo
    var userid: String = ""

    @ColumnInfo
    var localPath: String = ""

    fun isRemote(): Boolean {
        // Returns true for every instance, so getPlayableUrl falls back to fileUrl whenever no
        // local file is usable.
        return true
    }

    /**
     * Example: with localPath "/a.amr" and no such file on disk, the result is fileUrl; with an
     * empty localPath, the file check is skipped.
     */
    fun getPlayableUrl(): String {
        return if (localPath.isNotEmpty() && File(localPath).exists()) localPath else
            if (isRemote()) fileUrl else ""
    }

    fun signUploadRequest(userAccount: String, userToken:String, userTokenSecret: String): SignedUploadRequest {
        // the TreeMap keeps the parameters sorted by key for signing
        val nonsigned = TreeMap<String, String>()
        val nowTimestamp = System.currentTimeMillis()
        nonsigned.put("fileSize", fileSize.toString())
        nonsigned.put("fileUrl", fileUrl)
        nonsigned.put("name", name.toString())
        nonsigned.put("playDuration", playDuration.toString())
        // sourceType is fixed at "20", and the body gets the same literal.
        nonsigned.put("sourceType", "20")
        nonsigned.put("userid", userAccount)
        nonsigned.put("seq", "1")
        nonsigned.put("timestamp", nowTimestamp.toString())
        val signkey = "${userToken}&${userTokenSecret}"
        val hmac = ParamHelper.encryptParams(nonsigned, signkey)
        return SignedUploadRequest(
                fileSize.toString(),
                fileUrl,
                name,
                playDuration.toString(),
                "20",
                userAccount,
                "1",
                nowTimestamp.toString(),
                hmac
        )
    }

    /**
     * Copies only name and fileUrl; id, playDuration, localPath and the other fields keep their
     * current values.
     */
    fun copyFrom(babyvoice: BabyVoice) {
        this.name = babyvoice.name
        this.fileUrl = babyvoice.fileUrl
    }

    class SignedVoiceEdit(id: String, name: String, userAccount: String, userToken:String, userTokenSecret: String) {
        @Expose
        var id: String = id
        @Expose
        var name: String = name
        @Expose
        var userid: String = userAccount
        @Expose
        var seq: String = "1"
        /**
         * Property initializers run in declaration order before init, so this timestamp already
         * exists when init signs it, and the sent value equals the signed one.
         */
        @Expose
        var timestamp: String = System.currentTimeMillis().toString()
        @Expose
        var hmac: String

        init {
            val nonsigned = TreeMap<String, String>()
            nonsigned.put("id", id)
            nonsigned.put("name", name)
            nonsigned.put("userid", userAccount)
            nonsigned.put("seq", "1")
            nonsigned.put("timestamp", timestamp)
            val signkey = "${userToken}&${userTokenSecret}"
            hmac = ParamHelper.encryptParams(nonsigned, signkey)
        }
    }

    class SignedUploadRequest(fileSize: String, fileUrl: String, name: String,
                              playDuration: String, sourceType: String, userid: String,
                              seq: String, timestamp: String, hmac: String) {
        @Expose
        var fileSize: String = fileSize
        @Expose
        var fileUrl: String = fileUrl
        @Expose
        var name: String = name
        @Expose
        var playDuration: String = playDuration
        @Expose
        var sourceType: String = sourceType
        @Expose
        var userid: String = userid
        @Expose
        var seq: String = seq
        @Expose
        var timestamp: String = timestamp
        @Expose
        var hmac: String = hmac
    }
}
