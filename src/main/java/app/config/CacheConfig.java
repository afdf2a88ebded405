/*
 * Holds a single value; the constructor requires a non-null context and key but keeps only the
 * value.
 */
package app.config;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class CacheConfig {

    public final Object value;

    public CacheConfig(Context context, Object value, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        this.value = value;
    }
}
