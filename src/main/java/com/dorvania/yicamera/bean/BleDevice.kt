/*
 * Holds one Bluetooth LE scan result and lets it travel between components as a Parcelable. The
 * raw advertising bytes stay unparsed until parseData walks them and fills deviceName and did, so
 * call it before reading those two fields. Parceling writes device, rssi, the raw bytes,
 * isConnectable and did. A rebuilt copy therefore has no scanRecord and an empty deviceName until
 * parseData runs again.
 */
package com.dorvania.yicamera.bean

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.util.CameraAppUtils
import app.log.Logger
import java.util.Locale

@StabilityInferred(parameters = 0)
class BleDevice(
    var device: BluetoothDevice,
    var rssi: Int,
    var scanRecordBytes: ByteArray?,
    var isConnectable: Boolean = true,
    var scanRecord: ScanRecord? = null,
    var did: String = "",
    var deviceName: String = ""
) : Parcelable {

    /**
     * Reads values in the same order writeToParcel writes them. The sixth argument fills did,
     * which leaves deviceName at its empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<BluetoothDevice>(BluetoothDevice::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.createByteArray(),
        parcel.readByte() != 0.toByte(),
        null,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(device, flags)
        parcel.writeInt(rssi)
        parcel.writeByteArray(scanRecordBytes)
        parcel.writeByte((if (isConnectable) 1 else 0).toByte())
        parcel.writeString(did)
    }

    /**
     * Walks the advertising data as hex, reading the device name (type 0x09)
     * and the did prefix (type 0xFF).
     */
    @Synchronized
    fun parseData() {
        if (scanRecordBytes == null) {
            return
        }
        try {
            val hexScanData = CameraAppUtils.toHexString(scanRecordBytes!!)
            var currentData = hexScanData
            // Each advertising structure is one length byte, one type byte and then the data, at
            // two hex chars per byte. The length covers the type byte plus the data, and a 00
            // length marks trailing padding.
            while (currentData.length >= 0x02) {
                val header = currentData.substring(0, 0x02)
                if ("00" == header) {
                    break
                }
                // Example: header 09 gives a length of 10 bytes, so 20 hex chars are consumed: 2
                // for the length, 2 for type 09 and 16 for an 8-byte name. A length that runs past
                // the remaining text makes substring throw, and the catch below swallows it.
                val length = header.toInt(0x10) + 1
                val data = currentData.substring(0, length * 0x02)
                currentData = currentData.substring(length * 0x02, currentData.length)
                val type = data.substring(0x02, 0x04).uppercase(Locale.ROOT)
                val message = data.substring(0x04, data.length).uppercase(Locale.ROOT)
                Logger.debugNonNull("type = 0x$type real data = 0x$message")
                if (type == "09") {
                    val name: String = CameraAppUtils.hexToString(message)
                    Logger.debugNonNull("device name = $name")
                    if (name.length == 16) {
                        if (name.startsWith("CAM_") || name.startsWith("CAT_")) {
                            deviceName = name
                            // did is only extended when it already holds exactly the 8-char value
                            // from a 0xFF structure. Appending the 12 name chars after the 4-char
                            // prefix makes a 20-char did.
                            if (did.length == 0x08) {
                                did += deviceName.substring(0x04, name.length)
                                Logger.debugNonNull("did = $did")
                            }
                        }
                    }
                } else if (type == "FF") {
                    val tempDid: String = CameraAppUtils.hexToString(message)
                    Logger.debugNonNull("prefDid = $tempDid")
                    // Only the first 8-char value counts. If the name arrived earlier, its suffix
                    // is appended here, so either order of the two structures yields the same did.
                    if (tempDid.length == 0x08 && did.isEmpty()) {
                        if (deviceName.length == 0x10) {
                            did = tempDid + deviceName.substring(0x04, deviceName.length)
                        } else {
                            did = tempDid
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object CREATOR : Parcelable.Creator<BleDevice> {
        override fun createFromParcel(parcel: Parcel): BleDevice {
            return BleDevice(parcel)
        }

        override fun newArray(size: Int): Array<BleDevice?> {
            return arrayOfNulls(size)
        }
    }
}
