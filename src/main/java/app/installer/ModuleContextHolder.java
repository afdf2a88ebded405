/*
 * Holds a non-null Android Context under a separate type; the constructor rejects null through
 * Kotlin's parameter check.
 */
package app.installer;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleContextHolder {
    public final Context context;

    public ModuleContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
