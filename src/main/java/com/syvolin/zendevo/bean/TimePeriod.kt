/*
 * Holds a start time, a comma-separated repeat list and an enable flag, copied to and from a
 * Parcel in the fixed order startTime, repeatday, enable.
 */
package com.syvolin.zendevo.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TimePeriod(var startTime: String="", var repeatday:String="2,3,4,5,6", var enable:Int=1) : Parcelable{
    /**
     * Reads must follow the write order below; a null string read back fails the assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startTime)
        parcel.writeString(repeatday)
        parcel.writeInt(enable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimePeriod> {
        override fun createFromParcel(parcel: Parcel): TimePeriod {
            return TimePeriod(parcel)
        }

        override fun newArray(size: Int): Array<TimePeriod?> {
            return arrayOfNulls(size)
        }
    }

}
