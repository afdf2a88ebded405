/*
 * Immutable contact details for a task: phone number, SMS number, task id, order id and an
 * optional tenant name. Instances cross Android process or component boundaries through
 * Parcelable. writeToParcel writes the five strings in a fixed order, and Creator reads them back
 * in the same order into the constructor. copy builds a variant by choosing each field either from
 * an existing instance or from a new value according to a bit mask.
 */
package com.miroro.sparkdriver.data.model.comms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class ContactInfo implements Parcelable {

    private final String phoneNumber;

    private final String smsNumber;

    private final String taskId;

    private final String orderId;

    private final String tenantName;

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. Reordering either
     * side shifts every value into the wrong field.
     */
    public static final class Creator implements Parcelable.Creator<ContactInfo> {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new ContactInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    }


    /**
     * The first four fields must be non-null; tenantName is the only one allowed to be null.
     * Because all fields are final, these guarantees hold for the object's lifetime.
     */
    public ContactInfo(String phoneNumber, String smsNumber, String taskId, String orderId, String tenantName) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(smsNumber, "smsNumber");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.phoneNumber = phoneNumber;
        this.smsNumber = smsNumber;
        this.taskId = taskId;
        this.orderId = orderId;
        this.tenantName = tenantName;
    }

    // A set bit in mask takes that field from info; tenantName otherwise comes from newTenantName.
    public static ContactInfo copy(ContactInfo info, String newPhoneNumber, String newSmsNumber, String newTaskId,
            String newOrderId, String newTenantName, int mask) {
        // Bits map as 1 phoneNumber, 2 smsNumber, 4 taskId, 8 orderId, 0x10 tenantName. Mask 0x1F
        // reproduces info exactly. Mask 0x1D keeps everything except smsNumber, which takes
        // newSmsNumber.
        String phoneNumber = newPhoneNumber;
        if ((mask & 1) != 0) {
            phoneNumber = info.phoneNumber;
        }
        String smsNumber = newSmsNumber;
        if ((mask & 2) != 0) {
            smsNumber = info.smsNumber;
        }
        String taskId = newTaskId;
        if ((mask & 4) != 0) {
            taskId = info.taskId;
        }
        String orderId = newOrderId;
        if ((mask & 8) != 0) {
            orderId = info.orderId;
        }
        String tenantName = newTenantName;
        if ((mask & 0x10) != 0) {
            tenantName = info.tenantName;
        }
        // With mask 0 this is where a null info is rejected; any set bit reads info earlier and
        // fails there first.
        Objects.requireNonNull(info);
        // A null replacement for one of the four required fields is caught here, before the
        // constructor would reject it again.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(smsNumber, "smsNumber");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        return new ContactInfo(phoneNumber, smsNumber, taskId, orderId, tenantName);
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSmsNumber() {
        return this.smsNumber;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getTenantName() {
        return this.tenantName;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactInfo)) {
            return false;
        }
        ContactInfo info = (ContactInfo) o;
        return Intrinsics.areEqual(this.phoneNumber, info.phoneNumber) && Intrinsics.areEqual(this.smsNumber, info.smsNumber) && Intrinsics.areEqual(this.taskId, info.taskId) && Intrinsics.areEqual(this.orderId, info.orderId) && Intrinsics.areEqual(this.tenantName, info.tenantName);
    }

    @Override
    public int hashCode() {
        // Only tenantName can actually be null here, since the constructor rejects nulls for the
        // other four.
        String str = this.phoneNumber;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.smsNumber;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.taskId;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.orderId;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.tenantName;
        return result4 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public String toString() {
        return Helpers.appendTwoStrings(Helpers.createBuilderFrom("ContactInfo(phoneNumber=")
                .append(this.phoneNumber).append(", smsNumber=").append(this.smsNumber)
                .append(", taskId=").append(this.taskId).append(", orderId=")
                .append(this.orderId).append(", tenantName="), this.tenantName, ")");
    }

    /**
     * The write order must match Creator.createFromParcel. A null tenantName is written as a null
     * string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.smsNumber);
        parcel.writeString(this.taskId);
        parcel.writeString(this.orderId);
        parcel.writeString(this.tenantName);
    }

    /**
     * Android locates this static CREATOR field by name when unparcelling, so it must stay public,
     * static and named exactly so.
     */
    public static final Parcelable.Creator<ContactInfo> CREATOR = new Creator();
}
