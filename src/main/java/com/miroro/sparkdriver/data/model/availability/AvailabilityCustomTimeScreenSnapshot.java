/*
 * Snapshot of the custom-time screen that keeps a slot, its allowed range, and a start/end pair
 * for both the initial and the current edit. The constructor seeds all four times from the same
 * AvailabilityTime, so the current and initial values match when an instance is created. Equality,
 * hashing and toString look only at the slot and the range, never at the four time fields. The
 * class is Serializable, so every field type must be serializable too.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;

import org.joda.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityCustomTimeScreenSnapshot implements Serializable {

    private final AvailabilityTime availabilityTime;

    private final ScheduleTimeRange scheduleTimeRange;

    private LocalTime currentEndTime;

    private LocalTime currentStartTime;

    private LocalTime initialEndTime;

    private LocalTime initialStartTime;

    /**
     * Both arguments are null-checked, and the four time fields are then copied from the slot's
     * start and end. The first two lines must run first, because a null availabilityTime would
     * otherwise fail later at the getStartTime call.
     */
    public AvailabilityCustomTimeScreenSnapshot(AvailabilityTime availabilityTime, ScheduleTimeRange scheduleTimeRange) {
        Intrinsics.checkNotNullParameter(availabilityTime, "availabilityTime");
        Intrinsics.checkNotNullParameter(scheduleTimeRange, "scheduleTimeRange");
        this.availabilityTime = availabilityTime;
        this.scheduleTimeRange = scheduleTimeRange;
        this.currentStartTime = availabilityTime.getStartTime();
        this.currentEndTime = availabilityTime.getEndTime();
        this.initialStartTime = availabilityTime.getStartTime();
        this.initialEndTime = availabilityTime.getEndTime();
    }

    public final AvailabilityTime getAvailabilityTime() {
        return this.availabilityTime;
    }

    public final LocalTime getCurrentEndTime() {
        return this.currentEndTime;
    }

    public final LocalTime getCurrentStartTime() {
        return this.currentStartTime;
    }

    public final LocalTime getInitialEndTime() {
        return this.initialEndTime;
    }

    public final LocalTime getInitialStartTime() {
        return this.initialStartTime;
    }

    public final ScheduleTimeRange getScheduleTimeRange() {
        return this.scheduleTimeRange;
    }

    /**
     * Two snapshots are equal when their slots and ranges are equal, even if their current or
     * initial times differ.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AvailabilityCustomTimeScreenSnapshot) {
                AvailabilityCustomTimeScreenSnapshot availabilityCustomTimeScreenSnapshot = (AvailabilityCustomTimeScreenSnapshot) obj;
                if (Intrinsics.areEqual(this.availabilityTime, availabilityCustomTimeScreenSnapshot.availabilityTime) && Intrinsics.areEqual(this.scheduleTimeRange, availabilityCustomTimeScreenSnapshot.scheduleTimeRange)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The null branches can't be taken after the constructor's checks, so the result is always
     * slot hash times 31 plus range hash.
     */
    public int hashCode() {
        AvailabilityTime availabilityTime = this.availabilityTime;
        int hashCode = (availabilityTime != null ? availabilityTime.hashCode() : 0) * 31;
        ScheduleTimeRange scheduleTimeRange = this.scheduleTimeRange;
        return hashCode + (scheduleTimeRange != null ? scheduleTimeRange.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AvailabilityCustomTimeScreenSnapshot(availabilityTime=");
        sb.append(this.availabilityTime);
        sb.append(", scheduleTimeRange=");
        sb.append(this.scheduleTimeRange);
        sb.append(")");
        return sb.toString();
    }
}
