package app.config;

import android.content.Context;

import t1.m.c.Intrinsics;

public final class CacheConfig {

    public final Object value;

    /**
     * Only value is kept; context and key are not stored.
     */
    public CacheConfig(Context context, Object value, String key) {
        Intrinsics.e(context, "context");
        Intrinsics.e(key, "key");
        this.value = value;
    }
}
