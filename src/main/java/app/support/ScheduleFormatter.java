package app.support;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.DayOfWeek;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekAvailability;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;

import app.delivery.util.DeliveryExtensionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * Formats today's availability schedule
 */
public final class ScheduleFormatter {

    // get the time from the schedule or return an empty string
    public static final String formatAvailability(List<DayOfWeekSchedule> weeklyWsc) {

        // A null list is treated like a day with no available times and yields an empty string.
        if (weeklyWsc == null) {
            return "";
        }

        DateTimeFormatter formatter = DateUtils2.monthDayFormatter;

        // get current day of the week
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar numbers Sunday as 1 through Saturday as 7, so the match below requires
        // DayOfWeek to declare Sunday first.
        int today = calendar.get(Calendar.DAY_OF_WEEK);

        DayOfWeekSchedule dayOfWeekSchedule = null;

        // find schedule that matches current_day
        for (DayOfWeekSchedule dow : weeklyWsc) {
            DayOfWeek dayOfWeek = dow.getDayOfWeek();
            // DayOfWeek ordinals are matched against Calendar's 1-based day numbers
            if (dayOfWeek.ordinal() + 1 == today) {
                dayOfWeekSchedule = dow;
                // The first entry for today wins, and any later entries for the same day are
                // ignored.
                break;
            }
        }

        // bin the available times for today
        if (dayOfWeekSchedule != null && !DeliveryExtensionsKt.availableTimes(dayOfWeekSchedule).isEmpty()
                && dayOfWeekSchedule.getStatus() == DayOfWeekAvailability.AVAILABLE) {

            //load the available times for the current day into an arraylist
            List<AvailabilityTime> availableTimesList = DeliveryExtensionsKt.availableTimes(dayOfWeekSchedule);

            //sort the availability times
            Collections.sort(availableTimesList);
            // This cast throws ClassCastException unless availableTimes returns an ArrayList.
            ArrayList<AvailabilityTime> sortedTimes = (ArrayList<AvailabilityTime>) availableTimesList;

            //load the first available time into a StringBuilder, tapering to the end time and in proper format
            StringBuilder availabilityText;
            //get the start and end time of the first available time in the list
            DateTime startTime = sortedTimes.get(0).getStartDateTimeToday();
            DateTime endTime = sortedTimes.get(0).getEndDateTimeToday();

            ArrayList<TimeRange> timeRanges = new ArrayList<>();

            // loop to combine start and times if possible
            for (int i = 1, size = sortedTimes.size(); i < size; i++) {
                AvailabilityTime nextWindow = sortedTimes.get(i);
                // Windows merge only when one ends exactly where the next starts. For example,
                // 9-10 and 10-11 become "9am - 11am", while 9-10 and 10:30-11 stay separate.
                if (endTime.getMillis() == nextWindow.getStartDateTimeToday().getMillis()) {
                    endTime = nextWindow.getEndDateTimeToday();
                } else {
                    timeRanges.add(new TimeRange(startTime, endTime));
                    startTime = nextWindow.getStartDateTimeToday();
                    endTime = nextWindow.getEndDateTimeToday();
                }
            }
            // This adds the last open range, which the loop never adds; without it the final
            // window would be dropped.
            timeRanges.add(new TimeRange(startTime, endTime));

            // create formatted time range text
            availabilityText = new StringBuilder(timeRanges.get(0).formatRange());

            // append available time range
            for (int i = 1, size = timeRanges.size(); i < size; i++) {
                availabilityText.append(" / ")
                        .append(timeRanges.get(i).formatRange());
            }

            return availabilityText.toString();
        } else {
            // no available times for current day
            return "";
        }
    }

    /**
     * An immutable pair of start and end times for one merged availability window.
     */
    public static final class TimeRange {
        public final DateTime start;
        public final DateTime end;

        public TimeRange(DateTime startTime, DateTime endTime) {
            start = startTime;
            end = endTime;
        }

        /**
         * Lowercasing turns "1:30PM" into "1:30pm".
         */
        public final String formatTime(DateTime dateTime) {
            // use default local
            return DateUtils2.formatTime(dateTime.toCalendar(Locale.getDefault()).getTime()).toLowerCase();
        }

        // e.g. "1pm - 2:30pm"
        public final String formatRange() {
            return formatTime(start) + " - " + formatTime(end);
        }
    }
}
