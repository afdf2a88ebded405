/*
 * One weekday's schedule, holding its status and its slots (serialized as "slots"). The
 * constructor stamps the creation moment as an ISO-like effectiveStartDate and fixes the schedule
 * as weekly recurring. Identity rests only on the day: equals, hashCode and compareTo all use
 * dayOfWeek, so collections treat two schedules for the same day as duplicates and sort them
 * Sunday first.
 */
package com.miroro.sparkdriver.data.model.availability;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DayOfWeekSchedule implements Serializable, Comparable<DayOfWeekSchedule> {

    @SerializedName("slots")
    private final List<AvailabilityTime> availabilityTimes;

    private final  DayOfWeek dayOfWeek;

    /**
     * Set once in the constructor from the current clock, so two schedules built at different
     * moments differ here while still being equal.
     */
    private  String effectiveStartDate;

    private final  boolean isRecurring;

    private  final String recurringPattern;


    private final DayOfWeekAvailability status;


    public DayOfWeekSchedule(DayOfWeek dayOfWeek,
                             DayOfWeekAvailability status ,
                             List<AvailabilityTime> availabilityTimes) {

        Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(availabilityTimes, "availabilityTimes");
        this.dayOfWeek = dayOfWeek;
        this.status = status;
        this.availabilityTimes = availabilityTimes;
        // Formats the zone offset as "+hh:mm" by inserting a colon before its last two digits
        String dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") {
            @Override
            public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
                Intrinsics.checkNotNullParameter(date, "date");
                Intrinsics.checkNotNullParameter(stringBuffer, "toAppendTo");
                Intrinsics.checkNotNullParameter(fieldPosition, "pos");
                StringBuffer format = super.format(date, stringBuffer, fieldPosition);
                StringBuffer insert = format.insert(format.length() - 2, ':');
                Intrinsics.checkNotNullExpressionValue(insert, "toFix.insert(toFix.length - 2, ':')");
                return insert;
            }
        }.format(new Date());

        Intrinsics.checkNotNullExpressionValue(dateFormat, "dateFormat.format(Date())");
        this.effectiveStartDate = dateFormat;
        // Every instance is recurring, and recurringPattern is always "WEEKLY" because the enum's
        // name() is used.
        this.isRecurring = true;
        this.recurringPattern = RecurringPattern.WEEKLY.name();

    }

    public final List<AvailabilityTime> getAvailabilityTimes() {
        return this.availabilityTimes;
    }

    public final DayOfWeek getDayOfWeek() {
        return this.dayOfWeek;
    }

    public final DayOfWeekAvailability getStatus() {
        return this.status;
    }


    /**
     * Orders schedules by the ordinal of dayOfWeek, so SUNDAY (0) comes before MONDAY (1); this is
     * consistent with equals, which also compares only the day.
     */
    public int compareTo(DayOfWeekSchedule dayOfWeekSchedule) {
        Intrinsics.checkNotNullParameter(dayOfWeekSchedule, "other");
        return Intrinsics.compare(this.dayOfWeek.ordinal(), dayOfWeekSchedule.dayOfWeek.ordinal());
    }

    /**
     * Status, slots and effectiveStartDate are ignored, so a Set keeps at most one schedule per
     * day, and contains() matches whatever schedule exists for that day.
     */
    public boolean equals(Object obj) {
        return obj != null && (obj instanceof DayOfWeekSchedule) && this.dayOfWeek == ((DayOfWeekSchedule) obj).dayOfWeek;
    }

    public int hashCode() {
        return this.dayOfWeek.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DayOfWeekSchedule(dayOfWeek=");
        sb.append(this.dayOfWeek);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", availabilityTimes=");
        sb.append(this.availabilityTimes);
        sb.append(")");
        return sb.toString();
    }
}
