package app.rx

/**
 * Every field defaults to zero, so a no-argument instance is a blank event.
 */
data class ColorfulSeekBarEvent(
    var alertTime: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var color: Int = 0,
)
