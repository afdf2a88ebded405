/*
 * A validation event wrapping a ScanError, parcelled by delegating to the ScanError's own
 * Parcelable form. writeToParcel stores the wrapped error with writeParcelable, and the creator
 * reads it back with this class's loader. The constructor rejects null, so a parcel holding a null
 * ScanError fails when read. BridaLioViewState writes its own presence flag around this data.
 */
package app.bridalio.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ScanError;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerError extends ValidationEvent implements Parcelable {
    public static final Parcelable.Creator<ScannerError> CREATOR = new ParcelCreator();

    public final ScanError error;

    public ScannerError(ScanError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(error, flags);
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new ScannerError((ScanError)in.readParcelable(ScannerError.class.getClassLoader()));
        }

        @Override
        public Object[] newArray(int size) {
            return new ScannerError[size];
        }
    }
}
