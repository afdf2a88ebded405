package app.returns.reason;

import java.util.List;

import r1.b.t;
import r1.b.v;
import t1.m.c.k;

public final class PostponeReasonCodesSaver<T> implements v {
    public final List reasonCodes;
    public final ReasonCodesRepository repository;

    public PostponeReasonCodesSaver(ReasonCodesRepository reasonCodesRepository, List list) {
        this.repository = reasonCodesRepository;
        this.reasonCodes = list;
    }

    @Override
    public final void a(t it) {
        k.e(it, "it");
        // The key must match the one PostponeReasonCodesSubscriber reads with; onSuccess follows
        // only after the save returns.
        this.repository.dataSource.saveReasonCodes(this.reasonCodes, "postpone");
        it.onSuccess(this.reasonCodes);
    }
}
