/*
 * Status used by schedules and slots: available, not available, or not set.
 */
package com.miroro.sparkdriver.data.model.availability;

public enum DayOfWeekAvailability {
    AVAILABLE,
    NOT_AVAILABLE,
    NOT_SET
}
