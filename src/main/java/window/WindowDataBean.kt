package window

/**
 * The data of a type-3 pop-up window of the banner service's window list: the text to show and
 * its type.
 */
data class WindowDataBean(var text: String? = null, var type: Int = 0)
