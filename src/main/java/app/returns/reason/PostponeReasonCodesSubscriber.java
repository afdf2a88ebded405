package app.returns.reason;

import r1.b.t;
import r1.b.v;
import t1.m.c.k;

public final class PostponeReasonCodesSubscriber<T> implements v {
    public final ReasonCodesRepository repository;

    public PostponeReasonCodesSubscriber(ReasonCodesRepository reasonCodesRepository) {
        this.repository = reasonCodesRepository;
    }

    @Override
    public final void a(t it) {
        k.e(it, "it");
        // Reads only codes saved under the "postpone" key; the lookup runs inside a() itself.
        it.onSuccess(this.repository.dataSource.findReasonCodes("postpone"));
    }
}
