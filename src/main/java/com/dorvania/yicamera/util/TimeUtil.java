/*
 * Converts between epoch milliseconds, calendar days and display strings, and decides whether
 * promotional banners may be shown. Most formatters build a new SimpleDateFormat on each call and
 * pick a pattern from GlobalFlags.pendingRequest (day-first order) and GlobalFlags.isLoaded
 * (12-hour clock). The service-period methods chain getServiceStartMillis into getServiceEndMillis
 * and then formatServiceTime, while device/local conversion shifts by the phone zone offset
 * against GlobalFlags.retryCount hours. The banner methods share SecurePreferences keys built from
 * the user account plus a banner id, holding a display count, a last show time, day stamps and a
 * shown flag. pickBannerToShow drives isBannerInWindow, which in turn uses isBannerShowAllowed and
 * canShowByCountAndInterval.
 */
package com.dorvania.yicamera.util;

import android.content.Context;
import android.util.Log;

import com.dorvania.yicamera.R;
import com.dorvania.yicamera.base.AccountManager;
import com.dorvania.yicamera.calendar.CalendarDay;
import com.dorvania.yicamera.manager.FakeManager;
import com.decoder.util.DateUtil;
import com.syvolin.base.util.SecurePreferences;
import com.syvolin.cloud.newCloud.bean.BannerDetailInfo;
import com.syvolin.log.AntsLog;

import app.config.CountryManager;
import app.config.GlobalFlags;
import app.log.LogKt;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members; formatters are created per call, so no SimpleDateFormat instance is
 * shared between callers.
 */
public class TimeUtil extends DateUtil{
    /**
     * Counts seconds, not milliseconds: 86400, so multiply by 1000 before using it with epoch or
     * Calendar millisecond values.
     */
    public static final long daySeconds = 24 * 60 * 60;

    /**
     * Matches a 19-character stamp such as 2018Y06M07D15H20M30S anywhere in a longer string, for
     * example inside a file name; parseTimeForHistoryFile reads the whole match.
     */
    public static Pattern fileTimePattern = Pattern.compile("(\\d{4}Y\\d{2}M\\d{2}D\\d{2}H\\d{2}M\\d{2}S)");

    /**
     * 当天日期 yyyyMMdd
     */
    public static String getTime() {
        // Default zone and locale, for example 20160307; it ignores the date-order flag, so the
        // result always sorts as text.
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(System.currentTimeMillis());
    }

    /**
     * 判断时间戳是否为今天
     */
    public static boolean isToday(long time) {
        // Both sides go through simpleFormatDate with the same flag state, so the comparison is a
        // local calendar-day match whichever pattern is active.
        return simpleFormatDate(time).equals(simpleFormatDate(System.currentTimeMillis()));
    }

    /**
     * 计算时间差
     */
    public static int daysBetween(long date1, long date2) {
        // Stays 0 if parsing fails, which a caller cannot tell apart from a same-day result.
        int days = 0;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so both values
            // become local midnight before subtracting.
            Date date1_2 = sdf.parse(sdf.format(date1));
            Date date2_2 = sdf.parse(sdf.format(date2));
            cal.setTime(date1_2);
            long time1 = cal.getTimeInMillis();
            cal.setTime(date2_2);
            long time2 = cal.getTimeInMillis();
            // Integer division truncates; for example 5 March 10:00 to 7 March 08:00 becomes
            // midnight to midnight, giving 2, and a date2 earlier than date1 gives a negative
            // count.
            days = (int)((time2 - time1) / 1000 / 3600 / 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 2016/03/07
     */
    public static String simpleFormatDate(long mTime) {
        DateFormat format;
        // pendingRequest switches to day-first order: 2016/03/07 becomes 07/03/2016.
        if (!GlobalFlags.pendingRequest) {
            format =  new SimpleDateFormat("yyyy/MM/dd");
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy");
        }
        return format.format(mTime);
    }

    /**
     * 06-07
     */
    public static String formatDate(long mTime) {
        DateFormat format;
        if (!GlobalFlags.pendingRequest) {
            format =  new SimpleDateFormat("MM-dd");
        } else {
            format = new SimpleDateFormat("dd/MM");
        }
        return format.format(mTime);
    }

    /**
     * 当天零点的时间戳加上当前小时数
     */
    public static long getHourStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The hour is read before the fields are cleared, then added back, so 14:37:12 becomes
        // midnight plus 14 h, 14:00:00; the 1000L keeps the product in long.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis() + hour * 3600 * 1000L;
    }

    /**
     * 20150505
     */
    public static String formatCompactDate(long time) {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(time);
    }

    /**
     * 格式化 2017-06-07
     */
    public static String formatDashDate(long mTime) {
        DateFormat format;
        if (!GlobalFlags.pendingRequest) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy");
        }
        return format.format(mTime);
    }

    public static CalendarDay normalStringToDay(long mMilliSeconds) {
        // The DateUtil string is split on "-" and read as year, month and day by position, so a
        // string without two dashes throws here.
        String date = formatToEventDateStyle(mMilliSeconds);
        String[] dates = date.split("-");
        int year = Integer.valueOf(dates[0]);
        int month = Integer.valueOf(dates[1]) -1;//根据正常月份格式得到的是1到12，月份起始值却是0到11，故减一实现统一
        int day = Integer.valueOf(dates[2]);
        return new CalendarDay(year, month, day);
    }

    /**
     * Returns a new array on each call, indexed by zero-based month as used in CalendarDay.
     */
    public static int[] daysInMonths(int year) {
        int daysInMonth[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Gregorian leap rule: 2000 and 2024 get a 29-day February, 1900 does not.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            daysInMonth[1] += 1;
        }
        return daysInMonth;
    }

    /**
     * 前一天或后一天格式化 yyyyMMdd
     *
     * 取后一天时，如果当前日期不早于今天则维持不变，否则就自然递增
     *
     * @param isNextDay true 取后一天，false 取前一天
     * @param curDate 当前日期
     * @return 前一天或后一天
     */
    public static String getAdjacentDate(boolean isNextDay, CalendarDay curDate) {
        // The month is zero-based, matching the daysInMonths index.
        int year = curDate.getYear();
        int month = curDate.getMonth();
        int day = curDate.getDay();
        int[] daysInMonth = TimeUtil.daysInMonths(year);
        if (isNextDay) {
            // Moving forward only happens when curDate is before today, so asking for the day
            // after today returns today again.
            if (curDate.isBefore(normalStringToDay(System.currentTimeMillis()))) {
                // Month and year roll over at the month's last day, for example 2016, month 11,
                // day 31 becomes 2017, month 0, day 1.
                if (day == daysInMonth[month]) {
                    if (month == 11) {
                        year += 1;
                        month = 0;
                    } else {
                        month += 1;
                    }
                    day = 1;
                } else {
                    day += 1;
                }
            }
        } else if (day == 1) {
            if (month == 0) {
                year -= 1;
                month = 11;
            } else {
                month -= 1;
            }
            // Recomputed rather than reusing daysInMonth, because the year may have just
            // decreased.
            day = TimeUtil.daysInMonths(year)[month];
        } else {
            day -= 1;
        }

        // Writes yyyyMMdd with the month made 1-based and both fields padded, for example 2016,
        // month 1, day 9 gives 20160209.
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        if ((month + 1) < 10) sb.append("0" + (month + 1));
        else sb.append((month + 1));
        if (day < 10) sb.append("0" + day);
        else sb.append(day);
        return sb.toString();
    }

    /**
     * 服务开始时间，lastEndTime 大于0时取其后一秒，否则取当前时间
     */
    public static long getServiceStartMillis(long lastEndTime) {
        // A positive lastEndTime starts one second after the old end, so renewals do not overlap:
        // 23:59:59 leads to 00:00:00 the next day; otherwise the start is now.
        Calendar c = Calendar.getInstance();
        if (lastEndTime > 0L) {
            c.setTimeInMillis(lastEndTime);
            c.add(Calendar.SECOND, 1);
        }
        return c.getTimeInMillis();
    }

    /**
     * 服务结束时间
     *
     * @param serviceTime 服务月数
     * @param lastEndTime 上次服务结束时间
     * @param isAddDay 是否从明天开始
     * @return 结束时间
     */
    public static long getServiceEndMillis(int serviceTime, long lastEndTime, boolean isAddDay) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getServiceStartMillis(lastEndTime));
        // Offsets are read at the start instant and reused below to move between local and UTC
        // wall-clock fields.
        int zoneOffset = c.get(Calendar.ZONE_OFFSET);
        int dstOffset = c.get(Calendar.DST_OFFSET);
        // For a new service outside the device-zone mode, shifting by minus the offset makes the
        // calendar fields show UTC wall time, so the later set to 23:59:59 is a UTC time of day.
        if (!CountryManager.isUseDeviceZone() && lastEndTime <= 0L) {
            c.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        }
        // The extra day applies only to a new service; a renewal continues straight from the
        // previous end.
        if (isAddDay && lastEndTime <= 0L) {
            c.add(Calendar.DATE, 1);
        }
        // Calendar clamps the day when the target month is shorter, for example 31 January plus
        // one month gives the last day of February.
        c.add(Calendar.MONTH, serviceTime);
        if (lastEndTime > 0L) {
            // Renewal end is start plus the months minus one second: previous end 30 June 23:59:59
            // gives start 1 July 00:00:00, plus one month 1 August, minus one second 31 July
            // 23:59:59.
            c.add(Calendar.SECOND, -1);
        } else {
            // A new service ends the day before the same date months later, so 12 months from 7
            // March 2016 ends on 6 March 2017.
            c.add(Calendar.DATE, -1);
            if (!CountryManager.isUseDeviceZone()) {
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                // Adding the offset back turns the 23:59:59 set in the shifted fields into
                // 23:59:59 UTC on the end date.
                c.add(Calendar.MILLISECOND, zoneOffset + dstOffset);
            }
        }
        return c.getTimeInMillis();
    }

    /**
     * 服务周期 开始日期 -- 结束日期
     */
    public static String formatServicePeriod(int serviceTime, long lastEndTime, boolean isAddDay) {
        // The start is recomputed separately, so for a new service it is the current moment while
        // the end is the adjusted day end.
        long endTime = getServiceEndMillis(serviceTime, lastEndTime, isAddDay);
        long startTime = getServiceStartMillis(lastEndTime);
        return new StringBuffer().append(formatServiceTime(startTime)).append(" -- ").append(formatServiceTime(endTime)).toString();
    }

    /*
    服务结束日期
     */
    public static String getEndDate(int serviceTime, boolean isAddDay) {
        StringBuffer sb = new StringBuffer();
        Calendar c = Calendar.getInstance();
        // Holds milliseconds, the zone plus DST offset, used to run the same UTC shift as the
        // new-service branch of getServiceEndMillis.
        int offSecond = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        // Unlike getServiceEndMillis, the shift and the 23:59:59 end are applied whatever
        // CountryManager.isUseDeviceZone returns.
        if (isAddDay)
            c.add( Calendar.DATE, 1 );
        c.add( Calendar.MILLISECOND, - offSecond );
        c.add(Calendar.MONTH, serviceTime);
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.add( Calendar.MILLISECOND, offSecond );
        return sb.append(formatServiceTime(c.getTimeInMillis())).toString();
    }

    public static String formatTimeRange(long startTime, long endTime) {
        return formatServiceTime(startTime) + "-" + formatServiceTime(endTime);
    }

    public static String formatServiceTime(long mTime) {
        // Device-zone mode shows only the date; otherwise the date and minute are shown, following
        // both display flags.
        if (CountryManager.isUseDeviceZone()) {
            return simpleFormatDate(mTime);
        }
        return formatDateMinute(mTime);
    }

    /**
     * yyyyMMddHHmmss 格式的字符串转成时间戳，失败返回0
     */
    public static long parseCompactDateTime(String dateStr) {
        // Read in the default zone, for example "20160307160000" is 16:00:00 local; a
        // ParseException gives 0.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        long time;
        try {
            time = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = 0L;
        }
        return time;
    }

    /**
     * yyyy/MM/dd 格式的字符串转成时间戳，失败返回0
     */
    public static long parseSlashDate(String dateStr) {
        // The result is local midnight of that date, and 0 on failure.
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        long time;
        try {
            time = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = 0L;
        }
        return time;
    }

    /**
     * yyyyMMddHH 格式的字符串转成时间戳，失败返回0
     */
    public static long parseHourTime(String dateTimeStr) {
        DateFormat format = new SimpleDateFormat("yyyyMMddHH");
        // Outside the device-zone mode the string is read as UTC, so "2016030716" means 16:00 UTC
        // rather than 16:00 local.
        if (!CountryManager.isUseDeviceZone()) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        long time;
        try {
            time = format.parse(dateTimeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = 0L;
        }
        return time;
    }

    /**
     * 11-04
     */
    public static String formatMonthAndDay(long timeInMillis) {
        DateFormat format;
        if (!GlobalFlags.pendingRequest) {
            format =  new SimpleDateFormat("MM-dd");
        } else {
            format = new SimpleDateFormat("dd/MM");
        }
        return format.format(timeInMillis);
    }

    /**
     * 03/04
     */
    public static String formatSimpleDate(long timeInMillis) {
        DateFormat format;
        if (!GlobalFlags.pendingRequest) {
            format =  new SimpleDateFormat("MM/dd");
        } else {
            format = new SimpleDateFormat("dd/MM");
        }
        return format.format(timeInMillis);
    }

    /**
     * 2016/03/07 16:00:00
     */
    public static String formatDateTime(long mTime) {
        DateFormat format;
        // pendingRequest is tested first here, so day-first 24-hour output wins over isLoaded; the
        // 12-hour form appends the marker with no space, as in 2016/03/07 04:00:00PM.
        if (GlobalFlags.pendingRequest) {
            format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        } else if (GlobalFlags.isLoaded) {
            format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ssa");
        } else {
            format =  new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
        return format.format(mTime);
    }

    /**
     * Func 转换Date 格式2017/10/16 16:00:00
     *
     * @param date Date
     * @return String
     */
    public static String formatDateTime(Date date) {
        // Fixed year-first 24-hour pattern; neither display flag is consulted.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * 03-04 16:00
     */
    public static String formatMonthDayTime(long time) {
        DateFormat format;
        // Only the date order follows the flag; the hour is always 24-hour.
        if (!GlobalFlags.pendingRequest) {
            format =  new SimpleDateFormat("MM-dd HH:mm");
        } else {
            format = new SimpleDateFormat("dd-MM HH:mm");
        }
        return format.format(time);
    }
    public static String formatMonthDayTime12(long mTime) {
        DateFormat format = new SimpleDateFormat("MM/dd hh:mm a");
        return format.format(mTime);
    }
    /**
     * 03/04 16:00:00
     */
    public static String formatMonthDayTimeSeconds(long time) {
        DateFormat format;
        // isLoaded is tested first here, so the 12-hour form overrides the day-first order; h is
        // unpadded, as in 03/04 4:00:00PM.
        if (GlobalFlags.isLoaded) {
            format = new SimpleDateFormat("MM/dd h:mm:ssa");
        } else if (!GlobalFlags.pendingRequest) {
            format =  new SimpleDateFormat("MM/dd HH:mm:ss");
        } else {
            format = new SimpleDateFormat("dd/MM HH:mm:ss");
        }
        return format.format(time);
    }

    /**
     * 09:30
     */
    public static String formatHourMinute(long mTime) {
        SimpleDateFormat format;
        if (GlobalFlags.isLoaded) {
            // The 12-hour form is zero-padded with a space before the marker: 04:00 PM.
            format = new SimpleDateFormat("hh:mm a");
        } else {
            format = new SimpleDateFormat("HH:mm");
        }
        return format.format(mTime);
    }

    /**
     * 00:10:02
     */
    public static String formatHourMinuteSeconds(long mTime) {
        SimpleDateFormat format;
        if (GlobalFlags.isLoaded) {
            // Unpadded hour and no space before the marker: 4:00:00PM, otherwise 16:00:00.
            format = new SimpleDateFormat("h:mm:ssa");
        } else {
            format = new SimpleDateFormat("HH:mm:ss");
        }
        return format.format(mTime);
    }

    /**
     * UTC 时间 HH:mm:ss
     */
    public static String getUtcTimeToString(long time) {
        // Because the zone is UTC, a duration under a day formats as elapsed time: 602000 ms gives
        // 00:10:02.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(time);
    }

    /**
     * 8/31
     */
    public static String formatDateS(long mTime) {
        // MM pads the month, so 31 August comes out as 08/31.
        Format format = new SimpleDateFormat("MM/dd");
        new GregorianCalendar().setTimeInMillis(mTime);
        return format.format(mTime);
    }

    /**
     * 获取时间戳对应的小时 HH
     */
    public static int getCurrentHour(long mTime) {
        // Gives 0 to 23 in the default zone, for example 16 for 16:05.
        return Integer.valueOf(new SimpleDateFormat("HH").format(mTime));
    }

    /**
     * 12/07/2016
     */
    public static String formatMonthDayYearForUS(long mTime) {
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(mTime);
    }

    /**
     * 时间戳格式化为yyMMdd
     */
    public static String formatShortDateInZone(long timeStamp, String timeZone) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
        // An ID TimeZone does not recognise falls back to GMT, giving the GMT date rather than an
        // error.
        TimeZone deviceTimeZone = TimeZone.getTimeZone(timeZone);
        formatter.setTimeZone(deviceTimeZone);
        return formatter.format(timeStamp);
    }

    public static String formatShortDate(long timeStamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
        return formatter.format(timeStamp);
    }

    public static boolean isChineseLocale(Context mContext){
        Locale locale = (mContext).getResources().getConfiguration().locale;
        String country = locale.getCountry();
        String language = locale.getLanguage();
        LogKt.debugNonNull( "country = " + country + " languauge = " + language );
        // Only the language is compared, so zh_CN, zh_TW and zh_HK all match; the country is only
        // logged.
        return language.equals(new Locale("zh").getLanguage());
    }

    public static boolean isJapaneseLocale(Context mContext){
        Locale locale = (mContext).getResources().getConfiguration().locale;
        String country = locale.getCountry();
        String language = locale.getLanguage();
        LogKt.debugNonNull( "country = " + country + " languauge = " + language );
        return language.equals(new Locale("ja").getLanguage());
    }

    /**
     * 10月13日 今天
     */
    public static String formatAlbumDate(Context mContext, long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        StringBuilder date = new StringBuilder();
        // Month and day numbers with localized unit strings are used for Chinese, and for Japanese
        // when FakeManager.INSTANCE.isKanmiApp() holds; otherwise "MMM dd,yyyy" gives, in English,
        // Oct 13,2017.
        if (isChineseLocale(mContext) || (FakeManager.INSTANCE.isKanmiApp()&&isJapaneseLocale(mContext))) {
            date.append(calendar.get(Calendar.MONTH) + 1);
            date.append(mContext.getString(R.string.month_unit));
            date.append(calendar.get(Calendar.DAY_OF_MONTH));
            date.append(mContext.getString(R.string.day_unit));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy");
            date.append(sdf.format(new Date(timestamp)));
        }
        // The today label is added only when the timestamp falls on the current local calendar
        // day.
        if(TimeUtil.daysBetween(timestamp, System.currentTimeMillis()) == 0){
            date.append(" " +mContext.getString(R.string.today));
        }
        return date.toString();
    }

    //2017/06/16
    public static String formatFullYearDate(long time) {
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(time);
        return sdf.format(date);
    }

    public static String formatDateTimeSeconds(long mTime) {
        DateFormat format;
        if (GlobalFlags.isLoaded) {
            format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ssa");
        } else if (!GlobalFlags.pendingRequest) {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        }
        return format.format(mTime);
    }

    public static String convertTo12Hour(String time) {
        // Without isLoaded the input is returned unchanged, as it is when parsing fails;
        // "2016/03/07 16:05" becomes "2016/03/07 4:05PM".
        if (!GlobalFlags.isLoaded) {
            return time;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd h:mma");
        try {
            time = sdf1.format(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String formatDateTimeSlash(long mTime) {
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(mTime);
    }

    public static String formatFullDateTime(long mTime) {
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(mTime);
    }

    /**
     * 年月日周时间
     * eg:  2018/08/31, Fri 15:20
     */
    public static String formatYMDWeek(long mTime) {
        // The weekday abbreviation comes from the default locale.
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd, EEE HH:mm");
        return format.format(new Date(mTime));
    }

    public static String formatDateIso(long mTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(mTime);
    }

    public static String formatDateMinute(long mTime) {
        DateFormat format;
        // Same flag priority as formatMonthDayTimeSeconds: the 12-hour form first, then
        // year-first, then day-first.
        if (GlobalFlags.isLoaded) {
            format = new SimpleDateFormat("yyyy/MM/dd hh:mma");
        } else if (!GlobalFlags.pendingRequest) {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        } else {
            format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        }
        return format.format(mTime);
    }

    public static String formatHour(int hour24, boolean useH12) {
        // Builds HH:00 and hands it to formatTime12h: 9 with useH12 gives "09:00", then "9:00AM";
        // 14 with neither flag stays "14:00".
        String result = "";

        // format 24 hour
        if (hour24 < 10) {
            result = "0" + hour24;
        } else {
            result += hour24;
        }
        result += ":00";

        result = formatTime12h(result, useH12);
        return result;

    }

    /**
     * HH:mm 在12小时制或 useH12 时转换为 h:mma
     */
    public static String formatTime12h(String time, boolean useH12) {
        // Converts when either GlobalFlags.isLoaded or useH12 is set; an unparsable input comes
        // back as it was.
        if (!GlobalFlags.isLoaded && !useH12) {
            return time;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf1 = new SimpleDateFormat("h:mma");
        try {
            time = sdf1.format(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String formatHourOfDay(int hour24) {
        // With useH12 false, only GlobalFlags.isLoaded decides between "14:00" and "2:00PM".
        return formatHour(hour24, false);
    }

    public static String formatTimeString(String time) {
        return formatTime12h(time, false);
    }

    public static String todayDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    public static String todayMonthDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return sdf.format(curDate);
    }

    public static Date parseDateTime(String strDate) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // This ParsePosition overload returns null on failure instead of throwing, so callers must
        // check for null.
        return format1.parse(strDate, pos);
    }

    /**
     * yyyyMMddHHmmssSSS
     */
    public static String formatMillisTimestamp(long time) {
        // Seventeen digits down to milliseconds, for example 20160307160000123.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return format.format(time);
    }

    public static long deviceToLocalTime(long deviceTime, boolean isUTC0) {
        int offset;
        // The offset is in hours: 0 when the device runs at UTC+0, otherwise
        // GlobalFlags.retryCount, the same choice timezoneOffsetHours returns.
        if (isUTC0) {
            offset = 0;
        } else {
            offset = GlobalFlags.retryCount;
        }
        // Offsets come from the zone CountryManager.refreshTimeZone returns, not from the Calendar
        // default.
        String systemTimeZone = CountryManager.refreshTimeZone();
        TimeZone timeZone = TimeZone.getTimeZone(systemTimeZone);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(deviceTime);
        // Shifts by the phone zone's offset, DST included, minus GlobalFlags.retryCount
        // given in hours. A phone at UTC+8 with isUTC0 moves the value by +8 h; a phone and device
        // both at +8 leave it unchanged.
        calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET) - offset * 3600 * 1000);
        return calendar.getTimeInMillis();
    }

    public static long localToDeviceTime(long localTime, boolean isUTC0) {
        int offset;
        if (isUTC0) {
            offset = 0;
        } else {
            offset = GlobalFlags.retryCount;
        }
        String systemTimeZone = CountryManager.refreshTimeZone();
        TimeZone timeZone = TimeZone.getTimeZone(systemTimeZone);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(localTime);
        // Reverses deviceToLocalTime by subtracting the phone zone offset and adding the device
        // hours; with isUTC0 on a UTC+8 phone the value moves back by 8 h.
        calendar.add(Calendar.MILLISECOND, 0 - (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) + offset * 3600 * 1000);
        return calendar.getTimeInMillis();
    }

    public static long utcNowMillis() {
        Calendar calendar = Calendar.getInstance();
        // Returns now minus the local offset, so read in the local zone its fields show UTC wall
        // time: 16:00 at UTC+8 gives a value that reads 08:00.
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        return calendar.getTimeInMillis();
    }

    public static String formatUtcOffset(String timeZoneName) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneName);
        // The raw offset excludes DST, and integer division truncates toward zero: -12600000 ms
        // gives hour -3 and minute -30.
        int offsetHour = timeZone.getRawOffset() / (1000 * 60 * 60);
        int offsetMinute = timeZone.getRawOffset()/(1000 * 60) % 60;
        AntsLog.d("TimeZoneDebug","offsetHour="+offsetHour+",offsetMinute="+offsetMinute);
        // The minute is made positive because the hour already carries the sign, so -3:30 prints
        // as UTC-3:30 and +5:45 as UTC+5:45.
        if (offsetMinute < 0) {
            offsetMinute = 0 - offsetMinute;
        }
        // A zero offset prints as plain "UTC" with no digits.
        if (offsetHour == 0 && offsetMinute == 0) {
            return "UTC";
        } else {
            String sign;
            if (offsetHour >= 0) {
                sign = "+";
            } else {
                sign = "";
            }

            String minuteString;
            if (offsetMinute < 10) {
                minuteString = "0"+offsetMinute;
            } else {
                minuteString = offsetMinute + "";
            }
            return "UTC" + sign + offsetHour + ":" + minuteString;
        }
    }

    /**
     * Same arithmetic as formatUtcOffset, but a zero offset still prints digits: GMT+0:00.
     */
    public static String formatGmtOffset(String timeZoneName) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneName);
        int offsetHour = timeZone.getRawOffset() / (1000 * 60 * 60);
        int offsetMinute = timeZone.getRawOffset()/(1000 * 60) % 60;
        if (offsetMinute < 0) {
            offsetMinute = 0 - offsetMinute;
        }
        String sign;
        if (offsetHour >= 0) {
            sign = "+";
        } else {
            sign = "";
        }

        String minuteString;
        if (offsetMinute < 10) {
            minuteString = "0"+offsetMinute;
        } else {
            minuteString = offsetMinute + "";
        }
        return "GMT" + sign + offsetHour + ":" + minuteString;
    }

    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Clears every field below the day, giving local midnight of the timestamp's date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static long startOfToday() {
        return startOfDay(System.currentTimeMillis());
    }

    public static long startOfDaysAgo(int day) {
        // Steps back whole 24-hour spans before truncating: day 1 at 10:00 gives yesterday 00:00
        // local.
        return startOfDay(System.currentTimeMillis() - day * 24 * 3600 * 1000L);
    }

    public static int timezoneOffsetHours(boolean isUTC0) {
        if (isUTC0) {
            return 0;
        } else {
            return GlobalFlags.retryCount;
        }
    }

    public static long startOfDayInTimezone() {
        Calendar calendar;
        // Device-zone mode takes midnight in GMT+8; otherwise midnight in the phone's default
        // zone.
        if (CountryManager.isUseDeviceZone()) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        } else {
            calendar = Calendar.getInstance(TimeZone.getDefault());
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatDaysAgo(int daysAgo) {
        // Uses formatDate, so the result is MM-dd or dd/MM depending on pendingRequest.
        return formatDate(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000L);
    }

    /**
     * 星期几的序号，星期日为0
     */
    public static int getDayOfWeekIndex(long mTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mTime);
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so the index runs 0 to 6.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return index < 0 ? 0 : index;
    }

    public static String formatRelativeDay(String today, String yesterday, long time) {
        // The count runs from time to now: 0 gives the today label, 1 the yesterday label, and
        // older or future times fall back to MM/dd or dd/MM.
        int diff = TimeUtil.daysBetween(time, System.currentTimeMillis());
        if (diff == 0) {
            return today;
        } else if (diff == 1) {
            return yesterday;
        } else {
            return formatSimpleDate(time);
        }
    }

    public static String formatRelativeDayString(String today, String yesterday, String time) {
        DateFormat format1;
        String result = null;
        // The parse pattern follows the same date-order flag as display, so the input must be in
        // the order currently active.
        if (!GlobalFlags.pendingRequest) {
            format1 =  new SimpleDateFormat("yyyy/MM/dd HH:mm");
        } else {
            format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format1.parse(time));
            long s = calendar.getTimeInMillis();
            int diff = TimeUtil.daysBetween(s, System.currentTimeMillis());
            if (diff == 0) {
                // The labels get a trailing space; other days and parse failures return null,
                // which callers must handle.
                result = today+" ";
            } else if (diff == 1) {
                result = yesterday+" ";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解析历史文件名中的时间，未找到时返回0
     */
    public static long parseTimeForHistoryFile(String rawTime) {
        final Matcher matcher = fileTimePattern.matcher(rawTime);
        if (matcher.find()) {
            String time = matcher.group(0);

            // Quoted letters match the literal Y, M, D, H, M and S separators of the stamp.
            String systemTimeFormat = "yyyy'Y'MM'M'dd'D'HH'H'mm'M'ss'S'";
            SimpleDateFormat sdf = new SimpleDateFormat(systemTimeFormat);

            // Device-zone mode reads the stamp as GMT+8, otherwise as GMT, so
            // "rec_2018Y06M07D15H20M30S" means 15:20:30 in that zone.
            if (CountryManager.isUseDeviceZone()) {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            } else {
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            }
            try {
                Date strtodate = sdf.parse(time);
                return strtodate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /** 09:30 AM */
    public static String formatTime12(long time) {
        // Always 12-hour and zero-padded, whatever the flags: 04:00 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        return sdf.format(time);
    }

    public static Date parseDashDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            // Failure is silent and leaves d null.
            d = sdf.parse(date);
        } catch (ParseException e) {
        }
        return d;
    }

    //今天是否已升级过
    public static boolean isUpgradedToday() {
        // The stored value must be in yyyy-MM-dd form to match todayDateString.
        if (SecurePreferences.getDefault().getString("app_upgrade_time").equals(todayDateString())) {
            return true;
        }
        return false;
    }

    //今日是否显示过广告窗口
    public static boolean isBannerShownToday(BannerDetailInfo.BannerDetailBean showInfo){
        String email = AccountManager.getInstance().getUser().getUserAccount();
        // The key is the account, "banner_window_is_today_" and the banner id, and it must hold
        // today's yyyy-MM-dd to count as shown today.
        if (SecurePreferences.getDefault().getString(email+"banner_window_is_today_"+showInfo.getId()).equals(todayDateString())) {
            return true;
        }
        return false;
    }

    //显示次数未超过要求且距上次显示超过间隔时间
    public static boolean canShowByCountAndInterval(BannerDetailInfo.BannerDetailBean bannerInfo) {
        String email = AccountManager.getInstance().getUser().getUserAccount();
        // A missing count reads as 0, and a missing last show time is treated as never shown.
        int count = SecurePreferences.getDefault().getInt(email + "banner_count_" + bannerInfo.getId(), 0);
        long lastShowTime = SecurePreferences.getDefault().getLong(email + "banner_window_show_time_" + bannerInfo.getId());
        Log.i("TAG", "\u5df2\u7ecf\u663e\u793a\uff1a" + count + "\u6b21");
        Log.i("TAG", "\u8981\u6c42\u663e\u793a\uff1a" + bannerInfo.getRate() + "\u6b21");
        // getRate is the allowed number of showings, so with rate 3 a count of 3 stops the banner.
        if (count < bannerInfo.getRate()) {
            Log.i("TAG", "\u76f8\u51cf\uff1a" + (System.currentTimeMillis() - lastShowTime));
            Log.i("TAG", "\u8981\u6c42\uff1a" + ((Double) bannerInfo.getIntervalTime()).longValue() * 1000L);
            // getIntervalTime is in seconds and is converted to ms; for example 600 s with the
            // last showing 300000 ms ago gives false, while a last show time of 0 skips this
            // check.
            if (lastShowTime != 0L && System.currentTimeMillis() - lastShowTime
                    <= ((Double) bannerInfo.getIntervalTime()).longValue() * 1000L) {
                Log.i("TAG", "\u4e0d\u5728\u5f53\u5929\u8981\u6c42\u65f6\u95f4\u95f4\u9694\u5185");
                return false;
            }
            Log.i("TAG", "\u6b21\u6570\u548c\u95f4\u9694\u7b26\u5408--\u663e\u793a");
            return true;
        }
        Log.i("TAG", "\u8d85\u8fc7\u4eca\u5929\u663e\u793a\u6b21\u6570\u4e86");
        return false;
    }

    //新的一天先重置显示次数，再检查能否显示
    public static boolean shouldShowBanner(BannerDetailInfo.BannerDetailBean bannerInfo) {
        // On a new day the count is reset before checking, but the day stamp itself is not written
        // here.
        if (!isBannerShownToday(bannerInfo)) {
            Log.i("TAG", "\u662f\u65b0\u7684\u4e00\u5929\u5f00\u59cb\u663e\u793a\u5566");
            String email = AccountManager.getInstance().getUser().getUserAccount();
            SecurePreferences.getDefault().putInt(email + "banner_count_" + bannerInfo.getId(), 0);
        }
        return canShowByCountAndInterval(bannerInfo);
    }

    //按停止类型判断能否显示
    public static boolean isBannerShowAllowed(BannerDetailInfo.BannerDetailBean bannerInfo) {
        String email = AccountManager.getInstance().getUser().getUserAccount();
        int count = SecurePreferences.getDefault().getInt(email + "banner_count_" + bannerInfo.getId(), 0);
        // getIsStop 1 allows the banner only while the count is 0, meaning once per count reset.
        if (bannerInfo.getIsStop() == 1) {
            Log.i("TAG", "\u5f53\u5929\u53ea\u663e\u793a\u4e00\u6b21\uff0c\u5df2\u7ecf\u663e\u793a\u4e86" + count + "\u6b21");
            return count <= 0;
        }
        // getIsStop 2 allows one showing, and only strictly between the start and end times.
        if (bannerInfo.getIsStop() == 2) {
            Log.i("TAG", "\u4e0a\u67b6\u671f\u95f4\u663e\u793a\u663e\u793a\u4e00\u6b21\uff0c\u5df2\u7ecf\u663e\u793a\u4e86" + count + "\u6b21");
            if (System.currentTimeMillis() > bannerInfo.getStartTime()
                    && System.currentTimeMillis() < bannerInfo.getEndTime()) {
                return count <= 0;
            }
            return false;
        }
        Log.i("TAG", "\u5f53\u5929\u53ef\u663e\u793a\u591a\u6b21");
        // Any other getIsStop value falls through to the count and interval rule.
        if (canShowByCountAndInterval(bannerInfo)) {
            return true;
        }
        return false;
    }

    //是否在开始和结束时间内且可以显示
    public static boolean isBannerInWindow(BannerDetailInfo.BannerDetailBean bannerInfo) {
        // Both bounds are exclusive, so a banner is not shown at exactly its start or end time.
        if (System.currentTimeMillis() > bannerInfo.getStartTime()
                && System.currentTimeMillis() < bannerInfo.getEndTime()) {
            Log.i("TAG", "\u5728\u5f00\u59cb\u548c\u7ed3\u675f\u65f6\u95f4\u5185");
            // The daily reset is skipped for getIsStop 2, so its count carries across days and
            // keeps it to once per window.
            if (!isBannerShownToday(bannerInfo) && bannerInfo.getIsStop() != 2) {
                Log.i("TAG", "\u662f\u65b0\u7684\u4e00\u5929\u5f00\u59cb\u663e\u793a\u5566");
                String email = AccountManager.getInstance().getUser().getUserAccount();
                SecurePreferences.getDefault().putInt(email + "banner_count_" + bannerInfo.getId(), 0);
            }
            if (isBannerShowAllowed(bannerInfo)) {
                return true;
            }
            return false;
        }
        Log.i("TAG", "\u4e0d\u5728\u5f00\u59cb\u7ed3\u675f\u65f6\u95f4\u5185");
        return false;
    }

    //发现一条没有显示过且可显示的则显示这条 如果都显示过 则全部重置为未显示
    public static BannerDetailInfo.BannerDetailBean pickBannerToShow(List<BannerDetailInfo.BannerDetailBean> list) {
        // Builds the ids joined by "_"; Math.max keeps an empty list from giving substring(0, -1).
        String ids = "";
        for(BannerDetailInfo.BannerDetailBean id : list) {
            ids = ids+id.getId()+"_";
        }
        ids = ids.substring(0,Math.max(0, ids.length()-1));

        String email = AccountManager.getInstance().getUser().getUserAccount();

        SecurePreferences.getDefault().putString(email+"_banner_ids","");

        // The day check uses one account-wide key with no id suffix; on a new day every listed
        // banner loses its count and last show time before the key is stamped with today.
        if (!SecurePreferences.getDefault().getString(email+"banner_window_is_today").equals(todayDateString())) {
            //新的一天开始 清除显示次数和显示时间
            for(BannerDetailInfo.BannerDetailBean ids1 : list) {
                SecurePreferences.getDefault().remove(email + "banner_count_"+ids1.getId());
                SecurePreferences.getDefault().remove(email + "banner_window_show_time_"+ids1.getId());

            }
            SecurePreferences.getDefault().putString(email + "banner_window_is_today",todayDateString());
        }


        // Stays true only when every listed banner has its shown flag set; an empty list also
        // leaves it true.
        boolean isShowed = true;
        for(BannerDetailInfo.BannerDetailBean id : list)  { //有没显示过的
            if (isShowed&&SecurePreferences.getDefault().getBoolean(email+"_show_banner_id_"+id.getId())) {
                isShowed = true;
            }else {
                isShowed = false;
            }
        }
        // Once all banners have been shown, every flag is cleared so the rotation starts again.
        if (isShowed) {
            //如果都显示过都变成false
            for(BannerDetailInfo.BannerDetailBean info:list) {
                SecurePreferences.getDefault().putBoolean(email+"_show_banner_id_"+info.getId(),false);
            }
        }

        // Returns the first unflagged banner in list order that passes isBannerInWindow, or null
        // when none does.
        for(BannerDetailInfo.BannerDetailBean id : list) {
            if (!SecurePreferences.getDefault().getBoolean(email+"_show_banner_id_"+id.getId())) {
                if (isBannerInWindow(id)){
                    return id;
                }
            }
        }
        return null;
    }

    /** 2017-06-07, whatever the date order setting: it names cache folders. */
    public static String formatDateDashed(long mTime) {
        return new SimpleDateFormat("yyyy-MM-dd").format(mTime);
    }

    /** 16:00:00 */
    public static String formatTimeWithSeconds(long mTime) {
        // Follows GlobalFlags.isLoaded, so it may show 4:00:00PM rather than 16:00:00.
        return formatHourMinuteSeconds(mTime);
    }

    /** 12/07/2016 */
    public static String formatUsDate(long mTime) {
        return formatMonthDayYearForUS(mTime);
    }

    /** 2016/03/07 */
    public static String formatDateOnly(long mTime) {
        // Follows pendingRequest, unlike formatDateYmd below.
        return simpleFormatDate(mTime);
    }

    /** 2016/03/07 whatever the date order setting, as parseSlashDate reads it back. */
    public static String formatDateYmd(long mTime) {
        return new SimpleDateFormat("yyyy/MM/dd").format(mTime);
    }

    /** Today as yyyyMMdd. */
    public static String todayCompactDate() {
        // Same result as getTime and getCurrentDate.
        return getTime();
    }

    /** Today as yyyyMMdd. */
    public static String getCurrentDate() {
        return getTime();
    }

    /** Today as yyyy-MM-dd, the form isUpgradedToday compares with. */
    public static String getTodayDate() {
        return todayDateString();
    }

    /**
     * Gives yyyy-MM-dd in the default locale, for example 2016-03-07.
     */
    public static String getTodayDateString() {
        return todayDateString();
    }

    public static boolean isAppUpgradedToday() {
        return isUpgradedToday();
    }

    /** Midnight of the day the given number of days back. */
    public static long startOfDayOffset(int day) {
        // Local midnight of the day that many days back, so 0 gives today's midnight.
        return startOfDaysAgo(day);
    }

    public static int getDaysBetween(long date1, long date2) {
        // Same arguments and result as daysBetween, including 0 on failure.
        return daysBetween(date1, date2);
    }

    /** 180607 */
    public static String formatYyMMdd(long timeStamp) {
        return formatShortDate(timeStamp);
    }

    /** The time in a history file name such as 2018Y06M07D15H20M30S, 0 when there is none. */
    public static long parseFileTime(String rawTime) {
        // The stamp's zone follows CountryManager.isUseDeviceZone, GMT+8 or GMT.
        return parseTimeForHistoryFile(rawTime);
    }

    /** yyyyMMddHH to a timestamp, 0 on failure. */
    public static long parseHourCompact(String dateTimeStr) {
        // Read as UTC outside the device-zone mode.
        return parseHourTime(dateTimeStr);
    }

    /** 11-04 */
    public static String formatMonthDayHyphen(long timeInMillis) {
        return formatMonthAndDay(timeInMillis);
    }

    /** 03/04 */
    public static String formatShortMonthDay(long timeInMillis) {
        return formatSimpleDate(timeInMillis);
    }

    /** UTC HH:mm:ss */
    public static String formatUtcTime(long time) {
        return getUtcTimeToString(time);
    }

    /** Mon 03/04 */
    public static String formatWeekdayDate(long mTime) {
        DateFormat format;
        if (!GlobalFlags.pendingRequest) {
            // Weekday name from the default locale, with month and day order following
            // pendingRequest.
            format = new SimpleDateFormat("EEE MM/dd");
        } else {
            format = new SimpleDateFormat("EEE dd/MM");
        }
        return format.format(mTime);
    }

    /** 20160307_160000, a name that sorts by time. */
    public static String formatForFileName(long mTime) {
        // Locale.US keeps the digits ASCII, and the fixed-width fields make text order match time
        // order within a zone.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(mTime);
    }

    // The names the calendar screens call these by.
    public static CalendarDay toCalendarDay(long millis) {
        // Zero-based month, as returned by normalStringToDay.
        return normalStringToDay(millis);
    }

    public static String adjacentDayString(boolean isNextDay, CalendarDay curDate) {
        // Returns yyyyMMdd and never moves forward past today.
        return getAdjacentDate(isNextDay, curDate);
    }
}
