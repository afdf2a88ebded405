package app.data.trip;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Exposes a Kotlin function as an Rx mapping function.
public final class FunctionAdapter implements Function {
    public final Function1 function;

    public FunctionAdapter(Function1 lVar) {
        this.function = lVar;
    }

    @Override
    public final Object apply(Object obj) {
        // Whatever the Kotlin function throws reaches the stream as an error.
        return this.function.invoke(obj);
    }
}
