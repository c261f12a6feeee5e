package window

/**
 * One pop-up window of the banner service's window list: its type (1 upgrade, 2 kanhu, 3 window
 * data, 4 banner, 5 repurchase) and the data parsed for that type.
 */
data class AllWindowItem<T>(val type: Int, val data: T)
