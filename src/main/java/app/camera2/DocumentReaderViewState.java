/*
 * Immutable value recording whether the camera is on and whether camera permission is held, with
 * value equality and Parcel support so it can travel in a Bundle.
 */
package app.camera2;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentReaderViewState implements Parcelable {
    public static final Parcelable.Creator<DocumentReaderViewState> CREATOR = new ViewStateCreator();
    public final boolean isCameraOn;
    public final boolean hasCameraPermission;

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    public static final class ViewStateCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the two ints in the order writeToParcel writes them, camera flag first; any
            // nonzero int reads as true.
            return new DocumentReaderViewState(in.readInt() != 0, in.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new DocumentReaderViewState[size];
        }
    }

    /**
     * Defaults to camera off and no permission.
     */
    public DocumentReaderViewState() {
        this(false, false);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Each flag is written as one int, 1 or 0; swapping these two writes without swapping the
        // reads in createFromParcel would exchange the flags.
        parcel.writeInt(this.isCameraOn ? 1 : 0);
        parcel.writeInt(this.hasCameraPermission ? 1 : 0);
    }

    public DocumentReaderViewState(boolean isCameraOn, boolean hasCameraPermission) {
        this.isCameraOn = isCameraOn;
        this.hasCameraPermission = hasCameraPermission;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DocumentReaderViewState) {
                DocumentReaderViewState documentReaderViewState = (DocumentReaderViewState) obj;
                if (this.isCameraOn == documentReaderViewState.isCameraOn && this.hasCameraPermission == documentReaderViewState.hasCameraPermission) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31 times the camera flag plus the permission flag, taken as ints: (true,
        // true) gives 32, (true, false) 31, (false, true) 1 and (false, false) 0, so all four
        // states hash apart.
        int cameraOn = this.isCameraOn ? 1 : 0;
        int result = (cameraOn != 0 ? 1 : cameraOn) * 31;
        int permission = this.hasCameraPermission ? 1 : 0;
        return result + (permission == 0 ? permission : 1);
    }

    @Override
    public String toString() {
        StringBuilder builder = Helpers.createBuilderFrom("DocumentReaderViewState(isCameraOn=");
        builder.append(this.isCameraOn);
        builder.append(", hasCameraPermission=");
        return Helpers.appendBooleanAndString(builder, this.hasCameraPermission, ")");
    }
}
