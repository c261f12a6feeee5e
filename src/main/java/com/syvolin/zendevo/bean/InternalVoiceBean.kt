/*
 * Carries two VoiceBean entries, a selection flag and a name through a Parcel; the constructor
 * that reads a Parcel must consume the fields in the same order writeToParcel emits them.
 */
package com.syvolin.zendevo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InternalVoiceBean(
    var woman: VoiceBean,
    var man: VoiceBean,
    var isSelect: Int,
    var name:String
) : Parcelable {
    /**
     * The non-null assertions throw if either bean or the name comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<VoiceBean>(VoiceBean::class.java.classLoader)!!,
        parcel.readParcelable<VoiceBean>(VoiceBean::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name before the contents, which is why the reading side
        // passes VoiceBean's class loader.
        parcel.writeParcelable(woman, flags)
        parcel.writeParcelable(man, flags)
        parcel.writeInt(isSelect)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternalVoiceBean> {
        override fun createFromParcel(parcel: Parcel): InternalVoiceBean {
            return InternalVoiceBean(parcel)
        }

        override fun newArray(size: Int): Array<InternalVoiceBean?> {
            return arrayOfNulls(size)
        }
    }

}
