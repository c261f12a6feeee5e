package customerticket

import app.api.ApiRequests
import app.callback.TicketCallback
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

/**
 * Asks the server how many customer tickets are unread; the callback gets (true, count) on
 * success and (false, 0) on failure.
 */
class CustomerTicketUtil private constructor() {

    fun loadUnreadCount(scopeProvider: ScopeProvider, callback: TicketCallback) {
        ApiRequests.getCustomerTicketCount()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ json -> callback.onResult(true, json.optInt("data")) },
                { callback.onResult(false, 0) })
    }

    companion object {
        @JvmField
        val instance = CustomerTicketUtil()

        fun loadUnreadCount(scopeProvider: ScopeProvider, callback: TicketCallback) {
            instance.loadUnreadCount(scopeProvider, callback)
        }
    }
}
