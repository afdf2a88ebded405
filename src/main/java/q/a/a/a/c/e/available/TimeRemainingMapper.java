package q.a.a.a.c.e.available;

import r1.b.a0.f;

import t1.m.c.k;

public final class TimeRemainingMapper<T, R> implements f {
    public final long millis;

    public TimeRemainingMapper(long j) {
        this.millis = j;
    }

    @Override
    public final Object apply(Object o) {
        Long l = (Long) o;
        k.e(l, "it");
        // For example, millis 30000 and input 5000 give 25000. There is no floor, so an input
        // above millis gives a negative value.
        return Long.valueOf(this.millis - l.longValue());
    }
}
