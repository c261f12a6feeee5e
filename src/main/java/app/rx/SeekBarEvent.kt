package app.rx

import java.util.Comparator

data class SeekBarEvent(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var duration: Long = 0,
    var fileName: String? = null,
    var type: String? = null,
    var fileUrl: String? = null,
) : Comparator<SeekBarEvent> {
    /** The start as the seek bar reads it, in ms. */
    val startTimeValue: Long
        get() = startTime

    /** The end as the seek bar reads it, in ms. */
    val endTimeValue: Long
        get() = endTime

    /**
     * Orders events by startTime, ascending. The receiver itself is not used.
     */
    override fun compare(o1: SeekBarEvent, o2: SeekBarEvent): Int {
        return o1.startTime.compareTo(o2.startTime)
    }

    /**
     * Two events are equal when startTime matches, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return startTime == (other as SeekBarEvent).startTime
    }

    override fun hashCode(): Int {
        return startTime.hashCode()
    }
}
