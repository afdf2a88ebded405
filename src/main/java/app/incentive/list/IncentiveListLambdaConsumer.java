package app.incentive.list;

import t1.m.b.l;
import t1.m.c.k;

public final class IncentiveListLambdaConsumer implements r1.b.a0.d {
    public final l function;

    public IncentiveListLambdaConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        k.d(this.function.invoke(obj), "invoke(...)");
    }
}
