/*
 * Builds a receipt record of status, user id, optional error and timestamp. A defaults bit mask
 * can fill in the timestamp and clear the error. Once built, the class declares no getters or
 * setters. equals and hashCode compare all four fields, and toString prints them.
 */
package com.miroro.sparkdriver.data.model.inapp;

import java.util.Calendar;
import java.util.TimeZone;

import org.joda.time.format.DateTimeFormatter;

import app.support.DateUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationReceiptRequest {

    /**
     * The fields are not final, but nothing in this class reassigns them after the constructor.
     */
    private String status;
    private String userId;
    private String error;
    private String timestamp;

    /**
     * Bit 8 of {@code defaults} makes the timestamp the current date without time zone;
     * bit 4 leaves the error empty.
     */
    public NotificationReceiptRequest(
            String status,
            String userId,
            String error,
            String timestamp,
            int defaults
    ) {
        // Without bit 8 the given timestamp is used, and the non-null check on it below throws
        // if it is null.
        String currentTimestamp;
        // Bit 8 wins over any passed timestamp: with defaults 8 or 12 the timestamp argument is
        // ignored, even when it is non-null.
        if ((defaults & 8) != 0) {
            DateTimeFormatter defaultFormatter = DateUtils2.isoDateTimeFormatter;
            // The timestamp uses the default-zone clock at construction and is formatted with
            // timestampFormatter. Two requests built at different moments can therefore compare
            // unequal.
            currentTimestamp = DateUtils2.formatDateTime(Calendar.getInstance(TimeZone.getDefault()).getTime(),
                    DateUtils2.timestampFormatter);
            // Throws if formatDateTime returns null, before the status and userId checks run.
            Intrinsics.checkNotNullExpressionValue(currentTimestamp, "DateUtils.getCurrentDateNoTimeZone()");
        } else {
            currentTimestamp = timestamp;
        }
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(currentTimestamp, "timestamp");
        // For example, defaults 4 keeps the given timestamp but stores a null error, defaults 12
        // applies both defaults, and defaults 0 keeps both arguments as given. Only bits 4 and 8
        // are tested, so other bits have no effect.
        int errorDefault = defaults & 4;
        this.status = status;
        this.userId = userId;
        // error is never null-checked, so a null argument is accepted with or without bit 4.
        this.error = errorDefault != 0 ? null : error;
        this.timestamp = currentTimestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationReceiptRequest)) return false;

        NotificationReceiptRequest notificationReceiptRequest = (NotificationReceiptRequest) other;
        if      (!Intrinsics.areEqual(status, notificationReceiptRequest.status)) return false;
        else if (!Intrinsics.areEqual(userId, notificationReceiptRequest.userId)) return false;
        else if (!Intrinsics.areEqual(error, notificationReceiptRequest.error)) return false;
        else if (!Intrinsics.areEqual(timestamp, notificationReceiptRequest.timestamp)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("NotificationReceiptRequest(")
                .append("status=").append(status)
                .append(", userId=").append(userId)
                .append(", error=").append(error)
                .append(", timestamp=").append(timestamp)
                .append(")")
                .toString();
    }
}
