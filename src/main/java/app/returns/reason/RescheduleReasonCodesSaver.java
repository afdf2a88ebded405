package app.returns.reason;

import java.util.List;

import r1.b.t;
import r1.b.v;
import t1.m.c.k;

public final class RescheduleReasonCodesSaver<T> implements v {
    public final List reasonCodes;
    public final ReasonCodesRepository repository;

    public RescheduleReasonCodesSaver(ReasonCodesRepository reasonCodesRepository, List list) {
        this.repository = reasonCodesRepository;
        this.reasonCodes = list;
    }

    @Override
    public final void a(t it) {
        k.e(it, "it");
        // Writes under "reschedule", the key RescheduleReasonCodesSubscriber reads; the input list
        // itself, not a reloaded copy, goes to onSuccess.
        this.repository.dataSource.saveReasonCodes(this.reasonCodes, "reschedule");
        it.onSuccess(this.reasonCodes);
    }
}
