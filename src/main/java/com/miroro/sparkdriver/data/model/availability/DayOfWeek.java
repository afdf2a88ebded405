/*
 * Seven days starting at SUNDAY; DayOfWeekSchedule sorts by this declaration order.
 */
package com.miroro.sparkdriver.data.model.availability;

public enum DayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
