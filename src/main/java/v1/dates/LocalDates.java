package v1.dates;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.ReadableInstant;

/**
 * <p>Container class for helper methods specific to Joda-Time's LocalDate objects.</p>
 *
 */
public class LocalDates {
    private static final DateTime UTCDateTimeOfZero = new DateTime(0, DateTimeZone.UTC);

    /**
     * Compares a <code>ReadableInstant</code> with the current date in the default time zone.
     * A <code>null</code> instant stands for the current time.
     *
     * @param instant the date (as a <code>ReadableInstant</code>) to compare to current date
     * @return true if the instant falls on today's date
     */
    public static boolean isToday(ReadableInstant instant) {
        // Both dates use the default time zone, so an instant near midnight UTC can land on a
        // different day than its UTC date.
        return LocalDate.now().compareTo(new LocalDate(instant)) == 0;
    }
}
