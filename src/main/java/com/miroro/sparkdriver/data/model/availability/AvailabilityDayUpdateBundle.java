/*
 * Pairs one day's schedule with the allowed time range for passing to the day-update flow, and
 * adds a single status check on the day.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;

import app.delivery.util.DeliveryExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDayUpdateBundle implements Serializable {

    private final DayOfWeekSchedule dayOfWeekSchedule;

    private final ScheduleTimeRange scheduleTimeRange;

    public AvailabilityDayUpdateBundle(DayOfWeekSchedule dayOfWeekSchedule, ScheduleTimeRange scheduleTimeRange) {
        Intrinsics.checkNotNullParameter(dayOfWeekSchedule, "dayOfWeekSchedule");
        Intrinsics.checkNotNullParameter(scheduleTimeRange, "scheduleTimeRange");
        this.dayOfWeekSchedule = dayOfWeekSchedule;
        this.scheduleTimeRange = scheduleTimeRange;
    }

    public final DayOfWeekSchedule getDayOfWeekSchedule() {
        return this.dayOfWeekSchedule;
    }

    public final ScheduleTimeRange getScheduleTimeRange() {
        return this.scheduleTimeRange;
    }

    /**
     * Returns true exactly when the shared isNotAvailable extension returns true for this bundle's
     * day schedule; nothing else is consulted.
     */
    public final boolean isScheduleValid() {
        return DeliveryExtensionsKt.isNotAvailable(this.dayOfWeekSchedule);
    }
}
