/*
 * A stateless validation error that travels through a Parcel as one marker int. writeToParcel
 * always writes 1. The creator builds a fresh instance when it reads a nonzero int and returns
 * null for zero. The class has no fields, so that int is the whole payload.
 */
package app.bridalio.state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AlcoholCustomerError extends BridaLioError {
    /**
     * Parcel.readParcelable finds this CREATOR field when BridaLioViewState restores its
     * customerError.
     */
    public static final Parcelable.Creator<AlcoholCustomerError> CREATOR = new ParcelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(1);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return in.readInt() != 0 ? new AlcoholCustomerError() : null;
        }

        @Override
        public Object[] newArray(int size) {
            return new AlcoholCustomerError[size];
        }
    }
}
