/*
 * Writes the four string resource ids that NorroVoTaskValidationDialog displays into a Bundle. It
 * is a one-argument function, and its generic invoke casts its argument and forwards to the
 * Bundle-typed overload.
 */
package app.norrovo.taskvalidation;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValidationArgsWriter extends Lambda implements Function1 {
    /**
     * These four ids are stored as given and not checked. A bad id only fails later, when the
     * dialog calls getString on it.
     */
    public final int titleRes;
    public final int textRes;
    public final int confirmTextRes;
    public final int cancelTextRes;

    /**
     * These four keys must match exactly the ones NorroVoTaskValidationDialog reads in
     * onViewCreated. Each value must be a string resource id.
     */
    public final void invoke(Bundle $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.putInt("NorroVoTaskValidationDialog.TITLE_EXTRA", this.titleRes);
        $receiver.putInt("NorroVoTaskValidationDialog.TEXT_EXTRA", this.textRes);
        $receiver.putInt("NorroVoTaskValidationDialog.CONFIRM_TEXT_EXTRA", this.confirmTextRes);
        $receiver.putInt("NorroVoTaskValidationDialog.CANCEL_TEXT_EXTRA", this.cancelTextRes);
    }

    public ValidationArgsWriter(int titleRes, int textRes, int confirmTextRes, int cancelTextRes) {
        // The 1 is the function's arity, matching the single Bundle argument.
        super(1);
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.confirmTextRes = confirmTextRes;
        this.cancelTextRes = cancelTextRes;
    }

    @Override
    public Object invoke(Object bundle) {
        // Passing anything other than a Bundle throws ClassCastException.
        this.invoke((Bundle) bundle);
        return Unit.INSTANCE;
    }
}
