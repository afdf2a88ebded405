package q.a.a.a.c.v1.associatereturns;

import java.util.List;

/**
 * Returns its list unchanged, with no filtering or copying.
 */
public final class IdentityListMapper<T, R> implements r1.b.a0.f {
    public static final IdentityListMapper INSTANCE = new IdentityListMapper<>();

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        t1.m.c.k.e(list, "it");
        return list;
    }
}
