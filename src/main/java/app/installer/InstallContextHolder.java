package app.installer;

import android.content.Context;

import t1.m.c.Intrinsics;

/**
 * Holds one context, set in the constructor and never reassigned.
 */
public final class InstallContextHolder {
    public final Context context;

    public InstallContextHolder(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }
}
