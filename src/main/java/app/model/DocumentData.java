/*
 * Carries the birth and expiry dates read from a document and lets Android pass them between
 * components as a Parcelable. writeToParcel stores both dates as Serializable values, birth date
 * first, and the nested creator reads them back in that same order. The two sides must stay in
 * step, since swapping either one would silently exchange the dates.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentData implements Parcelable {

    public final Date birthDate;
    public final Date expiryDate;

    public static final Creator<DocumentData> CREATOR = new DocumentDataCreator();

    public static final class DocumentDataCreator implements Creator<DocumentData> {
        @Override
        public DocumentData createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The casts rely on the parcel layout written by writeToParcel; a null read here is
            // rejected by the constructor's null checks.
            return new DocumentData((Date) in.readSerializable(), (Date) in.readSerializable());
        }

        @Override
        public DocumentData[] newArray(int size) {
            return new DocumentData[size];
        }
    }

    public DocumentData(Date birthDate, Date expiryDate) {
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        this.birthDate = birthDate;
        this.expiryDate = expiryDate;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentData)) return false;
        DocumentData that = (DocumentData) o;
        return Intrinsics.areEqual(birthDate, that.birthDate)
                && Intrinsics.areEqual(expiryDate, that.expiryDate);
    }

    @Override
    public int hashCode() {
        int result = 0;
        if (birthDate != null) result += birthDate.hashCode();
        result = 31*result;
        if (expiryDate != null) result += expiryDate.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DocumentData(birthDate=" + birthDate + ", expiryDate=" + expiryDate + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeSerializable(birthDate);
        parcel.writeSerializable(expiryDate);
    }
}
