package app.time

import app.api.ApiRequests

/**
 * The time-range rule of the alert requests (ApiRequests.isValidTimeRange): a ten-digit second
 * timestamp after 2024-01-01 that lies before the end time.
 */
object TimeRangeValidator {
    @JvmStatic
    fun isValidTimeRange(startTime: Long, to: Long): Boolean = ApiRequests.isValidTimeRange(startTime, to)
}
