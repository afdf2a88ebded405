/*
 * Carries the outcome of one delivery task (status, time, elviRex entries, drop-off location,
 * unattended flag, rejected items, reason, username and ID-scan state) so it can cross Android
 * component boundaries as a Parcelable and also go through Gson or Java serialization.
 * writeToParcel and Creator.createFromParcel must mirror each other field for field. Each list
 * travels as a count followed by that many Serializable entries, and the nullable idScanStatus is
 * preceded by a 1/0 presence flag. The constructor rejects null for taskId, status, both lists and
 * username, and equals and hashCode compare all ten fields by value.
 */
package com.miroro.sparkdriver.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.miroro.sparkdriver.data.model.version.DropOffLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryStatus implements Parcelable, Serializable {
    /**
     * Android locates this field by the name CREATOR when unparceling, so it must stay public and
     * static.
     */
    public static final Parcelable.Creator<DeliveryStatus> CREATOR = new Creator();
    private final String taskId;
    private String status;
    private final long deliveryTime;
    /**
     * Gson reads and writes this list under the JSON key "elviRex".
     */
    @SerializedName("elviRex")
    private final List<ElviRex> elviRexList;
    private final DropOffLocation dropOffLocation;
    private final boolean unattended;
    private final List<ReturnItem> itemsRejected;
    private final String deliveryReason;
    private final String username;
    private final IdScanStatus idScanStatus;

    /**
     * elviRexList and itemsRejected must be non-null for writeToParcel, which calls size()
     * on both.
     */
    public DeliveryStatus(String taskId, String status, long deliveryTime, List<ElviRex> elviRexList, DropOffLocation dropOffLocation, boolean unattended, List<? extends ReturnItem> itemsRejected, String deliveryReason, String username, IdScanStatus idScanStatus) {
        // Each check throws at construction, naming the parameter, when a required argument is
        // null. dropOffLocation, deliveryReason and idScanStatus are the three that may be null.
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(elviRexList, "elviRexList");
        Intrinsics.checkNotNullParameter(itemsRejected, "itemsRejected");
        Intrinsics.checkNotNullParameter(username, "username");
        this.taskId = taskId;
        this.status = status;
        this.deliveryTime = deliveryTime;
        this.elviRexList = elviRexList;
        this.dropOffLocation = dropOffLocation;
        this.unattended = unattended;
        // The caller's list is stored by reference through an unchecked cast, so later changes to
        // that list show through this object.
        this.itemsRejected = (List<ReturnItem>) itemsRejected;
        this.deliveryReason = deliveryReason;
        this.username = username;
        this.idScanStatus = idScanStatus;
    }

    public final String getDeliveryReason() {
        return this.deliveryReason;
    }

    public final long getDeliveryTime() {
        return this.deliveryTime;
    }

    public final DropOffLocation getDropOffLocation() {
        return this.dropOffLocation;
    }

    public final IdScanStatus getIdScanStatus() {
        return this.idScanStatus;
    }

    public final List<ElviRex> getElviRexList() {
        return this.elviRexList;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final boolean getUnattended() {
        return this.unattended;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeliveryStatus) {
                DeliveryStatus deliveryStatus = (DeliveryStatus) obj;
                // Lists are compared with List.equals, so the same items in a different order make
                // two statuses unequal. areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(this.taskId, deliveryStatus.taskId) && Intrinsics.areEqual(this.status, deliveryStatus.status) && this.deliveryTime == deliveryStatus.deliveryTime && Intrinsics.areEqual(this.elviRexList, deliveryStatus.elviRexList) && Intrinsics.areEqual(this.dropOffLocation, deliveryStatus.dropOffLocation) && this.unattended == deliveryStatus.unattended && Intrinsics.areEqual(this.itemsRejected, deliveryStatus.itemsRejected) && Intrinsics.areEqual(this.deliveryReason, deliveryStatus.deliveryReason) && Intrinsics.areEqual(this.username, deliveryStatus.username) && Intrinsics.areEqual(this.idScanStatus, deliveryStatus.idScanStatus)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.taskId != null ? this.taskId.hashCode() : 0;
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        // Folds the 64-bit time into an int by XOR-ing its high and low halves, the same way
        // Long.hashCode does. Example: 1L<<32 gives 0x100000001, which casts to 1.
        result = result * 31 + (int) (this.deliveryTime ^ (this.deliveryTime >>> 32));
        result = result * 31 + (this.elviRexList != null ? this.elviRexList.hashCode() : 0);
        result = result * 31 + (this.dropOffLocation != null ? this.dropOffLocation.hashCode() : 0);
        // The flag adds 1 or 0, so every field that equals checks also feeds the hash.
        result = result * 31 + (this.unattended ? 1 : 0);
        result = result * 31 + (this.itemsRejected != null ? this.itemsRejected.hashCode() : 0);
        result = result * 31 + (this.deliveryReason != null ? this.deliveryReason.hashCode() : 0);
        result = result * 31 + (this.username != null ? this.username.hashCode() : 0);
        return result * 31 + (this.idScanStatus != null ? this.idScanStatus.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeliveryStatus(taskId=");
        sb.append(this.taskId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", deliveryTime=");
        sb.append(this.deliveryTime);
        sb.append(", elviRexList=");
        sb.append(this.elviRexList);
        sb.append(", dropOffLocation=");
        sb.append(this.dropOffLocation);
        sb.append(", unattended=");
        sb.append(this.unattended);
        sb.append(", itemsRejected=");
        sb.append(this.itemsRejected);
        sb.append(", deliveryReason=");
        sb.append(this.deliveryReason);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", idScanStatus=");
        sb.append(this.idScanStatus);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order is the wire format, and createFromParcel reads in exactly this sequence.
        // A new field must be added at the same position in both methods, or every later read
        // picks up the wrong bytes.
        parcel.writeString(this.taskId);
        parcel.writeString(this.status);
        parcel.writeLong(this.deliveryTime);
        // The constructor's null checks make size() safe here. The count comes first so the reader
        // knows how many entries to read back.
        parcel.writeInt(this.elviRexList.size());
        for (ElviRex proof : this.elviRexList) {
            parcel.writeSerializable(proof);
        }
        // Null is allowed here and comes back as null from readSerializable.
        parcel.writeSerializable(this.dropOffLocation);
        // The boolean is written as an int and read back as true for any nonzero value.
        parcel.writeInt(this.unattended ? 1 : 0);
        parcel.writeInt(this.itemsRejected.size());
        for (ReturnItem item : this.itemsRejected) {
            parcel.writeSerializable(item);
        }
        parcel.writeString(this.deliveryReason);
        parcel.writeString(this.username);
        // A flag of 1 followed by the nested object, or just 0 when absent. The early return keeps
        // the 0 from also being written after a present value.
        IdScanStatus idScanStatus = this.idScanStatus;
        if (idScanStatus != null) {
            parcel.writeInt(1);
            idScanStatus.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator<DeliveryStatus> {
        @Override // android.os.Parcelable.Creator
        public DeliveryStatus createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String taskId = parcel.readString();
            String status = parcel.readString();
            long deliveryTime = parcel.readLong();
            // The loop counts down from the written count, so a count of 2 reads exactly two
            // entries. The list is pre-sized to that count.
            int proofCount = parcel.readInt();
            ArrayList<ElviRex> elviRexList = new ArrayList<>(proofCount);
            while (proofCount != 0) {
                elviRexList.add((ElviRex) parcel.readSerializable());
                proofCount--;
            }
            DropOffLocation dropOffLocation = (DropOffLocation) parcel.readSerializable();
            boolean unattended = parcel.readInt() != 0;
            int rejectedCount = parcel.readInt();
            ArrayList<ReturnItem> itemsRejected = new ArrayList<>(rejectedCount);
            while (rejectedCount != 0) {
                itemsRejected.add((ReturnItem) parcel.readSerializable());
                rejectedCount--;
            }
            String deliveryReason = parcel.readString();
            String username = parcel.readString();
            // A 0 flag means nothing more was written for this field, so nothing more is read and
            // the field is null.
            IdScanStatus idScanStatus = parcel.readInt() != 0 ? IdScanStatus.CREATOR.createFromParcel(parcel) : null;
            // Going back through the constructor re-applies its null checks to the values just
            // read from the parcel.
            return new DeliveryStatus(taskId, status, deliveryTime, elviRexList, dropOffLocation, unattended, itemsRejected, deliveryReason, username, idScanStatus);
        }

        @Override // android.os.Parcelable.Creator
        public DeliveryStatus[] newArray(int size) {
            return new DeliveryStatus[size];
        }
    }
}
