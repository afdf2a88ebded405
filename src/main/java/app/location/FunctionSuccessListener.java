/*
 * Adapts a Kotlin one-argument function to a Task success listener, passing the task's Location on
 * unchanged, null included.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionSuccessListener implements OnSuccessListener<Location> {
    public final Function1 function;

    public FunctionSuccessListener(Function1 function) {
        this.function = function;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Location location) {
        // The function's return value is discarded but must be non-null, otherwise this throws.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(location), "invoke(...)");
    }
}
