package app.livedata;

import m1.s.r;

import t1.m.c.k;

/**
 * A non-null {@link r} for <tt>T</tt> type.
 */
public final class NonNullLiveData<T> extends r<T> {

    /**
     * Creates a non-null live data with its first value as <tt>initialValue</tt>.
     */
    public NonNullLiveData(final T initialValue) {
        k.e(initialValue, "initialValue");
        k(initialValue);
    }

    /**
     * Callers rely on reads never being null; the constructor sets a value straight away.
     */
    @Override
    public T d() {
        T value = super.d();
        k.c(value);
        return value;
    }
}
