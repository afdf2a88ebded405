/*
 * The only recurrence option; DayOfWeekSchedule stores its name as the pattern string.
 */
package com.miroro.sparkdriver.data.model.availability;

public enum RecurringPattern {
    WEEKLY
}
