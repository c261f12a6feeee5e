package app.util3

import android.text.TextUtils
import com.dorvania.yicamera.base.AccountManager
import com.syvolin.base.util.Md5Utils
import com.syvolin.camera.util.Base64
import com.syvolin.log.AntsLog

/**
 * Builds and checks the account qrcode: base64 of "k=KamiPhoneIPC&u=<account md5>&t=<sync time>".
 */
class BarcodeUtil {
    companion object {
        const val TAG: String = "BarcodeUtil"

        const val PHONE_KEY: String = "KamiPhoneIPC"

        const val RESULT_SUCCESS: Int = 1
        const val RESULT_INVALID: Int = -1
        const val RESULT_EXPIRED: Int = -2
        const val RESULT_DIFFERENT_USER: Int = -3

        /**
         * Seconds since the epoch, written by createQrCode each time a code is built.
         */
        var syncTime: Long = 0

        /**
         * 30 * 60 = 1800 seconds; compared against the sync time, which is also in seconds.
         */
        const val EXPIRE_SECONDS: Long = 30 * 60L

        /**
         * Check the qrcode from barcode scanner or qrcode creator.
         *
         * @param result          qrcode string from barcode scanner or qrcode creator
         * @param fromPhoneCamera whether decode qrcode from camera
         * @return one of the RESULT_* codes, or 0 for an unknown qrcode not from the phone camera
         */
        @JvmStatic
        fun decodeQrCode(result: String, fromPhoneCamera: Boolean): Int {
            try {
                /**
                 * decode from base64
                 */
                val decodeResult = String(Base64.decode(result), charset("UTF-8"))

                /**
                 * split by &
                 */
                val params = parseQueryParams(decodeResult)

                val k = params["k"]
                /**
                 * user account md5
                 */
                val u = params["u"]

                /**
                 * sync time
                 */
                val t = if (params["t"] == null) "" else params["t"]

                AntsLog.d(
                    TAG, "decodeResult = " + decodeResult + ", k = " + k + ", u = "
                            + u + ", t = " + t
                )
                // A code is accepted only with the expected key and non-empty u and t; anything
                // else counts as invalid from the phone camera and falls through to 0 from other
                // sources.
                if (PHONE_KEY == k && !TextUtils.isEmpty(u) && !TextUtils.isEmpty(t)) {
                    val u2 = Md5Utils.getStringMd5(
                        AccountManager.getInstance().getUser().geAccount()
                    )
                    AntsLog.d(TAG, "u2 = $u2")

                    // The account is checked before the age, so a code for another account reports
                    // RESULT_DIFFERENT_USER even when it is also old.
                    if (u2 != u) {
                        AntsLog.d(TAG, "非同一个用户")
                        return RESULT_DIFFERENT_USER
                    }

                    // t is non-empty here, but a non-numeric value makes toLong throw, which the
                    // catch below turns into RESULT_INVALID or 0.
                    if (isExpired(t!!.toLong())) {
                        AntsLog.d(TAG, "二维码已过时")
                        return RESULT_EXPIRED
                    }

                    return RESULT_SUCCESS
                } else if (fromPhoneCamera) {
                    AntsLog.d(TAG, "无效的二维码")
                    return RESULT_INVALID
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // Bad base64 or other decode failures are reported only for phone camera input.
                if (fromPhoneCamera) {
                    AntsLog.d(TAG, "无效的二维码")
                    return RESULT_INVALID
                }
            }
            return 0
        }

        /**
         * Build qrcode string
         *
         * @return base64 string of account and sync time
         */
        @JvmStatic
        fun createQrCode(): String {
            // Whole seconds, the same unit isExpired compares with.
            syncTime = System.currentTimeMillis() / 1000
            val u = Md5Utils.getStringMd5(
                AccountManager.getInstance().getUser().geAccount()
            )

            val qrcode = "k=" + PHONE_KEY +
                    "&u=" + u +
                    "&t=" + syncTime

            val result = String(Base64.encode(qrcode.toByteArray()))
            AntsLog.d(TAG, "qrcode string = $qrcode, qrcode base64 = $result")
            return result
        }

        /**
         * Check current account's qrcode is expired.
         *
         * @param time qrcode's sync time
         * @return is expired
         */
        @JvmStatic
        fun isExpired(time: Long): Boolean {
            // Expires at exactly 1800 seconds: t = 1000 and now = 2800 gives 1800, so it is
            // expired. A t in the future gives a negative difference and never expires.
            return ((System.currentTimeMillis() / 1000) - time >= EXPIRE_SECONDS)
        }

        /**
         * Parse qrcode params to map
         *
         * @param url Qrcode params got by decoder
         * @return Parsed map
         */
        @JvmStatic
        private fun parseQueryParams(url: String?): Map<String, String> {
            val parsed: MutableMap<String, String> = HashMap()

            if (TextUtils.isEmpty(url)) {
                return parsed
            }

            try {
                var tempStr = url!!
                // Everything up to and including the first '?' is dropped, so a full URL and a
                // bare query parse the same.
                if (tempStr.indexOf('?') != -1) {
                    tempStr = tempStr.substring(tempStr.indexOf('?') + 1)
                }

                // Trailing empty pieces are dropped, and pieces without '=' are skipped below.
                val pairs = tempStr.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                for (pair in pairs) {
                    if (pair.indexOf('=') == -1) {
                        continue
                    }

                    // Splits at the first '=', so "u=a=b" gives key "u" and value "a=b"; a
                    // repeated key keeps its last value.
                    val key = pair.substring(0, pair.indexOf('='))
                    val value = pair.substring(pair.indexOf('=') + 1)

                    parsed.put(key, value)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return parsed
        }
    }
}
