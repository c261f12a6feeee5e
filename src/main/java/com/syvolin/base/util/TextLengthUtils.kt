/*
 * Measures text so that characters from U+4E00 up to U+9FA5 count as 2 and every other UTF-16 char
 * counts as 1. It also finds where to cut text to remove a given measured length.
 */
package com.syvolin.base.util

class TextLengthUtils {
    companion object {
        /**
         * 计算字符串长度，中文算两个
         */
        @JvmStatic
        fun countLength(text: CharSequence?): Int {
            if (text == null) {
                return 0
            }
            if (text.isEmpty()) {
                return 0
            }
            var len = 0
            // For example, "ab中文" measures 1 + 1 + 2 + 2 = 6.
            for (i in text.indices) {
                val c = text[i]
                len += charLength(c)
            }
            return len
        }

        // 中文字符长度为2，其他为1
        fun charLength(c: Char): Int {
            return if (isChinese(c)) 2 else 1
        }

        /**
         * 从end向start倒序扣减字符长度，扣满deleteCount时返回该下标，否则返回0
         */
        @JvmStatic
        fun findCutIndex(source: CharSequence, start: Int, end: Int, deleteCount: Int): Int {
            var remaining = deleteCount
            // Counts back from end - 1 and returns the index where the removed width first reaches
            // deleteCount. For "ab中文" with start 0, end 4 and deleteCount 3, the remaining count
            // goes 3 → 1 at index 3 and 1 → -1 at index 2, so the method returns 2.
            for (i in end - 1 downTo start) {
                remaining -= charLength(source[i])
                if (remaining <= 0) {
                    return i
                }
            }
            // This 0 is also returned when the range is too short to cover deleteCount, which
            // looks the same as a cut at index 0.
            return 0
        }

        fun isChinese(c: Char): Boolean {
            return c >= '\u4e00' && c < '\u9fa6'
        }

        fun isEmpty(str: String?) = (str == null) || (str.isEmpty())

        /** A code or name that is empty or only blanks. */
        @JvmStatic
        fun isInvalid(text: CharSequence?) = text.isNullOrBlank()
    }
}
