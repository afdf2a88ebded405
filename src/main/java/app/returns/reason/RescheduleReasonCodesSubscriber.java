package app.returns.reason;

import r1.b.t;
import r1.b.v;
import t1.m.c.k;

public final class RescheduleReasonCodesSubscriber<T> implements v {
    public final ReasonCodesRepository repository;

    public RescheduleReasonCodesSubscriber(ReasonCodesRepository reasonCodesRepository) {
        this.repository = reasonCodesRepository;
    }

    @Override
    public final void a(t it) {
        k.e(it, "it");
        // Reads only codes saved under "reschedule", the same key RescheduleReasonCodesSaver
        // writes with.
        it.onSuccess(this.repository.dataSource.findReasonCodes("reschedule"));
    }
}
