/*
 * Turns a date-time string into a short relative label: minutes or hours ago for today, a
 * "yesterday" string for the previous calendar day, and a "d MMMM yyyy" date for anything else.
 * Days are compared in the device's default zone, and the label words come from the app's string
 * resources.
 */
package app.support;

import android.content.Context;

import com.miroro.sparkdriver.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class RelativeTimeFormatter {
    public static final DateTimeFormatter dayMonthYearFormatter;

    public static final String formatRelativeDate(String inputDateString, Context context) {
        String string;
        // Joda's ISO parser reads the string, and the result is placed in the default zone, so a
        // value like 2018-04-03T12:00:00Z is shown as local time.
        DateTime inputDateTime = new DateTime(inputDateString, DateTimeZone.getDefault());
        LocalDate inputDate = inputDateTime.toLocalDate();
        if (java.util.Objects.equals(inputDate, new LocalDate())) {
            Hours hoursBtwnInputAndNow = Hours.hoursBetween(inputDateTime, new DateTime());
            int numHoursAgo = hoursBtwnInputAndNow.getHours() % 24;
            if (numHoursAgo == 0) {
                Minutes minutesBtwnInputAndNow = Minutes.minutesBetween(inputDateTime, new DateTime());
                int numMinutesAgo = minutesBtwnInputAndNow.getMinutes() % 60;
                // Under six minutes reads as "now"; 45 minutes, for example, gives "45 " plus the
                // minutes-ago text.
                if (numMinutesAgo < 6) {
                    string = context.getString(R.string.now);
                } else {
                    string = numMinutesAgo + " " + context.getString(R.string.minutes_ago);
                }
            } else if (numHoursAgo != 1) {
                string = numHoursAgo + " " + context.getString(R.string.hours_ago);
            } else {
                // Exactly one hour takes the singular resource, giving "1 " plus hour_ago, while 3
                // hours uses hours_ago.
                string = numHoursAgo + " " + context.getString(R.string.hour_ago);
            }
            return string;
        } else if (inputDateTime.withTimeAtStartOfDay().isEqual(new DateTime().withTimeAtStartOfDay().minusDays(1))) {
            return context.getString(R.string.yesterday);
        } else {
            // Older dates print like "3 April 2018".
            return inputDateTime.toString(dayMonthYearFormatter);
        }
    }

    static {
        DateTimeFormatter forPattern = DateTimeFormat.forPattern("d MMMM yyyy");
        dayMonthYearFormatter = forPattern;
    }
}
