/*
 * A Gson-serializable model for one named availability slot: a start time, an end time, and a
 * status whose previous value is kept in lastStatus. Slots sort by the ordinal of their type.
 * Equality and hashing use type, times and status, but not lastStatus or isCheckBoxEnabled.
 */
package com.miroro.sparkdriver.data.model.availability

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.LocalTime
import java.io.Serializable

data class AvailabilityTime(
        @SerializedName("slotName") val type: AvailabilityTimeType,
        var startTime: LocalTime,
        var endTime: LocalTime) : Serializable, Comparable<AvailabilityTime> {

    /**
     * Each assignment first moves the outgoing value into lastStatus. For example, changing
     * NOT_SET to AVAILABLE leaves lastStatus as NOT_SET.
     */
    var status = DayOfWeekAvailability.NOT_SET
        set(value) {
            lastStatus = field
            field = value
        }

    var lastStatus: DayOfWeekAvailability? = status
        get() {
            // A null backing field is filled from the current status, so the getter returns the
            // current status instead of null.
            if (field == null) field = status
            return field
        }

    var isCheckBoxEnabled = true

    /**
     * Setting status on the new object goes through the setter, so the copy's lastStatus becomes
     * NOT_SET, not this object's lastStatus.
     */
    fun copy(): AvailabilityTime = AvailabilityTime(type, startTime, endTime).also {
        it.status = status
        it.isCheckBoxEnabled = isCheckBoxEnabled
    }

    /**
     * Joda's toDateTimeToday combines the time with today's date in the default time zone.
     */
    fun getEndDateTimeToday(): DateTime = endTime.toDateTimeToday()

    fun getStartDateTimeToday(): DateTime = startTime.toDateTimeToday()

    /**
     * Only the type is compared, so two slots of the same type compare as 0 even if their times
     * differ.
     */
    override fun compareTo(other: AvailabilityTime): Int = (type.ordinal compareTo other.type.ordinal)

    fun isAvailable(): Boolean = (status == DayOfWeekAvailability.AVAILABLE)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly this class; a subclass instance is never equal.
        if (other?.javaClass != AvailabilityTime::class.java) return false

        other as AvailabilityTime

        if (type != other.type) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, so equal slots get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    /**
     * Leaves status out of the text, so two slots that differ only in status print the same.
     */
    override fun toString(): String {
        return "AvailabilityTime(type=$type, startTime=$startTime, endTime=$endTime)"
    }
}
