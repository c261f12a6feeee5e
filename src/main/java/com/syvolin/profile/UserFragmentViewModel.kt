/*
 * Tracks two red-dot badges for the profile screen, using the AppHost service that AppRouter
 * returns under the name "profile". The ticket badge goes out through customerTicketRedDot
 * whenever the subscription reports a positive unread count. The order-history badge is a private
 * flag set by message callbacks, and it shows only when the daily visit check on the user account
 * also passes. A click records a visit only while the flag is set.
 */
package com.syvolin.profile

import app.account.AppHost
import androidx.lifecycle.MutableLiveData
import com.dorvania.yicamera.base.AutoDisposeViewModel
import com.syvolin.base.util.DailyVisitTracker
import com.syvolin.base.util.SecurePreferences
import app.router.AppRouter

class UserFragmentViewModel : AutoDisposeViewModel() {


    val customerTicketRedDot = MutableLiveData<Boolean>()

    private var orderHistoryRedDotFlag = false

    private val mProfileService: AppHost = AppRouter.getService(AppHost::class.java).named("profile")
        .get()


    fun requestCustomerTicket() {
        mProfileService.subscribe2(this) { _, ticketUnReadSize ->
            setCustomerTicketRedDot(ticketUnReadSize > 0)
        }
    }

    fun setCustomerTicketRedDot(isNewTicket: Boolean) {
        customerTicketRedDot.value = isNewTicket
    }

    fun requestOrderHistory() {
        // While this preference is missing or false the call does nothing, so the flag keeps its
        // previous value.
        if (!SecurePreferences.getDefault()
                .getBooleanWithDefault("PREF_KEY_SHOW_PAY_SUCCESS_RATE_OPTIMIZATION", false)
        ) return

        // Cleared before listening, so the badge appears only if a callback reports a new message.
        orderHistoryRedDotFlag = false
        mProfileService.onMessageReceived { hasNewMessage ->
            if (hasNewMessage) {
                orderHistoryRedDotFlag = true
            }
        }
    }

    fun shouldShowOrderHistoryRedDot(): Boolean {
        // The && short-circuits, so the account and visit check are read only when the flag is
        // set.
        return orderHistoryRedDotFlag && mProfileService.getUserAccount()
            .let { userAccount -> DailyVisitTracker.checkUserVisitToday(userAccount) }
    }

    fun onOrderHistoryClick() {
        if (!orderHistoryRedDotFlag) return
        DailyVisitTracker.recordUserVisit(mProfileService.getUserAccount())
    }
}
