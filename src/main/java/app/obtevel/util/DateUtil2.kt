/*
 * Formats epoch milliseconds into display strings and parses date strings back into milliseconds,
 * choosing most patterns at call time from flags read off the AppState that instance returns. Each
 * formatting method builds its own SimpleDateFormat per call, so no formatter is shared between
 * calls or threads, and any formatter without an explicit zone uses the JVM default zone. Several
 * methods feed each other: daysBetween drives formatRelativeDay and formatRelativeDayPrefix,
 * formatDisplayTime chooses between formatDate and formatDateTimeMinutes, and addOneSecond with
 * computeServiceEnd produces the bounds that formatServiceRange prints. Parsers catch
 * ParseException and fall back to 0, null or the unchanged input string instead of throwing.
 */
package app.obtevel.util

import android.annotation.SuppressLint
import com.syvolin.obtevel.calendar.CalendarDay
import com.syvolin.base.BaseApplication
import app.rx.AppState
import java.text.DateFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.regex.Pattern
import log.FrameworkLog

/**
 * Holds no mutable state of its own; the flags that steer the patterns come from instance, which
 * is fetched again from BaseApplication on every access.
 */
@SuppressLint("SimpleDateFormat")
object DateUtil2 {
    /**
     * 3,600,000 ms, used to turn a zone's raw offset into whole hours in the offset-label methods.
     */
    const val HOUR_MILLIS: Long = 60L * 60L * 1000L
    const val DAY_SECONDS: Long = 60L * 60L * 24L
    /**
     * Matches a four-digit year followed by five two-digit fields tagged Y, M, D, H, M and S,
     * anywhere in the input; group 1 wraps the whole match, so group(0) and group(1) are the same
     * text.
     */
    @JvmField
    val TIMESTAMP_PATTERN: Pattern = Pattern
        .compile("(\\d{4}Y\\d{2}M\\d{2}D\\d{2}H\\d{2}M\\d{2}S)")

    @JvmStatic
    fun parseFileTimestamp(filePath: String?, useChinaTimeZone: Boolean): Long {
        var result = 0L
        // A null path, a path with no matching stamp and a stamp that fails to parse all give 0.
        if (filePath == null) {
            return 0
        }
        val matcher = TIMESTAMP_PATTERN.matcher(filePath)
        if (matcher.find()) {
            val timestamp = matcher.group(0)
            val fm = SimpleDateFormat("yyyy'Y'MM'M'dd'D'HH'H'mm'M'ss'S'")
            // The zone decides which instant the wall-clock text means: the same stamp parsed
            // under GMT+8 is 8 hours earlier than under GMT+0.
            if (useChinaTimeZone)   fm.timeZone       = TimeZone.getTimeZone("GMT+8")
            else            fm.timeZone = TimeZone.getTimeZone("GMT+0")
            try {
                result = fm.parse(timestamp).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return result
    }

    @JvmStatic
    fun formatShortDateTime(mTime: Long): String {
        // Branch order matters: when isLocationEnabled() is true the 12-hour month-first pattern
        // wins regardless of isNotificationOn(); otherwise isNotificationOn() alone picks
        // day-first over month-first.
        val sf = when  {
            instance.isLocationEnabled()       -> { SimpleDateFormat("MM/dd h:mm:ssa")}
            !instance.isNotificationOn()       -> { SimpleDateFormat("MM/dd HH:mm:ss")}
            else                                                     -> { SimpleDateFormat("dd/MM HH:mm:ss")}
        }
        // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so the
        // Long is formatted without building a Date.
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatMonthDayYear(timestamp: Long): String {
        // MMM yields the month abbreviation of the default locale, so the text varies by device
        // language.
        val sf = SimpleDateFormat("MMM dd, yyyy")
        return sf.format(Date(timestamp))
    }

    @JvmStatic
    fun formatMonthDayYearTime(timestamp: Long): String {
        val sf = SimpleDateFormat("MMM dd, yyyy HH:mm")
        return sf.format(Date(timestamp))
    }

    @JvmStatic
    fun formatHour(hour: Int): String? {
        // Passing false leaves the 12-hour conversion to isLocationEnabled() alone.
        return formatHourLabel(hour, false)
    }

    @JvmStatic
    fun formatHourLabel(hour: Int, useH12: Boolean): String? {
        // Pads single-digit hours so the label fits HH:mm for formatClockTime, e.g. 7 gives
        // "07:00" and 13 gives "13:00".
        val label = if (hour < 10) "0$hour:00" else "$hour:00"
        return formatClockTime(label, useH12)
    }

    @JvmStatic
    fun formatMillis(mTime: Long): String {
        // Seventeen digits down to milliseconds; lexical order of these strings matches time order
        // within the same zone.
        return SimpleDateFormat("yyyyMMddHHmmssSSS").format(mTime)
    }

    @JvmStatic
    fun formatDate(mTime: Long): String {
        var sf = when  {
            // isNotificationOn() selects day-first order; otherwise year-first with slashes.
            instance.isNotificationOn()    -> { SimpleDateFormat("dd/MM/yyyy") }
            else                                  -> { SimpleDateFormat("yyyy/MM/dd") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatDateInZone(mTime: Long, timezone: TimeZone): String {
        val sf = when  {
            instance.isNotificationOn()    -> { SimpleDateFormat("dd/MM/yyyy") }
            else                                  -> { SimpleDateFormat("yyyy/MM/dd") }
        }
        // The zone must be set before format; without it the default zone decides the calendar
        // day.
        sf.timeZone = timezone
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatDateChinese(mTime: Long): String {
        val sf = when  {
            // The day-first branch matches formatDate; only the other branch differs, using the
            // CJK year, month and day markers.
            instance.isNotificationOn()    -> { SimpleDateFormat("dd/MM/yyyy") }
            else                                  -> { SimpleDateFormat("yyyy年MM月dd日") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatDateChineseInZone(mTime: Long, timezone: TimeZone): String {
        val sf = when  {
            instance.isNotificationOn()    -> { SimpleDateFormat("dd/MM/yyyy") }
            else                                  -> { SimpleDateFormat("yyyy年MM月dd日") }
        }
        sf.timeZone = timezone
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatTimeSeconds(mTime: Long): String {
        val sf = when  {
            // isLocationEnabled() selects the 12-hour clock with an am/pm marker; otherwise
            // 24-hour.
            instance.isLocationEnabled() -> { SimpleDateFormat("h:mm:ssa") }
            else                                -> { SimpleDateFormat("HH:mm:ss") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatMonthDay(mTime: Long): String {
        val sf = when  {
            // Unlike formatMonthDaySlash, the month-first branch here joins with a dash while the
            // day-first branch uses a slash.
            !instance.isNotificationOn() -> { SimpleDateFormat("MM-dd") }
            else                                -> { SimpleDateFormat("dd/MM") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatTimeShort(mTime: Long): String {
        val sf = when  {
            // Same choice as formatTimeSeconds, without the seconds field.
            instance.isLocationEnabled() -> { SimpleDateFormat("h:mma") }
            else                                -> { SimpleDateFormat("HH:mm") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatTimeShortInZone(mTime: Long, timezone: TimeZone): String {
        val sf = when  {
            instance.isLocationEnabled() -> { SimpleDateFormat("h:mma") }
            else                                -> { SimpleDateFormat("HH:mm") }
        }
        // Set before format so hour and minute are read in the given zone rather than the default
        // one.
        sf.timeZone = timezone
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatFullDateTime(time: Long): String {
        // Here isNotificationOn() is tested before isLocationEnabled(), so with both true the
        // output is day-first 24-hour; formatDateTimeMinutes and formatDateTimeWithSeconds test
        // the 12-hour flag first and give the opposite result.
        val sf = when  {
            instance.isNotificationOn()    -> { SimpleDateFormat("dd/MM/yyyy HH:mm:ss") }
            // hh pads the 12-hour value to two digits, unlike the single h used by
            // formatTimeShort.
            instance.isLocationEnabled() -> { SimpleDateFormat("yyyy/MM/dd hh:mm:ssa") }
            else                                  -> { SimpleDateFormat("yyyy/MM/dd HH:mm:ss") }
        }
        return sf.format(time)
    }

    @JvmStatic
    fun formatDateTimeMinutes(mTime: Long): String {
        val sf = when  {
            // This pattern is what formatDisplayTime shows for the service range when
            // isSupportAi() is false.
            instance.isLocationEnabled() -> { SimpleDateFormat("yyyy/MM/dd hh:mma") }
            !instance.isNotificationOn()         -> { SimpleDateFormat("yyyy/MM/dd HH:mm") }
            else                                        -> { SimpleDateFormat("dd/MM/yyyy HH:mm") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatDateTimeLocal(time: Long): String {
        val sf = when {
            // Ignores isLocationEnabled(), so the output is always 24-hour;
            // formatRelativeDayPrefix parses exactly this pair of patterns.
            !instance.isNotificationOn() -> { SimpleDateFormat("yyyy/MM/dd HH:mm") }
            else                                -> { SimpleDateFormat("dd/MM/yyyy HH:mm") }
        }
        var result = sf.format(Date(time))
        return result
    }

    @JvmStatic
    fun formatDateTimeWithSeconds(mTime: Long): String {
        val sf = when  {
            // The 12-hour branch stays year-first even when isNotificationOn() is true.
            instance.isLocationEnabled() -> { SimpleDateFormat("yyyy/MM/dd hh:mm:ssa") }
            !instance.isNotificationOn()         -> { SimpleDateFormat("yyyy/MM/dd HH:mm:ss") }
            else                                        -> { SimpleDateFormat("dd/MM/yyyy HH:mm:ss") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatMonthDayMinutes(mTime: Long): String {
        val sf = when  {
            // Both branches keep a 24-hour time; only the day and month order changes.
            !instance.isNotificationOn() -> { SimpleDateFormat("MM-dd HH:mm") }
            else                                -> { SimpleDateFormat("dd-MM HH:mm") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatRegionalDate(mTime: Long): String {
        // Includes the full year, so isSameDay does not treat the same day of different years as
        // equal.
        val sf = when  {
            !instance.isNotificationOn() -> { SimpleDateFormat("yyyy-MM-dd") }
            else                                -> { SimpleDateFormat("dd/MM/yyyy") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun isSameDay(timeMillis1: Long, timeMillis2: Long): Boolean {
        // Equal strings mean the same calendar day in the default zone; 23:59 and 00:01 of the
        // next day differ even though they are two minutes apart.
        return formatRegionalDate(timeMillis1) == formatRegionalDate(timeMillis2)
    }

    @JvmStatic
    fun getHourOfDay(mTime: Long): Int {
        // Reads the hour back from formatted text, giving 0 to 23 in the default zone.
        val sdf = SimpleDateFormat("HH")
        val date = sdf.format(mTime)
        return Integer.valueOf(date)
    }

    @JvmStatic
    fun parseIsoDate(dateStr: String?): Date? {
        // The result is local midnight of that day; a ParseException gives null.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var date = try {
            sdf.parse(dateStr)
        } catch (ignored: ParseException) {
            null
        }

        return date
    }

    @JvmStatic
    fun toCalendarDay(mMilliSeconds: Long): CalendarDay? {
        var day: CalendarDay? = null
        // Round-trips through yyyy-MM-dd text to pull year, month and day in the default zone.
        val time = formatIsoDate(mMilliSeconds)
        val timeArray = time.split("-").toTypedArray()
        // The month is reduced by one, so CalendarDay months run 0 to 11; a formatted month of 03
        // becomes 2, matching the indexes used by daysInMonths and getAdjacentDayKey. A
        // CalendarDay is always built, so the result is never null.
        day = CalendarDay(
            timeArray[0].toInt(),
            timeArray[1].toInt() - 1,
            timeArray[2].toInt()
        )
        return day
    }

    @JvmStatic
    fun formatRelativeDay(albumToday: String, albumYesterday: String, mTime: Long): String {
        // daysBetween(mTime, now) is 0 for today and 1 for yesterday; two or more days back, and
        // future days (negative counts), fall through to formatMonthDay.
        val temptTime = daysBetween(mTime, System.currentTimeMillis())
        return when (temptTime) {
            0 -> albumToday
            1 -> albumYesterday
            else -> {
                formatMonthDay(mTime)
            }
        }
    }

    // Returns the today/yesterday label followed by a space, or null for any other day
    @JvmStatic
    fun formatRelativeDayPrefix(albumToday: String, albumYesterday: String, mTime: String?): String? {
        // The input must match the pattern chosen by the current isNotificationOn() flag; text
        // written under the other flag fails to parse and the method returns null.
        val sf: DateFormat = when {
            !instance.isNotificationOn() -> { SimpleDateFormat("yyyy/MM/dd HH:mm") }
            else                                -> { SimpleDateFormat("dd/MM/yyyy HH:mm") }
        }
        try {
            val calendar = Calendar.getInstance()
            calendar.time = sf.parse(mTime)
            // Only a distance of 0 or 1 day returns a label; every other distance reaches the
            // final null.
            when (daysBetween(calendar.timeInMillis, System.currentTimeMillis())) {
                0 -> return "$albumToday "
                1 -> return "$albumYesterday "
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun daysInMonths(year: Int): IntArray {
        // A new array is built on every call, so setting February's length here cannot leak into
        // later calls.
        val monthLengths = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400; a century year
        // therefore gets 29 days in February only when it divides by 400.
        return if ((year % 4 == 0) && !(year % 100 == 0) || (year % 400 == 0)) {
            monthLengths[1] = 28 + 1
            monthLengths
        } else monthLengths
    }

    @JvmStatic
    fun computeServiceEnd(serviceTime: Int, lastEndTime: Long, isAddDay: Boolean): Long {
        val calendar = Calendar.getInstance()
        // The period starts one second after the previous end, or at the current time when
        // lastEndTime is 0 or negative.
        calendar.timeInMillis = addOneSecond(lastEndTime)
        val offset = calendar[Calendar.ZONE_OFFSET]
        val off = calendar[Calendar.DST_OFFSET]
        // With no previous end and isSupportAi() false, the instant is shifted back by the local
        // zone plus DST offset; reading its local fields then yields the UTC wall clock, and the
        // same offset is added back at the end.
        if (!instance.isSupportAi() && lastEndTime <= 0) {
            calendar.add(Calendar.MILLISECOND, -(offset + off))
        }
        if (isAddDay && lastEndTime <= 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Month arithmetic follows the calendar: adding one month to the 31st lands on the last
        // day of a shorter month.
        calendar.add(Calendar.MONTH, serviceTime)
        // With a previous end, the +1 s at the start and -1 s here cancel, so the result is
        // exactly lastEndTime plus serviceTime months.
        if (lastEndTime > 0) {
            calendar.add(Calendar.SECOND, -1)
        } else {
            // With no previous end the period closes the day before the same day-of-month; when
            // the offset shift is active, setting 23:59:59 on the shifted calendar and then adding
            // the offset back gives 23:59:59 UTC of that date, as long as the offset read at the
            // start still holds at the end.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            if (!instance.isSupportAi()) {
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                calendar.add(Calendar.MILLISECOND, offset + off)
            }
        }
        return calendar.timeInMillis
    }

    // One second after the last end time, or now when there is none
    @JvmStatic
    fun addOneSecond(lastEndTime: Long): Long {
        val calendar = Calendar.getInstance()
        // Zero and negative values both mean "no previous end".
        if (lastEndTime > 0) {
            calendar.timeInMillis = lastEndTime
            calendar.add(Calendar.SECOND, 1)
        }
        return calendar.timeInMillis
    }

    @JvmStatic
    fun formatServiceRange(serviceTime: Int, lastEndTime: Long, isAddDay: Boolean): String {
        val endTime = computeServiceEnd(serviceTime, lastEndTime, isAddDay)
        // Computed the same way computeServiceEnd computes its own start, so the printed start
        // matches the base used for the end.
        val startTime = addOneSecond(lastEndTime)
        val range = StringBuffer()
        // formatDisplayTime shows dates only when isSupportAi() is true, otherwise date and
        // minutes.
        range.append(formatDisplayTime(startTime))
        range.append(" -- ")
        range.append(formatDisplayTime(endTime))
        return range.toString()
    }

    @JvmStatic
    fun formatServiceEnd(serviceTime: Int, isAddDay: Boolean): String {
        val range = StringBuffer()
        val calendar = Calendar.getInstance()
        val offset = calendar[Calendar.ZONE_OFFSET]
        val off = calendar[Calendar.DST_OFFSET]
        // Mirrors the no-previous-end path of computeServiceEnd, but always applies the offset
        // shift, whatever isSupportAi() returns.
        if (isAddDay) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        calendar.add(Calendar.MILLISECOND, -(offset + off))
        calendar.add(Calendar.MONTH, serviceTime)
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        // As in computeServiceEnd, these fields are set on the shifted calendar, so after the
        // offset is added back the instant is 23:59:59 UTC of the last day.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar.add(Calendar.MILLISECOND, offset + off)
        range.append(formatDisplayTime(calendar.timeInMillis))
        return range.toString()
    }

    @JvmStatic
    fun formatIsoDate(time: Long): String {
        // Default-zone date text; toCalendarDay splits this output on the dashes.
        return SimpleDateFormat("yyyy-MM-dd").format(Date(time))
    }

    @JvmStatic
    fun formatRangeDates(startTime: Long, endTime: Long): String {
        // Joins with a single dash, unlike the " -- " used by formatServiceRange.
        return formatDisplayTime(startTime) + "-" + formatDisplayTime(endTime)
    }

    @JvmStatic
    fun formatMonthDaySimple(mTime: Long): String {
        // Always month-first, regardless of the flags used by formatMonthDaySlash.
        val sf: Format = SimpleDateFormat("MM/dd")
        val calendar = GregorianCalendar()
        calendar.timeInMillis = mTime
        return sf.format(mTime)
    }

    @JvmStatic
    fun yearsFromNow(year: Int): Long {
        val calendar = Calendar.getInstance()
        // A negative argument moves back in time; the time of day is kept.
        calendar.add(Calendar.YEAR, year)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun convertDeviceTime(deviceTick: Long, isDeviceUtc: Boolean): Long {
        // The device's offset in whole hours: 0 when isDeviceUtc, otherwise the integer from
        // instance.getRetryCount().
        val zoneOffset = getTimeZoneOffsetHours(isDeviceUtc)
        // The zone ID comes from instance.getAppVersion(); TimeZone.getTimeZone returns GMT for an
        // ID it does not recognise, which makes localOffset 0.
        val calendar = Calendar.getInstance(
            TimeZone.getTimeZone(
                instance.getAppVersion()
            )
        )
        calendar.timeInMillis = deviceTick
        val localOffset = calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]
        // Adds the local offset and removes the device offset: with a local offset of +8 h and a
        // device offset of 8 the tick is unchanged, and with isDeviceUtc true it moves forward 8
        // h.
        calendar.add(Calendar.MILLISECOND, localOffset - zoneOffset * 60 * 60 * 1000)
        return calendar.timeInMillis
    }

    // Inverse of convertDeviceTime: shifts a local tick back to the device clock
    @JvmStatic
    fun convertToDeviceTime(localTick: Long, isDeviceUtc: Boolean): Long {
        val zoneOffset = getTimeZoneOffsetHours(isDeviceUtc)
        val calendar = Calendar.getInstance(
            TimeZone.getTimeZone(
                instance.getAppVersion()
            )
        )
        calendar.timeInMillis = localTick
        val localOffset = calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]
        // Applies the opposite shift, so a round trip returns the original tick when both instants
        // share the same DST state.
        calendar.add(Calendar.MILLISECOND, 0 - localOffset + zoneOffset * 60 * 60 * 1000)
        return calendar.timeInMillis
    }

    @JvmStatic
    fun getTimeZoneOffsetHours(isDeviceUtc: Boolean): Int {
        return if (isDeviceUtc) 0 else instance.getRetryCount()
    }

    @JvmStatic
    fun formatDaysAgo(ttl: Int): String {
        // ttl times a Long literal keeps the product in Long, so large day counts cannot overflow
        // Int; ttl 1 gives yesterday's month and day.
        return formatMonthDay(System.currentTimeMillis() - ttl * 86400000L)
    }

    @JvmStatic
    fun dayStartTimeStamp(ttl: Int): Long {
        return getDayStart(System.currentTimeMillis() - ttl * 86400000L)
    }

    @JvmStatic
    fun getDayStart(mTime: Long): Long {
        // Midnight in the default zone at the start of mTime's calendar day.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun getDayStartInZone(mTime: Long, timezone: String): Long {
        // Midnight of the day that contains mTime in the named zone, so the same mTime can fall on
        // different days in different zones.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        calendar.timeInMillis = mTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun daysBetween(dayTimeOne: Long, dayTimeTwo: Long): Int {
        val calendar = Calendar.getInstance()
        val sdfDate = SimpleDateFormat("yyyy-MM-dd")
        var between_days = 0
        try {
            // Formatting then parsing drops the time of day, leaving local midnight of each date.
            val nowDate = sdfDate.parse(sdfDate.format(dayTimeOne))
            val endDate = sdfDate.parse(sdfDate.format(dayTimeTwo))
            calendar.time = nowDate
            // Adding each date's own zone and DST offset puts both midnights on one scale, so a
            // DST change between them does not leave a 23- or 25-hour gap.
            val time1 = calendar.timeInMillis + calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]
            calendar.time = endDate
            val time2 = calendar.timeInMillis + calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]
            // Whole days, truncated toward zero; positive when dayTimeTwo is on a later date, so
            // 23:00 one day and 01:00 the next give 1.
            val between_days_ = (time2 - time1) / (24 * 3600 * 1000)
            between_days = between_days_.toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return between_days
    }

    @JvmStatic
    fun currentUtcMillis(): Long {
        val calendar = Calendar.getInstance()
        val offset = calendar[Calendar.ZONE_OFFSET]
        val off = calendar[Calendar.DST_OFFSET]
        // Moves now back by the local offset, so the result read in the local zone shows the
        // current UTC wall clock; in a +8 h zone it is now minus 8 h.
        calendar.add(Calendar.MILLISECOND, -(offset + off))
        return calendar.timeInMillis
    }

    fun formatHourMinute(mTime: Long): String {
        return SimpleDateFormat("HH:mm").format(mTime)
    }

    @JvmStatic
    fun currentYear(): String {
        val date = Date()
        val day = formatSlashDate(date.time)
        // Year, month and day come from separate calls, and each call reads the clock on its own,
        // so values combined across midnight can come from different days.
        return day.split("/").toTypedArray()[0]
    }

    @JvmStatic
    fun currentMonth(): String {
        val date = Date()
        val day = formatSlashDate(date.time)
        return day.split("/").toTypedArray()[1]
    }

    @JvmStatic
    fun currentDay(): String {
        val date = Date()
        val day = formatSlashDate(date.time)
        return day.split("/").toTypedArray()[2]
    }

    @JvmStatic
    fun currentDateCompact(): String {
        val date = Date()
        return SimpleDateFormat("yyyyMMdd").format(date)
    }

    @JvmStatic
    fun formatSlashDate(mTime: Long): String {
        val sf = SimpleDateFormat("yyyy/MM/dd")
        return sf.format(mTime)
    }

    @JvmStatic
    fun formatDateOnly(mTime: Long): String {
        // Returns formatDate output under either value of isSupportAi().
        return when {
            instance.isSupportAi() -> { formatDate(mTime) }
            else -> { formatDate(mTime) }
        }
    }

    @JvmStatic
    fun formatDisplayTime(mTime: Long): String {
        return if (instance.isSupportAi()) {
            formatDate(mTime)
        } else formatDateTimeMinutes(mTime)
    }

    @JvmStatic
    fun formatRangeDay(startTime: Long, endTime: Long): String {
        return formatDateOnly(startTime) + "-" + formatDateOnly(endTime)
    }

    @JvmStatic
    fun getAdjacentDayKey(isNextDay: Boolean, day: CalendarDay): String? {
        var year = day.year
        var month = day.month
        var dayOfMonth = day.day
        // Month length is looked up before any change to year or month, so it always belongs to
        // the current month of day.
        val daysInMonth = daysInMonths(year)[month]
        if (isNextDay) {
            val current = toCalendarDay(System.currentTimeMillis())!!
            // Moving forward only happens for a day before today's CalendarDay, so the next-day
            // key never goes past today; otherwise the key for day itself is returned.
            if (day.isBefore(current)) {
                if (dayOfMonth == daysInMonth) {
                    // Month 11 is December in the 0-based months, so the year rolls over: the last
                    // day of month 11 becomes month 0, day 1 of the next year.
                    if (month == 11) {
                        year++
                        month = 0
                    } else {
                        month++
                    }
                    dayOfMonth = 1
                } else {
                    dayOfMonth++
                }
            }
        } else if (dayOfMonth == 1) {
            if (month == 0) {
                year--
                month = 11
            } else {
                month--
            }
            // daysInMonths is called with the possibly decremented year, so stepping back from the
            // first of month 2 gives 29 in a leap year.
            dayOfMonth = daysInMonths(year)[month]
        } else {
            dayOfMonth--
        }
        val key = StringBuffer()
        key.append(year)
        // Converts the 0-based month to 1-based before padding; the key reads year, two-digit
        // month, two-digit day, with the year appended unpadded.
        month++
        if (month < 10) {
            key.append("0$month")
        } else {
            key.append(month)
        }
        if (dayOfMonth < 10) {
            key.append("0$dayOfMonth")
        } else {
            key.append(dayOfMonth)
        }
        return key.toString()
    }

    @JvmStatic
    fun formatUtcTime(mTime: Long): String {
        val sf = SimpleDateFormat("HH:mm:ss")
        // Always UTC, independent of the default zone and of the flags.
        sf.timeZone = TimeZone.getTimeZone("UTC")
        return sf.format(mTime)
    }

    @JvmStatic
    @JvmOverloads
    fun formatClockTime(time: String?, useH12: Boolean = false): String? {
        // Converts when isLocationEnabled() is true or the caller asks for 12-hour; otherwise the
        // string comes back untouched.
        val shouldConvert = instance.isLocationEnabled() || useH12
        if (!shouldConvert) {
            return time
        }
        val sdf = SimpleDateFormat("HH:mm")
        val msdf = SimpleDateFormat("h:mma")

        var mDate = try {
            // Parses HH:mm and reformats as h:mma, so "13:00" becomes "1:00PM" with the am/pm
            // marker of the default locale; a ParseException returns the input.
            msdf.format(sdf.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
            time
        }

        return mDate
    }

    @JvmStatic
    fun parseHourStamp(dateTimeStr: String?): Long {
        val sf = SimpleDateFormat("yyyyMMddHH")
        // UTC applies only when isSupportAi() is false; otherwise the text is read in the default
        // zone.
        if (!instance.isSupportAi()) {
            sf.timeZone = TimeZone.getTimeZone("UTC")
        }
        var result = 0L
        try {
            result = sf.parse(dateTimeStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun getGmtOffsetLabel(timeZoneId: String?): String {
        val location = TimeZone.getTimeZone(timeZoneId)
        // rawOffset excludes daylight saving, so the label shows the standard offset all year.
        val offset = location.rawOffset
        // Long division truncates toward zero and the minutes are made positive below: +5:30 gives
        // "GMT+5:30", -3:30 gives hour -3 and minute -30 turned into 30, i.e. "GMT-3:30"; a zero
        // offset gives "GMT+0:00".
        val hour = offset / HOUR_MILLIS
        var minute = offset / (60 * 1000) % 60
        if (minute < 0) minute = 0 - minute
        val hourStr: Any = if (hour >= 0) "+$hour" else hour
        val minuteStr: Any = if (minute < 10) "0$minute" else minute
        return "GMT$hourStr:$minuteStr"
    }

    @JvmStatic
    fun getUtcOffsetLabel(timeZoneId: String?): String {
        val location = TimeZone.getTimeZone(timeZoneId)
        val offset = location.rawOffset
        val hour = offset / HOUR_MILLIS
        var minute = offset / (60 * 1000) % 60
        FrameworkLog.debug("TimeZoneDebug", "offsetHour=$hour,offsetMinute=$minute")
        if (minute < 0) minute = 0 - minute
        // A zero offset returns plain "UTC" rather than "UTC+0:00".
        if (hour == 0L && minute == 0) return "UTC"
        val hourStr: Any = if (hour >= 0) "+$hour" else hour
        val minuteStr: Any = if (minute < 10) "0$minute" else minute
        return "UTC$hourStr:$minuteStr"
    }

    @JvmStatic
    fun startOfTodayMillis(): Long {
        return getDayStart(System.currentTimeMillis())
    }

    @JvmStatic
    fun formatMonthDaySlash(mTime: Long): String {
        val sf = when  {
            !instance.isNotificationOn() -> { SimpleDateFormat("MM/dd") }
            else                                -> { SimpleDateFormat("dd/MM") }
        }
        return sf.format(mTime)
    }

    @JvmStatic
    fun getDayOfWeek(mTime: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mTime
        // Calendar numbers Sunday 1 to Saturday 7, so the result runs 0 for Sunday to 6 for
        // Saturday.
        val day = calendar[Calendar.DAY_OF_WEEK] - 1
        return if (day < 0) 0 else day
    }

    @JvmStatic
    fun toTwelveHourTime(dateTime: String?): String? {
        // The conversion runs only when isLocationEnabled() is true; otherwise the input returns
        // untouched.
        if (!instance.isLocationEnabled()) {
            return dateTime
        }
        val inFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
        val outFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd h:mma")
        var result = dateTime
        try {
            // Expects the year-first 24-hour text, e.g. a time of 13:05 becomes 1:05PM; text in
            // another layout fails to parse and is returned as given.
            result = outFormat.format(inFormat.parse(dateTime))
        } catch (ignored: ParseException) {
            ignored.printStackTrace()
        }

        return result
    }

    @JvmStatic
    fun parseSlashDate(dateStr: String?): Long {
        // Local midnight of the date in the default zone; a ParseException leaves 0.
        val sf: DateFormat = SimpleDateFormat("yyyy/MM/dd")
        var result = 0L
        try {
            result = sf.parse(dateStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun parseDateTimeCompact(dateStr: String?): Long {
        var result = 0L
        // Fourteen digits to the second, read in the default zone.
        val sf: DateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        try {
            result = sf.parse(dateStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun formatShortDateCompact(millis: Long): String {
        // Two-digit year, so the text repeats every century.
        return SimpleDateFormat("yyMMdd").format(millis)
    }

    @JvmStatic
    fun startOfTodayDate(): Date {
        // Same instant as startOfTodayMillis, returned as a Date.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.time
    }


    @JvmStatic
    fun startOfTodayInZone(): Long {
        // With isSupportAi() true, today begins at midnight in fixed GMT+8, which is 16:00 UTC of
        // the previous day; otherwise at midnight in the default zone.
        if (instance.isSupportAi()) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        } else {
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }
    }

    // App-wide settings that pick date order, 12-hour clock and region
    val instance: AppState
        get() = BaseApplication.getInstance().appComponent.userDataSource()

}
