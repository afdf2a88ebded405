/*
 * Models one tote by id, status and container barcode, plus trip and task ids that can be changed
 * later. It is Serializable and also Parcelable through the nested Creator. The short constructor
 * sets trip and task ids to the literal strings "tripId" and "taskId", and the long constructor
 * then overwrites them. equals, hashCode, toString and the parcel use only the id, status and
 * barcode.
 */
package com.miroro.sparkdriver.data.model.tote;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.helpers.Helpers;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Tote implements Serializable, Parcelable {

    /**
     * Android looks up this static field by name to rebuild Tote objects from a Parcel.
     */
    public static final Parcelable.Creator<Tote> CREATOR = new Tote.Creator();

    private final String toteId;

    private ToteStatus status;

    private final String containerBarcode;

    private String tripId;

    private String taskId;

    public Tote(String toteId, ToteStatus status, String containerBarcode) {
        Intrinsics.checkNotNullParameter(toteId, "toteId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(containerBarcode, "containerBarcode");
        this.toteId = toteId;
        this.status = status;
        this.containerBarcode = containerBarcode;
        // These literal values stay until setTripId, setTaskId or the five-argument constructor
        // replaces them.
        tripId = "tripId";
        taskId = "taskId";
    }

    public final String getContainerBarcode() {
        return this.containerBarcode;
    }

    public final ToteStatus getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getToteId() {
        return this.toteId;
    }

    public final String getTripId() {
        return this.tripId;
    }

    /**
     * status is part of equals and hashCode, so changing it changes the hash. A tote stored as a
     * key in a hash set or map must not have its status changed while it is stored there.
     */
    public final void setStatus(ToteStatus status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setTaskId(String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "<set-?>");
        this.taskId = taskId;
    }

    public final void setTripId(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "<set-?>");
        this.tripId = tripId;
    }

    public Tote(String toteId, ToteStatus status, String containerBarCode, String tripId, String taskId) {
        // Delegates first, so the three shared arguments are checked in that constructor. The trip
        // and task ids are then checked and overwrite the literal defaults.
        this(toteId, status, containerBarCode);
        Intrinsics.checkNotNullParameter(toteId, "toteId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(containerBarCode, "containerBarCode");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        this.tripId = tripId;
        this.taskId = taskId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Tote) {
            Tote tote = (Tote) obj;
            return Intrinsics.areEqual(toteId, tote.toteId) && Intrinsics.areEqual(status, tote.status) &&
                    Intrinsics.areEqual(containerBarcode, tote.containerBarcode);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = toteId != null ? toteId.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (containerBarcode != null ? containerBarcode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return Helpers.appendTwoStrings(Helpers.createBuilderFrom("Tote(toteId=")
                .append(toteId).append(", status=").append(status).append(", containerBarcode="), containerBarcode, ")");
    }

    // Only the tote id, status and container barcode are written to the parcel.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(toteId);
        // The status is written by its name, and Creator reads it back with Enum.valueOf, so a
        // name that matches no constant throws.
        parcel.writeString(status.name());
        parcel.writeString(containerBarcode);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the strings in the same order writeToParcel wrote them. Because only three
            // strings are stored, the rebuilt tote carries the literal "tripId" and "taskId"
            // defaults.
            return new Tote(in.readString(), Enum.valueOf(ToteStatus.class, in.readString()), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new Tote[size];
        }
    }
}
