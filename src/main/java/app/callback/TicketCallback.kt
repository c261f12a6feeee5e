package app.callback

/**
 * Answer of the customer-ticket check: whether it succeeded and how many tickets are unread.
 */
fun interface TicketCallback {
    fun onResult(success: Boolean, unreadCount: Int)
}
