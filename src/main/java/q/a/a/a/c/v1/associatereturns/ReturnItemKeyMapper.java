/*
 * Gives each ReturnLineItem its product type as the multimap key, so items that share a type end
 * up in one collection before the sorting step.
 */
package q.a.a.a.c.v1.associatereturns;

import returns.model.ReturnLineItem;

public final class ReturnItemKeyMapper<T, R> implements io.reactivex.functions.Function {
    public static final ReturnItemKeyMapper INSTANCE = new ReturnItemKeyMapper<>();

    @Override
    public Object apply(Object o) {
        ReturnLineItem returnLineItem = (ReturnLineItem) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnLineItem, "it");
        return returnLineItem.getProductType();
    }
}
