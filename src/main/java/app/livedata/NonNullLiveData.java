package app.livedata;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * A non-null {@link MediatorLiveData} for <tt>T</tt> type.
 */
public final class NonNullLiveData<T> extends MediatorLiveData<T> {

    /**
     * Creates a non-null live data with its first value as <tt>initialValue</tt>.
     */
    public NonNullLiveData(final T initialValue) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        setValue(initialValue);
    }

    /**
     * Callers rely on reads never being null; the constructor sets a value straight away.
     */
    @Override
    public T getValue() {
        T value = super.getValue();
        Intrinsics.checkNotNull(value);
        return value;
    }
}
