/*
 * Snapshot of one day's editing screen: a title resource, a same-for-all-weekdays flag, the slot
 * list before and during editing, the allowed range, and the day schedule. Its only logic is
 * isAllNotAvailable, which checks the current slots. All object arguments are null-checked, and
 * the lists are stored by reference.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDayUpdateScreenSnapshot implements Serializable {
    private final List<AvailabilityTime> currentAvailabilityTimeList;
    private final DayOfWeekSchedule dayOfWeekSchedule;
    private final List<AvailabilityTime> initialAvailabilityTimeList;

    private final ScheduleTimeRange scheduleTimeRange;
    /**
     * An Android string resource id for the screen title, stored as given without checks.
     */
    private final int titleResId;

    private final boolean isSameConfigAllWeekdays;
    /**
     * titleResId and isSameConfigAllWeekdays are primitives, so only the four object parameters
     * need null checks.
     */
    public AvailabilityDayUpdateScreenSnapshot(int titleResId,
                                               boolean isSameConfigAllWeekdays,
                                               List<AvailabilityTime> initialAvailabilityTimeList,
                                               List<AvailabilityTime> currentAvailabilityTimeList,
                                               ScheduleTimeRange scheduleTimeRange,
                                               DayOfWeekSchedule dayOfWeekSchedule) {
        Intrinsics.checkNotNullParameter(initialAvailabilityTimeList, "initialAvailabilityTimeList");
        Intrinsics.checkNotNullParameter(currentAvailabilityTimeList, "currentAvailabilityTimeList");
        Intrinsics.checkNotNullParameter(scheduleTimeRange, "scheduleTimeRange");
        Intrinsics.checkNotNullParameter(dayOfWeekSchedule, "dayOfWeekSchedule");
        this.titleResId = titleResId;
        this.isSameConfigAllWeekdays = isSameConfigAllWeekdays;
        this.initialAvailabilityTimeList = initialAvailabilityTimeList;
        this.currentAvailabilityTimeList = currentAvailabilityTimeList;
        this.scheduleTimeRange = scheduleTimeRange;
        this.dayOfWeekSchedule = dayOfWeekSchedule;
    }

    public final List<AvailabilityTime> getCurrentAvailabilityTimeList() {
        return this.currentAvailabilityTimeList;
    }

    public final DayOfWeekSchedule getDayOfWeekSchedule() {
        return this.dayOfWeekSchedule;
    }

    public final List<AvailabilityTime> getInitialAvailabilityTimeList() {
        return this.initialAvailabilityTimeList;
    }

    public final ScheduleTimeRange getScheduleTimeRange() {
        return this.scheduleTimeRange;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    /**
     * Returns true unless some current slot has a status other than NOT_AVAILABLE. An empty list
     * gives true. For example, [NOT_AVAILABLE, NOT_SET] returns false at the second slot, because
     * NOT_SET is not NOT_AVAILABLE.
     */
    public final boolean isAllNotAvailable() {
        boolean allNotAvailable = true;
        // A non-null List always passes this test, so the real checks are the emptiness test and
        // the loop.
        if (this.currentAvailabilityTimeList instanceof Collection) {
            if (!this.currentAvailabilityTimeList.isEmpty()) {
                for (AvailabilityTime availabilityTime : this.currentAvailabilityTimeList) {
                    // A null element in the list throws here instead of being skipped.
                    Intrinsics.checkNotNullParameter(availabilityTime, "$this$isNotAvailable");
                    if ((availabilityTime.getStatus() == DayOfWeekAvailability.NOT_AVAILABLE) ? false : true) {
                        return false;
                    }
                }
            }
        }
        return allNotAvailable;
    }

    public final boolean isSameConfigAllWeekdays() {
        return this.isSameConfigAllWeekdays;
    }
}
