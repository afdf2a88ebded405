/*
 * Click callback for the two buttons of ScanMoreConfirmationSheet: index picks which listener
 * method is called, and the sheet is dismissed either way.
 */
package app.pribelor.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final Object owner;

    public ConfirmClickAction(int index, Object owner) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Index 0 is the dismiss button and calls onKeepScanning; index 1 is the swipe button and
        // calls onScanMore. owner must be a ScanMoreConfirmationSheet, or the cast throws.
        switch (this.index) {
            case 0:
                ScanMoreConfirmationSheet.ScanMoreListener listener = ((ScanMoreConfirmationSheet) this.owner).listener;
                if (listener != null) {
                    listener.onKeepScanning();
                }
                ((ScanMoreConfirmationSheet) this.owner).dismiss();
                return Unit.INSTANCE;
            case 1:
                ScanMoreConfirmationSheet.ScanMoreListener listener2 = ((ScanMoreConfirmationSheet) this.owner).listener;
                if (listener2 != null) {
                    listener2.onScanMore();
                }
                ((ScanMoreConfirmationSheet) this.owner).dismiss();
                return Unit.INSTANCE;
            default:
                // throw null raises a NullPointerException, so any other index fails here.
                throw null;
        }
    }
}
