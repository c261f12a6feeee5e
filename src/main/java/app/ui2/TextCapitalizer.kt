/*
 * Lowercases each space-separated word and uppercases its first letter, so "hELLO wORLD" becomes
 * "Hello World"; repeated spaces are kept.
 */
package app.ui2

import java.util.Locale

@Suppress("DEPRECATION")
fun String.toTitleCase(): String {
    var text = this
    if (text.isEmpty()) return text
    val words = text.split(" ")
    text = ""
    words.forEachIndexed { i, word ->
        text += if (i < words.size - 1) {
            word.lowercase(Locale.ROOT).capitalize() + " "
        } else {
            word.lowercase(Locale.ROOT).capitalize()
        }
    }
    return text
}
