/*
 * Closes a ZoneChangeConfirmationSheet as a no-argument Kotlin callback; the mode decides whether
 * the sheet's onDismiss hook runs first, and any mode other than 0 or 1 throws a
 * NullPointerException.
 */
package unnamed;

import app.zonechange.sheet.ZoneChangeConfirmationSheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetDismissAction extends Lambda<Object> implements Function0<Object> {
    public final Object sheet;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Mode 0 only dismisses the sheet and never calls onDismiss.
                BottomSheetDialogFragment dialog = (ZoneChangeConfirmationSheet) this.sheet;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 calls the optional onDismiss callback before dismissing, so the callback
                // runs while the sheet is still shown; if the callback is null it is skipped and
                // the sheet still closes.
                Function0<Unit> function0 = ((ZoneChangeConfirmationSheet) this.sheet).onDismiss;
                if (function0 != null) {
                    function0.invoke();
                }
                ((ZoneChangeConfirmationSheet) this.sheet).dismiss();
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    public BottomSheetDismissAction(int n, Object object) {
        super(0);
        this.mode = n;
        this.sheet = object;
    }
}
