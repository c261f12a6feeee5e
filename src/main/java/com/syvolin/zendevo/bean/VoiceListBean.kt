/*
 * Bundles the user-defined VoiceBean list and the InternalVoiceBean list for passing through a
 * Parcel, relying on each element type's CREATOR to rebuild the items.
 */
package com.syvolin.zendevo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VoiceListBean(var userDefined: MutableList<VoiceBean>, var internal: MutableList<InternalVoiceBean>) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(VoiceBean.CREATOR)!!,
        parcel.createTypedArrayList(InternalVoiceBean.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList stores the size and then each item without its class name, so reading
        // needs the matching CREATOR in the same order.
        parcel.writeTypedList(userDefined)
        parcel.writeTypedList(internal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceListBean> {
        override fun createFromParcel(parcel: Parcel): VoiceListBean {
            return VoiceListBean(parcel)
        }

        override fun newArray(size: Int): Array<VoiceListBean?> {
            return arrayOfNulls(size)
        }
    }

}
