package app.image

import com.syvolin.base.util.TextLengthUtils

/**
 * Display width of names: a Chinese character is wide, counting two as in TextLengthUtils.
 */
object StringWidthUtil {

    @JvmStatic
    fun hasWideChars(text: String): Boolean = text.any { TextLengthUtils.isChinese(it) }
}
