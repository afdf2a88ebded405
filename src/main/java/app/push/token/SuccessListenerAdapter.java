/*
 * Adapts a Kotlin one-argument function to a Play Services OnSuccessListener, handing the task
 * result to it untyped.
 */
package app.push.token;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessListenerAdapter implements OnSuccessListener {
    public final Function1 callback;

    public SuccessListenerAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object any) {
        callback.invoke(any);
    }
}
