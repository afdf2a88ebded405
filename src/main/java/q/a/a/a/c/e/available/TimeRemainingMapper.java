/*
 * RxJava function that subtracts each emitted Long from a fixed millis value; for example, millis
 * 30000 and an input of 1000 give 29000.
 */
package q.a.a.a.c.e.available;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TimeRemainingMapper implements Function<Long, Long> {
    public final long millis;

    public TimeRemainingMapper(long millis) {
        this.millis = millis;
    }

    @Override
    public final Long apply(Long o) {
        Long l = o;
        Intrinsics.checkNotNullParameter(l, "it");
        return Long.valueOf(this.millis - l.longValue());
    }
}
