/*
 * Checks the date helpers' ordinal suffixes, hour-only times, lead-time check and UTC formatting.
 * The default locale is set to US before each test and restored after, so month and AM/PM text is
 * English.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtils2Test {

    private Locale locale;

    @Before
    public void useUsLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void ordinalSuffixesOfTheDaysOfAMonth() {
        String[] expected = {"st", "nd", "rd", "th"};
        for (int day = 1; day <= 4; day++) {
            assertEquals(expected[day - 1], DateUtils2.getOrdinalSuffix(day));
        }
        // 11 to 13 take th although they end in 1, 2 and 3; 21, 22, 23 and 31 follow their last
        // digit.
        assertEquals("th", DateUtils2.getOrdinalSuffix(11));
        assertEquals("th", DateUtils2.getOrdinalSuffix(12));
        assertEquals("th", DateUtils2.getOrdinalSuffix(13));
        assertEquals("st", DateUtils2.getOrdinalSuffix(21));
        assertEquals("nd", DateUtils2.getOrdinalSuffix(22));
        assertEquals("rd", DateUtils2.getOrdinalSuffix(23));
        assertEquals("st", DateUtils2.getOrdinalSuffix(31));
        assertEquals("Mar 3rd", DateUtils2.formatDateWithSuffix(at(2018, Calendar.MARCH, 3, 9, 0)));
    }

    @Test
    public void timeOnTheHourLeavesOutTheMinutes() {
        // 11:00 drops its minutes; formatTimeWithAmPm puts a space before the marker.
        assertEquals("11AM", DateUtils2.formatTime(at(2018, Calendar.APRIL, 3, 11, 0)));
        assertEquals("11:15AM", DateUtils2.formatTime(at(2018, Calendar.APRIL, 3, 11, 15)));
        assertEquals("3 PM", DateUtils2.formatTimeWithAmPm(at(2018, Calendar.APRIL, 3, 15, 0)));
        assertEquals("3:05 PM", DateUtils2.formatTimeWithAmPm(at(2018, Calendar.APRIL, 3, 15, 5)));
    }

    @Test
    public void withinMinutesOnlyWhileNowIsBeforeTheLeadTime() {
        long now = System.currentTimeMillis();
        // The lead time is the date minus the minutes. At now + 30 with 15, it lies ahead, so the
        // result is true; at now + 10, it is 5 minutes past, so false. The margins are minutes, so
        // the test's own run time doesn't matter.
        assertTrue(DateUtils2.isWithinMinutes(new Date(now + 30 * 60_000L), 15));
        assertFalse(DateUtils2.isWithinMinutes(new Date(now + 10 * 60_000L), 15));
        assertFalse(DateUtils2.isWithinMinutes(new Date(now - 60_000L), 0));
    }

    @Test
    public void isoDateTimeGivesTheInstantInUtcWhateverTheDeviceZone() {
        TimeZone zone = TimeZone.getDefault();
        // Moving the default zone shows that the result is UTC regardless; finally restores the
        // zone for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
        try {
            // 2018-04-03 12:00 UTC, which is 7:00 in Chicago
            assertEquals("2018-04-03T12:00:00.000Z", DateUtils2.formatIsoDateTime(1522756800000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds that getInstance takes from the current
        // time; the date is in the default zone.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }
}
