package app.trip.flow;

import java.util.List;

import t1.m.c.k;

/**
 * Maps a list to true when it has elements and to false when it is empty.
 */
public final class NonEmptyListFilter<T, R> implements r1.b.a0.f {

    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        k.e(list, "it");
        return Boolean.valueOf(!list.isEmpty());
    }
}
