/*
 * Holds one matched link's range, original and shown text, and mode.
 */
package textlink

data class AutoLinkItem(
    var startPoint: Int,
    var endPoint: Int,
    val originalText: String,
    val transformedText: String,
    val mode: AutoLinkMode
)
