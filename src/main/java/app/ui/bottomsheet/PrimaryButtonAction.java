/*
 * Click handler for the error dialog's retry control. It runs the dialog's retry callback when one
 * is set, then dismisses the dialog and returns Unit as Function0 expects.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrimaryButtonAction extends Lambda implements Function0 {

    public final ErrorDialogFragment dialog;

    @Override
    public Object invoke() {
        Function0<Unit> onRetry = dialog.onRetry;
        if (onRetry != null) {
            onRetry.invoke();
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public PrimaryButtonAction(final String retryText, final ErrorDialogFragment dialog){
        super(0);
        this.dialog = dialog;
    }
}
