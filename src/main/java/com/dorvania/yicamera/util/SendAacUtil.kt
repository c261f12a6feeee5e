/*
 * Reads an AAC file and splits it into ADTS frames kept in a shared list. loadAac fills the list
 * once. It uses a file path saved in SecurePreferences if that path is set. If the saved file is
 * missing, it clears that preference and reads the bundled raw resource instead. parseAdtsFrames
 * scans bytes for frame headers and appends each complete frame. Both methods lock on the list.
 */
package com.dorvania.yicamera.util

import android.content.Context
import com.syvolin.base.util.SecurePreferences
import com.syvolin.log.AntsLog
import com.syvolin.yiplayer.R
import java.io.File
import java.io.IOException
import java.io.InputStream

class SendAacUtil {

    companion object {
        val TAG: String = "SendAacUtil"
        /**
         * Frames build up across parse calls and stay until the list is cleared.
         */
        var aacFrames = ArrayList<ByteArray>()

        @JvmStatic
        fun parseAdtsFrames(data: ByteArray) {
            synchronized(aacFrames) {
                var offset = 0
                try {
                    while (offset < data.size - 7) {
                        // ADTS sync word
                        if ((data[offset].toInt() and 0xFF) == 0xFF && (data[offset + 1].toInt() and 0xF0) == 0xF0) {
                            // A sync match may be a false hit inside audio data. A length that is
                            // zero or runs past the buffer only moves the scan on by one byte.
                            val frameLength = getFrameLength(data, offset)

                            if (frameLength > 0 && offset + frameLength <= data.size) {
                                val frame = data.copyOfRange(offset, offset + frameLength)
                                aacFrames.add(frame)
                                offset += frameLength
                            } else {
                                offset++
                            }
                        } else {
                            offset++
                        }
                    }
                } catch (e: Exception) {
                    AntsLog.e(TAG, "\u89e3\u6790AAC\u6570\u636e\u65f6\u53d1\u751f\u5f02\u5e38", e)
                }
            }
        }

        fun getFrameLength(data: ByteArray, offset: Int): Int {
            if (offset + 5 >= data.size) return -1

            // Builds the 13-bit length from the low 2 bits of byte 3, all of byte 4 and the top 3
            // bits of byte 5. For example, bytes 0x01, 0x0F, 0x20 give 2048 + 120 + 1 = 2169.
            val frameLength = (data[offset + 3].toInt() and 0x03) shl 11 or
                    ((data[offset + 4].toInt() and 0xFF) shl 3) or
                    ((data[offset + 5].toInt() and 0xE0) shr 5)

            return frameLength
        }


        @JvmStatic
        fun loadAac(context: Context?) {
            synchronized(aacFrames) {
                try {
                    // Once frames exist, later calls return at once, so a newly saved path only
                    // takes effect after the list is emptied.
                    if (aacFrames.isNotEmpty()) {
                        return
                    }

                    val filePath = SecurePreferences.getDefault().getStringWithDefault(
                        "PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH",
                        ""
                    )
                    aacFrames.clear()
                    if (filePath!!.isNotEmpty()) {
                        val file = File(filePath)
                        if (!file.exists() || !file.isFile) {
                            AntsLog.e(TAG, "AAC\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u4e0d\u662f\u6709\u6548\u6587\u4ef6: " + filePath)
                            // With the path cleared, control falls through to the raw resource.
                            SecurePreferences.getDefault().putString("PREF_KEY_DRIVE_BEAR_AWAY_AAC_PATH", "")
                        } else {
                            val bytes = file.inputStream().use { it.readBytes() }
                            if (bytes.isNotEmpty()) {
                                parseAdtsFrames(bytes)
                                AntsLog.d(TAG, "\u6210\u529f\u8bfb\u53d6\u672c\u5730AAC\u6587\u4ef6")
                            }
                            // This returns even when the file is empty, which leaves the list
                            // empty without trying the resource.
                            return
                        }
                    }

                    // A null context ends the load with no frames.
                    val input: InputStream = context?.resources?.openRawResource(R.raw.a) ?: return
                    val bytes = input.use { it.readBytes() }
                    parseAdtsFrames(bytes)
                    AntsLog.d(TAG, "\u6210\u529f")
                } catch (e: IOException) {
                    AntsLog.e(TAG, "\u9519\u8bef: \u8bfb\u53d6\u6587\u4ef6\u65f6\u53d1\u751fIO\u5f02\u5e38", e)
                } catch (e: Exception) {
                    AntsLog.e(TAG, "\u9519\u8bef: \u53d1\u751f\u672a\u77e5\u5f02\u5e38", e)
                }
            }
        }
    }
}
