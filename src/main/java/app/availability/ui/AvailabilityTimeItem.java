/*
 * Wraps an AvailabilityTime so AvailabilityTimeAdapter shows it as a checkbox row of view type 0.
 */
package app.availability.ui;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;

public class AvailabilityTimeItem {
    public AvailabilityTime availabilityTime;

    public AvailabilityTimeItem(AvailabilityTime availabilityTime) {
        this.availabilityTime = availabilityTime;
    }
}
