/*
 * Start and end times of the allowed scheduling window, using Joda LocalTime. The fields have no
 * setters or constructor here, so they are read-only through the getters. Equality and hashing
 * cover both times and accept null for either one.
 */
package com.miroro.sparkdriver.data.model.availability;

import java.io.Serializable;

import org.joda.time.LocalTime;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleTimeRange implements Serializable {
    private  LocalTime endTime;
    private LocalTime startTime;


    public final LocalTime getEndTime() {
        return this.endTime;
    }

    public final LocalTime getStartTime() {
        return this.startTime;
    }

    /**
     * Both times are compared null-safely, so two ranges with null start and end are equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ScheduleTimeRange) {
                ScheduleTimeRange scheduleTimeRange = (ScheduleTimeRange) obj;
                if (Intrinsics.areEqual(this.startTime, scheduleTimeRange.startTime) && Intrinsics.areEqual(this.endTime, scheduleTimeRange.endTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes start hash times 31 plus end hash, with null counting as 0. For example, both times
     * null give 0 * 31 + 0 = 0.
     */
    public int hashCode() {
        LocalTime startTime = this.startTime;
        int i = 0;
        int hashCode = (startTime != null ? startTime.hashCode() : 0) * 31;
        LocalTime endTime = this.endTime;
        if (endTime != null) {
            i = endTime.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleTimeRange(startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(")");
        return sb.toString();
    }
}
