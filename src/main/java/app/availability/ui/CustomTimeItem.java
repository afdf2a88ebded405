/*
 * Builds the item for the add-custom row: a new CUSTOM AvailabilityTime whose start and end come
 * from the given range. That time is emitted when the row is tapped.
 */
package app.availability.ui;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTimeType;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;

public class CustomTimeItem {
    public AvailabilityTime availabilityTime;

    public CustomTimeItem(ScheduleTimeRange customTimeRange) {
        this.availabilityTime = new AvailabilityTime(AvailabilityTimeType.CUSTOM, customTimeRange.getStartTime(), customTimeRange.getEndTime());
    }
}
