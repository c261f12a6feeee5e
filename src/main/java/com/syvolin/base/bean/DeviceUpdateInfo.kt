package com.syvolin.base.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Firmware update state of one device. The "m" fields and fileName/sdFlag come from the update
 * check (Gson fills them by these field names); the "n" fields are what the app itself knows
 * about the device (current and previous version, branch name, region protocol, silent-upgrade
 * and rollback support); the "x" fields carry OTA progress from backends that report it.
 * It travels between screens as the "CAMERA_UPDATE_INFO_PARCELABLE" extra.
 */
class DeviceUpdateInfo() : Parcelable {
    @JvmField var mNeedUpdate: Boolean = false
    @JvmField var mForceUpdate: Boolean = false
    @JvmField var mNewVersion: String? = null
    @JvmField var mNewMessage: String? = null
    @JvmField var multiMessage: String? = null
    @JvmField var mDownloadPath: String? = null
    @JvmField var fileName: String? = null
    @JvmField var mMd5Code: String? = null
    /** 1 when the update needs a memory card in the camera. */
    @JvmField var sdFlag: Int = 0

    @JvmField var nCurrentVersion: String? = null
    @JvmField var nPreVersion: String? = null
    @JvmField var nSname: String? = null
    @JvmField var nProtocol: String? = null
    /** 0: not supported; otherwise supported, 2 meaning switched on. */
    @JvmField var nSilentUpgrade: Int = 0
    @JvmField var nSupportRecover: Boolean = false

    @JvmField var xUpdating: Boolean = false
    @JvmField var xOtaProgress: Int = 0
    @JvmField var xOtaStatus: String? = null
    @JvmField var xOtaFailedCode: Int = 0
    @JvmField var xOtaFailedReason: String? = null

    private constructor(parcel: Parcel) : this() {
        mNeedUpdate = parcel.readByte().toInt() != 0
        mForceUpdate = parcel.readByte().toInt() != 0
        mNewVersion = parcel.readString()
        mNewMessage = parcel.readString()
        multiMessage = parcel.readString()
        mDownloadPath = parcel.readString()
        fileName = parcel.readString()
        mMd5Code = parcel.readString()
        sdFlag = parcel.readInt()
        nCurrentVersion = parcel.readString()
        nPreVersion = parcel.readString()
        nSname = parcel.readString()
        nProtocol = parcel.readString()
        nSilentUpgrade = parcel.readInt()
        nSupportRecover = parcel.readByte().toInt() != 0
        xUpdating = parcel.readByte().toInt() != 0
        xOtaProgress = parcel.readInt()
        xOtaStatus = parcel.readString()
        xOtaFailedCode = parcel.readInt()
        xOtaFailedReason = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (mNeedUpdate) 1 else 0)
        dest.writeByte(if (mForceUpdate) 1 else 0)
        dest.writeString(mNewVersion)
        dest.writeString(mNewMessage)
        dest.writeString(multiMessage)
        dest.writeString(mDownloadPath)
        dest.writeString(fileName)
        dest.writeString(mMd5Code)
        dest.writeInt(sdFlag)
        dest.writeString(nCurrentVersion)
        dest.writeString(nPreVersion)
        dest.writeString(nSname)
        dest.writeString(nProtocol)
        dest.writeInt(nSilentUpgrade)
        dest.writeByte(if (nSupportRecover) 1 else 0)
        dest.writeByte(if (xUpdating) 1 else 0)
        dest.writeInt(xOtaProgress)
        dest.writeString(xOtaStatus)
        dest.writeInt(xOtaFailedCode)
        dest.writeString(xOtaFailedReason)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceUpdateInfo> = object : Parcelable.Creator<DeviceUpdateInfo> {
            override fun createFromParcel(parcel: Parcel): DeviceUpdateInfo = DeviceUpdateInfo(parcel)
            override fun newArray(size: Int): Array<DeviceUpdateInfo?> = arrayOfNulls(size)
        }
    }
}
