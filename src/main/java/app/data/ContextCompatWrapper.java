/*
 * Holds one Android Context, rejects null at construction and exposes it as a public final field.
 */
package app.data;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextCompatWrapper {
    public final Context context;

    public ContextCompatWrapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
