/*
 * Maps any Throwable to false for use with onErrorReturn; the shared INSTANCE holds no state, so
 * one object serves every stream.
 */
package app.location;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorToFalse<T, R> implements Function<Throwable, Boolean> {
    public static final ErrorToFalse INSTANCE = new ErrorToFalse();

    public final boolean toFalse(Throwable throwable) {
        // Only a null throwable makes this throw.
        Intrinsics.checkNotNullParameter(throwable, "it");
        return false;
    }

    @Override // Function
    public Boolean apply(Throwable throwable) {
        return Boolean.valueOf(toFalse(throwable));
    }
}
