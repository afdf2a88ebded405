/*
 * Holds the start and end times for a custom time range screen and pushes the current pair to the
 * attached CustomTimeContract view. The time, range and snapshot fields behave like
 * late-initialized properties. Reading scheduleTimeRange through its getter, or the current times
 * in publishCurrentTimes, before they are assigned throws UninitializedPropertyAccessException. So
 * callers must fill these fields before publishing.
 */
package com.miroro.sparkdriver.features.availability.custom_time;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.availability.AvailabilityCustomTimeScreenSnapshot;
import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;

import org.joda.time.LocalTime;

import app.schedule.timepicker.CustomTimeContract;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityCustomTimePresenter extends LifecyclePresenter<CustomTimeContract> {
    public LocalTime currentStartTime;
    public LocalTime currentEndTime;
    public LocalTime initialStartTime;
    public LocalTime initialEndTime;
    public AvailabilityTime availabilityTime;
    public ScheduleTimeRange scheduleTimeRange;
    public AvailabilityCustomTimeScreenSnapshot snapshot;

    public AvailabilityCustomTimePresenter() {
    }

    /**
     * Returns the stored range, or throws UninitializedPropertyAccessException naming
     * scheduleTimeRange if it was never set.
     */
    public final ScheduleTimeRange getScheduleTimeRange() {
        ScheduleTimeRange scheduleTimeRange2 = this.scheduleTimeRange;
        if (scheduleTimeRange2 != null) {
            return scheduleTimeRange2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scheduleTimeRange");
        throw null;
    }

    public final void publishCurrentTimes() {
        // With no view attached the method returns without checking the time fields, so unset
        // times only throw while a view is present.
        CustomTimeContract customTimeContract = this.view;
        if (customTimeContract != null) {
            LocalTime localTime = this.currentStartTime;
            // The start time is checked before the end time, so when both are unset the exception
            // names currentStartTime.
            if (localTime != null) {
                LocalTime localTime2 = this.currentEndTime;
                if (localTime2 != null) {
                    // Both ends go to the view in one call, so the view never sees a half-updated
                    // range.
                    customTimeContract.setTimeRange(localTime, localTime2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentEndTime");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currentStartTime");
                throw null;
            }
        }
    }
}
