package app.installer;

import android.content.Context;

import t1.m.c.Intrinsics;

/**
 * Holds one context, set in the constructor; the field is final.
 */
public final class ModuleContextHolder {
    public final Context context;

    public ModuleContextHolder(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }
}
