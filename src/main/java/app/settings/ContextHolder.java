/*
 * Holds an Android Context for later use. A null argument makes the constructor throw.
 */
package app.settings;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
