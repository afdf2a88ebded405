package app.location;

import r1.b.a0.f;
import t1.m.c.k;

/**
 * Maps every Throwable to false, whatever its type. INSTANCE is shared because it holds no state.
 */
public final class ErrorToFalse<T, R> implements f<Throwable, Boolean> {
    public static final ErrorToFalse INSTANCE = new ErrorToFalse();

    public final boolean toFalse(Throwable throwable) {
        k.e(throwable, "it");
        return false;
    }

    @Override // r1.b.a0.f
    public Boolean apply(Throwable throwable) {
        return Boolean.valueOf(toFalse(throwable));
    }
}
