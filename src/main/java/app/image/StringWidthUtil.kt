package app.image

import com.syvolin.base.util.TextLengthUtils

/**
 * Text width by the app's rule (TextLengthUtils: a Chinese character counts two).
 */
object StringWidthUtil {
    /** Whether the text holds a character that counts two (so it is cut shorter). */
    @JvmStatic
    fun hasWideChars(text: CharSequence?): Boolean {
        return TextLengthUtils.countLength(text) > (text?.length ?: 0)
    }
}
