/*
 * Converts epoch-millisecond instants to display strings and back, and works out day boundaries,
 * day counts, service-period ends and time-zone shifts. Most formatters choose their pattern at
 * call time from flags on the AppState returned by getSettings(), so one instant can come out
 * day-first, year-first, 12-hour or 24-hour depending on those flags. Unless a method sets a zone
 * itself, every pattern uses the device's default time zone and locale. Each method builds its own
 * SimpleDateFormat and Calendar, so no mutable formatter is shared between calls; apart from
 * constants, the only shared object is the compiled file-stamp pattern. The relative labels rest
 * on daysBetween, and the service-period helpers chain plusOneSecond, serviceExpiryMillis and
 * formatDateByZone.
 */
package com.syvolin.base.util

import com.syvolin.base.BaseApplication
import com.syvolin.base.view.calendar.CalendarDay
import app.rx.AppState
import log.LogDelegate
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object DateUtil2 {
    const val MILLIS_PER_DAY = 86400L

    @JvmStatic
    fun formatClock(mTime: Long): String {
        // When isLocationEnabled() is true the clock is 12-hour, with an AM/PM marker and no
        // leading zero on the hour; otherwise it is 24-hour.
        val roll =
            if (getSettings().isLocationEnabled()) {
                SimpleDateFormat("h:mm:ssa")
            } else {
                SimpleDateFormat("HH:mm:ss")
            }
        return roll.format(mTime)
    }

    @JvmStatic
    fun startOfDayMillis(mTime: Long): Long {
        // Puts the instant into a default-zone calendar and clears hour, minute, second and
        // millisecond, which gives local midnight of that same date; startOfDaysAgoMillis and
        // currentDayStartMillis build on this.
        val car = Calendar.getInstance()
        car.timeInMillis = mTime
        car[Calendar.HOUR_OF_DAY] = 0
        car[Calendar.MINUTE] = 0
        car[Calendar.SECOND] = 0
        car[Calendar.MILLISECOND] = 0
        return car.timeInMillis
    }

    @JvmStatic
    fun formatCompactTimestamp(mTime: Long): String {
        // Every field has a fixed width, 17 digits in all, so within one zone these strings sort
        // in the same order as the instants.
        return SimpleDateFormat("yyyyMMddHHmmssSSS").format(mTime)
    }

    @JvmStatic
    fun formatUtcClock(mTime: Long): String {
        val sdf = SimpleDateFormat("HH:mm:ss")
        // Pinning UTC makes the result independent of the device zone. Given a duration below 24
        // hours it reads as a duration: 3,723,000 ms gives 01:02:03.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(mTime)
    }

    @JvmStatic
    val startOfTodayMillis: Long
        get() {
            // With isSupportAi() the day boundary is midnight in the fixed GMT+8 zone, otherwise
            // in the device zone. The calendar starts at the current instant, so the result is the
            // most recent such midnight; the function of the same name further down always uses
            // the device zone.
            val car =
                if (getSettings().isSupportAi()) {
                    Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
                } else {
                    Calendar.getInstance(TimeZone.getDefault())
                }
            car[Calendar.HOUR_OF_DAY] = 0
            car[Calendar.MINUTE] = 0
            car[Calendar.SECOND] = 0
            car[Calendar.MILLISECOND] = 0
            return car.timeInMillis
        }

    @JvmStatic
    fun formatMonthDay(mTime: Long): String {
        var roll = SimpleDateFormat("MM-dd")
        // Switches to day-first when isNotificationOn() is true; formatDaysAgo and
        // formatRelativeDay fall back to this output.
        if (getSettings().isNotificationOn()) {
            roll = SimpleDateFormat("dd/MM")
        }
        return roll.format(mTime)
    }

    @JvmStatic
    fun formatDateTimeByLocale(time: Long): String {
        // isNotificationOn() is checked first and gives day-first 24-hour; otherwise
        // isLocationEnabled() picks year-first 12-hour, else year-first 24-hour.
        val roll =
            if (getSettings().isNotificationOn()) {
                SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            } else {
                if (getSettings().isLocationEnabled()) {
                    SimpleDateFormat("yyyy/MM/dd hh:mm:ssa")
                } else {
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                }
            }
        return roll.format(time)
    }

    @JvmStatic
    fun nowAsUtcMillis(): Long {
        val car = Calendar.getInstance()
        // The offsets are read for the current instant, and subtracting their sum makes the local
        // wall clock show the current UTC wall clock. At UTC+8, for example, 28,800,000 ms are
        // taken off, so the value differs from the true epoch time except in a zero-offset zone.
        val zoneOffset = car[Calendar.ZONE_OFFSET]
        val dstOffset = car[Calendar.DST_OFFSET]
        car.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset))
        return car.timeInMillis
    }

    @JvmStatic
    fun formatDateTime(mTime: Long): String {
        return SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(mTime)
    }

    @JvmStatic
    fun dayOfWeekIndex(mTime: Long): Int {
        val car = Calendar.getInstance()
        car.timeInMillis = mTime
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the index is 0 for Sunday
        // through 6 for Saturday; the clamp only guards the lower bound.
        val dayOfWeek = car[Calendar.DAY_OF_WEEK]
        var index = dayOfWeek - 1
        if (index < 0) index = 0
        return index
    }

    @JvmStatic
    fun formatDateByLocale(mTime: Long): String {
        var roll = SimpleDateFormat("yyyy/MM/dd")
        // Day-first when isNotificationOn() is true, otherwise year-first.
        if (getSettings().isNotificationOn()) {
            roll = SimpleDateFormat("dd/MM/yyyy")
        }
        return roll.format(mTime)
    }

    @JvmStatic
    fun formatCompactDate(millis: Long): String {
        return SimpleDateFormat("yyMMdd").format(millis)
    }

    @JvmStatic
    fun formatDateTimeShort(mTime: Long): String {
        // isLocationEnabled() is checked before isNotificationOn(), so the 12-hour year-first form
        // wins even when both are true, which is the reverse of the precedence in
        // formatDateTimeByLocale.
        val sdf =
            if (getSettings().isLocationEnabled()) {
                SimpleDateFormat("yyyy/MM/dd hh:mma")
            } else if (getSettings().isNotificationOn()) {
                SimpleDateFormat("dd/MM/yyyy HH:mm")
            } else {
                SimpleDateFormat("yyyy/MM/dd HH:mm")
            }
        return sdf.format(mTime)
    }

    val isChineseLocale: Boolean
        /**
         * Only the language code of the default locale is compared, so every regional variant of
         * Chinese matches.
         */
        @JvmStatic get() = "zh" == Locale.getDefault().language

    /** Local midnight at the start of today, in milliseconds. */
    @JvmStatic
    fun startOfTodayMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    @JvmStatic
    fun formatDateTimeSeconds(mTime: Long): String {
        val sdf =
            if (getSettings().isLocationEnabled()) {
                SimpleDateFormat("yyyy/MM/dd hh:mm:ssa")
            } else if (getSettings().isNotificationOn()) {
                SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            } else {
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            }
        return sdf.format(mTime)
    }

    @JvmStatic
    fun isSameDay(timeMillis1: Long, timeMillis2: Long): Boolean {
        // Both sides use the same settings-chosen pattern, so the field order does not matter: the
        // strings are equal exactly when both instants fall on the same calendar date in the
        // default zone.
        return formatDateIso(timeMillis1) == formatDateIso(timeMillis2)
    }

    @JvmStatic
    fun formatDateOnly(mTime: Long): String {
        val car = Calendar.getInstance()
        car.timeInMillis = mTime
        return SimpleDateFormat("yyyy/MM/dd").format(car.time)
    }

    @JvmStatic
    fun isSameMonthAsNow(mTime: Long): Boolean {
        // Year and month of both instants are formatted in the default zone, so any instant inside
        // the current calendar month matches.
        val sdf = SimpleDateFormat("yyyy/MM")
        return sdf.format(mTime) == sdf.format(System.currentTimeMillis())
    }

    @JvmStatic
    fun formatHourStamp(mTime: Long): String {
        val car = Calendar.getInstance()
        car.timeInMillis = mTime
        // Minutes and seconds are cleared and the pattern does not show milliseconds, so the
        // output always ends in ":00:00".
        car[Calendar.MINUTE] = 0
        car[Calendar.SECOND] = 0
        return SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(car.time)
    }

    @JvmStatic
    fun isSameDayAsNow(mTime: Long): Boolean {
        val car = Calendar.getInstance()
        car.timeInMillis = mTime
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        // Compares calendar dates in the default zone against the current instant.
        return sdf.format(car.time) == sdf.format(System.currentTimeMillis())
    }

    @JvmStatic
    fun formatDateIso(mTime: Long): String {
        var roll = SimpleDateFormat("yyyy-MM-dd")
        // isNotificationOn() replaces the dashed form with a day-first slash form; isSameDay only
        // needs both of its sides to use the same form.
        if (getSettings().isNotificationOn()) {
            roll = SimpleDateFormat("dd/MM/yyyy")
        }
        return roll.format(mTime)
    }

    @JvmStatic
    fun parseFileTimestamp(
        filePath: String?,
        useChinaTimeZone: Boolean
    ): Long {
        // A null path, a path with no stamp, or a stamp that fails to parse all give 0.
        if (filePath == null) return 0
        var time: Long = 0
        // find() takes the first match anywhere in the path, so any text before the stamp is
        // ignored, and group(0) is the whole matched stamp.
        val matcher = FILE_TIME_PATTERN.matcher(filePath)
        if (matcher.find()) {
            val dateString = matcher.group(0)
            // The unit letters are quoted literals. useChinaTimeZone decides whether the digits
            // are read as GMT+8 or GMT+0 wall-clock time, which moves the result by eight hours.
            val sdf = SimpleDateFormat("yyyy'Y'MM'M'dd'D'HH'H'mm'M'ss'S'")
            if (useChinaTimeZone) {
                sdf.timeZone = TimeZone.getTimeZone("GMT+8")
            } else {
                sdf.timeZone = TimeZone.getTimeZone("GMT+0")
            }
            try {
                time = sdf.parse(dateString).time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return time
    }

    @JvmField
    val FILE_TIME_PATTERN: Pattern = Pattern.compile("(\\d{4}Y\\d{2}M\\d{2}D\\d{2}H\\d{2}M\\d{2}S)")

    @JvmStatic
    fun formatMonthDayYear(time: Long): String {
        // MMM gives the abbreviated month name of the default locale.
        return SimpleDateFormat("MMM dd, yyyy").format(Date(time))
    }

    @JvmStatic
    fun formatMonthDayYearTime(time: Long): String {
        return SimpleDateFormat("MMM dd, yyyy HH:mm").format(Date(time))
    }

    @JvmStatic
    fun formatHour(i: Int): String? {
        // Passes useH12 as false, so the 12-hour form appears only when isLocationEnabled() is
        // true.
        return formatHourOfDay(i, false)
    }

    @JvmStatic
    fun formatHourOfDay(
        i: Int,
        useH12: Boolean
    ): String? {
        val item: String
        // Pads the hour to two digits: 7 becomes "07:00" and 15 stays "15:00". convertTo12Hour may
        // then turn "07:00" into "7:00" followed by the AM marker.
        if (i < 10) {
            item = "0" + i + ":00"
        } else {
            item = i.toString() + ":00"
        }
        return convertTo12Hour(item, useH12)
    }

    /**
     * @param i 距离当前时间的天数
     */
    @JvmStatic
    fun formatDaysAgo(i: Int): String {
        // Steps back i fixed 24-hour spans from now rather than calendar days: 0 gives today, and
        // a negative i moves forward.
        return formatMonthDay(System.currentTimeMillis() - i * 86400000L)
    }

    @JvmStatic
    fun startOfDaysAgoMillis(i: Int): Long {
        // Steps back the same fixed spans, then snaps to local midnight of the date reached.
        return startOfDayMillis(System.currentTimeMillis() - i * 86400000L)
    }

    @JvmStatic
    fun parseCalendarDay(mMilliSeconds: Long): CalendarDay? {
        // CalendarDay takes a zero-based month, so a month field of "03" becomes 2 while the day
        // field is kept as is.
        val date = formatIsoDate(mMilliSeconds).split("-")
        return CalendarDay(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]))
    }

    @JvmStatic
    fun formatRelativeDay(
        albumToday: String,
        albumYesterday: String,
        mTime: Long
    ): String {
        // daysBetween(mTime, now) is 0 for today and 1 for yesterday. A future day gives a
        // negative count, which falls through to formatMonthDay like any other value.
        val days = daysBetween(mTime, System.currentTimeMillis())
        when (days) {
            0 -> return albumToday

            1 -> return albumYesterday
        }

        return formatMonthDay(mTime)
    }

    @JvmStatic
    fun formatRelativeDayWithPattern(
        albumToday: String,
        albumYesterday: String,
        mTime: Long,
        format: String
    ): String {
        val days = daysBetween(mTime, System.currentTimeMillis())
        return when (days) {
            0 -> albumToday
            1 -> albumYesterday
            else -> {
                // In a Chinese locale the caller's pattern is ignored.
                if (isChineseLocale) {
                    val sdfYear = SimpleDateFormat("yyyy")
                    val car = Calendar.getInstance()
                    car.timeInMillis = mTime
                    val time = car.time

                    val eventYear = sdfYear.format(time)
                    car.timeInMillis = System.currentTimeMillis()
                    val nowYear = sdfYear.format(car.time)

                    // Within the current year this returns a month-day form with Chinese unit
                    // characters and leaves the function directly; other years get the full
                    // year/month/day.
                    if (eventYear == nowYear) {
                        return SimpleDateFormat("MM月dd日").format(mTime)
                    }
                    SimpleDateFormat("yyyy/MM/dd").format(mTime)
                } else {
                    SimpleDateFormat(format).format(mTime)
                }
            }
        }
    }

    @JvmStatic
    fun formatRelativeDateString(
        albumToday: String,
        albumYesterday: String,
        mTime: String?
    ): String? {
        // The string is parsed with the same isNotificationOn() switch as formatDateTimeDisplay,
        // so it must have been produced in that style.
        var roll = SimpleDateFormat("yyyy/MM/dd HH:mm")
        if (getSettings().isNotificationOn()) {
            roll = SimpleDateFormat("dd/MM/yyyy HH:mm")
        }
        try {
            val car = Calendar.getInstance()
            val parse = roll.parse(mTime)
            car.time = parse
            val days = daysBetween(car.timeInMillis, System.currentTimeMillis())
            when (days) {
                // Only today and yesterday produce text, each with a trailing space so the caller
                // can append a time; every other day, and any parse failure, gives null.
                0 -> return "$albumToday "

                1 -> return "$albumYesterday "
            }
            return null
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    val currentDay: String
        get() {
            // Splitting the year/month/day string puts the zero-padded day at index 2, for example
            // "05".
            val date = formatDateSlash(System.currentTimeMillis())
            return date.split("/")[2]
        }

    @JvmStatic
    val currentMonth: String
        get() {
            val date = formatDateSlash(System.currentTimeMillis())
            // Index 1 holds the zero-padded month, counted from 1.
            return date.split("/")[1]
        }

    @JvmStatic
    fun monthLengths(year: Int): IntArray {
        val intArray =
            intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so February
        // gets 29 days for 2000 but 28 for 1900. The array is new on each call and indexed by
        // zero-based month, matching CalendarDay.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            intArray[1] += 1
        }
        return intArray
    }

    @JvmStatic
    val currentYear: String
        get() {
            val date = formatDateSlash(System.currentTimeMillis())
            // Index 0 holds the four-digit year.
            return date.split("/")[0]
        }

    /**
     *  @param isAddDay 是否需要加一天
     */
    @JvmStatic
    fun serviceExpiryMillis(
        serviceTime: Int, // 服务包购买时长，单位月
        lastEndTime: Long, // 上一次的订单结束时间
        isAddDay: Boolean
    ): Long {
        // With a previous order (lastEndTime > 0) the period starts one second after it, and
        // taking that second back after the months are added puts the end at the same wall-clock
        // time serviceTime months after lastEndTime. Without one, plusOneSecond gives the current
        // time.
        val car = Calendar.getInstance()
        // 始终为一秒后
        car.timeInMillis = plusOneSecond(lastEndTime)
        // Offsets are read once at the start instant, and the no-order branch later adds back
        // exactly this amount.
        val zoneOffset = car[Calendar.ZONE_OFFSET]
        val dstOffset = car[Calendar.DST_OFFSET]
        // 无订单
        if (!getSettings().isSupportAi() && lastEndTime <= 0) {
            // Without isSupportAi() and with no previous order, the instant is moved back by the
            // zone offset, so its calendar fields show UTC wall-clock time before the months are
            // added.
            car.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset))
        }
        // 是否第二天开始，无效订单应该加一天
        if (isAddDay && lastEndTime <= 0) {
            // isAddDay only has an effect when there is no previous order. Leaving out the zone
            // shift, one month from the 10th goes to the 11th, then the 11th of the next month,
            // and the later one-day step back ends it on the 10th; without isAddDay it ends on the
            // 9th.
            car.add(Calendar.DAY_OF_MONTH, 1)
        }
        // 添加购买时长（月）
        car.add(Calendar.MONTH, serviceTime)
        if (lastEndTime > 0) { // 如果有上一个订单，最后时间就需要减一秒，不然就会有一秒的间隔
            car.add(Calendar.SECOND, -1)
        } else { // 如果是没有订单，取的是第二天的零点时间戳，上面加了一天，这里就要减一天
            // After the day is taken off, the no-order end without isSupportAi() is pinned to
            // 23:59:59 on the shifted fields, and then the earlier shift is added back.
            car.add(Calendar.DAY_OF_MONTH, -1)
            if (!getSettings().isSupportAi()) {
                car[Calendar.HOUR_OF_DAY] = 23
                car[Calendar.MINUTE] = 59
                car[Calendar.SECOND] = 59
                car.add(Calendar.MILLISECOND, zoneOffset + dstOffset)
            }
        }
        return car.timeInMillis
    }

    // 取一秒后的时间戳
    @JvmStatic
    fun plusOneSecond(lastEndTime: Long): Long {
        // With lastEndTime <= 0 the calendar keeps the current time, so callers get "now" rather
        // than one second after zero.
        val car = Calendar.getInstance()
        if (lastEndTime > 0) {
            car.timeInMillis = lastEndTime
            car.add(Calendar.SECOND, 1)
        }
        return car.timeInMillis
    }

    @JvmStatic
    fun formatDashedDate(time: Long): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date(time))
    }

    @JvmStatic
    fun formatServiceRange(
        serviceTime: Int,
        lastEndTime: Long,
        isAddDay: Boolean
    ): String {
        // The start shown is the same instant serviceExpiryMillis counts from, and both ends go
        // through formatDateByZone, so they share one style, joined by " -- ".
        val serviceExpiryMillis = serviceExpiryMillis(serviceTime, lastEndTime, isAddDay)
        val plusOneSecond = plusOneSecond(lastEndTime)
        val sb = StringBuffer()
        sb.append(formatDateByZone(plusOneSecond)).append(" -- ")
            .append(formatDateByZone(serviceExpiryMillis))
        return sb.toString()
    }

    /***
     * 获取服务到期时间
     * @param isAddDay 是否需要加一天
     */
    @JvmStatic
    fun formatServiceEnd(
        serviceTime: Int,
        isAddDay: Boolean
    ): String {
        // Follows the no-order path of serviceExpiryMillis starting from now, but always applies
        // the zone shift whatever isSupportAi() returns; the offsets are read once, at the current
        // instant.
        val sb = StringBuffer()
        val car = Calendar.getInstance()
        val zoneOffset = car[Calendar.ZONE_OFFSET]
        val dstOffset = car[Calendar.DST_OFFSET]
        if (isAddDay) car.add(Calendar.DAY_OF_MONTH, 1)
        val time = zoneOffset + dstOffset
        car.add(Calendar.MILLISECOND, -time)
        car.add(Calendar.MONTH, serviceTime)
        // The last day of the period is taken, set to 23:59:59 on the shifted fields, and the
        // shift is added back before formatting.
        car.add(Calendar.DAY_OF_MONTH, -1)
        car[Calendar.HOUR_OF_DAY] = 23
        car[Calendar.MINUTE] = 59
        car[Calendar.SECOND] = 59
        car.add(Calendar.MILLISECOND, time)
        sb.append(formatDateByZone(car.timeInMillis))
        return sb.toString()
    }

    @JvmStatic
    fun hourOfDay(mTime: Long): Int {
        // Gives 0 to 23 in the default zone by formatting two hour digits and parsing them as an
        // integer.
        return SimpleDateFormat("HH").format(mTime).toInt()
    }

    /**
     * 当前时间和上次请求的时间相差是否大于 seconds
     */
    @JvmStatic
    fun isRequestExpired(
        lastRequestTime: Long,
        seconds: Long
    ): Boolean {
        // A time of zero counts as never requested, so it is always expired.
        if (lastRequestTime == 0L) return true
        val now = System.currentTimeMillis()
        // The comparison is strict: with seconds = 60, exactly 60,000 ms elapsed is not yet
        // expired.
        val betweenTime = seconds * 1000L
        return now - lastRequestTime > betweenTime
    }

    @JvmStatic
    fun formatDateTimeDisplay(time: Long): String {
        val roll =
            if (getSettings().isNotificationOn()) {
                SimpleDateFormat("dd/MM/yyyy HH:mm")
            } else {
                SimpleDateFormat("yyyy/MM/dd HH:mm")
            }
        return roll.format(Date(time))
    }

    @JvmStatic
    val currentDateCompact: String
        get() {
            // Eight digits with no separators, year first in the default zone; currentDateString
            // returns the same value.
            return SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis())
        }

    @JvmStatic
    val currentDateString: String
        get() = currentDateCompact

    @JvmStatic
    fun deviceTimeZoneOffsetHours(isDeviceUtc: Boolean): Int {
        // The hour count comes from getRetryCount() on the settings, and both tick conversions
        // multiply it by 3,600,000.
        return if (isDeviceUtc) 0 else getSettings().getRetryCount()
    }

    /**
     * @param isDeviceUtc 是否为设备0时区
     * @param deviceTick 绝对时刻
     * @return 返回本地0时区的绝对时刻
     */
    @JvmStatic
    fun deviceToLocalTick(
        deviceTick: Long,
        isDeviceUtc: Boolean
    ): Long {
        val hour = deviceTimeZoneOffsetHours(isDeviceUtc)
        // The zone is looked up by the ID string returned by getAppVersion(); TimeZone.getTimeZone
        // falls back to GMT for an ID it does not recognize, and then both offsets are 0.
        val car = Calendar.getInstance(TimeZone.getTimeZone(getSettings().getAppVersion()))
        car.timeInMillis = deviceTick
        // Adds the zone's total offset at deviceTick and takes off the device hours: in a +8 zone
        // with hour 0 the tick moves forward by 28,800,000 ms, and with hour 8 it stays put.
        val time =
            car[Calendar.ZONE_OFFSET] + car[Calendar.DST_OFFSET] - hour * 3600000
        car.add(Calendar.MILLISECOND, time)
        return car.timeInMillis
    }

    /**
     * @param isDeviceUtc 是否为设备0时区
     * @param localTick  绝对时刻
     * @return 设备绝对时刻
     */
    @JvmStatic
    fun localToDeviceTick(
        localTick: Long,
        isDeviceUtc: Boolean
    ): Long {
        val hour = deviceTimeZoneOffsetHours(isDeviceUtc)
        val car = Calendar.getInstance(TimeZone.getTimeZone(getSettings().getAppVersion()))
        car.timeInMillis = localTick
        // Does the opposite of deviceToLocalTick: takes off the zone offset read at localTick and
        // adds the device hours back.
        val time =
            0 - (car[Calendar.ZONE_OFFSET] + car[Calendar.DST_OFFSET]) + hour * 3600000
        car.add(Calendar.MILLISECOND, time)
        return car.timeInMillis
    }

    @JvmStatic
    fun parseCompactDateTime(dateStr: String?): Long {
        // Fourteen digits read in the default zone; a parse failure gives 0.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return try {
            sdf.parse(dateStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun formatDateTimeText(dateTime: String?): String? {
        // Converts only when isLocationEnabled() is true; otherwise the string is returned
        // unchanged.
        if (!getSettings().isLocationEnabled()) {
            return dateTime
        }
        val sdf1 = SimpleDateFormat("yyyy/MM/dd HH:mm")
        // The input must be year/month/day with 24-hour time, and 14:05 becomes 2:05 followed by
        // the PM marker; when parsing fails the original string is kept.
        val sdf2 = SimpleDateFormat("yyyy/MM/dd h:mma")
        var result: String? = dateTime
        try {
            result = sdf2.format(sdf1.parse(dateTime))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun parseDate(dateStr: String?): Long {
        // Gives local midnight of the parsed date, or 0 when parsing fails.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return try {
            sdf.parse(dateStr).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun yearsFromNowMillis(year: Int): Long {
        val car = Calendar.getInstance()
        // A negative count moves back that many years from the current instant.
        car.add(Calendar.YEAR, year)
        return car.timeInMillis
    }

    @JvmStatic
    @JvmOverloads
    fun convertTo12Hour(
        time: String?,
        useH12: Boolean = false
    ): String? {
        // Converts when either isLocationEnabled() or useH12 is true; otherwise the input is
        // returned unchanged.
        if (!getSettings().isLocationEnabled() && !useH12) {
            return time
        }
        val sdf1 = SimpleDateFormat("HH:mm")
        val sdf2 = SimpleDateFormat("h:mma")
        var result: String? = time
        try {
            // Reads 24-hour "HH:mm" text, so "07:00" becomes "7:00" with the AM marker of the
            // default locale; when parsing fails the input is kept.
            result = sdf2.format(sdf1.parse(time))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun formatYearMonth(mTime: Long): String {
        var roll = SimpleDateFormat("yyyy/MM")
        // In a Chinese locale, year and month are shown with Chinese unit characters, whatever the
        // settings.
        if (isChineseLocale) roll = SimpleDateFormat("yyyy年MM月")
        return roll.format(mTime)
    }

    @JvmStatic
    fun formatMonthDaySlash(mTime: Long): String {
        var roll = SimpleDateFormat("MM/dd")
        val settings = getSettings()
        // Day-first when isNotificationOn() is true.
        if (settings.isNotificationOn()) {
            roll = SimpleDateFormat("dd/MM")
        }
        return roll.format(mTime)
    }

    @JvmStatic
    fun daysBetween(
        dayTimeOne: Long,
        dayTimeTwo: Long
    ): Int {
        // Each instant is cut down to its local midnight by formatting it as a date and parsing it
        // back, and the result is positive when dayTimeTwo is later. For example, 23:59 one
        // evening and 00:01 the next morning give 1, while 00:01 and 23:59 of the same day give 0.
        val car = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            val dateStr1 = sdf.format(dayTimeOne)
            val dateOne = sdf.parse(dateStr1)
            val dateStr2 = sdf.format(dayTimeTwo)
            val dateTwo = sdf.parse(dateStr2)
            car.time = dateOne
            val one = car.timeInMillis
            car.time = dateTwo
            val two = car.timeInMillis
            // Rounded: a day with a summer-time change is 23 or 25 hours long.
            Math.round((two - one) / 86400000.0).toInt()
        } catch (e: ParseException) {
            e.printStackTrace()
            // A parse failure is reported as 0, which the relative-day formatters treat as today.
            0
        }
    }

    @JvmStatic
    fun formatMonthDayWeekday(mTime: Long): String {
        // E adds the short weekday name of the default locale.
        var roll = SimpleDateFormat("MM/dd E")
        if (getSettings().isNotificationOn()) {
            roll = SimpleDateFormat("dd/MM E")
        }
        return roll.format(mTime)
    }

    @JvmStatic
    fun formatDateSlash(mTime: Long): String {
        // Fixed pattern, unaffected by settings; currentDay, currentMonth and currentYear split
        // its output on "/".
        return SimpleDateFormat("yyyy/MM/dd").format(mTime)
    }

    @JvmStatic
    fun formatRelativeDayPattern(
        albumToday: String,
        albumYesterday: String,
        mTime: Long,
        format: String
    ): String {
        // Same today and yesterday labels as formatRelativeDay, but every other day uses the
        // caller's pattern, with no locale branch.
        val days = daysBetween(mTime, System.currentTimeMillis())
        when (days) {
            0 -> return albumToday
            1 -> return albumYesterday
        }

        return SimpleDateFormat(format).format(mTime)
    }

    fun formatDebugTime(mTime: Long): String {
        val car = Calendar.getInstance()
        car.timeInMillis = mTime
        // 12-hour time with a marker, then year.month.day.
        return SimpleDateFormat("hh:mm a yyyy.MM.dd").format(car.time)
    }

    @JvmStatic
    fun formatMonthDayTime(mTime: Long): String {
        // Day-first when isNotificationOn() is true.
        var roll = SimpleDateFormat("MM-dd HH:mm")
        if (getSettings().isNotificationOn()) {
            roll = SimpleDateFormat("dd-MM HH:mm")
        }
        return roll.format(mTime)
    }

    @JvmStatic
    fun formatHourMinuteText(mTime: Long): String {
        val car = Calendar.getInstance()
        car.timeInMillis = mTime
        // Minutes and seconds are cleared, so the output always shows the hour followed by ":00";
        // it is 12-hour when isLocationEnabled() is true.
        car[Calendar.MINUTE] = 0
        car[Calendar.SECOND] = 0
        val sdf =
            if (getSettings().isLocationEnabled()) {
                SimpleDateFormat("hh:mm a")
            } else {
                SimpleDateFormat("HH:mm")
            }
        return sdf.format(car.time)
    }

    @JvmStatic
    fun parseHourStamp(dateTimeStr: String?): Long {
        // Read as UTC unless isSupportAi() is true, in which case the default zone is used; a
        // parse failure gives 0.
        val sdf = SimpleDateFormat("yyyyMMddHH")
        if (!getSettings().isSupportAi()) {
            sdf.timeZone = TimeZone.getTimeZone("UTC")
        }
        return try {
            val parse = sdf.parse(dateTimeStr)
            parse.time
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun adjacentDayKey(
        isNextDay: Boolean,
        day: CalendarDay
    ): String? {
        // CalendarDay holds a zero-based month, which indexes monthLengths directly.
        var yearNumber = day.year
        var monthNumber = day.month
        var dayNumber = day.day

        val iArray = monthLengths(yearNumber)
        val daysMonth = iArray[monthNumber]

        if (isNextDay) {
            // The day only moves forward while it is before today's date, so the key never goes
            // past today; otherwise the key of the same day is returned.
            val curDay = parseCalendarDay(System.currentTimeMillis())
            if (day.isBefore(curDay!!)) {
                // 当月最大了
                if (dayNumber == daysMonth) {
                    // After the last day of month index 11, the year goes up by one and the month
                    // wraps to 0.
                    if (monthNumber == 11) { // 年尾
                        yearNumber += 1
                        monthNumber = 0
                    } else {
                        monthNumber += 1
                    }
                    dayNumber = 1
                } else {
                    dayNumber += 1
                }
            }
        } else { // 上一日
            // Going back from day 1 uses the length of the previous month in the possibly
            // decremented year, so day 1 of month index 2 in a leap year goes back to day 29 of
            // month index 1.
            if (dayNumber == 1) { // 月初
                if (monthNumber == 0) { // 年初
                    yearNumber -= 1
                    monthNumber = 11
                } else {
                    monthNumber -= 1
                }

                dayNumber = monthLengths(yearNumber)[monthNumber]
            } else {
                dayNumber -= 1
            }
        }
        val sb = StringBuffer()
        sb.append(yearNumber)
        // The key is the year followed by the two-digit one-based month and the two-digit day, so
        // month index 2 and day 5 give "0305" after the year.
        val monthTemp = (monthNumber + 1)
        if (monthTemp < 10) {
            sb.append("0$monthTemp")
        } else {
            sb.append(monthTemp)
        }
        if (dayNumber < 10) {
            sb.append("0$dayNumber")
        } else {
            sb.append(dayNumber)
        }
        return sb.toString()
    }

    @JvmStatic
    fun formatDeviceDateTime(mTime: Long): String {
        val appState = getSettings()
        // The 12-hour month-first form is used only when isLocationEnabled() is true. Otherwise
        // month-first 24-hour becomes day-first when isNotificationOn() is true, and a dashed
        // year-first form overrides both when isSupportAi() or isFirstLaunch() is true.
        var roll: Format = SimpleDateFormat("MM/dd/yyyy h:mm:ssa")
        if (!appState.isLocationEnabled()) {
            roll = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
            if (getSettings().isNotificationOn()) {
                roll = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            }
            if (appState.isSupportAi() || appState.isFirstLaunch()) {
                roll = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            }
        }
        return roll.format(mTime)
    }

    @JvmStatic
    fun formatTimeRange(
        startTime: Long,
        endTime: Long
    ): String {
        // Both ends go through formatDateByZone and are joined by a single dash.
        return formatDateByZone(startTime) + "-" + formatDateByZone(endTime)
    }

    @JvmStatic
    fun formatDateByZone(mTime: Long): String {
        // isSupportAi() gives the date alone; otherwise the date with minutes, in the style chosen
        // by formatDateTimeShort.
        if (getSettings().isSupportAi()) {
            return formatDateByLocale(mTime)
        } else {
            return formatDateTimeShort(mTime)
        }
    }

    @JvmStatic
    fun formatDateRange(
        startTime: Long,
        endTime: Long
    ): String {
        // Both ends are date-only, so the range has no time of day.
        return formatDateUniform(startTime) + "-" + formatDateUniform(endTime)
    }

    @JvmStatic
    fun formatDateUniform(mTime: Long): String {
        // Either branch yields a date without time, day-first or year-first according to
        // isNotificationOn().
        if (getSettings().isSupportAi()) {
            return formatDateByLocale(mTime)
        } else {
            return formatDateByLocale(mTime)
        }
    }

    @JvmStatic
    val startOfToday: Date
        get() {
            // Local midnight of today in the device zone as a Date, the same instant as
            // startOfTodayMillis().
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0         // 小时
            calendar[Calendar.MINUTE] = 0               // 分
            calendar[Calendar.SECOND] = 0               // 秒
            calendar[Calendar.MILLISECOND] = 0          // 毫秒
            return calendar.time
        }

    @JvmStatic
    fun formatMonthDaySimple(mTime: Long): String {
        // Month and day in the default zone, with no settings check.
        val format = SimpleDateFormat("MM/dd")
        val calendar = GregorianCalendar()
        calendar.timeInMillis = mTime
        return format.format(mTime)
    }

    @JvmStatic
    fun parseIsoDate(dateStr: String?): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return try {
            // Gives local midnight of the parsed date, or null when the text cannot be parsed.
            sdf.parse(dateStr)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun formatGmtOffset(timeZoneId: String?): String {
        // rawOffset leaves out daylight saving. For 19,800,000 ms the hour is 5 and the minute is
        // 330 % 60 = 30, which gives "GMT+5:30".
        val tz = TimeZone.getTimeZone(timeZoneId)
        val offsetHour = tz.rawOffset / 3600000 // 相差小时数
        // For -12,600,000 ms the hour truncates to -3 and the minute is -30, which is then made
        // positive, giving "GMT-3:30".
        var offsetMinute = tz.rawOffset / 60000 % 60 // 相差分钟数
        if (offsetMinute < 0) offsetMinute = 0 - offsetMinute
        val hStr = if (offsetHour >= 0) "+$offsetHour" else "$offsetHour"
        val mStr = if (offsetMinute < 10) "0$offsetMinute" else "$offsetMinute"
        return "GMT$hStr:$mStr"
    }

    @JvmStatic
    fun formatDayTimeSlash(time: Long): String {
        // Month and day followed by 24-hour time, with no year.
        return SimpleDateFormat("MM/dd/ HH:mm").format(time)
    }

    @JvmStatic
    fun formatUtcOffset(timeZoneId: String?): String {
        // A zero offset gives "UTC" alone; 19,800,000 ms gives "UTC+5:30".
        var offsetMinuteString = "UTC"
        val tz = TimeZone.getTimeZone(timeZoneId)
        val offsetHour = tz.rawOffset / 3600000 // 相差小时数
        var offsetMinute = tz.rawOffset / 60000 % 60 // 相差分钟数
        // Logs the raw values before the minute's sign is dropped.
        LogDelegate.log("TimeZoneDebug", "offsetHour=$offsetHour,offsetMinute=$offsetMinute")
        if (offsetMinute < 0) offsetMinute = 0 - offsetMinute
        if (offsetHour == 0 && offsetMinute == 0) {
            return offsetMinuteString
        }
        val offStr = if (offsetHour >= 0) "+$offsetHour" else "$offsetHour"
        val minStr = if (offsetMinute < 10) "0$offsetMinute" else "$offsetMinute"
        offsetMinuteString = offsetMinuteString + offStr + ":" + minStr
        return offsetMinuteString
    }

    @JvmStatic
    fun formatIsoDate(time: Long): String {
        // Dashed date in the default zone; parseCalendarDay splits this on the dash.
        val date = Date(time)
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }

    @JvmStatic
    fun todayIsoDate(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
    }

    @JvmStatic
    fun formatLocaleTime(mTime: Long): String {
        // 12-hour unless isLocationEnabled() is false.
        var roll = SimpleDateFormat("h:mma")
        val settings = getSettings()
        if (!settings.isLocationEnabled()) {
            roll = SimpleDateFormat("HH:mm")
        }
        return roll.format(mTime)
    }

    @JvmStatic
    val currentDayStartMillis: Long
        get() {
            // Midnight of today in the device zone, by way of startOfDayMillis.
            return startOfDayMillis(System.currentTimeMillis())
        }

    /**
     * Each call goes through the application instance to its component's user data source, so
     * every formatter reads the current flags when it runs and nothing is cached.
     */
    fun getSettings(): AppState =
        BaseApplication.instance()
            .appComponent
            .userDataSource()

    fun formatShortTime(mTime: Long): String {
        // Always 24-hour, whatever the settings.
        var roll = SimpleDateFormat("HH:mm")
        return roll.format(mTime)
    }
}
