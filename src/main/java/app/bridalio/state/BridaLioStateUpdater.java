/*
 * Replaces the BridaLioViewState held in a NonNullLiveData with a new state built from sixteen
 * field values, given in constructor order. A bit mask lets callers change only some fields: each
 * masked field is read back from the current value, so the rest of the state carries over. The
 * class also holds a fixed default list of rejection reasons.
 */
package app.bridalio.state;

import app.livedata.NonNullLiveData;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BridaLioStateUpdater {

    /**
     * Four fixed rejection reasons, each a code plus display text. The remaining constructor
     * arguments are the same for all four and are passed unchanged.
     */
    public static final List<ReturnReason> defaultReturnReasons = CollectionsKt.listOf(
            new ReturnReason("LMD1108", "No ID", null, null, 12),
            new ReturnReason("LMD1109", "Invalid ID", null, null, 12),
            new ReturnReason("LMD1110", "Customer appears intoxicated", null, null, 12),
            new ReturnReason("LMD1111", "Customer under 21 years", null, null, 12)
    );

    // Each set bit of defaultsMask keeps the current value of that field instead of the argument.
    public static void update(
            NonNullLiveData<BridaLioViewState> $this$update,
            boolean isScanEnabled,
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
        // Bits run 1, 2, 4 up to 32768 in parameter order. For example, defaultsMask 12288 (4096 +
        // 8192) keeps the current customerError and scannerError and takes every other field from
        // the arguments. 65535 rebuilds a copy equal to the current state.
        if ((defaultsMask & 1) != 0) {
            isScanEnabled = (($this$update.getValue()).isScanEnabled);
        }
        if ((defaultsMask & 2) != 0) {
            isAutomaticRead = (($this$update.getValue()).isAutomaticRead);
        }
        // Each check calls getValue again, so every kept field comes from whatever value the
        // holder has at this moment.
        if ((defaultsMask & 4) != 0) {
            birthDayString = (($this$update.getValue()).birthDayString);
        }
        if ((defaultsMask & 8) != 0) {
            isBirthDayOk = (($this$update.getValue()).isBirthDayOk);
        }
        if ((defaultsMask & 16) != 0) {
            isBirthDayDatePickerOn = (($this$update.getValue()).isBirthDayDatePickerOn);
        }
        if ((defaultsMask & 32) != 0) {
            expiryDayString = (($this$update.getValue()).expiryDayString);
        }
        if ((defaultsMask & 64) != 0) {
            isExpiryDayOk = (($this$update.getValue()).isExpiryDayOk);
        }
        if ((defaultsMask & 128) != 0) {
            isExpiryDayDatePickerOn = (($this$update.getValue()).isExpiryDayDatePickerOn);
        }
        if ((defaultsMask & 256) != 0) {
            isOtherOptionsOpen = (($this$update.getValue()).isOtherOptionsOpen);
        }
        if ((defaultsMask & 512) != 0) {
            isCustomerSignatureButtonEnabled = (($this$update.getValue()).isCustomerSignatureButtonEnabled);
        }
        if ((defaultsMask & 1024) != 0) {
            deliveryRejectedReasonList = (($this$update.getValue()).deliveryRejectedReasonList);
        }
        if ((defaultsMask & 2048) != 0) {
            isDeliveryRejectedReasonDialogOn = (($this$update.getValue()).isDeliveryRejectedReasonDialogOn);
        }
        if ((defaultsMask & 4096) != 0) {
            customerError = (($this$update.getValue()).customerError);
        }
        if ((defaultsMask & 8192) != 0) {
            scannerError = (($this$update.getValue()).scannerError);
        }
        if ((defaultsMask & 16384) != 0) {
            scannerErrorAmount = (($this$update.getValue()).scannerErrorAmount);
        }
        if ((defaultsMask & 32768) != 0) {
            isNextStep = (($this$update.getValue()).isNextStep);
        }

        Intrinsics.checkNotNullParameter($this$update, "$this$update");
        // After substitution the list must be non-null. Passing null with bit 1024 clear throws
        // here, before setValue, so the held state stays unchanged.
        Intrinsics.checkNotNullParameter((List<ReturnReason>)deliveryRejectedReasonList, "deliveryRejectedReasonList");

        BridaLioViewState viewState = ($this$update.getValue());
        // Every field of BridaLioViewState is final, so an update always swaps in a whole new
        // object rather than changing the old one.
        $this$update.setValue(new BridaLioViewState(
                isScanEnabled,
                isAutomaticRead,
                birthDayString,
                isBirthDayOk,
                isBirthDayDatePickerOn,
                expiryDayString,
                isExpiryDayOk,
                isExpiryDayDatePickerOn,
                isOtherOptionsOpen,
                isCustomerSignatureButtonEnabled,
                (List<ReturnReason>)deliveryRejectedReasonList,
                isDeliveryRejectedReasonDialogOn,
                customerError,
                scannerError,
                scannerErrorAmount,
                isNextStep
        ));
    }
}
