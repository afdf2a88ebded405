package app.dratania;

import t1.m.b.l;

public final class FunctionAdapter implements r1.b.a0.f {

	public final l function;

	public FunctionAdapter(l function) {
		// Stored as given; a null function fails only when apply is called.
		this.function = function;
	}

	@Override
	public final Object apply(Object value) {
		Object obj = this.function.invoke(value);
		return obj;
	}
}
