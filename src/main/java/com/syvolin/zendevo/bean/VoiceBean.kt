/*
 * Describes one voice entry by numeric id and type, a name, a url, an md5 string and two integer
 * flags; writeToParcel and the Parcel constructor mirror each other field by field so that CREATOR
 * can rebuild an equal instance.
 */
package com.syvolin.zendevo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VoiceBean(
    var id: Int = -1,
    var type: Int = 2,
    var name: String = "",
    var url: String = "",
    var md5: String = "",
    var flag: Int = 1,
    var isSelect: Int = 0
) : Parcelable {
    /**
     * Four ints and three strings are interleaved, so swapping any two reads shifts every later
     * field, and a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(md5)
        parcel.writeInt(flag)
        parcel.writeInt(isSelect)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceBean> {
        override fun createFromParcel(parcel: Parcel): VoiceBean {
            return VoiceBean(parcel)
        }

        override fun newArray(size: Int): Array<VoiceBean?> {
            return arrayOfNulls(size)
        }
    }

}
