/*
 * Adapts a Kotlin one-argument function to a View click listener, passing the clicked view to it
 * and discarding its Unit result.
 */
package app.location2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements View.OnClickListener {

    public final Function1<View, Unit> callback;

    public CallbackClickListener(Function1<View, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke(view);
    }
}
