/*
 * Adapts a Kotlin one-argument function to a Play Services OnFailureListener, passing the task's
 * exception straight to it and ignoring what it returns.
 */
package app.push.token;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class FailureListenerAdapter implements OnFailureListener {
    public final Function1 callback;

    public FailureListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception cause) {
        callback.invoke(cause);
    }
}
