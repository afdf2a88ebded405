/*
 * Carries an incentive tagged with a driver user id and delivery area: its id, name, summary,
 * description, end Date, execution id, progress-bar flag, conjunction text, optional config type,
 * optional EventProgress list, target amount and status. It flattens this data into an Android
 * parcel. Compared with IncentiveDetails it has no tracking id, type or epoch-millis end time, and
 * its progress list may be null behind a presence flag. writeToParcel and Creator.createFromParcel
 * share one fixed field order, with 1/0 flags ahead of the nullable config type and list, and each
 * EventProgress writes and reads itself. equals and hashCode cover all fourteen fields.
 */
package com.miroro.sparkdriver.data.model.incentive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveDetailsResponse implements Parcelable {
    public static final Parcelable.Creator<IncentiveDetailsResponse> CREATOR = new Creator();
    private final String deliveryArea;
    private final String driverUserId;
    private final List<EventProgress> eventProgress;
    private final String eventConjunctionType;
    private final String executionId;
    private final IncentiveConfigType incentiveConfigType;
    private final String incentiveDescription;
    private final Date incentiveEndDate;
    private final String incentiveId;
    private final String incentiveName;
    private final IncentiveStatus incentiveStatus;
    private final String incentiveSummary;
    private final boolean showProgressBar;
    private final double targetIncentiveAmount;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads follow writeToParcel exactly: six strings, the serialized Date, the execution
            // id, the boolean and the conjunction text; one read out of place shifts every later
            // read.
            String driverUserId = parcel.readString();
            String deliveryArea = parcel.readString();
            String incentiveId = parcel.readString();
            String incentiveName = parcel.readString();
            String incentiveSummary = parcel.readString();
            String incentiveDescription = parcel.readString();
            Date date = (Date) parcel.readSerializable();
            String executionId = parcel.readString();
            // Any non-zero int reads as true; writeToParcel only writes 1 or 0.
            boolean showProgressBar = parcel.readInt() != 0;
            String eventConjunctionType = parcel.readString();
            IncentiveConfigType incentiveConfigType = null;
            // Each nullable value is preceded by a presence flag.
            if (parcel.readInt() != 0) {
                // Enum.valueOf throws IllegalArgumentException if the written name is not a
                // constant of IncentiveConfigType.
                incentiveConfigType = Enum.valueOf(IncentiveConfigType.class, parcel.readString());
            }
            // Null unless the flag is set, so a null progress list comes back null and an empty
            // one comes back empty; for example an empty list is written as flag 1, count 0 and
            // reads back as a new empty ArrayList.
            List list = null;
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                // Sized by the count read just before; the loop then reads exactly that many
                // EventProgress records, each consuming its own fields, tier flag and tiers.
                ArrayList arrayList = new ArrayList(count);
                while (count != 0) {
                    arrayList.add(EventProgress.CREATOR.createFromParcel(parcel));
                    count--;
                }
                list = arrayList;
            }
            // Arguments are evaluated left to right, so readDouble runs before the status name is
            // read, matching the last two writes; Enum.valueOf rejects a null or unknown status
            // name.
            return new IncentiveDetailsResponse(driverUserId, deliveryArea, incentiveId, incentiveName, incentiveSummary, incentiveDescription, date, executionId, showProgressBar, eventConjunctionType, incentiveConfigType, list, parcel.readDouble(), Enum.valueOf(IncentiveStatus.class, parcel.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new IncentiveDetailsResponse[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores each argument as given with no checks; the list reference is kept as passed, not
     * copied.
     */
    public IncentiveDetailsResponse(String driverUserId, String deliveryArea, String incentiveId, String incentiveName, String incentiveSummary, String incentiveDescription, Date incentiveEndDate, String executionId, boolean showProgressBar, String eventConjunctionType, IncentiveConfigType incentiveConfigType, List<EventProgress> eventProgress, double targetIncentiveAmount, IncentiveStatus incentiveStatus) {
        this.driverUserId = driverUserId;
        this.deliveryArea = deliveryArea;
        this.incentiveId = incentiveId;
        this.incentiveName = incentiveName;
        this.incentiveSummary = incentiveSummary;
        this.incentiveDescription = incentiveDescription;
        this.incentiveEndDate = incentiveEndDate;
        this.executionId = executionId;
        this.showProgressBar = showProgressBar;
        this.eventConjunctionType = eventConjunctionType;
        this.incentiveConfigType = incentiveConfigType;
        this.eventProgress = eventProgress;
        this.targetIncentiveAmount = targetIncentiveAmount;
        this.incentiveStatus = incentiveStatus;
    }

    public final String getEventConjunctionType() {
        return this.eventConjunctionType;
    }

    public final List<EventProgress> getEventProgress() {
        return this.eventProgress;
    }

    public final String getExecutionId() {
        return this.executionId;
    }

    public final IncentiveConfigType getIncentiveConfigType() {
        return this.incentiveConfigType;
    }

    public final String getIncentiveDescription() {
        return this.incentiveDescription;
    }

    public final String getIncentiveId() {
        return this.incentiveId;
    }

    public final String getIncentiveName() {
        return this.incentiveName;
    }

    public final IncentiveStatus getIncentiveStatus() {
        return this.incentiveStatus;
    }

    public final String getIncentiveSummary() {
        return this.incentiveSummary;
    }

    public final boolean getShowProgressBar() {
        return this.showProgressBar;
    }

    public final double getTargetIncentiveAmount() {
        return this.targetIncentiveAmount;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields compare null-safely through Intrinsics.areEqual and the amount through
        // Double.compare, so NaN matches NaN and 0.0 differs from -0.0. Two responses that differ
        // only in driver id or delivery area are unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncentiveDetailsResponse)) {
            return false;
        }
        IncentiveDetailsResponse incentiveDetailsResponse = (IncentiveDetailsResponse) obj;
        if (!(Intrinsics.areEqual(this.driverUserId, incentiveDetailsResponse.driverUserId) && Intrinsics.areEqual(this.deliveryArea, incentiveDetailsResponse.deliveryArea) && Intrinsics.areEqual(this.incentiveId, incentiveDetailsResponse.incentiveId) && Intrinsics.areEqual(this.incentiveName, incentiveDetailsResponse.incentiveName) && Intrinsics.areEqual(this.incentiveSummary, incentiveDetailsResponse.incentiveSummary) && Intrinsics.areEqual(this.incentiveDescription, incentiveDetailsResponse.incentiveDescription) && Intrinsics.areEqual(this.incentiveEndDate, incentiveDetailsResponse.incentiveEndDate) && Intrinsics.areEqual(this.executionId, incentiveDetailsResponse.executionId) && this.showProgressBar == incentiveDetailsResponse.showProgressBar && Intrinsics.areEqual(this.eventConjunctionType, incentiveDetailsResponse.eventConjunctionType) && Intrinsics.areEqual(this.incentiveConfigType, incentiveDetailsResponse.incentiveConfigType) && Intrinsics.areEqual(this.eventProgress, incentiveDetailsResponse.eventProgress) && Double.compare(this.targetIncentiveAmount, incentiveDetailsResponse.targetIncentiveAmount) == 0 && Intrinsics.areEqual(this.incentiveStatus, incentiveDetailsResponse.incentiveStatus))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String driverUserId = this.driverUserId;
        int i = 0;
        // Running fold multiplied by 31 in the same field order as equals, with null counting as
        // 0; for example, when every reference field is null, the boolean is false and the amount
        // is 0.0, each step adds 0 and the result is 0.
        int hashCode = (driverUserId != null ? driverUserId.hashCode() : 0) * 31;
        String deliveryArea = this.deliveryArea;
        hashCode = (hashCode + (deliveryArea != null ? deliveryArea.hashCode() : 0)) * 31;
        String incentiveId = this.incentiveId;
        hashCode = (hashCode + (incentiveId != null ? incentiveId.hashCode() : 0)) * 31;
        String incentiveName = this.incentiveName;
        hashCode = (hashCode + (incentiveName != null ? incentiveName.hashCode() : 0)) * 31;
        String incentiveSummary = this.incentiveSummary;
        hashCode = (hashCode + (incentiveSummary != null ? incentiveSummary.hashCode() : 0)) * 31;
        String incentiveDescription = this.incentiveDescription;
        hashCode = (hashCode + (incentiveDescription != null ? incentiveDescription.hashCode() : 0)) * 31;
        Date date = this.incentiveEndDate;
        hashCode = (hashCode + (date != null ? date.hashCode() : 0)) * 31;
        String executionId = this.executionId;
        hashCode = (hashCode + (executionId != null ? executionId.hashCode() : 0)) * 31;
        boolean showProgressBar = this.showProgressBar;
        hashCode = (hashCode + (showProgressBar ? 1 : 0)) * 31;
        String eventConjunctionType = this.eventConjunctionType;
        hashCode = (hashCode + (eventConjunctionType != null ? eventConjunctionType.hashCode() : 0)) * 31;
        IncentiveConfigType configType = this.incentiveConfigType;
        hashCode = (hashCode + (configType != null ? configType.hashCode() : 0)) * 31;
        List<EventProgress> list = this.eventProgress;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        long doubleToLongBits = Double.doubleToLongBits(this.targetIncentiveAmount);
        // The amount's IEEE bits are folded high half into low half, so 0.0 contributes 0 while
        // -0.0 does not, in line with Double.compare in equals.
        int withAmount = (hashCode + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
        IncentiveStatus status = this.incentiveStatus;
        if (status != null) {
            i = status.hashCode();
        }
        return withAmount + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IncentiveDetailsResponse(driverUserId=");
        sb.append(this.driverUserId);
        sb.append(", deliveryArea=");
        sb.append(this.deliveryArea);
        sb.append(", incentiveId=");
        sb.append(this.incentiveId);
        sb.append(", incentiveName=");
        sb.append(this.incentiveName);
        sb.append(", incentiveSummary=");
        sb.append(this.incentiveSummary);
        sb.append(", incentiveDescription=");
        sb.append(this.incentiveDescription);
        sb.append(", incentiveEndDate=");
        sb.append(this.incentiveEndDate);
        sb.append(", executionId=");
        sb.append(this.executionId);
        sb.append(", showProgressBar=");
        sb.append(this.showProgressBar);
        sb.append(", eventConjunctionType=");
        sb.append(this.eventConjunctionType);
        sb.append(", incentiveConfigType=");
        sb.append(this.incentiveConfigType);
        sb.append(", eventProgress=");
        sb.append(this.eventProgress);
        sb.append(", targetIncentiveAmount=");
        sb.append(this.targetIncentiveAmount);
        sb.append(", incentiveStatus=");
        sb.append(this.incentiveStatus);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.driverUserId);
        parcel.writeString(this.deliveryArea);
        parcel.writeString(this.incentiveId);
        parcel.writeString(this.incentiveName);
        parcel.writeString(this.incentiveSummary);
        parcel.writeString(this.incentiveDescription);
        // Serializes the Date, possibly null, with Java serialization; the Creator casts the value
        // from readSerializable back to Date.
        parcel.writeSerializable(this.incentiveEndDate);
        parcel.writeString(this.executionId);
        parcel.writeInt(this.showProgressBar ? 1 : 0);
        parcel.writeString(this.eventConjunctionType);
        // Flag 1 plus the constant name when present, otherwise only 0, matching the presence test
        // in createFromParcel.
        IncentiveConfigType configType = this.incentiveConfigType;
        if (configType != null) {
            parcel.writeInt(1);
            parcel.writeString(configType.name());
        } else {
            parcel.writeInt(0);
        }
        List<EventProgress> list = this.eventProgress;
        // Writes flag 1, then the size, then each entry, while a single 0 marks a null list.
        // IncentiveDetails writes its list with no flag, so the two parcel layouts are not
        // interchangeable.
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (EventProgress progress : list) {
                progress.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Amount then status name must stay last and in this order to match the trailing arguments
        // of createFromParcel.
        parcel.writeDouble(this.targetIncentiveAmount);
        parcel.writeString(this.incentiveStatus.name());
    }
}
