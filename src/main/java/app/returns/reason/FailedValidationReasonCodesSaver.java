package app.returns.reason;

import java.util.List;

import r1.b.t;
import r1.b.v;
import t1.m.c.k;

public final class FailedValidationReasonCodesSaver<T> implements v {
    public final List reasonCodes;
    public final ReasonCodesRepository repository;

    public FailedValidationReasonCodesSaver(ReasonCodesRepository reasonCodesRepository, List list) {
        this.repository = reasonCodesRepository;
        this.reasonCodes = list;
    }

    @Override
    public final void a(t it) {
        k.e(it, "it");
        // Saves under "failed_validation" first, so onSuccess only gets the same list back after
        // the write returned without throwing.
        this.repository.dataSource.saveReasonCodes(this.reasonCodes, "failed_validation");
        it.onSuccess(this.reasonCodes);
    }
}
