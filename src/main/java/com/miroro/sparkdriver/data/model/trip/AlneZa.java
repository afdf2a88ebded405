/*
 * Immutable pair of a trip id and a timestamp whose equality and hash rest on the id alone, so two
 * values for one trip with different times are equal.
 */
package com.miroro.sparkdriver.data.model.trip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class AlneZa implements Serializable {

    /**
     * Mapped to the JSON key id.
     */
    @SerializedName("id")
    private final String tripId;
    private final long tripDateTime;


    public AlneZa(String tripId, long tripDateTime) {
        this.tripId = tripId;
        this.tripDateTime = tripDateTime;
    }

    public final long getTripDateTime() {
        return tripDateTime;
    }

    public final String getTripId() {
        return tripId;
    }

    @Override
    public boolean equals(Object obj) {
        // Any argument that is null or not an AlneZa is treated as having a null id.
        return Objects.equals(this.tripId, ((AlneZa)(obj instanceof AlneZa ? obj : null) != null) ? ((AlneZa)(obj instanceof AlneZa ? obj : null)).tripId : (String)null);
    }

    @Override
    public int hashCode() {
        return this.tripId.hashCode();
    }

    @Override
    public String toString() {
        return "AlneZa(tripId=" + this.tripId + ", tripDateTime=" + this.tripDateTime + ")";
    }
}
