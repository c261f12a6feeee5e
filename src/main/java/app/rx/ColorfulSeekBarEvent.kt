package app.rx

/**
 * Every field defaults to zero, so a no-argument instance is a blank event.
 */
data class ColorfulSeekBarEvent(
    var alertTime: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var color: Int = 0,
) {
    /** The start of the coloured span, in ms. */
    val startTimeValue: Long
        get() = startTime

    /**
     * The end of the coloured span, in ms: AlertTimelineUtil.splitEventsByRanges, which makes
     * these spans, stores it in alertTime.
     */
    val endTimeValue: Long
        get() = alertTime

    /** The drawable resource id the span is drawn with. */
    val colorValue: Int
        get() = color
}
