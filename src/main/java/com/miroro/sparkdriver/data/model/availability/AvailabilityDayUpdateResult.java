/*
 * Result of a day update: the full week's schedule list together with a Duration. Both are
 * required at construction and are stored as given. Equality, hashing and toString cover both
 * fields.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityDayUpdateResult implements Serializable {

    private final List<DayOfWeekSchedule> dayOfWeekScheduleList;

    private final Duration duration;

    /**
     * The list is kept by reference, so later changes the caller makes to it show through
     * getDayOfWeekScheduleList and affect equals and hashCode.
     */
    public AvailabilityDayUpdateResult(List<DayOfWeekSchedule> dayOfWeekScheduleList, Duration duration) {
        Intrinsics.checkNotNullParameter(dayOfWeekScheduleList, "dayOfWeekScheduleList");
        Intrinsics.checkNotNullParameter(duration, "duration");
        this.dayOfWeekScheduleList = dayOfWeekScheduleList;
        this.duration = duration;
    }

    public final List<DayOfWeekSchedule> getDayOfWeekScheduleList() {
        return this.dayOfWeekScheduleList;
    }

    public final Duration getDuration() {
        return this.duration;
    }

    /**
     * List equality follows the List contract, so element order matters. Duration defines no
     * equals, so two results are equal only when they share the same Duration instance.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AvailabilityDayUpdateResult) {
                AvailabilityDayUpdateResult availabilityDayUpdateResult = (AvailabilityDayUpdateResult) obj;
                if (Intrinsics.areEqual(this.dayOfWeekScheduleList, availabilityDayUpdateResult.dayOfWeekScheduleList) && Intrinsics.areEqual(this.duration, availabilityDayUpdateResult.duration)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the hashes as list hash times 31 plus Duration hash. Because Duration keeps
     * Object's identity hash, equal-looking results built with different Duration objects hash
     * differently.
     */
    public int hashCode() {
        List<DayOfWeekSchedule> list = this.dayOfWeekScheduleList;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        Duration duration = this.duration;
        return hashCode + (duration != null ? duration.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AvailabilityDayUpdateResult(dayOfWeekScheduleList=");
        sb.append(this.dayOfWeekScheduleList);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(")");
        return sb.toString();
    }
}
