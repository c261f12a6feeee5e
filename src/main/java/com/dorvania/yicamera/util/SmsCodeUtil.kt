/*
 * Rate-limits SMS code requests by storing the last request time in SecurePreferences and allowing
 * a new request once more than a minute has passed.
 */
package com.dorvania.yicamera.util

import androidx.compose.runtime.internal.StabilityInferred
import com.syvolin.base.util.SecurePreferences
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
class SmsCodeUtil {

    companion object {
        //一分钟能获取到验证码
        const val INTERVAL = 60*1000
        const val KEY_LAST_GET_SMS_CODE_TIME = "KEY_LAST_GET_SMS_CODE_TIME"

        /**
         * 检验是否可以获取验证码
         */
        @JvmStatic
        fun isSmsCodeCooldownOver(): Boolean {
            val lastTime = getLastSmsCodeTime()
            // A stored 0 means no request has been made yet. Example: saved at 100000 ms and
            // checked at 160000, the gap is 60000, which is not over INTERVAL; the check first
            // passes at 160001. A clock set backwards keeps the check false.
            return lastTime == 0L || System.currentTimeMillis() - lastTime > INTERVAL
        }

        @JvmStatic
        fun getLastSmsCodeTime(): Long = SecurePreferences.getDefault().getLongWithDefault(
            KEY_LAST_GET_SMS_CODE_TIME,
            0L
        )

        @JvmStatic
        fun saveLastSmsCodeTime() {
            SecurePreferences.getDefault()
                .putLong(KEY_LAST_GET_SMS_CODE_TIME, System.currentTimeMillis())
        }
    }
}
