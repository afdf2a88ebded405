/*
 * Click handler for the error dialog's back control. It runs the dialog's back callback when one
 * is set, then dismisses the dialog and returns Unit as Function0 expects.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondaryButtonAction extends Lambda implements Function0 {

    public final ErrorDialogFragment dialog;

    @Override
    public Object invoke() {
        Function0<Unit> onBack = dialog.onBack;
        if (onBack != null) {
            onBack.invoke();
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public SecondaryButtonAction(final String backText, final ErrorDialogFragment dialog){
        super(0);
        this.dialog = dialog;
    }
}
