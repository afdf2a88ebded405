package app.util2;

import r1.b.Single;
import r1.b.SingleSource;
import r1.b.SingleTransformer;

public final class SingleSchedulers implements SingleTransformer {
    public static final SingleSchedulers INSTANCE = new SingleSchedulers();

    @Override
    public final SingleSource apply(Single single) {
        // Same IO then main scheduler pair as RxSchedulers.applySingleSchedulers, as a reusable
        // transformer.
        return single.x(RxSchedulers.IO_SCHEDULER).q(RxSchedulers.MAIN_SCHEDULER);
    }
}
