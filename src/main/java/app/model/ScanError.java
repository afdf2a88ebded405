/*
 * Models a scan failure as a Parcelable with three concrete kinds: an empty error with no details,
 * and two kinds that carry a message and a cause. The base class keeps null in its own fields, so
 * getMessage and getCause return data only where a subclass overrides them; EmptyError does not,
 * so both return null for it. No subclass writes a type marker into the parcel, so the reader must
 * use the CREATOR of the same subclass that wrote it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ScanError implements Parcelable {

    public final String message;
    public final Throwable cause;

    public static final class EmptyError extends ScanError {

        /**
         * Shared instance that the parcel creator returns instead of building new objects, so an
         * EmptyError read from a parcel is the same object as INSTANCE.
         */
        public static final EmptyError INSTANCE;
        public static final Creator<EmptyError> CREATOR;

        public static final class EmptyErrorCreator implements Creator<EmptyError> {
            @Override
            public EmptyError createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                // The writer always stores 1, so the null branch is reached only when the int read
                // is zero.
                return in.readInt() != 0 ? EmptyError.INSTANCE : null;
            }

            @Override
            public EmptyError[] newArray(int size) {
                return new EmptyError[size];
            }
        }

        static {
            INSTANCE = new EmptyError();
            CREATOR = new EmptyErrorCreator();
        }

        public EmptyError() {
            super(null, null, 3);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeInt(1);
        }
    }

    public static final class MessageCauseError extends ScanError {

        public final String message2;
        public final Throwable cause2;

        @Override
        public Throwable getCause() {
            return cause2;
        }

        @Override
        public String getMessage() {
            return message2;
        }

        public static final Creator<MessageCauseError> CREATOR = new MessageCauseErrorCreator();

        public static final class MessageCauseErrorCreator implements Creator<MessageCauseError> {
            @Override
            public MessageCauseError createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                return new MessageCauseError(in.readString(), (Throwable) in.readSerializable());
            }

            @Override
            public MessageCauseError[] newArray(int size) {
                return new MessageCauseError[size];
            }
        }

        public MessageCauseError(String message2, Throwable cause2) {
            // The base fields stay null; message2 and cause2 hold the data, and the overrides
            // above expose them in place of the base getters.
            super(null, null, 3);
            this.message2 = message2;
            this.cause2 = cause2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Writes the message and then the cause as a Serializable, matching the read order in
            // the creator; a null message or cause is written as null and read back as null.
            parcel.writeString(message2);
            parcel.writeSerializable(cause2);
        }
    }

    public static final class FallbackError extends ScanError {

        public static final Creator<FallbackError> CREATOR = new FallbackErrorCreator();
        public final String message3;
        public final Throwable cause3;

        @Override
        public Throwable getCause() {
            return cause3;
        }

        @Override
        public String getMessage() {
            return message3;
        }

        public static final class FallbackErrorCreator implements Creator<FallbackError> {

            @Override
            public FallbackError createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                // This goes through the two-argument constructor, so a parcelled message is kept
                // as written.
                return new FallbackError(in.readString(), (Throwable) in.readSerializable());
            }

            @Override
            public FallbackError[] newArray(int size) {
                return new FallbackError[size];
            }
        }

        public FallbackError(String message3, Throwable cause3) {
            super(null, null, 3);
            this.message3 = message3;
            this.cause3 = cause3;
        }

        // the message is dropped when bit 1 of the mask is set; the cause when bit 2 is set
        public FallbackError(String message3, Throwable cause3, int n) {
            // Example masks: 0 keeps both values, 2 keeps only the message, and 3 drops both,
            // leaving getMessage and getCause null just as for EmptyError.
            super(null, null, 3);
            this.message3 = (n & 1) != 0 ? null : message3;
            this.cause3 = (n & 2) != 0 ? null : cause3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeString(message3);
            parcel.writeSerializable(cause3);
        }
    }

    // the base values always stay null; subclasses keep their own message and cause
    public ScanError(String message, Throwable cause, int n) {
        // The message, cause and mask arguments are ignored, and the fields are assigned null
        // directly.
        this.message = null; this.cause = null;
    }

    public Throwable getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }
}
