package app.dratania;

import java.util.ArrayList;

import r1.b.b0.e.e.o;

import t1.m.c.Intrinsics;

public final class ListWrapper<T, R> implements r1.b.a0.f {

	public static final ListWrapper INSTANCE = new ListWrapper();

	@Override
	public Object apply(Object t) {
		// Input must be an ArrayList; any other list type throws ClassCastException.
		ArrayList it = (ArrayList) t;
		Intrinsics.e(it, "it");
		return new o(it);
	}
}
