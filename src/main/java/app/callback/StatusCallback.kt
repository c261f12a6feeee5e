package app.callback

/**
 * Answer of the profile service's status check: true when there is something unread or pending.
 */
interface StatusCallback {
    fun onResult(hasNew: Boolean)
}
