/*
 * Turns an ArrayList into an Observable that emits its items in list order, so the use case can
 * process each day of a response separately.
 */
package app.dratania;

import java.util.ArrayList;

import io.reactivex.internal.operators.observable.ObservableFromIterable;

import kotlin.jvm.internal.Intrinsics;

public final class ListWrapper<T, R> implements io.reactivex.functions.Function {

	public static final ListWrapper INSTANCE = new ListWrapper();

	@Override
	public Object apply(Object t) {
		ArrayList it = (ArrayList) t;
		Intrinsics.checkNotNullParameter(it, "it");
		return new ObservableFromIterable(it);
	}
}
