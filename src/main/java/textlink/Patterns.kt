package textlink

import java.util.regex.Pattern

/**
 * The regular expressions of the built-in link modes.
 */
internal object Patterns {

    private val HASHTAG: Pattern = Pattern.compile("(?:^|\\s|$)#[\\p{L}0-9_]*")

    private val MENTION: Pattern = Pattern.compile("(?:^|\\s|$|[.])@[\\p{L}0-9_]*")

    fun hashtag(): Pattern = HASHTAG

    fun mention(): Pattern = MENTION

    fun phone(): Pattern = android.util.Patterns.PHONE

    fun email(): Pattern = android.util.Patterns.EMAIL_ADDRESS

    fun url(): Pattern = android.util.Patterns.WEB_URL
}
