/*
 * Returns the list unchanged so that the flat-map in onViewCreated can emit each element of the
 * list as a separate item.
 */
package q.a.a.a.c.v1.associatereturns;

import java.util.List;

public final class IdentityListMapper<T, R> implements io.reactivex.functions.Function {
    public static final IdentityListMapper INSTANCE = new IdentityListMapper<>();

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        return list;
    }
}
