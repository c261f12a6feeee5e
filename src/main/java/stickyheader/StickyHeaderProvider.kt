package stickyheader

/**
 * An adapter whose item at a position a sticky-header decoration reads to tell header rows from
 * the rest.
 */
interface StickyHeaderProvider<T> {
    fun getItem(position: Int): T?
}
