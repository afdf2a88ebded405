/*
 * Adapts a one-argument Kotlin function to a task success listener by passing the result to it; a
 * null return from the function throws.
 */
package app.documentreader.scanner;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BarcodeSuccessListener implements OnSuccessListener {
    public final Function1 function;

    public BarcodeSuccessListener(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(obj), "invoke(...)");
    }
}
