package common.callback

/**
 * Marker type of the callbacks in this package.
 */
interface BaseObserver
