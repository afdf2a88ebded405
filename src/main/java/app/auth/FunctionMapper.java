/*
 * Adapts a Kotlin one-argument function to an RxJava Function for use in map, returning its
 * result. Any exception the function throws becomes the stream's error.
 */
package app.auth;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionMapper implements Function {
    public final Function1 function;

    public FunctionMapper(Function1 function1) {
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
