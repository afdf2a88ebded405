/*
 * Pairs extracted document dates with the status they were judged to have and makes the pair
 * Parcelable. It writes the dates through DocumentData.writeToParcel directly, with no class
 * header, then the status as its enum name. The creator reads them back in that order via
 * DocumentData.CREATOR and Enum.valueOf.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentDataState implements Parcelable {

    public final DocumentData documentData;
    public final DocumentStatus status;

    public static final Creator<DocumentDataState> CREATOR = new DocumentDataStateCreator();

    public DocumentDataState(DocumentData documentData, DocumentStatus status) {
        Intrinsics.checkNotNullParameter(documentData, "documentData");
        Intrinsics.checkNotNullParameter(status, "status");
        this.documentData = documentData;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentDataState)) return false;
        DocumentDataState documentDataState = (DocumentDataState) o;
        return Intrinsics.areEqual(documentData, documentDataState.documentData)
                && Intrinsics.areEqual(status, documentDataState.status);
    }

    @Override
    public int hashCode() {
        int result = 0;
        if (documentData != null) result += documentData.hashCode();
        result = 31*result;
        // An enum's hashCode is the object identity hash, so this value can differ between
        // processes even for equal states.
        if (status != null) result += status.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DocumentDataState(documentData=" + documentData + ", status=" + status + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        documentData.writeToParcel(parcel, 0);
        // Storing the name ties reading to constant names: Enum.valueOf throws
        // IllegalArgumentException for a name with no matching DocumentStatus constant.
        parcel.writeString(status.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class DocumentDataStateCreator implements Creator<DocumentDataState> {

        @Override
        public DocumentDataState createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // DocumentData must be read first, because its two dates come before the status string
            // in the parcel.
            return new DocumentDataState(DocumentData.CREATOR.createFromParcel(in),
                    Enum.valueOf(DocumentStatus.class, in.readString()));
        }

        @Override
        public DocumentDataState[] newArray(int size) {
            return new DocumentDataState[size];
        }
    }
}
