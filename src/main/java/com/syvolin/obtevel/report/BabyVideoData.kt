/*
 * Carries one baby video summary record with its ids, creation date, start and end times and
 * summary URL; toString prints every field and quotes the URL.
 */
package com.syvolin.obtevel.report

import com.google.gson.annotations.Expose

class BabyVideoData(
    @Expose var babyId: Long,
    @Expose var cdate: Long,
    @Expose var endTime: Long,
    @Expose var startTime: Long,
    @Expose var userId: Long,
    @Expose var videoSummaryId: Long,
    @Expose var videoSummaryUrl: String
) {
    override fun toString(): String {
        return "BabyVideoData(babyId=$babyId, cdate=$cdate, endTime=$endTime, startTime=$startTime, userId=$userId, videoSummaryId=$videoSummaryId, videoSummaryUrl='$videoSummaryUrl')"
    }
}
