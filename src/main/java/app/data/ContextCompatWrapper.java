package app.data;

import android.content.Context;

import t1.m.c.Intrinsics;

/**
 * Holds one Android Context, set at construction and never replaced.
 */
public final class ContextCompatWrapper {
    public final Context context;

    public ContextCompatWrapper(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }
}
