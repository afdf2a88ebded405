/*
 * Zero-argument Kotlin function that PackagesNotScannedBottomSheet attaches to its yes and no
 * buttons. The action code chooses which optional callback of that sheet runs before the sheet is
 * dismissed.
 */
package app.scan.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ButtonClickAction extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke. Any code other than 0 or 1 makes invoke throw a
     * NullPointerException.
     */
    public final int action;
    public final Object sheet;

    public ButtonClickAction(int n, Object o) {
        super(0);
        this.action = n;
        this.sheet = o;
    }

    // Action 0 confirms, action 1 cancels; both dismiss the sheet.
    @Override
    public final Object invoke() {
        Function0 function0;
        if (this.action != 0) {
            if (this.action != 1) {
                throw null;
            }
            // The callback is optional; when it is null, invoke goes straight to dismiss.
            if ((function0 = ((PackagesNotScannedBottomSheet) this.sheet).onCancel) != null) {
                function0.invoke();
            }
            ((PackagesNotScannedBottomSheet) this.sheet).dismiss();
            return Unit.INSTANCE;
        }
        if ((function0 = ((PackagesNotScannedBottomSheet) this.sheet).onConfirm) != null) {
            function0.invoke();
        }
        ((PackagesNotScannedBottomSheet) this.sheet).dismiss();
        return Unit.INSTANCE;
    }
}
