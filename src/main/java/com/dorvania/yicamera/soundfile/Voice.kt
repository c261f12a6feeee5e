/*
 * Voice is both a Room row in the _voice table and a Gson model, and it serves the player through
 * VoiceItem by exposing length, id and name. availablePath chooses between the local copy and the
 * remote url. toBean and NameBody build signed request bodies: the values go into a TreeMap, so
 * they are iterated in key order, and are signed by ParamHelper.encryptParams with the salt
 * "token&secret". The resulting hmac is sent along with the same values.
 */
package com.dorvania.yicamera.soundfile

import androidx.annotation.Keep
import androidx.annotation.Nullable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import app.http.ParamHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.syvolin.yiplayer.VoiceItem

import java.io.File
import java.io.Serializable
import java.util.TreeMap

@Keep
@Entity(tableName = "_voice")
@StabilityInferred(parameters = 0)
open class Voice : VoiceItem, Serializable {
    @Expose
    @ColumnInfo
    var createTime: Long = 0L
    /**
     * Named contentLength in JSON; toBean sends it under that same key as a string.
     */
    @Expose
    @SerializedName("contentLength")
    @ColumnInfo
    var fileSize: Int = 0

    @Expose
    @SerializedName("id")
    @ColumnInfo
    @PrimaryKey
    var id: Long = 0L

    @Expose
    @SerializedName("duration")
    @ColumnInfo
    var length: Int = 0

    @Expose
    @SerializedName("name")
    @ColumnInfo(collate = ColumnInfo.UNICODE)
    var name: String = ""

    /**
     * Read from and written to JSON as refId, not userid.
     */
    @Expose
    @SerializedName("refId")
    @ColumnInfo
    var userid: String = ""

    @Expose
    @SerializedName("url")
    @ColumnInfo
    var url: String = ""

    @ColumnInfo
    var path: String = ""

    @Expose
    @Nullable
    @ColumnInfo
    var description: String? = ""

    fun checkUrlValid(): Boolean {
        return true
    }

    // Local file if it exists, otherwise the remote url.
    val availablePath: String
        get() {
            // An empty path counts as missing without touching the filesystem; for example, path
            // "" or a deleted file yields url, and "" comes back only when checkUrlValid is false.
            return if (path.isEmpty() || !File(path).exists()) {
                if (checkUrlValid()) url else ""
            } else path
        }

    override fun getDuration() = length

    override fun getVoiceId() = id.toString()

    override fun getVoiceName() = name

    /**
     * The timestamp is read once and used both in the signed map and in the bean, so the signature
     * covers exactly the values sent. The VoiceBean arguments are positional and must follow its
     * constructor order, in which refId comes before userid; both are userAccount here.
     */
    fun toBean(userAccount: String, userToken: String, userTokenSecret: String): VoiceBean {
        val params = TreeMap<String, String>()
        val timestamp = System.currentTimeMillis()
        params["contentLength"] = fileSize.toString()
        params["url"] = url
        params["name"] = name.toString()
        params["duration"] = length.toString()
        params["serviceType"] = "3"
        params["userid"] = userAccount
        params["refId"] = userAccount
        params["description"] = ""
        params["seq"] = "1"
        params["timestamp"] = timestamp.toString()
        // Sign the sorted parameters with "token&secret".
        val salt = userToken + "&" + userTokenSecret
        val hmac = ParamHelper.encryptParams(params, salt)
        return VoiceBean(
            fileSize.toString(),
            url,
            name,
            "",
            length.toString(),
            "3",
            userAccount,
            userAccount,
            "1",
            timestamp.toString(),
            hmac
        )
    }

    /**
     * Copies only name and url; id, length, fileSize, path and the other fields keep their local
     * values.
     */
    fun updateFromRemoteItem(voice: Voice) {
        this.name = voice.name
        this.url = voice.url
    }

    /**
     * Builds a signed body for a request that carries id and name; the hmac is computed in init,
     * so it is set as soon as the object exists.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    open class NameBody(
        id: String,
        name: String,
        refId: String,
        userAccount: String,
        userToken: String,
        userTokenSecret: String
    ) {
        @Expose
        var id: String

        @Expose
        var name: String

        @Expose
        var refId: String

        @Expose
        lateinit var hmac: String

        @Expose
        var seq: String

        @Expose
        lateinit var timestamp: String

        @Expose
        lateinit var userid: String

        /**
         * The fields are assigned before the map is filled because the map reads this.id,
         * this.name and this.seq.
         */
        init {
            this.id = id
            this.name = name
            this.refId = refId
            seq = "1"
            val params = TreeMap<String, String>()
            this.userid = userAccount
            timestamp = System.currentTimeMillis().toString()
            params["id"] = this.id
            params["name"] = this.name
            params["userid"] = userAccount
            params["refId"] = userAccount
            params["seq"] = this.seq
            params["timestamp"] = timestamp.toString()
            val salt = userToken + "&" + userTokenSecret
            hmac = ParamHelper.encryptParams(params, salt)
        }
    }

    /**
     * Every value is a String, matching the signed TreeMap entries; hmac is the signature that
     * toBean computes over the other fields.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    open class VoiceBean(
        @Expose
        var contentLength: String,
        @Expose
        var url: String,
        @Expose
        var name: String,
        @Expose
        var description: String,
        @Expose
        var duration: String,
        @Expose
        var serviceType: String,
        @Expose
        var refId: String,
        @Expose
        var userid: String,
        @Expose
        var seq: String,
        @Expose
        var timestamp: String,
        @Expose
        var hmac: String
    )
}
