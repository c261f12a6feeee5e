package com.dorvania.yicamera.util

/**
 * Checks of a camera name's characters, which pick its length limit: a name holding Chinese
 * characters is held to the shorter one.
 */
object TextCheckUtils {
    private val CHINESE = Regex("[\\u4e00-\\u9fa5]")

    /**
     * Whether the text holds a Chinese (CJK) character.
     */
    @JvmStatic
    fun containsChinese(text: String): Boolean = CHINESE.containsMatchIn(text)

    /**
     * Whether the text holds no Chinese character.
     */
    @JvmStatic
    fun isAllChar(text: String): Boolean = !containsChinese(text)

    /**
     * The check that picks the shorter, Chinese-name limit.
     */
    @JvmField
    val checker = Checker { containsChinese(it) }

    fun interface Checker {
        fun check(text: String): Boolean
    }
}
