package com.syvolin.base.util

import com.syvolin.log.AntsLog

class StringFormatUtils {
    companion object {
        /**
         * Safe string format: returns the format unchanged if formatting fails.
         */
        @JvmStatic
        fun format3(format: String, vararg args: Any?): String {
            return try {
                // Mismatched arguments, such as "%d" given a String, land in the catch and return
                // the raw format.
                format.format(*args)
            } catch (e: Exception) {
                AntsLog.e("StringExt", "Format error: ${e.message}")
                format
            }
        }

        /** The names most callers use for [format3]. */
        @JvmStatic
        fun format2(format: String, vararg args: Any?): String = format3(format, *args)

        @JvmStatic
        fun format(format: String, vararg args: Any?): String = format3(format, *args)
    }
}
