/*
 * Maps each emitted Long to startTime minus that value; for example, startTime 60 and an emitted
 * 15 give 45.
 */
package app.trip.actions;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ElapsedTimeCalculator<T, R> implements Function {
    public final long startTime;

    public ElapsedTimeCalculator(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public Object apply(Object o) {
        Long l = (Long) o;
        Intrinsics.checkNotNullParameter(l, "it");
        return Long.valueOf(this.startTime - l.longValue());
    }
}
