package app.location;

import android.content.Context;

import t1.m.c.k;

/**
 * Keeps the given Context in a final field for the holder's lifetime.
 */
public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        k.e(context, "context");
        this.context = context;
    }
}
