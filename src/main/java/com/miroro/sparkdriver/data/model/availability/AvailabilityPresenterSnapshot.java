/*
 * Serializable holder for the availability screen's state: the week schedule list, a Duration, the
 * delivery area and the time range. The no-arg constructor leaves all four fields null, and the
 * four-argument constructor stores its arguments unchecked, so callers must handle nulls from
 * every getter.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;
import java.util.List;

public final class AvailabilityPresenterSnapshot implements Serializable {


    private List<DayOfWeekSchedule> dayOfWeekScheduleList = null;

    private Duration duration = null;

    private DeliveryArea deliveryArea = null;

    private ScheduleTimeRange scheduleTimeRange = null;

    public AvailabilityPresenterSnapshot() {
    }

    public final List<DayOfWeekSchedule> getDayOfWeekScheduleList() {
        return this.dayOfWeekScheduleList;
    }

    public final DeliveryArea getDeliveryArea() {
        return this.deliveryArea;
    }

    public final Duration getDuration() {
        return this.duration;
    }

    public final ScheduleTimeRange getScheduleTimeRange() {
        return this.scheduleTimeRange;
    }

    /**
     * No argument is null-checked, and the list is kept by reference rather than copied.
     */
    public AvailabilityPresenterSnapshot(List<DayOfWeekSchedule> dayOfWeekScheduleList, Duration duration, DeliveryArea deliveryArea, ScheduleTimeRange scheduleTimeRange) {
        this.dayOfWeekScheduleList = dayOfWeekScheduleList;
        this.duration = duration;
        this.deliveryArea = deliveryArea;
        this.scheduleTimeRange = scheduleTimeRange;
    }
}
