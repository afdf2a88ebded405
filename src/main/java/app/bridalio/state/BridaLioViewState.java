/*
 * An immutable value holding sixteen fields: the scan toggles, the birth-day and expiry-day
 * entries with their ok and date-picker flags, the rejection reason list and its dialog flag, the
 * customer and scanner errors, a scanner error count and a next-step flag. Equality and hashing
 * cover every field. writeToParcel fixes the Parcel layout, and ViewStateCreator reads it back in
 * the same order. A mask-taking constructor fills selected fields with defaults. The no-argument
 * constructor uses it to build the all-default state.
 */
package app.bridalio.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class BridaLioViewState implements Parcelable {
    /**
     * Parcel finds the creator through this static field when restoring a saved state.
     */
    public static final Parcelable.Creator<BridaLioViewState> CREATOR = new ViewStateCreator();

    public final boolean isScanEnabled;
    public final boolean isAutomaticRead;
    public final String birthDayString;
    public final boolean isBirthDayOk;
    public final boolean isBirthDayDatePickerOn;
    public final String expiryDayString;
    public final boolean isExpiryDayOk;
    public final boolean isExpiryDayDatePickerOn;
    public final boolean isOtherOptionsOpen;
    public final boolean isCustomerSignatureButtonEnabled;
    /**
     * It may be empty but never null: the primary constructor rejects null, and the default path
     * substitutes EmptyList.INSTANCE.
     */
    public final List<ReturnReason> deliveryRejectedReasonList;
    public final boolean isDeliveryRejectedReasonDialogOn;
    public final BridaLioError customerError;
    public final ScannerError scannerError;
    public final int scannerErrorAmount;
    public final boolean isNextStep;

    /**
     * Primary constructor, used by the updater, the creator and the defaults constructor.
     */
    public BridaLioViewState(boolean isScanEnabled,
                                        boolean isAutomaticRead,
                                        String birthDayString,
                                        boolean isBirthDayOk,
                                        boolean isBirthDayDatePickerOn,
                                        String expiryDayString,
                                        boolean isExpiryDayOk,
                                        boolean isExpiryDayDatePickerOn,
                                        boolean isOtherOptionsOpen,
                                        boolean isCustomerSignatureButtonEnabled,
                                        List<? extends ReturnReason> deliveryRejectedReasonList,
                                        boolean isDeliveryRejectedReasonDialogOn,
                                        BridaLioError customerError,
                                        ScannerError scannerError,
                                        int scannerErrorAmount,
                                        boolean isNextStep) {
        // Only the list is checked. The strings and both errors may be null, so equals, hashCode
        // and the parcel code all handle null for them.
        Intrinsics.checkNotNullParameter(deliveryRejectedReasonList, "deliveryRejectedReasonList");
        this.isScanEnabled = isScanEnabled;
        this.isAutomaticRead = isAutomaticRead;
        this.birthDayString = birthDayString;
        this.isBirthDayOk = isBirthDayOk;
        this.isBirthDayDatePickerOn = isBirthDayDatePickerOn;
        this.expiryDayString = expiryDayString;
        this.isExpiryDayOk = isExpiryDayOk;
        this.isExpiryDayDatePickerOn = isExpiryDayDatePickerOn;
        this.isOtherOptionsOpen = isOtherOptionsOpen;
        this.isCustomerSignatureButtonEnabled = isCustomerSignatureButtonEnabled;
        // The cast keeps the caller's list object itself, so the field is only as fixed as that
        // list.
        this.deliveryRejectedReasonList = (List<ReturnReason>) deliveryRejectedReasonList;
        this.isDeliveryRejectedReasonDialogOn = isDeliveryRejectedReasonDialogOn;
        this.customerError = customerError;
        this.scannerError = scannerError;
        this.scannerErrorAmount = scannerErrorAmount;
        this.isNextStep = isNextStep;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. Null or any other type fails the instanceof test
        // and returns false.
        if (this != o) {
            if (o instanceof BridaLioViewState) {
                BridaLioViewState that = (BridaLioViewState) o;
                // Intrinsics.areEqual treats two nulls as equal, so states with missing dates or
                // errors can still match.
                if (isScanEnabled == that.isScanEnabled && isAutomaticRead == that.isAutomaticRead && Intrinsics.areEqual(birthDayString, that.birthDayString) && isBirthDayOk == that.isBirthDayOk && isBirthDayDatePickerOn == that.isBirthDayDatePickerOn && Intrinsics.areEqual(expiryDayString, that.expiryDayString) && isExpiryDayOk == that.isExpiryDayOk && isExpiryDayDatePickerOn == that.isExpiryDayDatePickerOn && isOtherOptionsOpen == that.isOtherOptionsOpen && isCustomerSignatureButtonEnabled == that.isCustomerSignatureButtonEnabled && Intrinsics.areEqual(deliveryRejectedReasonList, that.deliveryRejectedReasonList) && isDeliveryRejectedReasonDialogOn == that.isDeliveryRejectedReasonDialogOn && Intrinsics.areEqual(customerError, that.customerError) && Intrinsics.areEqual(scannerError, that.scannerError) && scannerErrorAmount == that.scannerErrorAmount && isNextStep == that.isNextStep) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = (result + field) * 31, with booleans
        // counting 1 or 0 and null references 0. For example, isScanEnabled and isAutomaticRead
        // both true give (1*31 + 1)*31 = 992 before birthDayString is added. It covers the same
        // fields as equals, so equal states hash alike.
        boolean value = isScanEnabled;
        int result = (value ? 1 : 0) * 31;
        value = isAutomaticRead;
        result = (result + (value ? 1 : 0)) * 31;
        String value2 = birthDayString;
        int result2 = (result + (value2 != null ? value2.hashCode() : 0)) * 31;
        value = isBirthDayOk;
        result = (result2 + (value ? 1 : 0)) * 31;
        value = isBirthDayDatePickerOn;
        result = (result + (value ? 1 : 0)) * 31;
        value2 = expiryDayString;
        result2 = (result + (value2 != null ? value2.hashCode() : 0)) * 31;
        value = isExpiryDayOk;
        result = (result2 + (value ? 1 : 0)) * 31;
        value = isExpiryDayDatePickerOn;
        result = (result + (value ? 1 : 0)) * 31;
        value = isOtherOptionsOpen;
        result = (result + (value ? 1 : 0)) * 31;
        value = isCustomerSignatureButtonEnabled;
        result = (result + (value ? 1 : 0)) * 31;
        List<ReturnReason> list = deliveryRejectedReasonList;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        value = isDeliveryRejectedReasonDialogOn;
        result = (result + (value ? 1 : 0)) * 31;
        BridaLioError bridaLioError = customerError;
        result = (result + (bridaLioError != null ? bridaLioError.hashCode() : 0)) * 31;
        ScannerError scannerError = this.scannerError;
        // scannerErrorAmount is added as a plain int in the same step and multiplied by 31 once
        // more before isNextStep is added.
        result = ((result + (scannerError != null ? scannerError.hashCode() : 0)) * 31 + scannerErrorAmount) * 31;
        value = isNextStep;
        return result + (value ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order. The last value and the closing ")"
        // go to Helpers.appendBooleanAndString.
        return Helpers.appendBooleanAndString(
                Helpers.createBuilderFrom("BridaLioViewState(isScanEnabled=").append(isScanEnabled).append(", isAutomaticRead=").append(isAutomaticRead).append(", birthDayString=").append(birthDayString).append(", isBirthDayOk=").append(isBirthDayOk).append(", isBirthDayDatePickerOn=").append(isBirthDayDatePickerOn).append(", expiryDayString=").append(expiryDayString).append(", isExpiryDayOk=").append(isExpiryDayOk).append(", isExpiryDayDatePickerOn=").append(isExpiryDayDatePickerOn).append(", isOtherOptionsOpen=").append(isOtherOptionsOpen).append(", isCustomerSignatureButtonEnabled=").append(isCustomerSignatureButtonEnabled).append(", deliveryRejectedReasonList=").append(deliveryRejectedReasonList).append(", isDeliveryRejectedReasonDialogOn=").append(isDeliveryRejectedReasonDialogOn).append(", customerError=").append(customerError).append(", scannerError=").append(scannerError).append(", scannerErrorAmount=").append(scannerErrorAmount).append(", isNextStep="),
                isNextStep, ")");
    }

    /**
     * The write order here is the wire format. ViewStateCreator reads the same values in the same
     * order, so adding or reordering a field means changing both. Booleans go as 1 or 0 and are
     * read back as true for any nonzero int.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(isScanEnabled ? 1 : 0);
        parcel.writeInt(isAutomaticRead ? 1 : 0);
        parcel.writeString(birthDayString);
        parcel.writeInt(isBirthDayOk ? 1 : 0);
        parcel.writeInt(isBirthDayDatePickerOn ? 1 : 0);
        parcel.writeString(expiryDayString);
        parcel.writeInt(isExpiryDayOk ? 1 : 0);
        parcel.writeInt(isExpiryDayDatePickerOn ? 1 : 0);
        parcel.writeInt(isOtherOptionsOpen ? 1 : 0);
        parcel.writeInt(isCustomerSignatureButtonEnabled ? 1 : 0);
        List<ReturnReason> list = deliveryRejectedReasonList;
        // The count goes first so the reader knows how many elements follow. An empty list writes
        // only a 0.
        parcel.writeInt(list.size());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ReturnReason returnReason = (ReturnReason) iterator.next();
            // writeSerializable needs a Serializable value, so ReturnReason is written with Java
            // serialization rather than as a Parcelable.
            parcel.writeSerializable(returnReason);
        }
        parcel.writeInt(isDeliveryRejectedReasonDialogOn ? 1 : 0);
        // writeParcelable records the concrete class, so either BridaLioError subclass,
        // or null, comes back as the same type.
        parcel.writeParcelable(customerError, flags);
        // ScannerError.writeToParcel writes no marker of its own, so this 1/0 flag lets the reader
        // tell null from a present error before calling ScannerError.CREATOR.
        if (scannerError != null) {
            parcel.writeInt(1);
            scannerError.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The count and the next-step flag come last. The reader reads them in the creator's final
        // constructor call.
        parcel.writeInt(scannerErrorAmount);
        parcel.writeInt(isNextStep ? 1 : 0);
    }

    // Each set bit of defaultsMask selects the default value. The string and error
    // arguments are never used: those fields always get their defaults.
    public BridaLioViewState(boolean isScanEnabled,
                                        boolean isAutomaticRead,
                                        String birthDayString,
                                        boolean isBirthDayOk,
                                        boolean isBirthDayDatePickerOn,
                                        String expiryDayString,
                                        boolean isExpiryDayOk,
                                        boolean isExpiryDayDatePickerOn,
                                        boolean isOtherOptionsOpen,
                                        boolean isCustomerSignatureButtonEnabled,
                                        List deliveryRejectedReasonList,
                                        boolean isDeliveryRejectedReasonDialogOn,
                                        BridaLioError customerError,
                                        ScannerError scannerError,
                                        int scannerErrorAmount,
                                        boolean isNextStep,
                                        int defaultsMask) {
        // Bits 1 and 2 default to true, and every other masked boolean defaults to false. For
        // example, defaultsMask 0x4400 sets deliveryRejectedReasonList to EmptyList.INSTANCE and
        // scannerErrorAmount to 0, and takes all booleans from the arguments. With bit 0x400
        // clear, a null list reaches the primary constructor and throws.
        this((defaultsMask & 1) != 0 ? true : isScanEnabled, (defaultsMask & 2) == 0 ? isAutomaticRead : true, null,
                (defaultsMask & 8) != 0 ? false : isBirthDayOk, (defaultsMask & 0x10) != 0 ? false : isBirthDayDatePickerOn,
                null, (defaultsMask & 0x40) != 0 ? false : isExpiryDayOk,
                (defaultsMask & 0x80) != 0 ? false : isExpiryDayDatePickerOn,
                (defaultsMask & 0x100) != 0 ? false : isOtherOptionsOpen,
                (defaultsMask & 0x200) != 0 ? false : isCustomerSignatureButtonEnabled,
                (defaultsMask & 0x400) != 0 ? EmptyList.INSTANCE : deliveryRejectedReasonList,
                (defaultsMask & 0x800) != 0 ? false : isDeliveryRejectedReasonDialogOn, null, null,
                (defaultsMask & 0x4000) != 0 ? 0 : scannerErrorAmount, (defaultsMask & 0x8000) != 0 ? false : isNextStep);
        int birthDayStringMask = defaultsMask & 4;
        int expiryDayStringMask = defaultsMask & 0x20;
        int customerErrorMask = defaultsMask & 0x1000;
        int scannerErrorMask = defaultsMask & 0x2000;
    }

    public BridaLioViewState() {
        // 65535 sets all sixteen bits. The result has isScanEnabled and isAutomaticRead true,
        // every other boolean false, null strings and errors, an empty list and a count of 0. The
        // null list passed here never reaches the null check because bit 0x400 replaces it.
        this(false, false, null, false, false, null, false, false, false, false, null, false, null, null, 0, false, 65535);
    }

    /**
     * Reverses writeToParcel field by field. Any mismatch in order would shift every later value.
     */
    public static final class ViewStateCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            boolean isScanEnabled = in.readInt() != 0;
            boolean isAutomaticRead = in.readInt() != 0;
            String birthDayString = in.readString();
            boolean isBirthDayOk = in.readInt() != 0;
            boolean isBirthDayDatePickerOn = in.readInt() != 0;
            String expiryDayString = in.readString();
            boolean isExpiryDayOk = in.readInt() != 0;
            boolean isExpiryDayDatePickerOn = in.readInt() != 0;
            boolean isOtherOptionsOpen = in.readInt() != 0;
            boolean isCustomerSignatureButtonEnabled = in.readInt() != 0;
            // The loop counts down size times, so 0 gives an empty list. A negative count makes
            // the ArrayList constructor throw IllegalArgumentException.
            int size = in.readInt();
            List<ReturnReason> deliveryRejectedReasonList = new ArrayList<>(size);
            while (size != 0) {
                deliveryRejectedReasonList.add((ReturnReason) in.readSerializable());
                --size;
            }
            boolean isDeliveryRejectedReasonDialogOn = in.readInt() != 0;
            // This class's loader lets readParcelable load whichever BridaLioError subclass was
            // recorded and reach its CREATOR.
            BridaLioError customerError = (BridaLioError) in.readParcelable(BridaLioViewState.class.getClassLoader());
            // Reads the presence flag written before the nested ScannerError. Zero gives null, and
            // nothing more is read for it.
            ScannerError scannerError = in.readInt() != 0 ? ScannerError.CREATOR.createFromParcel(in) : null;
            // Java evaluates arguments left to right, so the first readInt here is
            // scannerErrorAmount and the second is isNextStep, matching the write order.
            return new BridaLioViewState(isScanEnabled, isAutomaticRead, birthDayString, isBirthDayOk, isBirthDayDatePickerOn, expiryDayString, isExpiryDayOk, isExpiryDayDatePickerOn, isOtherOptionsOpen, isCustomerSignatureButtonEnabled, deliveryRejectedReasonList, isDeliveryRejectedReasonDialogOn, customerError, scannerError, in.readInt(), in.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            return new BridaLioViewState[size];
        }
    }
}
