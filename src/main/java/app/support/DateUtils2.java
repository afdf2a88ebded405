/*
 * Static date and time formatting helpers built on Joda-Time formatters and java.util.Calendar.
 * They use the device's default time zone, except the ISO printer, which forces UTC. Ordinal
 * variants print a month-day pattern and append getOrdinalSuffix for the day of the month. Time
 * variants use isOnTheHour to choose between an hour-only and an hour-and-minute pattern. Joda
 * formatters are immutable, so the shared constants can be reused from any thread.
 */
package app.support;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Collection of commonly used date methods.
 */
public class DateUtils2 {

    public static final DateTimeFormatter monthDayFormatter = DateTimeFormat.forPattern("MMM d");
    public static final DateTimeFormatter weekdayDateFormatter = DateTimeFormat.forPattern("EEE, MMM d");
    public static final DateTimeFormatter monthDayTimeFormatter = DateTimeFormat.forPattern("MMM d, h:mm a");

    public static final DateTimeFormatter monthYearFormatter = DateTimeFormat.forPattern("MMMM yyyy");
    public static final DateTimeFormatter slashDateFormatter = DateTimeFormat.forPattern("MM/dd/yyyy");
    private static final DateTimeFormatter monthDayTimePlainFormatter = DateTimeFormat.forPattern("MMM dd, h:mm a");
    public static final DateTimeFormatter isoDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    private static final DateTimeFormatter weekdayFullDateFormatter = DateTimeFormat.forPattern("EEEE, MMM d");
    /**
     * The milliseconds and the zone letter are literal text, so output always ends in .000Z. It
     * reflects UTC only when printed through a UTC formatter, as formatIsoDateTime does.
     */
    public static final DateTimeFormatter isoDateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.000'Z'");
    private static final DateTimeFormatter dayOfMonthFormatter = DateTimeFormat.forPattern("d");
    private static final DateTimeFormatter timeFormatterAdCarousal = DateTimeFormat.forPattern("HH:mm:ss");
    public static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("h:mma");
    public static final DateTimeFormatter shortTimeFormatter = DateTimeFormat.forPattern("h:mm a");
    public static final DateTimeFormatter hourAmPmFormatter = DateTimeFormat.forPattern("ha");
    public static final DateTimeFormatter hourFormatter = DateTimeFormat.forPattern("h a");

    public static final DateTimeFormatter timestampFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * @param milliseconds
     * @return "Mar 3rd"
     */
    public static String formatDateMillis(long milliseconds) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(milliseconds);
        // Example: an instant on March 3 in the default zone yields "Mar 3" plus "rd", giving "Mar
        // 3rd".
        return formatDateWithSuffix(calendar.getTime());
    }

    public static String formatDateWithSuffix(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(date);
        String day = formatLocalDate(date, monthDayFormatter);
        int days = calendar.get(Calendar.DAY_OF_MONTH);
        return day + getOrdinalSuffix(days);
    }

    public static Long currentTime() {
        return new Date().getTime();
    }

    /**
     * @param milliseconds
     * @return "Friday"
     */
    public static String getDayOfWeek(Long milliseconds) {
        LocalDateTime localDateTime = new LocalDateTime(milliseconds);
        // The day name uses the default time zone and locale, for example "Friday".
        return localDateTime.dayOfWeek().getAsText();
    }

    /**
     * Display given milliseconds as weekday date + ordinal day digit
     *
     * @param milliseconds
     * @return "Fri, Feb 2nd"
     */
    public static String formatWeekdayDate(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        int day = calendar.get(Calendar.DATE);
        // For example, a Friday, Feb 2 prints "Fri, Feb 2" and then appends "nd".
        return formatDateTime(calendar.getTime(), weekdayDateFormatter) + getOrdinalSuffix(day);
    }

    /**
     * Display milliseconds in iso date time format.
     *
     * @return "2018-04-03T12:00:00.000Z"
     */
    public static String formatIsoDateTime(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        // The Calendar round trip keeps the same instant and only the UTC formatter decides the
        // zone, so noon UTC prints T12:00:00.000Z whatever the device zone is.
        return isoDateTimeFormatter.withZoneUTC().print(calendar.getTimeInMillis());
    }

    /**
     * "11AM" or "11:15AM"
     */
    public static synchronized String formatTime(Date date) {

        // Only the minute field is checked and seconds are ignored: 11:00:45 prints "11AM", while
        // 11:15 prints "11:15AM".
        DateTimeFormatter fmt = isOnTheHour(date) ? hourAmPmFormatter : timeFormatter;

        return formatDateTime(date, fmt);
    }

    /**
     * "11 AM or 11:15 AM"
     */
    public static synchronized String formatTimeWithAmPm(Date date) {

        DateTimeFormatter fmt = isOnTheHour(date) ? hourFormatter : shortTimeFormatter;

        return formatDateTime(date, fmt);
    }

    /**
     * "11 AM or 11:15 AM"
     */
    public static synchronized String formatTimeMillis(long milliseconds) {
        return formatTimeWithAmPm(new Date(milliseconds));
    }

    /**
     * Display time in format of: "3:55 PM"
     */
    public static synchronized String formatShortTime(Date date) {
        return formatDateTime(date, shortTimeFormatter);
    }

    public static String formatLocalDate(Date date, DateTimeFormatter formatter) {
        return LocalDate.fromDateFields(date).toString(formatter);
    }

    /**
     * Format Date object returning input in given format
     *
     * @param date
     * @param formatter
     */
    public static String formatDateTime(Date date, DateTimeFormatter formatter) {
        LocalDateTime localDateTime = LocalDateTime.fromDateFields(date);
        // Date fields are read in the default zone and rebuilt in that same zone, so the printed
        // wall time matches the device clock.
        DateTime dateTime = localDateTime.toDateTime(DateTimeZone.getDefault());

        return dateTime.toString(formatter);
    }

    /**
     * Determine the number suffix to append
     */
    public static String getOrdinalSuffix(int n) {
        // The teens are checked first, so 11, 12 and 13 get "th". Otherwise the last digit
        // decides: 21 gives "st", 22 "nd", 23 "rd" and 30 "th".
        if (n >= 11 && n <= 13) {
            return "th";
        }

        int i = n % 10;
        if (i == 1) {
            return "st";
        } else if (i == 2) {
            return "nd";
        } else if (i == 3) {
            return "rd";
        } else {
            return "th";
        }
    }

    public static boolean isOnTheHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Minute of the hour, read in the default zone.
        return cal.get(Calendar.MINUTE) == 0;
    }

    public static boolean isWithinMinutes(Date date, int min) {
        // true if now is before the date minus the given minutes
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, -min);
        Date minutes = cal.getTime();

        long now = System.currentTimeMillis();
        Date curTime = new Date(now);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(curTime);
        cal1.add(Calendar.MINUTE, 0);
        // Example: a date of 10:30 with min 15 gives a cutoff of 10:15, so the result is true at
        // 10:10 and false from 10:15 on. A negative min moves the cutoff after the date.
        return cal1.getTime().before(minutes);
    }

    public static Long getCurrentTimeEpoch() {
        return System.currentTimeMillis();
    }
}
