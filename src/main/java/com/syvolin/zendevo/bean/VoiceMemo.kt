/*
 * Holds one voice reminder (owner, name, repeat type, time periods, attached voice fields,
 * reminder count and enabled flag) and passes it between Android components as a Parcelable.
 * writeToParcel writes the twelve fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.syvolin.zendevo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VoiceMemo(
    var id: Int = -1,
    var uid :String = "",
    var name: String = "",
    var type: Int = 1,//"0:不重复，1:每天重复，2:自定义重复"
    var timePerious: MutableList<TimePeriod>,
    var voiceId: Int = -1,
    var voiceMd5: String? = null,
    var voiceUrl: String? = null,//下载地址(需要进行uploadUrl解密)
    var voiceName: String? = null,
    var number : Int = 2, //提醒次数0:无限制，大于0有限制
    var enable : Int = 1 ,
    var createBy : Int = 0
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null uid, name or period
     * list throws on !!, while the three voice strings may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createTypedArrayList(TimePeriod.CREATOR)!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * Unlike the primary constructor's defaults, this sets voiceMd5, voiceUrl and voiceName to
     * empty strings rather than null.
     */
    constructor():this(
        -1,
        "",
        "",
        1,
        mutableListOf(),
        -1,
        "",
        "",
        "",
        2,
        1,
        0,)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeTypedList(timePerious)
        parcel.writeInt(voiceId)
        parcel.writeString(voiceMd5)
        parcel.writeString(voiceUrl)
        parcel.writeString(voiceName)
        parcel.writeInt(number)
        parcel.writeInt(enable)
        parcel.writeInt(createBy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceMemo> {
        override fun createFromParcel(parcel: Parcel): VoiceMemo {
            return VoiceMemo(parcel)
        }

        override fun newArray(size: Int): Array<VoiceMemo?> {
            return arrayOfNulls(size)
        }
    }
}
