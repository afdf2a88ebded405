package app.earnings;

import java.util.List;

import t1.m.c.k;

public final class ListPassthroughMapper<T, R> implements r1.b.a0.f {
    public static final ListPassthroughMapper instance = new ListPassthroughMapper();

    @Override
    public final Object apply(Object obj) {
        List it = (List) obj;
        k.e(it, "it");
        return it;
    }
}
