/*
 * Lets a Kotlin Function1 serve as an RxJava Function by passing each apply value to its invoke.
 */
package app.dratania;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements io.reactivex.functions.Function {

	public final Function1 function;

	public FunctionAdapter(Function1 function) {
		this.function = function;
	}

	@Override
	public final Object apply(Object value) {
		return this.function.invoke(value);
	}
}
