package com.syvolin.obtevel.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Wrapper class to contain Year, Month, Day in order to simplify dates. Also allows conversion to
 * other formats such as {@link Calendar} and {@link Date}
 */
public final class CalendarDay implements Parcelable {


    /**
     * These are lazily built views of this day and are not written to the Parcel. An instance
     * recreated from a Parcel builds them again on first use.
     */
    private transient Calendar _calendar;

    private transient Date _date;

    /**
     * Months are 0-based as in Calendar, with 0 for January, because copyTo passes the value
     * straight to Calendar.set.
     */
    private final int month;

    private final int year;
    private final int day;


    /**
     * Constructs an instance of CalendarDay for today
     */
    @Deprecated
    public CalendarDay() {
        this(CalendarUtils.getInstance());
    }

    /**
     * Constructs an instance of CalendarDay set to the specified Calendar instance.
     *
     * @param calendar instance set to a specific time
     */
    @Deprecated
    public CalendarDay(Calendar calendar) {
        this(CalendarUtils.getYear(calendar), CalendarUtils.getMonth(calendar), CalendarUtils.getDay(calendar));
    }

    /**
     * Constructs an instance of CalendarDay set to the specified Date
     *
     * @param date date to set to
     */
    @Deprecated
    public CalendarDay(Date date) {
        this(CalendarUtils.getInstance(date));
    }

    /**
     * Constructs a CalendarDay set to the specified year, month, and day
     *
     * @param year  year to use
     * @param month month to use
     * @param day   day to use
     */
    @Deprecated
    public CalendarDay(int year, int month, int day) {
        // There is no range check, so a value such as month 12 is stored as given. equals and
        // hashCode compare raw fields, so (2020, 12, 1) is not equal to (2021, 0, 1).
        this.year = year;
        this.month = month;
        this.day = day;
    }


    public CalendarDay(Parcel in) {
        // Reads must follow the write order in writeToParcel: year, month, day. Java evaluates
        // these arguments left to right.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    /**
     * @return CalendarDay for today
     */
    @NonNull
    public static CalendarDay today() {
        return from(CalendarUtils.getInstance());
    }

    /**
     * @param calendar calendar instance to base instance off of. Uses the time value of the calendar
     * @return CalendarDay for instance of calendar
     */
    public static CalendarDay from(@Nullable Calendar calendar) {
        // A null Calendar gives null rather than today.
        if (calendar == null) {
            return null;
        }
        return from(CalendarUtils.getYear(calendar), CalendarUtils.getMonth(calendar), CalendarUtils.getDay(calendar));
    }

    /**
     * @param day Date to base CalendarDay off of
     * @return CalendarDay parsed from the Date
     */
    public static CalendarDay from(@Nullable Date day) {
        // A null Date gives null rather than today.
        if (day == null) {
            return null;
        }
        return from(CalendarUtils.getInstance(day));
    }

    /**
     * Parse a CalendarDay from year, month, and day
     *
     * @param year  year to use
     * @param month month to use
     * @param day   day to use
     * @return CalendarDay with parsed values
     */
    @NonNull
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    private static int hashCode(int year, int month, int day) {
        // Packs the fields as decimal digits, so year 2024, month 2, day 5 gives 20240205. For
        // months 0-11 and days 1-31 no two days share a value. Years above 214748 overflow int.
        return year * 10000 + month * 100 + day;
    }

    /**
     * Copies year, month, day values to a Calendar instance
     *
     * @param calendar the calendar instance to modify
     */
    public void copyTo(Calendar calendar) {
        // clear() first leaves the time-of-day fields at zero, so the result is midnight of this
        // day rather than the calendar's earlier time.
        calendar.clear();
        calendar.set(year, month, day);
    }

    /**
     * @return {@link Calendar} corresponding to this day
     */
    public @NonNull
    Calendar getCalendar() {
        // Built once, then the same instance is returned on every call, so a caller that changes
        // it changes what later callers see.
        if (_calendar == null) {
            _calendar = CalendarUtils.getInstance();
            copyTo(_calendar);
        }
        return _calendar;
    }

    /**
     * @return {@link Date} corresponding to this day
     */
    public @NonNull
    Date getDate() {
        // Derived from the cached Calendar on the first call and then reused. The returned Date is
        // the same mutable object each time.
        if (_date == null) {
            _date = getCalendar().getTime();
        }
        return _date;
    }

    /**
     * @return year of this day
     */
    public int getYear() {
        return year;
    }

    /**
     * @return month of this day starting from 0=JANUARY to 11=DECEMBER
     */
    public int getMonth() {
        return month;
    }

    /**
     * @return day of month, 1-31
     */
    public int getDay() {
        return day;
    }

    /**
     * Query if this instance is after CalendarDay other
     *
     * @param other CalendarDay to compare
     * @return true if this instance is after other
     */
    public boolean isAfter(@NonNull CalendarDay other) {
        // Unlike isBefore, a null argument throws here instead of returning false.
        if (other == null) throw new IllegalArgumentException("other cannot be null");
        // Compares year, then month, then day. An equal day gives false.
        return year == other.year ? month == other.month ? day > other.day : month > other.month : year > other.year;
    }

    /**
     * Query if this instance is before CalendarDay other
     *
     * @param other CalendarDay to compare
     * @return true if this instance is before other
     */
    public boolean isBefore(@NonNull CalendarDay other) {
        if (other == null) return false;
        // Mirrors isAfter with the comparisons reversed. An equal day gives false.
        return year == other.year ? month == other.month ? day < other.day : month < other.month : year < other.year;
    }

    /**
     * Query if a CalendarDay falls between two other CalendarDays, inclusive of min and max dates
     *
     * @param min min CalendarDay to compare to. Inclusive
     * @param max max CalendarDay to compare to. Inclusive
     * @return true if this instance falls between min and max inclusive
     */
    public boolean isInRange(CalendarDay min, CalendarDay max) {
        // A null bound leaves that side open. A day equal to min or max is in range because
        // isAfter and isBefore are strict.
        if (min != null && min.isAfter(this)) {
            return false;
        }
        if (max != null && max.isBefore(this)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match keeps equality symmetric.
        if (obj == null || obj.getClass() != CalendarDay.class) {
            return false;
        }
        final CalendarDay other = (CalendarDay) obj;
        return day == other.day && month == other.month && year == other.year;
    }

    @Override
    public int hashCode() {
        return hashCode(year, month, day);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor, which reads year, month and day in
        // this order.
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
    }

    /**
     * Recreates instances from a Parcel
     */
    public static final Creator<CalendarDay> CREATOR = new Creator<CalendarDay>() {
        @Override
        public CalendarDay createFromParcel(Parcel source) {
            return new CalendarDay(source);
        }

        @Override
        public CalendarDay[] newArray(int size) {
            return new CalendarDay[size];
        }
    };

    public String toFullTimeString() {
        String pattern;
        // Pads month+1 and day to two digits, while the year is not padded. Year 2024, month 2,
        // day 5 gives 20240305.
        if (month < 9 && day < 10) {
            pattern = "%d0%d0%d";
        } else if (month < 9) {
            pattern = "%d0%d%d";
        } else if (month >= 9 && day < 10) {
            pattern = "%d%d0%d";
        } else {
            pattern = "%d%d%d";
        }

        return String.format(Locale.getDefault(), pattern, year,
                (month + 1), day);
    }

    /**
     * Without dayfirst the result is MM-dd, and with it dd/MM, each field padded to two digits.
     * Month 2, day 5 gives 03-05 or 05/03.
     */
    public String toMonthAndDayString(boolean dayfirst) {
        String pattern;
        if (!dayfirst) {
            if (month < 9 && day < 10) {
                pattern = "0%d-0%d";
            } else if (month < 9) {
                pattern = "0%d-%d";
            } else if (month >= 9 && day < 10) {
                pattern = "%d-0%d";
            } else {
                pattern = "%d-%d";
            }

            return String.format(pattern,
                    (month + 1), day);
        } else {
            // The day is the first placeholder here, so a month below 9 pads the second field.
            if (month < 9 && day < 10) {
                pattern = "0%d/0%d";
            } else if (month < 9) {
                pattern = "%d/0%d";
            } else if (month >= 9 && day < 10) {
                pattern = "0%d/%d";
            } else {
                pattern = "%d/%d";
            }

            return String.format(pattern,
                    (day), (month + 1));
        }
    }
}
