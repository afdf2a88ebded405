package app.settings;

import android.content.Context;

import t1.m.c.Intrinsics;

/**
 * Keeps the given Context for the holder's lifetime and never reassigns it.
 */
public class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }
}
