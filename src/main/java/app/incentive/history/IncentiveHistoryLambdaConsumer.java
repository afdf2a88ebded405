package app.incentive.history;

import t1.m.b.l;
import t1.m.c.k;

public final class IncentiveHistoryLambdaConsumer implements r1.b.a0.d {
    public final l function;

    public IncentiveHistoryLambdaConsumer(l function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        k.d(this.function.invoke(obj), "invoke(...)");
    }
}
