/*
 * Wraps an Android Context in its own type; a null argument fails Kotlin's parameter check at
 * construction.
 */
package app.installer;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class InstallContextHolder {
    public final Context context;

    public InstallContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
