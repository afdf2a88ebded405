/*
 * Contract for setting a start and end time range and showing a given availability time.
 */
package app.schedule.timepicker;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;

import org.joda.time.LocalTime;

public interface CustomTimeContract {
    void setTimeRange(LocalTime start, LocalTime end);

    void showAvailability(AvailabilityTime availabilityTime);
}
