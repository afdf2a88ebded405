/*
 * Shared, stateless dialog button handler that only closes the dialog it belongs to.
 */
package app.availability.dayslot;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * One instance is enough because the handler holds no state.
     */
    public static final DismissClickListener INSTANCE;

    static {
        INSTANCE = new DismissClickListener();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws if the dialog is null before dismissing it; the button index is ignored.
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
    }
}
