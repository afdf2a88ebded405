/*
 * Carries one incentive's identity, summary text, end time, optional config type, progress-bar
 * flag, EventProgress list, tracking id, type, target amount and status, and flattens it into an
 * Android parcel. The end time is stored twice, as a serialized Date and as epoch milliseconds.
 * writeToParcel and Creator.createFromParcel walk the fields in the same fixed order, and nested
 * EventProgress entries are written and read by that class's own methods. A change to either side,
 * or to EventProgress's layout, must therefore be mirrored in the other. Enums travel as constant
 * names and are rebuilt with Enum.valueOf, and equals and hashCode cover all fourteen fields.
 */
package com.miroro.sparkdriver.data.model.incentive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveDetails implements Parcelable {
    public static final Parcelable.Creator<IncentiveDetails> CREATOR = new Creator();
    private final List<EventProgress> eventProgress;
    private final String eventConjunctionType;
    private final String executionId;
    private final IncentiveConfigType incentiveConfigType;
    /**
     * Nothing here derives this Date from the millis field or the reverse; both are parceled
     * separately and both take part in equals and hashCode.
     */
    private final Date incentiveEndDate;
    private final long incentiveEndDateEpochMillis;
    private final String incentiveId;
    private final String incentiveName;
    private final IncentiveStatus incentiveStatus;
    private final String incentiveSummary;
    private final String incentiveTrackingId;
    private final IncentiveType incentiveType;
    private final boolean showProgressBar;
    private final double targetIncentiveAmount;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String incentiveId = parcel.readString();
            String incentiveName = parcel.readString();
            String incentiveSummary = parcel.readString();
            IncentiveConfigType incentiveConfigType = null;
            // The Date comes back through Java serialization, paired with writeSerializable in
            // writeToParcel, and is null when null was written.
            Date date = (Date) parcel.readSerializable();
            long endDateEpochMillis = parcel.readLong();
            String eventConjunctionType = parcel.readString();
            // A non-zero flag means the config type name follows.
            if (parcel.readInt() != 0) {
                // Enum.valueOf throws IllegalArgumentException when the name matches no constant,
                // so a parcel carrying a constant this build lacks fails here.
                incentiveConfigType = Enum.valueOf(IncentiveConfigType.class, parcel.readString());
            }
            String executionId = parcel.readString();
            // Any non-zero int reads as true; writeToParcel only ever writes 1 or 0.
            boolean showProgressBar = parcel.readInt() != 0;
            // Unlike EventProgress's tier list, this list has no presence flag: the count follows
            // the boolean directly, and a count of 0 yields an empty list, never null.
            int count = parcel.readInt();
            ArrayList arrayList = new ArrayList(count);
            while (count != 0) {
                arrayList.add(EventProgress.CREATOR.createFromParcel(parcel));
                count--;
            }
            // Java evaluates arguments left to right, so the four trailing reads take tracking id,
            // type name, target amount and status name in the order writeToParcel wrote them;
            // reordering these arguments would misread the parcel. Enum.valueOf rejects a null or
            // unknown name for type and status.
            return new IncentiveDetails(incentiveId, incentiveName, incentiveSummary, date, endDateEpochMillis, eventConjunctionType, incentiveConfigType, executionId, showProgressBar, arrayList, parcel.readString(), Enum.valueOf(IncentiveType.class, parcel.readString()), parcel.readDouble(), Enum.valueOf(IncentiveStatus.class, parcel.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            return new IncentiveDetails[size];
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
    public IncentiveDetails(String incentiveId, String incentiveName, String incentiveSummary, Date incentiveEndDate, long incentiveEndDateEpochMillis, String eventConjunctionType, IncentiveConfigType incentiveConfigType, String executionId, boolean showProgressBar, List<EventProgress> eventProgress, String incentiveTrackingId, IncentiveType incentiveType, double targetIncentiveAmount, IncentiveStatus incentiveStatus) {
        this.incentiveId = incentiveId;
        this.incentiveName = incentiveName;
        this.incentiveSummary = incentiveSummary;
        this.incentiveEndDate = incentiveEndDate;
        this.incentiveEndDateEpochMillis = incentiveEndDateEpochMillis;
        this.eventConjunctionType = eventConjunctionType;
        this.incentiveConfigType = incentiveConfigType;
        this.executionId = executionId;
        this.showProgressBar = showProgressBar;
        this.eventProgress = eventProgress;
        this.incentiveTrackingId = incentiveTrackingId;
        this.incentiveType = incentiveType;
        this.targetIncentiveAmount = targetIncentiveAmount;
        this.incentiveStatus = incentiveStatus;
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

    public final long getIncentiveEndDateEpochMillis() {
        return this.incentiveEndDateEpochMillis;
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
        // Fields compare through Intrinsics.areEqual, which treats two nulls as equal. The amount
        // uses Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, which matches the
        // bit-based hashing of the amount below.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncentiveDetails)) {
            return false;
        }
        IncentiveDetails incentiveDetails = (IncentiveDetails) obj;
        if (!(Intrinsics.areEqual(this.incentiveId, incentiveDetails.incentiveId) && Intrinsics.areEqual(this.incentiveName, incentiveDetails.incentiveName) && Intrinsics.areEqual(this.incentiveSummary, incentiveDetails.incentiveSummary) && Intrinsics.areEqual(this.incentiveEndDate, incentiveDetails.incentiveEndDate) && this.incentiveEndDateEpochMillis == incentiveDetails.incentiveEndDateEpochMillis && Intrinsics.areEqual(this.eventConjunctionType, incentiveDetails.eventConjunctionType) && Intrinsics.areEqual(this.incentiveConfigType, incentiveDetails.incentiveConfigType) && Intrinsics.areEqual(this.executionId, incentiveDetails.executionId) && this.showProgressBar == incentiveDetails.showProgressBar && Intrinsics.areEqual(this.eventProgress, incentiveDetails.eventProgress) && Intrinsics.areEqual(this.incentiveTrackingId, incentiveDetails.incentiveTrackingId) && Intrinsics.areEqual(this.incentiveType, incentiveDetails.incentiveType) && Double.compare(this.targetIncentiveAmount, incentiveDetails.targetIncentiveAmount) == 0 && Intrinsics.areEqual(this.incentiveStatus, incentiveDetails.incentiveStatus))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String incentiveId = this.incentiveId;
        int hashCode = (incentiveId != null ? incentiveId.hashCode() : 0) * 31;
        String incentiveName = this.incentiveName;
        int hashCode2 = (hashCode + (incentiveName != null ? incentiveName.hashCode() : 0)) * 31;
        String incentiveSummary = this.incentiveSummary;
        int statusHash = 0;
        int hashCode3 = (hashCode2 + (incentiveSummary != null ? incentiveSummary.hashCode() : 0)) * 31;
        Date endDate = this.incentiveEndDate;
        hashCode3 = (hashCode3 + (endDate != null ? endDate.hashCode() : 0)) * 31;
        long endDateEpochMillis = this.incentiveEndDateEpochMillis;
        // Folds the 64-bit millis into an int by XORing its high half into its low half; for
        // example 1 gives 1 ^ 0 = 1, and 4294967296 (1 shifted left 32) also gives 1 once
        // truncated.
        int withEpochMillis = (hashCode3 + ((int) (endDateEpochMillis ^ (endDateEpochMillis >>> 32)))) * 31;
        String eventConjunctionType = this.eventConjunctionType;
        hashCode3 = (withEpochMillis + (eventConjunctionType != null ? eventConjunctionType.hashCode() : 0)) * 31;
        IncentiveConfigType configType = this.incentiveConfigType;
        hashCode3 = (hashCode3 + (configType != null ? configType.hashCode() : 0)) * 31;
        String executionId = this.executionId;
        hashCode3 = (hashCode3 + (executionId != null ? executionId.hashCode() : 0)) * 31;
        boolean showProgressBar = this.showProgressBar;
        // true adds 1 and false adds 0 before the next multiply by 31.
        hashCode3 = (hashCode3 + (showProgressBar ? 1 : 0)) * 31;
        List<EventProgress> list = this.eventProgress;
        hashCode3 = (hashCode3 + (list != null ? list.hashCode() : 0)) * 31;
        String trackingId = this.incentiveTrackingId;
        hashCode3 = (hashCode3 + (trackingId != null ? trackingId.hashCode() : 0)) * 31;
        IncentiveType type = this.incentiveType;
        hashCode3 = (hashCode3 + (type != null ? type.hashCode() : 0)) * 31;
        // doubleToLongBits turns the amount into its IEEE bit pattern before the same fold, so 0.0
        // and -0.0 hash differently, consistent with Double.compare in equals.
        long doubleToLongBits = Double.doubleToLongBits(this.targetIncentiveAmount);
        int withAmount = (hashCode3 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31;
        IncentiveStatus status = this.incentiveStatus;
        if (status != null) {
            statusHash = status.hashCode();
        }
        return withAmount + statusHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IncentiveDetails(incentiveId=");
        sb.append(this.incentiveId);
        sb.append(", incentiveName=");
        sb.append(this.incentiveName);
        sb.append(", incentiveSummary=");
        sb.append(this.incentiveSummary);
        sb.append(", incentiveEndDate=");
        sb.append(this.incentiveEndDate);
        sb.append(", incentiveEndDateEpochMillis=");
        sb.append(this.incentiveEndDateEpochMillis);
        sb.append(", eventConjunctionType=");
        sb.append(this.eventConjunctionType);
        sb.append(", incentiveConfigType=");
        sb.append(this.incentiveConfigType);
        sb.append(", executionId=");
        sb.append(this.executionId);
        sb.append(", showProgressBar=");
        sb.append(this.showProgressBar);
        sb.append(", eventProgress=");
        sb.append(this.eventProgress);
        sb.append(", incentiveTrackingId=");
        sb.append(this.incentiveTrackingId);
        sb.append(", incentiveType=");
        sb.append(this.incentiveType);
        sb.append(", targetIncentiveAmount=");
        sb.append(this.targetIncentiveAmount);
        sb.append(", incentiveStatus=");
        sb.append(this.incentiveStatus);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.incentiveId);
        parcel.writeString(this.incentiveName);
        parcel.writeString(this.incentiveSummary);
        parcel.writeSerializable(this.incentiveEndDate);
        parcel.writeLong(this.incentiveEndDateEpochMillis);
        parcel.writeString(this.eventConjunctionType);
        // Writes 1 and the constant name when present, else only 0, matching the flag test in
        // createFromParcel.
        IncentiveConfigType configType = this.incentiveConfigType;
        if (configType != null) {
            parcel.writeInt(1);
            parcel.writeString(configType.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.executionId);
        parcel.writeInt(this.showProgressBar ? 1 : 0);
        List<EventProgress> list = this.eventProgress;
        // The count is written with no flag in front of it, so the reader always expects a count
        // and that many EventProgress records at this point.
        parcel.writeInt(list.size());
        for (EventProgress progress : list) {
            progress.writeToParcel(parcel, 0);
        }
        // These last four writes must keep this order to match the trailing constructor arguments
        // read in createFromParcel; type and status go out by constant name.
        parcel.writeString(this.incentiveTrackingId);
        parcel.writeString(this.incentiveType.name());
        parcel.writeDouble(this.targetIncentiveAmount);
        parcel.writeString(this.incentiveStatus.name());
    }
}
